/*
 * Hosts a drawer-based navigation screen whose only top-level destination is nav_home, with the
 * same exit-or-rate dialog as the hub screen. onCreate sets full screen, inflates the layout,
 * connects the toolbar and drawer to the nav controller, then calls initSdk and builds the dialog.
 * onResume and onBackPressed both take the first child fragment of the nav host. If it is a
 * HomeFragment, onResume asks it to reload, and a back press is offered to it before the dialog
 * appears. Both methods use !! on the nav host's child manager, so the layout must contain that
 * host fragment.
 */
package com.dorvonix.litetele

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.Window
import android.view.WindowManager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.dorvonix.litetele.databinding.ActivityMainBinding
import com.dorvonix.litetele.ui.base.ExitActivity
import com.dorvonix.litetele.ui.home.HomeFragment
import common.telelitew.ui.dialog.AllInOneDialog
import common.telelitew.ui.screen.BaseActivity
import common.telelitew.ui.widget.medium.adnetwork.base.AdsTheme
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.SmartAdsUtils
import android.content.Intent

class MainActivity : BaseActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding

    private lateinit var exitAndRatingDialog: AllInOneDialog
    private fun initExitDialog() {
        val appInfo = DataCenterSharef.getInstance(this)!!.appInfo
        exitAndRatingDialog = AllInOneDialog.AllInOneBuilder(this)
            .withTitle(getString(R.string.rate_this_app))
            .withMessage(getString(R.string.rate_me_2))
            .withNegative(getString(R.string.cancel)) { _: DialogInterface?, _: Int -> }
            .withPositive(getString(R.string.exit)) { _: DialogInterface?, _: Int ->
                startActivity(Intent(this, ExitActivity::class.java))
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar must be set as the support action bar before
        // setupActionBarWithNavController, which updates that bar's title and up button.
        setSupportActionBar(binding.appBarMain.toolbar)
        // The floating button only shows a snackbar whose action has no listener.
        binding.appBarMain.fab.setOnClickListener { view ->
            Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show()
        }
        val drawerLayout: DrawerLayout = binding.drawerLayout
        // Finding the controller by view ID works here because setContentView above has already
        // added the nav host.
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.nav_home
        )
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener {
                // do nothing
                return@setFallbackOnNavigateUpListener false
            }
            .build()
        // With nav_home as the only top-level destination, the toolbar shows the drawer icon there
        // and an up arrow elsewhere. The fallback listener returns false, so an up press with
        // nowhere to go is reported as unhandled.
        setupActionBarWithNavController(navController, appBarConfiguration)
        // The drawer's NavigationView (the DrawerLayout's second child) opens each destination.
        (drawerLayout.getChildAt(1) as NavigationView).setupWithNavController(navController)

        initSdk()
        initExitDialog()

    }

    /**
     * Returns true without inflating anything, so the toolbar shows no options items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // navigateUp opens the drawer on nav_home or pops the back stack elsewhere; only when it
        // returns false does the default up handling run.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun onResume() {
        super.onResume()
        val fragMan = supportFragmentManager
        val fragment = fragMan.findFragmentById(R.id.nav_host_fragment_content_main)
        val fragChild = fragment?.childFragmentManager
        // Takes the first fragment in the nav host's child manager as the visible screen; indexing
        // a list with no child fragment throws.
        val fragMainTab = fragChild!!.fragments[0]
        if (fragMainTab is HomeFragment) {
            fragMainTab.onReload()
        }

    }

    override fun onBackPressed() {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        val currentDestination = navController.currentDestination
        val currentId = currentDestination?.id
        val fragMan = supportFragmentManager
        val fragment = fragMan.findFragmentById(R.id.nav_host_fragment_content_main)
        val fragChild = fragment?.childFragmentManager
        val fragMainTab = fragChild!!.fragments[0]
        if (fragMainTab is HomeFragment) {
            // HomeFragment's onBackPressed returning true means it handled the press itself; only
            // false opens the dialog.
            if (!fragMainTab.onBackPressed()) {
                exitAndRatingDialog.show()
            }
        } else if (currentId != null && currentId == R.id.nav_home) {
            // Nothing to do on the home destination.
        } else {
            // Any destination other than nav_home, or an unknown one, shows the dialog.
            // super.onBackPressed is never called in this method, so back never pops the nav stack
            // here.
            exitAndRatingDialog.show()
        }
    }
}
