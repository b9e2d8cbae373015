// Stand-in for AppLovin MAX's MaxNativeAdLoader: no ad service here, so every load fails
// (onNativeAdLoadFailed on the main looper); render and destroy do nothing.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxNativeAdListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onNativeAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public String toString() {
                        return "MaxError{No ad service is available on this machine.}";
                    }
                });
            }
        });
    }

    /**
     * Always false in this stub; MAX's render reports whether it filled the view with the loaded
     * ad.
     */
    public boolean render(MaxNativeAdView nativeAdView, MaxAd ad) {
        return false;
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
    }
}
