/*
 * Click listener that closes the StreetScenicActivity it was created for by calling finish on it.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

class StreetScenicCloseListener implements View.OnClickListener {
    final StreetScenicActivity activity;

    StreetScenicCloseListener(StreetScenicActivity streetScenicActivity) {
        this.activity = streetScenicActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
