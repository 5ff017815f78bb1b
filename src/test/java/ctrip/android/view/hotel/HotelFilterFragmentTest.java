package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.view.hotel.inland.list2.FilterFragment;
import ctrip.android.view.hotel.inland.list2.TreeView;
import ctrip.android.youth.R;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.CityModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.stub.server.YouthStubServer;

/**
 * Choosing a distance on the list filter screen sets it on the list's filter model.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelFilterFragmentTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void distanceIsApplied() throws Exception {
        HotelSeniorFilterModel filterModel = new HotelSeniorFilterModel();
        CityModel shanghai = new CityModel();
        shanghai.cityID = 2;
        shanghai.cityName = "上海";
        DataCache.getInstance().put("key_filterModel", filterModel);
        DataCache.getInstance().put("key_cityModel", shanghai);
        DataCache.getInstance().put("key_business_type", 1);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FilterFragment(), "filter_fragment")
                .addToBackStack(null).commit();
        idle();

        TreeView tree = (TreeView) activity.findViewById(R.id.mTreeView);
        ListView tabs = (ListView) tree.getChildAt(0);
        ListView items = (ListView) tree.getChildAt(1);
        tabs.performItemClick(null, 2, 2); // 距离
        idle();
        assertEquals("-16", tree.getSelectedTab().currentTabType);
        items.performItemClick(null, 1, 1); // 3公里内
        activity.findViewById(R.id.mSubmit).performClick();
        idle();

        assertTrue(filterModel.isSetDistance);
        assertEquals("3", filterModel.selectDistance.dataValue);
        assertEquals(Boolean.TRUE, DataCache.getInstance().get("edit_status"));
    }
}
