package ctrip.android.view.flight.common.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

/**
 * Text of the flight pages in parts, each part in its own text style (a style resource: size,
 * colour, weight), such as a label and a price.
 */
public class FlightCommonHelper {
    private final Context context;

    public FlightCommonHelper(Context context) {
        this.context = context;
    }

    /** The text in the style. */
    public CharSequence buildStyleText(String text, int style) {
        return append(new SpannableStringBuilder(), text, style);
    }

    /** Two texts one after the other, each in its style. */
    public CharSequence buildTwoStyleText(String first, String second, int firstStyle, int secondStyle) {
        return append(append(new SpannableStringBuilder(), first, firstStyle), second, secondStyle);
    }

    /** Three texts (a label, the currency or price, what follows) one after the other, each in its style. */
    public CharSequence buildPriceSpan(String first, String second, String third, int firstStyle, int secondStyle, int thirdStyle) {
        return append(append(append(new SpannableStringBuilder(), first, firstStyle), second, secondStyle), third, thirdStyle);
    }

    private SpannableStringBuilder append(SpannableStringBuilder builder, String text, int style) {
        if (text != null && text.length() > 0) {
            int start = builder.length();
            builder.append(text);
            builder.setSpan(new TextAppearanceSpan(context, style), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
