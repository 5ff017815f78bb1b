package ctrip.android.view.flight.common.widget.seatselect;

/** A row of a seat map: its place in the grid and its printed number. */
public class SeatRowInfo {
    public int position;
    public String rowNo;

    public SeatRowInfo(int position, String rowNo) {
        this.position = position;
        this.rowNo = rowNo;
    }
}
