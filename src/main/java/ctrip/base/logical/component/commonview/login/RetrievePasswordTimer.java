/*
 * Counts down the wait before a new password can be requested, driving the login fragment's
 * forgetPasswordButton1 and tourActivityShown flag directly. Each tick shows the whole seconds
 * left with the button disabled; onFinish re-enables the button and restores its label.
 */
package ctrip.base.logical.component.commonview.login;

import android.graphics.Color;
import android.os.CountDownTimer;

class RetrievePasswordTimer extends CountDownTimer{

    final CopyOfLoginBaseFragment fragment;

    /**
     * millisInFuture is the total duration and countDownInterval the tick interval, both in milliseconds.
     */
    public RetrievePasswordTimer(CopyOfLoginBaseFragment frag, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = frag;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The flag is true for the whole countdown and false once it ends.
        fragment.tourActivityShown = true;
        fragment.forgetPasswordButton1.setText("  "+millisUntilFinished/1000+"s后可重新获取  ");
        fragment.forgetPasswordButton1.setTextColor(Color.parseColor("#cccccc"));
        fragment.forgetPasswordButton1.setEnabled(false);
    }

    @Override
    public void onFinish() {
        fragment.tourActivityShown = false;
        fragment.forgetPasswordButton1.setEnabled(true);
        fragment.forgetPasswordButton1.setText("  重新获取密码  ");
        fragment.forgetPasswordButton1.setTextColor(Color.parseColor("#1491c5"));
    }
}
