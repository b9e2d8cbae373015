/*
 * Sets up a full-screen screen with its own toolbar, reads three string extras and hands them to
 * an ExpFragment placed in R.id.content. Both the system Back key and the toolbar's up arrow go
 * through showAds from BaseActivity, and finish runs only inside the callback passed to it.
 */
package com.dorvonix.litetele.ui.discovery

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction

import com.dorvonix.litetele.R

import common.telelitew.ui.screen.BaseActivity

/**
 * One category's items: the toolbar shows the extra "title", ExpFragment lists the items of the
 * extras "cat_type" and "cat_id".
 */
class ExpActivity : BaseActivity() {
    private var toolbar: Toolbar? = null
    private var listFragment: ExpFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both window calls come before setContentView, because requesting a window feature after
        // content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_exp)
        initView()
    }

    private fun initView() {
        // A missing extra becomes an empty string, so neither the toolbar nor the fragment gets
        // null; cat_type and cat_id follow the same rule.
        val title = intent.getStringExtra("title") ?: ""
        toolbar = findViewById(R.id.toolbar)
        toolbar!!.title = title
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        listFragment = ExpFragment.MoreBuilder()
            .withTitle(title)
            .withCateType(intent.getStringExtra("cat_type") ?: "")
            .withCateId(intent.getStringExtra("cat_id") ?: "")
            .withDefaultIcon(R.drawable.ic_loading_2)
            .withDarkTheme(false)
            .create()
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, listFragment!!)
            .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        showAds {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            showAds {
                finish()
            }
            // Returning true marks the up press as handled at once, before the ad callback has
            // finished the activity.
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
