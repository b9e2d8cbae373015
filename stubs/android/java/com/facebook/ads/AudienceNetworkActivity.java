// Stand-in for Audience Network's AudienceNetworkActivity: an empty activity; the app only uses its
// class name.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
