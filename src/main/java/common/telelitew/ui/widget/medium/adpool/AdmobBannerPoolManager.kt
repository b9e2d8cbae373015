/*
 * Keeps a first-in, first-out queue of AdMob native banner ads that pollAd hands out one at a
 * time. Construction builds an AdLoader whose callbacks add each loaded ad, clear isLoading, and
 * reset retryCount or raise it on failure, then tell the optional listener with TYPE_GG. Only one
 * instance exists: the first getInstance call creates it, and later calls return it and ignore
 * their context and listener.
 */
package common.telelitew.ui.widget.medium.adpool

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

import java.util.LinkedList

class AdmobBannerPoolManager private constructor(context: Context, val onAdsLoadedListener: OnAdsLoadedListener?):
    BasePoolManager(context) {
    private val adsPool: MutableList<NativeAd>
    private var adLoader: AdLoader? = null

    override fun initAds() {
        // Throws NullPointerException during construction if the stored gg config or its
        // nativeBannerAds id is null.
        val builder = AdLoader.Builder(context, dataCenterSharef.gg!!.nativeBannerAds!!)
            .forNativeAd(NativeAd.OnNativeAdLoadedListener { nativeAd ->
                adsPool.add(nativeAd)
                isLoading = false
                if (onAdsLoadedListener != null) {
                    onAdsLoadedListener.onAdsLoaded(common.telelitew.data.model.AdType.TYPE_GG)
                }
                // Resetting the count lets loadAds pass its MAX_RETRY check again after earlier
                // failures.
                retryCount = 0
            })
        adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                isLoading = false
                if (onAdsLoadedListener != null) {
                    onAdsLoadedListener.onAdError(common.telelitew.data.model.AdType.TYPE_GG)
                }
                // After three failures in a row, loadAds no longer sets isLoading until a success
                // resets the count.
                retryCount++
            }
        }).build()
    }

    /**
     * Returns the oldest pooled ad, or null when the pool is empty; finding none or taking the
     * last one calls loadAds to refill.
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

    // Only marks the pool as loading; no ad request is sent here.
    override fun loadAds() {
        if (!isLoading && retryCount < MAX_RETRY) {
            isLoading = true
        }
    }

    /**
     * A label for display, such as "Admob 2", not a number.
     */
    val size: String
        get() = "Admob " + adsPool.size

    companion object {
        private var instance: AdmobBannerPoolManager? = null

        fun getInstance(context: Context, onAdsLoadedListener: OnAdsLoadedListener): AdmobBannerPoolManager {
            if (instance == null) {
                instance = AdmobBannerPoolManager(context, onAdsLoadedListener)
            }
            return instance!!
        }
    }

    /**
     * This block must come after the adLoader declaration: property initializers run in source
     * order, so an earlier block would have its loader reset to null.
     */
    init {
        adsPool = LinkedList<NativeAd>()
        initAds()
    }
}
