/*
 * Requests a banner through JADBanner and exposes a RelativeLayout into which JdBannerListener
 * adds the rendered view. initAdapter must run before handleAd, because the listener writes into
 * container. handleAd reads appId and posId from the bundle, applies the config, then builds a
 * slot and loads it.
 */
package ads.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jd.ad.sdk.banner.JADBanner;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jalnotra.utils.AdUtils;

import ads.privacy.AdAdapterBase;

public class JdBannerAdapter extends AdAdapterBase {
	public String posId ;
	public RelativeLayout container;

	@Override
	public final void initAdapter(Context context) {
		try {
			this.container = new RelativeLayout(context);
			// The container is fixed at 640 by 100 pixels, the same numbers handleAd passes
			// through AdUtils.px2dip for the slot size.
			this.container.setLayoutParams(new RelativeLayout.LayoutParams(640, 100));
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}


	@Override
	public View getAdView() {
		return this.container;
	}

	@Override
	public void handleAd(Context context, Bundle bundle) {
		try {
			if (AdUtils.checkClass("com.jd.ad.sdk.banner.JADBanner")) {
				String appId = bundle.getString("appId");
				this.posId = bundle.getString("posId");

				this.getJDAdConfig(context, appId);
				JADSlot slot = (new JADSlot.Builder())
						.setSlotID(this.posId)
						.setSize(AdUtils.px2dip(640, context)			, AdUtils.px2dip(100, context))
						.setCloseButtonHidden(false)
						.build();
				JADBanner jadBanner = new JADBanner(context, slot);
				jadBanner.loadAd(new JdBannerListener(this));
			} else {
				onAdFailed("com.jd.ad.sdk.banner.JADBanner not found");
			}
		} catch (Exception e) {
			// Exceptions are printed and reported as a failure.
			e.printStackTrace();
			onAdFailed("JD banner error: " + e);
		}

	}
}
