/*
 * Holds one delivery way's type and display name; a new item starts with the NULL type and an
 * empty name.
 */
package ctrip.base.logical.component.commonview.dispatch;

import ctrip.enumclass.EFlightDeliveryType;

/**
 * One delivery way in the way picker: its type and the name shown.
 */
public class DispatchOptionItem {
    private EFlightDeliveryType dispatchType = EFlightDeliveryType.NULL;
    private String dispatchName = "";

    public EFlightDeliveryType getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(EFlightDeliveryType dispatchType) {
        this.dispatchType = dispatchType;
    }

    public void setDispatchName(String dispatchName) {
        this.dispatchName = dispatchName;
    }

    /**
     * A field-by-field copy; the fields are an enum constant and a String, so the copy shares
     * nothing that can change.
     */
    public DispatchOptionItem copy() {
        DispatchOptionItem item = new DispatchOptionItem();
        item.dispatchType = dispatchType;
        item.dispatchName = dispatchName;
        return item;
    }

    /**
     * Lists that show String.valueOf of their items, such as DispatchSingleChoiceListView, display
     * and match by this name.
     */
    @Override
    public String toString() {
        return dispatchName;
    }
}
