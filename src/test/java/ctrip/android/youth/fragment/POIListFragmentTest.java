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
import ctrip.android.youth.activity.POIListActivity;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.poiInformationModel;

/** The POI page lists the feeds posted at that place. */
@RunWith(RobolectricTestRunner.class)
public class POIListFragmentTest {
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
    public void poiShowsItsFeeds() throws Exception {
        poiInformationModel poi = new poiInformationModel();
        poi.id = 5001;
        poi.type = "POI";
        poi.name = "故宫博物院";
        t.postFeed("at the palace", -1, poi);
        YouthNavigator.openPoiList(t.host, t.fragment, "POI", 5001);
        POIListActivity page = t.nextActivity(t.host, POIListActivity.class);
        List<?> feeds = YouthTestSupport.listOf(YouthTestSupport.fragmentOf(page, POIListFragment.class), "feedList");
        assertEquals("at the palace", ((FeedInformationModel) feeds.get(0)).content);
    }
}
