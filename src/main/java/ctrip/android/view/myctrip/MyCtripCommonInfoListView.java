package ctrip.android.view.myctrip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ctrip.android.youth.R;

/**
 * The account home's list of the user's common info (addresses, passengers, invoice titles, my
 * invoices), shown in a dialog; a tap hands the row on as an ICommonInfoItem.
 */
public class MyCtripCommonInfoListView extends LinearLayout {
    private ListItemClickListener listener;

    public MyCtripCommonInfoListView(Context context) {
        this(context, R.layout.myctrip_common_info_list);
    }

    MyCtripCommonInfoListView(Context context, int layoutId) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && v instanceof ICommonInfoItem) {
                        listener.onItemClicked(index, (ICommonInfoItem) v);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(ListItemClickListener listener) {
        this.listener = listener;
    }
}
