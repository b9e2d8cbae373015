/*
 * Configures a WebView whose pages trigger native actions through a JavaScript bridge exposed as
 * mobileWorld. Bridge methods run on a background thread, so goLink and Close only post messages
 * to two Handlers bound to the main looper. goLinkHandle opens the posted url with
 * SmartAdsUtils.launchWeb and then, like closeHandle, finishes the hosting Activity's affinity.
 * The init block creates both handlers before each secondary constructor's body calls init(), so
 * the bridge is registered only after the handlers exist.
 */
package common.telelitew.ui.widget.webview

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.content.ContextCompat

import common.telelitew.util.SmartAdsUtils
import common.telelitew.view.R

class MyCustomWebView : WebView {

    private val closeHandle: Handler
    private val goLinkHandle: Handler

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    init {
        this.closeHandle = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                handleCloseAction()
            }
        }
        this.goLinkHandle = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val url = msg.obj as String
                SmartAdsUtils.launchWeb(context, url)
                handleCloseAction()
            }
        }
    }

    /**
     * Called from every constructor; it disables caching and scroll bars and sizes the view to
     * match its parent.
     */
    private fun init() {
        getSettings().setJavaScriptEnabled(true)
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        getSettings().setBuiltInZoomControls(false)
        getSettings().setDomStorageEnabled(true)
        settings.useWideViewPort = false
        getSettings().setLoadsImagesAutomatically(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_fuck_white))
        isVerticalScrollBarEnabled = false
        isScrollContainer = false
        isHorizontalScrollBarEnabled = false
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // exposed to page scripts as window.mobileWorld
        addJavascriptInterface(WebAppInterface(context), "mobileWorld")
    }

    inner class WebAppInterface(private val mContext: Context) {

        @JavascriptInterface
        fun goLink(url: String?) {
            val msg = goLinkHandle.obtainMessage()
            msg.obj = url
            goLinkHandle.sendMessage(msg)
        }

        @JavascriptInterface
        fun Close() {
            closeHandle.sendEmptyMessage(0)
        }
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task that share its
     * affinity; the cast throws if the context is not an Activity.
     */
    private fun handleCloseAction() {
        (context as Activity).finishAffinity()
    }
}
