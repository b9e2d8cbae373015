// Stand-in for AppLovin's AppLovinSdkConfiguration: passed to the initialisation listener; the app
// reads nothing from it.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
