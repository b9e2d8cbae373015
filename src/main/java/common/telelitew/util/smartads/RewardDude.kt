/*
 * Picks and shows rewarded video ads from three networks: Google Mobile Ads, Unity Ads and
 * AppLovin MAX, all behind one shared instance. loadRewardedVideoAd reads each network's weight
 * from rewardAmong in dataCenterSharef, then either starts a load or reports an ad that is already
 * loaded. The load callbacks record the ready ad in mRewardedVideoAd, rewardPlacementId or the MAX
 * ready state, and notify rewardedListener. showRewarded asks type for a network, shows it through
 * showByType and adds one to that network's stored count; the show callbacks report the outcome
 * and start the next load. init(activity) must run first, because it is the only place
 * maxRewardedAd is created.
 */
package common.telelitew.util.smartads

import android.app.Activity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

import common.telelitew.data.model.AdType
import common.telelitew.data.model.AdsModel
import common.telelitew.data.network.model.sub.among.RewardAmong
import common.telelitew.helper.SmartApplication
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.RandomUtil

/**
 * The constructor is private, so instances come only from getInstance; the application object is
 * used for Google loads, the current activity and Unity initialisation.
 */
class RewardDude private constructor(private val mSmartApplication: SmartApplication) {

  /**
   * Limits consecutive Google load requests; loadRewardedVideoAd checks it against ggAttempts.
   */
  private val MAX_ATTEMPTS = 5

  /**
   * Holds the network last picked by type, from isAdsLoaded or showRewarded; it starts as
   * TYPE_EMPTY.
   */
  private var adType: AdType? = null
  private val dataCenterSharef: DataCenterSharef

  /**
   * Non-null means a Google ad is loaded and not yet shown; it is cleared when shown, when the
   * reward is earned, or when a load fails.
   */
  private var mRewardedVideoAd: RewardedAd? = null
  /**
   * While true, no second Google request is made; both load callbacks clear it.
   */
  private var isGgLoading = false
  private var ggAttempts = 0

  private var mopubRewarded = false

  private var maxRewardedComplete = false
  private var maxRewardedAd: MaxRewardedAd? = null

  private var isUnityLoading = false //Unity ads
  /**
   * Non-null means a Unity ad is loaded; it is cleared when a show starts or a load fails.
   */
  private var rewardPlacementId: String? = null

  /**
   * Cached copy of the network weights, refreshed at each loadRewardedVideoAd; load callbacks and
   * type read this copy, so a null value counts as weight 0.
   */
  private var rewardAmong: RewardAmong? = null

  var rewardedListener: RewardedListener? = null

  /**
   * didLoadedRewarded can fire many times for the same network, since loadRewardedVideoAd
   * re-reports ads that are already loaded.
   */
  interface RewardedListener {
    fun hasReward(adType: AdType, amount: Int, currency: String)
    fun hasStarted()
    fun didLoadedRewarded(adType: AdType)
    fun hasClosed()
    fun hasFailed()
    fun failLoadedRewarded()
    fun hasOpened()
  }

  init {
    adType = AdType.TYPE_EMPTY
    // The !! throws NullPointerException if getInstance returns null, so construction fails
    // without stored settings.
    dataCenterSharef = DataCenterSharef.getInstance(mSmartApplication)!!
  }

  /**
   * initMax runs before refreshRewarded, so the MAX branch of loadRewardedVideoAd finds an ad
   * object on which to call loadAd.
   */
  fun init(activity: Activity) {
    ggAttempts = 0
    initMax(activity)
    refreshRewarded()
  }

  /**
   * Creates the MAX ad only when maxBid has a non-empty reward unit; otherwise maxRewardedAd stays
   * null and type gives MAX a weight of 0.
   */
  private fun initMax(activity: Activity) {
    val maxBid = dataCenterSharef.maxBid
    if (maxBid != null) {
      if (maxBid.reward != null && maxBid.reward!!.length > 0) {
        maxRewardedAd = MaxRewardedAd.getInstance(maxBid.reward!!, activity)
        maxRewardedAd!!.setListener(object : MaxRewardedAdListener {
          override fun onAdLoaded(maxAd: MaxAd?) {
            maxRewardedComplete = false
            // This loaded notice depends on the MAX weight.
            if ((rewardAmong?.maxBid ?: 0) > 0) {
              if (rewardedListener != null) {
                rewardedListener!!.didLoadedRewarded(AdType.TYPE_MAX)
              }
            }
          }

          override fun onAdDisplayed(maxAd: MaxAd?) {}
          override fun onAdHidden(maxAd: MaxAd?) {
            if (rewardedListener != null) {
              // maxRewardedComplete is set only by onUserRewarded and cleared on load, start and
              // failure. Closing without it reports hasFailed, and a MAX reward always pays
              // DEFAULT_AMOUNT of DEFAULT_TYPE.
              if (maxRewardedComplete) {
                rewardedListener!!.hasReward(AdType.TYPE_MAX, DEFAULT_AMOUNT, DEFAULT_TYPE)
              } else {
                rewardedListener!!.hasFailed()
              }
              // Starts loading the next ad on every close, whether or not it paid.
              loadRewardedVideoAd()
            }
          }

          override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
            maxRewardedComplete = false
            if (rewardedListener != null) rewardedListener!!.failLoadedRewarded()
          }

          override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
            maxRewardedComplete = false
            if (rewardedListener != null) rewardedListener!!.hasFailed()
          }

          override fun onAdClicked(maxAd: MaxAd?) {}
          override fun onRewardedVideoStarted(maxAd: MaxAd?) {
            maxRewardedComplete = false
            if (rewardedListener != null) rewardedListener!!.hasStarted()
          }

          override fun onRewardedVideoCompleted(maxAd: MaxAd?) {}
          override fun onUserRewarded(maxAd: MaxAd?, maxReward: MaxReward?) {
            maxRewardedComplete = true
          }
        })
      }
    }
  }

  /**
   * If the Unity SDK is not initialised, this only asks the application to initialise it; nothing
   * loads now, and a later loadRewardedVideoAd call retries. The !! on unityAds and rewardAmong
   * throw when those settings are missing.
   */
  private fun loadUnity() {
    if (UnityAds.isInitialized()) {
      val unityAds = dataCenterSharef.unityAds
      val rewardAmong = dataCenterSharef.rewardAmong
      if (!isUnityLoading && rewardPlacementId == null) {
        if (unityAds!!.enable != 0) {
          // Loads the fixed placement name only when Unity is enabled (enable != 0), has a
          // positive weight and no ad is held.
          if (rewardAmong!!.unity > 0) UnityAds.load("Rewarded_Android",
              onUnityLoadListener)
        }
      }
    } else mSmartApplication.initUnity()
  }

  private val onUnityLoadListener: IUnityAdsLoadListener =
    object : IUnityAdsLoadListener {
      override fun onUnityAdsAdLoaded(placementId: String?) {
        isUnityLoading = false
        rewardPlacementId = placementId
        // Reads the cached rewardAmong, so a load that finishes before any loadRewardedVideoAd
        // call notifies no one.
        if ((rewardAmong?.unity ?: 0) > 0) {
          if (rewardedListener != null) rewardedListener!!.didLoadedRewarded(
              AdType.TYPE_UNITY)
        }
      }

      override fun onUnityAdsFailedToLoad(placementId: String?, unityAdsLoadError: UnityAds.UnityAdsLoadError?,
                                          message: String?) {
        rewardPlacementId = null
        isUnityLoading = false
        if (rewardedListener != null) rewardedListener!!.failLoadedRewarded()
      }
    }
  private val adLoadCallback: RewardedAdLoadCallback =
    object : RewardedAdLoadCallback() {
      // Resetting ggAttempts here gives Google a fresh set of MAX_ATTEMPTS requests after any
      // success.
      override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        mRewardedVideoAd = rewardedAd
        isGgLoading = false
        ggAttempts = 0
        if ((rewardAmong?.gg ?: 0) > 0) {

          if (mRewardedVideoAd != null) {
            if (rewardedListener != null)
              rewardedListener!!.didLoadedRewarded(AdType.TYPE_GG)
          } else {
            if (rewardedListener != null)
              rewardedListener!!.failLoadedRewarded()
          }
        }
      }

      override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        isGgLoading = false
        // Clearing the ad and the loading flag lets the next loadRewardedVideoAd call try again
        // while attempts remain.
        mRewardedVideoAd = null
        if (rewardedListener != null) rewardedListener!!.failLoadedRewarded()
      }
    }

  /**
   * Does nothing when rewardAmong is null. Each network is handled on its own, so one call can
   * start several loads or report several networks as loaded.
   */
  fun loadRewardedVideoAd() {
    rewardAmong = dataCenterSharef.rewardAmong

    if (rewardAmong != null) {

      val gg = dataCenterSharef.gg
      if (gg != null) {
        if (gg.reward != null && gg.reward!!.length > 0) {
          if (rewardAmong!!.gg > 0) {
            // ggAttempts counts Google load requests and is reset only by a successful load or by
            // init(), so after MAX_ATTEMPTS failed loads in a row no further Google request is made
            // until init() runs again.
            if (mRewardedVideoAd == null && !isGgLoading && ggAttempts < MAX_ATTEMPTS) {
              ggAttempts++
              isGgLoading = true
              val adRequest = AdRequest.Builder().build()
              // Loads with the application object as context; the activity is needed only at show
              // time.
              RewardedAd.load(mSmartApplication, gg.reward!!, adRequest, adLoadCallback)
            } else if (mRewardedVideoAd != null) {
              if (rewardedListener != null) rewardedListener!!.didLoadedRewarded(
                  AdType.TYPE_GG)
            }
          }
        }
      }

      if (rewardAmong!!.unity > 0) {
        if (rewardPlacementId == null) {
          loadUnity()
        } else {
          if (rewardedListener != null) rewardedListener!!.didLoadedRewarded(
              AdType.TYPE_UNITY)
        }
      }

      val maxBid = dataCenterSharef.maxBid
      if (maxBid != null) {
        if (maxBid.reward != null && maxBid.reward!!.length > 0) {

          val maxAd = maxRewardedAd
          // An existing ad that is not ready gets loadAd; a ready one is reported through
          // didLoadedRewarded instead.
          if (maxAd != null && !maxAd.isReady) {
            maxAd.loadAd()
          } else {
            if (rewardedListener != null) {
              rewardedListener!!.didLoadedRewarded(AdType.TYPE_MAX)
            }
          }
        }
      }
    }
  }

  private val unityAdsShowListener: IUnityAdsShowListener =
    object : IUnityAdsShowListener {
      override fun onUnityAdsShowFailure(placementId: String?,
                                         unityAdsShowError: UnityAds.UnityAdsShowError?,
                                         message: String?) {
        if (rewardedListener != null) rewardedListener!!.hasFailed()
        // rewardPlacementId is cleared only at show start, so a failure before start leaves Unity
        // still marked as loaded.
        loadRewardedVideoAd()
      }

      override fun onUnityAdsShowStart(placementId: String?) {
        // Clearing here makes type and isAdsLoaded stop offering Unity and lets the next load
        // request a new ad.
        rewardPlacementId = null
        if (rewardedListener != null) rewardedListener!!.hasStarted()
      }

      override fun onUnityAdsShowClick(placementId: String?) {}
      override fun onUnityAdsShowComplete(placementId: String?,
                                          unityAdsShowCompletionState: UnityAds.UnityAdsShowCompletionState?) {
        // Only a completed ad pays; a skipped one fails, as a MAX ad closed without its reward.
        if (rewardedListener != null) {
          if (unityAdsShowCompletionState == UnityAds.UnityAdsShowCompletionState.COMPLETED)
            rewardedListener!!.hasReward(AdType.TYPE_UNITY, DEFAULT_AMOUNT, DEFAULT_TYPE)
          else rewardedListener!!.hasFailed()
        }
        loadRewardedVideoAd()
      }
    }

  fun refreshRewarded() {
    loadRewardedVideoAd()
  }

  /**
   * Reads type, which can reset the stored counts as a side effect. It then checks that the chosen
   * network's ad is actually ready.
   */
  val isAdsLoaded: Boolean
    get() {
      var isAdsLoaded = false
      adType = type
      if (adType !== AdType.TYPE_EMPTY) {
        when (adType) {
          AdType.TYPE_GG -> if (mRewardedVideoAd != null) isAdsLoaded =
            true
          AdType.TYPE_UNITY -> isAdsLoaded = rewardPlacementId != null
          AdType.TYPE_MAX -> isAdsLoaded = maxRewardedAd?.isReady == true
          else -> {
          }
        }
      }
      return isAdsLoaded
    }

  private fun showUnityAds() {
    UnityAds.show(mSmartApplication.curActivity, rewardPlacementId,
        unityAdsShowListener)
  }

  /**
   * For Google, a null current activity returns with no ad shown and no listener call. The
   * full-screen callback is attached again before each show.
   */
  fun showByType(adType: AdType?) {
    when (adType) {
      AdType.TYPE_GG -> if (mRewardedVideoAd != null) {
        val activity = mSmartApplication.curActivity
        if (activity != null) {
          mRewardedVideoAd!!.fullScreenContentCallback = fullScreenContentCallback
          mRewardedVideoAd!!.show(activity, admobCallback)
        }
      } else {
        if (rewardedListener != null) rewardedListener!!.hasFailed()
      }
      AdType.TYPE_UNITY -> if (rewardPlacementId != null) showUnityAds() else {
        if (rewardedListener != null) rewardedListener!!.hasFailed()
      }
      AdType.TYPE_MAX -> if (maxRewardedAd != null && maxRewardedAd!!.isReady) {
        maxRewardedAd!!.showAd()
      } else {
        if (rewardedListener != null) rewardedListener!!.hasFailed()
      }
      else -> {
        if (rewardedListener != null) rewardedListener!!.hasFailed()
      }
    }
  }

  /**
   * Adds one to the picked network's count even when showByType reported a failure. For example, a
   * pick of TYPE_UNITY with a stored count of 7 becomes 8. TYPE_EMPTY is never counted.
   */
  fun showRewarded() {
    adType = type
    showByType(adType)
    if (adType != null && adType != AdType.TYPE_EMPTY) {
      dataCenterSharef.setCountRewarded(adType!!,
          dataCenterSharef.getCountRewarded(adType!!) + 1)
    }
  }

  /**
   * Only networks with a held ad get their weight; the others get 0 and are dropped. MAX counts as
   * soon as maxRewardedAd exists, without an isReady check. The result is the first entry of
   * RandomUtil.sortAdType.
   */
  val type: AdType?
    get() {
      val types = ArrayList<AdsModel>()
      if (rewardAmong != null) {
        var model = AdsModel(AdType.TYPE_GG,
            if (mRewardedVideoAd != null) rewardAmong!!.gg else 0,
            dataCenterSharef.getCountRewarded(AdType.TYPE_GG))
        if (model.among > 0) types.add(model)
        model = AdsModel(AdType.TYPE_UNITY,
            if (rewardPlacementId != null) rewardAmong!!.unity else 0,
            dataCenterSharef.getCountRewarded(AdType.TYPE_UNITY))

        if (model.among > 0) types.add(model)

        val maxBid = dataCenterSharef.maxBid
        if (maxBid != null) {
          if (maxBid.reward != null && maxBid.reward!!.length > 0) {
            model =
                AdsModel(AdType.TYPE_MAX, if (maxRewardedAd != null) rewardAmong!!.maxBid else 0,
                    dataCenterSharef.getCountRewarded(AdType.TYPE_MAX))
            if (model.among > 0)
              types.add(model)
          }
        }

        // No loaded network gives TYPE_EMPTY, which showByType reports as hasFailed.
        if (types.isEmpty()) return AdType.TYPE_EMPTY
        var count = 0

        for (i in types.indices) {
          count += types[i].curCount
        }

        // Reset the per-network counters once the total reaches the checking range
        if (count >= CHECKING_RANGE) {
          // Example: counts of 30, 15 and 5 sum to 50, so all three are set to 0 both in memory
          // and in storage before sorting.
          for (i in types.indices) {
            types[i].curCount = 0
            dataCenterSharef.setCountRewarded(types[i].adType, 0)
          }
        }

        val sortedTypes = RandomUtil.sortAdType(types)
        return if (sortedTypes != null && !sortedTypes.isEmpty()) {
          sortedTypes[0]
        } else {
          AdType.TYPE_EMPTY
        }
      }
      return AdType.TYPE_EMPTY
    }

  /**
   * If a show fails, mRewardedVideoAd stays set, so the reload reports Google as loaded instead of
   * requesting a new ad.
   */
  private val fullScreenContentCallback: FullScreenContentCallback =
    object : FullScreenContentCallback() {
      override fun onAdDismissedFullScreenContent() {
        loadRewardedVideoAd()
      }

      override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        loadRewardedVideoAd()
      }

      override fun onAdShowedFullScreenContent() {
        // Clearing as soon as the ad is on screen keeps type from picking Google again while it
        // plays.
        mRewardedVideoAd = null
      }
    }
  /**
   * Passes the network's own amount and type, unlike Unity and MAX, which pay DEFAULT_AMOUNT of
   * DEFAULT_TYPE.
   */
  private val admobCallback =
    OnUserEarnedRewardListener { rewardItem ->
      if (rewardedListener != null) rewardedListener!!.hasReward(AdType.TYPE_GG,
          rewardItem.amount, rewardItem.type)
      mRewardedVideoAd = null
      loadRewardedVideoAd()
    }

  /**
   * Drops only the companion reference, so the next getInstance builds a new object with fresh
   * state.
   */
  fun destroy() {
    instance = null
  }

  /**
   * Lists only Google and Unity; a ready MAX ad is not included.
   */
  val loadedRewards: List<AdType>
    get() {
      val adTypes = ArrayList<AdType>()
      if (mRewardedVideoAd != null) adTypes.add(AdType.TYPE_GG)
      if (rewardPlacementId != null) adTypes.add(AdType.TYPE_UNITY)
      return adTypes
    }

  /**
   * Lifecycle hooks with empty bodies; calling them has no effect.
   */
  fun onPause() {

  }

  fun onResume() {

  }

  companion object {
    /**
     * Once the counts of the candidate networks add up to this total, type sets them all back to
     * 0.
     */
    private const val CHECKING_RANGE = 50
    const val DEFAULT_AMOUNT = 20
    const val DEFAULT_TYPE = "Coins"

    private var instance: RewardDude? = null

    /**
     * The application passed on the first call is kept; later arguments are ignored until destroy
     * clears the instance.
     */
    fun getInstance(context: SmartApplication): RewardDude? {
      if (instance == null) instance = RewardDude(context)
      return instance
    }
  }

}
