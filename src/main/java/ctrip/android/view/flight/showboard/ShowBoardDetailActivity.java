/*
 * Hosts the international airport detail fragment in the showboard_content container and reuses an
 * existing instance found by its class-name tag after recreation. Between onStart and onStop a
 * local-broadcast receiver reads the list of flights under "message_model_list" from
 * "FOCUS_FLIGHT_TAG" broadcasts. When any of them equals the fragment's current flight, it asks
 * the fragment to show the flight detail again.
 */
package ctrip.android.view.flight.showboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.showboard.fragment.ShowBoardDetailFragment;
import ctrip.android.youth.R;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;

/**
 * 国际机场动态详情页
 */
public class ShowBoardDetailActivity extends CtripBaseActivityV2 {


    ShowBoardDetailFragment detailFragment;

    private BroadcastReceiver focusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("FOCUS_FLIGHT_TAG".equals(intent.getAction())) {
                // The extra is cast without a check to a list of FocusFlightModel.
                ArrayList<FocusFlightModel> flightList = (ArrayList<FocusFlightModel>) intent.getSerializableExtra("message_model_list");
                // Broadcasts are ignored until the fragment exists and has a current flight.
                if (detailFragment != null && detailFragment.getCurrentFlight() != null) {
                    // The loop does not stop at the first match, so each list entry equal to the
                    // current flight triggers its own showFlightDetail call.
                    for (int i = 0; i < flightList.size(); i++) {
                        if (flightList.get(i).equals(detailFragment.getCurrentFlight())) {
                            //更新当前航班
                            detailFragment.showFlightDetail();
                        }
                    }
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showboard_detail_layout);
        detailFragment = (ShowBoardDetailFragment) getSupportFragmentManager().findFragmentByTag(ShowBoardDetailFragment.class.getName());
        if (detailFragment == null) {
            detailFragment = new ShowBoardDetailFragment();
            // The launch extras held by the base activity become the fragment's arguments.
            detailFragment.setArguments(mExtraData);
            // This page gives FragmentHelper an explicit container id, unlike
            // FlightDynamicDetailActivity.
            FragmentHelper.addFragment(getSupportFragmentManager(), detailFragment, R.id.showboard_content, detailFragment.getTagName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The receiver is registered here and removed in onStop, so updates arrive only while the
        // page is visible.
        IntentFilter filter = new IntentFilter();
        filter.addAction("FOCUS_FLIGHT_TAG");
        LocalBroadcastManager.getInstance(
                this.getApplicationContext()).registerReceiver(focusReceiver, filter);
    }

    @Override
    protected void onStop() {
        // Exceptions from unregistering are only logged, so super.onStop still runs.
        try {
            LocalBroadcastManager.getInstance(
                    this.getApplicationContext()).unregisterReceiver(focusReceiver);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        super.onStop();
    }
}
