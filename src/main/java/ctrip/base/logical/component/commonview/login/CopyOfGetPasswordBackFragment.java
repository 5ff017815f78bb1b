/*
 * Lets a user reset the password by phone: the send button checks the number and asks the server
 * for a verify code, and the submit button sends the number, code and new password to be reset. A
 * successful code request starts the timer built with the view; the reset closes the page once the
 * server accepts it. Both requests show a loading indicator and the server's error info.
 */
package ctrip.base.logical.component.commonview.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
 * Getting the password back: a verify code is sent to the account's phone (resend after a
 * countdown), and with it a new password is set.
 */
public class CopyOfGetPasswordBackFragment extends CtripBaseFragmentV2 {
    /**
     * sendCode returns at once while this is true; only its initial value is set in this class,
     * and it is package-visible.
     */
    boolean isCountingDown = false;
    Button resendCodeButton;
    private CtripEditText phoneInput;
    private CtripEditText codeInput;
    private CtripEditText passwordInput;
    private GetPasswordBackTimer timer;

    public static CopyOfGetPasswordBackFragment newInstance(Bundle args) {
        CopyOfGetPasswordBackFragment fragment = new CopyOfGetPasswordBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rest_mobile_verify_layout, container, false);
        ((CtripTitleView) view.findViewById(R.id.rest_verify_title)).setTitleText(getString(R.string.rest_get_password_back_title));
        phoneInput = (CtripEditText) view.findViewById(R.id.rest_verify_phone);
        codeInput = (CtripEditText) view.findViewById(R.id.rest_verify_code);
        passwordInput = (CtripEditText) view.findViewById(R.id.rest_verify_password);
        resendCodeButton = (Button) view.findViewById(R.id.rest_verify_send);
        resendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        Button submit = (Button) view.findViewById(R.id.rest_verify_submit);
        submit.setText(R.string.rest_reset_password);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
        // The timer is built with this fragment and two long values, and is started only in
        // sendCode's success callback.
        timer = new GetPasswordBackTimer(this, 60000L, 1000L);
        return view;
    }

    final void sendCode() {
        if (isCountingDown) {
            return;
        }
        // The number is checked before any request, so an invalid one only shows a toast.
        if (!PersonUtil.isMobileNumber_login(phoneInput.getEditorText())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(LoginSender.getInstance().sendVerifyCode(phoneInput.getEditorText()));
        builder.setShowLoading(true).setShowErrorInfo(true).setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                // The timer starts only when the server confirms the code request, not when the
                // button is tapped.
                timer.start();
            }
        });
        ExchangeSender.send(builder.create(), this, getActivity());
    }

    final void resetPassword() {
        // The code is checked first, with PersonUtil.isVerifyCode and 4, then the password only
        // for being non-empty; the first failing check shows its toast and nothing is sent.
        if (!PersonUtil.isVerifyCode(codeInput.getEditorText(), 4)) {
            ToastUtil.show(getString(R.string.wrong_verifycode_attention));
            return;
        }
        if (StringUtil.isEmpty(passwordInput.getEditorText())) {
            ToastUtil.show(getString(R.string.rest_new_password_hint));
            return;
        }
        // The phone field is read again at submit time rather than remembered from sendCode, so an
        // edit after sending changes the number sent here.
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(LoginSender.getInstance().sendResetPasswordByMobile(
                phoneInput.getEditorText(), codeInput.getEditorText(), passwordInput.getEditorText()));
        builder.setShowLoading(true).setShowErrorInfo(true).setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                ToastUtil.show(getString(R.string.rest_password_reset_done));
                dismissSelf();
            }
        });
        ExchangeSender.send(builder.create(), this, getActivity());
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled when the view goes, since each onCreateView builds a new one.
        timer.cancel();
        super.onDestroyView();
    }
}
