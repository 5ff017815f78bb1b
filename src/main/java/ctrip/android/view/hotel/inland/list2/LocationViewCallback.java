/*
 * Display callback that writes text into one TextView and makes it visible, and on hide() changes
 * the visibility of a second view.
 */
package ctrip.android.view.hotel.inland.list2;

import android.view.View;
import android.widget.TextView;

class LocationViewCallback extends LocationCallback {
    public TextView textView;
    public View view;

    public LocationViewCallback(TextView tv, View v) {
        textView = tv;
        view = v;
    }

    @Override
    public void show() {
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showText(String msg) {
        textView.setText(msg);
    }

    @Override
    public void hide() {
        view.setVisibility(View.VISIBLE);
    }
}
