/*
 * Activity that shows one of two static text layouts, chosen by an int intent extra, and makes the
 * title bar's left button act as back.
 */
package ctrip.android.view.hotel.common.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import ctrip.android.youth.R;

public class HotelShowTextPage extends Activity {

    private View titleBar;

    private View leftButton;

    final void goBack() {
        // Back goes through onBackPressed, so it takes the same path as the hardware back key.
        onBackPressed();
    }

    private View.OnClickListener leftButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_titleview_btn_left:
                    goBack();
                    break;
            }
        }
    };

    private void bindLeftButton() {
        // A layout without the left button leaves leftButton null, and binding is skipped.
        if (leftButton != null) {
            leftButton.setOnClickListener(leftButtonClickListener);
        }
    }

    void initViews() {
        titleBar = findViewById(R.id.hotel_detail_text_tip_titlebar);
        leftButton = titleBar.findViewById(R.id.common_titleview_btn_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle dataUri = getIntent().getExtras();

        // Bundle.getInt returns 0 when the key is absent, so a missing extra selects the first
        // layout; a value of 1 selects the second.
        int type = dataUri.getInt("HotelShowTextPage");
        if (type == 0) {
            setContentView(R.layout.hotel_show_text_page_layout);
        } else if (type == 1) {
            setContentView(R.layout.wise_price_advange_descript_layout);
        }
        // initViews looks views up in the content view, so it must run after setContentView;
        // bindLeftButton then uses the button it found.
        initViews();
        bindLeftButton();
    }
}
