package com.jalnotra.open;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.open.interfaces.AdViewNativeListener;

import java.util.HashMap;
import java.util.List;

/**
 * Native ads: what AdManager.createNativeAd() hands the app.
 */
public interface NativeManager {
    /**
     * Asks for adCount ads of width by height dp (0: the platform's default).
     */
    void loadNativeAd(Context context, String appId, String posId, int adCount, int width, int height);

    void setNativeListener(AdViewNativeListener listener);

    /**
     * Binds a self-render ad (adType 1-3) to the app's views in container.
     */
    void renderNativeAd(HashMap<String, Object> ad, ViewGroup container, List<View> clickViews, AdNativeInteractionListener listener);

    /**
     * Starts the events of a ready view (adType 4) that the app adds itself.
     */
    void renderExpressNativeAd(HashMap<String, Object> ad, AdNativeInteractionListener listener);

    void renderVideoAd(HashMap<String, Object> ad, ViewGroup container);

    void videoResume(HashMap<String, Object> ad);

    void videoStop(HashMap<String, Object> ad);

    void destroy();
}
