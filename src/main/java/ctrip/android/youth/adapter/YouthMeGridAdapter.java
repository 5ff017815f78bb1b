package ctrip.android.youth.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The four entries of the me tab's grid, in the order its item click handles them: my page, my
 * orders, task centre, invite friends.
 */
public class YouthMeGridAdapter extends BaseAdapter {
    private static final String[] TITLES = {"我的主页", "我的订单", "任务中心", "邀请好友"};
    private final Context context;

    public YouthMeGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) convertView;
        if (item == null) {
            item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(15);
            item.setTextColor(0xff333333);
            int height = (int) (60 * context.getResources().getDisplayMetrics().density);
            item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        item.setText(TITLES[position]);
        return item;
    }
}
