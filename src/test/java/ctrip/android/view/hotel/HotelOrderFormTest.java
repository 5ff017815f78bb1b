package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelListActivity;
import ctrip.android.view.hotel.inland.HotelOrderActivity;
import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.view.hotel.inland.HotelOrderModifyActivity;
import ctrip.android.view.hotel.inland.HotelOrderResultActivity;
import ctrip.android.view.hotel.inland.fragment.HotelOrderFragment;
import ctrip.android.view.hotel.inland.fragment.HotelOrderModifyFragment;
import ctrip.android.youth.R;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.commonview.person.PersonListForHotel;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripCheckedTextView;
import ctrip.base.logical.component.widget.CtripCommonInfoBar;
import ctrip.base.logical.component.widget.CtripContactPhoneInforBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.business.cache.SessionCache;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.model.HotelAddOptionModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.orm.DbManage;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.widget.PersonSender;
import ctrip.stub.server.PaymentProvider;
import ctrip.viewcache.hotel.HotelOrderCacheBean;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * The hotel order form from Home → 旅行 → 酒店 → the list → the detail → a room's 预订: two rooms of a
 * pay-at-hotel room for two saved guests; the contact's mobile left empty stops the order, once
 * given the order is made, its result shows and leads to its detail with the guests, price, way to pay,
 * guarantee and latest arrival.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderFormTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("hotelbooker");
        // the member's persons an earlier test's pages kept in memory are not this member's
        SessionCache.getInstance().getPersonList().clear();
        ScreenUtil.setHotelCityRequested(false);
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
        DbManage.closeDatabase();
        PaymentProvider.setAnswerPaid(false);
    }

    /** the order form of the hotel's first room, reached the way a user taps */
    public static HotelOrderActivity openForm(YouthTestSupport support, String hotelName) throws Exception {
        HotelRoute route = new HotelRoute();
        HotelInquireActivity form = route.openSearchForm();
        HotelRoute.chooseCity(form, "上海");
        HotelListActivity list = route.searchList(form);
        ListView rows = (ListView) list.findViewById(R.id.bottom_refresh_list);
        ListAdapter adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof WiseHotelInfoViewModel
                    && hotelName.equals(((WiseHotelInfoViewModel) adapter.getItem(i)).hotelBasicInfo.hotelName)) {
                Thread.sleep(600);
                rows.performItemClick(null, i, i);
            }
        }
        HotelDetailActivity detail = support.nextActivity(list, HotelDetailActivity.class);
        final LinearLayout rooms = (LinearLayout) detail.findViewById(R.id.hotel_detail_room_content);
        YouthTestSupport.idleUntil(15000, () -> rooms.getChildCount() > 0);
        HotelRoute.tap(rooms.getChildAt(0).findViewById(R.id.room_item_book));
        return support.nextActivity(detail, HotelOrderActivity.class);
    }

    static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(view.isShown() ? "" : "(h)").append(" | ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** the member's saved persons to stay */
    public static void savePersons(YouthTestSupport support, String... names) throws Exception {
        for (String name : names) {
            PersonModel person = new PersonModel();
            person.nameCN = name;
            assertTrue(support.send(PersonSender.getInstance().sendAddPerson(person)));
        }
    }

    /** the form's option picker (arrival time 1001, rooms 1002) answers with the choice at index */
    public static void pick(Activity page, int viewId, int index) throws Exception {
        HotelRoute.tap(page.findViewById(viewId));
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).getNextStartedActivity();
        Intent picked = new Intent();
        picked.putExtra("current_index", index);
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 入住人 → the saved persons, those named checked → 确定 */
    public static void chooseGuests(android.support.v4.app.FragmentActivity page, String... names) throws Exception {
        HotelRoute.tap(page.findViewById(R.id.hotel_order_checkin_container));
        final PersonListForHotel[] list = {null};
        YouthTestSupport.idleUntil(15000, () -> (list[0] = YouthTestSupport.fragmentOf(page, PersonListForHotel.class)) != null
                && list[0].getView() != null && findList(list[0].getView()).getCount() >= names.length);
        ListView rows = findList(list[0].getView());
        for (int i = 0; i < rows.getCount(); i++) {
            for (String name : names) {
                if (name.equals(rows.getItemAtPosition(i))) {
                    rows.setItemChecked(i, true);
                }
            }
        }
        HotelRoute.tap(withText(list[0].getView(), "确定"));
    }

    public static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** the form of the hotel's first room for as many rooms as guests, the guests picked (the contact's mobile not yet given) */
    public static HotelOrderActivity filledForm(YouthTestSupport support, String hotelName, String... guests) throws Exception {
        savePersons(support, guests);
        final HotelOrderActivity page = openForm(support, hotelName);
        YouthTestSupport.idleUntil(15000, () -> ((TextView) page.findViewById(R.id.rooo_price)).length() > 0);
        if (guests.length > 1) {
            final String before = ((TextView) page.findViewById(R.id.rooo_price)).getText().toString();
            pick(page, R.id.room_num, guests.length - 1);
            YouthTestSupport.idleUntil(15000, () -> !before.equals(((TextView) page.findViewById(R.id.rooo_price)).getText().toString()));
        }
        chooseGuests(page, guests);
        return page;
    }

    @Test
    public void twoGuestsBookTwoRoomsAndTheResultLeadsToTheOrder() throws Exception {
        HotelOrderActivity page = filledForm(support, "上海人民广场快捷酒店", "张三", "李四");
        assertEquals("2间", ((CtripCommonInfoBar) page.findViewById(R.id.room_num)).getmValueText().getText().toString());
        assertTrue(texts(page).contains("入住人 | 张三 | 李四 | "));
        // 明细: the night reads a room's price for the two rooms
        HomeRun.touch(withText(page.findViewById(R.id.submit), "明细"));
        assertTrue(layer(), layer().contains(" | ¥199 x 2 | ") && layer().contains(" | ¥398 | "));
        // no fee, discount or insurance: their rows stay out of the layer
        assertTrue(layer(), layer().contains(" | 税费(h) | ") && layer().contains(" | 发票配送费(h) | ") && layer().contains(" | 保险(h) | "));
        layerDialog().dismiss();

        // the contact's mobile is left empty: the form asks for it and sends nothing
        View submit = withText(page.findViewById(R.id.submit), "提交订单");
        HotelRoute.tap(submit);
        assertEquals("请填写联系手机", ShadowToast.getTextOfLatestToast());
        assertFalse(support.server.getReceivedCodes().contains("17000301"));

        ((CtripContactPhoneInforBar) page.findViewById(R.id.hotel_order_phone)).setInlandPhone("13800000000");
        HotelRoute.tap(submit);
        HotelOrderResultActivity result = support.nextActivity(page, HotelOrderResultActivity.class);
        assertEquals("上海人民广场快捷酒店", ((TextView) result.findViewById(R.id.hotel_order_name_text)).getText().toString());
        assertEquals("订单提交成功", ((TextView) result.findViewById(R.id.hotel_order_result_text)).getText().toString());

        HotelRoute.tap(result.findViewById(R.id.hotel_order_info_layout));
        HotelOrderDetailActivity detail = support.nextActivity(result, HotelOrderDetailActivity.class);
        YouthTestSupport.idleUntil(15000, () -> detail.findViewById(R.id.hotel_order_detail_checkinperson) != null);
        assertEquals("已确认", value(detail, R.id.hotel_order_detail_order_status));
        assertEquals("张三、李四", value(detail, R.id.hotel_order_detail_checkinperson));
        assertEquals("13800000000", value(detail, R.id.hotel_order_detail_contact));
        // two rooms of 199 for one night
        assertTrue(texts(detail).contains("¥398"));
        assertTrue(texts(detail).contains("2间"));
        // made to be paid at the hotel, arriving by 18:00 of its day, with no guarantee
        assertEquals("到店付", value(detail, R.id.hotel_order_detail_paytype));
        assertEquals("无需担保", value(detail, R.id.hotel_order_detail_guarantee));
        assertTrue(texts(detail).contains("最晚到店时间          " + DateUtil.formatDate(DateUtil.getDefaultCheckInDate(), 4)));
        // 价格明细: the order's night, a room's price for its two rooms, and its total
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        HomeRun.touch(detail.findViewById(R.id.order_detail_price_detail));
        assertTrue(layer(), layer().contains(" | ¥199 x 2 | ") && layer().contains(" | ¥398 | "));
    }

    /** the order's detail reached from its result page: a volume key leaves the page where it is */
    @Test
    public void aVolumeKeyOnTheDetailFromTheResultStaysThere() throws Exception {
        HotelOrderActivity page = filledForm(support, "上海人民广场快捷酒店", "张三");
        ((CtripContactPhoneInforBar) page.findViewById(R.id.hotel_order_phone)).setInlandPhone("13800000000");
        HotelRoute.tap(withText(page.findViewById(R.id.submit), "提交订单"));
        HotelOrderResultActivity result = support.nextActivity(page, HotelOrderResultActivity.class);
        HotelRoute.tap(result.findViewById(R.id.hotel_order_info_layout));
        HotelOrderDetailActivity detail = support.nextActivity(result, HotelOrderDetailActivity.class);
        YouthTestSupport.idleUntil(15000, () -> detail.findViewById(R.id.hotel_order_detail_checkinperson) != null);

        assertFalse(detail.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * A member with no guest saved: the form's 入住人 shows empty and 提交订单 is refused on the form; a
     * guest picked, an order the stand-in refuses (its check-in day gone by while the form stayed open)
     * shows the refusal on the form and opens no result page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out as on a device: the price detail is wide enough for each night's row
    public void noGuestNamedAndARefusedOrderStayOnTheForm() throws Exception {
        HotelOrderActivity page = openForm(support, "上海人民广场快捷酒店");
        YouthTestSupport.idleUntil(15000, () -> ((TextView) page.findViewById(R.id.rooo_price)).length() > 0);
        // a finger on 明细 shows the price of each night, its date readable
        HomeRun.touch(withText(page.findViewById(R.id.submit), "明细"));
        TextView night = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pricedetail_date);
        assertTrue(night.getText() + " " + night.getWidth(), night.isShown() && night.getWidth() > 0 && night.getLineCount() == 1);
        // its price (white, as the layer's code colours it) stands out from the layer as drawn
        TextView price = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pricedetail_price);
        assertEquals("¥199 x 1", price.getText().toString());
        assertTrue(inkOf(price) > 20);
        ShadowDialog.getLatestDialog().dismiss();
        ((CtripContactPhoneInforBar) page.findViewById(R.id.hotel_order_phone)).setInlandPhone("13800000000");
        View submit = withText(page.findViewById(R.id.submit), "提交订单");
        HotelRoute.tap(submit);
        assertEquals("请填写入住人", ShadowToast.getTextOfLatestToast());
        assertFalse(support.server.getReceivedCodes().contains("17000301"));

        savePersons(support, "张三");
        chooseGuests(page, "张三");
        HotelOrderCacheBean orderCache = (HotelOrderCacheBean) YouthTestSupport.field(YouthTestSupport.fragmentOf(page, HotelOrderFragment.class), "orderCache");
        String checkInDate = orderCache.checkInDate;
        orderCache.checkInDate = DateUtil.formatCalendar(DateUtil.addToCalendar(DateUtil.getCurrentCalendar(), java.util.Calendar.DATE, -1), 6);
        HotelRoute.tap(submit);
        YouthTestSupport.idleUntil(15000, () -> texts(page).contains("入住日期有误"));
        assertTrue(texts(page).contains("入住日期有误"));
        assertEquals(null, shadowOf(page).peekNextStartedActivity());
        // the error view's 重新加载 checks the room again and gives the form back
        orderCache.checkInDate = checkInDate;
        HotelRoute.tap(withText(page.findViewById(R.id.load_layout_refreash_btn), "重新加载"));
        YouthTestSupport.idleUntil(15000, () -> texts(page).contains("加载中…(h)"));
        assertTrue(texts(page).contains("入住人 | 张三"));
        assertTrue(texts(page).contains("重新加载(h)"));
    }

    /**
     * 23:59前 on a pay-at-hotel room's form for two rooms: the order is guaranteed by the rooms' first
     * night and waits for it; its 修改订单 starts from 23:59前 and the order it makes is guaranteed and unpaid too.
     */
    @Test
    public void aLateArrivalIsGuaranteedByTheFirstNight() throws Exception {
        HotelOrderActivity page = filledForm(support, "上海人民广场快捷酒店", "张三", "李四");
        ((CtripContactPhoneInforBar) page.findViewById(R.id.hotel_order_phone)).setInlandPhone("13800000000");
        pick(page, R.id.time, 1);
        // the guarantee of the two rooms the form's second check priced
        assertTrue(texts(page).contains("担保金额 | ¥398"));
        HotelRoute.tap(withText(page.findViewById(R.id.submit), "去担保"));
        HotelOrderDetailActivity detail = orderDetail(support, page);
        assertEquals("待支付", value(detail, R.id.hotel_order_detail_order_status));
        assertEquals("到店付", value(detail, R.id.hotel_order_detail_paytype));
        assertEquals("首晚担保 ¥398", value(detail, R.id.hotel_order_detail_guarantee));
        HotelRoute.tap(detail.findViewById(R.id.hotel_order_detail_modify_btn));
        HotelOrderModifyActivity modify = support.nextActivity(detail, HotelOrderModifyActivity.class);
        YouthTestSupport.idleUntil(15000, () -> value(modify, R.id.time).length() > 0);
        assertEquals("23:59前", value(modify, R.id.time));
        // its booking check tells the original was to be paid at the hotel
        assertEquals(HotelPayTypeEnum.FG, ((HotelOrderModifyCacheBean) YouthTestSupport.field(YouthTestSupport.fragmentOf(modify, HotelOrderModifyFragment.class), "cacheBean")).originalOrderInfo.payEType);
        // 下一步: the order in its place keeps the guarantee, and the original unpaid, waits for it too
        HotelOrderDetailActivity replaced = modifiedDetail(support, modify);
        assertEquals("待支付", value(replaced, R.id.hotel_order_detail_order_status));
        assertEquals("首晚担保 ¥398", value(replaced, R.id.hotel_order_detail_guarantee));
    }

    /**
     * 改为预付 on a pay-at-hotel room's form: its check offers paying now, the room checked again is
     * prepaid, the order goes to the pay page and its detail reads 预付, unpaid; its 修改订单's
     * 修改房型/日期 a night more keeps the order's room chosen, and the order it makes is of the two nights, 预付 too.
     */
    @Test
    public void aPayAtHotelRoomChangedToPrepaidGoesToThePayPage() throws Exception {
        HotelOrderActivity page = filledForm(support, "上海人民广场快捷酒店", "张三");
        ((CtripContactPhoneInforBar) page.findViewById(R.id.hotel_order_phone)).setInlandPhone("13800000000");
        assertTrue(texts(page).contains("在线预付房费，无需担保 | 改为预付 | "));
        HotelRoute.tap(page.findViewById(R.id.fg_pp_button));
        YouthTestSupport.idleUntil(15000, () -> withText(page.findViewById(R.id.submit), "去支付") != null);
        assertFalse(page.findViewById(R.id.fg_pp_container).isShown());
        HotelRoute.tap(withText(page.findViewById(R.id.submit), "去支付"));
        YouthTestSupport.idleUntil(15000, () -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PayTypeFragment && f.getView() != null));
        assertEquals("应付总额：¥199", ((TextView) YouthTestSupport.fragmentOf(page, PayTypeFragment.class).getView().findViewById(R.id.tvTotalPrice)).getText().toString());
        HotelOrderDetailActivity detail = orderDetail(support, page);
        assertEquals("待支付", value(detail, R.id.hotel_order_detail_order_status));
        assertEquals("预付", value(detail, R.id.hotel_order_detail_paytype));
        assertEquals("全额预付 ¥199", value(detail, R.id.hotel_order_detail_guarantee));
        // its 修改订单 checks the room prepaid: the order in its place is prepaid too
        HotelRoute.tap(detail.findViewById(R.id.hotel_order_detail_modify_btn));
        HotelOrderModifyActivity modify = support.nextActivity(detail, HotelOrderModifyActivity.class);
        View change = HotelOrderChangeRoomAndDateTest.openChange(modify).getView();
        HotelRoute.tap(change.findViewById(R.id.hotel_detail_check_in_out_date_ll));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        HotelRoute.tap(popup.findViewById(R.id.night_plus_btn));
        HotelRoute.tap(popup.findViewById(R.id.detail_filter_select_ok_button));
        YouthTestSupport.idleUntil(15000, () -> texts(modify).contains("入住2晚"));
        View room = ((LinearLayout) change.findViewById(R.id.modify_hotel_detail_room_content)).getChildAt(0);
        assertEquals("经济大床房", ((TextView) room.findViewById(R.id.room_item_name)).getText().toString());
        assertEquals("已选", ((TextView) room.findViewById(R.id.room_item_book)).getText().toString());
        HotelRoute.tap(change.findViewById(R.id.common_titleview_btn_right1));
        YouthTestSupport.idleUntil(15000, () -> ((TextView) modify.findViewById(R.id.date)).getText().toString().endsWith("2晚"));
        HotelOrderDetailActivity replaced = modifiedDetail(support, modify);
        assertEquals("2晚", ((TextView) replaced.findViewById(R.id.hotel_order_detail_date_num)).getText().toString());
        assertEquals("预付", value(replaced, R.id.hotel_order_detail_paytype));
        assertEquals("全额预付 ¥398", value(replaced, R.id.hotel_order_detail_guarantee));
    }

    /** the detail of the order the form made */
    static HotelOrderDetailActivity orderDetail(YouthTestSupport support, HotelOrderActivity page) throws Exception {
        HotelOrderCacheBean order = (HotelOrderCacheBean) YouthTestSupport.field(YouthTestSupport.fragmentOf(page, HotelOrderFragment.class), "orderCache");
        YouthTestSupport.idleUntil(15000, () -> order.orderID.length() > 0);
        return HotelOrderDetailActivityTest.openDetail(support, order.orderID);
    }

    /** 修改订单's 下一步, then the result's order row: the detail of the order in the original's place */
    static HotelOrderDetailActivity modifiedDetail(YouthTestSupport support, HotelOrderModifyActivity modify) throws Exception {
        HotelRoute.tap(withText(modify.findViewById(R.id.submit), "下一步"));
        HotelOrderResultActivity modified = support.nextActivity(modify, HotelOrderResultActivity.class);
        HotelRoute.tap(modified.findViewById(R.id.hotel_order_info_layout));
        return support.nextActivity(modified, HotelOrderDetailActivity.class);
    }

    /**
     * 发票 on a prepaid room's form: a title typed under 新增发票抬头, 完成 refused while no mailing address
     * is picked, then the saved address and 快递 (¥10) picked and 完成: the form shows the title with
     * the fee, its total and the pay page count the fee, the order, paid, carries it with the address (its
     * detail shows them with the fee and 已确认, 预付; its 修改订单 starts from it and its 下一步 makes an
     * order that keeps the payment), and the member's next order offers it under 发票抬头.
     */
    @Test
    public void anInvoiceConfirmedGoesWithTheOrderAndIsOfferedNextTime() throws Exception {
        support.saveAddress("13800000000");
        HotelOrderActivity page = filledForm(support, "上海外滩青年酒店", "张三");
        ((CtripContactPhoneInforBar) page.findViewById(R.id.hotel_order_phone)).setInlandPhone("13800000000");
        HotelRoute.tap(page.findViewById(R.id.invoice));
        View invoice = page.getSupportFragmentManager().findFragmentByTag("HOTEL_INVOICE_FRAG").getView();
        ((CtripSettingSwitchBar) invoice.findViewById(R.id.hotel_order_invoice_swtichbar)).setSwitchChecked(true);
        HotelRoute.tap(invoice.findViewById(R.id.hotel_order_invoiceTitle));
        View titles = page.getSupportFragmentManager().findFragmentByTag("common_info_list").getView();
        ((EditText) titles.findViewById(R.id.common_info_list_input)).setText("杭州青旅网络有限公司");
        HotelRoute.tap(titles.findViewById(R.id.common_info_list_add));

        View done = withText(invoice.findViewById(R.id.hotel_order_invoice_titleview), "完成");
        HotelRoute.tap(done);
        assertEquals("请填写邮寄地址", ShadowToast.getTextOfLatestToast());
        HotelRoute.tap(invoice.findViewById(R.id.mailaddress));
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(page.getWindow().getDecorView()).contains("张三  13800000000"));
        Thread.sleep(600);
        HomeRun.tapRow(page.getWindow().getDecorView(), "张三  13800000000");
        HotelRoute.tap(invoice.findViewById(R.id.delivery_method));
        HomeRun.tapRow(page.getWindow().getDecorView(), "快递： ￥10离店后3个工作日内寄出");
        HotelRoute.tap(done);
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("HOTEL_INVOICE_FRAG"));
        // the courier's ¥10 is on the invoice row and in the total (a night of 388)
        assertEquals("¥10\t\t杭州青旅网络有限公司", value(page, R.id.invoice));
        assertTrue(texts(page).contains("房费: | ¥388 | 订单总额 | ¥398 | "));

        HotelRoute.tap(withText(page.findViewById(R.id.submit), "去支付"));
        YouthTestSupport.idleUntil(15000, () -> support.server.getReceivedCodes().contains("17000301"));
        assertTrue(support.server.getReceivedCodes().contains("17000301"));
        // the order's detail shows the invoice it carried: title, delivery and mailing address
        YouthTestSupport.idleUntil(15000, () -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PayTypeFragment && f.getView() != null));
        View pay = YouthTestSupport.fragmentOf(page, PayTypeFragment.class).getView();
        assertEquals("应付总额：¥398", ((TextView) pay.findViewById(R.id.tvTotalPrice)).getText().toString());
        PaymentProvider.setAnswerPaid(true);
        YouthTestSupport.tapPayType(pay, 3);
        HotelRoute.tap(pay.findViewById(R.id.ctvSubmit));
        support.nextActivity(page, HotelOrderResultActivity.class);
        HotelOrderDetailActivity detail = orderDetail(support, page);
        assertEquals("杭州青旅网络有限公司", value(detail, R.id.hotel_order_detail_invoicetitle));
        assertEquals("快递", value(detail, R.id.hotel_order_delivery_method));
        assertEquals("¥10", value(detail, R.id.hotel_order_delivery_fee));
        assertEquals("已确认", value(detail, R.id.hotel_order_detail_order_status));
        assertEquals("预付", value(detail, R.id.hotel_order_detail_paytype));
        assertEquals("全额预付 ¥398", value(detail, R.id.hotel_order_detail_guarantee));
        assertTrue(texts(detail).contains("¥398"));
        assertTrue(texts(detail).contains("上海上海市徐汇区漕溪北路88号"));
        // 价格明细: the room's ¥388 and the courier's ¥10 make its ¥398
        HomeRun.touch(detail.findViewById(R.id.order_detail_price_detail));
        assertTrue(layer(), layer().startsWith("¥388 | ") && layer().contains(" | ¥388 x 1 | 税费(h) | ") && layer().contains(" | 发票配送费 | ¥10 | ") && layer().endsWith(" | ¥398 | "));
        layerDialog().dismiss();
        // 修改订单 starts from the order's invoice, its booking check telling the original was prepaid
        HotelRoute.tap(detail.findViewById(R.id.hotel_order_detail_modify_btn));
        HotelOrderModifyActivity modify = support.nextActivity(detail, HotelOrderModifyActivity.class);
        YouthTestSupport.idleUntil(15000, () -> value(modify, R.id.invoice).endsWith("杭州青旅网络有限公司"));
        assertEquals("¥10\t\t杭州青旅网络有限公司", value(modify, R.id.invoice));
        assertEquals(HotelPayTypeEnum.PP, ((HotelOrderModifyCacheBean) YouthTestSupport.field(YouthTestSupport.fragmentOf(modify, HotelOrderModifyFragment.class), "cacheBean")).originalOrderInfo.payEType);
        // 下一步 (no pay step): the order that replaces the paid one carries its payment
        assertEquals("已确认", value(modifiedDetail(support, modify), R.id.hotel_order_detail_order_status));
        HotelOrderActivity next = openForm(support, "上海外滩青年酒店");
        HotelRoute.tap(next.findViewById(R.id.invoice));
        HotelRoute.tap(next.getSupportFragmentManager().findFragmentByTag("HOTEL_INVOICE_FRAG").getView().findViewById(R.id.hotel_order_invoiceTitle));
        YouthTestSupport.idleUntil(15000, () -> texts(next).contains("杭州青旅网络有限公司"));
        assertTrue(texts(next).contains("常用发票抬头 | 杭州青旅网络有限公司"));
    }

    /** an extra service the booking check offers, copied and given another price, keeps its own prices */
    @Test
    public void aCopiedExtraServiceLeavesTheOfferedOneAsItWas() {
        HotelAddOptionModel offered = new HotelAddOptionModel();
        offered.amount = new PriceType(2000);
        offered.priceList.add(new HotelTinyPriceModel());
        HotelAddOptionModel copy = offered.clone();
        copy.amount.priceValue = 3000;
        copy.priceList.add(new HotelTinyPriceModel());
        assertEquals(2000, offered.amount.priceValue);
        assertEquals(1, offered.priceList.size());
    }

    /** the coupon's check box, its layout declaring it checked, shows the checked mark */
    @Test
    public void aCheckBoxDeclaredCheckedShowsTheCheckedMark() {
        CtripCheckedTextView check = new CtripCheckedTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.checked, "true").build());
        assertTrue(check.isChecked());
        assertEquals(android.R.drawable.checkbox_on_background, shadowOf(check.getCheckMarkDrawable()).getCreatedFromResId());
    }

    /** how many pixels of the view, as its window draws it, stand out from the colour at its corner */
    static int inkOf(View view) {
        View root = view.getRootView();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(drawn));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int ground = drawn.getPixel(at[0], at[1]), ink = 0;
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                int p = drawn.getPixel(x, y);
                ink += Math.abs(android.graphics.Color.red(p) - android.graphics.Color.red(ground)) + Math.abs(android.graphics.Color.green(p) - android.graphics.Color.green(ground))
                        + Math.abs(android.graphics.Color.blue(p) - android.graphics.Color.blue(ground)) > 200 ? 1 : 0;
            }
        }
        return ink;
    }

    /** the price detail layer: the dialog shown last that still shows */
    static android.app.Dialog layerDialog() {
        android.app.Dialog layer = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            layer = shown.isShowing() ? shown : layer;
        }
        return layer;
    }

    /** the texts the price detail layer shows */
    static String layer() {
        StringBuilder out = new StringBuilder();
        assertTrue("no price detail shows", layerDialog() != null);
        texts(layerDialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    public static String texts(android.app.Activity page) {
        StringBuilder out = new StringBuilder();
        texts(page.getWindow().getDecorView(), out);
        return out.toString();
    }

    public static String value(android.app.Activity page, int barId) {
        return ((CtripCommonInfoBar) page.findViewById(barId)).getmValueText().getText().toString();
    }
}
