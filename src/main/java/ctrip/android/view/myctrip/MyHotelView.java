/*
 * Builds styled price text for the my-hotel pages: formatPrice joins a currency string and a price
 * string into one SpannableStringBuilder, each part drawn in its own text appearance style,
 * resolved against this view's context.
 */
package ctrip.android.view.myctrip;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.widget.LinearLayout;

/**
 * The my-hotel pages' view helper: an amount shown as a small currency symbol before a larger
 * number.
 */
public class MyHotelView extends LinearLayout {

    public MyHotelView(Context context) {
        super(context);
    }

    public SpannableStringBuilder formatPrice(String currency, String price, int currencyStyle, int priceStyle) {
        SpannableStringBuilder text = new SpannableStringBuilder(currency);
        text.setSpan(new TextAppearanceSpan(getContext(), currencyStyle), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The price span starts where the currency ends; for example, a one-character currency and
        // the price "120" give a currency span over 0 to 1 and a price span over 1 to 4.
        int start = text.length();
        text.append(price);
        text.setSpan(new TextAppearanceSpan(getContext(), priceStyle), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
