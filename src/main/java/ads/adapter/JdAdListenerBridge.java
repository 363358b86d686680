/*
 * Forwards JADInterstitialListener callbacks to a JdInterstitialAdapter. Click, close, exposure,
 * load success and render success map to the adapter's notify and report methods, load failure
 * becomes a formatted error, and render failure is only logged.
 */
package ads.adapter;

import android.view.View;

import com.jd.ad.sdk.interstitial.JADInterstitialListener;
import com.jalnotra.utils.AdUtils;

// 京东广告 JADInterstitialListener 桥接：将 JD 回调分发到 JdInterstitialAdapter
public final class JdAdListenerBridge implements JADInterstitialListener {
    public final JdInterstitialAdapter adapter;

    // 创建桥接，绑定到指定 JdInterstitialAdapter
    public JdAdListenerBridge(JdInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    // 广告被点击 → 上报点击
    @Override public void onClick() {
        // The callback gives no position, so fixed 888,888 coordinates are passed, as in the GDT
        // adapter.
        adapter.onAdClick(null, null, 888.0F, 888.0F);
    }

    // 广告关闭 → 通知关闭
    @Override public void onClose() {
        adapter.notifyClosed();
    }

    // 广告曝光 → 通知曝光
    @Override public void onExposure() {
        adapter.notifyExposure(true);
    }

    // 广告加载失败 → 上报错误
    @Override public void onLoadFailure(int errCode, String errMsg) {
        adapter.reportError(String.format("onLoadFailure, code=%d, errorMsg=%s", errCode, errMsg));
    }

    // 广告加载成功 → 通知加载成功
    @Override public void onLoadSuccess() {
        adapter.notifyLoadSuccess(true);
    }

    // 广告渲染失败 → 仅打日志
    @Override public void onRenderFailure(int errCode, String errMsg) {
        // No error reaches the adapter here, so a render failure never triggers reportError.
        AdUtils.logInfo("onRenderFailure code " + errCode + " message " + errMsg);
    }

    // 广告渲染成功 → 通知渲染成功
    @Override public void onRenderSuccess(View view) {
        adapter.notifyRenderSuccess(true);
    }
}
