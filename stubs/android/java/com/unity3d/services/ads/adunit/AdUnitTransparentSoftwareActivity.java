// Stand-in for Unity Ads' AdUnitTransparentSoftwareActivity: an empty activity; the app only uses its class name.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitTransparentSoftwareActivity extends Activity {
}
