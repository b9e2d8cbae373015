/*
 * Loads the games list and publishes each stage through gameModelData, with the same in-flight
 * guard and error states as the apps view model. loadMore fetches through MoreFuncRepository with
 * true and reverses the payload with ConvertUtils.revert. It then reads data_apps from the
 * resulting JSON object and maps that text to GameModel with Gson. A non-null header_log is saved
 * to DataCenterSharef before success is posted. A null result or any exception ends in an
 * ApiErrorResponse with no payload.
 */
package common.telelitew.ui.widget.more.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import common.telelitew.data.model.GameModel
import common.telelitew.data.network.utils.ApiEmptyResponse
import common.telelitew.data.network.utils.ApiErrorResponse
import common.telelitew.data.network.utils.ApiLoading
import common.telelitew.data.network.utils.ApiResponse
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.Status
import common.telelitew.data.repository.MoreFuncRepository
import common.telelitew.ui.widget.more.utils.ConvertUtils
import common.telelitew.util.DataCenterSharef

import kotlinx.coroutines.launch

import org.json.JSONObject

class MoreGameViewModel( val app: Application) : AndroidViewModel(app) {
    val repository:MoreFuncRepository = MoreFuncRepository(app)
    /**
     * init seeds this with ApiEmptyResponse, so the !! reads in loadMore find a value on the first
     * call.
     */
    val gameModelData = MutableLiveData<ApiResponse<GameModel?>>()


    init {
        gameModelData.value = ApiEmptyResponse()
    }

    class GameViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MoreGameViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MoreGameViewModel(application) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }


    fun loadMore(status: Status) {

        // A load or refresh that is still running blocks new calls; the caller's Status is handed
        // to ApiLoading.
        if (gameModelData.value!!.status != Status.LOADING && gameModelData.value!!.status != Status.REFRESH) {
            gameModelData.value = ApiLoading(status)

            viewModelScope.launch {
                try {
                    val data = repository.loadMoreData(true)
                    if (data != null) {
                        try {
                            val json = data.data
                            try {
                                // A null json makes !! throw, and the catch below turns that into
                                // an error state.
                                val revertdata = ConvertUtils.revert(json!!)
                                val jsonObject = JSONObject(revertdata)
                                // optString also returns a nested object as its JSON text, so
                                // data_apps may hold either an object or an encoded string.
                                val displayApp = jsonObject.optString("data_apps")
                                val gson = Gson()
                                val gameModel =
                                    gson.fromJson(displayApp, GameModel::class.java)
                                if (gameModel != null) {
                                    // The header is written only when present, so a header stored
                                    // earlier survives a response that lacks one.
                                    if (gameModel.header_log != null) DataCenterSharef.getInstance(
                                        app
                                    )!!.header = (
                                        gameModel.header_log
                                    )
                                    gameModelData.value = ApiSuccessResponse(gameModel)
                                } else {
                                    gameModelData.value = ApiErrorResponse(null)
                                }
                            } catch (ex: Exception) {
                                gameModelData.value = ApiErrorResponse(null)
                            }
                        } catch (e: Exception) {
                            gameModelData.value = ApiErrorResponse(null)
                        }
                    } else {
                        gameModelData.value = ApiErrorResponse(null)
                    }
                } catch (e: java.lang.Exception) {
                    gameModelData.value = ApiErrorResponse(null)
                }
            }


        }

    }
}
