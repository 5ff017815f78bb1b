/*
 * Opens the food and shopping hub through its guide link and checks where each of its four list
 * entries leads. The first test needs no server: it reads the started intents, and passes the two
 * module entries through a second router activity before checking the web container's load url.
 * The second test caches a coordinate with no located city and starts a local server, so tapping
 * the shopping entry looks the city up asynchronously before the guide link is started. Its
 * finally block clears that cache and the server setting, so other tests see no position.
 */
package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationHelper;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.R;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * The food and shopping hub, opened by its guide link: its four entries, the food guide as a web page, the shopping guide
 * as a guide link, 高端美食 and 全球购 as module pages.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodIndexTest {

    @Test
    public void entriesOpenTheirPages() throws Exception {
        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ctrip://wireless/destination/toFoodHome"))).setup().get();
        Activity hub = Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) hub.findViewById(R.id.list_food);
        // Positions 0 and 2 are the module entries, 1 the food guide and 3 the shopping guide, as
        // the clicks below rely on.
        assertEquals(4, list.getAdapter().getCount());

        View guide = list.getAdapter().getView(1, null, list);
        assertEquals("美食指南", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        guide.performClick();
        Intent web = shadowOf(hub).getNextStartedActivity();
        assertEquals(H5Container.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.app.example/webapp/food/index.html#foods/home", web.getStringExtra("load url"));

        View shopping = list.getAdapter().getView(3, null, list);
        assertEquals("购物指南", ((TextView) shopping.findViewById(R.id.tv_title)).getText().toString());
        // 600 ms clears the half-second window in which the app ignores another tap after the
        // previous click.
        Thread.sleep(600);
        shopping.performClick();
        Intent link = shadowOf(hub).getNextStartedActivity();
        assertEquals(IntentUriHandlerActivity.class.getName(), link.getComponent().getClassName());
        // With no cached position the link carries districtId=0 and the literal text null as
        // cityName; the second test shows the values that a position yields.
        assertEquals("ctrip://wireless/destination/toShoppingGuide?districtId=0&cityName=null&isGlobal=0", link.getData().toString());

        // 高端美食 and 全球购: a module's page (path, page), opened by the app's link router in the web container
        String[] pages = {"http://m.app.example/webapp/topshop/index.html", "http://m.app.example/webapp/shopping/index.html#index"};
        // i * 2 gives positions 0 and 2, matched with pages[0] and pages[1].
        for (int i = 0; i < 2; i++) {
            Thread.sleep(600);
            list.getAdapter().getView(i * 2, null, list).performClick();
            // A module entry starts a guide link rather than the web page, so that link is run
            // through a fresh router to get the final web container intent.
            Activity handler = Robolectric.buildActivity(IntentUriHandlerActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
            Intent module = shadowOf(handler).getNextStartedActivity();
            assertEquals(H5Container.class.getName(), module.getComponent().getClassName());
            assertEquals(pages[i], module.getStringExtra("load url"));
        }
    }

    @Test
    public void shoppingGuideOpensTheCityNearTheCachedPosition() throws Exception {
        YouthStubServer server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        LocationHelper.setCachedCoordinate(new GeoLocation(121.47, 31.23)); // a position in 上海, no city located yet
        try {
            Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("ctrip://wireless/destination/toFoodHome"))).setup().get();
            Activity hub = Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = (ListView) hub.findViewById(R.id.list_food);
            Thread.sleep(600);
            list.getAdapter().getView(3, null, list).performClick();
            Intent link = null;
            // Unlike the first test, the link is started only after the city lookup answers, so
            // the started activity is polled for up to 100 rounds.
            for (int i = 0; i < 100 && link == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                link = shadowOf(hub).getNextStartedActivity();
            }
            assertEquals("2", link.getData().getQueryParameter("districtId"));
            assertEquals("上海", link.getData().getQueryParameter("cityName"));
        } finally {
            // cachedLocation is a static field, so it is reset by reflection; left set, it would
            // change the shopping link checked by entriesOpenTheirPages if that test ran later.
            Field kept = LocationHelper.class.getDeclaredField("cachedLocation");
            kept.setAccessible(true);
            kept.set(null, null);
            server.stop();
            System.clearProperty("ctrip.server");
            CtripConfig.loadServerSetting();
        }
    }
}
