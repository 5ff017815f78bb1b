package ctrip.android.youth.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * A system message shown in full over the messages page; a tap anywhere closes it.
 */
public class MsgDetailDialog extends PopupWindow {

    public MsgDetailDialog(Activity activity, String title, String content) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.youth_msg_detail_dialog, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.content)).setText(content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
    }

    /** shows the message over the window that holds view */
    public void showAtView(View view) {
        showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
    }
}
