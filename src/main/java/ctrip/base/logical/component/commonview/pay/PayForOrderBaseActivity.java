package ctrip.base.logical.component.commonview.pay;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;

/**
 * Activity of an order that is paid in it: the pay page (PayTypeFragment) reports the payment to
 * the callback set here, and back on the pay page asks before leaving it.
 */
public class PayForOrderBaseActivity extends CtripServerActivity {
    /** the pay page is added under its class name */
    private static final String PAY_PAGE_TAG = "ctrip.base.logical.component.commonview.pay.PayTypeFragment";
    private PayCallback onPayCallback;

    public void setOnPayCallback(PayCallback onPayCallback) {
        this.onPayCallback = onPayCallback;
    }

    public PayCallback getOnPayCallback() {
        return onPayCallback;
    }

    public void removeFragment(FragmentManager fm, String tag) {
        FragmentHelper.removeFragment(fm, tag);
    }

    /**
     * Back on the pay page: asks (dialog "tag_pay_page_back", answered by the pay page) and
     * returns true; false when the pay page is not shown or a page it opened is over it.
     */
    public boolean onPayPageBackEvent() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment payPage = fm.findFragmentByTag(PAY_PAGE_TAG);
        int count = fm.getBackStackEntryCount();
        if (payPage == null || !payPage.isVisible() || count == 0
                || !PAY_PAGE_TAG.equals(fm.getBackStackEntryAt(count - 1).getName())) {
            return false;
        }
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                "tag_pay_page_back");
        builder.setDialogContext(getString(R.string.ui_pay_leave)).setPostiveText(getString(R.string.ui_leave))
                .setNegativeText(getString(R.string.ui_stay));
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), payPage, this);
        return true;
    }
}
