/*
 * Sets up a full-screen screen with a toolbar and places a ProxyFragment, built with the loading
 * icon and the light theme, in R.id.content. Back and the up arrow both run showAds first, and
 * finish only inside its callback.
 */
package com.dorvonix.litetele.ui.proxy

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction

import com.dorvonix.litetele.R

import common.telelitew.ui.screen.BaseActivity

/**
 * The proxy servers: ProxyFragment under a toolbar titled with the screen's label.
 */
class ProxyActivity : BaseActivity() {
    private var toolbar: Toolbar? = null
    private var listFragment: ProxyFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both window calls come before setContentView, because requesting a window feature after
        // content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_proxy)
        initView()
    }

    private fun initView() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        listFragment = ProxyFragment.MoreBuilder()
            .withDefaultIcon(R.drawable.ic_loading_2)
            .withDarkTheme(false)
            .create()
        // replace rather than add: on recreation the restored ProxyFragment is swapped for the new
        // one instead of being stacked under it.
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
