/*
 * Checks the first-run path from a launcher start. The splash starts the policy screen at 3000 ms,
 * and agreeing there stores a preference so the next launch goes to the home screen instead. Tests
 * move the main looper's clock with after and read each started screen from the application with
 * nextScreen.
 */
package com.dorvonix.litetele.ui.base

import android.os.Looper
import com.dorvonix.litetele.HomeActivity
import com.dorvonix.litetele.R
import com.dorvonix.litetele.data.Prefs
import com.dorvonix.litetele.launcherIntent
import com.dorvonix.litetele.start
import com.dorvonix.litetele.texts
import common.telelitew.nextScreen
import common.telelitew.startSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Needs the backend stub running (stubs/backend/server.sh). */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    /**
     * Lazy, so startSdk runs on first use inside the current test's Robolectric application;
     * setUp's first access triggers it.
     */
    private val app by lazy { startSdk() }

    @Before
    fun setUp() {
        // Reading app here runs startSdk before each test, and the flag is set before any screen
        // is opened.
        app.isSuggestionShowed = true
    }

    /** Starts the app as a launcher does. */
    private fun launch() = start(launcherIntent(app))

    /**
     * The main looper is paused under Robolectric, so idleFor moves its clock by millis and runs
     * every task due by then; timed hand-overs fire without real waiting.
     */
    private fun after(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun theLauncherOpensTheSplashWhichOpensThePolicyAfterThreeSeconds() {
        val splash = launch()
        assertEquals(SplashActivity::class.java, splash.javaClass)
        assertEquals(listOf(app.getString(R.string.app_name)), texts(splash.window.decorView))
        // 2900 ms is just short of the splash delay, so nothing may have started yet; the next 100
        // ms reaches 3000 ms, when the policy screen must start and the splash finish.
        after(2900)
        assertNull(app.nextScreen())
        after(100)
        assertEquals(AgreePolicyActivity::class.java.name, app.nextScreen()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun termsShowThePolicyAndAgreeIsKeptSoTheNextStartGoesHome() {
        // Built directly rather than reached through the splash.
        val agree = Robolectric.buildActivity(AgreePolicyActivity::class.java).setup().get()
        agree.findViewById<android.view.View>(R.id.terms_of_service).performClick()
        val terms = app.nextScreen()!!
        assertEquals(PolicyActivity::class.java.name, terms.component!!.className)
        val policy = Robolectric.buildActivity(PolicyActivity::class.java, terms).setup().get()
        assertTrue(texts(policy.window.decorView).contains(app.getString(R.string.terms_of_service1)))
        // Opening the terms leaves the agree screen in place under the policy screen.
        assertFalse(agree.isFinishing)

        agree.findViewById<android.view.View>(R.id.btn_agree).performClick()
        // Agreeing stores "Accepted" as true in Prefs; the second launch below depends on it.
        assertEquals(true, Prefs.getValue("Accepted", false))
        assertEquals(HomeActivity::class.java.name, app.nextScreen()!!.component!!.className)
        assertTrue(agree.isFinishing)

        // With "Accepted" stored, the same 3000 ms splash now hands over to HomeActivity rather
        // than the policy screen.
        launch()
        after(3000)
        assertEquals(HomeActivity::class.java.name, app.nextScreen()!!.component!!.className)
    }
}
