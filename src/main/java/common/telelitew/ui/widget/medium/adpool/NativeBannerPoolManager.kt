/*
 * Combines three banner ad sources, an AdMob pool, an owner pool and a MAX pool, behind one pollAd
 * and one loaded signal, as a single shared instance. fetchAdsPool creates the AdMob pool only
 * when the app is live and AdMob is enabled with ad ids, and always creates the owner pool;
 * fetchMax does the same for MAX once the AppLovin SDK is initialized. Each pool reports back
 * through onAdsLoaded or onAdError, and both mark that source as settled. Polls alternate which
 * network is asked first and fall back to the owner pool.
 */
package common.telelitew.ui.widget.medium.adpool

import android.app.Activity
import com.applovin.sdk.AppLovinSdk
import common.telelitew.data.model.AdType
import common.telelitew.helper.SmartApplication
import common.telelitew.util.DataCenterSharef

class NativeBannerPoolManager private constructor(val context: SmartApplication) : OnAdsLoadedListener {
    private var admobPoolManager: AdmobBannerPoolManager? = null
    private var ownerPoolManager: OwnerPoolManager? = null
    private var maxBannerPoolManager: MaxBannerPoolManager? = null
    private val dataCenterSharef: DataCenterSharef = DataCenterSharef.getInstance(context)!!
    /**
     * Counts polls; its parity picks which network is asked first.
     */
    private var countAds = 0
    var onAdsLoadedListener: OnAdsLoadedListener? = null

    private var isAdmobLoaded = false
    private var isOwnerLoaded = false
    private var isMaxLoaded = false
    /**
     * True once any one source has loaded, failed or been skipped.
     */
    fun isLoaded() : Boolean{
        return isAdmobLoaded || isOwnerLoaded || isMaxLoaded
    }
    fun fetchAdsPool() {
        val gg = dataCenterSharef.gg
        val appInfo = dataCenterSharef.appInfo
        // Each failed check marks AdMob settled directly, without telling the listener.
        if (appInfo != null && appInfo.live == 1) { //check live ads
            if (gg != null && gg.enable == 1) {
                if (!gg.nativeBannerAds.isNullOrEmpty()) {
                    admobPoolManager = AdmobBannerPoolManager.getInstance(context,this)
                }else{
                    isAdmobLoaded = true
                }
            }else{
                isAdmobLoaded = true
            }
        }else{
            isAdmobLoaded = true
        }
        ownerPoolManager = OwnerPoolManager(context,this)
    }

    fun fetchMax(activity: Activity){
        val maxBid = dataCenterSharef.maxBid
        // When MAX cannot be used it is marked settled through solvedLoaded, which does notify the
        // listener.
        if (AppLovinSdk.getInstance(context).isInitialized && maxBid != null && maxBid.isNativeBannerEnable && !maxBid.nativeBannerAds.isNullOrEmpty()) {
            if (maxBannerPoolManager == null){
                maxBannerPoolManager = MaxBannerPoolManager(context,this)
            }
            // Runs on every call, so repeated fetchMax calls each start another MAX load.
            maxBannerPoolManager!!.initAds(activity)
        }else {
            solvedLoaded(AdType.TYPE_MAX)
        }
    }

    /**
     * Success and error are treated alike; a null type sets no flag but still forwards if some
     * source was already settled.
     */
    private fun solvedLoaded(adType: AdType?){
        when(adType){
            AdType.TYPE_GG -> isAdmobLoaded = true
            AdType.TYPE_MAX -> isMaxLoaded = true
            AdType.TYPE_OWNER -> isOwnerLoaded = true
            else -> {}
        }
        if(isLoaded()){
            onAdsLoadedListener?.onAdsLoaded(adType)
        }
    }

    fun pollAd(): Any? {
        // The owner pool is asked only when both network pools give null or are absent.
        return pollByCount() ?: ownerPoolManager?.pollAd()
    }

    private fun pollByCount(): Any? {
        // Post-increment: count 0 asks MAX then AdMob, count 1 AdMob then MAX, alternating on
        // every call even when nothing is returned.
        return if(countAds++ %2 == 0){
            maxBannerPoolManager?.pollAd() ?: admobPoolManager?.pollAd()
        }else{
            admobPoolManager?.pollAd() ?: maxBannerPoolManager?.pollAd()
        }
    }

    override fun onAdsLoaded(adType: AdType?) {
        solvedLoaded(adType)
    }

    override fun onAdError(adType: AdType?) {
        solvedLoaded(adType)
    }

    companion object {
        private var instance: NativeBannerPoolManager? = null
        /**
         * Only the first call's context is kept; later contexts are ignored.
         */
        fun getInstance(context: SmartApplication): NativeBannerPoolManager {
            if (instance == null) {
                instance = NativeBannerPoolManager(context)
            }
            return instance!!
        }
    }

    fun destroyMaxNativeAds(){
        maxBannerPoolManager?.destroyMaxNativeAds()
    }
    private fun isMaxAdsEnable() : Boolean {
        val maxBid = dataCenterSharef.maxBid
        return maxBid != null && maxBid.isNativeBannerEnable
    }

    fun logSize() : String{
        // An absent pool appends the text "null" on its line.
        return StringBuilder().append(maxBannerPoolManager?.size).append("\n")
            .append(admobPoolManager?.size).append("\n")
            .append(ownerPoolManager?.size).toString()
    }
}
