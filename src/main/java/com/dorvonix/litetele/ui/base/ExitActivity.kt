/*
 * Inflates activity_exit, then posts finishAffinity on the main looper after CLOSE_DELAY
 * milliseconds, which finishes this activity and the ones beneath it in its task.
 */
package com.dorvonix.litetele.ui.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dorvonix.litetele.R

/**
 * Shown after Exit in the exit dialog: says goodbye, then closes the app.
 */
class ExitActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)
        handler.postDelayed({ finishAffinity() }, CLOSE_DELAY)
    }

    override fun onDestroy() {
        // Drops the pending finishAffinity so it never fires after this activity is destroyed, for
        // example when the user leaves within the second.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val CLOSE_DELAY = 1000L
    }
}
