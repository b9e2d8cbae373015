/*
 * Tests the discovery tab screen against the backend stub. Tabs read Bots, Groups, Channels. Each
 * page's grid lists its category's entries, and a tap starts ExpActivity with title, cat_type and
 * cat_id extras. The tabs survive recreation, and a failed load shows retry until a second load
 * succeeds. tabs reads the tab labels; grid switches the pager and waits for that page's fragment
 * and for text in its RecyclerView. Answers arrive on other threads, so every check goes through
 * waitFor.
 */
package com.dorvonix.litetele.ui.discovery

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorvonix.litetele.R
import common.telelitew.startSdk
import com.dorvonix.litetele.texts
import common.telelitew.waitFor
import com.google.android.material.tabs.TabLayout
import common.telelitew.util.smart.KeyUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import common.telelitew.view.R as SdkR

/** Needs the backend stub running (stubs/backend/server.sh). */
@RunWith(RobolectricTestRunner::class)
class DiscoveryTabActivityTest {

    private val app by lazy { startSdk() }

    @Before
    fun setUp() {
        // Reading the lazy app runs startSdk before each test.
        app
    }

    @After
    fun tearDown() {
        // The error test replaces KeyUtils.code; init puts it back so a later test loads normally
        // even if that test failed midway.
        KeyUtils.init(app)
    }

    private fun tabs(activity: Activity): List<String> {
        val tabLayout = activity.findViewById<TabLayout>(R.id.tab_layout)
        // Returns an empty list when there are no tabs, which the error test asserts while the
        // load has failed.
        return (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }
    }

    private fun grid(activity: DiscoveryTabActivity, page: Int): RecyclerView {
        // false jumps without a scroll animation, so the page's fragment is created without any
        // frames being drawn.
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(page, false)
        // FragmentStateAdapter tags each fragment "f" plus its item id, which is the position
        // unless the adapter overrides it.
        waitFor("page $page") { activity.supportFragmentManager.findFragmentByTag("f$page")?.view != null }
        val grid = activity.supportFragmentManager.findFragmentByTag("f$page")!!.requireView()
            .findViewById<RecyclerView>(SdkR.id.recycleview)
        waitFor("the grid of page $page") { texts(grid).isNotEmpty() }
        return grid
    }

    @Test
    fun showsATabPerCategoryInReverseOrderAndATapOpensTheCategory() {
        val activity = Robolectric.buildActivity(DiscoveryTabActivity::class.java).setup().get()
        waitFor("tabs") { tabs(activity).isNotEmpty() }
        assertEquals(listOf("Bots", "Groups", "Channels"), tabs(activity))
        // Page 2 is the third tab, Channels.
        assertEquals(listOf("News", "Sports", "Music"), texts(grid(activity, 2)))

        val bots = grid(activity, 0)
        assertEquals(listOf("Tools"), texts(bots))
        bots.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ExpActivity::class.java.name, started.component!!.className)
        assertEquals("Tools", started.getStringExtra("title"))
        assertEquals("bot", started.getStringExtra("cat_type"))
        assertEquals("301", started.getStringExtra("cat_id"))
    }

    @Test
    fun turnedWhileShowingItsTabsEachTabStillListsItsCategories() {
        val screen = Robolectric.buildActivity(DiscoveryTabActivity::class.java).setup()
        waitFor("tabs") { tabs(screen.get()).isNotEmpty() }
        grid(screen.get(), 2)
        // recreate builds a new activity instance, so each later check calls screen.get() again
        // instead of keeping the old one.
        screen.recreate()
        waitFor("tabs") { tabs(screen.get()).isNotEmpty() }
        assertEquals(listOf("News", "Sports", "Music"), texts(grid(screen.get(), 2)))
        assertEquals(listOf("Tools"), texts(grid(screen.get(), 0)))
    }

    @Test
    fun anErrorShowsRetryAndRetryLoadsAgain() {
        // With a different KeyUtils.code the load fails; the test expects the network message and
        // no tabs.
        KeyUtils.code = "another key entirely"
        val activity = Robolectric.buildActivity(DiscoveryTabActivity::class.java).setup().get()
        val retry = activity.findViewById<View>(SdkR.id.myLayoutRetry)
        waitFor("retry") { retry.isShown }
        assertEquals(app.getString(SdkR.string.check_network_connection),
            texts(activity.findViewById(R.id.myLoadingWidget)).first())
        assertEquals(emptyList<String>(), tabs(activity))

        // Restoring the key before the tap lets the retry load succeed and hide the retry layout.
        KeyUtils.init(app)
        retry.performClick()
        waitFor("tabs") { tabs(activity).isNotEmpty() }
        assertEquals(listOf("Bots", "Groups", "Channels"), tabs(activity))
        assertEquals(false, retry.isShown)
    }
}
