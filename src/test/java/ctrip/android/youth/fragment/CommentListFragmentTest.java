package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.activity.CommentListActivity;
import ctrip.sender.square.FeedDetailSender;
import ctrip.viewcache.square.FeedDetailCacheBean;

/** 广场's hot list from Home: a row shows its first comments, and 查看所有N条评论 opens them all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CommentListFragmentTest {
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
    public void allCommentsOpensTheCommentList() throws Exception {
        NewSquareListFragment hot = hotListWithAPostOfThreeComments();
        assertTrue(HomeRun.texts(hot.getView()).containsAll(java.util.Arrays.asList("alice：first", "alice：second")));
        HomeRun.tapText(hot.getView(), "查看所有3条评论");
        CommentListActivity comments = HomeRun.next(run.home, CommentListActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(comments.getWindow().getDecorView()).contains("third"));
        assertEquals("[‹, 评论(3), alice, third, 刚刚, alice, second, 刚刚, alice, first, 刚刚, 发送]",
                HomeRun.texts(comments.getWindow().getDecorView()).toString());
    }

    /** Turning the screen recreates the comment list: the restored page stays the only one, not a second stacked on it. */
    @Test
    public void recreatedCommentListHoldsOnePage() throws Exception {
        NewSquareListFragment hot = hotListWithAPostOfThreeComments();
        HomeRun.tapText(hot.getView(), "查看所有3条评论");
        CommentListActivity comments = HomeRun.next(run.home, CommentListActivity.class);
        CommentListActivity again = HomeRun.recreate(comments);
        int pages = 0;
        for (android.support.v4.app.Fragment f : again.getSupportFragmentManager().getFragments()) {
            pages += f instanceof CommentListFragment ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    /** A post with the comments first, second and third, and the square's hot list on Home once its row offers all three. */
    private NewSquareListFragment hotListWithAPostOfThreeComments() throws Exception {
        run.post("talk");
        int feedId = run.server.getStore().feeds.keySet().iterator().next();
        for (String text : new String[]{"first", "second", "third"}) {
            assertTrue(run.send(FeedDetailSender.getInstance().sendAddComment(new FeedDetailCacheBean(), feedId, 0, text)));
        }
        run.openHome("go_square");
        NewSquareListFragment hot = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class).hotFragment;
        HomeRun.idleUntil(10000, () -> HomeRun.texts(hot.getView()).contains("查看所有3条评论"));
        return hot;
    }
}
