/*
 * Adapts the FoodPageType list to list rows. A row layout is inflated only when the list offers no
 * recycled view; otherwise the recycled view's FoodItemViewHolder is reused through the view tag.
 */
package ctrip.android.view.destination.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.destination.common.SimpleArrayAdapter;
import ctrip.android.youth.R;

class FoodPageAdapter extends SimpleArrayAdapter<FoodIndexFragment.FoodPageType> {

	final FoodIndexFragment fragment;

	public FoodPageAdapter(FoodIndexFragment fragment, Context context) {
		super(context, 0);
		
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FoodItemViewHolder holder;
		// convertView is null the first time a row slot is built, so the holder is created then
		// and stored as the tag. Later calls skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gs_food_index_item, null);
			holder = new FoodItemViewHolder(fragment);
			holder.itemView = convertView;
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_food_type);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_sub_title);
			convertView.setTag(holder);
		} else {
			holder = (FoodItemViewHolder) convertView.getTag();
		}
		
		// Binding runs on every call, for new and recycled rows alike.
		holder.bind(getItem(position));
		return convertView;
	}
	
	private Context context;

}
