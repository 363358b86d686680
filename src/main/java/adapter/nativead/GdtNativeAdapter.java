/*
 * Adapts the GDT unified native ad SDK to the AdAdapterBase contract. handleAd starts the SDK with
 * device-id reading refused and requests the configured number of ads, with this object as the
 * load listener. onADLoaded turns each returned ad into a map of text, image URLs, a mapped type
 * and the raw ad, and passes the list to onAdLoaded. Rendering wraps the host container's children
 * in a NativeAdContainer, binds the ad and attaches a GdtNativeEventListener. Video ads get a
 * full-size MediaView with muted autoplay.
 */
package adapter.nativead;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ads.privacy.AdAdapterBase;
import com.jalnotra.interfaces.NativeAdListener;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.utils.AdUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GdtNativeAdapter extends AdAdapterBase implements NativeADUnifiedListener {

    /**
     * Created in initAdapter and returned by getAdView; renderNativeAd builds its own container
     * inside the host view instead of using this one.
     */
    public NativeAdContainer adContainer;
    /**
     * Read from the "interface" entry of the metadata; its ad count sizes the load request.
     */
    public NativeAdListener adParams;
    /**
     * Every loaded raw ad is appended across all loads, and nothing here removes them.
     */
    public final ArrayList adDataList = new ArrayList();

    @Override
    public final void initAdapter(Context ctx) {
        AdUtils.logInfo("initAdapter AdGDTNativeAdapter2");
        adContainer = new NativeAdContainer(ctx);
    }

    @Override
    public View getAdView() {
        return adContainer;
    }

    @Override
    public void handleAd(Context ctx, Bundle metaData) {
        try {
            // Checked first so that a host without the GDT SDK gets a reported load error instead
            // of a linkage failure in the calls below.
            boolean hasLib = AdUtils.checkClass("com.qq.e.ads.nativ.NativeUnifiedADData");
            if (!hasLib){
                reportError("com.qq.e.ads.nativ.NativeUnifiedADData not found");
                return;
            }

            String appId = metaData.getString("appId");
            String posId = metaData.getString("posId");
            // If the "interface" entry is missing, adParams is null and loadData below throws; the
            // catch turns that into a reported error.
            adParams = (NativeAdListener) metaData.getSerializable("interface");

            //gdt登陆
            GDTAdSdk.initWithoutStart(ctx, appId);
            GDTAdSdk.start(new GdtStartListener());
            // The privacy map tells the SDK it may not read the device id.
            boolean allowDeviceID = false;
            HashMap<String, Boolean> userInfoSettings = new HashMap<String, Boolean>();
            userInfoSettings.put("device_id", allowDeviceID);
            GlobalSetting.setAgreeReadPrivacyInfo(userInfoSettings);

            // Because this adapter is the load listener, results come back through onADLoaded, and
            // a load with no ads comes back through onNoAD.
            final NativeUnifiedAD adManager = new NativeUnifiedAD(ctx, posId, this);
            adManager.loadData(adParams.getAdCount());
        } catch (Throwable e) {
            e.printStackTrace();
            reportError("com.qq.e.ads.nativ.NativeUnifiedADData not found");
        }
    }

    /**
     * Any failure, including a null list, discards the whole batch and returns null, which
     * onADLoaded passes on unchanged. Ads appended to adDataList before the failure stay there.
     */
    public final ArrayList toAdMaps(List list) {
        ArrayList nativeList = new ArrayList();
        try {
            for (int i = 0; i < list.size(); i++) {
                NativeUnifiedADData ad = (NativeUnifiedADData) list.get(i);
                HashMap tempMap = new HashMap();

                // Every map carries the same adapter-level ad data bean, not per-ad data.
                tempMap.put("agDataBean", this.adData);
                tempMap.put("title", ad.getTitle());
                tempMap.put("iconUrl", ad.getIconUrl());
                tempMap.put("description", ad.getDesc());
                tempMap.put("imageUrl", ad.getImgUrl());
                int gdtType = ad.getAdPatternType();
                AdUtils.logInfo("gdt adtype =" + gdtType);
                // map the GDT ad pattern type to this SDK's native ad type
                switch (gdtType) {
                    // For example, a GDT pattern type of 4 is stored as adType 1, type 2 as 3,
                    // type 3 as 2, and any unlisted type as 0.
                    case 1:
                    case 4:
                        gdtType = 1;
                        break;
                    case 2:
                        gdtType = 3;
                        break;
                    case 3:
                        gdtType = 2;
                        break;
                    default:
                        gdtType = 0;
                }
                tempMap.put("adType", gdtType);

                // The "imageList" key is left out entirely when the ad has no image list.
                if (ad.getImgList() != null)
                    tempMap.put("imageList", ad.getImgList());
                // The render and video methods later cast this raw ad back from the item they
                // receive.
                tempMap.put("adItem", ad);
                nativeList.add(tempMap);
                adDataList.add(ad);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

        return nativeList;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        try {
            // A null result from toAdMaps is still delivered to onAdLoaded.
            ArrayList adList = toAdMaps(list);
            onAdLoaded(adList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        try {
            // The same code and message text goes both to the log and to the adapter's error
            // report.
            AdUtils.logInfo(String.format("gdt onNoAD, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
            reportError(String.format("gdt onNoAD, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Children and their layout params are captured before removeAllViews, then re-added in their
     * original order with their own params inside the new container.
     */
    @Override
    public void renderNativeAd(Object adItem, ViewGroup container, List<View> clickViews, AdNativeInteractionListener listener) {

        // GDT binds only to a NativeAdContainer, so move the existing children into one
        if (!(container.getChildAt(0) instanceof NativeAdContainer)) {
            List<View> childrens = new ArrayList<>();
            try {
                List<ViewGroup.LayoutParams> layoutParams = new ArrayList<>();
                NativeAdContainer adContainer = new NativeAdContainer(container.getContext());
                for (int i = 0; i < container.getChildCount(); i++) {
                    childrens.add(container.getChildAt(i));
                    layoutParams.add(container.getChildAt(i).getLayoutParams());
                }
                container.removeAllViews();
                container.addView(adContainer);
                for (int i = 0; i < childrens.size(); i++) {
                    adContainer.addView(childrens.get(i), layoutParams.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // adItem must be the "adItem" value from toAdMaps. Child 0 must be a NativeAdContainer,
        // either one that was already there or the one created above; otherwise the cast throws,
        // and nothing here catches it.
        NativeUnifiedADData nAd = (NativeUnifiedADData) adItem;
        nAd.bindAdToView(container.getContext(), (NativeAdContainer) container.getChildAt(0), null, clickViews);
        // Impression and click reporting for this ad happen in GdtNativeEventListener.
        nAd.setNativeAdEventListener(new GdtNativeEventListener(this, adItem, listener));
    }


    @Override
    public void renderVideoAd(Object adItem, ViewGroup container) {

        NativeUnifiedADData nAd = (NativeUnifiedADData) adItem;
        // The MediaView is added to fill the whole container before the video is bound to it.
        MediaView mediaView = new MediaView(container.getContext());
        container.addView(mediaView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Video events go to a listener that only logs them.
        nAd.bindMediaView(mediaView,
                new VideoOption.Builder().setAutoPlayMuted(true)
                        .setAutoPlayPolicy(0)
                        .build(), new GdtVideoEventListener());
    }

    @Override
    public void videoResume(Object adItem) {
        try {
            NativeUnifiedADData nAd = (NativeUnifiedADData) adItem;
            // Failures, including an item of the wrong type, are printed and ignored.
            nAd.resume();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void videoStop(Object adItem) {
        try {
            NativeUnifiedADData nAd = (NativeUnifiedADData) adItem;
            nAd.stopVideo();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
