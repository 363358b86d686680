/*
 * Tests splash ads under Robolectric. loadSplash builds an AdSpreadManager, loads it for a slot,
 * sets a listener that logs event names, and shows it in a FrameLayout content view. Each test
 * lists the platform sources for a slot in server.slotSources and then waits for a view in the
 * container, for tracking hits and for the event order, covering rotation past failing sources,
 * the all-fail case and a non-activity context. Two tests call AdHelper directly: one checks the
 * adapter each source maps to and how it is wired, the other sends a bid request and parses the
 * answer.
 */
package com.jalnotra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jalnotra.open.AdViewPrivacyConfig;
import com.jalnotra.open.SpreadManager;
import com.jalnotra.open.interfaces.AdViewSpreadListener;
import com.jalnotra.utils.AdUtils;
import com.jalnotra.utils.OuterValueTable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.splash.JdSplashAdapter;
import ads.splash.KdSplashAdapter;
import ads.splash.TtSplashAdapter;
import bean.AdBean;
import bean.AdData;
import bean.AdRequestBean;

@RunWith(RobolectricTestRunner.class)
public class SpreadAdTest extends BidServerTestBase {
    Activity activity;
    FrameLayout container;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Uses the test activity as context; the overload below lets a test pass some other context.
     */
    SpreadManager loadSplash(String posId) {
        return loadSplash(activity, posId);
    }

    SpreadManager loadSplash(Context context, String posId) {
        // The listener is set after loadSpreadAd, and showAd receives the container at once, so
        // the splash is placed there whenever it arrives; no callback is seen until the looper is
        // idled.
        SpreadManager ad = new AdSpreadManager();
        ad.loadSpreadAd(context, "app1", posId);
        ad.setSpreadListener(new AdViewSpreadListener() {
            public void onAdReceived() { events.add("received"); }
            public void onRenderSuccess() { events.add("rendered"); }
            public void onAdDisplayed() { events.add("displayed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdSpreadPrepareClosed() { events.add("prepareClosed"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdFailedReceived(String error) { events.add("failed"); }
        });
        ad.showAd(container);
        return ad;
    }

    @Test
    public void failingPlatformRotatesToTheNext() throws Exception {
        // tt: is expected to fail with the tracked TT error, after which kd's splash, named by its
        // content description, fills the container.
        server.slotSources.put("rot", new String[]{"tt:", "kd"});
        loadSplash("rot");
        waitFor(() -> container.getChildCount() > 0);
        assertEquals("KD splash rot", container.getChildAt(0).getContentDescription());
        waitFor(() -> server.tracks.contains("posid=rot&ev=imp&src=kd"));
        assertTrue(server.tracks.contains("posid=rot&ev=fail&src=tt&errmsg=AdTTAdSpreadAdapter+TT+msg%3Dno+ad+for+code+id+"));
        assertEquals(List.of("received", "displayed"), events);

        // A click reports clicked, and after the looper is advanced 5 s the listener also hears
        // closed.
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("received", "displayed", "clicked", "closed"), events);
        waitFor(() -> server.tracks.contains("posid=rot&ev=click&src=kd"));
    }

    @Test
    public void jdSplashIsShownOnceRendered() throws Exception {
        // The jd splash reports rendered and then displayed, and never received, unlike the kd
        // path above.
        server.slotSources.put("jdsp", new String[]{"jd"});
        loadSplash("jdsp");
        waitFor(() -> container.getChildCount() > 0);
        assertEquals("JD ad jdsp", container.getChildAt(0).getContentDescription());
        waitFor(() -> server.tracks.contains("posid=jdsp&ev=imp&src=jd"));
        assertEquals(List.of("rendered", "displayed"), events);
    }

    @Test
    public void kdSplashOutsideAnActivityFailsOverToTheNext() throws Exception {
        // The kd splash gets the Application instead of an Activity; it is expected to fail over
        // to jd, which fills the container, and to leave a kd fail hit.
        server.slotSources.put("kdapp", new String[]{"kd", "jd"});
        loadSplash(activity.getApplication(), "kdapp");
        waitFor(() -> container.getChildCount() > 0);
        assertEquals("JD ad kdapp", container.getChildAt(0).getContentDescription());
        waitFor(() -> server.tracks.stream().anyMatch(t -> t.startsWith("posid=kdapp&ev=fail&src=kd")));
    }

    @Test
    public void allPlatformsFailing() throws Exception {
        // Four sources give only three fail hits, so the unknown source adds none; a single failed
        // event reaches the listener and the container stays empty.
        server.slotSources.put("none", new String[]{"tt:", "kd:", "jd:", "unknown"});
        loadSplash("none");
        waitFor(() -> events.contains("failed"));
        assertEquals(List.of("failed"), events);
        assertEquals(0, container.getChildCount());
        waitFor(() -> server.tracks.stream().filter(t -> t.startsWith("posid=none&ev=fail")).count() == 3);
    }

    @Test
    public void adapterTableGivesTheSplashAdapterOfEachSource() {
        // A SpreadAd with empty ids and a null last argument serves only as the host that each
        // adapter is wired to.
        SpreadAd host = new SpreadAd(activity, "", "", null);
        // Each row pairs a source with the class handlerAd must return; null means no adapter, as
        // for gdt.
        String[][] table = {{"tt", TtSplashAdapter.class.getName()}, {"kd", KdSplashAdapter.class.getName()},
                {"jd", JdSplashAdapter.class.getName()}, {"gdt", null}};
        for (String[] row : table) {
            AdData data = new AdData();
            data.aggsrc = row[0];
            data.appId = "app-" + row[0];
            data.posId = "pos-" + row[0];
            Bundle bundle = new Bundle();
            // For each source the adapter must hold the AdData and the host, the host must point
            // back at the adapter, and the bundle must carry appId, posId and the host under
            // interface.
            ads.privacy.AdAdapterBase adapter = AdHelper.handlerAd(activity, false, 0, data, host, bundle);
            if (row[1] == null) {
                assertNull(adapter);
                continue;
            }
            assertEquals(row[1], adapter.getClass().getName());
            assertSame(data, adapter.adData);
            assertSame(host, adapter.listener);
            assertSame(adapter, host.adapter);
            assertEquals("app-" + row[0], bundle.getString("appId"));
            assertEquals("pos-" + row[0], bundle.getString("posId"));
            assertSame(host, bundle.getSerializable("interface"));
        }
    }

    @Test
    public void bidRequestAndResponseRoundTrip() throws Exception {
        // Allows the OAID but neither the Android id nor the location, so the request must carry
        // oaid-1 and leave out andid and lat.
        OuterValueTable.config = new AdViewPrivacyConfig.Builder()
                .isCanUseOAID(true).setOAID("oaid-1")
                .isCanUseAndroidId(false).setAndroidId("android-1")
                .isCanUseLocation(false).setLocation(new AdViewPrivacyConfig.Location("1.5", "2.5"))
                .build();
        AdRequestBean request = AdHelper.initCommonApplyBean(activity, "app9", "slot9", AdHelper.AD_SIZE_FULL, AdHelper.ROUTE_BID);
        request.setAdType(AdHelper.AD_TYPE_SPREAD);
        request.setToken(AdUtils.makeBIDMd5Token(request));
        String content = AdUtils.getResponse(AdUtils.adbidAddr, AdHelper.getApplyInfoContent(request));

        // The last body the server recorded is this request, read back as JSON.
        JSONObject sent = new JSONObject(server.requests.get(server.requests.size() - 1));
        assertEquals("slot9", sent.getString("posid"));
        // The spread type is sent as at 4, and the token is the MD5 of app id, slot, request time
        // and uuid joined in that order, e.g. app9slot9 followed by the time and uuid.
        assertEquals(4, sent.getInt("at"));
        assertEquals("oaid-1", sent.getString("oaid"));
        assertFalse(sent.has("andid"));
        assertFalse(sent.has("lat"));
        assertEquals(AdUtils.md5("app9slot9" + request.getTime() + request.getUuid()), sent.getString("token"));

        // The answer holds one type 4 ad with three platform entries; the position helper is not a
        // plain index, since index 1 gives 2 and index 2 gives -1.
        List<AdBean> ads = AdHelper.parseFromAds(AdHelper.parseBIDOuterJson(content).getAds(), AdHelper.ROUTE_BID);
        assertEquals(1, ads.size());
        AdBean bean = ads.get(0);
        assertEquals(Integer.valueOf(4), bean.getAdType());
        assertEquals(AdHelper.ROUTE_BID, bean.getRoute());
        assertEquals(3, bean.getAgDataBeanList().size());
        AdData kd = bean.getAgDataBeanList().get(1);
        assertEquals("kd", kd.getAggsrc());
        assertEquals("app9", kd.getAppId());
        assertEquals("slot9", kd.getPosId());
        assertEquals(2, AdHelper.getAgDataBeanPosition(bean, kd));
        assertEquals(-1, AdHelper.getAgDataBeanPosition(bean, bean.getAgDataBeanList().get(2)));

        // With an empty slot id the server's answer parses to res 0.
        request.setAdPosId("");
        String empty = AdUtils.getResponse(AdUtils.adbidAddr, AdHelper.getApplyInfoContent(request));
        assertEquals(0, AdHelper.parseBIDOuterJson(empty).getRes());
    }
}
