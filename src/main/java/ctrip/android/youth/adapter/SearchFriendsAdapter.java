package ctrip.android.youth.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;

/**
 * Adapter for a fixed list whose rows are all inflated from youth_search_friends_list_item.
 */
public class SearchFriendsAdapter extends BaseAdapter {
	private Activity activity;
	YouthBaseFragment fragment;
	public SearchFriendsAdapter(Activity activity,YouthBaseFragment fragment){
		this.activity = activity;
		this.fragment = fragment;
	}
	@Override
	public int getCount() {
		// Always two rows, whatever data the fragment holds.
		return 2;
	}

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
		
		ImageTextViewHolder holder = null;
		// Inflates and builds the holder only for a new row; a recycled row brings its holder back
		// through the view tag.
		if(convertView == null){
			holder = new ImageTextViewHolder(this);
		    convertView = LayoutInflater.from(activity).inflate(R.layout.youth_search_friends_list_item, null);
		    holder.image = (ImageView) convertView.findViewById(R.id.icon);
		    holder.title = (TextView) convertView.findViewById(R.id.name);
		    convertView.setTag(holder);
		}else{
		    holder = (ImageTextViewHolder) convertView.getTag();
		}
		return convertView;
	}

}
