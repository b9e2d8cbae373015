/*
 * Loads the list of other apps and publishes each stage through the moreAppData LiveData. loadMore
 * posts a loading state and fetches through MoreFuncRepository on viewModelScope. The raw data is
 * written to DataCenterSharef before ParserUtility produces the result. A null result or any
 * exception ends in an ApiErrorResponse with no payload. The nested factory lets a
 * ViewModelProvider build this class from an Application.
 */
package common.telelitew.ui.widget.more.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import common.telelitew.data.model.AppForOtherModel
import common.telelitew.data.network.utils.ApiEmptyResponse
import common.telelitew.data.network.utils.ApiErrorResponse
import common.telelitew.data.network.utils.ApiLoading
import common.telelitew.data.network.utils.ApiResponse
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.ParserUtility
import common.telelitew.data.network.utils.Status
import common.telelitew.data.repository.MoreFuncRepository
import common.telelitew.util.DataCenterSharef

import kotlinx.coroutines.launch

class MoreAppViewModel(val app: Application) : AndroidViewModel(app){
    val repository:MoreFuncRepository = MoreFuncRepository(app)
    /**
     * init seeds this with ApiEmptyResponse, so the !! reads in loadMore find a value on the first
     * call.
     */
    val moreAppData = MutableLiveData<ApiResponse<AppForOtherModel?>>()

    init {
        moreAppData.value = ApiEmptyResponse()
    }

    class AppViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts MoreAppViewModel or any of its supertypes; any other
            // requested class throws.
            if (modelClass.isAssignableFrom(MoreAppViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MoreAppViewModel(application) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }


    fun loadMore(status: Status) {

        // Calls made while a load or refresh is still running are dropped, so repeated calls never
        // start parallel fetches.
        if (moreAppData.value!!.status != Status.LOADING && moreAppData.value!!.status != Status.REFRESH) {
            moreAppData.value = ApiLoading(status)

            viewModelScope.launch {
                try {
                    // false selects the apps data; MoreGameViewModel calls the same method with
                    // true.
                    val data = repository.loadMoreData(false)
                    if (data != null) {
                        try {
                            val json = data.data
                            val datacenter = DataCenterSharef.getInstance(app)
                            // parserAppsForApp receives only the Application, not json, so this
                            // store write has to come first, and it stays stored even if parsing
                            // then fails.
                            datacenter!!.AppsForApp = json
                            val result = ParserUtility.parserAppsForApp(app)
                            if (result != null) {
                                moreAppData.value = ApiSuccessResponse(result)
                            } else {
                                moreAppData.value = ApiErrorResponse(null)
                            }
                        } catch (e: Exception) {
                            moreAppData.value = ApiErrorResponse(null)
                        }
                    } else {
                        moreAppData.value = ApiErrorResponse(null)
                    }
                } catch (e: java.lang.Exception) {
                    moreAppData.value = ApiErrorResponse(null)
                }
            }

        }
    }



}
