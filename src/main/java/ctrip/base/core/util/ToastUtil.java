package ctrip.base.core.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import ctrip.base.logical.component.CtripBaseApplication;

/**
 * Shows a short toast, from any thread.
 */
public class ToastUtil {
    public static void show(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Toast.makeText(CtripBaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A page's view that toasts may be shown over; these toasts go to the application, so it needs nothing. */
    public static void prepareView(View view) {
    }
}
