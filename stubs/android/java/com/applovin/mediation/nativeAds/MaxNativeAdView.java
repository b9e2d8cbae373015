// Stand-in for AppLovin MAX's MaxNativeAdView: a plain, empty FrameLayout (no ad service here, so
// nothing is ever rendered into it).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
    }
}
