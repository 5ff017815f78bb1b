/*
 * Backs a pop-up list of text rows in one of two modes. The texts-and-images constructor uses the
 * sort layout with an optional icon per row. The texts-and-subtexts constructor uses the filter
 * layout with a second text line. setSelectedIndex marks one row as selected when rows are bound.
 */
package ctrip.android.view.destination.poi.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;

public class PopWindowListAdapter extends BaseAdapter {
	private String[] texts;
	private String[] subTexts;
	private int[] images;
	/**
	 * The default of -1 matches no position, so no row starts selected.
	 */
	private int selectedIndex=-1;
	private boolean hasImages;
	private int layoutId;
	{
		layoutId = R.layout.gs_cmt_sort_item;
	}
	public PopWindowListAdapter(String[] texts, int[] images)
	{
		// texts must be non-empty. images may be null, which means no icons; otherwise it must
		// have one entry per text, or the constructor throws.
		if(texts==null || texts.length==0 )
			throw new IllegalArgumentException("PopWindowListAdapter can not proceed null argument!");
		
		if(images==null || texts.length == images.length) {
			this.texts = texts;
			this.images = images;
			hasImages = images!=null;
		} else {
			throw new IllegalArgumentException("PopWindowListAdapter can not proceed arguments(itemTextValue and itemImageValue) with different length!");
		}
	}
	
	public PopWindowListAdapter(String[] texts, String subTexts[]) {
		// Sub-texts are not checked here. A missing entry fails when the row binds and is caught
		// in getView.
		layoutId = R.layout.gs_cmt_filter_item;
		if(texts==null || texts.length==0 )
			throw new IllegalArgumentException("PopWindowListAdapter can not proceed null argument!");
		this.texts = texts;
		this.subTexts = subTexts;
		hasImages = false;
	}
	
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex = selectedIndex;
	}
	
	@Override
	public int getCount() {
		return texts.length;
	}
	
	@Override
	public Object getItem(int position) {
		String object = null;
		// An out-of-range position is caught and returns null instead of throwing.
		try {
			object = texts[position];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopWindowItemHolder holder;
		// A recycled view is reused only if its tag is this adapter's holder; any other view is
		// re-inflated.
		if (convertView == null || !(convertView.getTag() instanceof PopWindowItemHolder)) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
			holder = new PopWindowItemHolder();
			holder.layout = convertView.findViewById(R.id.pop_list_item_layout);
			holder.text = (TextView) convertView.findViewById(R.id.pop_list_item_text);
			// Only filter rows get subText, and only other rows get icon. The null checks below
			// rely on this.
			if(layoutId == R.layout.gs_cmt_filter_item)
				holder.subText = (TextView) convertView.findViewById(R.id.pop_list_item_text2);
			else
				holder.icon = (ImageView) convertView.findViewById(R.id.pop_list_item_image);
			convertView.setTag(holder);
		} else {
			holder = (PopWindowItemHolder) convertView.getTag();
		}
		try {
			holder.text.setText(texts[position]);
			int image=0;
			if(holder.icon!=null){
				// A zero resource means no icon; the view stays INVISIBLE so rows keep the same
				// text position.
				image= hasImages ? images[position] : 0;
				holder.icon.setVisibility(image==0?View.INVISIBLE:View.VISIBLE);
			}
			if(holder.subText!=null)
				holder.subText.setText(subTexts[position]);
			if(image != 0)
				holder.icon.setImageResource(image);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Selection state is set on every bind, so recycled rows drop an earlier highlight.
		holder.layout.setSelected(selectedIndex==position);
		return convertView;
	}
	
}
