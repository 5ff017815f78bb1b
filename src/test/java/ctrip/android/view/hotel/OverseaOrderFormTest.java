package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.view.hotel.inland.HotelOrderModifyActivity;
import ctrip.android.view.hotel.inland.HotelOrderResultActivity;
import ctrip.android.view.hotel.overseas.OverseaOrderActivity;
import ctrip.android.view.hotel.overseas.OverseaOrderFragment;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.commonview.person.PersonEditViewForUserInfoTest;
import ctrip.base.logical.component.commonview.person.PersonListForHotel;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripContactPhoneInforBar;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.orm.DbManage;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.widget.PersonSender;
import ctrip.stub.server.PaymentProvider;
import ctrip.viewcache.hotel.HotelOrderCacheBean;
import ctrip.viewcache.set.HotelContactRecordUtil;

/**
 * The overseas hotel order form from Home → 旅行 → 酒店 → 东京 → the list → a hotel abroad → a room's
 * 预订: the member's saved guests (English names, one added in the traveller editor) picked for the room; the e-mail left empty stops
 * the order, once given the order is made and its detail shows the guest, e-mail and price.
 */
@RunWith(RobolectricTestRunner.class)
public class OverseaOrderFormTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("overseasbooker");
        // one guest added in the member's traveller editor, one saved by another page
        PersonEditViewForUserInfoTest.addTravellerAbroad(Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get(), "ZHANG", "SAN", "加拿大");
        PersonModel person = new PersonModel();
        person.nameEN = "LI/SI";
        assertTrue(support.send(PersonSender.getInstance().sendAddPerson(person)));
        ScreenUtil.setHotelCityRequested(false);
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() throws Exception {
        PaymentProvider.setAnswerPaid(false);
        support.stop();
        DbManage.closeDatabase();
        // the contact the page saved is kept in memory: the next test's pages read it afresh
        HotelContactRecordUtil.getInstance().reset();
    }

    /** the form of the hotel's room abroad, both saved guests picked for it */
    private OverseaOrderActivity formWithGuests(String hotelName) throws Exception {
        HotelRoute route = new HotelRoute();
        HotelInquireActivity form = route.openSearchForm();
        HotelRoute.chooseCity(form, "东京");
        HotelDetailActivity detail = HotelRoute.openHotel(route.searchList(form), hotelName);
        final LinearLayout rooms = (LinearLayout) detail.findViewById(R.id.hotel_detail_room_content);
        YouthTestSupport.idleUntil(15000, () -> rooms.getChildCount() > 0);
        HotelRoute.tap(rooms.findViewById(R.id.room_item_book));
        final OverseaOrderActivity page = support.nextActivity(detail, OverseaOrderActivity.class);
        YouthTestSupport.idleUntil(15000, () -> ((TextView) page.findViewById(R.id.intel_price_txt)).length() > 0);

        // 入住人 → the saved persons (English names), both checked → 确定
        LinearLayout checkin = (LinearLayout) page.findViewById(R.id.intelhotel_order_checkin_person);
        // the room's name row (its hint shown, its text empty)
        HotelRoute.tap((View) HotelOrderFormTest.withText(checkin, "").getParent());
        final PersonListForHotel[] list = {null};
        YouthTestSupport.idleUntil(15000, () -> (list[0] = YouthTestSupport.fragmentOf(page, PersonListForHotel.class)) != null
                && list[0].getView() != null && HotelOrderFormTest.findList(list[0].getView()).getCount() >= 2);
        ListView rows = HotelOrderFormTest.findList(list[0].getView());
        for (int i = 0; i < rows.getCount(); i++) {
            rows.setItemChecked(i, true);
        }
        HotelRoute.tap(HotelOrderFormTest.withText(list[0].getView(), "确定"));
        assertTrue(HotelOrderFormTest.texts(page).contains("ZHANG/SAN | LI/SI"));
        return page;
    }

    @Test
    public void anOverseasStayIsBookedForTheGuestsPicked() throws Exception {
        OverseaOrderActivity page = formWithGuests("东京浅草青年旅舍");
        assertEquals("东京浅草青年旅舍", ((TextView) page.findViewById(R.id.intel_intelname)).getText().toString());
        // one room of 420 for the one night from today
        assertEquals("¥420", ((TextView) page.findViewById(R.id.intel_price_txt)).getText().toString());

        // the e-mail an overseas order needs is left empty: the form asks for it and sends nothing
        ((CtripContactPhoneInforBar) page.findViewById(R.id.intelhotel_order_phone)).setInlandPhone("13900000000");
        View submit = HotelOrderFormTest.withText(page.findViewById(R.id.intelsubmit), "提交订单");
        HotelRoute.tap(submit);
        assertEquals("请填写正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(support.server.getReceivedCodes().contains("17000301"));

        ((CtripEditableInfoBar) page.findViewById(R.id.intel_email)).setEditorText("zhang.san@example.com");
        // an order the stand-in refuses (its check-in day gone by) stays on the form; 重新加载 gives it back with its guests
        HotelOrderCacheBean orderCache = (HotelOrderCacheBean) YouthTestSupport.field(YouthTestSupport.fragmentOf(page, OverseaOrderFragment.class), "orderCache");
        String checkInDate = orderCache.checkInDate;
        orderCache.checkInDate = DateUtil.formatCalendar(DateUtil.addToCalendar(DateUtil.getCurrentCalendar(), java.util.Calendar.DATE, -1), 6);
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        HotelRoute.tap(submit);
        YouthTestSupport.idleUntil(15000, () -> HotelRoute.shows(page.getWindow().getDecorView(), "入住日期有误"));
        assertTrue(shadowOf(page).peekNextStartedActivity() == null);
        orderCache.checkInDate = checkInDate;
        HotelRoute.tap(HotelOrderFormTest.withText(page.findViewById(R.id.load_layout_refreash_btn), "重新加载"));
        YouthTestSupport.idleUntil(15000, () -> HotelOrderFormTest.texts(page).contains("加载中…(h)"));
        assertTrue(HotelOrderFormTest.texts(page).contains("入住人 | ZHANG/SAN"));
        HotelRoute.tap(HotelOrderFormTest.withText(page.findViewById(R.id.intelsubmit), "提交订单"));
        HotelOrderResultActivity result = support.nextActivity(page, HotelOrderResultActivity.class);
        assertEquals("订单提交成功", ((TextView) result.findViewById(R.id.hotel_order_result_text)).getText().toString());
        HotelRoute.tap(result.findViewById(R.id.hotel_order_info_layout));
        final HotelOrderDetailActivity order = support.nextActivity(result, HotelOrderDetailActivity.class);
        YouthTestSupport.idleUntil(15000, () -> order.findViewById(R.id.hotel_order_detail_checkinperson) != null);
        // both guests picked for the room stay on the order, as the form sends them
        assertEquals("ZHANG/SAN、LI/SI", HotelOrderFormTest.value(order, R.id.hotel_order_detail_checkinperson));
        String shown = HotelOrderFormTest.texts(order);
        assertTrue(shown.contains("东京浅草青年旅舍"));
        assertTrue(shown.contains("zhang.san@example.com"));
        assertTrue(shown.contains("¥420"));
        // its 修改订单 opens the page's overseas rows: the guest's English name and the order's e-mail
        HotelRoute.tap(order.findViewById(R.id.hotel_order_detail_modify_btn));
        HotelOrderModifyActivity modify = support.nextActivity(order, HotelOrderModifyActivity.class);
        assertTrue(HotelOrderFormTest.withText(modify.findViewById(R.id.intelhotel_order_checkin_person), "ZHANG/SAN").isShown());
        assertFalse(modify.findViewById(R.id.inland_checkinpeople_layout).isShown());
        assertTrue(modify.findViewById(R.id.intel_email).isShown());
        assertEquals("zhang.san@example.com", ((CtripEditableInfoBar) modify.findViewById(R.id.intel_email)).getEditorText());
    }

    /**
     * A prepaid room (东京新宿格兰酒店): 去支付 makes the order and opens the pay page with its amount; the
     * billing's unpaid answer keeps the page, a paid one (set by this test) leads to the result, and
     * the order reads 已确认.
     */
    @Test
    public void aPrepaidStayIsPaidOnThePayPage() throws Exception {
        OverseaOrderActivity page = formWithGuests("东京新宿格兰酒店");
        ((CtripContactPhoneInforBar) page.findViewById(R.id.intelhotel_order_phone)).setInlandPhone("13900000000");
        ((CtripEditableInfoBar) page.findViewById(R.id.intel_email)).setEditorText("zhang.san@example.com");
        HotelRoute.tap(HotelOrderFormTest.withText(page.findViewById(R.id.intelsubmit), "去支付"));
        YouthTestSupport.idleUntil(15000, () -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PayTypeFragment && f.getView() != null));
        View pay = YouthTestSupport.fragmentOf(page, PayTypeFragment.class).getView();
        assertEquals("应付总额：\u00a5980", ((TextView) pay.findViewById(R.id.tvTotalPrice)).getText().toString());
        // 支付宝 (the pay type tagged 3)
        HotelRoute.tap(pay.findViewById(R.id.llPayType).findViewWithTag(3));
        HotelRoute.tap(pay.findViewById(R.id.ctvSubmit));
        // the pay page's own progress dialog may show first: wait for the answer's dialog
        String unpaid = "订单未支付成功：支付服务未完成扣款，请稍后重试或更换支付方式";
        YouthTestSupport.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && HotelOrderFormTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), unpaid) != null);
        assertTrue(HotelOrderFormTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), unpaid) != null);
        assertTrue(shadowOf(page).peekNextStartedActivity() == null);

        ShadowDialog.getLatestDialog().dismiss();
        PaymentProvider.setAnswerPaid(true);
        HotelRoute.tap(pay.findViewById(R.id.ctvSubmit));
        HotelOrderResultActivity result = support.nextActivity(page, HotelOrderResultActivity.class);
        HotelRoute.tap(result.findViewById(R.id.hotel_order_info_layout));
        final HotelOrderDetailActivity order = support.nextActivity(result, HotelOrderDetailActivity.class);
        YouthTestSupport.idleUntil(15000, () -> order.findViewById(R.id.hotel_order_detail_order_status) != null);
        assertEquals("已确认", HotelOrderFormTest.value(order, R.id.hotel_order_detail_order_status));
    }
}
