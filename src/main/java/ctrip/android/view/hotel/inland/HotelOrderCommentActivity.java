package ctrip.android.view.hotel.inland;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;

/**
 * 酒店点评页面: hosts the comment fragment, handing it the page extras ("hid", "oid", the exchange model).
 */
public class HotelOrderCommentActivity extends CtripBaseActivityV2 {
    private static final String COMMENT_FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelOrderCommentFragement";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, COMMENT_FRAGMENT, getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, COMMENT_FRAGMENT);
        }
    }
}
