/*
 * Lays out an adapter's item views as a vertical stack of horizontal rows, columnCount items to a
 * row, each item sized by the item size. Whenever the adapter is set or reports a change,
 * layoutItems detaches every item into the recycle bin, drops the rows, and builds them again from
 * scratch. As it rebuilds, it pulls views back out of the bin and passes them to the adapter as
 * convertViews.
 */
package ctrip.android.view.hotel.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * The pictures of an adapter in rows of a given number of columns, each of a given size.
 */
public class ImageGridLayout extends LinearLayout {
    private ListAdapter adapter;
    private ViewRecycleBin recycleBin = new ViewRecycleBin();
    private ImageItemClickListener itemClickListener;
    private int columnCount = 3;
    private int itemWidth = LayoutParams.WRAP_CONTENT;
    private int itemHeight = LayoutParams.WRAP_CONTENT;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutItems();
        }
    };

    public ImageGridLayout(Context context) {
        this(context, null);
    }

    public ImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * A bin shared by several grids lets one grid reuse the item views that another has let go of.
     */
    public void setRecycleBin(ViewRecycleBin recycleBin) {
        this.recycleBin = recycleBin;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        layoutItems();
    }

    public void setColumnCount(int columnCount) {
        // Kept at least 1 because layoutItems divides by it; like the item size, it only shows at
        // the next layout.
        this.columnCount = Math.max(1, columnCount);
    }

    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    public void setOnItemClickListener(ImageItemClickListener listener) {
        itemClickListener = listener;
    }

    private void layoutItems() {
        // Items come out of their rows before they go into the bin, so a view handed back as a
        // convertView has no parent and can be added to a new row.
        for (int r = 0; r < getChildCount(); r++) {
            ViewGroup row = (ViewGroup) getChildAt(r);
            while (row.getChildCount() > 0) {
                View item = row.getChildAt(0);
                row.removeViewAt(0);
                recycleBin.put(item);
            }
        }
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new row starts every columnCount items: with 3 columns, 7 items give rows of 3, 3
            // and 1.
            if (i % columnCount == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            // Each click listener keeps its own item's position.
            final int position = i;
            View item = adapter.getView(i, recycleBin.get(), row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(adapter, v, position);
                    }
                }
            });
            row.addView(item, new LayoutParams(itemWidth, itemHeight));
        }
    }
}
