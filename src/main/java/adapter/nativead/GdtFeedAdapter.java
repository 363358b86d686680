/*
 * Loads SDK-rendered feed ad views, sized from the host config, and relays their life cycle to the
 * host. handleAd starts a FeedListAdViewLoader, and onAdLoaded wraps each ADView in a map with
 * adType 4. renderExpressNativeAd stores the host listener and starts rendering. Exposure, click,
 * render-success and dismissal callbacks go to that listener, with exposure and click also
 * reporting tracking URLs. listener is one field shared by all ads, so events for every ad reach
 * whichever listener was set by the last render call.
 */
package adapter.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.ellaza.ads.c.ADError;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.c.AdClientConfig;
import com.ellaza.ads.c.feedlist.ADSize;
import com.ellaza.ads.c.feedlist.ADView;
import com.ellaza.ads.c.feedlist.FeedListADListener;
import com.ellaza.ads.c.feedlist.FeedListAdViewLoader;
import com.jalnotra.interfaces.NativeAdListener;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.utils.AdUtils;

import ads.privacy.AdAdapterBase;
import report.UrlReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GdtFeedAdapter extends AdAdapterBase implements FeedListADListener {

	public NativeAdListener config;
	public RelativeLayout adLayout;
	public AdNativeInteractionListener listener;

	@Override
	public void destroyAd(){
		super.destroyAd();
	}

	@Override
	public void handleAd(Context context, Bundle serverParameter) {
		try {
			// Stops with a reported error when the named SDK class is absent at runtime.
			if (!AdUtils.checkClass("com.ellaza.ads.c.feedlist.FeedListNativeADListener")) {
				reportError("com.ellaza.ads.c.feedlist.FeedListNativeADListener not found");
				return;
			}
			serverParameter.getString("appId");
			String platformId = serverParameter.getString("posId");
			config = (NativeAdListener) serverParameter.getSerializable("interface");
			// Width and height of the requested ADSize come from the host config in the bundle. A
			// missing "interface" entry throws here, and the catch below reports it.
			int width = config.getNativeWidth();
			int height = config.getNativeHeight();
			ADSize adSize = new ADSize(width, height);
			new FeedListAdViewLoader(context, platformId, 1, adSize, this, true).load();
		} catch (Throwable withError) {
			withError.printStackTrace();
			reportError("com.ellaza.ads.c.feedlist.FeedListNativeADListener not found");
		}
	}

	@Override
	public final void initAdapter(Context context) {
		AdUtils.logInfo("initAdapter AdKDNativeExpressAdapter");
		AdClientConfig adClientConfig = new AdClientConfig.Builder().build();
		ADLoader.init(context, adClientConfig);
		this.adLayout = new RelativeLayout(context);
	}

	@Override
	public View getAdView(){
		return adLayout;
	}

    /**
     * Returns null for a null or empty list, and also when any element fails to convert. For
     * example, two ADViews yield two maps, each holding nativeView, adItem and adType 4.
     */
    public static ArrayList convertGdtAds(List ads) {
        ArrayList results = new ArrayList<>();
        if(ads != null && ads.size() > 0) {
            try {
                AdUtils.logInfo("gdt ad returned ,ad size is " + ads.size());
                for (int i = 0; i < ads.size(); i++) {
                    final ADView adView = (ADView) ads.get(i);
                    HashMap map = new HashMap<>();
					map.put("nativeView", adView.getView());
					map.put("adItem", adView);
					map.put("adType", 4);
                    results.add(map);
                }
                return results;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return null;
    }

	@Override
	public void onADError(ADError aDError) {
		try{
			final String errLog = String.format("gdt onNoAD, eCode=%d, errorMsg=%s",aDError.getErrorCode(),aDError.getErrorMessage());
			AdUtils.logInfo(errLog);
			reportError(errLog);
		} catch (Throwable th){
			th.printStackTrace();
		}
	}

	@Override
	public void onAdLoaded(List<ADView> list) {
		try {
			AdUtils.logInfo("onAdLoaded");
			final ArrayList convertGdtAds = convertGdtAds(list);
			notifyAdsLoaded(convertGdtAds);
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	@Override
	public void onADExposed(ADView adView) {
		try {
			if (listener != null) listener.onNativeViewDisplayed(adView.getView());
			// With a sufid of 0 the impression URLs are reported unchanged; otherwise "&sufid="
			// plus the number is appended. onAdClicked does the same with the click URLs.
			int subId = getSufId(adView);
			if (adData != null) UrlReporter.reportOtherUrls(adData.getImpUrls() + (subId == 0 ? "" : ("&sufid=" + subId)));
		} catch (Throwable th){
			th.printStackTrace();
		}
	}

	@Override
	public void onAdClicked(ADView adView) {
		AdUtils.logInfo("Kd onADClicked");
		try {
			if (listener != null) listener.onNativeViewClicked(adView.getView());
			int subId = getSufId(adView);
			if (adData != null) UrlReporter.reportOtherUrls(adData.getCliUrls() + (subId == 0 ? "" : ("&sufid=" + subId)));
		} catch (Throwable th){
			th.printStackTrace();
		}
	}

	@Override
	public void onAdDismissed(ADView adView) {
		try {
			// Detach errors are silently ignored, and the listener is still told the ad closed.
			final ViewParent parent = adView.getView().getParent();
			if (parent != null) ((ViewGroup)parent).removeView(adView.getView());
		} catch (Throwable th) {}
		if (listener!=null) listener.onAdClosed(adView.getView());
	}

	@Override
	public View renderExpressNativeAd(Object adItem, AdNativeInteractionListener nativeEventListener) {
		// The base class runs first, then the shared listener is replaced by this call's listener.
		super.renderExpressNativeAd(adItem, nativeEventListener);
		listener = nativeEventListener;
		ADView adView = (ADView) adItem;
		// adLayout's context must be an Activity, so initAdapter must have run. The render result
		// arrives later in onAdRenderSuccess. Null is returned because the view already travels in
		// the item's nativeView map.
		adView.render((Activity) this.adLayout.getContext());
		return null;
	}

	@Override
	public void onAdRenderSuccess(ADView adView) {
		try {
			if (listener != null) listener.onNativeViewRendered(adView.getView());
		} catch (Throwable th){
			th.printStackTrace();
		}
	}

	/**
	 * Video callbacks and resume/stop requests do nothing for these views.
	 */
	@Override public void videoResume(Object adItem) {}
	@Override public void videoStop(Object adItem) {}
	@Override public void onVideoStart() {}
	@Override public void onVideoPause() {}

	@Override
	public void onVideoLoad() {
	}

}
