/*
 * Handles taps on SortPopWindow's list rows, and does nothing unless the window is showing.
 */
package ctrip.android.view.hotel.common.view;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.youth.R;

class SortItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SortPopWindow sortWindow;

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        if(sortWindow.popupWindow != null && sortWindow.popupWindow.isShowing())
        {
            // With a listener, the tapped position is reported first and the window then closes
            // through the out-animation. Without a listener, the window is dismissed at once with
            // no animation.
            if(sortWindow.listener != null)
            {
                sortWindow.listener.onSelected(i);
                sortWindow.animateView(sortWindow.popView, R.anim.hotel_popwindow_out, true);
            } else
            {
                sortWindow.popupWindow.dismiss();
            }
        }
    }

    SortItemClickListener(SortPopWindow sortWindow)
    {
        this.sortWindow = sortWindow;
    }
}
