/*
 * Loads the aircraft seat map for one check-in passenger. When the server's result is 0, it shows
 * a seat selection fragment and enables the title bar's confirm button. Responses that reach the
 * loading layout go to loadingCallback; a nonzero result or a failure opens a dialog. Retries go
 * out through submitCraftMapSearch with dialogCallback, which applies the same branches, and both
 * callbacks read one FlightCheckInChooseCacheBean from mViewData. Title confirm, title cancel and
 * back are delegated to the attached CheckInSeatSelectFragment, and dialog buttons come back
 * through this activity's listener methods.
 */
package ctrip.android.view.flight.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.checkin.fragment.CheckInSeatSelectFragment;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInChooseCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInChooseSender;

import java.util.ArrayList;

public class CheckInSeatSelectActivity extends CtripServerActivity implements View.OnClickListener, DialogButtonListener2, DialogButtonListener3{
    /**
     * Tag of the dialog shown for a failed request with any error code except 90001; its single
     * button finishes the activity.
     */
    private final String craftMapFailTag = "fetch_craft_map_fail";
    /**
     * Tag of the dialog from showRetryDialog; only its positive button starts a new craft map
     * search.
     */
    private final String seatSelectRetryTag = "seat_select_retry";
    private CtripLoadingLayout loadingLayout;
    View rightButton;
    /**
     * Assigned only in showRetryDialog and read by submitCraftMapSearch, which the shown code
     * reaches only through that dialog's retry button.
     */
    FlightCheckInChooseCacheBean chooseCacheBean;
    /**
     * Reads the outcome from mViewData rather than from the response model. A result of 0 means
     * the seat map is ready, and any other value goes to showRetryDialog.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {
        @Override
        public void onSuccess(String sessionId, ResponseModel responseModel, boolean needDelay) {
            FlightCheckInChooseCacheBean bean = (FlightCheckInChooseCacheBean) mViewData;
            if (bean.result == 0) {
                loadSeatSelectFragment();
                rightButton.setEnabled(true);
            } else {
                showRetryDialog(bean);
            }
        }
        
        // Empty; result handling lives in the three-argument onSuccess.
        public void onSuccess(String arg0, ResponseModel arg1) {
            
        }
        
        @Override
        public void onFail(String sessionId, ResponseModel responseModel, boolean needDelay) {
            CtripDialogExchangeModelBuilder builder;
            // Code 90001 gets a two-button dialog built from the network-unconnected strings. Its
            // positive button dials the service phone and finishes; its negative button just
            // finishes.
            if (responseModel.getErrorCode() == 90001) {
                builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                        "error dialog with call");
                builder.setBackable(false).setSpaceable(false);
                builder.setPostiveText("拨打电话")
                        .setNegativeText(CtripBaseApplication.getInstance().getResources()
                                .getString(R.string.yes_i_konw))
                        .setDialogContext(CtripBaseApplication.getInstance().getResources()
                                .getString(R.string.commom_error_net_unconnect))
                        .setDialogTitle(CtripBaseApplication.getInstance().getResources()
                                .getString(R.string.commom_error_net_unconnect_title));
            } else {
                // Any other failure shows the server's error text with one button, which finishes
                // the activity through onSingleBtnClick.
                builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, craftMapFailTag);
                builder.setBackable(false).setSpaceable(false)
                        .setDialogContext(responseModel.getErrorInfo());
                builder.setSingleText(CtripBaseApplication.getInstance()
                        .getString(R.string.yes_i_konw));
            }
            // Passing this activity as listener routes the buttons to onPositiveBtnClick,
            // onNegtiveBtnClick and onSingleBtnClick.
            DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, CheckInSeatSelectActivity.this);
        }
    };
    /**
     * Attached to the retried request in submitCraftMapSearch. Its branches repeat
     * loadingCallback's, so a retry ends the same way as the first load.
     */
    private ServerInterface dialogCallback = new ServerInterface() {

        @Override
        public void onSuccess(String arg0, ResponseModel arg1, boolean arg2) {
            FlightCheckInChooseCacheBean bean = (FlightCheckInChooseCacheBean) mViewData;
            if (bean.result == 0) {
                loadSeatSelectFragment();
                rightButton.setEnabled(true);
            } else {
                showRetryDialog(bean);
            }
        }

        @Override
        public void onFail(String arg0, ResponseModel responseModel, boolean arg2) {
            CtripDialogExchangeModelBuilder builder;
            if (responseModel.getErrorCode() == 90001) {
                builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                        "error dialog with call");
                builder.setBackable(false).setSpaceable(false);
                builder.setPostiveText("拨打电话")
                        .setNegativeText(CtripBaseApplication.getInstance().getResources()
                                .getString(R.string.yes_i_konw))
                        .setDialogContext(CtripBaseApplication.getInstance().getResources()
                                .getString(R.string.commom_error_net_unconnect))
                        .setDialogTitle(CtripBaseApplication.getInstance().getResources()
                                .getString(R.string.commom_error_net_unconnect_title));
            } else {
                builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, craftMapFailTag);
                builder.setBackable(false).setSpaceable(false)
                        .setDialogContext(responseModel.getErrorInfo());
                builder.setSingleText(CtripBaseApplication.getInstance()
                        .getString(R.string.yes_i_konw));
            }
            DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, CheckInSeatSelectActivity.this);
        }
    };

    
    /**
     * Fills the two right-hand title texts from the current airline model: the route as "depart -
     * arrive" city, and the flight as airline short name, flight number, a space and class grade.
     * Returns without changes when the bean or its airline model is null.
     */
    private void updateTitle(FlightCheckInChooseCacheBean bean) {
    	TextView r1TextView = (TextView) findViewById(R.id.common_titleview_text_r1);
    	TextView r2TextView = (TextView) findViewById(R.id.common_titleview_text_r2);
    	if (bean == null || bean.currentAirlineModel == null) {
    		return;
    	}
        r1TextView.setText(bean.currentAirlineModel.departCityName + " - " + bean.currentAirlineModel.arriveCityName);
        r2TextView.setText(bean.currentAirlineModel.airlineShortName + bean.currentAirlineModel.flightNo  + " " + bean.currentAirlineModel.classGradeName);
    }
    
    private void submitCraftMapSearch() {
        // Clears the previous outcome before resending. The same bean is passed to the sender, and
        // the callbacks read result from it afterwards.
        chooseCacheBean.result = -1;
        FlightCheckInInformationViewModel orderModel = chooseCacheBean.currentAirlineModel;
        // The passenger copy sends seatNumberForDisplay as its seatNumber, along with name,
        // certificate, mobile and ticket number.
        FlightCheckInPassengerInformationViewModel passengerViewModel = new FlightCheckInPassengerInformationViewModel();
        passengerViewModel.passengerName = chooseCacheBean.passengerModel.passengerName;
        passengerViewModel.seatNumber = chooseCacheBean.passengerModel.seatNumberForDisplay;
        passengerViewModel.certViewModel = chooseCacheBean.passengerModel.certViewModel;
        passengerViewModel.mobileNumber = chooseCacheBean.passengerModel.mobileNumber;
        passengerViewModel.ticketNumber = chooseCacheBean.passengerModel.ticketNumber;
        
        SenderResultModel resultModel = FlightCheckInChooseSender.getInstance()
                .sendCheckInCraftMapSearch(chooseCacheBean, orderModel.orderId, orderModel.flightNo,
                                orderModel.departAirportCode, orderModel.arriveAirportCode,
                                orderModel.departDateTime, passengerViewModel);

        BussinessSendModelBuilder builder = (new BussinessSendModelBuilder(
                resultModel));

        // The exchange shows a cancelable loading cover while the request runs, and dialogCallback
        // receives the outcome.
        builder.setShowLoading(true).setCancelable(true).setShowCover(true);
        builder.setServerInterface(dialogCallback);
        ExchangeSender.send(builder.create(), null, this);
    }
    
    /**
     * Keeps the bean for a later retry and builds a dialog showing the server's resultMsg. Result
     * 2 offers retry (positive, resubmits) and return (negative, finishes). Result 1 offers one
     * acknowledgement that finishes. Any other value keeps the EXCUTE type set at construction,
     * with no button texts.
     */
    final void showRetryDialog(FlightCheckInChooseCacheBean bean) {
        chooseCacheBean = bean;
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                seatSelectRetryTag);
        builder.setBackable(false).setSpaceable(false).setDialogContext(bean.resultMsg);
        // Example: result 2, user taps retry. onPositiveBtnClick matches seatSelectRetryTag and
        // submitCraftMapSearch resets result to -1 and resends. If the reply brings result 0,
        // dialogCallback loads the fragment and enables confirm.
        if (bean.result == 2) {
            builder.setDialogType(CtripDialogType.EXCUTE);
            builder.setPostiveText(CtripBaseApplication.getInstance().getString(R.string.seat_select_retry))
                    .setNegativeText(CtripBaseApplication.getInstance().getString(R.string.return_btn));
        } else if (bean.result == 1) {
            builder.setDialogType(CtripDialogType.SINGLE);
            builder.setSingleText(CtripBaseApplication.getInstance().getString(R.string.yes_i_konw));
        }
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
    }
    
    
    /**
     * Logs c_confirm and asks the seat fragment to submit; nothing happens while no seat fragment
     * is attached.
     */
    private void confirmSeatSelection() {
        Fragment mFlightCheckInChooseFragment = getSupportFragmentManager().findFragmentByTag(
                CheckInSeatSelectFragment.class.getName());

        if (mFlightCheckInChooseFragment != null
                        && mFlightCheckInChooseFragment instanceof CheckInSeatSelectFragment) {
            CtripActionLogUtil.logCode("c_confirm");
            ((CheckInSeatSelectFragment) mFlightCheckInChooseFragment).submitSeat();
        }
    }
    
    /**
     * Title-bar cancel passes false to handleExit, while back passes true; the seat fragment
     * decides what each flag does.
     */
    private void cancelSeatSelection() {
        Fragment mFlightCheckInChooseFragment = getSupportFragmentManager().findFragmentByTag(
                CheckInSeatSelectFragment.class.getName());

        if (mFlightCheckInChooseFragment != null
                        && mFlightCheckInChooseFragment instanceof CheckInSeatSelectFragment) {
            ((CheckInSeatSelectFragment) mFlightCheckInChooseFragment).handleExit(false);
        }
    }
    
    /**
     * Sets the title, then adds a new seat fragment into fragment_layout with the activity's extra
     * data as arguments. It does not check for one already attached.
     */
    protected void loadSeatSelectFragment() {
        updateTitle((FlightCheckInChooseCacheBean)mViewData);
        CheckInSeatSelectFragment seatSelectFragment = new CheckInSeatSelectFragment();
        seatSelectFragment.setArguments(mExtraData);
        FragmentHelper.addFragment(getSupportFragmentManager(), seatSelectFragment, R.id.fragment_layout, seatSelectFragment.getTagName());
    }

    
    /**
     * Looks the button up again if the field is still null before toggling it.
     */
    public void setRightButtonEnabled(boolean enabled) {
        if (rightButton == null) {
            rightButton = findViewById(R.id.common_titleview_btn_right);
        }
        rightButton.setEnabled(enabled);
    }

    /**
     * The list holds only the loading layout, so responses handled through these interfaces reach
     * it and, in turn, the loadingCallback set in onCreate.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String arg0) {
        ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();
        serverInterfaces.add(loadingLayout);
        return serverInterfaces;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from a child started with request code 26505 is passed up as RESULT_OK, and this
        // screen closes.
        if (resultCode == RESULT_OK && requestCode == 26505 ) {
            setResult(RESULT_OK);
            finish();
        }
    }
    
    /**
     * Does not call super, so this method never closes the activity itself. handleExit(true) on
     * the seat fragment decides, and with no fragment attached back does nothing.
     */
    @Override
    public void onBackPressed() {
        Fragment mFlightCheckInChooseFragment = getSupportFragmentManager().findFragmentByTag(
                CheckInSeatSelectFragment.class.getName());

        if (mFlightCheckInChooseFragment != null
                        && mFlightCheckInChooseFragment instanceof CheckInSeatSelectFragment) {
            ((CheckInSeatSelectFragment) mFlightCheckInChooseFragment).handleExit(true);
        }

    }
    
    @Override
    public void onClick(View v) {
        // Drops taps that ClickUtil reports as a fast double click, so confirm or cancel does not
        // fire twice in quick succession.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
        case R.id.common_titleview_btn_left:
            cancelSeatSelection();
            break;
        case R.id.common_titleview_btn_right:
            confirmSeatSelection();
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seat_select_layout);
        loadingLayout = (CtripLoadingLayout) findViewById(R.id.seat_select_loading);
        rightButton = findViewById(R.id.common_titleview_btn_right);
        View leftButton = findViewById(R.id.common_titleview_btn_left);

        // Confirm starts disabled; a result of 0 in either callback enables it once the seat
        // fragment is loaded.
        rightButton.setEnabled(false);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        loadingLayout.setCallBackListener(loadingCallback);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to handleExit(true) as in onBackPressed, without calling super.
        // Returning false reports the key as not consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Fragment mFlightCheckInChooseFragment = getSupportFragmentManager().findFragmentByTag(
                    CheckInSeatSelectFragment.class.getName());

            if (mFlightCheckInChooseFragment != null
                            && mFlightCheckInChooseFragment instanceof CheckInSeatSelectFragment) {
                ((CheckInSeatSelectFragment) mFlightCheckInChooseFragment).handleExit(true);
            }

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * Negative buttons (return on the retry dialog, dismissal on the 90001 dialog) close the
     * screen.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
    	finish();
    }
    
    @Override
    public void onPositiveBtnClick(String tag) {
        // The call dialog dials the service phone and then finishes. The retry dialog resends the
        // craft map search and keeps the screen open. Other tags are ignored here.
        if (tag.equals("error dialog with call")) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, this);
            finish();
        }else if (tag.equals(seatSelectRetryTag)) {
            submitCraftMapSearch();
        }
    }

    /**
     * Single-button dialogs, from a generic failure or from result 1, close the screen.
     */
    @Override
    public void onSingleBtnClick(String tag) {
        finish();
    }
}
