/*
 * Supplies rows for a single-choice airline list, reading data, inflater, row layout and
 * selectedIndex straight from its AirlineSingleChoiceListView. Rows are recycled through a holder
 * kept in the view tag. The row at selectedIndex gets the highlighted title style and a checked
 * mark, and every row shows a logo looked up from its dataValue.
 */
package ctrip.android.view.flight.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.viewcache.util.AirlineLogo;

class AirlineSingleChoiceAdapter extends BaseAdapter {

	final AirlineSingleChoiceListView listView;
	
	AirlineSingleChoiceAdapter(AirlineSingleChoiceListView listView) {
		this.listView = listView;
	}
	
	@Override
	public int getCount() {
		// The count follows listView.listData directly, so changes to that list need
		// notifyDataSetChanged.
		return listView.listData.size();
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		try {
			// An out-of-range position prints the stack trace and yields null rather than
			// throwing.
			item = listView.listData.get(position);
		} catch(IndexOutOfBoundsException exc) {
			exc.printStackTrace();
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		AirlineSingleChoiceHolder holder1;
		// Inflation and view lookup happen only for a new row; a recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			view = listView.inflater.inflate(listView.itemLayout, parent, false);
			holder1 = new AirlineSingleChoiceHolder(listView);
			holder1.titleText = (TextView) view.findViewById(android.R.id.text1);
			holder1.checkBox = (CheckedTextView) view.findViewById(R.id.img_select);
			holder1.logoView = (ImageView) view.findViewById(R.id.logo);
			view.setTag(holder1);
		} else {
			holder1 = (AirlineSingleChoiceHolder) view.getTag();
		}
		
		FlightFilterSimpleDataModel item = listView.listData.get(position);
		if (item != null) {
			// Only the row whose position equals selectedIndex is highlighted and checked. For
			// example, selectedIndex 2 marks just the third row, and a value matching no position,
			// such as -1, marks none.
			if (listView.selectedIndex == position) {
				holder1.titleText.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_17_099fde);
			} else {
				holder1.titleText.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_17_000000_a90);
			}
			holder1.titleText.setText(item.dataName);
			holder1.checkBox.setChecked(listView.selectedIndex == position);
			
			int airlogoID = AirlineLogo.getGlobalAirLogoIdByAirCode(item.dataValue);
			// A logo id of 0 or -1 hides the logo but keeps its space; both branches run so a
			// recycled row never keeps an old logo.
			if (airlogoID != 0 && airlogoID != -1) {
				holder1.logoView.setImageResource(airlogoID);
				holder1.logoView.setVisibility(View.VISIBLE);
			} else {
				holder1.logoView.setVisibility(View.INVISIBLE);
			}
			
			view.setBackgroundResource(R.color.white);
		}
		
		return view;
	}

}
