/*
 * Lets a passenger cancel a flight check-in after SMS verification. onCreate sets the layout, and
 * initViews takes the selected flight and passenger from the list cache bean passed in as view
 * data and fills the airline bar and the phone bar. onClick handles two buttons. The get-code
 * button starts the verify bar's countdown and sends an auth-code search request. Submit reads the
 * typed code, refuses to send when it is empty, and otherwise sends the cancel request. Either
 * outcome of the cancel request stores a boolean in the result intent and then leaves the screen
 * through simulateBackPress.
 */
package ctrip.android.view.flight.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.flight.common.util.DrawableResUtil;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.enumclass.FlightCancelCheckInAuthCodeTypeEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInListCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInListSender;

public class FlightCheckInCancelActivity extends CtripBaseActivityV2 implements View.OnClickListener, DialogButtonListener2 {
    /**
     * Extra key under which the cancel outcome goes back to the caller; buildResultIntent is the
     * only place here that writes it.
     */
    private static final String RESULT_CANCEL_CHECKIN = "result_cancel_checkin";
    private FlightCheckInListCacheBean listCacheBean;
    private FlightCheckInCancelSmsVerifyBar smsVerifyBar;
    private RelativeLayout submitButton;
    private int airlineIconRes;
    private CtripInfoBar selectCompanyBar;
    private CtripInfoBar passengerPhoneBar;
    /**
     * Latest code read from the verify bar; each submit tap sets it before the empty check reads
     * it.
     */
    private String verifyCode;
    private TextView verifyCodeButton;
    private FlightCheckInPassengerInformationViewModel passengerViewModel;
    private FlightCheckInInformationViewModel informationViewModel;

    /**
     * Wraps the outcome in a new Intent so the caller can read it under RESULT_CANCEL_CHECKIN, for
     * example true after a successful cancel.
     */
    final Intent buildResultIntent(boolean isSuccess) {
        Intent result = new Intent();
        result.putExtra(RESULT_CANCEL_CHECKIN, isSuccess);
        return result;
    }

    /**
     * mViewData must already hold a FlightCheckInListCacheBean with selectedInfoViewModel and
     * selectedPassengerViewModel set, because both are dereferenced with no null check. The click
     * listeners are attached before any of that data is read.
     */
    private void initViews() {
        this.selectCompanyBar = (CtripInfoBar) findViewById(R.id.checkin_cancel_select_company);
        this.passengerPhoneBar = (CtripInfoBar) findViewById(R.id.checkin_cancel_passenger_phone);
        this.smsVerifyBar = (FlightCheckInCancelSmsVerifyBar) findViewById(R.id.checkin_cancel_sms_verify);
        this.submitButton = (RelativeLayout) findViewById(R.id.checkin_cancel_btn_submit);
        this.verifyCodeButton = (TextView) this.smsVerifyBar.findViewById(R.id.tvFlightCheckInCancelGetVerifyCode);
        this.smsVerifyBar.setSendButtonClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.listCacheBean = (FlightCheckInListCacheBean) this.mViewData;
        this.informationViewModel = this.listCacheBean.selectedInfoViewModel;
        this.passengerViewModel = this.listCacheBean.selectedPassengerViewModel;
        // The label is airline name and flight number joined with no separator, so "X Air" and
        // "AB123" give "X AirAB123".
        this.selectCompanyBar.setLabelText(this.informationViewModel.airlineName + this.informationViewModel.flightNo);
        this.passengerPhoneBar.setValueText(this.passengerViewModel.mobileNumber);
        this.passengerPhoneBar.setLabelWidth(DensityUtil.dipToPixel(60.0f));
        this.passengerPhoneBar.setValueGravity(3);
        // When the icon lookup returns 0, meaning no resource was found, a second drawable lookup
        // by the same airline code is tried. Its result, which may still be 0, is what the bar
        // receives.
        this.airlineIconRes = DrawableResUtil.getAirlineIconId(this.informationViewModel.airlineCode);
        if (this.airlineIconRes == 0) {
            this.airlineIconRes = DrawableResUtil.getDrawableId(this.informationViewModel.airlineCode);
        }
        this.selectCompanyBar.setIconDrawable(this.airlineIconRes);
        // The get-code button is shown only for the NewAuthCode auth type; otherwise it keeps the
        // visibility the layout gives it.
        if (this.informationViewModel.authType == FlightCancelCheckInAuthCodeTypeEnum.NewAuthCode) {
            this.verifyCodeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the verify bar selected while no code has been entered and clears the mark once a code
     * exists, so the bar reflects an empty field.
     */
    private void refreshSubmitState() {
        if (StringUtil.isEmpty(this.verifyCode)) {
            this.smsVerifyBar.setSelected(true);
        } else {
            this.smsVerifyBar.setSelected(false);
        }
    }

    private boolean isVerifyCodeEntered() {
        return !StringUtil.isEmpty(this.verifyCode);
    }

    /**
     * Sends a synthetic back key-down through this activity's onKeyDown, so leaving after a cancel
     * follows the same path as a back press. Callers store the outcome with setResult before
     * calling this.
     */
    final void simulateBackPress() {
        onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_check_in_cancel);
        initViews();
    }

    @Override
    public void onClick(View v) {
        CtripActionLogUtil.logCode("c_cancel");
        switch (v.getId()) {
            case R.id.tvFlightCheckInCancelGetVerifyCode:
                CtripActionLogUtil.logCode("c_sms_credential");
                // The countdown disables the get-code button, so further taps are not delivered
                // until the bar resets it. The auth-code request is sent right after the countdown
                // starts.
                this.smsVerifyBar.startCountdown();
                requestAuthCodeSearch();
                return;
            case R.id.checkin_cancel_btn_submit:
                CtripActionLogUtil.logCode("c_cancel");
                // Reads the code again on every tap, so edits made after an earlier attempt are
                // used.
                this.verifyCode = this.smsVerifyBar.getVerifyCode();
                refreshSubmitState();
                // A null or empty code shows a toast and sends nothing.
                if (!isVerifyCodeEntered()) {
                    ToastUtil.show(CtripBaseApplication.getInstance().getString(R.string.flight_checkin_cancel_sms_input_value));
                    return;
                }
                // The request carries the cache bean, the selected flight, the selected passenger
                // and the typed code.
                SenderResultModel sendModel = FlightCheckInListSender.getInstance().sendlightCheckInCancelSubmit(this.listCacheBean, this.informationViewModel, this.passengerViewModel, this.verifyCode);
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel);
                // The request is not cancelable, shows a cover and a loading indicator, and lets
                // the exchange layer show error info.
                builder.setCancelable(false).setShowErrorInfo(true).setProcessText("").setShowLoading(true).setShowCover(true);
                builder.setServerInterface(new ServerInterface() {
                    @Override
                    public void onStart(SenderResultModel resultModel) {
                    }

                    @Override
                    public void onSuccess(String tag, ResponseModel responseModel, boolean hasReceiveData) {
                        // -1 is Activity.RESULT_OK. Success and failure both return it, so only
                        // the boolean in the intent tells the caller whether the cancel went
                        // through.
                        FlightCheckInCancelActivity.this.setResult(-1, FlightCheckInCancelActivity.this.buildResultIntent(true));
                        FlightCheckInCancelActivity.this.simulateBackPress();
                    }

                    @Override
                    public void onFail(String tag, ResponseModel responseModel, boolean hasReceiveData) {
                        FlightCheckInCancelActivity.this.setResult(-1, FlightCheckInCancelActivity.this.buildResultIntent(false));
                        FlightCheckInCancelActivity.this.simulateBackPress();
                    }

                    @Override
                    public void onCancel(String tag, ResponseModel responseModel) {
                    }
                });
                ExchangeSender.send(builder.create(), null, this);
                return;
            default:
                return;
        }
    }

    /**
     * Asks the server to send an SMS auth code for the selected flight and passenger. Only failure
     * is handled: it shows an error dialog built from the response. The listener is set on the
     * created model rather than on the builder.
     */
    protected void requestAuthCodeSearch() {
        SenderResultModel sendModel = FlightCheckInListSender.getInstance().sendFlightAuthCodeSearch(this.listCacheBean, this.informationViewModel, this.passengerViewModel);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel);
        builder.setCancelable(false).setShowErrorInfo(true).setProcessText("").setShowCover(true).setShowLoading(true);
        CtripBussinessExchangeModel model = builder.create();
        model.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String tag, ResponseModel responseModel, boolean hasReceiveData) {
            }

            @Override
            public void onStart(SenderResultModel resultModel) {
            }

            @Override
            public void onFail(String tag, ResponseModel responseModel, boolean hasReceiveData) {
                DialogHelper2.showErrorDialog(responseModel, null, FlightCheckInCancelActivity.this, true);
            }

            @Override
            public void onCancel(String tag, ResponseModel responseModel) {
            }
        });
        ExchangeSender.send(model, null, this);
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
    }

    /**
     * The positive button of any dialog that names this activity as its listener dials the service
     * phone; the tag is not checked.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, this);
    }
}
