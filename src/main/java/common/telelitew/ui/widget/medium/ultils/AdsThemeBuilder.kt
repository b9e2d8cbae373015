/*
 * Holds the color resource ids that AdsBinding applies to ad layouts. It starts with the light
 * set. withAdsTheme replaces all six colors at once, and the other with methods override one color
 * each, all returning the same builder for chaining. Because withAdsTheme rewrites every color,
 * calling it after a single-color override discards that override.
 */
package common.telelitew.ui.widget.medium.ultils

import common.telelitew.ui.widget.medium.adnetwork.base.AdsTheme
import common.telelitew.view.R

/**
 * Every color field holds a color resource id, not an ARGB value, because AdsBinding resolves each
 * one with ContextCompat.getColor.
 */
class AdsThemeBuilder {
    var adsTheme: AdsTheme? = AdsTheme.Light
    var backgroundColor = R.color.native_bg_color_light
    var primaryTextColor = R.color.native_text_title_light
    var secondaryTextColor = R.color.native_text_title_2_light
    var bodyTextColor = R.color.native_text_body_light
    var sponsoredTextColor = R.color.native_text_sponsored_light
    var ctaTextColor = R.color.native_cta_text_color_light
    fun withAdsTheme(adsTheme: AdsTheme?): AdsThemeBuilder {
        this.adsTheme = adsTheme
        // Both null and Light select the light set, and any other AdsTheme value selects the dark
        // set. adsTheme itself stores the argument as given, null included.
        if (adsTheme != null && adsTheme != AdsTheme.Light) {
            backgroundColor = R.color.native_bg_color_dark
            primaryTextColor = R.color.native_text_title_dark
            secondaryTextColor = R.color.native_text_title_2_dark
            bodyTextColor = R.color.native_text_body_dark
            sponsoredTextColor = R.color.native_text_sponsored_dark
            ctaTextColor = R.color.native_cta_text_color_dark
        } else {
            backgroundColor = R.color.native_bg_color_light
            primaryTextColor = R.color.native_text_title_light
            secondaryTextColor = R.color.native_text_title_2_light
            bodyTextColor = R.color.native_text_body_light
            sponsoredTextColor = R.color.native_text_sponsored_light
            ctaTextColor = R.color.native_cta_text_color_light
        }
        return this
    }

    /**
     * Changes only the background; the other five colors keep their current values.
     */
    fun withBg(backgroundColor: Int): AdsThemeBuilder {
        this.backgroundColor = backgroundColor
        return this
    }

    fun withPrimaryTextColor(primaryTextColor: Int): AdsThemeBuilder {
        this.primaryTextColor = primaryTextColor
        return this
    }

    fun withSecondaryTextColor(secondaryTextColor: Int): AdsThemeBuilder {
        this.secondaryTextColor = secondaryTextColor
        return this
    }

    fun withBodyTextColor(bodyTextColor: Int): AdsThemeBuilder {
        this.bodyTextColor = bodyTextColor
        return this
    }

    fun withSponsorTextColor(sponsoredTextColor: Int): AdsThemeBuilder {
        this.sponsoredTextColor = sponsoredTextColor
        return this
    }

    fun withCtaTextColor(ctaTextColor: Int): AdsThemeBuilder {
        this.ctaTextColor = ctaTextColor
        return this
    }
}
