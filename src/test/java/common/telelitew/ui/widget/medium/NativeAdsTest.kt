/*
 * Tests the native ad views backed by the app's native pool. NativeAdsLayout and NativeBannerAd
 * fill in an owner campaign's title, body and action from SmartAdsUtils.getToops and open its URL
 * in WebviewActivity. The layout stays hidden when owner native ads are off. Other tests read
 * nativePoolManager.logSize to check which pool a screen asks and that each owner campaign loads
 * once. Each test calls start first, which passes its flag on to startSdk and creates the
 * activity.
 */
package common.telelitew.ui.widget.medium

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dorvonix.litetele.MainApplication
import common.telelitew.calback.OnNativeVisibilityChange
import common.telelitew.data.network.model.sub.MaxBid
import common.telelitew.data.network.utils.ParserUtility
import common.telelitew.nextScreen
import common.telelitew.ui.dialog.SdkScreen
import common.telelitew.startSdk
import common.telelitew.ui.screen.WebviewActivity
import common.telelitew.ui.widget.medium.banner.NativeBannerAd
import common.telelitew.ui.widget.medium.ultils.AdsThemeBuilder
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.SmartAdsUtils
import common.telelitew.view.R
import common.telelitew.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NativeAdsTest {

    private lateinit var app: MainApplication
    private lateinit var activity: AppCompatActivity

    private fun start(withAdNetworks: Boolean = true) {
        app = startSdk(withAdNetworks)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun text(ad: View, id: Int) = ad.findViewById<TextView>(id).text.toString()

    @Test
    fun anOwnerNativeAdShowsItsCampaignAndOpensItsLink() {
        start()
        val layout = NativeAdsLayout(activity)
        activity.setContentView(layout)
        layout.loadAds(AdsThemeBuilder())
        // waitFor polls until the pool has filled the layout and made it visible.
        waitFor("a native ad") { layout.visibility == View.VISIBLE }

        val campaign = SmartAdsUtils.getToops(app).first { text(layout, R.id.primary) in it.titles!! }
        assertTrue(text(layout, R.id.body) in campaign.shortDes!!)
        assertEquals(campaign.action_button, text(layout, R.id.cta))
        // A default AdsThemeBuilder must give the title the native_text_title_light color.
        assertEquals(ContextCompat.getColor(app, R.color.native_text_title_light),
            layout.findViewById<TextView>(R.id.primary).currentTextColor)
        layout.findViewById<View>(R.id.cta).performClick()
        val web = app.nextScreen()!!
        assertEquals(WebviewActivity::class.java.name, web.component!!.className)
        // For native ads, {ADS_TYPE} becomes native, where the interstitial card uses full.
        assertEquals(campaign.url!!.replace("{SOURCE}", "1").replace("{ADS_TYPE}", "native"), web.getStringExtra("URL"))

        // the small form, from the banner pool
        val banner = NativeBannerAd(activity)
        activity.setContentView(banner)
        // loadAds(null) loads the small form with no theme; the small form keeps its rating bar
        // hidden.
        banner.loadAds(null)
        waitFor("a native banner") { banner.visibility == View.VISIBLE }
        val small = SmartAdsUtils.getToops(app).first { text(banner, R.id.primary) in it.titles!! }
        assertTrue(text(banner, R.id.body) in small.shortDes!!)
        assertEquals(View.GONE, banner.findViewById<View>(R.id.ratingBar).visibility)
        banner.findViewById<View>(R.id.cta).performClick()
        assertEquals(small.url!!.replace("{SOURCE}", "1").replace("{ADS_TYPE}", "native"), app.nextScreen()!!.getStringExtra("URL"))
    }

    @Test
    fun aScreenOpensWithMaxNativeOnAndItsBannerOffAndThePoolAsksMaxNative() {
        start()
        // The MaxBid config is stored before the screen opens so that its start-up reads it;
        // logSize must then begin with Max(ads/View) 0/0, and logSize is also the failure message.
        DataCenterSharef.getInstance(app).maxBid = MaxBid().apply { enable = 1; nativeAds = "max-native" }
        Robolectric.buildActivity(SdkScreen::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.nativePoolManager!!.logSize(), app.nativePoolManager!!.logSize().startsWith("Max(ads/View) 0/0"))
    }

    @Test
    fun aLayoutAskingWhileTheOwnerPoolLoadsGetsEachCampaignOnce() {
        start(withAdNetworks = false)
        // the pools start loading a second after launch; a layout asks before the owner's load has run
        while (app.nativePoolManager!!.logSize().endsWith("null")) shadowOf(Looper.getMainLooper()).runOneTask()
        val layout = NativeAdsLayout(activity)
        activity.setContentView(layout)
        layout.loadAds(AdsThemeBuilder())
        waitFor("a native ad") { layout.visibility == View.VISIBLE }
        // A further 500 ms of waiting lets any second load finish before the count is read.
        val end = System.currentTimeMillis() + 500
        waitFor("any other load to end") { System.currentTimeMillis() > end }
        // The owner figure in logSize must equal the number of parsed campaigns; with 5 campaigns,
        // for example, the log must end in mgosu 5.
        val campaigns = ParserUtility.parserDudeModel(app)!!.dudeModels!!.size
        assertTrue(app.nativePoolManager!!.logSize(), app.nativePoolManager!!.logSize().endsWith("mgosu $campaigns"))
    }

    @Test
    fun withOwnerNativeAdsOffTheLayoutStaysHidden() {
        start(withAdNetworks = false)
        val store = DataCenterSharef.getInstance(app)
        store.inHouseAds = store.inHouseAds!!.apply { nativeEnable = 0 }
        // One second of looper time runs the delayed pool start after nativeEnable has been set to
        // 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val layout = NativeAdsLayout(activity)
        activity.setContentView(layout)
        val changes = mutableListOf<Int>()
        layout.visibilityChange = object : OnNativeVisibilityChange {
            override fun onChange(visibility: Int) {
                changes.add(visibility)
            }
        }
        layout.loadAds(AdsThemeBuilder())
        val end = System.currentTimeMillis() + 1000
        // One second of wall time gives the pool time to give up; the layout must stay GONE with
        // no children, and every reported change must be GONE.
        waitFor("the pool to give up") { System.currentTimeMillis() > end }
        assertEquals(View.GONE, layout.visibility)
        assertEquals(0, layout.childCount)
        assertTrue(changes.isNotEmpty() && changes.all { it == View.GONE })
    }
}
