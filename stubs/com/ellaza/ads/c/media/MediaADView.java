// Stand-in for the KD SDK's native video view: a plain frame.
package com.ellaza.ads.c.media;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaADView extends FrameLayout {
    public MediaADView(Context context) {
        super(context);
    }
}
