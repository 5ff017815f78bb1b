/*
 * Supplies the rows of an airline multi-choice list. It reads the row data, inflater, row layout
 * and selected items straight from the owning AirlineMultiChoiceListView, so that view must fill
 * those fields before the list draws. getView reuses recycled rows through a holder stored in the
 * view tag. For each row it then sets the check-mark style, checked state, title style, name and
 * logo from the item and the current selection.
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
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.viewcache.util.AirlineLogo;

class AirlineMultiChoiceAdapter extends BaseAdapter {

	final AirlineMultiChoiceListView listView;
	
	AirlineMultiChoiceAdapter(AirlineMultiChoiceListView listView) {
		this.listView = listView;
	}
	
	@Override
	public int getCount() {
		// The count follows listView.listData directly, so the owner must call
		// notifyDataSetChanged after changing that list.
		return listView.listData.size();
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		// An out-of-range position prints the stack trace and returns null instead of throwing.
		try {
			item = listView.listData.get(position);
		} catch(IndexOutOfBoundsException exc) {
			exc.printStackTrace();
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever rows are reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		AirlineMultiChoiceHolder holder;
		// A row is inflated only when no recycled view is given; its child views are looked up
		// once and kept in the holder set as the tag, which the else branch reads back.
		if (convertView == null) {
			view = listView.inflater.inflate(listView.itemLayout, parent, false);
			holder = new AirlineMultiChoiceHolder(listView);
			holder.titleText = (TextView) view.findViewById(android.R.id.text1);
			holder.checkBox = (CheckedTextView) view.findViewById(R.id.img_select);
			holder.logoView = (ImageView) view.findViewById(R.id.logo);
			view.setTag(holder);
		} else {
			holder = (AirlineMultiChoiceHolder) view.getTag();
		}
		
		
		boolean isSelected = false;
		
		FlightFilterSimpleDataModel item = listView.listData.get(position);
		if (item != null) {
			// An empty dataValue gets the radio mark and is checked only when nothing is selected;
			// other rows get the multi-check mark and are checked when any selected item has an
			// equal dataValue. For example, with selectedItems holding one item of value "A", the
			// empty-value row is unchecked and the "A" row is checked.
			if (StringUtil.isEmpty(item.dataValue)) {
				holder.checkBox.setCheckMarkDrawable(R.drawable.ic_radiobtn_selector);
				if (listView.selectedItems == null || listView.selectedItems.size() == 0) {
					isSelected = true;
				}
			} else {
				holder.checkBox.setCheckMarkDrawable(R.drawable.ico_multicheck_selector_flight);
				if (listView.selectedItems != null) {
					for (FlightFilterSimpleDataModel selectedItem : listView.selectedItems) {
						if (selectedItem.dataValue.equals(item.dataValue)) {
							isSelected = true;
						}
					}
				}
			}

			// Each pass sets style, text, check and logo, so a recycled row shows nothing left
			// over from its previous item.
			if (isSelected) {
				holder.titleText.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_17_099fde);
			} else {
				holder.titleText.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_17_000000_a90);
			}
			holder.titleText.setText(item.dataName);
			holder.checkBox.setChecked(isSelected);
			
			int airlogoID = AirlineLogo.getGlobalAirLogoIdByAirCode(item.dataValue);
			// Both 0 and -1 mean no logo. INVISIBLE rather than GONE keeps the logo's space in the
			// row.
			if (airlogoID != 0 && airlogoID != -1) {
				holder.logoView.setImageResource(airlogoID);
				holder.logoView.setVisibility(View.VISIBLE);
			} else {
				holder.logoView.setVisibility(View.INVISIBLE);
			}
			
			view.setBackgroundResource(R.color.white);
		}
		
		return view;
	}

}
