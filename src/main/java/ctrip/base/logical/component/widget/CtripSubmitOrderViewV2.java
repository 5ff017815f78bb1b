/*
 * Builds a dark horizontal bottom bar in code, left to right: a title, a price that takes all
 * spare width, a cost detail text button and a submit button as tall as the bar. The four views
 * are kept in final fields so that the public setters can change their text, visibility and click
 * handlers after construction, in any order.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom bar of an order: the amount (its title and price), a cost detail button and the
 * submit button.
 */
public class CtripSubmitOrderViewV2 extends LinearLayout {

    private final TextView titleView;
    private final TextView priceView;
    private final TextView costDetailButton;
    private final TextView submitButton;

    public CtripSubmitOrderViewV2(Context context) {
        this(context, null);
    }

    public CtripSubmitOrderViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xff333333);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding of 12dp in pixels. At density 3 this is 36 px, and the submit button gets twice
        // that (72 px) at its sides.
        int pad = (int) (12 * density);
        titleView = text(context, 14, 0xffcccccc);
        titleView.setPadding(pad, 0, 0, 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        priceView = text(context, 18, 0xffff9913);
        // Width 0 with weight 1 gives the price all the width the other three leave, which pushes
        // the detail and submit buttons to the right end.
        addView(priceView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        costDetailButton = text(context, 14, 0xff1491c5);
        costDetailButton.setText("明细");
        costDetailButton.setPadding(pad, pad, pad, pad);
        addView(costDetailButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        submitButton = text(context, 16, 0xffffffff);
        submitButton.setText("提交");
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setBackgroundColor(0xffff9913);
        submitButton.setPadding(pad * 2, pad, pad * 2, pad);
        addView(submitButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    /**
     * GONE, unlike INVISIBLE, frees the button's width, so the weighted price widens to fill it.
     */
    public void setCostDetailBtnGone(boolean gone) {
        costDetailButton.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** the cost detail button tells the listener */
    public void setCostDetailCallBackListener(final CostDetailListener listener) {
        // Each call replaces the earlier click handler on the detail button.
        costDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPriceDetailClick();
            }
        });
    }

    public void setSubmitText(int resId) {
        submitButton.setText(resId);
    }

    public void setSubmitTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Takes a CharSequence so that a styled (spanned) price keeps its spans.
     */
    public void setPriceForSpannable(CharSequence price) {
        priceView.setText(price);
    }

    public void setOnSubmitClickListener(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
    }
}
