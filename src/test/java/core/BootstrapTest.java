/*
 * Robolectric tests of the startup entry points in Bootstrap and the state they leave in SdkState.
 * One test checks that init is kept once and opens the log database on the worker thread. It also
 * checks the report row, the custom key, merged properties and request submission to a local
 * HttpServer. Other tests cover LogDbManager rows before and after init, a database that failed to
 * open, and the crash handler call on an uncaught exception.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.logdb.LogDbManager;
import cache.entry.CacheEntry;
import modules.ModuleController;
import monitor.AppMonitor;
import request.Request;
import support.SdkConfig;
import support.WorkerThread;

@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {

    /**
     * Every value is fixed except the app key, so a second init can be told apart by its key.
     */
    static InitParams params(String appKey) {
        return new InitParams() {
            public String getAppKey() { return appKey; }
            public String getVersionName() { return "1.0"; }
            public String getChannelName() { return "test"; }
            public List<String> getTags() { return Collections.emptyList(); }
            public Map<String, Object> getCustomData() { return Collections.emptyMap(); }
            public Map<String, Object> getExtras() { return Collections.emptyMap(); }
            public Map<String, Integer> getCounters() { return Collections.emptyMap(); }
        };
    }

    /**
     * Handler messages run in posting order, so this marker runs only after work already queued on
     * the worker thread, such as opening the database. The test fails after 10 seconds.
     */
    static void awaitWorker() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        WorkerThread.getHandler().post(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void initRunsOnceOpensLogDbAndServesCustomKeyPropertiesAndRequests() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Properties set before init are expected to show up in the first report row.
        Bootstrap.putProperties(Collections.singletonMap("user", "u1"));
        Bootstrap.initSimple(app, params("key-1"), true, false);
        SdkConfig config = SdkState.getConfig();
        // A second init changes nothing; the first config and its "key-1" are kept.
        Bootstrap.initSimple(app, params("key-2"), true, false);
        assertTrue(Bootstrap.initialized);
        assertSame(config, SdkState.getConfig());
        assertEquals("key-1", config.appKey);
        assertSame(app, SdkState.getAppContext());
        // Init registered exactly one module, which later takes the custom key.
        assertEquals(1, ModuleController.getInstance().modules.size());
        awaitWorker();

        LogDbManager db = LogDbManager.getInstance();
        assertTrue(db.database.isOpen());
        assertTrue(db.database.getPath().endsWith("npth_log.db"));
        assertNotNull(SdkState.getService());
        // analytics on: the report row holds the config and the properties
        try (Cursor cursor = db.database.rawQuery("SELECT log_data FROM npth_log", null)) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getString(0).contains("key-1"));
            assertTrue(cursor.getString(0).contains("u1"));
        }

        Bootstrap.setCustomKey("custom");
        assertEquals("custom", ModuleController.getInstance().modules.get(0).customKey);
        Bootstrap.putProperties(Collections.singletonMap("user", "u2"));
        // Putting null leaves the earlier "u2" in place.
        Bootstrap.putProperties(null);
        assertEquals("u2", SdkState.getRegistry().getProperties().get("user"));

        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> received = new AtomicReference<>();
        CountDownLatch served = new CountDownLatch(1);
        server.createContext("/upload", exchange -> {
            received.set(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            served.countDown();
        });
        server.start();
        try {
            Bootstrap.submitRequest(new Request("http://127.0.0.1:" + server.getAddress().getPort() + "/upload",
                    "crash".getBytes(StandardCharsets.UTF_8)));
            // The request is sent off the test thread, so the test waits for the handler to run
            // before reading what it received.
            assertTrue(served.await(10, TimeUnit.SECONDS));
            assertEquals("POST crash", received.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void logRowsInsertedAndRemoved() {
        LogDbManager db = new LogDbManager();
        // Before init there is no database, so the insert has no effect and the remove finds
        // nothing.
        db.insert(CacheEntry.create("before-init"));
        assertFalse(db.remove("before-init"));
        db.init(RuntimeEnvironment.getApplication());
        db.insert(CacheEntry.create("row"));
        // Removing a row returns true once; a second remove of the same key returns false.
        assertTrue(db.remove("row"));
        assertFalse(db.remove("row"));
        db.database.close();
        // a database that failed to open leaves the table without one
        LogDbManager broken = new LogDbManager();
        broken.init(null);
        broken.insert(CacheEntry.create("row"));
        assertFalse(broken.remove("row"));
    }

    @Test
    public void crashHandlerIsAskedOnUncaughtException() throws Exception {
        // The monitor is installed so that uncaught exceptions reach the handler set through
        // Bootstrap.
        AppMonitor.install(RuntimeEnvironment.getApplication());
        AtomicReference<Throwable> caught = new AtomicReference<>();
        AtomicReference<Thread> on = new AtomicReference<>();
        Bootstrap.setCrashHandler(new CrashHandler() {
            public boolean shouldHandle() { return true; }
            public boolean onUncaughtException(Throwable ex, Thread thread) {
                caught.set(ex);
                on.set(thread);
                return true;
            }
        });
        RuntimeException boom = new RuntimeException("boom");
        // The thread dies from this exception; the handler should receive both the exception and
        // that thread.
        Thread thread = new Thread(() -> { throw boom; });
        thread.start();
        thread.join(10000);
        // The handler is cleared after the join, so later uncaught exceptions do not write into
        // these references.
        Bootstrap.setCrashHandler(null);
        assertSame(boom, caught.get());
        assertSame(thread, on.get());
    }
}
