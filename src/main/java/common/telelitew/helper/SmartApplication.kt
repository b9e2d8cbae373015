package common.telelitew.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException

import androidx.multidex.MultiDex

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkActivity
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.adunit.AdUnitActivity
import com.unity3d.services.ads.adunit.AdUnitSoftwareActivity
import com.unity3d.services.ads.adunit.AdUnitTransparentActivity
import com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity

import common.telelitew.data.model.DudeModel
import common.telelitew.data.network.model.sub.InitInfo
import common.telelitew.data.network.pool.SdkRetrofitHelper
import common.telelitew.data.network.utils.CommonCon
import common.telelitew.data.network.utils.RequestData
import common.telelitew.data.network.utils.ParserUtility
import common.telelitew.helper.callback.AdsCloseListener
import common.telelitew.ui.screen.WebviewActivity
import common.telelitew.ui.screen.owner.DudeActivity
import common.telelitew.ui.screen.owner.UtilizeActivity
import common.telelitew.ui.widget.medium.adpool.NativeBannerPoolManager
import common.telelitew.ui.widget.medium.adpool.NativePoolManager
import common.telelitew.util.Constants
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.SmartAdsUtils
import common.telelitew.util.smart.BmwUtil
import common.telelitew.ui.widget.more.utils.ConvertUtils
import common.telelitew.util.smart.KeyUtils
import common.telelitew.util.smartads.AppOpenManager
import common.telelitew.util.smartads.RewardDude
import common.telelitew.util.smartads.SubaruAds

import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SmartApplication : Application(), Application.ActivityLifecycleCallbacks {

    @JvmField
    var dataCenterSharef: DataCenterSharef? = null
    private var lastInitTime: Long = 0
    private var isInitLoading = false
    var adsCloseListener: AdsCloseListener? = null

    private fun initAdsNetWork() {
        AudienceNetworkAds.initialize(this)
        MobileAds.initialize(this) {
            adsNetWorkInitDone = true
            fetchAds()
            loadAds()
        }
    }

    var isShowingAds = false

    private var mReferrerClient: InstallReferrerClient? = null

    var adsNetWorkInitDone = false

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        dataCenterSharef = DataCenterSharef.getInstance(this)
        try {
            KeyUtils.init(this)
            CommonCon.CIPHER_IV = KeyUtils.decode("".toByteArray())!!
            CommonCon.CIPHER_KEY = KeyUtils.decode("".toByteArray())!!
            CommonCon.GET_INIT = KeyUtils.decode("".toByteArray())!!
            CommonCon.GET_SML = KeyUtils.decode("".toByteArray())!!
            CommonCon.GET_UPDATE = KeyUtils.decode("".toByteArray())!!
            CommonCon.ivspec = IvParameterSpec(CommonCon.CIPHER_IV.toByteArray())
            CommonCon.keyspec = SecretKeySpec(CommonCon.CIPHER_KEY.toByteArray(), "AES")
            Constants.MORE_PAGE = KeyUtils.decode("".toByteArray())!!
            Constants.MESSAGE_PAGE = KeyUtils.decode("".toByteArray())!!
            Constants.GAME_PAGE = KeyUtils.decode("".toByteArray())!!
            Constants.Sign = KeyUtils.decode("".toByteArray())!!
            CommonCon.KEY_DATA = "datas"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        gson = Gson()
        subaruAds = SubaruAds.getInstance(this@SmartApplication)
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        AppLovinSdk.getInstance(this).initializeSdk {
            AdSettings.setDataProcessingOptions(arrayOf("LDU"), 1, 1000)
        }
        initNative()
        catchReferrer()
        startInit()
        addDefaultIgnoreActivity()
        handler.postDelayed(runnable, DELAY_FETCH_ADS)

    }

    private fun addDefaultIgnoreActivity() {
        addActivityToIgnoreAppOpenAds(AdUnitActivity::class.java.name)
        addActivityToIgnoreAppOpenAds(AdUnitTransparentActivity::class.java.name)
        addActivityToIgnoreAppOpenAds(AdUnitTransparentSoftwareActivity::class.java.name)
        addActivityToIgnoreAppOpenAds(AdUnitSoftwareActivity::class.java.name)
        addActivityToIgnoreAppOpenAds(UtilizeActivity::class.java.name)
        addActivityToIgnoreAppOpenAds(DudeActivity::class.java.name)
        addActivityToIgnoreAppOpenAds(WebviewActivity::class.java.name)
        addActivityToIgnoreAppOpenAds(AudienceNetworkActivity::class.java.name)
        addActivityToIgnoreAppOpenAds(AdActivity::class.java.name)
        addActivityToIgnoreAppOpenAds("com.mopub.mobileads.MoPubActivity")
        addActivityToIgnoreAppOpenAds("com.mopub.mobileads.MraidActivity")
        addActivityToIgnoreAppOpenAds("com.mopub.mobileads.RewardedMraidActivity")
        addActivityToIgnoreAppOpenAds("com.mopub.mobileads.MraidVideoPlayerActivity")
    }


    private fun fetchAds() {
        if (dataCenterSharef!!.isInitOk && adsNetWorkInitDone) {
            if (appOpenManager == null) {
                appOpenManager = AppOpenManager(this@SmartApplication)
            }
            nativePoolManager!!.fetchAdsPool()
            nativeBannerPoolManager!!.fetchAdsPool()
            appOpenManager?.fetchAd()
        }
    }

    var isInitLoaded = false
    private var latestRewardedListener: RewardDude.RewardedListener? = null

    private fun initNative() {
        nativePoolManager = NativePoolManager.getInstance(this@SmartApplication)
        nativeBannerPoolManager = NativeBannerPoolManager.getInstance(this@SmartApplication)
    }


    fun initUnity() {
        val infoModel = dataCenterSharef!!.unityAds
        val amongModel = dataCenterSharef!!.appAmong
        val rewardAmongModel = dataCenterSharef!!.rewardAmong
        if (!infoModel?.full.isNullOrEmpty() && ((amongModel != null && amongModel.unity > 0) || (rewardAmongModel != null && rewardAmongModel.unity > 0)) && !UnityAds.isInitialized()) {
            UnityAds.initialize(this, infoModel!!.full, false, listener)
        }
    }

    var curActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        curActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        curActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    private var job = Job()
    private val applicationScope = CoroutineScope(Dispatchers.Main + job)

    fun startInit() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastInitTime > DELTA_INIT_TIME && !isInitLoading) {
            isInitLoading = true
            applicationScope.launch {
                try {
                    val data = init()
                    if (data != null) {
                        saveData(data)
                        onInitListener?.success()
                        isInitLoaded = true
                        lastInitTime = System.currentTimeMillis()
                    } else {
                        isInitLoaded = false
                        onInitListener?.failed()
                    }
                    fetchAds()
                    BmwUtil.getAdsForApp(this@SmartApplication)
                    BmwUtil.getToopAds(this@SmartApplication)
                } catch (e: Exception) {
                    isInitLoaded = false
                    fetchAds()
                    onInitListener?.failed()
                }
                isInitLoading = false
            }
        }
    }

    private var gson: Gson? = null

    suspend fun init(): InitInfo? = withContext(Dispatchers.IO) {
        var data: InitInfo? = null
        try {
            val objData = SdkRetrofitHelper.getInstance()!!.remoteServices!!.postData(
                CommonCon.GET_INIT,
                RequestData.forInit(this@SmartApplication),
                SmartAdsUtils.getMd5((System.currentTimeMillis() / 1000).toString())
            )
            if (objData != null) {
                try {
                    val json: String? = ConvertUtils.revert(objData.data!!)
                    data = gson!!.fromJson(json, InitInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (ignored: Exception) {
        }
        return@withContext data
    }


    private suspend fun saveData(initInfo: InitInfo): Boolean =
        withContext(Dispatchers.Default) {
            initInfo.networkModel?.let {
                dataCenterSharef!!.gg = it.gg
                dataCenterSharef!!.unityAds = it.unityAds
                dataCenterSharef!!.inHouseAds = it.inHouseAds
                dataCenterSharef!!.maxBid = it.maxBid
            }

            initInfo.amongModel?.let {
                dataCenterSharef!!.appAmong = it.appAmong
                dataCenterSharef!!.rewardAmong = it.rewardAmong
            }

            initInfo.duraModel?.let {
                dataCenterSharef!!.inDura = it.inDura
            }
            dataCenterSharef!!.appInfo = initInfo.appInfo
            dataCenterSharef!!.isInitOk = true
            return@withContext true
        }

    private fun catchReferrer() {
        if (!dataCenterSharef!!.installSuccess) {
            try {
                mReferrerClient = InstallReferrerClient.newBuilder(this).build()
                mReferrerClient!!.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        when (responseCode) {
                            InstallReferrerResponse.OK -> try {
                                val response = mReferrerClient!!.installReferrer
                                if (response != null) {
                                    dataCenterSharef!!.Referer = response.installReferrer
                                }

                                mReferrerClient!!.endConnection()
                                applicationScope.launch {
                                    try {
                                        BmwUtil.tracking(this@SmartApplication)
                                    } catch (ignored: Exception) {
                                    }
                                }
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                                mReferrerClient!!.endConnection()
                            }
                            else -> {
                                mReferrerClient!!.endConnection()
                            }
                        }
                    }

                    override fun onInstallReferrerServiceDisconnected() {}
                })
            } catch (error: Exception) {
                applicationScope.launch {
                    try {
                        BmwUtil.tracking(this@SmartApplication)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    private var onInitListener: OnInitListener? = null

    fun setOnInitListener(onInitListener: OnInitListener?) {
        this.onInitListener = onInitListener
    }

    interface OnInitListener {
        fun success()
        fun failed()
    }

    override fun onTerminate() {
        if (subaruAds != null) {
            subaruAds!!.destroy()
            subaruAds = null
        }
        if (rewardDude != null) {
            rewardDude?.destroy()
            rewardDude = null
        }
        job.cancel()
        curActivity = null
        super.onTerminate()
    }

    private var subaruAds: SubaruAds? = null
    var rewardDude: RewardDude? = null
    fun initReward(activity: Activity) {
        rewardDude = RewardDude.getInstance(this)
        rewardDude!!.init(activity)
    }

    fun showAdsWithoutDelay(adsCloseListener: AdsCloseListener?) {
        this.adsCloseListener = adsCloseListener
        subaruAds!!.showAdsWithoutDelay(this.adsCloseListener)
    }

    fun showAds(adsCloseListener: AdsCloseListener?) {
        this.adsCloseListener = adsCloseListener
        subaruAds!!.showAds(this.adsCloseListener)
    }

    fun setRewardedListener(rewardedListener: RewardDude.RewardedListener?) {
        if (rewardedListener != null) {
            latestRewardedListener = rewardedListener
            rewardDude?.rewardedListener = rewardedListener
        }
    }

    fun refreshReward() {
        rewardDude?.refreshRewarded()
    }

    fun showReward() {
        if (rewardDude?.isAdsLoaded == true) {
            rewardDude?.showRewarded()
        }
    }

    fun rewardHasLoaded(): Boolean {
        return rewardDude?.isAdsLoaded == true
    }

    fun loadAds() {
        if (adsNetWorkInitDone) {
            subaruAds!!.loadAds()
        }
    }

    var isSuggestionShowed = false

    fun showTop(adsCloseListener: AdsCloseListener?) {
        val inHouseConfig = dataCenterSharef!!.inHouseAds
        val appAmong = dataCenterSharef!!.appAmong
        if (inHouseConfig != null && inHouseConfig.interstitial == 1 && appAmong != null && appAmong.enable == 1 && appAmong.owner > 0) {
            this.adsCloseListener = adsCloseListener
            BmwUtil.showTop(this, 1)
            isShowingAds = true
        } else if (!isShowingAds) {
            adsCloseListener?.closed(false)
        }
    }

    val dudeModel: List<DudeModel>?
        get() {
            var dudeModels: MutableList<DudeModel>? = null
            try {
                val adsForApp = ParserUtility.parserAppsForApp(this)
                val list: MutableList<DudeModel> = ArrayList()
                val models: List<DudeModel>? = adsForApp?.dudeModels
                if (!models.isNullOrEmpty()) {
                    for (index in models.indices) {
                        list.add(models[index])
                    }
                }
                dudeModels = list
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dudeModels
        }
    var nativePoolManager: NativePoolManager? = null
    var nativeBannerPoolManager: NativeBannerPoolManager? = null

    var appOpenManager: AppOpenManager? = null

    var listActivityIgnoreAppOpenAds: MutableList<String> = ArrayList()

    protected fun addActivityToIgnoreAppOpenAds(activityName: String?) {
        if (activityName != null) {
            listActivityIgnoreAppOpenAds.add(activityName)
        }
    }

    private val handler: Handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = Runnable {
        initAdsNetWork()
    }
    private val listener: IUnityAdsInitializationListener =
        object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
            }

            override fun onInitializationFailed(
                error: UnityAds.UnityAdsInitializationError,
                message: String
            ) {

            }
        }

    companion object {
        const val DELTA_INIT_TIME: Long = 10 * 60 * 1000
        const val DELAY_FETCH_ADS = 1000L
    }
}
