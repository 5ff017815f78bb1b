/*
 * Binds a list of bus-tour models to rows, each with an image gallery, a moving bus icon, price,
 * day count and share and photo counters. getView reuses the DetailHeaderHolder stored as the row
 * tag, splits the price and days strings with regexes, and attaches three listener classes bound
 * to the row position. The slide animations built in the constructor and the selectedPositions map
 * are shared state: BusTourItemSelectListener reads and updates them on each gallery page change,
 * so the icon slides between three fixed offsets.
 */
package ctrip.android.youth.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.widget.MyGallery;
import ctrip.foundation.util.StringUtil;
import ctrip.business.youth.model.BusTourInfoModel;
import ctrip.business.youth.model.ImgInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BusTourAdapter extends BaseAdapter {

	/**
	 * Read by getCount and getView. It is held by reference, so changes to it appear on the next
	 * bind.
	 */
	public ArrayList<BusTourInfoModel> tours;

	/**
	 * Used to inflate rows and passed to the gallery adapters and to product navigation.
	 */
	Activity activity;

	/**
	 * Passed to each GalleryAdapter and used by the banner listener for topic navigation.
	 */
	YouthBaseFragment fragment;

	// list row position -> last selected gallery page
	HashMap<String, String> selectedPositions;

	/**
	 * The icon's three stops are 0, 1.5 and 3.0 of its own width along X. Each set moves between
	 * two stops in 1000 ms and keeps its end position through setFillAfter. The forward sets are
	 * first 0→1.5, second 1.5→3.0 and third 3.0→1.5.
	 */
	AnimationSet firstPageSlideSet;
	private Animation firstPageSlide;
	AnimationSet secondPageSlideSet;
	private Animation secondPageSlide;
	AnimationSet thirdPageSlideSet;
	private Animation thirdPageSlide;

	/**
	 * These return to the first stop: first back goes 1.5→0 and third back goes 3.0→0.
	 */
	AnimationSet firstPageBackSlideSet;
	private Animation firstPageBackSlide;
	AnimationSet thirdPageBackSlideSet;
	private Animation thirdPageBackSlide;

	public BusTourAdapter(ArrayList<BusTourInfoModel> tours, Activity activity, YouthBaseFragment fragment) {
		this.tours = tours;
		this.activity = activity;
		this.fragment = fragment;
		selectedPositions = new HashMap<String, String>();

		firstPageSlideSet = new AnimationSet(true);
		firstPageSlide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.5f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		firstPageSlide.setDuration(1000);
		firstPageSlideSet.setFillAfter(true);
		firstPageSlideSet.addAnimation(firstPageSlide);
		secondPageSlideSet = new AnimationSet(true);
		secondPageSlide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 3.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		secondPageSlide.setDuration(1000);
		secondPageSlideSet.setFillAfter(true);
		secondPageSlideSet.addAnimation(secondPageSlide);
		thirdPageSlideSet = new AnimationSet(true);
		thirdPageSlide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 3.0f, Animation.RELATIVE_TO_SELF, 1.5f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		thirdPageSlide.setDuration(1000);
		thirdPageSlideSet.setFillAfter(true);
		thirdPageSlideSet.addAnimation(thirdPageSlide);

		firstPageBackSlideSet = new AnimationSet(true);
		firstPageBackSlide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		firstPageBackSlide.setDuration(1000);
		firstPageBackSlideSet.setFillAfter(true);
		firstPageBackSlideSet.addAnimation(firstPageBackSlide);
		thirdPageBackSlideSet = new AnimationSet(true);
		thirdPageBackSlide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 3.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		thirdPageBackSlide.setDuration(1000);
		thirdPageBackSlideSet.setFillAfter(true);
		thirdPageBackSlideSet.addAnimation(thirdPageBackSlide);
	}

	@Override
	public int getCount() {
		return tours.size();
	}

	/**
	 * Both return null and 0 for every position, so rows can't be looked up through the adapter;
	 * the listeners receive the tour directly instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Child views are looked up only for a freshly inflated row; a recycled row brings its
		// holder back through the tag.
		DetailHeaderHolder holder;
		if (convertView == null) {
			holder = new DetailHeaderHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.youth_bus_list_item, null);

			// The holder fields do not follow the view ids: titleText is bus_price, countText is
			// money, remarkText is person, infoText is days, dateText is day, subtitleText is
			// share_num and tipText is photo_num.
			holder.gallery = (MyGallery) convertView.findViewById(R.id.image_pager);
			holder.titleText = (TextView) convertView.findViewById(R.id.bus_price);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.share_num);
			holder.imageView = (ImageView) convertView.findViewById(R.id.anim_bus);
			holder.infoText = (TextView) convertView.findViewById(R.id.days);
			holder.tipText = (TextView) convertView.findViewById(R.id.photo_num);
			holder.priceText = (TextView) convertView.findViewById(R.id.bus_pdplace);
			holder.countText = (TextView) convertView.findViewById(R.id.money);
			holder.remarkText = (TextView) convertView.findViewById(R.id.person);
			holder.dateText = (TextView) convertView.findViewById(R.id.day);
			holder.bannerLayout = (RelativeLayout) convertView.findViewById(R.id.share_bar);

			convertView.setTag(holder);
		} else {
			holder = (DetailHeaderHolder) convertView.getTag();
		}

		final BusTourInfoModel tour = tours.get(position);
		// A null tour leaves the row's views as they were.
		if (tour != null) {
			ArrayList<ImgInfoModel> imgs = tour.imageList;
			imagePagerAdapter = new GalleryAdapter(imgs, activity, fragment);
			holder.gallery.setAdapter(imagePagerAdapter);
			
			// The listeners capture the row position, which picks their log tags and keys
			// selectedPositions.
			holder.gallery.setOnItemSelectedListener(new BusTourItemSelectListener(this, position, holder));
			
			holder.gallery.setOnItemClickListener(new BusTourItemClickListener(this, position, tour));
			holder.bannerLayout.setOnClickListener(new BusTourTopicClickListener(this, position, tour));
			
			String pickOrdrop = tour.pickupAndDropPlace;
			if (!StringUtil.isEmpty(pickOrdrop)) {
				holder.priceText.setText(pickOrdrop);
			} else {
				holder.priceText.setText("");
			}
			String price = tour.price;
			String value = "";
			String signal = "";
			String unit = "";
			// split price into currency sign, number and unit
			Pattern p = Pattern.compile("(.*?)([0-9]{1,})(.*)");
			// The lazy first group stops at the first digit and the digit group is greedy, so
			// "￥1280起/人" gives signal "￥", value "1280" and unit "起/人". A price with no digit
			// leaves all three empty, so the defaults ￥ and 起/人 are shown. A null price throws
			// NullPointerException here.
			Matcher m = p.matcher(price);
			if (m.find()) {
				signal = m.group(1);
				value = m.group(2);
				unit = m.group(3);
			}
			if (!StringUtil.isEmpty(value)) {
				holder.titleText.setText(value);
			} else {
				holder.titleText.setText("");
			}
			if (!StringUtil.isEmpty(signal)) {
				holder.countText.setText(signal);
			} else {
				holder.countText.setText("￥");
			}
			if (!StringUtil.isEmpty(unit)) {
				holder.remarkText.setText(unit);
			} else {
				holder.remarkText.setText("起/人");
			}
			String days = tour.days;
			String day = "";
			String date = "";
			// The find is unanchored and skips any leading non-digits, so "共3天" gives day "3" and
			// date "天". With no digit, both stay empty.
			p = Pattern.compile("([0-9]{1,})(.*)");
			m = p.matcher(days);
			if (m.find()) {
				day = m.group(1);
				date = m.group(2);
			}

			if (!StringUtil.isEmpty(day)) {
				holder.infoText.setText(day);
			} else {
				holder.infoText.setText("");
			}
			if (!StringUtil.isEmpty(date)) {
				holder.dateText.setText(date);
			} else {
				holder.dateText.setText("");
			}
			// Both counters show "99+" above 99 and "0" for zero or negative values: 150 shows
			// "99+" and 42 shows "42".
			int shareCount = tour.shareNumber;
			if (shareCount > 0) {
				if (shareCount > 99) {
					holder.subtitleText.setText("99+");
				} else {
					holder.subtitleText.setText(shareCount + "");
				}
			} else {
				holder.subtitleText.setText("0");
			}
			int photoCount = tour.pictureNumber;
			if (photoCount > 0) {
				if (photoCount > 99) {
					holder.tipText.setText("99+");
				} else {
					holder.tipText.setText(photoCount + "");
				}
			} else {
				holder.tipText.setText("0");
			}
		}

		return convertView;
	}

	/**
	 * Overwritten on every getView call, so it holds only the adapter of the most recently bound
	 * row.
	 */
	GalleryAdapter imagePagerAdapter;
}
