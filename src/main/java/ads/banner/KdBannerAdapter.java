/*
 * Loads a banner through BannerAdLoader into a RelativeLayout created in initAdapter, which also
 * initialises ADLoader with a default config, so initAdapter must come before handleAd. The
 * adapter is itself the BannerADListener: errors go to onAdError, dismissal to onAdClosed and
 * clicks to onAdClick, and a shown banner reports received, ready and displayed at once.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellaza.ads.c.ADError;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.c.AdClientConfig;
import com.ellaza.ads.c.banner.BannerADListener;
import com.ellaza.ads.c.banner.BannerAdLoader;
import com.jalnotra.utils.AdUtils;

import ads.privacy.AdAdapterBase;

public class KdBannerAdapter extends AdAdapterBase implements BannerADListener {

	public RelativeLayout container ;

	@Override
	public final void initAdapter(Context context) {
		AdUtils.logInfo("initAdapter AdKDBannerAdapter");
		this.container = new RelativeLayout(context);
		ADLoader.init(context, new AdClientConfig.Builder().build());
	}


	@Override
	public View getAdView() {
		return container;
	}

	@Override
	public void handleAd(Context context, Bundle bundle) {
		try {
			if (AdUtils.checkClass("com.ellaza.ads.c.banner.BannerADListener")) {
				String kdAppId = bundle.getString("appId");
				String kdPosId = bundle.getString("posId");
				// The loader receives the container from initAdapter, posId and this adapter as
				// listener; context must be an Activity, or the cast fails into the catch below.
				new BannerAdLoader((Activity)context,kdPosId, container,0, this).load();
			} else {
				onAdFailed("com.ellaza.ads.c.banner.BannerADListener not found");
			}
		} catch (Exception e) {
			// Exceptions, including a failed cast, are printed and reported as a failure.
			e.printStackTrace();
			onAdFailed("KD banner error: " + e);
		}

	}

	@Override
	public void onADError(ADError error) {
		try {
			AdUtils.logInfo(String.format("KD error, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMessage()));
			// Errors always pass true as the second argument to onAdError.
			this.onAdError(String.format("KD error, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMessage()), true);
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onAdExposure() {

	}

	@Override
	public void onAdDismissed() {
		onAdClosed();
	}

	@Override
	public void onAdClicked() {

		try {
			onAdClick(null, null, 888f, 888f);
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onAdShow() {
		try {
			// Receipt and readiness are reported here, at show time, followed by display, so all
			// three arrive together.
			onAdReceived(true);
			onAdReady(true);
			onAdDisplay(true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
