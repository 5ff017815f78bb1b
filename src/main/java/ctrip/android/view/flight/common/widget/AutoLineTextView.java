package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for long mixed Chinese and Latin text: lines break at any character rather than
 * only between words, so that no line ends early.
 */
public class AutoLineTextView extends TextView {

    public AutoLineTextView(Context context) {
        super(context);
    }

    public AutoLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(null, type);
            return;
        }
        // a zero-width space after each character lets the layout break anywhere
        StringBuilder builder = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (text.charAt(i) != '\n') {
                builder.append('\u200B');
            }
        }
        super.setText(builder, type);
    }
}
