/*
 * Shows a point of interest as a header (cover image, name, comment count, links) above a paged
 * feed list, with data loaded through PoiDetailSender into one shared PoiDetailCacheBean.
 * onCreateView builds the views and reads poiId and poiType from mExtraData, and onSendComplete
 * sends the first-page request with loadingLayout as its server interface. A successful response
 * reaches bindPoiDetail, which fills the header and refills feedList in place. Scrolling to the
 * last row runs showLoadMoreState, which sends a next-page request when hasMore is set, and that
 * reply returns through serverListener into bindPoiDetail again. The click handlers later read
 * their target URLs from the same bean.
 */
package ctrip.android.youth.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.view.urihandle.UriHandler;
import ctrip.android.youth.R;
import ctrip.android.youth.adapter.FeedListAdapter;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.PoiDetailSender;
import ctrip.viewcache.square.PoiDetailCacheBean;

import java.util.ArrayList;

/**
 * poi清单fragment
 */
public class POIListFragment extends SquareBaseFragment implements OnClickListener {
    private long poiId = -1;
    private String poiType = "";
    private ArrayList<FeedInformationModel> feedList;

    private CtripLoadingLayout loadingLayout;

    private FrameLayout titleBackButton;

    private PullToRefreshListView pullRefreshListView;
    private ListView listView;
    private FeedListAdapter feedAdapter;
    private View headView;
    private LinearLayout poiDetailUrlLayout;
    private ImageView detailArrow;
    private TextView commentCountView;
    private TextView commentView;
    private RelativeLayout lineLayout;
    private RelativeLayout busLayout;
    LinearLayout loadingMoreLayout;//加载更多布局
    private TextView loadCompleteView;//加载完成视图

    private TextView titleText;//标题

    private View footerView;//footer view
    private FrameLayout footerContainer;

    private ImageView iconTour;
    private TextView nameView;

    TextView bgView;
    ImageView image;
    private PoiDetailCacheBean poiDetailCacheBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PageCode = "YOUTH_GO_SQUARE_POI";

        View view = inflater.inflate(R.layout.youth_poi_list_layout, null);
        titleText = (TextView)view.findViewById(R.id.common_titleview_text);
        int width = ImageUtils.getScreenWidth(getActivity());
        // The header image box is 13/30 of the screen width, using integer math: a 1080 px wide
        // screen gives 1080 * 13 / 30 = 468 px. The same params object is given to both the image
        // and the background view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width * 13 / 30);
        headView = inflater.inflate(R.layout.youth_poi_list_head_layout, null);
        bgView = (TextView)headView.findViewById(R.id.bg_view);
        image = (ImageView)headView.findViewById(R.id.image);
        image.setLayoutParams(layoutParams);
        bgView.setLayoutParams(layoutParams);
        poiDetailUrlLayout = (LinearLayout)headView.findViewById(R.id.poi_detail_url);
        poiDetailUrlLayout.setOnClickListener(this);
        detailArrow = (ImageView)headView.findViewById(R.id.detail_arrow);
        commentCountView = (TextView)headView.findViewById(R.id.comment_count);
        commentView = (TextView)headView.findViewById(R.id.comment);
        lineLayout = (RelativeLayout)headView.findViewById(R.id.line_layout);
        busLayout = (RelativeLayout)headView.findViewById(R.id.bus_layout);
        busLayout.setOnClickListener(this);
        nameView = (TextView)headView.findViewById(R.id.name);
        iconTour = (ImageView)headView.findViewById(R.id.icon_tour);
        footerView = inflater.inflate(R.layout.youth_load_more_footer, null);
        loadingMoreLayout = (LinearLayout)footerView.findViewById(R.id.loading_more_layout);
        loadCompleteView = (TextView) footerView.findViewById(R.id.load_complete);
        footerContainer = new FrameLayout(getActivity());
        loadingLayout = (CtripLoadingLayout)view.findViewById(R.id.loading_view);
        loadingLayout.setCallBackListener(loadingListener);
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.setDailClickListener(this);
        titleBackButton = (FrameLayout)view.findViewById(R.id.common_titleview_btn_left);
        titleBackButton.setOnClickListener(this);
        pullRefreshListView = (PullToRefreshListView)view.findViewById(R.id.pull_refresh_list);
        // Pull-to-refresh is switched off, so the last-item listener below is the only paging
        // trigger.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        pullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {// 到底部自动加载更多数据
                showLoadMoreState();
            }
        });

        listView = pullRefreshListView.getRefreshableView();
        // Header and footer are added as non-selectable, so taps on them are not list item clicks.
        // They are added before setAdapter, which older ListView versions require. The footer
        // starts as an empty FrameLayout, and showLoadMoreState puts footerView into it later.
        listView.addHeaderView(headView, null, false);
        listView.addFooterView(footerContainer, null, false);
        // With no extra data, poiId stays -1 and poiType stays empty, and onSendComplete then
        // takes both from poiDetailCacheBean.
        if(mExtraData != null) {
            poiId = mExtraData.getLong("poiId");
            poiType = mExtraData.getString("poiType");
        }
        feedList = new ArrayList<FeedInformationModel>();
        // The adapter shares this same feedList instance, and bindPoiDetail clears and refills
        // it in place.
        feedAdapter = new FeedListAdapter(poiId, poiType, feedList, this);
        listView.setAdapter(feedAdapter);
        return view;
    }

    /**
     * Callbacks for requests whose server interface is loadingLayout, meaning the first-page
     * request from onSendComplete. Success binds the data, and failure is handed to YouthNavigator
     * for error handling.
     */
    private LoadingCallback loadingListener = new LoadingCallback() {
        @Override
        public void onCancel(String sender, ResponseModel responseModel) {
        }
        @Override
        public void onSuccess(String sender, ResponseModel responseModel,
                              boolean isCacheData) {
            bindPoiDetail();
        }
        @Override
        public void onFail(String sender, ResponseModel responseModel,
                              boolean isCacheData) {
            YouthNavigator.handleErrorResponse(POIListFragment.this.getActivity(), responseModel);
        }
    };

    /**
     * Server interface for load-more requests only. On failure it shows the error text as a toast
     * and hides the loading-more row, and the rows already shown stay in the list.
     */
    private ServerInterface serverListener = new ServerInterface() {
        public void onSuccess(String sender, ResponseModel responseModel, boolean isCacheData) {
            bindPoiDetail();
        };
        public void onCancel(String sender, ResponseModel responseModel) {};
        public void onFail(String sender, ResponseModel responseModel, boolean isCacheData) {
            ToastUtil.show(responseModel.getErrorInfo());
            loadingMoreLayout.setVisibility(View.GONE);
        }
        public void onStart(SenderResultModel resultModel) {};
    };

    /**
     * The bean is taken from mViewData only on the first call, and later calls reuse the stored
     * bean. Header fields are filled only for non-CUSTOM types, but the feed list is refilled for
     * every type.
     */
    final void bindPoiDetail() {
        if (poiDetailCacheBean == null)
            poiDetailCacheBean = (PoiDetailCacheBean)mViewData;
        if(poiDetailCacheBean != null) {
            ActionLogUtil.logAction("c_poi_on_view");
            if(!StringUtil.isEmpty(poiDetailCacheBean.poiDetailInfoModel.poiInfoModel.name)) {
                titleText.setText(poiDetailCacheBean.poiDetailInfoModel.poiInfoModel.name);
            }
            // For CUSTOM types the cover image, detail link and bus row keep the visibility they
            // have in the layout.
            if(!"CUSTOM".equals(poiDetailCacheBean.poiDetailInfoModel.poiInfoModel.type)) {
                // The bus row is shown only when a bus tour name exists, and nothing here hides it
                // again.
                if(!StringUtil.isEmpty(poiDetailCacheBean.poiBusTourInformationModel.busTourName)) {
                    busLayout.setVisibility(View.VISIBLE);
                    nameView.setText(poiDetailCacheBean.poiBusTourInformationModel.busTourName);
                }
                image.setVisibility(View.VISIBLE);
                poiDetailUrlLayout.setVisibility(View.VISIBLE);
                DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.youth_ico_loading)
                        .showImageOnFail(R.drawable.youth_ico_failure)
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                // The scale type is CENTER while the loading or failure drawable shows, and FIT_XY
                // once the bitmap arrives, so the cover stretches to the 13/30 box. The grey
                // background view is shown as loading starts.
                ImageLoader.getInstance().displayImage(poiDetailCacheBean.poiDetailInfoModel.poiExtInfoModel.coverImgUrl, image, displayImageOptions, new ImageLoadingListener(){
                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {
                    }

                    @Override
                    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                        image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                        image.setScaleType(ImageView.ScaleType.CENTER);
                    }

                    @Override
                    public void onLoadingProgress(int arg0) {
                    }

                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                        image.setScaleType(ImageView.ScaleType.CENTER);
                        bgView.setVisibility(View.VISIBLE);
                    }
                });
                // DISTRICT entries drop the route and comment views and show only the detail
                // arrow. Every other non-CUSTOM type shows a comment count.
                if("DISTRICT".equals(poiDetailCacheBean.poiDetailInfoModel.poiInfoModel.type)) {
                    lineLayout.setVisibility(View.GONE);
                    commentCountView.setVisibility(View.GONE);
                    commentView.setVisibility(View.GONE);
                    detailArrow.setVisibility(View.VISIBLE);
                } else {
                    // The count is capped for display: a count of 123456 shows "99999+", while a
                    // count of 420 shows "420".
                    if(poiDetailCacheBean.poiDetailInfoModel.poiExtInfoModel.comment > 99999)
                        commentCountView.setText("99999+");
                    else
                        commentCountView.setText(poiDetailCacheBean.poiDetailInfoModel.poiExtInfoModel.comment + "");
                }
            }
            // The list is cleared even when the result is null or empty, so the adapter then shows
            // no rows, and hasMore is passed on to decide the footer state.
            ArrayList<FeedInformationModel> result = poiDetailCacheBean.feedListModel.feedList;
            feedList.clear();
            if(result != null && result.size() > 0)
                feedList.addAll(result);
            feedAdapter.refreshRows(feedList, poiDetailCacheBean.feedListModel.hasMore);
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id: the retry and dial buttons come from the loading layout, the
        // back button from the title bar, and the detail and bus rows from the header.
        switch (v.getId()) {
            case R.id.load_layout_dail_btn:
                ActionLogUtil.logAction("c_phonecall");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
                break;
            case R.id.load_layout_refreash_btn:
                ActionLogUtil.logAction("c_retry");
                // Retry re-runs the full first-page request.
                onSendComplete();
                break;
            case R.id.common_titleview_btn_left:
                ActionLogUtil.logAction("c_back");
                goBack();
                break;
            // This row and the bus row are made visible only in bindPoiDetail, after
            // poiDetailCacheBean has been set.
            case R.id.poi_detail_url:
                ActionLogUtil.logAction("c_poi_detail");
                // The URL is passed to UriHandler as sent by the server, with no base added.
                String poiUrl = poiDetailCacheBean.poiDetailInfoModel.poiExtInfoModel.jumpToYouUrl;
                LogUtil2.logDebug("poiUrl:" + poiUrl);
                UriHandler.handleUri(poiUrl);
                break;
            case R.id.bus_layout:
                ActionLogUtil.logAction("c_poi_go_bus");
                String busTourUrl = poiDetailCacheBean.poiBusTourInformationModel.jumpToBusTourUrl;
                // Unlike the detail link, the bus tour URL is a path appended to the H5 base URL
                // and opened as a web page.
                ExternalNavigator.openUrl(getActivity(), H5UrlConfig.getBaseUrl() + busTourUrl, "");
                break;
        }
    }

    @Override
    public void onSendComplete() {
        // 请求玩乐信息数据
        feedList.clear();
        // Each full reload gets a fresh adapter on the same cleared feedList instance, so rows
        // from earlier pages are dropped.
        feedAdapter = new FeedListAdapter(poiId, poiType, feedList, this);
        listView.setAdapter(feedAdapter);
        // A blank bean is created when none exists yet, so the sender has an object to fill.
        if(poiDetailCacheBean == null)
            poiDetailCacheBean = new PoiDetailCacheBean();
        // Missing ids fall back to those held in the bean.
        if(poiId == -1 || StringUtil.isEmpty(poiType)) {
            poiId =  poiDetailCacheBean.poiDetailInfoModel.poiInfoModel.id;
            poiType = poiDetailCacheBean.poiDetailInfoModel.poiInfoModel.type;
        }
        // The last argument is false here for the first page and true in loadMoreFeeds. The reply
        // is routed to loadingLayout, which shows its loading view and calls loadingListener.
        SenderResultModel resultModel = PoiDetailSender.getInstance().sendGetPoiDetail(poiDetailCacheBean, poiType, poiId, false);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        builder.setShowLoading(true).setServerInterface(loadingLayout).setCancelable(true);
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * Whatever the key, the only listener returned is loadingLayout.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String key) {
        ArrayList<ServerInterface> serverList = new ArrayList<ServerInterface>();
        serverList.add(loadingLayout);
        return serverList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An application-wide flag asks for a reload on return to this screen. It is cleared after
        // the reload so that one request to refresh causes exactly one reload.
        if (CtripBaseApplication.getInstance().needRefresh) {
            onSendComplete();
            CtripBaseApplication.getInstance().needRefresh = false;
        }
    }

    /**
     * footerView is removed before it is re-added, because adding a view that already has a parent
     * throws an IllegalStateException. hasMore from the last response decides between the spinner
     * with a next-page request and the "load complete" text.
     */
    final void showLoadMoreState() {
        loadCompleteView.setVisibility(View.GONE);
        footerContainer.removeAllViews();
        footerContainer.addView(footerView);
        if(poiDetailCacheBean.feedListModel.hasMore) {
            loadingMoreLayout.setVisibility(View.VISIBLE);
            loadMoreFeeds();
        } else {
            loadingMoreLayout.setVisibility(View.GONE);
            loadCompleteView.setVisibility(View.VISIBLE);
        }
    }

    private void loadMoreFeeds() {
        // The id and type come from the bean, not from the fields, with true marking a next-page
        // request.
        SenderResultModel resultModel = PoiDetailSender.getInstance().sendGetPoiDetail(poiDetailCacheBean, poiDetailCacheBean.poiDetailInfoModel.poiInfoModel.type, poiDetailCacheBean.poiDetailInfoModel.poiInfoModel.id, true);
        // Passes this request's token to cancelOtherSession under the fragment's tag.
        cancelOtherSession("POIListFragment",resultModel.getToken());
        // When the fragment is detached from its activity, the request is built but not sent.
        if(getActivity() != null) {
            // The full-screen loading view is hidden, and setNeedCallBack(false) with
            // serverListener keeps paging results out of loadingLayout, so only the footer row
            // shows progress.
            loadingLayout.hideLoading();
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
            builder.setNeedCallBack(false).setServerInterface(serverListener).setCancelable(true);
            ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
        }
    }
}
