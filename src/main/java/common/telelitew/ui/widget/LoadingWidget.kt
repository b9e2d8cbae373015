/*
 * Switches one inflated panel between three states: a loading row with a message, a retry row with
 * an error message and a tappable retry area, and a hidden state after success. Every state method
 * sets isLoading, the visibility of the rows that apply and the widget's own visibility, so the
 * methods can be called in any order. The retry area passes taps to onRetryClickListener only
 * while not loading. updateTheme recolors the texts and the network icon for Light or other
 * AdsTheme values.
 */
package common.telelitew.ui.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import common.telelitew.ui.widget.medium.adnetwork.base.AdsTheme
import common.telelitew.view.R

/**
 * A composite widget to show loading - success - error states
 */
class LoadingWidget : LinearLayout {

    private var retryLL: LinearLayout? = null
    private var loadingLl: LinearLayout? = null
    private var errorTv: TextView? = null
    private var errorNetworkImage: ImageView? = null
    private var mytextViewLoading: TextView? = null

    /**
     * Starts as true, so retry taps are ignored until success or retry has run.
     */
    private var isLoading = true

    /**
     * Assigned by the caller after construction; until then, taps on the retry area do nothing.
     */
    var onRetryClickListener: OnClickListener? = null

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.loading_custom_data_layout, this, true)
        onRetryClickListener = null
        initData()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.loading_custom_data_layout, this, true)
        onRetryClickListener = null
        initData()
    }

    private fun initData() {
        retryLL = findViewById(R.id.ll_connection_lost)
        loadingLl = findViewById(R.id.myLayoutLoading)
        // These two are looked up inside retryLL, not the whole widget, so their ids must sit
        // inside that row.
        errorTv = retryLL!!.findViewById(R.id.tv_error_message)
        errorNetworkImage = retryLL!!.findViewById(R.id.myImageViewNetworkIcon)
        mytextViewLoading = findViewById(R.id.mytextViewLoading)

        // isLoading is read when the tap happens, so a tap that arrives after loading() has been
        // called again is dropped.
        retryLL!!.findViewById<View>(R.id.myLayoutRetry).setOnClickListener { v ->
            if (onRetryClickListener == null || isLoading) {
                return@setOnClickListener
            }
            onRetryClickListener!!.onClick(v)
        }
    }

    fun updateTheme(adsTheme: AdsTheme) {
        if (adsTheme == AdsTheme.Light) {
            errorTv!!.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000))
            // SRC_IN paints the icon in the given color while keeping its shape from the
            // drawable's alpha.
            errorNetworkImage!!.setColorFilter(
                ContextCompat.getColor(context, R.color.md_black_1000),
                PorterDuff.Mode.SRC_IN
            )
            mytextViewLoading!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.md_black_1000
                )
            )
        } else {
            // Any theme other than Light gets light colors: grey 200 for the error text and white
            // for the icon and the loading text.
            errorTv!!.setTextColor(ContextCompat.getColor(context, R.color.md_grey_200))
            errorNetworkImage!!.setColorFilter(
                ContextCompat.getColor(context, R.color.md_white_1000),
                PorterDuff.Mode.SRC_IN
            )
            mytextViewLoading!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.md_white_1000
                )
            )
        }
    }

    /**
     * Shows the default loading string; the overload below shows whatever message it is given,
     * including null.
     */
    fun loading() {
        mytextViewLoading!!.text = context.getString(R.string.msg_loading)
        isLoading = true
        loadingLl!!.visibility = VISIBLE
        retryLL!!.visibility = View.GONE
        // The whole widget is made visible again because success() hides it with GONE.
        visibility = VISIBLE
    }

    fun loading(message: String?) {
        mytextViewLoading!!.text = message
        isLoading = true
        loadingLl!!.visibility = VISIBLE
        retryLL!!.visibility = View.GONE
        visibility = VISIBLE
    }

    /**
     * Only the widget as a whole is hidden; the inner rows keep their visibility until the next
     * loading or retry call sets them.
     */
    fun success() {
        this.isLoading = false
        visibility = View.GONE
    }

    fun retry() {
        this.isLoading = false
        // getText keeps any styling in the string resource, while loading() uses getString, which
        // returns plain text.
        errorTv!!.text = context.getText(R.string.check_network_connection)
        loadingLl!!.visibility = View.GONE
        retryLL!!.visibility = View.VISIBLE
        visibility = VISIBLE
    }

    fun retry(message: String?) {
        this.isLoading = false
        errorTv!!.text = message
        loadingLl!!.visibility = View.GONE
        retryLL!!.visibility = View.VISIBLE
        visibility = VISIBLE
    }
}
