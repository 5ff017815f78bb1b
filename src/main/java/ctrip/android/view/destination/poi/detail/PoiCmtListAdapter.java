/*
 * Binds the fragment's comment list to rows. Each row shows the author, date, rating, text,
 * optional photos and a "useful" vote control. Fields shown depend on the POI type in
 * fragment.detailModel. Per-row click handlers come from three factory methods, so each handler
 * keeps its own item. Row views are recycled through a CommentViewHolder stored in the view's tag.
 */
package ctrip.android.view.destination.poi.detail;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import ctrip.android.view.destination.common.ImageGalleryAdapter;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.widget.ExTextView;
import ctrip.android.view.destination.widget.HorizontalListView;
import ctrip.android.youth.R;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.foundation.util.StringUtil;

class PoiCmtListAdapter extends BaseAdapter{
	final PoiCmtListFragment fragment;
	PoiCmtListAdapter(PoiCmtListFragment fragment){
		this.fragment = fragment;
	}
	/** The comments listed; MyCommentAdapter lists the user's own instead. */
	java.util.ArrayList<SightCommentItemModel> items() {
		return fragment.commentItems;
	}

	/**
	 * Each bind creates fresh listeners holding the bound item, so a recycled row never keeps a
	 * handler for its previous comment.
	 */
	AdapterView.OnItemClickListener imageClickListener(SightCommentItemModel item) {
		return new CommentImageClickListener(this, item);
	}

	View.OnClickListener authClickListener(SightCommentItemModel item) {
		return new CommentAuthClickListener(this, item);
	}

	View.OnClickListener usefulClickListener(SightCommentItemModel item, TextView usefulView, Animation animation) {
		return new CommentUsefulClickListener(this, item, usefulView, animation);
	}

	@Override
	public int getCount() {
		return items().size();
	}

	@Override
	public Object getItem(int position) {
		return items().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// Child lookups happen only on inflation; recycled rows reuse the holder from the tag.
		if (convertView == null) { 
			holder = new CommentViewHolder(fragment); 
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_poi_detail_cmt_list_item, null);
			holder.commentTitle = (TextView) convertView.findViewById(R.id.comment_title);
			holder.userName = (TextView) convertView.findViewById(R.id.username);
			holder.dateView = (TextView) convertView.findViewById(R.id.comment_date);
			holder.contentView = (ExTextView) convertView.findViewById(R.id.comment_content);
			holder.ratingBar = (RatingBar)convertView.findViewById(R.id.ratingbar);
			holder.tipView = (TextView)convertView.findViewById(R.id.tv_tip);
			holder.tasteView = (TextView)convertView.findViewById(R.id.tvstart);
			holder.imagesList = (HorizontalListView)convertView.findViewById(R.id.lv_cmt_images);
			holder.goodCountView = ((TextView)convertView
					.findViewById(R.id.btn_good));
			holder.usefulIcon = (
					(ImageView)convertView.findViewById(R.id.img_userful));
			holder.goodLayout = ((LinearLayout)convertView
					.findViewById(R.id.layout_good));
			holder.checkedView = ((TextView)convertView.findViewById(R.id.checked));
			holder.foodLevelIcon = ((ImageView)convertView.findViewById(R.id.food_lvl));
			holder.userTypeView = ((TextView)convertView.findViewById(R.id.tv_userType));
			holder.goodView = ((TextView)convertView.findViewById(R.id.tv_good));
			// Making the bar a non-focusable indicator keeps it display-only and lets the row
			// handle taps.
			holder.ratingBar.setFocusable(false);
			holder.ratingBar.setIsIndicator(true);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		SightCommentItemModel item = items().get(position);
		// Restaurants show the average cost, honor icon, user type and tag marker. Other types
		// show only playTime in tipView, hidden when empty.
		if (fragment.detailModel.joyType == PoiType.RESTAURANT ) {
			holder.tipView.setText(fragment.buildAverageCostText(item.averagePrice+"", false));
			// Three honor values select food_lvl3, food_lvl2 or food_lvl1. Any other or empty
			// honor hides the icon, so a recycled row does not keep an old one.
			if (!item.userHonor.equals("")) {
				if (item.userHonor.equals("食神")) {
					holder.foodLevelIcon.setVisibility(View.VISIBLE);
					holder.foodLevelIcon.setImageResource(R.drawable.food_lvl3);
				}
				else if (item.userHonor.equals("食客")) {
					holder.foodLevelIcon.setVisibility(View.VISIBLE);
					holder.foodLevelIcon.setImageResource(R.drawable.food_lvl2);
				}
				else if (item.userHonor.equals("吃货")) {
					holder.foodLevelIcon.setVisibility(View.VISIBLE);
					holder.foodLevelIcon.setImageResource(R.drawable.food_lvl1);
				}
				else
					holder.foodLevelIcon.setVisibility(View.GONE);
			}
			else {
				holder.foodLevelIcon.setVisibility(View.GONE);
			}
			
			if (!item.userType.equals("")) {
				holder.userTypeView.setText(item.userType);
				holder.userTypeView.setVisibility(View.VISIBLE);
			}
			else {
				holder.userTypeView.setVisibility(View.GONE);
			}
			// Only commentTag 1 shows goodView; every other value hides it.
			if (item.commentTag == 1) {
				holder.goodView.setVisibility(View.VISIBLE);
			}
			else {
				holder.goodView.setVisibility(View.GONE);
			}				
		} else {
			if(!StringUtil.isEmpty(item.playTime)){
				holder.tipView.setVisibility(View.VISIBLE);
				holder.tipView.setText(item.playTime);
			}
			else
				holder.tipView.setVisibility(View.GONE);
		}
		
		// A null or empty picture list hides the strip. Otherwise a new gallery adapter is built
		// per bind, and the strip's height is set to the adapter's item height.
		if (item.commentPictruesList != null && !item.commentPictruesList.isEmpty()) {
			holder.imagesList.setVisibility(View.VISIBLE);
			ImageGalleryAdapter imageGalleryAdapter = new ImageGalleryAdapter(fragment.getActivity()
					, item.commentUserName + " " + item.time);
			imageGalleryAdapter.addAll(item.commentPictruesList);
			holder.imagesList.setAdapter(imageGalleryAdapter);
			holder.imagesList.getLayoutParams().height = imageGalleryAdapter.getItemHeight();
			
			holder.imagesList.setOnItemClickListener(imageClickListener(item));
		} else {
			holder.imagesList.setVisibility(View.GONE);
		}
		
		// A district is appended in brackets after two spaces: name "N" and district "D" give "N
		// [D]". An empty district adds nothing.
		holder.userName.setText(item.commentUserName
				+(StringUtil.isEmpty(item.userDistrictName)?
						"":"  ["+item.userDistrictName+"]"));
		holder.userName.setOnClickListener(authClickListener(item));
		holder.dateView.setText(item.time+"  "+item.source);
		// Only publishStatus 1 shows the checked marker.
		if (item.publishStatus == 1)
			holder.checkedView.setVisibility(View.VISIBLE);
		else 
			holder.checkedView.setVisibility(View.GONE);
		holder.contentView.setNeedMeasure(false);
		holder.contentView.setText(item.commentContent);
		holder.ratingBar.setRating(item.star);
		holder.tasteView.setText(fragment.buildTasteText(item));
		holder.goodCountView.setText(""+item.validCount);	
		// The animation and floating label are handed to the useful listener, which plays them on
		// tap.
		Animation animation = 
				AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.anim_userful);
		TextView usefulView = (TextView)
				convertView.findViewById(R.id.animation);
		if (fragment.detailModel.joyType == PoiType.FUNNY) {
			holder.tasteView.setVisibility(View.GONE);
		}
		else {
			holder.tasteView.setVisibility(View.VISIBLE);
		}
		
		// Both branches set the icon and the listener, so a recycled row never shows a stale vote
		// state. Voted comments get the filled icon and no handler.
		if(item.userIsValid){
			holder.usefulIcon
			.setImageResource(R.drawable.gs_cmt_good_ture);
			holder.goodLayout
			.setOnClickListener(null);
		} else {
			holder.usefulIcon.setImageResource(R.drawable.gs_cmt_good_ga);
			holder.goodLayout
			.setOnClickListener
			(usefulClickListener(item, usefulView, animation));
		}
		// The if/else below overrides this line. With 3 rows, positions 0 and 1 are flat and 2
		// gets rounded bottom corners. With one row, the next check rounds all corners.
		convertView.setBackgroundResource(R.drawable.no_angle_shape_normal);
		 if (position == getCount()-1)
	    	  convertView.setBackgroundResource(R.drawable.bottom_oval_angle_shape_normal);
	      else 
	    	  convertView.setBackgroundResource(R.drawable.no_angle_shape_normal);
	     if (getCount() == 1)
	    	 convertView.setBackgroundResource(R.drawable.all_oval_angle_shape_normal);
	     // Padding is set after the background because setting a background resource can replace
	     // the view's padding. At density 2.0, 10 dp gives 20 px; the cast truncates any fraction.
	     int dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, fragment.getHostContext().getResources().getDisplayMetrics()); 
	     convertView.setPadding(dp10, dp10, dp10, dp10);	
		return convertView;
	}

}
