/*
 * Builds a passenger row in code: a horizontal line with the delete label beside a column of name,
 * document and frequent-flyer text, and the prompt below them. The constructor ends with
 * resetView, so a new row starts with the frequent-flyer line and the prompt hidden. The caller
 * attaches its delete handling to getDelBtnView and fills the text through setPassengerInfo and
 * setAirlineCardContent. Nothing here makes the prompt visible, so whoever reaches it by its id
 * must also show it.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.viewmodel.AirlinePassengerCardViewModel;

import java.util.ArrayList;

/**
 * A passenger row of the international booking form: a delete button, the passenger's name and
 * document, the frequent-flyer cards chosen, and a prompt (R.id.passenger_text_prompt) the form
 * fills when the passenger needs more.
 */
public class FlightPassengerItemView extends LinearLayout {
    private final TextView delBtnView;
    private final TextView nameView;
    private final TextView cardView;
    private final TextView airlineCardView;
    private final TextView promptView;

    public FlightPassengerItemView(Context context) {
        this(context, null);
    }

    public FlightPassengerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Ten density-independent pixels are turned into pixels; at density 2.0 this is 20 px. The
        // same value pads the row and sets the gap to the right of the delete label.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        delBtnView = text(context, 14, 0xffff3333);
        delBtnView.setText("删除");
        delBtnView.setPadding(0, 0, padding, 0);
        row.addView(delBtnView);
        LinearLayout info = new LinearLayout(context);
        info.setOrientation(VERTICAL);
        nameView = text(context, 16, 0xff333333);
        cardView = text(context, 13, 0xff666666);
        airlineCardView = text(context, 13, 0xff666666);
        info.addView(nameView);
        info.addView(cardView);
        info.addView(airlineCardView);
        row.addView(info);
        addView(row);
        promptView = text(context, 12, 0xffff7d13);
        promptView.setId(R.id.passenger_text_prompt);
        addView(promptView);
        resetView();
    }

    /**
     * Sizes are given in sp, so the text follows the user's font scale.
     */
    private static TextView text(Context context, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    /** Clears the row for another passenger. */
    public void resetView() {
        nameView.setText("");
        cardView.setText("");
        airlineCardView.setText("");
        // Only the optional lines are hidden; the name and document lines stay visible with empty
        // text.
        airlineCardView.setVisibility(GONE);
        promptView.setVisibility(GONE);
    }

    public View getDelBtnView() {
        return delBtnView;
    }

    /** The passenger's name, and the document's name and number. */
    public void setPassengerInfo(String name, String idCardName, String idNumber) {
        nameView.setText(name);
        // The document name and number are joined by one space, so "passport" and "E123" show as
        // "passport E123".
        cardView.setText(idCardName + " " + idNumber);
    }

    /** The frequent-flyer cards chosen for the passenger, a line each: the card and its number. */
    public void setAirlineCardContent(ArrayList<AirlinePassengerCardViewModel> cards) {
        StringBuilder text = new StringBuilder();
        for (AirlinePassengerCardViewModel card : cards) {
            // A newline goes only between entries, so two cards make two lines with no trailing
            // break.
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(card.cardName).append(" ").append(card.cardNumber);
        }
        airlineCardView.setText(text);
        // The list is iterated above, so it must not be null; an empty list hides the line.
        airlineCardView.setVisibility(cards.isEmpty() ? GONE : VISIBLE);
    }
}
