/*
 * Builds and shows a standard AlertDialog whose rows are the given strings, and passes the index
 * of the tapped row to the listener.
 */
package ctrip.android.view.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A dialog listing choices; the pick goes to the listener by index.
 */
public class ListDialogUtil {

    public static void showListDialog(Activity activity, String title, String[] items, int[] icons,
            final DialogResultListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // With a null title the dialog has no title line.
        if (title != null) {
            builder.setTitle(title);
        }
        // which is the row's index in items, so a tap on items[0] reports 0; with a null listener
        // a tap only closes the dialog.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onItemSelected(which);
                }
            }
        });
        builder.show();
    }
}
