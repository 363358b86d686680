/*
 * Exercises a view that animates falling drops from GIF frames, taken either from a bundled asset
 * when the URL is null or downloaded from a local HTTP server. A Canvas subclass records every
 * bitmap drawn, a view subclass counts invalidate calls, and the listener records start, raining
 * (once), click and end. Main-looper time is advanced by hand, so frame changes and the end of the
 * rain are deterministic. loadFromServer runs a minimal socket server on a background thread and
 * waits until the loader has frames before idling the looper.
 */
package render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.gif.NetGifLoader;
import gifdecoder.StreamUtils;

@RunWith(RobolectricTestRunner.class)
public class RainViewTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<>();
    final List<Bitmap> drawn = new ArrayList<>();
    /**
     * Only drawBitmap with source and destination rects is captured; assertions compare the drawn
     * bitmaps by identity with the loader's frames.
     */
    final Canvas canvas = new Canvas() {
        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
            drawn.add(bitmap);
        }
    };
    int invalidations;
    ServerSocket server;
    String typeHeader = "Content-Type";

    /**
     * invalidate is overridden to count calls; the download tests expect exactly one after
     * loading.
     */
    final RainView view = new RainView(app) {
        @Override
        public void invalidate() {
            invalidations++;
            super.invalidate();
        }
    };

    {
        // This runs in the instance initializer, so each test's fresh view already has the
        // listener, a 320x480 layout and a fixed random seed.
        view.setRainListener(new RainListener() {
            public void onRainStart() {
                events.add("start");
            }

            public void onRaining() {
                // onRaining may fire on every frame; only the first call is recorded, so the
                // expected lists stay short.
                if (!events.contains("raining")) {
                    events.add("raining");
                }
            }

            public void onRainEnd() {
                events.add("end");
            }

            public void onRainClick(MotionEvent ev) {
                events.add("click");
            }
        });
        view.layout(0, 0, 320, 480);
        // A fixed seed makes drop placement repeat across runs, so drop 0's rect and the draw
        // counts are stable.
        view.random.setSeed(8);
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    private void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Serves the bytes on 127.0.0.1 and lets the view download them. A plain socket server, so
     * the type header's name is sent as given.
     */
    private void loadFromServer(byte[] body, String type) throws Exception {
        server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread serving = new Thread(() -> {
            // Connections are served until tearDown closes the socket; accept then throws, the
            // catch ends that pass, and the loop condition sees the closed socket.
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Lines are read up to the blank line that ends the headers; the request has
                    // no body to consume.
                    while (!in.readLine().isEmpty()) {
                        // request line and headers
                    }
                    OutputStream out = socket.getOutputStream();
                    // typeHeader is written as given, which lets a test send a lowercase header
                    // name.
                    out.write(("HTTP/1.1 200 OK\r\n" + typeHeader + ": " + type + "\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes());
                    out.write(body);
                    out.flush();
                } catch (Exception e) {
                    // closed
                }
            }
        });
        // The thread is a daemon, so if it is left blocked in accept it cannot keep the test JVM
        // alive.
        serving.setDaemon(true);
        serving.start();
        view.setImageUrl("http://127.0.0.1:" + server.getLocalPort() + "/rain");
        // The counter is reset so only invalidations caused by the download are counted.
        invalidations = 0;
        long end = System.currentTimeMillis() + 10000;
        // The download runs off the main thread, so this polls for frames for up to 10 s, then
        // sleeps 200 ms to give the loader time to post its result to the main looper, which idle
        // then runs.
        while (view.loader.bitmaps == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rainsTheAssetGifAndReportsStartRainingClickAndEnd() {
        // A null URL makes the view load the bundled GIF, and its frames are read right after the
        // call.
        view.setImageUrl(null);
        Bitmap[] frames = view.loader.bitmaps;
        assertEquals(3, frames.length);
        assertEquals(Color.RED, frames[0].getPixel(8, 8));
        assertEquals(Color.BLUE, frames[2].getPixel(8, 8));

        view.start();
        view.draw(canvas);
        // The first draw after start reports start and then raining.
        assertEquals(List.of("start", "raining"), events);
        // Half way every drop is falling, showing frame 0 (the three frames last 300 ms).
        advance(1500);
        drawn.clear();
        view.draw(canvas);
        // Every drop is drawn once per draw call.
        assertEquals(view.dropCount, drawn.size());
        assertSame(frames[0], drawn.get(0));
        // At 1600 ms the animation is 100 ms into a fresh 300 ms cycle, so the second frame shows.
        advance(100);
        drawn.clear();
        view.draw(canvas);
        assertSame(frames[1], drawn.get(0));

        // A touch at the centre of drop 0, which is 16 px wide, reports a click; 1500 ms later the
        // rain has ended, and the next draw reports end.
        RectF drop = view.drops.get(0).rect;
        assertEquals(16, (int) drop.width());
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, drop.centerX(), drop.centerY(), 0));
        advance(1500);
        view.draw(canvas);
        assertEquals(List.of("start", "raining", "click", "end"), events);
        assertFalse(view.raining);
    }

    @Test
    public void rainsAGifServedOverHttp() throws Exception {
        byte[] gif;
        try (InputStream in = app.getAssets().open("gif1.gif")) {
            gif = StreamUtils.isToBytes(in);
        }
        loadFromServer(gif, "image/gif");
        assertEquals(1, invalidations);
        // The served GIF's three frames each have a 100 ms delay.
        assertArrayEquals(new int[]{100, 100, 100}, ((NetGifLoader) view.loader).getGifInfo().gifDelay);
        Bitmap[] frames = view.loader.bitmaps;
        assertEquals(Color.rgb(0, 160, 0), frames[1].getPixel(8, 8));

        view.start();
        view.draw(canvas);
        // 1400 mod 300 = 200, so the third frame is expected first.
        advance(1400);
        drawn.clear();
        view.draw(canvas);
        assertFalse(drawn.isEmpty());
        assertSame(frames[2], drawn.get(0));
    }

    @Test
    public void aGifWithALowercaseTypeHeaderKeepsItsFrames() throws Exception {
        // The lowercase header name must still be recognised as the content type, so the GIF
        // decodes into all three frames.
        typeHeader = "content-type";
        try (InputStream in = app.getAssets().open("gif1.gif")) {
            loadFromServer(StreamUtils.isToBytes(in), "image/gif");
        }
        assertEquals(3, view.loader.bitmaps.length);
    }

    @Test
    public void stillImageEndsItsDownloadOnce() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 4 x 6 PNG served as a still image becomes a single frame with delay 0 and height
        // 6, and the single invalidation shows the download finished once.
        ImageIO.write(new BufferedImage(4, 6, BufferedImage.TYPE_INT_ARGB), "png", png);
        loadFromServer(png.toByteArray(), "image/png");
        assertEquals(1, invalidations);
        assertArrayEquals(new int[]{0}, ((NetGifLoader) view.loader).getGifInfo().gifDelay);
        assertEquals(6, view.loader.bitmaps[0].getHeight());
        view.start();
        view.draw(canvas);
        assertEquals(List.of("start", "raining"), events);
    }
}
