/*
 * Feeds three name and value pairs into an anonymous VideoEventView and checks that only the two
 * video event names reach the overridden d, in call order, while the width attribute does not.
 */
package ad.video2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoEventViewTest {

    @Test
    public void videoEventsAlsoReachTheHandler() {
        final List<String> handled = new ArrayList<>();
        VideoEventView widget = new VideoEventView(RuntimeEnvironment.getApplication()) {
            public a_2 dq() {
                return new a_2(this);
            }

            public View ox() {
                return new View(s);
            }

            public void d(String subject, String msg) {
                handled.add(subject + ":" + msg);
            }
        };
        widget.dq("onVideoPlay", "0");
        // A plain attribute between the two events; the assertion expects it never to reach the
        // handler.
        widget.dq("width", "100");
        widget.dq("onVideoFinish", "30");
        // Each entry is joined as subject, colon, value, so a dropped or reordered event changes
        // the list.
        assertEquals(Arrays.asList("onVideoPlay:0", "onVideoFinish:30"), handled);
    }
}
