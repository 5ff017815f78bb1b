/*
 * Builds a hotel's facility and information page from a cached detail bean: a grid of facility
 * icons, optional extra services, a tab pair switching between traffic places and the hotel
 * description, a phone bar, and for type 4 an owner card and a feature-service grid. onCreate
 * reads the bean and a hotel type, onCreateView inflates and binds the views, then posts a refresh
 * task onto the shared handler. When that handler receives a message, its handleMessage runs the
 * fill methods, choosing sections by hotelType. Back and phone-bar clicks share one listener, and
 * traffic rows expand one at a time through the selectedTrafficItem field.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.process.BitmapProcessor;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.view.hotel.common.view.MyGridView;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTabGroupButton;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.OnTabItemSelectedListener;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.hotel.model.HotelOwnerInforamtionModel;
import ctrip.business.hotel.model.HotelpPlaceInformationModel;
import ctrip.business.hotel.model.TelephoneInformationModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelFacilityViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelFacilityViewModel.FacilityEnum;
import ctrip.viewcache.hotel.viewmodel.HotelServiceViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelServiceViewModel.ServiceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 酒店设施fragment
 */
public class HotelDetailExtraFacilityFragment extends CtripBaseFragmentV2 {
	private View rootView;
	private MyGridView facilityGridView;
	private MyGridView serviceGridView;
	private TextView noServiceText;
	private RelativeLayout telephoneBar;
	
	private TextView phoneText;
	private TextView hotelIntroduceText;
	private TextView rightIcon;
	private LinearLayout addOptionService;
	private LinearLayout addOptionParentContainer;
	CtripTabGroupButton tabGroupButton;
	private LinearLayout taxiContainer;
	private LinearLayout taxiData;
	private LayoutInflater inflater;
	View selectedTrafficItem;
	LinearLayout hotelIntroduceContainer;
	
	LinearLayout trafficContainer;
	LinearLayout allDataContainer;
	CtripTitleView titleView;
	private View backButton;// title bar

	HotelDetailCacheBean cacheBean;
	private View ownerLayout;
	private TextView featureTitle;
	TextView facilityTitle;
	private View serviceDivider;
	/**
	 * Constructed with this fragment and posted to the handler at the end of onCreateView, so
	 * filling starts after the views are bound.
	 */
	private HotelDetailFacilityRefreshTask fillTask = new HotelDetailFacilityRefreshTask(this);;
	
	
	/**
	 * Read from the "hoteltype" extra in onCreate, defaulting to 1; 2 only changes the page code,
	 * 3 hides the tabbed traffic and introduction area, and 4 switches to inn titles and adds the
	 * owner card and feature services.
	 */
	int hotelType = 1;
	
	/**
	 * Runs on the thread that created the handler, so every fill call here touches views from that
	 * thread; it ignores the message contents and always fills facilities and extra services.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
				//如果是洋客栈，那么标题更换
				if(hotelType == 4){
					titleView.setTitleText("客栈信息");
					facilityTitle.setText("客栈设施");
					fillOwnerInfo();
					fillServiceGrid();
				}
				//填充设施
				fillFacilityGrid();
				//填充增值服务
				fillAdditionalServices();
				//类型3不显示交通信息和酒店介绍
				if(hotelType != 3){
					tabGroupButton.setVisibility(View.VISIBLE);
					allDataContainer.setVisibility(View.VISIBLE);
					//填充交通信息
					fillTrafficInfo();
					//填充酒店介绍
					fillHotelIntroduce();
				}else{
					tabGroupButton.setVisibility(View.GONE);
					allDataContainer.setVisibility(View.GONE);
				}
		};
	};
	
	/**
	 * Returns a new ARGB_8888 bitmap of the same size; the oval spans the full rectangle, so a
	 * square input gives a circle and a 100x60 input gives a 100x60 ellipse.
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		Bitmap bm = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		
		paint.setAntiAlias(true);
		// Clears every pixel to transparent, so everything outside the oval stays see-through.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawOval(rectF, paint);
		// SRC_IN keeps source pixels only where the oval was already drawn, which crops the bitmap
		// to the oval with the anti-aliased edge.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		
		return  bm;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view data must be a HotelDetailCacheBean; every fill method reads from this field.
		cacheBean = (HotelDetailCacheBean) mViewData;
		// Without extras, hotelType stays 1 and PageCode is left unchanged.
		if(mExtraData != null){
			hotelType = mExtraData.getInt("hoteltype", 1);
			if(hotelType == 2){
				PageCode = "hotel_overseas_info";
			}else{
				PageCode = "hotel_inland_info";
			}
		}
	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stores the inflater because createTrafficItemView reuses it for each traffic row.
		rootView = inflater.inflate(R.layout.hotel_detail_facilitydata_layout, null);
		this.inflater = inflater;
		bindViews();
		bindListeners();
		//数据异步化
		handler.post(fillTask);
		return rootView;
	}

	/**
	 * Relies on hotelType already being set in onCreate, since the second tab label and the
	 * phone-bar caption depend on it.
	 */
	private void bindViews() {
		if (rootView != null) {
			serviceGridView = (MyGridView) rootView.findViewById(R.id.service_gridView);
			facilityGridView = (MyGridView) rootView.findViewById(R.id.facility_gridView);
			noServiceText = (TextView) rootView.findViewById(R.id.no_server_falicity);
			//titbar
			titleView = (CtripTitleView) rootView.findViewById(R.id.titleview);
			backButton = titleView.findViewById(R.id.common_titleview_btn_left);
			ownerLayout = rootView.findViewById(R.id.mbossLayout);//客栈老板
			allDataContainer = (LinearLayout) rootView.findViewById(R.id.alldata_container);
			addOptionParentContainer = (LinearLayout) rootView.findViewById(R.id.addoption_parent_container);
			addOptionService = (LinearLayout) rootView.findViewById(R.id.addoption_service);//加值服务
			//交通信息
			trafficContainer = (LinearLayout) rootView.findViewById(R.id.tarffic_container);
			//酒店介绍容器
			hotelIntroduceContainer = (LinearLayout) rootView.findViewById(R.id.hotel_introduce_contrainer);
			telephoneBar = (RelativeLayout) rootView.findViewById(R.id.hotel_telephone_bar);
			phoneText = (TextView) rootView.findViewById(R.id.hotelphone);
			rightIcon = (TextView) rootView.findViewById(R.id.hotel_right_icon);
			//hoteldesc
			hotelIntroduceText = (TextView) rootView.findViewById(R.id.hotel_introduce);
			facilityTitle = (TextView) rootView.findViewById(R.id.mfactilyTitle);
			//特色服务标题和分割线
			featureTitle = (TextView) rootView.findViewById(R.id.mfeatureTitle);
			serviceDivider = rootView.findViewById(R.id.m_service_divider);
			//tabgroup
			tabGroupButton = (CtripTabGroupButton) rootView.findViewById(R.id.group_switch);
			// Tab 0 is traffic info and tab 1 the introduction, matching the order of the label
			// array and the cases in the listener below.
			tabGroupButton.setDefaultTab(0);
			String arrays[] = null;
			String strIntroduce = "";
			if(hotelType == 4){
				strIntroduce = "客栈介绍";
				rightIcon.setText("联系客栈");
			}else{
				strIntroduce = "酒店介绍";
			}
			arrays = new String[]{"交通信息", strIntroduce};
			tabGroupButton.setTabItemArrayText(Arrays.asList(arrays));
			tabGroupButton.setOnTabItemSelectedListener(new OnTabItemSelectedListener() {
				
				@Override
				public void onTabItemSelected(int selectedTag) {
					// Each tab shows its own container and hides the other, so only one of traffic
					// and introduction is visible at a time.
					switch (selectedTag) {
					case 0:
						CtripActionLogUtil.logCode("c_traffic_info");
						trafficContainer.setVisibility(View.VISIBLE);
						hotelIntroduceContainer.setVisibility(View.GONE);
						break;
					case 1:
						CtripActionLogUtil.logCode("c_hotel_info");
						trafficContainer.setVisibility(View.GONE);
						hotelIntroduceContainer.setVisibility(View.VISIBLE);
						break;

					default:
						break;
					}
				}
			});
			taxiContainer = (LinearLayout) rootView.findViewById(R.id.taxi_container);
			taxiData = (LinearLayout) rootView.findViewById(R.id.taxi_data);
		}
	}

	private void bindListeners() {
		if(backButton != null){
			backButton.setOnClickListener(clickListener);
		}
	}
	
	/**
	 * 填充设施Grid
	 */
	final void fillFacilityGrid(){
		// Skipped while the fragment is detached, because SimpleAdapter needs an activity context.
		if(getActivity() != null){
			ArrayList<HashMap<String, Object>> dataMap = buildFacilityItems();
			if(dataMap != null && dataMap.size() >=0 ){
				// The keys must match those put into each row map by buildFacilityItems, and the
				// ids are the image and text views they bind to in the item layout.
				String gridKeys[] = new String[] { "image", "item" };
				int gridViewIDs[] = new int[] { R.id.item_imageView, R.id.item_textView };
				SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), dataMap,
						R.layout.hotel_detail_facility_gridview_item_layout, gridKeys, gridViewIDs);
				facilityGridView.setAdapter(simpleAdapter);
			}
		}
	}
	
	/**
	 * 构造设施的数据源
	 * @return
	 */
	private ArrayList<HashMap<String, Object>> buildFacilityItems(){
		// Reads cacheBean.facilityList directly, so the list must not be null when this runs.
		ArrayList<HashMap<String, Object>> dataMap = new ArrayList<HashMap<String, Object>>();
		List<HotelFacilityViewModel> facilityList = cacheBean.facilityList;
		int listSize = facilityList.size();
		
		HotelFacilityViewModel temp = null;
		boolean showFreeParking = false;
		boolean showPayParking = false;
		// First pass only records which parking variants exist, so the second pass can pick one
		// parking entry regardless of list order.
		for (int i = 0; i < listSize; i++) {
			HotelFacilityViewModel model = facilityList.get(i);
			if(model.facility == FacilityEnum.FreeParking){
				showFreeParking = true;
			}
			if(model.facility == FacilityEnum.PayParking){
				showPayParking = true;
			}
		}
		// Besides building data, this toggles between the empty-state text and the grid based on
		// the raw list size.
		if(listSize == 0){
			noServiceText.setVisibility(View.VISIBLE);
			facilityGridView.setVisibility(View.GONE);
		}else{
			noServiceText.setVisibility(View.GONE);
			facilityGridView.setVisibility(View.VISIBLE);
			for (int i = 0; i < listSize; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				temp = facilityList.get(i);
				FacilityEnum fenum = temp.facility;
				switch (fenum) {
				case Wifi:
					map.put("image", R.drawable.hotel_icon_wifi2x);
					break;
				case WiredNetwork:
					map.put("image", R.drawable.hotel_icon_internet2x);
					break;
				// Parking precedence is free over paid over plain: with [Parking, PayParking] only
				// PayParking gets an icon, and with [Parking, FreeParking, PayParking] only
				// FreeParking does.
				case Parking:
					if(showFreeParking)
						break;
					if(!showPayParking){
						map.put("image", R.drawable.hotel_icon_park2x);
					}
					break;
				case FreeParking:
					if(showFreeParking)
						map.put("image", R.drawable.hotel_icon_park2x);
					break;
				case PayParking:
					if(showFreeParking)
						break;
					if(showPayParking)
						map.put("image", R.drawable.hotel_icon_park2x);
					break;
				case FreeBottledWater:
					map.put("image", R.drawable.hotel_icon_water2x);
					break;
				case FreeToiletries:
					map.put("image", R.drawable.hotel_icon_wash2x);
					break;
				case FreeMaps:
					map.put("image", R.drawable.hotel_icon_map2x);
					break;
				case AirportPickUp:
					map.put("image", R.drawable.hotel_icon_airportpickup2x);
					break;
				case AirportBus:
					map.put("image", R.drawable.hotel_icon_pickup2x);
					break;
				case NonSmokingRoom:
					map.put("image", R.drawable.hotel_icon_smokeless2x);
					break;
				case Restaurant:
					map.put("image", R.drawable.hotel_icon_restaurant2x);
					break;
				case Gym:
					map.put("image", R.drawable.hotel_icon_fit2x);
					break;
				case SwimmingPool:
					map.put("image", R.drawable.hotel_icon_swimmingpool2x);
					break;
				case HotWater:
					map.put("image", R.drawable.hotel_icon_hotwater2x);
					break;
				case Blower:
					map.put("image", R.drawable.hotel_icon_blower2x);
					break;
				case LeftLuggage:
					map.put("image", R.drawable.hotel_icon_baggage2x);
					break;
				case WakeUpCall:
					map.put("image", R.drawable.hotel_icon_morningcall2x);
					break;
				default:
					break;
				}
				
				// Entries that received no icon, including suppressed parking variants and
				// unmapped enum values, are dropped entirely rather than shown as text only.
				if(map.keySet().size() > 0){
					String name = temp.facilityName;
					SpannableStringBuilder bulder = new SpannableStringBuilder(name);
					if(!StringUtil.isEmpty(name)){
						// Names containing the word for "free" get the highlighted text style
						// across their whole length.
						if(name.contains("免费")){//免费加个颜色吧。
							bulder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_099fde), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						}
					}
					map.put("item", bulder);
					dataMap.add(map);
				}
			}
		}
		
		return dataMap;
	}
	
	/**
	 * 填充增值服务
	 */
	final void fillAdditionalServices(){
		// A null service list skips everything, leaving the container as the layout defined it; an
		// empty list hides the parent container instead.
		if(addOptionService != null && cacheBean.additionalServiceList != null && getActivity() != null){
			int marginTop = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 3.0f);
			// Clearing first keeps repeated fills from stacking duplicate rows.
			addOptionService.removeAllViews();
			int length = cacheBean.additionalServiceList.size();
			if(length < 1){
				addOptionParentContainer.setVisibility(View.GONE);
				return;
			}
			addOptionParentContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < length; i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.LEFT;
				// Each row sits 3dp below the previous one, converted to pixels for the current
				// display density.
				params.topMargin = marginTop;
				TextView textView = new TextView(getActivity());
				textView.setTextAppearance(getActivity(), R.style.text_12_333333);
				textView.setGravity(Gravity.LEFT);//left
				textView.setSingleLine(true);
				textView.setText(cacheBean.additionalServiceList.get(i));
				textView.setLayoutParams(params);
				addOptionService.addView(textView);
			}
		}
	}
	
	/**
	 * 填充交通信息
	 */
	final void fillTrafficInfo(){
		// Rebuilds the whole traffic list on each call, or a single placeholder row when
		// cacheBean.placeList is null or empty.
		if(trafficContainer != null&& getActivity() != null){
			trafficContainer.removeAllViews();
			ArrayList<HotelpPlaceInformationModel> list = cacheBean.placeList;
			if(list != null && list.size() > 0){
				int length = list.size();
				for (int i = 0; i < length; i++) {
					HotelpPlaceInformationModel model = list.get(i);
					final View trafficItem = createTrafficItemView();
					TextView positionNameText = (TextView) trafficItem.findViewById(R.id.positon_name_text);
					CtripTextView mileText = (CtripTextView) trafficItem.findViewById(R.id.mile_text);
					TextView trafficDescriptTxt = (TextView) trafficItem.findViewById(R.id.traffic_descript_txt);
					positionNameText.setText(model.placeName);
					mileText.setText(model.distanceRemark);
					trafficDescriptTxt.setText(model.arrivalWay);
					// Places without an arrival description cannot expand, so they get no click
					// handler and the arrow drawable is removed.
					if(StringUtil.isEmpty(model.arrivalWay)){
						mileText.setCompoundDrawable(null, 2, 0, 0);
					}else{
						// Accordion behaviour: selectedTrafficItem holds the row last opened;
						// tapping it again toggles its details, tapping another row collapses the
						// old one and opens the new one.
						trafficItem.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(selectedTrafficItem != null){
									CtripTextView mileTextView = (CtripTextView) selectedTrafficItem.findViewById(R.id.mile_text);
									View bottomContainer = selectedTrafficItem.findViewById(R.id.bottom_container);
									if(v == selectedTrafficItem){
										// Flips the details open or closed and then sets the arrow
										// from the resulting visibility, up when open and down
										// when closed.
										bottomContainer.setVisibility((bottomContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
										if(bottomContainer.getVisibility() == View.VISIBLE){
											CtripActionLogUtil.logCode("c_traffic_info_item_open");
											mileTextView.setCompoundDrawable(getResources().getDrawable(R.drawable.hotel_arrow_up), 2, 0, 0);
										}else{
											mileTextView.setCompoundDrawable(getResources().getDrawable(R.drawable.hotel_arrow_down), 2, 0, 0);
										}
							 		}else{
							 			mileTextView.setCompoundDrawable(getResources().getDrawable(R.drawable.hotel_arrow_down), 2, 0, 0);
							 			bottomContainer.setVisibility(View.GONE);
							 		}
								}
								// Runs after the previous row was collapsed, so the newly tapped
								// row becomes the selected one and is shown expanded with an up
								// arrow.
								if(v != selectedTrafficItem){
									CtripActionLogUtil.logCode("c_traffic_info_item_close");
									selectedTrafficItem = null;
									selectedTrafficItem = v;
							 		//修改v的箭头
							 		((CtripTextView)selectedTrafficItem.findViewById(R.id.mile_text)).setCompoundDrawable(getResources().getDrawable(R.drawable.hotel_arrow_up), 2, 0, 0);
									((LinearLayout)selectedTrafficItem.findViewById(R.id.bottom_container)).setVisibility(View.VISIBLE);
								}
							}
						});
					}
					trafficContainer.addView(trafficItem);
				}
			}else{
				// Placeholder row is 40dp high on a white background with a 20 pixel left padding.
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 40.0f));
				TextView trafficDescriptTxt = new TextView(getActivity());
				trafficDescriptTxt.setBackgroundColor(Color.parseColor("#ffffff"));
				trafficDescriptTxt.setTextAppearance(getActivity(), R.style.text_14_333333);
				trafficDescriptTxt.setGravity(Gravity.CENTER_VERTICAL);
				trafficDescriptTxt.setText(getString(R.string.hotel_detail_facility_no_trafficdata));
				trafficDescriptTxt.setPadding(20, 0, 0, 0);
				trafficDescriptTxt.setLayoutParams(params);
				trafficContainer.addView(trafficDescriptTxt, params);
			}
		}
	}
	
	/**
	 * 填充酒店介绍
	 */
	final void fillHotelIntroduce(){
		// Requires cacheBean.hotelStaticInfoModel to be present; an empty description falls back
		// to the no-introduction string resource.
		if(!StringUtil.isEmpty(cacheBean.hotelStaticInfoModel.hotelDesc)){
			hotelIntroduceText.setText(cacheBean.hotelStaticInfoModel.hotelDesc);
		}else{
			hotelIntroduceText.setText(getString(R.string.hotel_detail_facility_no_hotelintroducedata));
		}
		// The bar shows whenever a phone text exists, but it only becomes tappable, with the right
		// icon shown, when the telephone list has entries, since the click handler dials from that
		// list.
		if(!StringUtil.isEmpty(cacheBean.hotelStaticInfoModel.hotelPhone)){
			phoneText.setText(cacheBean.hotelStaticInfoModel.hotelPhone);
			telephoneBar.setVisibility(View.VISIBLE);
			if(!(cacheBean.hotelStaticInfoModel.hotelTelephoneList == null || cacheBean.hotelStaticInfoModel.hotelTelephoneList.size()  <= 0)){
				rightIcon.setVisibility(View.VISIBLE);
				telephoneBar.setOnClickListener(clickListener);
			}
			rootView.findViewById(R.id.phone_line).setVisibility(View.VISIBLE);
		}else{
			telephoneBar.setVisibility(View.GONE);
			rootView.findViewById(R.id.phone_line).setVisibility(View.GONE);
		}
	}
	
	/**
	 * 监听集合
	 */
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.common_titleview_btn_left : // 点击左边按钮事件，返回
				CtripActionLogUtil.logCode("c_back");	// 用户行为日志
				simulateBack();
				break;
				
			case R.id.hotel_telephone_bar :
				
				ArrayList<TelephoneInformationModel> list = cacheBean.hotelStaticInfoModel.hotelTelephoneList;
				CtripActionLogUtil.logCode("c_contact_hotel");	// 用户行为日志
				// Dials only the first telephone entry; an empty or null list, or a null first
				// entry, makes the tap only log.
				if (!(list == null || list.size() <= 0)) {
					TelephoneInformationModel model = list.get(0);
					if (model != null) {
						String phoneNumber = model.telephoneNo;
						PhoneCallHelper.callPhone(phoneNumber, true, (CtripBaseActivityV2) getActivity());
					}
				}
				break;
			
			default:
				break;
			}
		}
	};
	
	/**
	 * 创建交通信息的布局文件
	 * @return
	 */
	private View createTrafficItemView(){
		return inflater.inflate(R.layout.hotel_detail_trafficinformation_item_layout, null);
	}
	
	/**
	 * 模拟back键
	 */
	final void simulateBack(){
		// Does nothing unless the host is a CtripBaseActivityV2, because the synthesized key event
		// is handed to that activity's onKeyDown.
		if(getActivity() == null || !(getActivity() instanceof CtripBaseActivityV2)){
			return ;
		}
		// Only an ACTION_DOWN event is built and passed, so the activity's key-down back handling
		// decides what happens.
		KeyEvent event =new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);//创建一个按下返回键的事件
		((CtripBaseActivityV2)getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, event);//获得Activty，并触发它的自带的返回按键的事件，以实现将事件由该fragment传递个activity来处理
	}
	
	/**
	 * 填充客栈老板信息
	 */
	protected void fillOwnerInfo() {
		// Requires cacheBean.hotelOwnerInfo to be non-null; an empty owner name returns early and
		// leaves the owner layout as the layout defined it.
		HotelOwnerInforamtionModel ownerInfo = cacheBean.hotelOwnerInfo;
		if(TextUtils.isEmpty(ownerInfo.ownerName)){
			return ;// 没有房东信息
		}
		ownerLayout.setVisibility(View.VISIBLE);
		ImageView headImage = (ImageView) ownerLayout.findViewById(R.id.mbossImage);
		TextView headName = (TextView) ownerLayout.findViewById(R.id.mbossName);
		TextView headIntroduce = (TextView) ownerLayout.findViewById(R.id.mbossIntroduce);
		// The loading placeholder is cropped with toCircleBitmap too, so empty or failed photo
		// URLs show the same oval shape as loaded photos.
		Bitmap defaultholder = BitmapFactory.decodeResource(getResources(), R.drawable.pic_loading_s);
		defaultholder = toCircleBitmap(defaultholder);
		BitmapDrawable bitmap = new BitmapDrawable(defaultholder);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(bitmap)
				.showImageOnFail(bitmap)
				.cacheInMemory(true)//内存缓存
				.postProcessor(new BitmapProcessor() {
					@Override
					public Bitmap process(Bitmap bitmap) {
						return toCircleBitmap(bitmap);
					}
				}).cacheOnDisc(true).build();
		ImageLoader.getInstance().displayImage(ownerInfo.ownerPhotoUrl, headImage, options);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// The first line ends in a newline so the province sits on a second line; the two spans
		// split at that boundary, e.g. a one-character name gives a first span covering characters
		// 0 to 5.
		String ownergirl = "老板：" + ownerInfo.ownerName + "\n";
		String province = "籍贯：" + ownerInfo.ownerProvince;
		builder.append(ownergirl).append(province);
		builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_000000_a80), 0, ownergirl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_000000_a60), ownergirl.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		headName.setText(builder);
		headIntroduce.setText(ownerInfo.ownerIntro);
	}
	
	/**
	 * 填充特色服务
	 */
	protected void fillServiceGrid() {
		// An empty feature list or a detached fragment returns early, so the grid, divider and
		// title keep the layout's visibility.
		if(cacheBean.featureServiceList.isEmpty() || getActivity() == null){
			return ;
		}
		ArrayList<HashMap<String, Object>> dataMap = buildFeatureServiceItems();
		if(dataMap == null || dataMap.size() < 0 ){
			return ;
		}
		
		// The grid, its divider and its title are made visible together only once data is ready.
		serviceGridView.setVisibility(View.VISIBLE);
		serviceDivider.setVisibility(View.VISIBLE);
		featureTitle.setVisibility(View.VISIBLE);
		
		String gridKeys[] = new String[] { "image", "item" };
		int gridViewIDs[] = new int[] { R.id.item_imageView, R.id.item_textView };
		SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), dataMap,
				R.layout.hotel_detail_facility_gridview_item_layout, gridKeys, gridViewIDs);
		serviceGridView.setAdapter(simpleAdapter);
	}
	
	/**
	 * Same row shape as the facility grid, with an image resource under "image" and the plain
	 * service name under "item"; services without a mapped icon are left out.
	 */
	private ArrayList<HashMap<String, Object>> buildFeatureServiceItems(){
		ArrayList<HashMap<String, Object>> dataMap = new ArrayList<HashMap<String, Object>>();
		List<HotelServiceViewModel> featureServiceList = cacheBean.featureServiceList;
		int listSize = featureServiceList.size();
		
		HotelServiceViewModel temp = null;
		for (int i = 0; i < listSize; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			temp = featureServiceList.get(i);
			ServiceType fenum = temp.serviceType;
			switch (fenum) {
			case FreeTourGuide:
				map.put("image", R.drawable.hotel_icon_cicerone);
				break;
			case FarmFood:
				map.put("image", R.drawable.hotel_icon_vegetables);
				break;
			case LocalFood:
				map.put("image", R.drawable.hotel_icon_foods);
				break;
			case VehicleLeasing:
				map.put("image", R.drawable.hotel_icon_pickup);
				break;
			case CarServices:
				map.put("image", R.drawable.hotel_icon_rentscar);
				break;
			case TravelAround:
				map.put("image", R.drawable.hotel_icon_periphery);
				break;
			case ValuablesStorage:
				map.put("image", R.drawable.hotel_icon_strongbox);
				break;
			case FreeAfternoonTea:
				map.put("image", R.drawable.hotel_icon_tea);
				break;
			case SceneryTicketBuy:
				map.put("image", R.drawable.hotel_icon_ticket);
				break;
			case Vouchers:
				map.put("image", R.drawable.hotel_icon_cashcoupon);
				break;
			case NationalPhoto:
				map.put("image", R.drawable.hotel_icon_photo);
				break;
			case RomanticMeal:
				map.put("image", R.drawable.hotel_icon_honeymoon);
				break;
			default:
				break;
			}
			
			if(map.keySet().size() > 0){
				map.put("item", temp.serviceName);
				dataMap.add(map);
			}
		}
		
		return dataMap;
	}
}
