package com.jalnotra.open;

import android.content.Context;
import android.view.ViewGroup;

import com.jalnotra.open.interfaces.AdViewSpreadListener;

/**
 * A splash (spread) ad: load it for the app's ids, listen to it, and show it in a container.
 */
public interface SpreadManager {
    void loadSpreadAd(Context context, String appId, String posId);

    void loadSpreadAd(Context context, String appId, String posId, AdSize adSize);

    void setSpreadListener(AdViewSpreadListener listener);

    void showAd(ViewGroup parentView);

    void onPause();

    void onResume();

    void setBackgroundColor(int color);

    void setSpreadNotifyType(int type);

    long getPrice();

    void notifyWinPrice(long winPrice);

    void notifyLossReason(AdLossInfo lossInfo);

    void destroy();
}
