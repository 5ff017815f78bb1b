package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list with a bar floating over its bottom (the flight list's sort and filter bar): the bar
 * slides away while the list scrolls on and comes back when it scrolls back; with the bar set
 * hidden it stays away. The list keeps room below its last row for the bar's height (dp).
 */
public class CtripBottomFloatListView extends ListView {
    private View floatView;
    private int floatHeight;
    private boolean floatViewHidden = false;
    private boolean floatShown = true;
    private int lastFirstItem = 0;

    public CtripBottomFloatListView(Context context) {
        this(context, null);
    }

    public CtripBottomFloatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > lastFirstItem) {
                    hideFloatView();
                } else if (firstVisibleItem < lastFirstItem) {
                    showFloatView();
                }
                lastFirstItem = firstVisibleItem;
            }
        });
    }

    /** The bar and its height in dp. */
    public void setFloatView(View view, int heightDp) {
        floatView = view;
        floatHeight = (int) (heightDp * getResources().getDisplayMetrics().density);
        setClipToPadding(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), floatHeight);
    }

    public void setFloatViewHidden(boolean hidden) {
        floatViewHidden = hidden;
    }

    public void showFloatView() {
        if (floatView == null || floatViewHidden) {
            return;
        }
        floatView.setVisibility(View.VISIBLE);
        if (!floatShown) {
            floatView.animate().translationY(0).setDuration(200).start();
            floatShown = true;
        }
    }

    public void hideFloatView() {
        if (floatView == null) {
            return;
        }
        if (floatViewHidden) {
            floatView.setVisibility(View.GONE);
        }
        if (floatShown) {
            floatView.animate().translationY(floatHeight).setDuration(200).start();
            floatShown = false;
        }
    }
}
