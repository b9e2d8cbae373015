/*
 * Checks the chat screen and its navigation drawer under Robolectric. The first test loads the
 * chat URL, steps the web view shadow's history by hand, and walks back through the page before
 * the exit dialog appears. The second reaches the chat screen from Home and opens each drawer
 * destination. The third hosts nav_graph in a plain FragmentActivity to move between the first and
 * second fragments. Robolectric draws no frames and runs no web page, so the tests drive the main
 * looper, the drawer's scrolling and the web view's callbacks themselves.
 */
package com.dorvonix.litetele

import com.dorvonix.litetele.ui.base.ExitActivity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.navigation.NavigationView
import common.telelitew.helper.SmartApplication
import common.telelitew.nextScreen
import common.telelitew.startSdk
import common.telelitew.waitFor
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
import org.robolectric.shadows.ShadowDialog
import com.tele.messenger.lite.R as AppR

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // The SDK's suggestion (tested on its own) was already shown this session.
        (RuntimeEnvironment.getApplication() as SmartApplication).isSuggestionShowed = true
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun opensOnTheChatPageAndBackGoesBackInItBeforeTheExitDialog() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val page = shadowOf(webView)
        // The shadow records the URL passed to loadUrl, so this confirms the first page without
        // any network.
        assertEquals(activity.getString(AppR.string.chat_url), page.lastLoadedUrl)
        assertEquals(activity.getString(R.string.menu_home), activity.supportActionBar!!.title)
        val progress = activity.findViewById<View>(R.id.progressBar)
        assertEquals(View.VISIBLE, progress.visibility)
        // The chat page has loaded; a link in it opens a room (the shadow keeps no history itself).
        page.pushEntryToHistory(page.lastLoadedUrl)
        // Firing the successful-load callbacks is what hides the progress bar, as checked below.
        page.performSuccessfulPageLoadClientCallbacks()
        webView.loadUrl("https://chat.litetele.example/room/7")
        page.pushEntryToHistory("https://chat.litetele.example/room/7")
        idle()
        assertEquals(View.GONE, progress.visibility)

        // Coming back to the screen reloads the page.
        val reloads = page.reloadInvocations
        controller.pause().resume()
        // A pause and resume cycle must call reload exactly once, counted against the shadow's
        // running total.
        assertEquals(reloads + 1, page.reloadInvocations)

        activity.onBackPressed()
        // With two history entries, the first back goes back in the web view instead of showing a
        // dialog. Afterwards one entry is left, so canGoBack is false.
        assertEquals(1, page.goBackInvocations)
        assertFalse(webView.canGoBack())
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        activity.onBackPressed()
        // With no web history left, the second back shows the exit dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.rate_this_app),
            dialog.findViewById<TextView>(common.telelitew.view.R.id.myTextViewTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(ExitActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** Lets the drawer settle as drawing would: Robolectric draws no frames. */
    private fun settle(drawer: DrawerLayout) = repeat(40) {
        // Forty 16 ms steps advance the clock by 640 ms. Calling computeScroll after each step
        // moves the drawer's slide forward, since nothing draws to call it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        drawer.computeScroll()
    }

    /** Taps the open drawer's item that shows [title]. */
    private fun tap(drawer: DrawerLayout, title: String) {
        // Assumes the drawer's second child is the NavigationView and that its first child is the
        // RecyclerView of menu rows.
        val items = (drawer.getChildAt(1) as NavigationView).getChildAt(0) as RecyclerView
        (0 until items.childCount).map { items.getChildAt(it) }.first { texts(it) == listOf(title) }.performClick()
        settle(drawer)
        // Picking a destination must close the drawer once the slide has settled.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun theDrawerOpensEachDestinationAndChatBringsTheChatPageBack() {
        val app = startSdk()
        app.isSuggestionShowed = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.btn_chat).performClick()
        // The activity is started from Home's own chat intent, the way a user reaches it.
        val activity = start(app.nextScreen()!!) as MainActivity
        idle()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // A function rather than a value, so each use finds the toolbar's current ImageButton.
        val navButton = { (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton } }
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        navButton().performClick()
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        tap(drawer, activity.getString(R.string.menu_gallery))
        assertEquals("This is gallery Fragment", activity.findViewById<TextView>(R.id.text_gallery).text.toString())
        assertEquals(activity.getString(R.string.menu_gallery), activity.supportActionBar!!.title)

        // Away from the chat, the toolbar's button goes up; the drawer opens with a swipe from the edge.
        drawer.openDrawer(GravityCompat.START)
        settle(drawer)
        tap(drawer, activity.getString(R.string.menu_slideshow))
        assertEquals("This is slideshow Fragment", activity.findViewById<TextView>(R.id.text_slideshow).text.toString())
        // On slideshow the navigation button goes up to the home destination, as the title check
        // shows.
        navButton().performClick()
        idle()
        assertEquals(activity.getString(R.string.menu_home), activity.supportActionBar!!.title)

        navButton().performClick()
        settle(drawer)
        tap(drawer, activity.getString(R.string.menu_discovery))
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // The tabs fill in later than the tap, so the count is polled until it is non-zero.
        waitFor("tabs") { tabs.tabCount > 0 }
        assertEquals(listOf("Bots", "Groups", "Channels"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        drawer.openDrawer(GravityCompat.START)
        settle(drawer)
        tap(drawer, activity.getString(R.string.menu_home))
        // Returning to home shows the web view again, with the chat URL as its last load.
        assertEquals(activity.getString(AppR.string.chat_url), shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(activity.findViewById<WebView>(R.id.webView).isShown)
    }

    @Test
    fun firstAndSecondNavigateToEachOther() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.nav_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        idle()
        activity.findViewById<Button>(R.id.button_first).performClick()
        idle()
        assertEquals(R.id.SecondFragment, host.navController.currentDestination!!.id)
        activity.findViewById<Button>(R.id.button_second).performClick()
        idle()
        assertEquals(R.id.FirstFragment, host.navController.currentDestination!!.id)
        // Back on the first fragment, its button shows the next string.
        assertEquals(activity.getString(R.string.next), activity.findViewById<Button>(R.id.button_first).text)
    }
}
