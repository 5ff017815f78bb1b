/*
 * Edits a free-text remark and hands the result to an InputCallback. onCreateView prefills the
 * text from the "remark" argument and opens the keyboard. Any text change marks the right title
 * button as selected, and onClick treats that selected state as the confirm button being enabled:
 * only then is the text passed to the callback and the fragment dismissed. setCallback has to be
 * called before a confirm tap, because onClick uses callback directly.
 */
package ctrip.android.youth.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;

public class PersonalRemarkFragment extends YouthBaseFragment implements OnClickListener {
    private LinearLayout rootLayout;
    private FrameLayout titleLeftButton;
    FrameLayout rightButton;
    private EditText remarkEditText;
    /**
     * Receives the final text when the right button is tapped while selected.
     */
    InputCallback callback;

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.youth_personal_remark_layout,
                null);
        rootLayout = (LinearLayout) view.findViewById(R.id.root);
        //防止背景透明穿透
        rootLayout.setOnClickListener(null);
        titleLeftButton = (FrameLayout) view
                .findViewById(R.id.common_titleview_btn_left);
        rightButton = (FrameLayout) view
                .findViewById(R.id.common_titleview_btn_right);
        remarkEditText = (EditText) view.findViewById(R.id.remark_edt);
        titleLeftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Logs an action before each edit and selects the right button after it. The watcher is
        // attached before setText below, and setText fires it too, so a prefilled remark already
        // enables confirm.
        remarkEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                ActionLogUtil.logAction("c_signature");
            }

            @Override
            public void afterTextChanged(Editable s) {
                rightButton.setSelected(true);
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            remarkEditText.setText(bundle.getString("remark"));
        }
        KeyboardHelper.showKeyboard(remarkEditText);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.common_titleview_btn_left:
            ActionLogUtil.logAction("c_back");
            KeyboardHelper.hideKeyboard(remarkEditText);
            goBack();
            break;
        case R.id.common_titleview_btn_right:
            // While the button is unselected, because no text change has happened yet, the tap
            // does nothing.
            if (rightButton.isSelected()) {
                callback.onInput(remarkEditText.getText().toString());
                KeyboardHelper.hideKeyboard(remarkEditText);
                dismissSelf();
            }
            break;
        }
    }

    /**
     * Behaves like the inline watcher, but reaches the button through the held fragment's
     * package-private rightButton field.
     */
    static class RemarkTextWatcher implements TextWatcher {
        final PersonalRemarkFragment fragment;

        RemarkTextWatcher(final PersonalRemarkFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ActionLogUtil.logAction("c_signature");
        }
        @Override
        public void afterTextChanged(Editable s) {
            fragment.rightButton.setSelected(true);
        }
    }
}
