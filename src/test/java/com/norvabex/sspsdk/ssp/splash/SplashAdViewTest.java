/*
 * Robolectric tests of SplashAdView binding an ad whose extras choose an "interactiveStyle" and
 * whether it can be skipped. The shared listener puts each click event into events and each value
 * passed to updateCountdown into media. Each bound view points at a loopback port with nothing to
 * load, so its image load fails. tap binds a fresh view, sends one touch-down to a chosen child
 * and returns the type of the first event, or null when the view reports none.
 */
package com.norvabex.sspsdk.ssp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.constant.ClickType;
import com.norvabex.sspsdk.ssp.model.AdInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdViewTest {
    /**
     * Each test gets new lists because JUnit builds a new instance of the class for every test
     * method.
     */
    private final List<SplashEvent> events = new ArrayList<>();
    private final List<Integer> media = new ArrayList<>();
    private final SplashListener listener = new SplashListener() {
        @Override
        public void notifyEvent(SplashEvent event) {
            events.add(event);
        }

        @Override
        public void updateCountdown(int countdown) {
            media.add(countdown);
        }
    };

    private SplashAdView bound(int style, boolean skippable) throws Exception {
        // Nothing is loaded from port 1 on the loopback address, so the image load fails and the
        // listener is told so.
        return bound(style, skippable, "http://127.0.0.1:1/none.png", "image");
    }

    private SplashAdView bound(int style, boolean skippable, String url, String type) throws Exception {
        SplashAdView view = new SplashAdView(RuntimeEnvironment.getApplication());
        view.setListener(listener);
        // The style, title and description are read from these extras; the title is checked as
        // shown text in the style-zero test.
        JSONObject extras = new JSONObject().put("interactiveStyle", style)
                .put("clickTitle", "Title").put("clickDescription", "Desc");
        view.bind(new AdInfo(url, type, extras), skippable, new QyAdSlot(0, 0));
        return view;
    }

    @Test
    public void aCachedVideoThatFailsIsDroppedFromTheCache() throws Exception {
        // the cache keeps a material under the last part of its url
        File video = new File(System.getProperty("java.io.tmpdir"), "qy_cache/video/broken.mp4");
        // Sixteen bytes that are not a playable video are written where the cache keeps this URL's
        // material.
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[16]);
        bound(0, true, "http://127.0.0.1:1/broken.mp4", "video");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        // The listener heard exactly one value, 0, for the failed material.
        assertEquals(List.of(0), media);
    }

    /** Taps one view of a freshly bound splash (taps within 500 ms of another are ignored). */
    private ClickType tap(int style, boolean skippable, int id) throws Exception {
        SplashAdView view = bound(style, skippable);
        // An id of 0 stands for the view's first child, which is the material itself.
        View target = id == 0 ? view.getChildAt(0) : view.findViewById(id);
        // Earlier taps and binds may have added events, so only this tap's events are kept.
        events.clear();
        // A touch-down at x 7, y 9; y is checked on graphic clicks below.
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 7, 9, 0));
        if (events.isEmpty()) return null;
        SplashEvent event = events.get(0);
        if (event.getType() == ClickType.GRAPHIC) assertEquals(9f, event.getY(), 0f);
        return event.getType();
    }

    @Test
    public void styleZeroShowsTitleAndClicksOnlyOnItsBanners() throws Exception {
        SplashAdView view = bound(0, true);
        assertEquals(View.VISIBLE, view.findViewById(R.id.qy_splash_normal_title_banner).getVisibility());
        assertEquals("Title", ((TextView) view.findViewById(R.id.qy_splash_tittle)).getText().toString());
        // In style 0 the logo banner is drawn at 0.2 alpha.
        assertEquals(0.2f, view.findViewById(R.id.qy_splash_normal_logo_banner).getAlpha(), 0f);
        // For an image material, the first child is the image view.
        assertTrue(view.getChildAt(0) instanceof QYNiceImageView);

        assertEquals(ClickType.CLOSE, tap(0, true, R.id.qy_splash_countdown));
        assertEquals(ClickType.GRAPHIC, tap(0, true, R.id.qy_splash_normal_title_banner));
        assertEquals(ClickType.GRAPHIC, tap(0, true, R.id.qy_splash_normal_logo_banner));
        // In style 0 a tap on the material itself gives no event.
        assertNull(tap(0, true, 0));
        // the image could not be loaded: the listener hears media status 0
        for (int i = 0; i < 250 && media.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, (int) media.get(0));
    }

    @Test
    public void styleOneShowsTheButtonAndCountsEveryTapAsGraphic() throws Exception {
        SplashAdView view = bound(1, false);
        assertEquals(View.VISIBLE, view.findViewById(R.id.qy_splash_normal_btn_banner).getVisibility());
        view.updateCountdown(3);
        // A splash that cannot be skipped keeps its countdown hidden even after an update.
        assertEquals(View.GONE, view.findViewById(R.id.qy_splash_countdown).getVisibility());

        assertEquals(ClickType.GRAPHIC, tap(1, false, R.id.qy_splash_normal_btn_banner));
        assertEquals(ClickType.GRAPHIC, tap(1, false, 0));
        // In style 1, only the countdown of a skippable splash gives a close event.
        assertEquals(ClickType.CLOSE, tap(1, true, R.id.qy_splash_countdown));
    }

    @Test
    public void styleTwoClosesFromTheBottomCountdown() throws Exception {
        SplashAdView view = bound(2, true);
        view.updateCountdown(3);
        TextView countdown = view.findViewById(R.id.qy_splash_countdown_bottom);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // The bottom countdown shows the seconds left before the skip label.
        assertEquals("3 跳过", countdown.getText().toString());

        assertEquals(ClickType.CLOSE, tap(2, true, R.id.qy_splash_countdown_bottom));
        assertEquals(ClickType.GRAPHIC, tap(2, true, 0));
        // When the splash cannot be skipped, the bottom countdown gives no event.
        assertNull(tap(2, false, R.id.qy_splash_countdown_bottom));
    }
}
