package ctrip.android.view.destination.util;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

/**
 * Measures text in a text view's font, and folds a long text to a few lines.
 */
public class TextExpandHelper {

    /** true when text on one line takes the whole width (or more) of the view */
    public static boolean fitsWidth(String text, TextView view, int width) {
        return view.getPaint().measureText(text) >= width - view.getPaddingLeft() - view.getPaddingRight();
    }

    /**
     * Shows the text folded to maxLines; when it needs more, the more view shows and a tap on
     * either unfolds it (logging traceCode).
     */
    public static void setupExpandableText(final TextView textView, final View moreView, final int maxLines, Handler handler,
            final String traceCode) {
        textView.setMaxLines(Integer.MAX_VALUE);
        moreView.setVisibility(View.GONE);
        handler.post(new Runnable() {
            public void run() {
                if (textView.getLineCount() <= maxLines) {
                    return;
                }
                textView.setMaxLines(maxLines);
                moreView.setVisibility(View.VISIBLE);
                View.OnClickListener expand = new View.OnClickListener() {
                    public void onClick(View v) {
                        ActionLogger.log(traceCode);
                        textView.setMaxLines(Integer.MAX_VALUE);
                        moreView.setVisibility(View.GONE);
                    }
                };
                textView.setOnClickListener(expand);
                moreView.setOnClickListener(expand);
            }
        });
    }
}
