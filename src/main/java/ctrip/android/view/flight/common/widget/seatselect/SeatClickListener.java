package ctrip.android.view.flight.common.widget.seatselect;

/** Told which seat of a seat map was tapped (its grid row and column) and the map's business tag. */
public interface SeatClickListener {
    void onSeatClick(SeatInfo seatInfo, int rowPos, int columnPos, String businessTag);
}
