/*
 * An overlay that inflates a layout with two FlightSegmentCard views and fills them from one or
 * two FlightDetailViewModel objects. It passes taps on itself to a listener the caller sets.
 * bindModels picks each card's number argument from how many models it receives.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ctrip.android.view.flight.common.widget.FlightSegmentCard;
import ctrip.android.youth.R;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;

public class FlightSegmentMaskView extends LinearLayout {

	private FlightSegmentCard segmentCard1;
	private FlightSegmentCard segmentCard2;
	private Context context;
	OnClickListener outsideClickListener;

	public FlightSegmentMaskView(Context context) {
		this(context, null);
	}

	public FlightSegmentMaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews();
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attached to this view, so the returned v is this layout itself and the click listener
		// set below covers the whole overlay.
		View v = inflater.inflate(R.layout.flight_detail_mask_layout,
                this, true);

		segmentCard1 = (FlightSegmentCard) v
				.findViewById(R.id.flightinfoview1);

		segmentCard2 = (FlightSegmentCard) v
				.findViewById(R.id.flightinfoview2);

		// The listener is read at click time, so one set after construction still takes effect.
		v.setOnClickListener((new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(outsideClickListener != null){
					outsideClickListener.onClick(v);
				}
			}
		}));

	}

	public void bindModels(boolean isShowStop,
                           FlightDetailViewModel... detailViewModel) {
		// A null or empty array leaves both cards as they were.
		if (detailViewModel != null && detailViewModel.length > 0) {
			boolean isSingleSegment = false;
			// A single model binds card 1 with 0. With two or more models, the cards get 1 and 2.
			if (detailViewModel.length <= 1) {
				isSingleSegment = true;
			}
			if (detailViewModel[0] != null) {
				segmentCard1.setVisibility(View.VISIBLE);
				segmentCard1.bindFlightDetail(
                        detailViewModel[0], isSingleSegment ? 0 : 1, false,
                        isShowStop);
			} else {
				segmentCard1.setVisibility(View.GONE);
			}

			// With one model, segmentCard2 is not touched and keeps its current visibility.
			if (detailViewModel.length > 1) {
				if (detailViewModel[1] != null) {
					segmentCard2.setVisibility(View.VISIBLE);
					segmentCard2.bindFlightDetail(
                            detailViewModel[1], isSingleSegment ? 0 : 2, false,
                            isShowStop);
				} else {
					segmentCard2.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Stores the listener that taps on the overlay are passed to. Null stops the forwarding.
	 */
	public void setOnClickeOutSpaceListener(OnClickListener listener) {
		outsideClickListener = listener;
	}

}
