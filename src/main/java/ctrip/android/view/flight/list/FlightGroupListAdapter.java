/*
 * Turns a list of FlightGroupInformationModel entries into list rows, each with an outbound half
 * (segmentNo 1), a return half (segmentNo 2) and price and promotion tags taken from the group's
 * first policy. getView inflates a row or reuses one, and caches its views in a GroupViewHolder
 * through bindViewHolder. bindGroup then sends each flight item to fillGoSegment or
 * fillReturnSegment and fills the policy fields, and bindItemClick forwards taps to the registered
 * FlightGroupCallback. Airport, airline and craft lookups go to FlightDBUtils, and their results
 * are kept in per-adapter maps. cartridgeList is public and is read on every bind, so the caller
 * fills it before rows are drawn.
 */
package ctrip.android.view.flight.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.CartridgeInformationModel;
import ctrip.business.flight.model.FlightClassInformationModel;
import ctrip.business.flight.model.FlightGroupInformationModel;
import ctrip.business.flight.model.FlightListGroupItemInformationModel;
import ctrip.business.flight.model.FlightPolicyItemModel;
import ctrip.business.viewmodel.AirlineModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CraftKindModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.util.AirlineLogo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * 去回程List视图ListAdapter
 */
public class FlightGroupListAdapter extends BaseAdapter {

	/**
	 * Used only to inflate the row layout in getView.
	 */
	private Context context;

	/**
	 * Package-private so GroupClickListener can read it directly; while it is null, taps do
	 * nothing.
	 */
	FlightGroupCallback callback;

	/**
	 * Holds the caller's list itself, not a copy; setGroups swaps the reference without notifying
	 * the view, so the caller triggers notifyDataSetChanged.
	 */
	private ArrayList<FlightGroupInformationModel> groups = new ArrayList<>();

	/**
	 * Only lookups that found a city are stored, so an airport code with no database entry is
	 * queried again on every bind.
	 */
	private HashMap<String, String> airportNames = new HashMap<>();

	/**
	 * Stores null results too, so a craft type missing from the database is queried only once.
	 */
	private HashMap<String, CraftKindModel> craftKindCache = new HashMap<>();

	/**
	 * Only non-empty short names are stored; an airline without one is looked up again on each
	 * bind.
	 */
	private HashMap<String, String> airlineNames = new HashMap<>();

	// 槽包数据
	public ArrayList<CartridgeInformationModel> cartridgeList = new ArrayList<>();

	/**
	 * One instance is shared by every formatTime call; SimpleDateFormat keeps mutable state, so it
	 * must not be used by several threads at once.
	 */
	private SimpleDateFormat timeFormat;

	public FlightGroupListAdapter(Context context, ArrayList<FlightGroupInformationModel> groups) {
		this.context = context;
		this.groups = groups;
		// Times show as 24-hour HH:mm in the Asia/Shanghai zone whatever the device zone is, e.g.
		// an instant at 02:30 UTC shows as 10:30.
		this.timeFormat = new SimpleDateFormat("HH:mm");
		this.timeFormat.setTimeZone((TimeZone.getTimeZone("Asia/Shanghai")));
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	public FlightGroupInformationModel getGroup(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns 0 for every position; rows are identified by position alone.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlightGroupInformationModel group = getGroup(position);

		GroupViewHolder vh;

		// A new row is inflated and its views are looked up once; a recycled row brings back its
		// holder from the tag set below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.flight_combinat_list_item, null);

			vh = new GroupViewHolder(this);
			// The holder has to be filled before it is stored as the tag, because recycled rows
			// never look their views up again.
			bindViewHolder(vh, convertView);

			convertView.setTag(vh);
		} else {
			vh = (GroupViewHolder) convertView.getTag();
		}

		// Rows are recycled, so every view that bindGroup and the fill methods touch has to be set
		// on every branch, or it shows the earlier row's data.
		bindGroup(group, vh);
		// The listener is replaced on each bind so that it captures this row's current position.
		bindItemClick(convertView, position);

		return convertView;
	}

	/**
	 * Checks the map first, then asks FlightDBUtils with lookup type 4 and caches a found name; an
	 * unknown code gives "", which the clean methods below pass through as "".
	 */
	public String getAirportName(String airportCode) {
		String airportName = "";
		if (airportNames.containsKey(airportCode)) {
			airportName = airportNames.get(airportCode);
		} else {
			// data中获取airport
			CityModel cityModel = FlightDBUtils.getFlightCityModelByStr(4, airportCode);
			// 获取机场名字
			if (cityModel != null) {
				airportName = cityModel.airportName;
				airportNames.put(airportCode, airportName);
			}
		}
		return airportName;
	}

	/**
	 * A null calendar gives ""; otherwise the shared HH:mm formatter is used, and the int argument
	 * has no effect on the result.
	 */
	public String formatTime(Calendar c, int s) {
		String time = "";
		if (c != null) {
			time = timeFormat.format(c.getTime());
		}

		return time;
	}

	/**
	 * The outbound and return halves reuse the same sub-layout with the same view ids, so each
	 * lookup is scoped to goView or backView to reach the right copy; price and tag views are
	 * searched in the whole row.
	 */
	private void bindViewHolder(GroupViewHolder vh, View convertView) {

		View goView = convertView.findViewById(R.id.flight_go_subitem_id);
		View backView = convertView.findViewById(R.id.flight_return_subitem_id);

		vh.departTime = (TextView) goView.findViewById(R.id.departure_time_id);
		vh.arriveTime = (TextView) goView.findViewById(R.id.arrival_time_id);
		vh.departAirport = (TextView) goView.findViewById(R.id.departure_airport_id);
		vh.arriveAirport = (TextView) goView.findViewById(R.id.arrival_airport_id);
		vh.arrowImage = (ImageView) goView.findViewById(R.id.flight_arrow_id);
		vh.stopAirport = (TextView) goView.findViewById(R.id.stop_airport_id);

		vh.airlineLogo = (ImageView) goView.findViewById(R.id.airline_logo_id);
		vh.airlineFlightInfo = (TextView) goView.findViewById(R.id.airline_flight_info);
		vh.comfortInfo = (TextView) goView.findViewById(R.id.comfort_info_id);
		vh.spaceLine = (TextView) goView.findViewById(R.id.space_line);
		vh.craftInfo = (TextView) goView.findViewById(R.id.craft_info_id);
		vh.classInfo = (TextView) goView.findViewById(R.id.class_info_id);

		vh.returnDepartTime = (TextView) backView.findViewById(R.id.departure_time_id);
		vh.returnArriveTime = (TextView) backView.findViewById(R.id.arrival_time_id);
		vh.returnDepartAirport = (TextView) backView.findViewById(R.id.departure_airport_id);
		vh.returnArriveAirport = (TextView) backView.findViewById(R.id.arrival_airport_id);
		vh.returnArrowImage = (ImageView) backView.findViewById(R.id.flight_arrow_id);
		vh.returnStopAirport = (TextView) backView.findViewById(R.id.stop_airport_id);

		vh.returnAirlineLogo = (ImageView) backView.findViewById(R.id.airline_logo_id);
		vh.returnAirlineFlightInfo = (TextView) backView.findViewById(R.id.airline_flight_info);
		vh.returnSpaceLine = (TextView) backView.findViewById(R.id.space_line);
		vh.returnCraftInfo = (TextView) backView.findViewById(R.id.craft_info_id);
		vh.returnComfortInfo = (TextView) backView.findViewById(R.id.comfort_info_id);
		vh.returnClassInfo = (TextView) backView.findViewById(R.id.class_info_id);
		vh.totalPrice = (TextView) convertView.findViewById(R.id.total_price_id);
		vh.returnCashTag = (TextView) convertView.findViewById(R.id.return_cash_tag_id);
		vh.phoneReservedTag = (TextView) convertView.findViewById(R.id.phone_reserved_tag_id);
		vh.ticketCount = (TextView) convertView.findViewById(R.id.ticket_count_id);
		vh.activityTag = (ImageView) convertView.findViewById(R.id.activity_tag_id);
	}

	private void bindGroup(FlightGroupInformationModel group, GroupViewHolder vh) {

		// Items with a segmentNo other than 1 or 2 are skipped; if two items share a segmentNo,
		// the later one overwrites the earlier one's text.
		for (FlightListGroupItemInformationModel item : group.flightList) {
			if (item.segmentNo == 1) {
				// 去程航段
				fillGoSegment(vh, item);
			} else if (item.segmentNo == 2) {
				// 回程航段
				fillReturnSegment(vh, item);
			}
		}

		// Only the first policy feeds the row; with an empty policy list, the class, price and tag
		// views are left untouched.
		if (group.flightPolicyList.size() > 0) {
			FlightPolicyItemModel policy = group.flightPolicyList.get(0);

			// 舱等
			for (FlightClassInformationModel classInfo : policy.classInforList) {
				// The cartridge text for the class grade index is appended to the class label,
				// e.g. classStr "X" plus cartridge "Y" shows "XY".
				String cartridgeStr = FlightPackageHelper.getCartridgeContentPart(classInfo.classGradeIndex, cartridgeList);
				String classStr = StringUtil.toDisplayText(classInfo.classForDisplay);
				if (classInfo.segmentNo == 1) {
					vh.classInfo.setText(classStr + cartridgeStr);
				} else if (classInfo.segmentNo == 2) {
					vh.returnClassInfo.setText(classStr + cartridgeStr);
				}
			}

			// 总价
			String totalPrice = "￥" + policy.totalPrice.getPriceValueForDisplay();
			// The display price gets a ￥ prefix, e.g. a display value of 980 shows "￥980".
			vh.totalPrice.setText(totalPrice);

			// 活动
			if (policy.activityBitMap == 3) {
				// activityBitMap is compared as a whole value, not bit-tested: 3 shows only the
				// activity image, 1 shows only the phone-only tag, and any other value hides both.
				vh.activityTag.setBackgroundResource(R.drawable.ico_flight_list_tag_3);
				vh.activityTag.setVisibility(View.VISIBLE);
			} else {
				vh.activityTag.setVisibility(View.GONE);
			}

			// 仅手机
			if (policy.activityBitMap == 1) {
				vh.phoneReservedTag.setVisibility(View.VISIBLE);
			} else {
				vh.phoneReservedTag.setVisibility(View.GONE);
			}

			// 返现
			if ((policy.flag & 1) == 1) {
				// Bit 0 of flag switches the rebate tag on, e.g. flag 3 gives 3 & 1 = 1 and shows
				// "返￥" plus the rebate amount, while flag 2 hides it.
				vh.returnCashTag.setText("返￥" + policy.rebateAmount.getPriceValueForDisplay());
				vh.returnCashTag.setVisibility(View.VISIBLE);
			} else {
				vh.returnCashTag.setVisibility(View.GONE);
			}

			// 票量
			int ticketAmount = policy.quantity;
			// Quantities of 5 or fewer, including 0, show a count such as "4张"; 6 or more hides
			// the view.
			if (ticketAmount <= 5) {
				vh.ticketCount.setText(ticketAmount + "张");
				vh.ticketCount.setVisibility(View.VISIBLE);
			} else {
				vh.ticketCount.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Fills the outbound half; fillReturnSegment repeats the same steps against the return* views,
	 * so a change to one usually has to be made in both.
	 */
	private void fillGoSegment(GroupViewHolder vh, FlightListGroupItemInformationModel segment) {
		// 起飞时间
		vh.departTime.setText(formatDateString(segment.dateInfoModel.departDate));
		// 到达时间
		vh.arriveTime.setText(formatDateString(segment.dateInfoModel.arriveDate));

		// 起飞机场
		String dpAirport = cleanAirportName(getAirportName(segment.departAirportInfoModel.airportCode))
				+ cleanBuildingName(segment.departAirportInfoModel.buildingShortName);
		// The airport text is the cleaned airport name followed by the cleaned terminal name;
		// either part may be empty.
		vh.departAirport.setText(dpAirport);

		// 到达机场
		String arAirport = cleanAirportName(getAirportName(segment.arriveAirportInfoModel.airportCode))
				+ cleanBuildingName(segment.arriveAirportInfoModel.buildingShortName);
		vh.arriveAirport.setText(arAirport);

		// 是否经停
		boolean isStop = ((segment.flag & 0x02) == 0x02);
		// The stop label uses only the first stop city and falls back to "" when the list is null
		// or empty; it is shown only when bit 0x02 of flag is set, e.g. flag 3 shows it and flag 1
		// does not.
		String sccStr = "";
		if (segment.flightGroupStopCityInfoList != null && segment.flightGroupStopCityInfoList.size() > 0) {
			sccStr = segment.flightGroupStopCityInfoList.get(0).cityName;
		}

		if (isStop) {
			// 经停
			vh.arrowImage.setBackgroundResource(R.drawable.btn_flight_list_item_arrow2);
			vh.stopAirport.setText(sccStr);
			vh.stopAirport.setVisibility(View.VISIBLE);
		} else {
			// 不经停
			vh.arrowImage.setBackgroundResource(R.drawable.btn_flight_list_item_arrow);
			vh.stopAirport.setVisibility(View.GONE);
		}

		// A logo id of 0 or -1 hides the logo; any other id is shown as the image resource.
		int airlineLogo = AirlineLogo.getDomesticLogoId(segment.basicInfoModel.airlineCode);
		if (airlineLogo == 0 || airlineLogo == -1) {
			vh.airlineLogo.setVisibility(View.GONE);
		} else {
			vh.airlineLogo.setImageResource(airlineLogo);
			vh.airlineLogo.setVisibility(View.VISIBLE);
		}

		// An airline with no cached or stored short name gives "", so the text then starts with
		// the space before the flight number.
		vh.airlineFlightInfo.setText(getAirlineName(segment.basicInfoModel.airlineCode) + " "
				+ segment.basicInfoModel.flightNo);

		// Comfort text replaces the craft text only when the cartridge switch is on and the level
		// is valid. craftInfo is cleared in that branch.
		if (FlightPackageHelper.hasCartridgeSwitchOn(cartridgeList, true) && FlightPackageHelper.isValidDiscount(segment.comfortLevel)) {
			// The separator is made visible on both branches.
			vh.spaceLine.setVisibility(View.VISIBLE);
			vh.comfortInfo.setText(segment.comfortLevel);
			vh.craftInfo.setText("");
			vh.comfortInfo.setVisibility(View.VISIBLE);

		} else {
			vh.spaceLine.setVisibility(View.VISIBLE);
			vh.comfortInfo.setVisibility(View.GONE);
			// 机型
			CraftKindModel ck = getCraftKind(segment.craftInfoModel.craftType);
			// The kind is used only when its name and type are both non-null; e.g. manufacturer
			// "M", craftType "320" and short name "S" give "M320(S)", otherwise the bare craftType
			// is shown.
			if (ck != null && ck.getCraftKindName() != null && ck.getCraftType() != null) {
				String craftTypeVal = segment.manufacturer + segment.craftInfoModel.craftType;
				craftTypeVal += "(" + ck.getCraftKindNameShort() + ")";
				vh.craftInfo.setText(craftTypeVal);
				// The text style is applied again on both branches, so a recycled row always gets
				// the same appearance.
				vh.craftInfo.setTextAppearance(CtripBaseApplication.getInstance().getApplicationContext(),
						R.style.text_14_000000_a30);
			} else {
				vh.craftInfo.setText(segment.craftInfoModel.craftType);
				vh.craftInfo.setTextAppearance(CtripBaseApplication.getInstance().getApplicationContext(),
						R.style.text_14_000000_a30);
			}
		}


	}

	/**
	 * Mirror of fillGoSegment for segmentNo 2; it writes only the return* views of the holder.
	 */
	private void fillReturnSegment(GroupViewHolder vh, FlightListGroupItemInformationModel segment) {
		vh.returnDepartTime.setText(formatDateString(segment.dateInfoModel.departDate));
		vh.returnArriveTime.setText(formatDateString(segment.dateInfoModel.arriveDate));

		// 起飞机场
		String dpAirport = cleanAirportName(getAirportName(segment.departAirportInfoModel.airportCode))
				+ cleanBuildingName(segment.departAirportInfoModel.buildingShortName);
		vh.returnDepartAirport.setText(dpAirport);

		// 到达机场
		String arAirport = cleanAirportName(getAirportName(segment.arriveAirportInfoModel.airportCode))
				+ cleanBuildingName(segment.arriveAirportInfoModel.buildingShortName);
		vh.returnArriveAirport.setText(arAirport);

		// 是否经停
		boolean isStop = ((segment.flag & 0x02) == 0x02);

		String sccStr = "";
		if (segment.flightGroupStopCityInfoList != null && segment.flightGroupStopCityInfoList.size() > 0) {
			sccStr = segment.flightGroupStopCityInfoList.get(0).cityName;
		}

		if (isStop) {
			// 经停
			vh.returnArrowImage.setBackgroundResource(R.drawable.btn_flight_list_item_arrow2);
			vh.returnStopAirport.setText(sccStr);
			vh.returnStopAirport.setVisibility(View.VISIBLE);
		} else {
			// 不经停
			vh.returnArrowImage.setBackgroundResource(R.drawable.btn_flight_list_item_arrow);
			vh.returnStopAirport.setVisibility(View.GONE);
		}

		// 航司Logo
		int airlineLogo = AirlineLogo.getDomesticLogoId(segment.basicInfoModel.airlineCode);
		if (airlineLogo == 0 || airlineLogo == -1) {
			vh.returnAirlineLogo.setVisibility(View.GONE);
		} else {
			vh.returnAirlineLogo.setImageResource(airlineLogo);
			vh.returnAirlineLogo.setVisibility(View.VISIBLE);
		}

		// 航司&航班号
		vh.returnAirlineFlightInfo.setText(getAirlineName(segment.basicInfoModel.airlineCode) + " "
				+ segment.basicInfoModel.flightNo);

		// 舒适度
		if (FlightPackageHelper.hasCartridgeSwitchOn(cartridgeList, true) && FlightPackageHelper.isValidDiscount(segment.comfortLevel)) {
			vh.returnSpaceLine.setVisibility(View.VISIBLE);
			vh.returnComfortInfo.setText(segment.comfortLevel);
			vh.returnCraftInfo.setText("");
			vh.returnComfortInfo.setVisibility(View.VISIBLE);

		} else {
			vh.returnSpaceLine.setVisibility(View.VISIBLE);
			vh.returnComfortInfo.setVisibility(View.GONE);

			// 机型
			CraftKindModel ck = getCraftKind(segment.craftInfoModel.craftType);
			if (ck != null && ck.getCraftKindName() != null && ck.getCraftType() != null) {
				String craftTypeVal = segment.manufacturer + segment.craftInfoModel.craftType;
				craftTypeVal += "(" + ck.getCraftKindNameShort() + ")";
				vh.returnCraftInfo.setText(craftTypeVal);
				vh.returnCraftInfo.setTextAppearance(CtripBaseApplication.getInstance().getApplicationContext(),
						R.style.text_14_000000_a30);
			} else {
				vh.returnCraftInfo.setText(segment.craftInfoModel.craftType);
				vh.returnCraftInfo.setTextAppearance(CtripBaseApplication.getInstance().getApplicationContext(),
						R.style.text_14_000000_a30);
			}
		}
	}

	/**
	 * The group is looked up by position when the tap happens, so a list swapped through setGroups
	 * is the one read; no double-tap filter is applied here.
	 */
	private void bindItemClick(View convertView, final int position) {

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlightGroupInformationModel group = getGroup(position);
				if (callback != null) {
					callback.onGroupSelected(group);
				}
			}
		});
	}

	/**
	 * Null or empty input, strings shorter than 12 characters and input that DateUtil cannot parse
	 * all give ""; e.g. a 14-character timestamp is parsed and shown as HH:mm, while an
	 * 8-character string gives "".
	 */
	public String formatDateString(String ds) {
		String result = "";
		if (StringUtil.isEmpty(ds)) {
			return "";
		}
		if (ds.length() >= 12) {
			Calendar c = DateUtil.parseCalendar(ds);
			if (c != null) {
				result = formatTime(c, 0);
			}
		}

		return result;
	}

	/**
	 * Returns the cached short name, or asks FlightDBUtils and caches only a non-empty short name;
	 * an unknown code gives "".
	 */
	private String getAirlineName(String airlineCode) {
		if (airlineNames.containsKey(airlineCode)) {
			return airlineNames.get(airlineCode);
		} else {
			String airlineName = "";
			AirlineModel am = FlightDBUtils.getAirlineNameByCode(airlineCode);
			if (am != null && !StringUtil.isEmpty(am.airlineNameShort)) {
				airlineName = am.airlineNameShort;
				airlineNames.put(airlineCode, airlineName);
			}
			return airlineName;
		}
	}

	/**
	 * containsKey is used instead of checking get() for null, so a cached null result counts as
	 * known and is not queried again; callers must handle a null return.
	 */
	private CraftKindModel getCraftKind(String craftType) {
		CraftKindModel ck;
		// 获取机型
		if (craftKindCache.containsKey(craftType)) {
			ck = craftKindCache.get(craftType);
		} else {
			ck = FlightDBUtils.getCraftKindModel(craftType);
			craftKindCache.put(craftType, ck);
		}
		return ck;
	}

	/**
	 * Removes every occurrence of 国际 and then of 机场, e.g. "浦东国际机场" becomes "浦东"; null or empty
	 * input gives "".
	 */
	private String cleanAirportName(String airportName) {
		String result;
		if (StringUtil.isEmpty(airportName)) {
			result = "";
		} else {
			result = airportName;
			if (result.contains("国际")) {
				result = result.replace("国际", "");
			}

			if (result.contains("机场")) {
				result = result.replace("机场", "");
			}
		}

		return result;
	}

	/**
	 * Removes every occurrence of 航站楼, e.g. "T2航站楼" becomes "T2"; null or empty input gives "".
	 */
	private String cleanBuildingName(String buildingName) {
		String result;
		if (StringUtil.isEmpty(buildingName)) {
			result = "";
		} else {
			result = buildingName;
			if (buildingName.contains("航站楼")) {
				result = result.replace("航站楼", "");
			}
		}

		return result;
	}

	/**
	 * Takes effect on the next tap, since both click paths read the field when the click happens.
	 */
	public void setCallback(FlightGroupCallback callback) {
		this.callback = callback;
	}

	/**
	 * Does not call notifyDataSetChanged; the caller has to, or getCount and getView disagree with
	 * the rows on screen.
	 */
	public void setGroups(ArrayList<FlightGroupInformationModel> groups) {
		this.groups = groups;
	}

	/**
	 * Click listener bound to one adapter and position; it resolves the group at click time and
	 * skips taps that ClickUtil reports as a fast double click.
	 */
	static class GroupClickListener implements View.OnClickListener {

		GroupClickListener(FlightGroupListAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			if (!ClickUtil.isFastDoubleClick() && adapter.callback != null) {
				adapter.callback.onGroupSelected(adapter.getGroup(position));
			}
		}

		final FlightGroupListAdapter adapter;
		final int position;
	}
}
