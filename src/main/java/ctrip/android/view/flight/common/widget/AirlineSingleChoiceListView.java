/*
 * Lists filter airlines and lets one be chosen, kept as the row index in selectedIndex. A tap
 * stores its position first and then tells the AirlineSingleItemClickListener. setListSelectedItem
 * instead finds the index by matching dataValue against the rows held at that moment. If
 * setListData replaces the rows later, the old index stays as it was. The
 * AirlineSingleChoiceAdapter is built with this view.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import ctrip.android.youth.R;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The airlines of the filter, one of which may be chosen, each row with the airline's logo.
 */
public class AirlineSingleChoiceListView extends ListView {
	LayoutInflater inflater;
	List<FlightFilterSimpleDataModel> listData = new ArrayList<FlightFilterSimpleDataModel>();
	/** -1: no row chosen */
	int selectedIndex = -1;
	int itemLayout = R.layout.ft_filter_list_item_style1;
	AirlineSingleChoiceAdapter adapter;
	AirlineSingleItemClickListener itemClickListener;

	public AirlineSingleChoiceListView(Context context) {
		this(context, null);
	}

	public AirlineSingleChoiceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		adapter = new AirlineSingleChoiceAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stored before the listener runs, so the listener already sees the new choice; no
				// redraw is requested here.
				selectedIndex = position;
				if (itemClickListener != null) {
					itemClickListener.onItemChosen(AirlineSingleChoiceListView.this, position, id, adapter.getItem(position));
				}
			}
		});
	}

	/** Copies the rows; null keeps the rows shown. */
	public void setListData(List<FlightFilterSimpleDataModel> data) {
		// Null is ignored rather than clearing, so the earlier rows stay; an empty list does clear
		// them.
		if (data != null) {
			listData.clear();
			listData.addAll(data);
			adapter.notifyDataSetChanged();
		}
	}

	/** Chooses the first row with the same dataValue; an empty value chooses row 0. */
	public void setListSelectedItem(FlightFilterSimpleDataModel data) {
		// Sets the starting index: row 0 when the wanted value is null or empty and rows exist,
		// otherwise -1. For example, an empty value over three rows gives 0, and over no rows
		// gives -1.
		selectedIndex = (data.dataValue == null || data.dataValue.length() == 0) && !listData.isEmpty() ? 0 : -1;
		// A match overrides the starting index, and the first of any duplicate values wins. A
		// non-empty value found in no row leaves -1, meaning nothing is chosen.
		for (int i = 0; data.dataValue != null && i < listData.size(); i++) {
			if (data.dataValue.equals(listData.get(i).dataValue)) {
				selectedIndex = i;
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void setOnAirlineItemSelectedListener(AirlineSingleItemClickListener listener) {
		itemClickListener = listener;
	}
}
