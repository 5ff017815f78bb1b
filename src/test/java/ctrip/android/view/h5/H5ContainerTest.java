/*
 * Runs the web container against two servers: a JDK HttpServer on loopback, which the ctrip.h5
 * property makes the app's site, and a YouthStubServer named by ctrip.server. Both properties are
 * set before CtripConfig.loadServerSetting and CommConfigSourceImpl.getInstance run. The link test
 * builds each activity from the intent the one before it started, boot to dispatcher to container.
 * It then calls the page's Network_a plugin directly and polls until the answer is loaded into the
 * WebView as a javascript: URL. Other tests check that a link to another host starts nothing, that
 * the destroyed dispatcher leaves the application's activities list, that cookies go only to the
 * app's host, and the web view's file and mixed-content settings.
 */
package ctrip.android.view.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.h5.plugin.H5NetworkPlugin;
import ctrip.android.view.h5.view.H5WebView;
import ctrip.android.view.home.CtripBootActivity;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * An app link to a web page of the app's site (the ctrip.h5 setting points it at this machine)
 * goes through the boot page and the URI dispatcher to the web container, whose page gets the
 * bridge's plug-ins: a Network_a call made by the page goes over the app's connection and is
 * answered to the page's __bridge_callback. A link to another site's page opens no web container;
 * the dispatcher is let go once it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class H5ContainerTest {
    /**
     * Set only by tests that serve pages; those tests set it before server, so whenever server is
     * non-null, site is too.
     */
    private HttpServer site;
    private YouthStubServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
            // Zero means stop at once, without waiting for open exchanges to finish.
            site.stop(0);
        }
        // Clears both properties so later tests in the same JVM do not inherit this test's
        // servers.
        System.clearProperty("ctrip.server");
        System.clearProperty("ctrip.h5");
    }

    /**
     * Polls up to 100 times, each a 20 ms sleep and a run of the main looper's tasks, about 2
     * seconds in all, until the activity has started another. getNextStartedActivity takes the
     * intent off the shadow's queue, so each started intent is returned once.
     */
    private static Intent nextStarted(Activity activity) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void appLinkOpensThePageAndItsBridgeCallsReachThePlugins() throws Exception {
        // Port 0 lets the system pick a free port, read back later from getAddress; backlog 0
        // takes the default.
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/api/greeting", exchange -> {
            // Echoes the request method, so a GET is answered {"hello":"GET"}.
            byte[] body = ("{\"hello\":\"" + exchange.getRequestMethod() + "\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        String base = "http://127.0.0.1:" + site.getAddress().getPort() + "/webapp/";
        System.setProperty("ctrip.h5", base);
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        // Reads the properties just set, so both must be in place first.
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        CtripBaseApplication app = (CtripBaseApplication) RuntimeEnvironment.getApplication();
        // Marks home as already created, the state the boot page is opened in here.
        app.isHomeCreated = true;

        String page = base + "youth/index.html";
        // The page URL is encoded into the url parameter so its own colon and slashes are not read
        // as part of the link.
        Uri link = Uri.parse("ctripyouth://wireless/h5?url=" + URLEncoder.encode(page, "UTF-8"));
        CtripBootActivity boot = Robolectric.buildActivity(CtripBootActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent toHandler = nextStarted(boot);
        assertEquals(IntentUriHandlerActivity.class.getName(), toHandler.getComponent().getClassName());
        IntentUriHandlerActivity handler = Robolectric.buildActivity(IntentUriHandlerActivity.class, toHandler).setup().get();
        Intent toContainer = nextStarted(handler);
        assertEquals(H5Container.class.getName(), toContainer.getComponent().getClassName());

        ActivityController<H5Container> controller = Robolectric.buildActivity(H5Container.class, toContainer).setup();
        H5Container container = controller.get();
        WebView webView = findWebView(container.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(webView);
        // The container loaded exactly the page named in the link.
        assertEquals(page, shadow.getLastLoadedUrl());

        // The shadow keeps the objects added with addJavascriptInterface; this one is looked up by
        // the name the page uses.
        H5NetworkPlugin network = (H5NetworkPlugin) shadow.getJavascriptInterface("Network_a");
        // Calls the plugin as the page's script would. The URL is base with /webapp/ swapped for
        // /api/greeting, so it reaches the handler above.
        network.sotpSendHttpRequest("{\"callback_tagname\":\"greet\",\"param\":{\"url\":\"" + base.replace("/webapp/", "/api/greeting")
                + "\",\"method\":\"GET\",\"sequenceId\":\"7\"}}");
        // Polls up to 500 times at 20 ms, about 10 seconds, until the plugin's answer is loaded
        // into the page as a javascript: URL.
        for (int i = 0; i < 500 && !shadow.getLastLoadedUrl().startsWith("javascript:"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String callback = shadow.getLastLoadedUrl();
        assertTrue(callback, callback.startsWith("javascript:try{ __bridge_callback("));
        // The answer's JSON sits inside a string in the script, so its quotes show up escaped as
        // backslash-quote.
        assertTrue(callback, callback.contains("\\\"tagname\\\":\\\"greet\\\""));
        assertTrue(callback, callback.contains("hello") && callback.contains("GET"));
        assertTrue(server.getReceivedCodes().contains("95000000"));

        // the personal info page, done while it covered this page, reports so; the page hears it on return
        controller.pause();
        // Set while the page is paused, as a covering page would leave it; resume is expected to
        // hand it to this page and then empty it.
        H5Container.lastCallBackInfo = "youth_personal_info_done";
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastLoadedUrl().contains("\\\"tagname\\\":\\\"youth_personal_info_done\\\""));
        // Emptied after delivery, so it is not handed to the page again on the next resume.
        assertEquals("", H5Container.lastCallBackInfo);
    }

    @Test
    public void appLinkToAnotherSiteOpensNoWebContainer() throws Exception {
        CtripBaseApplication app = (CtripBaseApplication) RuntimeEnvironment.getApplication();
        app.isHomeCreated = true;
        // The url parameter names a host other than the ctrip.h5 site, and no server is started in
        // this test.
        Uri link = Uri.parse("ctripyouth://wireless/h5?url=" + URLEncoder.encode("http://www.example.org/index.html", "UTF-8"));
        CtripBootActivity boot = Robolectric.buildActivity(CtripBootActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        IntentUriHandlerActivity handler = Robolectric.buildActivity(IntentUriHandlerActivity.class, nextStarted(boot)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dispatcher ran but started nothing.
        assertNull(shadowOf(handler).getNextStartedActivity());
    }

    @Test
    public void theLinkDispatcherIsNotKeptOnceDestroyed() throws Exception {
        // A link naming the page by its path and page parameters instead of a full url.
        Uri link = Uri.parse("ctripyouth://wireless/h5?path=youth&page=index.html");
        ActivityController<IntentUriHandlerActivity> controller = Robolectric.buildActivity(IntentUriHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup();
        controller.destroy();
        // Reads the application's private activities list by reflection; the destroyed dispatcher
        // must not be in it.
        java.lang.reflect.Field kept = CtripBaseApplication.class.getDeclaredField("activities");
        kept.setAccessible(true);
        assertFalse(((List<?>) kept.get(RuntimeEnvironment.getApplication())).contains(controller.get()));
    }

    @Test
    public void pageCallsCarryTheUserCookiesOnlyToTheAppSite() throws Exception {
        // Filled on the HttpServer's threads while the test thread reads it, hence a thread-safe
        // list.
        final List<String> received = new CopyOnWriteArrayList<>();
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/api/greeting", exchange -> {
            received.add(exchange.getRequestHeaders().getFirst("Host") + " " + exchange.getRequestHeaders().getFirst("Cookie"));
            // The length 2 matches the two-byte body {}.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes("UTF-8"));
            exchange.close();
        });
        site.start();
        int port = site.getAddress().getPort();
        System.setProperty("ctrip.h5", "http://127.0.0.1:" + port + "/webapp/");
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        CookieManager.getInstance().setCookie("http://127.0.0.1:" + port + "/", "sid=app");
        CookieManager.getInstance().setCookie("http://localhost:" + port + "/", "sid=other");

        // the app's site gets its cookie; another site the page names gets none
        H5NetworkPlugin network = new H5NetworkPlugin();
        for (String host : new String[]{"127.0.0.1", "localhost"}) {
            network.sotpSendHttpRequest("{\"callback_tagname\":\"greet\",\"param\":{\"url\":\"http://" + host + ":" + port
                    + "/api/greeting\",\"method\":\"GET\"}}");
        }
        // Only sleeps, for up to about 10 seconds, since received is filled by the server's
        // threads rather than the main looper.
        for (int i = 0; i < 500 && received.size() < 2; i++) {
            Thread.sleep(20);
        }
        assertTrue(received.toString(), received.contains("127.0.0.1:" + port + " sid=app"));
        // The other host got no Cookie header at all, not even its own sid=other.
        assertTrue(received.toString(), received.contains("localhost:" + port + " null"));
    }

    @Test
    public void filePagesReadNoOtherFilesOrSitesAndHttpsPagesRunNoHttpScripts() {
        H5WebView view = new H5WebView(RuntimeEnvironment.getApplication());
        view.init(null);
        WebSettings settings = view.getSettings();
        // After init, file pages may not read other file URLs or any other origin, and mixed
        // content runs in compatibility mode.
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
    }

    /**
     * Depth-first search for the first WebView under view; returns null when there is none.
     */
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
