/*
 * Compound view that holds the SMS code input and the get-code button, plus a countdown that keeps
 * the button disabled. startCountdown sets the sending flag and runs countdownTask at once. While
 * sending is true, each run calls onCountdownTick, which lowers the seconds, updates the label and
 * reposts the task 1000 ms later on the view's Handler. At zero, resetSendButton clears the flag
 * and enables the button again. The hosting activity attaches its click listener to the button and
 * reads the typed code through getVerifyCode.
 */
package ctrip.android.view.flight.checkin;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.foundation.util.DensityUtil;

public class FlightCheckInCancelSmsVerifyBar extends RelativeLayout {
    private CtripEditableInfoBar verifyCodeBar;
    private TextView sendButton;
    private Handler handler;
    private Runnable countdownTask;
    private int countdownSeconds;
    /**
     * Guards both the countdown loop and startCountdown; clearing it stops any pending task at its
     * next run.
     */
    boolean sending;

    /**
     * Trace: startCountdown sets 60 and runs the task at once, so the first tick shows 59s and
     * replaces the "(60)" label straight away. After 59 more ticks at one-second intervals the
     * value reaches 0 and the button resets. The clamp keeps the value from going negative.
     */
    final void onCountdownTick() {
        this.countdownSeconds--;
        if (this.countdownSeconds < 0) {
            this.countdownSeconds = 0;
        }
        if (this.countdownSeconds == 0) {
            resetSendButton();
            return;
        }
        this.sendButton.setText(getResources().getString(R.string.flight_checkin_cancel_sms_title_retry) + "(" + this.countdownSeconds + "s)");
        this.handler.postDelayed(this.countdownTask, 1000L);
    }

    public FlightCheckInCancelSmsVerifyBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new Handler();
        this.countdownTask = new Runnable() {
            @Override
            public void run() {
                if (FlightCheckInCancelSmsVerifyBar.this.sending) {
                    FlightCheckInCancelSmsVerifyBar.this.onCountdownTick();
                }
            }
        };
        setupChildViews(context);
    }

    public FlightCheckInCancelSmsVerifyBar(Context context) {
        super(context);
        this.handler = new Handler();
        this.countdownTask = new Runnable() {
            @Override
            public void run() {
                if (FlightCheckInCancelSmsVerifyBar.this.sending) {
                    FlightCheckInCancelSmsVerifyBar.this.onCountdownTick();
                }
            }
        };
        setupChildViews(context);
    }

    private void setupChildViews(Context context) {
        // The layout is inflated without a parent and then added as the only child. If inflation
        // returns null, the child fields stay null, and only getVerifyCode guards that case, by
        // returning an empty string.
        View flightVerifyBar = LayoutInflater.from(context).inflate(R.layout.flight_checkin_cancel_sms_verify, null);
        if (flightVerifyBar != null) {
            this.verifyCodeBar = (CtripEditableInfoBar) flightVerifyBar.findViewById(R.id.ceibVerifyCode);
            this.verifyCodeBar.setLabelWidth(DensityUtil.dipToPixel(60.0f));
            this.sendButton = (TextView) flightVerifyBar.findViewById(R.id.tvFlightCheckInCancelGetVerifyCode);
            addView(flightVerifyBar);
        }
    }

    /**
     * Clears the sending flag so a queued tick does nothing, then restores the enabled state,
     * label and text style.
     */
    public void resetSendButton() {
        this.sending = false;
        this.sendButton.setEnabled(true);
        this.sendButton.setText(R.string.sms_get_verify_code);
        this.sendButton.setTextAppearance(getContext(), R.style.text_12_666666);
    }

    /**
     * Returns false and changes nothing while a countdown is already running.
     */
    public boolean startCountdown() {
        if (this.sending) {
            return false;
        }
        this.sending = true;
        this.sendButton.setEnabled(false);
        this.sendButton.setText(getResources().getString(R.string.flight_checkin_cancel_sms_title_retry) + "(60)");
        this.countdownSeconds = 60;
        this.countdownTask.run();
        return true;
    }

    public String getVerifyCode() {
        return this.verifyCodeBar != null ? this.verifyCodeBar.getEditorText() : "";
    }

    public void setSendButtonClickListener(View.OnClickListener listener) {
        this.sendButton.setOnClickListener(listener);
    }
}
