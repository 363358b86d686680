/*
 * Adapts JD feed ads to the AdAdapterBase contract. initAdapter records screen density and size.
 * handleAd checks that the SDK is present, works out the slot size in dp, configures JD and starts
 * a load whose results come back through JdFeedListener. The rendered view arrives asynchronously
 * and is kept in adView. renderExpressNativeAd only stores the interaction listener for those
 * callbacks.
 */
package adapter.nativead;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.jalnotra.interfaces.NativeAdListener;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.utils.AdUtils;
import ads.privacy.AdAdapterBase;

public class JdNativeAdapter extends AdAdapterBase {

    public View adView;
    public Context context;
    public String posId;

    public int adWidthDp;
    public int adHeightDp;
    /**
     * handleAd reads density and screenSize when no native width is given, so initAdapter must run
     * first.
     */
    public double density;
    public int[] screenSize;
    public AdNativeInteractionListener interactionListener;

    @Override
    public final void initAdapter(Context ctx) {
        try {
            density = AdUtils.getDensity(ctx);
            screenSize = AdUtils.getWidthAndHeight(ctx, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getAdView() {
        // Always returns null, because the JD view is delivered through onRenderSuccess into
        // adView.
        return null;
    }

    @Override
    public void handleAd(Context ctx, Bundle metaData) {
        try {
            boolean hasLib = AdUtils.checkClass("com.jd.ad.sdk.feed.JADFeed");
            if (!hasLib) {
                reportError("com.jd.ad.sdk.feed.JADFeed not found");
                return;
            }
            String appId = metaData.getString("appId");
            String posId = metaData.getString("posId");
            this.context = ctx;
            this.posId = posId;
            NativeAdListener adParams = (NativeAdListener) metaData.getSerializable("interface");

            // For example, with no width or height given, a 1080 px screen at density 3.0 gives
            // 360 dp wide and 360 * 2 / 3 = 240 dp high.
            int nativeWidth = adParams.getNativeWidth()<=0?(int) (screenSize[0] / density):adParams.getNativeWidth();
            int nativeHeight = adParams.getNativeHeight()<=0?nativeWidth * 2/ 3:adParams.getNativeHeight();
            adWidthDp = nativeWidth;
            adHeightDp = nativeHeight;

            // Configuration runs before the slot is built and the load starts.
            getJDAdConfig(ctx, appId);
            loadJdAd();

        } catch (Exception e) {
            e.printStackTrace();
            reportError("JD feed error: " + e);
        }

    }

    public final void loadJdAd() {
        // The slot uses the posId and dp size that handleAd stored in fields, so loadJdAd relies
        // on handleAd having run. The close button is kept visible.
        JADSlot slot = new JADSlot.Builder()
                // adslot ID
                .setSlotID(posId)
                // 拉取广告的尺寸单位dp
                .setSize(adWidthDp, adHeightDp)
                .setCloseButtonHidden(false)
                .build();

        // 加载信息流广告代码
        JADFeed jadFeed = new JADFeed(context, slot);
        // 信息流广告加载监听
        jadFeed.loadAd(new JdFeedListener(this));

    }

    @Override
    public View renderExpressNativeAd(Object adItem, AdNativeInteractionListener listener) {
        super.renderExpressNativeAd(adItem, listener);
        // Stored for JdFeedListener's later callbacks. Null is returned because the view arrives
        // through onRenderSuccess.
        interactionListener = listener;
        return null;
    }
}
