// Stand-in for AppLovin MAX's MaxError: the error every load reports here (no ad service on this
// machine).
package com.applovin.mediation;

public interface MaxError {
}
