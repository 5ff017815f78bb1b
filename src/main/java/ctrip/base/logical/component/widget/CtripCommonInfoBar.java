/*
 * Builds a label and value row in code. The label is grey with a minimum width, and the value
 * fills the rest of the row. The label text can come from the CtripInfoBar XML attribute. Setters
 * change the text, the value's lines and style, and an arrow at the end. getmValueText hands out
 * the value view for any other change.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ctrip.android.youth.R;

/**
 * An information row of a form or a detail: its label on the left, its value beside it.
 */
public class CtripCommonInfoBar extends LinearLayout {

    private final TextView labelView;
    private final CtripTextView valueView;

    public CtripCommonInfoBar(Context context) {
        this(context, null);
    }

    public CtripCommonInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are dp times density. At density 2 this gives 24 px padding at the sides, 12 px at
        // top and bottom, an 80 px minimum height and a 168 px minimum label width.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setMinimumHeight((int) (40 * density));
        labelView = new TextView(context);
        labelView.setTextColor(0xff999999);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        labelView.setMinWidth((int) (84 * density));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        valueView = new CtripTextView(context);
        valueView.setTextColor(0xff333333);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // attrs is null when the row is built in code, so the label stays empty until setLabelText
        // is called.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CtripInfoBar);
            labelView.setText(a.getString(R.styleable.CtripInfoBar_infobar_title));
            // The TypedArray is recycled once the title is read, and is not used again.
            a.recycle();
        }
    }

    public void setLabelText(CharSequence text) {
        labelView.setText(text);
    }

    public void setValueText(CharSequence text) {
        valueView.setText(text);
    }

    /** one line of the value per item */
    public void setValueText(String[] lines) {
        setValueText(java.util.Arrays.asList(lines));
    }

    /** one line of the value per item */
    public void setValueText(List<String> lines) {
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            // A newline goes only between items: ["A","B"] gives "A\nB", one item gives no
            // newline, and an empty list clears the value.
            text.append(text.length() > 0 ? "\n" : "").append(line);
        }
        valueView.setText(text);
    }

    public void setLabelWidth(int width) {
        // Equal minimum and maximum widths fix the label at this width in pixels, replacing the 84
        // dp minimum set in the constructor.
        labelView.setMinWidth(width);
        labelView.setMaxWidth(width);
    }

    /** the text appearance of the value */
    public void setValueStyle(int styleResId) {
        valueView.setTextAppearance(getContext(), styleResId);
    }

    public void setValueSingleLine(boolean singleLine) {
        valueView.setSingleLine(singleLine);
        // The end ellipsis applies only to a single line; passing null clears it for multi-line
        // text.
        valueView.setEllipsize(singleLine ? android.text.TextUtils.TruncateAt.END : null);
    }

    /** an arrow at the end tells the row opens more */
    public void setHasArrow(boolean hasArrow) {
        // A resource id of 0 means no drawable. The call sets all four compound drawables, so it
        // also clears any left, top or bottom drawable on the value.
        valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasArrow ? R.drawable.hotel_order_arrow_right : 0, 0);
    }

    public CtripTextView getmValueText() {
        return valueView;
    }
}
