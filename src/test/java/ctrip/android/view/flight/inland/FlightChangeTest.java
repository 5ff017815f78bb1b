package ctrip.android.view.flight.inland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.orm.DbManage;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.business.cache.SessionCache;
import ctrip.stub.server.PaymentProvider;

/**
 * 改签 from the order detail of a booking made from Home (张三 and 李四 on HO1252's 560 fare, a
 * discount fare: changing costs 20% of it): with no passenger picked 查询航班 shows the stand-in's refusal; with both
 * the list holds the route's economy fares of the flight's day (again after the day after and back), each costing a
 * passenger 20% of 560 and what its fare costs more; MU5101's full fare at 1130 submitted, the result tells both
 * passengers' fee and the order detail then shows both changed to MU5101 that day, no more 改签, and check-in finds their tickets.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlightChangeTest {
    private final YouthTestSupport support = new YouthTestSupport();

    /** the travellers the forms hold and the last booking's passengers the form starts with (static) */
    private static void forgetTravellers() throws Exception {
        SessionCache.getInstance().getPersonList().clear();
        java.lang.reflect.Field last = FlightDetailBaseCacheBean.class.getDeclaredField("lastPassengerList");
        last.setAccessible(true);
        ((List<?>) last.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        forgetTravellers();
        support.start("change_user");
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() throws Exception {
        PaymentProvider.setAnswerPaid(false);
        forgetTravellers();
        support.stop();
        ScreenUtil.setFlightCityRequested(false);
        ScreenUtil.setAirportStrategyRequested(false);
        DbManage.closeDatabase();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** the row (of a passenger list laid out by hand) showing this text */
    private static View rowOf(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    /** the booking's order, paid, opened from its result page: its detail with its controller */
    private ActivityController<FlightOrderDetailActivity> bookedOrder() throws Exception {
        FlightSingleTransitionActivityV2 form = FlightBookingTest.formWithTwoPassengers(support);
        ((CtripEditableInfoBar) form.findViewById(R.id.f3_contact_phone)).setEditorText("13800138000");
        Thread.sleep(600);
        HomeRun.tapText(form.findViewById(R.id.flight_price_detail_submit), "提交订单");
        YouthTestSupport.idleUntil(15000, () -> FlightBookingTest.page(form, PayTypeFragment.class) != null);
        View pay = FlightBookingTest.page(form, PayTypeFragment.class).getView();
        YouthTestSupport.tapPayType(pay, 3);
        PaymentProvider.setAnswerPaid(true);
        Thread.sleep(600);
        pay.findViewById(R.id.ctvSubmit).performClick();
        FlightOrderResultActivity result = support.nextActivity(form, FlightOrderResultActivity.class);
        idle(500);
        Thread.sleep(600);
        ((ViewGroup) result.findViewById(R.id.f4_orderinfo_container)).getChildAt(0).performClick();
        Intent[] next = {null};
        YouthTestSupport.idleUntil(15000, () -> (next[0] = shadowOf(result).getNextStartedActivity()) != null);
        ActivityController<FlightOrderDetailActivity> detail = Robolectric.buildActivity(FlightOrderDetailActivity.class, next[0]).setup();
        idle(1000);
        return detail;
    }

    @Test
    public void bothPassengersChangeToADearerFareAndTheOrderShowsIt() throws Exception {
        // the search form's day: tomorrow
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        ActivityController<FlightOrderDetailActivity> detailController = bookedOrder();
        FlightOrderDetailActivity detail = detailController.get();
        Thread.sleep(600);
        detail.findViewById(R.id.f5_btn_modify_order).performClick();
        FlightChangeActivity change = support.nextActivity(detail, FlightChangeActivity.class);
        idle(500);
        View page = change.getWindow().getDecorView();
        assertTrue(HomeRun.texts(page).toString(), HomeRun.texts(page).containsAll(java.util.Arrays.asList("张三", "李四", "起飞前收取票面价20%更改费")));

        // both unpicked: the stand-in's reason shows and no list opens
        rowOf(page, "张三").performClick();
        rowOf(page, "李四").performClick();
        Thread.sleep(600);
        HomeRun.tapText(page, "查询航班");
        YouthTestSupport.idleUntil(15000, () -> change.getSupportFragmentManager().findFragmentByTag("CtripErrorDialog") != null);
        assertTrue(HomeRun.texts(change.getSupportFragmentManager().findFragmentByTag("CtripErrorDialog").getView()).contains("请选择要改签的乘机人"));
        assertEquals(null, shadowOf(change).getNextStartedActivity());
        HomeRun.answer(change, "CtripErrorDialog", "知道了");

        rowOf(page, "张三").performClick();
        rowOf(page, "李四").performClick();
        Thread.sleep(600);
        HomeRun.tapText(page, "查询航班");
        FlightChangeListActivity list = support.nextActivity(change, FlightChangeListActivity.class);
        idle(500);
        View rows = list.findViewById(R.id.flight_change_listview);
        // the day picked and the closed day before it (today) read apart from the day after
        int before = ((android.widget.TextView) list.findViewById(R.id.change_date_pre)).getCurrentTextColor();
        int picked = ((android.widget.TextView) list.findViewById(R.id.change_date_current)).getCurrentTextColor();
        int after = ((android.widget.TextView) list.findViewById(R.id.change_date_after)).getCurrentTextColor();
        assertTrue(before != after && picked != after && picked != before);
        int fee = 560 / 5;
        List<String> mu = HomeRun.texts(((ViewGroup) rows).getChildAt(0));
        assertTrue(mu.toString(), mu.contains("东方航空MU5101") && mu.contains("Y舱经济舱") && mu.contains(String.valueOf(fee + 1130 - 560)) && mu.contains("x2人"));
        List<String> ca = HomeRun.texts(((ViewGroup) rows).getChildAt(1));
        assertTrue(ca.toString(), ca.contains("中国国航CA1501") && ca.contains(String.valueOf(fee + 680 - 560)));
        // the day after and back a few times: the list shows the day's five fares again
        for (int i = 0; i < 3; i++) {
            Thread.sleep(600);
            HomeRun.touch(list, "change_date_after");
            HomeRun.idle(300);
            Thread.sleep(600);
            HomeRun.touch(list, "change_date_current");
            HomeRun.idle(300);
        }
        assertEquals(5, ((android.widget.ListView) rows).getCount());
        assertEquals(ca, HomeRun.texts(((ViewGroup) rows).getChildAt(1)));
        Thread.sleep(600);

        HomeRun.tapRow(rows, "东方航空MU5101");
        YouthTestSupport.idleUntil(15000, () -> list.getSupportFragmentManager().findFragmentByTag("dialog_changetip_info") != null);
        DialogFragment info = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("dialog_changetip_info");
        Thread.sleep(600);
        info.getDialog().findViewById(R.id.right_btn).performClick();
        HomeRun.answer(list, "dialog_changetip_time", "提交改签");
        FlightChangeResultActivity result = support.nextActivity(list, FlightChangeResultActivity.class);
        List<String> shown = HomeRun.texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("改签费用 ￥" + 2 * (fee + 1130 - 560)) && !shown.contains("继续改签"));

        Thread.sleep(600);
        HomeRun.tapText(result.getWindow().getDecorView(), "查看订单");
        detailController.pause().newIntent(shadowOf(result).getNextStartedActivity()).resume();
        YouthTestSupport.idleUntil(15000, () -> HomeRun.texts(detail.getWindow().getDecorView()).contains("已改签至 MU5101"));
        List<String> order = HomeRun.texts(detail.getWindow().getDecorView());
        assertTrue(order.toString(), order.contains("2位乘机人已改签") && order.contains("张三") && order.contains("已改签至 MU5101")
                && order.contains("出发 " + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime())));
        // nobody is left to change: no 改签
        assertEquals(View.GONE, detail.findViewById(R.id.f5_btn_modify_order).getVisibility());
        // their tickets moved to MU5101 for check-in
        List<String> checkIn = FlightBookingTest.checkIn(support);
        assertTrue(checkIn.toString(), checkIn.contains("东方航空MU5101") && !checkIn.contains("吉祥航空HO1252"));

        // the list's day after and 日历 take a finger
        HomeRun.touch(list, "change_date_after");
        assertTrue("the day after not picked", list.findViewById(R.id.change_date_after).isSelected());
        Thread.sleep(600);
        HomeRun.touch(list, "change_calendar_layout");
        Intent calendar = shadowOf(list).getNextStartedActivity();
        assertTrue(String.valueOf(calendar), calendar != null && calendar.getComponent().getClassName().endsWith("CalendarActivity"));
    }
}
