/*
 * Keeps a small queue of preloaded AppLovin MAX native ads and hands them out one at a time as
 * rendered views. initAds builds one loader whose listener adds each loaded ad to the pool and
 * chains further loads until three are buffered, retrying up to three failures in a row before
 * reporting an error. pollAd takes the oldest ad, renders it into a new view, moves it to a list
 * of shown ads and starts a refill load. The isLoading flag lets only one load run at a time.
 * destroyMaxNativeAds releases everything and nulls the loader, so a later initAds builds a new
 * one.
 */
package common.telelitew.ui.widget.medium.adpool

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import common.telelitew.data.model.AdType
import common.telelitew.util.DataCenterSharef
import common.telelitew.view.R
import java.util.LinkedList

@SuppressLint("StaticFieldLeak")
class MaxPoolManager(context: Context, val onAdsLoadedListener: OnAdsLoadedListener?) {
    /**
     * Counts failures in a row; every successful load resets it to zero.
     */
    var retryCount = 0
    val MAX_RETRY = 3
    val ADS_SIZE = 3
    /**
     * adsPool holds loaded ads not yet shown, oldest first; adsRemoved holds ads already rendered,
     * kept so they can be destroyed later.
     */
    private val adsPool: MutableList<MaxAd?> = LinkedList()
    private val adsRemoved: MutableList<MaxAd> = LinkedList()
    var isLoading = false
    private var maxNativeAdLoader: MaxNativeAdLoader? = null
    var activity: Activity? = null
    var dataCenterSharef: DataCenterSharef? = null

    fun initAds(ac: Activity) {
        activity = ac
        dataCenterSharef = DataCenterSharef.getInstance(ac)
        // The loader is created once; later calls only start another load. Call this only when the
        // native config is enabled, as NativePoolManager.fetchMax does, because otherwise the
        // loader stays null and loadAds throws.
        if (maxNativeAdLoader == null) {
            val maxBid = dataCenterSharef!!.maxBid
            if (maxBid != null && maxBid.isNativeEnable && !maxBid.nativeAds.isNullOrEmpty()) {
                //quảng cáo chỉ khởi tạo 1 lần duy nhất
                maxNativeAdLoader = MaxNativeAdLoader(maxBid.nativeAds, ac)
                maxNativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd?) {
                        // The flag must be cleared before loadAds, which does nothing while a load
                        // is marked as running.
                        isLoading = false
                        retryCount = 0
                        adsPool.add(nativeAd)
                        // Example with ADS_SIZE 3: after the first and second successes the pool
                        // holds 1 and 2, so another load starts; at 3 chaining stops until pollAd
                        // takes one.
                        if(adsPool.size < ADS_SIZE) {
                            loadAds()
                        }
                        // The listener hears about every single load, not only when the pool is
                        // full.
                        onAdsLoadedListener?.onAdsLoaded(AdType.TYPE_MAX)
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                        isLoading = false
                        retryCount++
                        if (retryCount <= MAX_RETRY) {
                            loadAds()
                        } else {
                            onAdsLoadedListener?.onAdError(AdType.TYPE_MAX)
                        }

                    }

                    override fun onNativeAdClicked(nativeAd: MaxAd) {
                    }
                })
            }
        }
        loadAds()
    }

    /**
     * An empty pool gives null but starts a load, so a later call may get an ad.
     */
    fun pollAd(): MaxNativeAdView? {
        if (adsPool.isEmpty()) {
            loadAds()
            return null
        }
        val view = createNativeAdView(activity!!)
        val adPooled = adsPool.removeAt(0)!!

        maxNativeAdLoader!!.render(view, adPooled)

        adsRemoved.add(adPooled)

        //cơ chế cleanup vùng nhớ khi Ads vượt quá 2 SIZE
        if (adsRemoved.size > ADS_SIZE*2) {
            maxNativeAdLoader!!.destroy(adsRemoved.removeAt(0))
        }
        loadAds()
        return view
    }

    private fun loadAds() {
        if (!isLoading) {
            isLoading = true
            maxNativeAdLoader!!.loadAd()
        }
    }


    private fun createNativeAdView(activity: Activity): MaxNativeAdView {
        val binder: MaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(R.layout.native_layout_max_applovin)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setAdvertiserTextViewId(R.id.advertiser_textView)
            .setIconImageViewId(R.id.icon_image_view)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .setCallToActionButtonId(R.id.cta_button)
            .build()
        return MaxNativeAdView(binder, activity)
    }

    /**
     * Exceptions are swallowed per ad so one bad destroy does not stop the rest; the loader itself
     * must exist, as it is dereferenced with !!.
     */
    fun destroyMaxNativeAds() {
        while (adsPool.isNotEmpty()) {
            try {
                maxNativeAdLoader!!.destroy(adsPool.removeAt(0))
            } catch (e: Exception) {

            }
        }
        while (adsRemoved.isNotEmpty()) {
            try {
                maxNativeAdLoader!!.destroy(adsRemoved.removeAt(0))
            } catch (e: Exception) {

            }
        }
        adsPool.clear()
        adsRemoved.clear()
        maxNativeAdLoader!!.destroy()
        maxNativeAdLoader = null
        // A destroyed loader never answers the load it had running, so none is running any more.
        isLoading = false
    }

    /**
     * Debug text of pooled versus shown counts.
     */
    fun getSize() : String{
       return "Max(ads/View) ${adsPool.size}/${adsRemoved.size}"
    }
}
