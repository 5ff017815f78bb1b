/*
 * Click listener that dismisses its HotelVendorLoginPopup on any click, whatever view it is
 * attached to.
 */
package ctrip.android.view.hotel.common.view;

import android.view.View;

class VendorLoginClickListener implements android.view.View.OnClickListener
{

    final HotelVendorLoginPopup popup;

    public void onClick(View view)
    {
        popup.dismiss();
    }

    VendorLoginClickListener(HotelVendorLoginPopup popup)
    {
        this.popup = popup;
    }
}
