/*
 * Shows a non-cancelable verification dialog where the user enters a phone number, requests a
 * verification code and then submits it. A code request is built from the cache bean passed in the
 * arguments and sent through ExchangeSender with ResponseListener attached. Submitting disables
 * input and calls the listener set by setSendListener, which can then read "phone;code" from
 * getVerifyInfo. VerifyCodeWatcher keeps the submit button enabled only while a code is entered,
 * and a static field holds one shared instance until it is destroyed.
 */
package ctrip.android.view.flight.inland.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.view.FlightOrderVerifyLayout;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightOrderVerifyCacheBean;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.widget.PersonUtil;

public class FlightVerifyFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Starts as an empty bean and is replaced in onCreate when the arguments carry an exchange
     * model, so the phone pre-fill and the code request use the caller's data.
     */
    private FlightOrderVerifyCacheBean verifyCacheBean = new FlightOrderVerifyCacheBean();
    private ImageView closeButton;
    private Button sendButton;
    private FlightRefreshListener sendListener;
    FlightOrderVerifyLayout verifyLayout;
    private ServerInterface responseListener = new ResponseListener(this);
    /**
     * Set to true by show and to false by dismissVerifyDialog.
     */
    private boolean shown;
    /**
     * The shared instance handed out by newInstance. onDestroy clears it only when it still points
     * at the fragment being destroyed.
     */
    private static FlightVerifyFragment instance;

    public FlightVerifyFragment() {
    }

    /**
     * Returns the existing instance if there is one and replaces its arguments, so repeated calls
     * do not create a second dialog object.
     */
    public static FlightVerifyFragment newInstance(Bundle bundle) {
        if (instance == null)
            instance = new FlightVerifyFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int show(FragmentTransaction transaction, String s) {
        shown = true;
        return super.show(transaction, s);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getActivity(), R.style.CtripGSPoiAddDialog);
        LayoutInflater layoutinflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutinflater.inflate(R.layout.flight_order_verify_layout, null, false);
        verifyLayout = (FlightOrderVerifyLayout) view.findViewById(R.id.flight_order_verify_edit);
        verifyLayout.setSendButtonClickListener(this);
        verifyLayout.setVerifyCodeEditTextWatcher(new VerifyCodeWatcher(this));
        closeButton = (ImageView) view.findViewById(R.id.flight_verify_dialog_close);
        closeButton.setOnClickListener(this);
        sendButton = (Button) view.findViewById(R.id.flight_go_send_btn);
        sendButton.setOnClickListener(this);
        if (StringUtil.isNotEmpty(verifyLayout.getVerifyCode()))
            updateSendButton(true);
        else
            updateSendButton(false);
        if (StringUtil.isNotEmpty(verifyCacheBean.phoneNum))
            verifyLayout.setPhoneNum(verifyCacheBean.phoneNum);
        dialog.setContentView(view);
        setCancelable(false);
        return dialog;
    }

    public void setSendListener(FlightRefreshListener flightrefreshlistener) {
        sendListener = flightrefreshlistener;
    }

    /**
     * The enabled state and background colour always change together, so the button looks disabled
     * whenever it cannot be pressed.
     */
    final void updateSendButton(boolean flag) {
        sendButton.setEnabled(flag);
        if (flag)
            sendButton.setBackgroundResource(R.color.flight_go_send_bg);
        else
            sendButton.setBackgroundResource(R.color.flight_go_send_bg_holo);
    }

    /**
     * The request is sent only while the fragment is attached, and the activity must be a
     * CtripBaseActivityV2 for the cast to succeed.
     */
    private void sendVerifyCode() {
        SenderResultModel senderresultmodel = FlightDetailBaseSender.getInstance().sendFlightGetVerifyCode(verifyCacheBean, verifyLayout.getVerifyPhoneNum());
        CtripBussinessExchangeModel ctripbussinessexchangemodel = (new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderresultmodel)).create();
        ctripbussinessexchangemodel.setServerInterface(responseListener);
        if (getActivity() != null)
            ExchangeSender.send(ctripbussinessexchangemodel, this, (CtripBaseActivityV2) getActivity());
    }

    public void setInputEnabled(boolean flag) {
        verifyLayout.setEditEnable(flag);
        updateSendButton(flag);
    }

    public void dismissVerifyDialog() {
        shown = false;
        verifyLayout.resetCountDown();
        FragmentHelper.removeFragment(getFragmentManager(), this);
    }

    /**
     * Joins the phone and code with a semicolon; for example, phone "123" and code "4567" give
     * "123;4567", and an empty code gives "123;".
     */
    public String getVerifyInfo() {
        return (new StringBuilder()).append(verifyLayout.getVerifyPhoneNum()).append(";").append(verifyLayout.getVerifyCode()).toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flight_send_text:
                if (!PersonUtil.isMobileNumber_login(verifyLayout.getVerifyPhoneNum())) {
                    ToastUtil.show(getString(R.string.flight_f3_text_phone_num_error));
                    return;
                }
                verifyLayout.startCountDown();
                sendVerifyCode();
                break;

            case R.id.flight_verify_dialog_close:
                dismissVerifyDialog();
                break;

            case R.id.flight_go_send_btn:
                if (StringUtil.isNotEmpty(verifyLayout.getVerifyCode())) {
                    setInputEnabled(false);
                    sendListener.refresh();
                    return;
                } else {
                    ToastUtil.show(getString(R.string.flight_verify_code_empty));
                    return;
                }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            Bundle bundle1 = getArguments();
            CtripPageExchangeModel ctrippageexchangemodel = new CtripPageExchangeModel();
            if (bundle1.getParcelable("CtripBaseExchangeModel") != null) {
                ctrippageexchangemodel = (CtripPageExchangeModel) bundle1.getParcelable("CtripBaseExchangeModel");
                verifyCacheBean = (FlightOrderVerifyCacheBean) ctrippageexchangemodel.getCacheBean();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this)
            instance = null;
    }

    /**
     * Only a failure whose tag contains sendFlightTellVerifyCode but not sendGetVerifyCodeService
     * re-enables code entry so the user can retry. Other failures and cancels leave the dialog as
     * it is.
     */
    static class ResponseListener implements ServerInterface {

        final FlightVerifyFragment verifyFragment;

        ResponseListener(FlightVerifyFragment verifyFragment) {
            this.verifyFragment = verifyFragment;
        }

        @Override
        public void onCancel(String s, ResponseModel responsemodel) {
        }

        @Override
        public void onSuccess(String s, ResponseModel responsemodel, boolean flag) {
            if (s.contains("sendGetVerifyCodeService")) ;
        }

        @Override
        public void onFail(String s, ResponseModel responsemodel, boolean flag) {
            if (!s.contains("sendGetVerifyCodeService")) {
                if (s.contains("sendFlightTellVerifyCode")) {
                    verifyFragment.verifyLayout.setEditEnable(true);
                    return;
                }
            }
        }
    }

    /**
     * afterTextChanged enables or disables the submit button depending on whether a code is
     * present, while onTextChanged only ever enables it. Clearing the field is therefore handled
     * by afterTextChanged.
     */
    static class VerifyCodeWatcher implements TextWatcher {

        final FlightVerifyFragment verifyFragment;

        VerifyCodeWatcher(FlightVerifyFragment verifyFragment) {
            this.verifyFragment = verifyFragment;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (StringUtil.isNotEmpty(verifyFragment.verifyLayout.getVerifyCode()))
                verifyFragment.updateSendButton(true);
            else
                verifyFragment.updateSendButton(false);
        }

        @Override
        public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        }

        @Override
        public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
            if (StringUtil.isNotEmpty(verifyFragment.verifyLayout.getVerifyCode()))
                verifyFragment.updateSendButton(true);
        }
    }
}
