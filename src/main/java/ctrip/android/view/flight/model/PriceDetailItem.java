package ctrip.android.view.flight.model;

/**
 * One row of the booking page's price detail: type 0 a divider, 1 a header (label), 2 a label
 * with its amount (value) and count.
 */
public class PriceDetailItem {
    public int type;
    public String label = "";
    public String value = "";
    public String count = "";
}
