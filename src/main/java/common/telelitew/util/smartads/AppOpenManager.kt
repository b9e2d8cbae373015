/*
 * Loads and shows an app-open full-screen ad when the app process comes to the foreground. The
 * manager registers itself on the process lifecycle, and onStart checks a minimum gap since the
 * last show and an activity ignore list before calling showAdIfAvailable. A loaded ad counts as
 * available for four hours. When none is available, and after an ad is dismissed or fails to show,
 * any pending OpenAdsClose listener is told, a new ad is fetched and the listener is cleared.
 */
package common.telelitew.util.smartads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import common.telelitew.helper.SmartApplication
import common.telelitew.util.DataCenterSharef
import java.util.Date

class AppOpenManager(private val myApplication: SmartApplication) : LifecycleObserver {

    /**
     * Passed to showAdIfAvailable so the caller learns when to go on, whether or not an ad
     * actually appeared.
     */
    interface OpenAdsClose {
        fun onClosed()
    }

    var openAdsClose: OpenAdsClose? = null
    var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Milliseconds since the epoch at which the current ad loaded; zero before any load.
     */
    private var loadTime: Long = 0
    var isShowingAd = false
    private var dataCenterSharef: DataCenterSharef? = null

    init {
        dataCenterSharef = DataCenterSharef.getInstance(myApplication)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun fetchAd() {
        val gg = dataCenterSharef!!.gg
        // Loading is skipped while a fresh ad is held or no gg settings are stored; no failure
        // callback is overridden, so a failed load leaves appOpenAd as it was.
        if (!isAdAvailable && gg != null) {
            if (!gg.app_open.isNullOrEmpty()) {
                loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

                    override fun onAdLoaded(ad: AppOpenAd) {
                        super.onAdLoaded(ad)
                        appOpenAd = ad
                        loadTime = Date().time
                    }
                }
                AppOpenAd.load(
                    myApplication, gg.app_open!!, adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!
                )
            }
        }
    }

    /**
     * Utility method to check if the ad was loaded less than [numHours] hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000L
        // With numHours 4 the limit is 14,400,000 ms; a loadTime of 0 gives a huge difference, so
        // it never counts as fresh.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    fun showAdIfAvailable(openAdsClose: OpenAdsClose) {
        this.openAdsClose = openAdsClose
        showAdIfAvailable()
    }

    private fun showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable && myApplication.curActivity != null) {
            val fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    appOpenAd = null
                    isShowingAd = false
                    // The listener is told before the next fetch starts, then cleared so it fires
                    // only once per request.
                    if (openAdsClose != null) openAdsClose?.onClosed()
                    fetchAd()
                    openAdsClose = null
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    isShowingAd = true
                }

                // An ad that cannot show (expired, or its activity went away) ends as a close, and
                // a fresh one is fetched.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    onAdDismissedFullScreenContent()
                }
            }
            // The time is recorded before show, so the gap checked in onStart counts from this
            // attempt even if showing fails.
            dataCenterSharef!!.lastAdsOpenAppTime = Date().time
            appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
            appOpenAd!!.show(myApplication.curActivity!!)
        } else {
            if (openAdsClose != null) openAdsClose?.onClosed()
            fetchAd()
            openAdsClose = null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val inDura = dataCenterSharef!!.inDura
        val lastAdsOpenAppTime = dataCenterSharef!!.lastAdsOpenAppTime
        val date = Date().time
        val appOpen = inDura?.appOpen ?: 0
        // Elapsed seconds are compared with appOpen seconds: with appOpen 30, an ad shown 20 s
        // earlier blocks this start; a missing inDura gives 0, which never blocks.
        if (((date - lastAdsOpenAppTime) / 1000).toInt() < appOpen) {
            return
        }
        // With an empty ignore list no activity check is made here; a null current activity is
        // then treated by showAdIfAvailable as no ad available.
        if (!myApplication.listActivityIgnoreAppOpenAds.isEmpty()) {
            if (myApplication.curActivity == null)
                return
            // Skipped for ignored activity classes, and while the application flags another ad as
            // showing.
            if (myApplication.listActivityIgnoreAppOpenAds.contains(
                    myApplication.curActivity!!.getComponentName().className
                ) || myApplication.isShowingAds
            )
                return
        }
        showAdIfAvailable()
    }

    /**
     * Creates and returns ad request.
     */
    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    private val isAdAvailable: Boolean
        get() = appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)

}
