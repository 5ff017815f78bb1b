package ctrip.android.view.destination.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;

/**
 * Base of the guide-community pages: the page's view comes from createContentView, inside a frame
 * that also holds the blocking "loading" overlay (showLoading/hideLoading).
 */
public class GSBaseFragment extends CtripBaseFragmentV2 {

    private LayoutInflater inflater;

    private FrameLayout rootView;

    private View loadingView;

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
     * Shows the loading overlay with the message; a cancelable one has a cancel button that runs
     * cancelListener and hides it.
     */
    public void showLoading(boolean backable, String title, boolean cancelable, boolean touchOutside, String message,
            final View.OnClickListener cancelListener) {
        hideLoading();
        if (rootView == null) {
            return;
        }
        LinearLayout overlay = new LinearLayout(getActivity());
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(0x88000000);
        overlay.setClickable(true);
        overlay.addView(new ProgressBar(getActivity()));
        TextView text = new TextView(getActivity());
        text.setText(message);
        text.setTextColor(Color.WHITE);
        overlay.addView(text);
        if (cancelable) {
            Button cancel = new Button(getActivity());
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideLoading();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
            overlay.addView(cancel);
        }
        loadingView = overlay;
        rootView.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideLoading() {
        if (loadingView != null && rootView != null) {
            rootView.removeView(loadingView);
        }
        loadingView = null;
    }
}
