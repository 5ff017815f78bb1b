/*
 * Caches one row's name, check mark and divider views, so NationAdapter finds them once per row
 * view.
 */
package ctrip.base.logical.component.commonview.nation;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final NationAdapter adapter;
    TextView nameText;
    ImageView selectedIcon;
    ImageView dividerLine;

    ViewHolder(NationAdapter adapter) {
        this.adapter = adapter;
    }
}
