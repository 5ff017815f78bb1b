/*
 * Builds a white vertical panel in code: a centered title row above a ScrollView that holds one
 * row view per string. bindRows rebuilds the rows from datas and selected whenever setDatas or
 * setSelected changes them, so these setters work in either order. The row height sets the title's
 * height too, and the scroll height in setShowLines.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A list to pick one row from, under a title: as many rows show as setShowLines asks (the rest
 * scroll), the picked row is marked, and a tap tells the listener the row's index and text.
 */
public class DropdownListView extends LinearLayout {
    private final TextView titleView;
    private final LinearLayout rowsLayout;
    private final ScrollView scrollView;
    private String[] datas = new String[0];
    /**
     * -1 marks no row. The value is compared with row indices only, never checked against the
     * length.
     */
    private int selected = -1;
    private float showLines = 5f;
    private OnDropdownItemClickListener listener;
    private final int rowHeight;

    public DropdownListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 44dp in pixels, e.g. 132 px at density 3. Row padding is a third of it (44 px).
        rowHeight = (int) (44 * getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        scrollView = new ScrollView(context);
        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(VERTICAL);
        scrollView.addView(rowsLayout);
        // Until setShowLines is called, the scroll area's height wraps its rows.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setDatas(String[] datas) {
        this.datas = datas == null ? new String[0] : datas;
        bindRows();
    }

    /** How many rows show at once. */
    public void setShowLines(float lines) {
        showLines = lines;
        // rowHeight times lines, truncated: 4.5 lines at 88 px gives 396 px, so half a row shows.
        scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (rowHeight * lines)));
    }

    /** Marks the row picked before. */
    public void setSelected(int index) {
        selected = index;
        bindRows();
    }

    public void setOnDropdownItemClickListener(OnDropdownItemClickListener listener) {
        this.listener = listener;
    }

    private void bindRows() {
        // All rows are dropped and recreated, so the click handlers always capture indices into
        // the current array.
        rowsLayout.removeAllViews();
        for (int i = 0; i < datas.length; i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setText(datas[i]);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(rowHeight / 3, 0, rowHeight / 3, 0);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(i == selected ? Color.rgb(0x09, 0x9f, 0xde) : Color.rgb(0x33, 0x33, 0x33));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the field changes here; the row colors follow it at the next setDatas
                    // or setSelected.
                    selected = index;
                    if (listener != null) {
                        listener.onDropdownItemClick(index, datas[index]);
                    }
                }
            });
            rowsLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
    }
}
