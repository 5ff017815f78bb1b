/*
 * Lays out a horizontal progress bar that takes all free width, beside a grey text sized to its
 * content. setProgressValue turns a percentage string into a bar position measured against
 * whatever maximum is set.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One row of a rating spread: a bar filled to the share of the comments and the share as text.
 */
public class CtripCommentGradeView extends LinearLayout {

    private final ProgressBar progressBar;

    private final TextView gradeText;

    public CtripCommentGradeView(Context context) {
        this(context, null);
    }

    public CtripCommentGradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        RelativeLayout barLayout = new RelativeLayout(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        barLayout.addView(progressBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        // A zero width with weight 1 gives the bar all width the grade text leaves free.
        addView(barLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        gradeText = new TextView(context);
        gradeText.setTextColor(0xff999999);
        // This padding is 12 raw pixels, not dp.
        gradeText.setPadding(12, 0, 0, 0);
        addView(gradeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressMaxValue(int max) {
        progressBar.setMax(max);
    }

    /** percent: the share in percent, e.g. "45.5" fills 45.5% of the bar */
    public void setProgressValue(String percent) {
        float value;
        try {
            // A string that is not a number gives 0, so the bar shows empty.
            value = Float.parseFloat(percent);
        } catch (NumberFormatException e) {
            value = 0;
        }
        // The percentage is scaled to the bar's maximum and the cast truncates. With max 200,
        // "45.5" gives 91; with the default max of 100 it gives 45.
        progressBar.setProgress((int) (value * progressBar.getMax() / 100));
    }

    public void setGrade(String grade) {
        gradeText.setText(grade);
    }
}
