package ctrip.android.view.flight.common.widget;

import android.content.Context;

import ctrip.base.logical.component.widget.DropdownListView;

/**
 * ClassName: SegmentDrawableView  <br/>
 * Function: 支持分段的drawable
 */
public class SegmentDrawableView extends DropdownListView {

	/** the drawables to draw */
	private int[] drawables;
	
	/**
	 * Creates a new instance of SegmentDrawableView.  <br/>
	 *
	 * @param context
	 */
	public SegmentDrawableView(Context context) {
		super(context);
	}

	/**
	 * Keeps the given array itself, not a copy, so later changes by the caller show up here.
	 */
	public void setDrawables(int[] drawables) {
		this.drawables = drawables;
	}

}
