/*
 * Turns an ad into a themed Android view, from either of two sources. bindAdmobNative and
 * bindAdmobNativeBanner wrap a Google Mobile Ads NativeAd in a new NativeAdView, using the medium
 * or the small layout. They fill the asset views, register them on the NativeAdView and call
 * setNativeAd only after that. bindOther fills the same two layouts from a DudeModel, loads its
 * images with Picasso and wires its own click handler, with no SDK view involved. All three finish
 * in updateTheme, which resolves the color resource ids held by AdsThemeBuilder; updateMaxTheme
 * does the same for a layout with title and advertiser views.
 */
package common.telelitew.ui.widget.medium.ultils

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.squareup.picasso.Picasso
import common.telelitew.data.model.DudeModel
import common.telelitew.util.RandomUtil
import common.telelitew.view.R
import kotlin.jvm.JvmStatic

object AdsBinding {
    /**
     * Builds the medium ad view. The parent is used only for its context, and the returned
     * NativeAdView is not added to it, so the caller must attach it.
     */
    @JvmStatic
    fun bindAdmobNative(
        parent: ViewGroup, nativeAd: NativeAd, adsThemeBuilder: AdsThemeBuilder
    ): NativeAdView {


        // Every asset is read once up front, and any of them may be null; a null text leaves its
        // TextView empty.
        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        val headline = nativeAd.headline
        val callToAction = nativeAd.callToAction
        val starRating: Double? = nativeAd.starRating
        val icon: NativeAd.Image? = nativeAd.icon
        val price = nativeAd.price
        val body = nativeAd.body

        val adView = NativeAdView(parent.context)
        val resId = R.layout.native_layout_medium_adaptive

        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val adsLayout = inflater.inflate(resId, null)

        // The layout was inflated with a null root, so its own root layout params are ignored.
        adView.addView(adsLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // main
        val primaryView = adsLayout.findViewById<TextView>(R.id.primary)
        val sponsoredLabel =
            adsLayout.findViewById<TextView>(R.id.native_ad_sponsored_label)
        // The sponsored label is hidden in the SDK views, so its theme color only matters if other
        // code shows it.
        sponsoredLabel.visibility = View.GONE

        // rating
        val ratingBar = adsLayout.findViewById<RatingBar>(R.id.ratingBar)
        //ads-icon
        val adIconContainer = adsLayout.findViewById<ViewGroup>(R.id.myLayoutIconContainer)
        val cta = adsLayout.findViewById<TextView>(R.id.cta)
        val iconImageView = adsLayout.findViewById<ImageView>(R.id.native_ad_icon_image)

        adView.iconView = iconImageView
        adView.callToActionView = cta
        adView.headlineView = primaryView

        primaryView.text = headline
        cta.text = callToAction
        // A null or non-positive rating hides the bar and never registers it as starRatingView.
        // For example, 4.5 shows as 4.5f and is registered, while 0.0 hides the bar.
        if (starRating != null && starRating > 0) {
            ratingBar.visibility = View.VISIBLE
            ratingBar.rating = starRating.toFloat()
            adView.starRatingView = ratingBar
        } else {
            ratingBar.visibility = View.GONE
        }
        // With no icon, the whole icon container is hidden, not just the image.
        if (icon != null) {
            adIconContainer.visibility = View.VISIBLE
            iconImageView.setImageDrawable(icon.drawable)
        } else {
            adIconContainer.visibility = View.GONE
        }
        // Runs in both branches, so the icon is always clipped to the container's outline shape.
        adIconContainer.clipToOutline = true


        val tvSecondary = adsLayout.findViewById<TextView>(R.id.secondary)
        // body
        val tvBody = adsLayout.findViewById<TextView>(R.id.body)
        // mediaView
        val mediaView = adsLayout.findViewById<ViewGroup>(R.id.myLayoutMediaViewContainer)

        tvBody.text = body
        adView.bodyView = tvBody
        //media-view
        mediaView?.removeAllViews() // remove all view in containers
        val mAdViewMedia = MediaView(parent.context)
        mediaView?.addView(
            mAdViewMedia,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The media content must be set on the MediaView and the view registered, or the SDK has
        // no media asset to render in it.
        mAdViewMedia.mediaContent = nativeAd.mediaContent
        adView.mediaView = mAdViewMedia

        // secondary
        tvSecondary.visibility = View.VISIBLE
        // The single secondary slot shows the first available of three values and registers only
        // the matching asset view. The order is: the store, taken only when adHasOnlyStore is
        // exactly true, then the advertiser, then the price. For example, an ad with both an
        // advertiser and a price shows the advertiser. If none applies, the text is cleared and
        // nothing is registered.
        if (AdsUtils.adHasOnlyStore(nativeAd) == true) {

            // update secondary-view
            adView.setStoreView(adsLayout.findViewById<View>(R.id.secondary))
            tvSecondary.findViewById<TextView>(R.id.secondary).text = store

        } else if (!TextUtils.isEmpty(advertiser)) {
            adView.advertiserView = tvSecondary
            tvSecondary.text = advertiser
        } else if (!TextUtils.isEmpty(price)) {
            adView.priceView = tvSecondary
            tvSecondary.text = price
        } else {
            tvSecondary.text = ""
        }

        // The theme is applied to the inflated layout, so the background color sits on it and not
        // on adView.
        updateTheme(adsLayout, adsThemeBuilder)
        // Binding comes last, after every asset view above is registered on adView.
        adView.setNativeAd(nativeAd)
        return adView
    }

    /**
     * Builds the small banner ad. It has no media view, and the ad's body text is never shown.
     * Instead, the body TextView serves as the store, advertiser or price slot.
     */
    @JvmStatic
    fun bindAdmobNativeBanner(
        parent: ViewGroup, nativeAd: NativeAd, adsThemeBuilder: AdsThemeBuilder
    ): NativeAdView {

        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        val headline = nativeAd.headline
        val callToAction = nativeAd.callToAction
        val starRating: Double? = nativeAd.starRating
        val icon: NativeAd.Image? = nativeAd.icon
        val price = nativeAd.price

        val adView = NativeAdView(parent.context)


        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val adsLayout = inflater.inflate(R.layout.native_layout_small, null)

        // main
        val primaryView = adsLayout.findViewById<TextView>(R.id.primary)

        val sponsoredLabel =
            adsLayout.findViewById<TextView>(R.id.native_ad_sponsored_label)
        sponsoredLabel.visibility = View.GONE

        // rating
        val ratingBar = adsLayout.findViewById<RatingBar>(R.id.ratingBar)
        //ads-icon
        val adIconContainer = adsLayout.findViewById<ViewGroup>(R.id.myLayoutIconContainer)
        // cta
        val cta = adsLayout.findViewById<TextView>(R.id.cta)
        // icon
        val iconImageView = adsLayout.findViewById<ImageView>(R.id.native_ad_icon_image)
        // Unlike the medium variant, the layout is added before the rating, icon and text are
        // filled; the order does not matter here because nothing is bound until setNativeAd.
        adView.apply {
            // MATCH_PARENT width and WRAP_CONTENT height, so the small layout keeps its natural
            // height.
            addView(adsLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            iconView = iconImageView
            callToActionView = cta
            headlineView = primaryView
            // The small layout carries no media asset, so no media view is registered.
            this.mediaView = null
        }
        primaryView.text = headline
        cta.text = callToAction
        if (starRating != null && starRating > 0) {
            ratingBar.visibility = View.VISIBLE
            ratingBar.rating = starRating.toFloat()
            adView.starRatingView = ratingBar
        } else {
            ratingBar.visibility = View.GONE
        }
        if (icon != null) {
            adIconContainer.visibility = View.VISIBLE
            iconImageView.setImageDrawable(icon.drawable)
        } else {
            adIconContainer.visibility = View.GONE
        }
        adIconContainer.clipToOutline = true

        // body
        val tvBody = adsLayout.findViewById<TextView>(R.id.body)
        tvBody.visibility = View.VISIBLE
        // Uses the same store, advertiser, price, empty precedence as the medium variant, but
        // writes into the body view and registers that view.
        if (AdsUtils.adHasOnlyStore(nativeAd) == true) {

            // update secondary-view
            adView.setStoreView(adsLayout.findViewById<View>(R.id.body))
            tvBody.findViewById<TextView>(R.id.body).text = store

        } else if (!TextUtils.isEmpty(advertiser)) {
            adView.advertiserView = tvBody
            tvBody.text = advertiser
        } else if (!TextUtils.isEmpty(price)) {
            adView.priceView = tvBody
            tvBody.text = price
        } else {
            tvBody.text = ""
        }

        updateTheme(adsLayout, adsThemeBuilder)
        adView.setNativeAd(nativeAd)
        return adView
    }

    /**
     * Fills a layout from a DudeModel rather than an SDK ad. It returns the inflated root itself,
     * with no NativeAdView and no asset registration. isBanner selects the small layout; otherwise
     * the medium layout is used.
     */
    @JvmStatic
    fun bindOther(
        context: Context, ad: Any, adsThemeBuilder: AdsThemeBuilder, isBanner: Boolean
    ): ViewGroup {
        val resId: Int = if (isBanner) R.layout.native_layout_small else R.layout.native_layout_medium_adaptive

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val adsLayout = inflater.inflate(resId, null) as ViewGroup


        // main
        val primaryView = adsLayout.findViewById<TextView>(R.id.primary)
        val sponsoredLabel =
            adsLayout.findViewById<TextView>(R.id.native_ad_sponsored_label)
        sponsoredLabel.visibility = View.GONE
        // rating
        val ratingBar = adsLayout.findViewById<RatingBar>(R.id.ratingBar)
        //ads-icon
        val adIconContainer = adsLayout.findViewById<ViewGroup>(R.id.myLayoutIconContainer)
        val iconImageView = adsLayout.findViewById<ImageView>(R.id.native_ad_icon_image)
        // cta

        val cta = adsLayout.findViewById<TextView>(R.id.cta)
        // ad choice
        val adChoiceContainer = adsLayout.findViewById<ViewGroup>(R.id.ad_choices_container)
        // The SDK is not involved here, so the ad choices container is hidden.
        adChoiceContainer.visibility = View.GONE

        // Throws ClassCastException if ad is not a DudeModel.
        val dudeModel = ad as DudeModel

        adIconContainer.clipToOutline = true

        // The icon loads only for a non-empty URL; otherwise the layout's own image stays. fit()
        // defers the load until the view is measured. The placeholder shows while loading and
        // again if the load fails.
        if (dudeModel.small_icon != null && dudeModel.small_icon!!.length > 0) {
            Picasso.get().load(dudeModel.small_icon).fit().placeholder(R.drawable.ic_placeholding)
                .error(R.drawable.ic_placeholding).into(iconImageView)
        }
        ratingBar.rating = dudeModel.rate
        // set random title

        primaryView.text = dudeModel.getRandomTitle()
        cta.text = dudeModel.action_button
        // Only the call-to-action button is given a click handler, which passes the model's url to
        // AdsUtils.gotoGp.
        cta.setOnClickListener {
            AdsUtils.gotoGp(context, dudeModel.url)
        }
        // sponsored label
        sponsoredLabel.visibility = View.GONE
        // In both layouts, the short description and the rating bar are mutually exclusive: when a
        // description is shown, the rating is hidden. The banner puts the description in the body
        // view, and the medium layout puts it in the secondary view.
        if (isBanner) {
            // secondary
            val tvSecondary = adsLayout.findViewById<TextView>(R.id.body)
            // smallDes
            if (!dudeModel.shortDes.isNullOrEmpty()) {
                tvSecondary.visibility = View.VISIBLE
                // The bounds passed are 0 and size - 1. For example, 3 descriptions give 0 and 2.
                tvSecondary.text =
                    dudeModel.shortDes!![RandomUtil.getRandom(0, dudeModel.shortDes!!.size - 1)]
                ratingBar.visibility = View.GONE
            } else {
                tvSecondary.visibility = View.GONE
                ratingBar.visibility = View.VISIBLE
            }
        } else {
            // secondary
            val tvSecondary = adsLayout.findViewById<TextView>(R.id.secondary)
            // body
            val tvBody = adsLayout.findViewById<TextView>(R.id.body)
            // main-image
            val mainImageView = adsLayout.findViewById<ImageView>(R.id.native_ad_main_image)

            // Unlike the icon, the banner image is loaded without fit(), and nothing is loaded
            // when feature_banner is null or empty.
            if (!dudeModel.feature_banner.isNullOrEmpty()) {
                Picasso.get().load(dudeModel.feature_banner!!).placeholder(R.drawable.ic_placeholding)
                    .error(R.drawable.ic_placeholding).into(mainImageView)
            }

            // Only the medium layout shows the random long description in the body view.
            tvBody.text = dudeModel.getRandomDes()
            // smallDes
            if (!dudeModel.shortDes.isNullOrEmpty()) {
                tvSecondary.visibility = View.VISIBLE
                tvSecondary.text =
                    dudeModel.shortDes!![RandomUtil.getRandom(0, dudeModel.shortDes!!.size - 1)]
                ratingBar.visibility = View.GONE
            } else {
                tvSecondary.visibility = View.GONE
                ratingBar.visibility = View.VISIBLE
            }
        }
        updateTheme(adsLayout, adsThemeBuilder)
        return adsLayout
    }

    /**
     * Each value is a color resource id, resolved with ContextCompat.getColor against the layout's
     * context. The secondary and body views are null-safe, so a layout without them is skipped.
     * The primary, sponsored label and cta views are dereferenced directly, so every layout passed
     * here must contain them.
     */
    private fun updateTheme(adsLayout: View, adsThemeBuilder: AdsThemeBuilder) {
        // main
        val primaryView = adsLayout.findViewById<TextView>(R.id.primary)
        val sponsoredLabel =
            adsLayout.findViewById<TextView>(R.id.native_ad_sponsored_label)
        // secondary
        val tvSecondary = adsLayout.findViewById<TextView>(R.id.secondary)
        // body
        val tvBody = adsLayout.findViewById<TextView>(R.id.body)
        // cta
        val cta = adsLayout.findViewById<TextView>(R.id.cta)
        //  root
        adsLayout.setBackgroundColor(
            ContextCompat.getColor(
                adsLayout.context, adsThemeBuilder.backgroundColor
            )
        )
        // primary
        primaryView.setTextColor(
            ContextCompat.getColor(
                adsLayout.context, adsThemeBuilder.primaryTextColor
            )
        )
        // sponsored label
        sponsoredLabel.setTextColor(
            ContextCompat.getColor(
                adsLayout.context, adsThemeBuilder.sponsoredTextColor
            )
        )
        // secondary
        tvSecondary?.setTextColor(
            ContextCompat.getColor(
                adsLayout.context, adsThemeBuilder.secondaryTextColor
            )
        )
        // body
        tvBody?.setTextColor(
            ContextCompat.getColor(
                adsLayout.context, adsThemeBuilder.bodyTextColor
            )
        )
        cta.setTextColor(
            ContextCompat.getColor(
                adsLayout.context, adsThemeBuilder.ctaTextColor
            )
        )
    }

    /**
     * Public counterpart of updateTheme for a layout with title_text_view and advertiser_textView.
     * The title gets primaryTextColor and the advertiser view gets sponsoredTextColor. Both views
     * are optional, and only the background is always set.
     */
    fun updateMaxTheme(adsLayout: View, adsThemeBuilder: AdsThemeBuilder) {
        val tvTitle = adsLayout.findViewById<TextView>(R.id.title_text_view)
        val tvDescription = adsLayout.findViewById<TextView>(R.id.advertiser_textView)

        adsLayout.setBackgroundColor(
            ContextCompat.getColor(
                adsLayout.context, adsThemeBuilder.backgroundColor
            )
        )
        tvTitle?.setTextColor(
            ContextCompat.getColor(
                adsLayout.context, adsThemeBuilder.primaryTextColor
            )
        )
        tvDescription?.setTextColor(
            ContextCompat.getColor(
                adsLayout.context, adsThemeBuilder.sponsoredTextColor
            )
        )
    }
}
