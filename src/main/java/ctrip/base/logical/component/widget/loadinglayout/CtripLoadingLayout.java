package ctrip.base.logical.component.widget.loadinglayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.youth.R;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

/**
 * Wraps a page's content (its children in the layout file) and shows over it the state of the
 * page's request: loading, an error with retry and call buttons, or "no data". The views for the
 * states come from the layout attributes (loading_layout, error_layout_*) or default ones. As a
 * ServerInterface it follows a request by itself and then tells its LoadingCallback.
 */
public class CtripLoadingLayout extends FrameLayout implements ServerInterface {
    private int loadingLayoutId = R.layout.ui_loading_process_layout;
    private int errorLayoutId = R.layout.ui_loading_error_layout;
    private int noDataLayoutId = R.layout.ui_loading_no_data_layout;
    private boolean showErrorLayout = true;
    /** Whether the last call it showed ended well. */
    public boolean hasLoaded;

    private View loadingView;
    private View errorView;
    private View noDataView;
    private String loadingText;
    private LoadingCallback callBackListener;
    private OnClickListener refreashClickListener;
    private OnClickListener dailClickListener;

    public CtripLoadingLayout(Context context) {
        super(context);
    }

    public CtripLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CtripLoadingLayout);
        loadingLayoutId = a.getResourceId(R.styleable.CtripLoadingLayout_loading_layout, loadingLayoutId);
        errorLayoutId = a.getResourceId(R.styleable.CtripLoadingLayout_error_layout_normal_fail, errorLayoutId);
        noDataLayoutId = a.getResourceId(R.styleable.CtripLoadingLayout_error_layout_no_data_fail, noDataLayoutId);
        showErrorLayout = a.getBoolean(R.styleable.CtripLoadingLayout_show_error_layout, true);
        a.recycle();
    }

    public void setCallBackListener(LoadingCallback callBackListener) {
        this.callBackListener = callBackListener;
    }

    /** the retry button of the error view (id load_layout_refreash_btn) */
    public void setRefreashClickListener(OnClickListener listener) {
        refreashClickListener = listener;
        if (errorView != null) {
            bindButtons(errorView);
        }
    }

    /** the call button of the error view (id load_layout_dail_btn) */
    public void setDailClickListener(OnClickListener listener) {
        dailClickListener = listener;
        if (errorView != null) {
            bindButtons(errorView);
        }
    }

    public void setLoadingText(String text) {
        loadingText = text;
    }

    /** the "no data" view (its views are looked up by the page) */
    public View getNoDataView() {
        if (noDataView == null) {
            noDataView = LayoutInflater.from(getContext()).inflate(noDataLayoutId, this, false);
        }
        return noDataView;
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getContext()).inflate(loadingLayoutId, this, false);
        }
        TextView text = (TextView) loadingView.findViewById(R.id.load_layout_loading_text);
        if (text != null && !TextUtils.isEmpty(loadingText)) {
            text.setText(loadingText);
        }
        showOnly(loadingView);
    }

    /** takes the state views away and shows the content */
    public void hideLoading() {
        showOnly(null);
    }

    public void showError() {
        showError(null);
    }

    /** shows the error view with the response's error text */
    public void showError(ResponseModel responseModel) {
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(errorLayoutId, this, false);
            bindButtons(errorView);
        }
        TextView text = (TextView) errorView.findViewById(R.id.load_layout_error_text);
        if (text != null) {
            String info = responseModel == null ? null : responseModel.getErrorInfo();
            text.setText(TextUtils.isEmpty(info) ? getContext().getString(R.string.ui_error_default) : info);
        }
        showOnly(errorView);
    }

    public void showNoDataView() {
        showOnly(getNoDataView());
    }

    /** the text of the "no data" view (and of the error view once made) */
    public void setErrorText(String text) {
        for (View view : new View[] { getNoDataView(), errorView }) {
            TextView textView = view == null ? null : (TextView) view.findViewById(R.id.load_layout_error_text);
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    private void bindButtons(View view) {
        View refresh = view.findViewById(R.id.load_layout_refreash_btn);
        if (refresh != null) {
            // without a listener of its own, the retry goes to the page's callback
            refresh.setOnClickListener(refreashClickListener != null ? refreashClickListener
                    : v -> { if (callBackListener != null) callBackListener.errButtonClick(); });
        }
        View dail = view.findViewById(R.id.load_layout_dail_btn);
        if (dail != null) {
            dail.setOnClickListener(dailClickListener);
            dail.setVisibility(dailClickListener == null ? GONE : VISIBLE);
        }
    }

    /** shows {@code state} over the content (null: the content alone) */
    private void showOnly(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingView && child != errorView && child != noDataView) {
                child.setVisibility(state == null ? VISIBLE : INVISIBLE);
            }
        }
        for (View view : new View[] { loadingView, errorView, noDataView }) {
            if (view == null) {
                continue;
            }
            if (view == state) {
                if (view.getParent() == null) {
                    addView(view);
                }
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
        if (state != null) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStart(SenderResultModel senderResultModel) {
        showLoading();
    }

    @Override
    public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
        hasLoaded = true;
        hideLoading();
        if (callBackListener != null) {
            callBackListener.onSuccess(token, responseModel, isCache);
        }
    }

    @Override
    public void onFail(String token, ResponseModel responseModel, boolean isCache) {
        hasLoaded = false;
        if (showErrorLayout) {
            showError(responseModel);
        } else {
            hideLoading();
        }
        if (callBackListener != null) {
            callBackListener.onFail(token, responseModel, isCache);
        }
    }

    @Override
    public void onCancel(String token, ResponseModel responseModel) {
        hideLoading();
        if (callBackListener != null) {
            callBackListener.onCancel(token, responseModel);
        }
    }
}
