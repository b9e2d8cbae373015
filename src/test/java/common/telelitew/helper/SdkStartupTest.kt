/*
 * Tests the SDK's start-up and its ad choice. One test fails start-up offline, then recovers
 * through startInit. Others cover install tracking and its request signs, how
 * RandomUtil.getListPriority weighs and orders networks, and the interval showAds keeps.
 * throughNetwork swaps SdkRetrofitHelper's remoteServices for a wrapper that counts each postData,
 * records its sign, throws IOException while offline, and puts the original back afterwards.
 * config writes a whole ad config to DataCenterSharef, giving owner and gg a weight of 10 each.
 */
package common.telelitew.helper

import common.telelitew.data.model.AdType
import common.telelitew.data.network.model.sub.Gg
import common.telelitew.data.network.model.sub.InHouseAds
import common.telelitew.data.network.model.sub.UnityAds
import common.telelitew.data.network.model.sub.among.AppAmong
import common.telelitew.data.network.model.sub.refresh.InDura
import common.telelitew.data.network.model.ObjData
import common.telelitew.data.network.pool.SdkRetrofitHelper
import common.telelitew.data.network.utils.ParserUtility
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.RandomUtil
import common.telelitew.util.smart.BmwUtil
import common.telelitew.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Date

/** Start-up needs the backend stub running (stubs/backend/server.sh). */
@RunWith(RobolectricTestRunner::class)
class SdkStartupTest {

    private val app = RuntimeEnvironment.getApplication() as SmartApplication
    private val data = DataCenterSharef.getInstance(app)

    /**
     * Shared with the wrapper in throughNetwork; each test instance starts at online, zero
     * requests and no signs.
     */
    private var offline = false
    private var requests = 0
    private val signs = mutableListOf<String?>()

    /** Runs [block] with the backend's requests counted, each failing while [offline]. */
    private fun <T> throughNetwork(block: () -> T): T {
        // Throws if the helper has not been made yet.
        val helper = SdkRetrofitHelper.getInstance()!!
        val network = helper.remoteServices
        helper.remoteServices = object : SdkRetrofitHelper.RemoteServices {
            override suspend fun postData(url: String, data: String, sign: String?): ObjData {
                requests++
                signs.add(sign)
                if (offline) throw IOException("no network")
                // Online requests go to the saved service unchanged.
                return network.postData(url, data, sign)
            }
        }
        try {
            return block()
        } finally {
            // Restored even when block throws, so a failed assertion does not leave the wrapper in
            // place.
            helper.remoteServices = network
        }
    }

    @Test
    fun withoutNetworkAtLaunchStartUpFailsOnceThenARetryStoresTheConfigTheCampaignsAndTheAppsForApp() {
        // Cleared so the later wait can only pass once a new start-up has stored them.
        data.isInitOk = false
        data.TOOP = ""
        data.AppsForApp = ""
        // The launch's start-up waits on the main looper: it runs here with no network.
        val failures = mutableListOf<Unit>()
        app.setOnInitListener(object : SmartApplication.OnInitListener {
            override fun success() {}
            override fun failed() {
                failures.add(Unit)
            }
        })
        // A private field read by reflection; its turning false marks the end of a start-up
        // attempt.
        val loading = SmartApplication::class.java.getDeclaredField("isInitLoading").apply { isAccessible = true }
        offline = true
        // The launch's start-up waits on the main looper, so it runs inside waitFor's idling while
        // offline is true.
        throughNetwork { waitFor("the start-up's end") { !(loading.get(app) as Boolean) } }
        assertEquals(1, failures.size)
        assertFalse(app.isInitLoaded)
        assertTrue(data.TOOP.isNullOrEmpty())

        // Runs outside throughNetwork, against the real service; failures stays at one because a
        // successful start-up does not call failed.
        app.startInit()
        waitFor("start-up") { data.isInitOk && !data.TOOP.isNullOrEmpty() && !data.AppsForApp.isNullOrEmpty() }
        assertEquals(1, failures.size)
        assertEquals(1, data.appInfo!!.live)
        assertNotNull(data.gg)
        assertEquals(1, data.inHouseAds!!.interstitial)
        assertTrue(data.appAmong!!.owner > 0)
        assertTrue(data.inDura!!.duration > 0)
        assertTrue(ParserUtility.parserDudeModel(app)!!.dudeModels!!.isNotEmpty())
        assertTrue(ParserUtility.parserAppsForApp(app)!!.dudeModels!!.isNotEmpty())
        assertNotNull(ParserUtility.parserSuggestion(app))
        assertTrue(ParserUtility.parserPackage(app).isNotEmpty())
    }

    @Test
    fun theInstallIsReportedOnceItIsAnswered() = throughNetwork {
        runBlocking {
            data.installSuccess = false
            offline = true
            // Offline, tracking leaves installSuccess false. Online, it sets it. The third call
            // sends nothing, so requests is 2: the failed one and the answered one.
            BmwUtil.tracking(app)
            assertFalse(data.installSuccess)
            offline = false
            BmwUtil.tracking(app)
            assertTrue(data.installSuccess)
            BmwUtil.tracking(app)
            assertEquals(2, requests)
        }
        // Each request is signed with the MD5 of the time in seconds, as 32 hex digits.
        val now = System.currentTimeMillis() / 1000
        // "%032x" pads the hex to 32 digits, keeping leading zeros the BigInteger would drop.
        val md5 = { s: String -> "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray()))) }
        // Each sign must be the MD5 of a decimal second from 10 seconds ago up to now; a null sign
        // matches none.
        assertTrue(signs.toString(), signs.all { sign -> (now - 10..now).any { md5("$it") == sign } })
    }

    private fun config(ownerFlag: Int, ggFlag: Int, ownerCount: Int = 0, ggCount: Int = 0) {
        data.appAmong = AppAmong().apply { enable = 1; owner = 10; gg = 10 }
        data.inHouseAds = InHouseAds().apply { interstitial = ownerFlag }
        data.gg = Gg().apply { enable = ggFlag }
        data.unityAds = UnityAds()
        data.maxBid = null
        data.setCountIn(AdType.TYPE_OWNER, ownerCount)
        data.setCountIn(AdType.TYPE_GG, ggCount)
    }

    @Test
    fun aNetworkWeighsInOnlyWhenItsOwnFlagIsOn() {
        config(ownerFlag = 1, ggFlag = 0)
        // Only owner's flag on gives only owner. Both off gives null. Both on gives both in either
        // order, and enable 0 in AppAmong gives null even with owner weighted.
        assertEquals(listOf(AdType.TYPE_OWNER), RandomUtil.getListPriority(app))
        config(ownerFlag = 0, ggFlag = 0)
        assertNull(RandomUtil.getListPriority(app))
        config(ownerFlag = 1, ggFlag = 1)
        assertEquals(setOf(AdType.TYPE_OWNER, AdType.TYPE_GG), RandomUtil.getListPriority(app)!!.toSet())
        data.appAmong = AppAmong().apply { enable = 0; owner = 10 }
        assertNull(RandomUtil.getListPriority(app))
    }

    @Test
    fun afterSixShowsTheNetworkFurthestBehindItsShareComesFirst() {
        // With equal weights of 10, owner at 5 of 6 shows is ahead of its half and gg at 1 of 6
        // behind, so gg comes first; swapping the counts swaps the order.
        config(ownerFlag = 1, ggFlag = 1, ownerCount = 5, ggCount = 1)
        assertEquals(listOf(AdType.TYPE_GG, AdType.TYPE_OWNER), RandomUtil.getListPriority(app))
        config(ownerFlag = 1, ggFlag = 1, ownerCount = 1, ggCount = 5)
        assertEquals(listOf(AdType.TYPE_OWNER, AdType.TYPE_GG), RandomUtil.getListPriority(app))
    }

    @Test
    fun fiftyShowsResetTheCounts() {
        // 30 plus 20 makes 50 shows, at which one call resets both counts to 0.
        config(ownerFlag = 1, ggFlag = 1, ownerCount = 30, ggCount = 20)
        RandomUtil.getListPriority(app)
        assertEquals(0, data.getCountIn(AdType.TYPE_OWNER))
        assertEquals(0, data.getCountIn(AdType.TYPE_GG))
    }

    @Test
    fun showAdsHonoursTheIntervalAndSaysClosedWhenNoNetworkHasAnAd() {
        config(ownerFlag = 0, ggFlag = 1)
        data.inDura = InDura().apply { duration = 60 }
        // 45 s since the last ad is inside the 60 s interval, so showAds reports false at once and
        // gg's count stays 0.
        data.LastAdsInAppTime = Date().time - 45000
        val closed = mutableListOf<Boolean>()
        app.showAds { closed.add(it) }
        assertEquals(listOf(false), closed)
        assertEquals(0, data.getCountIn(AdType.TYPE_GG))

        // Past the interval, the only weighted network (gg) has no ad loaded: still closed(false).
        data.LastAdsInAppTime = Date().time - 61000
        // No activity is started either.
        app.showAds { closed.add(it) }
        assertEquals(listOf(false, false), closed)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
