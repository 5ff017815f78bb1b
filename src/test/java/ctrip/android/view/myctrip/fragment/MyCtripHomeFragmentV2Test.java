package ctrip.android.view.myctrip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ctrip.android.busconstants.MyCtripConstants;
import ctrip.android.view.myctrip.widget.CtripMessageInfoView;
import ctrip.android.youth.FromHome;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.business.CtripBusiness;
import ctrip.business.bus.Bus;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.overseas.HotelOrderCreateRequest;

/**
 * The account home, as the bus hands out its class (nothing in the build asks for it yet), opened
 * over Home after the member logged in from the me tab: it shows the order groups the stand-in
 * counts over the member's hotel orders (an unpaid prepaid one waits for payment, not for a comment).
 */
@RunWith(RobolectricTestRunner.class)
public class MyCtripHomeFragmentV2Test {

    private final FromHome app = new FromHome();

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void showsTheMembersOpenOrderGroups() throws Exception {
        app.start();
        app.tapGrid(1);
        FromHome.logIn(app.home, "youth_demo", "demo123");
        // a pay-at-hotel stay from tomorrow (not yet travelled), a prepaid one from today the pay services never answered paid
        book(431002, 1);
        book(431001, 0);

        Class<?> page = (Class<?>) Bus.callData(app.home, MyCtripConstants.BIZNAME_GET_MyCtripHomeFragmentV2_CLASS);
        Fragment home = (Fragment) page.newInstance();
        app.home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        final CtripMessageInfoView unused = (CtripMessageInfoView) home.getView().findViewById(R.id.unused_msginfoview);
        final CtripMessageInfoView uncomment = (CtripMessageInfoView) home.getView().findViewById(R.id.uncomment_msginfoview);
        final CtripMessageInfoView unpaid = (CtripMessageInfoView) home.getView().findViewById(R.id.nonpay_msginfoview);
        YouthTestSupport.idleUntil(15000, () -> unused.getMessageCount() == 0 && unpaid.getMessageCount() == 0);

        assertEquals("待出行 ●", unused.getText().toString());
        assertEquals("待付款 ●", unpaid.getText().toString());
        assertEquals(-1, uncomment.getMessageCount());
        assertTrue(app.server.getReceivedCodes().contains("95007101"));
        assertTrue(app.server.getReceivedCodes().contains("95002101"));
    }

    private void book(int hotelId, int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        HotelOrderCreateRequest order = new HotelOrderCreateRequest();
        order.hotelID = hotelId;
        order.roomInfo.roomID = 1;
        order.roomInfo.quantity = 1;
        order.roomInfo.passengerList = "张三";
        order.contactPhone = "13800000000";
        order.checkInDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, 1);
        order.checkOutDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(order);
        assertEquals("0", CtripBusiness.dispatch(request).getResultCode());
    }
}
