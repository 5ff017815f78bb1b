package ctrip.base.logical.component.commonview.dispatch;

import android.os.Bundle;
import android.view.View;

import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.model.DispatchModel;

/**
 * The form for the invoice of a refund (mode 3: no pickup dates or times), embedded in the refund
 * page: where the invoice of the refund fee goes, and its title.
 */
public class DispatchFragmentForReturnTicket extends DispatchFragmentForDomestic {
    private DispatchCancelListener cancelListener;
    private String hintText = "";

    public DispatchFragmentForReturnTicket() {
        super((byte) 3);
        this.titleClickListener = new CtripTitleView.OnTitleClickListener() {
            @Override
            public void onLogoClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismissSelf();
            }

            @Override
            public void onButtonClick(View view) {
                submitDispatch(true);
            }
        };
    }

    public static DispatchFragmentForReturnTicket newInstance(Bundle bundle) {
        DispatchFragmentForReturnTicket fragment = new DispatchFragmentForReturnTicket();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** the note shown under the form */
    public void setHintText(String hintText) {
        this.hintText = hintText == null ? "" : hintText;
    }

    public void setPageCode(String pageCode) {
        this.PageCode = pageCode;
    }

    public void setDispatchChangeListener(DispatchChangeListener listener) {
        setChangeListener(listener);
    }

    /** told when the form is left by its back button, without submitting */
    public void setDispatchCancelListener(DispatchCancelListener listener) {
        this.cancelListener = listener;
    }

    public CtripInfoBar getAddressBar() {
        return this.postAddressBar;
    }

    public CtripInfoBar getInvoiceTitleBar() {
        return this.invoiceTitleBar;
    }

    public DispatchModel getDispatchModel() {
        return this.dispatchModel;
    }

    /** the invoice title of the refund (its fee, in cents, the refund page shows itself) */
    public void setInvoiceData(int returnFee, String title) {
        if (this.dispatchModel != null && title != null) {
            this.dispatchModel.invoiceInfoViewModel.invoiceTitle = title;
        }
    }

    @Override
    protected void onLayoutRefreshed() {
        super.onLayoutRefreshed();
        this.cityGetTipView.setText(hintText);
    }
}
