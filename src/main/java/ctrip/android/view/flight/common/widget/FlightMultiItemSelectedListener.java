package ctrip.android.view.flight.common.widget;

import android.view.View;

/**
 * Told the row tapped in a multi-choice list: the list, the position and id, and the row's data.
 */
public interface FlightMultiItemSelectedListener {
	void onItemSelected(View view, int position, long id, Object data);
}
