/*
 * Builds the dialog body in code: a title, a phone input and a row of two equal-width buttons,
 * cancel then OK. Callers attach handlers through the two setters and read the trimmed input
 * through getPhoneNumber. The view itself neither checks the number nor closes the dialog.
 */
package ctrip.base.logical.component.commonview.pay;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dialog body that changes a card's phone number: the new number, OK and cancel.
 */
public class UpdatePhoneNumberView extends LinearLayout {
    private final EditText phoneEdit;
    private final Button okButton;
    private final Button cancelButton;

    public UpdatePhoneNumberView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffffffff);
        // Padding is 16 dp converted to pixels, so density 3.0 gives 48.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("修改银行预留手机号");
        addView(title);
        phoneEdit = new EditText(context);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setHint("请输入手机号");
        addView(phoneEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        // Width 0 with weight 1 on both buttons splits the row in half whatever their text.
        buttons.addView(cancelButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        okButton = new Button(context);
        okButton.setText("确定");
        buttons.addView(okButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getPhoneNumber() {
        // Only the spaces at the ends are trimmed; inner spaces stay, so callers must strip them
        // when needed.
        return phoneEdit.getText().toString().trim();
    }

    /**
     * Replaces any earlier OK listener, since only one is kept.
     */
    public void setOnOkClickListener(OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
