/*
 * Screen that shows either a hotel's traffic information or its introduction, depending on the
 * flag given through setData. onCreateView inflates the layout, finds the views, wires the back
 * button and posts loadRunnable to the handler. The handler's handleMessage renders traffic or the
 * introduction according to showTrafficInfo. Traffic rows that have arrival directions act as an
 * accordion: expandedItem holds the one open row, and clicking a row opens it while closing the
 * previous one. The back button sends a synthetic back key to the hosting activity.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.hotel.model.HotelpPlaceInformationModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class WiseHotelDetailTrafficFragment extends CtripBaseFragmentV2 {

	private View rootView;
	private LayoutInflater inflater;
	private CtripTitleView titleView;
	private View backButton;
	private View bottomLine;
	private LinearLayout trafficContainer;
	private TextView introduceView;

	/**
	 * true renders the traffic list and false renders the introduction text; it is read only when
	 * the handler handles a message.
	 */
	boolean showTrafficInfo = false; // 显示哪个数据

	private ArrayList<HotelpPlaceInformationModel> trafficList = new ArrayList<HotelpPlaceInformationModel>();
	private String hotelIntroduce;

	private TrafficMessageRunnable loadRunnable = new TrafficMessageRunnable(
			this);

	/**
	 * Rendering is run through this handler after onCreateView has found the views, so both render
	 * methods can use titleView and the containers.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (showTrafficInfo == true) {
				showTraffic();
			} else {
				showIntroduce();
			}

		};
	};

	/**
	 * Does nothing when the layout has not been inflated, leaving every view field null.
	 */
	private void initViews() {
		if (rootView == null) {
			return;
		}
		titleView = (CtripTitleView) rootView.findViewById(R.id.titleview);
		backButton = titleView.findViewById(R.id.common_titleview_btn_left);
		bottomLine = rootView.findViewById(R.id.bottom_line);
		trafficContainer = (LinearLayout) rootView
				.findViewById(R.id.tarffic_container);
		introduceView = (TextView) rootView.findViewById(R.id.hotel_introduce);
	}

	private void bindListeners() {
		if (backButton != null) {
			backButton.setOnClickListener(backClickListener);
		}
	}

	/**
	 * An empty or null introduction falls back to the string resource for having no introduction
	 * data.
	 */
	final void showIntroduce() {
		titleView.setTitleText("酒店介绍");
		introduceView.setVisibility(View.VISIBLE);
		if (!StringUtil.isEmpty(hotelIntroduce)) {
			introduceView.setText(hotelIntroduce);
		} else {
			introduceView.setText(getString(R.string.hotel_detail_facility_no_hotelintroducedata));
		}
	}

	/**
	 * The container is cleared first, so rendering again rebuilds the rows instead of adding
	 * duplicates.
	 */
	final void showTraffic() {
		if (trafficContainer == null) {
			return;
		}
		titleView.setTitleText("交通信息");
		bottomLine.setVisibility(View.VISIBLE);
		trafficContainer.setVisibility(View.VISIBLE);
		trafficContainer.removeAllViews();
		// A null or empty list shows a single no-data row instead of places.
		if (trafficList != null && trafficList.size() > 0) {
			int size = trafficList.size();
			for (int i = 0; i < size; i++) {
				final HotelpPlaceInformationModel placeInfo = trafficList.get(i);
				final View itemRootView = inflateTrafficItem();
				TextView positionNameText = (TextView) itemRootView
						.findViewById(R.id.positon_name_text);
				final CtripTextView distanceText = (CtripTextView) itemRootView.findViewById(R.id.mile_text);
				TextView distanceDeserveText = (TextView) itemRootView
						.findViewById(R.id.traffic_descript_txt);

				positionNameText.setText(placeInfo.placeName);
				distanceText.setText(placeInfo.distanceRemark);
				distanceDeserveText.setText(placeInfo.arrivalWay);
				// Only places with arrival directions can expand; the rest have the arrow drawable
				// removed from the distance text.
				if (!StringUtil.isEmpty(placeInfo.arrivalWay)) {
					itemRootView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clicking the open row flips its detail area and switches its arrow
							// to match. Clicking another row closes the open one, resetting its
							// arrow, before the new row is opened below.
							if (expandedItem != null) {
								CtripTextView preDistanceText = (CtripTextView) expandedItem.findViewById(R.id.mile_text);
								View bottomContainer = expandedItem.findViewById(R.id.bottom_container);
								if (v == expandedItem) {
									bottomContainer
											.setVisibility(bottomContainer
													.getVisibility() == View.VISIBLE ? View.GONE
													: View.VISIBLE);
									if (bottomContainer.getVisibility() == View.VISIBLE) {
										preDistanceText.setCompoundDrawable(
												getResources()
														.getDrawable(
																R.drawable.icon_arrows),
												2,0,0);
									} else {
										preDistanceText.setCompoundDrawable(
												getResources()
														.getDrawable(
																R.drawable.icon_arrowx),
												2,0,0);
									}
								} else {
									preDistanceText
											.setCompoundDrawable(
											getResources()
													.getDrawable(
															R.drawable.icon_arrowx),
											2,0,0);
									bottomContainer
											.setVisibility(View.GONE);
								}
							}

							// The clicked row becomes the one open row: it gets the open arrow and
							// its detail area is shown.
							if (v != expandedItem) {
								expandedItem = null;
								expandedItem = v;
								CtripTextView mileText = (CtripTextView) expandedItem
										.findViewById(R.id.mile_text);
								mileText.setCompoundDrawable(
										getResources().getDrawable(
												R.drawable.icon_arrows),
										2,0,0);
								LinearLayout bottomContainer = (LinearLayout) expandedItem
										.findViewById(R.id.bottom_container);
								bottomContainer.setVisibility(View.VISIBLE);
							}
						}
					});
				} else {
					distanceText.setCompoundDrawable(null, 2,0,0);
				}

				trafficContainer.addView(itemRootView);
			}
		} else {
			// show no traffic info
			ViewGroup.LayoutParams itemRootLayoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPixel(
							getResources().getDisplayMetrics(), 40));

			TextView noData = new TextView(getActivity());
			noData.setBackgroundColor(Color.parseColor("#ffffff"));
			noData.setTextAppearance(getActivity(), R.style.text_14_333333);
			noData.setGravity(Gravity.CENTER_VERTICAL);
			noData.setText(getString(R.string.hotel_detail_facility_no_trafficdata));
			noData.setPadding(20, 0, 0, 0);
			noData.setLayoutParams(itemRootLayoutParams);
			trafficContainer.addView(noData, itemRootLayoutParams);
		}
	}

	/**
	 * Row whose detail area was last opened; it is null until the first click and may point to a
	 * row that has since been collapsed.
	 */
	View expandedItem; // 目前展开的item
	private View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the title bar's left button triggers a back action; any other id is ignored.
			switch (v.getId()) {
			case R.id.common_titleview_btn_left:
				CtripActionLogUtil.logCode("c_back");
				goBack();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Rows are inflated with the inflater saved in onCreateView, so this must not be called before
	 * that.
	 */
	private View inflateTrafficItem() {
		return inflater.inflate(
				R.layout.hotel_detail_trafficinformation_item_layout, null);
	}

	/**
	 * 返回
	 */
	final void goBack() {
		// The back action is forwarded as a KEYCODE_BACK key press to the activity's onKeyDown,
		// and nothing happens if the fragment is detached or the activity is not a
		// CtripBaseActivityV2.
		if (getActivity() == null) {
			return;
		} else if (getActivity() instanceof CtripBaseActivityV2) {
			KeyEvent sendEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_BACK);
			((CtripBaseActivityV2) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK,
					sendEvent);
		}
	}

	/**
	 * Sets the mode flag, the place list and the introduction that the render methods read. These
	 * must be set before the handler renders, because rendering reads these fields when it runs.
	 */
	public void setData(boolean traffic, ArrayList<HotelpPlaceInformationModel> trafficList,String introduce) {
		this.showTrafficInfo = traffic;
		this.trafficList = trafficList;
		this.hotelIntroduce=introduce;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.wise_hotel_detail_trafficdata_layout, null);
		this.inflater = inflater;
		initViews();
		bindListeners();
		
		// Posting defers loading until after onCreateView has returned the view, instead of
		// running it during creation.
		handler.post(loadRunnable);
		return rootView;
	}

}
