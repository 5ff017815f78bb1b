package ctrip.android.view.destination.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import ctrip.android.view.view.DialogResultListener;

/**
 * A choice among a few entries (e.g. telephone numbers) in the middle of the screen; the picked
 * index goes to the listener.
 */
public class MiddleDialogFragment extends DialogFragment {

    private String[] items = new String[0];

    private DialogResultListener listener;

    private String title;

    public MiddleDialogFragment() {
    }

    public MiddleDialogFragment(String[] items, DialogResultListener listener, boolean cancelable, String title) {
        this.items = items;
        this.listener = listener;
        this.title = title;
        setCancelable(cancelable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated through the empty constructor (rotation, process restore), it has neither its
        // entries, its title nor its listener, so it closes rather than offer an empty choice.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (title != null) {
            builder.setTitle(title);
        }
        return builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onItemSelected(which);
                }
            }
        }).create();
    }
}
