/*
 * Single-button message dialog. newInstance stores the message and button label in the fragment
 * arguments and keeps the caller's click listener in a field. onCreateView reads the texts back
 * into the inflated layout. createButtonListener wraps the listener so that a click dismisses the
 * dialog before calling it.
 */
package ctrip.android.view.destination.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.destination.util.BundleUtil;
import ctrip.android.youth.R;

public class GSDialogWithOneBtn extends GSDialog {

    /**
     * Not saved in the arguments. A fragment re-created through the no-argument constructor has a
     * null listener, and its button only dismisses.
     */
    private View.OnClickListener listener;

    public GSDialogWithOneBtn() {
    }

    /**
     * The texts go into the arguments bundle. The listener is held in a field.
     * With a null listener, a click runs dismiss() alone.
     */
    public static GSDialogWithOneBtn newInstance(String content, String btnText,
                                                 final View.OnClickListener listener) {
        final GSDialogWithOneBtn d = new GSDialogWithOneBtn();
        d.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("btnText", btnText);
        d.setArguments(bundle);
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error_layout, container, false);
        final String content = BundleUtil.getString(this.getArguments(), "content", "");
        // The third argument is the default passed to BundleUtil.getString. It is used when no
        // label was stored.
        final String btnText = BundleUtil.getString(this.getArguments(), "btnText", "知道了");
        TextView titleNameTxt = (TextView) view.findViewById(R.id.content_text);
        titleNameTxt.setText(content);
        titleNameTxt.setGravity(Gravity.CENTER);

        TextView btn = (TextView) view.findViewById(R.id.single_btn);
        btn.setText(btnText);
        btn.setOnClickListener(createButtonListener());
        return view;
    }

    /**
     * Protected so subclasses can change what the button does. The wrapper calls dismiss() first,
     * so the caller's listener runs after dismissal has been requested.
     */
    protected View.OnClickListener createButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }
}
