/*
 * Drives the first-launch privacy consent flow on the splash screen, with one listener class
 * serving every button and kind choosing the action. Kinds 0 and 2 accept consent. Kind 1 swaps
 * the first dialog for a second confirmation dialog whose buttons are wired back to this class as
 * kinds 2 and 3. Kind 3 quits, and any other kind is passed to a Snackbar routine. Accepting
 * stores isFirst as false in the private "pref" preferences.
 */
package app.cyrilia.ui

import android.content.Context
import android.content.SharedPreferences
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.graphics.drawable.toDrawable

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.myapp.li.cyrilia.R
import com.myapp.li.cyrilia.SplashAdActivity

/**
 * dialog and activity are typed Any and cast inside onClick, so the caller must pass the types
 * each kind expects or the cast throws ClassCastException.
 */
class AgreementDialogClickListener(
    val dialog: Any,
    val activity: Any,
    val kind: Int,
) : View.OnClickListener {

    /** 按 kind 派发点击：0~3 为隐私弹窗按钮动作，其余交给 Snackbar 处理。 */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog as AlertDialog
                activity as SplashAdActivity
                dialog.cancel()
                activity.loadSplashAd()
                val spf = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                // Writing isFirst as false records that consent was given; edit applies by
                // default, so the write is asynchronous and does not block the click.
                spf.edit { putBoolean("isFirst", false) }
            }

            1 -> {
                dialog as AlertDialog
                activity as SplashAdActivity
                dialog.cancel()
                val policyDialog = AlertDialog.Builder(activity).create()
                // The dialog is shown before its window content is replaced, so the dialog's own
                // setup on first show does not overwrite the custom layout set below.
                policyDialog.show()
                // Because it is not cancelable, back or an outside tap cannot dismiss it, and the
                // user must pick agree or exit.
                policyDialog.setCancelable(false)
                val window = policyDialog.window
                if (window != null) {
                    window.setContentView(R.layout.policy)
                    window.setGravity(Gravity.CENTER)
                    // Color 0 is fully transparent, so only the layout's own background is
                    // visible.
                    window.setBackgroundDrawable(0.toDrawable())
                    val tvContent = window.findViewById<TextView>(R.id.agreement_content)
                    val btnAgree = window.findViewById<MaterialButton>(R.id.agreement_agree)
                    val btnExit = window.findViewById<MaterialButton>(R.id.agreement_disagree)
                    // 二次确认弹窗：同意则继续，否则退出应用。
                    activity.setAgreementText(
                        tvContent,
                        "您需要同意本隐私保护政策，才能继续使用人体穴位图解。\n" +
                                "如您不同意，很遗憾我们无法为您继续提供服务。\n" +
                                "您可通过阅读完整的《用户协议》和《隐私政策》来了解详细信息。",
                    )
                    btnExit.text = "退出APP"
                    // Kind 2 runs the same accept path as kind 0, but it cancels this second
                    // dialog instead of the first.
                    btnAgree.setOnClickListener(
                        AgreementDialogClickListener(policyDialog, activity, 2)
                    )
                    btnExit.setOnClickListener(
                        AgreementDialogClickListener(policyDialog, activity, 3)
                    )
                }
            }

            2 -> {
                dialog as AlertDialog
                activity as SplashAdActivity
                dialog.cancel()
                activity.loadSplashAd()
                val spf: SharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                spf.edit { putBoolean("isFirst", false) }
            }

            3 -> {
                dialog as AlertDialog
                activity as SplashAdActivity
                dialog.cancel()
                // finishAffinity closes this activity and those below it in the task, so the app
                // ends rather than just the dialog.
                activity.finishAffinity()
            }

            else -> Snackbar.a(dialog as Snackbar, activity as View.OnClickListener, v)
        }
    }
}
