/*
 * Counts down the wait before a verification code may be resent, writing straight into the
 * fragment's resendCodeButton and isCountingDown fields. Each tick shows the whole seconds left
 * and disables the button; onFinish enables it again and restores its label.
 */
package ctrip.base.logical.component.commonview.login;

import android.graphics.Color;
import android.os.CountDownTimer;

class GetPasswordBackTimer extends CountDownTimer{

    final CopyOfGetPasswordBackFragment fragment;

    /**
     * millisInFuture is the total duration and countDownInterval the tick interval, both in milliseconds.
     */
    public GetPasswordBackTimer(CopyOfGetPasswordBackFragment frag, long millisInFuture,long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = frag;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.isCountingDown = true;
        // Integer division floors the seconds, so 59500 ms left shows 59s.
        fragment.resendCodeButton.setText("  "+millisUntilFinished/1000+"s后可重发  ");
        fragment.resendCodeButton.setTextColor(Color.parseColor("#cccccc"));
        fragment.resendCodeButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        fragment.isCountingDown = false;
        fragment.resendCodeButton.setEnabled(true);
        fragment.resendCodeButton.setText("  重发验证码  ");
        fragment.resendCodeButton.setTextColor(Color.parseColor("#1491c5"));
    }
}
