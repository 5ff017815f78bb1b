/*
 * Drives an order's modify flow on Robolectric: an order booked for tonight is opened from its
 * deep link, and its modify button leads to the modify page. One test submits a new mobile, two
 * rooms and a later arrival time, then reads the new order's detail and the original order's
 * cancelled state. The other test checks that a short mobile and a past check-in date are refused
 * without leaving the page. openDetail and openModify share the route into the page, while value,
 * text, firstEdit and withText find and read views by walking the hierarchy.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.view.hotel.inland.HotelOrderModifyActivity;
import ctrip.android.view.hotel.inland.HotelOrderResultActivity;
import ctrip.android.view.hotel.inland.fragment.HotelOrderModifyFragment;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.component.widget.CtripCommonInfoBar;
import ctrip.foundation.util.DateUtil;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean;

/**
 * A member's order for tonight offers 修改订单 in its detail; the modify page shows the order, takes
 * a new contact mobile, 2间 with a guest a room and 23:59前 from its pickers and, once submitted, the modified
 * order's detail (from its result page) shows the new mobile, rooms and guests, the order's special request
 * and the first night's guarantee it waits for; the original order's detail, back on it, shows it
 * cancelled with nothing left to do on it. A mobile that is no mobile number is refused on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderModifyTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own support.
     */
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the tests later read support.server, so it has to be started
        // here.
        support.start("hotelmodifier");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test, including a failing one.
        support.stop();
    }

    @Test
    public void newMobileShowsInModifiedOrder() throws Exception {
        // The booked order's id is kept to tell the new order apart from it after the modify.
        long orderId = HotelOrderDetailActivityTest.bookTonight(support);
        // The controller is kept, not just the activity, so the original detail can be paused and
        // resumed at the end.
        ActivityController<HotelOrderDetailActivity> original = openDetail(orderId);
        HotelOrderModifyActivity page = openModify(original.get());
        assertEquals("上海人民广场快捷酒店", text(page.findViewById(R.id.name)));
        assertEquals("经济大床房", text(page.findViewById(R.id.roomtype_name)));
        // The phone row wraps its input; firstEdit returns its first shown EditText, which starts
        // with the order's mobile.
        EditText mobile = firstEdit(page.findViewById(R.id.hotel_order_phone));
        assertEquals("13800000000", mobile.getText().toString());

        // 2间 from the room count picker (its check redraws the contact from the order) and a guest a room from the person list
        HotelOrderFormTest.savePersons(support, "张三", "李四");
        // Rooms are picked before guests so chooseGuests can name one guest for each of the two
        // rooms.
        HotelOrderFormTest.pick(page, R.id.room, 1);
        // 明细: the night reads a room's price for the two rooms
        HomeRun.touch(withText(page.findViewById(R.id.submit), "明细"));
        // Worked numbers: one night at ¥199 for each of 2 rooms gives ¥398; the layer text doubles
        // as the failure message.
        assertTrue(HotelOrderFormTest.layer(), HotelOrderFormTest.layer().contains(" | ¥199 x 2 | ") && HotelOrderFormTest.layer().contains(" | ¥398 | "));
        HotelOrderFormTest.layerDialog().dismiss();
        HotelOrderFormTest.chooseGuests(page, "张三", "李四");
        // Set only after the room pick, because that pick redraws the contact row from the order
        // and would overwrite an earlier edit.
        mobile.setText("13900000000");
        // 23:59前 from the arrival time picker: the order in its place is guaranteed by its first night
        HotelOrderFormTest.pick(page, R.id.time, 1);
        assertEquals("23:59前", HotelOrderFormTest.value(page, R.id.time));
        // The guarantee equals the ¥398 night total that 明细 showed for both rooms.
        assertTrue(HotelOrderFormTest.texts(page).contains("担保金额 | ¥398"));
        // HotelRoute.tap sleeps 600 ms before clicking, because the page drops a second tap within
        // half a second.
        HotelRoute.tap(withText(page.findViewById(R.id.submit), "下一步"));
        HotelOrderResultActivity result = support.nextActivity(page, HotelOrderResultActivity.class);
        // The result's info row is the only way shown here to reach the new order's detail.
        HotelRoute.tap(result.findViewById(R.id.hotel_order_info_layout));
        HotelOrderDetailActivity detail = support.nextActivity(result, HotelOrderDetailActivity.class);
        // The modified order is a new order with its own id, not the one it replaced.
        assertNotEquals(String.valueOf(orderId), value(detail, R.id.hotel_order_detail_order_id));
        assertEquals("13900000000", value(detail, R.id.hotel_order_detail_contact));
        assertEquals("张三、李四", value(detail, R.id.hotel_order_detail_checkinperson));
        assertTrue(HotelOrderFormTest.texts(detail).contains("2间"));
        // No special request is entered on the modify page, so this value carries over from the
        // original order.
        assertEquals("无烟房", value(detail, R.id.hotel_order_detail_specialRequire));
        assertEquals("待支付", value(detail, R.id.hotel_order_detail_order_status));
        assertEquals("首晚担保 ¥398", value(detail, R.id.hotel_order_detail_guarantee));

        // The pause and resume cycle lets the original detail show its new status; the wait below
        // gives it time to arrive before the check.
        original.pause().resume();
        YouthTestSupport.idleUntil(15000, () -> "已取消".equals(value(original.get(), R.id.hotel_order_detail_order_status)));
        assertEquals("已取消", value(original.get(), R.id.hotel_order_detail_order_status));
        // A cancelled order offers neither a comment nor a modify action.
        assertEquals(View.GONE, original.get().findViewById(R.id.hotel_order_detail_comment_btn).getVisibility());
        assertEquals(View.GONE, original.get().findViewById(R.id.hotel_order_detail_modify_btn).getVisibility());
    }

    /** also: an order the stand-in refuses (its check-in day gone by) shows the refusal, and 重新加载 gives the page back */
    @Test
    public void wrongMobileIsRefused() throws Exception {
        long orderId = HotelOrderDetailActivityTest.bookTonight(support);
        HotelOrderModifyActivity page = openModify(openDetail(orderId).get());
        // The number of codes received so far, so the check below looks only at requests sent
        // after the bad mobile.
        int sent = support.server.getReceivedCodes().size();
        // Seven digits, too short to be a mobile number.
        firstEdit(page.findViewById(R.id.hotel_order_phone)).setText("1390000");
        HotelRoute.tap(withText(page.findViewById(R.id.submit), "下一步"));
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Only the requests sent after the count above are checked, so the submit must have sent
        // no request with this code.
        assertFalse(support.server.getReceivedCodes().subList(sent, support.server.getReceivedCodes().size()).contains("17000301"));

        firstEdit(page.findViewById(R.id.hotel_order_phone)).setText("13900000000");
        // Reaches the fragment's cacheBean field to change the order the page will send.
        HotelOrderModifyCacheBean order = (HotelOrderModifyCacheBean) YouthTestSupport.field(YouthTestSupport.fragmentOf(page, HotelOrderModifyFragment.class), "cacheBean");
        // The real date is kept so it can be put back before the reload.
        String checkInDate = order.checkInDate;
        // Yesterday, formatted as the bean stores dates, so the order is refused with 入住日期有误.
        order.checkInDate = DateUtil.formatCalendar(DateUtil.addToCalendar(DateUtil.getCurrentCalendar(), java.util.Calendar.DATE, -1), 6);
        HotelRoute.tap(withText(page.findViewById(R.id.submit), "下一步"));
        YouthTestSupport.idleUntil(15000, () -> HotelRoute.shows(page.getWindow().getDecorView(), "入住日期有误"));
        // The refusal keeps the user on the page: no activity has been started.
        assertEquals(null, shadowOf(page).peekNextStartedActivity());
        order.checkInDate = checkInDate;
        // The date is restored first so the reload can bring the page back.
        HotelRoute.tap(withText(page.findViewById(R.id.load_layout_refreash_btn), "重新加载"));
        YouthTestSupport.idleUntil(15000, () -> HotelOrderFormTest.texts(page).contains("加载中…(h)"));
        assertTrue(HotelOrderFormTest.texts(page).contains("重新加载(h)"));
        // Once reloaded, the form's phone row is visible again.
        assertTrue(page.findViewById(R.id.hotel_order_phone).isShown());
    }

    /** the order's detail from its link, kept to be paused and resumed */
    private static ActivityController<HotelOrderDetailActivity> openDetail(long orderId) throws Exception {
        // The link goes through IntentUriHandlerActivity, as a link opened from outside would, and
        // the handler may start the detail only after some main-thread work, hence the wait.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ctrip://wireless/hotel_inland_orderdetail?orderId=" + orderId));
        // The explicit class routes the link straight to the handler.
        link.setClass(RuntimeEnvironment.getApplication(), IntentUriHandlerActivity.class);
        IntentUriHandlerActivity handler = Robolectric.buildActivity(IntentUriHandlerActivity.class, link).setup().get();
        YouthTestSupport.idleUntil(15000, () -> shadowOf(handler).peekNextStartedActivity() != null);
        // Robolectric does not launch started activities by itself, so the detail is built from
        // the intent the handler started.
        ActivityController<HotelOrderDetailActivity> detail = Robolectric.buildActivity(HotelOrderDetailActivity.class, shadowOf(handler).getNextStartedActivity()).setup();
        // Runs queued main-thread work so the detail is filled in before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * Taps the detail's modify button, which must be visible, and returns the modify page once its
     * date row ends with 1晚, the single night booked.
     */
    private HotelOrderModifyActivity openModify(HotelOrderDetailActivity detail) throws Exception {
        View modify = detail.findViewById(R.id.hotel_order_detail_modify_btn);
        assertEquals(View.VISIBLE, modify.getVisibility());
        HotelRoute.tap(modify);
        HotelOrderModifyActivity page = support.nextActivity(detail, HotelOrderModifyActivity.class);
        assertTrue(text(page.findViewById(R.id.date)).endsWith("1晚"));
        return page;
    }

    /**
     * Reads the value half of an info bar; the id must belong to a CtripCommonInfoBar or the cast
     * throws.
     */
    private static String value(HotelOrderDetailActivity detail, int id) {
        return ((CtripCommonInfoBar) detail.findViewById(id)).getmValueText().getText().toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Depth-first search in layout order that returns the first shown EditText, or null if there
     * is none; isShown also requires every ancestor to be visible.
     */
    private static EditText firstEdit(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose whole text equals the
     * given one, shown or not; returns null if none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
