/*
 * Keeps a first-in, first-out queue of AdMob native ads that pollAd hands out one at a time,
 * refilling through loadAds when it runs dry. The AdLoader built at construction adds each
 * arriving ad to the pool and clears isLoading. Its callbacks also reset retryCount on success or
 * raise it on failure, and they notify the optional listener with TYPE_GG. The first getInstance
 * call creates the only instance; later calls return it and ignore their arguments.
 */
package common.telelitew.ui.widget.medium.adpool

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

import java.util.LinkedList

class AdmobPoolManager private constructor(context: Context, val onAdsLoadedListener: OnAdsLoadedListener?):
    BasePoolManager(context) {
    private val adsPool: MutableList<NativeAd>
    private var adLoader: AdLoader? = null

    override fun initAds() {
        val adOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(1)
            .build()

        // Throws NullPointerException during construction if the gg config or its nativeAds id is
        // null.
        val builder = AdLoader.Builder(context, dataCenterSharef.gg!!.nativeAds!!)
        builder.withNativeAdOptions(adOptions)

        adLoader = builder.forNativeAd(NativeAd.OnNativeAdLoadedListener { nativeAd ->
            adsPool.add(nativeAd)
            isLoading = false
            if (onAdsLoadedListener != null) {
                onAdsLoadedListener.onAdsLoaded(common.telelitew.data.model.AdType.TYPE_GG)
            }
            // A success clears the failure count, so loadAds sends requests again.
            retryCount = 0
        }).withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                isLoading = false
                if (onAdsLoadedListener != null) {
                    onAdsLoadedListener.onAdError(common.telelitew.data.model.AdType.TYPE_GG)
                }
                retryCount++
            }
        }).build()
    }

    /**
     * Gives the oldest ad, or null when the pool is empty; an empty pool before or after taking an
     * ad starts a new load.
     */
    fun pollAd(): NativeAd? {
        if (adsPool.isEmpty()) {
            loadAds()
            return null
        }

        val ad = adsPool.removeAt(0)
        if (adsPool.isEmpty()) {
            loadAds()
        }
        return ad
    }

    override fun loadAds() {
        // Sends at most one batch at a time, and stops sending once three batches in a row have
        // failed.
        if (!isLoading && retryCount < MAX_RETRY) {
            isLoading = true
            // Asks for up to three ads in one request; the first ad to arrive clears isLoading, so
            // another batch can start while this one is still filling.
            adLoader!!.loadAds(AdRequest.Builder().build(), 3)
        }
    }

    val size: String
        get() = "Admob " + adsPool.size

    companion object {
        private var instance: AdmobPoolManager? = null

        fun getInstance(context: Context, onAdsLoadedListener: OnAdsLoadedListener): AdmobPoolManager {
            if (instance == null) {
                instance = AdmobPoolManager(context, onAdsLoadedListener)
            }
            return instance!!
        }
    }

    /**
     * This block follows the adLoader initializer, so the loader that initAds sets is not
     * overwritten with null.
     */
    init {
        adsPool = LinkedList<NativeAd>()
        initAds()
    }
}
