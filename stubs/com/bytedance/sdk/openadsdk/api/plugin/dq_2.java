// Stand-in for the Pangle SDK's plugin context wrapper: wraps the given context unchanged.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.ContextWrapper;

public class dq_2 extends ContextWrapper {
    public dq_2(Context base) {
        super(base);
    }
}
