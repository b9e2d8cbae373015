/*
 * Loads discovery data into one LiveData that goes from empty to loading to success or error,
 * which the screen observes. Each load method first reads the current state and returns at once if
 * a load or refresh is running. Otherwise it posts ApiLoading with the given status and finishes
 * the work in viewModelScope. loadMore and loadSticker fetch "cat_list" through
 * DiscoveryRepository, pass the payload through ConvertUtils.revert, and parse its data_apps field
 * into a DiscoveryModel with Gson. loadData posts an empty DiscoveryModel, and a nested factory
 * builds the view model from an Application.
 */
package com.dorvonix.litetele.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.dorvonix.litetele.data.DiscoveryRepository
import com.dorvonix.litetele.model.CateInfo
import com.dorvonix.litetele.model.DiscoveryModel

import common.telelitew.data.network.utils.ApiEmptyResponse
import common.telelitew.data.network.utils.ApiErrorResponse
import common.telelitew.data.network.utils.ApiLoading
import common.telelitew.data.network.utils.ApiResponse
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.Status
import common.telelitew.ui.widget.more.utils.ConvertUtils

import kotlinx.coroutines.launch

import org.json.JSONObject

class DiscoveryViewModel(val app: Application) : AndroidViewModel(app) {

    val discoveryModelData =
        MutableLiveData<ApiResponse<DiscoveryModel>>()

    val repository = DiscoveryRepository(app)

    /**
     * Starting at ApiEmptyResponse gives value a non-null start, which the load methods need for
     * their !! reads.
     */
    init {
        discoveryModelData.value =
            ApiEmptyResponse()
    }

    fun loadMore(status: Status) {
        // Only LOADING and REFRESH block a new call, so a call made after a success or an error
        // goes ahead. Because LiveData values are set on the main thread, this check and the write
        // below cannot interleave with another call.
        if ((discoveryModelData.value!!.status == Status.LOADING) || (discoveryModelData.value!!.status == Status.REFRESH)) return
        // Whether this state blocks later calls depends on the status passed in: only LOADING or
        // REFRESH does.
        discoveryModelData.value = ApiLoading(status)
        viewModelScope.launch {
            // A parse failure in JSONObject or Gson throws and lands in the catch, so every path
            // ends in success or error.
            try {
                val response = repository.loadDataType("cat_list")
                if (response != null) {
                    // A null data field throws here and ends as an error through the catch.
                    val dataDecr = ConvertUtils.revert(response.data!!)
                    val json = JSONObject(dataDecr)
                    val discoveryModel =
                        Gson().fromJson(json.optString("data_apps"), DiscoveryModel::class.java)
                    if (discoveryModel != null) {
                        // setValue works inside this coroutine because viewModelScope dispatches
                        // on the main thread.
                        discoveryModelData.setValue(ApiSuccessResponse(discoveryModel))
                    } else {
                        discoveryModelData.setValue(ApiErrorResponse(null))
                    }
                } else {
                    discoveryModelData.setValue(ApiErrorResponse(null))
                }
            } catch (e: Exception) {
                discoveryModelData.setValue(ApiErrorResponse(null))
            }
        }

    }

    fun loadSticker(status: Status) {
        if ((discoveryModelData.value!!.status == Status.LOADING) || (discoveryModelData.value!!.status == Status.REFRESH)) return
        discoveryModelData.value = ApiLoading(status)
        viewModelScope.launch {
            try {
                val response = repository.loadDataType("cat_list")
                if (response != null) {
                    val dataDecr = ConvertUtils.revert(response.data!!)
                    val json = JSONObject(dataDecr)
                    val discoveryModel =
                        Gson().fromJson(json.optString("data_apps"), DiscoveryModel::class.java)
                    if (discoveryModel != null) {
                        discoveryModelData.setValue(ApiSuccessResponse(discoveryModel))
                    } else {
                        discoveryModelData.setValue(ApiErrorResponse(null))
                    }
                } else {
                    discoveryModelData.setValue(ApiErrorResponse(null))
                }
            } catch (e: Exception) {
                discoveryModelData.setValue(ApiErrorResponse(null))
            }
        }
    }

    fun loadData(status: Status, cateInfo: CateInfo) {
        if ((discoveryModelData.value!!.status == Status.LOADING) || (discoveryModelData.value!!.status == Status.REFRESH)) return
        discoveryModelData.value = ApiLoading(status)
        viewModelScope.launch {
            try {
                if (cateInfo != null) {
                    // No repository call is made here, and the success value is a DiscoveryModel
                    // built by its no-argument constructor.
                    discoveryModelData.setValue(ApiSuccessResponse(DiscoveryModel()))
                } else {
                    discoveryModelData.setValue(ApiErrorResponse(null))
                }
            } catch (e: Exception) {
                discoveryModelData.setValue(ApiErrorResponse(null))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    class DiscoveryViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        /**
         * Returns a DiscoveryViewModel when modelClass is that class or one of its supertypes,
         * which keeps the unchecked cast to T valid. Any other class throws
         * IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(DiscoveryViewModel::class.java)) {
                return DiscoveryViewModel(application) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
