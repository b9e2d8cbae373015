/*
 * Small native-ad helpers: a store-versus-advertiser check, a campaign load kept off the main
 * thread, and link opening with placeholder substitution.
 */
package common.telelitew.ui.widget.medium.ultils

import android.content.Context
import android.text.TextUtils

import com.google.android.gms.ads.nativead.NativeAd

import common.telelitew.data.model.CampaignModel
import common.telelitew.data.network.utils.CommonCon
import common.telelitew.data.network.utils.ParserUtility
import common.telelitew.util.SmartAdsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdsUtils {
    @JvmStatic
    fun adHasOnlyStore(nativeAd: NativeAd): Boolean {
        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        // True only when store has text and advertiser is null or empty, because TextUtils.isEmpty
        // treats null as empty.
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)
    }

    @JvmStatic
    suspend fun getCampaign(context: Context?): CampaignModel? {
        // Parsing runs on the Default dispatcher, so a caller on the main thread is not blocked.
        return withContext(Dispatchers.Default) {
            ParserUtility.parserDudeModel(context)
        }
    }

    @JvmStatic
    fun gotoGp(context: Context, originUrl: String?) {
        // The !! throws when originUrl is null, and every occurrence of each placeholder is
        // replaced.
        SmartAdsUtils.launchWeb(context, originUrl!!
                .replace("{SOURCE}", "1")
                .replace("{ADS_TYPE}", CommonCon.CAM_SOURCE_NATIVE))
    }
}
