/*
 * Drives the home screen under Robolectric against a running backend. It checks three things: each
 * button starts the matching screen, the banner fills with an owner ad once a screen with ads has
 * run, and the dialog shown on back offers cancel, exit and rate. Each check reads the intent the
 * app started through nextScreen and, where needed, builds that activity from the same intent. The
 * app comes from startSdk on first use, and setUp marks the suggestion as shown so no suggestion
 * dialog covers Home.
 */
package com.dorvonix.litetele

import com.dorvonix.litetele.ui.base.ExitActivity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorvonix.litetele.ui.discovery.DiscoveryTabActivity
import com.dorvonix.litetele.ui.discovery.StickerActivity
import com.dorvonix.litetele.ui.proxy.ProxyActivity
import common.telelitew.nextScreen
import common.telelitew.startSdk
import common.telelitew.ui.screen.WebviewActivity
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.SmartAdsUtils
import common.telelitew.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import common.telelitew.view.R as SdkR

/** Needs the backend stub running (stubs/backend/server.sh). */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private val app by lazy { startSdk() }

    @Before
    fun setUp() {
        // The SDK's suggestion (tested on its own) was already shown this session.
        app.isSuggestionShowed = true
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun click(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        // Running the main looper's queued work lets the click handler finish, including any
        // screen start or dismissal it posts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun exitDialog(home: HomeActivity): AlertDialog {
        home.onBackPressed()
        // Relies on back showing a dialog on Home. The cast fails if the latest dialog is not an
        // AlertDialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun eachButtonOpensItsScreen() {
        val home = home()
        assertEquals(listOf("Chat", "Discovery", "Proxy", "Stickers"), texts(home.window.decorView))
        for ((button, screen) in listOf(R.id.btn_discovery to DiscoveryTabActivity::class.java,
                R.id.btn_proxy to ProxyActivity::class.java, R.id.btn_sticker to StickerActivity::class.java,
                R.id.btn_chat to MainActivity::class.java)) {
            home.findViewById<View>(button).performClick()
            // Each click's started intent is read before the next click, so the button and screen
            // pairs are checked one at a time.
            assertEquals(screen.name, app.nextScreen()!!.component!!.className)
        }
        assertTrue(home.isFinishing)
    }

    @Test
    fun theBannerShowsAnOwnerAdOnceTheBannerPoolHasOne() {
        val home = home()
        val banner = home.findViewById<View>(R.id.bannerAds) as android.view.ViewGroup
        assertEquals(0, banner.childCount)
        // The pools report as a screen with ads starts: Discovery, opened from Home.
        home.findViewById<View>(R.id.btn_discovery).performClick()
        // Building and finishing Discovery from Home's own intent runs the ad-pool reporting that
        // the banner waits for.
        Robolectric.buildActivity(DiscoveryTabActivity::class.java, app.nextScreen()).setup().get().finish()
        waitFor("the owner ad on Home") { banner.childCount > 0 && banner.isShown }
        val title = banner.findViewById<TextView>(SdkR.id.primary).text.toString()
        // The shown title must appear among the titles of one of the campaigns that SmartAdsUtils
        // holds for the app.
        assertTrue(title, SmartAdsUtils.getToops(app).any { title in it.titles!! })
    }

    @Test
    fun backAsksCancelStaysAndExitSaysGoodbyeAndCloses() {
        val home = home()
        var dialog = exitDialog(home)
        assertEquals(listOf(app.getString(R.string.rate_this_app), app.getString(R.string.rate_me_2)),
            texts(dialog.findViewById<View>(SdkR.id.myTextViewTitle)!!.parent as View).take(2))
        click(dialog, DialogInterface.BUTTON_NEGATIVE)
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)

        dialog = exitDialog(home)
        click(dialog, DialogInterface.BUTTON_POSITIVE)
        val exit = app.nextScreen()!!
        assertEquals(ExitActivity::class.java.name, exit.component!!.className)
        assertTrue(home.isFinishing)
        val goodbye = Robolectric.buildActivity(ExitActivity::class.java, exit).setup().get()
        assertTrue(texts(goodbye.window.decorView).contains(app.getString(R.string.exit_message)))
        // Advancing the clock by CLOSE_DELAY runs the delayed close that the goodbye screen
        // schedules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ExitActivity.CLOSE_DELAY))
        assertTrue(goodbye.isFinishing)
    }

    @Test
    fun rateNowOpensTheNextoneLinkElseTheStorePage() {
        val store = DataCenterSharef.getInstance(app)
        val nextone = store.appInfo!!.nextone!!
        click(exitDialog(home()), DialogInterface.BUTTON_NEUTRAL)
        val web = app.nextScreen()!!
        assertEquals(WebviewActivity::class.java.name, web.component!!.className)
        assertEquals(nextone, web.getStringExtra("URL"))

        // Blanking nextone and assigning the app info back makes the next dialog's neutral button
        // fall back to the store page.
        store.appInfo = store.appInfo!!.apply { this.nextone = "" }
        click(exitDialog(home()), DialogInterface.BUTTON_NEUTRAL)
        val market = app.nextScreen()!!
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertTrue(market.dataString, market.dataString!!.startsWith("market://details?id=${app.packageName}&"))
    }
}
