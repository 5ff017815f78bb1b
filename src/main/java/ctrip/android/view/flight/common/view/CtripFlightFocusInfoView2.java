/*
 * A vertical column of nine text lines built in code, each hidden until it is given text. The
 * setters route their text through show, which hides a line again when the text is null or empty.
 * After each draw the view reports its own top and bottom to the listener, together with the top
 * of the per-info line or, when that line is hidden, of the tip line. It also carries a global
 * flag for its callers and a fixed margin value.
 */
package ctrip.android.view.flight.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The middle of a flight's status page: both airports with their times, the delays announced,
 * the flight time, the weather, counters, gate and belt, the flight before it and a tip; it tells
 * its listener where it was drawn.
 */
public class CtripFlightFocusInfoView2 extends LinearLayout {
    private final TextView departText;
    private final TextView arriveText;
    private final TextView departLateText;
    private final TextView arriveLateText;
    private final TextView durationText;
    private final TextView weatherText;
    private final TextView exchangeText;
    private final TextView perInfoText;
    private final TextView tipText;
    /**
     * Only stored and read back; the view itself does not use it.
     */
    private boolean bIsGlobal;
    private InfoViewDrawListener drawListener;

    public CtripFlightFocusInfoView2(Context context) {
        this(context, null);
    }

    public CtripFlightFocusInfoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        // The lines are added in this order, which is their order on screen from top to bottom.
        departText = line(context);
        arriveText = line(context);
        departLateText = line(context);
        arriveLateText = line(context);
        durationText = line(context);
        weatherText = line(context);
        exchangeText = line(context);
        perInfoText = line(context);
        tipText = line(context);
    }

    private TextView line(Context context) {
        TextView text = new TextView(context);
        text.setVisibility(GONE);
        // Each line takes the full width and only the height of its text.
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        // Empty or null text sets the line to GONE, so it takes no space and the lines below move
        // up.
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /** The space, in dp, between its lines. */
    public int getMargin() {
        // The value is in dp, not pixels; callers must convert it.
        return 10;
    }

    public void setInfoViewOnDrawListener(InfoViewDrawListener listener) {
        drawListener = listener;
    }

    public void setbIsGlobal(boolean isGlobal) {
        bIsGlobal = isGlobal;
    }

    public boolean isGlobal() {
        return bIsGlobal;
    }

    public void setDepart(CharSequence text) {
        show(departText, text);
    }

    public void setArrive(CharSequence text) {
        show(arriveText, text);
    }

    public void setDepartLate(String text) {
        show(departLateText, text);
    }

    public void setArriveLate(String text) {
        show(arriveLateText, text);
    }

    public void setDuration(CharSequence text) {
        show(durationText, text);
    }

    public void setWeather(CharSequence text) {
        show(weatherText, text);
    }

    public void setExchangeInfo(CharSequence text) {
        show(exchangeText, text);
    }

    public void setPerInfo(String text) {
        show(perInfoText, text);
    }

    public void setTip(CharSequence text) {
        show(tipText, text);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawListener != null) {
            View plane = perInfoText.getVisibility() == VISIBLE ? perInfoText : tipText;
            drawListener.onInfoViewDraw(getTop(), getBottom(), getTop() + plane.getTop());
        }
    }
}
