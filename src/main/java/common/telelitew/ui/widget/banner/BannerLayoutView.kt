/*
 * Shows one banner ad in a LinearLayout, trying ad networks one after another from a queue of
 * network codes. loadAds fills the queue from the gg and mopub settings held by DataCenterSharef,
 * and retryQueue loads the code at its head. The shared AdListener reports back: a loaded banner
 * calls onSuccess and empties the queue, while a failure removes the banner, drops the head and
 * retries with the stored size until nothing is left, when onFailed is called. The queue stays
 * non-empty while a load is pending, so loadAds does nothing until that attempt ends.
 */
package common.telelitew.ui.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import common.telelitew.calback.OnLoadedResponse
import common.telelitew.data.network.model.sub.Gg
import common.telelitew.data.network.model.sub.Mopub
import common.telelitew.util.DataCenterSharef

class BannerLayoutView : LinearLayout {

    companion object {
        const val ADMOB = 0
        const val MOPUB = 1
    }

    var onLoadedResponse: OnLoadedResponse? = null

    private var ggAdView: AdView? = null
    private var gg: Gg? = null
    private var mopub: Mopub? = null
    private var dataCenterSharef: DataCenterSharef? = null
    /**
     * Remembered from the last loadAds call so that a retry after a failure requests the same
     * size.
     */
    private var curAdSize=AdSize.BANNER

    constructor(context: Context) : super(context) {
        initControl()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initControl()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initControl()
    }

    private fun initControl() {
        dataCenterSharef = DataCenterSharef.getInstance(context)
    }

    fun onDestroy() {
        ggAdView?.destroy()
    }

    private val ggListener = object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            successful()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // Takes the failed AdView out of the layout before the next network is tried.
            removeAllViews()
            loadFailed()
        }
    }

    // Ad networks still to try, in order; the first entry is the one being loaded
    private val availableBannerAds = mutableListOf<Int>()
    private fun checkType() {
        availableBannerAds.clear()
        gg = dataCenterSharef!!.gg
        val appInfo = dataCenterSharef!!.appInfo
        // AdMob is queued only when both the gg settings and the app info exist and both flags
        // equal 1; a null for either skips it.
        val ggAvailable = gg != null && appInfo != null && gg!!.enable == 1 && appInfo.live == 1

        if (ggAvailable) {
            availableBannerAds.add(ADMOB)
        }
        if (mopub != null) {
            if (mopub!!.isBannerEnable()) {
                availableBannerAds.add(MOPUB)
            }
        }

    }

    private fun loadAdmob(adSize: AdSize) {
        // A banner from an earlier load is taken down before the new one is added.
        ggAdView?.destroy()
        removeAllViews()
        ggAdView = AdView(context)
        // gg is non-null here because ADMOB is queued only when it was; the banner id must also be
        // set or this throws.
        ggAdView!!.adUnitId = gg!!.banner!!
        ggAdView!!.setAdSize(adSize)
        addView(ggAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val adRequest: AdRequest = AdRequest.Builder().build()
        ggAdView!!.setAdListener(ggListener)
        ggAdView!!.loadAd(adRequest)
    }

    private fun loadFailed() {
        // The guard keeps removeAt from throwing if the queue is already empty; for a queue of
        // only ADMOB, a failure leaves it empty and onFailed is called.
        if (availableBannerAds.getOrNull(0) != null) {
            availableBannerAds.removeAt(0)
        }
        when {
            availableBannerAds.size == 0 -> {
                onLoadedResponse?.onFailed()
            }
            else -> {
                retryQueue(curAdSize)
            }
        }
    }

    private fun retryQueue(adSize: AdSize) {
        when {
            availableBannerAds.getOrNull(0) == ADMOB -> {
                loadAdmob(adSize)


            }
        }
    }

    private fun successful() {
        onLoadedResponse?.onSuccess()
        // Emptying the queue lets the next loadAds call rebuild it from the current settings.
        availableBannerAds.clear()
    }

    fun loadAds(adSize: AdSize) {
       this.curAdSize=adSize
        if (availableBannerAds.size == 0) {
            checkType()
            if (availableBannerAds.size > 0) {
                retryQueue(adSize)
            } else {
                onLoadedResponse?.onFailed()
            }
        }
    }

}
