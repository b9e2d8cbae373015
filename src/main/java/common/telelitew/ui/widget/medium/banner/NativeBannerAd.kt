package common.telelitew.ui.widget.medium.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import common.telelitew.data.model.AdType
import common.telelitew.helper.SmartApplication
import common.telelitew.ui.widget.medium.adnetwork.base.AdsTheme
import common.telelitew.ui.widget.medium.NativeAdsLayout
import common.telelitew.ui.widget.medium.ultils.AdsBinding
import common.telelitew.ui.widget.medium.ultils.AdsThemeBuilder

/**
 * The small (banner) form of NativeAdsLayout: shows one ad taken from the application's native
 * banner pool and hides itself when none is available. Being a NativeAdsLayout, it also serves the
 * list headers that look their ad view up as one.
 */
class NativeBannerAd : NativeAdsLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun loadAds(adsThemeBuilder: AdsThemeBuilder?) {
        curAdsThemeBuilder = adsThemeBuilder ?: AdsThemeBuilder().withAdsTheme(AdsTheme.Light)
        val poolManager = (context.applicationContext as SmartApplication).nativeBannerPoolManager
        val ad = poolManager?.pollAd()
        poolManager?.onAdsLoadedListener = null
        if (ad != null) {
            showAds(ad)
        } else {
            // Nothing pooled yet: wait for the pool to report a loaded ad
            poolManager?.onAdsLoadedListener = this
            visibility = GONE
        }
    }

    private fun showAds(ad: Any) {
        removeAllViews()
        visibility = VISIBLE
        val view: View = when (ad) {
            is NativeAd -> AdsBinding.bindAdmobNativeBanner(this, ad, curAdsThemeBuilder!!)
            is MaxNativeAdView -> ad.also { AdsBinding.updateMaxTheme(it, curAdsThemeBuilder!!) }
            else -> AdsBinding.bindOther(context, ad, curAdsThemeBuilder!!, true)
        }
        addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onAdsLoaded(adType: AdType) {
        val poolManager = (context.applicationContext as SmartApplication).nativeBannerPoolManager
        poolManager?.onAdsLoadedListener = null
        val ad = poolManager?.pollAd()
        if (ad != null) showAds(ad) else visibility = GONE
    }

    override fun onAdError(adType: AdType) {
        (context.applicationContext as SmartApplication).nativeBannerPoolManager?.onAdsLoadedListener = null
        visibility = GONE
    }
}
