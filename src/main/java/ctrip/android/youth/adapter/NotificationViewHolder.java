/*
 * Caches the name, comment and date views of one notification row, plus a reference to its
 * adapter.
 */
package ctrip.android.youth.adapter;

import android.widget.TextView;

class NotificationViewHolder {
	final NotificationAdapter adapter;

	NotificationViewHolder(NotificationAdapter adapter) {
		this.adapter = adapter;
	}

	TextView name;

	TextView comment;

	TextView date;
}
