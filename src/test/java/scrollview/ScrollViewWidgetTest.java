/*
 * Wraps a scroll view widget and overrides its hooks so that each one records a label: attached,
 * measure, size, layout, focus or detached. The test adds the widget's view to an activity's root
 * with 200x300 params, idles the main looper so measure and layout run, delivers window focus,
 * removes the view, and then checks the order of the labels.
 */
package scrollview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import widget.ContainerWidget;

@RunWith(RobolectricTestRunner.class)
public class ScrollViewWidgetTest {

    @Test
    public void scrollViewReportsItsEventsToTheWidget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        ScrollViewWidget widget = new ScrollViewWidget(activity) {
            public void mn() {
                events.add("attached");
            }

            public void ia() {
                events.add("detached");
            }

            public void dq(int l, int t, int r, int b) {
                events.add("layout " + (r - l));
            }

            // Returns width and height specs: the width is replaced with an exact 120 and the
            // height comes from the superclass.
            public int[] dq(int w, int h) {
                events.add("measure");
                // the widget's width spec decides the measure
                return new int[]{View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), super.dq(w, h)[1]};
            }

            public void d(int w, int h, int oldw, int oldh) {
                events.add("size " + w);
            }

            public void dq(boolean focus) {
                events.add("focus " + focus);
            }
        };
        // The no-argument dq is expected to return scroll attributes that point back to this
        // widget.
        assertTrue(widget.dq() instanceof ContainerWidget.ScrollAttrs);
        assertSame(widget, widget.dq().widget);

        View view = widget.ox();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // The params ask for 200x300, yet the recorded size and layout widths are 120, set by the
        // overridden measure hook.
        root.addView(view, new FrameLayout.LayoutParams(200, 300));
        shadowOf(Looper.getMainLooper()).idle();
        // Focus is delivered directly, so "focus true" is expected just before the final detached.
        view.onWindowFocusChanged(true);
        root.removeView(view);

        assertEquals("attached", events.get(0));
        assertTrue(events.contains("measure"));
        // size 120 must appear, and before layout 120.
        assertTrue(events.indexOf("size 120") >= 0 && events.indexOf("size 120") < events.indexOf("layout 120"));
        assertEquals("focus true", events.get(events.size() - 2));
        assertEquals("detached", events.get(events.size() - 1));
    }
}
