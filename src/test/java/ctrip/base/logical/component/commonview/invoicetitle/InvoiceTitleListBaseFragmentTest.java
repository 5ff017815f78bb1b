/*
 * Checks the invoice title list in two ways against a YouthStubServer that each test starts and
 * stops. The server's address is published as the ctrip.server property, and user 10001 is cached
 * as a logged-in member. One test adds a title from the hotel order form's invoice page, and the
 * other sends an order straight through CtripBusiness before opening the list from the me tab. The
 * file's own idleUntil and tap helpers drain the main looper between checks and clicks, so any
 * replies posted to it get handled.
 */
package ctrip.base.logical.component.commonview.invoicetitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.hotel.HotelOrderFormTest;
import ctrip.android.view.hotel.HotelRoute;
import ctrip.android.view.hotel.inland.HotelOrderActivity;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripCommonInfoBar;
import ctrip.business.CtripBusiness;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.overseas.HotelOrderCreateRequest;
import ctrip.foundation.util.DateUtil;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * My account's invoice titles, opened as the app does (me tab, more, general info, invoice titles):
 * the list asks the server for the member's titles, those the member's earlier requests carried.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleListBaseFragmentTest {
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "10001");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    /**
     * The condition is checked first, then the helper sleeps 20 ms and drains the main looper
     * until the condition holds or time runs out; a 15000 ms limit allows at most 750 sleeps. A
     * timeout returns quietly, so the callers assert afterwards.
     */
    private static void idleUntil(long millis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits up to 5 seconds for the view to be shown, pauses, clicks, then drains the main looper
     * so the click's posted work runs before the next step.
     */
    private static void tap(final CtripYouthHomeActivity home, final int id) throws Exception {
        idleUntil(5000, () -> home.findViewById(id) != null && home.findViewById(id).isShown());
        // the time a user takes between taps (the app ignores taps under 500 ms apart)
        Thread.sleep(600);
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The hotel order form's 发票 → 发票抬头 (a new member has none): 新增发票抬头 with nothing typed keeps the
     * list; a title typed is the one the invoice takes.
     */
    @Test
    public void aTitleTypedIsTheOnePicked() throws Exception {
        // as the hotel tests set up: the hotel city asked afresh
        ScreenUtil.setHotelCityRequested(false);
        // The order form is opened through HotelOrderFormTest.openForm for the named hotel.
        HotelOrderActivity form = HotelOrderFormTest.openForm(new YouthTestSupport(), "上海外滩青年酒店");
        HotelRoute.tap(form.findViewById(R.id.invoice));
        View invoice = form.getSupportFragmentManager().findFragmentByTag("HOTEL_INVOICE_FRAG").getView();
        HotelRoute.tap(invoice.findViewById(R.id.hotel_order_invoiceTitle));
        // The same common_info_list tag is used below: if the fragment is still found, the list is
        // still open; if it is gone, the list has closed.
        Fragment titles = form.getSupportFragmentManager().findFragmentByTag("common_info_list");
        TextView add = (TextView) titles.getView().findViewById(R.id.common_info_list_add);
        assertEquals("新增发票抬头", add.getText().toString());
        HotelRoute.tap(add);
        // An empty add leaves the list fragment in place.
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag("common_info_list"));

        ((EditText) titles.getView().findViewById(R.id.common_info_list_input)).setText("杭州青旅网络有限公司");
        HotelRoute.tap(add);
        // With text typed, the same tap closes the list, and the invoice bar's value shows the
        // typed title.
        assertNull(form.getSupportFragmentManager().findFragmentByTag("common_info_list"));
        assertEquals("杭州青旅网络有限公司", ((CtripCommonInfoBar) invoice.findViewById(R.id.hotel_order_invoiceTitle)).getmValueText().getText().toString());
    }

    @Test
    public void listsTheTitlesTheMembersRequestsCarried() throws Exception {
        // an order the member booked earlier asked for an invoice to this title
        HotelOrderCreateRequest order = new HotelOrderCreateRequest();
        order.hotelID = 431001;
        order.roomInfo.roomID = 1;
        order.roomInfo.quantity = 1;
        order.roomInfo.passengerList = "张三";
        order.contactPhone = "13800000000";
        // Check-in is tomorrow and check-out the day after, both in formatCalendar style 6; a
        // result code of "0" shows the server accepted the order before the list is opened.
        order.checkInDate = DateUtil.formatCalendar(DateUtil.addToCalendar(DateUtil.getCurrentCalendar(), Calendar.DATE, 1), 6);
        order.checkOutDate = DateUtil.formatCalendar(DateUtil.addToCalendar(DateUtil.getCurrentCalendar(), Calendar.DATE, 2), 6);
        order.invoiceModel.needInvoice = true;
        order.invoiceModel.title = "上海青旅科技有限公司";
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(order);
        assertEquals("0", CtripBusiness.dispatch(request).getResultCode());

        // The home activity is built only after the order, so the list's fetch comes after the
        // title is on the server.
        final CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        tap(home, R.id.me);
        tap(home, R.id.more);
        tap(home, R.id.more_general_info);
        // The parent of the invoice entry holds the general info rows, and its texts must include
        // the back arrow and all three entries.
        View general = (View) home.findViewById(R.id.more_general_invoice).getParent();
        assertTrue(HomeRun.texts(general).containsAll(Arrays.asList("‹", "常用旅客", "常用地址", "发票抬头")));
        tap(home, R.id.more_general_invoice);
        // Polls for up to 15 seconds until the view found is a ListView with an adapter; the
        // instanceof check also guards the cast inside the lambda.
        idleUntil(15000, () -> {
            View list = home.findViewById(R.id.common_info_list);
            return list instanceof ListView && ((ListView) list).getAdapter() != null;
        });
        ListView list = (ListView) home.findViewById(R.id.common_info_list);
        assertNotNull(list.getAdapter());
        // Exactly one title is listed, the one the earlier order carried.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("上海青旅科技有限公司", list.getAdapter().getItem(0));
        // The last code the server received is 95004601, so the list's request came after the
        // earlier order.
        assertEquals("95004601", server.getReceivedCodes().get(server.getReceivedCodes().size() - 1));
    }
}
