/*
 * Binds each flight in the fragment's flightVarItems list to a FlightBoardItemView row for the
 * flight board list. getView reuses or builds a row, then fills it with the domestic/international
 * flag, flight number, airline, status and a status type, planned and actual times cut from
 * 14-character timestamps, airport names with terminals, the punctuality rate and a followed flag.
 * The adapter reads the fragment's flightVarItems and cacheBean fields directly and holds no data
 * of its own, so the fragment must refill flightVarItems and call notifyDataSetChanged for rows to
 * change. The placeholder for missing times is read from resources once, at construction.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import ctrip.android.view.flight.common.widget.FlightBoardItemView;
import ctrip.android.view.flight.showboard.ShowBoardHelper;
import ctrip.android.youth.R;
import ctrip.business.flight.model.FlightFullIntervalInformationModel;
import ctrip.business.flight.model.FlightFullVarItemInformationModel;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.util.AirPortInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;

class BoardListAdapter extends BaseAdapter {
	/**
	 * Owning fragment; its flightVarItems backs the count and items, and its cacheBean supplies
	 * the followed flights and the selected date.
	 */
	final CtripBoardListFragment fragment;

	/**
	 * Shown in place of any time whose source string is empty or not 14 characters long; it is ""
	 * if the fragment had no resources when the adapter was built.
	 */
	private String emptyText;

	public BoardListAdapter(CtripBoardListFragment fragment) {
		super();
		this.fragment = fragment;
		if (fragment.getResources() != null) {
			emptyText = fragment.getResources().getString(
					R.string.showboard_empty_time);
		} else {
			emptyText = "";
		}
	}

	/**
	 * Returns true at the first followed flight whose flight number, departure code and arrival
	 * code equal the row's and whose followed date falls on the same calendar day as
	 * cacheBean.selectCalendar; a null row, a null list, or entries missing a model or a date give
	 * false.
	 */
	private boolean isAttended(FlightFullVarItemInformationModel var) {
		boolean isAttended = false;
		if (fragment.cacheBean.focusFlightModelList != null && var != null) {
			for (int i = 0; i < fragment.cacheBean.focusFlightModelList.size(); i++) {
				FocusFlightModel model = fragment.cacheBean.focusFlightModelList
						.get(i);
				if (model != null && model.flightVarModel != null) {
					Calendar modelDate = model.getFouceDate();
					Calendar varDate = fragment.cacheBean.selectCalendar;
					if (modelDate != null && varDate != null) {
						// Only year, month and day are compared, so a followed date of 08:00 and a
						// selected date of 22:00 on the same day still match.
						if (var.flightNo.equals(model.flightVarModel.flightNo)
								&& modelDate.get(Calendar.YEAR) == varDate
										.get(Calendar.YEAR)
								&& modelDate.get(Calendar.MONTH) == varDate
										.get(Calendar.MONTH)
								&& modelDate.get(Calendar.DATE) == varDate
										.get(Calendar.DATE)
								&& var.departAirportCode
										.equals(model.flightVarModel.departAirportCode)
								&& var.arriveAirportCode
										.equals(model.flightVarModel.arriveAirportCode)) {
							isAttended = true;
							break;
						}
					}
				}
			}
		}
		return isAttended;
	}

	@Override
	public int getCount() {
		// Counts the fragment's copied list, not cacheBean.flightVarItemList, so the size only
		// changes when the fragment refills it.
		return fragment.flightVarItems.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.flightVarItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they carry no identity across a data change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View resultView = convertView;
		// Rows are only fully built and bound while the fragment has an activity.
		if (this.fragment.getActivity() != null) {
			// A new row is built only when there is no recycled view; recycled rows keep their
			// flags and layout and are only rebound below.
			if (resultView == null) {
				resultView = new FlightBoardItemView(
						this.fragment.getActivity());
				((FlightBoardItemView) resultView).setShowArrow(true);
				((FlightBoardItemView) resultView).setShowAttend(true);
				if (fragment.getResources() != null) {
					DisplayMetrics metrics = fragment.getResources()
							.getDisplayMetrics();
					// Fixed row height of 78dp in pixels; for example a density of 2.0 gives 156
					// px.
					int height = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 78, metrics);
					AbsListView.LayoutParams params = new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT, height);
					resultView.setLayoutParams(params);
				}
			}

			FlightFullVarItemInformationModel flightVarModel = fragment.flightVarItems
					.get(position);
			FlightFullIntervalInformationModel intervalModel = flightVarModel.flightFullIntervalModel;
			// 设置国内国际航班标识
			boolean isGlobal = ShowBoardHelper.getInstance().isGlobalFlight(
					flightVarModel.departAirportCode,
					flightVarModel.arriveAirportCode);
			((FlightBoardItemView) resultView).setGlobal(isGlobal);
			// 航班号
			String flightNo = flightVarModel.flightNo;
			String airlineName = flightVarModel.airlineName;
			((FlightBoardItemView) resultView).setFlightNo(flightNo);

			((FlightBoardItemView) resultView).setAirLine(airlineName);
			// 航班状态
			String state = flightVarModel.statusRemark;
			((FlightBoardItemView) resultView).setState(state);
			// Delayed, canceled, diverted, returned and alternate map to type 1, arrived to type
			// 2, and any other status to type 0; FlightBoardItemView decides how each type looks.
			if (state.equals(ShowBoardHelper.STATUS_DELAYED)
					|| state.equals(ShowBoardHelper.STATUS_CANCELED)
					|| state.equals(ShowBoardHelper.STATUS_DIVERTED)
					|| state.equals(ShowBoardHelper.STATUS_RETURNED)
					|| state.equals(ShowBoardHelper.STATUS_ALTERNATE)) {
				((FlightBoardItemView) resultView).setType(1);
			} else if (state.equals(ShowBoardHelper.STATUS_ARRIVED)) {
				((FlightBoardItemView) resultView).setType(2);
			} else {
				((FlightBoardItemView) resultView).setType(0);
			}

			// 计划起飞时间
			StringBuffer planTimeSb = new StringBuffer("");
			String planTimeStr = "";
			// Characters 8 to 11 give the clock time and a colon goes after the second, so
			// "20150310083000" becomes "08:30"; a string of any other length shows the
			// placeholder.
			if (!StringUtil.isEmpty(flightVarModel.planDepartDate)
					&& flightVarModel.planDepartDate.length() == 14) {
				planTimeSb.append(flightVarModel.planDepartDate.substring(8,
						12));
				planTimeSb.insert(2, ":");
				planTimeStr = planTimeSb.toString();
			} else {
				planTimeStr = emptyText;
			}
			// 计划到达时间
			StringBuffer arrivePlanTimeSb = new StringBuffer("");
			String arrivePlanTimeStr = "";
			if (!StringUtil.isEmpty(flightVarModel.planArriveDate)
					&& flightVarModel.planArriveDate.length() == 14) {
				arrivePlanTimeSb.append(flightVarModel.planArriveDate
						.substring(8, 12));
				arrivePlanTimeSb.insert(2, ":");
				// A non-zero day offset is appended after the time: planArrive 1 gives "08:30+1",
				// while -1 gives "08:30-1" through the number's own sign; the planned departure
				// gets no offset.
				if (intervalModel != null && intervalModel.planArrive != 0) {
					if (intervalModel.planArrive > 0) {
						arrivePlanTimeSb.append("+");
					}
					arrivePlanTimeSb.append(intervalModel.planArrive);
				}
				arrivePlanTimeStr = arrivePlanTimeSb.toString();
			} else {
				arrivePlanTimeStr = emptyText;
			}

			((FlightBoardItemView) resultView).setDepartTimePlan(planTimeStr);
			((FlightBoardItemView) resultView).setArriveTimePlan(arrivePlanTimeStr);

			// 实际起飞时间
			StringBuffer realTimeSb = new StringBuffer("");
			String realTimeStr = "";
			if (!StringUtil.isEmpty(flightVarModel.actualDepartDate)
					&& flightVarModel.actualDepartDate.length() == 14) {
				realTimeSb.append(flightVarModel.actualDepartDate
						.substring(8, 12));
				realTimeSb.insert(2, ":");
				// Same day-offset rule as the planned arrival, here driven by actualDepart.
				if (intervalModel != null && intervalModel.actualDepart != 0) {
					if (intervalModel.actualDepart > 0) {
						realTimeSb.append("+");
					}
					realTimeSb.append(intervalModel.actualDepart);
				}
				realTimeStr = realTimeSb.toString();
			} else {
				realTimeStr = emptyText;
			}

			// 实际到达时间
			StringBuffer arriveRealTimeSb = new StringBuffer("");
			String arriveRealTimeStr = "";
			if (!StringUtil.isEmpty(flightVarModel.actualArriveDate)
					&& flightVarModel.actualArriveDate.length() == 14) {
				arriveRealTimeSb.append(flightVarModel.actualArriveDate
						.substring(8, 12));
				arriveRealTimeSb.insert(2, ":");
				// Same day-offset rule, driven by actualArrive.
				if (intervalModel != null && intervalModel.actualArrive != 0) {
					if (intervalModel.actualArrive > 0) {
						arriveRealTimeSb.append("+");
					}
					arriveRealTimeSb.append(intervalModel.actualArrive);
				}
				arriveRealTimeStr = arriveRealTimeSb.toString();
			} else {
				arriveRealTimeStr = emptyText;
			}

			((FlightBoardItemView) resultView).setDepartTimeReal(realTimeStr);
			((FlightBoardItemView) resultView)
					.setArriveTimeReal(arriveRealTimeStr);

			// 起点机场
			String fromAirportName = AirPortInfoUtil.getInstance()
					.getAirportNameByCode(flightVarModel.departAirportCode);
			((FlightBoardItemView) resultView)
					.setDepartTerm(StringUtil.cutString(
							fromAirportName + flightVarModel.departTerminal,
							7));
			// 终点机场
			String toAirportName = AirPortInfoUtil.getInstance()
					.getAirportNameByCode(flightVarModel.arriveAirportCode);
			((FlightBoardItemView) resultView)
					.setArriveTerm(StringUtil.cutString(
							toAirportName + flightVarModel.arriveTerminal,
							7));
			// 准点率
			StringBuffer onTimeRateSb = new StringBuffer("");
			String onTimeRate = flightVarModel.punctualityRate;
			// An empty rate or "0" shows "-", otherwise the value gets a percent sign, for example
			// "85" becomes "85%".
			if (StringUtil.isEmpty(onTimeRate) || "0".equals(onTimeRate)) {
				onTimeRateSb.append("-").toString();
			} else {
				onTimeRateSb.append(onTimeRate).append("%");
			}
			((FlightBoardItemView) resultView).setOnTimeRate(onTimeRateSb.toString());
			// The followed flag is recomputed and set on every bind, in both branches, so a
			// recycled row never keeps the previous flight's state.
			boolean isAttended = isAttended(flightVarModel);
			if (isAttended) {
				((FlightBoardItemView) resultView).setbAttended(true);
			} else {
				((FlightBoardItemView) resultView).setbAttended(false);
			}

		}
		// Without an activity nothing is bound: a recycled view comes back as it was, or a blank
		// row is built from the parent's context, so getView never returns null.
		if (resultView == null) {
			resultView = new FlightBoardItemView(parent.getContext());
		}
		((FlightBoardItemView) resultView).invalidate();
		return resultView;
	}
}
