/*
 * Caches one user row's views for WeiboUserAdapter, plus followState, which the adapter reloads
 * from its map on every bind.
 */
package ctrip.android.youth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WeiboUserHolder {
	final WeiboUserAdapter adapter;
	int followState;

	WeiboUserHolder(WeiboUserAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView iconView;
	TextView nameView;
	TextView signView;
	ImageView weiboIconView;
	ImageView attentionView;
}
