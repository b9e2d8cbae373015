/*
 * Shows a dialog telling the user a newer version exists, with text, images and exit behaviour
 * driven by the stored AppInfo. onCreateDialog inflates the layout, reads AppInfo through
 * DataCenterSharef and picks one random variant number that styles both the top image and the
 * button. onClick opens either the nextone web address or the store page, and ends the process
 * when force_update is non-zero. The companion keeps one shared instance that create hands out
 * until release clears it.
 */
package common.telelitew.ui.dialog

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import common.telelitew.data.network.model.sub.AppInfo
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.RandomUtil
import common.telelitew.util.SmartAdsUtils
import common.telelitew.view.R

import kotlin.system.exitProcess

class UpdateDialog : DialogFragment(), View.OnClickListener{
    lateinit var dataCenterSharef: DataCenterSharef
    lateinit var appInfo: AppInfo
    lateinit var titleTV: TextView
    lateinit var messageTv: TextView
    lateinit var updateBt: Button
    private var myImageViewTop: ImageView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireActivity())
        val view = inflater.inflate(R.layout.dialog_update, null)
        // Both `!!` require a DataCenterSharef instance and stored AppInfo before the dialog is
        // built; a null here throws NullPointerException.
        dataCenterSharef = DataCenterSharef.getInstance(requireContext())!!
        appInfo = dataCenterSharef.appInfo!!
        titleTV = view.findViewById(R.id.myTextViewTitle)
        messageTv = view.findViewById(R.id.myTextViewMsg)
        updateBt = view.findViewById(R.id.myButtonUpdate)

        view.findViewById<View>(R.id.myImageButtonClose).setOnClickListener(this)
        myImageViewTop = view.findViewById(R.id.myImageViewTop)
        updateBt.setOnClickListener(this)
        // One number i styles both drawables so they match, e.g. i = 2 gives bg_top_dialog_1_2 and
        // button_selector_round_positive_2.
        val i = RandomUtil.getRandom(1, 3)
        if (myImageViewTop != null) {
            val imageName = String.format("bg_top_dialog_1_%d", i)
            // getIdentifier looks the drawable up by name at runtime and returns 0 when no match
            // exists, so renaming these drawables gives no compile error.
            myImageViewTop!!.setImageResource(resources.getIdentifier(imageName, "drawable", requireContext().packageName))
        }
        val backgroundButton = "button_selector_round_positive_$i"
        updateBt.setBackgroundResource(resources.getIdentifier(backgroundButton, "drawable", requireContext().packageName))
        titleTV.text = getString(R.string.new_version)
        // Only force_update == 0 counts as optional; every other value shows the forced-update
        // message.
        if (appInfo.force_update == 0) {
            messageTv.text = getString(R.string.suggest_update)
        }else{
            messageTv.text = getString(R.string.force_update)
        }
        return AlertDialog.Builder(requireActivity(), R.style.MyTransparentDialogUpdate)
            .setView(view)
            .create()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.myImageButtonClose) {
            // A forced update can't be skipped: closing finishes the activity and ends the process
            // rather than dismissing.
            if (appInfo.force_update != 0) {
                requireActivity().finish()
                exitProcess(0)
            }
            dismiss()
        }else if (v.id == R.id.myButtonUpdate) {
            // A non-empty nextone address wins; otherwise the store page for this app's own
            // package is opened.
            if (appInfo.nextone != null && appInfo.nextone!!.isNotEmpty()) {
                SmartAdsUtils.launchWeb(requireContext(), appInfo.nextone)
            } else {
                val appPackageName = requireActivity().packageName
                SmartAdsUtils.gotoMarket(requireContext(), appPackageName)
            }
            if (appInfo.force_update != 0) {
                requireActivity().finish()
                exitProcess(0)
            }
            dismiss()
        }
    }

    /**
     * Only clears the shared instance so the next create builds a fresh dialog; this object itself
     * is untouched.
     */
    fun release() {
        if (instance != null) instance = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Detaching then attaching rebuilds the fragment's views for the new orientation; any
        // exception is printed and ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                val transaction = parentFragmentManager.beginTransaction()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    transaction.setReorderingAllowed(false)
                }
                transaction.detach(this).attach(this).commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private var instance: UpdateDialog? = null

        @JvmStatic
        fun create(): UpdateDialog {
            // Returns the cached dialog when one exists, otherwise creates one and caches it.
            instance = if (instance == null) UpdateDialog() else instance
            return instance as UpdateDialog
        }
    }
}
