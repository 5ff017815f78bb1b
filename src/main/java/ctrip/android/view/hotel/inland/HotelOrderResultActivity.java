package ctrip.android.view.hotel.inland;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelOrderResultFragment;
import ctrip.android.youth.R;

/**
 * 订单结果: hosts the result of the hotel order just made (its cache bean comes in the extras).
 */
public class HotelOrderResultActivity extends CtripBaseActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_order_detail);
        if (savedInstanceState == null) {
            HotelOrderResultFragment fragment = HotelOrderResultFragment.newInstance(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
