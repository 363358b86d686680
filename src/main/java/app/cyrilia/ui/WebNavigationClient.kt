/*
 * Keeps main-frame navigation inside the activity's WebView and keeps the back-press callback in
 * step with the page history.
 */
package app.cyrilia.ui

import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.myapp.li.cyrilia.WebActivity

class WebNavigationClient(private val activity: WebActivity) : WebViewClient() {

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean = loadUrlIfHttp(request.url.toString(), request.isForMainFrame)

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        loadUrlIfHttp(url, isMainFrame = true)

    /**
     * Main-frame http and https URLs are loaded into the activity's WebView. Other main-frame
     * schemes return true without loading, so they are dropped. Subframes, or a missing WebView,
     * return false so the WebView loads them itself.
     */
    fun loadUrlIfHttp(url: String, isMainFrame: Boolean): Boolean {
        if (!isMainFrame) return false

        val webView = activity.webView ?: return false
        if (url.startsWith("http://") || url.startsWith("https://")) {
            webView.loadUrl(url)
        }
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        // The callback is active only while the page has history to go back to.
        activity.backPressCallback.isEnabled = view.canGoBack()
    }
}
