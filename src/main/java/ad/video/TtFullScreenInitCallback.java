/*
 * Carries posId and extras across SDK initialization for the full-screen adapter. Success resumes
 * with loadFullScreenVideo, and failure reports the code and message.
 */
package ad.video;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲初始化回调
 */
public final class TtFullScreenInitCallback implements TTAdSdk.Callback {
    public final TtFullScreenVideoAdapter adapter;
    public final String posId;
    public final Bundle extras;

    public TtFullScreenInitCallback(TtFullScreenVideoAdapter adapter, String posId, Bundle extras) {
        this.adapter = adapter;
        this.posId = posId;
        this.extras = extras;
    }

    @Override
    public void success() {

        adapter.loadFullScreenVideo(extras, posId);
    }

    @Override
    public void fail(int code, String msg) {
        // Code and message are appended with no separator; for example, code 7 and message busy
        // give "AdTTVideoAdapter init failed7busy".
        String error = "AdTTVideoAdapter init failed" + code + msg;
        adapter.notifyAdFailed(error);
    }
}
