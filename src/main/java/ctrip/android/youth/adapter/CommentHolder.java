/*
 * Caches one comment row's four child views for CommentAdapter, plus the adapter that created it.
 */
package ctrip.android.youth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentHolder {
	final CommentAdapter adapter;
	CommentHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatarView;
	TextView nameView;
	TextView contentView;
	TextView dateView;
}
