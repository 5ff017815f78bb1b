/*
 * Lays out a topic's feeds as a grid of three-cell rows whose first cell is a photo button, and
 * opens the feed pager when a photo is tapped. populateRows groups the feeds into the rows map,
 * keyed by row index, and shifts every feed by one cell to make room for the button. getView
 * builds one row per call and maps each cell back to its feed index with the same shift. The
 * button sends a message to the caller's handler. A photo tap logs an action with the topic id,
 * puts the tapped feed into selectedList and passes its index to the navigator.
 */
package ctrip.android.youth.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.ImageInformationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicGridAdapter extends BaseAdapter{
	boolean isFromSelf=false;;
	ArrayList<FeedInformationModel>  data_list; 
	Handler handler;
	YouthBaseFragment fragment;
	/**
	 * Maps a row index to up to three models; row 0 starts with an empty FeedInformationModel that
	 * fills the photo button cell.
	 */
	Map<Integer, ArrayList<FeedInformationModel>> rows;
	DisplayImageOptions options;
	Drawable plus_drawable;
	/**
	 * Shared by every tap: it is cleared and refilled with the single tapped feed before the pager
	 * opens.
	 */
	ArrayList<FeedInformationModel> selectedList;
	/**
	 * Holds the action-log parameters, which contain only the topic id under "topicID".
	 */
	Map<String,Object> map;
	int topicId;
	public TopicGridAdapter( int topicId,ArrayList<FeedInformationModel> data_list  ,Handler handler,YouthBaseFragment fragment ){
		this.handler=handler;
		this.fragment=fragment;
		this.topicId=topicId;
		rows=new HashMap<Integer, ArrayList<FeedInformationModel>>();
		populateRows(data_list,isFromSelf);
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.youth_ico_topic_detail_loading)
		.showImageOnFail(R.drawable.youth_ico_topic_detail_failure)
		.cacheInMemory(false)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// Each cell is square, with a side equal to a third of the screen width less 8. For a
		// width of 728 that gives (728-8)/3 = 240, and the single LayoutParams object is shared by
		// all cells.
		int width=((ImageUtils.getScreenWidth( fragment.getActivity())-8)/3);
		itemLayoutParams=new LinearLayout.LayoutParams(width,width);
		plus_drawable=fragment.getResources().getDrawable(R.drawable.youth_btn_plaza_photograph);
		map=new HashMap<String, Object>();
		map.put("topicID", topicId);
		selectedList=new ArrayList<FeedInformationModel>();
	}
	/**
	 * Can be called again to replace the data. It stores the given list and rebuilds every row.
	 * The list gets an extra model at index 0 during the call and loses it again before
	 * notifyDataSetChanged.
	 */
	public void  populateRows(ArrayList<FeedInformationModel> data_list,boolean isFromSelf ){
		this.data_list=data_list;
		this.isFromSelf=isFromSelf;
		rows.clear();
		// The first grid cell is the photo button, so a placeholder shifts the feeds by one while rows are built
		data_list.add(0,new FeedInformationModel());
		// The row count is the ceiling of (feeds + 1) / 3, raised to at least 3. Example: 4 feeds
		// make 5 cells, and 5/3 = 1 with a remainder gives 2 rows, raised to 3; the rows are
		// [button, f0, f1], [f2, f3] and an empty row.
		int cat=(data_list.size()/3);
		if(cat==0){
			cat=1;
		}else{
			if(data_list.size()%3>0){
				cat+=1;
			}
		}
		if(cat>3){
		}else{
			cat=3;
		}
		int index=0;
		for(int i=0;i<cat;i++){
			ArrayList<FeedInformationModel> feeds=new ArrayList<FeedInformationModel>();
			for(int j=0;j<3;j++){
				// Filling stops once the cells run out, so later rows can be short or empty; an
				// empty feed list gives [button] followed by two empty rows.
				if(index<=data_list.size()-1){
					feeds.add(data_list.get(index));
					index++;
				}
			}
			rows.put(i, feeds);
		}
		// Removing the empty model again makes data_list indexes match the feeds, while row 0 of
		// the rows map keeps its own reference to it.
		data_list.remove(0);
		notifyDataSetChanged();
	}
	LinearLayout.LayoutParams itemLayoutParams;
	@Override
	public int getCount() {
		return rows.size();
	}
	

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// A new row view and holder are built on every call and convertView is not used, so no
		// listener or scale type carries over from another position.
		final TopicGridHolder holder=new TopicGridHolder(this);
		LayoutInflater mInflater = LayoutInflater.from(fragment.getActivity());
		View rowView= mInflater.inflate(R.layout.youth_topic_detail_item, null);
		holder.image1= (ImageView) rowView.findViewById(R.id.iv1);
		holder.image2= (ImageView) rowView.findViewById(R.id.iv2);
		holder.image3= (ImageView) rowView.findViewById(R.id.iv3);
		holder.image1.setLayoutParams(itemLayoutParams);
		holder.image2.setLayoutParams(itemLayoutParams);
		holder.image3.setLayoutParams(itemLayoutParams);
		ArrayList<FeedInformationModel>  row=rows.get(position);
		// Cell k of row p holds shifted index 3p+k, which is data_list index 3p+k-1, so image1,
		// image2 and image3 open feeds 3p-1, 3p and 3p+1. Example: row 2 maps to feeds 5, 6 and 7.
		if(row.size()>0){
			FeedInformationModel todayModel=row.get(0);
			// The first cell of row 0 is the photo button: it gets the selector background, a tap
			// sends empty message 0 to the handler, and no image is loaded there.
			if(position==0){
				holder.image1.setBackgroundResource(R.drawable.youth_btn_photo_selector);
				holder.image1.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.image1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						handler.sendEmptyMessage(0);
					}
				});
			}else{
				holder.image1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ActionLogUtil.logActionWithParams("c_topic_photo_click", map);
						selectedList.clear();
						selectedList.add(data_list.get(position*3-1));
						YouthNavigator.openTopicFeedPager(topicId, position*3-1,
								fragment, selectedList,isFromSelf);
					}
				});
				// Only a feed's first image is shown; a feed without images leaves the cell blank
				// but still clickable.
				List images = todayModel.imageList;
				if (images != null && images.size() > 0) {
					try {
						ImageInformationModel imageModel=(ImageInformationModel) images.get(0);
						// FIT_XY is set when loading starts, fails or completes, so the loading
						// drawable, the failure drawable and the bitmap all stretch to fill the
						// square cell.
						ImageLoader.getInstance().displayImage(
								imageModel.imageURL,
								holder.image1, options,
								new ImageLoadingListener() {
									@Override
									public void onLoadingStarted(String arg0,
											View arg1) {
										holder.image1.setScaleType(ImageView.ScaleType.FIT_XY);
									}
									@Override
									public void onLoadingProgress(int arg0) {
									}
									@Override
									public void onLoadingFailed(String arg0,
											View arg1, FailReason arg2) {
										holder.image1.setScaleType(ImageView.ScaleType.FIT_XY);
									}
									@Override
									public void onLoadingComplete(String arg0,
											View arg1, Bitmap arg2) {
										holder.image1.setScaleType(ImageView.ScaleType.FIT_XY);
									}
									@Override
									public void onLoadingCancelled(String arg0,
											View arg1) {
									}
								});
					} catch (OutOfMemoryError e) {
						// If starting the load runs out of memory, the fragment's image cache is
						// cleared and garbage collection is requested; the cell stays without an
						// image and the row is still returned.
						fragment.clearImageCache();
						System.gc();
					}
				}
			}
		}
		// The second and third cells follow the same pattern, with feed indexes 3p and 3p+1; a
		// cell with no model in the row gets neither a listener nor an image.
		if(row.size()>1){
			FeedInformationModel todayModel=row.get(1);
			holder.image2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionLogUtil.logActionWithParams("c_topic_photo_click", map);
					selectedList.clear();
					selectedList.add(data_list.get(position*3));
					YouthNavigator.openTopicFeedPager(topicId, position*3,
							fragment, selectedList,isFromSelf);
				}
			});
			List images = todayModel.imageList;
			if (images != null && images.size() > 0) {
				try {
					ImageInformationModel imageModel=(ImageInformationModel) images.get(0);
					ImageLoader.getInstance().displayImage(
							imageModel.imageURL,
							holder.image2, options,
							new ImageLoadingListener() {
								@Override
								public void onLoadingStarted(String arg0, View arg1) {
									holder.image2.setScaleType(ImageView.ScaleType.FIT_XY);
								}
								@Override
								public void onLoadingProgress(int arg0) {}
								@Override
								public void onLoadingFailed(String arg0,
										View arg1, FailReason arg2) {
									holder.image2.setScaleType(ImageView.ScaleType.FIT_XY);
								}
								@Override
								public void onLoadingComplete(String arg0,
										View arg1, Bitmap arg2) {
									holder.image2.setScaleType(ImageView.ScaleType.FIT_XY);
								}
								@Override
								public void onLoadingCancelled(String arg0,
										View arg1) {}
							});
				} catch (OutOfMemoryError e) {
					fragment.clearImageCache();
					System.gc();
				}
			}
		}
		if(row.size()>2){
			FeedInformationModel todayModel=row.get(2);
			holder.image3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ActionLogUtil.logActionWithParams("c_topic_photo_click", map);
					selectedList.clear();
					selectedList.add(data_list.get(position*3+1));
					YouthNavigator.openTopicFeedPager(topicId, position*3+1,
							fragment, selectedList,isFromSelf);
				}
			});
			List images = todayModel.imageList;
			if (images != null && images.size() > 0) {
				try {
					ImageInformationModel imageModel=(ImageInformationModel) images.get(0);
					ImageLoader.getInstance().displayImage(
							imageModel.imageURL,
							holder.image3, options,
							new ImageLoadingListener() {
								@Override
								public void onLoadingStarted(String arg0, View arg1) {
									holder.image3.setScaleType(ImageView.ScaleType.FIT_XY);
								}
								@Override
								public void onLoadingProgress(int arg0) {}
								@Override
								public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
									holder.image3.setScaleType(ImageView.ScaleType.FIT_XY);
								}
								@Override
								public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
									holder.image3.setScaleType(ImageView.ScaleType.FIT_XY);
								}
								@Override
								public void onLoadingCancelled(String arg0, View arg1) {}
							});
				} catch (OutOfMemoryError e) {
					fragment.clearImageCache();
					System.gc();
				}
			}
		}
		return rowView;
	}
}
