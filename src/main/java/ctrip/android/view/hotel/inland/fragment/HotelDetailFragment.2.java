package ctrip.android.view.hotel.inland.fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.manager.ActivityRouterHelper;
import ctrip.android.activity.util.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.util.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.location.LocationHelper;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.view.BackPricePopWindow;
import ctrip.android.view.hotel.common.view.WayListListener;
import ctrip.android.view.hotel.common.widget.FilterLayout;
import ctrip.android.view.hotel.inland.HotelDetailMapActivity;
import ctrip.android.view.hotel.overseas.OverseaHotelDetailMapActivity;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.view.view.DialogView;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.HotelDetailCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripExchangeModelType;
import ctrip.base.logical.model.exchangeModel.CtripHandleFailedDelegate;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelDetailSender;
import ctrip.sender.hotel.HotelOrderBusinessSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelDetailCacheBean.FeatureHotelType;
import ctrip.viewcache.hotel.HotelMapPoiCacheBean.HotelPageType;
import ctrip.viewcache.hotel.viewmodel.HotelFacilityViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelVendorMemberInfoViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail page fragment that takes clicks, long clicks, dialog results and detail callbacks. Nearly
 * every method reads detailCache, so it must be set before views are bound.
 */
public class HotelDetailFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener,
	  DialogButtonListener2, DialogButtonListener3, DialogResultListener, HotelDetailCallback, View.OnLongClickListener {

    HotelDetailCacheBean detailCache;
    /**
     * Room list page chosen in the price popup; it starts at 1, the first of the pages the popup
     * logs.
     */
    int currentPage = 1;

    View rootView;

    private boolean dataLoaded = false;

    private ImageView arrowImage;

    private RelativeLayout addressBar;
    
    private LinearLayout environmentContent;
    
    private TextView addressText;

    private RelativeLayout discountLayout;
    private TextView discountText;

    private View bottomBar;
    
    private LinearLayout roomListContainer;

    private RelativeLayout tourActiveContainer;
    private TextView tourActiveDate;
    private ImageLoader imageLoader;

    public boolean isNeedRefresh = false;

    private TextView travelPolicycheckin;
    private TextView travelPolicyValue;
    private LinearLayout roomListLayout;
    private HotelRoomInfoViewModel lastRoomInfo;
    private View contentView;
    DialogView dialogView;


    private HotelVendorMemberInfoViewModel getVendorMemberInfo() {
    	HotelVendorMemberInfoViewModel info = HotelOrderBusinessSender.checkHotelVendorMemberInfo(lastRoomInfo, detailCache.orgRoomInfoList);
	return info;
    }

    private void orderRoom() {
	// A non-empty vendorCode means the room comes from a partner vendor and needs the membership
	// check; an empty one books directly.
	if (!StringUtil.isEmpty(lastRoomInfo.vendorCode)) {
	// room belongs to a partner vendor, check vendor membership before booking
	    CtripActionLogUtil.logCode("c_rujia_order");
	    HotelVendorMemberInfoViewModel vendorInfo = getVendorMemberInfo();
	    // No vendor info means the room cannot be booked; a toast is shown and bookRoom is not
	    // called.
	    if (vendorInfo == null) {
		showToast("房型暂不可订");
	    } else if (vendorInfo.isVendorMember) {
	    // is the partner crowd, direct booking
		bookRoom(lastRoomInfo);
	    } else {
	    // non-alliance crowd
		showVendorMemberDialog(vendorInfo);
		return;
	    }
	} else {
	    //normal booking
	    bookRoom(lastRoomInfo);
	}
    }

    final void openHotelWebPage() {
 	JSONObject webJSON = new JSONObject();
 	try {
 	    webJSON.put("biz", "hotel");
 	    // refresh is sent as 1 to the hotel web page.
 	    webJSON.put("refresh", 1);// if need refresh
 	} catch (JSONException e) {
 	    e.printStackTrace();
 	}
 	WebNavigator.openPage(getActivity(), webJSON);
 	}

    private void requestPageTags() {
	if (getActivity() != null) {
	    double gdLat = LocationHelper.getLatitude();
		double gdLon = LocationHelper.getLongitude();
	    // A reading of exactly -180.0 becomes an empty string rather than a number.
	    String lat = (gdLat != -180.0 ? String.valueOf(gdLat) : "");
	    String lng = (gdLon != -180.0 ? String.valueOf(gdLon) : "");

	    SenderResultModel rs = HotelDetailSender.getInstance().sendGetDetailPageTag(detailCache);
	    // The new request's token is passed under this fragment's tag before the request is sent.
	    cancelOtherSession("HotelDetailFragment", rs.getToken());
	    BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(rs);
	    // The request runs in the background: it cannot be cancelled and shows no progress, cover
	    // or error text.
	    sendModelBuilder.setCancelable(false).setShowProcess(false).setShowCover(false).setShowErrorInfo(false);
	    // canHandleError returns false, so this delegate never takes over a failed response.
	    sendModelBuilder.setCallback(new CtripHandleFailedDelegate() {
		@Override
		public CtripExchangeModelType getExchangeModelType() {
		    return null;
		}

		@Override
		public boolean canHandleError(SenderResultModel error) {
		    return false;
		}

		@Override
		public void afterDialogShow() {

		}
	    });
	    CtripBussinessExchangeModel baseExchangeModel = sendModelBuilder.create();
	    ExchangeSender.send(baseExchangeModel, HotelDetailFragment.this, mCtripBaseActivityV2);
	}
    }
    
    private void showFacilityIcons() {
	// The old icons are removed first, so calling this again does not duplicate them.
	if (environmentContent != null) {
	    environmentContent.removeAllViews();
	}
	
	// at most eight facility icons are shown
	int maxCount = 8, count = 1;
	for (HotelFacilityViewModel facilityModel : detailCache.facilityList) {
		switch (facilityModel.facility) {
		case AirportBus:
		    addIconView(R.drawable.hotel_icon_pickup2x);
		    break;
		case AirportPickUp:
		    addIconView(R.drawable.hotel_icon_airportpickup2x);
		    break;
		case Blower:
		    addIconView(R.drawable.hotel_icon_blower2x);
		    break;
		case FreeBottledWater:
		    addIconView(R.drawable.hotel_icon_water2x);
		    break;
		case FreeMaps:
		    addIconView(R.drawable.hotel_icon_map2x);
		    break;
		// FreeParking, PayParking and Parking fall through on purpose and share the one parking
		// icon.
		case FreeParking:
		    //free parking
		case PayParking:
		    //pay parking
		case Parking:
		    addIconView(R.drawable.hotel_icon_park2x);
		    //parking
		    break;
		case FreeToiletries:
		    addIconView(R.drawable.hotel_icon_wash2x);
		    break;
		case Gym:
		    addIconView(R.drawable.hotel_icon_fit2x);
		    break;
		case HotWater:
		    addIconView(R.drawable.hotel_icon_hotwater2x);
		    break;
		case LeftLuggage:
		    addIconView(R.drawable.hotel_icon_baggage2x);
		    break;
		case NonSmokingRoom:
		    addIconView(R.drawable.hotel_icon_smokeless2x);
		    break;
		case Restaurant:
		    addIconView(R.drawable.hotel_icon_restaurant2x);
		    break;
		case SwimmingPool:
		    addIconView(R.drawable.hotel_icon_swimmingpool2x);
		    break;
		case WakeUpCall:
		    addIconView(R.drawable.hotel_icon_morningcall2x);
		    break;
		case WiredNetwork:
		    addIconView(R.drawable.hotel_icon_internet2x);
		    break;
		case Wifi:
		    addIconView(R.drawable.hotel_icon_wifi2x);
		    break;
		}

	    // count starts at 1 and rises for every facility visited, including ones the switch draws
	    // no icon for. The loop stops after the eighth facility (count 8 >= 8), so fewer than
	    // eight icons can appear.
	    if (count++ >= maxCount) {
		break;
	    }
	}
	
	// Hidden with GONE when no facility produced an icon, so the row takes no space.
	if (environmentContent.getChildCount() > 0) {
	    environmentContent.setVisibility(View.VISIBLE);
	} else {
	    environmentContent.setVisibility(View.GONE);
	}
    }
    
    private void openTourActivity() {
	if (getActivity() != null) {
	    WebNavigator.openUrl(getActivity(), detailCache.getTourActivityModel().activityURL, null, false);
	}
    }

    private void openFacilityDetail() {
    	int hoteltype = 1;
    	// Inn takes priority and gives 4. Overseas and Taiwan hotels both give 2, and everything
    	// else stays 1.
    	if (detailCache.featureHotelType == FeatureHotelType.Inn) {
    	    hoteltype = 4;
    	} else if (detailCache.hotelDataType == HotelDataType.OverseasHotel) {
    	    hoteltype = 2;
    	} else if (detailCache.isTaiwanHotel) {
    	    hoteltype = 2;
    	}

        Bundle bundle = new Bundle();
        bundle.putInt("hoteltype", hoteltype);

        CtripBussinessExchangeModel baseExchangeModel;
        BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder();
        sendModelBuilder.setExtraBundle(bundle);
        baseExchangeModel = sendModelBuilder.create();
        // hoteltype travels in the extra bundle to the facility detail fragment together with
        // detailCache.
        ExchangeSender.goToFragment(ActivityRouterHelper.getInstance().createFragment(HotelDetailExtraFacilityFragment.class), detailCache, baseExchangeModel,
        	HotelDetailFragment.this,
        	(CtripBaseActivityV2) getActivity());
    }

    private void updateAddressBar() {
	boolean addressValid = false;
	boolean mappableAddress = false;

	if (!StringUtil.isEmpty(detailCache.hotelBasicInfoModel.hotelAddress)) { //contains address info
	    addressText.setText(detailCache.hotelBasicInfoModel.hotelAddress);
	    addressValid = true;
	} else { //no address info
	    addressText.setText(R.string.hotel_detail_no_address);
	}
	if (detailCache.hotelActiveInfoModel != null && detailCache.hotelActiveInfoModel.coordinateItemList != null) {
	    for (BasicCoordinateModel coordinate : detailCache.hotelActiveInfoModel.coordinateItemList) {
		if (LocationHelper.isValidLocation(coordinate.latitude, coordinate.longitude)) {
		    mappableAddress = true;
		    break;
		}
	    }
	}

	// The bar is clickable only when there is address text and at least one valid coordinate.
	// Otherwise the icons go INVISIBLE, keeping their layout space, and the bar is disabled.
	if (addressValid && mappableAddress) { //address info exists and can be displayed in map
	    addressBar.setOnClickListener(this);
	    addressBar.setOnLongClickListener(this);
	} else { //address info not shown or can not be shown in map
	    addressBar.findViewById(R.id.address_bar_right_icon).setVisibility(View.INVISIBLE);
	    addressBar.findViewById(R.id.address_bar_arrow).setVisibility(View.INVISIBLE);
	    addressBar.setEnabled(false);
	}
    }

    private void openMap() {
	Context viewContext = getActivity();

	if (viewContext != null) {
	    HotelDataType dataType = detailCache.hotelDataType;
	    String latitude = "", longitude = "";
	    Bundle geoBundle = new Bundle();

	    // get map coordinate
	    if (detailCache.hotelActiveInfoModel != null && detailCache.hotelActiveInfoModel.coordinateItemList != null){
		// For overseas hotels latitude/longitude end on the first GG coordinate, or on the last
		// item if none is GG. Otherwise only valid GD and GG pairs go into geoBundle, and a later
		// item of the same type overwrites an earlier one.
		for (BasicCoordinateModel coordinate : detailCache.hotelActiveInfoModel.coordinateItemList) {
		    latitude = coordinate.latitude;
		    longitude = coordinate.longitude;

		    if (dataType == HotelDataType.OverseasHotel) { //overseas hotel
			// overseas hotels use the Google coordinate
			if (coordinate.coordinateEType == BasicCoordinateTypeEnum.GG) {
			    break;
			}
		    } else if (LocationHelper.isValidLocation(latitude, longitude)) {
			switch (coordinate.coordinateEType) {
			case GD:
			    geoBundle.putString("mGeoLatStr", latitude);
			    geoBundle.putString("mGeoLongStr", longitude);
			    break;
			case GG:
			    geoBundle.putString("mGeoLatStr_google", latitude);
			    geoBundle.putString("mGeoLongStr_google", longitude);
			    break;
			default:
			    break;
			}
		    }
		}
	    }
	    Intent mapIntent = new Intent(viewContext, HotelDetailMapActivity.class);

	    // Any data type other than NormalHotel uses the overseas map with the raw
	    // latitude/longitude, which stay empty strings if there is no coordinate list. Taiwan
	    // hotels always use the inland map.
	    if (dataType != HotelDataType.NormalHotel && !detailCache.isTaiwanHotel) {
		mapIntent = new Intent(viewContext, OverseaHotelDetailMapActivity.class);

		mapIntent.putExtra("mGeoLatStr", latitude);
		mapIntent.putExtra("mGeoLongStr", longitude);
	    } else if (geoBundle.size() == 0) {
		CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
		dialogBuilder.setDialogTitle(viewContext.getString(R.string.title_alert));
		dialogBuilder.setDialogContext(viewContext.getString(R.string.hotel_map_geo_point_empty));
		dialogBuilder.setSingleText(viewContext.getString(R.string.yes_i_konw));
		dialogBuilder.setSpaceable(false);
		dialogBuilder.setBackable(true);
		DialogHelper2.showDialog(getFragmentManager(), dialogBuilder.creat()
			, HotelDetailFragment.this, mCtripBaseActivityV2);
		return;
	    } else {
		mapIntent.putExtras(geoBundle);
	    }
	    mapIntent.putExtra("hotelName", detailCache.hotelBasicInfoModel.hotelName);
	    mapIntent.putExtra("hotelAddress", detailCache.hotelBasicInfoModel.hotelAddress);
	    mapIntent.putExtra("hotel_inland_traffic_info", detailCache.placeList);
	    mapIntent.putExtra("hotel_city_id", detailCache.hotelBasicInfoModel.cityID);
	    mapIntent.putExtra("hotel_id", detailCache.hotelBasicInfoModel.hotelID);
	    mapIntent.putExtra("pageName", HotelPageType.DetailMap);
	    mapIntent.putExtra("hotel_business_type", detailCache.hotelBasicInfoModel.hotelDataType);
	    mapIntent.putExtra("soso_street_url",
		    detailCache.hotelActiveInfoModel != null ? detailCache.hotelActiveInfoModel.sosoUrl : null);
	    viewContext.startActivity(mapIntent);
	}
    }

    private void showNoResultFilters() {
	// Replaces the room list with the no-result layout and hides the bottom bar.
	roomListContainer.removeAllViews();
	bottomBar.setVisibility(View.GONE);

	RelativeLayout noresultLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.hotel_detail_filter_room_noresult, null);
	FilterLayout filterContainer = (FilterLayout) noresultLayout.findViewById(R.id.room_filter_noresult);

	ArrayList<FilterSimpleDataModel> filterList = detailCache.roomFilterModel.getNoResultFilterList();
	// The same 10dp value serves as padding on all four sides and as the gap before the delete
	// icon.
	int leftPadding = DensityUtil.dipToPixel(10f);
	for (int i=0; i<filterList.size(); i++) {
	    FilterSimpleDataModel model = filterList.get(i);
	    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
		    ViewGroup.LayoutParams.WRAP_CONTENT,
		    ViewGroup.LayoutParams.WRAP_CONTENT);

	    TextView textview = new TextView(getActivity());
	    textview.setPadding(leftPadding, leftPadding, leftPadding, leftPadding);
	    textview.setTextAppearance(getActivity(), R.style.text_12_666666);
	    textview.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_label_del), null);
	    textview.setBackgroundResource(R.drawable.hotel_list_filter_button);
	    textview.setCompoundDrawablePadding(leftPadding);
	    textview.setTag(model);
	    textview.setGravity(Gravity.CENTER_VERTICAL);
	    if (model.dataName != null) {
		textview.setText(model.dataName);
	    }
	    textview.setLayoutParams(layoutParams);
	    textview.setOnClickListener(new View.OnClickListener() {				
		@Override
		public void onClick(View v) {
		    ((FilterSimpleDataModel)v.getTag()).setChecked(false);
			detailCache.roomFilterResultCache = null;
			detailCache.roomFilterModel.setNavFlag(3);
			detailCache.removeFilter(false);
			showNoResultFilters();
			showRoomList();
		}
	    });
	    filterContainer.addView(textview);
	}
	roomListContainer.addView(noresultLayout);
    }

    private void showRoomPopup() {
	final BackPricePopWindow  backPricePopWindow = new BackPricePopWindow ((getActivity()));
	backPricePopWindow.selectWay(currentPage);
	// ARGB colour: alpha 0xb0 = 176 of 255, about 69% opaque black, over the page behind the
	// popup.
	backPricePopWindow.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
	backPricePopWindow.setAnchorView(rootView);

	backPricePopWindow.setWayListener(new WayListListener() {
	    @Override
	    public void onSelectedWay(int page) {
		// currentPage is stored before the data check, so the chosen page is kept even when the
		// "not yet loaded" dialog is shown.
		currentPage = page;
		if (detailCache != null && detailCache.getRoomPriceCalendarListModel() != null) {
		    // add the statistical code
		    switch (currentPage) {
		    case 1:
				CtripActionLogUtil.logCode("c_rujia_detail_roomtype_all");
		    	break;
		    case 2:
				CtripActionLogUtil.logCode("c_rujia_detail_roomtype_daily");
		    	break;
		    case 3:
				CtripActionLogUtil.logCode("c_rujia_detail_roomtype_meal");
		    	break;
		    case 4:
				CtripActionLogUtil.logCode("c_rujia_detail_roomtype_other");
		    	break;
		    case 5:
				CtripActionLogUtil.logCode("c_rujia_detail_roomtype_refundrule");
		    	break;
		    }
		    // Both branches redraw the list. Only the DiaJia branch also applies the price at
		    // nowPriceCalendarPosition and closes the popup; otherwise the popup stays open.
		    if(!detailCache.isDiaJiaHotel){
		    	showRoomList();
		    }else{
		    	showRoomList();
		    	if (detailCache != null && detailCache.roomPriceCalendarListModel != null) {
				    updateRoomPrice(detailCache.getRoomPriceCalendarListModel().get(detailCache.nowPriceCalendarPosition));
				    backPricePopWindow.dismiss();
				}
		    }
		} else {
		    // Without an attached activity the prompt is skipped silently.
		    if (getActivity() == null) {
			return;
		    }
		    CtripDialogExchangeModelBuilder promptBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
		    promptBuilder.setDialogContext("brief information has not yet loaded, do not operate");
		    DialogHelper2.showDialog(getFragmentManager(), promptBuilder.creat(), HotelDetailFragment.this, mCtripBaseActivityV2);
		}
	    }

	});
	backPricePopWindow.show();
    }

    private String formatDateText(Calendar date, boolean meridiem) {
	String dateText = DateUtil.formatCalendar(date, 11);
	String internalDateText = HotelCommonUtil.getLocalDateText(date, detailCache.hotelBasicInfoModel.cityID);

	// The city-local date text is used when it is non-empty; otherwise the generic format is the
	// fallback.
	return TextUtils.isEmpty(internalDateText) ? dateText : internalDateText;
    }

    /**
     * Fills the name, cancel rule, remaining quantity, breakfast, bed and pay type of a room item.
     */
    private void bindRoomItem(Context font, View convertView, HotelRoomInfoViewModel roomInfo) {
	View room_info_view = convertView.findViewById(R.id.room_item_info_content);

	// add room Name
	TextView roomName = (TextView) room_info_view.findViewById(R.id.room_item_name);
	roomName.setText(roomInfo.roomBasicInfo.roomName);

	// add cancel booking rule icon
	TextView cancelBook = (TextView) room_info_view.findViewById(R.id.room_item_cancel_book);
	// The layout may lack the cancel-rule view. When present, it is only ever made visible here,
	// never hidden.
	if (cancelBook != null) {
	    if (roomInfo.roomBasicInfo.cancelInfo.hasInfo) {
		cancelBook.setVisibility(View.VISIBLE);
		cancelBook.setText(roomInfo.roomBasicInfo.cancelInfo.itemValue);
	    }
	}

	//pay type
	TextView payTypeTextView = (TextView) convertView.findViewById(R.id.pay_type_tv);
	TextView retNumber = (TextView) convertView.findViewById(R.id.room_rest_number);
	if(!StringUtil.isEmpty(roomInfo.hotelRoomQuantity)){
		retNumber.setVisibility(View.VISIBLE);
		retNumber.setText(roomInfo.hotelRoomQuantity);
	}else{
		retNumber.setVisibility(View.GONE);
	}

	String breakfastText = "", bedText = "", payTypeText = "", ensureBookText = "";
	if (roomInfo.roomBasicInfo.breakfastInfo.hasInfo) {
	    breakfastText = roomInfo.roomBasicInfo.breakfastInfo.itemValue;
	}
	if (roomInfo.roomBasicInfo.bedInfo.hasInfo) {
	    bedText = roomInfo.roomBasicInfo.bedInfo.itemValue;
	}
	if (roomInfo.roomStatusInfo.isPrepay) {
	    payTypeText = getResources().getString(R.string.oversea_hotel_room_epay);
	}
	if (roomInfo.roomStatusInfo.isGuarantee) {
	    ensureBookText = getResources().getString(R.string.hotel_detail_guarantee);
	}

	SpannableStringBuilder roomDescText = new SpannableStringBuilder();

	if(!StringUtil.isEmpty(breakfastText)) {
		roomDescText.append(breakfastText);
		roomDescText.setSpan(new TextAppearanceSpan(font, R.style.text_13_666666), 0, roomDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	if(!StringUtil.isEmpty(bedText)) {
		// The bed span starts before the separating space, so it covers " Twin bed" too. For
		// example, "Breakfast" (0..9) followed by " Twin bed" gives a bed span of 9..18.
		int start = roomDescText.length();
		if(start > 0)
		    roomDescText.append(' ').append(bedText);
		else
		    roomDescText.append(bedText);
		roomDescText.setSpan(new TextAppearanceSpan(font, R.style.text_13_666666), start, roomDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	// add room Desc
	if (roomDescText.length() > 0) {
	    TextView roomDesc = (TextView) room_info_view.findViewById(R.id.room_item_info_content_line2);
	    roomDesc.setText(roomDescText);
	    roomDesc.setVisibility(View.VISIBLE);
	}

	// When a room is both prepay and guarantee, the guarantee text and style below overwrite the
	// prepay ones. With neither, the view keeps whatever it already showed.
	if(!StringUtil.isEmpty(payTypeText)){
		payTypeTextView.setText(payTypeText);
		payTypeTextView.setTextAppearance(font, R.style.text_12_ff9913);
	}
	if(!StringUtil.isEmpty(ensureBookText)){
		payTypeTextView.setText(ensureBookText);
		payTypeTextView.setTextAppearance(font, R.style.text_12_099fde);
	}
    }

    private void addRoomTitle(LayoutInflater mInflater) {
	View mainLayout = mInflater.inflate(R.layout.hotel_overseas_detail_room_title, null);
	View currencyBtn = mainLayout.findViewById(R.id.hotel_detail_currencybtn);

	if (detailCache.showSwitchCurrency ) {
	    currencyBtn.setVisibility(View.VISIBLE);
	    currencyBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    showCurrencyList();
		}
	    });
	} else {
	    currencyBtn.setVisibility(View.GONE);
	}

	// The container is cleared for every hotel, but the title row is re-added only for overseas or
	// Taiwan hotels.
	roomListContainer.removeAllViews();

	if (detailCache.hotelDataType == HotelDataType.OverseasHotel || detailCache.isTaiwanHotel) {
	    roomListContainer.addView(mainLayout);
	}


    }

    private void initJoinEntrance(View v) {
	contentView = v.findViewById(R.id.join_ctrip_entrance);

	// ghiInfoModel is read only when the join entrance is enabled, because && short-circuits.
	if (HotelCommonUtil.isJoinEntranceEnabled(detailCache.hotelBasicInfoModel)
		&& detailCache.ghiInfoModel.isAllowDisplay) {
	    contentView.setVisibility(View.VISIBLE);
	    contentView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    // Tapping the entrance finishes the hosting activity.
		    mCtripBaseActivityV2.finish();
		}
	    });
	} else {
	    contentView.setVisibility(View.GONE);
	}
    }

    private void bindRoomImage(View convertView, HotelRoomInfoViewModel roomInfo) {
			
	// get room view, in order set image
	CtripSelfImageView roomImageView = (CtripSelfImageView) convertView.findViewById(R.id.room_item_image);
	// The same loading picture serves as the default, the error image and the picture for a room
	// without a URL.
	roomImageView.setDefaultID(R.drawable.pic_loading_s);
	roomImageView.setErrorID(R.drawable.pic_loading_s);

	// get room Image url
	if (!StringUtil.isEmpty(roomInfo.roomBasicInfo.roomUrl)) {
	    // set room Image
	    imageLoader.displayImage(roomInfo.roomBasicInfo.roomUrl, roomImageView);
	} else {
	    roomImageView.setImageResource(R.drawable.pic_loading_s);
	}

	TextView tvProxyTitle = (TextView) convertView.findViewById(R.id.room_item_proxy_supplied);
	// Proxy title and message views may be absent from the layout. When present, each is hidden
	// when its text is empty.
	if (tvProxyTitle != null) {
	    if (!TextUtils.isEmpty(roomInfo.roomProxyTitle)) {
		tvProxyTitle.setVisibility(View.VISIBLE);
		tvProxyTitle.setText(roomInfo.roomProxyTitle);
	    } else {
		tvProxyTitle.setVisibility(View.GONE);
	    }
	}

	TextView tvProxyMessage = (TextView) convertView.findViewById(R.id.room_item_info_content_line3);
	if (tvProxyMessage != null) {
	    if (!TextUtils.isEmpty(roomInfo.roomProxyMessage)) {
		tvProxyMessage.setVisibility(View.VISIBLE);
		tvProxyMessage.setText(roomInfo.roomProxyMessage);
	    } else {
		tvProxyMessage.setVisibility(View.GONE);
	    }
	}
    }
}
