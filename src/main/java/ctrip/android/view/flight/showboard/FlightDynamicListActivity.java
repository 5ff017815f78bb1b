/*
 * Shows the results of a flight-dynamic search taken from the page's view data and scrolls to the
 * first flight that still needs attention. Tapping a row sends a detail search for that flight and
 * opens FlightDynamicDetailActivity once the search succeeds. The refresh button rebuilds a search
 * from listCache (by airports or by flight number, with the same date), and a successful non-empty
 * result is copied into a fresh list cache that replaces listCache before bindList redraws. An
 * empty result only shows a toast and keeps the old list; a failure shows an error dialog.
 */
package ctrip.android.view.flight.showboard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.view.flight.showboard.adapter.FlightDynamicListAdapter;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.FlightDynamicSearchTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean;
import ctrip.sender.flight.board.bean.FlightDynamicListCacheBean;
import ctrip.sender.flight.board.bean.FlightDynamicSearchCacheBean;
import ctrip.sender.flight.board.model.FlightDynamicInfoViewModel;
import ctrip.sender.flight.board.sender.FlightDynamicListSender;
import ctrip.sender.flight.board.sender.FlightDynamicSearchSender;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;

/**
 * 航班动态查询结果页
 */
public class FlightDynamicListActivity extends CtripBaseActivityV2 implements View.OnClickListener {
    private ListView listView;
    private TextView timePrompts;
    private CtripLoadingLayout loadingLayout;
    private Button refreshButton;

    private FlightDynamicListAdapter adapter;
    /**
     * Created anew by each searchFlights call and read by serverCallback once the response
     * arrives.
     */
    protected FlightDynamicSearchCacheBean searchCache;
    /**
     * Current result list: set from mViewData in onCreate and replaced only after a successful,
     * non-empty refresh.
     */
    FlightDynamicListCacheBean listCache;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            CtripActionLogUtil.logCode("c_item");
            // Double taps are ignored so one tap does not send two detail searches.
            if (!ClickUtil.isFastDoubleClick()) {
                FlightDynamicDetailCacheBean detailCacheBean = new FlightDynamicDetailCacheBean();
                // The tapped flight is stored on listCache before saveViewData is called with the
                // new detail bean, and the same flight is also passed directly to the
                // detail-search sender.
                listCache.selectedFlightDynamicInfoModel = listCache.flightDynamicInfoList.get(position);
                listCache.saveViewData("", detailCacheBean);
                SenderResultModel sendModel = FlightDynamicListSender.getInstance().sendFlightDynamicDetailSearchWithFlightDynamicListCacheBean(detailCacheBean, listCache.selectedFlightDynamicInfoModel);
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromDynamic", true);
                // The builder is set to open the detail page only on success, with the detail bean
                // as its cache and an isFromDynamic flag in the bundle.
                builder.setJumpFirst(true).setJumpUrl(ActivityRouter.getInstance().getUrl(FlightDynamicDetailActivity.class)).setJumpOnSuccess(true).setCacheBean(detailCacheBean).setJumpBundle(bundle);
                ExchangeSender.send(builder.create(), null, FlightDynamicListActivity.this);
            }
        }
    };


    /**
     * Callback for the loading layout: success rebinds the list, while fail and start do nothing.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        @Override
        public void onSuccess(String s, ResponseModel responseModel, boolean b) {
            bindList();
        }

        @Override
        public void onFail(String s, ResponseModel responseModel, boolean b) {
        }

        public void onLoadingStart(String s, ResponseModel responseModel) {
        }
    };

    /**
     * 刷新点击
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CtripActionLogUtil.logCode("c_refresh");
            searchFlights();
        }
    };

    /**
     * 航班查询接口回调
     */
    protected ServerInterface serverCallback = new ServerInterface() {
        @Override
        public void onSuccess(String s, ResponseModel responseModel, boolean b) {
            // An empty result shows a centered no-flight toast and leaves listCache and the screen
            // unchanged.
            if (searchCache.flightDynamicInfoList.size() == 0) {
                //查询航班不存在的提示语
                Toast toast = Toast.makeText(FlightDynamicListActivity.this, getString(R.string.flight_dynamic_no_flight_prompt), 3500);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                FlightDynamicListCacheBean listCacheBean = new FlightDynamicListCacheBean();
                // The search results are saved into a new list cache, which becomes listCache only
                // now, so a failed or empty refresh keeps the previous data.
                searchCache.saveViewData(PageTagConstant.flightboardInqiure_flightboardList_flightboardInquireToList, listCacheBean);
                listCache = listCacheBean;
                bindList();
            }

        }

        @Override
        public void onFail(String s, ResponseModel responseModel, boolean b) {
            // Failures go to the shared error dialog helper with this activity as its host.
            DialogHelper2.showErrorDialog(responseModel, null, FlightDynamicListActivity.this, true);
        }
    };

    /**
     * 查找第一个需要定位的航班位置，没有则返回0
     */
    private int findFirstValidIndex(ArrayList<FlightDynamicInfoViewModel> list) {
        if (list == null) return 0;
        for (int i = 0; i < list.size(); i++) {

            FlightDynamicInfoViewModel viewModel = list.get(i);

            if (viewModel!=null && !viewModel.statusRemark.equals(ShowBoardHelper.STATUS_CANCELED)
                    && ((!viewModel.statusRemark.equals(ShowBoardHelper.STATUS_ARRIVED) && !viewModel.statusRemark.equals(ShowBoardHelper.STATUS_ALTERNATE) && !viewModel.statusRemark.equals(ShowBoardHelper.STATUS_RETURNED))
                || DateUtil.isAfterNow(viewModel.planArriveTime, 4))) {
                    return i;
                }
        }
        return 0;
    }

    /**
     * Views are found again and a new adapter is built on every call; timePrompts must be assigned
     * before bindTitle, which uses it.
     */
    final void bindList() {
        listView = (ListView) findViewById(R.id.flight_dynamic_list);
        timePrompts = (TextView) findViewById(R.id.time_prompts);
        adapter = new FlightDynamicListAdapter();
        adapter.setData(listCache.flightDynamicInfoList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        bindTitle();
        // The selection is set after the adapter is attached so that the index refers to the new
        // data.
        listView.setSelection(findFirstValidIndex(listCache.flightDynamicInfoList));

    }

    /**
     * Needs listCache to be set; an airport search also needs at least one list entry, because it
     * reads the airport codes of the first entry.
     */
    final void searchFlights() {
        searchCache = new FlightDynamicSearchCacheBean();
        searchCache.searchType = this.listCache.searchType;
        SenderResultModel sendModel;
        // Airport searches rebuild the departure and arrival city models from the first listed
        // flight's codes; every other search type searches again by flight number. Both keep
        // listCache's date.
        if (searchCache.searchType.equals(FlightDynamicSearchTypeEnum.FORM_TAKEOFFLANDINGSITE)) {
            searchCache.departureAirportModel.cityModel = FlightDBUtils.getWorldFlightCityModelByStr(4, this.listCache.flightDynamicInfoList.get(0).departureAirportCode);
            searchCache.arrivalAirportModel.cityModel = FlightDBUtils.getWorldFlightCityModelByStr(4, this.listCache.flightDynamicInfoList.get(0).arrivalAirportCode);
            searchCache.searchDate = this.listCache.searchDate;
            sendModel = FlightDynamicSearchSender.getInstance().sendFlightDynamicSearchByAirportCodeWithFlightDynamicSearchCacheBean(searchCache, searchCache.departureAirportModel.cityModel, searchCache.arrivalAirportModel.cityModel, searchCache.searchDate);
        } else {
            searchCache.flightNo = this.listCache.flightNo;
            searchCache.searchDate = this.listCache.searchDate;
            sendModel = FlightDynamicSearchSender.getInstance().sendFlightDynamicSearchByFlightNoWithFlightDynamicSearchCacheBean(searchCache, searchCache.flightNo, searchCache.searchDate);
        }
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel);
        // The request shows a cancelable loading dialog, and its result goes to serverCallback.
        builder.setShowLoading(true).setCancelable(true).setServerInterface(serverCallback);
        ExchangeSender.send(builder.create(), null, this);


    }

    /**
     * Wires the back and refresh buttons on each call, then fills the title only when listCache
     * exists.
     */
    public void bindTitle() {
        View backButton = findViewById(R.id.common_titleview_btn_left);
        refreshButton = (Button) findViewById(R.id.showboard_dynamic_list_result_refresh_button);
        refreshButton.setOnClickListener(refreshClickListener);
        backButton.setOnClickListener(this);
        TextView titleText1;
        TextView titleText2;
        if (listCache != null) {
            titleText1 = (TextView) findViewById(R.id.common_titleview_text_r1);
            titleText2 = (TextView) findViewById(R.id.common_titleview_text_r2);
            StringBuilder titleBuilder = new StringBuilder();
            // The date line is written only for a searchDate of at least 8 characters; otherwise
            // the first title line is set to empty text.
            if (!StringUtil.isEmpty(listCache.searchDate) && listCache.searchDate.length() >= 8) {
                titleBuilder.append(DateUtil.formatCalendar(DateUtil.getCalendarByDateStr(listCache.searchDate), 17)).append(" ").append(DateUtil.getWeekDay(listCache.searchDate));
            }
            titleText1.setText(titleBuilder);
            // An airport search hides the second title line; a flight-number search shows the
            // number in upper case.
            if (listCache.searchType == FlightDynamicSearchTypeEnum.FORM_TAKEOFFLANDINGSITE) {
                titleText2.setVisibility(View.GONE);
            } else {
                titleText2.setVisibility(View.VISIBLE);
                titleText2.setText(listCache.flightNo.toUpperCase());
            }
            // The notice is shown in timePrompts only when it is non-empty and is hidden
            // otherwise.
            if (!StringUtil.isEmpty(listCache.intlNotice)) {
                timePrompts.setVisibility(View.VISIBLE);
                timePrompts.setText(listCache.intlNotice);
            } else {
                timePrompts.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String s) {
        ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();
        serverInterfaces.add(loadingLayout);
        return serverInterfaces;
    }

    /**
     * Without view data, nothing is bound and loadingLayout stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "flight_board_list";
        setContentView(R.layout.flight_dynamic_list_layout);
        if (mViewData != null) {
            listCache = (FlightDynamicListCacheBean) mViewData;
            loadingLayout = (CtripLoadingLayout) findViewById(R.id.flight_dynamic_processlayout);
            loadingLayout.setCallBackListener(loadingCallback);
            // The loading layout is hidden at once because the results have already arrived
            // through mViewData.
            loadingLayout.hideLoading();
            bindList();
        }
    }

    @Override
    public void onClick(View view) {
        if (!ClickUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.common_titleview_btn_left:
                    CtripActionLogUtil.logCode("c_back");
                    // The back title button sends a synthetic back key-down through onKeyDown, so
                    // it takes the same path as the hardware back key.
                    onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    break;
            }
        }
    }
}
