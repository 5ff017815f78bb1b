package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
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
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.gshome.mygs.MyCommetListFragment;
import ctrip.android.youth.R;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.DestinationStore;
import ctrip.stub.server.YouthStubServer;

/**
 * My comments (我的点评): the comments the user wrote, newest first, and no one else's.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {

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
    public void listsWhatIWrote() throws Exception {
        DestinationStore store = server.getDestinationStore();
        store.addComment("20001", 5001, "故宫博物院", 0, 5, "故宫太壮观了，一天都逛不完，推荐请讲解员。");
        store.addComment("20002", 5002, "外滩", 0, 4, "别人的点评，不该出现在我的点评里。");
        store.addComment("20001", 5003, "西湖", 0, 4, "西湖边骑车很舒服，断桥人多，苏堤更安静。");

        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Activity page = Robolectric.buildActivity(GSGenericFragmentActivity.class,
                GSGenericFragmentActivity.createIntent(from, MyCommetListFragment.class, null)).setup().get();
        ListView list = (ListView) page.findViewById(R.id.scenic_spots_comments_listview);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.comment_content);
        assertEquals("西湖边骑车很舒服，断桥人多，苏堤更安静。", first.getText().toString());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
