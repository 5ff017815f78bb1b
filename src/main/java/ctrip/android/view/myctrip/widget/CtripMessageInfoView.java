/*
 * A centred TextView that keeps its first text as a label and appends a red badge to it.
 * setMessageCount rebuilds the text from that label each time.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A labelled entry with a badge after its label: -1 none, 0 a red dot, more the number.
 */
public class CtripMessageInfoView extends TextView implements MessageInfoItem {
    private CharSequence label;
    private int messageCount = -1;

    public CtripMessageInfoView(Context context) {
        this(context, null);
    }

    public CtripMessageInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The label is taken once, from the text the attributes set; the setText calls in
        // setMessageCount do not change it.
        label = getText();
        setGravity(Gravity.CENTER);
    }

    public int getMessageCount() {
        return messageCount;
    }

    @Override
    public void setMessageCount(int count) {
        messageCount = count;
        SpannableStringBuilder text = new SpannableStringBuilder(label);
        if (count >= 0) {
            int start = text.length();
            // 0 gives a dot, 1 to 99 the number itself, and anything above 99 gives "99+", so 150
            // becomes " 99+"; a negative count adds nothing.
            text.append(count == 0 ? " ●" : " " + (count > 99 ? "99+" : String.valueOf(count)));
            text.setSpan(new ForegroundColorSpan(0xffff5a5a), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
