package ctrip.android.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

/**
 * Receives the input method's answer to a show or hide request (InputMethodManager.RESULT_*);
 * -1 until it arrives.
 */
public class IMMResult extends ResultReceiver {
    private int result = -1;

    public IMMResult() {
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    protected void onReceiveResult(int resultCode, android.os.Bundle resultData) {
        result = resultCode;
    }

    public int getResult() {
        return result;
    }
}
