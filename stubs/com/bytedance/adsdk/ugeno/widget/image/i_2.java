// Stand-in for the image widget of ByteDance's ugeno template engine (CSJ/Pangle SDK): keeps the
// "src" attribute and shows a "local://" file in its ImageView.
package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

public abstract class i_2 extends com.bytedance.adsdk.ugeno.ox.b_2 {
    /** The image source. */
    public String dq;

    public i_2(Context context) {
        super(context);
    }

    @Override
    public a_2 dq() {
        return new a_2(this);
    }

    @Override
    public View ox() {
        return new b_2(s);
    }

    @Override
    public void dq(String name, String value) {
        super.dq(name, value);
        if ("src".equals(name)) {
            dq = value;
        }
    }

    @Override
    public void p() {
        super.p();
        if (dq != null && dq.startsWith("local://")) {
            ((b_2) ia).setImageBitmap(BitmapFactory.decodeFile(dq.substring("local://".length())));
        }
    }
}
