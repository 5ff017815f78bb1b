package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.youth.FromHome;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.BusListActivity;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.sender.travel.CampusBusTourSender;
import ctrip.viewcache.travel.CampusBusTourCacheBean;

/**
 * The campus bus tours page, opened from Home the way the youth pages open (its request, then a
 * jump to its router url with the filled cache; nothing in the build opens it yet): the rows are
 * the stand-in's tours sold and leaving in the page's city (Shanghai: 99 yuan from the main gate),
 * not Beijing's.
 */
@RunWith(RobolectricTestRunner.class)
public class BusListFragmentTest {
    private final FromHome app = new FromHome();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    private BusListActivity openBusList() throws Exception {
        CampusBusTourCacheBean tours = new CampusBusTourCacheBean();
        ExchangeSender.send(new BussinessSendModelBuilder(CampusBusTourSender.getInstance().sendGetCampusBusTour(tours, 2, 2))
                .setJumpOnSuccess(true).setJumpUrl(ActivityRouter.getInstance().getUrl(BusListActivity.class)).setCacheBean(tours)
                .create(), null, app.home);
        return FromHome.next(app.home, BusListActivity.class);
    }

    @Test
    public void shanghaiToursListed() throws Exception {
        BusListActivity page = openBusList();
        ListView list = (ListView) page.findViewById(R.id.pull_refresh_list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(1, rows.getCount());
        assertTrue(FromHome.shows(list, "学校正门"));
        assertTrue(FromHome.shows(list, "99"));
        assertTrue(!FromHome.shows(list, "学校东门"));
    }

    /** Back while the first visit's intro plays stops the intro; the tours stay shown. */
    @Test
    public void backDuringIntroStopsItOnly() throws Exception {
        BusListActivity page = openBusList();
        page.findViewById(R.id.common_titleview_btn_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertTrue(FromHome.shows((ListView) page.findViewById(R.id.pull_refresh_list), "学校正门"));
        assertEquals(View.GONE, page.findViewById(R.id.anim_shake).getVisibility());
    }
}
