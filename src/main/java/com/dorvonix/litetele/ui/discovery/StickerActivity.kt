/*
 * Hosts a sticker list screen that runs full screen under a toolbar with an up arrow. The list is
 * a StickerFragment built with the loading icon and the light theme. Both the back button and the
 * up arrow call showAds and finish the activity only in its callback.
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

class StickerActivity : BaseActivity() {
    private var toolbar: Toolbar? = null
    private var listFragment: StickerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView adds content, so this must
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_sticker)
        initView()
    }

    private fun initView() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        listFragment = StickerFragment.MoreBuilder()
            .withDefaultIcon(R.drawable.ic_loading_2)
            .withDarkTheme(false)
            .create()
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, listFragment!!)
            .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss()
    }

    /**
     * super is not called; leaving happens only through finish in the showAds callback.
     */
    override fun onBackPressed() {
        showAds {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow also goes through showAds before finishing, and the result of super is
        // still returned.
        if (item.itemId == android.R.id.home) {
            showAds {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
