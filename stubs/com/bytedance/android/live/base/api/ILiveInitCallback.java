// Stand-in for ByteDance's live-stream SDK: the callback told when the live plugin has started.
package com.bytedance.android.live.base.api;

public interface ILiveInitCallback {
    void onLiveInitFinish();
}
