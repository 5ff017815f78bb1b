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

import java.util.ArrayList;
import java.util.Calendar;

import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.view.hotel.inland.HotelOrderDetailFragment;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.component.widget.CtripCommonInfoBar;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.hotel.HotelOrderModifySender;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;

/**
 * A member's hotel order (two guests, from today) opened by its link shows in its detail with the
 * hotel's confirmation, and the detail's cancel cancels it at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderDetailActivityTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("hotelbooker");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    /** The order's detail, opened by its link (ctrip://wireless/hotel_inland_orderdetail) as a notice or a message opens it. */
    static HotelOrderDetailActivity openDetail(YouthTestSupport support, Object orderId) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ctrip://wireless/hotel_inland_orderdetail?orderId=" + orderId));
        link.setClass(RuntimeEnvironment.getApplication(), IntentUriHandlerActivity.class);
        return support.nextActivity(Robolectric.buildActivity(IntentUriHandlerActivity.class, link).setup().get(), HotelOrderDetailActivity.class);
    }

    /** Books one 经济大床房 of 上海人民广场快捷酒店 for tonight as the order pages send it; gives the order id. */
    static long bookTonight(YouthTestSupport support) throws Exception {
        return book(support, 0);
    }

    /** a night's stay from the given day on (0: tonight), for two guests, asking for a non-smoking room */
    static long book(YouthTestSupport support, int daysFromToday) throws Exception {
        return book(support, daysFromToday, 1);
    }

    /** the stay of a night in so many rooms */
    static long book(YouthTestSupport support, int daysFromToday, int rooms) throws Exception {
        HotelOrderModifyCacheBean order = new HotelOrderModifyCacheBean();
        order.roomQuantity = rooms;
        order.operationType = HotelOrderModifyCacheBean.OperationTypeEnum.ContinueBooking;
        order.hotelID = 431002;
        Calendar checkIn = DateUtil.addToCalendar(DateUtil.getCurrentCalendar(), Calendar.DATE, daysFromToday);
        order.checkInDate = DateUtil.formatCalendar(checkIn, 6);
        order.checkOutDate = DateUtil.formatCalendar(DateUtil.addToCalendar(checkIn, Calendar.DATE, 1), 6);
        order.selectRoomModel = new HotelRoomInfoViewModel();
        order.selectRoomModel.roomBasicInfo.roomID = 1;
        order.roomPriceList.add(new HotelTinyPriceModel());
        ArrayList<PersonModel> guests = new ArrayList<PersonModel>();
        for (String name : new String[] {"张三", "李四"}) {
            PersonModel guest = new PersonModel();
            guest.nameFinal = name;
            guests.add(guest);
        }
        order.selectPassenges.put("1", guests);
        order.contactPhone = "13800000000";
        order.customerRemark = "无烟房";
        assertTrue(support.send(HotelOrderModifySender.getInstance().sendMakeHotelOrder(order)));
        return Long.parseLong(order.orderID);
    }

    @Test
    public void linkedOrderShowsAndCancels() throws Exception {
        long orderId = bookTonight(support);

        final HotelOrderDetailActivity detail = openDetail(support, orderId);

        assertEquals(String.valueOf(orderId), value(detail, R.id.hotel_order_detail_order_id));
        assertEquals("已确认", value(detail, R.id.hotel_order_detail_order_status));
        assertEquals("张三、李四", value(detail, R.id.hotel_order_detail_checkinperson));
        assertEquals("上海人民广场快捷酒店", ((TextView) detail.findViewById(R.id.hotel_order_detail_hotel_name)).getText().toString());
        assertEquals("1晚", ((TextView) detail.findViewById(R.id.hotel_order_detail_date_num)).getText().toString());
        // 价格明细: the order's night for its room, and its total
        HomeRun.touch(detail.findViewById(R.id.order_detail_price_detail));
        assertTrue(HotelOrderFormTest.layer(), HotelOrderFormTest.layer().contains(" | ¥199 x 1 | ") && HotelOrderFormTest.layer().contains(" | ¥199 | "));
        HomeRun.touch(HotelOrderFormTest.layerDialog().findViewById(R.id.total_price_txt)); // a finger on the layer closes it

        // the hotel's confirmation (voucher) of the order
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        detail.findViewById(R.id.intelhotel_confirm_btn).performClick();
        YouthTestSupport.idleUntil(15000, () -> {
            View voucher = detail.findViewById(R.id.hotel_confirmation_no);
            return voucher != null && ((TextView) voucher).length() > 0;
        });
        assertEquals("C" + orderId, ((TextView) detail.findViewById(R.id.hotel_confirmation_no)).getText().toString());
        assertEquals("张三、李四", ((TextView) detail.findViewById(R.id.guest_name)).getText().toString());

        View cancel = detail.findViewById(R.id.hotel_order_detail_cancel_btn);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.getSupportFragmentManager().executePendingTransactions();
        CtripBaseDialogFragmentV2 confirm = (CtripBaseDialogFragmentV2) detail.getSupportFragmentManager().findFragmentByTag("cancel_order_error");
        withText(confirm.getView(), "取消订单").performClick();
        YouthTestSupport.idleUntil(15000, () -> "已取消".equals(value(detail, R.id.hotel_order_detail_order_status)));

        assertTrue(support.server.getReceivedCodes().contains("15101501"));
        assertEquals(View.GONE, cancel.getVisibility());
    }

    /** Turning the screen recreates the order's detail: the restored page stays the only one, not a second stacked on it. */
    @Test
    public void recreatedDetailHoldsOnePage() throws Exception {
        long orderId = bookTonight(support);
        HotelOrderDetailActivity detail = openDetail(support, orderId);
        assertEquals(String.valueOf(orderId), value(detail, R.id.hotel_order_detail_order_id));

        HotelOrderDetailActivity again = HomeRun.recreate(detail);
        int pages = 0;
        for (android.support.v4.app.Fragment f : again.getSupportFragmentManager().getFragments()) {
            pages += f instanceof HotelOrderDetailFragment ? 1 : 0;
        }
        assertEquals(1, pages);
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

    private static String value(HotelOrderDetailActivity detail, int id) {
        return ((CtripCommonInfoBar) detail.findViewById(id)).getmValueText().getText().toString();
    }
}
