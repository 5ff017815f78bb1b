package ctrip.base.logical.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * A menu row: its title on the left, its value and an arrow on the right.
 */
public class CtripInfoBar extends LinearLayout {

    private final TextView titleView;
    private final TextView valueView;
    private final TextView arrow;

    public CtripInfoBar(Context context) {
        this(context, null);
    }

    public CtripInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = addRowTitle(this, context);
        setClickable(true);
        valueView = new TextView(context);
        valueView.setTextColor(0xff999999);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextColor(0xffcccccc);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CtripInfoBar);
            titleView.setText(a.getString(R.styleable.CtripInfoBar_infobar_title));
            a.recycle();
        }
    }

    /** Lays the row out as the menu rows are (white, 48dp high, 16dp at the sides) and adds its title on the left. */
    static TextView addRowTitle(LinearLayout row, Context context) {
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        row.setPadding(pad, 0, pad, 0);
        row.setMinimumHeight((int) (48 * density));
        row.setBackgroundColor(0xffffffff);
        TextView titleView = new TextView(context);
        titleView.setTextColor(0xff333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return titleView;
    }

    public void setLabelText(CharSequence text) {
        titleView.setText(text);
    }

    /** The title's text appearance (a style). */
    public void setLabelStyle(int styleId) {
        titleView.setTextAppearance(getContext(), styleId);
    }

    /** The value's text appearance (a style). */
    public void setValueStyle(int styleId) {
        valueView.setTextAppearance(getContext(), styleId);
    }

    public void setValueText(CharSequence text) {
        valueView.setText(text);
    }

    /** A value of several lines, one item each. */
    public void setValueText(java.util.List<?> lines) {
        valueView.setText(android.text.TextUtils.join("\n", lines));
    }

    /** The title's width in pixels (it no longer takes the row's spare room). */
    public void setLabelWidth(int width) {
        titleView.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        valueView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setHasArrow(boolean hasArrow) {
        arrow.setVisibility(hasArrow ? VISIBLE : GONE);
    }

    public void setValueGravity(int gravity) {
        valueView.setGravity(gravity);
    }

    /** A picture before the title (0 for none). */
    public void setIconDrawable(int resId) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public TextView getmValueText() {
        return valueView;
    }
}
