/*
 * Drives a dish guide link through the link router into the generic fragment page and checks what
 * that page shows once the server's answer arrives. Each test starts a local YouthStubServer and
 * points the app's server setting at it, and tearDown stops it and restores the setting. The first
 * test checks the dish summary and its restaurant rows. The second opens the dish's pictures page
 * and checks that its title survives an activity recreate.
 */
package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.R;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * A dish page opened by its guide link: the dish, then the restaurants of its district that serve
 * it, made into rows by PoiListService.
 */
@RunWith(RobolectricTestRunner.class)
public class CateringFoodDetailTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        // Started with 0 and its address read back with getAddress, so nothing here depends on a
        // fixed port.
        server = YouthStubServer.start(0);
        // Set before loadServerSetting is called; tearDown clears it before reloading, so later
        // tests do not keep this server's address.
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    @Test
    public void dishLinkShowsItsRestaurants() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("ctrip://wireless/destination/toFoodDetail?foodId=62&foodName=片儿川&districtId=17&isLocal=0"));
        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class, link).setup().get();
        // The router only forwards: the page under test is built from the intent it started, not
        // from the link itself.
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(GSGenericFragmentActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(GSGenericFragmentActivity.class, next).setup().get();
        ListView list = (ListView) page.findViewById(R.id.recommend_lv);
        // The adapter stays null until the answer is applied, so this waits up to 100 rounds of
        // idle, about ten seconds.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            idle();
        }
        assertEquals("杭州人的家常面食，雪菜笋片肉片同煮", ((TextView) page.findViewById(R.id.summary_tv)).getText().toString());
        // the header, then only 知味观: 楼外楼 does not serve this dish
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so its text can be read without
        // the list being laid out.
        TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.poi_name_tv);
        assertEquals("知味观", row.getText().toString());
    }

    /** The dish's pictures page, recreated (as on a rotation), still shows the dish's pictures. */
    @Test
    public void picturesPageKeepsItsDishOnRecreate() throws Exception {
        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ctrip://wireless/destination/toFoodDetail?foodId=62&foodName=片儿川&districtId=17&isLocal=0"))).setup().get();
        // The controller is kept, not just the activity, because recreate is called on it later.
        ActivityController<GSGenericFragmentActivity> page = Robolectric.buildActivity(GSGenericFragmentActivity.class,
                shadowOf(router).getNextStartedActivity()).setup();
        for (int i = 0; i < 100 && ((ListView) page.get().findViewById(R.id.recommend_lv)).getAdapter() == null; i++) {
            idle();
        }
        Thread.sleep(600); // the app takes no second tap within half a second
        page.get().findViewById(R.id.cover_iv).performClick();
        idle();
        assertEquals("图片(1)", ((TextView) page.get().findViewById(R.id.title)).getText().toString());
        // After recreate the controller holds a new activity instance, so the title is looked up
        // again through page.get().
        page.recreate();
        idle();
        assertEquals("图片(1)", ((TextView) page.get().findViewById(R.id.title)).getText().toString());
    }

    /**
     * Runs main-looper tasks due within 50 ms of the test clock, then sleeps 50 ms of real time so
     * background work, such as replies from the local server, can progress before the next check.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
