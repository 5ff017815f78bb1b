/*
 * A password-change form: onCreateView wires the back and submit buttons to onClick and keeps the
 * three fields. Submitting checks the input locally, then wraps LoginSender's modify-password
 * request in a builder and hands it to ExchangeSender with this fragment and its activity. The
 * success listener shows a toast and closes the fragment; error display is left to the exchange.
 */
package ctrip.android.view.myctrip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.IBussinessSendSuccessListener;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.LoginSender;

/**
 * Changes the logged-in user's password: the old one, the new one twice. On success the page
 * closes.
 */
public class ModifyPswFragment extends CtripServiceFragment implements View.OnClickListener {
    private EditText oldPswEdit;
    private EditText newPswEdit;
    private EditText confirmPswEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters of the layout's root are not applied.
        View view = inflater.inflate(R.layout.youth_modify_psw_layout, null);
        // Keeps taps from reaching the page underneath.
        view.setOnClickListener(null);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
        view.findViewById(R.id.modify_psw_submit).setOnClickListener(this);
        oldPswEdit = (EditText) view.findViewById(R.id.modify_psw_old);
        newPswEdit = (EditText) view.findViewById(R.id.modify_psw_new);
        confirmPswEdit = (EditText) view.findViewById(R.id.modify_psw_confirm);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the back button counts as submit, since only these two views get
        // this listener.
        if (v.getId() == R.id.common_titleview_btn_left) {
            KeyboardHelper.hideKeyboard(oldPswEdit);
            dismissSelf();
            return;
        }
        String oldPsw = oldPswEdit.getText().toString();
        String newPsw = newPswEdit.getText().toString();
        // Only empty fields are refused; whitespace counts as input, and no length or strength
        // rule applies here.
        if (oldPsw.length() == 0 || newPsw.length() == 0) {
            ToastUtil.show(getString(R.string.youth_modify_psw_empty));
            return;
        }
        // The confirm field must match the new password exactly, case and spaces included.
        if (!newPsw.equals(confirmPswEdit.getText().toString())) {
            ToastUtil.show(getString(R.string.youth_modify_psw_mismatch));
            return;
        }
        KeyboardHelper.hideKeyboard(oldPswEdit);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
                LoginSender.getInstance().sendModifyPassword(oldPsw, newPsw));
        // On a server error the fragment stays open, because only the success listener dismisses
        // it.
        builder.setShowErrorInfo(true);
        builder.setSuccessListener(new IBussinessSendSuccessListener() {
            @Override
            public void onSuccess(SenderResultModel senderResultModel) {
                ToastUtil.show(getString(R.string.youth_modify_psw_done));
                dismissSelf();
            }
        });
        ExchangeSender.send(builder.create(), this, getActivity());
    }
}
