/*
 * Posts a feed tagged with a place, finds that place's name in the square's hot list, taps the
 * row's place view and checks the place page it opens. setUp gives every test a new HomeRun that
 * is signed in with a completed profile, and tearDown stops it.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.activity.POIListActivity;
import ctrip.business.youth.model.PostImageModel;
import ctrip.business.youth.model.poiInformationModel;
import ctrip.sender.square.SendFeedSender;
import ctrip.viewcache.square.SendFeedCacheBean;

/** A 广场 row's place opens that place's page, with the feeds posted there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class POIListFragmentTest {
    private HomeRun run;

    @Before
    public void setUp() throws Exception {
        run = new HomeRun();
        // Signing in comes before completing the profile, since the profile is written for the
        // account now signed in.
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void rowPlaceOpensThePlace() throws Exception {
        // The place carries an id, a type and a name, and the hot list and the place page are both
        // awaited by that name.
        poiInformationModel poi = new poiInformationModel();
        poi.id = 5001;
        poi.type = "POI";
        poi.name = "故宫博物院";
        ArrayList<PostImageModel> images = new ArrayList<PostImageModel>();
        PostImageModel image = new PostImageModel();
        // The picture URL points at the run's own server, so the feed's image loads from it.
        image.imageURL = "http://" + run.server.getAddress() + "/images/1.jpg";
        images.add(image);
        // run.send reports whether the submit succeeded, so a failed post stops the test here
        // rather than as a timeout later.
        assertTrue(run.send(SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(), images, "at the palace", -1, poi)));

        run.openHome("go_square");
        NewSquareListFragment hot = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class).hotFragment;
        // The hot list loads after the tab opens, so the test waits until the place's name has
        // been drawn before tapping its row.
        HomeRun.idleUntil(10000, () -> HomeRun.texts(hot.getView()).contains("故宫博物院"));
        HomeRun.tap(hot.getView(), "poi");
        POIListActivity place = HomeRun.next(run.home, POIListActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(place.getWindow().getDecorView()).contains("故宫博物院"));
        // the place's name, the title's ‹ over its 详情 link and its one picture
        assertEquals(Arrays.asList("故宫博物院", "‹", "详情", "1"), HomeRun.texts(place.getWindow().getDecorView()).subList(0, 4));
    }
}
