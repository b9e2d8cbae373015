// Stand-in for Audience Network's AudienceNetworkAds: no ad service here, so initialize does
// nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
