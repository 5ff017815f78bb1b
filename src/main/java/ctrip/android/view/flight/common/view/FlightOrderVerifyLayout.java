/*
 * Builds the phone-check form in code: a phone field, then a row in which the code field takes the
 * spare width next to a send text. The page supplies the send tap and a watcher for the code,
 * reads both fields trimmed, and calls startCountDown after each send. The countdown's state lives
 * in one CountDownTimer field, which resetCountDown clears.
 */
package ctrip.android.view.flight.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * The booking's phone check: the mobile phone, the code it got, and the button that sends a code,
 * which counts a minute down before it can send again.
 */
public class FlightOrderVerifyLayout extends LinearLayout {
    /**
     * This is the wait between sends, in seconds; startCountDown turns it into 60,000 ms that tick
     * every 1,000 ms.
     */
    private static final int WAIT_SECONDS = 60;

    private final EditText phoneEdit;
    private final EditText codeEdit;
    private final TextView sendText;
    private CountDownTimer countDown;

    public FlightOrderVerifyLayout(Context context) {
        this(context, null);
    }

    public FlightOrderVerifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        phoneEdit = new EditText(context);
        phoneEdit.setHint("手机号码");
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(phoneEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        codeEdit = new EditText(context);
        codeEdit.setHint("验证码");
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A width of 0 with weight 1 lets the code field take whatever width the send text leaves.
        codeRow.addView(codeEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendText = new TextView(context);
        sendText.setId(R.id.flight_send_text);
        sendText.setText("获取验证码");
        codeRow.addView(sendText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(codeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getVerifyPhoneNum() {
        return phoneEdit.getText().toString().trim();
    }

    public String getVerifyCode() {
        return codeEdit.getText().toString().trim();
    }

    public void setPhoneNum(String phoneNum) {
        phoneEdit.setText(phoneNum);
    }

    /**
     * The send text is left as it is; only the two fields change.
     */
    public void setEditEnable(boolean enable) {
        phoneEdit.setEnabled(enable);
        codeEdit.setEnabled(enable);
    }

    public void setSendButtonClickListener(OnClickListener listener) {
        sendText.setOnClickListener(listener);
    }

    public void setVerifyCodeEditTextWatcher(TextWatcher watcher) {
        // Each call adds another watcher, and the earlier ones stay attached.
        codeEdit.addTextChangedListener(watcher);
    }

    /** The send button waits a minute, showing the seconds left. */
    public void startCountDown() {
        // Any running timer is cancelled first, so a second send never leaves two timers writing
        // the same text.
        resetCountDown();
        sendText.setEnabled(false);
        countDown = new CountDownTimer(WAIT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is rounded up to whole seconds: 59,400 ms shows 60 and 400 ms
                // shows 1, so 0 is never shown before onFinish.
                sendText.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // The wait ends by the same path as a manual reset: the text goes back and the
                // send text is enabled again.
                resetCountDown();
            }
        };
        countDown.start();
    }

    public void resetCountDown() {
        // With no timer running, this only restores the text and the enabled state.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        sendText.setEnabled(true);
        sendText.setText("获取验证码");
    }
}
