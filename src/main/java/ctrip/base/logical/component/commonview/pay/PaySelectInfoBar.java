/*
 * Builds a horizontal, clickable row entirely in code: a fixed square logo, a text column that
 * takes all the width left over, and a trailing arrow glyph. The text column stacks a name line
 * (the pay value with an optional tag) over an under-value line and a tip line. The tag,
 * under-value and tip lines start GONE, so a row with none of them set shows only the logo, the
 * name and the arrow. Sizes in dp are turned into pixels once in the constructor, using the
 * display density. Callers fill and show the parts through the setters, and each setter touches
 * one child view.
 */
package ctrip.base.logical.component.commonview.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A pay type row of the pay page: the bank or pay type logo, its name with a tag beside it, a
 * line under it (card number, tip), and an arrow when the choice can be changed.
 */
public class PaySelectInfoBar extends LinearLayout {
    /**
     * Starts as a 40dp square; setIcon replaces that size, and setLabelWidth may shrink it and
     * fill the rest of the column with a right margin.
     */
    private final ImageView logoView;
    private final LinearLayout textLayout;
    private final TextView payValueText;
    private final TextView tagText;
    private final TextView underValueText;
    private final TextView unionBankTipText;
    private final TextView arrowView;

    public PaySelectInfoBar(Context context) {
        this(context, null);
    }

    public PaySelectInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // This is pixels per dp: on a 320dpi screen it is 2.0, so the 40dp logo becomes 80 by 80
        // pixels.
        float density = context.getResources().getDisplayMetrics().density;
        logoView = new ImageView(context);
        addView(logoView, new LayoutParams((int) (40 * density), (int) (40 * density)));
        textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setPadding((int) (10 * density), 0, 0, 0);
        LinearLayout nameLine = new LinearLayout(context);
        nameLine.setGravity(Gravity.CENTER_VERTICAL);
        payValueText = new TextView(context);
        nameLine.addView(payValueText);
        tagText = new TextView(context);
        tagText.setPadding((int) (6 * density), 0, 0, 0);
        tagText.setVisibility(GONE);
        nameLine.addView(tagText);
        textLayout.addView(nameLine);
        underValueText = new TextView(context);
        underValueText.setVisibility(GONE);
        textLayout.addView(underValueText);
        unionBankTipText = new TextView(context);
        unionBankTipText.setVisibility(GONE);
        textLayout.addView(unionBankTipText);
        // A width of 0 with weight 1 makes the text column take whatever the logo and the arrow
        // leave, which pushes the arrow to the right end.
        addView(textLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        arrowView = new TextView(context);
        arrowView.setText("›");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrowView.setTextColor(0xff999999);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** the logo's column width in pixels */
    public void setLabelWidth(int width) {
        LayoutParams params = (LayoutParams) logoView.getLayoutParams();
        // This can only shrink the logo, never grow it, and the rest of width goes to the right
        // margin so the whole column is width pixels wide. With an 80px logo, width 120 keeps the
        // logo at 80 and adds a 40 margin, while width 50 gives a 50px logo and no margin. The
        // shrink carries over to later calls.
        params.width = Math.min(width, params.width);
        params.rightMargin = Math.max(0, width - params.width);
        logoView.setLayoutParams(params);
    }

    public void setValueGravity(int gravity) {
        textLayout.setGravity(gravity);
    }

    public void setBankLogo(int resId) {
        logoView.setImageResource(resId);
    }

    /**
     * Sets the image and an exact size in pixels, replacing any width from setLabelWidth, while a
     * right margin it set stays.
     */
    public void setIcon(Drawable icon, int width, int height) {
        logoView.setImageDrawable(icon);
        LayoutParams params = (LayoutParams) logoView.getLayoutParams();
        params.width = width;
        params.height = height;
        logoView.setLayoutParams(params);
    }

    public void setmPayValueText(CharSequence text) {
        payValueText.setText(text);
    }

    public CharSequence getPayValueText() {
        return payValueText.getText();
    }

    public void setmUnderValueText(CharSequence text) {
        underValueText.setText(text);
    }

    public void setmUnderValueTextVisibility(int visibility) {
        underValueText.setVisibility(visibility);
    }

    /** highlight: the tag is framed as an offer */
    public void setTagText(CharSequence text, boolean highlight) {
        // Only the text and background change; the tag stays hidden until setmTagTextVisibility
        // shows it. Without highlight the background is fully transparent.
        tagText.setText(text);
        tagText.setBackgroundColor(highlight ? 0xfffff0e0 : 0x00000000);
    }

    public void setmTagTextVisibility(int visibility) {
        tagText.setVisibility(visibility);
    }

    public void setUnionBankTipText(CharSequence text) {
        unionBankTipText.setText(text);
        // Unlike the tag and under-value setters, this one also shows the line, so the tip appears
        // as soon as its text is set.
        unionBankTipText.setVisibility(VISIBLE);
    }

    public void setUnionBankTipViewStyle(int styleResId) {
        unionBankTipText.setTextAppearance(getContext(), styleResId);
    }

    /** whether the arrow shows that tapping changes the choice */
    public void setHasChange(boolean hasChange) {
        // GONE rather than INVISIBLE, so the weighted text column widens into the arrow's space
        // when the choice cannot be changed.
        arrowView.setVisibility(hasChange ? VISIBLE : GONE);
    }
}
