/*
 * Mirrors WebView loading progress on the activity's optional progress bar, doing nothing if the
 * bar is null.
 */
package app.cyrilia.ui

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.myapp.li.cyrilia.WebActivity

class WebProgressClient(private val activity: WebActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // 页面加载中显示进度条，加载完成后隐藏。
        activity.progressBar?.apply {
            visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            // Above 90 the bar jumps to full, so 95 shows 100 while still visible, and 100 hides
            // it.
            progress = if (newProgress > 90) 100 else newProgress
        }
    }
}
