/*
 * Two-button message dialog. newInstance stores the message and the positive and negative labels
 * in the arguments and the two listeners in fields. onCreateView puts the labels on the right and
 * left buttons in an order picked by API level. Each button's wrapper dismisses the dialog and
 * then calls the matching caller listener, if it is not null.
 */
package ctrip.android.view.destination.widget.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.destination.util.BundleUtil;
import ctrip.android.youth.R;

public class GSDialogWithTwoBtn extends GSDialog {

    /**
     * listener1 goes with the positive label and listener2 with the negative. Neither is saved in
     * the bundle, so both are null after the system re-creates the fragment.
     */
    private View.OnClickListener listener1;
    private View.OnClickListener listener2;

    public GSDialogWithTwoBtn() {
    }

    /**
     * btn1Text is stored as "positiveText" and paired with listener1. btn2Text is stored as
     * "negativeText" and paired with listener2. Each click runs dismiss() before the caller's listener,
     * which may be null.
     */
    public static GSDialogWithTwoBtn newInstance(String content,
                                              String btn1Text,
                                              String btn2Text, final View.OnClickListener listener1,
                                              final View.OnClickListener listener2) {
        final GSDialogWithTwoBtn d = new GSDialogWithTwoBtn();
        d.listener1 = listener1;
        d.listener2 = listener2;

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("positiveText", btn1Text);
        bundle.putString("negativeText", btn2Text);
        d.setArguments(bundle);
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_excute_layout, container, false);
        final String content = BundleUtil.getString(this.getArguments(), "content", "");
        // Keys match those written in newInstance. The third arguments are the defaults given to
        // BundleUtil.getString when a label was not stored.
        final String positiveText = BundleUtil.getString(this.getArguments(), "positiveText", "确定");
        final String negativeText = BundleUtil.getString(this.getArguments(), "negativeText", "取消");
        TextView titleNameTxt = (TextView) view.findViewById(R.id.content_text);
        titleNameTxt.setText(content);
        titleNameTxt.setGravity(Gravity.CENTER);

        TextView rightBtn = (TextView) view.findViewById(R.id.right_btn);
        rightBtn.setBackgroundResource(R.drawable.btn_dialog_selector);
        TextView leftBtn = (TextView) view.findViewById(R.id.lef_btn);
        leftBtn.setBackgroundResource(R.drawable.btn_dialog_selector);
        final View.OnClickListener rightListener;
        final View.OnClickListener leftListener;
        final String rightText;
        final String leftText;
        // From API 14 on the positive button sits on the right
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rightListener = createFirstListener();
            leftListener = createSecondListener();
            rightText = positiveText;
            leftText = negativeText;
        } else {
            // The mirror of the branch above, with the positive label and listener1 moved to the
            // left button.
            rightListener = createSecondListener();
            leftListener = createFirstListener();
            rightText = negativeText;
            leftText = positiveText;
        }
        rightBtn.setText(rightText);
        rightBtn.setOnClickListener(rightListener);

        leftBtn.setText(leftText);
        leftBtn.setOnClickListener(leftListener);
        return view;
    }

    /**
     * Wraps listener1, the positive action. A new instance is made on each call, so the two
     * buttons never share a wrapper.
     */
    protected View.OnClickListener createFirstListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener1 != null) {
                    listener1.onClick(v);
                }
            }
        };
    }

    /**
     * Wraps listener2, the negative action. Like the first wrapper, it dismisses before forwarding
     * the click.
     */
    protected View.OnClickListener createSecondListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener2 != null) {
                    listener2.onClick(v);
                }
            }
        };
    }
}
