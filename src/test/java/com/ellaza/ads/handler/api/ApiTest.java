/*
 * Tests the API ad helpers: filling click macros in tracking URLs, with touch coordinates clamped
 * into the view before they are sent, a daily click cap per package kept in shared preferences,
 * and the list of supported ids for installed packages. A local HTTP server records each query
 * string it receives, so the test sees exactly which tracking requests went out.
 */
package com.ellaza.ads.handler.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ellaza.ads.base.utils.DateUtils;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.c.AdClientConfig;
import com.ellaza.ads.config.AdConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reportsTrackingUrlsWithTheClickMacrosFilledAndClamped() throws Exception {
        // Filled on the server's thread and polled on the test thread, hence a blocking queue.
        BlockingQueue<String> queries = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            queries.add(ex.getRequestURI().getRawQuery());
            // Status 204 with length -1 sends no response body.
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
        try {
            ApiClickParams p = new ApiClickParams();
            p.viewWidth = 300;
            p.viewHeight = 200;
            p.upX = 320;
            p.downX = 310;
            p.upY = -5;
            p.downY = 2;
            p.eventStartTime = 10;
            p.eventEndTime = 20;
            // Traced: upX 320 in a 300-wide view clamps to 299 and upY -5 becomes 1; downX 310 is
            // 11 away from the clamped 299 and is moved to 299, while downY 2 lies within 1 of upY
            // 1 and stays. The click id was never set and fills in as null.
            String url = ApiReporter.replaceMacros("http://127.0.0.1:" + server.getAddress().getPort()
                    + "/c?w=__WIDTH__&h=__HEIGHT__&ux=__UP_X__&uy=__UP_Y__&dx=__DOWN_X__&dy=__DOWN_Y__"
                    + "&id=__CLICK_ID__&s=__EVENT_TIME_START__&e=__EVENT_TIME_END__", p);
            // up values are clamped into the view; a down point off by more than 1 follows them
            assertEquals(299, p.upX);
            assertEquals(1, p.upY);
            assertEquals(299, p.downX);
            assertEquals(2, p.downY);
            // An empty URL answers null instead of a string.
            assertNull(ApiReporter.replaceMacros("", p));

            // Only the filled URL should be requested; the empty and null entries are skipped.
            ApiReporter.reportUrls("api", Arrays.asList(url, "", null));
            // Waits up to 5 seconds for the request to arrive at the server.
            assertEquals("w=300&h=200&ux=299&uy=1&dx=299&dy=2&id=null&s=10&e=20", queries.poll(5, TimeUnit.SECONDS));
            // No second request may arrive, which shows the empty and null entries sent nothing.
            assertNull(queries.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void capsClicksPerPackageAndDay() {
        // The app id kd-app names the preferences file api_dap_kd-app that the test writes to and
        // reads from.
        ADLoader.init(context, new AdClientConfig.Builder().setAppId("kd-app").build());
        ApiClickCounter counter = ApiClickCounter.getInstance();
        // A limit of two clicks per package per day in this test.
        AdConfig config = new AdConfig(2);
        // yesterday's clicks do not count today
        context.getSharedPreferences("api_dap_kd-app", Context.MODE_PRIVATE).edit()
                .putInt("api_click_count_com.x_19990101", 9).commit();
        assertFalse(counter.reachedLimit("com.x", config));
        counter.recordClick("com.x");
        assertFalse(counter.reachedLimit("com.x", config));
        counter.recordClick("com.x");
        // Two recorded clicks meet the limit of 2, so the third check reports it reached.
        assertTrue(counter.reachedLimit("com.x", config));
        // Counts are kept per package, so com.y is unaffected.
        assertFalse(counter.reachedLimit("com.y", config));
        // A null config is never treated as reaching the limit.
        assertFalse(counter.reachedLimit("com.x", null));
        // The count is stored under the key for today, next to the untouched stale key.
        assertEquals(2, context.getSharedPreferences("api_dap_kd-app", Context.MODE_PRIVATE)
                .getInt("api_click_count_com.x_" + DateUtils.today(), 0));
    }

    @Test
    public void listsTheIdsOfInstalledPackages() {
        for (String pkg : new String[]{"com.jingdong.app.mall", "com.taobao.taobao", "com.other"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        // Two of the three installed packages are known and yield ids 1 and 4, joined by a comma;
        // the third adds nothing.
        assertEquals("1,4", ApiPackageIds.getSupportedIds(context));
    }
}
