// Stand-in for a Pangle/CSJ SDK log helper: logs a message and its value.
package com.bytedance.sdk.openadsdk.core.component.reward.view.lp;

import android.util.Log;

public class a_2 {
    public static void k(String msg, String value) {
        Log.i("TTAD", msg + value);
    }
}
