/*
 * Loads SDK-rendered express ads from the TT SDK. handleAd initialises the SDK through
 * TTInitCallback when it isn't ready, and otherwise calls loadExpressAd directly.
 * onNativeExpressAdLoad stores each ad as a map in adItems and starts its render.
 * renderExpressNativeAd attaches per-ad interaction and dislike listeners. The context saved by
 * handleAd is used for both loading and the dislike dialog, so handleAd must run before either.
 */
package adapter.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalnotra.interfaces.NativeAdListener;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.utils.AdUtils;

import ads.privacy.AdAdapterBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TTNativeExpressAdapter extends AdAdapterBase implements TTAdNative.NativeExpressAdListener {

	public NativeAdListener config;
	public Context context;
	/**
	 * Holds one map per loaded ad (nativeView, adItem, adType 4). The whole list goes to
	 * notifyAdsLoaded, and destroyAd reads adItem from each map.
	 */
	public final ArrayList adItems = new ArrayList();

	@Override
	public void destroyAd(){
		super.destroyAd();
		// Every stored ad is destroyed and the list is cleared; an error is logged.
		try{
			for (Object item : adItems) ((TTNativeExpressAd) ((HashMap) item).get("adItem")).destroy();
			adItems.clear();
		} catch (Throwable withError){
			withError.printStackTrace();
		}
	}

	@Override
	public void handleAd(Context context, Bundle serverParameter) {
		try {
			this.context = context;
			if (AdUtils.checkClass("com.bytedance.sdk.openadsdk.TTNativeExpressAd")) {
				AdUtils.setDebugKey(serverParameter);
				final String appId = serverParameter.getString("appId");
				final String adId = serverParameter.getString("posId");
				// When the SDK is not ready, loading waits for TTInitCallback.success. Both paths
				// reach loadExpressAd with the same bundle and posId.
				if (!TTAdSdk.isSdkReady()) AdAdapterBase.getTTAdConfig(context, appId, new TTInitCallback(this, serverParameter, adId));
				else loadExpressAd(serverParameter, adId);
			} else reportError("com.bytedance.sdk.openadsdk.TTNativeExpressAd not found");
		} catch (Throwable withError) {
			withError.printStackTrace();
			reportError("com.bytedance.sdk.openadsdk.TTNativeExpressAd not found");
		}
	}

	@Override
	public final void initAdapter(Context context) {
		AdUtils.logInfo("initAdapter AdTTAdNativeAdapter");
	}

	@Override
	public View getAdView(){
		// Returns null; each ad's view is carried in the nativeView entry of its map instead.
		return null;
	}

	public final void loadExpressAd(Bundle serverParameter, String adId) {
		TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.context);
		// Ad count and accepted width and height come from the host config in the bundle.
		config = (NativeAdListener) serverParameter.getSerializable("interface");
		mTTAdNative.loadNativeExpressAd(new AdSlot.Builder()
				.setCodeId(adId)
				.setSupportDeepLink(true)
				.setAdCount(config.getAdCount())
				.setExpressViewAcceptedSize(config.getNativeWidth(), config.getNativeHeight())
				.setSupportDeepLink(true)
				.build(), this);
	}

	@Override
	public void onError(int code, String message) {
		reportError("TT error code="+code+";msg="+message);
	}

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        try {
            for (final TTNativeExpressAd ad : ads) {
                HashMap<String,Object> map = new HashMap<>();
                map.put("nativeView", ad.getExpressAdView());
                map.put("adItem", ad);
                map.put("adType", 4);
                adItems.add(map);
                // notifyAdsLoaded is called inside the loop with the growing list. With two ads,
                // the first call sees one new item and the second sees two, plus any items kept
                // from earlier loads.
                notifyAdsLoaded(adItems);
                // Starts SDK rendering; results go to whichever ExpressInteractionListener is
                // attached to this ad.
                ad.render();
            }
        } catch (Throwable th) {
            // A failure stops the loop; ads already stored and notified stay in adItems.
            th.printStackTrace();
        }
    }

	@Override
	public View renderExpressNativeAd(Object adItem, AdNativeInteractionListener nativeEventListener) {
		TTNativeExpressAd ttNativeExpressAd = (TTNativeExpressAd) adItem;
		// Each render attaches a fresh listener bound to this ad. The dislike callback needs the
		// context stored by handleAd to be an Activity. Null is returned because the view is
		// already in the nativeView map.
		ttNativeExpressAd.setExpressInteractionListener(new ExpressInteractionListener(this, nativeEventListener, adItem));
		ttNativeExpressAd.setDislikeCallback((Activity) context, new DislikeListener(adItem, nativeEventListener));
		return null;
	}

}
