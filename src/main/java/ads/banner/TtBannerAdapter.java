/*
 * Loads one express banner through TTAdSdk and places its rendered view in a RelativeLayout.
 * initAdapter must run first, because it stores the context, density and the 320 by 50 size that
 * loadBannerAd and onRenderSuccess reuse. handleAd either initialises the SDK when it is not
 * ready, with TtInitCallback resuming at loadBannerAd, or loads at once. The adapter then receives
 * both load and render callbacks, and TtDislikeCallback removes the view on an enforced dislike.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalnotra.utils.AdUtils;

import ads.privacy.AdAdapterBase;

import java.util.List;

public class TtBannerAdapter extends AdAdapterBase implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    public Context context;
    public RelativeLayout container;
    public float density;
    public int adWidth;
    public int adHeight;

    @Override
    public final void initAdapter(Context context) {
        AdUtils.logInfo("initAdapter AdTTAdBannerAdapter");
        this.context = context;
        this.container = new RelativeLayout(context);
        this.density = (float) AdUtils.getDensity(context);
        this.adWidth = 320;
        this.adHeight = 50;
        // Layout size is the base size times density: at density 3.0 the container is 960 by 150
        // pixels, and the int cast drops fractions, so 2.625 gives 840 by 131.
        this.container.setLayoutParams(new RelativeLayout.LayoutParams((int) (this.adWidth * this.density), (int) (this.adHeight * this.density)));
    }


    @Override
    public View getAdView() {
        return container;
    }

    @Override
    public void handleAd(Context context, Bundle bundle) {
        try {
            if (AdUtils.checkClass("com.bytedance.sdk.openadsdk.TTNativeExpressAd")) {
                AdUtils.setDebugKey(bundle);
                String ttadAppId = bundle.getString("appId");
                String ttadPosId = bundle.getString("posId");
                // Both branches end in loadBannerAd; the uninitialised path only reaches it after
                // TtInitCallback.success.
                if (!TTAdSdk.isSdkReady()) {
                    AdAdapterBase.getTTAdConfig(context, ttadAppId, new TtInitCallback(this, ttadPosId));
                } else {
                    this.loadBannerAd(ttadPosId);
                }
            } else {
                onAdFailed("com.bytedance.sdk.openadsdk.TTNativeExpressAd not found");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onAdFailed("com.bytedance.sdk.openadsdk.TTNativeExpressAd not found");
        }

    }

    public final void loadBannerAd(String posId) {
        // Uses the context saved by initAdapter, not the one given to handleAd, and asks for a
        // single ad at the unscaled 320 by 50 size.
        TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(
                new AdSlot.Builder()
                        .setCodeId(posId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(this.adWidth, this.adHeight)
                        .build(), this);
    }

    @Override
    public void onError(int code, String message) {
        onAdError("TT error code=" + code + ";msg=" + message, true);

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        try {
            // A null or empty list is reported as an error.
            if (ads == null || ads.size() == 0) {
                onAdError("TT error: no ad", true);
                return;
            }
            final TTNativeExpressAd expressAd = ads.get(0);
            expressAd.setExpressInteractionListener(this);
            expressAd.render();
            // Only the first ad is used; the dislike callback needs context to be an Activity, and
            // a failed cast is only printed.
            expressAd.setDislikeCallback((Activity) this.context, new TtDislikeCallback(this, expressAd));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached after the try even when the render setup threw, so only the empty-list case
        // skips onAdReceived.
        onAdReceived(true);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        onAdError(msg, true);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        try {
            // The view is centred in a box of the same density-scaled size as the container, and
            // readiness is reported only once the view is added.
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams((int) (adWidth * this.density), (int) (adHeight * this.density));
            adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(view, adParams);
            onAdReady(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        onAdDisplay(true);
    }

    @Override
    public void onAdClicked(View view, int type) {
        super.onAdClick(null, null, 888f, 888f);
    }
}
