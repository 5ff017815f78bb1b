/*
 * Registers an account by phone in two steps, one per button: sendCode asks the server to send a
 * verify code to the typed number, and register sends the number, code and password together. Each
 * step checks its input locally first and stops with a toast on bad input. Both requests go
 * through ExchangeSender with this fragment and its activity, showing loading and server errors.
 * After a successful registration the host activity, when it is a LoadingActivity, is told the
 * login finished.
 */
package ctrip.base.logical.component.commonview.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ctrip.android.activity.callback.LoadingActivity;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.widget.LoginSender;
import ctrip.sender.widget.PersonUtil;

/**
 * Registering with a phone: a verify code is sent to it, and with the code and a password the
 * account is made and logged in; the login page's host hears the login as finished.
 */
public class CopyOfRegistFragmentForCommon extends CtripBaseFragmentV2 {
    /**
     * The three inputs are found in onCreateView and stay null until it has run, so sendCode and
     * register work only once the view exists.
     */
    private CtripEditText phoneInput;
    private CtripEditText codeInput;
    private CtripEditText passwordInput;

    public static CopyOfRegistFragmentForCommon newInstance(Bundle args) {
        CopyOfRegistFragmentForCommon fragment = new CopyOfRegistFragmentForCommon();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the mobile verify layout; the title and the submit button text are replaced below
        // so the page reads as registration.
        View view = inflater.inflate(R.layout.rest_mobile_verify_layout, container, false);
        ((CtripTitleView) view.findViewById(R.id.rest_verify_title)).setTitleText(getString(R.string.rest_register_title));
        phoneInput = (CtripEditText) view.findViewById(R.id.rest_verify_phone);
        codeInput = (CtripEditText) view.findViewById(R.id.rest_verify_code);
        passwordInput = (CtripEditText) view.findViewById(R.id.rest_verify_password);
        view.findViewById(R.id.rest_verify_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        Button submit = (Button) view.findViewById(R.id.rest_verify_submit);
        submit.setText(R.string.rest_register_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        return view;
    }

    final void sendCode() {
        // An invalid number stops here with a toast, so no request is sent.
        if (!PersonUtil.isMobileNumber_login(phoneInput.getEditorText())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(LoginSender.getInstance().sendVerifyCode(phoneInput.getEditorText()));
        // No ServerInterface is set, so sending a code only shows loading and any error, and the
        // user types the received code by hand.
        builder.setShowLoading(true).setShowErrorInfo(true);
        ExchangeSender.send(builder.create(), this, getActivity());
    }

    final void register() {
        // The phone number is not checked again here. Only the code, tested by
        // PersonUtil.isVerifyCode with 4, and a non-empty password are required before sending.
        if (!PersonUtil.isVerifyCode(codeInput.getEditorText(), 4)) {
            ToastUtil.show(getString(R.string.wrong_verifycode_attention));
            return;
        }
        if (StringUtil.isEmpty(passwordInput.getEditorText())) {
            ToastUtil.show(getString(R.string.rest_new_password_hint));
            return;
        }
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(LoginSender.getInstance().sendRegisterByMobile(
                phoneInput.getEditorText(), codeInput.getEditorText(), passwordInput.getEditorText()));
        builder.setShowLoading(true).setShowErrorInfo(true).setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                // getActivity() is null once the fragment is detached, and instanceof on null is
                // false, so a late response makes no call. A host that is not a LoadingActivity is
                // not told either.
                if (getActivity() instanceof LoadingActivity) {
                    ((LoadingActivity) getActivity()).onLoginFinished(true);
                }
            }
        });
        ExchangeSender.send(builder.create(), this, getActivity());
    }
}
