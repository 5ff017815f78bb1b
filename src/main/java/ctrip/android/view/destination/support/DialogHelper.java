package ctrip.android.view.destination.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The guide community's simple dialogs.
 */
public class DialogHelper {

    /** A dialog with the message and two buttons; each button dismisses it and runs its listener. */
    public static void showDialog(Activity activity, String message, String positiveText, String negativeText,
            final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Checker.needBreak(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positiveListener != null) {
                            positiveListener.onClick(null);
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeListener != null) {
                            negativeListener.onClick(null);
                        }
                    }
                })
                .show();
    }
}
