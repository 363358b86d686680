/*
 * Loads self-rendered feed ads from the ellaza SDK so the host can draw them itself. handleAd
 * starts a loader with this adapter as its listener. onAdLoaded turns each NativeADData into a map
 * of fields and hands the list to notifyAdsLoaded. Later, renderNativeAd and renderVideoAd bind a
 * chosen item to host views. initAdapter must run before loading or getAdView, because it
 * initialises the SDK and creates adLayout.
 */
package adapter.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ellaza.ads.c.ADError;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.c.AdClientConfig;
import com.ellaza.ads.c.NativeADData;
import com.ellaza.ads.c.SdkView;
import com.ellaza.ads.c.VideoConfig;
import com.ellaza.ads.c.feedlist.FeedListNativeADListener;
import com.ellaza.ads.c.feedlist.FeedListNativeAdLoader;
import com.ellaza.ads.c.media.MediaADView;
import com.jalnotra.interfaces.NativeAdListener;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.utils.AdUtils;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import ads.privacy.AdAdapterBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedNativeAdapter extends AdAdapterBase implements FeedListNativeADListener {

    /**
     * Every converted NativeADData is appended here, across all loads; nothing in this class
     * clears it.
     */
    public final ArrayList adItems = new ArrayList();
    public RelativeLayout adLayout;

    @Override
    public void destroyAd() {
        super.destroyAd();
    }

    @Override
    public void handleAd(Context context, Bundle serverParameter) {
        try {
            // Stops with a reported error when the SDK listener class is absent at runtime, before
            // any SDK type is touched.
            if (!AdUtils.checkClass("com.ellaza.ads.c.feedlist.FeedListNativeADListener")) {
                reportError("com.ellaza.ads.c.feedlist.FeedListNativeADListener not found");
                return;
            }
            serverParameter.getString("appId");
            String adId = serverParameter.getString("posId");
            NativeAdListener config = (NativeAdListener) serverParameter.getSerializable("interface");
            // Video ads autoplay muted under policy value 1, with no progress bar, no user control
            // and no detail page.
            VideoConfig videoOption = new VideoConfig.Builder().setAutoPlayMuted(true).setNeedProgressBar(false).setEnableUserControl(false).setEnableDetailPage(false).setAutoPlayPolicy(1).build();
            // The context is cast to Activity. Any failure in this block, a non-Activity context
            // included, is logged and reported with the same message as the missing-class case.
            new FeedListNativeAdLoader((Activity) context, adId, 1, videoOption, this, true).load();
        } catch (Throwable withError) {
            withError.printStackTrace();
            reportError("com.ellaza.ads.c.feedlist.FeedListNativeADListener not found");
        }
    }

    @Override
    public final void initAdapter(Context context) {
        AdUtils.logInfo("initAdapter AdKDNativeAdapter");
        AdClientConfig adClientConfig = new AdClientConfig.Builder().build();
        ADLoader.init(context, adClientConfig);
        this.adLayout = new RelativeLayout(context);
    }

    @Override
    public View getAdView() {
        return this.adLayout;
    }

    /**
     * Builds one map per ad, holding its text and image fields, the adapter's adData under
     * agDataBean, and the raw item under adItem for later rendering. adType is 3 for video and 1
     * otherwise; imageList is set only when non-null. For example, a video ad followed by an image
     * ad yields [{adType 3,…}, {adType 1,…}]. A null list, or any item that throws, makes the
     * whole result null. Items already appended to adItems stay there.
     */
    public final ArrayList convertAds(List ads) {
        ArrayList arrayList = new ArrayList<>();
        try {
            for (int i = 0; i < ads.size(); i++) {
                final NativeADData nativeADData = (NativeADData) ads.get(i);
                HashMap map = new HashMap<>();
                map.put("agDataBean", adData);
                map.put("title", nativeADData.getTitle());
                map.put("iconUrl", nativeADData.getIconUrl());
                map.put("description", nativeADData.getDesc());
                map.put("imageUrl", nativeADData.getImageUrl());
                map.put("adType", nativeADData.isVideoAd() ? 3 : 1);
                if (nativeADData.getImageList()!=null) map.put("imageList", nativeADData.getImageList());
                map.put("adItem", nativeADData);
                arrayList.add(map);
                adItems.add(nativeADData);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            arrayList = null;
        }
        return arrayList;
    }

    @Override
    public void onADError(ADError aDError) {
        try {
            final String errLog = String.format("kd onNoAD, eCode=%d, errorMsg=%s",aDError.getErrorCode(),aDError.getErrorMessage());
            AdUtils.logInfo(errLog);
            reportError(errLog);
        } catch (Throwable th){
            th.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(final List<NativeADData> list) {
        try {
            AdUtils.logInfo("onAdLoaded");
            final ArrayList convertAds = convertAds(list);
            // convertAds may return null, and that null is passed on unchanged.
            notifyAdsLoaded(convertAds);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void renderNativeAd(Object adItem, final ViewGroup adContainer, List<View> clickViews, AdNativeInteractionListener nativeEventListener) {
        ViewGroup container;
        // On the first render the container's child 0 is not yet an SdkView. The existing children
        // are then moved into a NativeAdContainer nested inside a new SdkView. Later renders reuse
        // that wrapper.
        if (!(adContainer.getChildAt(0) instanceof SdkView)) {
            ArrayList originChildren = new ArrayList<View>();
            try {
                ArrayList originLayouts = new ArrayList<ViewGroup.LayoutParams>();
                ViewGroup sdkView = new SdkView(adContainer.getContext());
                ViewGroup ttAdView = new NativeAdContainer(adContainer.getContext());
                // Children and their layout params are collected before removeAllViews detaches
                // them. Re-adding each child with its own params keeps the original layout inside
                // the wrapper.
                for (int i = 0; i < adContainer.getChildCount(); i++) {
                    originChildren.add(adContainer.getChildAt(i));
                    originLayouts.add(adContainer.getChildAt(i).getLayoutParams());
                }
                adContainer.removeAllViews();
                adContainer.addView(sdkView);
                sdkView.addView(ttAdView);
                for (int i = 0; i < originChildren.size(); i++) {
                    ttAdView.addView((View) originChildren.get(i), (ViewGroup.LayoutParams) originLayouts.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The container is read from child 0 even when wrapping failed partway, so it is
            // whatever child 0 holds at that point.
            container = (ViewGroup) adContainer.getChildAt(0);
        } else {
            container = (ViewGroup) adContainer.getChildAt(0);
            // Removes every child of the SdkView except NativeAdContainer, iterating backwards so
            // removals don't shift unvisited indices. For example, with children
            // [NativeAdContainer, X, Y], i=2 removes Y, i=1 removes X, and i=0 keeps the
            // container.
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                AdUtils.logInfo("(parentChild=" + container.getChildAt(i));
                if (!(container.getChildAt(i) instanceof NativeAdContainer)) {
                    container.removeView(container.getChildAt(i));
                }
            }
            AdUtils.logInfo("(parent=" + container);
        }
        final NativeADData kdNativeAd = (NativeADData) adItem;
        // The item is bound to the SdkView wrapper with zero-sized FrameLayout params. Its events
        // go to a DyNativeEventListener built from this adapter, the item and the host listener.
        kdNativeAd.bindView(container, null, new FrameLayout.LayoutParams(0, 0), clickViews, new DyNativeEventListener(this, adItem, nativeEventListener));
    }

    @Override
    public void renderVideoAd(Object adItem, final ViewGroup adContainer) {
        // Any earlier MediaADView is removed first, so repeated calls don't stack players. The new
        // view fills the container, and playback events are only logged through MediaLogListener.
        for (int i = adContainer.getChildCount() - 1; i >= 0; i--) {
            if (adContainer.getChildAt(i) instanceof MediaADView) {
                adContainer.removeView(adContainer.getChildAt(i));
            }
        }
        MediaADView mediaView = new MediaADView(adContainer.getContext());
        adContainer.addView(mediaView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((NativeADData) adItem).bindMediaView(mediaView, new MediaLogListener());
    }

    @Override
    public void videoResume(Object adItem) {
        // A failure here, for example an item that is not a NativeADData, is logged and ignored;
        // the same holds in videoStop.
        try {
            ((NativeADData) adItem).resume();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void videoStop(Object adItem) {
        try {
            ((NativeADData) adItem).stopVideo();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
