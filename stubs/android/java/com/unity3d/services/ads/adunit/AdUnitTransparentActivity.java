// Stand-in for Unity Ads' AdUnitTransparentActivity: an empty activity; the app only uses its class name.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitTransparentActivity extends Activity {
}
