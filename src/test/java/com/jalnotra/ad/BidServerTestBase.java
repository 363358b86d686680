package com.jalnotra.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnotra.utils.AdUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

import adserver.BidServer;

/**
 * Base of the tests that run against the stand-in bid server: one server for each test class,
 * which the SDK finds through the BID_ADDR_KEY property.
 */
public abstract class BidServerTestBase {
    protected static BidServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BidServer(0);
        System.setProperty(AdUtils.BID_ADDR_KEY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AdUtils.BID_ADDR_KEY);
        server.stop();
    }

    /**
     * Runs the main looper until condition holds (about 8 s at most), then asserts it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
