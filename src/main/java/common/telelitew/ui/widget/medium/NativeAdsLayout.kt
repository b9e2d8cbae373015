/*
 * Fills this layout with a native ad polled from the nativePoolManager of the SmartApplication.
 * loadAds stores the theme builder and polls once; with no ad ready it hides the layout and
 * registers itself as the pool's onAdsLoadedListener, so that onAdsLoaded polls again or onAdError
 * gives up. Every poll and every error resets that listener to null, so a layout waits for at most
 * one notification, and a later loadAds call on another layout takes the listener over. showAds
 * picks how to build the view from the ad's runtime type.
 */
package common.telelitew.ui.widget.medium

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import common.telelitew.calback.OnNativeVisibilityChange
import common.telelitew.data.model.AdType
import common.telelitew.helper.SmartApplication
import common.telelitew.ui.widget.medium.adnetwork.base.AdsTheme
import common.telelitew.ui.widget.medium.adpool.OnAdsLoadedListener
import common.telelitew.ui.widget.medium.ultils.AdsBinding
import common.telelitew.ui.widget.medium.ultils.AdsThemeBuilder
import common.telelitew.util.DataCenterSharef

/**
 * Shows one ad taken from the application's native pool, hides itself when none is available, and
 * reports every visibility change to visibilityChange.
 */
open class NativeAdsLayout : LinearLayout, OnAdsLoadedListener {

    constructor(context: Context) : super(context)
    {
        // The !! makes construction throw if getInstance returns null; the same holds in each
        // constructor.
        dataCenterSharef= DataCenterSharef.getInstance(this.context)!!
    }

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs)
    {
        dataCenterSharef= DataCenterSharef.getInstance(this.context)!!
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle)
    {
        dataCenterSharef= DataCenterSharef.getInstance(this.context)!!
    }

    private  val dataCenterSharef: DataCenterSharef
    var visibilityChange: OnNativeVisibilityChange? = null

    var curAdsThemeBuilder: AdsThemeBuilder? = null
    open fun loadAds(adsThemeBuilder: AdsThemeBuilder?) {
        // Stored so that an ad delivered later through onAdsLoaded is drawn with the same theme.
        curAdsThemeBuilder = adsThemeBuilder ?: AdsThemeBuilder()
        if (curAdsThemeBuilder == null) {
            curAdsThemeBuilder = AdsThemeBuilder()
        }
        val application = context.applicationContext as SmartApplication
        if (application.nativePoolManager != null) {
            val ad = application.nativePoolManager!!.pollAd()
            // Cleared on every poll, so after this call the layout gets no further pool
            // notifications unless the branch below registers it again.
            application.nativePoolManager!!.onAdsLoadedListener = null
            if (ad != null) {
                showAds(curAdsThemeBuilder, ad)
            } else {
                // Nothing pooled yet: wait for the pool to report a loaded ad
                application.nativePoolManager!!.onAdsLoadedListener = this
                visibility = GONE
                visibilityChange?.onChange(visibility)
            }
        } else {
            // Without a pool manager nothing is registered, so this layout stays hidden until
            // loadAds is called again.
            visibility = GONE
            visibilityChange?.onChange(visibility)
        }
    }

    private fun showAds(adsThemeBuilder: AdsThemeBuilder?, ad: Any) {
        removeAllViews()
        // The call chain binds before the elvis operator, so the Light theme is applied only to
        // the fallback builder; a builder that was passed in is used unchanged.
        val themeBuilder = adsThemeBuilder ?: AdsThemeBuilder()
            .withAdsTheme(AdsTheme.Light)


        // The layout is shown and the change reported before the ad view is built and added.
        visibility = VISIBLE
        visibilityChange?.onChange(visibility)

        when {
            ad is NativeAd -> {
                addView(
                    AdsBinding.bindAdmobNative(this, ad, themeBuilder),
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
            // A MaxNativeAdView is already a view, so it is re-themed in place and added itself
            // rather than wrapped.
            ad is MaxNativeAdView -> {
                AdsBinding.updateMaxTheme(ad, themeBuilder)
                addView(
                    ad,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            else -> {
                addView(
                    AdsBinding.bindOther(context, ad, themeBuilder, false),
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }

    override fun onAdsLoaded(adType: AdType) {
        val application = context.applicationContext as SmartApplication
        if (application.nativePoolManager != null) {
            // Polls again because the notification carries only the ad type; if the pool is empty
            // again the layout hides without registering, so no further callback reaches it.
            val ad = application.nativePoolManager!!.pollAd()
            application.nativePoolManager!!.onAdsLoadedListener = null
            if (ad != null) {
                showAds(curAdsThemeBuilder, ad)
            } else {
                visibility = GONE
                visibilityChange?.onChange(visibility)
            }
        } else {
            visibility = GONE
            visibilityChange?.onChange(visibility)
        }
    }

    override fun onAdError(adType: AdType) {

        ((context.applicationContext as SmartApplication)).nativePoolManager?.onAdsLoadedListener = (
            null
        )
        visibility = GONE
        visibilityChange?.onChange(visibility)
    }

}
