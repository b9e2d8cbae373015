// Stand-in for Unity Ads' AdUnitSoftwareActivity: an empty activity; the app only uses its class name.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitSoftwareActivity extends Activity {
}
