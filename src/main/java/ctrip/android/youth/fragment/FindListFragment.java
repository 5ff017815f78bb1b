/*
 * Shows a pull-to-refresh list of square topics below a header with three entry tiles: same
 * school, same city and latest. The first page is requested through SquareHomeSender into
 * homeCache, and showTopicList copies the cached topics into the adapter's list; pulling down
 * reloads the first page, and reaching the last row requests more. After the first successful
 * load, if the application's topicCheckCount is positive, it requests the newest topics into a
 * separate cache. It compares the top topic ID with the one stored in AppConfigDb and, when newer,
 * notifies the DismissCallback before reloading the application-wide "id,name" topic list. The
 * city label comes from the hotel location cache, then the cached location result, else a fresh
 * locating request; the time of each successful load is saved in shared preferences for
 * refreshIfStale.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.location.LocationCity;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationService;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.NewSquareListActivity;
import ctrip.android.youth.adapter.TopicListAdapter;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase.Mode;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.OnRefreshListener2;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.city.HotelCityCache;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.database.AppConfigDb;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.business.youth.model.TopicModel;
import ctrip.business.youth.model.UserBasicInformationModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.SquareHomeSender;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.square.SquareHomeCacheBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FindListFragment extends YouthBaseFragment implements View.OnClickListener {
    private RelativeLayout sameSchoolLayout;
    private RelativeLayout sameCityLayout;
    private TextView latestView;
    TextView cityNameView;
    private TextView schoolNameView;
    private View headerView;
    private TextView loadCompleteView;
    private CtripLoadingLayout loadingLayout;
    private ListView listView;
    private TopicListAdapter topicAdapter;
    DismissCallback listener;
    PullToRefreshListView pullRefreshList;
    ArrayList<TopicModel> topicList;
    private SquareHomeCacheBean homeCache;
    private SquareHomeCacheBean topicNameCache;
    SquareHomeCacheBean newTopicCache;
    LinearLayout loadingMoreLayout;
    private FrameLayout footerContainer;
    private View loadMoreFooter;
    /**
     * Set true by a pull-down so loadFirstPage routes the response to loadMoreCallback instead of
     * loadingLayout; cleared by showTopicList or by loadMoreCallback's failure path.
     */
    boolean pullRefreshing = false;
    /**
     * Set right after the first request is sent in onCreateView; the next showTopicList clears it,
     * so the new-topic check runs at most once per view creation.
     */
    private boolean initialLoad = false;
    /**
     * Set only next to the loadNewTopics call in showTopicList, so the full topic-name list is
     * fetched only after that new-topic response succeeds.
     */
    boolean needTopicNames = false;
    UserSelectRecord lastTopicRecord;
    /**
     * Newest topic ID seen, taken from the new-topic response or from homeCache.maxTopicId; the
     * persisted baseline lives in AppConfigDb under key "lastTopicId".
     */
    public int lastTopicId = 0;
    CityModel cityModel;
    Map<String, Object> eventParams;
    private SharedPreferences preferences;

    private RelativeLayout.LayoutParams squareLayoutParams;
    private RelativeLayout.LayoutParams halfLayoutParams;
    private LinearLayout.LayoutParams footerLayoutParams;

    /**
     * On message 0, re-reads the hotel location city and shows its name, or a fixed default city
     * name when none is cached; other message codes are ignored.
     */
    Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    cityModel = HotelCityCache.getCity("hotelLocation");

                    if (cityModel != null && !StringUtil.isEmpty(cityModel.cityName)) {
                        cityNameView.setText(cityModel.cityName);
                    } else {
                        cityNameView.setText("上海");
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Response handler for requests sent through loadingLayout; only success acts, by rebuilding
     * the list from homeCache.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        @Override
        public void onSuccess(String tag, ResponseModel responseModel, boolean needCancelOtherSession) {
            showTopicList();
        }

        @Override
        public void onCancel(String tag, ResponseModel responseModel) {

        }

        @Override
        public void onFail(String tag, ResponseModel responseModel, boolean needCancelOtherSession) {

        }
    };

    /**
     * Handles both pull-down refreshes and load-more requests; on failure it shows the server
     * error and clears the pull state and the footer spinner so the list is not left refreshing.
     */
    ServerInterface loadMoreCallback = new ServerInterface() {

        @Override
        public void onSuccess(String tag, ResponseModel responseModel, boolean needCancelOtherSession) {
            showTopicList();
        }

        @Override
        public void onCancel(String tag, ResponseModel responseModel) {

        }

        @Override
        public void onStart(SenderResultModel senderResultModel) {

        }

        @Override
        public void onFail(String tag, ResponseModel responseModel, boolean needCancelOtherSession) {
            ToastUtil.show(responseModel.getErrorInfo());

            pullRefreshing = false;
            pullRefreshList.onRefreshComplete();
            loadingMoreLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Handles the background new-topic request sent by loadNewTopics with loading hidden; cancel
     * and failure are ignored.
     */
    ServerInterface newTopicCallback = new ServerInterface() {

        @Override
        public void onSuccess(String tag, ResponseModel responseModel, boolean needCancelOtherSession) {
            ArrayList<TopicModel> topicModels = newTopicCache.topicListModel.topicList;

            if (topicModels != null && topicModels.size() > 0) {
                // The first returned topic is taken as the newest one.
                lastTopicId = topicModels.get(0).topicID;

                lastTopicRecord = AppConfigDb.getItem("", "SquareHomeCacheBean", "lastTopicId");

                int oldTopicId;

                // A missing or empty stored value counts as 0, so any positive top ID counts as
                // new on a first run; e.g. stored "120" and top ID 125 gives 125 > 120, a newer
                // topic.
                if (lastTopicRecord == null || StringUtil.isEmpty(lastTopicRecord.getItem_value())) {
                    oldTopicId = 0;
                } else {
                    oldTopicId = Integer.valueOf(lastTopicRecord.getItem_value());
                }

                // With no listener set, nothing is dismissed and no name is inserted, even when
                // the topic is newer.
                if (listener != null && lastTopicId > oldTopicId) {
                    listener.onDismiss();

                    // Prepends "id,name" for the newest topic only when isTopicCached finds no
                    // entry with that ID, so repeated checks do not add duplicates.
                    if (!isTopicCached("" + topicModels.get(0).topicID)) {
                        CtripBaseApplication.getInstance().topicNameList.add(0, topicModels.get(0).topicID + "," + topicModels.get(0).name);
                    }
                }
            }

            // Cleared before the call so a later new-topic response does not fetch names again.
            if (needTopicNames) {
                needTopicNames = false;

                loadTopicNames();
            }
        }

        @Override
        public void onCancel(String tag, ResponseModel responseModel) {

        }

        @Override
        public void onStart(SenderResultModel senderResultModel) {

        }

        @Override
        public void onFail(String tag, ResponseModel responseModel, boolean needCancelOtherSession) {

        }
    };

    /**
     * On success, replaces the application-wide topic names from topicNameCache; other outcomes
     * are ignored.
     */
    ServerInterface topicNameCallback = new ServerInterface() {

        @Override
        public void onSuccess(String tag, ResponseModel responseModel, boolean needCancelOtherSession) {
            cacheTopicNames();
        }

        @Override
        public void onCancel(String tag, ResponseModel responseModel) {

        }

        @Override
        public void onStart(SenderResultModel senderResultModel) {

        }

        @Override
        public void onFail(String tag, ResponseModel responseModel, boolean needCancelOtherSession) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "YOUTH_GO_SQUARE_EXPLORE";
        // Inflated without a parent; the framework attaches the returned view itself.
        View rootView = layoutInflater.inflate(R.layout.youth_find_list_layout, null);

        preferences = PreferenceManager.getDefaultSharedPreferences(CtripBaseApplication.getInstance());

        eventParams = new HashMap<String, Object>();

        headerView = layoutInflater.inflate(R.layout.youth_find_list_head_layout, null);

        int screenWidth = ImageUtils.getScreenWidth(getActivity());

        // Half the screen width minus 60 pixels of margins; e.g. a 1080 px screen gives (1080 -
        // 60) / 2 = 510, so the square params are 510x510 and the half-height params 510x245.
        int halfWidth = (screenWidth - 60) / 2;

        squareLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfWidth);

        halfLayoutParams = new RelativeLayout.LayoutParams(halfWidth,
                (halfWidth - 20) / 2);

        footerLayoutParams = new LinearLayout.LayoutParams(halfWidth,
                (halfWidth - 20) / 2);

        sameSchoolLayout = (RelativeLayout) headerView
                .findViewById(R.id.same_school_layout);
        sameCityLayout = (RelativeLayout) headerView.findViewById(R.id.same_city_layout);
        latestView = (TextView) headerView.findViewById(R.id.latest_layout);

        schoolNameView = (TextView) headerView.findViewById(R.id.school_name);
        cityNameView = (TextView) headerView.findViewById(R.id.city_name);

        sameSchoolLayout.setOnClickListener(this);
        sameCityLayout.setOnClickListener(this);
        latestView.setOnClickListener(this);

        loadMoreFooter = layoutInflater.inflate(R.layout.youth_load_more_footer, null);
        loadingMoreLayout = (LinearLayout) loadMoreFooter.findViewById(R.id.loading_more_layout);
        loadCompleteView = (TextView) loadMoreFooter.findViewById(R.id.load_complete);

        // Empty footer holder; onLastItemVisible swaps the load-more footer into it, so the footer
        // row itself never has to be removed from the ListView.
        footerContainer = new FrameLayout(getActivity());

        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.loading_view);

        // Retry and dial buttons of the loading view are handled by this fragment's onClick.
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.setDailClickListener(this);

        pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);

        // Only the pull-down gesture is enabled, so more topics are loaded through the last-item
        // listener rather than through onPullUpToRefresh.
        pullRefreshList.setMode(Mode.PULL_FROM_START);

        pullRefreshList.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Must be set before onPullRefresh so loadFirstPage picks loadMoreCallback and the
                // refresh header is completed on failure.
                pullRefreshing = true;
                onPullRefresh(refreshView, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                onPullRefresh(refreshView, true);
            }

        });

        pullRefreshList.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                FindListFragment.this.onLastItemVisible();
            }
        });

        listView = pullRefreshList.getRefreshableView();
        // Added as non-selectable, so taps on the header go to its own tile listeners, not to the
        // item listener.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerContainer, null, false);

        topicList = new ArrayList<TopicModel>();
        topicAdapter = new TopicListAdapter(topicList, this);
        listView.setAdapter(topicAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts 2 to turn the ListView position, which counts rows placed before the
                // topics (the entry header among them), into an index into topicList.
                TopicModel model = topicList.get(position - 2);

                YouthNavigator.openTopicDetail(FindListFragment.this, model.topicID);

                eventParams.put("topicID", model.topicID);

                ActionLogUtil.logActionWithParams("c_explore_topic_click", eventParams);
            }
        });

        // The first request is sent before initialLoad is set, so the flag is only read when
        // showTopicList runs afterwards.
        loadFirstPage();
        initialLoad = true;

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-resolved on every resume so the city label follows a location that was found while
        // the fragment was hidden.
        updateLocation();
    }

    /**
     * Tries three sources in order: the cached hotel location city, then the cached location
     * result, then a fresh locating request while the label shows the locating text.
     */
    private void updateLocation() {
        cityModel = HotelCityCache.getCity("hotelLocation");

        if (cityModel != null && !StringUtil.isEmpty(cityModel.cityName)) {
            cityNameView.setText(cityModel.cityName);
        } else {
            cityNameView.setText(R.string.youth_locating);

            LocationEvent locationEvent = LocationHelper.getCachedCity();

            if (locationEvent != null) {
                ArrayList<LocationCity> cityVoList = locationEvent.cityList;

                if (cityVoList != null && cityVoList.size() > 0 && !StringUtil.isEmpty(cityVoList.get(0).cityId)) {
                    // cityModel is either null here or has an empty name; a null model is left
                    // null, so the same-city screen then receives no model.
                    if (cityModel != null) {
                        cityModel.cityID = Integer.parseInt(cityVoList.get(0).cityId);
                    }

                    cityNameView.setText(cityVoList.get(0).cityName);
                } else {
                    // A cached location without a usable city ID falls back to the fixed default
                    // city name.
                    cityNameView.setText("上海");
                }
            } else {
                LocationService service = LocationService.getInstance(CtripBaseApplication.getInstance());

                // Starts a fresh location request with a listener that is given this fragment.
                service.startLocating(new FindListLocationListener(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.load_layout_dail_btn:
                ActionLogUtil.logAction("c_phonecall");

                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
                break;
            case R.id.load_layout_refreash_btn:
                ActionLogUtil.logAction("c_retry");

                loadFirstPage();
                break;
            case R.id.latest_layout:
                ActionLogUtil.logAction("c_explore_latest");

                openNewSquareList(4);
                break;
            case R.id.same_school_layout:
                ActionLogUtil.logAction("c_explore_same_school");

                // Same-school needs a member login; otherwise login starts with tag
                // "LOGIN_BEFORE_QUERY", which onLoginResult matches to open the list afterwards.
                if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
                    openNewSquareList(1);
                } else {
                    LoginModelBuilder builder = new LoginModelBuilder(1, "LOGIN_BEFORE_QUERY");

                    LoginHelper2.goLogin(builder.creat(), mCtripBaseActivityV2);
                }
                break;
            case R.id.same_city_layout:
                ActionLogUtil.logAction("c_explore_same_city");

                // Ignored while the label still shows the locating text, since no city is known
                // yet.
                if (!getString(R.string.youth_locating).equals(cityNameView.getText())) {
                    openNewSquareList(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * clickIndex values used here: 1 same school, 2 same city, 4 latest; only 2 also carries the
     * current cityModel.
     */
    private void openNewSquareList(int clickIndex) {
        Intent intent = new Intent();

        intent.setClass(getActivity(), NewSquareListActivity.class);

        if (clickIndex == 2) {
            intent.putExtra("cityModel", cityModel);
        }

        intent.putExtra("clickIndex", clickIndex);

        startActivity(intent);
    }

    /**
     * Stamps the refresh header with the current abbreviated date and time, then loads either the
     * next page or the first page.
     */
    final void onPullRefresh(PullToRefreshBase<ListView> refreshView, boolean loadMore) {
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        if (loadMore) {
            loadMoreTopics();
        } else {
            loadFirstPage();
        }
    }

    /**
     * homeCache is created by loadFirstPage in onCreateView, so it exists once the list can
     * scroll. When the cache says no more topics exist, the footer shows the load-complete text
     * instead of requesting another page.
     */
    final void onLastItemVisible() {
        loadCompleteView.setVisibility(View.GONE);

        footerContainer.removeAllViews();
        footerContainer.addView(loadMoreFooter);

        if (homeCache.topicListModel.hasMore) {
            loadingMoreLayout.setVisibility(View.VISIBLE);

            loadMoreTopics();
        } else {
            loadingMoreLayout.setVisibility(View.GONE);

            loadCompleteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Responses for requests sent with this fragment are routed to loadingLayout.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        ArrayList<ServerInterface> list = new ArrayList<ServerInterface>();
        list.add(loadingLayout);

        return list;
    }

    /**
     * Rebuilds the adapter's list from the cache's whole topic list each time rather than
     * appending, and does nothing while homeCache is null.
     */
    final void showTopicList() {
        if (homeCache != null) {
            ActionLogUtil.logAction("c_explore_on_view");

            ArrayList<TopicModel> list = homeCache.topicListModel.topicList;

            topicList.clear();

            if (list != null && list.size() > 0) {
                topicList.addAll(list);
            }

            topicAdapter.notifyDataSetChanged();
            pullRefreshList.onRefreshComplete();

            if (pullRefreshing) {
                pullRefreshing = false;
            }

            if (initialLoad) {
                initialLoad = false;

                // A positive topicCheckCount starts the background new-topic check after the first
                // load only.
                if (CtripBaseApplication.getInstance().topicCheckCount > 0) {
                    needTopicNames = true;

                    loadNewTopics();
                }
            }

            // With topicCheckCount at 0, the server's max topic ID becomes the stored baseline for
            // later new-topic comparisons; a value of 0 or less leaves the stored one unchanged.
            if (CtripBaseApplication.getInstance().topicCheckCount == 0) {
                if (homeCache.maxTopicId > 0) {
                    lastTopicId = homeCache.maxTopicId;

                    AppConfigDb.setItem("", "SquareHomeCacheBean", "lastTopicId", "" + lastTopicId);
                }
            }

            schoolNameView.setText(MyHomeCacheBean.getInstance().userBasicInfo.schoolName);

            // Saved time of this successful load, read by refreshIfStale.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("findRefreshTime", System.currentTimeMillis());
            editor.commit();
        }
    }

    /**
     * Reloads when more than 5 * 60 * 1000 = 300000 ms have passed since the last successful load;
     * a missing timestamp reads as 0, so it counts as stale. With no view yet, topicList is null
     * and nothing happens. A non-empty list is refreshed through the pull-to-refresh view, and an
     * empty one through loadFirstPage.
     */
    public void refreshIfStale() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(CtripBaseApplication.getInstance());
        }

        long age = System.currentTimeMillis() - preferences.getLong("findRefreshTime", 0L);

        if (age > 5 * 60 * 1000L) {
            if (topicList != null && topicList.size() > 0) {
                pullRefreshList.setRefreshing(true);
            } else if (topicList != null) {
                loadFirstPage();
            }
        }
    }

    /**
     * Opens the same-school list after login only for the "LOGIN_BEFORE_QUERY" tag with result
     * codes 1 to 3; a missing code reads as -1 and is ignored.
     */
    public void onLoginResult(Intent data) {
        Bundle bundle = data.getExtras();

        if (bundle != null) {
            int resultCode = bundle.getInt("login callback tag", -1);
            String tag = bundle.getString("login fragment tag");

            if ("LOGIN_BEFORE_QUERY".equals(tag)) {
                switch (resultCode) {
                    case 1:
                    case 2:
                    case 3:
                        openNewSquareList(1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reuses one homeCache for every first-page request, creating it on first use.
     */
    public void loadFirstPage() {
        loadCompleteView.setVisibility(View.GONE);

        if (homeCache == null) {
            homeCache = new SquareHomeCacheBean();
        }

        SenderResultModel model = SquareHomeSender.getInstance().sendGetFirstPageTopicList(homeCache, 0);

        BussinessSendModelBuilder senderModel = new BussinessSendModelBuilder(model);

        // A pull-down routes the response to loadMoreCallback; otherwise loadingLayout receives it
        // and calls loadingCallback on success.
        if (pullRefreshing) {
            senderModel.setCancelable(true).setServerInterface(loadMoreCallback).setShowLoading(true);
        } else {
            senderModel.setCancelable(true).setServerInterface(loadingLayout).setShowLoading(true);
        }

        ExchangeSender.send(senderModel.create(), this, mCtripBaseActivityV2);
    }

    private void loadMoreTopics() {
        SenderResultModel model = SquareHomeSender.getInstance().sendGetMoreTopicList(homeCache);

        // Called with the new request's token before it is sent.
        cancelOtherSession("FindListFragment", model.getToken());

        // When the fragment has no activity, the request is built but not sent.
        if (getActivity() != null) {
            // Hides the full-page loading view so that only the footer spinner shows progress for
            // the next page.
            loadingLayout.hideLoading();

            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(model);

            builder.setCancelable(true).setServerInterface(loadMoreCallback).setShowLoading(true);
            ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
        }

    }

    /**
     * Uses its own cache so the background check does not overwrite the topics shown from
     * homeCache.
     */
    public void loadNewTopics() {
        if (newTopicCache == null) {
            newTopicCache = new SquareHomeCacheBean();
        }

        SenderResultModel model = SquareHomeSender.getInstance().sendGetFirstPageTopicList(newTopicCache, 1);

        cancelOtherSession("FindListFragment", model.getToken());

        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(model);

        builder.setCancelable(true).setServerInterface(newTopicCallback).setShowLoading(false);
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * Fetches the full topic name and ID list into topicNameCache without a loading indicator;
     * topicNameCallback then stores it.
     */
    final void loadTopicNames() {
        if (topicNameCache == null) {
            topicNameCache = new SquareHomeCacheBean();
        }

        SenderResultModel model = SquareHomeSender.getInstance().sendGetTotalTopicNameandIDList(topicNameCache);

        cancelOtherSession("FindListFragment", model.getToken());

        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(model);
        builder.setCancelable(true).setServerInterface(topicNameCallback).setShowLoading(false);

        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    // Each cached entry has the form "topicID,name"
    final void cacheTopicNames() {
        // The application-wide list is cleared before refilling, so a response with no topics
        // leaves it empty; null entries are skipped.
        if (topicNameCache != null) {
            ArrayList<TopicModel> list = topicNameCache.topicListModel.topicList;

            CtripBaseApplication.getInstance().topicNameList.clear();

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    TopicModel model = list.get(i);

                    if (model != null) {
                        CtripBaseApplication.getInstance().topicNameList.add(model.topicID + "," + model.name);
                    }
                }
            }
        }
    }

    /**
     * Compares the text before the first comma of each non-empty "id,name" entry with the given ID
     * as a string, e.g. "125,Name" matches "125".
     */
    private boolean isTopicCached(final String id) {
        boolean exists = false;

        for (String str : CtripBaseApplication.getInstance().topicNameList) {
            if (!StringUtil.isEmpty(str)) {
                String temp = str.split(",")[0];

                if (temp.equals(id)) {
                    exists = true;
                    break;
                }
            }
        }

        return exists;
    }

    /**
     * The callback is only invoked from newTopicCallback, when a topic newer than the stored
     * baseline arrives.
     */
    public void setListener(DismissCallback listener) {
        this.listener = listener;
    }

    /**
     * Leaves the label unchanged when the user info, the school name or the view is missing.
     */
    public void updateSchoolName() {
        UserBasicInformationModel model = MyHomeCacheBean.getInstance().userBasicInfo;

        if (model != null && !StringUtil.isEmpty(model.schoolName) && schoolNameView != null) {
            schoolNameView.setText(model.schoolName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
