/*
 * A focusable container that inflates flight_rerinfo_layout into itself and exposes the inner
 * prompt layout held inside a scroll group. Callers add prompt views to it, set its padding in dp
 * and attach click and touch listeners. The constructor resolves both inner views, and every other
 * method relies on them.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import ctrip.android.youth.R;
import ctrip.foundation.util.DensityUtil;

public class FlightRerinfoView extends LinearLayout {

	private View rootView;
	private LinearLayout promptInfoLayout;
	private View scrollGroup;

	public FlightRerinfoView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// Because this is passed as the root, the layout is attached directly and the returned
		// view is this container.
		rootView = View.inflate(context, R.layout.flight_rerinfo_layout, this);
		scrollGroup = rootView.findViewById(R.id.f3_scrool_group_prompt_info);
		promptInfoLayout = (LinearLayout) (scrollGroup
				.findViewById(R.id.f3_group_prompt_info));

	}

	/**
	 * The arguments are dp values, converted to pixels before they are applied.
	 */
	public void setPromptPadding(int left, int top, int right, int bottom) {
		promptInfoLayout.setPadding(DensityUtil.dipToPixel(left),
				DensityUtil.dipToPixel(top), 
				DensityUtil.dipToPixel(right),
				DensityUtil.dipToPixel(bottom));
	}

	/**
	 * When isClear is true, existing prompts are replaced; otherwise the new view is appended
	 * below them, at full width and wrap-content height.
	 */
	public void addPromptView(View promptView, boolean isClear) {
		if (isClear) {
			promptInfoLayout.removeAllViews();
		}
		promptInfoLayout.addView(promptView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnClickeOutSpaceListener(OnClickListener l) {
		promptInfoLayout.setOnClickListener(l);
	}

	/**
	 * The touch listener goes on the scroll group, not on the prompt layout inside it.
	 */
	public void setScrollClick(OnTouchListener l) {
		scrollGroup.setOnTouchListener(l);
	}
}
