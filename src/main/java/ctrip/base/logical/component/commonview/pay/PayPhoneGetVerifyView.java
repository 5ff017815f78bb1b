/*
 * A horizontal row built entirely in code: a label, a phone field that takes the remaining width,
 * a thin divider, a send-code button, and an arrow hidden until setHasArrow(true). Callers
 * configure the row through setters, read the trimmed number with getPhoneNo, hook the code
 * request with setSendButtonClickListener, and call resetVerifyState to re-enable the button.
 */
package ctrip.base.logical.component.commonview.pay;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The card phone row of the pay page: the phone number (typed, or a stored one shown masked and
 * tapped to change) and the button that asks for a verify code.
 */
public class PayPhoneGetVerifyView extends LinearLayout {
    private final TextView labelView;
    private final EditText phoneEdit;
    private final View divider;
    private final TextView getButton;
    private final TextView arrowView;
    /**
     * Holds the last setEditable value for isEditable; the field starts out editable.
     */
    private boolean editable = true;

    public PayPhoneGetVerifyView(Context context) {
        this(context, null);
    }

    public PayPhoneGetVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        labelView = new TextView(context);
        labelView.setText("手机号");
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        phoneEdit = new EditText(context);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setHint("银行预留手机号");
        phoneEdit.setBackgroundColor(0x00000000);
        // Width 0 with weight 1 lets the phone field take all the space the other views leave.
        addView(phoneEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        divider = new View(context);
        divider.setBackgroundColor(0xffdddddd);
        // The divider is 1 dp wide and 24 dp tall, cut to whole pixels; for example, 2 by 48 px at
        // density 2.
        addView(divider, new LayoutParams((int) density, (int) (24 * density)));
        getButton = new TextView(context);
        getButton.setText("获取验证码");
        getButton.setTextColor(0xff1491cf);
        getButton.setPadding((int) (10 * density), 0, 0, 0);
        addView(getButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        arrowView = new TextView(context);
        arrowView.setText("›");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrowView.setVisibility(GONE);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLabelWidth(int width) {
        // The label was added with LayoutParams in the constructor, so they exist here;
        // requestLayout is needed for the new width to take effect.
        labelView.getLayoutParams().width = width;
        labelView.requestLayout();
    }

    public void setValueGravity(int gravity) {
        phoneEdit.setGravity(gravity);
    }

    public EditText getmEditText() {
        return phoneEdit;
    }

    public String getPhoneNo() {
        // Only the ends are trimmed, so "  12345 " gives "12345".
        return phoneEdit.getText().toString().trim();
    }

    public void setPhoneNo(String phoneNo) {
        phoneEdit.setText(phoneNo);
    }

    /** a stored number is shown read-only; tapping the row then changes it */
    public void setEditable(boolean editable) {
        this.editable = editable;
        // Turning off focus and click keeps the field from taking input focus, so the keyboard
        // does not open for a stored number; passing true restores all three.
        phoneEdit.setFocusable(editable);
        phoneEdit.setFocusableInTouchMode(editable);
        phoneEdit.setClickable(editable);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setHasArrow(boolean hasArrow) {
        arrowView.setVisibility(hasArrow ? VISIBLE : GONE);
    }

    public void setGetBtnVisibility(int visibility) {
        getButton.setVisibility(visibility);
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    public void setSendButtonClickListener(OnClickListener listener) {
        getButton.setOnClickListener(listener);
    }

    /** a code asked for another card no longer counts: the button may be used again */
    public void resetVerifyState() {
        // Re-enables the send button and restores its default text.
        getButton.setEnabled(true);
        getButton.setText("获取验证码");
    }
}
