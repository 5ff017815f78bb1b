package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ctrip.android.view.hotel.inland.HotelOrderCommentActivity;
import ctrip.android.view.hotel.inland.HotelOrderCommentSuccessActivity;
import ctrip.android.view.hotel.common.widget.ImageListEditor;
import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.view.hotel.inland.fragment.HotelOrderCommentFragement;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.picupload.ImagePicker;

/**
 * The member comments on the hotel of an order stayed in (from today): the order's detail offers
 * 写点评, the form asks for the travel purpose left empty, and once given the comment is taken, the
 * success page shows and the comment page hands back the comment made: the detail offers 写点评 no more.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderCommentTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("hotelcommenter");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void stayedOrderTakesAComment() throws Exception {
        long orderId = HotelOrderDetailActivityTest.bookTonight(support);
        HotelOrderDetailActivity detail = HotelOrderDetailActivityTest.openDetail(support, orderId);

        final HotelOrderCommentActivity form = openCommentForm(detail);
        assertEquals("上海人民广场快捷酒店", ((TextView) form.findViewById(R.id.hotel_name)).getText().toString());
        rate(form);

        // the travel purpose is left empty: the form asks for it and sends nothing
        Thread.sleep(600);
        form.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.getSupportFragmentManager().executePendingTransactions();
        assertTrue(form.getSupportFragmentManager().findFragmentByTag("selectaim_error") != null);
        assertFalse(support.server.getReceivedCodes().contains("15101701"));

        HotelOrderCommentSuccessActivity success = pickPurposeAndSubmit(support, form);
        assertTrue(support.server.getReceivedCodes().contains("15101701"));
        assertEquals("点评提交成功", ((TextView) success.findViewById(R.id.hotel_order_success_point_word)).getText().toString());
        // the comment page, closed, hands its result to the detail
        assertTrue(form.isFinishing());
        shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(View.GONE, detail.findViewById(R.id.hotel_order_detail_comment_btn).getVisibility());
    }

    /** the same picture picked from the gallery a second time is shown twice on the form */
    @Test
    public void samePicturePickedTwiceShowsTwice() throws Exception {
        long orderId = HotelOrderDetailActivityTest.bookTonight(support);
        HotelOrderDetailActivity detail = HotelOrderDetailActivityTest.openDetail(support, orderId);
        HotelOrderCommentActivity form = openCommentForm(detail);

        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        shadowOf(form).callOnActivityResult(ImagePicker.REQUEST_PICK_IMAGES, Activity.RESULT_OK, picked);
        shadowOf(form).callOnActivityResult(ImagePicker.REQUEST_PICK_IMAGES, Activity.RESULT_OK, picked);

        ImageListEditor pictures = YouthTestSupport.fragmentOf(form, HotelOrderCommentFragement.class).imageListEditor;
        assertEquals(2, pictures.getImageEditors().size());
    }

    /** 写点评 tapped on the order's detail: the comment form it opens */
    private HotelOrderCommentActivity openCommentForm(HotelOrderDetailActivity detail) throws Exception {
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        detail.findViewById(R.id.hotel_order_detail_comment_btn).performClick();
        return support.nextActivity(detail, HotelOrderCommentActivity.class);
    }

    /** four stars each and a text on the comment form */
    static void rate(HotelOrderCommentActivity form) {
        for (int bar : new int[] {R.id.rating_bar1, R.id.rating_bar2, R.id.rating_bar3, R.id.rating_bar4}) {
            ((RatingBar) form.findViewById(bar)).setRating(4);
        }
        ((EditText) form.findViewById(R.id.comment_other_txt)).setText("房间干净，位置方便");
    }

    /** the travel purpose 商务出差 picked and the form submitted: the success page it opens */
    static HotelOrderCommentSuccessActivity pickPurposeAndSubmit(YouthTestSupport support, final HotelOrderCommentActivity form) throws Exception {
        Thread.sleep(600);
        form.findViewById(R.id.comment_purpose_layout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        Intent picked = new Intent();
        picked.putExtra("current_index", 0);
        picked.putExtra("option", "商务出差");
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        Thread.sleep(600);
        form.findViewById(R.id.submit_button).performClick();

        YouthTestSupport.idleUntil(15000, () -> shadowOf(form).peekNextStartedActivity() != null);
        return support.nextActivity(form, HotelOrderCommentSuccessActivity.class);
    }
}
