package ctrip.base.logical.component.commonview.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.component.commonview.listchoice.ListChoiceForBank;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.enumclass.BasicBusinessTypeEnum;
import ctrip.business.enumclass.BasicUseTypeEnum;
import ctrip.sender.SenderResultModel;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.sender.widget.CtripPaymentSender;
import ctrip.stub.server.PaymentProvider;

/**
 * The pay page as the order forms open it (no order form is in the build yet): the payment info
 * of the order is asked for, then PayTypeFragment opens over the form in its PayForOrderBaseActivity
 * with the order's extras. It shows the amount and the pay types the backend allows for it; paying
 * by Alipay reaches the payment provider, whose unpaid answer goes to the form's PayCallback and
 * is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTypeFragmentTest {
    private final YouthTestSupport support = new YouthTestSupport();
    private PayForOrderBaseActivity host;
    private final List<String> payAnswers = new ArrayList<String>();

    /** the order form: hears how the payment ended */
    public static class FormFragment extends CtripServiceFragment {
    }

    @Before
    public void setUp() throws Exception {
        support.start("pay-user");
        host = Robolectric.buildActivity(PayForOrderBaseActivity.class).setup().get();
        host.setOnPayCallback(new PayCallback() {
            @Override
            public void creditCardPaySuccess(long orderId, OrderSubmitPaymentModel model) {
                payAnswers.add("paid " + orderId);
            }

            @Override
            public boolean creditCardPayFailed(long orderId, OrderSubmitPaymentModel model, int errorCode, String errorMsg) {
                payAnswers.add("unpaid " + orderId + " " + model.payAmount + " " + errorMsg);
                return false;
            }

            @Override
            public void thirdPaySuccess(long orderId, OrderSubmitPaymentModel model) {
            }

            @Override
            public void thirdPayFail(long orderId, OrderSubmitPaymentModel model) {
            }

            @Override
            public void thirdPayCancel(long orderId, OrderSubmitPaymentModel model) {
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        PaymentProvider.setAnswerPaid(false);
        support.stop();
    }

    /** what an order form does: the payment info for the order, then the pay page with its extras */
    private PayTypeFragment openPayPage(long orderId, int amount) throws Exception {
        FormFragment form = new FormFragment();
        host.getSupportFragmentManager().beginTransaction().add(form, "form").commitNow();
        PaymentCacheBean cache = new PaymentCacheBean();
        cache.orderInfoModel.mainOrderAmount.priceValue = amount;
        SenderResultModel info = CtripPaymentSender.getInstance().sendGetPaymentInfo(cache, orderId,
                BasicBusinessTypeEnum.HotelInland, BasicUseTypeEnum.Pay);
        support.host = host;
        assertTrue(support.send(info));
        Bundle extras = new Bundle();
        extras.putLong("ORDER_ID", orderId);
        extras.putInt("BUSINESS_TYPE", 151);
        extras.putString("MAIN_CURRENCY", "RMB");
        extras.putInt("MAIN_ORDER_AMOUNT", amount);
        extras.putString("PAY_TO_TITLE", "如家快捷酒店 大床房 1间1晚");
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(PayTypeFragment.class), cache,
                new BussinessSendModelBuilder(new SenderResultModel()).setJumpBundle(extras).create(), form, host);
        YouthTestSupport.idleUntil(5000, () -> support.server.getReceivedCodes().contains("31000301"));
        PayTypeFragment page = YouthTestSupport.fragmentOf(host, PayTypeFragment.class);
        assertNotNull(page);
        return page;
    }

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
        PayTypeFragment page = openPayPage(3001, 58800);
        View root = page.getView();
        assertEquals("应付总额：\u00a5588", ((TextView) root.findViewById(R.id.tvTotalPrice)).getText().toString());
        assertEquals("如家快捷酒店 大床房 1间1晚", ((TextView) root.findViewById(R.id.tvOrderSummary)).getText().toString());
        assertEquals("[微信支付, 信用卡支付, 储蓄卡支付, 支付宝, 现金支付]", payTypeNames(root).toString());
        snapshot(root, "target/screen-pay-page.png");

        LinearLayout list = (LinearLayout) root.findViewById(R.id.llPayType);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Integer.valueOf(3).equals(list.getChildAt(i).getTag())) {
                list.getChildAt(i).performClick();
            }
        }
        View submit = root.findViewById(R.id.ctvSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        YouthTestSupport.idleUntil(15000, () -> !payAnswers.isEmpty() && ShadowDialog.getLatestDialog() != null);

        assertTrue(support.server.getReceivedCodes().contains("31000201"));
        assertEquals(1, payAnswers.size());
        assertTrue(payAnswers.get(0), payAnswers.get(0).startsWith("unpaid 3001 58800 订单未支付成功"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("订单未支付成功"));
    }

    @Test
    public void payTypesFollowTheAmountAndAPaidAnswerOnlyWhenTheTestSetsIt() throws Exception {
        PaymentProvider.setAnswerPaid(true);
        PayTypeFragment page = openPayPage(3002, 300000);
        View root = page.getView();
        // over 2000 yuan no cash is taken
        assertFalse(payTypeNames(root).contains("现金支付"));
        assertEquals(4, payTypeNames(root).size());
        LinearLayout list = (LinearLayout) root.findViewById(R.id.llPayType);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Integer.valueOf(3).equals(list.getChildAt(i).getTag())) {
                list.getChildAt(i).performClick();
            }
        }
        root.findViewById(R.id.ctvSubmit).performClick();
        YouthTestSupport.idleUntil(15000, () -> !payAnswers.isEmpty());
        assertEquals("[paid 3002]", payAnswers.toString());
    }

    @Test
    public void aNewCreditCardIsTypedOnTheBanksRowsAndAWrongCvvIsRefused() throws Exception {
        PayTypeFragment page = openPayPage(3003, 58800);
        View root = page.getView();
        tapPayType(root, 1);
        ListChoiceForBank banks = YouthTestSupport.fragmentOf(host, ListChoiceForBank.class);
        android.widget.ListView list = (android.widget.ListView) findOf(banks.getView(), android.widget.ListView.class);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        YouthTestSupport.idleUntil(2000, () -> host.getSupportFragmentManager().findFragmentByTag(ListChoiceForBank.class.getName()) == null);
        assertEquals("the bank list closes", null, host.getSupportFragmentManager().findFragmentByTag(ListChoiceForBank.class.getName()));
        assertEquals(View.VISIBLE, root.findViewById(R.id.llBankInfo).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ceibNum).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rlCvv).getVisibility());
        type(root, R.id.ceibNum, "6225880112345678");
        type(root, R.id.ceibDate, "08/39");
        type(root, R.id.ceibCvv, "12");
        type(root, R.id.ceibName, "张三");
        ((PayPhoneGetVerifyView) root.findViewById(R.id.vPhoneGetVerify)).setPhoneNo("13800138000");
        type(root, R.id.ceibPhoneVerifyCode, "123456");
        snapshot(root, "target/screen-pay-card.png");
        root.findViewById(R.id.ctvSubmit).performClick();
        YouthTestSupport.idleUntil(500, () -> false);
        assertFalse("a two-digit CVV is not sent", support.server.getReceivedCodes().contains("31000201"));
        type(root, R.id.ceibCvv, "123");
        root.findViewById(R.id.ctvSubmit).performClick();
        YouthTestSupport.idleUntil(15000, () -> !payAnswers.isEmpty());
        assertTrue(payAnswers.toString(), payAnswers.get(0).startsWith("unpaid 3003 58800"));
    }

    private static void tapPayType(View root, int item) {
        LinearLayout list = (LinearLayout) root.findViewById(R.id.llPayType);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Integer.valueOf(item).equals(list.getChildAt(i).getTag())) {
                list.getChildAt(i).performClick();
            }
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(View root, int id, String text) {
        ((ctrip.base.logical.component.widget.CtripEditableInfoBar) root.findViewById(id)).getmEditText().setText(text);
    }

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
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View decor = root.getRootView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        }
    }
}
