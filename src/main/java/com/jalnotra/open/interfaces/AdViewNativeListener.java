package com.jalnotra.open.interfaces;

import java.util.HashMap;
import java.util.List;

/**
 * The app's view of a native ad request. Each ad is a map with the keys title, iconUrl,
 * description, imageUrl, imageList, adType (1 image, 2 three images, 3 video, 4 ready view),
 * nativeView (for adType 4) and adItem; the map is handed back to NativeManager's render calls.
 */
public interface AdViewNativeListener {
    void onAdReceived(List<HashMap<String, Object>> ads);

    void onAdFailedReceived(String error);
}
