package com.jalnotra.open.interfaces;

import android.view.View;

/**
 * Events of one native ad view that the app has rendered.
 */
public interface AdNativeInteractionListener {
    void onNativeViewRendered(View view);

    void onNativeViewRenderFailed(String error);

    void onNativeViewDisplayed(View view);

    void onNativeViewClicked(View view);

    void onAdClosed(View view);
}
