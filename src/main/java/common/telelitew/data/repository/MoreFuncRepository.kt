package common.telelitew.data.repository

import android.app.Application

import common.telelitew.data.network.model.ObjData
import common.telelitew.data.network.pool.SdkRetrofitHelper
import common.telelitew.data.network.utils.RequestData
import common.telelitew.util.Constants
import common.telelitew.util.SmartAdsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MoreFuncRepository(val application: Application) {


    /**
     * The remote call runs on Dispatchers.IO. isMoreGame selects GAME_PAGE with RequestData.forGame, and
     * otherwise MORE_PAGE with RequestData.forMore.
     */
    suspend fun loadMoreData(isMoreGame: Boolean): ObjData {

        return withContext(Dispatchers.IO, {

            // the last argument is the MD5 of the current time in seconds
            if (isMoreGame) {
                // Integer division drops the milliseconds, so 12345678 ms becomes "12345" before
                // hashing. Calls made within the same second send the same value.
                SdkRetrofitHelper.getInstance()!!.remoteServices!!.postData(
                        Constants.GAME_PAGE,
                        RequestData.forGame(application),
                        SmartAdsUtils.getMd5("${System.currentTimeMillis() / 1000}")
                )
            } else {
                SdkRetrofitHelper.getInstance()!!.remoteServices!!.postData(
                        Constants.MORE_PAGE,
                        RequestData.forMore(application),
                        SmartAdsUtils.getMd5("${System.currentTimeMillis() / 1000}")
                )
            }

        })

    }


}
