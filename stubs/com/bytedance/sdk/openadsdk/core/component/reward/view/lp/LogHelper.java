// Stand-in for the Pangle/CSJ SDK's landing-page log helper: writes the two parts as one log line.
package com.bytedance.sdk.openadsdk.core.component.reward.view.lp;

import android.util.Log;

public class LogHelper {
    public static void log(String tag, String msg) {
        Log.i("TTAd", tag + msg);
    }
}
