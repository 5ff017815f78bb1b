/*
 * addRowTitle from CtripInfoBar sets the row's orientation, padding, height and background and
 * adds the title, which takes the spare width. The hint, badge and arrow are then added in that
 * order to its right. Title and hint may come from layout attributes.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * A menu row: its title on the left, a hint and a message badge on the right, and an arrow. A
 * message count above 0 shows the number, 0 hides the badge, -1 shows a dot.
 */
public class CtripMessageInfoBar extends LinearLayout {
    private final TextView titleView;
    private final TextView hintView;
    private final TextView badgeView;

    public CtripMessageInfoBar(Context context) {
        this(context, null);
    }

    public CtripMessageInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = CtripInfoBar.addRowTitle(this, context);
        setClickable(true);
        // Converts the dp paddings to pixels: at density 2 the badge's 4dp sides are 8 pixels and
        // the arrow's gap is 16.
        float density = context.getResources().getDisplayMetrics().density;
        hintView = new TextView(context);
        hintView.setTextColor(0xff999999);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        badgeView = new TextView(context);
        badgeView.setTextColor(0xffffffff);
        badgeView.setBackgroundColor(0xffff5a5a);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        badgeView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        // Hidden until setMessageCount gets a nonzero count.
        badgeView.setVisibility(GONE);
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextColor(0xffcccccc);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrow.setPadding((int) (8 * density), 0, 0, 0);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Only inflation from a layout passes attrs; a row built in code gets its hint through
        // setHintText.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CtripMessageInfoBar);
            titleView.setText(a.getString(R.styleable.CtripMessageInfoBar_messagebar_title));
            hintView.setText(a.getString(R.styleable.CtripMessageInfoBar_messagebar_hint));
            a.recycle();
        }
    }

    public void setHintText(String hint) {
        hintView.setText(hint);
    }

    public void setMessageCount(int count) {
        if (count == 0) {
            badgeView.setVisibility(GONE);
        } else {
            // Counts above 99 are capped: 5 shows "5" and 150 shows "99+". Any negative count, not
            // just -1, takes the single-space branch, which shows as a small blank red badge.
            badgeView.setText(count > 0 ? (count > 99 ? "99+" : String.valueOf(count)) : " ");
            badgeView.setVisibility(VISIBLE);
        }
    }
}
