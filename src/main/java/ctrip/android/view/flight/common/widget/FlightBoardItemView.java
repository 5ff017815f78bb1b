/*
 * Shows a flight as three text lines. Each setter stores its field and then calls refresh, which
 * rebuilds all three lines and both title icons from the current field values. Setters can
 * therefore come in any order, but filling in every field costs one full rebuild per setter. The
 * type picks the title colour and left icon: 1 gives orange with icon_end_red, 2 gives green with
 * icon_reach_blue, and any other value gives blue with icon_start_green.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.core.util.BitmapUtil;

/**
 * A flight's row on the show board: flight number, airline and status (coloured by its type:
 * 0 on time, 1 ended or disrupted, 2 boarding or arrived), the planned and actual times, both
 * airports with their terminals, the on-time rate, whether it is followed and a tap arrow.
 */
public class FlightBoardItemView extends LinearLayout {
    private final TextView titleText;
    private final TextView timeText;
    private final TextView airportText;
    private String flightNo = "";
    private String airLine = "";
    private String state = "";
    private int type;
    private String departTimePlan = "";
    private String arriveTimePlan = "";
    private String departTimeReal = "";
    private String arriveTimeReal = "";
    private String departTerm = "";
    private String arriveTerm = "";
    private String onTimeRate = "";
    private boolean global;
    private boolean showArrow;
    private boolean showAttend;
    private boolean bAttended;

    public FlightBoardItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        timeText = new TextView(context);
        airportText = new TextView(context);
        addView(titleText);
        addView(timeText);
        addView(airportText);
    }

    /**
     * Redraws everything from the fields on each call, so a single change never leaves the other
     * lines stale.
     */
    private void refresh() {
        // The title is the airline followed directly by the flight number, so "XX" and "123" give
        // "XX123"; the " 国际" suffix is added only when global is set.
        StringBuilder title = new StringBuilder(airLine).append(flightNo);
        if (global) {
            title.append(" 国际");
        }
        title.append("  ").append(state);
        // The followed text appears only when following is shown at all and the flight is
        // followed.
        if (showAttend && bAttended) {
            title.append("  已关注");
        }
        if (showArrow) {
            title.append("  ›");
        }
        titleText.setText(title);
        titleText.setTextColor(type == 1 ? Color.rgb(0xff, 0x65, 0x00) : type == 2 ? Color.rgb(0x6b, 0xa5, 0x2d) : Color.rgb(0x10, 0x91, 0xc5));
        StringBuilder times = new StringBuilder("计划 ").append(departTimePlan).append(" - ").append(arriveTimePlan);
        // The actual times appear when either one is non-empty; a missing one leaves a blank
        // beside the dash.
        if (departTimeReal.length() > 0 || arriveTimeReal.length() > 0) {
            times.append("  实际 ").append(departTimeReal).append(" - ").append(arriveTimeReal);
        }
        timeText.setText(times);
        airportText.setText(departTerm + " - " + arriveTerm + "  准点率 " + onTimeRate);
        int stateIcon = type == 2 ? R.drawable.icon_reach_blue : type == 1 ? R.drawable.icon_end_red : R.drawable.icon_start_green;
        // The left icon follows the type. The right eye icon appears only with showAttend, open
        // when followed and closed otherwise. New drawables are built on every refresh.
        titleText.setCompoundDrawablesWithIntrinsicBounds(icon(stateIcon), null,
                showAttend ? icon(bAttended ? R.drawable.icon_eye_visible : R.drawable.icon_eye_hide) : null, null);
    }

    private BitmapDrawable icon(int resId) {
        // Wraps the bitmap that BitmapUtil returns for the resource in a new drawable bound to
        // this view's resources.
        return new BitmapDrawable(getResources(), BitmapUtil.getInstance().getBitmap(resId));
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        refresh();
    }

    public void setShowAttend(boolean showAttend) {
        this.showAttend = showAttend;
        refresh();
    }

    public void setbAttended(boolean attended) {
        bAttended = attended;
        refresh();
    }

    public void setGlobal(boolean global) {
        this.global = global;
        refresh();
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
        refresh();
    }

    public void setAirLine(String airLine) {
        // Null becomes empty text, so the title never shows "null" for the airline; the state
        // setter does the same.
        this.airLine = airLine == null ? "" : airLine;
        refresh();
    }

    public void setState(String state) {
        this.state = state == null ? "" : state;
        refresh();
    }

    public void setType(int type) {
        this.type = type;
        refresh();
    }

    public void setDepartTimePlan(String time) {
        departTimePlan = time;
        refresh();
    }

    public void setArriveTimePlan(String time) {
        arriveTimePlan = time;
        refresh();
    }

    public void setDepartTimeReal(String time) {
        departTimeReal = time;
        refresh();
    }

    public void setArriveTimeReal(String time) {
        arriveTimeReal = time;
        refresh();
    }

    public void setDepartTerm(String term) {
        departTerm = term;
        refresh();
    }

    public void setArriveTerm(String term) {
        arriveTerm = term;
        refresh();
    }

    public void setOnTimeRate(String rate) {
        onTimeRate = rate;
        refresh();
    }
}
