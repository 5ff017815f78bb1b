/*
 * Shows a searchable nationality list with an index bar and hands the chosen nation to a listener.
 * onActivityCreated may start one background sync of nation data, guarded by a shared flag in
 * CantonSyncStatus. onResume reloads the list from NationDataManager, reapplies any search text
 * and rebuilds the index bar. Typing switches between search results and the full list; both are
 * drawn by NationAdapter, which reads this fragment's inflater, row heights and selectedName.
 * Clicking a row stores it in selectedNation, closes the fragment and calls the listener.
 */
package ctrip.base.logical.component.commonview.nation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.status.CantonSyncStatus;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.database.CantonDataQuery;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.system.LoadSender;

import java.util.ArrayList;

/**
 * 国籍选择界面，用于国籍搜索选择。
 */
public class NationalityView extends CtripBaseFragmentV2 {

    ListView listView;
    LinearLayout indexLayout;
    NationAdapter adapter;
    /**
     * Matched against nationName in the adapter to mark the preselected row; an empty value marks
     * none.
     */
    String selectedName = "";
    /**
     * Set only by the two-argument constructor; it stays 0 otherwise.
     */
    int mode;
    int headerHeight;
    int itemHeight;
    NationDataManager nationCache;
    /**
     * The list the adapter currently shows. Item clicks index into it, so it must be swapped
     * together with the adapter.
     */
    ArrayList<OtherNationDataSynchronizeModel> filteredNations = new ArrayList();
    /**
     * The full list from the cache, shown when the search box is empty.
     */
    ArrayList<OtherNationDataSynchronizeModel> allNations = new ArrayList();
    protected OtherNationDataSynchronizeModel selectedNation;
    /**
     * One TextView per label in the index bar; replaced in buildIndexBar.
     */
    ArrayList<String> indexLabels = new ArrayList();
    LayoutInflater inflater;
    Activity activity;
    private EditText searchEdit;
    protected OnNationSelectListener selectListener = null;
    /**
     * Shared by every index TextView; weight 1 lets the rows split the bar evenly.
     */
    private LinearLayout.LayoutParams indexLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);

    /** 处理国籍的同步请求结果 */
    private ServerInterface syncCallback = new ServerInterface() {

        @Override
        public void onSuccess(String tag, ResponseModel responseValue, boolean result ) {
            // The flag is cleared on success and on failure alike, so a later opening can sync
            // again.
            CantonSyncStatus.setNationSyncing(false);
            // The reload runs on a new thread and the shown list is not touched here;
            // refreshNationList picks up the data at the next onResume.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NationDataManager.loadData(true);
                }
            }).start();
        }

        @Override
        public void onFail(String tag, ResponseModel responseValue, boolean result ) {
            CantonSyncStatus.setNationSyncing(false);
            // A failure with no response, or with a code other than 90001, ends silently.
            if (responseValue == null || responseValue.getErrorCode() != 90001) {
                return;
            }
            // For code 90001 a dialog tagged NETFAIL_CALL shows the network-unconnected texts with
            // a call button, built with backable and spaceable turned off.
            CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.EXCUTE, "NETFAIL_CALL").setNegativeText("知道了")
                    .setPostiveText("拨打电话")
                    .setDialogTitle(CtripBaseApplication.getInstance().getResources().getString(
                            R.string.commom_error_net_unconnect_title)).setBackable( false)
                    .setSpaceable( false)
                    .setDialogContext(CtripBaseApplication.getInstance().getResources().getString(
                            R.string.commom_error_net_unconnect)).creat();
            showDialogFragment(model);
        }
    };

    /** 国籍搜索选择界面标题栏点击事件 */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener(){

        @Override
        public void onLogoClick(View v) {
            switch ( mode) {

                default:
                    break;
            }
        }
    };
    /** 国籍列表选中监听事件 */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CtripActionLogUtil.logCode("c_item");
            // The position indexes filteredNations because the adapter was built from that same
            // list.
            selectedNation = filteredNations.get(position);
            notifySelection();
            hideKeyboard();
        }
    };
    /** 国籍说搜索监听事件 */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A non-empty query shows search results and hides the index bar, whose positions
            // refer to the full list. Clearing the text restores the full list and the bar. Each
            // change builds a new adapter.
            if (editable.toString().length() > 0) {
                filteredNations = nationCache.search(editable.toString());
                adapter = new NationAdapter(NationalityView.this, filteredNations);
                listView.setAdapter(adapter);
                adapter.notifyDataSetInvalidated();
                indexLayout.setVisibility(View.GONE);
            } else {
                filteredNations = allNations;
                adapter = new NationAdapter(NationalityView.this, allNations);
                listView.setAdapter(adapter);
                adapter.notifyDataSetInvalidated();
                indexLayout.setVisibility(View.VISIBLE);
            }
        }
    };
    /** 根据触控滑动索引时国籍列表滚动序列 */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mode == 149) {
            }
            // Touching the index bar also closes the keyboard.
            hideKeyboard();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (indexLabels.size() > 0) {
                        // Maps the touch height to a label. With a 520 px bar and 26 labels each
                        // label takes 20 px, so y = 105 picks label 5; values past either end are
                        // clamped to the first or last label.
                        int position = (int) (event.getY() / (indexLayout.getMeasuredHeight() / indexLabels
                                .size()));
                        if (position >= indexLabels.size()) {
                            position = indexLabels.size() - 1;
                        } else if (position < 0) {
                            position = 0;
                        }
                        int index = getFirstRowOfIndexLabel(position);
                        // A negative row falls back to the top of the list.
                        if (index >= 0) {
                            listView.setSelection(index);
                        } else {
                            listView.setSelection(0);
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };


    public NationalityView() {

    }

    public NationalityView(String selectedName, int mode) {
        this.selectedName = selectedName;
        this.mode = mode;
    }

    /**
     * Label 0 always maps to row 0; any other label is looked up in the cache's map from label to
     * its first row.
     */
    final int getFirstRowOfIndexLabel(int which) {
        return which == 0 ? 0 : nationCache.getIndexPositions().get(nationCache.getIndexLabels().get(which)).intValue();
    }

    private void buildIndexBar() {
        indexLayout.removeAllViews();
        indexLabels = nationCache.getIndexLabels();

        Resources res = getResources();
        float titleHeight = res.getDimension(R.dimen.titlePreferredHeight);
        float tabHeight = res.getDimension(R.dimen.city_select_search_height);
        // The height per label is the screen height minus the status bar, title and search bar,
        // divided by the label count.
        int height =
                (int) ((ScreenUtil.getScreenHeight() - FragmentHelper.getStatusBarHeight()
                        - titleHeight - tabHeight) / indexLabels.size());
        int size = (int) res.getDimension(R.dimen.text_size_city_list_index);
        // On screens with at least 2x density the text size follows the label height: 60 px at
        // density 3.0 gives 60 / 3.6 = 16. Sizes above three times the default dimension fall back
        // to the default.
        float density = res.getDisplayMetrics().densityDpi / 160.0f;
        if (density >= 2.0f) {
            size = (int) (height / (density * 1.2f));
        }
        if (size > (int) res.getDimension(R.dimen.text_size_city_list_index) * 3) {
            size = (int) res.getDimension(R.dimen.text_size_city_list_index);
        }
        int count = indexLabels.size();
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(activity);
            textView.setText(indexLabels.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            // setTextSize with one argument takes scaled pixels.
            textView.setTextSize(size);
            // The row height comes from the bar's measured height, so it depends on the bar having
            // already been laid out.
            indexLayoutParams.height = indexLayout.getMeasuredHeight()
                    / indexLabels.size();
            textView.setLayoutParams(indexLayoutParams);
            indexLayout.addView(textView);
        }
        indexLayout.setOnTouchListener(touchListener);
    }

    private void refreshNationList() {
        allNations = nationCache.getNationList();
        filteredNations = allNations;
        adapter = new NationAdapter(this, filteredNations);
        listView.setAdapter(adapter);
        // Running the watcher by hand reapplies any text still in the search box, so a filter
        // survives a reload.
        searchWatcher.afterTextChanged(searchEdit.getText());
    }

    /**
     * Without a listener nothing happens and the fragment stays open; with one, it closes first
     * and then reports selectedNation.
     */
    protected void notifySelection() {
        if (selectListener != null) {
            dismissSelf();
            selectListener.onNationSelected(selectedNation);
        }
    }

    /**
     * Needs activity and searchEdit, which are both set in onCreateView.
     */
    final void hideKeyboard() {
        InputMethodManager imm = ( InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    public void setOnNationSelectListener(OnNationSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The syncing flag stops a second request while one is running. A sync starts only when
        // the NATION value is 1. It is async: a list closed before the answer still clears the flag and reloads.
        if (!CantonSyncStatus.isNationSyncing()
                && CantonDataQuery.getIntValue(DataTypeKeys.NATION) == 1) {
            CantonSyncStatus.setNationSyncing(true);
            SenderResultModel resultModel = LoadSender.getInstance().sendNationDataSynchronize();
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
            builder.setServerInterface(syncCallback).setShowLoading(false).setCancelable(false).setAsync(true);
            ExchangeSender.send(builder.create(), this, getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.PageCode ="widget_person_nationality";
        this.inflater = inflater;
        activity = getActivity();
        nationCache = NationDataManager.getInstance();
        // Nation rows are 45dp and headers 30dp, converted to pixels for the adapter.
        itemHeight = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 45,
                getResources().getDisplayMetrics());
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.base_nation_select_layout, null);
        CtripTitleView titleView = (CtripTitleView) view.findViewById(R.id.title_view);
        titleView.setFocusableInTouchMode(true);
        // Focus goes to the title view rather than the search box.
        titleView.requestFocus();
        titleView.setOnTitleClickListener(titleClickListener);

        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setFastScrollEnabled( true);
        listView.setOnItemClickListener(itemClickListener);

        searchEdit = (EditText) view.findViewById(R.id.list_search);
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setHint(getResources().getString(R.string.nation_search));
        indexLayout = (LinearLayout) view.findViewById(R.id.list_view_index);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before the views are torn down, while searchEdit is still attached.
        hideKeyboard();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so data loaded by a finished sync appears when the user returns;
        // the list is rebuilt before the index bar.
        refreshNationList();
        buildIndexBar();
    }
}
