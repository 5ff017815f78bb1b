/*
 * Reports HotelVendorLoginPopup's choice: 0 for vendor_container, 1 for ctrip_container.
 */
package ctrip.android.view.hotel.common.view;

public interface PopupCallback {
    void onOptionSelected(int i);
}
