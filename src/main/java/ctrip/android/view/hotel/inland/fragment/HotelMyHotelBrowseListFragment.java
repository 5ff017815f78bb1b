/*
 * Shows the user's hotel browsing history in a sectioned list and lets them open, delete or reload
 * entries. onCreate builds the shared MyHotelCacheBean and the adapters from the "myhotel"
 * argument. onCreateView then inflates the layout, wires listeners and sends the first history
 * request. Each request goes through ExchangeSender with a ServerInterface whose success path
 * calls refreshView, which copies cacheBean.browseHistoryList into browseList and redraws. Because
 * every request reads and writes cacheBean, initData must run before any view or request method.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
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
import ctrip.android.view.hotel.inland.list2.BinderFactory;
import ctrip.android.view.hotel.inland.list2.ListAdapterFactory;
import ctrip.android.view.hotel.inland.list2.SectionedListAdapter;
import ctrip.android.view.hotel.inland.list2.SingleColumnAdapter;
import ctrip.android.view.hotel.wise.WiseHotelDetailActivity;
import ctrip.android.youth.R;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.MyHotelSender;
import ctrip.sender.hotel.HotelListSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.MyHotelCacheBean;
import ctrip.viewcache.hotel.viewmodel.BrowseSingleViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the loading layout's refresh and dial buttons, and as the
 * button listener for the error dialogs it raises.
 */
public class HotelMyHotelBrowseListFragment extends CtripServiceFragment
        implements View.OnClickListener, View.OnCreateContextMenuListener, DialogButtonListener2, DialogButtonListener3 {
    /**
     * Adapter actually set on the list view, holding one section that wraps browseAdapter; it is
     * created in initData, so it exists before initViews attaches it.
     */
    private SectionedListAdapter listAdapter;
    private CtripBottomRefreshListView listView;
    private AdapterSection wrapperAdapter;
    /**
     * Rows currently displayed; refreshView refills it from cacheBean, and context-menu positions
     * index straight into it.
     */
    List<BrowseSingleViewModel> browseList = new ArrayList();
    private BaseAdapter browseAdapter;
    private MyHotelCacheBean cacheBean;
    /**
     * Tag given to every error dialog raised here; the dialog button callbacks compare incoming
     * tags against it to decide whether to finish the activity.
     */
    String dialogTag = "HotelMyHotelBrowseListFragment";
    private Context context;
    CtripLoadingLayout loadingLayout;
    private TextView noDataTip;
    /**
     * Pauses image loading during touch scrolling and flinging and resumes it once the list is
     * idle, so thumbnails load after the list settles; mAsyncImageLoader is assigned in initData.
     */
    private OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case OnScrollListener.SCROLL_STATE_FLING:
                    mAsyncImageLoader.pause();
                    break;
                case OnScrollListener.SCROLL_STATE_IDLE:
                    mAsyncImageLoader.resume();
                    break;
                case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    mAsyncImageLoader.pause();
                    break;

                // Any other state leaves the loader as it is.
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
     * Callers must put a CtripPageExchangeModel under "myhotel" in args, since initData reads it
     * unconditionally.
     */
    public static HotelMyHotelBrowseListFragment newInstance(Bundle args) {
        HotelMyHotelBrowseListFragment fragment = new HotelMyHotelBrowseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The loading layout starts hidden and routes its refresh and dial buttons to onClick;
     * noDataTip stays hidden until refreshView checks the list size.
     */
    private void initViews(View view) {
        listView = (CtripBottomRefreshListView) view.findViewById(R.id.myhotel_browsehistory_list);
        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.normal_list_loading_content);
        loadingLayout.hideLoading();
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.setDailClickListener(this);
        noDataTip = (TextView) view.findViewById(R.id.nodata_tip);
        noDataTip.setVisibility(View.GONE);
        listView.setLoadingText(this.getResources().getString(R.string.hotel_loading));
        // Long-pressing a row offers a single entry with item id 1, which onContextItemSelected
        // treats as delete.
        listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v,
                                            ContextMenu.ContextMenuInfo menuInfo) {
                menu.setHeaderTitle(getActivity().getResources().getString(R.string.myhotel_option_choose));
                // groupId, itemId, order, title
                menu.add(0, 1, 0, getActivity().getResources().getString(R.string.myhotel_option_delete)).setIcon(R.drawable
                        .all_oval_angle_shape_normal);
            }
        });
        listView.setAdapter(listAdapter);

    }

    /**
     * Both branches record the selection in cacheBean, save view data into a fresh
     * HotelDetailCacheBean under the same key and send a detail request that opens the detail
     * activity on success with request code 220. The branches differ only in the sender and
     * target: type 1 uses the list sender with dates, any other value uses the inland detail
     * sender without dates.
     */
    void openBrowseDetail(BrowseSingleViewModel selectViewModel) {
        if (selectViewModel.hotelAdditionType == 1) {
            HotelDetailCacheBean bean = new HotelDetailCacheBean();
            cacheBean.selectViewModel = selectViewModel;
            cacheBean.saveViewData(
                    "hotel_myhotel_list#hotel_inland_detail#hotel_myhotel_list", bean);
            // Asks for today, formatted with DateUtil style 6, and the day after it via
            // getDateByStep(today, 1).
            String today = DateUtil.formatCalendar(DateUtil.getCurrentCalendar(), 6);
            SenderResultModel model = HotelListSender.getInstance()
                    .sendGetHotelDetail(bean, StringUtil.toInt(selectViewModel.hotelID), today, DateUtil.getDateByStep(today, 1));
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(model);
            builder.setJumpUrl(ActivityRouter.getInstance().getUrl(WiseHotelDetailActivity.class)).setJumpOnSuccess(true).setJumpFirst(true).setCacheBean(bean);
            builder.setRequestCode(220);
            CtripBussinessExchangeModel exmodel = builder.create();
            ExchangeSender.send(exmodel, this,
                    (CtripBaseActivityV2) getActivity());
        } else {
            HotelDetailCacheBean bean = new HotelDetailCacheBean();
            cacheBean.selectViewModel = selectViewModel;
            cacheBean.saveViewData(
                    "hotel_myhotel_list#hotel_inland_detail#hotel_myhotel_list", bean);
            SenderResultModel model = MyHotelSender.getInstance()
                    .sendGetInlandHotelDetail(bean);
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(model);
            builder.setRequestCode(220);
            builder.setJumpUrl(ActivityRouter.getInstance().getUrl(HotelDetailActivity.class)).setJumpOnSuccess(true).setJumpFirst(true).setCacheBean(bean);
            CtripBussinessExchangeModel exmodel = builder.create();
            ExchangeSender.send(exmodel, this,
                    (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Sends a delete for one history entry through the builder's cover and loading indicator, with
     * the builder's own error display turned off. The in-page loading layout is hidden in every
     * callback, including onStart.
     */
    private void deleteBrowseItem(BrowseSingleViewModel model) {
        loadingLayout.hideLoading();
        SenderResultModel model2 = MyHotelSender.getInstance()
                .sendDeleteMyHotelData(cacheBean, MyHotelSender.MyHotelTabEnum.browseHistoryType, model);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(model2);
        builder.setShowCover(true).setCancelable(true).setJumpFirst(false).setProcessText("").setShowErrorInfo(false).setShowLoading(true);
        CtripBussinessExchangeModel sender = builder.create();
        sender.setServerInterface(new ServerInterface() {

            @Override
            public void onSuccess(String tag, ResponseModel model, boolean isNetError) {

                loadingLayout.hideLoading();
                // refreshView rereads cacheBean.browseHistoryList, which the delete sender was
                // given, and redraws the list.
                refreshView();
            }

            @Override
            public void onFail(String tag, ResponseModel model, boolean isFromNet) {
                loadingLayout.hideLoading();
                // With the builder's error info off, this dialog is the only failure feedback; its
                // tag is dialogTag, so its buttons can finish the activity.
                DialogHelper2.showErrorDialog(model, HotelMyHotelBrowseListFragment.this, (CtripBaseActivityV2) getActivity(), false, dialogTag);
            }

            @Override
            public void onCancel(String tag, ResponseModel model) {
                loadingLayout.hideLoading();
            }

            @Override
            public void onStart(SenderResultModel model) {
                loadingLayout.hideLoading();

            }
        });
        ExchangeSender.send(sender, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * The factory builds the row adapter for BrowseSingleViewModel over browseList; refreshView
     * later casts it to SingleColumnAdapter to call setItems, so the factory must keep returning
     * that type.
     */
    private void initAdapter() {
        browseAdapter = (SingleColumnAdapter) ListAdapterFactory.create().createAdapter(BrowseSingleViewModel.class, browseList);

        //add section in listAdapter for browse
        wrapperAdapter = new AdapterSectionBuilder().setHeaderEnabled(false).setAdapter(browseAdapter).setShowEmpty(true)
                .setHeaderProvider(new EmptyViewProvider("")).build();
        listAdapter.addSection(wrapperAdapter);
    }

    /**
     * Arguments must hold a CtripPageExchangeModel under "myhotel", as newInstance sets them.
     * cacheBean is that model's cache bean, or a new one when it carries none.
     */
    private void initData() {
        // A fragment created without arguments fails here, because getArguments() is dereferenced
        // directly.
        CtripPageExchangeModel model = getArguments().getParcelable("myhotel");
        if (model.getCacheBean() != null) {
            cacheBean = (MyHotelCacheBean) model.getCacheBean();
        }
        if (cacheBean == null) {
            cacheBean = new MyHotelCacheBean();
        }
        listAdapter = new SectionedListAdapter();
        initAdapter();
        // Assigned here, before any view exists, so the scroll listener never sees it unset.
        mAsyncImageLoader = AsyncImageLoaderFactory.getInstance();
    }


    /**
     * Item clicks are handed to HotelBrowseItemClickListener along with this fragment.
     */
    private void bindListeners() {
        listView.setOnItemClickListener(new HotelBrowseItemClickListener(this));
        listView.setOnScrollListener(scrollListener);
    }

    final void refreshView() {
        // The static binder helper is set before notifyDataSetChanged, because rows are bound
        // during the redraw that follows.
        BinderFactory.commonUtil = HotelCommonUtil.getInstance();
        // Clearing and refilling keeps the same list instance that browseAdapter was built over
        // while copying the cached entries into it.
        browseList.clear();
        browseList.addAll(cacheBean.browseHistoryList);
        ((SingleColumnAdapter) browseAdapter).setItems(browseList);
        listAdapter.notifyDataSetChanged();
        if (browseList.size() > 0) {
            noDataTip.setVisibility(View.GONE);
        } else {
            noDataTip.setVisibility(View.VISIBLE);
        }
        // Once the cache reports no more entries, the footer shows an end-of-history message
        // instead of the loading text.
        if (!cacheBean.hasMoreFav) {
            listView.setLoadingText("没有更多酒店浏览历史了");
        }
        // With no rows, both footer texts are blanked so that only noDataTip is visible; this runs
        // after the hasMoreFav check and overrides it.
        if (browseList.isEmpty()) {
            listView.setPromptText("");
            listView.setLoadingText("");
        }
    }

    /**
     * Fetches the history when the view is created. Unlike delete, it shows the in-page loading
     * layout on start and puts the layout into its error state on failure, besides raising the
     * dialog.
     */
    private void loadBrowseHistory() {
        SenderResultModel model = MyHotelSender.getInstance().sendGetMyHotelData(cacheBean, MyHotelSender.MyHotelTabEnum.browseHistoryType);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(model);
        builder.setJumpFirst(false).setShowCover(true);
        CtripBussinessExchangeModel sender = builder.create();
        sender.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String tag, ResponseModel model, boolean isNetError) {
                loadingLayout.hideLoading();
                refreshView();
            }

            @Override
            public void onFail(String tag, ResponseModel model, boolean isFromNet) {
                loadingLayout.hideLoading();
                loadingLayout.showError(model);
                DialogHelper2.showErrorDialog(model, HotelMyHotelBrowseListFragment.this, (CtripBaseActivityV2) getActivity(), false, dialogTag);

            }

            @Override
            public void onCancel(String tag, ResponseModel model) {
                loadingLayout.hideLoading();

            }

            @Override
            public void onStart(SenderResultModel model) {
                loadingLayout.showLoading();

            }
        });
        ExchangeSender.send(sender, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Same callback flow as loadBrowseHistory but uses the refresh request; the loading layout's
     * refresh button reaches it through onClick.
     */
    public void refreshBrowseHistory() {
        SenderResultModel model = MyHotelSender.getInstance().sendRefreshBrowseHistoryList(cacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(model);
        builder.setJumpFirst(false).setShowCover(true);
        CtripBussinessExchangeModel sender = builder.create();
        sender.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String tag, ResponseModel model, boolean isNetError) {
                loadingLayout.hideLoading();
                refreshView();
            }

            @Override
            public void onFail(String tag, ResponseModel model, boolean isFromNet) {
                loadingLayout.hideLoading();
                loadingLayout.showError(model);
                DialogHelper2.showErrorDialog(model, HotelMyHotelBrowseListFragment.this, (CtripBaseActivityV2) getActivity(), false, dialogTag);
            }

            @Override
            public void onCancel(String tag, ResponseModel model) {
                loadingLayout.hideLoading();

            }

            @Override
            public void onStart(SenderResultModel model) {
                loadingLayout.showLoading();

            }
        });
        ExchangeSender.send(sender, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Same callback flow again, using the reload request; it is public so that other classes can
     * trigger it.
     */
    public void reloadBrowseHistory() {
        SenderResultModel model = MyHotelSender.getInstance().sendReloadBrowseHistoryList(cacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(model);
        builder.setJumpFirst(false).setShowCover(true);
        CtripBussinessExchangeModel sender = builder.create();
        sender.setServerInterface(new ServerInterface() {

            @Override
            public void onSuccess(String tag, ResponseModel model, boolean isNetError) {
                loadingLayout.hideLoading();
                refreshView();
            }

            @Override
            public void onFail(String tag, ResponseModel model, boolean isFromNet) {
                loadingLayout.hideLoading();
                loadingLayout.showError(model);
                DialogHelper2.showErrorDialog(model, HotelMyHotelBrowseListFragment.this, (CtripBaseActivityV2) getActivity(), false, dialogTag);
            }

            @Override
            public void onCancel(String tag, ResponseModel model) {
                loadingLayout.hideLoading();

            }

            @Override
            public void onStart(SenderResultModel model) {
                loadingLayout.showLoading();

            }
        });
        ExchangeSender.send(sender, this, (CtripBaseActivityV2) getActivity());
    }

    @Override
    public void onClick(View v) {
        // The refresh button retries through refreshBrowseHistory; the dial button calls the
        // service phone number.
        switch (v.getId()) {
            case R.id.load_layout_refreash_btn:
                refreshBrowseHistory();
                break;
            case R.id.load_layout_dail_btn:
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                        (CtripBaseActivityV2) getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Id 1 matches the only item added in initViews.
            case 1:
                CtripActionLogUtil.logCode("c_myhotel_history_delete");
                // 删除位置
                AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                        .getMenuInfo();
                // The adapter position is used directly as an index into browseList; the section
                // is built with its header disabled.
                int order = menuInfo.position;
                deleteBrowseItem(browseList.get(order));
                break;
            default:
                break;
        }
        // The super result is returned in every case, including after handling the delete.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so cacheBean and listAdapter exist by the time initViews and
        // loadBrowseHistory use them.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with the application context and no parent view.
        context = CtripBaseApplication.getInstance();
        View view = LayoutInflater.from(context).inflate(
                R.layout.hotel_myhotel_browse_list_fragment, null);
        initViews(view);
        bindListeners();
        // Sends a fresh history request every time the view is recreated.
        loadBrowseHistory();
        return view;
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        // Only dialogs raised here close the host activity; the null check covers a fragment that
        // is no longer attached.
        if (dialogTag.equals(tag)) {
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // A dialog tagged "error dialog with call" only dials the service number, while dialogTag
        // dialogs dial and then finish the activity.
        if ("error dialog with call".equals(tag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                    (CtripBaseActivityV2) getActivity());
            return;
        }
        if (dialogTag.equals(tag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                    (CtripBaseActivityV2) getActivity());
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onSingleBtnClick(String tag) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinds visible rows when the fragment comes back, but only when the adapter exists and
        // holds data.
        if (browseAdapter != null && !browseList.isEmpty()
                ) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        // Releases the image loader registered under this tag before the fragment stops.
        AsyncImageLoaderFactory.release("HotelListNormalFragment");
        super.onStop();
    }

}
