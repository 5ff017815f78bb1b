package ctrip.base.logical.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;

import java.util.List;

/**
 * A row of tabs, one per text; a tap selects the tab and tells the listener its index.
 */
public class CtripTabGroupButton extends LinearLayout {

    public interface OnTabItemSelectedListener {
        void onTabItemSelected(ViewGroup radiogroup, int index);
    }

    private OnTabItemSelectedListener listener;
    /** the ids of the first tabs (pages find a tab by id to click it) */
    private static final int[] TAB_IDS = { R.id.radioButton0, R.id.radioButton1 };

    public CtripTabGroupButton(Context context) {
        this(context, null);
    }

    public CtripTabGroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabItemSelectedListener(OnTabItemSelectedListener listener) {
        this.listener = listener;
    }

    /** a listener told only the index of the tab picked */
    public void setOnTabItemSelectedListener(final ctrip.base.logical.component.widget.OnTabItemSelectedListener listener) {
        this.listener = new OnTabItemSelectedListener() {
            @Override
            public void onTabItemSelected(ViewGroup radiogroup, int index) {
                listener.onTabItemSelected(index);
            }
        };
    }

    /** Makes one tab per text; the first is selected. */
    public void setTabItemArrayText(List<String> texts) {
        removeAllViews();
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < texts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            if (i < TAB_IDS.length) {
                tab.setId(TAB_IDS[i]);
            }
            tab.setText(texts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) {
                        listener.onTabItemSelected(CtripTabGroupButton.this, index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, height, 1f));
        }
        select(0);
    }

    /** Selects the tab without telling the listener. */
    public void setDefaultTab(int index) {
        select(index);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? Color.rgb(0x10, 0x99, 0xd6) : Color.GRAY);
        }
    }
}
