/*
 * Robolectric test of DotIndicator: four dots are added, then the selection is moved by
 * updateSelection and moveTo, with and without loop and after a new selected colour, reading each
 * dot's fill. Selected dots are expected red and others blue, until setSelectedColor makes the
 * selection green.
 */
package widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DotIndicatorTest {

    private static int colorOf(DotIndicator indicator, int i) {
        // Each dot's background is expected to be a GradientDrawable; getColor gives its
        // ColorStateList, whose default colour is the fill.
        return ((GradientDrawable) indicator.getChildAt(i).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void selectionMovesBetweenDots() {
        Context context = RuntimeEnvironment.getApplication();
        DotIndicator indicator = new DotIndicator(context);
        for (int i = 0; i < 4; i++) {
            indicator.addDot();
        }
        assertEquals(4, indicator.getSize());
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so at density 1.5 the margin is 15 px.
        assertEquals((int) (10 * density), ((FrameLayout.LayoutParams) indicator.getLayoutParams()).bottomMargin);

        indicator.updateSelection(2, 2);
        assertEquals(Color.RED, colorOf(indicator, 2));
        assertEquals(Color.BLUE, colorOf(indicator, 0));

        indicator.moveTo(3);
        assertEquals(Color.RED, colorOf(indicator, 3));
        assertEquals(Color.BLUE, colorOf(indicator, 2));
        // Without loop an index past the dots changes nothing; with loop it wraps around.
        indicator.moveTo(5);
        assertEquals(Color.RED, colorOf(indicator, 3));
        indicator.setLoop(true);
        indicator.setSelectedColor(Color.GREEN);
        // With loop on, 5 over 4 dots wraps to 1, as 5 mod 4.
        indicator.moveTo(5);
        assertEquals(Color.GREEN, colorOf(indicator, 1));
        assertEquals(Color.BLUE, colorOf(indicator, 3));
        // An index out of range selects the first dot.
        indicator.updateSelection(9, 9);
        assertEquals(Color.GREEN, colorOf(indicator, 0));
    }
}
