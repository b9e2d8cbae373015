// Stand-in for Google Mobile Ads' RewardItem: the reward passed to OnUserEarnedRewardListener
// (never earned here, as no ad service is available).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
