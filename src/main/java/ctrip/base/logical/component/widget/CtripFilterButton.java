/*
 * A centred filter label with a count beside it that is shown only when the count is positive.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "filter" button of a list: its title and, when conditions are set, their count.
 */
public class CtripFilterButton extends LinearLayout {
    private TextView titleView;
    private TextView countView;

    public CtripFilterButton(Context context) {
        this(context, null);
    }

    public CtripFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setText("筛选");
        countView = new TextView(context);
        countView.setVisibility(View.GONE);
        addView(titleView);
        addView(countView);
    }

    public void setFilterCount(int count) {
        countView.setText(String.valueOf(count));
        // A count of zero or below hides the number, though its text is still set.
        countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setFilterTitleStyle(int styleId) {
        // Styles the title only; the count keeps its default text appearance.
        titleView.setTextAppearance(getContext(), styleId);
    }
}
