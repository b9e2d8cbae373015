/*
 * Tests BannerLayoutView.loadAds against the stored ad config. With gg enabled and the app live,
 * it adds one AdView with the configured unit and size, ignores a second call while loading, and
 * removes the view and reports onFailed when the load fails; it can then load again. With either
 * flag at 0, it reports onFailed at once and adds nothing. The @Before step waits up to 15 seconds
 * for the application's start-up to end, so that config() writes after the start-up config is
 * stored.
 */
package common.telelitew.ui.widget.banner

import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import common.telelitew.calback.OnLoadedResponse
import common.telelitew.data.network.model.sub.AppInfo
import common.telelitew.data.network.model.sub.Gg
import common.telelitew.helper.SmartApplication
import common.telelitew.util.DataCenterSharef
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start-up needs the backend stub running (stubs/backend/server.sh). */
@RunWith(RobolectricTestRunner::class)
class BannerLayoutViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val data = DataCenterSharef.getInstance(activity)
    private val heard = mutableListOf<String>()

    @Before
    fun startUpIsOver() {
        // The app's start-up stores the backend's config when its answer comes: let it come first.
        val end = System.currentTimeMillis() + 15000
        // Each pass runs pending main-looper work and sleeps 20 ms so background answers can
        // arrive; the assertion fails once 15,000 ms have gone by.
        while (!(activity.application as SmartApplication).isInitLoaded) {
            assertTrue("start-up did not finish", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun banner() = BannerLayoutView(activity).apply {
        onLoadedResponse = object : OnLoadedResponse {
            override fun onSuccess() { heard.add("success") }
            override fun onFailed() { heard.add("failed") }
        }
    }

    /**
     * Replaces the stored Gg and AppInfo with fresh objects that have just these fields set.
     */
    private fun config(ggEnable: Int, live: Int) {
        data.gg = Gg().apply { enable = ggEnable; banner = "gg-banner" }
        data.appInfo = AppInfo().apply { this.live = live }
    }

    @Test
    fun loadsAnAdmobBannerWhenTheConfigAllowsAndReportsTheFailedLoad() {
        config(ggEnable = 1, live = 1)
        val banner = banner()
        banner.loadAds(AdSize.BANNER)
        assertEquals("gg-banner", (banner.getChildAt(0) as AdView).adUnitId)
        assertEquals(AdSize.BANNER, (banner.getChildAt(0) as AdView).adSize)
        // A second call while the first load runs is ignored.
        banner.loadAds(AdSize.BANNER)
        assertEquals(1, banner.childCount)
        assertEquals(emptyList<String>(), heard)

        // Idling lets the AdView's load end; here it fails, which empties the banner and reports
        // failed exactly once.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failed"), heard)
        assertEquals(0, banner.childCount)
        // The queue is empty again, so a new call loads again.
        banner.loadAds(AdSize.BANNER)
        assertEquals(1, banner.childCount)
    }

    @Test
    fun withAdmobOffOrTheAppNotLiveItFailsAtOnceWithoutLoading() {
        // The pairs (0, 1) and (1, 0) show that either condition alone fails at once, which gives
        // two failed reports and no children.
        for ((ggEnable, live) in listOf(0 to 1, 1 to 0)) {
            config(ggEnable, live)
            val banner = banner()
            banner.loadAds(AdSize.BANNER)
            assertEquals(0, banner.childCount)
        }
        assertEquals(listOf("failed", "failed"), heard)
    }
}
