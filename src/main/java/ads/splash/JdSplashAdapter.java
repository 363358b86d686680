/*
 * Loads a JAD SDK splash ad and later adds the rendered view to a container. The ad is sized to
 * the screen, or to a size passed in the request bundle. initAdapter must run first, because it
 * sets the density and the default adSize that handleAd scales and converts to dp. loadSplashAd
 * builds the slot and gives the SDK a JdSplashListener. On render success that listener writes
 * adView back into this adapter, and showSpread reads it from there.
 */
package ads.splash;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.splash.JADSplash;
import com.jalnotra.utils.AdUtils;
import ads.privacy.AdAdapterBase;

/**
 * 京东开屏广告
 */
public class JdSplashAdapter extends AdAdapterBase {

	@Override
	public final void initAdapter(Context context) {
		try {
			AdUtils.logInfo("initAdapter: JD");
			this.adSize = AdUtils.getWidthAndHeight(context, true);
			// The height left for the ad is the full height minus AdUtils.getDaoHangHeight and the
			// status bar height. A failure here is only printed, which leaves adSize or density
			// unset.
			this.adSize[1] = this.adSize[1] - AdUtils.getDaoHangHeight(context) - AdUtils.getStatusBarHeight(context);
			this.density = AdUtils.getDensity(context);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public View getAdView() {
		return null;
	}

	public Context context;
	public String slotId;
	public int[] adSize;
	public double density;
	public int widthDp;
	public int heightDp;
	public View adView = null;

	@Override
	public void handleAd(Context context, Bundle bundle) {
		try {
			AdUtils.logInfo("handleAd: JD");
			if (AdUtils.checkClass("com.jd.ad.sdk.splash.JADSplash")) {
				int[] size = bundle.getIntArray("adSize");
				if (size != null) {
					int sizeWidth = size[0];
					int sizeHeight = size[1];
					// A zero in either dimension keeps the default from initAdapter. Otherwise the
					// bundle's own array is reused and scaled: {360, 640} at density 3.0 becomes
					// {1080, 1920} px, and px2dip below turns it back into dp.
					if (sizeWidth * sizeHeight != 0) {
						this.adSize = size;
						this.adSize[0] = (int) (sizeWidth * this.density);
						this.adSize[1] = (int) (sizeHeight * this.density);
					}
				}
				this.context = context;
				this.widthDp = AdUtils.px2dip(this.adSize[0], context);
				this.heightDp = AdUtils.px2dip(this.adSize[1], context);

				String appId = bundle.getString("appId");
				this.slotId = bundle.getString("posId");
				this.getJDAdConfig(context, appId);
				this.loadSplashAd();
			} else {
				this.notifyAdFailed("com.jd.ad.sdk.splash.JADSplash not found");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception ends as a failure notification rather than propagating, including a
			// null bundle or an adSize left unset by initAdapter.
			this.notifyAdFailed("JD splash error: " + e);
		}
	}

	public final void loadSplashAd() {
		AdUtils.logInfo("widthDp " + this.widthDp + " heightDp " + this.heightDp);
		AdUtils.logInfo("SLOT_ID: " + this.slotId);
		JADSlot slot = new JADSlot.Builder()
				.setSlotID(this.slotId)
				.setSize(this.widthDp, this.heightDp)
				.setTolerateTime(3.5f)
				.setSkipTime(5)
				.build();
		final JADSplash jdSplash = new JADSplash(this.context, slot);
		jdSplash.loadAd(new JdSplashListener(this));
	}

	/**
	 * @param container 广告容器
	 */
	@Override
	public void showSpread(ViewGroup container) {
		super.showSpread(container);
		try {
			// adView is set only after the listener's onRenderSuccess has run. Before that the
			// child is null, addView throws, and the catch only prints the error.
			container.addView(this.adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
