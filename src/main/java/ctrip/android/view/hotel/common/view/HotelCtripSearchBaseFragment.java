/*
 * Base for a search screen that pairs a text box with a result list. Subclasses supply the adapter
 * through createAdapter and fill the shared items list through loadData. onCreateView binds the
 * edit text, clear button, search button, progress bar and list, then creates the adapter and
 * calls loadData, in that order, so loadData runs with the adapter already attached. The search
 * button hands the typed text to the ValueCallback, and the clear button empties the text and
 * items and reloads. The keyboard opens when the view appears, and closes when the list scrolls or
 * the view is destroyed.
 */
package ctrip.android.view.hotel.common.view;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * 酒店搜索Fragment基类
 */
public abstract class HotelCtripSearchBaseFragment<E> extends CtripServiceFragment {

    protected View rootView;

    /** 文本输入框 */
    protected EditText searchEditText;

    /** 搜索按钮 */
    protected TextView searchButton;

    /** 结果List */
    protected ListView resultListView;

    /** 结果列表数组 */
    protected ArrayList<E> items = new ArrayList<E>();

    /** 结果列表Adapter */
    protected BaseAdapter adapter;

    protected LayoutInflater layoutInflater;

    /**
     * Used as the edit text's hint in onCreateView; it stays empty when the no-argument
     * constructor is used.
     */
    protected String hint = "";

    /**
     * Filled from application string resources in onCreateView, together with clearText;
     * KeywordSearchAdapter compares row keywords with these strings through its owner fragment to
     * style the special rows.
     */
    protected String noHistoryText = "";

    protected String clearText = "";

    public ProgressBar progressBar;

    public ImageView clearButton;

    /** 获取传入输入的值的回调接口 */
    protected ValueCallback callback;

    /** 初始参数 */
    protected String initialText;

    public HotelCtripSearchBaseFragment() {
    }

    /**
     * 构造函数
     * @param initialText 输入框的初始文本
     * @param hint 输入框的提示文字
     */
    public HotelCtripSearchBaseFragment(String initialText, String hint) {
        this.initialText = initialText;
        this.hint = hint;
    }

    /**
     * Runs once at the end of onCreateView and again after each clearSearch, always after the
     * adapter is attached to the list.
     */
    public abstract void loadData();

    /**
     * Called once per onCreateView, before the list receives the adapter and before loadData runs.
     */
    public abstract BaseAdapter createAdapter();

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // Only the drag and fling states hide the keyboard; returning to idle leaves it as it
            // is.
            if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }

        }
    };

    private OnClickListener clearClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            clearSearch();
        }
    };

    private OnClickListener searchClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a callback the click is ignored; the callback receives the raw text, which
            // may be empty.
            if (callback != null) {
                callback.onValue(searchEditText.getText().toString());
            }
        }
    };

    /**
     * 重置查询条件
     */
    protected void clearSearch() {
        // The list is emptied and refreshed before loadData runs, so old results are gone even
        // before loadData fills items again.
        searchEditText.setText("");
        items.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * 设置输入值的回调接口
     */
    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // Inflated with a null parent, so the inflater does not apply the root's XML layout
        // params.
        rootView = inflater.inflate(R.layout.city_search_layout, null);
        searchEditText = (EditText) rootView.findViewById(R.id.auto_fix_text);
        searchEditText.setHint(hint);
        progressBar = (ProgressBar) rootView.findViewById(R.id.search_progress);

        clearButton = (ImageView) rootView.findViewById(R.id.clean_search_text);
        clearButton.setOnClickListener(clearClickListener);

        // A non-empty initial text is placed with the cursor at its end, and only then is the
        // clear button made visible; otherwise the button keeps its layout visibility.
        if (!StringUtil.isEmpty(initialText)) {
            searchEditText.setText(initialText);
            searchEditText.setSelection(initialText.length());
            clearButton.setVisibility(View.VISIBLE);
        }
        Application me = CtripBaseApplication.getInstance();

        noHistoryText = me.getString(R.string.hotel_search_nohistory);
        clearText = me.getString(R.string.hotel_search_clear);

        searchButton = (TextView) rootView.findViewById(R.id.search_btn);
        searchButton.setOnClickListener(searchClickListener);

        resultListView = (ListView) rootView.findViewById(R.id.auto_fix_result_list);
        resultListView.setOnScrollListener(scrollListener);
        adapter = createAdapter();
        resultListView.setAdapter(adapter);
        loadData();
        return rootView;
    }

    /**
     * Hides the keyboard for searchEditText before the base class tears the view down, while the
     * edit text is still attached to its window.
     */
    @Override
    public void onDestroyView() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // 有进入动画时，等动画结束后再弹出键盘
        if (view == null || view.getAnimation() == null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                    0, InputMethodManager.HIDE_NOT_ALWAYS);
            // toggleSoftInput flips the keyboard's state rather than forcing it open, so it shows
            // the keyboard when it is currently hidden; requestFocus then directs typing to the
            // edit text.
            searchEditText.requestFocus();
        } else {
            // setAnimationListener replaces any listener already on the enter animation; the
            // keyboard toggle and focus request wait for onAnimationEnd.
            view.getAnimation().setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                            0, InputMethodManager.HIDE_NOT_ALWAYS);
                    searchEditText.requestFocus();
                }
            });
        }
    }
}
