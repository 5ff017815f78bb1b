/*
 * Lets the user type a school name and pick one from matches suggested by the server. Each edit of
 * the search box stores the trimmed text as the keyword and, unless the box is empty, sends a
 * request whose results fill a cache bean. The loading layout's success callback then copies that
 * cache into the list the adapter shows. Tapping a row passes the school to the registered
 * listener and dismisses the fragment, while scrolling, going back or destroying the view hides
 * the soft keyboard. The list and adapter are only built in onResume, so typing and result
 * handling assume onResume has already run.
 */
package ctrip.android.youth.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.PhoneUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.sugSchoolModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.AssociateSchoolSender;
import ctrip.viewcache.mine.AssociteSchoolCacheBean;

import java.util.ArrayList;

/**
 * 联想关键字搜索学校
 */
public class SchoolSearchFragment extends YouthBaseFragment implements
        OnClickListener, OnScrollListener {

    private ListView listView;
    SchoolAdapter adapter;
    private EditText searchEdit;

    String keyword; // 当前搜索关键字
    private FrameLayout backButton;
    /**
     * The list the adapter was built on. It is cleared and refilled in place rather than replaced,
     * so the adapter keeps seeing the same instance until the next onResume.
     */
    ArrayList<sugSchoolModel> schoolList;
    AssociteSchoolCacheBean schoolCache; // 用于与服务器通信,并存储当前搜索结果
    ImageView cleanButton;

    ProgressBar progressBar; // 搜索关键字时的progressbar
    private CtripLoadingLayout loadingLayout; // 请求时的loadinglayout

    /**
     * Stays null unless setSelectListener is called. Without it, a tapped row is neither reported
     * nor closes the fragment.
     */
    private SchoolSelectListener selectListener = null;

    Activity activity;
    LayoutInflater inflater;
    sugSchoolModel selectedSchool;

    // 当选中当前item时的响应函数
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            CtripActionLogUtil.logCode("c_item");
            // position indexes schoolList directly, which holds because the adapter wraps this
            // same list.
            selectedSchool = schoolList.get(position);
            notifySelected();
            hideKeyboard();// 隐藏软键盘
        }
    };

    // 当搜索关键字改变时的响应函数
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            keyword = s.toString().trim();
            // The check uses the untrimmed text, so input of only spaces still sends a request,
            // with an empty keyword. Only a truly empty box clears the list.
            if (s.toString().length() > 0) {
                cleanButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                requestAssociateSchools(); // 请求服务器,获取联想学校
            } else {
                cleanButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                schoolList.clear();
                adapter.notifyDataSetInvalidated();
            }

        }
    };


    /**
     * Taken from the application when the fragment object is built, before any view exists. The
     * scroll handler still checks it for null.
     */
    final InputMethodManager inputMethodManager = (InputMethodManager) CtripBaseApplication.getInstance().getSystemService(
            Context.INPUT_METHOD_SERVICE);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当listView开始滚动时，如果软键还在，自动隐藏
        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            if (inputMethodManager != null && activity != null) {
                // Uses the decor view's token, so the keyboard closes whichever view in the window
                // holds focus.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager.hideSoftInputFromWindow(activity
                                        .getWindow().getDecorView().getWindowToken(),
                                0);
                    }
                });
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    /**
     * 供外部调用 refreshList:更新服务器返回的数据
     */
    final void refreshList() {
        if (schoolCache == null)
            return;

        ArrayList<sugSchoolModel> resultList = schoolCache.associateSchoolList;
        // Cleared before copying, so a null or empty server result leaves the list empty instead
        // of keeping the previous keyword's matches.
        schoolList.clear();
        // 如果服务器返回的数据长度大于零,则更新数据列表
        if (resultList != null && resultList.size() > 0) {
            schoolList.addAll(resultList);
        }
        adapter.notifyDataSetInvalidated(); // 更新数据列表视图.
    }

    // 请求服务器数据
    final void requestAssociateSchools() {
        // One cache bean is reused for every request, so each response replaces the previous
        // results.
        if (schoolCache == null) {
            schoolCache = new AssociteSchoolCacheBean();
        }

        // The sender builds the request for the current keyword against schoolCache. The visible
        // list changes later, in loadingCallback.onSuccess, not here.
        SenderResultModel result = AssociateSchoolSender.getInstance()
                .sendGetAssociateSchools(schoolCache, keyword);

        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
                result);
        // Passing loadingLayout as the server interface lets its callback hide the progress bar on
        // success, failure or cancel.
        builder.setShowLoading(true).setServerInterface(loadingLayout).setShowErrorInfo(true);
        ExchangeSender.send(builder.create(), this, getActivity());

    }

    // loadinglayout的回调
    private LoadingCallback loadingCallback = new LoadingCallback() {
        @Override
        public void onCancel(String s, ResponseModel resultModel) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(String s, ResponseModel resultModel,
                                     boolean needCacheData) {
            progressBar.setVisibility(View.GONE);
            refreshList();
        }

        @Override
        public void onFail(String s, ResponseModel resultModel,
                                  boolean needCacheData) {
            progressBar.setVisibility(View.GONE);
        }
    };

    /** 初始化控件 **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset so that a retry before any typing sends an empty keyword.
        keyword = "";
        this.inflater = inflater;
        activity = getActivity();
        View v = inflater.inflate(R.layout.youth_base_school_select_layout, null);

        backButton = (FrameLayout) v.findViewById(R.id.common_titleview_btn_left);
        backButton.setOnClickListener(this);

        // list view
        listView = (ListView) v.findViewById(R.id.list_view);
        listView.setFastScrollEnabled(true);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(itemClickListener);

        // search edit text
        searchEdit = (EditText) v.findViewById(R.id.list_search);
        searchEdit.addTextChangedListener(textWatcher);

        // clean button
        cleanButton = (ImageView) v.findViewById(R.id.list_search_clean_btn);
        cleanButton.setOnClickListener(this);

        // progress bar
        progressBar = (ProgressBar) v
                .findViewById(R.id.list_search_progressbar);

        loadingLayout = (CtripLoadingLayout) v
                .findViewById(R.id.loading_view);
        // The layout's callback receives request outcomes. This fragment handles its refresh and
        // dial buttons, and onClick tells them apart by id.
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.setDailClickListener(this);
        loadingLayout.hideLoading();

        return v;
    }

    @Override
    public void onDestroyView() {
        hideKeyboard();
        super.onDestroyView();
    }

    final void notifySelected() {
        if (selectListener != null) {
            // Dismisses the fragment before the listener runs, and only when a listener is set.
            dismissSelf();
            selectListener.onSchoolSelected(selectedSchool);
        }
    }

    /**
     * hide keyboard
     */
    final void hideKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    /**
     * 供外部调用 setSelectListener :设置学校选中后的回调
     *
     * @param listener
     */
    public void setSelectListener(SchoolSelectListener listener) {
        selectListener = listener;
    }

    // 返回请求时使用的加载视图
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String searchCityNameCallback) {
        // The argument is ignored, so every request from this fragment reports through the single
        // loading layout.
        ArrayList<ServerInterface> result = new ArrayList<ServerInterface>();
        result.add(loadingLayout);
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here means each resume starts with an empty list, even if results were shown
        // before.
        initAdapter();
    }

    /**
     * Initialize the adapter.
     */
    private void initAdapter() {
        schoolList = new ArrayList<sugSchoolModel>();
        adapter = new SchoolAdapter(this, schoolList);
        listView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_search_clean_btn:
                // Emptying the text triggers afterTextChanged, which hides the clean button and
                // progress bar and clears the list.
                searchEdit.setText("");
                break;
            case R.id.common_titleview_btn_left:
                CtripActionLogUtil.logCode("c_back");
                goBack();
                // hide keyboard
                hideKeyboard();
                break;
            case R.id.load_layout_dail_btn:
                CtripActionLogUtil.logCode("c_phonecall");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
                break;
            case R.id.load_layout_refreash_btn:
                CtripActionLogUtil.logCode("c_retry");
                // Resends the request with the keyword stored by the last edit.
                requestAssociateSchools();
                break;
        }
    }
}
