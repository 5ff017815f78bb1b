/*
 * A DialogFragment that builds its menu in code when shown. The setters store the title, button
 * names, listeners, scale and cancel flags, and onCreateDialog turns them into a vertical column
 * of an optional title and one button per name. Setters take effect only if called before the
 * dialog is created.
 */
package ctrip.android.view.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A menu of words: an optional title over one button per entry; a tap runs the entry's listener and
 * closes the menu.
 */
public class CtripWordMenuDialogFragment extends DialogFragment {
    private String titleName;
    private boolean touchOutside = true;
    private boolean touchCancel = true;
    private float dialogScale = 1.0F;
    /**
     * Names and listeners pair by index; a name with no listener at its index still gets a button,
     * and that button only closes the menu.
     */
    private ArrayList<String> buttonNames = new ArrayList<String>();
    private ArrayList<View.OnClickListener> clickListeners = new ArrayList<View.OnClickListener>();

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTouchOutside(boolean touchOutside) {
        this.touchOutside = touchOutside;
    }

    public void setTouchCancel(boolean touchCancel) {
        this.touchCancel = touchCancel;
    }

    /**
     * Must not be null, because onCreateDialog reads its size.
     */
    public void setButtonNames(ArrayList<String> buttonNames) {
        this.buttonNames = buttonNames;
    }

    public void setClickListeners(ArrayList<View.OnClickListener> clickListeners) {
        this.clickListeners = clickListeners;
    }

    public void setDialogScale(float dialogScale) {
        this.dialogScale = dialogScale;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(titleName)) {
            TextView title = new TextView(getActivity());
            title.setText(titleName);
            content.addView(title);
        }
        for (int i = 0; i < buttonNames.size(); i++) {
            Button button = new Button(getActivity());
            button.setText(buttonNames.get(i));
            // Listeners beyond the end of the name list are never used.
            final View.OnClickListener listener = i < clickListeners.size() ? clickListeners.get(i) : null;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // dismissAllowingStateLoss still closes the menu after the activity has saved
                    // its state, where dismiss would throw.
                    dismissAllowingStateLoss();
                }
            });
            content.addView(button);
        }
        content.setScaleX(dialogScale);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(touchOutside);
        // touchCancel goes through the fragment's setCancelable, which passes it on to the dialog;
        // touchOutside is set on the dialog directly.
        setCancelable(touchCancel);
        return dialog;
    }
}
