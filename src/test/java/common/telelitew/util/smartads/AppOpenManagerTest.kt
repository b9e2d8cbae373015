/*
 * Robolectric checks of how AppOpenManager reacts when the process comes to the foreground, given
 * the interval in DataCenterSharef's inDura.appOpen and the time of the last app-open ad.
 * foreground() stops the process lifecycle, sets the close callback, starts a screen and then
 * starts the lifecycle again. Past the interval with no ad loaded, the manager calls onClosed once
 * and clears both openAdsClose and appOpenAd. Within the interval, with WebviewActivity on top, or
 * while the application's isShowingAds is set, nothing closes and the callback is kept.
 */
package common.telelitew.util.smartads

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import common.telelitew.helper.SmartApplication
import common.telelitew.data.network.model.sub.refresh.InDura
import common.telelitew.ui.screen.WebviewActivity
import common.telelitew.util.DataCenterSharef
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {

    /**
     * The cast requires the test application to be a SmartApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as SmartApplication
    private val data = DataCenterSharef.getInstance(app)
    private lateinit var manager: AppOpenManager
    /**
     * Counts onClosed calls across all the foreground rounds of one check.
     */
    private var closed = 0
    private val close = object : AppOpenManager.OpenAdsClose {
        override fun onClosed() { closed++ }
    }

    @Before
    fun setUp() {
        // As SmartApplication.fetchAds makes it once the config is in: it watches the process.
        manager = AppOpenManager(app)
        // The interval is 60 against millisecond times, so it acts as 60 seconds: a last show
        // 61000 ms ago is past it, and one 30000 ms ago is not.
        data.inDura = InDura().apply { appOpen = 60 }
    }

    /**
     * The app comes to the foreground with the screen start() opens. Robolectric creates no
     * manifest providers, so nothing starts ProcessLifecycleOwner's activity counting here: the
     * process lifecycle is moved as the platform would move it.
     */
    private fun foreground(start: () -> Unit) {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Stopping first makes the next ON_START a real change; from an already started state it
        // would reach no observer.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Set on every round, because a close clears it.
        manager.openAdsClose = close
        // The screen starts before ON_START, so it is already on top when the manager reacts; the
        // WebviewActivity case relies on this.
        start()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @Test
    fun onTheForegroundPastTheIntervalWithNoAdItClosesAtOnce() {
        // Just over the 60-second interval.
        data.lastAdsOpenAppTime = Date().time - 61000
        foreground { Robolectric.buildActivity(Activity::class.java).setup() }
        assertEquals(1, closed)
        assertNull(manager.openAdsClose)
        assertNull(manager.appOpenAd)
    }

    @Test
    fun itWaitsOutTheIntervalAndSkipsIgnoredScreensAndShowingAds() {
        // Only half the interval has passed, so nothing should close.
        data.lastAdsOpenAppTime = Date().time - 30000
        foreground { Robolectric.buildActivity(Activity::class.java).setup() }
        assertEquals(0, closed)

        // Past the interval again, but the screen on top is WebviewActivity.
        data.lastAdsOpenAppTime = Date().time - 61000
        foreground {
            Robolectric.buildActivity(WebviewActivity::class.java,
                Intent(app, WebviewActivity::class.java).putExtra("URL", "https://backend.example/")).setup()
        }
        assertEquals(0, closed)

        // While an ad is showing, the foreground is ignored and the callback stays set.
        app.isShowingAds = true
        foreground { Robolectric.buildActivity(Activity::class.java).setup() }
        assertEquals(0, closed)
        assertNotNull(manager.openAdsClose)

        app.isShowingAds = false
        foreground { Robolectric.buildActivity(Activity::class.java).setup() }
        // With the flag cleared, the same state closes, taking closed from 0 to 1.
        assertEquals(1, closed)
    }
}
