// Stand-in for AppLovin MAX's MaxAd: no ad service here, so no ad is ever delivered.
package com.applovin.mediation;

public interface MaxAd {
}
