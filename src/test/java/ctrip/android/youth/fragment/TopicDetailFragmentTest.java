package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.activity.FeedListViewPagerActivity;
import ctrip.android.youth.activity.TopicDetailActivity;
import ctrip.base.logical.util.ShareManager;
import ctrip.stub.server.YouthStore;

/** 广场 → 发现 from Home: the first topic row opens that topic, with the feeds posted into it, and shares it to 新浪微博 with the page's picture; a long post scrolls in the topic's pager, and is liked and commented there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TopicDetailFragmentTest {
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

    /** Home → 广场 → 发现 → the topic's row: the topic's page, once it shows the topic's name. */
    private TopicDetailActivity openTopic(String name) throws Exception {
        run.openHome("go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        HomeRun.tap(square.getView(), "btn_find");
        HomeRun.idleUntil(5000, () -> HomeRun.texts(square.findFragment.getView()).contains("#" + name + "#"));
        HomeRun.tapRow(square.findFragment.getView(), "#" + name + "#");
        TopicDetailActivity topic = HomeRun.next(run.home, TopicDetailActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(topic.getWindow().getDecorView()).contains(name));
        return topic;
    }

    @Test
    public void topicRowOpensItsFeeds() throws Exception {
        run.post("graduation trip", 1);
        TopicDetailActivity topic = openTopic("毕业旅行");
        // the topic's name and the title's ‹ and 分享 over the one poster (人数) and no pictures yet (图片)
        assertEquals("[毕业旅行, ‹, 分享, 人数, 1, 图片, 0, 一起出发吧]", HomeRun.texts(topic.getWindow().getDecorView()).toString());
    }

    /** A topic's 分享 → 新浪微博: Weibo is handed the topic's title and link with the picture of the page that the topic saved. */
    @Test
    public void topicSharedToWeiboWithItsPicture() throws Exception {
        java.lang.reflect.Field kept = ShareManager.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null); // the share manager keeps the application it was first made with (an earlier test's)
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        run.post("graduation trip", 1);
        TopicDetailActivity topic = openTopic("毕业旅行");
        HomeRun.touch(topic, "btn_share");
        HomeRun.idleUntil(5000, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        HomeRun.touch(HomeRun.find(HomeRun.popup(), "weibo"));
        Intent[] sent = {null};
        HomeRun.idleUntil(5000, () -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("image/*", sent[0].getType());
        assertEquals(Uri.fromFile(new java.io.File(topic.getFilesDir(), "share_tmp.jpg")), sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("#毕业旅行#话题，超有意思，你也来参与吧！http://m.travel.example/webapp/youth/index.html#share.topic?topicid=1", sent[0].getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A post of 21 lines in #周末去哪儿#, opened in the topic's pager: a finger drags it up to its 赞, and a finger on 赞 likes it, which 赞's colour shows; 评论 sends a comment to it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPostScrollsToItsLike() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 21; i++) {
            text.append(i == 1 ? "" : "\n").append("第").append(i).append("站：周末去城郊的山里走走，看看湖边的风景，傍晚再回城里吃饭");
        }
        run.post(text.toString(), 2);
        YouthStore.Feed feed = run.server.getStore().feeds.values().iterator().next();
        TopicDetailActivity topic = openTopic("周末去哪儿");
        HomeRun.idleUntil(5000, () -> HomeRun.find(topic.getWindow().getDecorView(), "iv2") != null);
        HomeRun.touch(topic, "iv2");
        FeedListViewPagerActivity pager = HomeRun.next(topic, FeedListViewPagerActivity.class);
        View window = pager.getWindow().getDecorView();
        HomeRun.idleUntil(5000, () -> HomeRun.texts(window).contains(text.toString()));
        View praise = HomeRun.find(window, "btn_praise");
        int[] at = new int[2];
        praise.getLocationInWindow(at);
        assertTrue("赞 lies below the screen", at[1] > window.getHeight());
        HomeRun.drag(HomeRun.find(window, "text"), -window.getHeight() * 0.6f);
        HomeRun.drag(HomeRun.find(window, "text"), -window.getHeight() * 0.6f);
        int unliked = HomeRun.centre(praise);
        HomeRun.touch(praise);
        HomeRun.idleUntil(5000, () -> feed.likes.containsKey("10001"));
        assertTrue(feed.likes.containsKey("10001"));
        // 赞 shows the like in another colour
        assertTrue(praise.isSelected() && HomeRun.centre(praise) != unliked);

        // 评论 opens its box under the post; 发送 puts the comment on this feed, and the page stays
        HomeRun.touch(HomeRun.find(window, "btn_comment"));
        ((android.widget.EditText) HomeRun.find(window, "commitText")).setText("我也想去");
        HomeRun.touch(HomeRun.find(window, "commit"));
        HomeRun.idleUntil(5000, () -> !run.server.getStore().comments.isEmpty());
        assertEquals(feed.id, run.server.getStore().comments.values().iterator().next().feedId);
        HomeRun.idle(300);
        assertTrue(HomeRun.texts(window).contains(text.toString()));
    }

}
