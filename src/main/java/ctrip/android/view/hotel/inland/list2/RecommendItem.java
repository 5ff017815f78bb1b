package ctrip.android.view.hotel.inland.list2;

/**
 * The recommendation line shown above the hotel list.
 */
public class RecommendItem {
    public CharSequence text;
}
