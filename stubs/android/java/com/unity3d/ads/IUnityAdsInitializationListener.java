// Stand-in for Unity Ads' IUnityAdsInitializationListener: here initialisation always completes.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
