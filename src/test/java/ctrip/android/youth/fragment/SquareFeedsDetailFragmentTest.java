/*
 * Exercises the square feed detail page, reached from the home screen: commenting, liking and
 * deleting one's own feed; deleting the older of two feeds; reporting another user's feed;
 * replying to a comment and deleting that reply; and checking that a cancelled or refused comment
 * delete leaves the next comment plain. Each test signs in, posts or seeds data through the server
 * store, and opens the detail page from the hot list. Results are read back both from the store's
 * feeds, comments, likes and reporters and from the texts on screen. Replies arrive
 * asynchronously, so most checks first poll with idleUntil.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.activity.SquareFeedsDetailActivity;
import ctrip.sender.square.FeedDetailSender;
import ctrip.stub.server.YouthStore;
import ctrip.viewcache.square.FeedDetailCacheBean;

/**
 * A feed's detail, opened from 广场's hot list by a row's comment button: comment and like on one's
 * own feed, then delete it; report another user's feed (sharing is with the picture post).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SquareFeedsDetailFragmentTest {
    /**
     * A fresh HomeRun is made per test in setUp and stopped in tearDown; each test does its own
     * sign-in.
     */
    private HomeRun run;

    @Before
    public void setUp() throws Exception {
        run = new HomeRun();
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    /**
     * Opens the square tab and waits for the hot list to show text. It then presses a comment
     * button there and returns the detail page once that page shows the same text. Every caller
     * has exactly one feed in the store, so the comment button belongs to that feed's row.
     */
    private SquareFeedsDetailActivity openFromHotList(String text) throws Exception {
        run.openHome("go_square");
        NewSquareListFragment hot = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class).hotFragment;
        HomeRun.idleUntil(10000, () -> HomeRun.texts(hot.getView()).contains(text));
        HomeRun.tap(hot.getView(), "btn_comment");
        SquareFeedsDetailActivity detail = HomeRun.next(run.home, SquareFeedsDetailActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(detail.getWindow().getDecorView()).contains(text));
        return detail;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void commentLikeAndDeleteOwnFeed() throws Exception {
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        run.post("a feed to talk about");
        // The store holds only this post, so its first value is this feed; it is kept to check its
        // likes later.
        YouthStore.Feed feed = run.server.getStore().feeds.values().iterator().next();
        SquareFeedsDetailActivity detail = openFromHotList("a feed to talk about");

        ((EditText) HomeRun.find(detail.getWindow().getDecorView(), "commitText")).setText("nice one");
        HomeRun.tap(detail, "commit");
        // a finger drags the comments right as the list is told of the answer, before it is measured again
        ListView list = (ListView) HomeRun.find(detail.getWindow().getDecorView(), "bottom_refresh_list");
        // Row count before the answer. The loop runs one main-looper task every 5 ms until the
        // count changes or 5 s pass, so the drag below starts right after the list's data changes.
        int counted = list.getCount();
        for (long end = System.currentTimeMillis() + 5000; list.getCount() == counted && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The touch point is the list's horizontal centre, 10 px above its bottom edge, in window
        // coordinates.
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() - 10;
        long now = SystemClock.uptimeMillis();
        View window = detail.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Three moves, each 40 px higher and 500 ms apart, then the finger lifts 120 px above its
        // start, 2 s after the down event.
        for (int i = 1; i <= 3; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 500 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, x, y - 120, 0));
        HomeRun.idleUntil(5000, () -> HomeRun.texts(detail.getWindow().getDecorView()).contains("评论：1"));
        assertEquals("nice one", run.server.getStore().comments.values().iterator().next().text);
        assertTrue(HomeRun.texts(detail.getWindow().getDecorView()).contains("评论：1"));
        // The new comment may lie below the visible rows, so the list is scrolled to its end
        // before its text is sought.
        HomeRun.scrollToEnd(HomeRun.find(detail.getWindow().getDecorView(), "bottom_refresh_list"));
        assertTrue(HomeRun.texts(detail.getWindow().getDecorView()).contains("nice one"));

        View love = HomeRun.find(detail.getWindow().getDecorView(), "love");
        // Value read from the heart view before the like, compared with a second reading after it.
        int unliked = HomeRun.centre(love);
        HomeRun.tap(detail, "praise_layout");
        // Likes are keyed by user id, and 10001 is the id the signed-in member's actions are
        // stored under.
        HomeRun.idleUntil(5000, () -> feed.likes.containsKey("10001"));
        assertTrue(feed.likes.containsKey("10001"));
        assertEquals("1", ((android.widget.TextView) HomeRun.find(detail.getWindow().getDecorView(), "num")).getText().toString());
        // the like shows in another colour
        assertTrue(love.isSelected() && HomeRun.centre(love) != unliked);

        HomeRun.tap(detail, "delete");
        // The removal dialog is answered with 删除; the page must finish, and the store must end
        // with no feeds.
        HomeRun.answer(detail, "CONFIRM_REMOVE_FEED", "删除");
        HomeRun.idleUntil(5000, detail::isFinishing);
        assertTrue(run.server.getStore().feeds.isEmpty());
        assertTrue(detail.isFinishing());
        // The home controller is paused and resumed and given a short idle; after that the hot
        // list must no longer show the deleted text.
        run.homeController.pause().resume();
        HomeRun.idle(300);
        NewSquareListFragment hot = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class).hotFragment;
        assertFalse(HomeRun.texts(hot.getView()).contains("a feed to talk about"));
    }

    /** The older of two own posts, opened by its like count in the hot list and deleted there: the newer one stays listed. */
    @Test
    public void feedOpenedByItsLikeCountDeletedLeavesTheOtherRow() throws Exception {
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        run.post("older post");
        run.post("newer post");
        // both liked by 11, so each row shows its like count
        for (YouthStore.Feed feed : run.server.getStore().feeds.values()) {
            for (int i = 1; i <= 11; i++) {
                // Liker ids run 20001 to 20011. Each value is 3000 + 100 × feed id + i, so for
                // feed 1 the values run 3101 to 3111 and no two feeds share a value.
                feed.likes.put(String.valueOf(20000 + i), 3000 + 100 * feed.id + i);
            }
        }
        run.openHome("go_square");
        NewSquareListFragment hot = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class).hotFragment;
        HomeRun.idleUntil(10000, () -> HomeRun.texts(hot.getView()).contains("older post"));
        View row = HomeRun.find(hot.getView(), "pull_refresh_list");
        // The pull-to-refresh wrapper holds the real ListView. Its visible children are searched
        // for the older post's row; if none matches, row stays the wrapper.
        ListView list = ((ctrip.android.youth.pulltofresh.library.PullToRefreshListView) row).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (HomeRun.texts(list.getChildAt(i)).contains("older post")) {
                row = list.getChildAt(i);
            }
        }
        // The more view is looked up only inside the matched row, so the detail page opened is the
        // older feed's.
        HomeRun.touch(HomeRun.find(row, "more"));
        SquareFeedsDetailActivity detail = HomeRun.next(run.home, SquareFeedsDetailActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(detail.getWindow().getDecorView()).contains("older post"));
        HomeRun.tap(detail, "delete");
        HomeRun.answer(detail, "CONFIRM_REMOVE_FEED", "删除");
        HomeRun.idleUntil(5000, detail::isFinishing);
        run.homeController.pause().resume();
        HomeRun.idle(300);
        // hot was taken before the detail page opened, and it must now list only the newer post.
        assertTrue(HomeRun.texts(hot.getView()).contains("newer post"));
        assertFalse(HomeRun.texts(hot.getView()).contains("older post"));
    }

    @Test
    public void reportAnotherUsersFeed() throws Exception {
        // traveller posts before youth_demo signs in, so the only feed belongs to another user.
        run.signIn("traveller", "go2030");
        run.post("sunset at the bund");
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        YouthStore.Feed feed = run.server.getStore().feeds.values().iterator().next();
        run.openHome("go_square");
        NewSquareListFragment hot = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class).hotFragment;
        HomeRun.idleUntil(10000, () -> HomeRun.texts(hot.getView()).contains("sunset at the bund"));

        HomeRun.tap(hot.getView(), "btn_comment");
        SquareFeedsDetailActivity detail = HomeRun.next(run.home, SquareFeedsDetailActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(detail.getWindow().getDecorView()).contains("sunset at the bund"));
        // find returns null when no view has that name, and the delete control must be absent.
        assertNull("no delete on another user's feed", HomeRun.find(detail.getWindow().getDecorView(), "delete"));
        // a feed without pictures: its text lies right under the head, no empty picture square between
        assertEquals(HomeRun.find(detail.getWindow().getDecorView(), "icon").getBottom(),
                HomeRun.find(detail.getWindow().getDecorView(), "text").getTop());
        HomeRun.tap(detail, "btn_more");
        // 举报 in the more menu's popup must add the member's id to the feed's reporters.
        HomeRun.tapText(HomeRun.popup(), "举报");
        HomeRun.idleUntil(5000, () -> feed.reporters.contains("10001"));
        assertTrue(feed.reporters.contains("10001"));
        // A short idle lets the toast appear before its text is read.
        HomeRun.idle(200);
        assertEquals("您的举报已提交", ShadowToast.getTextOfLatestToast());
    }

    /** A tap on another user's comment answers it; a long press on my reply and 删除 removes it. */
    @Test
    public void replyToACommentAndDeleteMine() throws Exception {
        run.signIn("traveller", "go2030");
        run.post("sunset at the bund");
        int feedId = run.server.getStore().feeds.values().iterator().next().id;
        // The question is posted through FeedDetailSender while traveller is signed in, not
        // through the page.
        run.send(FeedDetailSender.getInstance().sendAddComment(new FeedDetailCacheBean(), feedId, -1, "where is this?"));
        // The only comment so far; it is kept so the reply can be told apart from it by reference.
        YouthStore.Comment asked = run.server.getStore().comments.values().iterator().next();
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        SquareFeedsDetailActivity detail = openFromHotList("sunset at the bund");
        ListView list = (ListView) HomeRun.find(detail.getWindow().getDecorView(), "bottom_refresh_list");
        HomeRun.scrollToEnd(list);
        // Tapping the question's row makes it the target of the next comment, which the replyToId
        // check below confirms.
        HomeRun.tapRow(list, "where is this?");
        ((EditText) HomeRun.find(detail.getWindow().getDecorView(), "commitText")).setText("the bund");
        HomeRun.tap(detail, "commit");
        HomeRun.idleUntil(5000, () -> HomeRun.texts(detail.getWindow().getDecorView()).contains("评论：2"));
        // The reply is whichever stored comment is not the question object.
        YouthStore.Comment reply = run.server.getStore().comments.values().stream().filter(c -> c != asked).findFirst().get();
        assertEquals("the bund", reply.text);
        assertEquals(asked.id, reply.replyToId);

        // my reply is the list's first row, under the feed's header
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        // After 删除 in the comment removal dialog, the store must fall back to one comment, the
        // question, and the page must show 评论：1.
        HomeRun.answer(detail, "CONFIRM_REMOVE_COMMEND", "删除");
        HomeRun.idleUntil(5000, () -> run.server.getStore().comments.size() == 1);
        assertEquals(asked, run.server.getStore().comments.values().iterator().next());
        assertTrue(HomeRun.texts(detail.getWindow().getDecorView()).contains("评论：1"));
    }

    /** A long press on another user's comment, then 取消 or a refused 删除: the next comment is a plain one, not a reply. */
    @Test
    public void commentAfterCancelledOrRefusedDeleteIsPlain() throws Exception {
        run.signIn("traveller", "go2030");
        run.post("sunset at the bund");
        int feedId = run.server.getStore().feeds.values().iterator().next().id;
        run.send(FeedDetailSender.getInstance().sendAddComment(new FeedDetailCacheBean(), feedId, -1, "where is this?"));
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
        SquareFeedsDetailActivity detail = openFromHotList("sunset at the bund");
        ListView list = (ListView) HomeRun.find(detail.getWindow().getDecorView(), "bottom_refresh_list");

        // Position 1 is the first row under the feed's header, here the traveller's question.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        // 取消 only closes the dialog, so the next comment sent must have replyToId 0.
        HomeRun.answer(detail, "CONFIRM_REMOVE_COMMEND", "取消");
        assertEquals(0, commentAs(detail, "the bund", "评论：2").replyToId);

        // the traveller's comment on the traveller's feed is not mine to delete
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
        // No change is expected after 删除, so there is nothing to poll; a fixed 1 s idle is used,
        // and the store must still hold both comments.
        HomeRun.answer(detail, "CONFIRM_REMOVE_COMMEND", "删除");
        HomeRun.idle(1000);
        assertEquals(2, run.server.getStore().comments.size());
        // The shown count reaches 3: the question, the bund and near the river.
        assertEquals(0, commentAs(detail, "near the river", "评论：3").replyToId);
    }

    /**
     * Types text, sends it and waits until the page shows count. It returns the stored comment
     * whose text equals text; if several match, the first one wins.
     */
    private YouthStore.Comment commentAs(SquareFeedsDetailActivity detail, String text, String count) throws Exception {
        ((EditText) HomeRun.find(detail.getWindow().getDecorView(), "commitText")).setText(text);
        HomeRun.tap(detail, "commit");
        HomeRun.idleUntil(5000, () -> HomeRun.texts(detail.getWindow().getDecorView()).contains(count));
        return run.server.getStore().comments.values().stream().filter(c -> c.text.equals(text)).findFirst().get();
    }
}
