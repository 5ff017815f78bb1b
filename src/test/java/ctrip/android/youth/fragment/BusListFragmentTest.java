package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ctrip.android.youth.YouthTestSupport;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.sender.travel.CampusBusTourSender;
import ctrip.viewcache.travel.CampusBusTourCacheBean;
import ctrip.android.youth.activity.BusListActivity;

/** The campus bus page, opened on the tours its request loaded, lists the tours the stand-in sells. */
@RunWith(RobolectricTestRunner.class)
public class BusListFragmentTest {
    private final YouthTestSupport t = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        t.start("10001");
    }

    @After
    public void tearDown() throws Exception {
        t.stop();
    }

    @Test
    public void busToursListed() throws Exception {
        CampusBusTourCacheBean tours = new CampusBusTourCacheBean();
        assertTrue(t.send(CampusBusTourSender.getInstance().sendGetCampusBusTour(tours, 2, 2)));
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(BusListActivity.class), tours, null, null, t.host);
        BusListActivity page = t.nextActivity(t.host, BusListActivity.class);
        BusListFragment bus = YouthTestSupport.fragmentOf(page, BusListFragment.class);
        YouthTestSupport.idleUntil(15000, () -> bus.busTourList != null && !bus.busTourList.isEmpty());
        assertTrue(!bus.busTourList.isEmpty());
    }
}
