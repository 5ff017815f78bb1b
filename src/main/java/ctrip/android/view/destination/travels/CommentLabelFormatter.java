package ctrip.android.view.destination.travels;

/**
 * The count before a "评论" label: as it is up to 999, "999+" above.
 */
public class CommentLabelFormatter {

    public static String formatCount(int count) {
        return count > 999 ? "999+" : String.valueOf(count);
    }
}
