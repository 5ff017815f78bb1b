/*
 * Caches the row's TextView so recycled filter rows skip the lookup.
 */
package ctrip.android.view.hotel.inland;

import android.widget.TextView;

/**
 * 过滤viewholder
 */
class CommentFilterViewHolder {
    TextView textView;
}
