/*
 * Exercises the ad handler layer in three ways: resolving a handler from a request's source and ad
 * type, delivering init errors only to the event listener bound to the same loader, and building a
 * big-image feed view whose picture is fetched from a local HTTP server. The resolve helper wraps
 * a fresh loader and request in an AdContext for the default factory. The view creator reports
 * back through a Message handled on the main looper, which await keeps running while the download
 * happens elsewhere.
 */
package com.ellaza.ads.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.task.event.Event;
import com.ellaza.ads.base.task.event.EventBus;
import com.ellaza.ads.c.ADError;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.c.AdDataType;
import com.ellaza.ads.c.AdType;
import com.ellaza.ads.c.SdkView;
import com.ellaza.ads.core.handler.api.feed.ApiFeedHandler;
import com.ellaza.ads.core.handler.api.nativead.ApiNativeAd;
import com.ellaza.ads.core.handler.api.nativead.ApiNativeHandler;
import com.ellaza.ads.core.handler.api.nativead.ApiSelfRenderHandler;
import com.ellaza.ads.core.handler.api.splash.ApiSplashHandler;
import com.ellaza.ads.data.clickmap.model.AdClickInfo;
import com.ellaza.ads.data.clickmap.model.AdContext;
import com.ellaza.ads.data.clickmap.model.AdRequest;
import com.sun.net.httpserver.HttpServer;
import com.talmetec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HandlerTest {
    /**
     * Robolectric application context shared by every loader these tests build.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A new ADLoader per call; a null data type selects the plain handler for the ad type.
     */
    private AdHandler resolve(AdType type, AdDataType dataType, AdRequest request) {
        ADLoader loader = new ADLoader(context, type, dataType);
        return AdHandlerFactory.getDefault().resolveHandler(new AdContext(loader, request));
    }

    @Test
    public void resolvesTheHandlerBySourceAndAdType() {
        // Source 22 has API handlers for splash, feed and native, and the self-render data type
        // picks a separate native handler.
        AdRequest api = new AdRequest(22, false, true, false);
        assertTrue(resolve(AdType.SPLASH, null, api) instanceof ApiSplashHandler);
        assertTrue(resolve(AdType.FEED, null, api) instanceof ApiFeedHandler);
        assertTrue(resolve(AdType.NATIVE, null, api) instanceof ApiNativeHandler);
        assertTrue(resolve(AdType.NATIVE, AdDataType.NATIVE_SELF_RENDER, api) instanceof ApiSelfRenderHandler);
        // With no reward handler for this source, resolution answers the shared throwing handler
        // rather than null.
        assertSame(AdHandler.throwing, resolve(AdType.REWARD, null, api));
        // a source without a factory, and a fallback request without a fallback
        assertSame(AdHandler.throwing, resolve(AdType.SPLASH, null, new AdRequest(100, false, true, false)));
        assertSame(AdHandler.throwing, resolve(AdType.SPLASH, null, new AdRequest(22, false, false, false)));
        // forced requests go to source 22 whatever their own source, and may answer null
        assertTrue(resolve(AdType.SPLASH, null, new AdRequest(100, true, true, false)) instanceof ApiSplashHandler);
        // A forced request with no matching handler answers null, unlike the unforced reward case
        // above, which gets the throwing handler.
        assertNull(resolve(AdType.REWARD, null, new AdRequest(100, true, true, false)));

        // The throwing handler fails as soon as it is used, with code 11, even when given null
        // arguments.
        AdSdkException e = assertThrows(AdSdkException.class, () -> AdHandler.throwing.handleAd(null, null));
        assertEquals(11, e.getCode());
    }

    @Test
    public void initErrorsReachOnlyTheirRequestsListener() {
        ADLoader loader = new ADLoader(context, AdType.SPLASH, null);
        AdContext own = new AdContext(loader, new AdRequest(102, false, true, false));
        AdContext other = new AdContext(new ADLoader(context, AdType.SPLASH, null), new AdRequest(101, false, true, false));
        List<String> got = new ArrayList<>();
        // The listener is bound to loader, so only events from contexts built on that loader
        // should reach it.
        AdRequestEventListener listener = new AdRequestEventListener(loader) {
            @Override
            public boolean onRequestEvent(String code, AdContext ctx, Object param, Event event) {
                got.add(code + " " + ((ADError) param).getErrorCode());
                return true;
            }
        };
        EventBus.register(listener);

        // An empty app id on the other loader's context raises an error this listener must not
        // see.
        AdInitializer.initialize(other, new AdClickInfo("", "key"), new AdLoadCallback(other));
        // A non-empty app id raises no error.
        AdInitializer.initialize(own, new AdClickInfo("app", "key"), new AdLoadCallback(own));
        // An empty app id on the listener's own loader gives the single expected error event, code
        // 10.
        AdInitializer.initialize(own, new AdClickInfo("", "key"), new AdLoadCallback(own));
        assertEquals(List.of("error 10"), got);

        // After release, even an event for its own context is answered false.
        listener.release();
        assertFalse(listener.onEvent(Event.obtain("error", own, null)));
    }

    @Test
    public void bigImageViewIsFilledFromTheServedImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 3 PNG, so a decoded bitmap width of 4 shows the image really came from the
        // server.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            AdContext ctx = new AdContext(new ADLoader(context, AdType.FEED, null), new AdRequest(22, false, true, false));
            // Anonymous subclass with no overrides, so the creator's own createView is exercised.
            BigImageAdCreator creator = new BigImageAdCreator() {
            };

            AtomicReference<Message> done = new AtomicReference<>();
            SdkView view = creator.createView(ctx, R.layout.kdsdk_api_feedlist_big,
                    new ApiNativeAd("Title", "Desc", base + "/ad.png"), msg -> {
                        // Message.obtain copies the message, because the original is recycled once
                        // its handler returns.
                        done.set(Message.obtain(msg));
                        return true;
                    });
            await(done);
            // On success the message carries the created view itself.
            assertSame(view, done.get().obj);
            ImageView image = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_image);
            assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            assertEquals("Title", ((TextView) view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_title)).getText().toString());
            assertEquals("Desc", ((TextView) view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_desc)).getText().toString());

            AtomicReference<Message> failed = new AtomicReference<>();
            // No context matches this path, so the server answers 404 and the creator is expected
            // to report failure with a null obj.
            creator.createView(ctx, R.layout.kdsdk_api_feedlist_big, new ApiNativeAd("T", "D", base + "/none.png"), msg -> {
                failed.set(Message.obtain(msg));
                return true;
            });
            await(failed);
            assertNull(failed.get().obj);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Alternates running main-looper tasks with 20 ms sleeps, for at most 250 rounds or about 5
     * seconds, so work on other threads can post back; on timeout it just returns and the caller's
     * get yields null.
     */
    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 250 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
