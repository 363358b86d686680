// Stand-in for the index helpers of ByteDance's ugeno swiper (carousel) (CSJ/Pangle SDK).
package com.bytedance.adsdk.ugeno.swiper;

import java.util.List;

public final class f {
    private f() {
    }

    /** Maps a pager index to a dot index: a looping pager wraps around the count. */
    public static int dq(boolean loop, int index, int count) {
        if (!loop || count <= 0) {
            return index;
        }
        return ((index % count) + count) % count;
    }

    /** Whether the index falls within the list. */
    public static boolean dq(int index, List list) {
        return list != null && index >= 0 && index < list.size();
    }
}
