// Stand-in for the ImageView of ByteDance's ugeno image widget (CSJ/Pangle SDK).
package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.widget.ImageView;

public class b_2 extends ImageView {
    public b_2(Context context) {
        super(context);
    }
}
