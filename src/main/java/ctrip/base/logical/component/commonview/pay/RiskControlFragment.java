/*
 * Builds its screen in code: a tip naming the business and the phone number the code went to, a
 * numeric code field and a confirm button. The caller sets the cache bean and the callback through
 * the setters before the view is created. The tip reads the bean only once, at creation, so a
 * later setPaymentCacheBean does not change it. A trimmed, non-empty code goes to the callback,
 * and the fragment does not close itself.
 */
package ctrip.base.logical.component.commonview.pay;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.base.core.util.ToastUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.pay.cachebean.PaymentCacheBean;

/**
 * The phone check of a risk-controlled payment: tells the user which phone number the code went
 * to (argument RISK_CTRL_TIPS_BUSINESS names what is being used) and takes the code.
 */
public class RiskControlFragment extends CtripServiceFragment {

    /** told the code the user typed */
    public interface RiskControlCallback {
        /**
         * Receives the code already trimmed and known to be non-empty.
         */
        void onRiskControlCode(String verifyCode);
    }

    private RiskControlCallback riskControlCallback;
    private PaymentCacheBean paymentCacheBean;

    public void setRiskControlCallback(RiskControlCallback callback) {
        this.riskControlCallback = callback;
    }

    public void setPaymentCacheBean(PaymentCacheBean bean) {
        this.paymentCacheBean = bean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        // Being clickable makes the layout take touches, so taps do not reach the views beneath
        // this page.
        layout.setClickable(true);
        // Converts 16 dp to pixels: with density 2.0 the padding is 32 pixels.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(getActivity());
        // If the arguments or the key are missing, the business name is empty and the tip still
        // reads as a sentence.
        String business = getArguments() == null ? "" : getArguments().getString("RISK_CTRL_TIPS_BUSINESS", "");
        // Without a bean, the phone part of the tip is empty.
        String phone = paymentCacheBean == null ? "" : paymentCacheBean.riskPhoneNum;
        tip.setText("为保障您的资金安全，" + business + "需验证手机，验证码已发送至 " + phone);
        layout.addView(tip);
        final EditText codeEdit = new EditText(getActivity());
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setHint("请输入短信验证码");
        layout.addView(codeEdit);
        Button ok = new Button(getActivity());
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces around the code are dropped before the check, so a code of only spaces
                // counts as empty.
                String code = codeEdit.getText().toString().trim();
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.show("请输入短信验证码");
                } else if (riskControlCallback != null) {
                    riskControlCallback.onRiskControlCode(code);
                }
            }
        });
        layout.addView(ok);
        return layout;
    }
}
