/*
 * Books three orders through the order-detail test's helper, two starting today and one starting
 * tomorrow, then walks the search form to 我的酒店 and its 待点评 tab. The list and its count badge are
 * checked, the older order is commented on with the comment test's static helpers, and the comment
 * page's result is handed back by hand. The list then refreshes to one row. The support session is
 * started in setUp and stopped in tearDown, where the database is also closed.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelMyHotelTabList;
import ctrip.android.view.hotel.inland.HotelOrderCommentActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.orm.DbManage;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.HotelOrderListViewModel;

/**
 * My hotels' 待点评 tab, from Home → 旅行 → 酒店 → 我的酒店: of the member's three orders, the two
 * stayed in from today are listed, the latest first, with their count; the one that starts
 * tomorrow is not. A row tapped opens the comment page for its hotel; its comment, handed back,
 * leaves the other order listed.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelMyHotelWaitCommentTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("waitcommenter");
        ScreenUtil.setHotelCityRequested(false);
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
        DbManage.closeDatabase();
    }

    @Test
    public void stayedOrdersWaitForAComment() throws Exception {
        // Each call returns its order id; the third order starts one day from today and must stay
        // off the list.
        long first = HotelOrderDetailActivityTest.book(support, 0);
        long second = HotelOrderDetailActivityTest.book(support, 0);
        HotelOrderDetailActivityTest.book(support, 1);

        HotelInquireActivity form = new HotelRoute().openSearchForm();
        HotelRoute.tap(form.findViewById(R.id.my_hotel_view));
        HotelMyHotelTabList myHotels = support.nextActivity(form, HotelMyHotelTabList.class);
        HotelRoute.tap(myHotels.findViewById(R.id.myhotel_waitcomment_tab));

        final ListView list = (ListView) myHotels.findViewById(R.id.myhotel_waitcomment_list);
        // The wait only needs two rows; the next line's exact count of 2 is what shows the
        // tomorrow order was left out.
        YouthTestSupport.idleUntil(15000, () -> list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertEquals(2, list.getAdapter().getCount());
        // The newest order comes first: the second booking is at position 0 and the first booking
        // is at position 1.
        assertEquals(second, ((HotelOrderListViewModel) list.getAdapter().getItem(0)).orderId);
        assertEquals(first, ((HotelOrderListViewModel) list.getAdapter().getItem(1)).orderId);
        TextView count = (TextView) myHotels.findViewById(R.id.hotel_need_comment_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());

        // Position 1 holds the first, older booking, so that order is the one commented on and the
        // second order remains.
        list.performItemClick(null, 1, 1);
        HotelOrderCommentActivity comment = support.nextActivity(myHotels, HotelOrderCommentActivity.class);
        assertEquals("上海人民广场快捷酒店", ((TextView) comment.findViewById(R.id.hotel_name)).getText().toString());
        HotelOrderCommentTest.rate(comment);
        HotelOrderCommentTest.pickPurposeAndSubmit(support, comment);
        // The finished comment page's result code and intent are passed to the list page by hand,
        // which triggers its refresh.
        shadowOf(myHotels).receiveResult(comment.getIntent(), shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        // The badge dropping from "2" to "1" is the sign that the refresh has landed before the
        // list is checked again.
        YouthTestSupport.idleUntil(15000, () -> "1".equals(count.getText().toString()));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(second, ((HotelOrderListViewModel) list.getAdapter().getItem(0)).orderId);
        assertEquals("1", count.getText().toString());
    }
}
