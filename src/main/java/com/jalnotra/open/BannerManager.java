package com.jalnotra.open;

import android.content.Context;
import android.view.View;

import com.jalnotra.open.interfaces.AdViewBannerListener;

public interface BannerManager {
    void loadBannerAd(Context context, String appId, String posId, int layoutID);

    View getBannerLayout();

    void setBannerListener(AdViewBannerListener listener);

    void setRefreshTime(int seconds);

    void setBannerStopRequest();

    void setShowCloseBtn(boolean show);

    long getPrice();

    void notifyWinPrice(long price);

    void notifyLossReason(AdLossInfo info);
}
