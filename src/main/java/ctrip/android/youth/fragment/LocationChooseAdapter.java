/*
 * Backs a list of location suggestions, reading the owning fragment's suggestList live on every
 * call so that changes to that list show up on the next redraw. Rows are inflated once and then
 * reused through a holder stored as the view's tag. Each item's type decides whether the icon
 * shows and how its label is built.
 */
package ctrip.android.youth.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;
import ctrip.business.youth.model.SuggestResultModel;

class LocationChooseAdapter extends BaseAdapter {
	final LocationChooseFrament fragment;

	LocationChooseAdapter(LocationChooseFrament _fragment) {
		fragment = _fragment;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return fragment.suggestList == null ? 0 : fragment.suggestList.size();
	}

	@Override
	public Object getItem(int index) {
		return fragment.suggestList == null ? null : (Object) fragment.suggestList.get(index);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View v = arg1;
		PoiViewHolder holder;
		// A recycled row already carries its holder, so the lookups by id run only on first
		// inflation.
		if (v == null) {
			v = fragment.layoutInflater.inflate(R.layout.youth_loaction_poi_item,
					null);
			holder = new PoiViewHolder();
			holder.nameView = (TextView) v
					.findViewById(R.id.location_mark_poi_name);
			holder.icon = (ImageView) v
					.findViewById(R.id.location_mark_poi_icon);
			v.setTag(holder);
		} else {
			holder = (PoiViewHolder) v.getTag();
		}

		SuggestResultModel sugResult = fragment.suggestList.get(arg0);
		String poiName = sugResult.name;
		// A null or empty name becomes "", so the label never reads "null".
		poiName = StringUtil.isEmpty(poiName) ? "" : poiName;
		// For DISTRICT and default types, name "Pudong" with parent "Shanghai" gives
		// "Pudong，Shanghai"; with no parent the name stays alone.
		if ("DISTRICT".equals(sugResult.type)) {
			holder.icon.setVisibility(View.VISIBLE);
			poiName = StringUtil.isEmpty(sugResult.parentDistrictName) ? poiName : (poiName + "，" + sugResult.parentDistrictName);
		} else if ("CUSTOM".equals(sugResult.type)) {
			holder.icon.setVisibility(View.GONE);
			// A CUSTOM entry is labelled as a new place to add, with the typed name after the
			// prefix.
			poiName = "添加新地点：" + poiName;
		} else {
			holder.icon.setVisibility(View.GONE);
			poiName = StringUtil.isEmpty(sugResult.parentDistrictName) ? poiName : (poiName + "，" + sugResult.parentDistrictName);
		}

		holder.nameView.setText(poiName);

		return v;
	}

}
