/*
 * Shows a flight order's detail page inside a PayForOrderBaseActivity, hosting one
 * FlightOrderDetailFragment that does the page work while the activity routes outside events to
 * it. A payment result string posted to the handler is parsed, reported to the pay callback, and
 * logged under the FLN11 prefix that getActionPrefix also returns. Activity results and new
 * intents become pending refresh requests on the fragment. The back key is resolved in order: the
 * pay page first, then an order-edit flow that either goes home or asks through a confirm dialog,
 * then a visible gift panel.
 */
package ctrip.android.view.flight.inland;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.common.fragment.FlightGiftInfoFragment;
import ctrip.android.view.flight.inland.fragment.FlightOrderDetailFragment;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.enumclass.FlightRepayTypeEnum;
import ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean;

public class FlightOrderDetailActivity extends PayForOrderBaseActivity implements DialogButtonListener2, DialogButtonListener3
{
    /**
     * Order data taken from mViewData in initFragment. onKeyDown reads its paymentViewModel and
     * isFromOrderEdit without a null check, so it must be set before a back press reaches that
     * point.
     */
    private FlightOrderDetailCacheBean cacheBean;
    private FlightOrderDetailFragment fragment;

    /**
     * Receives payment results as messages. Only what == 1 is parsed; every other code goes
     * straight to super.handleMessage.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // A non-String obj throws here. The outer catch takes it, so the message is
                // dropped without reaching super.handleMessage.
                String str1 = (String)msg.obj;
                switch (msg.what) {
                    default:
                        break;
                    case 1:
                        try {
                            int m = str1.indexOf("resultStatus=");
                            // Takes the text between "resultStatus={" and "};memo=". For
                            // "resultStatus={9000};memo=..." the start is 0 + 14 = 14 and the
                            // result is "9000". The offset assumes the brace follows the equals
                            // sign directly. If "};memo=" is missing, indexOf gives -1 and
                            // substring throws; the inner catch swallows that, so no callback
                            // fires.
                            String str2 = str1.substring("resultStatus={".length() + m, str1.indexOf("};memo="));
                            
                            // The page's pay callback hears the result, and it is logged.
                            if(getOnPayCallback() != null)
                            {
	                            // Exactly "9000" counts as success and "4000" as cancel; any other
	                            // value is reported as a failure. The same zero id and null are
	                            // passed for all three outcomes.
	                            if (str2.equals("9000"))
	                            	getOnPayCallback().thirdPaySuccess(0L, null);
	                            else if (str2.equals("4000"))
	                            	getOnPayCallback().thirdPayCancel(0L, null);
	                            else
	                            	getOnPayCallback().thirdPayFail(0L, null);
	                            // The log code joins the page prefix with the raw status, for
	                            // example FLN11_9000. It is skipped when no pay callback is set.
	                            CtripActionLogUtil.logCode("FLN11_" + str2);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        
                }
                // Also reached after case 1, because that case has no break and runs on to the end
                // of the switch.
                super.handleMessage(msg);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 显示确认对话框
     */
    private void showConfirmDialog(String title, String content, String positiveText, String negativeText, boolean spaceable, boolean backable, String tag)
    {
        // tag is both the dialog id and the dialog tag, and is the value handed back to
        // onPositiveBtnClick. Arguments in order are title, content, positive text, negative text,
        // spaceable, backable.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
        builder.setTag(tag);
        builder.setDialogContext(content);
        builder.setBackable(backable);
        builder.setDialogTitle(title);
        builder.setPostiveText(positiveText);
        builder.setNegativeText(negativeText);
        builder.setSpaceable(spaceable);
        CtripDialogExchangeModel dialogModel = builder.creat();
        // This activity is passed as the button listener, so clicks come back to
        // onPositiveBtnClick or onNegtiveBtnClick with the dialog's tag.
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), dialogModel, null, this);
    }

    public void initFragment()
    {
        // A null mViewData leaves cacheBean unset.
        if (this.mViewData != null)
            this.cacheBean = ((FlightOrderDetailCacheBean)this.mViewData);
        setContentView(R.layout.flight_order_detail_layout);
        // Reuses a fragment the manager already holds under this tag, such as one restored with
        // the activity, so a second copy is not added.
        this.fragment = (FlightOrderDetailFragment) getSupportFragmentManager().findFragmentByTag(FlightOrderDetailFragment.class.getName());
        if (this.fragment != null)
            return;
        this.fragment = new FlightOrderDetailFragment();
        // A new fragment gets the activity's extras as its arguments.
        this.fragment.setArguments(this.mExtraData);
        if (getSupportFragmentManager() != null)
            FragmentHelper.addFragment(getSupportFragmentManager(), this.fragment, this.fragment.getTagName());
    }

    protected String getActionPrefix()
    {
        // Same prefix the handler puts in front of payment status log codes.
        return "FLN11";
    }

    protected String getFragmentTag()
    {
        return FlightOrderDetailFragment.class.getName();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // -1 is RESULT_OK. Any other result code goes straight to super.
        if (resultCode == -1)
            if (requestCode == 100) {
                // Request 100 finishes the page and returns before super.onActivityResult is
                // called.
                finish();
                return;
            }
            else if (requestCode == 101) {
                Fragment found = getSupportFragmentManager().findFragmentByTag(FlightOrderDetailFragment.class.getName());
                if ((found != null) && ((found instanceof FlightOrderDetailFragment))) {
                    FlightOrderDetailFragment detailFragment = (FlightOrderDetailFragment)found;
                    // Request 101 only marks a refresh, with -1 meaning no specific order id. The
                    // call then still reaches super.
                    detailFragment.setPendingRefresh(true, -1L);
                }
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean bool = true;
        // 4 is the back key. Every branch that handles it returns true to consume the press. Other
        // keys, and back presses no branch takes, reach super.
        if (4 == keyCode)
        {
            // The pay page gets the first chance to consume back.
            if (onPayPageBackEvent())
                return bool;
            FlightRepayTypeEnum payType = this.cacheBean.paymentViewModel.flightDetailPayType;
            // When coming from order editing, a paid order goes home directly. An unpaid one asks
            // first, and that dialog's positive button goes home through onPositiveBtnClick.
            if (this.cacheBean.isFromOrderEdit) {
                if (payType == FlightRepayTypeEnum.ALREADY_PAY) {
                	goHome(0);
                	return bool;
                  }
                
                showConfirmDialog(FlightPackageHelper.getStringRes(R.string.flight_f5_text_prompt_title), FlightPackageHelper.getStringRes(R.string.flight_f5_text_no_pay), FlightPackageHelper.getStringRes(R.string.ok), FlightPackageHelper.getStringRes(R.string.click_by_mistake), true, true, "click_tag_for_excute_1");
                return bool;
            }
            Fragment giftFragment = getSupportFragmentManager().findFragmentByTag(FlightGiftInfoFragment.class.getName());
            // A gift panel that is still visible is closed instead of leaving the page.
            if ((giftFragment != null) && ((giftFragment instanceof FlightGiftInfoFragment)) && (giftFragment.isVisible())) {
                ((FlightGiftInfoFragment)giftFragment).dismissSelf();
                return bool;
            }
        }
        bool = super.onKeyDown(keyCode, event);
        return bool;
    }

    /**
     * The negative button takes no action here.
     */
    public void onNegtiveBtnClick(String tag)
    {
    }

    protected void onNewIntent(Intent intent)
    {
        // Order id used when the intent carries none.
        long l = -1L;
        super.onNewIntent(intent);
        if (intent != null) {
            boolean bool = intent.getBooleanExtra("KEY_ISNEED_REFRESH", false);
            // The jump bundle is read only when the intent's own KEY_ISNEED_REFRESH is false. A
            // top-level true skips it and sends (true, -1). A top-level false with a jump bundle
            // holding true and orderId 42 sends (true, 42).
            if ((!bool) && (intent.getExtras() != null)) {
                Bundle extras = intent.getExtras();
                if (extras.getParcelable("CtripBussinessExchangeModel") != null) {
                    CtripBussinessExchangeModel.BussinessSendModelBuilder sendModelBuilder = (CtripBussinessExchangeModel.BussinessSendModelBuilder)extras.getParcelable("CtripBussinessExchangeModel");
                    if (sendModelBuilder != null) {
                        CtripBussinessExchangeModel exchangeModel = sendModelBuilder.create();
                        if ((exchangeModel != null) && (exchangeModel.getJumpBundle() != null)) {
                            bool = exchangeModel.getJumpBundle().getBoolean("KEY_ISNEED_REFRESH", false);
                            l = exchangeModel.getJumpBundle().getLong("orderId", -1L);
                        }
                    }
                }
            }
            Fragment found = getSupportFragmentManager().findFragmentByTag(FlightOrderDetailFragment.class.getName());
            if ((found != null) && ((found instanceof FlightOrderDetailFragment))) {
                FlightOrderDetailFragment detailFragment = (FlightOrderDetailFragment)found;
                // The refresh is only marked on the fragment; nothing reloads here. If no fragment
                // is found, the request is dropped.
                detailFragment.setPendingRefresh(bool, l);
            }
        }
    }

    public void onPositiveBtnClick(String tag)
    {
        // Matches the tag given to the confirm dialog in onKeyDown, ignoring case.
        if ("click_tag_for_excute_1".equalsIgnoreCase(tag))
            goHome(0);
    }

    public void onSingleBtnClick(String tag)
    {
        // A single-button dialog tagged click_tag_1 also sends the user home.
        if ("click_tag_1".equalsIgnoreCase(tag))
            goHome(0);
    }
}
