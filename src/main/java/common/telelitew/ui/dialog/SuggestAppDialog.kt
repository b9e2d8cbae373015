/*
 * Shows a dialog fragment that promotes an app described by a DudeModel. create() packs the model
 * and a force flag into the fragment arguments. onCreateDialog picks a layout variant and
 * decoration images by building resource names from random numbers, then reads the arguments and
 * fills in the texts and the icon. The action button opens the model's URL and dismisses the
 * dialog, while the close button only dismisses it. On an orientation change the fragment is
 * detached and reattached, which builds the dialog again, possibly with a different variant.
 */
package common.telelitew.ui.dialog

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.Picasso
import common.telelitew.data.model.DudeModel
import common.telelitew.data.network.utils.CommonCon
import common.telelitew.util.RandomUtil
import common.telelitew.util.SmartAdsUtils
import common.telelitew.view.R

class SuggestAppDialog : DialogFragment(), View.OnClickListener {

    companion object {

        private val KEY_DATA = "key_Data"
        private val KEY_FORCE = "KEY_FORCE"

        /**
         * The values travel in the arguments Bundle so that the framework can restore them when it
         * recreates the fragment. dudeModel must be non-null, because onCreateDialog casts it back
         * to DudeModel and a null value makes that cast throw.
         */
        @JvmStatic
        fun create(dudeModel: DudeModel?, isForceSuggest: Boolean): SuggestAppDialog {
            val suggestAppDialog = SuggestAppDialog()
            val argument = Bundle()

            argument.putParcelable(KEY_DATA, dudeModel)
            argument.putBoolean(KEY_FORCE, isForceSuggest)
            suggestAppDialog.arguments = argument
            return suggestAppDialog
        }
    }

    lateinit var myButtonAction: Button
    lateinit var myTextViewTitle: TextView
    lateinit var myTextViewDes: TextView
    lateinit var myImageViewIcon: ImageView

    /**
     * findViewById returns null when the chosen layout variant has no view with this id, so the
     * field is nullable and is checked before use.
     */
    var myImageViewTop: ImageView? = null

    lateinit var dudeModel: DudeModel
    private var isForceSuggest = false
    private var typeDialog = 1


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The number names the layout, so 1 inflates dialog_suggest_app_1.
        typeDialog = RandomUtil.getRandom(1, 2)


        val view =
            LayoutInflater.from(activity).inflate(
                resources
                    .getIdentifier("dialog_suggest_app_$typeDialog", "layout", context!!.packageName), null
            )
        myButtonAction = view.findViewById(R.id.myButtonAction)
        myTextViewTitle = view.findViewById(R.id.myTextViewTitle)
        myTextViewDes = view.findViewById(R.id.myTextViewDes)
        myImageViewIcon = view.findViewById(R.id.myImageViewIcon)
        myImageViewTop = view.findViewById(R.id.myImageViewTop)

        // One random value is shared by the top image and the button background so that they
        // match. For example, typeDialog 2 with random 3 gives bg_top_dialog_2_3 and
        // button_selector_round_positive_3.
        val random = RandomUtil.getRandom(1, 3)

        if (myImageViewTop != null) {
            myImageViewTop!!.setImageResource(
                resources.getIdentifier(
                    String.format(
                        "bg_top_dialog_%d_%d",
                        typeDialog,
                        random
                    ), "drawable", context!!.packageName
                )
            )
        }


        val myImageViewClose = view.findViewById<View>(R.id.myImageButtonClose)
        myImageViewClose.setOnClickListener(this)


        myButtonAction.setOnClickListener(this)

        myButtonAction.setBackgroundResource(
            resources.getIdentifier(
                "button_selector_round_positive_$random",
                "drawable",
                context!!.packageName
            )
        )

        // The arguments are read after the views are bound, and they must have been set by
        // create(), otherwise !! throws.
        dudeModel = arguments!!.getParcelable<Parcelable>(KEY_DATA) as DudeModel
        isForceSuggest = arguments!!.getBoolean(KEY_FORCE)


        myTextViewTitle.setText(dudeModel.getRandomTitle());
        myTextViewDes.setText(dudeModel.getRandomDes());
        myButtonAction.setText(dudeModel.action_button);
        // Force mode hides the icon. Otherwise a null or empty small_icon shows the placeholder
        // directly, and a real URL shows the placeholder while loading and again on error.
        if (isForceSuggest) {

            myImageViewIcon.setVisibility(View.GONE);
        } else {
            myImageViewIcon.setVisibility(View.VISIBLE);

            if (dudeModel.small_icon == null || dudeModel.small_icon.equals("")) {
                Picasso.get().load(R.drawable.ic_placeholding).into(myImageViewIcon)
            } else {
                Picasso.get().load(dudeModel.small_icon)
                    .placeholder(R.drawable.ic_placeholding).error(R.drawable.ic_placeholding)
                    .into(myImageViewIcon)
            }

        }


        return AlertDialog.Builder(
            activity!!,
            R.style.MyTransparentDialogUpdate
        ).setView(view)
            .create()
    }

    /**
     * Force mode opens url unchanged. Otherwise url must be non-null, and its {SOURCE} becomes "1"
     * and its {ADS_TYPE} becomes CommonCon.CAM_SOURCE_NATIVE, so "x?s={SOURCE}&t={ADS_TYPE}" turns
     * into "x?s=1&t=" followed by that constant.
     */
    private fun gotoGp(dudeModel: DudeModel) {
        var url: String? = null
        if (isForceSuggest) {

            url = dudeModel.url
        } else {


            url = dudeModel.url!!.replace(
                "{SOURCE}", "1"
            ).replace(
                "{ADS_TYPE}",
                CommonCon.CAM_SOURCE_NATIVE
            )
        }

        SmartAdsUtils.launchWeb(requireActivity(), url)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.myButtonAction) {

            // The page is opened before dismiss(), while the fragment still has its activity,
            // because requireActivity() throws once it has none.
            gotoGp(dudeModel)

            dismiss()
        } else if (v.id == R.id.myImageButtonClose) {
            dismiss()
        }
    }

    /**
     * Only landscape and portrait trigger the detach and reattach, which rebuilds the dialog for
     * the new configuration. setReorderingAllowed(false) is applied only on API 26 and later, and
     * any exception from the transaction is printed and ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                val ft = parentFragmentManager.beginTransaction()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ft.setReorderingAllowed(false)
                }
                ft.detach(this).attach(this).commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

}
