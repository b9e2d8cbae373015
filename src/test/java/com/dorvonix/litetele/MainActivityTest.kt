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
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import common.telelitew.helper.SmartApplication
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
        // The SDK's suggestion (its own job) was already shown this session.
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
        assertEquals(activity.getString(AppR.string.chat_url), page.lastLoadedUrl)
        assertEquals(activity.getString(R.string.menu_home), activity.supportActionBar!!.title)
        val progress = activity.findViewById<View>(R.id.progressBar)
        assertEquals(View.VISIBLE, progress.visibility)
        // The chat page has loaded; a link in it opens a room (the shadow keeps no history itself).
        page.pushEntryToHistory(page.lastLoadedUrl)
        page.performSuccessfulPageLoadClientCallbacks()
        webView.loadUrl("https://chat.litetele.example/room/7")
        page.pushEntryToHistory("https://chat.litetele.example/room/7")
        idle()
        assertEquals(View.GONE, progress.visibility)

        // Coming back to the screen reloads the page.
        val reloads = page.reloadInvocations
        controller.pause().resume()
        assertEquals(reloads + 1, page.reloadInvocations)

        activity.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertFalse(webView.canGoBack())
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.rate_this_app),
            dialog.findViewById<TextView>(common.telelitew.view.R.id.myTextViewTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(ExitActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theToolbarOpensTheDrawerAndEachDestinationOpensAndGoesUpToTheChat() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val navButton = { (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton } }
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        navButton().performClick()
        // Robolectric draws no frames: let the drawer settle as drawing would.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            drawer.computeScroll()
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        drawer.closeDrawer(GravityCompat.START, false)

        // MainActivity wires no item listener to the drawer's menu: its destinations open through
        // the activity's nav controller, each by its menu item's id.
        val menu = (drawer.getChildAt(1) as NavigationView).menu
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        for ((item, textId, text) in listOf(
                Triple(R.id.nav_gallery, R.id.text_gallery, "This is gallery Fragment"),
                Triple(R.id.nav_slideshow, R.id.text_slideshow, "This is slideshow Fragment"))) {
            navController.navigate(menu.findItem(item).itemId)
            idle()
            assertEquals(text, activity.findViewById<TextView>(textId).text.toString())
            assertEquals(menu.findItem(item).title, activity.supportActionBar!!.title)
            navButton().performClick()
            idle()
            assertEquals(R.id.nav_home, navController.currentDestination!!.id)
        }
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
        assertEquals(activity.getString(R.string.next), activity.findViewById<Button>(R.id.button_first).text)
    }
}
