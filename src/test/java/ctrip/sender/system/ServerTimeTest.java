/*
 * Checks that LoadSender.getServerTime asks the configured server and sets CtripTime's fetched
 * flag only after an answer arrives. setUp resets the flag. One test waits for the answer, then
 * checks the flag, the service code the server received and the stored local date-time. The other
 * test stops the server before the call and checks that the flag stays false.
 */
package ctrip.sender.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.CtripConfig;
import ctrip.foundation.util.CtripTime;
import ctrip.stub.server.YouthStubServer;

/**
 * The server time is asked of the server the app talks to, and counts as fetched only once its
 * answer has come.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTimeTest {
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        // Reset before each test, so a fetch from an earlier test cannot satisfy the wait or the
        // assertions.
        CtripTime.setFetchTime(false);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    /**
     * Polls isFetchTime every 20 ms while idling the main looper, and stops as soon as it turns
     * true or millis pass.
     */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!CtripTime.isFetchTime() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void askedOfTheServer() throws Exception {
        // The Handler is bound to the main looper, so anything posted to it runs only when idle
        // drains that looper.
        LoadSender.getInstance().getServerTime(new Handler(Looper.getMainLooper()));
        idle(15000);
        assertTrue(CtripTime.isFetchTime());
        assertTrue(server.getReceivedCodes().contains("95002001"));
        // The stored local date-time must consist of exactly 14 digits.
        assertTrue(ApplicationCache.getInstance().getBootServiceDataModel().localDateTime.matches("\\d{14}"));
    }

    @Test
    public void notFetchedWithoutAnAnswer() throws Exception {
        // With the server stopped before the call, nothing can answer, so the flag must still be
        // false after the 3-second wait.
        server.stop();
        LoadSender.getInstance().getServerTime(new Handler(Looper.getMainLooper()));
        idle(3000);
        assertFalse(CtripTime.isFetchTime());
    }
}
