// Stand-in for AppLovin MAX's MaxReward: never granted here, as no ad service is available.
package com.applovin.mediation;

public interface MaxReward {
}
