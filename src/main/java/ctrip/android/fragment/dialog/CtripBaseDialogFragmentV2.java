/*
 * Base dialog fragment that builds its layout in code from a CtripDialogExchangeModel and routes
 * cancel and dismiss events to a listener. onCreate turns the argument under KEY_MODEL into the
 * model: a builder is built, a model is taken as is, and anything else falls back to a default
 * model. onCreateView adds an optional title and then calls buildContent, which subclasses
 * override to add body and buttons through addText, addButtonBar and addButton. setCaller names
 * the fragment and activity that findListener checks for a listener role; without it, only the
 * hosting activity is checked.
 */
package ctrip.android.fragment.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;

/**
 * Base of the dialogs DialogHelper2 shows. The model comes in the arguments under
 * {@link #KEY_MODEL} (its builder, as callers put it). Buttons are reported to the fragment the
 * dialog was shown for, else to the activity, through the listener of their role, keyed by the
 * model's tag.
 */
public class CtripBaseDialogFragmentV2 extends DialogFragment {
    public static final String KEY_MODEL = "CtripHDBaseDialogFragment";

    protected CtripDialogExchangeModel mModel;
    /** the fragment the dialog reports to (not a target fragment: it may live in another manager) */
    protected Fragment mCallerFragment;
    protected FragmentActivity mCallerActivity;

    public void setCaller(Fragment fragment, FragmentActivity activity) {
        mCallerFragment = fragment;
        mCallerActivity = activity;
    }

    public CtripDialogExchangeModel getModel() {
        return mModel;
    }

    protected String getDialogTag() {
        return mModel == null ? "" : mModel.getTag();
    }

    /** the fragment, else the activity, if it has the listener role {@code type} */
    protected <T> T findListener(Class<T> type) {
        // isInstance is false for null, so an unset caller fragment falls through to the activity
        // check.
        if (type.isInstance(mCallerFragment)) {
            return type.cast(mCallerFragment);
        }
        Object activity = mCallerActivity != null ? mCallerActivity : getActivity();
        if (type.isInstance(activity)) {
            return type.cast(activity);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Object model = args == null ? null : args.getSerializable(KEY_MODEL);
        if (model instanceof CtripDialogExchangeModelBuilder) {
            mModel = ((CtripDialogExchangeModelBuilder) model).creat();
        } else if (model instanceof CtripDialogExchangeModel) {
            mModel = (CtripDialogExchangeModel) model;
        }
        // The default model keeps mModel non-null, so onCreateView and the add helpers read it
        // without null checks.
        if (mModel == null) {
            mModel = new CtripDialogExchangeModelBuilder(null, "").creat();
        }
        // The model decides whether back cancels the dialog; isSpaceable separately decides
        // outside touches in onCreateView.
        setCancelable(mModel.isBackable());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is used as a plain embedded view rather than shown
        // as a dialog, so window setup is skipped then.
        if (getDialog() != null) {
            // The title feature must be requested before the dialog's content is set, which
            // happens after onCreateView returns.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(mModel.isSpaceable());
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);
        if (mModel.isHasTitle() && !TextUtils.isEmpty(mModel.getDialogTitle())) {
            TextView title = addText(root, mModel.getDialogTitle(), 18);
            title.setTextColor(Color.BLACK);
        }
        buildContent(root);
        return root;
    }

    /** adds the dialog's body and buttons under the title */
    protected void buildContent(LinearLayout root) {
        if (!TextUtils.isEmpty(mModel.getDialogContext())) {
            addText(root, mModel.getDialogContext(), 15);
        }
    }

    protected TextView addText(LinearLayout root, CharSequence text, int sp) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(0xff333333);
        view.setGravity(mModel.getGravity());
        view.setPadding(0, dp(6), 0, dp(6));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    protected Button addButton(LinearLayout bar, String text, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setTextColor(0xff1a66cc);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 shares the bar equally, so two buttons each get half.
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    protected LinearLayout addButtonBar(LinearLayout root) {
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    protected int dp(int dp) {
        // Rounds half up to whole pixels: 6 dp at density 1.75 is 10.5, and adding 0.5 gives 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel runs onCancel and then onDismiss, so a listener hears onDownloadCancelled and
        // then onDownloadDialogDismissed for the same tag.
        DialogCancelListener listener = findListener(DialogCancelListener.class);
        if (listener != null) {
            listener.onDownloadCancelled(getDialogTag());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogCancelListener listener = findListener(DialogCancelListener.class);
        if (listener != null) {
            listener.onDownloadDialogDismissed(getDialogTag());
        }
    }

    public void dismissSelf() {
        // getFragmentManager is null before the fragment is added or after it is detached, so the
        // dismiss is skipped then. Allowing state loss lets the dismiss run after the activity has
        // saved its state.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
