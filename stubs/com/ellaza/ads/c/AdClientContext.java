// Stand-in for the KD SDK's client context: the context that ADLoader.init keeps.
package com.ellaza.ads.c;

import android.content.Context;

public class AdClientContext {
    public static Context getClientContext() {
        return ADLoader.context;
    }

    public static boolean isRealy() {
        return ADLoader.context != null;
    }
}
