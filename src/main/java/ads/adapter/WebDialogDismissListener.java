package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import ads.web.AdWebContainer;

import com.jalnotra.interfaces.AdBaseListener;
import com.jalnotra.utils.DismissListener;

// WebView 弹窗关闭回调：清理 WebView 资源并恢复屏幕方向
public final class WebDialogDismissListener implements DismissListener {
    public final AdSession session;       // 广告会话（提供 WebView 引用和方向配置）
    public final Activity activity;       // 当前 Activity（用于恢复屏幕方向）

    // 创建关闭监听器
    // @param session  广告会话，含 WebView 容器和屏幕方向设置
    // @param activity 当前 Activity，用于恢复屏幕方向
    public WebDialogDismissListener(AdSession session, Activity activity) {
        this.session = session;
        this.activity = activity;
    }

    // 关闭弹窗回调：恢复屏幕方向、通知关闭按钮点击、销毁 WebView
    @Override public void onDismiss() {
        // Orientation is restored first, before the close listener runs or the WebView is torn
        // down.
        // 恢复会话中记录的屏幕方向
        activity.setRequestedOrientation(session.orientation);

        // 通知监听器关闭按钮被点击
        AdBaseListener listener = session.closeListener;
        // The close listener is optional; orientation is restored either way.
        if (listener != null) {
            listener.onCloseBtnClicked();
        }

        // 销毁 WebView 资源：从父容器移除 → 加载空白页 → 移除子 View → 销毁
        try {
            // Teardown order is detach from parent, blank the page, drop child views, then
            // destroy. Any Throwable, including a null parent, is swallowed so dismissal always
            // completes.
            AdWebContainer webContainer = session.webContainer;
            if (webContainer != null && webContainer.getWebView() != null) {
                // 从父容器移除 WebView 容器
                ((ViewGroup) webContainer.getParent()).removeView(webContainer);
                // 加载空白页并移除所有子 View
                webContainer.getWebView().loadUrl("about:blank");
                webContainer.getWebView().removeAllViews();
				 // 销毁 WebView
				webContainer.getWebView().destroy();
			}
		} catch (Throwable ignored) {}
    }
}
