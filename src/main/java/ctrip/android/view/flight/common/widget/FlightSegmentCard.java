/*
 * Builds a card for one flight segment from flight_segment_card_layout and fills it from a
 * FlightSegmentDetailViewModel. It shows flight number, airports, times, dates, dining, plane
 * type, stops, punctuality or delay, comfort rating and airline logo. bindFlightDetail passes the
 * first segment of a FlightDetailViewModel and bindSegment passes a segment directly, and both go
 * through fillSegment. The type code picks the trip label or hides the segment, isFilter switches
 * highlight styles, bottom line and comfort tap, and isShowComfort gates the comfort text. Taps
 * are forwarded to the PlaneTypeClickListener, which is read when the tap happens.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.flight.model.FlightComfortInformationModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;
import ctrip.viewcache.util.AirlineLogo;

/**
 * 
 * 机票Segment View
 *
 */
public class FlightSegmentCard extends LinearLayout{
	private View segmentLayout;
	private TextView stopInfoText;
	private TextView diningText;
	private TextView punctualityText;
	private TextView planeTypeText;
	private TextView tripTypeText;
	private TextView comfortText;
	private TextView styleText;
	private ImageView airlineLogo;
	private TextView airlineFlightNo;
	
	private TextView departAirport;
	private TextView arriveAirport;
	private TextView departTime;
	private TextView arriveTime;
	private TextView departDate;
	private TextView arriveDate;
	private View flightInfoLayout;
	private View line1;
	private View line2;
	private View bottomLine;
	private Context context;
	/**
	 * Both click handlers read this field at tap time, so it may be set before or after binding;
	 * while it is null, taps do nothing.
	 */
	PlaneTypeClickListener planeTypeListener;

	public FlightSegmentCard(Context context) {
		this(context, null);
	}

	public FlightSegmentCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Views are inflated and looked up once here, before any bind call can use the fields.
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the layout's children are added under this card, and the returned
		// view is the card itself.
		View view = inflater.inflate(R.layout.flight_segment_card_layout, this, true);
		segmentLayout = view.findViewById(R.id.segment_layout);
		flightInfoLayout = view.findViewById(R.id.flight_info_layout);
		tripTypeText = (TextView) view.findViewById(R.id.flight_trip_type);
		airlineLogo=(ImageView) view.findViewById(R.id.airline_logo);
		airlineFlightNo=(TextView) view.findViewById(R.id.airline_flightno);
		departAirport=(TextView) view.findViewById(R.id.depart_airport);
		arriveAirport=(TextView) view.findViewById(R.id.arrive_airport);
		departTime =(TextView) view.findViewById(R.id.depart_time);
		arriveTime=(TextView) view.findViewById(R.id.arrive_time);
		departDate=(TextView) view.findViewById(R.id.depart_date);
		arriveDate=(TextView) view.findViewById(R.id.arrive_date);
		stopInfoText = (TextView) view.findViewById(R.id.jingting);
		diningText = (TextView) view.findViewById(R.id.flight_dining);		
		punctualityText = (TextView) view.findViewById(R.id.flight_punctuality);
		planeTypeText = (TextView) view.findViewById(R.id.flight_plane_type);
		comfortText = (TextView) view.findViewById(R.id.flight_comfort_level);
		styleText = (TextView) view.findViewById(R.id.flight_style);
		line1 = view.findViewById(R.id.line1);
		line2 = view.findViewById(R.id.line2);
		// Attached once for the card's lifetime; it forwards the tapped view only if a listener is
		// set at that moment.
		planeTypeText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (planeTypeListener != null) {
					planeTypeListener.onPlaneTypeClick(v);
				}				
			}
		});
		bottomLine = view.findViewById(R.id.bottom_line);
	}

	/**
	 * A null model changes nothing, so earlier content stays. Type 4 and 3 set the second or first
	 * segment text but keep the label hidden, 2 and 1 show the return or depart label, 0 hides the
	 * whole segment layout and the label, and any other value hides only the label. All fields
	 * below are still filled when type is 0.
	 */
	private void fillSegment(final FlightSegmentDetailViewModel model , int type, boolean isFilter, boolean isShowComfort) {
		if (model != null) {
			segmentLayout.setVisibility(View.VISIBLE);
			if (type == 4) {
				tripTypeText.setText(context.getString(R.string.flight_f3_second_segment));
				tripTypeText.setVisibility(View.GONE);
			} else if (type == 3) {
				tripTypeText.setText(context.getString(R.string.flight_f3_first_segment));
				tripTypeText.setVisibility(View.GONE);
			}						
			else if(type == 2){
				tripTypeText.setText(context.getString(R.string.return_trip_label));
				tripTypeText.setVisibility(View.VISIBLE);
			}
			else if(type == 1){
				tripTypeText.setText(context.getString(R.string.depart_trip_label));
				tripTypeText.setVisibility(View.VISIBLE);
			}else if(type == 0){  // 隐藏航班卡片及行程类型文字
				segmentLayout.setVisibility(View.GONE);
				tripTypeText.setVisibility(View.GONE);
			}else{
				tripTypeText.setVisibility(View.GONE);
			}
			
			airlineFlightNo.setText(model.airlineName4Display+model.flightNo);
			
			// isFilter uses the highlighted plane-type style and shows the bottom line; otherwise
			// the line turns INVISIBLE, keeping its space.
			if (isFilter) {
				planeTypeText.setTextAppearance(context, R.style.text_12_099fde);
				bottomLine.setVisibility(View.VISIBLE);
			} else {
				planeTypeText.setTextAppearance(context, R.style.text_12_666666);
				bottomLine.setVisibility(View.INVISIBLE);
			}
	
			// flightCraftInfoModel must be non-null. The plane type shows the craft kind followed
			// by the type code, while the style text shows the kind alone.
			planeTypeText.setText(model.flightCraftInfoModel.craftKind4Display+model.flightCraftInfoModel.craftTypeCode);
			styleText.setText(model.flightCraftInfoModel.craftKind4Display);
			// Airport name plus terminal is passed through StringUtil.cutString with a limit of 6;
			// the stop text below uses a limit of 5.
			departAirport.setText(StringUtil.cutString(model.departureAirport4Display+model.departureTerminal4Display, 6));
			arriveAirport.setText(StringUtil.cutString(model.arrivalAirport4Display+model.arrivalTerminal4Display, 6));
			departTime.setText(model.departureTime4Display);
			arriveTime.setText(model.arrivalTime4Display);
			departDate.setText(model.departureDate4Display+" "+model.departureWeek4Display);
			arriveDate.setText(model.arrivalDate4Display+" "+model.arrivalWeek4Display);	
			
			// dining4Display must be non-null because trim is called on it.
			diningText.setText(model.dining4Display.trim());
			// Comfort is shown only when isShowComfort is true, the list has items and some item
			// of type 1 has non-empty content; every other case hides the text and line1 and
			// disables the tap area.
			if (isShowComfort && model.comfortInfoList != null && model.comfortInfoList.size() > 0) {
				line1.setVisibility(View.VISIBLE);
				comfortText.setVisibility(View.VISIBLE);
				SpannableStringBuilder builder = new SpannableStringBuilder();
				String comfort = "";
				// 取第一个舒适度类型为1的内容
				for (FlightComfortInformationModel item : model.comfortInfoList) {
					if (1 == item.comfortType) {
						comfort = item.comfortContent;
						break;
					}
				}
				// The "舒适度" prefix and the content get separate spans. For example, content "good"
				// gives "舒适度good", with the smaller style on 0–3 and the bold larger style on 3–7.
				if (StringUtil.isNotEmpty(comfort)) {
					builder.append("舒适度").append(comfort);
					builder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), isFilter ? R.style.text_14_099fde : R.style.text_14_606b7a), 0, "舒适度".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), isFilter ? R.style.text_16_099fde_b : R.style.text_16_606b7a_b), "舒适度".length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					comfortText.setText(builder);
					
					// The listener captures this model, so a tap reports this segment's
					// comfortInfoList. setEnabled(false) in the other branches stops a listener
					// left from an earlier bind, since a disabled view does not fire clicks.
					if (isFilter) {
						flightInfoLayout.setEnabled(true);
						flightInfoLayout.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (planeTypeListener != null) {
									CtripActionLogUtil.logCode("c_comfort");
									planeTypeListener.onComfortClick(model.comfortInfoList);
								}
							}
						});
					} else {
						flightInfoLayout.setEnabled(false);
					}
				} else {
					comfortText.setVisibility(View.GONE);
					line1.setVisibility(View.GONE);
					flightInfoLayout.setEnabled(false);
				}
			} else {
				comfortText.setVisibility(View.GONE);
				line1.setVisibility(View.GONE);
				flightInfoLayout.setEnabled(false);
			}

			
			if (!StringUtil.isEmpty(model.stopInfo4Display)) {
				stopInfoText.setVisibility(View.VISIBLE);
				stopInfoText.setText(StringUtil.cutString(model.stopInfo4Display, 5));
			} else {
				stopInfoText.setVisibility(View.GONE);
			}
			// Delay status takes precedence over the on-time rate. planDepartTime must be non-null
			// here; when it equals "未知", ignoring case, the unknown-time string is shown instead
			// of formatting the time in.
			if (model.isDelayStatus) {
				punctualityText.setVisibility(View.VISIBLE);
				line2.setVisibility(View.VISIBLE);
				if (model.planDepartTime.equalsIgnoreCase("未知")) {
					punctualityText.setText(CtripBaseApplication.getInstance().getString(R.string.flight_detail_plan_depart_time_unkown));
				} else {
					punctualityText.setText(CtripBaseApplication.getInstance().getString(R.string.flight_detail_plan_depart_time, model.planDepartTime));
				}
			} else if (!StringUtil.isEmpty(model.punctualityRate4Display)) {
				punctualityText.setVisibility(View.VISIBLE);
				line2.setVisibility(View.VISIBLE);
				// For example, a rate of "85" gives the label followed by "85%", with the trailing
				// space removed by trim. line2 is shown or hidden together with this text.
				punctualityText.setText((context.getString(R.string.showboard_ontime_rates) + model.punctualityRate4Display + "% ").trim());
			} else {
				punctualityText.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
			}
			
			// The logo comes from airlineCode; an id of 0 or -1 hides it but keeps its space.
			int airlogoID = AirlineLogo.getGlobalAirLogoIdByAirCode(model.airlineCode);
			if (airlogoID != 0 && airlogoID != -1) {
				airlineLogo.setImageResource(airlogoID);
				airlineLogo.setVisibility(View.VISIBLE);
			} else {
				airlineLogo.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public void bindFlightDetail(FlightDetailViewModel model, int type, boolean isFilter, boolean isShowComfort) {
		// flightSegmentList must hold at least one segment; only the first is shown.
		FlightSegmentDetailViewModel segmentModel = model.flightSegmentList.get(0);
		fillSegment(segmentModel, type, isFilter, isShowComfort);
	}
	
	public void bindSegment(FlightSegmentDetailViewModel segmentModel, int type, boolean isFilter, boolean isShowComfort) {
		fillSegment(segmentModel, type, isFilter, isShowComfort);
	}
	
	/**
	 * Exposes the divider so callers can change it beyond the visibility set by isFilter.
	 */
	public View getBottomLine() {
		return bottomLine;
	}
	
	public void setOnShowPlaneTypeListener(PlaneTypeClickListener listener) {
		this.planeTypeListener = listener;
	}
}
