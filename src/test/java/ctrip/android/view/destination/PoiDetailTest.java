package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.destination.poi.detail.PoiDetailActivity;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.R;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.DestinationStore;
import ctrip.stub.server.YouthStubServer;

/**
 * A place's detail page, opened by its guide link: its name, comment count and latest comment come from the stand-in
 * server's store.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    @Test
    public void showsPlaceAndComments() throws Exception {
        DestinationStore store = server.getDestinationStore();
        store.addComment("20002", 5001, "故宫博物院", 0, 5, "故宫太壮观了，一天都逛不完，推荐请讲解员。");
        store.addComment("20003", 5001, "故宫博物院", 0, 4, "角楼的日落很美，记得带相机，人比较多。");

        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ctrip://wireless/destination/toPoiDetail?poiId=5001&poiName=故宫博物院&poiType=SIGHT"))).setup().get();
        Activity page = Robolectric.buildActivity(PoiDetailActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
        TextView name = (TextView) page.findViewById(R.id.tv_poi_name);
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            idle();
        }
        idle();
        assertEquals("故宫博物院", name.getText().toString());
        assertEquals("2条点评", ((TextView) page.findViewById(R.id.tv_cmt_count)).getText().toString());
        String latest = ((TextView) page.findViewById(R.id.gs_comment_content)).getText().toString();
        assertTrue(latest, latest.startsWith("角楼的日落很美"));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
