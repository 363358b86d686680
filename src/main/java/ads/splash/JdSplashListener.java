/*
 * Forwards each JAD SDK splash callback to the adapter it was built with. Clicks, closes,
 * exposure, failures and render success each become one of the adapter's notify calls. Render
 * success is the only callback that also stores state: it hands the ad view to the adapter before
 * announcing the render, so showSpread can add it.
 */
package ads.splash;

import android.view.View;

import com.jd.ad.sdk.splash.JADSplashListener;
import com.jalnotra.utils.AdUtils;

/**
 * 京东开屏广告回调，转发给适配器
 */
public final class JdSplashListener implements JADSplashListener {

	public final JdSplashAdapter adapter;

	public JdSplashListener(JdSplashAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick() {
		AdUtils.logInfo("【load】广告被点击");
		this.adapter.onAdClick(null, null, 888f, 888f);
	}

	@Override
	public void onClose() {
		AdUtils.logInfo("【load】广告被关闭");
		this.adapter.notifyAdClosed();
	}

	@Override
	public void onExposure() {
		AdUtils.logInfo("【load】广告被曝光");
		this.adapter.notifyAdShown(true);
	}

	@Override
	public void onLoadFailure(int errCode, String msg) {
		String errorMsg = "【load】广告加载失败 code: " + errCode + " message: " + msg;
		this.adapter.notifyAdFailed(errorMsg);
	}

	/**
	 * Load success only logs; readiness is reported later, on render success.
	 */
	@Override
	public void onLoadSuccess() {
		AdUtils.logInfo("【load】广告加载成功");
	}

	@Override
	public void onRenderFailure(int errCode, String msg) {
		AdUtils.logInfo("JD_onRenderFailure code: " + errCode + " message: " + msg);
		this.adapter.notifyAdFailed(msg);
	}

	@Override
	public void onRenderSuccess(View view) {
		AdUtils.logInfo("【load】广告渲染成功");
		this.adapter.adView = view;
		this.adapter.notifyAdRendered(true);
	}
}
