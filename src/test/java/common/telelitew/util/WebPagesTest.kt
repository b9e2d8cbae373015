/*
 * Robolectric checks of how SmartAdsUtils.launchWeb routes a link and of how WebviewActivity shows
 * it. A Play Store link leaves the app as an ACTION_VIEW intent, and another link starts
 * WebviewActivity, which is then built from that same intent to see its WebView load the link and
 * its progress bar hide once the page finishes. With no active network or with a null link nothing
 * is started, and WebviewActivity opened without a URL finishes at once. Before each check, setUp
 * clears NetworkUtility's static instance.
 */
package common.telelitew.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import common.telelitew.data.network.utils.NetworkUtility
import common.telelitew.ui.screen.WebviewActivity
import common.telelitew.view.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    /**
     * shadowOf(app).nextStartedActivity takes each started intent off the queue, so the second
     * launch is read on its own, and null means nothing was started.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // NetworkUtility keeps the first app's ConnectivityManager: bind it to this test's app.
        NetworkUtility::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun storeLinksOpenOutsideAndOtherLinksInTheWebScreen() {
        val store = "https://play.google.com/store/apps/details?id=com.dorvonix.scanner"
        SmartAdsUtils.launchWeb(app, store)
        val outside = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(store, outside.dataString)
        // Only the no-history bit is checked; other flags may be set as well.
        assertTrue(outside.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0)

        val page = "https://backend.example/go/scanner?src=app"
        SmartAdsUtils.launchWeb(app, page)
        val inside = shadowOf(app).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, inside.component!!.className)
        // Building the activity from the captured intent gives it the same extras launchWeb put
        // in.
        val activity = Robolectric.buildActivity(WebviewActivity::class.java, inside).setup().get()
        val webView = activity.findViewById<WebView>(R.id.myWebview)
        // The WebView was given the link while the activity was created.
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        val progress = activity.findViewById<View>(R.id.myProgressBar)
        assertEquals(View.VISIBLE, progress.visibility)
        // From here on, each loadUrl runs the client's page-start and page-finish callbacks, which
        // is why the link is loaded a second time.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        webView.loadUrl(page)
        // Runs any work the finish callback posted before the progress bar is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun nothingOpensOfflineOrWithoutALinkAndTheScreenClosesWithoutOne() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is kept so it can be put back after the offline case.
        val online = connectivity.activeNetworkInfo
        // With no active network the device reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        SmartAdsUtils.launchWeb(app, "https://backend.example/go/scanner")
        assertNull(shadowOf(app).nextStartedActivity)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        // The device is online again, so only the null link stops this launch.
        SmartAdsUtils.launchWeb(app, null)
        assertNull(shadowOf(app).nextStartedActivity)

        val screen = Robolectric.buildActivity(WebviewActivity::class.java,
            Intent(app, WebviewActivity::class.java)).setup().get()
        assertTrue(screen.isFinishing)
    }
}
