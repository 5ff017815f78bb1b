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
import ctrip.android.youth.activity.TopicDetailActivity;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.FeedInformationModel;

/** The topic page lists the feeds posted into the topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailFragmentTest {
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
    public void topicShowsItsFeeds() throws Exception {
        t.postFeed("graduation trip", 1, null);
        YouthNavigator.openTopicDetail(t.fragment, 1);
        TopicDetailActivity page = t.nextActivity(t.host, TopicDetailActivity.class);
        List<?> feeds = YouthTestSupport.listOf(YouthTestSupport.fragmentOf(page, TopicDetailFragment.class), "feedList");
        assertEquals(1, feeds.size());
        assertEquals("graduation trip", ((FeedInformationModel) feeds.get(0)).content);
    }
}
