/*
 * Holds one observable load state for a sticker screen and fills it from locally stored category
 * data. loadMore and loadSticker share the same path: fetch a record by key from
 * DiscoveryRepository, pass its data through ConvertUtils.revert, read the "data_apps" field as
 * JSON and map it with Gson into a StickersModel. All three loaders publish to the same LiveData
 * and refuse to start while another load is marked LOADING or REFRESH. The nested factory lets a
 * ViewModelProvider build it with an Application.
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
import com.dorvonix.litetele.model.StickersModel

import common.telelitew.data.network.utils.ApiEmptyResponse
import common.telelitew.data.network.utils.ApiErrorResponse
import common.telelitew.data.network.utils.ApiLoading
import common.telelitew.data.network.utils.ApiResponse
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.Status
import common.telelitew.ui.widget.more.utils.ConvertUtils

import kotlinx.coroutines.launch

import org.json.JSONObject

class StickerViewModel(
    val app: Application
) : AndroidViewModel(app) {

    /**
     * The single state shared by every loader; each call moves it from loading to exactly one
     * success or error value.
     */
    val stickersModelData = MutableLiveData<ApiResponse<StickersModel>>()
    val repository = DiscoveryRepository(app)

    init {
        // Seeding a value here is what keeps the `!!` reads in the loaders from throwing before
        // the first load.
        stickersModelData.value = ApiEmptyResponse()
    }

    fun loadMore(status: Status) {
        // Drops overlapping requests, so a second call during a load or refresh is ignored rather
        // than queued.
        if (stickersModelData.value!!.status == Status.LOADING || stickersModelData.value!!.status == Status.REFRESH) {
            return
        }
        // Set before the coroutine starts, so the guard sees it on any later call even before the
        // fetch begins.
        stickersModelData.value = ApiLoading(status)
        viewModelScope.launch {
            try {
                // Uses the "cat_list" key, while loadSticker is identical except for its
                // "cat_sticker_list" key.
                val objData = repository.loadDataType("cat_list")
                if (objData != null) {
                    try {
                        val decrypted = ConvertUtils.revert(objData.data!!)
                        val json = JSONObject(decrypted)
                        // optString yields an empty string when "data_apps" is absent, and Gson
                        // returns null for empty input, which leads to the error branch below.
                        val stickersModel = Gson().fromJson(json.optString("data_apps"), StickersModel::class.java)
                        if (stickersModel != null) {
                            stickersModelData.value = ApiSuccessResponse(stickersModel)
                        } else {
                            stickersModelData.value = ApiErrorResponse(null)
                        }
                    } catch (e: Exception) {
                        // Any failure in the conversion, the JSON parse or the Gson mapping ends
                        // up here as the same null-payload error.
                        stickersModelData.value = ApiErrorResponse(null)
                    }
                } else {
                    stickersModelData.value = ApiErrorResponse(null)
                }
            } catch (e: Exception) {
                // Catches failures thrown by the repository call itself.
                stickersModelData.value = ApiErrorResponse(null)
            }
        }
    }

    fun loadSticker(status: Status) {
        if (stickersModelData.value!!.status == Status.LOADING || stickersModelData.value!!.status == Status.REFRESH) {
            return
        }
        stickersModelData.value = ApiLoading(status)
        viewModelScope.launch {
            try {
                val objData = repository.loadDataType("cat_sticker_list")
                if (objData != null) {
                    try {
                        val decrypted = ConvertUtils.revert(objData.data!!)
                        val json = JSONObject(decrypted)
                        val stickersModel = Gson().fromJson(json.optString("data_apps"), StickersModel::class.java)
                        if (stickersModel != null) {
                            stickersModelData.value = ApiSuccessResponse(stickersModel)
                        } else {
                            stickersModelData.value = ApiErrorResponse(null)
                        }
                    } catch (e: Exception) {
                        stickersModelData.value = ApiErrorResponse(null)
                    }
                } else {
                    stickersModelData.value = ApiErrorResponse(null)
                }
            } catch (e: Exception) {
                stickersModelData.value = ApiErrorResponse(null)
            }
        }
    }

    /**
     * Fetches nothing; once the guard passes, it publishes a success holding a newly constructed
     * StickersModel.
     */
    fun loadData(status: Status, cateInfo: CateInfo) {
        if (stickersModelData.value!!.status == Status.LOADING || stickersModelData.value!!.status == Status.REFRESH) {
            return
        }
        stickersModelData.value = ApiLoading(status)
        viewModelScope.launch {
            try {
                if (cateInfo != null) {
                    stickersModelData.value = ApiSuccessResponse(StickersModel())
                } else {
                    stickersModelData.value = ApiErrorResponse(null)
                }
            } catch (e: Exception) {
                stickersModelData.value = ApiErrorResponse(null)
            }
        }
    }

    class StickerViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {
        /**
         * Builds a StickerViewModel for that class or any supertype of it, and throws for
         * unrelated classes.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(StickerViewModel::class.java)) {
                return StickerViewModel(application) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
