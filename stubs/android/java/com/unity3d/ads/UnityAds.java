// Stand-in for Unity Ads' UnityAds: no ad service here; initialisation completes (listener on the
// main looper), every load fails (onUnityAdsFailedToLoad on the main looper) and show does nothing.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    private static volatile boolean initialized;

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  final IUnityAdsInitializationListener initializationListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (initializationListener != null) initializationListener.onInitializationComplete();
            }
        });
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL,
                        "No ad service is available on this machine.");
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener showListener) {
    }

    /** Reason passed to onUnityAdsFailedToLoad; here always NO_FILL. */
    public enum UnityAdsLoadError {
        NO_FILL
    }

    /** Type of onUnityAdsShowFailure's error; never reported here, as show does nothing. */
    public enum UnityAdsShowError {
    }

    /** Type of onUnityAdsShowComplete's state; never reported here, as show does nothing. */
    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    /** Type of onInitializationFailed's error; never reported here, as initialisation completes. */
    public enum UnityAdsInitializationError {
    }
}
