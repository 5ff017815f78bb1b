/*
 * List adapter that inflates one row layout, fills it from the message model at each position and
 * reuses rows the list passes back. Head images come from the shared ImageLoader with a
 * placeholder, the time text goes through YouthDateFormatter, and the unread badge is shown or
 * hidden for each row.
 */
package ctrip.android.youth.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.youth.R;
import ctrip.android.youth.util.YouthDateFormatter;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.youth.model.NewNotificationInforModel;

import java.util.List;

/**
 * The private-message conversations of the messages page: the other user's head and name, the
 * last message, its time and how many are unread.
 */
public class PrivateMsgAdapter extends BaseAdapter {
    private final List<NewNotificationInforModel> messages;
    private final Context context;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
            .showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2)
            .showImageOnFail(R.drawable.youth_ico_plaza_toux2)
            .cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public PrivateMsgAdapter(List<NewNotificationInforModel> messages) {
        this.messages = messages;
        // The application context is used for inflation, so the adapter can be built without
        // holding an activity.
        context = CtripBaseApplication.getInstance().getApplicationContext();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the root of the item layout are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.youth_private_msg_list_item, null);
        }
        NewNotificationInforModel message = messages.get(position);
        ImageLoader.getInstance().displayImage(message.headImageURL, (ImageView) convertView.findViewById(R.id.icon), options);
        ((TextView) convertView.findViewById(R.id.name)).setText(message.nickName);
        ((TextView) convertView.findViewById(R.id.comment)).setText(message.content);
        ((TextView) convertView.findViewById(R.id.date)).setText(YouthDateFormatter.format(message.postDateTime));
        TextView unread = (TextView) convertView.findViewById(R.id.unread_count);
        // Both branches set visibility because rows are reused. Without the GONE branch, a row
        // with no unread messages could keep the badge of an earlier row.
        if (message.unreads > 0) {
            // The text is capped: 5 shows 5, 99 shows 99, and 120 shows 99+.
            unread.setText(message.unreads > 99 ? "99+" : String.valueOf(message.unreads));
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.GONE);
        }
        return convertView;
    }
}
