/*
 * Lists the location suggestions held in LocationChooseFrament.suggestList. It reads that field on
 * each call, so the fragment can replace the list and notify the adapter. Rows are recycled
 * through a PoiViewHolder kept in the view's tag.
 */
package ctrip.android.youth.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.youth.model.SuggestResultModel;
import ctrip.foundation.util.StringUtil;

class LocationPoiAdapter extends BaseAdapter {
	
	final LocationChooseFrament fragment;
	
	LocationPoiAdapter(LocationChooseFrament fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing.
		return fragment.suggestList == null ? 0 : fragment.suggestList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.suggestList == null ? null : fragment.suggestList.get(position);
	}

	@Override
	public long getItemId(int id) {
		// Uses the row position as its id.
		return id;
	}

	@Override
	public View getView(int position, View coverView, ViewGroup group) {
		PoiViewHolder holder = null;
		// Inflates and tags a new row only when no recycled view is passed in; otherwise the
		// holder stored in the tag is reused.
		if(coverView == null) {
			coverView = fragment.layoutInflater.inflate(R.layout.youth_loaction_poi_item, null);
			holder = new PoiViewHolder();
			holder.nameText = (TextView) coverView.findViewById(R.id.location_mark_poi_name);
			holder.icon = (ImageView) coverView.findViewById(R.id.location_mark_poi_icon);
			coverView.setTag(holder);
		} else {
			holder = (PoiViewHolder) coverView.getTag();
		}
		
		SuggestResultModel model = fragment.suggestList.get(position);
		String name = model.name;
		
		// Names that StringUtil reports as empty become "" before a prefix or suffix is added.
		if (StringUtil.isEmpty(name)) {
			name = "";
		}
		
		// Districts show the icon and append the parent district, e.g. name "West Lake" with
		// parent "Hangzhou" becomes "West Lake，Hangzhou". CUSTOM rows hide the icon and get the
		// add-new-place prefix. Any other type appends the parent like a district but hides the
		// icon.
		if ("DISTRICT".equals(model.type)) {
			holder.icon.setVisibility(View.VISIBLE);
			if (!StringUtil.isEmpty(model.parentDistrictName)) {
				name += "，" + model.parentDistrictName;
			}
		} else if ("CUSTOM".equals(model.type)) {
			holder.icon.setVisibility(View.GONE);
			name = "添加新地点：" + name;
		} else {
			holder.icon.setVisibility(View.GONE);
			if (!StringUtil.isEmpty(model.parentDistrictName)) {
				name += "，" + model.parentDistrictName;
			}
		}
		holder.nameText.setText(name);
		
		return coverView;
	}

}
