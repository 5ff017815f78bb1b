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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.hotel.inland.HotelCommentSearchActivity;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.viewcache.hotel.HotelCommentSearchCacheBean;

/**
 * Searching a hotel's comments for a keyword lists the comments the stand-in server holds with it.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelCommentSearchActivityTest {

    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("guest");
        HotelCommentListActivityTest.writeComment(support, 431001, "位置很好，步行到外滩十分钟，早餐丰富");
        HotelCommentListActivityTest.writeComment(support, 431001, "江景不错，房间干净");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void keywordFindsComments() throws Exception {
        HotelCommentSearchCacheBean search = new HotelCommentSearchCacheBean();
        search.hotelID = 431001;
        DataCache.getInstance().put("comment_search_cachebean", search);
        HotelCommentSearchActivity activity = Robolectric.buildActivity(HotelCommentSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.auto_fix_text)).setText("早餐");
        activity.findViewById(R.id.search_btn).performClick();
        long end = System.currentTimeMillis() + 15000;
        ListView list = null;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = (ListView) activity.findViewById(R.id.bottom_refresh_list);
            if (list != null && search.commentTotal > 0 && list.getAdapter().getCount() > 0) {
                break;
            }
        }
        assertTrue(support.server.getReceivedCodes().contains("15101601"));
        assertEquals(1, search.commentTotal);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("共1条相关点评", ((TextView) activity.findViewById(R.id.comment_search_result_text)).getText().toString());
    }
}
