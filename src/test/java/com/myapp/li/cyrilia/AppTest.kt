/*
 * Robolectric tests of the app's start and web screens. SplashAdActivity shows a consent dialog
 * and keeps an "isFirst" flag in the "pref" preferences; agreeing clears the flag and leads to
 * MainActivity, and disagreeing twice finishes the activity. Other tests cover the agreement link
 * span that opens WebActivity with a "url" extra, and MainActivity's Flutter method channel. The
 * last test covers WebActivity's navigation and progress clients. Dialog views are read from the
 * latest shown dialog.
 */
package com.myapp.li.cyrilia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import app.cyrilia.ui.UserAgreementSpan
import app.cyrilia.ui.WebNavigationClient
import app.cyrilia.ui.WebProgressClient
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * This reads from the most recently created dialog's window and fails if no dialog has been
     * shown.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().window!!.findViewById(id)

    /**
     * After agreeing, the activity to start comes only after the splash ad fails off the main
     * thread, so this keeps polling. It runs up to 250 rounds, idling the main looper and sleeping
     * 20 ms each round, which is about five seconds of sleep.
     */
    private fun nextStarted(activity: Activity): Intent {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // The helper peeks first, so the started intent is taken from the queue only once it
            // is there.
            if (shadowOf(activity).peekNextStartedActivity() != null) return shadowOf(activity).nextStartedActivity
            Thread.sleep(20)
        }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun agreeStoresConsentAndGoesOn() {
        val activity = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        dialogView(R.id.agreement_agree).performClick()
        val prefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        // The default here is true, so reading false means agreeing stored the flag.
        assertFalse(prefs.getBoolean("isFirst", true))
        // No ad server is set here, so the splash ad fails (off the main thread) and the app goes on.
        assertEquals(MainActivity::class.java.name, nextStarted(activity).component!!.className)

        // With consent stored, the next start shows no dialog.
        val again = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(again).component!!.className)
    }

    @Test
    fun disagreeThenExit() {
        val activity = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        // The first press on disagree does not exit; the test expects the same view to change its
        // label, and the second press finishes the activity.
        dialogView(R.id.agreement_disagree).performClick()
        val exit = dialogView(R.id.agreement_disagree) as TextView
        assertEquals("退出APP", exit.text.toString())
        exit.performClick()
        assertTrue(activity.isFinishing)
        // Reading the default true shows that disagreeing stored nothing.
        assertTrue(activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("isFirst", true))
    }

    @Test
    fun agreementLinkOpensWebActivity() {
        val activity = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        val text = (dialogView(R.id.agreement_content) as TextView).text as Spanned
        // single() fails unless exactly one agreement span is in the text.
        val span = text.getSpans(0, text.length, UserAgreementSpan::class.java).single()
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
        span.onClick(View(activity))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://app.example/docs/agreement.html", intent.getStringExtra("url"))
    }

    @Test
    fun flutterMethodCall() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val answers = mutableListOf<Any?>()
        // Replies are collected in call order; an error records its code, so any reply can be
        // compared in one list.
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add(errorCode) }
            override fun notImplemented() { answers.add("notImplemented") }
        }
        val executor = activity.flutterEngine.dartExecutor
        executor.send(MainActivity.CHANNEL, MethodCall("openWebView", mapOf("url" to "https://a.example/")), result)
        executor.send(MainActivity.CHANNEL, MethodCall("other", null), result)
        // The list is checked right after the sends, so both replies are expected to have arrived
        // already.
        assertEquals(listOf("Open WebView Success", "notImplemented"), answers)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://a.example/", intent.getStringExtra("url"))
        // "other" started nothing, so only the one WebActivity intent is queued.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun webNavigationAndProgress() {
        val activity = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        val webView = activity.webView!!
        val client = shadowOf(webView).webViewClient as WebNavigationClient
        // A minimal request; only the URL and the main-frame flag vary.
        fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A main-frame http request is taken over and loaded into the same view.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("http://b.example/", true)))
        assertEquals("http://b.example/", shadowOf(webView).lastLoadedUrl)
        // The tel: request is also claimed, but the loaded URL stays unchanged at the check below.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:10086", true)))
        // A request that is not for the main frame is left to the WebView, and nothing is loaded.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("http://c.example/", false)))
        assertEquals("http://b.example/", shadowOf(webView).lastLoadedUrl)

        val progress = shadowOf(webView).webChromeClient as WebProgressClient
        progress.onProgressChanged(webView, 95)
        // Reporting 95 is expected to set the bar to 100 and keep it shown; only a report of 100
        // hides it.
        assertEquals(100, activity.progressBar!!.progress)
        assertEquals(View.VISIBLE, activity.progressBar!!.visibility)
        progress.onProgressChanged(webView, 100)
        assertEquals(View.GONE, activity.progressBar!!.visibility)
    }
}
