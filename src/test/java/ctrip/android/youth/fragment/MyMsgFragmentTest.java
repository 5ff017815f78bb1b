/*
 * Checks the message page reached from the home screen's message button, with FromHome running the
 * app against a local server and app.as making a request as a given user id. Data is seeded by
 * issuing the app's own sender calls as other users (10002, 10003) before or while user 10001
 * views the page, so each assertion reads server-side state through the UI. The private tab is
 * checked twice in one test: first empty, then after two letters, which needs the tab to be left
 * and selected again.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.MyMsgActivity;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.SendPrivateMessageRequest;
import ctrip.business.youth.model.PostImageModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.FansFollowsSender;
import ctrip.sender.square.FeedDetailSender;
import ctrip.sender.square.SendFeedSender;
import ctrip.viewcache.mine.FansFollowsCacheBean;
import ctrip.viewcache.square.FeedDetailCacheBean;
import ctrip.viewcache.square.SendFeedCacheBean;

/**
 * 消息: two comments on the member's feed show under the comment tab; the private tab first says
 * there is no letter, then lists the two users who wrote (their letters come from the web message
 * page), and a tap opens that conversation in the web container.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMsgFragmentTest {
    /**
     * One harness per test instance; start and stop bracket every test.
     */
    private final FromHome app = new FromHome();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void commentsListedAndNoPrivateLetter() throws Exception {
        SendFeedCacheBean feed = new SendFeedCacheBean();
        // The send call fills this cache bean. Its FeedModel.feedID is read by both comment calls
        // below, so this post must succeed first.
        assertTrue(app.as("10001", () -> SendFeedSender.getInstance().sendSubmitFeed(feed, new ArrayList<PostImageModel>(), "操场的晚霞", -1, null)));
        // Both comments come from 10002, so the commenter name checked below is user10002.
        assertTrue(app.as("10002", () -> FeedDetailSender.getInstance().sendAddComment(new FeedDetailCacheBean(), feed.FeedModel.feedID, 0, "好看")));
        assertTrue(app.as("10002", () -> FeedDetailSender.getInstance().sendAddComment(new FeedDetailCacheBean(), feed.FeedModel.feedID, 0, "在哪拍的")));
        // The member is switched to only after seeding, so the page opens on data already on the
        // server.
        app.member();

        FromHome.tap(app.home, R.id.btn_msg);
        MyMsgActivity page = FromHome.next(app.home, MyMsgActivity.class);
        ListView list = (ListView) page.findViewById(android.R.id.list);
        // The list carries header views, so rows are counted on the wrapped adapter: 2, one per
        // comment, with headers excluded.
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(FromHome.shows(list, "在哪拍的"));
        assertTrue(FromHome.shows(list, "user10002"));

        FromHome.tap(page, R.id.btn_private);
        // The empty tip is looked up by id until it exists, allowing up to 15 s for the private
        // tab's request to return.
        FromHome.idleUntil(15000, () -> page.findViewById(R.id.empty_info_tip) != null);
        assertEquals("还没有私信", FromHome.text(page, R.id.empty_info_tip));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_go_square).getVisibility());

        // The letters are sent after the empty check, so the tab has to load again to show them.
        assertTrue(app.as("10002", () -> letter("10002", "周末去爬山吗")));
        assertTrue(app.as("10003", () -> letter("10003", "借下笔记")));
        // Switching to the comment tab and back to the private tab makes the page fetch the
        // private list again; the ListView found earlier is then queried.
        FromHome.tap(page, R.id.btn_comment);
        FromHome.tap(page, R.id.btn_private);
        FromHome.idleUntil(15000, () -> FromHome.shows(list, "借下笔记"));
        // Two rows, one per writer: 10002 and 10003.
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(FromHome.shows(list, "周末去爬山吗"));
        View row = FromHome.row(list, "周末去爬山吗");
        // Clicking through the ListView runs its item-click listener with the row's real position,
        // as a tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(H5Container.class.getName(), web.getComponent().getClassName());
        // The conversation URL must carry the writer's id, 10002, as puserId, followed by further
        // parameters.
        assertTrue(web.getStringExtra("load url").contains("message.content?puserId=10002&"));
    }

    /** A letter the user writes on the web message page (its own request; no app screen sends one). */
    private static SenderResultModel letter(String from, String text) {
        // An anonymous subclass with no overrides, used only for the base class's request
        // handling.
        Sender web = new Sender() {
        };
        // Builds the result model for sendPrivateMessage. The same object is passed to
        // senderService and returned to app.as.
        SenderResultModel result = web.checkValueAndGetSenderResul(null, "sendPrivateMessage");
        SendPrivateMessageRequest letter = new SendPrivateMessageRequest();
        letter.postUid = from;
        // Every letter goes to 10001, the account whose message page is opened.
        letter.recieveUid = "10001";
        letter.content = text;
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(letter);
        // The callback passes success and failure through unchanged and adds no checks of its own.
        web.senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, request);
        return result;
    }

    /** 私信 with no letter → a finger on 去广场: the page closes and Home is back on 广场. */
    @Test
    public void goSquareBringsHomeToTheSquare() throws Exception {
        app.member();
        FromHome.tap(app.home, R.id.btn_msg);
        MyMsgActivity page = FromHome.next(app.home, MyMsgActivity.class);
        FromHome.tap(page, R.id.btn_private);
        FromHome.idleUntil(15000, () -> FromHome.shows(page.getWindow().getDecorView(), "还没有私信"));
        // The button is touched by its id name. Afterwards the page must be finishing and home
        // must be back on the square.
        HomeRun.touch(page, "btn_go_square");
        assertTrue(page.isFinishing());
        app.backHomeOnSquare();
    }

    /** 系统: a new fan's notice names the follower. */
    @Test
    public void newFanNoticeNamesTheFollower() throws Exception {
        // 10002 follows 10001 before the member opens the page, so the system tab has a fan notice
        // to show.
        assertTrue(app.as("10002", () -> FansFollowsSender.getInstance().sendFollowUser(new FansFollowsCacheBean(), "10001", 0)));
        app.member();
        FromHome.tap(app.home, R.id.btn_msg);
        MyMsgActivity page = FromHome.next(app.home, MyMsgActivity.class);
        FromHome.tap(page, R.id.btn_system);
        ListView list = (ListView) page.findViewById(android.R.id.list);
        FromHome.idleUntil(15000, () -> FromHome.shows(list, "关注了你"));
        // The row holding the follow text must also carry user10002, so the name belongs to that
        // notice and not to another row.
        assertTrue(FromHome.shows(FromHome.row(list, "关注了你"), "user10002"));
    }
}
