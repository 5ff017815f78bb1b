package ctrip.android.view.destination.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.viewmodel.ResponseModel;

/**
 * A frame whose children are the content, with a loading state and an error state (message and
 * a refresh button) shown in their place.
 */
public class FrameLayout4Loading extends FrameLayout {

    private View stateView;

    private OnClickListener refreshClickListener;

    /** the content's visibility, by child index, while a state is shown */
    private final SparseIntArray contentVisibility = new SparseIntArray();

    public FrameLayout4Loading(Context context) {
        super(context);
    }

    public FrameLayout4Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreashClickListener(OnClickListener listener) {
        refreshClickListener = listener;
    }

    public void showLoadingView() {
        ProgressBar progress = new ProgressBar(getContext());
        showState(progress);
    }

    public void showLoading() {
        showLoadingView();
    }

    public void hideLoading() {
        showContentView();
    }

    /** Takes the loading or error state away; the content shows as it was before. */
    public void showContentView() {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(contentVisibility.get(i, VISIBLE));
            }
        }
    }

    public void showErrorView() {
        showErrorView(null);
    }

    /** The server's or the network's error text, with a refresh button that runs the refresh listener. */
    public void showErrorView(ResponseModel responseModel) {
        LinearLayout error = new LinearLayout(getContext());
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        TextView text = new TextView(getContext());
        String info = responseModel == null ? "" : responseModel.getErrorInfo();
        text.setText(info == null || info.length() == 0 ? "加载失败" : info);
        text.setTextColor(Color.GRAY);
        error.addView(text);
        Button refresh = new Button(getContext());
        refresh.setId(R.id.load_layout_refreash_btn);
        refresh.setText("刷新");
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshClickListener != null) {
                    refreshClickListener.onClick(v);
                }
            }
        });
        error.addView(refresh);
        showState(error);
    }

    /** "暂无数据" over the content. */
    public void showNoData() {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("暂无数据");
        text.setTextColor(Color.GRAY);
        showState(text);
    }

    private void showState(View view) {
        if (stateView != null) {
            removeView(stateView);
        } else {
            contentVisibility.clear();
            for (int i = 0; i < getChildCount(); i++) {
                contentVisibility.put(i, getChildAt(i).getVisibility());
                getChildAt(i).setVisibility(GONE);
            }
        }
        stateView = view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(view, params);
    }

}
