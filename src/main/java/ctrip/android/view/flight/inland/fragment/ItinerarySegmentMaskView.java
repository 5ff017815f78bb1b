/*
 * An overlay that inflates one FlightItenerarySegmentCard into itself, shows it bound to a
 * FlightDetailViewModel, and passes taps on the whole view to a listener set by the caller.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ctrip.android.view.flight.common.widget.FlightItenerarySegmentCard;
import ctrip.android.youth.R;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;

public class ItinerarySegmentMaskView extends LinearLayout {

	private FlightItenerarySegmentCard segmentCard;
	private Context context;

	OnClickListener outsideClickListener;

	public ItinerarySegmentMaskView(Context context) {
		this(context, null);
	}

	public ItinerarySegmentMaskView(Context context, AttributeSet attrs) {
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
		// Attached to this view, so v is this layout itself and the click listener below covers
		// the whole overlay.
		View v = inflater.inflate(
                R.layout.flight_detail_itenerary_mask_layout, this, true);

		segmentCard = (FlightItenerarySegmentCard) v.findViewById(R.id.flight_itenerary_card);

		v.setOnClickListener((new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read at click time, so the listener may be set or replaced after construction.
				if(outsideClickListener != null){
					outsideClickListener.onClick(v);
				}
			}
		}));

	}

	public void bindModel(FlightDetailViewModel detailViewModel,
                          boolean isShowStop) {
		// A null model leaves the card's visibility and content as they were.
		if (detailViewModel != null) {
			segmentCard.setVisibility(View.VISIBLE);
			segmentCard.bindFlightDetail(detailViewModel, false, isShowStop);
		}
	}


	public void setOnClickeOutSpaceListener(OnClickListener listener) {
		outsideClickListener = listener;
	}

}
