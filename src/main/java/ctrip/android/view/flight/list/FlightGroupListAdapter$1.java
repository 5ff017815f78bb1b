package ctrip.android.view.flight.list;

import android.view.View;

import ctrip.base.core.util.ClickUtil;

/**
 * Click handler for one group row. Fast repeated clicks are dropped, and nothing happens while the
 * adapter has no callback.
 */
class FlightGroupListAdapter$1 implements View.OnClickListener {

	FlightGroupListAdapter$1(FlightGroupListAdapter adapter, int position) {
		this.adapter = adapter;
		// The position is fixed when the handler is created, so the handler must be rebuilt
		// whenever the row is bound to another group.
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (!ClickUtil.isFastDoubleClick() && adapter.callback != null) {
			adapter.callback.onGroupSelected(adapter.getGroup(position));
		}
	}

	final FlightGroupListAdapter adapter;
	final int position;
}
