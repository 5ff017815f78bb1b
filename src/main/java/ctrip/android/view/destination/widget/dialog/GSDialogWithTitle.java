/*
 * Dialog with a centred title, a left-aligned message and one button. newInstance stores the title
 * and message in the arguments and the click listener in a field. onCreateView fills the inflated
 * layout from those arguments. The button is wired to a wrapper that dismisses the dialog and then
 * calls the listener, if one was given.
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

public class GSDialogWithTitle extends GSDialog {

    /**
     * Held only in this field. A fragment re-created by the system comes back with it null, so its
     * button then just dismisses.
     */
    private View.OnClickListener listener;

    public GSDialogWithTitle() {
    }

    /**
     * Only title and content go into the arguments. With a null listener, a click runs dismiss() alone.
     */
    public static GSDialogWithTitle newInstance(String title, String content,
                                                final View.OnClickListener listener) {
        final GSDialogWithTitle d = new GSDialogWithTitle();
        d.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        d.setArguments(bundle);
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_title_layout, container, false);
        final String content = BundleUtil.getString(this.getArguments(), "content", "");
        // Either text falls back to an empty default when its key is absent. The dialog still
        // shows, with that area blank.
        final String title = BundleUtil.getString(this.getArguments(), "title", "");
        TextView titleNameTxt = (TextView) view.findViewById(R.id.title_text);
        titleNameTxt.setText(title);
        titleNameTxt.setGravity(Gravity.CENTER);
        TextView msgText = (TextView) view.findViewById(R.id.content_text);
        msgText.setText(content);
        // The title stays centred while the body is left-aligned, which suits longer messages.
        msgText.setGravity(Gravity.LEFT);

        TextView btn = (TextView) view.findViewById(R.id.single_btn);
        // No label is set on the button here. It shows whatever text dialog_title_layout gives it.
        btn.setOnClickListener(createButtonListener());
        return view;
    }

    /**
     * Protected so subclasses can replace the button action. dismiss() runs before the caller's
     * listener.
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
