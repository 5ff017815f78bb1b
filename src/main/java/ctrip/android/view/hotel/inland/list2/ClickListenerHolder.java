/*
 * Holds one click listener in a public field, settable after creation.
 */
package ctrip.android.view.hotel.inland.list2;

import android.view.View;

public class ClickListenerHolder {
    public View.OnClickListener clickListener;
}
