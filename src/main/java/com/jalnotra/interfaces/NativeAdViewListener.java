package com.jalnotra.interfaces;

import nativead.NativeAdView;

/**
 * Events of the SDK's own native ad view, heard by the native ad that created it.
 */
public interface NativeAdViewListener {
    void onNativeViewRendered(String adId, NativeAdView view);

    void onNativeViewRenderFailed(String adId, String error);

    void onNativeViewDisplayed(String adId, NativeAdView view);

    void onNativeViewClicked(String adId, NativeAdView view);

    void onNativeViewClosed(NativeAdView view);

    void onNativeVideoReportPoint(NativeAdView view, int point);
}
