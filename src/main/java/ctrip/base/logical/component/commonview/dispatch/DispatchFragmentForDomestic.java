package ctrip.base.logical.component.commonview.dispatch;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.base.logical.component.commonview.address.AddressChangeListener;
import ctrip.base.logical.component.commonview.address.AddressListForFlight;
import ctrip.base.logical.component.commonview.address.AddressSelectListener;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.enumclass.EFlightDeliveryType;

/**
 * The delivery form of the domestic flight order (mode 1: two hours' notice for a pickup or a
 * city send), embedded in the order form or opened over it. Mail and express take a saved address
 * from the flight address list; an express address has its fee checked by the order form.
 */
public class DispatchFragmentForDomestic extends DispatchFlightFragment {

    public DispatchFragmentForDomestic() {
        super((byte) 1);
    }

    protected DispatchFragmentForDomestic(byte mode) {
        super(mode);
    }

    public static DispatchFragmentForDomestic newInstance(Bundle bundle) {
        DispatchFragmentForDomestic fragment = new DispatchFragmentForDomestic();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** the order form's page code, which the form's action logs carry */
    public void setParentPageCode(String pageCode) {
        this.PageCode = pageCode;
    }

    public boolean isShowing() {
        return isAdded() && isVisible();
    }

    /** hands the form's delivery to the order form, the form staying open */
    public void saveDispatchInfo() {
        if (owner() instanceof DispatchModelListener && this.dispatchModel != null) {
            ((DispatchModelListener) owner()).onDispatchModelChanged(this.dispatchModel);
        }
    }

    /** whether mail or express still has its new address typed in the form, to be saved first */
    public boolean needsAddressCheck() {
        return isAdded() && hasAddressEditFragment();
    }

    /**
     * Saves the address typed in the form; the saved address becomes the mail or express address
     * and goes to the callback as added.
     */
    public void checkAddress(final AddressCallback callback) {
        onAddressEdited(new AddressChangeListener() {
            @Override
            public void onAddressChanged(CustomerAddressItemModel address) {
                useAddress(address);
                if (callback != null) {
                    callback.onAddressAdded(address);
                }
            }

            @Override
            public void onAddressInputCancelled() {
            }
        });
    }

    @Override
    protected void onDeliveryAddressClick() {
        showAddressList(this.dispatchModel.postAddressModel, EFlightDeliveryType.eDelivery);
    }

    @Override
    protected void onExpressAddressClick() {
        showAddressList(this.dispatchModel.emsAddressModel, EFlightDeliveryType.eExpress);
    }

    @Override
    protected void onGradeActivityClick() {
    }

    /** the way bar shows the chosen way */
    @Override
    protected void onLayoutRefreshed() {
        this.selectTypeBar.setValueText(this.importContent.getDispatchNameWithType(this.dispatchModel.selectDispatchType));
    }

    private void showAddressList(CustomerAddressItemModel current, EFlightDeliveryType type) {
        final AddressListForFlight list = new AddressListForFlight(current, type);
        list.setSelectListener(new AddressSelectListener() {
            @Override
            public void onAddressSelected(CustomerAddressItemModel address) {
                useAddress(address.clone());
                list.dismissSelf();
            }
        });
        list.setAddressCallback(new AddressCallback() {
            @Override
            public void onAddressUpdated(CustomerAddressItemModel address) {
                Fragment target = owner();
                if (target instanceof DispatchAddressListener) {
                    ((DispatchAddressListener) target).onAddressUpdated(address.inforID, address);
                }
            }
        });
        showFragment(list, list.getTagName());
    }

    /** the address becomes the one of the chosen way; an express one has its fee checked */
    private void useAddress(CustomerAddressItemModel address) {
        if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
            this.dispatchModel.emsAddressModel = address;
            submitToTarget(this.importContent, address, this, this.activityResultCallback, false, false);
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
            this.dispatchModel.postAddressModel = address;
        }
        syncAddresses();
        refreshAddressPanel();
        refreshAddressBars();
        if (this.changeListener != null) {
            this.changeListener.onDispatchChanged();
        }
    }
}
