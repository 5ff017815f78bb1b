package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.activity.TopicDetailActivity;

/** 广场 → 发现 from Home: the first topic row opens that topic, with the feeds posted into it. */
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

    @Test
    public void topicRowOpensItsFeeds() throws Exception {
        run.post("graduation trip", 1);
        run.openHome("go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        HomeRun.tap(square.getView(), "btn_find");
        HomeRun.idleUntil(5000, () -> HomeRun.texts(square.findFragment.getView()).contains("#毕业旅行#"));
        HomeRun.tapRow(square.findFragment.getView(), "#毕业旅行#");
        TopicDetailActivity topic = HomeRun.next(run.home, TopicDetailActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(topic.getWindow().getDecorView()).contains("毕业旅行"));
        // the topic's name and the title's ‹ and 分享 over the one poster (人数) and no pictures yet (图片)
        assertEquals("[毕业旅行, ‹, 分享, 人数, 1, 图片, 0, 一起出发吧]", HomeRun.texts(topic.getWindow().getDecorView()).toString());
    }
}
