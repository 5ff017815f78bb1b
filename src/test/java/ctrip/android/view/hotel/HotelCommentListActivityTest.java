/*
 * writeComment is static and package-visible so other hotel tests can post a comment through the
 * shared support. It sends two requests in order, and the second relies on fields the first leaves
 * filled. The list test opens the hotel's detail page through HotelDetailActivityTest.openDetail
 * and taps its score to reach the comment list. It then checks the written comment, marks it
 * useful, and checks the tab counts, the emptied not-recommended tab and the filter screen. The
 * picture test writes a comment with two pictures and opens the second in the dialog browser.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ctrip.android.view.hotel.inland.HotelCommentListActivity;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.business.hotel.model.HotelCommentUploadImageInformationModel;
import ctrip.sender.myctrip.HotelCommentsSubmitSender;
import ctrip.viewcache.hotel.viewmodel.HotelCommentViewModel;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;

/**
 * A comment written on a hotel shows in the hotel's comment list, opened from its detail page's
 * score; the recommended tab keeps it and the not recommended tab does not; 筛选 opens the filter.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelCommentListActivityTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("commenter");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    /** Writes a comment the way the comment form sends it: the hotel's picture tags, then the comment. */
    static HotelCommentsSubmitCacheBean writeComment(YouthTestSupport support, int hotelId, String content, int... pictureIds) throws Exception {
        HotelCommentsSubmitCacheBean comment = new HotelCommentsSubmitCacheBean();
        // With no picture ids, the comment goes out with an empty image list.
        for (int id : pictureIds) {
            // an uploaded picture, tagged 客房 (the third of a hotel's picture tags)
            HotelCommentUploadImageInformationModel picture = new HotelCommentUploadImageInformationModel();
            picture.imageId = id;
            picture.imageCategory = 3;
            comment.imageInfoList.add(picture);
        }
        comment.hotelIdComment = hotelId;
        // The first request must succeed before the fields below are set. selectIdentity then
        // takes the first entry of userIdentityListForDisplay, which must not be empty by then or
        // get(0) throws.
        assertTrue(support.send(HotelCommentsSubmitSender.getInstance().sendGetHotelDetail(comment)));
        // Scores 5, 4, 5 and 4 total 18, an average of 4.5, the custPoint the list later shows.
        comment.ratPoint = "5";
        comment.raAtPoint = "4";
        comment.servPoint = "5";
        comment.faclPoint = "4";
        comment.content = content;
        comment.selectIdentity = comment.userIdentityListForDisplay.get(0);
        comment.commentRuleModel.userCommentStatus = 2;
        assertTrue(support.send(HotelCommentsSubmitSender.getInstance().sendSubmitHotelComments(comment)));
        return comment;
    }

    /**
     * Returns the first adapter item that is a HotelCommentViewModel, skipping other item kinds,
     * or null when the adapter is null or holds no comment. The polls below re-run it because the
     * list's contents change.
     */
    private static HotelCommentViewModel firstComment(ListView list) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof HotelCommentViewModel) {
                return (HotelCommentViewModel) adapter.getItem(i);
            }
        }
        return null;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void writtenCommentShowsInTheListOfTheDetailPage() throws Exception {
        HotelCommentsSubmitCacheBean written = writeComment(support, 431002, "早餐一般，但离地铁站很近");
        // cityID is never set in writeComment, so its value 2 comes from the exchange.
        assertEquals(2, written.cityID);

        HotelDetailActivity detail = HotelDetailActivityTest.openDetail(support, "上海人民广场快捷酒店");
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        detail.findViewById(R.id.hotel_detatil_score_content).performClick();
        final HotelCommentListActivity comments = support.nextActivity(detail, HotelCommentListActivity.class);

        final ListView list = (ListView) comments.findViewById(R.id.bottom_refresh_list);
        HotelCommentViewModel shown = firstComment(list);
        assertEquals("早餐一般，但离地铁站很近", shown.content);
        assertEquals("4.5", shown.custPoint);
        assertEquals("商务出差", shown.statusRemark);
        // marking it useful: the server counts this user once
        View useful = null;
        // Searches the list's laid-out rows for the first one holding the useful button.
        for (int i = 0; useful == null && i < list.getChildCount(); i++) {
            useful = list.getChildAt(i).findViewById(R.id.comment_useful_layout);
        }
        useful.performClick();
        // shown is the same model object the list holds, so the poll waits up to 15000 ms for its
        // usefulCount to be updated in place.
        YouthTestSupport.idleUntil(15000, () -> shown.usefulCount == 1);
        assertEquals(1, shown.usefulCount);
        // the marked 有用 reads, white on its grey
        android.widget.TextView mark = (android.widget.TextView) useful.findViewById(R.id.comment_useful);
        // HomeRun.contrast must exceed 2.5; the message gives the text and the ratio.
        assertTrue(mark.getText() + " " + ctrip.android.youth.HomeRun.contrast(mark), ctrip.android.youth.HomeRun.contrast(mark) > 2.5);
        assertTrue(support.server.getReceivedCodes().contains("15005301"));
        GridView tabs = (GridView) comments.findViewById(R.id.hotel_comment_list_tab);
        // Tab labels put the count on a second line, in parentheses.
        assertEquals("全部\n(1)", tabs.getAdapter().getItem(0));
        assertEquals("推荐\n(1)", tabs.getAdapter().getItem(1));

        // the not recommended tab: the comment scores 4.5, so none is left
        tabs.performItemClick(null, 2, 2);
        // Waits until the list holds no comment item.
        YouthTestSupport.idleUntil(15000, () -> firstComment(list) == null);
        assertEquals(null, firstComment(list));
        assertTrue(support.server.getReceivedCodes().contains("15101601"));

        // 筛选 opens the filter screen with its two tabs
        Thread.sleep(600);
        comments.findViewById(R.id.hotel_comment_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HotelRoute.shows(comments.getWindow().getDecorView(), "住客印象"));
    }

    @Test
    public void commentsPictureOpensInTheBrowser() throws Exception {
        // Two picture ids, so the grid below shows two pictures.
        writeComment(support, 431002, "房间干净，窗外能看到广场", 501, 502);

        HotelDetailActivity detail = HotelDetailActivityTest.openDetail(support, "上海人民广场快捷酒店");
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        detail.findViewById(R.id.hotel_detatil_score_content).performClick();
        HotelCommentListActivity comments = support.nextActivity(detail, HotelCommentListActivity.class);
        ListView list = (ListView) comments.findViewById(R.id.bottom_refresh_list);
        ViewGroup grid = null;
        // Finds the first laid-out row that has a picture grid.
        for (int i = 0; grid == null && i < list.getChildCount(); i++) {
            grid = (ViewGroup) list.getChildAt(i).findViewById(R.id.hotel_pic_grid);
        }
        assertEquals(View.VISIBLE, grid.getVisibility());
        ViewGroup row = (ViewGroup) grid.getChildAt(0);
        // Both pictures sit in the grid's first row.
        assertEquals(2, row.getChildCount());
        row.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog browser = ShadowDialog.getLatestDialog();
        assertTrue(browser.isShowing());
        // The indicator counts from 1, so the second of two reads 2/2, and the title comes from
        // the picture tag set in writeComment.
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.text_indicator)).getText().toString());
        assertEquals("图片标题: 客房", ((TextView) browser.findViewById(R.id.text_title)).getText().toString());
        // a tap on the picture closes the browser
        browser.findViewById(R.id.image_large).performClick();
        assertFalse(browser.isShowing());
    }
}
