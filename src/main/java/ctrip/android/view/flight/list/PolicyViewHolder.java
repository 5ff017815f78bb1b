/*
 * Caches the views of one policy row. FlightPolicyAdapter.getView fills it once when the row is
 * inflated and stores it as the row's tag, so recycled rows skip findViewById.
 */
package ctrip.android.view.flight.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ctrip.base.logical.component.widget.CtripTextView;

class PolicyViewHolder
{
    TextView flightClassText;
    TextView ticketPriceText;
    TextView ticketTaxText;
    Button bookButton;
    TextView rebateText;
    TextView ticketCountText;
    CtripTextView returnModifyText;
    TextView giftBoxText;
    TextView giftText;
    TextView businessPreferredText;
    View travelPackageLayout;
    TextView packageSelectText;
    TextView packageIntroText;
    View topLayout;
    TextView giftSegmentText;
    View policeInfoView;

    /**
     * The adapter that created this holder.
     */
    final FlightPolicyAdapter owner;

    PolicyViewHolder(FlightPolicyAdapter owner)
    {
        this.owner = owner;
    }
}
