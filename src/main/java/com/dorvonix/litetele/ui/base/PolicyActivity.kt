package com.dorvonix.litetele.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorvonix.litetele.R

/**
 * The terms of service, opened from the policy screen; Back returns there.
 */
class PolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy)
    }
}
