/*
 * Base activity that connects each screen to the application-wide ad and startup services.
 * onCreate records itself as the current activity on SmartApplication, builds MaxDude with this
 * activity as interstitial listener, asks for ads and fills both native pools. Subclasses call
 * initSdk; once init succeeds, fails or was already loaded, checkVersion compares the installed
 * version code with AppInfo and opens either UpdateDialog or a suggestion dialog. Interstitial
 * callbacks keep SmartApplication.isShowingAds current and fire a one-shot close callback, and
 * onDestroy clears the init listener, the update dialog, MaxDude and the polling timer.
 */
package common.telelitew.ui.screen

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

import common.telelitew.data.model.DudeModel
import common.telelitew.data.network.utils.ParserUtility
import common.telelitew.helper.SmartApplication
import common.telelitew.helper.callback.AdsCloseListener
import common.telelitew.ui.dialog.SuggestAppDialog
import common.telelitew.ui.dialog.UpdateDialog
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.RandomUtil
import common.telelitew.util.SmartAdsUtils
import common.telelitew.util.smartads.MaxDude
import common.telelitew.view.R

open class BaseActivity : AppCompatActivity(), MaxAdListener {
    /**
     * Assigned in initAds during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var smartApplication: SmartApplication
    private var updateDialog: UpdateDialog? = null
    protected lateinit var context: Context
    var maxDude: MaxDude? = null
    /**
     * One-shot callback stored by showDudeMax and run then cleared in onAdHidden.
     */
    var maxInterstitialClose: MaxInterstitialClose? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        // initAds must run first because it assigns smartApplication, which loadMaxNative
        // dereferences.
        initAds()
        loadMaxNative()
    }

    fun loadMaxNative() {
        smartApplication.nativePoolManager!!.fetchMax(this)
        smartApplication.nativeBannerPoolManager!!.fetchMax(this)
    }

    private fun initMax() {
        maxDude = MaxDude(this)
        // The listener is only registered when MaxDude provides an interstitial.
        if (maxDude!!.getInterstitial() != null) maxDude!!.getInterstitial()!!.setListener(this)
    }

    private fun initAds() {
        smartApplication = application as SmartApplication
        smartApplication.curActivity = this
        initMax()
        smartApplication.loadAds()
    }

    protected fun initSdk() {
        smartApplication.setOnInitListener(object : SmartApplication.OnInitListener {
            override fun success() {
                onInitSuccess()
            }

            override fun failed() {
                onInitFailed()
            }
        })
        // When init already finished, the check runs at once; startInit is still called, and
        // repeated suggestion dialogs are held back by isSuggestionShowed.
        if (smartApplication.isInitLoaded) checkVersion()
        smartApplication.startInit()
    }

    protected open fun onInitSuccess() {
        checkVersion()
    }

    protected open fun onInitFailed() {
        checkVersion()
    }

    private fun checkVersion() {
        val dataCenterSharef = DataCenterSharef.getInstance(this)!!
        val appInfo = dataCenterSharef.appInfo
        // versionCode stays 0 if the lookup throws, and 0 skips the update path: installed 5 with
        // stored 7 shows the update dialog, while 7 with 7 or a failed lookup shows a suggestion;
        // a null AppInfo shows nothing.
        var versionCode = 0
        try {
            versionCode = SmartAdsUtils.getVersionCode(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (appInfo != null) {
            if (versionCode > 0 && versionCode < appInfo.versioncode) showUpdateDialog() else showSuggestion()
        }
    }

    protected fun showSuggestion() {
        // The flag lives on the application and is set before any checks, so after one attempt
        // from any activity later calls do nothing, even if that attempt showed no dialog or
        // threw.
        if (!smartApplication.isSuggestionShowed) {
            smartApplication.isSuggestionShowed = true
            val sharef = DataCenterSharef.getInstance(this)!!
            val myAds = sharef.inHouseAds!!
            val isSuggestion = myAds.ads_suggestion_app == 1
            val showNow = myAds.show_now == 1
            if (!(isSuggestion || showNow)) return
            try {
                var dudeModel = ParserUtility.parserSuggestion(context)
                // A parsed suggestion is shown (second argument true) only when ads_suggestion_app
                // is 1 and parsing gives a model; otherwise, if show_now is 1, a random app from
                // parserAppsForApp is shown with false, e.g. ads_suggestion_app 0 and show_now 1
                // always takes the random path.
                if (dudeModel == null || !isSuggestion) {
                    val model = ParserUtility.parserAppsForApp(this)
                    if (model?.dudeModels == null || model.dudeModels!!.isEmpty() || !showNow) return
                    val dudeModels: MutableList<DudeModel> = ArrayList()
                    dudeModels.addAll(model.dudeModels!!)
                    if (!dudeModels.isEmpty()) {
                        // The bounds 0 and size - 1 are the list's index limits.
                        dudeModel = dudeModels[RandomUtil.getRandom(0, dudeModels.size - 1)]
                        SuggestAppDialog.create(dudeModel, false).show(supportFragmentManager, "Suggest")
                    }
                    return
                }
                SuggestAppDialog.create(dudeModel, true).show(supportFragmentManager, "Suggest")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showUpdateDialog() {
        updateDialog = UpdateDialog.create()
        // Because create returns a shared instance, it is only shown when it has no dialog yet or
        // is hidden, which avoids adding it twice.
        if (updateDialog!!.dialog == null || updateDialog!!.isHidden) updateDialog!!.show(
            supportFragmentManager,
            "UpdateDialog"
        )
    }

    override fun onResume() {
        super.onResume()
        // The interstitial is reloaded on every resume.
        if (maxDude != null) maxDude!!.loadAds()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        smartApplication.setOnInitListener(null)
        if (updateDialog != null) {
            // release clears UpdateDialog's shared instance so a later activity gets a new dialog
            // instead of this destroyed one's.
            if (updateDialog!!.dialog != null && !updateDialog!!.isHidden) updateDialog!!.dismiss()
            updateDialog!!.release()
        }
        maxInterstitialClose = null
        if (maxDude != null) maxDude!!.destroy()
        poolTimer?.cancel()
    }

    fun showAds(adsCloseListener: AdsCloseListener?) {
        smartApplication.showAds(adsCloseListener)
    }

    fun showAdsWithoutDelay(adsCloseListener: AdsCloseListener?) {
        smartApplication.showAdsWithoutDelay(adsCloseListener)
    }

    fun showDudeMax(maxInterstitialClose: MaxInterstitialClose?) {
        this.maxInterstitialClose = maxInterstitialClose
        // Without an interstitial nothing is shown, and the stored callback runs only on a later
        // onAdHidden.
        if (maxDude != null) maxDude!!.getInterstitial()?.showAd()
    }

    interface MaxInterstitialClose {
        fun onAdsClose()
    }

    /**
     * Latest timer started by checkAdsPool; onDestroy cancels it.
     */
    private var poolTimer: CountDownTimer? = null

    interface PoolCheckListener {
        fun hasAds(o: Any?)
    }

    fun checkAdsPool(poolCheckListener: PoolCheckListener) {
        // Polls the native pool once a second for up to 30 seconds. The first ad found is passed
        // on and polling stops. If none arrives, onFinish does nothing and the listener is never
        // called. onDestroy stops the polling.
        poolTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (smartApplication.nativePoolManager != null) {
                    val nativeAd = smartApplication.nativePoolManager!!.pollAd()
                    if (nativeAd != null) {
                        poolCheckListener.hasAds(nativeAd)
                        cancel()
                    }
                }
            }

            override fun onFinish() {}
        }.start()
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        // isShowingAds stays true from display until hide or a load failure.
        smartApplication.isShowingAds = true
    }

    override fun onAdHidden(maxAd: MaxAd) {
        smartApplication.isShowingAds = false
        if (maxInterstitialClose != null) {
            maxInterstitialClose!!.onAdsClose()
            // Cleared after one call so later hides don't repeat it; the next ad load follows.
            maxInterstitialClose = null
        }
        smartApplication.loadAds()
    }

    override fun onAdClicked(maxAd: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
        smartApplication.isShowingAds = false
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {}
    override fun onAdLoaded(maxAd: MaxAd) {}
    fun logPool() {
        // Both pool managers must be non-null; their sizes are shown together in one plain dialog.
        val nativePoolSize = smartApplication.nativePoolManager!!.logSize()
        val nativeBannerPoolSize = smartApplication.nativeBannerPoolManager!!.logSize()
        val builder = AlertDialog.Builder(
            this,
            R.style.MyAlertDialogThemeLight
        )
        builder.setMessage("Native $nativePoolSize\nNativeBaner: $nativeBannerPoolSize")
        builder.setPositiveButton(
            "OK"
        ) { dialogInterface, i -> }
        val dialog = builder.create()
        dialog.show()
    }
}
