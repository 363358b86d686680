// Stand-in for the KD ad SDK's logger: writes to android.util.Log.
package com.ellaza.ads.base.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg);
        }
        Log.d(tag, sb.toString());
    }
}
