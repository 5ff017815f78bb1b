/*
 * Renders one flight segment of an order into a freshly inflated item view, reading the segment
 * from the owning fragment's flightEntityList and writing text through fragment.setTextById. It
 * fills in the date and route, a segment-number icon, the airline, flight number and aircraft, the
 * times and terminals, and the first stop. It then adds rebook records through
 * fragment.addRebookItem, the fares, a label chosen from flag bits, and refund and change notes
 * that switch on fragment.isTravelPackage. Tapping an item toggles its endorse section and the
 * selected state of its label.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.android.view.flight.common.util.DrawableResUtil;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.model.FlightEntityModel;
import ctrip.business.flight.model.FlightRebookInformationModel;
import ctrip.business.flight.model.FlightStopCityItemModel;
import ctrip.business.viewmodel.CraftKindModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * The fragment's list and flags are read each time getView runs, so they must be set on the
 * fragment before the list draws.
 */
class FlightOrderDetailAdapter extends BaseAdapter {
	final FlightOrderDetailFragment fragment;

	FlightOrderDetailAdapter(FlightOrderDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public int getCount() {
		return 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * -1 matches no position, so every item's endorse section starts hidden unless this value
	 * equals the item's position.
	 */
	private int selectedPosition = -1;

	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		// convertView is ignored and a new item is inflated on every call, so no view state
		// carries over between rows.
		final ViewGroup itemView = (ViewGroup) View.inflate(
				fragment.getActivity(),
				R.layout.flight_detail_item_for_order_detail, null);
		FlightEntityModel flightEntityModel;
		itemView.setVisibility(View.VISIBLE);
		itemView.setFocusable(true);

		// When the list is null or shorter than position + 1, the blank inflated item is returned
		// as it is.
		if (fragment.flightEntityList != null) {
			if (fragment.flightEntityList.size()> position) {
				flightEntityModel = fragment.flightEntityList.get(position);

				// The date uses DateUtil format 11 followed by the weekday; the route reads as
				// departure city, "-", arrival city.
				String date = DateUtil.formatDate(flightEntityModel.departTime, 11) + " " + DateUtil.getWeekDay(flightEntityModel.departTime);
				String cityDepartAndArrId = flightEntityModel.departCityName
						+ "-" + flightEntityModel.arriveCityName;
				// 标题
				itemView.findViewById(R.id.f3_group_titel);

				int airIcon = 0;

				// 航班段数号码（1、2、3、4）
				int[] itemIconIntArray = {  
						R.drawable.icon_one, //1
						R.drawable.icon_two, //2
						R.drawable.icon_three, //3
						R.drawable.icon_four //4

				};
				// Only positions 0 to 3 get a number icon. From position 4 on, airIcon stays 0,
				// and setBackgroundResource(0) clears the background.
				if (position < itemIconIntArray.length) {
					// flightGroupList存放数据从0开始
					airIcon = itemIconIntArray[position];
				}

				// 航段数字图标
				View iconfeiji = itemView
						.findViewById(R.id.f3_flght_icon);

				iconfeiji.setBackgroundResource(airIcon);

				// Sizes the icon to a 16dp square with a 10dp left margin, converted through the
				// display metrics; this is skipped when the fragment has no resources.
				if (fragment.getResources() != null) {
					int iconWidth = DensityUtil.dipToPixel(fragment.getResources()
							.getDisplayMetrics(), 16.0F);
					int marginLeft = DensityUtil.dipToPixel(fragment.getResources()
							.getDisplayMetrics(), 10.0F);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							iconWidth, iconWidth);
					lp.gravity = Gravity.CENTER_VERTICAL;
					lp.leftMargin = marginLeft;
					iconfeiji.setLayoutParams(lp);
				}

				// 航空公司
				DrawableResUtil.getAirlineIconId(flightEntityModel.airlineCode);

				fragment.setTextById(itemView, R.id.f3_item_date_city,
						date);
				fragment.setTextById(itemView, R.id.f3_item_city_text,
						cityDepartAndArrId);
				// flight_info
				String softCompanyName = flightEntityModel.airLine;
				String softCode = flightEntityModel.flightNo;
				CraftKindModel craftKindModel = null;
				craftKindModel = FlightDBUtils
						.getCraftKindModel(flightEntityModel.airCraft);
				// The cabin class is followed by a space when the local database finds a craft
				// kind for the aircraft code. The kind's name and type follow that space only when
				// the name is non-empty, so an empty name leaves just the trailing space.
				String xinghao = flightEntityModel.flightClass;
				if(craftKindModel!=null){
					xinghao += " "+(StringUtil.isEmpty(craftKindModel.getCraftKindName()) ? ""
							: craftKindModel.getCraftKindName()
									+ craftKindModel.getCraftType());
				}
				fragment.setTextById(itemView, R.id.f3_plane_style_2,
						xinghao);
				fragment.setTextById(itemView,
						R.id.f3_item_flight_name_and_no, softCompanyName + softCode);

				String departTime = DateUtil.getTimeStr(flightEntityModel.departTime);
				String arrTime = DateUtil.getTimeStr(flightEntityModel.arriveTime);
				// The terminal building is preferred. Otherwise the airport name is used after
				// trimming; a null airport stays null.
				String departAirportBuild = "";
				String arrAirportBuild = "";
				if (!StringUtil.isEmpty(flightEntityModel.departAirportBuilding)) {
					departAirportBuild = flightEntityModel.departAirportBuilding;
				}else{
					departAirportBuild = flightEntityModel.departAirport;
					if(departAirportBuild!=null){
						departAirportBuild = departAirportBuild.trim();
					}
				}
				if (!StringUtil.isEmpty(flightEntityModel.arriveAirportBuilding)) {
					arrAirportBuild = flightEntityModel.arriveAirportBuilding;
				}else{
					arrAirportBuild = flightEntityModel.arriveAirport;
					if(arrAirportBuild!=null){
						arrAirportBuild = arrAirportBuild.trim();
					}
				}
				fragment.setTextById(itemView, R.id.f3_item_depart_time, departTime);
				fragment.setTextById(itemView, R.id.f3_item_arrive_time, arrTime);
				fragment.setTextById(itemView, R.id.f3_item_depart_plane,
						departAirportBuild);
				fragment.setTextById(itemView, R.id.f3_item_arrive_plane,
						arrAirportBuild);

				ArrayList<FlightStopCityItemModel> stopCityList = flightEntityModel.flightStopCityItemList;
				// Only the first stop is shown, as "arrival ~ departure", with both times
				// formatted by FlightPackageHelper.formatTimeHHmm.
				boolean hasJingtingInfo = stopCityList != null && stopCityList.size() > 0;

				if (hasJingtingInfo) {

					FlightStopCityItemModel itemJingticModel = stopCityList.get(0);

					String jingtingDepartTime = FlightPackageHelper
							.formatTimeHHmm(itemJingticModel.departTime);

					String jingtingBackTime = FlightPackageHelper
							.formatTimeHHmm(itemJingticModel.arriveTime);

					String jingtingTime = jingtingBackTime + " ~ " + jingtingDepartTime;

					fragment.setTextById(itemView, R.id.f3_item_jiting_time,
							jingtingTime);

					String cityName = itemJingticModel.cityName;
					fragment.setTextById(itemView,
							R.id.f3_item_jiting_plane, "经停    "
									+ cityName);
				}
				/***
				 * 改退签详情
				 */
				boolean isHadRebookInfo = ((flightEntityModel.flag & 0x200) == 0x200) ;
				// The rebook section appears only when bit 0x200 of flag is set and the list is
				// non-empty. The container is emptied before the records are added in list order.
				final ArrayList<FlightRebookInformationModel> rebookInfos = flightEntityModel.rebookInfoList;
				if(isHadRebookInfo && rebookInfos.size() > 0){
					//有改签信息 , rebookInfoList
					LinearLayout layoutOfRebookInfo = (LinearLayout)itemView.findViewById(R.id.f3_item_change_ticket_layout);
					layoutOfRebookInfo.setVisibility(View.VISIBLE);
					final LinearLayout lyContainer = (LinearLayout)layoutOfRebookInfo.findViewById(R.id.f3_item_change_ticket_container);
					final TextView tvRemark = (TextView)layoutOfRebookInfo.findViewById(R.id.f3_item_change_ticket_remark);

					//改签remark
					tvRemark.setText(flightEntityModel.rebookRemark);
					//改签所有记录按序排列
					lyContainer.removeAllViews();
					for (int rebookItem = 0; rebookItem < rebookInfos.size(); rebookItem++) {
						fragment.addRebookItem(lyContainer, rebookInfos.get(rebookItem));
					}

				}

				// The amounts are turned into text by concatenation, so they show in their raw
				// numeric form.
				String price = flightEntityModel.price + "";
				String tax = flightEntityModel.tax + "";
				String oil = flightEntityModel.oilFee + "";

				fragment.setTextById(itemView, R.id.f3_item_price_ticket, price);
				fragment.setTextById(itemView, R.id.f3_item_price_fee, tax);
				fragment.setTextById(itemView, R.id.f3_item_price_oli, oil);

				// flag为0X00800标示旅行套餐，界面需要展示相应信息
				int disMinColorFlag = flightEntityModel.flag & 0x0800;
				boolean disMinColor = (disMinColorFlag == 0x0800);
				if(disMinColor) {
					fragment.setTextById(itemView, R.id.f3_label_class_ticket, "旅行套餐");
				}else if((flightEntityModel.flag & 0x20000) == 0x20000){
					fragment.setTextById(itemView, R.id.f3_label_class_ticket, "航司直销");
				}else{
					fragment.setTextById(itemView, R.id.f3_label_class_ticket, null);
				}

				String descRefundNote = flightEntityModel.refnote;
				// For a travel package, the first two note titles are renamed and the third note
				// and its title are blanked. Otherwise the third note shows endnote.
				if(fragment.isTravelPackage){
					fragment.setTextById(itemView, R.id.f3_info_1_title, "套餐退订");
				}
				fragment.setTextById(itemView, R.id.f3_info_1, descRefundNote);

				String descChangeNote = flightEntityModel.rernote;
				if(fragment.isTravelPackage){
					fragment.setTextById(itemView, R.id.f3_info_2_title, "套餐更改");	
				}
				fragment.setTextById(itemView, R.id.f3_info_2, descChangeNote);

				// 退改签说明
				if(fragment.isTravelPackage){
					fragment.setTextById(itemView, R.id.f3_info_3, null);	
					fragment.setTextById(itemView, R.id.f3_info_3_title, null);
				}else{
					String descRefundAndChangeNote = flightEntityModel.endnote;
					fragment.setTextById(itemView, R.id.f3_info_3, descRefundAndChangeNote);	
				}

				// Visibility comes from selectedPosition; only the one row equal to it shows the
				// endorse section.
				if (selectedPosition == position) {
					itemView.findViewById(R.id.f3_linear_endorse_back)
							.setVisibility(View.VISIBLE);
					itemView.findViewById(R.id.f3_label_endorse_back)
							.setSelected(true);
				} else {
					itemView.findViewById(R.id.f3_linear_endorse_back)
							.setVisibility(View.GONE);
					itemView.findViewById(R.id.f3_label_endorse_back)
							.setSelected(false);
				}

				// The label is then forced to unselected. The tap toggle reads the label's
				// selected state, not the section's visibility, so the first tap always takes the
				// show branch.
				final View endorseLabel = itemView.findViewById(R.id.f3_label_endorse_back);
				endorseLabel.setSelected(false);
				// The listener captures this item and its label, and flips the section's
				// visibility and the label's selection together.
				itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(endorseLabel.isSelected()){
							itemView.findViewById(R.id.f3_linear_endorse_back)
							.setVisibility(View.GONE);
							endorseLabel.setSelected(false);
						}else{
							itemView.findViewById(R.id.f3_linear_endorse_back)
							.setVisibility(View.VISIBLE);
							endorseLabel.setSelected(true);
						}
					}
				});

			}
		}

		return itemView;
	}

}
