package ctrip.android.view.destination.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;

/**
 * Base of the guide-community pages: the page's view comes from createContentView, inside a frame
 * it fills, and the app's progress dialog while it waits (showLoading/hideLoading).
 */
public class GSBaseFragment extends CtripBaseFragmentV2 {

    private LayoutInflater inflater;

    private FrameLayout rootView;

    private static final String LOADING_TAG = "gs_loading";

    private CtripBaseDialogFragmentV2 loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = new FrameLayout(getActivity());
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setClickable(true);
        View content = createContentView(rootView, container, savedInstanceState);
        if (content != null) {
            rootView.addView(content);
        }
        return rootView;
    }

    /** The page's own view; root is the frame it goes into. */
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Without a network the page can show nothing: it is closed. */
    public void handleNoNetwork() {
        closePage();
    }

    /** Loads the page's data; called once the page's view is made and its activity is created. */
    public void loadData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    public LayoutInflater getInflater() {
        return inflater != null ? inflater : LayoutInflater.from(getActivity());
    }

    public Context getHostContext() {
        return getActivity();
    }

    /** Leaves the page as the back key does (without asking handleBackPress again). */
    public void goBack() {
        if (getActivity() instanceof GSBaseActivity) {
            ((GSBaseActivity) getActivity()).back();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /** Asked first on the back key; true when the page has taken it itself. */
    public boolean handleBackPress() {
        return false;
    }

    /** The string resource filled with args. */
    public String formatString(int resId, Object[] args) {
        return getResources().getString(resId, args);
    }

    /** Closes the hosting activity. */
    public void closePage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shows the app's progress dialog with the message (the title is not shown); a cancelable one
     * has a cancel button that runs cancelListener and closes it.
     */
    public void showLoading(boolean backable, String title, boolean cancelable, boolean touchOutside, String message,
            final View.OnClickListener cancelListener) {
        hideLoading();
        if (getFragmentManager() == null) {
            return;
        }
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, LOADING_TAG);
        builder.setBackable(backable).setSpaceable(touchOutside).setDialogContext(message);
        if (cancelable) {
            builder.setNegativeText(getString(R.string.cancel));
        }
        loadingDialog = DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), new DialogHelper2.ButtonCaller(null,
                cancelListener == null ? null : new Runnable() {
                    @Override
                    public void run() {
                        cancelListener.onClick(null);
                    }
                }), null);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissSelf();
        }
        loadingDialog = null;
    }
}
