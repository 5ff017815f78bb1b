package ctrip.android.view.flight.common.widget.seatselect;

import ctrip.enumclass.FlightSeatStatusEnum;

/**
 * A place of a seat map: its grid row and column, its printed row number and column letter, its
 * status and the passenger holding it; isRoute marks the aisle.
 */
public class SeatInfo {
    public int id;
    public int rowPos;
    public int columnPos;
    public FlightSeatStatusEnum status;
    public int layer;
    public boolean isRoute;
    public String rowNo = "";
    public String columnNo = "";
    public String passengerName = "";
    /** where the seat lies in its map (its grid row), for scrolling to it */
    public int location;

    public SeatInfo(int id, int rowPos, int columnPos, FlightSeatStatusEnum status, int layer) {
        this(id, rowPos, columnPos, status, layer, false);
    }

    public SeatInfo(int id, int rowPos, int columnPos, FlightSeatStatusEnum status, int layer, boolean isRoute) {
        this.id = id;
        this.rowPos = rowPos;
        this.columnPos = columnPos;
        this.status = status;
        this.layer = layer;
        this.isRoute = isRoute;
    }
}
