/*
 * A ListView that measures to the full height of all its rows, so it can sit inside a scrolling
 * parent.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForScroll extends ListView {

	public ListViewForScroll(Context context) {
		super(context);
	}

	public ListViewForScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForScroll(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度按内容全部展开，便于嵌入滚动视图
		int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Shifting right by two keeps the size within MeasureSpec's size bits; AT_MOST lets
		// ListView add up every row's height.
		super.onMeasure(widthMeasureSpec, heightSpec);
	}
}
