package ctrip.android.view.destination.util;

import android.widget.TextView;

/**
 * Measures text in a text view's font.
 */
public class TextExpandHelper {

    /** true when text on one line takes the whole width (or more) of the view */
    public static boolean fitsWidth(String text, TextView view, int width) {
        return view.getPaint().measureText(text) >= width - view.getPaddingLeft() - view.getPaddingRight();
    }
}
