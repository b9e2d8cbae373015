/*
 * Loads one page in a WebView with JavaScript enabled, showing a progress bar while each page
 * loads. If no URL arrives, the activity closes before anything loads.
 */
package common.telelitew.ui.screen

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import common.telelitew.view.R

/**
 * Shows the page given in the extra "URL" (see SmartAdsUtils.launchWebviewActivity); links open
 * in the same view.
 */
class WebviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val progressBar = findViewById<ProgressBar>(R.id.myProgressBar)
        val webView = findViewById<WebView>(R.id.myWebview)
        webView.settings.javaScriptEnabled = true
        // Set before loadUrl so the first page also shows and hides the bar. Each later link that
        // loads in this view shows and hides it again.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.visibility = View.GONE
            }
        }
        // Either the extras or the key may be absent, and both cases give null here.
        val url = intent.extras?.getString("URL")
        if (url == null) {
            // Returns right after finish so loadUrl never runs without a URL.
            finish()
            return
        }
        webView.loadUrl(url)
    }
}
