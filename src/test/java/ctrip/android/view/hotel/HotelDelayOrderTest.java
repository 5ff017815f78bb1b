package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import ctrip.android.view.hotel.inland.HotelDelayOrderActivity;
import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.foundation.util.DateUtil;

/**
 * A member's order of two rooms for tonight offers 续住 in its detail; the extend page prices the rooms
 * ticked (房间1 at first, then 房间2 too, then 房间1 alone again) and a night more and one less, showing
 * each, and, once submitted, the page closes and the order's detail, asked for again, shows the stay
 * ending a day later and the price the page showed added.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDelayOrderTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("hotelextender");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void tonightsOrderIsExtendedOneNight() throws Exception {
        long orderId = HotelOrderDetailActivityTest.book(support, 0, 2);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ctrip://wireless/hotel_inland_orderdetail?orderId=" + orderId));
        link.setClass(RuntimeEnvironment.getApplication(), IntentUriHandlerActivity.class);
        IntentUriHandlerActivity handler = Robolectric.buildActivity(IntentUriHandlerActivity.class, link).setup().get();
        YouthTestSupport.idleUntil(15000, () -> shadowOf(handler).peekNextStartedActivity() != null);
        ActivityController<HotelOrderDetailActivity> detailRun =
                Robolectric.buildActivity(HotelOrderDetailActivity.class, shadowOf(handler).getNextStartedActivity()).setup();
        final HotelOrderDetailActivity detail = detailRun.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1晚", ((TextView) detail.findViewById(R.id.hotel_order_detail_date_num)).getText().toString());

        View extend = detail.findViewById(R.id.hotel_order_delay_btn);
        assertEquals(View.VISIBLE, extend.getVisibility());
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        extend.performClick();
        final HotelDelayOrderActivity page = support.nextActivity(detail, HotelDelayOrderActivity.class);
        assertEquals("上海人民广场快捷酒店", ((TextView) page.findViewById(R.id.name)).getText().toString());
        // a night of 房间1, then of both rooms; a night more, 房间1 alone, one night less: the page
        // shows the price each check answered for the rooms ticked
        assertTrue(HotelOrderFormTest.texts(page).contains("¥199"));
        HotelRoute.tap(withText(page.findViewById(R.id.roomlayout), "房间2"));
        YouthTestSupport.idleUntil(15000, () -> HotelOrderFormTest.texts(page).contains("¥398"));
        assertTrue(HotelOrderFormTest.texts(page).contains("¥398"));
        HotelRoute.tap(page.findViewById(R.id.room_num_plus));
        YouthTestSupport.idleUntil(15000, () -> "2".equals(((TextView) page.findViewById(R.id.room_num)).getText().toString()));
        assertTrue(HotelOrderFormTest.texts(page).contains("¥796"));
        HotelRoute.tap(withText(page.findViewById(R.id.roomlayout), "房间2"));
        YouthTestSupport.idleUntil(15000, () -> HotelOrderFormTest.texts(page).contains("¥398"));
        assertTrue(HotelOrderFormTest.texts(page).contains("¥398"));
        HotelRoute.tap(page.findViewById(R.id.room_num_sub));
        YouthTestSupport.idleUntil(15000, () -> "1".equals(((TextView) page.findViewById(R.id.room_num)).getText().toString()));
        assertTrue(HotelOrderFormTest.texts(page).contains("¥199"));

        HotelRoute.tap(withText(page.findViewById(R.id.submit_delay), "提交订单"));
        YouthTestSupport.idleUntil(15000, page::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(support.server.getReceivedCodes().contains("17000301"));

        // back on the order's detail, which asks for the order again
        detailRun.pause().resume();
        YouthTestSupport.idleUntil(15000, () -> "2晚".equals(((TextView) detail.findViewById(R.id.hotel_order_detail_date_num)).getText().toString()));
        Calendar tomorrow = DateUtil.addToCalendar(DateUtil.getCurrentCalendar(), Calendar.DATE, 1);
        String later = DateUtil.formatCalendar(DateUtil.addToCalendar(tomorrow, Calendar.DATE, 1), 15);
        assertTrue(((TextView) detail.findViewById(R.id.hotel_order_detail_checkin_date)).getText().toString().endsWith("-" + later));
        // two rooms' first night and 房间1's second
        assertTrue(HotelOrderFormTest.texts(detail).contains("¥597"));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
