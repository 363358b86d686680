/*
 * Resumes a TT ad request once SDK initialisation finishes. On success it loads ads through the
 * adapter, using the bundle and position id captured before init. On failure it reports an error
 * instead.
 */
package adapter.nativead;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class TTInitCallback implements TTAdSdk.Callback {
    public final TTNativeExpressAdapter adapter;
    public final Bundle bundle;
    public final String posId;

    public TTInitCallback(TTNativeExpressAdapter ttNativeExpressAdapter, Bundle bundle, String posId) {
        this.adapter = ttNativeExpressAdapter;
        this.bundle = bundle;
        this.posId = posId;
    }

    @Override
    public final void fail(int code, String msg) {
        // Code and message are appended with no separator; code 5 with message "timeout" gives
        // "…init failed5timeout".
        this.adapter.reportError("AdTTAdNativeAdapter init failed" + code + msg);
    }

    @Override
    public final void success() {
        this.adapter.loadExpressAd(this.bundle, this.posId);
    }
}
