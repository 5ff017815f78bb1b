/*
 * Hosts the flight-dynamic detail fragment and reuses an existing instance found by its class-name
 * tag, so the fragment is not added twice after recreation; otherwise it creates the fragment with
 * the launch extras. Between onStart and onStop a local-broadcast receiver listens for
 * "FOCUS_FLIGHT_TAG", sends a push-message clear request and asks the fragment to refresh its
 * detail. A back-key press first tells the fragment to save its message read state and then falls
 * through to the default handling.
 */
package ctrip.android.view.flight.showboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.showboard.fragment.FlightDynamicDetailFragment;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.util.LogUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.system.LoadSender;

/**
 * 动态详情页
 */
public class FlightDynamicDetailActivity extends CtripBaseActivityV2 {

    FlightDynamicDetailFragment detailFragment;


    /**
     * Does nothing until the fragment exists, so a broadcast arriving before onCreate has set
     * detailFragment is ignored.
     */
    private BroadcastReceiver focusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("FOCUS_FLIGHT_TAG".equals(intent.getAction())) {
                if (detailFragment != null) {
                    //清空推送消息
                    SenderResultModel responseModel = LoadSender.getInstance().sendPushMessageClear(4
                            , 8
                            , ""
                            , 4);
                    // The clear request is sent with no callback, and refreshDetail runs at once
                    // without waiting for it to finish.
                    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(responseModel);
                    ExchangeSender.send(builder.create(), null, FlightDynamicDetailActivity.this);


                    detailFragment.refreshDetail();
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up by class name so that a fragment restored by the fragment manager is reused
        // instead of a second one being added.
        detailFragment = (FlightDynamicDetailFragment) getSupportFragmentManager().findFragmentByTag(FlightDynamicDetailFragment.class.getName());
        if (detailFragment == null) {
            detailFragment = new FlightDynamicDetailFragment();
            // mExtraData, the launch extras held by the base activity, become the fragment's
            // arguments.
            detailFragment.setArguments(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), detailFragment, detailFragment.getTagName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs before super.onKeyDown so the read state is saved before the default back handling
        // closes the page.
        if(keyCode == KeyEvent.KEYCODE_BACK && detailFragment!=null){
            detailFragment.saveMessageReadState();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so broadcasts are handled only while the
        // page is visible.
        IntentFilter filter = new IntentFilter();
        filter.addAction("FOCUS_FLIGHT_TAG");
        LocalBroadcastManager.getInstance(
                this.getApplicationContext()).registerReceiver(focusReceiver, filter);
    }

    @Override
    protected void onStop() {
        // Exceptions from unregistering are only logged, so onStop still reaches super.onStop.
        try {
            LocalBroadcastManager.getInstance(
                    this.getApplicationContext()).unregisterReceiver(focusReceiver);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        super.onStop();
    }
}
