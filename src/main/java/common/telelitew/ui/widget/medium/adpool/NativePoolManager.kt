/*
 * Merges native ads from three sources into one pool: AdMob, Max and an in-house (owner) source.
 * fetchAdsPool starts the AdMob and owner loads, and fetchMax starts Max separately because it
 * needs an Activity. Each source reports back through onAdsLoaded or onAdError, and both count as
 * finished for that source. pollAd alternates between Max and AdMob and falls back to owner ads.
 */
package common.telelitew.ui.widget.medium.adpool

import android.app.Activity

import com.applovin.sdk.AppLovinSdk

import common.telelitew.data.model.AdType
import common.telelitew.helper.SmartApplication
import common.telelitew.util.DataCenterSharef

//1 pool ads duy nhat
class NativePoolManager private constructor(val context: SmartApplication) : OnAdsLoadedListener {

    companion object {
        private var instance: NativePoolManager? = null
        /**
         * Creates the instance lazily on the first call; later calls return it and ignore their
         * context.
         */
        fun getInstance(context: SmartApplication): NativePoolManager? {
            if (instance == null) {
                instance = NativePoolManager(context)
            }
            return instance
        }

    }

    /**
     * True as soon as any one source has finished, not all of them.
     */
    fun isLoaded(): Boolean = isAdmobLoaded || isOwnerLoaded || isMaxLoaded

    private val dataCenterSharef: DataCenterSharef = DataCenterSharef.getInstance(context)!!
    private var admobPoolManager: AdmobPoolManager? = null
    private var ownerPoolManager: OwnerPoolManager? = null
    private var maxPoolManager: MaxPoolManager? = null

    public var onAdsLoadedListener: OnAdsLoadedListener? = null

    private var isAdmobLoaded: Boolean = false
    private var isOwnerLoaded: Boolean = false
    private var isMaxLoaded: Boolean = false


    fun fetchAdsPool() {
        val gg = dataCenterSharef.gg
        val appInfo = dataCenterSharef.appInfo
        // When AdMob is disabled in config, it is marked finished without loading, so it can never
        // be the source that fires the listener.
        if (appInfo == null || appInfo.live != 1 || gg == null || gg.enable != 1 || gg.nativeAds.isNullOrEmpty()) {
            isAdmobLoaded = true
        } else {
            admobPoolManager = AdmobPoolManager.getInstance(context, this@NativePoolManager)
            admobPoolManager!!.loadAds()
        }
        ownerPoolManager = OwnerPoolManager(context, this)
        ownerPoolManager?.initAds()
    }

    fun fetchMax(activity: Activity) {
        val maxBid = dataCenterSharef.maxBid

        // Max is counted as finished without loading when the SDK isn't initialized or config
        // disables native ads; this may fire the listener.
        if (!AppLovinSdk.getInstance(context).isInitialized || maxBid == null || !maxBid.isNativeEnable || maxBid.nativeAds.isNullOrEmpty()) {
            solvedLoaded(AdType.TYPE_MAX)
        } else {
            // Repeated calls reuse the existing manager.
            maxPoolManager = maxPoolManager ?: MaxPoolManager(context, this@NativePoolManager)
            maxPoolManager?.initAds(activity)
        }

    }

    private var countAds = 0

    fun pollAd(): Any? {
        // Owner ads are used only when both networks return null.
        return pollByCount() ?: ownerPoolManager?.pollAd()
    }

    /**
     * Errors and successes both set the finished flag. A null type sets no flag but may still fire
     * the listener once another source has finished.
     */
    private fun solvedLoaded(adType: AdType?) {
        when (adType) {
            AdType.TYPE_MAX -> isMaxLoaded = true
            AdType.TYPE_GG -> isAdmobLoaded = true
            AdType.TYPE_OWNER -> isOwnerLoaded = true
            else -> {}
        }
        // sau khi load xong ads, thì mới gọi call back này
        if (isLoaded()) {
            onAdsLoadedListener?.onAdsLoaded(adType)
        }
    }

    // alternates which network is polled first: Max on even counts, AdMob on odd ones
    private fun pollByCount(): Any? {
        // For example, countAds 0 asks Max first and becomes 1, so the next call asks AdMob first.
        val isEven = countAds %2 == 0
        return if (isEven) {
            countAds++
            return maxPoolManager?.pollAd() ?: admobPoolManager?.pollAd()
        } else {
            countAds++
            return admobPoolManager?.pollAd() ?: maxPoolManager?.pollAd()
        }
    }

    override fun onAdsLoaded(adType: AdType?) {
        solvedLoaded(adType)
    }

    override fun onAdError(adType: AdType?) {
        solvedLoaded(adType)
    }

    fun destroyMaxNativeAds() {
        maxPoolManager?.destroyMaxNativeAds()
    }

    private fun isMaxAdsEnable(): Boolean {
        val maxBid = dataCenterSharef.maxBid ?: return false
        return maxBid.isNativeEnable
    }

    fun logSize(): String = StringBuilder().apply {
        // One line per source; a manager that was never created appends "null".
        append(maxPoolManager?.getSize()).append("\n")
        append(admobPoolManager?.size).append("\n")
        append(ownerPoolManager?.size)
    }.toString()

}
