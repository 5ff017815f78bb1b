/*
 * Drives a hotel comment search end to end under Robolectric. setUp starts the shared support as a
 * guest and writes two comments under 431001. The test then walks from the hotel's detail page to
 * its comment list and on to the search page, types a keyword and polls until results arrive. The
 * search page's cache bean is read from DataCache under a fixed key, and both the polling loop and
 * the assertions read their counts from that one object. tearDown stops the support after every
 * test.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.hotel.inland.HotelCommentListActivity;
import ctrip.android.view.hotel.inland.HotelCommentSearchActivity;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.viewcache.hotel.HotelCommentSearchCacheBean;

/**
 * Searching a hotel's comments for a keyword, from its comment list, lists the comments the stand-in server holds with it.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelCommentSearchActivityTest {

    /**
     * JUnit builds a new test object for each test, so each test gets its own support, started in
     * setUp and stopped in tearDown.
     */
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        // Started first, because both writeComment calls below are handed this support.
        support.start("guest");
        HotelCommentListActivityTest.writeComment(support, 431001, "位置很好，步行到外滩十分钟，早餐丰富");
        HotelCommentListActivityTest.writeComment(support, 431001, "江景不错，房间干净");
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when the test fails, so start and stop always pair up.
        support.stop();
    }

    @Test
    public void keywordFindsComments() throws Exception {
        // the hotel's detail → its comments → the search box
        HotelDetailActivity detail = HotelDetailActivityTest.openDetail(support, "上海外滩青年酒店");
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        detail.findViewById(R.id.hotel_detatil_score_content).performClick();
        HotelCommentListActivity comments = support.nextActivity(detail, HotelCommentListActivity.class);
        Thread.sleep(600);
        comments.findViewById(R.id.search_edit).performClick();
        HotelCommentSearchActivity activity = support.nextActivity(comments, HotelCommentSearchActivity.class);
        // Fetched once, right after the search page opens; the search later fills in commentTotal
        // on this object.
        HotelCommentSearchCacheBean search = (HotelCommentSearchCacheBean) DataCache.getInstance().get("comment_search_cachebean");

        ((EditText) activity.findViewById(R.id.auto_fix_text)).setText("早餐");
        activity.findViewById(R.id.search_btn).performClick();
        // Polls for at most 15 seconds: each pass sleeps 20 ms, then runs the main looper's queued
        // tasks so that responses posted to the UI get handled.
        long end = System.currentTimeMillis() + 15000;
        ListView list = null;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = (ListView) activity.findViewById(R.id.bottom_refresh_list);
            // Breaks only when the list exists and both the total and the adapter's rows are
            // non-zero; if the deadline passes first, the loop just ends and the assertions below
            // report it.
            if (list != null && search.commentTotal > 0 && list.getAdapter().getCount() > 0) {
                break;
            }
        }
        // The search must actually have reached the server under this request code.
        assertTrue(support.server.getReceivedCodes().contains("15101601"));
        // Of the two comments written in setUp, only the first contains 早餐, so one match is
        // expected.
        assertEquals(1, search.commentTotal);
        assertEquals(1, list.getAdapter().getCount());
        // The header text is built from the total, for example 共1条相关点评 for one match.
        assertEquals("共1条相关点评", ((TextView) activity.findViewById(R.id.comment_search_result_text)).getText().toString());
    }
}
