package ctrip.android.view.hotel.common.widget;

import android.view.View;
import android.widget.ListAdapter;

/**
 * Told which picture of an image grid was tapped.
 */
public interface ImageItemClickListener {

    void onItemClick(ListAdapter listAdapter, View view, int position);
}
