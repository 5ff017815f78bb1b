package ctrip.android.youth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.foundation.util.StringUtil;

/**
 * Edits the nickname (argument "nick_name") and returns it through NickNameCallback; an empty
 * name is not accepted.
 */
public class PersonalNickNameFragment extends YouthBaseFragment implements OnClickListener {

    public interface NickNameCallback {
        void onNickNameChange(String nickName);
    }

    private EditText nickNameEdit;
    private NickNameCallback callback;

    public void setCallback(NickNameCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.youth_personal_nick_name_layout, null);
        // Keeps taps from reaching the page underneath.
        view.setOnClickListener(null);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
        view.findViewById(R.id.common_titleview_btn_right).setOnClickListener(this);
        nickNameEdit = (EditText) view.findViewById(R.id.nick_name_edt);
        Bundle bundle = getArguments();
        if (bundle != null) {
            nickNameEdit.setText(bundle.getString("nick_name"));
            nickNameEdit.setSelection(nickNameEdit.getText().length());
        }
        KeyboardHelper.showKeyboard(nickNameEdit);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_titleview_btn_left:
                ActionLogUtil.logAction("c_back");
                KeyboardHelper.hideKeyboard(nickNameEdit);
                goBack();
                break;
            case R.id.common_titleview_btn_right:
                String nickName = nickNameEdit.getText().toString().trim();
                if (StringUtil.isEmpty(nickName)) {
                    ToastUtil.show("昵称不能为空");
                    return;
                }
                if (callback != null) {
                    callback.onNickNameChange(nickName);
                }
                KeyboardHelper.hideKeyboard(nickNameEdit);
                dismissSelf();
                break;
        }
    }
}
