package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import ctrip.business.flight.model.FlightComfortInformationModel;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;

import java.util.ArrayList;

/**
 * 联程航班卡片: the first two legs of an itinerary (transfer) flight, each on a
 * {@link FlightSegmentCard}; a tap on a leg's aircraft type goes to that leg's listener.
 */
public class FlightItenerarySegmentCard extends LinearLayout {

    /** A tap on a leg's aircraft type. */
    public interface OnShowPlaneTypeListener {
        void onShow();
    }

    private final FlightSegmentCard firstCard;
    private final FlightSegmentCard secondCard;

    public FlightItenerarySegmentCard(Context context) {
        this(context, null);
    }

    public FlightItenerarySegmentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        firstCard = new FlightSegmentCard(context);
        secondCard = new FlightSegmentCard(context);
        addView(firstCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(secondCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills the cards from the first and second segment (labels "first"/"second leg"); a missing
     * second segment hides its card.
     */
    public void bindFlightDetail(FlightDetailViewModel model, boolean isFilter, boolean isShowComfort) {
        if (model == null || model.flightSegmentList.isEmpty()) {
            return;
        }
        firstCard.bindSegment(model.flightSegmentList.get(0), 3, isFilter, isShowComfort);
        if (model.flightSegmentList.size() > 1) {
            secondCard.setVisibility(View.VISIBLE);
            secondCard.bindSegment(model.flightSegmentList.get(1), 4, isFilter, isShowComfort);
        } else {
            secondCard.setVisibility(View.GONE);
        }
    }

    public void setOnShowFirstPlaneTypeListener(OnShowPlaneTypeListener listener) {
        firstCard.setOnShowPlaneTypeListener(wrap(listener));
    }

    public void setOnShowSecondPlaneTypeListener(OnShowPlaneTypeListener listener) {
        secondCard.setOnShowPlaneTypeListener(wrap(listener));
    }

    private static PlaneTypeClickListener wrap(final OnShowPlaneTypeListener listener) {
        return new PlaneTypeClickListener() {
            @Override
            public void onPlaneTypeClick(View view) {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onComfortClick(ArrayList<FlightComfortInformationModel> comfortList) {
            }
        };
    }
}
