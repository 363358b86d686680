package com.myapp.li.cyrilia

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback

import app.cyrilia.ui.WebNavigationClient
import app.cyrilia.ui.WebProgressClient

/** 应用内浏览器：打开 intent 里的 "url"，返回键先回退网页历史。 */
class WebActivity : Activity() {

    var webView: WebView? = null
    var progressBar: ProgressBar? = null

    val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            webView?.goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web)
        progressBar = findViewById(R.id.pv)
        webView = findViewById<WebView>(R.id.webView).apply {
            webViewClient = WebNavigationClient(this@WebActivity)
            webChromeClient = WebProgressClient(this@WebActivity)
            intent.getStringExtra("url")?.let { loadUrl(it) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (backPressCallback.isEnabled) {
            backPressCallback.handleOnBackPressed()
        } else {
            super.onBackPressed()
        }
    }
}
