/*
 * Tests rewarded ads in SmartApplication, first with the backend's config and then with one set by
 * hand. setUp waits for the application's start-up. Each RewardedListener callback is recorded in
 * heard as a short label. The main looper is driven by hand with idle. The tests check that failed
 * loads are reported and that showing with nothing loaded neither succeeds nor counts a show.
 */
package common.telelitew.helper

import android.app.Activity
import android.os.Looper
import common.telelitew.data.model.AdType
import common.telelitew.data.network.model.sub.Gg
import common.telelitew.data.network.model.sub.among.RewardAmong
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.smartads.RewardDude
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Start-up needs the backend stub running (stubs/backend/server.sh). */
@RunWith(RobolectricTestRunner::class)
class RewardedAdsTest {

    /**
     * JUnit makes a new instance per test, so these fields give each test a fresh activity and an
     * empty heard.
     */
    private val app = RuntimeEnvironment.getApplication() as SmartApplication
    private val data = DataCenterSharef.getInstance(app)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val heard = mutableListOf<String>()

    private val listener = object : RewardDude.RewardedListener {
        // Each callback adds one label, and the assertions count or compare these labels.
        override fun hasReward(adType: AdType, amount: Int, currency: String) { heard.add("reward") }
        override fun hasStarted() { heard.add("started") }
        override fun didLoadedRewarded(adType: AdType) { heard.add("loaded $adType") }
        override fun hasClosed() { heard.add("closed") }
        override fun hasFailed() { heard.add("failed") }
        override fun failLoadedRewarded() { heard.add("failLoaded") }
        override fun hasOpened() { heard.add("opened") }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun startUpIsOver() {
        // The app's start-up stores the backend's config when its answer comes: let it come first.
        val end = System.currentTimeMillis() + 15000
        // Waits only on isInitLoaded and fails after 15 s; the stored config the tests read
        // depends on it.
        while (!app.isInitLoaded) {
            assertTrue("start-up did not finish", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun withTheBackendsWeightsEveryNetworkFailsToLoadAndNothingShows() {
        // The backend is expected to weight both gg and unity.
        assertTrue(data.rewardAmong!!.gg > 0 && data.rewardAmong!!.unity > 0)
        // Read before any show so the test can check that showing nothing leaves the count as it
        // was.
        val shown = data.getCountRewarded(AdType.TYPE_GG)

        app.initReward(activity)
        app.setRewardedListener(listener)
        idle()
        app.refreshReward()
        idle()
        assertTrue(heard.isNotEmpty())
        // At least one callback came, and every one was a load failure.
        assertTrue(heard.all { it == "failLoaded" })
        assertFalse(app.rewardHasLoaded())
        app.showReward()
        assertTrue(heard.all { it == "failLoaded" })
        // A show with nothing loaded does not count toward gg's rewarded shows.
        assertEquals(shown, data.getCountRewarded(AdType.TYPE_GG))
    }

    @Test
    fun googleIsAskedFiveTimesInARowUntilTheNextInitAndShowingNothingFails() {
        // Only gg is weighted, with a reward unit and no maxBid.
        data.rewardAmong = RewardAmong().apply { gg = 10 }
        data.gg = Gg().apply { reward = "gg-reward" }
        data.maxBid = null
        // Set to 3 so the failed show at the end can be checked to leave it at 3.
        data.setCountRewarded(AdType.TYPE_GG, 3)
        app.initReward(activity)
        app.setRewardedListener(listener)
        idle()
        // Six refreshes give only five failLoaded, so the sixth asks nothing; the following init
        // asks once more and brings the count to six.
        repeat(6) {
            app.refreshReward()
            idle()
        }
        assertEquals(5, heard.count { it == "failLoaded" })
        app.initReward(activity)
        idle()
        assertEquals(6, heard.count { it == "failLoaded" })

        // Showing with no ad loaded ends with hasFailed.
        app.rewardDude!!.showRewarded()
        assertEquals("failed", heard.last())
        assertEquals(3, data.getCountRewarded(AdType.TYPE_GG))
    }
}
