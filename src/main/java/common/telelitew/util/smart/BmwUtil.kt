package common.telelitew.util.smart

import android.content.Context
import com.google.gson.Gson
import common.telelitew.data.network.model.ObjTracking
import common.telelitew.data.network.pool.SdkRetrofitHelper
import common.telelitew.data.network.utils.CommonCon
import common.telelitew.data.network.utils.RequestData
import common.telelitew.ui.screen.owner.DudeActivity
import common.telelitew.ui.screen.owner.UtilizeActivity
import common.telelitew.ui.widget.more.utils.ConvertUtils
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.SmartAdsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The SDK's calls for the owner's campaigns, the apps-for-app list and the install report.
 */
object BmwUtil {

    /** The answer's encrypted data, or null when the request fails, as SmartApplication.init() answers. */
    private suspend fun fetch(context: Context, type: String): String? = withContext(Dispatchers.IO) {
        try {
            SdkRetrofitHelper.getInstance()!!.remoteServices.postData(
                CommonCon.GET_SML,
                RequestData.forType(context, type),
                SmartAdsUtils.getMd5((System.currentTimeMillis() / 1000).toString())
            ).data
        } catch (e: Exception) {
            null
        }
    }

    /** Stores the apps-for-app list as the encrypted text that ParserUtility reverts. */
    @JvmStatic
    suspend fun getAdsForApp(context: Context) {
        fetch(context, "apps_for_app")?.let { DataCenterSharef.getInstance(context).AppsForApp = it }
    }

    /** Stores the owner's campaigns as the encrypted text that ParserUtility reverts. */
    @JvmStatic
    suspend fun getToopAds(context: Context) {
        fetch(context, "toop")?.let { DataCenterSharef.getInstance(context).TOOP = it }
    }

    /** Reports the install once: installSuccess is set when the backend answers status 1. */
    @JvmStatic
    suspend fun tracking(context: Context) {
        val dataCenterSharef = DataCenterSharef.getInstance(context)
        if (dataCenterSharef.installSuccess) return
        val answer = fetch(context, "tracking") ?: return
        val objTracking = Gson().fromJson(ConvertUtils.revert(answer), ObjTracking::class.java)
        if (objTracking?.status == 1) {
            dataCenterSharef.installSuccess = true
        }
    }

    /** Opens the owner's full-screen ad: html campaigns when the html5 flag is on, else cards. */
    @JvmStatic
    fun showTop(context: Context, source: Int) {
        if (DataCenterSharef.getInstance(context).inHouseAds?.html5 == 1) {
            DudeActivity.launchFullAds(context, source)
        } else {
            UtilizeActivity.launchMe(context, source)
        }
    }
}
