// Stand-in for the Pangle/CSJ SDK's landing-page logger: writes the tag and message as one log line.
package com.bytedance.sdk.openadsdk.core.component.reward.view.lp;

import android.util.Log;

public class LandingPageLogger {
    public static void log(String tag, String msg) {
        Log.i("TTAd", tag + " " + msg);
    }
}
