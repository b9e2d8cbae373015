// Stand-in for Google Mobile Ads' LoadAdError: the error every load reports here, because there is
// no ad service on this machine.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
