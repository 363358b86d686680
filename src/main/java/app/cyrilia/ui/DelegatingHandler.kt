/*
 * Adapts several framework callback interfaces to one object. Each callback casts target to the
 * type it needs and forwards to it, so an instance only works for the callback whose target type
 * it was built with. Only the Flutter method-channel call has logic of its own, opening a web page
 * in WebActivity. kind matters only for the canvas callback.
 */
package app.cyrilia.ui

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.View

import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.myapp.li.cyrilia.MainActivity
import com.myapp.li.cyrilia.WebActivity

import io.flutter.embedding.android.KeyChannelResponder
import io.flutter.embedding.android.KeyboardManager
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.util.ViewUtils

class DelegatingHandler(
    val target: Any,
    val kind: Int,
) : MethodChannel.MethodCallHandler,
    ViewUtils.ViewVisitor,
    InputConnectionCompat.OnCommitContentListener,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    KeyEventChannel.EventResponseHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // The cast runs before the method name is checked, so a target that is not a MainActivity
        // throws even for unknown methods.
        val activity = target as MainActivity
        // Flutter 端请求打开网页时，启动 WebActivity 并传入 url。
        if (call.method == "openWebView") {
            // A missing url argument gives null, and that null is still put into the intent.
            val url = call.argument<String>("url")
            val intent = Intent()
            intent.putExtra("url", url)
            intent.setClass(activity, WebActivity::class.java)
            activity.startActivity(intent)
            result.success("Open WebView Success")
        } else {
            result.notImplemented()
        }
    }

    override fun run(view: View): Boolean {
        // Here target must be an array of Class objects, and both the array and the view are
        // forwarded unchanged.
        return ViewUtils.b(target as Array<Class<Any?>>, view)
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }

    override fun perform(view: View, args: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, args)
    }

    override fun run(canvas: Canvas) {
        // kind 仅在 Canvas 回调中用于区分目标类型。
        when (kind) {
            // Kind 4 selects the MaskableFrameLayout target; every other kind, including 0, treats
            // target as a NavigationView.
            4 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    override fun onFrameworkResponse(handled: Boolean) {
        // The handled flag is passed through unchanged, with target cast to the key-event handled
        // callback.
        KeyChannelResponder.a(target as KeyboardManager.Responder.OnKeyEventHandledCallback, handled)
    }
}
