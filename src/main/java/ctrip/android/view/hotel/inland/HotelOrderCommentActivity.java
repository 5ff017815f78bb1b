package ctrip.android.view.hotel.inland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelOrderCommentFragement;
import ctrip.base.logical.picupload.ImagePicker;

/**
 * 酒店点评页面: hosts the comment fragment, handing it the page extras ("hid", "oid", the exchange
 * model), and the travel purpose and the picture the user picks.
 */
public class HotelOrderCommentActivity extends CtripBaseActivityV2 {
    /** the request of the travel purpose picker the comment page opens */
    private static final int REQUEST_PURPOSE = 1001;

    private HotelOrderCommentFragement fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = HotelOrderCommentFragement.newInstance(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, HotelOrderCommentFragement.className);
        } else {
            fragment = (HotelOrderCommentFragement) getSupportFragmentManager().findFragmentByTag(HotelOrderCommentFragement.className);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PURPOSE) {
            fragment.onOptionSelected(data);
        } else if (requestCode == ImagePicker.REQUEST_PICK_IMAGES || requestCode == ImagePicker.REQUEST_TAKE_PHOTO) {
            fragment.onImageSelected(data);
        }
    }
}
