/*
 * Opens a topic's feed pager the way a user would and checks it. openFromTopic goes from Home to
 * the square tab, then to btn_find, the #毕业旅行# row, the topic page and its iv2 cell, waiting at
 * each step for the next screen's content. It is package-visible so other tests can reuse it. The
 * like test checks both the server store and the button's selected state. The picture test draws
 * the picture's parent into a bitmap under native graphics and counts the pixels within the
 * spinner's bounds that are not the posted blue.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.activity.FeedListViewPagerActivity;
import ctrip.android.youth.activity.TopicDetailActivity;
import ctrip.stub.server.YouthStore;

/**
 * A topic's feeds swiped through from its photo grid (广场 → 发现 → topic → a feed): a like there
 * reaches the stand-in; a picture feed's page shows its picture with no spinner left over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedListViewPagerFragmentTest {
    private HomeRun run;

    @Before
    public void setUp() throws Exception {
        run = new HomeRun();
        // Every test signs in and completes the profile, so posts and likes are made as that
        // member.
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    static FeedListViewPagerActivity openFromTopic(HomeRun run, String text) throws Exception {
        run.openHome("go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        HomeRun.tap(square.getView(), "btn_find");
        // The find tab's list loads from the server, so the topic row is waited for before it is
        // tapped.
        HomeRun.idleUntil(5000, () -> HomeRun.texts(square.findFragment.getView()).contains("#毕业旅行#"));
        HomeRun.tapRow(square.findFragment.getView(), "#毕业旅行#");
        TopicDetailActivity topic = HomeRun.next(run.home, TopicDetailActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.find(topic.getWindow().getDecorView(), "iv2") != null);
        HomeRun.tap(topic, "iv2");
        FeedListViewPagerActivity pager = HomeRun.next(topic, FeedListViewPagerActivity.class);
        // The pager is returned only once the given text is visible in it.
        HomeRun.idleUntil(5000, () -> HomeRun.texts(pager.getWindow().getDecorView()).contains(text));
        return pager;
    }

    @Test
    public void likeInThePager() throws Exception {
        run.post("graduation trip", 1);
        // The posted feed is taken as the first value in the store's map.
        YouthStore.Feed feed = run.server.getStore().feeds.values().iterator().next();
        FeedListViewPagerActivity pager = openFromTopic(run, "graduation trip");
        HomeRun.tap(pager, "btn_praise");
        // Likes are keyed by user id; this polls up to 5 s for the member's like to reach the
        // store.
        HomeRun.idleUntil(5000, () -> feed.likes.containsKey("10001"));
        assertTrue(feed.likes.containsKey("10001"));
        // The button's selected state shows that the pager reflected the like, not just the
        // server.
        assertTrue(HomeRun.find(pager.getWindow().getDecorView(), "btn_praise").isSelected());
    }

    /** A picture feed's page: once the picture is in, no spinner turns over it. */
    @Test
    public void loadedPictureHasNoSpinnerOverIt() throws Exception {
        run.postPicture("graduation trip", 1, Color.BLUE);
        FeedListViewPagerActivity pager = openFromTopic(run, "graduation trip");
        HomeRun.idleUntil(5000, () -> HomeRun.find(pager.getWindow().getDecorView(), "image") != null);
        View image = HomeRun.find(pager.getWindow().getDecorView(), "image");
        // the picture's box as drawn: where the spinner stands, only the (blue) picture shows
        View box = (View) image.getParent();
        View spinner = box.findViewById(box.getResources().getIdentifier("loading_rotate", "id", box.getContext().getPackageName()));
        // The bitmap is the size of the box, and the spinner's bounds are relative to the same
        // box, so they can index pixels directly.
        Bitmap drawn = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(drawn));
        int notPicture = 0;
        for (int x = spinner.getLeft(); x < spinner.getRight(); x++) {
            for (int y = spinner.getTop(); y < spinner.getBottom(); y++) {
                // A pixel counts against the picture when its blue is under 200 or its red is over
                // 60. For example, pure blue (0,0,255) passes, while a grey spinner pixel
                // (128,128,128) fails.
                notPicture += Color.blue(drawn.getPixel(x, y)) < 200 || Color.red(drawn.getPixel(x, y)) > 60 ? 1 : 0;
            }
        }
        assertEquals(0, notPicture);
    }
}
