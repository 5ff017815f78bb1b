/*
 * Binds the messages list of a ShowBoardMessageListFragment to rows. Each call reads the
 * fragment's list directly, so changes to it appear after notifyDataSetChanged.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.viewmodel.FocusFlightMessageModel;
import ctrip.foundation.util.DateUtil;

/**
 * The messages of a followed flight: the text, when it came, and a mark on those not read before.
 */
class MessageListAdapter extends BaseAdapter {
    private final ShowBoardMessageListFragment fragment;

    MessageListAdapter(ShowBoardMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when messages are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only rebound.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.showboard_message_list_item, parent, false);
        FocusFlightMessageModel message = fragment.messages.get(position);
        ((TextView) row.findViewById(R.id.showboard_message_item_content)).setText(message.message);
        ((TextView) row.findViewById(R.id.showboard_message_item_date)).setText(DateUtil.formatDateStr(message.updateTime, 2));
        // Every bound field, the mark included, is set on each call, so a recycled row never keeps
        // the previous message's state.
        row.findViewById(R.id.showboard_message_item_new).setVisibility(message.isRead ? View.GONE : View.VISIBLE);
        return row;
    }
}
