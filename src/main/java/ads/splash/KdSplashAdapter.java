/*
 * Loads and shows a splash ad through SplashAdLoader, with the adapter itself acting as the SDK
 * listener. initAdapter initializes ADLoader with a default config. handleAd creates and starts
 * the loader, which must exist before showSpread passes it the container. The load callback
 * becomes received then ready, exposure becomes shown, and click and dismiss become click and
 * close. Errors become a failure that carries the error code and message.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.ads.c.ADError;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.c.AdClientConfig;
import com.ellaza.ads.c.splash.SplashADListener;
import com.ellaza.ads.c.splash.SplashAdLoader;
import com.jalnotra.utils.AdUtils;
import ads.privacy.AdAdapterBase;

public class KdSplashAdapter extends AdAdapterBase implements SplashADListener {

	@Override
	public void onADLoaded() {
		notifyAdReceived();
		notifyAdReady();
	}

	@Override
	public void onADError(ADError error) {
		AdUtils.logInfo(String.format("KD error, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMessage()));
		notifyAdFailed(String.format("KD error, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMessage()));
	}

	/**
	 * Showing is left unreported here; onADExposure is what reports the ad as shown.
	 */
	@Override
	public void onADShow() {
	}

	@Override
	public void onADExposure() {
		AdUtils.logInfo("onADExposure");
		notifyAdShown(false);
	}

	@Override
	public void onADClicked() {
		onAdClick(null, null, 888f, 888f);
	}

	@Override
	public void onADDismissed() {
		notifyAdClosed();
	}

	/**
	 * Skipping only logs and sends no notification.
	 */
	@Override
	public void onADSkip() {
		AdUtils.logInfo("onADSkip");
	}

	@Override
	public final void initAdapter(Context context) {
		try {
			AdUtils.logInfo("initAdapter AdKDSpreadAdapter");
			ADLoader.init(context, new AdClientConfig.Builder().build());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public SplashAdLoader splashLoader;

	@Override
	public void handleAd(Context context, Bundle bundle) {
		try {
			// The listener class is checked first so that a missing SDK is reported as a failure.
			// Any throwable after that, including a failed cast, ends in the catch below.
			if (AdUtils.checkClass("com.ellaza.ads.c.splash.SplashADListener")) {
				String appId = bundle.getString("appId");
				String slotId = bundle.getString("posId");

				// context must be an Activity or the cast throws; the catch below reports the
				// failure.
				splashLoader = new SplashAdLoader((Activity) context, slotId, 6000, null, null, null, this, true, false);
				splashLoader.load();
			} else {
				notifyAdFailed("com.ellaza.ads.c.splash.SplashADListener not found");
			}
		} catch (Throwable e) {
			e.printStackTrace();
			notifyAdFailed("KD splash error: " + e);
		}
	}

	@Override
	public View getAdView() {
		return null;
	}

	/**
	 * @param container 广告容器
	 */
	@Override
	public void showSpread(ViewGroup container) {
		super.showSpread(container);
		// Requires handleAd to have created splashLoader.
		splashLoader.show(container);
	}
}
