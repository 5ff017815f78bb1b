/*
 * Feeds a grid of comment images from a list of image view models handed in at construction.
 * getView inflates a frame with a placeholder image view only when there is no recycled view,
 * sizes it by the list size and stores the holder in the view's tag. Each call then asks the
 * shared async image loader to show that entry's small-image URL, passing the fragment's
 * sessionTag.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ctrip.android.youth.R;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.foundation.util.DensityUtil;
import ctrip.viewcache.hotel.viewmodel.HotelCommentImageViewModel;

import java.util.ArrayList;

class HotelCommentImageAdapter extends BaseAdapter { 
	private ArrayList<HotelCommentImageViewModel> imageList;
	final HotelCommentCompareFragment fragment;

	/**
	 * The raw list is kept as given, not copied, so later changes by the caller show up in
	 * getCount and getView. Its elements must be HotelCommentImageViewModel instances for
	 * getView's read to work.
	 */
	public HotelCommentImageAdapter (final HotelCommentCompareFragment fragment,
			final ArrayList imageList2) {
		super();
		this.fragment = fragment;
		this.imageList = imageList2;
	}

	public ArrayList<HotelCommentImageViewModel> getImageList() {
        return imageList;
    }

    public int getCount() { 
		return imageList.size(); 
	} 
	
	public Object getItem(int position) { 
		return imageList.get(position);
	} 
	
	public long getItemId(int position) { 
		return position; 
	} 
	
	public View getView(int position, View convertView, ViewGroup parent) { 
		HotelCommentImageHolder holder; 
		if (convertView == null) { 
			FrameLayout frame = (FrameLayout)LayoutInflater.from(fragment.getActivity()).inflate(R.layout.hotel_comment_grid_image,null);
			holder = new HotelCommentImageHolder(); 
			holder.imageView = (CtripSelfImageView) frame.findViewById(R.id.hotel_image);
			// One loading drawable serves as default, error and no-image placeholder, so a failed
			// load looks the same as one in progress.
			holder.imageView.setDefaultID(R.drawable.pic_loading_s);
			holder.imageView.setErrorID(R.drawable.pic_loading_s);
			holder.imageView.setNoImageID(R.drawable.pic_loading_s);
            holder.imageView.setAdjustViewBounds(true);
            // FIT_XY stretches the image to fill the cell without keeping its aspect ratio.
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            
            // The height is set only when a cell is first inflated. More than one image gives 180 dp
            // and a single image 125 dp, converted to pixels. An empty list leaves
            // the layout height as is.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
            if(params != null){
                
                if(imageList.size() > 1){
                    params.height = DensityUtil.dipToPixel(180.0f);
                }
                else if(imageList.size() == 1){
                    params.height = DensityUtil.dipToPixel(125.0f);
                }
                holder.imageView.setLayoutParams(params);
            }
			convertView = frame;
			convertView.setTag(holder); 
		} else { 
			holder = (HotelCommentImageHolder) convertView.getTag();
		} 

		// This runs on every bind, including recycled views, so the cell always loads the URL for
		// its current position. smallImage must be non-null.
		AsyncImageLoaderFactory.getInstance().displayImage(fragment.sessionTag, holder.imageView, imageList.get(position).smallImage.imageUrl);
		return convertView; 
	}

}
