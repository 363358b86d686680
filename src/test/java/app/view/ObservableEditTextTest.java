/*
 * Attaches an ObservableEditText to an activity layout and checks that its ViewCallback hears
 * attach, measure, size change, layout, focus and detach in that order. The listener's measure
 * answer replaces the width spec, so the size the view takes comes from the listener rather than
 * from its layout params.
 */
package app.view;

import static org.junit.Assert.assertEquals;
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
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import ui.ViewCallback;

@RunWith(RobolectricTestRunner.class)
public class ObservableEditTextTest {

    @Test
    public void editTextReportsItsEvents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A LinkedHashSet keeps first-arrival order and drops repeats, so several measure or
        // layout passes still count as one entry each.
        final Set<String> events = new LinkedHashSet<>();
        ObservableEditText text = new ObservableEditText(activity);
        text.setListener(new ViewCallback() {
            public void onAttached() {
                events.add("attached");
            }

            public void onDetached() {
                events.add("detached");
            }

            public void onLayout(int l, int t, int r, int b) {
                events.add("layout");
            }

            public int[] measure(int w, int h) {
                events.add("measure");
                // the listener's width spec decides the measure
                return new int[]{View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), h};
            }

            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                events.add("size " + w);
            }

            public void onWindowFocusChanged(boolean focus) {
                events.add("focus " + focus);
            }
        });
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // The layout params ask for 150 pixels wide, but the listener returns an exact 120, so the
        // size event is expected to report 120.
        root.addView(text, new FrameLayout.LayoutParams(150, 80));
        // Idling the main looper runs the pending measure and layout pass that follows attachment.
        shadowOf(Looper.getMainLooper()).idle();
        // Called directly to produce the focus event between layout and detach.
        text.onWindowFocusChanged(false);
        // Removing the view from its parent produces the detach event, the last one expected.
        root.removeView(text);
        assertEquals(new ArrayList<>(Arrays.asList("attached", "measure", "size 120", "layout", "focus false", "detached")), new ArrayList<>(events));
    }
}
