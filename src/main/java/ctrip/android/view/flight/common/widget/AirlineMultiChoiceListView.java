/*
 * Lists filter airlines and lets several be chosen. The view keeps its own copies of the rows and
 * of the chosen items in package-private fields, and builds its AirlineMultiChoiceAdapter with
 * itself. A tap changes no choice here: it only passes the position, id and tapped item to the
 * AirlineMultiItemClickListener. The chosen items change only through setListSelectedItems, and
 * each setter asks the adapter to redraw.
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
 * The airlines of the filter, several of which may be chosen, each row with the airline's logo.
 */
public class AirlineMultiChoiceListView extends ListView {
	LayoutInflater inflater;
	List<FlightFilterSimpleDataModel> listData = new ArrayList<FlightFilterSimpleDataModel>();
	/**
	 * Held apart from listData and filled only by setListSelectedItems, so it may hold items that
	 * are not among the rows.
	 */
	List<FlightFilterSimpleDataModel> selectedItems = new ArrayList<FlightFilterSimpleDataModel>();
	int itemLayout = R.layout.ft_filter_list_item_style1;
	AirlineMultiChoiceAdapter adapter;
	AirlineMultiItemClickListener itemClickListener;

	public AirlineMultiChoiceListView(Context context) {
		this(context, null);
	}

	public AirlineMultiChoiceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		adapter = new AirlineMultiChoiceAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemClickListener != null) {
					// The tapped item comes from the adapter at that position; selectedItems is
					// left unchanged.
					itemClickListener.onItemChosen(AirlineMultiChoiceListView.this, position, id, adapter.getItem(position));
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

	/** The airlines chosen, matched to the rows by dataValue. */
	public void setListSelectedItems(List<FlightFilterSimpleDataModel> items) {
		// Unlike setListData, a null list here clears the choice.
		selectedItems.clear();
		if (items != null) {
			selectedItems.addAll(items);
		}
		adapter.notifyDataSetChanged();
	}

	public void setOnAirlineItemClickedListener(AirlineMultiItemClickListener listener) {
		itemClickListener = listener;
	}
}
