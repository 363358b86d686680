/*
 * Requests a CSJ splash ad, initializing the SDK first when it is not ready, and shows it in a
 * container once it has rendered. The adapter serves both as the load listener passed to
 * loadSplashAd and as the ad listener attached in showSpread. initAdapter stores the context,
 * density and a default adSize. handleAd may replace adSize, then either loads directly or lets
 * TtInitCallback call loadCsjAd after init. Render success stores splashAd, which showSpread
 * depends on.
 */
package ads.splash;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalnotra.utils.AdUtils;
import ads.privacy.AdAdapterBase;

/**
 * 穿山甲开屏广告
 */
public class TtSplashAdapter extends AdAdapterBase implements TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {
	
	public CSJSplashAd splashAd;
	
	/**
	 * Set on click and read in onSplashAdShow, where it decides whether a later show is reported
	 * as a close.
	 */
	public boolean clicked = false;
	public double density = 0;
	public Context context;
	public int[] adSize;
	
	@Override
	public final void initAdapter(Context context) {
		AdUtils.logInfo("AdTTAdSpreadAdapter initAdapter AdTTAdSpreadAdapter");
		this.context = context;
		this.density = AdUtils.getDensity(context);
		this.adSize = AdUtils.getWidthAndHeight(context, true);
		// The default ad height is the screen height minus AdUtils.getDaoHangHeight and the status
		// bar height, in px.
		this.adSize[1] = this.adSize[1] - AdUtils.getDaoHangHeight(context) - AdUtils.getStatusBarHeight(context);
	}
	
	@Override
	public void handleAd(final Context context, Bundle bundle) {
		AdUtils.logInfo("AdTTAdSpreadAdapter handleAd bundle" + bundle.toString());
		try {
			if (AdUtils.checkClass("com.bytedance.sdk.openadsdk.CSJSplashAd")) {
				int[] size = bundle.getIntArray("adSize");
				if (size != null) {
					int w = size[0];
					int h = size[1];
					// Both sides must be nonzero to override the default. For example, {360, 640}
					// at density 2.0 becomes {720, 1280} px. density stays 0 if initAdapter has
					// not run, and the scaled size would then be zero.
					if (w * h != 0) {
						this.adSize = size;
						this.adSize[0] = (int) (w * this.density);
						this.adSize[1] = (int) (h * this.density);
					}
				}
				
				AdUtils.setDebugKey(bundle);
				String appId = bundle.getString("appId");
				String csjSlot = bundle.getString("posId");
				AdUtils.logInfo("handleAd AdTTAdSpreadAdapter");
				// When the SDK is not ready, loading waits for init success through
				// TtInitCallback, and a failed init reports the failure there instead.
				if (!TTAdSdk.isSdkReady()) {
					TtInitCallback ttInitCallback = new TtInitCallback(this, csjSlot);
					AdAdapterBase.getTTAdConfig(context, appId, ttInitCallback);
				} else {
					this.loadCsjAd(csjSlot);
				}
			} else {
				this.notifyAdFailed("com.bytedance.sdk.openadsdk.CSJSplashAd not found");
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// Every throwable ends here with the same message, whatever its cause.
			this.notifyAdFailed("com.bytedance.sdk.openadsdk.csjSplashAd not found");
		}
	}
	
	/**
	 * 加载TT开屏
	 */
	public final void loadCsjAd(String csjSlot) {
		AdUtils.logInfo("AdTTAdSpreadAdapter loadAd, key2:" + csjSlot);
		TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.context);
		// adSize itself is passed to pxToDpSize and no return value is kept. The slot gets
		// whatever adSize holds after that call.
		AdUtils.pxToDpSize(this.context, this.adSize);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(csjSlot)      //穿山甲代码位ID
				.setSupportDeepLink(true)
				.setImageAcceptedSize(this.adSize[0], this.adSize[1])
				.build();
		//加载开屏广告，设置超时时间为 5000ms
		mTTAdNative.loadSplashAd(adSlot, this, 5000);
	}
	
	@Override
	public void onSplashAdClick(CSJSplashAd ad) {
		this.clicked = true;
		super.onAdClick(null, null, 888f, 888f);
		AdUtils.logInfo("AdTTAdSpreadAdapter onSplashAdClick");
	}
	
	@Override
	public void onSplashAdClose(CSJSplashAd ad, int closeType) {
		this.notifyAdClosed();
		AdUtils.logInfo("AdTTAdSpreadAdapter onSplashAdClose");
	}
	
	@Override
	public void onSplashAdShow(CSJSplashAd ad) {
		// After a click, a show with interaction type 3 is reported as a close rather than as a
		// new exposure.
		if (this.clicked && ad.getInteractionType() == 3) {
			notifyAdClosed();
		} else {
			notifyAdShown(false);
			AdUtils.logInfo("AdTTAdSpreadAdapter onSplashAdShow");
		}
	}
	
	@Override
	public void onSplashLoadFail(CSJAdError error) {
		this.notifyAdFailed("AdTTAdSpreadAdapter TT msg=" + error.getMsg());
	}
	
	@Override
	public void onSplashLoadSuccess(CSJSplashAd ad) {
		AdUtils.logInfo("AdTTAdSpreadAdapter onSplashLoadSuccess,TT msg= Image Loading");
	}
	
	@Override
	public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
		this.notifyAdFailed("AdTTAdSpreadAdapter TT msg=" + error.getMsg());
	}
	
	@Override
	public void onSplashRenderSuccess(CSJSplashAd splashAd) {
		this.splashAd = splashAd;
		this.notifyAdReceived();
		this.notifyAdReady();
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
		AdUtils.logInfo("AdTTAdSpreadAdapter showSpread");
		try {
			// The ad listener is attached only here, so click, show and close callbacks follow
			// showing. splashAd must already be set by onSplashRenderSuccess; otherwise the catch
			// only prints the error.
			this.splashAd.setSplashAdListener(this);
			container.addView(this.splashAd.getSplashView());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void destroyAd() {
		super.destroyAd();
		AdUtils.logInfo("AdTTAdSpreadAdapter destroyAd");
	}
}
