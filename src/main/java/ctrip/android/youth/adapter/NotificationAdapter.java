/*
 * Shows a list of notifications, each row with a title, an HTML-rendered body and a formatted post
 * date. getView inflates youth_system_list_item with the application context, caches the three
 * TextViews in a NotificationViewHolder kept as the row tag, and fills them from the model at that
 * position.
 */
package ctrip.android.youth.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.android.youth.util.YouthDateFormatter;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.youth.model.NewNotificationInforModel;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {

	/**
	 * Held by reference; if it is null, getCount throws NullPointerException.
	 */
	List<NewNotificationInforModel> notifications;

	private Context context;

	public NotificationAdapter(List<NewNotificationInforModel> notifications) {
		this.notifications = notifications;
		context = CtripBaseApplication.getInstance().getApplicationContext();
	}

	@Override
	public int getCount() {
		return notifications.size();
	}

	/**
	 * Both return null and 0 for every position, so rows are addressed only by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotificationViewHolder holder;
		if (convertView == null) {
			holder = new NotificationViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.youth_system_list_item, null);

			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.comment = (TextView) convertView.findViewById(R.id.comment);
			holder.date = (TextView) convertView.findViewById(R.id.date);

			convertView.setTag(holder);
		} else {
			holder = (NotificationViewHolder) convertView.getTag();
		}

		NewNotificationInforModel notification = notifications.get(position);
		// A null entry leaves the row's views as they were.
		if (notification != null) {
			holder.name.setText(notification.title);
			// Html.fromHtml turns markup in the content into styled text instead of showing the
			// tags literally.
			holder.comment.setText(Html.fromHtml(notification.content));
			holder.date.setText(YouthDateFormatter.format(notification.postDateTime));
		}

		return convertView;
	}
}
