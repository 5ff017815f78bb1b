/*
 * Builds its whole layout in code: a centred white column holding a spinner, a status line and a
 * stop button, padded by 16 dp converted to pixels. Callers update the status line through
 * setProgressText and register a CommentActionListener, whose onConfirm runs when the button is
 * tapped.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The comment page's progress while its pictures upload and it is sent: a spinner, the step, and
 * a button to stop (told to the action listener).
 */
public class ProgressDialog2 extends Dialog {
    private final TextView progressText;
    private CommentActionListener actionListener;

    public ProgressDialog2(Fragment fragment, Activity activity, int theme) {
        super(activity, theme);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(0xffffffff);
        // The padding is converted with the screen density: at density 2.0 pad is 32 px, so the
        // status line gets 16 px above and below.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(activity));
        progressText = new TextView(activity);
        progressText.setPadding(0, pad / 2, 0, pad / 2);
        content.addView(progressText);
        Button stop = new Button(activity);
        stop.setText("取消");
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setActionListener is called, or after it is given null, does
                // nothing.
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
            }
        });
        content.addView(stop);
        setContentView(content);
    }

    public void setProgressText(String text) {
        progressText.setText(text);
    }

    public void setActionListener(CommentActionListener listener) {
        this.actionListener = listener;
    }
}
