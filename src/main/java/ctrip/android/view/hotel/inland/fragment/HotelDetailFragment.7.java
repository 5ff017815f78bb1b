package ctrip.android.view.hotel.inland.fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.manager.DialogHelper;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.server.ServerInterface;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CustomerViewCallback;
import ctrip.android.fragment.dialog.ExecuteDialogCallback;
import ctrip.android.fragment.dialog.SingleDialogCallback;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.view.HotelDateChangePopup;
import ctrip.android.view.hotel.inland.HotelOrderCommentActivity;
import ctrip.android.view.view.PopupContentView;
import ctrip.android.view.view.ShareItemListener;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.RoomDetailDialogListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingLayoutCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.ServerCallback;
import ctrip.business.hotel.model.HotelCommentInfoEntityModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelDetailSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCommentRuleViewModel;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Hotel detail screen. It binds the cached hotel data held in detailCache, drives the room list
 * states (loaded, empty, failed, inquiring) and acts as the callback target for its own dialogs,
 * share picks and login results.
 */
public class HotelDetailFragment extends CtripServiceFragment implements View.OnClickListener,
    View.OnLongClickListener, CustomerViewCallback, ExecuteDialogCallback, SingleDialogCallback,
    ShareItemListener, RoomDetailDialogListener
{
    ImageView favorButton;
    ImageView shareButton;
    private RelativeLayout checkInOutButton;
    private View commentScoreView;
    View addressPopView;
    View checkInInfoView;
    // 海外酒店出境点评
    private TextView outlandCommentText;
    private TextView environmentScoreText; // 环境
    private TextView facilityScoreText; // 设施
    private TextView labelText; // 服务
    private TextView healthScoreText; // 卫生
    private TextView noteText; // 图片数量
    private ImageView arrowComment;
    private TextView addressText;
    private TextView addressText2;
    private LinearLayout environmentContent;
    PopupContentView dialogView;
    private TextView hotelStar;
    private TextView hotelNameText;
    private View bottomBar;
    private TextView homeinnDetailShowAll;
    private View homeinnDetailShowAllContent;
    private HotelDetailImageFragment imageFragment;
    PopupContentView specialDialog;
    PopupContentView otherDialog;
    private String hotelUrl;
    private LinearLayout roomListLayout;
    HotelDateChangePopup calendarDialog;
    private View commentEmptyView;
    private TextView homeinnTip;
    private LinearLayout homeinnContainer;
    HotelDetailCacheBean detailCache;
    private ImageLoader imageLoader;
    View rootView; // 根 view
    CtripLoadingLayout loadingLayout;
    private CtripLoadingLayout addressPartLayout;
    private CtripSelfImageView hotelImageView;
    private LinearLayout additionalInfoLayout;
    private LinearLayout basicInfoLayout;
    private TextView checkInOutDateText;
    private TextView checkInText;
    private LinearLayout checkInLayout;
    private ImageView arrowImage;
    private TextView commentCountText;
    private FrameLayout roomListFooter;
    private TextView commentTextView;
    Calendar checkInCalendar;
    Calendar checkOutCalendar;
    private LinearLayout roomListContainer;
    private TextView showAllRoomText; // “显示全部房间”和“隐藏房间列表”文案
    /**
     * Chooses between the hide and show labels on the room list bar.
     */
    private boolean dataLoaded = false;
    /**
     * Read by updateBackPriceText. Only page 1 gets the after-price text, and page 0 gets the
     * before-price text.
     */
    int currentPage = 1;
    /**
     * Set by bindHotelInfo from hotelAdditionalType. While false, the before price is always
     * shown.
     */
    private boolean flagEnabled = false;
    public boolean isNeedRefresh = false;
    public boolean isNeedReload = false;
    private boolean isHomeinnExpanded = false;
    private boolean hasFilteredRooms = false;
    protected LoadingLayoutCallback loadingListener = new LoadingLayoutCallback()
    {
        // 重新点击时
        @Override
        public void onRetryClick()
        {
            // Page tags are refreshed first, and only for normal or Taiwan hotels. The room list
            // is then requested for every hotel type.
            refreshRoomSection();
            requestRoomList();
        }
    };


    /**
     * Bind hotel basic info
     */
    final void bindHotelInfo()
    {
    	// With no resources the method returns before touching any view, so the previous binding
    	// stays on screen.
    	Resources resources = CtripBaseApplication.getInstance().getResources();
    	if(resources == null)
    		return;
    	
        // hotel url
        if (detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel)
        {
            // The detail link uses hotelID. Every data type other than NormalHotel gets the
            // overseas path.
            hotelUrl = "http://m.travel.example/webapp/hotel/hoteldetail/" + detailCache.hotelBasicInfoModel.hotelID + ".html";
        }
        else
        {
            hotelUrl = "http://m.travel.example/webapp/hotel/oversea/hoteldetail/" + detailCache.hotelBasicInfoModel.hotelID + ".html";
        }

        updateFavoriteIcon();

        // 加载置顶活动参数
        boolean isHasH5Gift = detailCache.getTourActivityModel() != null
                && detailCache.getTourActivityModel().activityType == BasicActivityInfoViewModel.ActivityType.H5Page;
        
        View giftLayout = rootView.findViewById(R.id.hotel_detail_giftcard_info);
        if (isHasH5Gift)
        {
            giftLayout.setVisibility(View.VISIBLE);
            giftLayout.setOnClickListener(this);
            TextView giftCardText = (TextView) rootView.findViewById(R.id.hotel_detail_giftcard_info_text);
            giftCardText.setText(detailCache.getTourActivityModel().activityTitle);
        }
        else
        {
            giftLayout.setVisibility(View.GONE);
        }
        
        //酒店名
        hotelNameText.setText(detailCache.hotelBasicInfoModel.hotelName);

        //酒店星级
        String hotelStarText = getStarText(detailCache.hotelActiveInfoModel.starEType.getValue());
        if (StringUtil.isEmpty(hotelStarText))
        {
            hotelStar.setVisibility(View.GONE);
        }
        else
        {
            hotelStar.setText(hotelStarText);
            hotelStar.setVisibility(View.VISIBLE);
        }

        // 酒店点评
        bindCommentScore();
        // The empty-comment prompt is used only for overseas hotels with no comments. Every other
        // hotel keeps the score view, and bindCommentScore shows its own no-score state.
        if (detailCache.hotelCommentInfoModel.commentTotal <= 0 &&
                detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel)  // 海外酒店才显示无点评提示
        {
            showCommentScore(true, detailCache.commentPromptMsg);
            commentScoreView.setVisibility(View.GONE);
        }
        else
        {
            commentEmptyView.setVisibility(View.GONE);
            commentScoreView.setVisibility(View.VISIBLE);
        }
        //酒店图片数量
        int hotelPicCount = 0;
        // Only the first entry of hotelImageList is counted. For example, 3 main plus 5 sub images
        // gives 8, shown as "8" followed by the unit string.
        if (detailCache.hotelImageList.size() > 0)
        {
            hotelPicCount = detailCache.hotelImageList.get(0).mainImageList.size() + detailCache.hotelImageList.get(0).subImageList.size();
        }
        
        // When the count is 0, noteText is not hidden here. It keeps whatever visibility it had
        // before.
        if (hotelPicCount != 0)
        {
            noteText.setVisibility(View.VISIBLE);
            noteText.setText(hotelPicCount + resources.getString(R.string.hotel_common_pic_count_unit));
        }
        
        // 加载酒店大图
        if (!StringUtil.isEmpty(detailCache.hotelBasicInfoModel.hotelURL))
        {
            imageLoader.displayImage(detailCache.hotelBasicInfoModel.hotelURL, hotelImageView);
        }
        else
        {
            hotelImageView.setImageResource(R.drawable.pic_loading_s);
        }
        // With no pictures the header image is disabled so tapping it does nothing. When pictures
        // exist, this fragment handles the click.
        if(hotelPicCount <= 0){
            hotelImageView.setEnabled(false);
        }else{
            hotelImageView.setEnabled(true);
            hotelImageView.setOnClickListener(this);
        }

        updateAddressBar();
        
        //酒店开业装修信息
        showOpenAndFitmentYear(detailCache.hotelActiveInfoModel.openYear, detailCache.hotelActiveInfoModel.fitmentYear);

        showFacilityIcons();
        commentScoreView.setOnClickListener(this);

        //相关信息模块差异化。
        if (detailCache.hotelBasicInfoModel != null && detailCache.hotelBasicInfoModel.hotelAdditionalType == 0 )
        {
            basicInfoLayout.setVisibility(View.VISIBLE);
            additionalInfoLayout.setVisibility(View.GONE);
            // 已选早餐、床型或其他筛选条件
            if (detailCache.roomFilterModel.isBreakfastSelected() || detailCache.roomFilterModel.isBedTypeSelected() || detailCache.roomFilterModel.isOtherSelected())
            {
                arrowImage.setVisibility(View.VISIBLE);
            }
            flagEnabled = true;
        }
        else
        {
            flagEnabled = false;
            basicInfoLayout.setVisibility(View.GONE);
            additionalInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindCommentScore() {
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources == null || commentScoreView == null) {
            return;
        }

        HotelCommentInfoEntityModel hotelCommentInfo = detailCache.hotelCommentInfoModel;

        TextView score = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_total_value);
        TextView scoreUnit = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_total_unit);
        TextView commentCount = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_count_value);
        TextView commentCountUnit = (TextView) commentScoreView.findViewById(R.id.hotel_detail_score_count_unit);
        View noScoreTextView = commentScoreView.findViewById(R.id.hotel_detail_score_no_score);


        // This is a string comparison, so only an empty value or exactly "0.0" counts as no score.
        // A value such as "0" or "0.00" goes down the scored path.
        if (StringUtil.isEmpty(hotelCommentInfo.customerPoint) || "0.0".equals(hotelCommentInfo.customerPoint)) {
            commentScoreView.setEnabled(false);
            arrowComment.setVisibility(View.INVISIBLE);


            score.setVisibility(View.GONE);
            scoreUnit.setVisibility(View.GONE);
            commentCount.setVisibility(View.GONE);
            commentCountUnit.setVisibility(View.GONE);

            noScoreTextView.setVisibility(View.VISIBLE);
            // Hotels that need the outland comment show its remark in place of the four
            // sub-scores.
            if (detailCache.hotelStaticInfoModel.isNeedOutComment) {
                outlandCommentText.setVisibility(View.VISIBLE);
                outlandCommentText.setText(hotelCommentInfo.outlandCommentRemark);
                environmentScoreText.setVisibility(View.GONE);
                facilityScoreText.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
                healthScoreText.setVisibility(View.GONE);
            } else {
                outlandCommentText.setVisibility(View.GONE);
                environmentScoreText.setText(resources.getString(R.string.hotel_comment_environment) + "：--");
                facilityScoreText.setText(resources.getString(R.string.hotel_comment_facility) + "：--");
                labelText.setText(resources.getString(R.string.hotel_comment_service) + "：--");
                healthScoreText.setText(resources.getString(R.string.hotel_comment_health) + "：--");
            }
            // Returning here leaves the score view disabled and skips the scored-state bindings
            // below.
            return;
        }

        commentScoreView.setEnabled(true);
        arrowComment.setVisibility(View.VISIBLE);

        score.setText(hotelCommentInfo.customerPoint);
        score.setVisibility(View.VISIBLE);
        scoreUnit.setVisibility(View.VISIBLE);
        // The comment count and its unit are hidden together when the total is 0.
        if (hotelCommentInfo.commentTotal != 0) {
            // 评论总数, 数字为 0 时隐藏
            commentCount.setVisibility(View.VISIBLE);
            commentCount.setText(String.valueOf(hotelCommentInfo.commentTotal));
            commentCountUnit.setVisibility(View.VISIBLE);
        } else {
            commentCount.setVisibility(View.GONE);
            commentCountUnit.setVisibility(View.GONE);
        }
        noScoreTextView.setVisibility(View.GONE);

        // 各项评分 (环境， 设施， 服务， 卫生)
        if (detailCache.hotelStaticInfoModel.isNeedOutComment) {
            outlandCommentText.setVisibility(View.VISIBLE);
            outlandCommentText.setText(hotelCommentInfo.outlandCommentRemark);
            environmentScoreText.setVisibility(View.GONE);
            facilityScoreText.setVisibility(View.GONE);
            labelText.setVisibility(View.GONE);
            healthScoreText.setVisibility(View.GONE);
            // An outland remark with no URL has nothing to open, so the score view is disabled and
            // its arrow hidden.
            if (StringUtil.isEmpty(hotelCommentInfo.outlandCommentUrl)) {
                commentScoreView.setEnabled(false);
                arrowComment.setVisibility(View.GONE);
            }
        } else {
            // In this branch the point value is appended directly after the label string.
            environmentScoreText.setText(resources.getString(R.string.hotel_comment_environment) + hotelCommentInfo.raAtPoints);
            facilityScoreText.setText(resources.getString(R.string.hotel_comment_facility) + hotelCommentInfo.faclPoints);
            labelText.setText(resources.getString(R.string.hotel_comment_service) + hotelCommentInfo.servPoints);
            healthScoreText.setText(resources.getString(R.string.hotel_comment_health) + hotelCommentInfo.ratPoints);
        }
    }


    /**
     * Expects commentRuleModel to be filled by requestCommentRule. When commenting is not allowed,
     * the server's displayMessage is shown as a toast.
     */
    final void startComment()
    {
        HotelCommentRuleViewModel commentRuleModel = detailCache.commentRuleModel;
        if (commentRuleModel.isCanComment)
        {
            // 进入点评提交页面
            HotelCommentsSubmitCacheBean commentSubmitCache = new HotelCommentsSubmitCacheBean();
        	CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder();

            // The new submit cache is stored in detailCache under this key before the comment
            // activity is started.
            detailCache.saveViewData("hotel_inland_detail#hotel_inland_comment#hotel_inland_detail", commentSubmitCache);
            CtripBussinessExchangeModel exchangeModel = builder.create();
            ExchangeSender.goToActivity(ActivityRouter.getInstance().getTarget(HotelOrderCommentActivity.class),
                    commentSubmitCache, exchangeModel, this, (CtripBaseActivityV2) getActivity());
            
        }
        else
        {
            ToastUtil.show(commentRuleModel.displayMessage);
        }
    }

    /* 刷新房型列表和如家推荐房型 */
    final void refreshRoomList() {
        updateFilterState();
        roomListFooter.setEnabled(true);
        commentTextView.setEnabled(true);

        // The four branches are: own rooms present; only vendor rooms, which clears the container;
        // filters active with no match; nothing at all.
        if(detailCache.roomInfoList.size() > 0)
        {
            bindRoomList(detailCache.roomInfoList);
            
            // The show-all bar appears only above 5 rooms. dataLoaded chooses between the hide and
            // show labels.
            if (detailCache.roomInfoList.size() <= 5)
            {
                bottomBar.setVisibility(View.GONE);
            }
            else
            {
                bottomBar.setVisibility(View.VISIBLE);
                if (dataLoaded == true)
                {
                    showAllRoomText.setText(R.string.hotel_detail_hide_all_room);
                }
                else
                {
                    showAllRoomText.setText(R.string.hotel_detail_show_all_room);
                }
            }
        }
        else if(detailCache.vendorRoomInfoList.size() > 0)
        {
            roomListContainer.removeAllViews();
        }
        else if(detailCache.roomFilterModel != null
        && (detailCache.roomFilterModel.isBedTypeSelected() || detailCache.roomFilterModel.isBreakfastSelected()
        || detailCache.roomFilterModel.isOtherSelected()))
        {
            showNoResultFilters();
        }
        else
        {
            showRoomEmptyTip();
        }

        int homeinnRoomListSize = detailCache.vendorRoomInfoList.size();
        if(homeinnRoomListSize > 0)
        {
            homeinnTip.setText(getString(R.string.hotel_homeinn_detail_tip, detailCache.vendorName));
            updateVendorRooms();
            
            // The vendor section uses the same threshold of 5. isHomeinnExpanded picks the label,
            // and the collapsed label includes the vendor name.
            if (homeinnRoomListSize <= 5)
            {
                homeinnDetailShowAllContent.setVisibility(View.GONE);
            }
            else
            {
                homeinnDetailShowAllContent.setVisibility(View.VISIBLE);
                if (isHomeinnExpanded == true)
                {
                    homeinnDetailShowAll.setText(R.string.hotel_detail_hide_all_room);
                }
                else
                {
                    homeinnDetailShowAll.setText(getString(R.string.hotel_homeinn_detail_show_all_room, detailCache.vendorName));
                }
            }
        }
        else
        {
            // With no vendor rooms the container is hidden. It is not made visible again in this
            // method.
            homeinnContainer.setVisibility(View.GONE);
        }

        updateSpecialPolicies();
        updateGroupBuySection();
        updateAuctionBoard();
    }
    
    final void refreshRoomSection() {
        if(detailCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel || 
                detailCache.isTaiwanHotel)
            requestPageTags();
    }

    /*
     * 请求房型列表
     */
    final void requestRoomList()
    {
        // The request shows a cover, cannot be cancelled and does not show server errors. On
        // success the whole screen is rebound through refreshAll.
        SenderResultModel result = HotelDetailSender.getInstance().sendGetHotelRoomList(detailCache);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
        builder.setShowCover(true).setCancelable(false).setJumpFirst(false).setShowErrorInfo(false);
        builder.setServerCallback(new ServerCallback(){

            @Override
            public void onServerSuccess()
            {
                refreshAll();
            }});
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * Order matters here. refreshRoomList runs updateFilterState, which sets hasFilteredRooms, and
     * bindHotelInfo sets flagEnabled. updateBackPriceText reads both, so it has to stay last.
     */
    final void refreshAll()
    {
        refreshRoomList();
        updatePromotion();
        bindHotelInfo();
        refreshExtraInfo();
        updateBackPriceText();
    }

    final void updateFilterState()
    {
        if (HotelCommonUtil.checkRoomFilter(detailCache.roomFilterModel, detailCache.roomInfoList, detailCache.vendorRoomInfoList))
        {
            hasFilteredRooms = true;
        }
        else
        {
        	hasFilteredRooms = false;
        }
    }

    // 显示划后价，或者划前价
    final void updateBackPriceText()
    {
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if(resources == null)
        	return;
        if (flagEnabled)
        {
            if (currentPage != 0 && hasFilteredRooms)
            {
                if (currentPage == 1)
                {
                	// 显示划后价
                    commentTextView.setText(resources.getString(R.string.hotel_detail_show_backafter_price));
                }
            }
            else
            {
                // 展示划前价
                commentTextView.setText(resources.getString(R.string.hotel_detail_show_backbefore_price));
            }
        }
        else
        {
            // 展示划前价
            commentTextView.setText(resources.getString(R.string.hotel_detail_show_backbefore_price));
        }
    }

    /**
     * In the empty state the favorite button stays usable but share is disabled.
     */
    private void showEmptyRoomList() {
        favorButton.setEnabled(true);
        updateFavoriteIcon();

        bottomBar.setVisibility(View.GONE);

        // 分享按钮灰掉
        shareButton.setEnabled(false);
        shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);

        // 加载空提示View
        roomListContainer.removeAllViews();
        View roomEmptyview = LayoutInflater.from(getActivity()).inflate(R.layout.oversea_hotel_room_list_empty_layout, null);
        roomListContainer.addView(roomEmptyview);
    }
    
    final void showRoomListState()
    {
        favorButton.setEnabled(true);
        updateFavoriteIcon();

        // GHI hotels get a footer text instead of the empty-room layout.
        if (HotelCommonUtil.isGhiHotel(detailCache.hotelBasicInfoModel))
        {
        	String ghiString = getString(R.string.hotel_ghi_detail_text);
            showFooterText(new SpannableString(ghiString));
        }
        else
        {
            showEmptyRoomList();
        }
    }

    /**
     * Both the retry and dial buttons in the failed layout route their clicks to this fragment.
     */
    final void showRoomListFailed()
    {
        bottomBar.setVisibility(View.GONE);

        // 分享按钮灰掉
        shareButton.setEnabled(false);
        shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);

        // 加载失败提示View
        roomListContainer.removeAllViews();
        View roomFaildView = LayoutInflater.from(getActivity()).inflate(R.layout.oversea_hotel_room_list_failed_layout, null);
        roomFaildView.findViewById(R.id.hotel_detail_room_list_retry).setOnClickListener(this);
        roomFaildView.findViewById(R.id.hotel_detail_room_list_dial).setOnClickListener(this);
        roomListContainer.addView(roomFaildView);
    }

    /**
     * Both share and favorite are disabled while room status is queried. showRoomListState
     * re-enables favorite later, but share stays disabled.
     */
    final void showRoomListInquiring()
    {
        bottomBar.setVisibility(View.GONE);

        // 分享按钮灰掉
        shareButton.setEnabled(false);
        shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);
        
        // 收藏按钮灰掉
        favorButton.setEnabled(false);
        favorButton.setBackgroundResource(R.drawable.hotel_btn_favor_disable);

        // 加载正在查询提示View
        roomListContainer.removeAllViews();
        View roomInquiringview = LayoutInflater.from(getActivity()).inflate(R.layout.oversea_hotel_room_list_inquiring_layout, null);
        roomListContainer.addView(roomInquiringview);
        
        // 正在请求房态时不要显示如家房型
        if (homeinnContainer != null) {
            homeinnContainer.setVisibility(View.GONE);
        }
    }

    public HotelDetailImageFragment getImageFragment() {
        return imageFragment;
    }

    @Override
    public void handleDialogClick(int buttonType)
    {
		Resources resources = CtripBaseApplication.getInstance().getResources();
		if(resources == null)
			return;
		
        // Only share type 2 checks the network. Every other type goes straight to shareByChannel.
        if (buttonType != 2 || NetworkUtil.isNetworkAvailable())
        {
            shareByChannel(buttonType);
        }
        else
        {
            // This no-network dialog cannot be closed by back or by tapping outside. Its button
            // clicks come back to this fragment.
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "SINA_SHARE_NO_NETWORK");
            builder.setDialogTitle(resources.getString(R.string.commom_error_net_unconnect_title));
            builder.setDialogContext(resources.getString(R.string.commom_error_net_unconnect));
            builder.setPostiveText(resources.getString(R.string.hotel_common_dial));
            builder.setNegativeText(resources.getString(R.string.yes_i_konw));
            builder.setSpaceable(false);
            builder.setBackable(false);
            DialogHelper.showDialogFragment(getFragmentManager(), builder.creat(), this, mCtripBaseActivityV2);
        }
    }
    
    public void applyCalendarResult(Intent data)
    {
        // The intent must carry extras holding a Calendar under this key. The date is applied only
        // if the calendar popup exists.
        Calendar departDate = (Calendar) data.getExtras().get("key_calendar_single_date");
        if (calendarDialog != null)
        {
            calendarDialog.setDepartDate(departDate);
        }
    }
    

    public void requestCommentRule(HotelDetailCacheBean detailCache)
    {
        SenderResultModel result = HotelDetailSender.getInstance().sendGetHotelOrderCommentRule(detailCache);
    	CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
        builder.setShowCover(true).setShowErrorInfo(true).setBackable(true).setProcessText("正在加载 ...");
        builder.setServerCallback(new ServerCallback()
        {
            @Override
            public void onServerSuccess()
            {
                startComment();
            }
        });
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }
    
    
    protected void showSingleButtonDialog(String tag, String title, String content, String buttonText, boolean isClear, boolean isCancelable)
	{
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
		builder.setDialogContext(content);
		builder.setTag(tag);
		builder.setDialogTitle(title);
		builder.setBackable(isCancelable);
		builder.setSpaceable(isClear);
		builder.setSingleText(buttonText);
        CtripDialogExchangeModel model = builder.creat();
        // No callback is passed, so button clicks on this dialog are not routed back to this
        // fragment.
        DialogHelper.showDialogFragment(getFragmentManager(), model, null, (CtripBaseActivityV2) getActivity());
	}
    
    @Override
    public void dismissRoomDialog(int roomIndex)
    {
        // roomIndex is not used. Any fragment tagged "room_detail" is removed.
        FragmentHelper.removeFragment(getFragmentManager(), "room_detail");
    }
    
    public void handleLoginResult(Intent resultIntent)
	{
    	Bundle bundle = resultIntent.getExtras();
    	// A missing tag defaults to -1, which matches no case, so nothing happens.
    	int callbackTag = bundle.getInt("login callback tag", -1);
    	String fragmentTag = bundle.getString("login fragment tag");
    	
    	// 去预订
    	if("login_before_book".equals(fragmentTag))
    	{
    	    // Tags 1 to 3 resume the action the user logged in for.
    	    switch (callbackTag)
            {
                case 1:
                case 2:
                case 3:
                    orderRoom();
                    break;
                default:
                    break;
            }
    	}
    	// 收藏
    	else if ("login_before_enshrine".equals(fragmentTag))
    	{
            switch (callbackTag)
            {
                case 1:
                case 2:
                case 3:
                    toggleFavorite();
                    break;
                default:
                    break;
            }
    	}
    	// 点评
    	else if ("login_before_comment".equals(fragmentTag))
    	{
            switch (callbackTag)
            {
                case 1:
                case 2:
                case 3:
                    requestCommentRule(detailCache);
                    break;
                default:
                    break;
            }
    	}
    	else if ("LOGIN".equals(fragmentTag))
    	{
            // The generic LOGIN tag resumes booking only for tags 1 and 2.
            switch (callbackTag)
            {
                case 1:
                case 2:
                    orderRoom();
                	break;
                default:
                    break;
            }
    	}
	}
    
    /**
     * Maps dialog tags to the popup views this fragment holds. Unknown tags get null.
     */
    @Override
	public View getCustomerView(String dialogType)
	{
		// 特殊提示框
		if ("special_tips".equals(dialogType))
		{
		    return specialDialog;
		}
        else if ("room_detail".equals(dialogType))
        {
            return otherDialog;
        }
		else if ("cuxiao_info".equals(dialogType))
		{
		    return dialogView;
		}
		return null;
	}

	@Override
	public ArrayList<ServerInterface> getServerInterfaces(
	        String serverFragmentTag)
	{
		// A new list is built on each call. Both the main loading layout and the address part
		// layout are returned.
		ArrayList<ServerInterface> arrayList = new ArrayList<ServerInterface>();
		arrayList.add(loadingLayout);
		arrayList.add(addressPartLayout);
		return arrayList;
	}
}
