/*
 * Builds a vertical stack of a fixed title row, a ScrollView holding the choice rows, and a fixed
 * cancel row, all sized from the same pixel row height. setDatas rebuilds the choice rows, and
 * each row's click handler reads the shared listener field at tap time, so the listener may be set
 * before or after the data. setSelected recolours rows by their child position, so it should
 * follow the setDatas call whose order it refers to.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A picker list for a dialog: a title, one row per choice and a cancel row. A tap reports the
 * choice's index, or -1 for cancel. At most the given number of rows show at once; more scroll.
 */
public class DropdownView extends LinearLayout {

    public interface OnDropdownItemClickListener {
        void onItemClick(int index, View view);
    }

    private final TextView titleView;
    private final ScrollView scrollView;
    private final LinearLayout itemsLayout;
    private final int rowHeight;
    private OnDropdownItemClickListener listener;

    public DropdownView(Context context) {
        this(context, null);
    }

    public DropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffffffff);
        // 45dp turned into pixels; at density 2.0 this is 90px, and the cast drops any fraction.
        // It sizes the title, the cancel row and every choice row, and setShowLines multiplies it.
        rowHeight = (int) (45 * context.getResources().getDisplayMetrics().density);
        titleView = makeRow(context);
        titleView.setTextColor(0xff999999);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        scrollView = new ScrollView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        scrollView.addView(itemsLayout);
        // Stays WRAP_CONTENT until setShowLines runs, so until then the list grows with every row
        // added.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView cancel = makeRow(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on cancel does nothing.
                if (listener != null) {
                    listener.onItemClick(-1, v);
                }
            }
        });
        addView(cancel, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
    }

    private TextView makeRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(0xff333333);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return row;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setDatas(String[] datas) {
        // Old rows are removed first so a second call replaces the list instead of appending; an
        // empty array leaves only title and cancel, and a null array throws at datas.length.
        itemsLayout.removeAllViews();
        for (int i = 0; i < datas.length; i++) {
            TextView row = makeRow(getContext());
            row.setText(datas[i]);
            // A final copy of the loop index, so each row's handler reports its own position
            // rather than the loop's last value.
            final int index = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(index, v);
                    }
                }
            });
            itemsLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    /** how many choice rows show before the list scrolls */
    public void setShowLines(int lines) {
        // Gives the list a fixed height: with rowHeight 90px and 4 lines it is 360px, so a fifth
        // row scrolls; fewer rows than lines leave blank space, and 0 hides the list.
        scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * lines));
    }

    public void setOnDropdownItemClickListener(OnDropdownItemClickListener listener) {
        this.listener = listener;
    }

    /** marks the row at index as the current choice (-1 none) */
    public void setSelected(int index) {
        // Any index outside the rows, such as -1, leaves every row grey; the cast holds because
        // setDatas adds only TextViews.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            ((TextView) itemsLayout.getChildAt(i)).setTextColor(i == index ? 0xff1491c5 : 0xff333333);
        }
    }
}
