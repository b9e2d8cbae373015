/*
 * Fetches a ProxyInfo by type from DiscoveryRepository and exposes the progress of the load as one
 * LiveData holding an empty, loading, success or error response. loadData checks that no load is
 * running and sets a loading value. Then, on viewModelScope, it passes the response's data string
 * through ConvertUtils.revert, parses the result as JSON and reads "data_apps" into a ProxyInfo
 * with Gson. A null response, a missing field or a thrown exception each ends as an
 * ApiErrorResponse with no payload.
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
import com.dorvonix.litetele.model.ProxyInfo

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

class ProxyViewModel(val app: Application) : AndroidViewModel(app) {

    val moreAppData: MutableLiveData<ApiResponse<ProxyInfo>> = MutableLiveData()
    val repository = DiscoveryRepository(app)

    /**
     * Gives the LiveData a status from the start, so the !! reads in loadData succeed on the first
     * call.
     */
    init {
        moreAppData.value = ApiEmptyResponse()
    }

    fun loadData(status: Status, type: String) {

        // A status of LOADING or REFRESH means a request is already running, so this one is
        // dropped rather than queued.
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
                        // A null data field throws and is caught just below. This gives the same
                        // error as bad JSON or a missing "data_apps" key, for which Gson returns
                        // null.
                        val dataString = response.data!!
                        val decrypted = ConvertUtils.revert(dataString)
                        val json = JSONObject(decrypted)
                        val dataItem = Gson().fromJson(
                            json.optString("data_apps"), ProxyInfo::class.java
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
                // Reached when the repository call throws; the exception is discarded and only the
                // error state is published.
                moreAppData.value = ApiErrorResponse(response = null)
            }
        }
    }

    class AppViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Matches ProxyViewModel or any supertype of it, such as ViewModel, and any other
            // class throws.
            if (modelClass.isAssignableFrom(ProxyViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ProxyViewModel(application) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
