/*
 * Packs a one-page zip in memory, serves it from a loopback HttpServer and has the stub server
 * offer it as the youth package. It then opens the hybrid panel from the home screen through the
 * router's URL for it. Clicking clearVersion must leave the zip in the hybrid webapp folder. The
 * test-url form then opens that package's page as a file URL, by which point the zip has been
 * unpacked and removed. The update log must list both the download and the install. Each step
 * builds the next activity from the intent the current one started.
 */
package ctrip.android.view.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.h5.debug.H5LogActivity;
import ctrip.android.view.h5.debug.H5Setting;
import ctrip.android.view.h5.debug.H5TestActivity;
import ctrip.android.view.h5.service.H5PackageModel;
import ctrip.android.view.h5.url.H5URL;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * The hybrid panel, opened by its page url: a forced update downloads the package the server
 * offers, a page of it typed on the test page opens from the app's files (the package is installed
 * first), and the update log shows both steps.
 */
@RunWith(RobolectricTestRunner.class)
public class H5TestActivityTest {
    private HttpServer site;
    private YouthStubServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
        site.stop(0);
        // Clears ctrip.server so later tests in the same JVM pick their own server.
        System.clearProperty("ctrip.server");
    }

    /**
     * Polls up to 250 times, each a 20 ms sleep then a run of the main looper's tasks, about 5
     * seconds. It returns quietly on time-out, so each caller asserts afterwards.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Takes the next intent the activity started off the shadow's queue, or null when there is
     * none.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void packageUpdateInstallAndLog() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream zipOut = new ZipOutputStream(zip);
        zipOut.putNextEntry(new ZipEntry("index.html"));
        zipOut.write("<html><body>youth</body></html>".getBytes("UTF-8"));
        // Closing the stream writes the archive's end records; calling toByteArray before it would
        // give an incomplete zip.
        zipOut.close();
        final byte[] pkg = zip.toByteArray();
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/pkg/youth.zip", exchange -> {
            exchange.sendResponseHeaders(200, pkg.length);
            exchange.getResponseBody().write(pkg);
            exchange.close();
        });
        site.start();
        H5Container.lastCallBackInfo = ""; // a profile finished by an earlier test would be handed to this page
        server = YouthStubServer.start(0);
        H5PackageModel offered = new H5PackageModel();
        offered.productName = "youth";
        // Points the offered package at the local site's zip, on the port the system picked.
        offered.pkgURL = "http://127.0.0.1:" + site.getAddress().getPort() + "/pkg/youth.zip";
        server.getH5Packages().add(offered);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        // Both run after ctrip.server is set, so they use the stub server.
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());

        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        // Drops whatever intent home started during setup, so the next call returns the one
        // goToPage starts.
        next(home);
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(H5TestActivity.class), null, null, null, home);
        // goToPage is given home, so the panel's intent is read from home's queue.
        H5TestActivity panel = Robolectric.buildActivity(H5TestActivity.class, next(home)).setup().get();

        // Where the download is expected: youth.zip directly in the hybrid webapp folder.
        final File downloaded = new File(H5URL.getHybridWebappAbsolutePath(), "youth.zip");
        panel.findViewById(R.id.clearVersion).performClick();
        // The download runs off the main thread, so this polls until the file appears.
        idleUntil(() -> downloaded.exists());
        assertTrue(downloaded.exists());

        panel.findViewById(R.id.testUrl).performClick();
        H5Setting setting = Robolectric.buildActivity(H5Setting.class, next(panel)).setup().get();
        // The setting form is the first child of the content view, holding its EditText first and
        // its Button second.
        LinearLayout form = (LinearLayout) ((android.view.ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0);
        String page = "file://" + H5URL.getHybridWebappAbsolutePath() + "youth/index.html";
        ((EditText) form.getChildAt(0)).setText(page);
        ((Button) form.getChildAt(1)).performClick();
        H5Container container = Robolectric.buildActivity(H5Container.class, next(setting)).setup().get();
        // The container loaded exactly the typed file URL.
        assertEquals(page, shadowOf(findWebView(container.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(new File(H5URL.getHybridWebappAbsolutePath(), "youth/index.html").exists());
        // By now the package is unpacked to youth/index.html and its zip is gone.
        assertFalse(downloaded.exists());

        panel.findViewById(R.id.updateLog).performClick();
        Intent toLog = next(panel);
        assertEquals(H5LogActivity.class.getName(), toLog.getComponent().getClassName());
        final H5LogActivity log = Robolectric.buildActivity(H5LogActivity.class, toLog).setup().get();
        final TextView logText = log.findViewById(R.id.logTextView);
        // Waits for the install line, which is written after the download, before checking both
        // lines.
        idleUntil(() -> logText.getText().toString().contains("installed"));
        assertTrue(logText.getText().toString(), logText.getText().toString().contains("downloaded youth package"));
        assertTrue(logText.getText().toString(), logText.getText().toString().contains("installed youth package"));
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
