/*
 * GridView that wraps the given adapter in a HeaderGridAdapter when header views are present at
 * setAdapter time, and keeps the wrapper's column count in step with the grid. Child clipping is
 * turned off in the constructor and stays off, since setClipChildren is overridden to ignore
 * callers.
 */
package ctrip.android.youth.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class HeaderGridView extends GridView {
	private ArrayList<HeaderView>  headerViews   = new ArrayList<HeaderView>();
	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		disableClipChildren();// 禁止剪切子控件
	}
	
	/**
	 * 禁用clipChildren属性
	 */
	private void disableClipChildren(){
		// Calls the superclass directly because this class's own setClipChildren does nothing.
		super.setClipChildren(false);
	}

    public int getHeaderViewCount() {
        return headerViews.size();
    }
		
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The column count is settled once GridView has measured, so it is pushed to the wrapper
		// on every measure.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = getAdapter();
		if(adapter!= null && adapter instanceof HeaderGridAdapter){
			((HeaderGridAdapter) adapter).setNumColumns(getNumColumns());
		}
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// With no headers, the adapter is set as given, without a wrapper.
		if(headerViews.size()>0){
			HeaderGridAdapter headerGridAdapter = new HeaderGridAdapter(headerViews,adapter);
			int numColumns = getNumColumns();
			if(numColumns > 1){
				headerGridAdapter.setNumColumns(numColumns);
			}
			super.setAdapter(headerGridAdapter);
		}else{
			super.setAdapter(adapter);	
		}
	}
	
	/**
	 * 忽略外部对clipChildren属性的设置
	 */
	@Override
	public void setClipChildren(boolean clipChildren) {
	}
	
}
