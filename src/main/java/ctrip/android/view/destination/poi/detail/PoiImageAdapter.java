/*
 * Adapts a list of ImpressViewModel entries into three row kinds. A null entry is a spacer, a
 * model with isShowTitle is a title row, and any other model is a photo row. Each photo row has a
 * horizontal thumbnail strip. A tap on a thumbnail goes to a PoiImageItemClickListener, which
 * opens the viewer over photoGroups at the row's group index. photoGroups must be set to match the
 * entries' group indexes. The context must be a FragmentActivity for that listener's cast.
 */
package ctrip.android.view.destination.poi.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.destination.common.SimpleArrayAdapter;
import ctrip.android.view.destination.comment.CommentRatingAdapter;
import ctrip.android.view.destination.common.pic.viewer.ImageInfo;
import ctrip.android.view.destination.poi.viewmodel.ImpressViewModel;
import ctrip.android.view.destination.widget.HorizontalListView;
import ctrip.android.view.destination.widget.ViewTypeProvider;
import ctrip.android.youth.R;

import java.util.ArrayList;

public class PoiImageAdapter extends SimpleArrayAdapter implements ViewTypeProvider{
	
	/**
	 * Shared with every click listener created here. setPhotoGroups replaces the list, and later
	 * taps use the new one.
	 */
	ArrayList<ArrayList<ImageInfo>> photoGroups = new ArrayList<ArrayList<ImageInfo>>();
	String title = "";
	Context context = null;
    private final LayoutInflater inflater;
	
    public PoiImageAdapter(Context context) {
		super(context, 0);
		this.context = context;
		inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The holder is created only on inflation. Reuse relies on getItemViewType giving title rows
	 * only title convertViews.
	 */
	View getTitleView(ImpressViewModel viewModel, View convertView){
    	if (convertView == null) {
            convertView = inflater.inflate(R.layout.gs_poiimage_title, null);
            PoiImageViewHolder holder = new PoiImageViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }
    	PoiImageViewHolder viewHolder = (PoiImageViewHolder)convertView.getTag();
    	viewHolder.titleView.setText(viewModel.getTitle());
    	return convertView;
    }

	public void setPhotoGroups(ArrayList<ArrayList<ImageInfo>> photoGroups){
		this.photoGroups = photoGroups;
	}
	
	@Override
	public boolean isTitleRow(int position) {
		// Reports only position 0 as a title row, regardless of isShowTitle.
		return position == 0;
	}
	
	/**
	 * A new CommentRatingAdapter showing 3.5 thumbnails per screen is built on each bind. The
	 * strip's listener is replaced, so taps use this row's model.
	 */
	View getItemView(ImpressViewModel viewModel, View convertView){
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.gs_poiimage_item, null);
            PoiImageViewHolder holder = new PoiImageViewHolder(this);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_context);
            holder.userView = (TextView) convertView.findViewById(R.id.tv_user);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.photoList = (HorizontalListView) convertView.findViewById(R.id.photos_gv);
            convertView.setTag(holder);
        }
        PoiImageViewHolder viewHolder = (PoiImageViewHolder)convertView.getTag();
        viewHolder.contentView.setText(viewModel.getContent());
        viewHolder.userView.setText(viewModel.getNickName());
		viewHolder.dateView.setText(viewModel.getTime());
		CommentRatingAdapter ratingAdapter = new CommentRatingAdapter(context,true);
		ratingAdapter.setItemsPerScreen(3.5);
		ratingAdapter.addAll(viewModel.getImages());
		viewHolder.photoList.setAdapter(ratingAdapter);
		viewHolder.photoList.setOnItemClickListener(new PoiImageItemClickListener(this, viewModel));
	    return convertView;
	}
	
	
	public ImpressViewModel getViewModel(int position){
		// Narrows the stored element to ImpressViewModel; spacer positions return null.
		return (ImpressViewModel)super.getItem(position);
	}
	@Override
	public Object getItem(int position) {
		return getViewModel(position);
    }
	
	@Override
	public int getItemViewType(int position) {
		// Types 0 (title), 1 (photo) and 2 (spacer) match the count of three in getViewTypeCount.
		return getViewModel(position)==null?2:
			getViewModel(position).isShowTitle()?0:1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// null entries are spacer rows; title rows and photo rows use their own layouts
		return getViewModel(position)==null?LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gs_poiimage_spanitem, parent, false)
				:getViewModel(position).isShowTitle()?getTitleView(getViewModel(position), convertView):
			getItemView(getViewModel(position), convertView);
	}
	
	@Override
	public int getViewTypeCount() {
		// One type each for title, photo and spacer rows.
		return 2+1;
	}
	
	@Override
    public boolean isEnabled(int position) {
		// Only title rows are enabled. Spacer and photo rows are not selectable, and photo taps go
		// through the strip's own listener.
		return getViewModel(position)==null?false:getViewModel(position).isShowTitle();
    }
}
