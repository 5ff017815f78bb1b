/*
 * Shows a logged-in member's favorite hotels as a paged list, with a city header that opens a city
 * filter, a long-press menu to remove a favorite, and a tap to open the hotel's detail page. Every
 * network action goes through MyHotelSender with the shared cacheBean. On success it calls
 * refreshListData, which reads the bean's hotel and city lists and updates the adapter, city
 * header, no-data tip and load-more footer. onCreate must build cacheBean and the adapters before
 * onCreateView binds views, and favorites load only when the member is logged in.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.widget.AdapterSection;
import ctrip.android.view.hotel.common.widget.AdapterSectionBuilder;
import ctrip.android.view.hotel.common.widget.EmptyViewProvider;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelMyHotelCityFavoriteListActivity;
import ctrip.android.view.hotel.inland.list2.ListAdapterFactory;
import ctrip.android.view.hotel.inland.list2.SectionedListAdapter;
import ctrip.android.view.hotel.inland.list2.SingleColumnAdapter;
import ctrip.android.youth.R;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.hotel.model.HotelStatInformationModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.MyHotelSender;
import ctrip.sender.hotel.MyHotelSender.MyHotelTabEnum;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.MyHotelCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏列表Framgent
 */
public class HotelMyHotelFavoriteListFragment extends CtripServiceFragment
        implements DialogButtonListener2, DialogButtonListener3 {

    /**
     * The bundle must hold a CtripPageExchangeModel under "myhotel", because onCreate reads it
     * without a null check.
     */
    public static HotelMyHotelFavoriteListFragment newInstance(
            Bundle args) {
        HotelMyHotelFavoriteListFragment instance = new HotelMyHotelFavoriteListFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * The application context from onCreate, used to inflate the layout so the view does not hold
     * the activity.
     */
    private Context context;

    private TextView noDataTip;

    /**
     * Used both as the tag for cancelOtherSession in loadMore and as the tag of every error
     * dialog, so the dialog callbacks know which dialog was answered.
     */
    private final String sourceTag = "HotelFavorite";

    /**
     * The sectioned adapter set on the list view; it holds pagingHelper as a section that wraps
     * listAdapter.
     */
    private SectionedListAdapter adapter;

    private View loginLayout;
    private Button loginButton;
    private TextView loginTipText;

    CtripBottomRefreshListView listView;
    /**
     * The single-column adapter inside pagingHelper; refreshListData feeds it items and
     * onContextItemSelected reads hotels from it by position.
     */
    BaseAdapter listAdapter;
    CtripLoadingLayout loadingLayout;
    /**
     * Shared with every MyHotelSender call; the sender reads and fills its favorite lists,
     * selected city and more-pages flag, and refreshListData renders from it.
     */
    private MyHotelCacheBean cacheBean;


    // 收藏列表项
    private ArrayList<WiseHotelInfoViewModel> hotelList = new ArrayList<WiseHotelInfoViewModel>();

    /**
     * Copied from cacheBean.hasMoreFav on each refresh; it picks the footer state and gates the
     * direct load after a delete.
     */
    boolean hasMore;
    /**
     * Both status bits are cleared from every favorite in refreshListData before it is shown.
     */
    private final int statusFlagLarge = 0x1000;
    private final int statusFlagSmall = 0x0020;

    /**
     * Built on the first setupAdapter call and reused after that, with its adapter and header
     * fields reset rather than rebuilt.
     */
    private AdapterSection pagingHelper;
    private TextView cityTotalText;
    /**
     * One listener serves four views bound in bindClickListeners: dial, refresh, city header and
     * login, dispatched by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.load_layout_dail_btn:
                    PhoneCallHelper.callPhone(
                            ServicePhoneProvider.getServicePhone(), true,
                            (CtripBaseActivityV2) getActivity());
                    break;
                case R.id.load_layout_refreash_btn:
                    pullToRefresh();
                    break;
                case R.id.hotel_favorite_city_total:
                    openCityFilter();
                    break;

                case R.id.member_login_btn:

                    LoginHelper2.goLogin(
                            new CtripLoginModel.LoginModelBuilder(1)
                                    .creat(), getActivity());

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Points at cacheBean.favorCityList after a refresh; its size decides whether the city header
     * is shown.
     */
    private List<HotelStatInformationModel> cityList = new ArrayList<HotelStatInformationModel>();
    /**
     * Mirrors cacheBean.selectedFavorCity; its name and count make up the header text.
     */
    private HotelStatInformationModel selectedCity;

    /**
     * Creates the single-column adapter over hotelList, then wraps it in a section with the header
     * turned off. Each call adds that section to the sectioned adapter again, and only onCreate
     * calls it.
     */
    private void setupAdapter() {
        listAdapter = (SingleColumnAdapter) ListAdapterFactory.create().createAdapter(
                WiseHotelInfoViewModel.class, hotelList);

        if (pagingHelper == null) {
            pagingHelper = new AdapterSectionBuilder().setHeaderEnabled(false)
                    .setAdapter(listAdapter)
                    .setHeaderProvider(new EmptyViewProvider("")).build();
        } else {
            // Rebinds the existing section to the new adapter and resets its header, the same
            // settings the builder branch applies.
            pagingHelper.adapter = listAdapter;
            pagingHelper.showHeader = false;
            pagingHelper.headerProvider = new EmptyViewProvider("");
        }

        adapter.addSection(pagingHelper);
    }

    /**
     * Needs the adapter from onCreate, since it is set on the list here. The unmember container is
     * hidden, so the login layout offers only the member login button.
     */
    private void bindViews(View view) {
        loginLayout = view.findViewById(R.id.include_userlogin_layout);
        loginButton = (Button) loginLayout
                .findViewById(R.id.member_login_btn);
        loginTipText = (TextView) loginLayout
                .findViewById(R.id.login_tip);
        loginTipText
                .setText(getResources()
                        .getString(
                                R.string.myhotel_favorite_member_login_text));

        View unmemberLayout = loginLayout
                .findViewById(R.id.linear_unmeber_container);

        unmemberLayout.setVisibility(View.GONE);

        // The load-more, scroll, item-click and context-menu listeners are all bound to the list
        // view here, so they are active as soon as the view exists.
        listView = (CtripBottomRefreshListView) view
                .findViewById(R.id.myhotel_favorite_list);
        loadingLayout = (CtripLoadingLayout) view
                .findViewById(R.id.normal_list_loading_content);

        cityTotalText = (TextView) view.findViewById(R.id.hotel_favorite_city_total);

        noDataTip = (TextView) view.findViewById(R.id.nodata_tip);
        noDataTip.setVisibility(View.GONE);

        loadingLayout.hideLoading();
        listView.setLoadingText(getResources().getString(
                R.string.hotel_loading));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HotelFavoriteItemClickListener(
                HotelMyHotelFavoriteListFragment.this));
        // 设置滚动事件监听器
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnScrollListener(scrollListener);
        // The single menu entry is added with item id 1, the id onContextItemSelected matches to
        // remove the long-pressed favorite.
        listView
                .setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu menu, View v,
                            ContextMenu.ContextMenuInfo menuInfo) {

                        menu.setHeaderTitle(
                                getActivity().getResources().getString(
                                        R.string.myhotel_option_choose))
                                .setHeaderIcon(
                                        R.drawable.top_rectangle_shape_background);
                        menu.add(
                                0,
                                1,
                                0,
                                getActivity().getResources().getString(
                                        R.string.myhotel_option_cancel))
                                .setIcon(
                                        R.drawable.all_oval_angle_shape_normal);

                    }
                });

    }

    /**
     * Pauses the image loader while the list is dragged or flung and resumes it when scrolling
     * stops, so images are fetched only for rows that settle on screen.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                // 当不滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    mAsyncImageLoader.resume();
                    break;
                // 正在滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    mAsyncImageLoader.pause();
                    break;
                // 滑翔上升
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    mAsyncImageLoader.pause();
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Fired by the list's bottom footer; it asks for the next page through loadMore.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {

        @Override
        public void onLoadMore() {
            loadMore();
        }
    };



    /**
     * Sends the remove request for one hotel with the favorites tab type. On success it may fetch
     * the next page and then redraws from the cache bean; on failure it shows a toast and leaves
     * the list as it was.
     */
    private void deleteFavorite(WiseHotelInfoViewModel hotel) {
        SenderResultModel senderModel = MyHotelSender.getInstance()
                .sendDeleteMyHotelData(cacheBean,
                        MyHotelTabEnum.hotelFavorType, hotel);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
                senderModel);
        // Cancelable, with the sender's error info shown and no blocking loading view; the process
        // text is shown while the delete runs.
        builder.setShowLoading(false).setCancelable(true).setShowErrorInfo(true).setProcessText("正在删除...");
        loadingLayout.hideLoading();
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(new ServerInterface() {
            @Override
            public void onStart(SenderResultModel senderModel) {

            }

            @Override
            public void onCancel(String senderTag, ResponseModel responseModel) {
                loadingLayout.hideLoading();
            }

            @Override
            public void onSuccess(String senderTag, ResponseModel responseModel, boolean valid) {
                loadingLayout.hideLoading();
                // 到底判断
                if (listView.getChildCount()
                        - listView.getHeaderViewsCount()
                        - listView.getFooterViewsCount() == listView
                            .getCount() - listView.getHeaderViewsCount()
                        - listView.getFooterViewsCount()
                        && hasMore) {
                    // Reached only when the child rows of the last layout (read before
                    // refreshListData), minus header and footer views, equal the
                    // adapter's item count, meaning the whole list fits on screen and cannot be
                    // scrolled to trigger load-more, so the next page is fetched directly while
                    // hasMore is true.
                    loadMore();
                }
                // Runs after the optional loadMore call, so the list redraws from the cache bean
                // as the delete left it, not after the next page arrives.
                refreshListData();

            }

            @Override
            public void onFail(String senderTag, ResponseModel responseModel, boolean valid) {
                loadingLayout.hideLoading();
                ToastUtil.show("取消收藏失败");
            }

        });
        ExchangeSender.send(exchangeModel, this,
                (CtripBaseActivityV2) getActivity());

    }

    /**
     * 打开酒店详情页
     * 
     * @param hotel
     */
    final void openHotelDetail(WiseHotelInfoViewModel hotel) {
        // The selected hotel is stored on cacheBean and a fresh detail cache bean is saved under a
        // key, then passed both to the detail request and to the jump. With setJumpOnSuccess,
        // HotelDetailActivity opens only after the request succeeds.
        HotelDetailCacheBean hotelDetailCacheBean = new HotelDetailCacheBean();
        cacheBean.selectViewModel = hotel;
        cacheBean.saveViewData("hotel_myhotel_list#hotel_inland_detail#hotel_myhotel_list", hotelDetailCacheBean);

        SenderResultModel senderResultModel = MyHotelSender.getInstance()
                .sendGetInlandHotelDetail(hotelDetailCacheBean);

        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
                senderResultModel);
        // The jump to the detail page is started with this request code.
        builder.setRequestCode(221);
        builder.setJumpUrl(ActivityRouter
                .getInstance()
                .getUrl(HotelDetailActivity.class)).setJumpOnSuccess(true)
                .setShowLoading(true)
                .setCacheBean(hotelDetailCacheBean);

        CtripBussinessExchangeModel exchangeModel = builder.create();
        ExchangeSender.send(exchangeModel, this,
                (CtripBaseActivityV2) getActivity());
    }

    /**
     * True only for LoginStatusEnum.MemberLogin; other login states count as logged out.
     */
    private boolean isMemberLogin() {
        return ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin;
    }

    /**
     * A logged-in member gets the loading area and a favorites request. Anyone else gets the login
     * prompt with the city header and loading area hidden, and no request is sent.
     */
    private void updateViewState() {
        if (isMemberLogin()) {
            loadingLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            loadFavorites();
        } else {
            cityTotalText.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same clickListener handles all four views, so a new clickable view needs both a binding
     * here and a case in its switch.
     */
    private void bindClickListeners() {
        loadingLayout.setRefreashClickListener(clickListener);
        loadingLayout.setDailClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        cityTotalText.setOnClickListener(clickListener);
    }

    /**
     * Wraps cacheBean in a new page exchange model under "myhotel", the key onCreate reads. The
     * filter activity gets the same bean the list uses.
     */
    final void openCityFilter() {
        Bundle bundle = new Bundle();
        mBaseExchangeModel = new CtripPageExchangeModel();
        mBaseExchangeModel.setCacheBean(cacheBean);
        bundle.putParcelable("myhotel", mBaseExchangeModel);
        Intent intent = new Intent(getActivity(),
                HotelMyHotelCityFavoriteListActivity.class);
        intent.putExtras(bundle);
        // Started through the host activity, so the result goes to the activity's onActivityResult
        // with request code 115, not to this fragment.
        getActivity().startActivityForResult(intent, 115);

    }

    /**
     * Fetches the favorites for the current cacheBean state, including any selected city. Loading
     * is shown on start, and a success redraws the list.
     */
    private void loadFavorites() {
        SenderResultModel senderResultModel = MyHotelSender.getInstance()
                .sendGetMyHotelData(cacheBean,
                        MyHotelTabEnum.hotelFavorType);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
                senderResultModel);
        // Not cancelable, with a cover over the screen; the loading layout, not the builder, shows
        // progress.
        builder.setCancelable(false).setShowCover(true).setShowLoading(false).setProcessText("");
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(new ServerInterface() {
            @Override
            public void onStart(SenderResultModel senderModel) {
                loadingLayout.showLoading();
            }

            @Override
            public void onCancel(String senderTag, ResponseModel responseModel) {
                loadingLayout.hideLoading();
            }

            @Override
            public void onSuccess(String senderTag, ResponseModel responseModel, boolean valid) {
                loadingLayout.hideLoading();
                HotelMyHotelFavoriteListFragment.this
                        .refreshListData();
            }

            @Override
            public void onFail(String senderTag, ResponseModel responseModel, boolean valid) {
                loadingLayout.hideLoading();
                // The error is shown twice: inline in the loading layout, and in a dialog tagged
                // sourceTag whose buttons lead to onNegtiveBtnClick or onPositiveBtnClick.
                loadingLayout.showError(responseModel);
                DialogHelper2
                        .showErrorDialog(responseModel,
                                HotelMyHotelFavoriteListFragment.this,
                                (CtripBaseActivityV2) getActivity(), false,
                                sourceTag);
            }

        });
        ExchangeSender.send(exchangeModel, this,
                (CtripBaseActivityV2) getActivity());
    }

    /**
     * Rebuilds the whole screen state from cacheBean and is the shared success path of every
     * request in this class. It also changes the cached hotel objects in place, since hotelList is
     * the bean's own list.
     */
    final void refreshListData() {


        // Plain reference assignment, so hotelList and cityList are the cache bean's own lists,
        // and setItems below hands a copy of it to the adapter.
        hotelList = cacheBean.favHotelItemList;
        cityList = cacheBean.favorCityList;
        // An empty city list means no favorites at all: the no-data tip shows and the header
        // hides.
        if (!cityList.isEmpty()) {

            // The city header is shown only when favorites span more than one city; favorites of
            // one city are listed without it.
            if (cityList.size() > 1 || hotelList.size() > 0) {
                cityTotalText.setVisibility(cityList.size() > 1 ? View.VISIBLE : View.GONE);
                noDataTip.setVisibility(View.GONE);
                // When no city is selected, the header keeps the text it had before.
                if (cacheBean.selectedFavorCity != null) {
                    selectedCity = cacheBean.selectedFavorCity;
                    cityTotalText.setText(selectedCity.itemName + "("
                            + selectedCity.count + ")");
                }

                if (hotelList.size() > 0) {
                    for (WiseHotelInfoViewModel hotel : hotelList) {
                        hotel.hotelAddInfo.distanceRemark = "";
                        // Example: a bitmap of 0x1021 loses 0x1000 here and 0x0020 next, which
                        // leaves 0x0001. The distance remark is also blanked for every favorite.
                        if ((hotel.hotelStatusBitMap & statusFlagLarge) == statusFlagLarge) {
                            hotel.hotelStatusBitMap = hotel.hotelStatusBitMap
                                    & ~statusFlagLarge;
                        }
                        if ((hotel.hotelStatusBitMap & statusFlagSmall) == statusFlagSmall) {
                            hotel.hotelStatusBitMap = hotel.hotelStatusBitMap
                                    & ~statusFlagSmall;
                        }

                    }
                }


            } else {

                // With one city and no favorite listed, the header is hidden and the no-data tip is
                // shown.
                cityTotalText.setVisibility(View.GONE);
                noDataTip.setVisibility(View.VISIBLE);
            }
        } else {
            noDataTip.setVisibility(View.VISIBLE);
            cityTotalText.setVisibility(View.GONE);
        }

        // The adapter is notified through the sectioned wrapper, which is the adapter the list
        // view holds.
        hasMore = cacheBean.hasMoreFav;
        // the adapter gets its own copy: the sender fills the cache bean's list off the UI thread
        ((SingleColumnAdapter) listAdapter).setItems(new ArrayList<WiseHotelInfoViewModel>(hotelList));
        adapter.notifyDataSetChanged();
        // With more pages, the footer is re-armed so the next scroll to the bottom triggers
        // loadMore again. Otherwise it shows the no-more state, with a prompt only when some
        // favorites are listed.
        if (hasMore) {
            listView.resetLoadMore();
            listView.finishLoadMore();
        } else {
            listView.showNoMore();
            if (hotelList.size() > 0) {
                listView.setPromptText("没有更多收藏酒店了");
            } else {
                listView.setPromptText("");
            }

        }
    }

    /**
     * Behaves like loadFavorites but sends the refresh request; it is reached from the refresh
     * button of the loading layout's error view.
     */
    final void pullToRefresh() {
        SenderResultModel senderResultModel = MyHotelSender.getInstance()
                .sendRefreshFavorList(cacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
                senderResultModel);
        // Unlike loadFavorites, sender error info is turned off, so failures are reported only
        // through the inline error and the dialog below.
        builder.setCancelable(false).setShowCover(true).setShowLoading(false).setProcessText("").setShowErrorInfo(false)
;
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(new ServerInterface() {
            @Override
            public void onStart(SenderResultModel senderModel) {
                loadingLayout.showLoading();
            }

            @Override
            public void onCancel(String senderTag, ResponseModel responseModel) {
                loadingLayout.hideLoading();
            }

            @Override
            public void onSuccess(String senderTag, ResponseModel responseModel, boolean valid) {
                loadingLayout.hideLoading();
                HotelMyHotelFavoriteListFragment.this.refreshListData();
            }

            @Override
            public void onFail(String senderTag, ResponseModel responseModel, boolean valid) {
                loadingLayout.hideLoading();
                loadingLayout.showError(responseModel);
                DialogHelper2
                        .showErrorDialog(responseModel,
                                HotelMyHotelFavoriteListFragment.this,
                                (CtripBaseActivityV2) getActivity(), false,
                                sourceTag);
            }

        });
        ExchangeSender.send(exchangeModel, this,
                (CtripBaseActivityV2) getActivity());
    }

    /**
     * Requests the next page of favorites into cacheBean and redraws on success. It has no onStart
     * or onCancel handling, so the loading layout is not shown for paging.
     */
    final void loadMore() {
        SenderResultModel senderResultModel = MyHotelSender.getInstance()
                .sendSearchMoreFavorList(cacheBean);
        // Called with this fragment's tag and the new request's token before the request is sent.
        cancelOtherSession(sourceTag, senderResultModel.getToken());

        // The sender request is built even when the fragment is detached, but the exchange is sent
        // only while an activity is attached, because the send needs it.
        if (getActivity() != null) {
            loadingLayout.hideLoading();
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
                    senderResultModel);
            builder.setShowLoading(false).setCancelable(true);
            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.setServerInterface(new ServerInterface() {
                @Override
                public void onSuccess(String senderTag, ResponseModel responseModel, boolean isVaild) {
                    refreshListData();
                }

                @Override
                public void onFail(String senderTag, ResponseModel responseModel, boolean isVaild) {
                    loadingLayout.showError(responseModel);
                    DialogHelper2
                            .showErrorDialog(responseModel,
                                    HotelMyHotelFavoriteListFragment.this,
                                    (CtripBaseActivityV2) getActivity(),
                                    false, sourceTag);
                }
            });
            ExchangeSender.send(exchangeModel, this,
                    (CtripBaseActivityV2) getActivity());
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Item id 1 is the remove entry added in bindViews. The hotel is read from listAdapter at the
     * position of the long-pressed row, then removed through deleteFavorite after the action is
     * logged.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                CtripActionLogUtil.logCode("c_myhotel_collect_delete");
                AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                        .getMenuInfo();
                int listViewPosition = menuInfo.position;
                WiseHotelInfoViewModel hotel = (WiseHotelInfoViewModel) listAdapter
                        .getItem(listViewPosition);
                deleteFavorite(hotel);
                break;
            default:
                break;

        }
        return super.onContextItemSelected(item);
    }

    /**
     * cacheBean falls back to a new MyHotelCacheBean when the model carries none. The image loader
     * and adapters are made here so bindViews can attach them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = CtripBaseApplication.getInstance();
        // Arguments must carry a CtripPageExchangeModel under "myhotel". Neither the bundle nor
        // the parcelable is null-checked, and cacheBean is a new one when the model holds no cache
        // bean.
        CtripPageExchangeModel pageExchangeModel = getArguments().getParcelable(
                "myhotel");
        if (pageExchangeModel.getCacheBean() != null) {
            this.cacheBean = (MyHotelCacheBean) pageExchangeModel.getCacheBean();
        }
        if (cacheBean == null) {
            cacheBean = new MyHotelCacheBean();
        }

        // Must be assigned before the scroll listener first fires, since the listener pauses and
        // resumes it.
        mAsyncImageLoader = AsyncImageLoaderFactory.getInstance();
        adapter = new SectionedListAdapter();
        setupAdapter();
    }

    /**
     * Inflated with the application context and no parent, so layout params come from the layout
     * file alone.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // 初始化内容
        View view = LayoutInflater.from(context).inflate(
                R.layout.hotel_myhotel_favorite_list_fragment, null);
        // Order matters: click binding and updateViewState use the views found by bindViews, and
        // updateViewState may start a request whose callbacks touch them.
        bindViews(view);
        bindClickListeners();
        updateViewState();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only the negative button of this fragment's error dialogs closes the host activity; other
     * tags are ignored.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (sourceTag.equals(tag)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * The "error dialog with call" tag only dials the service phone. This fragment's own error
     * dialog dials and then closes the activity.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if ("error dialog with call".equals(tag)) {
            PhoneCallHelper.callPhone(
                    ServicePhoneProvider.getServicePhone(), true,
                    (CtripBaseActivityV2) getActivity());
        }
        else if (sourceTag.equals(tag)) {
            PhoneCallHelper.callPhone(
                    ServicePhoneProvider.getServicePhone(), true,
                    (CtripBaseActivityV2) getActivity());
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onSingleBtnClick(String tag) {

    }

    /**
     * Redraws the list when returning to the screen, but only if favorites are already held.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (listAdapter != null && hotelList.isEmpty() == false) {
            HotelMyHotelFavoriteListFragment.this.adapter
                    .notifyDataSetChanged();
        }

    }

    /**
     * Releases the image loader under a fixed tag string each time the fragment stops.
     */
    @Override
    public void onStop() {
        AsyncImageLoaderFactory.release("HotelListNormalFragment");
        super.onStop();
    }

    /**
     * Updates the header and empty state right after a favorite is removed, then reloads the
     * favorites with reloadFavorites when some remain. The outcome is chosen from the selected
     * city, the number of cities and the number of favorites still listed.
     */
    public void onFavoriteRemoved(int code, int resultCode) {

        selectedCity = cacheBean.selectedFavorCity;
        cityList = cacheBean.favorCityList;
        if (selectedCity != null) {
            // With one city or none, removing a favorite is treated as leaving nothing, so the
            // empty state is shown and no reload is sent.
            if (cityList.size() > 1) {
                // 選擇了城市，存在其他城市的收藏，并且选择的收藏城市下面存在收藏的酒店（数量大于1），那么进入自己城市下收藏酒店里面，进行删除操作
                if (cacheBean.favHotelItemList.size() > 1) {
                    listView.setVisibility(View.VISIBLE);
                    cityTotalText.setVisibility(View.VISIBLE);
                    noDataTip.setVisibility(View.GONE);
                    // The header shows the count reduced by one before the reload returns.
                    // Example: "Shanghai(4)" becomes "Shanghai(3)".
                    cityTotalText.setText(selectedCity.itemName + "("
                            + (selectedCity.count - 1) + ")");
                    reloadFavorites(code, resultCode);
                } else if (hotelList.size() == 1) {
                    // With a single listed hotel, the first city in the list decides the outcome:
                    // if it matches the selected city by id and name, that city is now empty.
                    HotelStatInformationModel otherCity = cityList.get(0);
                    // 若此城市为自己的酒店

                    if (selectedCity.itemId.equals(otherCity.itemId)
                            && selectedCity.itemName
                                    .equals(otherCity.itemName)) {

                        noDataTip.setVisibility(View.VISIBLE);
                        cityTotalText.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        reloadFavorites(code, resultCode);

                        // 若此城市为其他城市的酒店
                    } else if (!selectedCity.itemId
                            .equals(otherCity.itemId)
                            && !selectedCity.itemName
                                    .equals(otherCity.itemName)) {

                        listView.setVisibility(View.VISIBLE);
                        cityTotalText.setVisibility(View.VISIBLE);
                        noDataTip.setVisibility(View.GONE);

                        // When both the id and the name differ from the selected city, the header
                        // switches to the first city with its count reduced by one.
                        cityTotalText.setText(otherCity.itemName + "("
                                + (otherCity.count - 1) + ")");
                        reloadFavorites(code, resultCode);
                    }
                } else {
                    // Reached when no favorites are listed for the selected city.
                    listView.setVisibility(View.GONE);
                    noDataTip.setVisibility(View.VISIBLE);
                    cityTotalText.setVisibility(View.GONE);
                }

            } else {

                listView.setVisibility(View.GONE);
                noDataTip.setVisibility(View.VISIBLE);
                cityTotalText.setVisibility(View.GONE);
            }
        } else {
            listView.setVisibility(View.GONE);
            noDataTip.setVisibility(View.VISIBLE);
            cityTotalText.setVisibility(View.GONE);
        }

    }

    /**
     * Takes the city chosen in the filter screen from the "city_data" extra, shows it in the
     * header, stores it as the selected city on cacheBean, and reloads. A null intent changes
     * nothing, and a missing city only hides the header.
     */
    public void onCityFilterResult(Intent intent) {
        if (intent != null) {
            HotelStatInformationModel statInformation = (HotelStatInformationModel) intent
                    .getExtras().getSerializable(
                            "city_data");
            if (statInformation != null) {
                cityTotalText.setText(statInformation.itemName
                        + "(" + statInformation.count + ")");
                cityTotalText.setVisibility(View.VISIBLE);

                // Must be set before loadFavorites, since the request reads the selected city from
                // cacheBean.
                cacheBean.selectedFavorCity = statInformation;
                loadFavorites();
            } else {
                cityTotalText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sends the reload request for the current cacheBean and handles it like loadFavorites:
     * loading on start, redraw on success, inline error plus dialog on failure. The code and
     * resultCode parameters are not read here.
     */
    public void reloadFavorites(int code, int resultCode) {
        SenderResultModel senderResultModel = MyHotelSender.getInstance()
                .sendReloadFavorList(cacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
                senderResultModel);
        builder.setCancelable(false).setShowCover(true).setShowLoading(false);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(new ServerInterface() {
            @Override
            public void onStart(SenderResultModel senderModel) {
                loadingLayout.showLoading();
            }

            @Override
            public void onCancel(String senderTag, ResponseModel responseModel) {
                loadingLayout.hideLoading();
            }

            @Override
            public void onSuccess(String senderTag, ResponseModel responseModel, boolean valid) {
                loadingLayout.hideLoading();
                HotelMyHotelFavoriteListFragment.this
                        .refreshListData();
            }

            @Override
            public void onFail(String senderTag, ResponseModel responseModel, boolean valid) {
                loadingLayout.hideLoading();
                loadingLayout.showError(responseModel);
                DialogHelper2
                        .showErrorDialog(responseModel,
                                HotelMyHotelFavoriteListFragment.this,
                                (CtripBaseActivityV2) getActivity(), false,
                                sourceTag);
            }

        });
        ExchangeSender.send(exchangeModel, this,
                (CtripBaseActivityV2) getActivity());
    }
}
