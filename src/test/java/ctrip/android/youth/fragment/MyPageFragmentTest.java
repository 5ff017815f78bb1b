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
import ctrip.android.youth.activity.MyPageActivity;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.FeedInformationModel;

/** A user's homepage shows the feeds the user posted. */
@RunWith(RobolectricTestRunner.class)
public class MyPageFragmentTest {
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
    public void homepageShowsUsersFeeds() throws Exception {
        t.postFeed("my own post");
        t.login("10002");
        YouthNavigator.openPrivateHomepage(t.host, t.fragment, "10001");
        MyPageActivity page = t.nextActivity(t.host, MyPageActivity.class);
        List<?> feeds = YouthTestSupport.listOf(YouthTestSupport.fragmentOf(page, MyPageFragment.class), "feeds");
        assertEquals("my own post", ((FeedInformationModel) feeds.get(0)).content);
    }
}
