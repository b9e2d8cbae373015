// Stand-in for Google Mobile Ads' AdActivity: an empty activity; the app only uses its class name.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
