/*
 * Runs the place page and its comment screens under Robolectric against a YouthStubServer that
 * setUp starts before each test and tearDown stops. Each test opens the page through openPlace,
 * which routes a deep link through IntentUriHandlerActivity and builds the recorded
 * PoiDetailActivity by hand. It then polls with idle until the views that depend on the server are
 * filled. Comments reach the server in one of three ways: typed into the page, posted with
 * GuideComments.post, or sent with the sender's addDistrictPoiComment. They are read back from the
 * server's DestinationStore or from the comment list. The user id set in setUp is shared static
 * state that subScoresUnderTheirLabels switches and then puts back.
 */
package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.poi.detail.PoiDetailActivity;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.districtEx.DistrictPoiCommentAddResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;
import ctrip.stub.server.DestinationStore;
import ctrip.stub.server.YouthStubServer;

/**
 * A place's comments, from the place's page as its guide link opens it: writing one (GSCommentDetail)
 * stores it at the stand-in server; the page shows the place's comment count and latest comment, and
 * the comment list (PoiCmtListFragment, from the latest comment) the place's comments, of the
 * comments users sent; its filter popup marks the filter in use.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiCommentsTest {

    /**
     * The comment body is typed in and then expected back verbatim in the store, so any change to
     * it on the way fails the equality.
     */
    private static final String TEXT = "红墙黄瓦，宫殿气势恢宏，珍宝馆值得细看，建议早点去避开人流。";

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        // The property is set before loadServerSetting so the reloaded server setting can point at
        // this test's server.
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        // Comments written through the page are filed under this id, which writeComment queries
        // the store by.
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Clearing the property and reloading the setting keeps later tests from addressing a
        // stopped server.
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    @Test
    public void writeComment() throws Exception {
        Activity page = openPlace();
        Thread.sleep(600);
        page.findViewById(R.id.tv_writecomment_dest).performClick();
        // Writing a comment opens in the same activity, so the loop waits for the form's name
        // field to appear on this page. The wait is at most 100 rounds, about 5 s of real sleep,
        // after which the cast below fails on null.
        for (int i = 0; i < 100 && page.findViewById(R.id.poi_name) == null; i++) {
            idle();
        }
        assertEquals("故宫博物院", ((TextView) page.findViewById(R.id.poi_name)).getText().toString());
        ((RatingBar) page.findViewById(R.id.ratingBar_master)).setRating(4);
        ((EditText) page.findViewById(R.id.et_context)).setText(TEXT);
        // The submit result is checked on the server side, by polling the store until this user's
        // list is no longer empty.
        page.findViewById(R.id.btn_submit_comment).performClick();
        DestinationStore store = server.getDestinationStore();
        for (int i = 0; i < 100 && store.comments("20001", 0).isEmpty(); i++) {
            idle();
        }
        List<DestinationStore.Comment> mine = store.comments("20001", 0);
        assertEquals(1, mine.size());
        // The place id comes from the poiId in openPlace's deep link.
        assertEquals(5001, mine.get(0).poiId);
        assertEquals(4, mine.get(0).star);
        assertEquals(TEXT, mine.get(0).content);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void placeComments() throws Exception {
        GuideComments.post("20002", 5001, 5, "故宫太壮观了，一天都逛不完，推荐请讲解员。");
        GuideComments.post("20003", 5001, 3, "人太多了，排队很久，景色还是不错的，角楼很美。");
        // The comment on place 5002 is posted last but must not count, so the page is expected to
        // filter by place.
        GuideComments.post("20003", 5002, 4, "外滩的点评：夜景很美，不该出现在故宫的点评里。");

        Activity place = openPlace();
        // A click listener on the comment block marks it as wired up. One more round follows
        // before the texts are read.
        for (int i = 0; i < 100 && !place.findViewById(R.id.lt_poi_detail_comment).hasOnClickListeners(); i++) {
            idle();
        }
        idle();
        assertEquals("故宫博物院", ((TextView) place.findViewById(R.id.tv_poi_name)).getText().toString());
        // There are two comments for 5001; the 5002 one is left out.
        assertEquals("2条点评", ((TextView) place.findViewById(R.id.tv_cmt_count)).getText().toString());
        String latest = ((TextView) place.findViewById(R.id.gs_comment_content)).getText().toString();
        // The latest comment shown is the second one posted for 5001, not the 5002 one posted
        // after it.
        assertTrue(latest, latest.startsWith("人太多了"));
        Thread.sleep(600);
        place.findViewById(R.id.lt_poi_detail_comment).performClick();
        // The click only records the started intent, so the list page is built from it by hand.
        Intent intent = shadowOf(place).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(GSGenericFragmentActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.scenic_spots_comments_listview);
        // The adapter can be null or empty until the server's reply is bound.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            idle();
        }
        int rows = list.getAdapter().getCount();
        assertEquals(2, rows);
        String contents = "";
        // Each row is inflated fresh with a null convertView. Texts are joined with a separator
        // and checked with contains, so row order is not asserted.
        for (int i = 0; i < rows; i++) {
            contents += ((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.comment_content)).getText() + "|";
        }
        assertTrue(contents, contents.contains("故宫太壮观了") && contents.contains("人太多了"));
        assertEquals("故宫博物院", ((TextView) page.findViewById(R.id.subtitle)).getText().toString());

        // the filter's popup marks 全部, the filter in use, apart from the others
        HomeRun.touch(page, "llFilterButtonContainer");
        HomeRun.idle(300);
        ListView filters = (ListView) HomeRun.popup();
        // The failure message lists every popup row's text, so a failing run shows what the popup
        // held.
        assertTrue(HomeRun.texts(filters).toString(), "全部".contentEquals(((TextView) filters.getChildAt(0).findViewById(R.id.pop_list_item_text)).getText())
                && HomeRun.centre(filters.getChildAt(0)) != HomeRun.centre(filters.getChildAt(1)));
    }

    @Test
    public void subScoresUnderTheirLabels() throws Exception {
        // The comment is written as another user, and the viewer is restored to 20001 afterwards,
        // so the list shows someone else's comment.
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20002");
        // Both callbacks are empty because the result is checked by polling the store.
        ModuleManager.getDistrictLinkedSender().addDistrictPoiComment(new DataEvent<DistrictPoiCommentAddResponse>() {
            public void onSuccess(DistrictPoiCommentAddResponse response) {
            }

            public void onFail(int errorCode, ResponseModel responseModel) {
            }
        }, 5001, 0, 5, 5, 4, 3, 0, "", "", 0, "0", "景色很美，逛起来很有趣，门票也值这个价，推荐大家去看看。", new ArrayList<>(), "", "", 0);
        DestinationStore store = server.getDestinationStore();
        for (int i = 0; i < 100 && store.comments("20002", 0).isEmpty(); i++) {
            idle();
        }
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20001");

        Activity place = openPlace();
        for (int i = 0; i < 100 && !place.findViewById(R.id.lt_poi_detail_comment).hasOnClickListeners(); i++) {
            idle();
        }
        Thread.sleep(600);
        place.findViewById(R.id.lt_poi_detail_comment).performClick();
        Activity page = Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(place).getNextStartedActivity()).setup().get();
        ListView list = (ListView) page.findViewById(R.id.scenic_spots_comments_listview);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            idle();
        }
        // The store holds only this comment, so row 0 is it. The sub-scores 5, 4 and 3 passed
        // above must appear in that order, each after its label.
        assertEquals("景点5  趣味4  性价比3", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tvstart)).getText().toString());
    }

    /** The place's page, as its guide link opens it (logged in). */
    private static Activity openPlace() throws Exception {
        // Login status is set before routing so the page opens as a logged-in member.
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ctrip://wireless/destination/toPoiDetail?poiId=5001&poiName=故宫博物院&poiType=SIGHT"))).setup().get();
        Activity place = Robolectric.buildActivity(PoiDetailActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
        // The name text stays empty until the page has its data. The loop waits up to 100 rounds
        // for it.
        for (int i = 0; i < 100 && ((TextView) place.findViewById(R.id.tv_poi_name)).getText().length() == 0; i++) {
            idle();
        }
        return place;
    }

    private static void idle() throws InterruptedException {
        // Advances the main looper by 50 ms of virtual time, then sleeps 50 ms of real time so
        // work on other threads gets time to post back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
