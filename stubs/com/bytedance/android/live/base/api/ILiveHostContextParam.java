// Stand-in for ByteDance's live-stream SDK: the host's parameters for the live plugin.
package com.bytedance.android.live.base.api;

import java.util.HashMap;
import java.util.Map;

public interface ILiveHostContextParam {

    class Builder {
        public final Map<Object, Object> hostInitExtra = new HashMap<>();

        public Builder addHostInitExtra(Map extra) {
            hostInitExtra.putAll(extra);
            return this;
        }
    }
}
