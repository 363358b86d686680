/*
 * Continues a reward-video request after SDK initialization. It keeps the adapter, posId and
 * extras from handleAd. On success it calls the adapter's loadRewardVideo with them; on failure it
 * reports the error code and message.
 */
package ad.video;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalnotra.utils.AdUtils;

/**
 * 穿山甲初始化回调
 */
public final class TtConfigCallback implements TTAdSdk.Callback {
    public final TtRewardVideoAdapter adapter;
    public final String posId;
    public final Bundle extras;

    public TtConfigCallback(TtRewardVideoAdapter adapter, String posId, Bundle extras) {
        this.adapter = adapter;
        this.posId = posId;
        this.extras = extras;
    }

    @Override
    public void success() {
        AdUtils.logInfo("getTTAdConfig success");
        adapter.loadRewardVideo(extras, posId);
    }

    @Override
    public void fail(int code, String msg) {
        AdUtils.logInfo("getTTAdConfig fail");
        // Code and message are appended with no separator: code 40 with message timeout yields
        // "AdTTRewardVideoAdapter init failed40timeout".
        String error = "AdTTRewardVideoAdapter init failed" + code + msg;
        adapter.notifyAdFailed(error);
    }
}
