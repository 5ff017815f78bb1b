/*
 * Backs a popup list with fixed texts and optional image resource ids. The constructor requires a
 * non-empty text array and, when images are given, the same number of images. getView reuses rows
 * tagged with a PopListViewHolder and shows an image only for non-zero ids. It marks the row at
 * selectedIndex as selected. setSelectedIndex does not notify the list, so rows already on screen
 * change only when getView runs for them again.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;

public class PopListAdapter extends BaseAdapter {

	private String[] texts;
	private int[] imageResIds;
	/**
	 * -1 matches no position, so no row starts selected.
	 */
	private int selectedIndex = -1 ;
	private int itemLayout = R.layout.pop_list_item;
	/**
	 * Fixed at construction; when false, every row treats its image id as 0.
	 */
	private boolean hasImages;

	public PopListAdapter(String[] itemTextValue , int[] itemImageValue) {
		if(itemTextValue == null || itemTextValue.length==0){
			throw new IllegalArgumentException(
					"PopWindowListAdapter can not proceed null argument!");
		}
		texts = itemTextValue;
		if(itemImageValue!=null && itemImageValue.length!=itemTextValue.length){
			throw new IllegalArgumentException(
					"PopWindowListAdapter can not proceed arguments(itemTextValue and itemImageValue) with different length!");
		}
		imageResIds = itemImageValue;
		hasImages = imageResIds!=null;
	}
	
	public void setSelectedIndex(int index){
		selectedIndex = index;
	}

	@Override
	public int getCount() {
		return texts.length;
	}

	@Override
	public Object getItem(int position) {
		try {
			// An out-of-range position prints the stack trace and yields null instead of throwing.
			return texts[position];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopListViewHolder holder;
		// The tag check lets a convertView with any other tag fall through to a fresh inflation.
		if(convertView != null && convertView.getTag() instanceof PopListViewHolder){
			holder = (PopListViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, null);
			holder = new PopListViewHolder();
			holder.rootView = convertView.findViewById(R.id.pop_list_item_layout);
			holder.textView = (TextView) convertView.findViewById(R.id.pop_list_item_text);
			holder.imageView = (ImageView) convertView.findViewById(R.id.pop_list_item_image);
			convertView.setTag(holder);
		}
		
		try {
			holder.textView.setText(texts[position]);
			// An id of 0 means no image; INVISIBLE rather than GONE keeps the image's space in the
			// row.
			int imgId = hasImages ? imageResIds[position] : 0;
			holder.imageView.setVisibility(imgId!=0?View.VISIBLE:View.INVISIBLE);
			if(imgId!=0) holder.imageView.setImageResource(imgId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set on every bind so a recycled row drops a selection from its earlier position.
		holder.rootView.setSelected(selectedIndex==position);
		return convertView;
	}
}
