/*
 * Image widget that tints its image with a configurable colour, with subclasses supplying
 * resolveImagePath.
 */
package ui.textimage;

import color.ColorParser;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.widget.image.b_2;
import com.bytedance.adsdk.ugeno.widget.image.i_2;

/**
 * 带文本颜色的图像插件。
 */
public abstract class TextColorImageWidget extends i_2 {
    /**
     * Black until a "textColor" attribute arrives through dq, which first passes every attribute
     * to the superclass.
     */
    private int textColor = Color.BLACK;

    public TextColorImageWidget(Context context) {
        super(context);
    }

    @Override
    public void dq(String name, String value) {
        super.dq(name, value);
        switch (name) {
            case "textColor":
                this.textColor = ColorParser.parseColor(value);
                break;
        }
    }

    @Override
    public void p() {
        String src = this.resolveImagePath(this.dq);
        this.dq = TextUtils.isEmpty(src) ? "" : "local://" + src;

        super.p();

        ((b_2) this.ia).setColorFilter(this.textColor);

        // 重置设置：
        ((b_2) this.ia).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public abstract String resolveImagePath(String path);
}
