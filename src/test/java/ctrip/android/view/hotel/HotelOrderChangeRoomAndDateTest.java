/*
 * Drives an order's 修改订单 page into its room-and-date change fragment, reached through the
 * openModify and openChange helpers. One test moves the stay one day later and one night longer,
 * picks the twin room, and follows the submitted order to its detail. The other books four rooms
 * so that the twin room is refused, then checks that 完成 with no room chosen shows an error and
 * sends nothing. openChange is package-visible and static, and count tallies the request codes the
 * test server received.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.view.hotel.inland.HotelOrderModifyActivity;
import ctrip.android.view.hotel.inland.HotelOrderResultActivity;
import ctrip.android.view.hotel.inland.fragment.HotelOrderModifyChangeRoomAndCheckDateFragment;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.foundation.util.DateUtil;

/**
 * From an order's detail, 修改订单 and then the room and date change: a day later and a night more in
 * the date popup asks for the rooms of the new stay, another room chosen and 完成 checked, the
 * modify page shows the new room and stay, and the order submitted has them in its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderChangeRoomAndDateTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("hotelchanger");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void aDayLaterAndAnotherRoomGoIntoTheModifiedOrder() throws Exception {
        // bookTonight gives the order id; openModify opens the order's detail by its link and taps
        // its modify button.
        HotelOrderModifyActivity modify = openModify(HotelOrderDetailActivityTest.bookTonight(support));
        HotelOrderModifyChangeRoomAndCheckDateFragment change = openChange(modify);
        View page = change.getView();
        // the order's stay, as the page took it over
        Calendar checkIn = DateUtil.getCalendarByDateStr((String) YouthTestSupport.field(change, "originalCheckInDate"));

        HotelRoute.tap(page.findViewById(R.id.hotel_detail_check_in_out_date_ll));
        // The date row opens a popup window rather than a view in the page, so its content is
        // taken from the application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // One tap on day-plus moves check-in a day later, and one tap on night-plus takes the stay
        // from one night to two.
        HotelRoute.tap(popup.findViewById(R.id.day_plus_btn));
        HotelRoute.tap(popup.findViewById(R.id.night_plus_btn));
        HotelRoute.tap(popup.findViewById(R.id.detail_filter_select_ok_button));
        // For a check-in on day D, the expected label is day D+1 in format 11, followed by "
        // 入住2晚".
        Calendar newCheckIn = DateUtil.addToCalendar(checkIn, Calendar.DATE, 1);
        String dates = DateUtil.formatCalendar(newCheckIn, 11) + " 入住2晚";
        TextView dateText = (TextView) page.findViewById(R.id.modify_hotel_detail_check_in_out_date);
        // The label changes only after the rooms for the new stay come back, hence the wait.
        YouthTestSupport.idleUntil(15000, () -> dates.equals(dateText.getText().toString()));
        assertEquals(dates, dateText.getText().toString());

        LinearLayout rooms = (LinearLayout) page.findViewById(R.id.modify_hotel_detail_room_content);
        // Child 1 is the second room row, expected to be the twin room.
        View twin = rooms.getChildAt(1);
        assertEquals("标准双床房", ((TextView) twin.findViewById(R.id.room_item_name)).getText().toString());
        HotelRoute.tap(twin.findViewById(R.id.room_item_book));
        HotelRoute.tap(page.findViewById(R.id.common_titleview_btn_right1));
        // The fragment is removed only once 完成 is accepted, so its removal marks the change as
        // taken.
        YouthTestSupport.idleUntil(15000, () -> !change.isAdded());

        assertEquals("标准双床房", ((TextView) modify.findViewById(R.id.roomtype_name)).getText().toString());
        String stay = ((TextView) modify.findViewById(R.id.date)).getText().toString();
        // For a new check-in on D+1, the stay must show D+1, end D+3 (two days later), and end
        // with "2晚".
        assertTrue(stay, stay.contains(DateUtil.formatCalendar(newCheckIn, 11)) && stay.endsWith("2晚")
                && stay.contains(DateUtil.formatCalendar(DateUtil.addToCalendar(newCheckIn, Calendar.DATE, 2), 11)));

        // submitted, the order's detail (through the result page) has the new stay, room and price
        HotelRoute.tap(HotelOrderFormTest.withText(modify.findViewById(R.id.submit), "下一步"));
        // Submitting opens the result page, and tapping its order block opens the order's detail.
        HotelOrderResultActivity result = support.nextActivity(modify, HotelOrderResultActivity.class);
        HotelRoute.tap(result.findViewById(R.id.hotel_order_info_layout));
        HotelOrderDetailActivity detail = support.nextActivity(result, HotelOrderDetailActivity.class);
        // The check-in field exists only once the detail has loaded the order.
        YouthTestSupport.idleUntil(15000, () -> detail.findViewById(R.id.hotel_order_detail_checkin_date) != null);
        assertEquals("2晚", ((TextView) detail.findViewById(R.id.hotel_order_detail_date_num)).getText().toString());
        // The expected text is check-in and check-out in format 15 joined by "-"; the label may
        // carry a prefix, so only its end is compared.
        String checkInOut = DateUtil.formatCalendar(newCheckIn, 15) + "-" + DateUtil.formatCalendar(DateUtil.addToCalendar(newCheckIn, Calendar.DATE, 2), 15);
        assertTrue(((TextView) detail.findViewById(R.id.hotel_order_detail_checkin_date)).getText().toString().endsWith(checkInOut));
        // two nights of the twin room at 229
        assertTrue(HotelOrderFormTest.texts(detail).contains("标准双床房 | 1间"));
        assertTrue(HotelOrderFormTest.texts(detail).contains("¥458"));
    }

    @Test
    public void aRoomWithTooFewLeftIsRefusedAndThenNoRoomIsChosen() throws Exception {
        // four rooms: the twin room has three left
        HotelOrderModifyActivity modify = openModify(HotelOrderDetailActivityTest.book(support, 0, 4));
        HotelOrderModifyChangeRoomAndCheckDateFragment change = openChange(modify);
        View page = change.getView();
        LinearLayout rooms = (LinearLayout) page.findViewById(R.id.modify_hotel_detail_room_content);
        TextView twin = (TextView) rooms.getChildAt(1).findViewById(R.id.room_item_book);
        HotelRoute.tap(twin);
        View done = page.findViewById(R.id.common_titleview_btn_right1);
        HotelRoute.tap(done);
        // The refused room's button is disabled and relabelled, and that is what the wait watches
        // for.
        YouthTestSupport.idleUntil(15000, () -> !twin.isEnabled());
        assertEquals("订完", twin.getText().toString());
        // Counts the check requests sent so far, so the next 完成 can be shown to add none.
        int checks = count(support.server.getReceivedCodes(), "15020102");

        // No room is chosen now, so 完成 must stop locally with an error dialog, leaving the
        // fragment open and the original room in place.
        HotelRoute.tap(done);
        assertTrue(modify.getSupportFragmentManager().findFragmentByTag("empty_title_error") != null);
        assertEquals(checks, count(support.server.getReceivedCodes(), "15020102"));
        assertTrue(change.isAdded());
        assertEquals("经济大床房", ((TextView) modify.findViewById(R.id.roomtype_name)).getText().toString());
    }

    private static int count(java.util.List<String> codes, String code) {
        // Counts every occurrence of the code, duplicates included; a code never received gives 0.
        return java.util.Collections.frequency(codes, code);
    }

    private HotelOrderModifyActivity openModify(long orderId) throws Exception {
        HotelOrderDetailActivity detail = HotelOrderDetailActivityTest.openDetail(support, orderId);
        HotelRoute.tap(detail.findViewById(R.id.hotel_order_detail_modify_btn));
        return support.nextActivity(detail, HotelOrderModifyActivity.class);
    }

    static HotelOrderModifyChangeRoomAndCheckDateFragment openChange(HotelOrderModifyActivity modify) throws Exception {
        HotelRoute.tap(modify.findViewById(R.id.roomupdate));
        // The fragment is looked up by its class name used as its tag, after the wait for it to be
        // added.
        String tag = HotelOrderModifyChangeRoomAndCheckDateFragment.class.getName();
        YouthTestSupport.idleUntil(15000, () -> modify.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (HotelOrderModifyChangeRoomAndCheckDateFragment) modify.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
