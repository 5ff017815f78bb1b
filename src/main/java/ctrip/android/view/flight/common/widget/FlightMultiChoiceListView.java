/*
 * Shows filter rows through an inner adapter that reads listData and selectedItems each time a row
 * is bound, so a change to either list appears after notifyDataSetChanged. A row is checked when
 * its dataValue equals that of some chosen item, or when its value is empty and nothing is chosen.
 * A tap only reports the position, id and row data to the listener and changes no check itself, so
 * the caller must pass the new choice back through setListSelectedItems.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of filter values of which several may be chosen; the row with an empty value (no limit)
 * is checked when none is chosen.
 */
public class FlightMultiChoiceListView extends ListView {
	LayoutInflater inflater;
	List<FlightFilterSimpleDataModel> listData = new ArrayList<FlightFilterSimpleDataModel>();
	List<FlightFilterSimpleDataModel> selectedItems = new ArrayList<FlightFilterSimpleDataModel>();
	/**
	 * The row layout must hold a TextView with android.R.id.text1 and a CheckedTextView with
	 * R.id.img_select, because getView looks both up and casts them.
	 */
	int itemLayout = R.layout.ft_filter_list_item_style1;
	FlightMultiItemSelectedListener itemSelectedListener;
	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions outside the rows give null, so the data the click listener gets can be
			// null.
			return position >= 0 && position < listData.size() ? listData.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused and a new one is inflated only when there is none; inflater
			// is set in the constructor before setAdapter, so it exists by the first bind.
			View view = convertView != null ? convertView : inflater.inflate(itemLayout, parent, false);
			TextView titleText = (TextView) view.findViewById(android.R.id.text1);
			CheckedTextView checkBox = (CheckedTextView) view.findViewById(R.id.img_select);
			FlightFilterSimpleDataModel item = listData.get(position);
			// Example: rows with values "", "CA" and "MU"; with nothing chosen only the "" row is
			// checked; with [CA] chosen only "CA" is checked, as the "" row's test fails once
			// selectedItems is non-empty. Matching compares dataValue and not object identity, so
			// chosen items may come from another list.
			boolean selected = StringUtil.isEmpty(item.dataValue) && selectedItems.isEmpty();
			for (FlightFilterSimpleDataModel chosen : selectedItems) {
				selected |= item.dataValue.equals(chosen.dataValue);
			}
			// The mark is set on every bind because a recycled row may have shown the other kind
			// of row before.
			checkBox.setCheckMarkDrawable(StringUtil.isEmpty(item.dataValue) ? R.drawable.ic_radiobtn_selector : R.drawable.ico_multicheck_selector_flight);
			titleText.setTextAppearance(CtripBaseApplication.getInstance(), selected ? R.style.text_17_099fde : R.style.text_17_000000_a90);
			titleText.setText(item.dataName);
			checkBox.setChecked(selected);
			return view;
		}
	};

	public FlightMultiChoiceListView(Context context) {
		this(context, null);
	}

	public FlightMultiChoiceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		setAdapter(adapter);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemSelectedListener != null) {
					itemSelectedListener.onItemSelected(FlightMultiChoiceListView.this, position, id, adapter.getItem(position));
				}
			}
		});
	}

	/** Copies the rows; null keeps the rows shown. */
	public void setListData(List<FlightFilterSimpleDataModel> data) {
		// A null list is ignored, while an empty list clears the rows.
		if (data != null) {
			listData.clear();
			listData.addAll(data);
			adapter.notifyDataSetChanged();
		}
	}

	/** The values chosen, matched to the rows by dataValue. */
	public void setListSelectedItems(List<FlightFilterSimpleDataModel> items) {
		// Clearing first makes this a replacement; null leaves nothing chosen, which checks the
		// no-limit row.
		selectedItems.clear();
		if (items != null) {
			selectedItems.addAll(items);
		}
		adapter.notifyDataSetChanged();
	}

	public void setOnMultiItemSelectedListener(FlightMultiItemSelectedListener listener) {
		itemSelectedListener = listener;
	}
}
