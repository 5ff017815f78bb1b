/*
 * Draws hotels as markers on an AMap map and reports marker taps. setHotels replaces the hotel set
 * keyed by hotel id, and refreshMarkers removes every old marker, builds one icon per hotel from
 * its price type, title, price text and favorite flag, and records each marker under the same id.
 * A tap resolves the marker back to its hotel through the two maps and hands it to the
 * HotelMarkerListener.
 */
package ctrip.android.view.hotelmap;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import ctrip.android.youth.R;
import ctrip.base.logical.util.map.HotelMapItem;
import ctrip.base.logical.util.map.OverlayIcon;
import ctrip.base.logical.util.map.OverlayIconBuilder;
import ctrip.business.enumclass.HotelCalculatTypeEnum;
import ctrip.business.enumclass.HotelStarTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.model.HotelActiveInformationModel;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * (高德地图)地图模式下,酒店标记管理类
 */
public class HotelMarkerManager {
	
	/** 酒店模型的集合,key为酒店id */
	private Map<Integer,HotelMapItem> hotelModels = new HashMap<Integer, HotelMapItem>();
	
	/** 酒店标记的集合,key为酒店id */
	private Map<Integer,Marker> markers = new HashMap<Integer, Marker>();
	
	/** 地图api */
	 private AMap map;
	/**
	 * Holds the size of the list last given to setHotels, counting null entries and duplicate ids,
	 * so it can differ from the number of markers drawn.
	 */
	private int markerCount;
	
	HotelMarkerListener listener = null;
	/**
	 * Package-visible because HotelOverlayInflater inflates marker views from owner.context.
	 */
	Context context;
	
	/** starName */
	private String[] starNames;
	/**
	 * Star labels used when a rating is not licensed; starNames is used when it is, both indexed
	 * in getStarText.
	 */
	private String[] ctripStarNames;
	
	/**
	 * 构造方法
	 * @param context Context
	 * @param aMap AMap
	 */
	public HotelMarkerManager(Context context, AMap aMap){
		this.context = context;
		// setHotels runs while map is still null, so its refreshMarkers returns early; the call
		// after map is assigned installs the click listener with no markers yet.
		setHotels(new ArrayList<HotelMapItem>());
		starNames = context.getResources().getStringArray(R.array.wise_hotel_star);
		ctripStarNames = context.getResources().getStringArray(R.array.ctrip_star_for_map_display);
		map = aMap;
		refreshMarkers();
	}
	
	/**
	 * 通过marker找到匹配的酒店模型
	 * @param marker 标记
	 * @return 拥有该标记的酒店模型，如果查找不到则返回null
	 */
	private WiseHotelInfoViewModel findModelByMarker(Marker marker) {
		WiseHotelInfoViewModel result = null;
		Set<Entry<Integer, Marker>> entries = markers.entrySet();
		// Linear scan comparing each stored marker with the tapped one; the first match's hotel id
		// fetches the model. Returns null for a marker this manager did not create.
		for(Entry<Integer, Marker> m: entries){
			if(m.getValue().equals(marker)){
				result = hotelModels.get(m.getKey()).hotel;
				break;
			}
		}
		return result;
	}
	
	/**
	 * 获取酒店标记的显示价格
	 * @param info 酒店信息
	 * @return 酒店标记的显示价格
	 */
	private String getPriceText(WiseHotelInfoViewModel info){
		String priceText ="";
		// Without an average price the text stays empty and the marker shows no price.
		HotelTinyPriceModel priceModel = info.avgPrice;
		if(priceModel != null){
			String currency = StringUtil.getCurrencySymbol(priceModel.currency);
			//最终价格
			long finalPriceValue = priceModel.price.priceValue;
			//立减
			long discountPrice = 0;
			// Bit 4 (value 16) of the status bitmap marks an instant reduction, and only a
			// positive cash amount is subtracted. For example a price value of 500 with a cash
			// reduction of 50 becomes 450 before formatting, while a reduction of another
			// calculation type leaves 500.
			if((info.hotelStatusBitMap & 16) == 16
					&& info.reduceGiftModel != null
					&& info.reduceGiftModel.calculatEType == HotelCalculatTypeEnum.Cash
					&& info.reduceGiftModel.calculatAmount != null){
				discountPrice = info.reduceGiftModel.calculatAmount.priceValue;
				if(discountPrice > 0){
					finalPriceValue-= discountPrice;
				}
			}
			PriceType priceType = new PriceType(finalPriceValue);
			String price = priceType.getPriceValueForDisplay();
			// The currency symbol is added only when the formatted price is non-empty.
			if(!StringUtil.isEmpty(price)){
				priceText = currency + price;
			}
		}
		return priceText;
	}
	
	/**
	 * 获取酒店标记的标题
	 * @param starLicenced 是否使用星级
	 * @param starType 酒店星级
	 * @return 酒店标记的标题
	 */
	private String getStarText(boolean starLicenced, HotelStarTypeEnum starType){
		String text = "";
		if (starType != null) {
			// The enum value is the index into the chosen array; a null star type gives an empty
			// title.
			if (starLicenced) {
				text = StringUtil.getStringAt(starNames, starType.getValue());
			}else{
				text = StringUtil.getStringAt(ctripStarNames, starType.getValue());
			}
		}
		return text;
	}
	
	/**
	 * 刷新所有地图标记
	 * 如果地图没有初始化或者酒店信息集合为null,则不做任何处理
	 */
	private void refreshMarkers() {
		if(map == null || hotelModels == null){
			return;
		}
		// Old markers are removed first so repeated refreshes do not leave stale markers on the
		// map.
		removeMarkers();
		
		Set<Entry<Integer, HotelMapItem>> entries = hotelModels.entrySet();
		
		for(Entry<Integer, HotelMapItem> entry : entries){
			HotelMapItem info = entry.getValue();
			int hotelTypeId = getPriceType(info.hotel);
			String markerTitle = getMarkerTitle(info.hotel);
			String markerText = getPriceText(info.hotel);
			boolean isFavorite = isPromoted(info.hotel);
			LatLng position = info.getPosition();
			
			OverlayIcon icon  = new OverlayIconBuilder().setType(hotelTypeId).setTitle(markerTitle).setText(markerText)
					.setFavorite(isFavorite).setViewFactory(new HotelOverlayInflater(this)).build();
			

			MarkerOptions options =  new MarkerOptions().position(position).icon(icon.getBitmapDescriptor());
			Marker marker = map.addMarker(options);
			// Keyed by the same hotel id as hotelModels, which lets findModelByMarker go from a
			// marker back to its hotel.
			markers.put(info.hotel.hotelBasicInfo.hotelID, marker);
		}
		
		// Installed again on every refresh, replacing the previous listener. The tap is consumed
		// only when a listener is set and the marker belongs to a known hotel; otherwise false
		// leaves it unconsumed.
		map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker marker) {
				boolean consumed = false;
				
				if (listener != null
						&&findModelByMarker(marker) != null) {
					
					listener.onHotelSelected(findModelByMarker(marker));
					consumed =  true;
				}
				
				return consumed;
			}
		});
	}
	
	/**
	 * 判断酒店优选
	 * @param info 酒店信息model
	 * @return 是否优选
	 */
	private boolean isPromoted(WiseHotelInfoViewModel info){
		// Bit 12 (value 4096) of the status bitmap sets the icon's favorite flag; a null model
		// gives false.
		return (info!=null&&(info.hotelStatusBitMap & (1<<12)) == (1<<12));
	}
	
	/**
	 * 获取酒店标记的标题
	 * @param info 酒店信息
	 * @return 酒店标记的标题
	 */
	private String getMarkerTitle(WiseHotelInfoViewModel info){
		String markerTitle = "";
		HotelBasicInformationModel basicInfo = info.hotelBasicInfo;
		if(basicInfo != null){
			// Price type 1 titles the marker with the star label; other types use the short name,
			// falling back to the full name, cut to six characters plus an ellipsis. For example a
			// nine-character name shows its first six characters followed by "...".
			if(basicInfo.hotelPriceType == 1){
				HotelActiveInformationModel hotelActiveInformation=info.hotelActiveInfoModel;
				if(hotelActiveInformation!=null){
					markerTitle = getStarText(hotelActiveInformation.isLicenseStar,hotelActiveInformation.starEType);
				}
			}else{
				markerTitle = basicInfo.hotelShortName;
				if(StringUtil.isEmpty(markerTitle) ){
					markerTitle = basicInfo.hotelName;
				}
				if (markerTitle.length() > 6) {
					markerTitle = markerTitle.substring(0, 6) + "...";
				}
			}
		}
		return markerTitle;
	}
	
	/**
	 * 移除所有标记
	 */
	private void removeMarkers(){
		Set<Entry<Integer, Marker>> entries = markers.entrySet();
		for(Entry<Integer, Marker> entry : entries){
			Marker marker = entry.getValue();
			if(marker != null){
				marker.remove();
			}
		}
		markers.clear();
	}
	
	/**
	 * 获取酒店类型Id
	 * @param info 酒店信息model
	 * @return 酒店类型Id
	 */
	private int getPriceType(WiseHotelInfoViewModel info){
		// -1 is returned when the model or its basic info is missing; HotelOverlayInflater shows
		// no corner tag for it.
		int result = -1;
		if(info != null){
			HotelBasicInformationModel basicInfo = info.hotelBasicInfo;
			if(basicInfo != null){
				result = basicInfo.hotelPriceType;
			}
		}
		return result;
	}
	
	/**
	 * 清除数据与标记
	 */
	public void clear(){
		// The click listener stays installed, but with both maps empty it finds no model and
		// leaves taps unconsumed.
		removeMarkers();
		hotelModels.clear();
	}

	/**
	 * 设置酒店选中的监听
	 * @param listener
	 */
	public void setListener(HotelMarkerListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 添加酒店数据集
	 * @param hotels 新的酒店集合
	 */
	public void setHotels(ArrayList<HotelMapItem> hotels){
		// A null list is ignored and the current hotels are kept. Entries sharing a hotel id
		// collapse to the last one, so one marker is drawn per id.
		if(hotels!= null){
			hotelModels.clear();
			markerCount = hotels.size();
			for(HotelMapItem info : hotels){
				if(info!=null){
					hotelModels.put(info.hotel.hotelBasicInfo.hotelID, info);
				}
			}
			refreshMarkers();
		}
	}
	
	
}
