// Stand-in for the KD SDK's ad wrapper view: a plain frame that native ads bind into.
package com.ellaza.ads.c;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SdkView extends FrameLayout {
    public SdkView(Context context) {
        super(context);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
