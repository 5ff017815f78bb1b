/*
 * GridView that measures itself as tall as all its rows need, so it shows every row at once
 * instead of scrolling.
 */
package ctrip.android.view.hotel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 继承 GridView 类，重写 onMeasure() 方法，重新计算并获取宽高
 */

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the MeasureSpec size bits below the
        // two mode bits; with AT_MOST the grid takes the full height of its rows, up to that
        // bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
