/*
 * Holds the views of one group row, looked up once by FlightGroupListAdapter.bindViewHolder and
 * kept in the row's tag so recycled rows skip findViewById. Fields with no prefix belong to the
 * outbound half and return-prefixed fields to the return half, while the last five sit on the row
 * itself.
 */
package ctrip.android.view.flight.list;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 去回程航班列表项ViewHolder
 *
 */
class GroupViewHolder {

    final FlightGroupListAdapter adapter;

    TextView departTime;
    TextView arriveTime;
    TextView departAirport;
    TextView arriveAirport;
    ImageView arrowImage;
    TextView stopAirport;
    ImageView airlineLogo;
    TextView airlineFlightInfo;
    TextView comfortInfo;
    TextView spaceLine;
    TextView craftInfo;
    TextView classInfo;

    TextView returnDepartTime;
    TextView returnArriveTime;
    TextView returnDepartAirport;
    TextView returnArriveAirport;
    ImageView returnArrowImage;
    TextView returnStopAirport;
    ImageView returnAirlineLogo;
    TextView returnAirlineFlightInfo;
    TextView returnComfortInfo;
    TextView returnSpaceLine;
    TextView returnCraftInfo;
    TextView returnClassInfo;

    TextView totalPrice;
    TextView returnCashTag;
    TextView phoneReservedTag;
    TextView ticketCount;
    ImageView activityTag;

    GroupViewHolder(FlightGroupListAdapter adapter) {
        this.adapter = adapter;
    }

}
