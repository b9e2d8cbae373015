/*
 * Keeps a pool of AppLovin MAX native ads and renders each one into a new banner view when pollAd
 * is called. initAds(activity) must run first: it stores the activity, creates the loader only
 * when maxBid enables native banners with a non-empty unit id, and starts a load. Each load that
 * succeeds chains another until the pool holds ADS_SIZE ads. Ads already handed out move to
 * adsRemoved and are destroyed oldest first once more than six are kept. destroyMaxNativeAds
 * releases all of them and drops the loader, so initAds has to run again before the next pollAd.
 */
package common.telelitew.ui.widget.medium.adpool

import android.app.Activity
import android.content.Context

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder

import common.telelitew.util.DataCenterSharef
import common.telelitew.view.R

import java.util.LinkedList

class MaxBannerPoolManager(context: Context, private val onAdsLoadedListener: OnAdsLoadedListener?) {
    var activity: Activity? = null
    var dataCenterSharef: DataCenterSharef? = null
    var isLoading = false
    private var maxNativeAdLoader: MaxNativeAdLoader? = null
    var retryCount = 0
    val MAX_RETRY = 3
    val ADS_SIZE = 3
    private val adsPool = LinkedList<MaxAd?>()
    private val adsRemoved = LinkedList<MaxAd>()


    /**
     * On later calls an existing loader is kept, so only the activity and dataCenterSharef are
     * replaced.
     */
    fun initAds(ac: Activity) {
        activity = ac
        dataCenterSharef = DataCenterSharef.getInstance(activity!!)
        if (maxNativeAdLoader == null) {
            val maxBid = dataCenterSharef!!.maxBid
            if (maxBid != null && maxBid.isNativeBannerEnable && !maxBid.nativeBannerAds.isNullOrEmpty()) {
                maxNativeAdLoader = MaxNativeAdLoader(maxBid.nativeBannerAds, activity)
                maxNativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, maxAd: MaxAd?) {
                        isLoading = false
                        retryCount = 0
                        adsPool.add(maxAd)
                        // Chains loads until the pool is full: with pool sizes 1 and 2 it asks for
                        // another ad, and at 3 it stops.
                        if (adsPool.size < ADS_SIZE) {
                            loadAds()
                        }
                        if (onAdsLoadedListener != null) {
                            onAdsLoadedListener.onAdsLoaded(common.telelitew.data.model.AdType.TYPE_MAX)
                        }
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, maxError: MaxError) {
                        isLoading = false
                        // Failures are retried at once: failures one to three each start a new
                        // load, and the fourth reports onAdError instead.
                        retryCount++
                        if (retryCount <= MAX_RETRY) {
                            loadAds()
                        } else {
                            if (onAdsLoadedListener != null) {
                                onAdsLoadedListener.onAdError(common.telelitew.data.model.AdType.TYPE_MAX)
                            }
                        }
                    }

                    override fun onNativeAdClicked(maxAd: MaxAd) {

                    }
                })
            }
        }
        loadAds()
    }

    fun pollAd(): MaxNativeAdView? {
        if (adsPool.isEmpty()) {
            loadAds()
            return null
        }
        val view = createNativeAdView(activity!!)
        // Entries come from the nullable maxAd in onNativeAdLoaded, so a null entry throws here.
        val ad = adsPool.removeAt(0)!!
        maxNativeAdLoader!!.render(view, ad)
        // Rendered ads are kept alive while their views may still be shown; past ADS_SIZE * 2 = 6
        // entries the oldest is destroyed, so at most six remain after each poll.
        adsRemoved.add(ad)
        if (adsRemoved.size > ADS_SIZE * 2) {
            maxNativeAdLoader!!.destroy(adsRemoved.removeAt(0))
        }
        // Always asks for one more ad, even when the pool is already full; loadAds only skips the
        // call while a load is running.
        loadAds()
        return view
    }

    /**
     * Unlike the AdMob pools, this method has no retry cap; it only stops overlapping requests.
     */
    private fun loadAds() {
        if (!isLoading) {
            isLoading = true
            maxNativeAdLoader!!.loadAd()
        }
    }

    private fun createNativeAdView(activity: Activity): MaxNativeAdView {


        // The binder maps the layout's view ids to ad fields, which render fills in pollAd.
        val binder = MaxNativeAdViewBinder.Builder(R.layout.native_baner_layout_max_applovin)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setAdvertiserTextViewId(R.id.advertiser_textView)
            .setIconImageViewId(R.id.icon_image_view)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .setCallToActionButtonId(R.id.cta_button)
            .build()

        return MaxNativeAdView(binder, activity)
    }


    fun destroyMaxNativeAds() {
        while (adsPool.isNotEmpty()) {
            // Each destroy has its own try, so one ad that fails does not stop the rest from being
            // released.
            try {
                maxNativeAdLoader!!.destroy(adsPool.removeAt(0))
            } catch (ignored: Exception) {

            }
        }
        while (adsRemoved.isNotEmpty()) {
            try {
                maxNativeAdLoader!!.destroy(adsRemoved.removeAt(0))
            } catch (ignored: Exception) {
            }
        }
        adsPool.clear()
        adsRemoved.clear()
        // Needs a loader from initAds, so a second call without initAds in between throws here.
        maxNativeAdLoader!!.destroy()
        maxNativeAdLoader = null
        // A destroyed loader never answers the load it had running, so none is running any more.
        isLoading = false
    }

    /**
     * Shows the pooled ads and the rendered ads still held, for example "Max(ads/View) 2/4".
     */
    val size: String
        get() = "Max(ads/View) " + adsPool.size + "/" + adsRemoved.size

    fun getOnAdsLoadedListener(): OnAdsLoadedListener? {
        return onAdsLoadedListener
    }

}
