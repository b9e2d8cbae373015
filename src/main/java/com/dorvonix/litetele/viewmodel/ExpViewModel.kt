/*
 * Loads an ExpInfo from DiscoveryRepository and publishes the progress of that load through one
 * LiveData, which holds an empty, loading, success or error response. All three loaders follow the
 * same path. Each checks that no load is running, sets a loading value and fetches an ObjData on
 * viewModelScope. It then passes that object's data string through ConvertUtils.revert, parses the
 * result as JSON and reads the "data_apps" field into an ExpInfo with Gson. A null response, a
 * missing field or a thrown exception each ends as an ApiErrorResponse with no payload.
 */
package com.dorvonix.litetele.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.dorvonix.litetele.data.DiscoveryRepository
import com.dorvonix.litetele.model.ExpInfo

import common.telelitew.data.network.model.ObjData
import common.telelitew.data.network.utils.ApiEmptyResponse
import common.telelitew.data.network.utils.ApiErrorResponse
import common.telelitew.data.network.utils.ApiLoading
import common.telelitew.data.network.utils.ApiResponse
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.Status
import common.telelitew.ui.widget.more.utils.ConvertUtils

import kotlinx.coroutines.launch

import org.json.JSONObject

class ExpViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Holds the one state that every loader here shares, so a load started by any of them blocks
     * the others until it finishes.
     */
    val moreAppData: MutableLiveData<ApiResponse<ExpInfo>> = MutableLiveData()
    val repository = DiscoveryRepository(app)

    init {
        // Starts from an empty value so that the checks, which read value with !!, find a status
        // on the first call.
        moreAppData.value = ApiEmptyResponse()
    }

    /**
     * Loads one page of a category, passing the page number to the repository along with the three
     * strings.
     */
    fun loadData(
        status: Status,
        type: String,
        cat_type: String,
        cat_id: String,
        page: Int
    ) {

        // A status of LOADING or REFRESH means a load is still running, so this call returns and
        // its request is dropped, not queued.
        if (moreAppData.value!!.status == Status.LOADING || moreAppData.value!!.status == Status.REFRESH
        ) {
            return
        }

        // This is set synchronously before the coroutine starts, so a second call made right away
        // already reads this value in its check.
        moreAppData.value = ApiLoading(status)
        // viewModelScope runs on the main thread, which is what allows the plain value assignments
        // below instead of postValue.
        viewModelScope.launch {
            try {
                val response: ObjData? = repository.loadData(
                    type,
                    cat_type,
                    cat_id,
                    page
                )
                if (response != null) {
                    try {
                        // A null data field throws here and lands in the inner catch, giving the
                        // same error result as a payload that cannot be parsed.
                        val dataString = response.data!!
                        val decrypted = ConvertUtils.revert(dataString)
                        val json = JSONObject(decrypted)
                        // If "data_apps" is absent, optString yields an empty string, Gson returns
                        // null for it, and the else branch reports an error.
                        val dataExp = Gson().fromJson(
                            json.optString("data_apps"), ExpInfo::class.java
                        )
                        if (dataExp != null) {
                            moreAppData.value = ApiSuccessResponse(data = dataExp)
                        } else {
                            moreAppData.value = ApiErrorResponse(response = null)
                        }

                    } catch (_: Exception) {
                        moreAppData.value = ApiErrorResponse(response = null)
                    }

                } else {
                    moreAppData.value = ApiErrorResponse(response = null)
                }

            } catch (e: Exception) {
                // Catches failures from the repository call itself, because the inner catch
                // already handles any parse failure.
                moreAppData.value = ApiErrorResponse(response = null)
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads by type alone through the repository's loadDataType, with the same check and parsing
     * as loadData.
     */
    fun loadDataType(
        status: Status,
        type: String,
    ) {

        if (moreAppData.value!!.status == Status.LOADING || moreAppData.value!!.status == Status.REFRESH
        ) {
            return
        }

        moreAppData.value = ApiLoading(status)
        viewModelScope.launch {
            try {
                val response: ObjData? = repository.loadDataType(type)
                if (response != null) {
                    try {
                        val dataString = response.data!!
                        val decrypted = ConvertUtils.revert(dataString)
                        val json = JSONObject(decrypted)
                        val dataItem = Gson().fromJson(
                            json.optString("data_apps"), ExpInfo::class.java
                        )
                        if (dataItem != null) {
                            moreAppData.value = ApiSuccessResponse(data = dataItem)
                        } else {
                            moreAppData.value = ApiErrorResponse(response = null)
                        }

                    } catch (_: Exception) {
                        moreAppData.value = ApiErrorResponse(response = null)
                    }

                } else {
                    moreAppData.value = ApiErrorResponse(response = null)
                }

            } catch (e: Exception) {
                moreAppData.value = ApiErrorResponse(response = null)
                e.printStackTrace()
            }
        }
    }

    /**
     * Works like the paged loadData, but calls the repository overload that takes no page
     * argument.
     */
    fun loadData(
        status: Status,
        type: String,
        cat_type: String,
        cat_id: String,
    ) {

        if (moreAppData.value!!.status == Status.LOADING || moreAppData.value!!.status == Status.REFRESH
        ) {
            return
        }

        moreAppData.value = ApiLoading(status)
        viewModelScope.launch {
            try {
                val response: ObjData? = repository.loadData(
                    type,
                    cat_type,
                    cat_id,
                )
                if (response != null) {
                    try {
                        val dataString = response.data!!
                        val decrypted = ConvertUtils.revert(dataString)
                        val json = JSONObject(decrypted)
                        val dataExp = Gson().fromJson(
                            json.optString("data_apps"), ExpInfo::class.java
                        )
                        if (dataExp != null) {
                            moreAppData.value = ApiSuccessResponse(data = dataExp)
                        } else {
                            moreAppData.value = ApiErrorResponse(response = null)
                        }

                    } catch (_: Exception) {
                        moreAppData.value = ApiErrorResponse(response = null)
                    }

                } else {
                    moreAppData.value = ApiErrorResponse(response = null)
                }

            } catch (e: Exception) {
                moreAppData.value = ApiErrorResponse(response = null)
                e.printStackTrace()
            }
        }
    }
    class AppViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom is true when modelClass is ExpViewModel or a supertype of it, so
            // asking for ViewModel::class.java also yields an ExpViewModel, and any other class
            // throws.
            if (modelClass.isAssignableFrom(ExpViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ExpViewModel(application) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
