/*
 * Loads one banner through UnifiedBannerView and relays its callbacks to the base adapter.
 * handleAd starts GDTAdSdk with the bundle's appId, builds the view for posId against an Activity
 * and calls loadAD. The listener methods below then turn receive, click, close and no-ad events
 * into base-class calls. sufId and firstLoad are kept between loads so that each receive can tell
 * the first banner from later ones.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnotra.utils.AdUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import formatter.DataSourceFormatter;
import ads.privacy.AdAdapterBase;

import java.util.HashMap;

public class GdtBannerAdapter extends AdAdapterBase implements UnifiedBannerADListener {
	public UnifiedBannerView bannerView ;
	/**
	 * Starts at -1 and is incremented before use, so the first received banner reports 0, the
	 * second 1, and so on.
	 */
	public int sufId = -1;
	public boolean firstLoad = true;
	public boolean errorReported = true;

	@Override
	public final void initAdapter(Context context) {
		AdUtils.logInfo("initAdapter AdGDTBanner2Adapter");
	}


	@Override
	public View getAdView() {
		return bannerView;
	}

	@Override
	public int getSufId() {
		return sufId;
	}

	@Override
	public String getAgDataSrc() {
		return DataSourceFormatter.join(super.getAgDataSrc(), new StringBuilder(), "-2");

	}

	@Override
	public void handleAd(Context context, Bundle bundle) {
		try {
			if (AdUtils.checkClass("com.qq.e.ads.banner2.UnifiedBannerView")) {
				String gdtAppId = bundle.getString("appId");
				String gdtPosId = bundle.getString("posId");
				// When either id is empty nothing is loaded and no failure is reported, so
				// bannerView stays null.
				if (!TextUtils.isEmpty(gdtAppId) && !TextUtils.isEmpty(gdtPosId)) {
					GDTAdSdk.initWithoutStart(context, gdtAppId);
					GDTAdSdk.start(new GdtStartListener());
					HashMap<String, Boolean> setting = new HashMap<String, Boolean>();
					setting.put("device_id", false);
					GlobalSetting.setAgreeReadPrivacyInfo(setting);
					bannerView = new UnifiedBannerView((Activity) context, gdtPosId, this);
					bannerView.setRefresh(0);
					bannerView.loadAD();
				}
			} else {
				onAdFailed("com.qq.e.ads.banner2.UnifiedBannerView not found");
			}

		} catch (Throwable e) {
			// Any throwable, including a failed cast of context to Activity, is reported with the
			// same not-found message.
			onAdFailed("com.qq.e.ads.banner2.UnifiedBannerView not found");
			e.printStackTrace();
		}

	}

	public void onADReceive() {
		try {
			++this.sufId;
			// Only the first receive passes true to onAdReceived and onAdReady; later receives
			// pass false, while onAdDisplay always gets true.
			this.onAdReceived(this.firstLoad);
			this.onAdReady(this.firstLoad);
			this.onAdDisplay(true);
			this.firstLoad = false;
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	public void onADExposure() {
	}

	public void onADClosed() {
		this.onAdClosed();
	}

	public void onADClicked() {
		try {
			this.onAdClick(null, null, 888.0F, 888.0F);
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	public void onADLeftApplication() {
	}

	public void onNoAD(AdError adError) {
		try {
			AdUtils.logInfo(String.format("gdt onNoAD, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
			this.onAdError(String.format("gdt onNoAD, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()), this.errorReported);
			this.errorReported = true;
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
}
