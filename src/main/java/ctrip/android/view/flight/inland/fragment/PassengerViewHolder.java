/*
 * Holds a passenger row's checkbox and two text views. PassengerSelectAdapter stores it in the
 * row's tag so that row clicks can reach the checkbox.
 */
package ctrip.android.view.flight.inland.fragment;

import android.widget.CheckBox;
import android.widget.TextView;

class PassengerViewHolder {
	final PassengerSelectAdapter adapter;

	PassengerViewHolder(PassengerSelectAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	CheckBox checkBox;
	TextView nameText;
	TextView stateText;
}
