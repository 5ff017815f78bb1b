package ctrip.android.view.hotel.inland;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelOrderCommentSuccessFragment;

/**
 * 点评成功页面: hosts the comment success fragment, handing it the page extras (the exchange model
 * with the comment result cache, "hotelid").
 */
public class HotelOrderCommentSuccessActivity extends CtripBaseActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            HotelOrderCommentSuccessFragment fragment = new HotelOrderCommentSuccessFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
