/*
 * Drives the app through HomeRun against a local server. A signed-in user with a completed profile
 * posts one feed. The test then writes eleven extra likes straight into that feed in the server's
 * store, opens the feed pager from its topic and taps the like count to reach the likers page.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.activity.FeedListViewPagerActivity;
import ctrip.android.youth.activity.LikesListActivity;
import ctrip.stub.server.YouthStore;

/** A feed with more than ten likes, swiped to from its topic: the like count opens who liked it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LikesListFragmentTest {
    /**
     * A fresh run for each test: setUp signs in and completes the profile before any test step,
     * and tearDown stops it.
     */
    private HomeRun run;

    @Before
    public void setUp() throws Exception {
        run = new HomeRun();
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void likeCountOpensTheLikers() throws Exception {
        run.post("graduation trip", 1);
        // Only one feed exists after the post above, so the first value of the store's feed map is
        // that post.
        YouthStore.Feed feed = run.server.getStore().feeds.values().iterator().next();
        // Keys 20001 to 20011 give eleven likers, one more than ten. The last pass, i = 11, puts
        // key 20011, which the page must list first.
        for (int i = 1; i <= 11; i++) {
            feed.likes.put(String.valueOf(20000 + i), 3000 + i);
        }
        FeedListViewPagerActivity pager = FeedListViewPagerFragmentTest.openFromTopic(run, "graduation trip");
        HomeRun.tap(pager, "more");
        LikesListActivity likes = HomeRun.next(pager, LikesListActivity.class);
        // Waits up to 5000 ms for the newest liker's name to render before the texts are read.
        HomeRun.idleUntil(5000, () -> HomeRun.texts(likes.getWindow().getDecorView()).contains("user20011"));
        // the count, then the likers, the latest first
        assertEquals("[11个赞, user20011, user20010]", HomeRun.texts(likes.getWindow().getDecorView()).subList(0, 3).toString());
    }
}
