/*
 * Holds the child views of one flight segment row. GlobalSegmentAdapter looks them up once when it
 * inflates the row and stores this holder as the row's tag for reuse. The adapter fills the view
 * fields directly; only the adapter reference is set by the constructor.
 */
package ctrip.android.view.flight.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.base.logical.component.widget.CtripTextView;

class SegmentViewHolder {
    final GlobalSegmentAdapter adapter;
    TextView departTimeView;
    TextView departPortView;
    TextView departPort2View;
    ImageView arrowView;
    TextView stopCityView;
    TextView arriveTimeView;
    TextView arrivePortView;
    TextView arrivePort2View;
    TextView priceView;
    TextView taxPriceView;
    CtripTextView airlineView;
    View airlineDivider;
    TextView classGradeView;
    View gradeDivider;
    CtripTextView totalTimeView;
    TextView giftFlightView;
    TextView rebateView;
    TextView ticketCountView;
    ImageView phoneOnlyIcon;
    TextView costDayView;
    ImageView verifyIcon;

    SegmentViewHolder(GlobalSegmentAdapter adapter) {
        this.adapter = adapter;
    }
}
