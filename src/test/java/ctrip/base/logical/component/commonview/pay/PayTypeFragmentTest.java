/*
 * Reaches PayTypeFragment the way a user does: openPayPage fills the hotel order form through
 * HotelOrderFormTest, sets the contact mobile, taps 去支付 and waits for 31000301 at the server and
 * the fragment on the form. Each test then reads the amount and pay-type rows, picks a type with
 * YouthTestSupport.tapPayType, submits, and checks the server's received codes and the dialogs or
 * activity that follow. PaymentProvider's paid answer is shared state that one test turns on and
 * tearDown turns off. payTypeNames, findOf and texts walk view trees, and snapshot saves the
 * screen as PNGs under target/.
 */
package ctrip.base.logical.component.commonview.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.view.hotel.HotelOrderFormTest;
import ctrip.android.view.hotel.HotelRoute;
import ctrip.android.view.hotel.inland.HotelOrderActivity;
import ctrip.android.view.hotel.inland.HotelOrderResultActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.component.commonview.listchoice.ListChoiceForBank;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripContactPhoneInforBar;
import ctrip.business.orm.DbManage;
import ctrip.stub.server.PaymentProvider;

/**
 * The pay page as the hotel order form opens it: a prepaid room's order made on the form (Home →
 * 旅行 → 酒店 → the list → the detail → 预订, a guest a room, the contact's mobile) goes to
 * PayTypeFragment over the form with the order's amount. It shows the amount and the pay types the
 * backend allows for it; paying reaches the payment provider, whose unpaid answer the page shows,
 * and a paid answer (only when the test sets it) leads to the order's result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTypeFragmentTest {
    /**
     * New per test instance, holding the test server as support.server.
     */
    private final YouthTestSupport support = new YouthTestSupport();
    /**
     * Set by openPayPage; dialogs and fragments are looked up on this form.
     */
    private HotelOrderActivity form;

    @Before
    public void setUp() throws Exception {
        support.start("pay-user");
        // A static flag, reset so an earlier test's value does not carry over.
        ScreenUtil.setHotelCityRequested(false);
        // Touch mode on, as after a real finger on a device.
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() throws Exception {
        // Turned off after every test, failed ones too, so a paid answer never leaks into the
        // next.
        PaymentProvider.setAnswerPaid(false);
        support.stop();
        DbManage.closeDatabase();
    }

    /** the order form submitted: the order is made, and the pay page opens over the form */
    private PayTypeFragment openPayPage(String hotelName, String... guests) throws Exception {
        // One guest per name given; the tests' comments pair one guest with one room.
        form = HotelOrderFormTest.filledForm(support, hotelName, guests);
        ((CtripContactPhoneInforBar) form.findViewById(R.id.hotel_order_phone)).setInlandPhone("13800000000");
        HotelRoute.tap(HotelOrderFormTest.withText(form.findViewById(R.id.submit), "去支付"));
        // Both the fragment and its view are awaited, as the fragment can be found before its view
        // is created.
        YouthTestSupport.idleUntil(15000, () -> support.server.getReceivedCodes().contains("31000301")
                && YouthTestSupport.fragmentOf(form, PayTypeFragment.class) != null
                && YouthTestSupport.fragmentOf(form, PayTypeFragment.class).getView() != null);
        assertTrue(support.server.getReceivedCodes().contains("17000301"));
        PayTypeFragment page = YouthTestSupport.fragmentOf(form, PayTypeFragment.class);
        assertNotNull(page);
        return page;
    }

    /**
     * Reads the tvName of each llPayType row in order, skipping rows that have none, so only pay
     * types are listed.
     */
    private static List<String> payTypeNames(View page) {
        List<String> names = new ArrayList<String>();
        LinearLayout list = (LinearLayout) page.findViewById(R.id.llPayType);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i).findViewById(R.id.tvName);
            if (item != null) {
                names.add(((TextView) item).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void showsTheOrderAmountAndPayTypesAndTheUnpaidAnswer() throws Exception {
        // one room of 388 for one night
        PayTypeFragment page = openPayPage("上海外滩青年酒店", "张三");
        View root = page.getView();
        assertEquals("应付总额：\u00a5388", ((TextView) root.findViewById(R.id.tvTotalPrice)).getText().toString());
        // Compared as the list's string form, so order and names must match exactly.
        assertEquals("[微信支付, 信用卡支付, 储蓄卡支付, 支付宝, 现金支付]", payTypeNames(root).toString());
        snapshot(root, "target/screen-pay-page.png");

        YouthTestSupport.tapPayType(root, 3);
        View submit = root.findViewById(R.id.ctvSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        // The provider answers unpaid unless setAnswerPaid(true), and the page shows 订单未支付成功 in a
        // dialog.
        YouthTestSupport.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单未支付成功"));

        assertTrue(support.server.getReceivedCodes().contains("31000201"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("订单未支付成功"));

        // 现金支付: its notice, read and confirmed with a finger, pays the order in cash
        dialog.dismiss();
        // The same page and submit view are reused after the unpaid dialog.
        YouthTestSupport.tapPayType(root, 5);
        submit.performClick();
        // Cash is not sent at once: a notice fragment tagged cash_pay_notice comes first.
        YouthTestSupport.idleUntil(5000, () -> form.getSupportFragmentManager().findFragmentByTag("cash_pay_notice") != null);
        View notice = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("cash_pay_notice")).getDialog().findViewById(R.id.cash_pay_notice);
        // The notice must fit in two lines; the message carries its text and width.
        assertTrue(((TextView) notice).getText() + " " + notice.getWidth(), ((TextView) notice).getLineCount() <= 2);
        // The confirm button is found beside the notice, through its parent.
        HomeRun.touch(((View) notice.getParent()).findViewById(R.id.cash_pay_submit));
        // Two 31000201 in all: the earlier payment and the cash one.
        YouthTestSupport.idleUntil(1500, () -> java.util.Collections.frequency(support.server.getReceivedCodes(), "31000201") == 2);
        assertEquals("the cash payment is sent", 2, java.util.Collections.frequency(support.server.getReceivedCodes(), "31000201"));
        // Confirming also closes the notice.
        assertEquals(null, form.getSupportFragmentManager().findFragmentByTag("cash_pay_notice"));
    }


    @Test
    public void payTypesFollowTheAmountAndAPaidAnswerOnlyWhenTheTestSetsIt() throws Exception {
        // Set before the order is made; tearDown clears it.
        PaymentProvider.setAnswerPaid(true);
        // two rooms of 1288 for one night
        PayTypeFragment page = openPayPage("上海陆家嘴国际酒店", "张三", "李四");
        View root = page.getView();
        // over 2000 yuan no cash is taken
        assertFalse(payTypeNames(root).contains("现金支付"));
        // Four remain with cash dropped.
        assertEquals(4, payTypeNames(root).size());
        YouthTestSupport.tapPayType(root, 3);
        // 2576 is 2 × 1288, two rooms for one night.
        assertEquals("应付总额：\u00a52576", ((TextView) root.findViewById(R.id.tvTotalPrice)).getText().toString());
        root.findViewById(R.id.ctvSubmit).performClick();
        // A paid answer leads straight to the result activity, started from the form.
        HotelOrderResultActivity result = support.nextActivity(form, HotelOrderResultActivity.class);
        assertEquals("上海陆家嘴国际酒店", ((TextView) result.findViewById(R.id.hotel_order_name_text)).getText().toString());
    }

    @Test
    public void aNewCreditCardIsTypedOnTheBanksRowsAndAWrongCvvIsRefused() throws Exception {
        PayTypeFragment page = openPayPage("上海外滩青年酒店", "张三");
        View root = page.getView();
        YouthTestSupport.tapPayType(root, 1);
        ListChoiceForBank banks = YouthTestSupport.fragmentOf(form, ListChoiceForBank.class);
        android.widget.ListView list = (android.widget.ListView) findOf(banks.getView(), android.widget.ListView.class);
        // Three banks offered.
        assertEquals(3, list.getAdapter().getCount());
        // The first row's view is passed so the click reads like a tap on it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A chosen bank closes the list, whose tag is its class name.
        YouthTestSupport.idleUntil(2000, () -> form.getSupportFragmentManager().findFragmentByTag(ListChoiceForBank.class.getName()) == null);
        assertEquals("the bank list closes", null, form.getSupportFragmentManager().findFragmentByTag(ListChoiceForBank.class.getName()));
        assertEquals(View.VISIBLE, root.findViewById(R.id.llBankInfo).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ceibNum).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rlCvv).getVisibility());
        // Each value goes into the bar's inner EditText directly.
        type(root, R.id.ceibNum, "6225880112345678");
        type(root, R.id.ceibDate, "08/39");
        // Two digits only, refused below.
        type(root, R.id.ceibCvv, "12");
        type(root, R.id.ceibName, "张三");
        ((PayPhoneGetVerifyView) root.findViewById(R.id.vPhoneGetVerify)).setPhoneNo("13800138000");
        type(root, R.id.ceibPhoneVerifyCode, "123456");
        snapshot(root, "target/screen-pay-card.png");
        root.findViewById(R.id.ctvSubmit).performClick();
        // Half a second of idling that never ends early, giving any request time to arrive before
        // the check.
        YouthTestSupport.idleUntil(500, () -> false);
        assertFalse("a two-digit CVV is not sent", support.server.getReceivedCodes().contains("31000201"));
        // A three-digit CVV lets the same submit through, answered unpaid.
        type(root, R.id.ceibCvv, "123");
        root.findViewById(R.id.ctvSubmit).performClick();
        YouthTestSupport.idleUntil(15000, () -> support.server.getReceivedCodes().contains("31000201") && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单未支付成功"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单未支付成功"));
    }

    /**
     * Casts to CtripEditableInfoBar, so each id must be one.
     */
    private static void type(View root, int id, String text) {
        ((ctrip.base.logical.component.widget.CtripEditableInfoBar) root.findViewById(id)).getmEditText().setText(text);
    }

    /**
     * Depth first, the view before its children; returns the first match or null.
     */
    private static View findOf(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findOf(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Every TextView's text, one per line, depth first; buttons count, being TextViews. Used with
     * contains to find a message anywhere in a dialog.
     */
    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void snapshot(View root, String file) throws Exception {
        // Two seconds of looper time, so layout settles before the size is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View decor = root.getRootView();
        // A view of zero size is skipped, since createBitmap rejects a zero width or height.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 changes nothing.
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        }
    }
}
