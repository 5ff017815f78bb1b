package ctrip.android.view.flight.common.widget.seatselect;

/** A column of a seat map: its place in the grid and its letter ("" for the aisle). */
public class SeatColumnInfo {
    public int position;
    public String columnNo;

    public SeatColumnInfo(int position, String columnNo) {
        this.position = position;
        this.columnNo = columnNo;
    }
}
