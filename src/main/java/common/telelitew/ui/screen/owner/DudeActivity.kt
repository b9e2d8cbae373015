/*
 * Shows a full-screen HtmlFragment for a launch made through launchFullAds. The launcher packs an
 * int SOURCE into the extras, and onCreate reads it and passes the whole bundle on as the
 * fragment's arguments. On destroy, only source 1 reports the close to the application's
 * adsCloseListener, and every source clears isShowingAds. Once isRedirect is set, onResume backs
 * out.
 */
package common.telelitew.ui.screen.owner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import common.telelitew.helper.SmartApplication
import common.telelitew.ui.screen.fragment.HtmlFragment
import common.telelitew.view.R

class DudeActivity : BaseOwnerActivity() {
    private var fragmentManager: FragmentManager? = null
    private var transaction: FragmentTransaction? = null
    /**
     * Stays 1 until onCreate reads SOURCE, so an activity started without extras still sends the
     * close report in onDestroy.
     */
    private var source: Int = 1
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_utilize)
        fragmentManager = supportFragmentManager
        bundle = intent.extras
        if (bundle == null) {
            onBackPressed()
            return
        }
        // getInt returns 0 when SOURCE is missing, and 0 skips the close report.
        source = bundle!!.getInt("SOURCE")
        setFragment()
    }

    private fun setFragment() {
        transaction = fragmentManager!!.beginTransaction()
        val fragment = HtmlFragment()
        // The fragment receives the same bundle, so it can read SOURCE as well.
        fragment.arguments = bundle
        transaction!!.replace(R.id.content, fragment)
            .setTransition(FragmentTransaction.TRANSIT_NONE)
        transaction!!.commit()
    }

    /**
     * The close report and the showing-ads reset sit here so they run however the activity ends,
     * also when HtmlFragment finishes it.
     */
    override fun onDestroy() {
        super.onDestroy()
        val smartApplication = application as SmartApplication
        if (source == 1 && smartApplication.adsCloseListener != null) {
            smartApplication.adsCloseListener!!.closed(true)
        }
        smartApplication.isShowingAds = false
    }

    override fun onResume() {
        super.onResume()
        if (isRedirect) {
            onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun launchFullAds(context: Context, source: Int) {
            val intent = Intent(context, DudeActivity::class.java)
            val bun = Bundle()
            bun.putInt("SOURCE", source)
            // Source 2 adds NO_HISTORY, so the activity finishes as soon as the user leaves it.
            // NEW_TASK lets a non-activity context, such as the application, start it.
            if (source == 2) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtras(bun)
            context.startActivity(intent)
        }
    }
}
