package com.myapp.li.cyrilia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.jalnotra.ad.BidServerTestBase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README): starts the stand-in ad server, then the app as Android does, through
 * the manifest's application and launcher activity, and prints what the screen shows. Where the
 * consent dialog shows, it presses agree, as a user would, and prints the splash screen.
 */
@RunWith(RobolectricTestRunner::class)
class Start : BidServerTestBase() {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, Intent(launch)).setup().get()
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        println("== ${activity.javaClass.simpleName}")
        show(activity.window.decorView)
        if (dialog != null) {
            println("== dialog")
            show(dialog.window!!.decorView)
            dialog.findViewById<View>(R.id.agreement_agree).performClick()
            println("== (agree pressed)")
            val layout = activity.findViewById<ViewGroup>(R.id.splash_layout)
            for (i in 0 until 250) {
                if (layout.childCount > 0 || activity.isFinishing) break
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            show(activity.window.decorView)
        }
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        view.contentDescription?.let { println("<$it>") }
        when {
            view is Button -> println("[ ${view.text} ]")
            view is TextView && view.text.isNotEmpty() -> println(view.text)
            view is ViewGroup -> for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
    }
}
