package ctrip.android.view.flight.common.widget.seatselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small note over a seat of a seat map (who sits there): attached to a seat and shown, then
 * closed.
 */
public class SeatPopupWindow {
    private final PopupWindow window;
    private CtripSeatSelectView anchor;
    private int[] at = {0, 0};

    public SeatPopupWindow(Context context, View contentView, int animationStyle) {
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAnimationStyle(animationStyle);
    }

    /** Places the note over the seat; show() brings it up. */
    public void attachTo(CtripSeatSelectView seatView, int rowPos, int columnPos) {
        anchor = seatView;
        at = seatView.getSeatPosition(rowPos, columnPos);
    }

    public void show() {
        if (anchor != null && anchor.getWindowToken() != null) {
            window.showAsDropDown(anchor, at[0], at[1] - anchor.getHeight());
        }
    }

    /** Places the note over the seat and brings it up now (or only places it). */
    public void show(CtripSeatSelectView seatView, int rowPos, int columnPos, boolean showNow) {
        attachTo(seatView, rowPos, columnPos);
        if (showNow) {
            show();
        }
    }

    public void close() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
