/*
 * Hosts a WebView that loads the chat address with JavaScript and DOM storage turned on. The
 * progress bar is shown between each page's start and finish callbacks. onReload reloads the
 * current page.
 */
package com.dorvonix.litetele.ui.home

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

import com.tele.messenger.lite.R

/**
 * The chat web page (R.string.chat_url); the progress bar shows while a page loads.
 */
class HomeFragment : Fragment() {

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        progressBar = root.findViewById(R.id.progressBar)
        webView = root.findViewById(R.id.webView)
        webView!!.settings.javaScriptEnabled = true
        // Gives the page localStorage and sessionStorage.
        webView!!.settings.domStorageEnabled = true
        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The ?. covers callbacks that arrive after onDestroyView has set progressBar to
                // null.
                progressBar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar?.visibility = View.GONE
            }
        }
        webView!!.loadUrl(getString(R.string.chat_url))
        return root
    }

    fun onReload() {
        // Does nothing when the view has not been created or is already destroyed, since webView
        // is null then.
        webView?.reload()
    }

    /**
     * Goes one page back in the chat's history; false when there is none.
     */
    fun onBackPressed(): Boolean {
        if (webView?.canGoBack() == true) {
            webView!!.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both references lets the view tree be freed while the fragment lives on, and
        // turns onReload and onBackPressed into no-ops until onCreateView runs again.
        webView = null
        progressBar = null
    }
}
