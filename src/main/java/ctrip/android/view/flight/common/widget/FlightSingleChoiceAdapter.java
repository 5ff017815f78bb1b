/*
 * Binds rows straight from the owning FlightSingleChoiceListView's listData, inflater, itemLayout
 * and selectedIndex, keeping no copies, so a change there shows after notifyDataSetChanged. Only
 * the row whose position equals selectedIndex is checked, and an index outside the rows checks
 * none.
 */
package ctrip.android.view.flight.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;

/**
 * Rows of a FlightSingleChoiceListView: its data, the row at its selected index checked.
 */
class FlightSingleChoiceAdapter extends BaseAdapter {

	final FlightSingleChoiceListView listView;

	FlightSingleChoiceAdapter(FlightSingleChoiceListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return listView.listData.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions outside the rows give null instead of throwing.
		return position >= 0 && position < listView.listData.size() ? listView.listData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// A new row is inflated only when none is recycled; the layout must hold
			// android.R.id.text1 and R.id.img_select.
			view = listView.inflater.inflate(listView.itemLayout, parent, false);
		}
		TextView titleText = (TextView) view.findViewById(android.R.id.text1);
		CheckedTextView checkBox = (CheckedTextView) view.findViewById(R.id.img_select);
		FlightFilterSimpleDataModel item = listView.listData.get(position);
		// The style and the check are set on every bind because a recycled row still carries its
		// last state; with selectedIndex 2, only the third row is checked.
		boolean selected = listView.selectedIndex == position;
		titleText.setTextAppearance(CtripBaseApplication.getInstance(), selected ? R.style.text_17_099fde : R.style.text_17_000000_a90);
		titleText.setText(item.dataName);
		checkBox.setChecked(selected);
		return view;
	}
}
