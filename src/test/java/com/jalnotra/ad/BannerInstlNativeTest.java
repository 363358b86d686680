/*
 * Drives banner, interstitial and native ads end to end under Robolectric, against the bid server
 * held in the inherited static server field. Each test first writes the ordered platform sources
 * for a slot id into server.slotSources. The helpers load an ad of each kind with listeners that
 * append short event names to the shared events list, and native loads also collect each delivered
 * ad map into nativeAds and render it at once. Tests then use waitFor, which idles the main
 * looper, to wait for listener events and for tracking hits in server.tracks, and they compare
 * exact event orders. Touch, dialog and looper helpers let a test tap views and answer confirm
 * dialogs synchronously.
 */
package com.jalnotra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellaza.ads.c.SdkView;
import com.ellaza.ads.c.media.MediaADView;
import com.jalnotra.open.AdManager;
import com.jalnotra.open.BannerManager;
import com.jalnotra.open.InstlManager;
import com.jalnotra.open.NativeManager;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.open.interfaces.AdViewBannerListener;
import com.jalnotra.open.interfaces.AdViewInstlListener;
import com.jalnotra.open.interfaces.AdViewNativeListener;
import com.jalnotra.utils.OuterValueTable;
import com.kyview.AdViewVideoActivity;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.web.AdWebContainer;
import nativead.NativeAdView;
import video.player.GrayscaleLayout;

@RunWith(RobolectricTestRunner.class)
public class BannerInstlNativeTest extends BidServerTestBase {
    /**
     * Rebuilt for each test by setUp; every ad in this class loads into this activity.
     */
    Activity activity;
    FrameLayout content;
    /**
     * The listeners of all three ad kinds append here in arrival order, and tests assert whole
     * sequences, so an extra or reordered callback fails them. JUnit gives each test a new
     * instance, so the list starts empty, but loops within one test clear it themselves.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Every ad map the native listener receives, in delivery order; tests read the first entry's
     * adItem, adType and nativeView keys.
     */
    final List<HashMap<String, Object>> nativeAds = new ArrayList<>();

    /**
     * Builds an activity through create, start and resume and makes a FrameLayout its whole
     * content view, so banner layouts and native views added to content are attached to a window
     * and can be clicked.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new FrameLayout(activity);
        activity.setContentView(content);
    }

    @After
    public void tearDown() {
        // clickConfirmStatus is a static that some tests set to 4 to force a confirm dialog;
        // resetting it after each test keeps that dialog out of later tests.
        OuterValueTable.clickConfirmStatus = 0;
    }

    /**
     * Sends a down and then an up at the same point, the up stamped 50 ms after the down, so the
     * view sees one complete tap at (x, y). The click hits later carry x, so a tap at 12, 7 is
     * expected as x=12.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Clicks the given button of the most recent AlertDialog, then idles the main looper so that
     * work posted by the click runs before the caller asserts.
     */
    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches the whole recorded query string, so a hit carrying parameters beyond the ones given
     * here does not count.
     */
    static boolean tracked(String hit) {
        return server.tracks.contains(hit);
    }

    /**
     * Starts the load before setting the listener; this works because callbacks only arrive once
     * the looper is idled, which waitFor does. The layout is added to content so it is attached
     * and clickable.
     */
    BannerManager loadBanner(String posId) {
        BannerManager banner = AdManager.createBannerAd();
        banner.loadBannerAd(activity, "app1", posId, 5);
        banner.setBannerListener(new AdViewBannerListener() {
            public void onAdReceived() { events.add("received"); }
            public void onAdDisplayed() { events.add("displayed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdFailedReceived(String error) { events.add("failed"); }
        });
        content.addView(banner.getBannerLayout());
        return banner;
    }

    /**
     * Loads an interstitial for app1 and sets the listener after the load call, as the banner
     * helper does; nothing is shown until a test calls showInstl.
     */
    InstlManager loadInstl(String posId) {
        InstlManager instl = AdManager.createInstlAd();
        instl.loadInstlAd(activity, "app1", posId, false);
        instl.setInstlListener(new AdViewInstlListener() {
            public void onAdReceived() { events.add("received"); }
            public void onAdReady() { events.add("ready"); }
            public void onAdDisplayed() { events.add("displayed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdFailedReceived(String error) { events.add("failed"); }
        });
        return instl;
    }

    /**
     * Like an app, renders each ad as it arrives.
     */
    NativeManager loadNative(String posId) {
        // Unlike the other helpers, this sets the listener before loading. Each received ad is
        // rendered at once as an express ad with viewEvents, so the rendered, displayed, clicked
        // and closed events land in the same events list.
        NativeManager manager = AdManager.createNativeAd();
        manager.setNativeListener(new AdViewNativeListener() {
            public void onAdReceived(List<HashMap<String, Object>> ads) {
                events.add("received");
                nativeAds.addAll(ads);
                for (HashMap<String, Object> ad : ads) manager.renderExpressNativeAd(ad, viewEvents);
            }

            public void onAdFailedReceived(String error) { events.add("failed"); }
        });
        // The last three arguments are 1, 320 and 120; the bid native test later reads 320 back as
        // the ad's realAdWidth.
        manager.loadNativeAd(activity, "app1", posId, 1, 320, 120);
        return manager;
    }

    /**
     * Shared view listener for rendered native ads. Because it writes into the same list as the
     * load listeners, native sequences mix both, e.g. received, rendered, displayed, clicked,
     * closed.
     */
    final AdNativeInteractionListener viewEvents = new AdNativeInteractionListener() {
        public void onNativeViewRendered(View view) { events.add("rendered"); }
        public void onNativeViewRenderFailed(String error) { events.add("renderFailed"); }
        public void onNativeViewDisplayed(View view) { events.add("displayed"); }
        public void onNativeViewClicked(View view) { events.add("clicked"); }
        public void onAdClosed(View view) { events.add("closed"); }
    };

    /**
     * The slot lists jd: and then kd. The jd source is expected to fail with a tracked 404 no-ad
     * message and the kd banner is shown, while the listener hears only received and displayed and
     * no failure.
     */
    @Test
    public void bannerRotatesPastAFailedPlatformRefreshesAndCloses() throws Exception {
        server.slotSources.put("ban", new String[]{"jd:", "kd"});
        BannerManager banner = loadBanner("ban");
        banner.setShowCloseBtn(true);
        waitFor(() -> events.contains("displayed"));
        assertEquals(List.of("received", "displayed"), events);
        waitFor(() -> tracked("posid=ban&ev=imp&src=kd")
                && tracked("posid=ban&ev=fail&src=jd&errmsg=onAdLoadFailed%2C+eCode%3D404%2C+errorMsg%3Dno+ad+for+slot+"));

        // The layout's first child holds the kd ad; clicking that holder's first child must send
        // the kd click hit.
        ViewGroup layout = (ViewGroup) banner.getBannerLayout();
        ViewGroup kdContainer = (ViewGroup) layout.getChildAt(0);
        kdContainer.getChildAt(0).performClick();
        waitFor(() -> tracked("posid=ban&ev=click&src=kd"));

        // The request count is saved so that the refresh can be shown to make exactly one new bid
        // request. With a 2 s refresh and the looper advanced 2 s, the list grows to five:
        // received, displayed, clicked, then a second received and displayed.
        int requests = server.requests.size();
        banner.setRefreshTime(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> events.size() == 5);
        assertEquals(requests + 1, server.requests.size());

        // The close button is the layout's last child. Clicking it reports closed and empties the
        // layout, and when 5 more seconds of looper time bring no new request, that shows closing
        // also ends the refresh.
        View closeBtn = layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(View.VISIBLE, closeBtn.getVisibility());
        closeBtn.performClick();
        assertEquals(List.of("received", "displayed", "clicked", "received", "displayed", "closed"), events);
        assertEquals(0, layout.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(requests + 1, server.requests.size());
    }

    /**
     * The platforms that no other test here loads (kd banners, gdt interstitials and tt native ads
     * are loaded by the tests of their paths).
     */
    @Test
    public void everyPlatformOfEachKindDelivers() throws Exception {
        // Each source gets its own slot id, such as b-gdt, so hits from an earlier pass cannot
        // satisfy a later wait; events is cleared because the wait only checks contains.
        for (String src : new String[]{"gdt", "jd", "tt"}) {
            events.clear();
            server.slotSources.put("b-" + src, new String[]{src});
            loadBanner("b-" + src);
            waitFor(() -> events.contains("displayed"));
            waitFor(() -> tracked("posid=b-" + src + "&ev=imp&src=" + src));
        }
        events.clear();
        // The jd interstitial must report ready before showInstl is called; showing it must then
        // report displayed.
        server.slotSources.put("i-jd", new String[]{"jd"});
        InstlManager instl = loadInstl("i-jd");
        waitFor(() -> events.contains("ready"));
        instl.showInstl(activity);
        waitFor(() -> events.contains("displayed"));
        // Only delivery is checked for each native source: the first ad map must carry an adItem.
        // nativeAds is cleared so that get(0) is this pass's ad.
        for (String src : new String[]{"kd", "kdexpress", "gdt", "jd"}) {
            events.clear();
            nativeAds.clear();
            server.slotSources.put("n-" + src, new String[]{src});
            loadNative("n-" + src);
            waitFor(() -> events.contains("received"));
            assertNotNull(nativeAds.get(0).get("adItem"));
        }
    }

    @Test
    public void jdLoadAndRenderFailuresRotateToTheNextPlatform() throws Exception {
        // The jd:norender banner is expected to fail while rendering and rotate to kd, whose
        // impression is then tracked.
        server.slotSources.put("jdban", new String[]{"jd:norender", "kd"});
        loadBanner("jdban");
        waitFor(() -> events.contains("displayed") && tracked("posid=jdban&ev=imp&src=kd"));
        events.clear();
        // The native slot holds two jd entries, one failing at load and one at render, before kd;
        // the delivered kd ad has adType 1 and exactly two jd fail hits must appear.
        server.slotSources.put("jdnat", new String[]{"jd:", "jd:norender", "kd"});
        loadNative("jdnat");
        waitFor(() -> events.contains("received"));
        assertEquals(1, nativeAds.get(0).get("adType"));
        waitFor(() -> server.tracks.stream().filter(t -> t.startsWith("posid=jdnat&ev=fail&src=jd")).count() == 2);
    }

    @Test
    public void bidBannerOpensItsLandingPageAfterTheConfirmDialog() throws Exception {
        // At clickConfirmStatus 4, a tap must open a confirm dialog and start no activity until
        // the positive button is pressed; the landing intent then points at the server's track url
        // with ev=landing.
        server.slotSources.put("bidban", new String[]{"bid"});
        OuterValueTable.clickConfirmStatus = 4;
        BannerManager banner = loadBanner("bidban");
        waitFor(() -> events.contains("displayed"));
        waitFor(() -> tracked("posid=bidban&ev=imp&src=bid"));

        tap(((ViewGroup) banner.getBannerLayout()).getChildAt(0), 12, 7);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:" + server.server.getAddress().getPort() + "/track?posid=bidban&ev=landing",
                landing.getDataString());
        // The click hit carries the tap's x, 12, and clicked is reported only after confirmation,
        // following received and displayed.
        waitFor(() -> tracked("posid=bidban&ev=click&src=bid&x=12"));
        assertEquals(List.of("received", "displayed", "clicked"), events);

        // Drawn in grey, the banner gives back each layer that it takes.
        GrayscaleLayout view = (GrayscaleLayout) ((ViewGroup) banner.getBannerLayout()).getChildAt(0);
        view.needGray(true);
        // A new Canvas starts at save count 1; a 10 by 10 bitmap is enough because only the count
        // is checked after draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        assertEquals(1, canvas.getSaveCount());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        // The gdt interstitial is shown in a Dialog; a single click on the first child of its
        // content reports clicked and also closes the dialog.
        server.slotSources.put("ins", new String[]{"gdt"});
        InstlManager instl = loadInstl("ins");
        waitFor(() -> events.contains("ready"));
        instl.showInstl(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Idling lets the dismissal posted by the click run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        assertEquals(List.of("received", "ready", "displayed", "clicked", "closed"), events);
        waitFor(() -> tracked("posid=ins&ev=click&src=gdt") && tracked("posid=ins&ev=imp&src=gdt"));
    }

    @Test
    public void videoInterstitialPlaysInTheVideoActivity() throws Exception {
        server.slotSources.put("vins", new String[]{"vast"});
        // Clears the static VideoAdManager instance so that this load starts without one left by
        // another test.
        VideoAdManager.instance = null;
        InstlManager instl = loadInstl("vins");
        waitFor(() -> events.contains("ready"));
        instl.showInstl(activity);
        // A vast interstitial starts AdViewVideoActivity instead of a dialog, and by this point
        // the listener has heard only received and ready.
        assertEquals(AdViewVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("received", "ready"), events);
    }

    @Test
    public void htmlInterstitialTapGoesThroughTheClickConfirm() throws Exception {
        server.slotSources.put("html", new String[]{"bid"});
        OuterValueTable.clickConfirmStatus = 4;
        InstlManager instl = loadInstl("html");
        waitFor(() -> events.contains("ready"));
        instl.showInstl(activity);
        // Idling lets the dialog and its web container be set up before the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AdWebContainer container = (AdWebContainer) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        WebView webView = container.getWebView();
        // The ad's html is given through loadDataWithBaseURL and carries the landing track url.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("ev=landing"));

        // The first tap is declined with the negative button, after which the container's stored
        // downEvent must be cleared, so a declined tap leaves no touch behind.
        tap(webView, 30, 40);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(container.downEvent);

        // A second tap keeps downEvent until the positive button, and customClick stays false
        // afterwards. The shadow WebView does not run the page, so the test passes the landing url
        // to the web client itself and expects it started as an activity, with the click tracked
        // as x=30.
        tap(webView, 30, 40);
        assertNotNull(container.downEvent);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(!container.customClick);
        String landing = "http://127.0.0.1:" + server.server.getAddress().getPort() + "/track?posid=html&ev=landing";
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, landing);
        assertEquals(landing, shadowOf(activity).getNextStartedActivity().getDataString());
        waitFor(() -> tracked("posid=html&ev=click&src=bid&x=30"));

        // Dismissing the dialog must destroy the web view and report closed, completing the
        // five-event sequence.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertEquals(List.of("received", "ready", "displayed", "clicked", "closed"), events);
        assertTrue(tracked("posid=html&ev=imp&src=bid"));
    }

    @Test
    public void selfRenderedAdBindsTheAppsViewsAndPlaysItsVideo() throws Exception {
        // The kd ad of adType 1 is rendered into the app's own container: an SdkView becomes the
        // first child, and the registered title view ends up inside a NativeAdContainer.
        server.slotSources.put("nself", new String[]{"kd"});
        NativeManager manager = loadNative("nself");
        waitFor(() -> events.contains("received"));
        HashMap<String, Object> ad = nativeAds.get(0);
        assertEquals(1, ad.get("adType"));
        FrameLayout container = new FrameLayout(activity);
        TextView title = new TextView(activity);
        container.addView(title);
        content.addView(container);
        manager.renderNativeAd(ad, container, List.of(title), viewEvents);
        assertTrue(container.getChildAt(0) instanceof SdkView);
        assertTrue(title.getParent() instanceof NativeAdContainer);
        // Clicking the title reports clicked before displayed, and that order is asserted below.
        title.performClick();
        waitFor(() -> events.contains("displayed"));
        // renderVideoAd is called twice, yet the container ends with two children and a
        // MediaADView at index 1, so the repeat call adds no second media view.
        manager.renderVideoAd(ad, container);
        manager.renderVideoAd(ad, container);
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(1) instanceof MediaADView);
        assertEquals(List.of("received", "clicked", "displayed"), events);
        waitFor(() -> tracked("posid=nself&ev=imp&src=kd") && tracked("posid=nself&ev=click&src=kd"));
    }

    @Test
    public void nativeExpressAdRendersShowsClicksAndCloses() throws Exception {
        // The tt ad is an express ad of adType 4 whose nativeView must be attached before rendered
        // is reported. A click on the view and one on its first child yield displayed, clicked and
        // closed, and the view ends detached.
        server.slotSources.put("nat", new String[]{"tt"});
        loadNative("nat");
        waitFor(() -> events.contains("received"));
        HashMap<String, Object> ad = nativeAds.get(0);
        assertEquals(4, ad.get("adType"));
        View view = (View) ad.get("nativeView");
        content.addView(view);
        waitFor(() -> events.contains("rendered"));
        view.performClick();
        ((ViewGroup) view).getChildAt(0).performClick();
        assertEquals(List.of("received", "rendered", "displayed", "clicked", "closed"), events);
        assertNull(view.getParent());
        waitFor(() -> tracked("posid=nat&ev=imp&src=tt") && tracked("posid=nat&ev=click&src=tt"));
    }

    @Test
    public void bidNativeAdIsTheSdksOwnView() throws Exception {
        // The bid native view is the SDK's NativeAdView; once it is attached and the looper idled,
        // its text is built from the slot and app ids.
        server.slotSources.put("nbid", new String[]{"bid"});
        loadNative("nbid");
        waitFor(() -> events.contains("received"));
        NativeAdView view = (NativeAdView) nativeAds.get(0).get("nativeView");
        content.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ad nbid\napp app1", view.contentView.getText().toString());
        // The tap at 200, 30 is stored in the collector's adsBean as action_down_x 200, with
        // realAdWidth 320 taken from the load request, and reaches the click hit as x=200.
        tap(view, 200, 30);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, view.mAdParameterCollector.adsBean.action_down_x);
        assertEquals(320, view.mAdParameterCollector.adsBean.realAdWidth);
        // Clicking the view with id 80007 reports closed and detaches the view; by then the tap
        // has also started an activity.
        view.findViewById(80007).performClick();
        assertEquals(List.of("received", "rendered", "displayed", "clicked", "closed"), events);
        assertNull(view.getParent());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> tracked("posid=nbid&ev=imp&src=bid") && tracked("posid=nbid&ev=click&src=bid&x=200"));
    }
}
