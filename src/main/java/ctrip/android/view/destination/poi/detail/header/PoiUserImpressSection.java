/*
 * Fills a place-detail header section with users' impressions and a count of related travel
 * journals. The constructor looks up the containers and title views inside a given root view.
 * bindData, or bindImpressions directly, then adds an item for the first impression, sets the
 * impression-count title and, when there are journals, shows the journal row with a count and an
 * arrow. The item's text comes from buildImpressText, and its thumbnails are up to three images in
 * a horizontal gallery. Taps go through ControllerCenter to gallery, impression and journal
 * screens, and bindData then sets its own listeners on the title and on the journal row.
 */
package ctrip.android.view.destination.poi.detail.header;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.destination.common.ControllerCenter;
import ctrip.android.view.destination.common.ImageGalleryAdapter;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.widget.HorizontalListView;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.business.districtEx.model.UserImpressItemModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.sender.destination.help.DateHelper;

import java.util.ArrayList;

//游记信息
public class PoiUserImpressSection {
	
	/**
	 * Used both to inflate the item layout and as the context for every ControllerCenter
	 * navigation.
	 */
	FragmentActivity activity;
	
	/**
	 * Shown only when there is at least one impression; contentLayout inside it receives the
	 * inflated item.
	 */
	LinearLayout listLayout;
	LinearLayout contentLayout;
	LinearLayout itineraryLayout;
	private TextView titleView;
	private TextView itineraryView;
	
	public PoiUserImpressSection(FragmentActivity activity, View view){
		this.activity = activity;
		listLayout = (LinearLayout)view.findViewById(R.id.lt_userimpress_list);
		contentLayout = (LinearLayout)view.findViewById(R.id.lt_userimpress_content);
		itineraryLayout = (LinearLayout)view.findViewById(R.id.lt_userimpress_itinerary);
		titleView = (TextView)view.findViewById(R.id.userimpress_title);
		itineraryView = (TextView)view.findViewById(R.id.tv_userimpress_itineray);
	}

	/**
	 * Builds "#tag#" followed by the introduction, with the tag part styled by text_14_333333_b
	 * and the rest by text_14_666666. For example, tag "food" and introduction "great" give
	 * "#food#great", with the first span over 0–6 and the second over 6–11.
	 */
	private SpannableStringBuilder buildImpressText(UserImpressItemModel userImpressItemModel) {
		String startTag = "#" + userImpressItemModel.tag + "#";
		String endTag = userImpressItemModel.introduce;
		SpannableStringBuilder text = new SpannableStringBuilder();
		text.append(startTag).append(endTag);
		text.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_333333_b), 0, startTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_666666),  startTag.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}
	
	/**
	 * Returns a view for only the first impression, because the loop runs just for i = 0, or null
	 * when the list is empty. Tapping the gallery opens the image gallery at the tapped position,
	 * and tapping the rest of the item opens the impression list with the given tab index.
	 */
	private View createItemView(ArrayList<UserImpressItemModel> listUserImpression, final String districtId,int tabIndex, final PoiType districtType){
		if (!listUserImpression.isEmpty() ){
			LayoutInflater inflater = LayoutInflater.from(activity); 
			for (int i = 0; i < 1; i++) {
				UserImpressItemModel info = (UserImpressItemModel) listUserImpression.get(i);
				View temp_view = inflater.inflate(R.layout.gs_poi_detail_user_impress_item,null);
				TextView textUserimpress = (TextView)temp_view.findViewById(R.id.tv_userimpress_content);
				TextView time = (TextView)temp_view.findViewById(R.id.tv_userimpress_time);
				TextView from = (TextView)temp_view.findViewById(R.id.tv_userimpress_from);
				time.setText(DateHelper.getLtEditDateStr(info.publishTime));
				from.setText(info.nickName);
				textUserimpress.setText(buildImpressText(info));
				
				//绑定
				HorizontalListView pic = (HorizontalListView)temp_view.findViewById(R.id.lv_userimpress_image);
				// A null or empty image list hides the gallery, but the adapter is still built
				// with an empty list.
				if(info.imageList == null || info.imageList.size() == 0){
					pic.setVisibility(View.GONE);
				}
				ArrayList<DistrictPictrueItemModel> list_image = new ArrayList<DistrictPictrueItemModel>();
				// At most the first three images are copied; with fewer, the model's own list is
				// handed to the adapter.
				if(info.imageList != null && info.imageList.size() >=3)
				{
					for (int j = 0; j < 3; j++) {
						DistrictPictrueItemModel image = (DistrictPictrueItemModel)info.imageList.get(j);
						list_image.add(image);
					}
				}else if(info.imageList != null)
				{
					list_image = info.imageList;
				}
				
				ImageGalleryAdapter imageAdapter = new ImageGalleryAdapter(activity);
				imageAdapter.addAll(list_image);
				pic.setAdapter(imageAdapter);
				// The gallery's height is taken from the adapter, so the layout params must
				// already exist after inflation.
				pic.getLayoutParams().height = imageAdapter.getItemHeight();
				pic.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						ControllerCenter.redirectToDistrictImageGalleryActivity(activity, districtId, position, districtType);
					}
				});
				//绑定
				final int tabIndex1 = tabIndex;
				temp_view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {

						ControllerCenter.redirectToDistrictImpressActivity(activity,districtId, tabIndex1, districtType);
					}
				});

				return temp_view;
			}
		}
		return null;
	
	}
	/**
	 * Puts the arrow icon on the right side of the text, leaving the other three sides empty.
	 */
	private void setArrowDrawable(TextView textView) {
		Drawable drawable = CtripBaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_arrow);
		float iconPadding = 10.0F;
		drawable.setBounds(0, 0, DensityUtil.dipToPixel(iconPadding), DensityUtil.dipToPixel(iconPadding));
		
		textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
	}
	/**
	 * The item's tab index comes from the position argument, while tabIndex is used only by the
	 * journal row. The item is appended to contentLayout without first removing anything already
	 * there, so each call adds another item.
	 */
	public void bindImpressions(ArrayList<UserImpressItemModel> listUserImpression, int userimpressCount, int itineraryCount, final String districtId,int tabIndex, int position, final PoiType districtType) {
		
		if (null != listUserImpression && !listUserImpression.isEmpty()) {
			listLayout.setVisibility(View.VISIBLE);
			View temp_view = createItemView(listUserImpression, districtId, position, districtType);
			if (temp_view != null) {
				contentLayout.addView(temp_view);
			}
		} else {
			listLayout.setVisibility(View.GONE);
		}
		
		//游记印象标题
		SpannableStringBuilder userimpressTitleText = new SpannableStringBuilder();
		userimpressTitleText.append("游友印象 ");
		userimpressTitleText.append("(" + userimpressCount + "条)");
		// The grey style starts at the "(" and runs to the end. With a count of 12 the text is
		// "游友印象 (12条)", and "(" sits at index 5 after four characters and a space.
		userimpressTitleText.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_999999), userimpressTitleText.toString().indexOf("("), userimpressTitleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(userimpressTitleText);
		
		//相关游记的标题
		if(itineraryCount > 0){
			itineraryLayout.setVisibility(View.VISIBLE);
			SpannableStringBuilder itineraryTitleText = new SpannableStringBuilder();
			itineraryTitleText.append("相关游记 ");
			itineraryTitleText.append("(" + itineraryCount + "篇)");
			itineraryTitleText.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_999999), itineraryTitleText.toString().indexOf("("), itineraryTitleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			itineraryView.setText(itineraryTitleText);
			setArrowDrawable(itineraryView);
			
			final int tabIndex1 = tabIndex;
			// A View holds a single click listener, so when bindData is the caller this one is
			// replaced right after this method returns.
			itineraryLayout.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					ControllerCenter.redirectToDistrictItineraryActivity(activity,districtId, tabIndex1);
				}
			});
		}	
	}

	/**
	 * The place's impressions (the first shown; a tap on it or the title lists them all) and its
	 * journal count (a tap lists the journals about it).
	 */
	public void bindData(ArrayList<UserImpressItemModel> listUserImpression, int userimpressCount, int itineraryCount,
			String keyword, int poiId, int resourceId, PoiType poiType) {
		// The resource id is passed as the district id, with tab 0 and position 0, so the item
		// opens the impression list on tab 0.
		bindImpressions(listUserImpression, userimpressCount, itineraryCount, String.valueOf(resourceId), 0, 0, poiType);
		titleView.setOnClickListener(new UserImpressClickListener(this, resourceId, keyword, poiType));
		// Only set when bindImpressions has already shown the journal row, matching its
		// itineraryCount > 0 check.
		if (itineraryCount > 0) {
			itineraryLayout.setOnClickListener(new UserImpressTravelsListener(this, keyword, poiId));
		}
	}
}
