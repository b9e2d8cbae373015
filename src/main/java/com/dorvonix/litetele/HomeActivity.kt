/*
 * Runs a full-screen hub screen with four image buttons that open the chat, discovery, proxy and
 * sticker screens, plus a banner ad slot and a back-press dialog offering exit or rating. onCreate
 * inflates the layout, calls initSdk, builds the dialog, hooks the banner to the native banner
 * pool's load callbacks and wires the buttons. Each button disables itself when tapped so that a
 * quick second tap does not start a second screen. onResume re-enables all four buttons when the
 * user comes back. Only the chat button also finishes this activity.
 */
package com.dorvonix.litetele

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.dorvonix.litetele.databinding.ActivityHomeBinding
import com.dorvonix.litetele.ui.base.ExitActivity
import com.dorvonix.litetele.ui.discovery.DiscoveryTabActivity
import com.dorvonix.litetele.ui.discovery.StickerActivity
import com.dorvonix.litetele.ui.proxy.ProxyActivity
import common.telelitew.data.model.AdType
import common.telelitew.ui.dialog.AllInOneDialog
import common.telelitew.ui.screen.BaseActivity
import common.telelitew.ui.widget.medium.adnetwork.base.AdsTheme
import common.telelitew.ui.widget.medium.adpool.OnAdsLoadedListener
import common.telelitew.ui.widget.medium.ultils.AdsThemeBuilder
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.SmartAdsUtils

class HomeActivity : BaseActivity() {
    private lateinit var binding: ActivityHomeBinding
    private lateinit var btn_chat: ImageView
    private lateinit var btn_discovery: ImageView
    private lateinit var btn_proxy: ImageView
    private lateinit var btn_sticker: ImageView

    private lateinit var exitAndRatingDialog: AllInOneDialog
    /**
     * Builds the dialog once per onCreate; the rate action later uses the appInfo object read
     * here.
     */
    private fun initExitDialog() {
        val appInfo = DataCenterSharef.getInstance(this)!!.appInfo
        exitAndRatingDialog = AllInOneDialog.AllInOneBuilder(this)
            .withTitle(getString(R.string.rate_this_app))
            .withMessage(getString(R.string.rate_me_2))
            .withNegative(getString(R.string.cancel)) { _: DialogInterface?, _: Int -> }
            .withPositive(getString(R.string.exit)) { _: DialogInterface?, _: Int ->
                startActivity(Intent(this, ExitActivity::class.java))
                // Finishing after starting ExitActivity removes this screen from the back stack.
                finish()
            }
            .withNeutral(getString(R.string.rate_now)) { _: DialogInterface?, _: Int ->
                if (appInfo?.nextone != null && appInfo?.nextone!!.isNotEmpty()) SmartAdsUtils.launchWeb(
                    this, appInfo?.nextone!!
                ) else SmartAdsUtils.gotoMarket(this, packageName)
            }
            .withTheme(AdsTheme.Light)
            .build()
    }

    override fun onResume() {
        super.onResume()
        // Undoes the isClickable = false set by each click listener, so a button that launched
        // another screen works again on return.
        btn_chat.isClickable = true
        btn_discovery.isClickable = true
        btn_proxy.isClickable = true
        btn_sticker.isClickable = true

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContentView, so this runs ahead of the
        // inflate below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initSdk()
        initExitDialog()

        val bannerAds = binding.bannerAds
        bannerAds.visibility = View.VISIBLE
        // When the pool reports a loaded ad, the banner renders with the light theme; on error it
        // is set to GONE, so the slot takes no layout space.
        smartApplication!!.nativeBannerPoolManager!!.onAdsLoadedListener = object :
            OnAdsLoadedListener {
            override fun onAdsLoaded(adType: AdType) {
                bannerAds.loadAds(
                    AdsThemeBuilder()
                        .withAdsTheme(AdsTheme.Light)
                )
            }

            override fun onAdError(adType: AdType) {
                bannerAds.visibility = View.GONE
            }
        }

        btn_chat = binding.btnChat
        btn_chat.setOnClickListener {
            btn_chat.isClickable = false
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        btn_discovery = binding.btnDiscovery
        btn_discovery.setOnClickListener {
            btn_discovery.isClickable = false
            startActivity(Intent(this, DiscoveryTabActivity::class.java))
        }
        btn_proxy = binding.btnProxy
        btn_proxy.setOnClickListener {
            btn_proxy.isClickable = false
            startActivity(Intent(this, ProxyActivity::class.java))
        }
        btn_sticker = binding.btnSticker
        btn_sticker.setOnClickListener {
            btn_sticker.isClickable = false
            startActivity(Intent(this, StickerActivity::class.java))
        }

    }

    /**
     * Back always opens the exit-or-rate dialog and never performs the default back action.
     */
    override fun onBackPressed() {
        exitAndRatingDialog.show()
    }
}
