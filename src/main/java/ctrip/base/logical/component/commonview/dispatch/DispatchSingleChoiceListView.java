/*
 * Inflates one row per item of a list into a vertical LinearLayout, showing each item's
 * String.valueOf in the row's text1, and keeps one checked index across rebuilds. Setting the data
 * or the row layout rebuilds every row, after which the kept index is applied again; taps go to
 * whichever listener is set at that moment.
 */
package ctrip.base.logical.component.commonview.dispatch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A single-choice list of counters or districts: one row per item (the item layout's text1 shows
 * the item's text and is checked on the chosen row); a tap reports the row.
 */
public class DispatchSingleChoiceListView extends LinearLayout {
    private List<?> listData;
    private int itemLayout = android.R.layout.simple_list_item_single_choice;
    /**
     * -1 means no row is checked; the value outlives rebuilds, so an index set before setListData
     * is applied once the rows exist.
     */
    private int selectedIndex = -1;
    private OnSingleItemSelectedListener listener;

    public DispatchSingleChoiceListView(Context context) {
        this(context, null);
    }

    public DispatchSingleChoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListData(List<?> listData) {
        this.listData = listData;
        buildRows();
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
        buildRows();
    }

    /** checks the row whose item has the same text as {@code item} */
    public void setListSelectedItem(Object item) {
        int index = -1;
        // The index < 0 test stops at the first match, so of two items with the same text only the
        // first is checked; a null item or a null list gives -1.
        for (int i = 0; listData != null && item != null && i < listData.size() && index < 0; i++) {
            if (String.valueOf(item).equals(String.valueOf(listData.get(i)))) {
                index = i;
            }
        }
        setListSelectedIndex(index);
    }

    public void setListSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View text = getChildAt(i).findViewById(android.R.id.text1);
            // Only a Checkable text1, such as a CheckedTextView, shows the check; rows of other
            // layouts are left as they are.
            if (text instanceof Checkable) {
                ((Checkable) text).setChecked(i == index);
            }
        }
    }

    public void setOnSingleItemSelectedListener(OnSingleItemSelectedListener listener) {
        this.listener = listener;
    }

    private void buildRows() {
        removeAllViews();
        if (listData == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < listData.size(); i++) {
            final int position = i;
            final View row = inflater.inflate(itemLayout, this, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(String.valueOf(listData.get(i)));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is passed as the id too; the listener field is read at tap
                        // time, so a listener set after the rows are built still gets the taps.
                        listener.onItemSelected(row, position, position, listData.get(position));
                    }
                }
            });
            addView(row);
        }
        setListSelectedIndex(selectedIndex);
    }
}
