/*
 * Manages full-screen interstitial ads from AdMob, Unity Ads, a MAX interstitial held by the
 * current BaseActivity, and the app's own ads, through one shared instance. loadAds reads the
 * config stored in DataCenterSharef and, when appAmong.enable is 1, starts AdMob and Unity loads.
 * The load callbacks keep the ready ad or placement in fields and clear the loading flags. showAds
 * first checks the minimum gap since the last ad, then showAdsWithoutDelay shows the first ready
 * network in the priority list from RandomUtil and records the time. Results go back through
 * adsCloseListener.closed, and many paths call loadAds again so the next ad is preloaded.
 */
package common.telelitew.util.smartads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

import common.telelitew.data.model.AdType
import common.telelitew.data.network.model.sub.AppInfo
import common.telelitew.data.network.model.sub.among.AppAmong
import common.telelitew.data.network.utils.NetworkUtility
import common.telelitew.helper.SmartApplication
import common.telelitew.helper.callback.AdsCloseListener
import common.telelitew.ui.screen.BaseActivity
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.RandomUtil
import common.telelitew.util.SmartAdsUtils

import java.util.Date

class SubaruAds private constructor(private val smartApplication: SmartApplication) {

    companion object {
        /**
         * Five minutes in milliseconds (300,000): the wait after the last recorded AdMob failure
         * before the retry count resets.
         */
        const val DELTA_RETRY_TIME = 5 * 60 * 1000
        /**
         * After this many AdMob load failures in a row, loading pauses until DELTA_RETRY_TIME has
         * passed.
         */
        const val MAX_RETRY_COUNT = 3
        /**
         * Twenty-five minutes in milliseconds (1,500,000): a cached AdMob ad older than this is
         * loaded again.
         */
        const val RELOAD_TIME = 25 * 60 * 1000

        private var instance: SubaruAds? = null

        /**
         * The first caller's application is the one kept, and later arguments are ignored.
         */
        fun getInstance(smartApplication: SmartApplication): SubaruAds {
            if (instance == null) {
                instance = SubaruAds(smartApplication)
            }
            return instance!!
        }
    }

    /**
     * Set when a Unity load succeeds and cleared when a load fails or a show starts, so a non-null
     * value means a Unity ad is ready to show.
     */
    private var fullPlacementId: String? = null
    private var admobInterstitial: InterstitialAd? = null
    private var isAdmobLoading = false
    private var isUnityLoading = false
    /**
     * Counts AdMob load failures in a row and goes back to 0 on any successful load.
     */
    private var retryCountAdmob = 0
    /**
     * Holds the listener from the latest show call, so every network callback reports to the one
     * set most recently.
     */
    private var adsCloseListener: AdsCloseListener? = null
    private var appAmong: AppAmong? = null
    private var appInfo: AppInfo? = null

    private var dataCenterSharef: DataCenterSharef? = DataCenterSharef.getInstance(smartApplication)

    private val unityAdsShowListener = object : IUnityAdsShowListener {
        override fun onUnityAdsShowStart(placementId: String?) {
            // Clearing the placement lets loadUnity fetch a new ad, since it only loads while this
            // is null.
            fullPlacementId = null
        }

        override fun onUnityAdsShowFailure(
            placementId: String?,
            error: UnityAds.UnityAdsShowError?,
            message: String?
        ) {
            // A failed show preloads again and reports false, so the caller continues as if no ad
            // was shown.
            loadAds()
            smartApplication.isShowingAds = false
            adsCloseListener?.closed(false)
        }

        override fun onUnityAdsShowComplete(
            placementId: String?,
            state: UnityAds.UnityAdsShowCompletionState?
        ) {
            smartApplication.isShowingAds = false
            loadAds()
            adsCloseListener?.closed(true)
        }

        override fun onUnityAdsShowClick(placementId: String?) {
        }
    }

    private val onUnityLoadListener = object : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String?) {
            isUnityLoading = false
            // Storing the returned id marks Unity as ready for getCurType and showUnityAds.
            fullPlacementId = placementId
        }

        override fun onUnityAdsFailedToLoad(
            placementId: String?,
            error: UnityAds.UnityAdsLoadError?,
            message: String?
        ) {
            fullPlacementId = null
            isUnityLoading = false
        }

    }

    private var admobFullScreenCallBack: FullScreenContentCallback =
        object : FullScreenContentCallback() {
            // Dismissal and a failed show both go through reloadAdmob, which drops the used ad,
            // reports to the listener and preloads the next one.
            override fun onAdDismissedFullScreenContent() {
                smartApplication.isShowingAds = false
                reloadAdmob()
                super.onAdDismissedFullScreenContent()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                smartApplication.isShowingAds = false
                reloadAdmob()
            }
        }

    private val admobListener = object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            super.onAdLoaded(interstitialAd)
            isAdmobLoading = false
            admobInterstitial = interstitialAd
            // Attaching the callback here makes sure every shown AdMob ad ends in reloadAdmob.
            admobInterstitial!!.fullScreenContentCallback = admobFullScreenCallBack
            retryCountAdmob = 0
            // The stored load time is what loadAdmob compares against RELOAD_TIME.
            dataCenterSharef!!.setLastAdsLoaded(AdType.TYPE_GG, Date().time)
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            isAdmobLoading = false
            admobInterstitial = null
            // Only the failure that reaches MAX_RETRY_COUNT stores a time, and startLoadAdmob
            // measures DELTA_RETRY_TIME from that time.
            retryCountAdmob++
            if (retryCountAdmob >= MAX_RETRY_COUNT) {
                dataCenterSharef!!.setLastFailedTime(AdType.TYPE_GG, Date().time)
            }
        }
    }


    private fun reloadAdmob() {
        admobInterstitial = null
        // Because this is called after both dismissal and a failed show, the listener gets true in
        // either case.
        adsCloseListener?.closed(true)
        loadAds()
    }

    fun loadAds() {
        appAmong = dataCenterSharef!!.appAmong
        appInfo = dataCenterSharef!!.appInfo
        // Only an enable value of exactly 1 starts loading, and any other value or a missing
        // config loads nothing.
        if (appAmong?.enable == 1) {
            loadAdmob()
            loadUnity()
        }

    }

    private fun loadAdmob() {
        val gg = dataCenterSharef!!.gg
        val placementId = gg?.full
        if (placementId.isNullOrEmpty()) return
        // AdMob loads only when appAmong.gg is positive and appInfo.live is exactly 1.
        if ((appAmong?.gg ?: 0) <= 0 || appInfo?.live != 1) return

        if (gg?.enable != 1) return
        // Example: an ad loaded 10 minutes ago (600,000 ≤ 1,500,000) is kept, while one loaded 30
        // minutes ago is fetched again. The old ad stays in place until onAdLoaded replaces it.
        if (admobInterstitial != null) {
            val lastLoadTime = dataCenterSharef!!.getLastAdsLoaded(AdType.TYPE_GG)
            val timeCheck = Date().time - lastLoadTime
            if (timeCheck <= RELOAD_TIME) {
                return
            }
            startLoadAdmob(placementId)
        } else startLoadAdmob(placementId)
    }

    private fun startLoadAdmob(placementId: String) {
        if (isAdmobLoading) return
        // Example: three failures with the last at time T. At T+4 min the difference is 240,000 <
        // 300,000, so the count stays and the next check returns. At T+6 min the count resets to 0
        // and loading goes ahead.
        if (retryCountAdmob >= MAX_RETRY_COUNT) {
            val lastFailTime = dataCenterSharef!!.getLastFailedTime(AdType.TYPE_GG)
            val deltaTime = Date().time - lastFailTime
            if (deltaTime >= DELTA_RETRY_TIME)
                retryCountAdmob = 0
        }
        if (retryCountAdmob >= MAX_RETRY_COUNT) return
        // The flag is set before the asynchronous load, so calls made while it is in flight return
        // at once.
        isAdmobLoading = true
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            smartApplication.applicationContext,
            placementId, adRequest, admobListener
        )
    }

    private fun showUnityAds() {
        smartApplication.isShowingAds = true
        val date = Date()
        val activity = smartApplication.curActivity
        // Writing the show time here feeds the gap check in showAds. curActivity must be non-null,
        // which the TYPE_UNITY branch checks before calling.
        DataCenterSharef.getInstance(activity!!)!!.LastAdsInAppTime = date.time
        UnityAds.show(smartApplication.curActivity, fullPlacementId, unityAdsShowListener)
    }

    private fun loadUnity() {
        // When the SDK isn't ready, this only asks the application to initialize it, and a later
        // loadAds call does the load.
        if (!UnityAds.isInitialized()) {
            smartApplication.initUnity()
            return
        }
        val unityAds = dataCenterSharef!!.unityAds
        val appAmong = dataCenterSharef!!.appAmong
        // A load starts only when none is in flight and none is cached. unityAds and appAmong must
        // be stored, or the !! operators throw.
        if (!isUnityLoading && fullPlacementId == null &&
            unityAds!!.enable != 0 && UnityAds.isInitialized() &&
            appAmong!!.unity > 0
        ) {
            // The placement name is fixed, and the id that is actually ready comes back through
            // onUnityAdsAdLoaded.
            UnityAds.load("Interstitial_Android", onUnityLoadListener)
        }
    }

    /**
     * Check time + try open ads
     */
    fun showAds(adsCloseListener: AdsCloseListener?) {
        val inDura = dataCenterSharef!!.inDura
        this.adsCloseListener = adsCloseListener
        val lastTimeAdsInApp = dataCenterSharef!!.LastAdsInAppTime
        val currentTime = Date()
        //Convert to seconds
        val validDura = inDura?.duration ?: 0
        // A missing or non-positive duration means no gated ad is ever shown, and only notShowAds
        // runs.
        if (validDura <= 0) {
            notShowAds()
            return
        }
        // Example: last ad at 100,000 ms and now at 160,000 ms gives 60 s. A duration of 90 skips
        // the ad, and a duration of 30 shows one.
        val timeAds = ((currentTime.time - lastTimeAdsInApp) / 1000).toInt()
        if (timeAds < validDura) {
            notShowAds()
            return
        }
        showAdsWithoutDelay(adsCloseListener)

    }

    private fun notShowAds() {
        // Reports that no ad was shown and uses the moment to preload.
        adsCloseListener?.closed(false)
        loadAds()
    }

    private fun isOwnerLoaded(): Boolean {
        // Own ads count as ready when getToops returns a non-empty list and the device is online.
        return SmartAdsUtils.getToops(smartApplication).isNotEmpty()
                && NetworkUtility.getInstance(smartApplication)!!.isConnectingToInternet()
    }

    private fun isAdmobLoaded(): Boolean {
        return admobInterstitial != null
    }

    private fun getCurType(): AdType {
        // The priority list is walked in order, and the first network with an ad ready wins.
        val listPriority = RandomUtil.getListPriority(smartApplication) ?: return AdType.TYPE_EMPTY
        if (listPriority.isEmpty()) return AdType.TYPE_EMPTY

        val size = listPriority.size
        (0 until size).forEach {
            val adType = listPriority[it]
            when (adType) {
                AdType.TYPE_GG -> if (isAdmobLoaded()) return AdType.TYPE_GG
                AdType.TYPE_MAX -> {
                    val currentActivity = smartApplication.curActivity
                    // When the current activity is a BaseActivity, the MAX entry decides the
                    // result here, and lower-priority entries are never checked. For any other
                    // activity the loop moves on.
                    if (currentActivity is BaseActivity) {
                        val maxDude = currentActivity.maxDude
                        if (maxDude?.getInterstitial() != null) return AdType.TYPE_MAX
                        return AdType.TYPE_EMPTY
                    }
                }
                AdType.TYPE_UNITY -> if (fullPlacementId != null) return AdType.TYPE_UNITY
                AdType.TYPE_OWNER -> if (isOwnerLoaded()) return AdType.TYPE_OWNER
                else -> {}
            }
        }
        return AdType.TYPE_EMPTY
    }

    /**
     * Show ads without checking the interval since the last one
     */
    fun showAdsWithoutDelay(adsCloseListener: AdsCloseListener?) {
        val date = Date()
        val appAmong = dataCenterSharef!!.appAmong
        this.adsCloseListener = adsCloseListener
        val curAdType = getCurType()
        // A global enable other than 1 also skips the show, even when an ad is ready.
        if (curAdType == AdType.TYPE_EMPTY
            || appAmong?.enable != 1
        ) {
            notShowAds()
            return
        }
        // The per-type counter goes up before the show is tried, so attempts that fall back to
        // notShowAds are counted too.
        val countIn = dataCenterSharef!!.getCountIn(curAdType)
        dataCenterSharef!!.setCountIn(curAdType, countIn + 1)
        when (curAdType) {
            AdType.TYPE_GG -> {
                val admob = admobInterstitial
                val activity = smartApplication.curActivity
                if (admob != null && activity != null) {
                    // The end of the show comes back through admobFullScreenCallBack, not here.
                    admob.show(activity)
                    smartApplication.isShowingAds = true
                    dataCenterSharef!!.LastAdsInAppTime = date.time
                } else notShowAds()
            }
            AdType.TYPE_MAX -> {
                val currentActivity = smartApplication.curActivity
                if (currentActivity is BaseActivity) {
                    val maxDude = currentActivity.maxDude
                    val mInterstitialAd = if (maxDude != null) maxDude.getInterstitial() else null
                    // getCurType only checks that the interstitial exists, while this also needs
                    // it to be ready.
                    if (mInterstitialAd != null && mInterstitialAd.isReady && smartApplication.curActivity != null
                    ) {
                        currentActivity.showDudeMax(object : BaseActivity.MaxInterstitialClose {
                            override fun onAdsClose() {
                                smartApplication.isShowingAds = false
                                adsCloseListener?.closed(true)
                            }
                        })
                        dataCenterSharef!!.LastAdsInAppTime = date.time
                    } else notShowAds()
                } else notShowAds()
            }
            AdType.TYPE_OWNER -> {
                // The listener is passed straight to the application's own-ad display, which
                // reports the close itself.
                smartApplication.showTop(adsCloseListener)
                dataCenterSharef!!.LastAdsInAppTime = date.time
                loadAds()
            }

            AdType.TYPE_UNITY -> {
                // The activity check here covers the !! in showUnityAds.
                if (fullPlacementId != null && smartApplication.curActivity != null)
                    showUnityAds()
                else notShowAds()
            }

            else -> notShowAds()
        }

    }

    fun destroy() {

    }
}
