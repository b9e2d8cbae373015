package com.dorvonix.litetele

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The program, as `bash stubs/backend/server.sh run` starts it after the backend stub: the app
 * under Robolectric, launched from its launcher activity, following the first run (splash, policy,
 * agree, home) and printing each screen it reaches. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {

    private val app = RuntimeEnvironment.getApplication()

    private fun show(intent: Intent): Activity {
        val screen = start(intent)
        shadowOf(Looper.getMainLooper()).idle()
        println("${screen.javaClass.name}: ${texts(screen.window.decorView)}")
        return screen
    }

    @Test
    fun firstRun() {
        show(launcherIntent(app))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val policy = show(shadowOf(app).nextStartedActivity)
        policy.findViewById<View>(R.id.btn_agree).performClick()
        show(shadowOf(app).nextStartedActivity)
    }
}
