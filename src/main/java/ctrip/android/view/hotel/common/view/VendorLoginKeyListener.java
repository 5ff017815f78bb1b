/*
 * Key listener that dismisses its HotelVendorLoginPopup when a single key code comes in.
 */
package ctrip.android.view.hotel.common.view;

import android.view.KeyEvent;
import android.view.View;

class VendorLoginKeyListener implements android.view.View.OnKeyListener
{

    final HotelVendorLoginPopup popup;

    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        boolean flag = false;
        // Key code 4 dismisses the popup and the event is consumed. Every other key returns false
        // and passes on.
        if(i == 4)
        {
            popup.dismiss();
            flag = true;
        }
        return flag;
    }

    VendorLoginKeyListener(HotelVendorLoginPopup popup)
    {
        this.popup = popup;
    }
}
