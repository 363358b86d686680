package com.jalnotra.interfaces;

import android.view.MotionEvent;

import java.io.Serializable;

import bean.AdBean;
import bean.AdData;

/**
 * What every ad host (spread, banner, interstitial) offers its adapters through the bundle's
 * "interface".
 */
public interface AdBaseListener extends AdStateListener, Serializable {
    AdBean getAdsBean();

    void onViewClicked(MotionEvent event, AdData adData, String errorMsg, float lastLocationX, float lastLocationY);

    void onCloseBtnClicked();
}
