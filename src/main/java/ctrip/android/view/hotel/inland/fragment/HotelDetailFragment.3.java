package ctrip.android.view.hotel.inland.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.jump.ActivityJumpMapper;
import ctrip.android.activity.jump.FragmentJumpMapper;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.sender.WebNavigator;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.view.HotelVendorLoginPopup;
import ctrip.android.view.hotel.inland.HotelOrderActivity;
import ctrip.android.view.hotel.overseas.OverseaOrderActivity;
import ctrip.android.view.view.CtripWordMenuDialogFragment;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.HotelDetailCallback;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.component.widget.loadinglayout.LoadingEnumType;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.model.exchangeModel.OnRequestFinishListener;
import ctrip.business.enumclass.OperateTypeEnum;
import ctrip.business.hotel.model.DetailTagExtendServiceBasicInfoModel;
import ctrip.business.hotel.model.FacilityItemModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelDetailSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelDetailCacheBean.FeatureHotelType;
import ctrip.viewcache.hotel.HotelOrderCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelVendorMemberInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.RelateGrouponViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;
import ctrip.viewcache.overseashotel.OverseasHotelOrderCacheBean;
import ctrip.viewcache.util.HotelUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Hotel detail screen. It binds header, room list, prices and stay dates from detailCache, and
 * sends favorite, booking-check and nearby-list requests. dayCount and dataLoaded are shared
 * between binders, so the order in which binders run matters.
 */
public class HotelDetailFragment extends CtripServiceFragment implements View.OnClickListener, View.OnLongClickListener,
        DialogButtonListener, DialogButtonListener2, DialogButtonListener3, DialogResultListener, HotelDetailCallback {

    /**
     * Once true, bindRoomList shows every room instead of only the first five.
     */
    private boolean dataLoaded = false;
    /**
     * Selects which TextView updateDates writes into: checkInInfoAlt when true, checkInInfo
     * otherwise.
     */
    private boolean flagEnabled = false;
    /**
     * Nights of the current stay. It starts at 1, so prices show as single-night until updateDates
     * runs. bindPriceViews reads this value, so dates must be updated before room prices are
     * bound.
     */
    private int dayCount = 1;

    View rootView;

    HotelDetailCacheBean detailCache; // 酒店详情页展示数据&缓存数据对象

    private LinearLayout roomListLayout;
    private LinearLayout roomListContainer; // 房间列表 布局
    ImageView shareButton; // 分享
    private View bottomBar;
    private TextView showAllRoomText;
    private TextView addressText2;
    Calendar checkInCalendar; // 入住时间
    Calendar checkOutCalendar; // 离店时间

    private TextView checkInText;
    private TextView checkInInfo;
    private TextView checkInInfoAlt;

    public boolean isNeedRefresh = false;
    public boolean isDetailShown = false;

    protected LoadingCallback loadingListener = new LoadingCallback() {
        public void onLoadingResult(LoadingEnumType loadingType, Object object) {

        }

        public void onLoading(LoadingEnumType loadingType) {

        }

        public void onClickRetryInLoading() {

        }
    };

    private void updateFavorite(final OperateTypeEnum op) {

        // A Check is skipped entirely when the cache says no favorite lookup is needed. Add and
        // Delete always go out.
        if(op == OperateTypeEnum.Check && !detailCache.isNeedFavorOperationService){
            // 查询收藏 酒店详情页设置无需查询 则跳过
            return;
        }

        SenderResultModel model = HotelDetailSender.getInstance().sendSaveFavorHotel(detailCache, op);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                model);

        // A Check runs silently, with no cover and no error message. Add and Delete show a cover
        // and report errors.
        if (op == OperateTypeEnum.Check) {
            builder.setCancelable(true).setShowCover(false).setJumpFirst(false).setShowErrorInfo(false);
        } else {
            builder.setCancelable(true).setShowCover(true).setJumpFirst(false).setShowErrorInfo(true);
        }
        if (op == OperateTypeEnum.Add) {
            builder.setProcessText(getResources().getString(R.string.hotel_detail_adding_favorite));
        } else if (op == OperateTypeEnum.Delete){
            builder.setProcessText(getResources().getString(R.string.hotel_detail_removing_favorite));
        } else if(op == OperateTypeEnum.Check){
            builder.setProcessText("");
        }

        // 请求回调完成后执行的操作
        builder.setOnFinishListener(new OnRequestFinishListener() {
            @Override
            public void onRequestFinished(long taskid, boolean taskSuccess,
                                          boolean isTimeouted, Object object, Object unpacked) {
                // isFavored changes only on success, and becomes true only for Add. A failed
                // request leaves it as it was.
                if (taskSuccess) {
                    // 收藏更改成功改变选中状态
                    detailCache.isFavored = op == OperateTypeEnum.Add;
                }
            }
        });

        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    // 请求周边或同品牌酒店列表
    private void requestAroundList(DetailTagExtendServiceBasicInfoModel serviceModel, String firstValue, String secondValue) {
        SenderResultModel resultModel = HotelDetailSender.getInstance().sendGetNearOrSameBrandList(detailCache, serviceModel, firstValue, secondValue);
        cancelOtherSession("HotelDetailFragment", resultModel.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        // The request cannot be cancelled, and the app jumps to the around-recommended fragment.
        // The title and service type travel in the bundle under these keys.
        builder.setCancelable(false).setShowCover(false).setShowErrorInfo(false).setJumpFirst(true).setJumpViewData(detailCache);
        Bundle bundle = new Bundle();
        bundle.putString("around_list_title", serviceModel.serviceDisplayName);
        bundle.putInt("around_list_type", serviceModel.serviceMap);
        builder.setJumpBundle(bundle);
        builder.setJumpTarget(FragmentJumpMapper.getInstance().getJumpTarget(HotelDetailAroundRecommendedFragment.class));
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    // 预订检查后进入填写订单页
    private void bookRoom(HotelRoomInfoViewModel selectRoomModel) {
        detailCache.selectRoomModel = selectRoomModel;
        HotelOrderCacheBean orderCacheBean = new HotelOrderCacheBean();
        OverseasHotelOrderCacheBean overseasOrderCacheBean = new OverseasHotelOrderCacheBean();
        // Inland order data is always saved under this key, even when the overseas path is taken.
        // The overseas bean is saved separately, and only in its branch.
        detailCache.saveViewData("hotel_inland_detail#hotel_inland_order#hotel_inland_detail", orderCacheBean);
        String checkInDate = detailCache.checkInDate;
        String checkOutDate = detailCache.checkOutDate;
        SenderResultModel resultModel;
        // Taiwan hotels take the overseas check even when their data type is not OverseasHotel.
        if (detailCache.hotelDataType != HotelDataType.OverseasHotel && !detailCache.isTaiwanHotel) {
            resultModel = HotelDetailSender.getInstance().sendRoomBookingCheck(orderCacheBean, HotelDataType.NormalHotel,
                    detailCache.hotelBasicInfoModel.hotelID, selectRoomModel, checkInDate, checkOutDate,
                    detailCache.isTodayBeforeDawn, detailCache.quantity);
        } else {
            resultModel = HotelDetailSender.getInstance().sendRoomBookingCheckForOverseas(overseasOrderCacheBean, HotelDataType.OverseasHotel,
                    detailCache.hotelBasicInfoModel.hotelID, selectRoomModel, checkInDate, checkOutDate,
                    detailCache.isTodayBeforeDawn, detailCache.quantity);
        }
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        // This condition must stay identical to the one above. Otherwise the bean filled by the
        // check and the bean and activity used for the jump would not match.
        if (detailCache.hotelDataType != HotelDataType.OverseasHotel && !detailCache.isTaiwanHotel) {
            builder.setJumpTarget(ActivityJumpMapper.getInstance().getJumpTarget(HotelOrderActivity.class));
            builder.setCancelable(true).setShowCover(true).setJumpFirst(true).setShowErrorInfo(false).setProcessText("").setJumpViewData(orderCacheBean);
        } else {
            detailCache.saveViewData("hotel_inland_detail#hotel_oversea_order#hotel_inland_detail", overseasOrderCacheBean);
            builder.setJumpTarget(ActivityJumpMapper.getInstance().getJumpTarget(OverseaOrderActivity.class));
            builder.setCancelable(true).setShowCover(true).setJumpFirst(true).setShowErrorInfo(false).setProcessText("").setJumpViewData(overseasOrderCacheBean);
        }
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * The struck-through original price is shown only when there is a special-price remark and a
     * positive original price. Otherwise the view is left untouched. The average price has no null
     * check, so avgPriceViewModel.mainRoomPrice must be set.
     */
    private void bindPriceViews(HotelRoomInfoViewModel roomModel, Context context, View roomItemView) {
        //设置原价
        if (!StringUtil.isEmpty(roomModel.specialPriceRemark) && roomModel.costPriceViewModel != null &&roomModel.costPriceViewModel.mainRoomPrice != null
                && roomModel.costPriceViewModel.mainRoomPrice.price.priceValue > 0) {
            // 如果有特殊优惠的描述 & 有原价
            // 设置原价的样式
            String currency = StringUtil.formatCurrency(roomModel.costPriceViewModel.mainRoomPrice.currency);
            String costPrice = currency + " " + roomModel.costPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();
            SpannableString mSpannableCostPrice = new SpannableString(costPrice);

            // The "+1" includes the separating space in the small currency style. For a
            // one-character currency, "¥ 358" gets the small style on 0..2 and the large style on
            // 2..5.
            mSpannableCostPrice.setSpan(new TextAppearanceSpan(context, R.style.text_9_999999), 0, currency.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableCostPrice.setSpan(new TextAppearanceSpan(context, R.style.text_14_999999), currency.length() + 1, costPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableCostPrice.setSpan(new StrikethroughSpan(), 0, mSpannableCostPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView textView = (TextView) roomItemView.findViewById(R.id.room_detail_original_price);
            textView.setText(mSpannableCostPrice);
            textView.setVisibility(View.VISIBLE);

        }


        //设置均价
        String currency = StringUtil.formatCurrency(roomModel.avgPriceViewModel.mainRoomPrice.currency);
        String price = roomModel.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();

        TextView avePriceView = (TextView) roomItemView.findViewById(R.id.room_detail_ave);
        if(dayCount > 1) {
            // 多天平均价格
            String avgPriceDesc = this.getResources().getString(R.string.hotel_room_detail_avg_price);
            // Text is "desc currency" followed by the price. With a 3-character desc and a
            // 1-character currency, firstIndex is 5. Spans then cover 0..4 (desc plus space), 4..5
            // (currency) and 5..end (bold price).
            SpannableStringBuilder mSpannablePrice = new SpannableStringBuilder(avgPriceDesc + " " + currency);
            int firstIndex = mSpannablePrice.length();
            mSpannablePrice.append(price);
            mSpannablePrice.setSpan(new TextAppearanceSpan(context, R.style.text_15_666666), 0, firstIndex - currency.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannablePrice.setSpan(new TextAppearanceSpan(context, R.style.text_13_ff9913), firstIndex - currency.length(), firstIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannablePrice.setSpan(new TextAppearanceSpan(context, R.style.text_18_ff9913_b), firstIndex, mSpannablePrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 价格粗体
            avePriceView.setVisibility(View.VISIBLE);
            avePriceView.setText(mSpannablePrice);
        } else {
            SpannableStringBuilder mSpannablePrice = new SpannableStringBuilder(currency);
            int firstIndex = mSpannablePrice.length();
            mSpannablePrice.append(price);
            mSpannablePrice.setSpan(new TextAppearanceSpan(context, R.style.text_13_ff9913), 0, firstIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannablePrice.setSpan(new TextAppearanceSpan(context, R.style.text_18_ff9913_b), firstIndex, mSpannablePrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 价格粗体
            avePriceView.setVisibility(View.VISIBLE);
            avePriceView.setText(mSpannablePrice);
        }

    }

    private LinearLayout facilityLayout;
    private LinearLayout facilityExpandLayout;
    private ImageView arrowImage;
    /**
     * facilityLayout and facilityExpandLayout are used right after initOtherFacilityViews, so that
     * call must leave them set. facilityList must be non-null, and an empty list hides the block.
     */
    private void bindFacilities(HotelRoomInfoViewModel roomModel, View roomItemView) {
        LayoutInflater layoutInflater = initOtherFacilityViews(roomItemView);

        if(roomModel.roomBasicInfo.facilityList.size() == 0) {
            facilityLayout.setVisibility(View.GONE);
        } else {
            facilityLayout.setVisibility(View.VISIBLE);
            for(FacilityItemModel itemModel : roomModel.roomBasicInfo.facilityList) {
                View facilityItemView = layoutInflater.inflate(R.layout.hotel_detail_facility_item_layout, null);
                ((TextView)facilityItemView.findViewById(R.id.facility_name)).setText(itemModel.itemTitle);
                ((TextView)facilityItemView.findViewById(R.id.facility_value)).setText(itemModel.itemDescription);
                facilityExpandLayout.addView(facilityItemView);
            }
        }
    }

    /**
     * 显示渠道会员提示弹出框
     */
    private void showVendorMemberDialog(HotelVendorMemberInfoViewModel memberInfo) {
        HotelVendorLoginPopup hotelVendorLoginPopup = new HotelVendorLoginPopup(getActivity());
        hotelVendorLoginPopup.bindMemberInfo(memberInfo, detailCache.vendorName);
        // The backdrop is ARGB: black at alpha 0xb0, about 69% opaque.
        hotelVendorLoginPopup.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        hotelVendorLoginPopup.setAnchorView(rootView);
        hotelVendorLoginPopup.setCallback(new HotelVendorLoginPopup.Callback() {

            @Override
            public void onMemberActionClick(int status) {

            }
        });

        hotelVendorLoginPopup.show();
    }

    private void openGrouponDetail(RelateGrouponViewModel groupon) {
        H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
        builder.modelType = 1;
        builder.hotelPageType = H5HotelURL.eH5HotelType.H5HotelType_Group;
        builder.hotelActionType = H5HotelURL.eH5HotelURLType.H5GrouponURLType_GroupDetail_FromDRG;
        detailCache.currentRelateGroupon = groupon;
        // mViewData must hold a HotelDetailCacheBean, or this cast throws ClassCastException.
        // currentRelateGroupon is set on detailCache just before.
        builder.cacheBean = (HotelDetailCacheBean)mViewData;
        H5JumpModel model = builder.creator();
        WebNavigator.openH5(getActivity(), model);

    }

    /**
     * 下方文案展示
     * @param text
     */
    private void showFooterText(CharSequence text) {
        // Replaces the whole room list with one message. It hides the booking bar and disables
        // sharing, because there are no rooms to act on.
        bottomBar.setVisibility(View.GONE);

        shareButton.setEnabled(false);
        shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);

        Resources resources = CtripBaseApplication.getInstance().getResources();
        roomListContainer.removeAllViews();
        rootView.findViewById(R.id.hotel_showall_divider).setVisibility(View.INVISIBLE);

        View splitLine =  new View(getActivity());
        splitLine.setBackgroundColor(resources.getColor(R.color.ui_bg_divider));
        // The divider is 2 pixels high, not 2 dp. The text padding below is also in raw pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);

        roomListContainer.setBackgroundResource(R.drawable.bottom_oval_angle_shape);
        TextView footerTextView = new TextView(getActivity());
        footerTextView.setText(text);
        footerTextView.setTextAppearance(getActivity(), R.style.text_14_778799);
        footerTextView.setPadding(10, 12, 10, 12);
        // Needed so clickable spans inside the message respond to taps.
        footerTextView.setMovementMethod(new LinkMovementMethod());
        roomListContainer.addView(splitLine, layoutParams);
        roomListContainer.addView(footerTextView);

    }

    /**
     * 显示提示
     *
     */
    private void showToast(String msg){
        Toast toast=Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 上方酒店头部信息
     *
     */
    private void bindHeaderInfo(String openData, String fitmentData){
        // The inn title is set before the resources check, so it applies even when the method
        // returns early.
        if(detailCache.featureHotelType == FeatureHotelType.Inn){
            addressText2.setText("客栈详情");
        }
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources == null ){
            return;
        }
        // A year of 1900 or earlier is treated as unknown and left out. Opened 2008 and renovated
        // 2015 give both strings joined by a comma.
        int open = DateUtil.parseCalendar(openData).get(Calendar.YEAR);
        int fitement = DateUtil.parseCalendar(fitmentData).get(Calendar.YEAR);
        StringBuffer text = new StringBuffer();
        if (open > 1900){
            text.append(resources.getString(R.string.hotel_detail_open_info, open));
        }
        if(fitement > 1900){
            if (text.length() > 0){
                text.append(",");
            }
            text.append(resources.getString(R.string.hotel_detail_fitment_info, fitement));
        }
        // With no usable years, a prompt is shown instead: the inn prompt for inns, otherwise the
        // detail prompt. When there are also no rooms, the detail prompt is shown only if
        // hasHotelInfo is true, else the fixed text.
        if (text.length() <= 0 && detailCache.roomInfoList.size() > 0) {
            if(detailCache.featureHotelType != FeatureHotelType.Inn){
                text.append(getString(R.string.hotel_detail_show_detail_info));
            }else {
                text.append(getString(R.string.hotel_detail_show_kezhan_info));
            }
        }
        if(text.length() <= 0 && detailCache.roomInfoList.size() <= 0){
            text.append(detailCache.featureHotelType == FeatureHotelType.Inn ? getString(R.string.hotel_detail_show_kezhan_info) :
                    (HotelCommonUtil.hasHotelInfo(detailCache.hotelBasicInfoModel) ? getString(R.string.hotel_detail_show_detail_info) : "暂无酒店信息 "));
        }
        // For inns, hotelOwnerInfo must be non-null. A non-empty owner name is added as a second
        // line.
        if (detailCache.featureHotelType == FeatureHotelType.Inn && !TextUtils.isEmpty(detailCache.hotelOwnerInfo.ownerName)){
            text.append("\n").append("老板:\t" + detailCache.hotelOwnerInfo.ownerName);
        }
        checkInText.setText(text.toString());
    }

    /**
     * [展示字符串列表文案的弹出菜单方框]
     */
    private void  showWordMenuDialog(String titleName ,ArrayList<String> btnNameList , ArrayList<View.OnClickListener> clickList ,
                                     boolean touchOutSide , boolean touchCancel , float scale ){
        CtripWordMenuDialogFragment phoneDialog = new CtripWordMenuDialogFragment();
        phoneDialog.setTitleName(titleName);
        phoneDialog.setTouchOutside(touchOutSide);
        phoneDialog.setTouchCancel(touchCancel);
        phoneDialog.setButtonNames(btnNameList);
        phoneDialog.setClickListeners(clickList);
        phoneDialog.setDialogScale(scale);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(phoneDialog, null);
        transaction.b();
    }

    /**
     *
     * 函数功能说明 绑定房间列表数据到房间列表 包含房间标题
     *
     * @param roomModels
     */
    private void bindRoomList(ArrayList<HotelRoomInfoViewModel> roomModels) {
        Context context = CtripBaseApplication.getInstance();
        Resources resources = context.getResources();
        // A null list returns before anything is cleared, so the previously bound rooms stay on
        // screen.
        if (roomModels == null ||resources == null || getActivity() == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 房间数据个数
        int orginRoomModelCount = roomModels.size();
        // 显示的房间个数 默认显示前5个
        int showRoomCount = 0;
        // Sharing is enabled exactly when there is at least one room. The background is then
        // chosen from that state.
        if(orginRoomModelCount != 0){
            shareButton.setEnabled(true);
        } else {
            shareButton.setEnabled(false);
        }

        if(!shareButton.isEnabled()) {
            shareButton.setBackgroundResource(R.drawable.hotel_btn_share_disable);
        } else {
            shareButton.setBackgroundResource(R.drawable.btn_share_icon_normal_selector);
        }
        roomListContainer.removeAllViews(); //清空房间列表
        // Up to five rooms are all shown, without the show-all divider. With eight rooms and
        // dataLoaded false, five are shown and the divider is visible. Once dataLoaded is true,
        // all eight are shown.
        if (orginRoomModelCount <= 5) { // 不到 5 间房间不显示查看全部房型
            showRoomCount = orginRoomModelCount;
            roomListContainer.setBackgroundResource(R.drawable.bottom_oval_angle_shape);
            rootView.findViewById(R.id.hotel_showall_divider).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.hotel_showall_divider).setVisibility(View.VISIBLE);
            roomListContainer.setBackgroundResource(R.drawable.no_angle_shape);
            if (dataLoaded) { //已拿到所有房间数据 展示全部房间
                showRoomCount = orginRoomModelCount;
            } else { //显示前5个
                showRoomCount = 5;
            }
        }
        // 添加房型标题
        addRoomTitle(inflater);
        HotelDataType hotelDataType = detailCache.hotelDataType;
        for (int i = 0; i < showRoomCount; i++) {
            // 房型数据
            HotelRoomInfoViewModel roomModel = roomModels.get(i);
            // 绑定数据
            View roomItemView;
            // Overseas and Taiwan hotels use a different item layout. That layout may lack the
            // split line, hence the null check below.
            if(hotelDataType == HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) { // 国际版房间布局
                roomItemView = inflater.inflate(R.layout.hotel_overseas_detail_room_item, null);
            } else {
                // 国内版房间布局
                roomItemView = inflater.inflate(R.layout.hotel_detail_room_item, null);
            }
            // 设置分隔线
            View splitLine = roomItemView.findViewById(R.id.room_item_split_line);
            if (splitLine != null) {
                // The first item hides its split line so none appears directly under the room
                // title.
                if (i == 0) {
                    splitLine.setVisibility(View.INVISIBLE);
                } else {
                    splitLine.setVisibility(View.VISIBLE);
                }
            }

            // 绑定房间图片
            bindRoomImage(roomItemView, roomModel);

            // 绑定房间信息
            bindRoomItem(context, roomItemView, roomModel);

            // 绑定优惠信息
            bindRoomFavorable(roomItemView, roomModel);

            // 绑定总价
            if (hotelDataType == HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {//国际或台湾显示总价
                // Total price only for overseas and Taiwan hotels. The average price is bound for
                // every room.
                bindRoomPrice(roomItemView, roomModel);
            }

            // 绑定均价
            bindRoomPrice2(roomItemView, roomModel);

            roomListContainer.addView(roomItemView);
        }
    }

    private void updateDates(Calendar in, Calendar out, int roomCount){

        Context context = CtripBaseApplication.getInstance().getApplicationContext();
        if(context == null){
            return;
        }
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources== null || in == null || out == null) {
            return;
        }

        detailCache.checkInDate = DateUtil.formatCalendar(in, 6);
        detailCache.checkOutDate = DateUtil.formatCalendar(out, 6);
        // This local shadows the field. The field is updated only at the end, after the text is
        // built.
        int dayCount = HotelUtil.getDayCount(detailCache.checkInDate, detailCache.checkOutDate, detailCache.isTodayBeforeDawn);

        // The NormalHotel flag lets formatDateText treat inland hotels differently from other data
        // types.
        String inDate = formatDateText(in, detailCache.hotelDataType == HotelDataType.NormalHotel );
        //字体样式
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int dWidth = resources.getDisplayMetrics().widthPixels;
        // Screens wider than 480 pixels get text two points larger in each part.
        int textSizeInfo = dWidth > 480 ? R.style.text_15_000000 : R.style.text_13_000000;
        int textSizeNight = dWidth > 480 ? R.style.text_13_000000 : R.style.text_11_000000;
        int textSizeUnit = dWidth > 480 ? R.style.text_13_999999 : R.style.text_11_999999;
        ssb.append(inDate).append(" ");
        int inEnd = ssb.length();
        ssb.append(getString(R.string.hotel_common_checkin)).append(String.valueOf(dayCount)).append(getString(R.string.hotel_night_unit));
        int infoEnd = ssb.length();
        // Spans cover date plus space (0..inEnd), then check-in label with nights
        // (inEnd..infoEnd). The unit style starts at infoEnd and is empty unless a room count is
        // appended.
        ssb.setSpan(new TextAppearanceSpan(context, textSizeInfo), 0, inEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(context, textSizeNight), inEnd, infoEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The room count is shown only for overseas and Taiwan hotels, as "(n unit)".
        if(detailCache.hotelDataType == HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {// 国际或台湾展示间数
            String roomCountStr = "("+String.valueOf(roomCount) + resources.getString(R.string.hotel_common_room_unit)+")";
            ssb.append(roomCountStr);
        }

        ssb.setSpan(new TextAppearanceSpan(context, textSizeUnit), infoEnd, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(flagEnabled) {
            checkInInfoAlt.setText(ssb);
        } else {
            checkInInfo.setText(ssb);
        }
        // A count below 1 is still displayed but does not overwrite detailCache.quantity.
        if (roomCount >= 1){
            detailCache.quantity = roomCount;

        }
        // Both calendars are re-parsed from the stored strings, so the fields match
        // detailCache.checkInDate and checkOutDate.
        checkOutCalendar = DateUtil.parseCalendar(detailCache.checkOutDate);
        checkInCalendar = DateUtil.parseCalendar(detailCache.checkInDate);
        this.dayCount = dayCount;
    }

}
