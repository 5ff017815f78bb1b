/*
 * Shows feeds as a grid of square thumbnails, three per list row. refreshRows regroups the flat
 * feed list into numbered rows and notifies the list. getView then builds a fresh row view each
 * time and loads the first image of each feed into its cell. The click listeners map a row and
 * slot back to a flat index as position*3+slot and share the selectedFeeds list and the groupId,
 * topicName and hasMore fields with the pager they open.
 */
package ctrip.android.youth.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.util.ImageUtils;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.ImageInformationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedListAdapter extends BaseAdapter {
	YouthBaseFragment fragment;
	/**
	 * Maps row index 0..n-1 to the up-to-three feeds shown in that row; rebuilt from scratch by
	 * every refreshRows call.
	 */
	Map<Integer, ArrayList<FeedInformationModel>> rows;
	ArrayList<FeedInformationModel> feeds;
	Drawable placeholderDrawable;
	DisplayImageOptions imageOptions;
	LinearLayout.LayoutParams itemLayoutParams;
	long groupId;
	String topicName;
	boolean hasMore = false;
	/**
	 * Shared by all photo click listeners, which clear it and put in only the tapped feed before
	 * navigating.
	 */
	ArrayList<FeedInformationModel> selectedFeeds;

	public FeedListAdapter(long groupId, String topicName,
			ArrayList<FeedInformationModel> feedList, YouthBaseFragment fragment) {
		this.fragment = fragment;
		this.groupId = groupId;
		this.topicName = topicName;
		rows = new HashMap<Integer, ArrayList<FeedInformationModel>>();
		// Runs before the image options and layout params exist, which works only because
		// refreshRows does not touch them.
		refreshRows(feedList, hasMore);
		
        // Bitmaps are cached on disk but not in memory, and RGB_565 uses two bytes per pixel
        // instead of four.
        this.imageOptions = new DisplayImageOptions.Builder()
        		.showImageOnLoading(R.drawable.youth_ico_topic_detail_loading)
        		.showImageOnFail(R.drawable.youth_ico_topic_detail_failure)
        		.cacheInMemory(false)
        		.cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        
        int mVarSpacing = 2;
        // Leaves room for four 2 px gaps around three cells; on a 1080 px wide screen each square
        // cell is (1080 - 8) / 3 = 357 px.
        int mWidth = (ImageUtils.getScreenWidth(fragment.getActivity()) - mVarSpacing * 4) / 3;
        this.itemLayoutParams = new LinearLayout.LayoutParams(mWidth, mWidth);
        
        this.placeholderDrawable = fragment.getResources().getDrawable(R.drawable.youth_btn_plaza_photograph);
        selectedFeeds = new ArrayList<FeedInformationModel>();
	}

	public void refreshRows(ArrayList<FeedInformationModel> feedList, boolean hasMore) {
		this.feeds = feedList;
		this.hasMore = hasMore;
		rows.clear();
		// Group the feeds into rows of three
		int itemNumInRow = 3;
        // Rounds the row count up, and an empty list still gets one row. For example, 7 feeds give
        // 2 + 1 = 3 rows ([0,1,2], [3,4,5], [6]), 3 feeds give 1 row, and 0 feeds give 1 empty
        // row, so getCount returns 1.
        int rowNum = feedList.size() / itemNumInRow;
        if (rowNum == 0) {
            rowNum = 1;
        } else if (feedList.size() % itemNumInRow > 0) {
            rowNum += 1;
        }
        int feedIndex = 0;
        for (int i = 0; i < rowNum; i++) {
            int feedInRow = 0;
            ArrayList<FeedInformationModel> rowList = new ArrayList<FeedInformationModel>();
            while (feedInRow < itemNumInRow) {
            	// Stops adding once the feeds run out, so only the last row can hold fewer than
            	// three.
            	if (feedIndex <= feedList.size() - 1) {
            		rowList.add(feedList.get(feedIndex));
            		++feedIndex;
            	}
            	++feedInRow;
            }
            rows.put(i, rowList);
        }
        this.notifyDataSetChanged();
	}

	public int getCount() {
		return rows.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Ignores convertView and inflates a new view and holder for every call.
		FeedItemHolder holder = new FeedItemHolder(this);
		View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.youth_poi_list_item, null);
		holder.photo1 = (ImageView) view.findViewById(R.id.iv1);
		holder.photo2 = (ImageView) view.findViewById(R.id.iv2);
		holder.photo3 = (ImageView) view.findViewById(R.id.iv3);
		holder.photo1.setLayoutParams(itemLayoutParams);
		holder.photo2.setLayoutParams(itemLayoutParams);
		holder.photo3.setLayoutParams(itemLayoutParams);
        ArrayList<FeedInformationModel> row = rows.get(position);
        // Each slot gets a listener and image only if the row has a feed for it; empty slots keep
        // the layout's own content.
        if (row != null && row.size() > 0) {
        	FeedInformationModel feed = row.get(0);
        	holder.photo1.setOnClickListener(new FeedPhotoClickListener(this, position));
        	List<ImageInformationModel> imageList = feed.imageList;
        	if (imageList != null && imageList.size() > 0) {
        		try {
            		ImageInformationModel item = imageList.get(0);
            		String imageUrl = item.imageURL;
                	// Only the first image of the feed is shown, and the load listener resets the
                	// cell's scale type as the load progresses.
                	ImageLoader.getInstance().displayImage(imageUrl, holder.photo1, imageOptions, new FeedPhotoLoadListener(this, holder));
				} catch (OutOfMemoryError e) {
                    fragment.clearImageCache();
                    System.gc();
                }
        	}
        }
        if (row != null && row.size() > 1) {
        	FeedInformationModel feed = row.get(1);
        	holder.photo2.setOnClickListener(new FeedPhotoClickListener2(this, position));
        	List<ImageInformationModel> imageList = feed.imageList;
        	if (imageList != null && imageList.size() > 0) {
        		try {
            		ImageInformationModel item = imageList.get(0);
            		String imageUrl = item.imageURL;
                	ImageLoader.getInstance().displayImage(imageUrl, holder.photo2, imageOptions, new FeedPhotoLoadListener2(this, holder));
				} catch (OutOfMemoryError e) {
                    fragment.clearImageCache();
                    System.gc();
                }
        	}
        }
        if (row != null && row.size() > 2) {
        	FeedInformationModel feed = row.get(2);
        	holder.photo3.setOnClickListener(new FeedPhotoClickListener3(this, position));
        	List<ImageInformationModel> imageList = feed.imageList;
        	if (imageList != null && imageList.size() > 0) {
        		try {
            		ImageInformationModel item = imageList.get(0);
            		String imageUrl = item.imageURL;
                	ImageLoader.getInstance().displayImage(imageUrl, holder.photo3, imageOptions, new FeedPhotoLoadListener3(this, holder));
				} catch (OutOfMemoryError e) {
                    fragment.clearImageCache();
                    System.gc();
                }
        	}
        }
		return view;
	}
}
