/*
 * Styles a clickable span for the consent text and hands each click to the activity's openUrl with
 * a fixed policy address.
 */
package app.cyrilia.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.myapp.li.cyrilia.SplashAdActivity

/** 点击后打开隐私政策页面的可点击文本。 */
class PrivacyPolicySpan(private val activity: SplashAdActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        activity.openUrl("https://app.example/docs/policy.html")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // A fixed opaque color replaces the link color set by super, and the underline that super
        // enables is turned off.
        ds.setColor(0xFF00B1A8.toInt())
        ds.isUnderlineText = false
    }
}
