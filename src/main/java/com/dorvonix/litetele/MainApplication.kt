/*
 * Application class that stores itself in a static instance field and, at startup, registers test
 * device IDs with the Facebook Audience Network and Google Mobile Ads SDKs so that those devices
 * receive test ads. instance is set both in the initializer and in onCreate.
 */
package com.dorvonix.litetele

import com.facebook.ads.AdSettings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import common.telelitew.helper.SmartApplication

class MainApplication : SmartApplication() {
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AdSettings.addTestDevice("1f49930d-47ab-4204-bb76-51775aaba65a")
        AdSettings.addTestDevice("9926ee79-c127-428b-aece-43d2a66b51de")

        val testDeviceIds = listOf("E1C0124E3BA9DE8C2B15ACD23D1BCD5A", "391F88EC2DF1B9120CBA32566AA148AA")
        val testDeviceId: String = "3A0F123A7802BF56DDAF0DFF37EE2435"
        val configuration: RequestConfiguration =
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds + testDeviceId).build()
        MobileAds.setRequestConfiguration(configuration)
    }

    companion object {
        @JvmStatic
        lateinit var instance: MainApplication
    }

}
