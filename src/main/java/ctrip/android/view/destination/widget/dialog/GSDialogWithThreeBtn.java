/*
 * Three-button message dialog. newInstance keeps three caller listeners in fields and stores the
 * message and three labels in the arguments. onCreateView fills in the labels and wires the right
 * and left buttons to the positive and negative listeners in an order picked by API level. The
 * middle button gets the third listener in both branches. Each create*Listener method returns a
 * new wrapper that dismisses the dialog and then forwards the click to its listener, if one was
 * given.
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

public class GSDialogWithThreeBtn extends GSDialog {

    /**
     * All three listeners live only in fields, not in the bundle. After the system re-creates the
     * fragment they are null, and clicks just dismiss.
     */
    private View.OnClickListener listener1;
    private View.OnClickListener listener2;

    private View.OnClickListener listener3;

    public GSDialogWithThreeBtn() {
    }

    /**
     * btn1Text, btn2Text and btn3Text are stored as "positiveText", "negativeText" and
     * "threeText". listener1 to listener3 pair with them in that order. Every click runs dismiss()
     * first, then the listener if it is not null.
     */
    public static GSDialogWithThreeBtn newInstance(String content,
                                              String btn1Text,
                                              String btn2Text,
                                              String btn3Text,
                                              final View.OnClickListener listener1,
                                              final View.OnClickListener listener2,
                                              final View.OnClickListener listener3) {
        final GSDialogWithThreeBtn d = new GSDialogWithThreeBtn();
        d.listener1 = listener1;
        d.listener2 = listener2;
        d.listener3 = listener3;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("positiveText", btn1Text);
        bundle.putString("negativeText", btn2Text);
        bundle.putString("threeText", btn3Text);
        d.setArguments(bundle);
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_three_layout, container, false);
        final String content = BundleUtil.getString(this.getArguments(), "content", "");
        // Keys match those written in newInstance. The third arguments are defaults handed to
        // BundleUtil.getString when a label is missing.
        final String positiveText = BundleUtil.getString(this.getArguments(), "positiveText", "确定");
        final String threeText = BundleUtil.getString(this.getArguments(), "threeText", "重试");
        final String negativeText = BundleUtil.getString(this.getArguments(), "negativeText", "取消");
        TextView titleNameTxt = (TextView) view.findViewById(R.id.content_text);
        titleNameTxt.setText(content);
        titleNameTxt.setGravity(Gravity.CENTER);

        TextView rightBtn = (TextView) view.findViewById(R.id.right_btn);
        rightBtn.setBackgroundResource(R.drawable.btn_dialog_selector);
        TextView middleBtn = (TextView) view.findViewById(R.id.middle_btn);
        middleBtn.setBackgroundResource(R.drawable.btn_dialog_selector);
        TextView leftBtn = (TextView) view.findViewById(R.id.lef_btn);
        leftBtn.setBackgroundResource(R.drawable.btn_dialog_selector);
        final View.OnClickListener rightListener;
        final View.OnClickListener leftListener;
        final View.OnClickListener middleListener;
        final String rightText;
        final String leftText;
        // From API 14 on the positive button sits on the right
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rightListener = createFirstListener();
            leftListener = createSecondListener();
            middleListener = createThirdListener();
            rightText = positiveText;
            leftText = negativeText;
        } else {
            // This is the mirror image of the branch above: the positive label and listener1 both
            // move to the left.
            rightListener = createSecondListener();
            leftListener = createFirstListener();
            middleListener = createThirdListener();
            rightText = negativeText;
            leftText = positiveText;
        }
        rightBtn.setText(rightText);
        rightBtn.setOnClickListener(rightListener);
        // The middle button is outside the version switch, so it shows threeText and runs
        // listener3 on every API level.
        middleBtn.setOnClickListener(middleListener);
        middleBtn.setText(threeText);
        leftBtn.setText(leftText);
        leftBtn.setOnClickListener(leftListener);
        return view;
    }

    /**
     * Wraps listener1, the positive action tied to btn1Text.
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
     * Wraps listener3, the middle action tied to btn3Text.
     */
    protected View.OnClickListener createThirdListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener3 != null) {
                    listener3.onClick(v);
                }
            }
        };
    }

    /**
     * Wraps listener2, the negative action tied to btn2Text.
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
