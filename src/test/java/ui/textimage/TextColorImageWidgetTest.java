package ui.textimage;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextColorImageWidgetTest {

    @Test
    public void imageGetsItsLocalSourceAndTextColourTint() {
        TextColorImageWidget widget = new TextColorImageWidget(RuntimeEnvironment.getApplication()) {
            @Override
            public String resolveImagePath(String path) {
                return path == null ? null : "/data/img/" + path;
            }
        };
        widget.dq("src", "star.png");
        // #FF00FF00 is ARGB for opaque green, the value of Color.GREEN.
        widget.dq("textColor", "#FF00FF00");
        widget.p();
        assertEquals("local:///data/img/star.png", widget.dq);
        ImageView image = (ImageView) widget.ia;
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());

        TextColorImageWidget empty = new TextColorImageWidget(RuntimeEnvironment.getApplication()) {
            @Override
            public String resolveImagePath(String path) {
                return "";
            }
        };
        empty.p();
        assertEquals("", empty.dq);
        // Without a textColor the tint is opaque black.
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP), ((ImageView) empty.ia).getColorFilter());
    }
}
