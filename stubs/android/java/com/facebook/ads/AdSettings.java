// Stand-in for Audience Network's AdSettings: no ad service here, so the settings are accepted and
// ignored.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }

    public static void setDataProcessingOptions(String[] dataProcessingOptions, int country, int state) {
    }
}
