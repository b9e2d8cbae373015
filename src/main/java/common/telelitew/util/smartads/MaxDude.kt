/*
 * Wraps one AppLovin MAX interstitial for an activity, created only when the stored bid settings
 * have enable equal to 1 and a non-empty full ad unit. loadAds requests an ad only when the
 * interstitial exists and none is ready, and destroy releases it.
 */
package common.telelitew.util.smartads

import com.applovin.mediation.ads.MaxInterstitialAd
import common.telelitew.ui.screen.BaseActivity
import common.telelitew.util.DataCenterSharef

class MaxDude(private val activity: BaseActivity) {
    private var mInterstitial: MaxInterstitialAd? = null

    init {
        val dataCenterSharef = DataCenterSharef.getInstance(activity)!!
        val bid = dataCenterSharef.maxBid
        if (bid != null) {
            if (bid.enable == 1) {
                if (bid.full != null && bid.full!!.length > 0) {
                    mInterstitial = MaxInterstitialAd(bid.full!!, activity)
                }
            }
        }

    }

    fun getInterstitial(): MaxInterstitialAd? = mInterstitial

    fun loadAds() {
        val bid = DataCenterSharef.getInstance(activity.getApplication())!!.maxBid
        if (mInterstitial != null) {
            if (!mInterstitial!!.isReady) {
                // The settings are read again at load time, so a full unit emptied after
                // construction stops further loads.
                if (bid!!.full != null && !(bid.full!!.length <= 0)) {
                    mInterstitial!!.loadAd()
                }
            }
        }
    }

    fun destroy() {
        if (mInterstitial != null)
            mInterstitial!!.destroy()
    }

}
