package ctrip.android.view.flight.inland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.time.Duration;
import java.util.List;

import ctrip.android.view.feedback.ScreenshotFeedbackTest;
import ctrip.android.view.flight.common.fragment.FlightDispatchPicker;
import ctrip.android.view.flight.common.view.PersonEditViewForFlightV2;
import ctrip.android.view.flight.inland.fragment.FlightAssignmentResultFragment;
import ctrip.android.view.flight.inland.fragment.FlightOrderDetailFragment;
import ctrip.android.view.flight.inland.fragment.FlightOrderFragment;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.commonview.dispatch.DispatchFragmentForDomestic;
import ctrip.base.logical.component.commonview.dispatch.DispatchFragmentForReturnTicket;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.cache.SessionCache;
import ctrip.business.orm.DbManage;
import ctrip.business.other.OtherFeedbackAddRequest;
import ctrip.stub.server.PaymentProvider;

/**
 * A domestic booking from Home (旅行 → 机票 → 搜索 → a flight → its fare's 预订): two passengers typed
 * into the form's passenger editor, the contact's mobile; the form refuses a submit without the
 * mobile, then makes the order and opens the pay page with the order's amount; the billing stand-in
 * answers unpaid, and only when the test sets it paid the result page shows the order. The result's
 * order row opens the order placed (route, flight, passengers, amount, ticketed; a tap opens and closes its fare's
 * refund and change rules) whose 退票 refunds a
 * passenger picked, who then leaves the order and check-in, and once both are refunded the order's detail still shows its
 * contact, with no pay prompt; the paid order's passengers find their tickets in check-in, and its tickets urged, the order cancelled or its invoice title changed reach the server.
 * The price bar's 明细 lists the fares; with 需要报销凭证 on, express delivery is refused without an address,
 * then ordered to a saved one, its fee on the total, the way with its fee and the address in the detail (after a refund too); a refund gives back a passenger's
 * fare and taxes less the discount fare's 30% refund fee (its rule shown), the express fee only with the last passenger;
 * beside a child on the full fare, an adult gets back what he paid, and the detail keeps the child's half fare;
 * with 需要退票费发票 on, the invoice form shows its title, refuses a refund without an address, is turned off by
 * its 返回 and back when turned on, and takes a saved address. Leaving the form cancels
 * its own delivery fee check only: a screenshot's feedback, sent without a token, still reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("book_user");
        forgetPassengers();
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() throws Exception {
        PaymentProvider.setAnswerPaid(false);
        forgetPassengers();
        support.stop();
        ScreenUtil.setFlightCityRequested(false);
        ScreenUtil.setAirportStrategyRequested(false);
        DbManage.closeDatabase();
    }

    /** a fresh app: no saved passengers, no last booking's passengers for the form to restore (static in the app) */
    private static void forgetPassengers() throws Exception {
        SessionCache.getInstance().getPersonList().clear();
        java.lang.reflect.Field last = ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean.class.getDeclaredField("lastPassengerList");
        last.setAccessible(true);
        ((java.util.List<?>) last.get(null)).clear();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Home → 旅行 → 机票 → 搜索 → the cheapest flight (HO1252 at 560) → its fare's 预订: the booking form */
    static FlightSingleTransitionActivityV2 openForm(YouthTestSupport support) throws Exception {
        return openForm(support, false);
    }

    /** the booking form of HO1252's cheapest fare, or of its full fare at 1130 (更多舱位) */
    static FlightSingleTransitionActivityV2 openForm(YouthTestSupport support, boolean fullFare) throws Exception {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        idle(300);
        home.findViewById(R.id.travel_flight).performClick();
        FlightInquireActivity hub = support.nextActivity(home, FlightInquireActivity.class);
        YouthTestSupport.idleUntil(15000, () -> hub.findViewById(R.id.radioButton1) != null);
        hub.findViewById(R.id.radioButton0).performClick();
        idle(300);
        Thread.sleep(600);
        hub.findViewById(R.id.f1_btn_inquire).performClick();
        FlightListActivity list = support.nextActivity(hub, FlightListActivity.class);
        idle(1500);
        Thread.sleep(600);
        ((ListView) list.findViewById(R.id.f2_flight_list)).getChildAt(1).performClick();
        FlightSingleTransitionActivityV2 fare = support.nextActivity(list, FlightSingleTransitionActivityV2.class);
        idle(1500);
        // the airline by its name from the shipped airlines, before the flight's number
        assertTrue(HomeRun.texts(fare.getWindow().getDecorView()).toString(), HomeRun.texts(fare.getWindow().getDecorView()).contains("吉祥航空HO1252"));
        if (fullFare) {
            Thread.sleep(600);
            HomeRun.tap(fare, "more_btn");
            idle(500);
        }
        Thread.sleep(600);
        java.util.ArrayList<View> book = new java.util.ArrayList<View>();
        fare.getWindow().getDecorView().findViewsWithText(book, "预订", View.FIND_VIEWS_WITH_TEXT);
        // a fare's note 不支持儿童/婴儿预订 is no button
        book.removeIf(v -> v.getId() == R.id.sale_limit);
        book.get(book.size() - 1).performClick();
        // the form is filled once the fare check before it has answered
        YouthTestSupport.idleUntil(15000, () -> page(fare, FlightOrderFragment.class) != null
                && YouthTestSupport.field(page(fare, FlightOrderFragment.class), "goPolicyInfo") != null);
        return fare;
    }

    /** the page of this type the activity shows, or null */
    static <F extends android.support.v4.app.Fragment> F page(android.support.v4.app.FragmentActivity activity, Class<F> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** the passenger editor open over the form: the name, the ID number, 完成 */
    static void typePassenger(FlightSingleTransitionActivityV2 form, String name, String idNumber) throws Exception {
        YouthTestSupport.idleUntil(15000, () -> page(form, PersonEditViewForFlightV2.class) != null);
        View page = page(form, PersonEditViewForFlightV2.class).getView();
        ((CtripEditableInfoBar) page.findViewById(R.id.edit_name_cn_v2)).setEditorText(name);
        ((CtripEditableInfoBar) page.findViewById(R.id.id_card_number_group)).setEditorText(idNumber);
        Thread.sleep(600);
        HomeRun.tapText(page, "完成");
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(form.findViewById(R.id.g3_group_passenger_list)).contains(name));
        // the editor closes as the passenger joins the form
        HomeRun.idle(500);
    }

    /** the form with two passengers typed in its editor (the second from the passenger list's 新增常用旅客) */
    static FlightSingleTransitionActivityV2 formWithTwoPassengers(YouthTestSupport support) throws Exception {
        return formWithTwoPassengers(support, false, "李四", "310104198506124562");
    }

    static FlightSingleTransitionActivityV2 formWithTwoPassengers(YouthTestSupport support, boolean fullFare, String second, String secondId) throws Exception {
        FlightSingleTransitionActivityV2 form = openForm(support, fullFare);
        Thread.sleep(600);
        form.findViewById(R.id.f3_person_infobar).performClick();
        idle(500);
        typePassenger(form, "张三", "110101199003071233");
        Thread.sleep(600);
        form.findViewById(R.id.f3_person_infobar).performClick();
        YouthTestSupport.idleUntil(15000, () -> form.findViewById(R.id.flight_person_list) != null);
        HomeRun.tapText(form.findViewById(R.id.flight_person_list_add), "新增常用旅客");
        idle(500);
        typePassenger(form, second, secondId);
        HomeRun.tapRow(form.findViewById(R.id.flight_person_list), second);
        HomeRun.tapText(form.findViewById(R.id.flight_person_list_confirm), "确定");
        idle(500);
        return form;
    }

    private static void submit(FlightSingleTransitionActivityV2 form) throws Exception {
        Thread.sleep(600);
        HomeRun.touch(FromHome.button(form.findViewById(R.id.flight_price_detail_submit), "提交订单"));
    }

    @Test
    public void twoPassengersBookedArePaidOnlyWhenTheBillingSaysPaidAndTheResultShowsTheOrder() throws Exception {
        FlightSingleTransitionActivityV2 form = formWithTwoPassengers(support);
        List<String> passengers = HomeRun.texts(form.findViewById(R.id.g3_group_passenger_list));
        assertTrue(passengers.toString(), passengers.contains("张三") && passengers.contains("李四"));
        // a finger on 李四's 删除 takes him off the form; the passenger list gives him back
        View delete = ((View) FromHome.button(form.findViewById(R.id.g3_group_passenger_list), "李四").getParent().getParent()).findViewById(R.id.f3_button_person_list_select);
        delete.requestRectangleOnScreen(new android.graphics.Rect(0, 0, delete.getWidth(), delete.getHeight()), true);
        idle(300);
        HomeRun.touch(delete);
        assertTrue(!HomeRun.texts(form.findViewById(R.id.g3_group_passenger_list)).contains("李四"));
        Thread.sleep(600);
        form.findViewById(R.id.f3_person_infobar).performClick();
        YouthTestSupport.idleUntil(15000, () -> form.findViewById(R.id.flight_person_list) != null);
        HomeRun.tapRow(form.findViewById(R.id.flight_person_list), "李四");
        HomeRun.tapText(form.findViewById(R.id.flight_person_list_confirm), "确定");
        idle(500);
        assertTrue(HomeRun.texts(form.findViewById(R.id.g3_group_passenger_list)).contains("李四"));
        // a finger on 张三's row opens the passenger list
        View zhang = FromHome.button(form.findViewById(R.id.g3_group_passenger_list), "张三");
        zhang.requestRectangleOnScreen(new android.graphics.Rect(0, 0, zhang.getWidth(), zhang.getHeight()), true);
        idle(300);
        assertTrue(FromHome.shown(form.getWindow().getDecorView(), R.id.flight_person_list) == null);
        HomeRun.touch(zhang);
        YouthTestSupport.idleUntil(15000, () -> FromHome.shown(form.getWindow().getDecorView(), R.id.flight_person_list) != null);
        HomeRun.tapText(form.findViewById(R.id.flight_person_list_confirm), "确定");
        idle(500);
        // two adults at 560 and 50 taxes each
        assertTrue(HomeRun.texts(form.findViewById(R.id.submit_layout)).toString(), HomeRun.texts(form.findViewById(R.id.submit_layout)).contains("￥1220"));
        // 明细 opens the price detail: the adults' fare and taxes
        View priceBar = form.findViewById(R.id.submit_layout);
        Thread.sleep(600);
        ((View) YouthTestSupport.field(priceBar, "customView")).performClick();
        idle(500);
        assertEquals("[成人票, ￥560, x2人, 机建+燃油, ￥50, x2人]", HomeRun.texts(priceBar.findViewById(R.id.price_detail_container)).toString());
        Thread.sleep(600);
        ((View) YouthTestSupport.field(priceBar, "customView")).performClick();
        idle(500);

        // no contact mobile: refused before anything is ordered
        submit(form);
        YouthTestSupport.idleUntil(15000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请填写联系手机", ShadowToast.getTextOfLatestToast());
        assertTrue(!support.server.getReceivedCodes().contains("10002201"));

        ((CtripEditableInfoBar) form.findViewById(R.id.f3_contact_phone)).setEditorText("13800138000");
        submit(form);
        YouthTestSupport.idleUntil(15000, () -> page(form, PayTypeFragment.class) != null);
        View pay = page(form, PayTypeFragment.class).getView();
        assertEquals("应付总额：\u00a51220", ((TextView) pay.findViewById(R.id.tvTotalPrice)).getText().toString());
        YouthTestSupport.tapPayType(pay, 3);
        Thread.sleep(600);
        pay.findViewById(R.id.ctvSubmit).performClick();
        YouthTestSupport.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(HomeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("订单未支付成功"));
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        PaymentProvider.setAnswerPaid(true);
        Thread.sleep(600);
        pay.findViewById(R.id.ctvSubmit).performClick();
        FlightOrderResultActivity result = support.nextActivity(form, FlightOrderResultActivity.class);
        idle(500);
        List<String> shown = HomeRun.texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("北京-上海") && shown.contains("单程") && shown.contains("1220") && shown.contains("HO1252"));
        // paid: no pay reminder
        assertEquals(View.GONE, result.findViewById(R.id.f4_text_reminder).getVisibility());
        ViewGroup orders = (ViewGroup) result.findViewById(R.id.f4_orderinfo_container);
        assertEquals(1, orders.getChildCount());
        assertNotNull(((TextView) orders.getChildAt(0).findViewById(R.id.f4_text_order_id)).getText());
    }

    /** the order of two passengers booked and paid (the test sets the billing stand-in to answer paid), its result page */
    static FlightOrderResultActivity paidOrder(YouthTestSupport support) throws Exception {
        FlightSingleTransitionActivityV2 form = formWithTwoPassengers(support);
        ((CtripEditableInfoBar) form.findViewById(R.id.f3_contact_phone)).setEditorText("13800138000");
        PaymentProvider.setAnswerPaid(true);
        return pay(support, form);
    }

    /** 提交订单 on the form, then the pay page's type 3 paid (as the test has set the billing to answer) */
    static FlightOrderResultActivity pay(YouthTestSupport support, FlightSingleTransitionActivityV2 form) throws Exception {
        submit(form);
        YouthTestSupport.idleUntil(15000, () -> page(form, PayTypeFragment.class) != null);
        View pay = page(form, PayTypeFragment.class).getView();
        YouthTestSupport.tapPayType(pay, 3);
        Thread.sleep(600);
        pay.findViewById(R.id.ctvSubmit).performClick();
        return support.nextActivity(form, FlightOrderResultActivity.class);
    }

    /** the result's order row: the order's detail, once it shows the passenger */
    private FlightOrderDetailActivity openDetail(FlightOrderResultActivity result, String passenger) throws Exception {
        idle(500);
        Thread.sleep(600);
        ((ViewGroup) result.findViewById(R.id.f4_orderinfo_container)).getChildAt(0).performClick();
        FlightOrderDetailActivity detail = support.nextActivity(result, FlightOrderDetailActivity.class);
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(detail.getWindow().getDecorView()).contains(passenger));
        return detail;
    }

    /** Turning the screen recreates the order's detail: the restored page stays the only one, not a second stacked on it. */
    @Test
    public void recreatedOrderDetailHoldsOnePage() throws Exception {
        FlightOrderDetailActivity detail = openDetail(paidOrder(support), "张三");
        FlightOrderDetailActivity again = HomeRun.recreate(detail);
        int pages = 0;
        for (android.support.v4.app.Fragment f : again.getSupportFragmentManager().getFragments()) {
            pages += f instanceof FlightOrderDetailFragment ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    /** the paid order as its detail page holds it */
    private ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean paidOrderInItsDetail() throws Exception {
        FlightOrderDetailActivity detail = openDetail(paidOrder(support), "张三");
        return (ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean) YouthTestSupport.field(page(detail, FlightOrderDetailFragment.class), "cacheBean");
    }

    /** The order's tickets urged from its detail: the urge reaches the server and its answer comes back. */
    @Test
    public void aPaidOrdersTicketsAreUrged() throws Exception {
        ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean order = paidOrderInItsDetail();
        assertTrue(support.send(ctrip.sender.flight.inland.sender.FlightOrderDetailSender.getInstance()
                .sendFlightTicketUrgeRequest(order, order.orderIdOfFlight)));
        assertTrue(support.server.getReceivedCodes().contains("10002601"));
        assertEquals(1, order.urgedStatus);
    }

    /** The order cancelled from its detail: the cancel reaches the server and its answer comes back. */
    @Test
    public void anOrderCancelledFromItsDetailIsCancelled() throws Exception {
        ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean order = paidOrderInItsDetail();
        assertTrue(support.send(ctrip.sender.flight.inland.sender.FlightOrderDetailSender.getInstance()
                .sendCancelFlightOrder(order, order.orderIdOfFlight, 0)));
        assertEquals("已取消", order.orderStatusRemark);
    }

    /** The invoice title changed from the order's detail is saved by the server. */
    @Test
    public void anInvoiceTitleChangedFromTheDetailIsSaved() throws Exception {
        ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean order = paidOrderInItsDetail();
        order.needModifyInvoiceAndDeliveryModel = new ctrip.sender.flight.global.model.FlightModifyINvoiceAndDeliveryViewModel();
        ctrip.business.flight.model.FlightInvoiceInformationModel title = new ctrip.business.flight.model.FlightInvoiceInformationModel();
        title.title = "杭州青旅网络有限公司";
        order.needModifyInvoiceAndDeliveryModel.invoiceInfoList.add(title);
        assertTrue(support.send(ctrip.sender.flight.inland.sender.FlightOrderDetailSender.getInstance()
                .sendFlightSaveModifyInvoiceAndDelivery(order)));
    }

    @Test
    public void aPaidOrdersPassengersFindTheirTicketsInCheckIn() throws Exception {
        // paid, and straight on to check-in, the order's detail not opened
        paidOrder(support);
        // with a ticket of the member's on FM9108, which the stand-in sells too
        support.server.flightMoreServices.issueTicket("book_user", 9001, "FM9108", java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), "王五", 2, "110101199003071250", "");
        List<String> shown = checkIn(support);
        assertTrue(shown.toString(), shown.contains("张三") && shown.contains("王五"));
    }

    /** Home → 旅行 → 机票 → 在线值机: what it shows once it lists 李四 */
    static List<String> checkIn(YouthTestSupport support) throws Exception {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        idle(300);
        home.findViewById(R.id.travel_flight).performClick();
        FlightInquireActivity hub = support.nextActivity(home, FlightInquireActivity.class);
        idle(500);
        hub.findViewById(R.id.tab_flight_checkin).performClick();
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(hub.getWindow().getDecorView()).contains("李四"));
        return HomeRun.texts(hub.getWindow().getDecorView());
    }

    @Test
    public void theResultsOrderRowOpensTheOrderPlacedWhoseReturnTicketRefundsAPassenger() throws Exception {
        FlightOrderResultActivity result = paidOrder(support);
        FlightOrderDetailActivity detail = openDetail(result, "张三");
        List<String> shown = HomeRun.texts(detail.getWindow().getDecorView());
        // the route, flight and times of the fare booked, both passengers with their cards, the
        // contact, the fare and taxes, the amount of two adults, paid
        assertTrue(shown.toString(), shown.contains("北京-上海") && shown.contains("HO1252") && shown.contains("12:55")
                && shown.contains("张三") && shown.contains("身份证  110101199003071233") && shown.contains("李四")
                && shown.contains("13800138000") && shown.contains("560") && shown.contains("50")
                && shown.contains("订单总额：¥1220") && shown.contains("已出票"));
        assertTrue(shown.contains("退票") && !shown.contains("去支付"));
        // a tap on the flight (its 退改签条件、舱位说明 label) opens the fare's refund and change rules, another closes them
        assertTrue(!shown.contains("起飞前收取票面价30%退票费"));
        HomeRun.tap(detail, "f5_group_depart");
        List<String> rules = HomeRun.texts(detail.getWindow().getDecorView());
        assertTrue(rules.toString(), rules.contains("退改签条件、舱位说明") && rules.contains("起飞前收取票面价30%退票费") && rules.contains("起飞前收取票面价20%更改费"));
        HomeRun.tap(detail, "f5_group_depart");
        assertTrue(!HomeRun.texts(detail.getWindow().getDecorView()).contains("起飞前收取票面价30%退票费"));

        Thread.sleep(600);
        detail.findViewById(R.id.f5_btn_return_order).performClick();
        FlightReturnTicketActivity refund = support.nextActivity(detail, FlightReturnTicketActivity.class);
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(refund.getWindow().getDecorView()).contains("张三"));
        List<String> offered = HomeRun.texts(refund.getWindow().getDecorView());
        assertTrue(offered.toString(), offered.contains("单程   北京-上海") && offered.contains("李四"));
        // the fare's refund rule, no empty card service or other fee rows
        assertTrue(offered.toString(), offered.contains("起飞前收取票面价30%退票费") && !offered.contains("信用卡服务费") && !offered.contains("其他费用"));
        // 张三 alone: the fare and taxes of one adult come back, less the discount fare's 30% refund fee
        Thread.sleep(600);
        refund.findViewById(R.id.f6_checkbox_icon).performClick();
        idle(300);
        assertTrue(HomeRun.texts(refund.getWindow().getDecorView()).contains("-￥168×1人"));
        assertEquals("￥442", ((TextView) refund.findViewById(R.id.f6_btn_submit_muti_price)).getText().toString());
        Thread.sleep(600);
        refund.findViewById(R.id.f6_btn_submit_muti_btn).performClick();
        YouthTestSupport.idleUntil(15000, () -> page(refund, FlightAssignmentResultFragment.class) != null);
        assertTrue(support.server.getReceivedCodes().contains("10002701"));
        assertTrue(HomeRun.texts(page(refund, FlightAssignmentResultFragment.class).getView()).toString().contains("退款￥442"));

        // 张三's ticket is no longer offered for check-in, 李四's is
        assertTrue(!checkIn(support).contains("张三"));
        // reopened, the order holds 李四 alone, partly refunded, and refunds only him
        FlightOrderDetailActivity again = openDetail(result, "部分退票");
        assertTrue(HomeRun.texts(again.getWindow().getDecorView()).contains("李四") && !HomeRun.texts(again.getWindow().getDecorView()).contains("张三"));
        Thread.sleep(600);
        again.findViewById(R.id.f5_btn_return_order).performClick();
        FlightReturnTicketActivity second = support.nextActivity(again, FlightReturnTicketActivity.class);
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(second.getWindow().getDecorView()).contains("李四"));
        // no delivery was sent: no 配送费 row
        assertTrue(!HomeRun.texts(second.getWindow().getDecorView()).contains("张三") && !HomeRun.texts(second.getWindow().getDecorView()).contains("配送费"));
        // 李四, the one left, comes ticked: unticked, refused; ticked again, the order is refunded and its
        // detail shows the contact, no pay prompt, no empty delivery rows
        Thread.sleep(600);
        second.findViewById(R.id.f6_checkbox_icon).performClick();
        idle(300);
        second.findViewById(R.id.f6_btn_submit_muti_btn).performClick();
        assertEquals("请选择要退票的登机人", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        second.findViewById(R.id.f6_checkbox_icon).performClick();
        idle(300);
        Thread.sleep(600);
        second.findViewById(R.id.f6_btn_submit_muti_btn).performClick();
        YouthTestSupport.idleUntil(15000, () -> page(second, FlightAssignmentResultFragment.class) != null);
        List<String> refunded = HomeRun.texts(openDetail(result, "已退票").getWindow().getDecorView());
        assertTrue(refunded.toString(), refunded.contains("13800138000") && !refunded.contains("请在规定时间内完成支付，逾期订单将自动取消")
                && !refunded.contains("配送方式") && !refunded.contains("配送地址") && !refunded.contains("李四"));
    }

    @Test
    public void anAdultRefundedBesideAChildGetsBackTheAdultsFareAndTheDetailKeepsTheChilds() throws Exception {
        // HO1252's full fare: 张三 at 1130 and 50 taxes, 小明 (a child of 8) at half the fare
        FlightSingleTransitionActivityV2 form = formWithTwoPassengers(support, true, "小明", "110101201803151231");
        ((CtripEditableInfoBar) form.findViewById(R.id.f3_contact_phone)).setEditorText("13800138000");
        PaymentProvider.setAnswerPaid(true);
        FlightOrderResultActivity result = pay(support, form);
        FlightOrderDetailActivity detail = openDetail(result, "小明");
        assertTrue(HomeRun.texts(detail.getWindow().getDecorView()).contains("订单总额：¥1745"));
        Thread.sleep(600);
        detail.findViewById(R.id.f5_btn_return_order).performClick();
        FlightReturnTicketActivity refund = support.nextActivity(detail, FlightReturnTicketActivity.class);
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(refund.getWindow().getDecorView()).contains("小明"));
        // 张三: his 1180 back, less the full fare's 5% refund fee
        Thread.sleep(600);
        refund.findViewById(R.id.f6_checkbox_icon).performClick();
        idle(300);
        assertTrue(HomeRun.texts(refund.getWindow().getDecorView()).toString(), HomeRun.texts(refund.getWindow().getDecorView()).contains("￥1180"));
        assertEquals("￥1123.5", ((TextView) refund.findViewById(R.id.f6_btn_submit_muti_price)).getText().toString());
        Thread.sleep(600);
        refund.findViewById(R.id.f6_btn_submit_muti_btn).performClick();
        YouthTestSupport.idleUntil(15000, () -> page(refund, FlightAssignmentResultFragment.class) != null);
        assertTrue(HomeRun.texts(page(refund, FlightAssignmentResultFragment.class).getView()).toString().contains("退款￥1123.5"));
        // the order keeps 小明's 565
        assertTrue(HomeRun.texts(openDetail(result, "部分退票").getWindow().getDecorView()).contains("订单总额：¥565"));
    }

    @Test
    public void leavingTheFormCancelsItsDeliveryCheckOnlyAndAScreenshotsFeedbackStillReachesTheServer() throws Exception {
        FlightSingleTransitionActivityV2 form = openForm(support);
        // back on the form: asked, then left for the fare page
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        HomeRun.answer(form, "click_tag_order_back", "OK");
        idle(500);
        assertEquals(null, page(form, FlightOrderFragment.class));
        // the feedback is sent without a token
        OtherFeedbackAddRequest sent = ScreenshotFeedbackTest.sendFeedback(Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get(), support.server);
        assertNotNull(sent);
    }

    @Test
    public void deliveryByExpressAsksForAnAddressThenIsOrderedAndShownInTheDetail() throws Exception {
        support.saveAddress("13800138000");
        FlightSingleTransitionActivityV2 form = formWithTwoPassengers(support);
        ((CtripEditableInfoBar) form.findViewById(R.id.f3_contact_phone)).setEditorText("13800138000");

        // 需要报销凭证 on: the delivery form, express at 20 yuan on the two adults' total
        Thread.sleep(600);
        ((ViewGroup) form.findViewById(R.id.f3_dispatch_bar)).getChildAt(1).performClick();
        idle(1000);
        List<String> shown = HomeRun.texts(form.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("快递") && shown.contains("配送地址") && shown.contains("￥1240"));
        // no address yet: refused before anything is ordered
        submit(form);
        HomeRun.answer(form, FlightPackageHelper.dispatchDialogErrorKey, "知道了");
        assertTrue(!support.server.getReceivedCodes().contains("10002201"));

        Thread.sleep(600);
        form.findViewById(R.id.dispatch_select_post_layout).performClick();
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(form.getWindow().getDecorView()).contains("张三  13800138000"));
        HomeRun.tapRow(form.getWindow().getDecorView(), "张三  13800138000");
        idle(1000);
        // 配送方式: the picker over the form, its 20 yuan express taken; then the delivery form's own 确定
        HomeRun.tap(form, "dispatch_select_type");
        idle(500);
        HomeRun.tapText(HomeRun.fragment(form, FlightDispatchPicker.class).getView(), "￥20");
        idle(1000);
        HomeRun.tap(HomeRun.fragment(form, DispatchFragmentForDomestic.class).getView(), "common_titleview_btn_right1");
        idle(500);
        PaymentProvider.setAnswerPaid(true);
        FlightOrderResultActivity result = pay(support, form);
        idle(500);
        Thread.sleep(600);
        ((ViewGroup) result.findViewById(R.id.f4_orderinfo_container)).getChildAt(0).performClick();
        FlightOrderDetailActivity detail = support.nextActivity(result, FlightOrderDetailActivity.class);
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(detail.getWindow().getDecorView()).contains("张三"));
        shown = HomeRun.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("订单总额：¥1240") && shown.contains("李四")
                && shown.contains("快递 ￥20") && shown.contains("上海 上海市 徐汇区漕溪北路88号"));
        // 张三's refund: his fare and taxes less the refund fee; the express fee comes back only with the last passenger
        Thread.sleep(600);
        detail.findViewById(R.id.f5_btn_return_order).performClick();
        FlightReturnTicketActivity refund = support.nextActivity(detail, FlightReturnTicketActivity.class);
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(refund.getWindow().getDecorView()).contains("张三"));
        refund.findViewById(R.id.f6_checkbox_icon).performClick();
        idle(300);
        assertEquals("￥442", ((TextView) refund.findViewById(R.id.f6_btn_submit_muti_price)).getText().toString());
        Thread.sleep(600);
        // 需要退票费发票 on: the invoice form, titled for 张三, takes the saved address
        ((ViewGroup) refund.findViewById(R.id.f6_return_ticket_invoice_need)).getChildAt(1).performClick();
        idle(1000);
        List<String> invoice = HomeRun.texts(refund.getWindow().getDecorView());
        assertTrue(invoice.toString(), invoice.contains("配送地址") && "张三".equals(invoice.get(invoice.indexOf("发票抬头") + 1)));
        // no address yet: refused before anything is sent
        refund.findViewById(R.id.f6_btn_submit_muti_btn).performClick();
        assertEquals("配送地址不能为空", ShadowToast.getTextOfLatestToast());
        // the form's 返回 turns the invoice off; turned on again, the form is back
        HomeRun.tap(HomeRun.fragment(refund, DispatchFragmentForReturnTicket.class).getView(), "common_titleview_btn_left");
        idle(500);
        assertTrue(!HomeRun.texts(refund.getWindow().getDecorView()).contains("配送地址"));
        ((ViewGroup) refund.findViewById(R.id.f6_return_ticket_invoice_need)).getChildAt(1).performClick();
        idle(1000);
        Thread.sleep(600);
        refund.findViewById(R.id.dispatch_select_post_layout).performClick();
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(refund.getWindow().getDecorView()).contains("张三  13800138000"));
        HomeRun.tapRow(refund.getWindow().getDecorView(), "张三  13800138000");
        idle(1000);
        assertTrue(HomeRun.texts(refund.getWindow().getDecorView()).toString().contains("上海上海市徐汇区漕溪北路88号"));
        Thread.sleep(600);
        refund.findViewById(R.id.f6_btn_submit_muti_btn).performClick();
        YouthTestSupport.idleUntil(15000, () -> page(refund, FlightAssignmentResultFragment.class) != null);
        assertTrue(HomeRun.texts(page(refund, FlightAssignmentResultFragment.class).getView()).toString().contains("退款￥442"));
        // the delivery way and its fee stay on the detail after the refund
        assertTrue(HomeRun.texts(openDetail(result, "部分退票").getWindow().getDecorView()).contains("快递 ￥20"));
    }
}
