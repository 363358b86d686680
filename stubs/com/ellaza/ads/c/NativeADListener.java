// Stand-in for the KD SDK's native ad event callbacks.
package com.ellaza.ads.c;

public interface NativeADListener {
    void onADExposed();

    void onADError(ADError error);

    void onADClicked();
}
