/*
 * Exercises the application's interstitial flow. showAds and showAdsWithoutDelay start
 * UtilizeActivity for an owner card or DudeActivity for an html campaign, and report the end to an
 * AdsCloseListener, whose values collect in closes. Tests change DataCenterSharef after startSdk,
 * take the started intent with nextScreen, and build the activity from it by hand. Because the
 * html campaign that comes varies, the html tests repeat up to 40 times until the wanted outcome
 * appears. A shown ad reports true once its activity is destroyed, while a request that starts
 * nothing reports false at once.
 */
package common.telelitew.ui.screen.owner

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import com.dorvonix.litetele.MainApplication
import common.telelitew.data.model.AdType
import common.telelitew.helper.callback.AdsCloseListener
import common.telelitew.nextScreen
import common.telelitew.startSdk
import common.telelitew.ui.screen.WebviewActivity
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.RandomUtil
import common.telelitew.util.SmartAdsUtils
import common.telelitew.view.R
import common.telelitew.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OwnerInterstitialTest {

    private lateinit var app: MainApplication
    private lateinit var store: DataCenterSharef
    private val closes = mutableListOf<Boolean>()
    /**
     * Each report appends its boolean, so closes keeps the reports in the order they were made.
     */
    private val listener = AdsCloseListener { closes.add(it) }

    @Before
    fun setUp() {
        app = startSdk()
        store = DataCenterSharef.getInstance(app)
    }

    @Test
    fun anOwnerCardOpensItsLinkAndClosingTellsTheListener() {
        // html5 = 0 makes showAds open the owner card screen, UtilizeActivity, instead of
        // DudeActivity.
        store.inHouseAds = store.inHouseAds!!.apply { html5 = 0 }
        app.showAds(listener)
        val intent = app.nextScreen()!!
        assertEquals(UtilizeActivity::class.java.name, intent.component!!.className)

        // setup drives create, start and resume on the intercepted intent; waitFor then polls
        // until the card's title has been filled in.
        val controller = Robolectric.buildActivity(UtilizeActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor("a card") { activity.findViewById<TextView>(R.id.myTextViewTitle)?.text?.isNotEmpty() == true }
        val title = activity.findViewById<TextView>(R.id.myTextViewTitle).text.toString()
        val campaign = SmartAdsUtils.getToops(app).first { title in it.titles!! }
        val button = activity.findViewById<Button>(R.id.myButtonAction)
        assertEquals(campaign.action_button, button.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.myTextViewDes).text.toString() in campaign.shortDes!!)

        button.performClick()
        val web = app.nextScreen()!!
        assertEquals(WebviewActivity::class.java.name, web.component!!.className)
        // The clicked card opens its campaign URL with {SOURCE} replaced by 1 and {ADS_TYPE} by
        // full, and nothing has been reported yet.
        assertEquals(campaign.url!!.replace("{SOURCE}", "1").replace("{ADS_TYPE}", "full"), web.getStringExtra("URL"))
        assertTrue(closes.isEmpty())

        // back from the page, the ad closes itself
        controller.pause().resume()
        assertTrue(activity.isFinishing)
        // Finishing alone reports nothing; the single true arrives only on destroy, which also
        // clears isShowingAds.
        controller.destroy()
        assertEquals(listOf(true), closes)
        assertFalse(app.isShowingAds)
    }

    /** Shows an html ad as the app does, once its campaign has loaded or closed the screen. */
    private fun openHtmlAd(): ActivityController<DudeActivity> {
        // The intent must target DudeActivity; waitFor then ends as soon as the activity finishes
        // by itself or its WebView has loaded something.
        app.showAdsWithoutDelay(listener)
        val intent = app.nextScreen()!!
        assertEquals(DudeActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(DudeActivity::class.java, intent).setup()
        val page = controller.get().findViewById<WebView>(R.id.myWebviewBanner)
        waitFor("the campaign") { controller.get().isFinishing || shadowOf(page).lastLoadedUrl != null }
        return controller
    }

    @Test
    fun htmlCampaignsShowInDudeActivityAndEveryEndIsReported() {
        var shown = false
        var closedByItself = false
        // Each pass clears closes and opens a new ad; once both outcomes have been seen, the
        // remaining passes return at once.
        repeat(40) {
            if (shown && closedByItself) return@repeat
            closes.clear()
            val controller = openHtmlAd()
            val activity = controller.get()
            val page = activity.findViewById<WebView>(R.id.myWebviewBanner)
            if (activity.isFinishing) {
                // a campaign without html: the screen closes at once
                closedByItself = true
            } else {
                shown = true
                val html = shadowOf(page).lastLoadedUrl
                // The loaded html must have its {SOURCE} token replaced, so src={SOURCE} becomes
                // src=1; the html itself is the failure message.
                assertTrue(html, html.contains("src=1") && !html.contains("{SOURCE}"))
                // the page never gets far here: the ad gives up after ten seconds
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
                assertFalse(activity.isFinishing)
                // Nine seconds keep the screen open and one more second finishes it, which pins
                // the give-up timeout between 9 and 10 seconds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                assertTrue(activity.isFinishing)
                assertTrue(closes.isEmpty())
            }
            controller.destroy()
            assertEquals(listOf(true), closes)
            assertFalse(app.isShowingAds)
        }
        assertTrue(shown && closedByItself)
    }

    @Test
    fun anHtmlAdClosesNothingForAMissingPictureOrOnceItIsLeft() {
        // The test returns at the first html campaign that stays open; fail runs only if all 40
        // tries closed themselves.
        repeat(40) {
            val controller = openHtmlAd()
            val activity = controller.get()
            val page = activity.findViewById<WebView>(R.id.myWebviewBanner)
            if (activity.isFinishing) {
                controller.destroy()
                return@repeat
            }
            // a picture of the page fails to load: the page stays
            shadowOf(page).webViewClient.onReceivedError(page, object : WebResourceRequest {
                override fun getUrl() = Uri.parse("https://cdn.example/missing.png")
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }, object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
                override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
            })
            assertFalse(activity.isFinishing)
            // left before its ten seconds are up, its timeout closes nothing later
            closes.clear()
            // closes is cleared just before destroy, so the one true comes from destroy; ten more
            // seconds of looper time must add no second report from the old timeout.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            assertEquals(listOf(true), closes)
            return
        }
        fail("no html campaign shown")
    }

    @Test
    fun showAdsWaitsTheStoredIntervalBetweenAds() {
        // The stored interval is 30, treated as seconds: setting the last ad time 31,000 ms back
        // lets the third request start an ad.
        assertEquals(30, store.inDura!!.duration)
        app.showAds(listener)
        assertEquals(DudeActivity::class.java.name, app.nextScreen()!!.component!!.className)
        assertTrue(app.isShowingAds)

        // A second request inside the interval starts nothing and reports false straight away.
        app.showAds(listener)
        assertNull(app.nextScreen())
        assertEquals(listOf(false), closes)

        store.LastAdsInAppTime = System.currentTimeMillis() - 31_000
        app.showAds(listener)
        assertEquals(DudeActivity::class.java.name, app.nextScreen()!!.component!!.className)
    }

    @Test
    fun aThirdPartyNetworkThatNeverFillsFallsBackToTheOwner() {
        // With the third-party network enabled and the counts at 0 against 6, getListPriority puts
        // that network first.
        store.gg = store.gg!!.apply { enable = 1 }
        store.setCountIn(AdType.TYPE_GG, 0)
        store.setCountIn(AdType.TYPE_OWNER, 6)
        // the network furthest behind its weight comes first
        assertEquals(listOf(AdType.TYPE_GG, AdType.TYPE_OWNER), RandomUtil.getListPriority(app))

        // The third-party network never fills here, so the owner ad starts: the owner count rises
        // from 6 to 7 and the other count stays at 0.
        app.showAdsWithoutDelay(listener)
        assertEquals(DudeActivity::class.java.name, app.nextScreen()!!.component!!.className)
        assertEquals(7, store.getCountIn(AdType.TYPE_OWNER))
        assertEquals(0, store.getCountIn(AdType.TYPE_GG))
    }

    @Test
    fun withNoOwnerInterstitialTheListenerHearsNothingShown() {
        // interstitial = 0 leaves no owner ad to show, so no screen starts and false is reported
        // at once.
        store.inHouseAds = store.inHouseAds!!.apply { interstitial = 0 }
        app.showAdsWithoutDelay(listener)
        assertNull(app.nextScreen())
        assertEquals(listOf(false), closes)
    }
}
