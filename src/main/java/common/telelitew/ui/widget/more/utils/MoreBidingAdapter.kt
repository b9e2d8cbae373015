/*
 * A data-binding adapter lets layouts set a LoadingWidget's theme through the MoreAdsTheme
 * attribute: true selects AdsTheme.Dark and false selects AdsTheme.Light.
 */
package common.telelitew.ui.widget.more.utils

import androidx.databinding.BindingAdapter

import common.telelitew.ui.widget.LoadingWidget
import common.telelitew.ui.widget.medium.adnetwork.base.AdsTheme

@BindingAdapter("MoreAdsTheme")
fun setMoreAdsTheme(loadingWidget: LoadingWidget, isDark:Boolean){
    if (isDark){
        loadingWidget.updateTheme(AdsTheme.Dark)
    }else{
        loadingWidget.updateTheme(AdsTheme.Light)
    }

}
