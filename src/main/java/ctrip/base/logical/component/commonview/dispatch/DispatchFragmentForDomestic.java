package ctrip.base.logical.component.commonview.dispatch;

import android.os.Bundle;

import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.base.logical.component.commonview.address.AddressListForFlight;
import ctrip.base.logical.component.commonview.address.AddressSelectListener;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.enumclass.EFlightDeliveryType;

/**
 * The inland flight order form's delivery form (mode 1: pickups and city sends in two-hour
 * slots), embedded in the form or opened over it. The mail and express addresses are picked from
 * the user's saved addresses; the form hears each change of the delivery (DispatchResultListener)
 * and asks, before its submit, for the delivery to be checked and saved here.
 */
public class DispatchFragmentForDomestic extends DispatchFlightFragment {
    private DispatchResultListener resultListener;
    private DispatchCallback viewListener;

    public DispatchFragmentForDomestic() {
        super((byte) 1);
    }

    public static DispatchFragmentForDomestic newInstance(Bundle bundle) {
        DispatchFragmentForDomestic fragment = new DispatchFragmentForDomestic();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** the contact's mobile, filled into addresses without one */
    public void setContactPhone(String phone) {
        setCustomerPhone(phone);
    }

    public void setDispatchResultListener(DispatchResultListener listener) {
        resultListener = listener;
    }

    /** how the order form it sits in wants it shown */
    public void setDispatchViewListener(DispatchCallback listener) {
        viewListener = listener;
    }

    @Override
    protected void onExpressAddressClick() {
        openAddressList(EFlightDeliveryType.eExpress, null);
    }

    @Override
    protected void onDeliveryAddressClick() {
        openAddressList(EFlightDeliveryType.eDelivery, null);
    }

    /** The grade activity changes what express costs: the fee is shown again. */
    @Override
    protected void onGradeActivityClick() {
        updateDispatchPrice();
    }

    /** -1 when the delivery is complete, else the id of the message saying what is missing */
    public int getInvalidMessageId() {
        return getValidationError();
    }

    /** Hands the delivery as it stands to the order form. */
    public void saveDispatchInfo() {
        onBeforeSubmit();
        if (resultListener != null) {
            resultListener.onDispatchChanged(dispatchModel);
        }
    }

    /** Whether mail or express still lacks a saved, complete address. */
    public boolean needsAddressCheck() {
        return !DispatchValidator.hasValidAddress(dispatchModel);
    }

    /** Has the user pick the mail or express address; the callback hears once one is picked. */
    public void checkAddress(AddressCallback callback) {
        openAddressList(dispatchModel.selectDispatchType, callback);
    }

    public boolean isShowing() {
        return isAdded() && isVisible();
    }

    /** Shows the delivery the order form holds again: its way, addresses and invoice. */
    public void reloadDispatchInfo() {
        refreshDispatchLayout();
        refreshDispatchInfo();
    }

    /** Shows the express fee (and its activities) again. */
    public void updateExpressFee() {
        refreshFeeSwitch();
    }

    /** Shows the fee and the way's section again. */
    public void updateDispatchPrice() {
        refreshFeeSwitch();
        refreshDispatchLayout();
    }

    /** Shows the addresses and the invoice again. */
    public void refreshDispatchInfo() {
        refreshAddressPanel();
        refreshAddressBars();
        refreshInvoiceInfo();
    }

    private void openAddressList(final EFlightDeliveryType type, final AddressCallback callback) {
        CustomerAddressItemModel current = type == EFlightDeliveryType.eExpress ? dispatchModel.emsAddressModel : dispatchModel.postAddressModel;
        final AddressListForFlight list = new AddressListForFlight(current, type);
        list.setSelectListener(new AddressSelectListener() {
            @Override
            public void onAddressSelected(CustomerAddressItemModel address) {
                if (type == EFlightDeliveryType.eExpress) {
                    dispatchModel.emsAddressModel = address.clone();
                } else {
                    dispatchModel.postAddressModel = address.clone();
                }
                list.dismissSelf();
                refreshDispatchInfo();
                if (resultListener != null) {
                    resultListener.onDispatchChanged(dispatchModel);
                }
                if (callback != null) {
                    callback.onAddressChecked();
                }
            }
        });
        showFragment(list, list.getTagName());
    }
}
