/*
 * Drives a native ad view inside a real activity and records every listener callback as a string
 * in events, so each test can compare the exact sequence of render, click, close and video
 * report-point notifications. setUp gives each test a fresh bean with ad id n1, and data builds
 * the bundle that setData or setVideoData reads: a layout type, an empty title and a subtitle. The
 * last case checks the parameter collector against the same bean.
 */
package nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotra.collector.AdParameterCollector;
import com.jalnotra.interfaces.NativeAdViewListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bean.AdBean;
import bean.NativeAdBean;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewTest {
    Activity activity;
    AdBean bean;
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Each callback appends one line naming the event and, where given, the ad id or the report
     * point.
     */
    final NativeAdViewListener listener = new NativeAdViewListener() {
        public void onNativeViewRendered(String adId, NativeAdView view) { events.add("rendered " + adId); }
        public void onNativeViewRenderFailed(String adId, String error) { events.add("renderFailed " + adId); }
        public void onNativeViewDisplayed(String adId, NativeAdView view) { events.add("displayed " + adId); }
        public void onNativeViewClicked(String adId, NativeAdView view) { events.add("clicked " + adId); }
        public void onNativeViewClosed(NativeAdView view) { events.add("closed"); }
        public void onNativeVideoReportPoint(NativeAdView view, int point) { events.add("point " + point); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bean = new AdBean();
        bean.nativeAdBean = new NativeAdBean();
        bean.nativeAdBean.adId = "n1";
    }

    static Bundle data(int type) {
        Bundle data = new Bundle();
        data.putInt("nativeType", type);
        // The title is empty; the large-layout test still expects the subtitle "Sub" in the
        // content view.
        data.putString("title", "");
        data.putString("subTitle", "Sub");
        return data;
    }

    @Test
    public void largeTypeShowsItsImageTextAndClose() {
        // Height 0 is passed, and the view is expected to derive a height of 168 from the width of
        // 300 for the large layout.
        NativeAdView view = new NativeAdView(activity, bean, NativeAdView.NATIVE_LARGE_TYPE, 300, 0, listener);
        view.setData(data(NativeAdView.NATIVE_LARGE_TYPE));
        assertEquals(300, view.width);
        assertEquals(168, view.height);
        // Child views are looked up by fixed numeric ids; the 80001 view is expected to be an
        // ImageView.
        assertTrue(view.findViewById(80001) instanceof ImageView);
        assertEquals("Sub", view.contentView.getText().toString());
        // setAdLogo adds no event of its own; the expected list holds only rendered, clicked and
        // closed.
        view.setAdLogo(2, "");
        view.contentView.performClick();
        view.findViewById(80007).performClick();
        // setData alone yields rendered, clicking the content view reports a click, and clicking
        // the 80007 view reports closed.
        assertEquals(List.of("rendered n1", "clicked n1", "closed"), events);
    }

    @Test
    public void videoTypeReportsPlayPointsAndOffersReplay() {
        NativeAdView view = new NativeAdView(activity, bean, NativeAdView.NATIVE_VIDEO_TYPE, 320, 180, listener);
        view.setVideoData(data(NativeAdView.NATIVE_VIDEO_TYPE));
        assertEquals("X", ((TextView) view.findViewById(80007)).getText().toString());
        // Four updates at 0, 5000, 10000 and 15000 ms of a 20000 ms video are expected to yield
        // exactly three report points, in order 1, 2, 3.
        for (int ms = 0; ms <= 15000; ms += 5000) view.updateTime(ms, 20000);
        assertEquals(List.of("point 1", "point 2", "point 3"), events);
        view.videoCompleted();
        // After completion the 80009 view becomes visible, and clicking the 80011 view is reported
        // as a click, the fourth event.
        assertEquals(View.VISIBLE, view.findViewById(80009).getVisibility());
        view.findViewById(80011).performClick();
        assertEquals("clicked n1", events.get(3));
    }

    @Test
    public void imageDataOnAVideoLayoutIsARenderFailure() {
        NativeAdView view = new NativeAdView(activity, bean, NativeAdView.NATIVE_VIDEO_TYPE, 320, 180, listener);
        // Calling setData on a view built for the video layout is expected to fail rendering
        // instead of rendering.
        view.setData(data(NativeAdView.NATIVE_VIDEO_TYPE));
        assertEquals(List.of("renderFailed n1"), events);
    }

    @Test
    public void videoDataOnAnotherLayoutIsARenderFailure() {
        NativeAdView view = new NativeAdView(activity, bean, NativeAdView.NATIVE_SMALL_TYPE, 320, 0, listener);
        // In the reverse mismatch, video data on the small layout, even an empty bundle gives only
        // a render failure.
        view.setVideoData(new Bundle());
        assertEquals(List.of("renderFailed n1"), events);
    }

    @Test
    public void collectorStoresNothingForANullEventWithoutSize() {
        AdParameterCollector collector = new AdParameterCollector(bean);
        // The sized call records 320 as the real width; the following call with only a null event
        // must leave it unchanged.
        collector.collectParameter(null, 320, 180);
        collector.collectParameter(null);
        assertEquals(320, bean.realAdWidth);
    }
}
