package com.myapp.li.cyrilia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toDrawable

import app.cyrilia.ui.AgreementDialogClickListener
import app.cyrilia.ui.PrivacyPolicySpan
import app.cyrilia.ui.UserAgreementSpan

import com.google.android.material.button.MaterialButton
import com.jalnotra.open.AdManager
import com.jalnotra.open.SpreadManager
import com.jalnotra.open.interfaces.AdViewSpreadListener

/** 启动页：首次启动先征得隐私同意，之后展示开屏广告再进入主界面。 */
class SplashAdActivity : Activity() {
    private var spreadAd: SpreadManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_ad)
        val spf = getSharedPreferences("pref", Context.MODE_PRIVATE)
        if (spf.getBoolean("isFirst", true)) {
            showAgreementDialog()
        } else {
            loadSplashAd()
        }
    }

    private fun showAgreementDialog() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.show()
        dialog.setCancelable(false)
        val window = dialog.window ?: return
        window.setContentView(R.layout.policy)
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawable(0.toDrawable())
        setAgreementText(window.findViewById(R.id.agreement_content), getString(R.string.agreement_text))
        window.findViewById<MaterialButton>(R.id.agreement_agree)
            .setOnClickListener(AgreementDialogClickListener(dialog, this, 0))
        window.findViewById<MaterialButton>(R.id.agreement_disagree)
            .setOnClickListener(AgreementDialogClickListener(dialog, this, 1))
    }

    /** 把《用户协议》和《隐私政策》设为可点击的链接。 */
    fun setAgreementText(tv: TextView, text: String) {
        val spannable = SpannableString(text)
        linkSpan(spannable, text, "《用户协议》", UserAgreementSpan(this))
        linkSpan(spannable, text, "《隐私政策》", PrivacyPolicySpan(this))
        tv.text = spannable
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun linkSpan(spannable: SpannableString, text: String, link: String, span: Any) {
        val start = text.indexOf(link)
        if (start >= 0) {
            spannable.setSpan(span, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun openUrl(url: String) {
        startActivity(Intent(this, WebActivity::class.java).putExtra("url", url))
    }

    /** 开屏广告：在 splash_layout 中展示，关闭、跳过或失败后进入主界面。 */
    fun loadSplashAd() {
        val ad = AdManager.createSpreadAd()
        spreadAd = ad
        ad.loadSpreadAd(this, getString(R.string.splash_app_id), getString(R.string.splash_pos_id))
        ad.setSpreadListener(object : AdViewSpreadListener {
            override fun onAdReceived() {}
            override fun onRenderSuccess() {}
            override fun onAdDisplayed() {}
            override fun onAdClicked() {}
            override fun onAdSpreadPrepareClosed() {}
            override fun onAdClosed() = goToMain()
            override fun onAdFailedReceived(error: String) = goToMain()
        })
        ad.showAd(findViewById(R.id.splash_layout))
    }

    private fun goToMain() {
        if (isFinishing) return
        spreadAd?.destroy()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
