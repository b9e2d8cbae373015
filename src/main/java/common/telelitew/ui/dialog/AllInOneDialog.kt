/*
 * Builds a non-cancelable alert dialog around an inflated custom layout that holds a title, a
 * message and a native ad view. The nested builder's fluent setters only collect settings, and
 * build() hands the builder to the constructor, which reads every setting once. The constructor
 * picks the style, adds only the buttons whose text is non-empty, creates the dialog and fills in
 * the texts, with string-resource fallbacks. show() displays the dialog and then starts loading
 * ads. Changing the builder after build() has no effect on a dialog already built.
 */
package common.telelitew.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import common.telelitew.ui.widget.medium.adnetwork.base.AdsTheme
import common.telelitew.ui.widget.medium.ultils.AdsThemeBuilder
import common.telelitew.view.R
import common.telelitew.view.databinding.LayoutCustomDialogBinding

/**
 * Each instance owns one inflated layout and one AlertDialog, both made in init and reused on
 * every show().
 */
class AllInOneDialog(private val allInOneBuilder: AllInOneBuilder) {

    // initialize all varibles

    private var builder: AlertDialog.Builder
    /**
     * The dialog is created in init and is never replaced, so setCancelable(false) keeps holding
     * for every later show(): the back key and outside touches do not close it.
     */
    private var alertDialog: AlertDialog

    /**
     * The binding is assigned first thing in init, before every use, so the !! reads below and in
     * show() find it set.
     */
    private var binding: LayoutCustomDialogBinding? = null

    // init the Dialog
    init {
        // The layout is inflated with no parent, because setView hands it to the dialog, which
        // supplies the container.
        binding = LayoutCustomDialogBinding.inflate(LayoutInflater.from(allInOneBuilder.context), null, false)

        // AdsTheme.Light selects the light style, and any other theme value selects the dark one.
        builder = AlertDialog.Builder(
            allInOneBuilder.context,
            if (allInOneBuilder.adsTheme == AdsTheme.Light) R.style.MyAlertDialogThemeLight else R.style.MyAlertDialogThemeDark
        ).setView(binding!!.root)

        // init button click
        if (allInOneBuilder.positiveText != null && allInOneBuilder.positiveText!!.length > 0) {
            // The button is added only for non-null, non-empty text, so a button left unset or set
            // to "" is not shown at all. A null listener still gives a button, and clicking it
            // just closes the dialog.
            builder.setPositiveButton(
                allInOneBuilder.positiveText,
                allInOneBuilder.onPositiveClickListener
            )
        }
        if (allInOneBuilder.negativeText != null && allInOneBuilder.negativeText!!.length > 0) {
            builder.setNegativeButton(
                allInOneBuilder.negativeText,
                allInOneBuilder.onNegativeClickListener
            )
        }
        if (allInOneBuilder.neutralText != null && allInOneBuilder.neutralText!!.length > 0) {
            builder.setNeutralButton(
                allInOneBuilder.neutralText,
                allInOneBuilder.onNeuClickListener
            )
        }

        // The title and message are written into the inflated views that the dialog displays, so
        // setting them after create() still shows them.
        alertDialog = builder.create()

        // set title
        if (allInOneBuilder.title != null && allInOneBuilder.title!!.isNotEmpty()) {
            // For example, a title of null or "" shows R.string.rate_this_app instead.
            binding!!.myTextViewTitle.text = allInOneBuilder.title
        } else {
            binding!!.myTextViewTitle.setText(R.string.rate_this_app)
        }

        //set message
        if (allInOneBuilder.message != null && allInOneBuilder.message!!.isNotEmpty()) {
            // A null or empty message falls back to R.string.rate_me_2.
            binding!!.myTextViewMessage.text = allInOneBuilder.message
        } else {
            binding!!.myTextViewMessage.setText(R.string.rate_me_2)
        }

        //set back press
        alertDialog.setCancelable(false)

    }

    // show dialog

    fun show() {
        // show alert
        alertDialog.show()
        // load adss
        binding!!.myNativeAdsLayout.loadAds(AdsThemeBuilder())

    }

    // create the Dialog all in one builder
    class AllInOneBuilder(val context: Context) {

        // init varibales

        var adsTheme = AdsTheme.Light


        /**
         * A null or empty title or message means that the constructor uses its default string
         * resource.
         */
        var title: String? = null
        var message: String? = null

        /**
         * A null or empty text means that the matching button is left out.
         */
        var positiveText: String? = null
        var neutralText: String? = null
        var negativeText: String? = null


        /**
         * A listener is used only if its button's text is non-empty.
         */
        var onPositiveClickListener: DialogInterface.OnClickListener? = null
        var onNeuClickListener: DialogInterface.OnClickListener? = null
        var onNegativeClickListener: DialogInterface.OnClickListener? = null

        /**
         * Each with* setter changes this builder and returns it, so calls can be chained.
         */
        fun withTheme(adsTheme: AdsTheme): AllInOneBuilder {
            this.adsTheme = adsTheme
            return this
        }

        fun withTitle(title: String?): AllInOneBuilder {
            this.title = title
            return this
        }

        fun withMessage(message: String?): AllInOneBuilder {
            this.message = message
            return this
        }

        fun withPositive(
            positiveText: String?,
            onPositiveClickListener: DialogInterface.OnClickListener?
        ): AllInOneBuilder {
            this.positiveText = positiveText
            this.onPositiveClickListener = onPositiveClickListener
            return this
        }

        fun withNegative(
            negativeText: String?,
            onNegativeClickListener: DialogInterface.OnClickListener?
        ): AllInOneBuilder {
            this.negativeText = negativeText
            this.onNegativeClickListener = onNegativeClickListener
            return this
        }

        fun withNeutral(
            neutralText: String?,
            onNeuClickListener: DialogInterface.OnClickListener?
        ): AllInOneBuilder {
            this.neutralText = neutralText
            this.onNeuClickListener = onNeuClickListener
            return this
        }

        /**
         * Each call inflates a fresh layout and creates a separate dialog from the current
         * settings.
         */
        fun build(): AllInOneDialog {
            return AllInOneDialog(this)
        }
    }


}
