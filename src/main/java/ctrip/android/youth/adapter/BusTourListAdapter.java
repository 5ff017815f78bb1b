/*
 * Binds a list of bus tour models to list rows, each with an image gallery, a price and a day text
 * split by regular expressions, and share and picture counters capped at 99+. getView recycles
 * rows through a GalleryItemHolder kept as the view tag. It attaches three listeners to each bound
 * row, for gallery selection, gallery click and container click. The five translate animation sets
 * built in the constructor and the selectionStates map are shared state that
 * GalleryItemSelectedListener reads and writes to slide each row's cover image between gallery
 * pictures.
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
import ctrip.business.youth.model.BusTourInfoModel;
import ctrip.business.youth.model.ImgInfoModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BusTourListAdapter extends BaseAdapter {
	public ArrayList<BusTourInfoModel> tours;
	Activity activity;
	YouthBaseFragment fragment;
	/**
	 * Replaced on every bound row, so it only ever refers to the adapter of the most recently
	 * bound gallery.
	 */
	GalleryImageAdapter imageAdapter;

	/**
	 * Keyed by row position as a string, with the last selected gallery index as a string value;
	 * GalleryItemSelectedListener reads it before animating and writes it afterwards.
	 */
	HashMap<String, String> selectionStates;
	AnimationSet firstAnimSet;
	private Animation firstAnim;
	AnimationSet secondAnimSet;
	private Animation secondAnim;
	AnimationSet thirdAnimSet;
	private Animation thirdAnim;
	AnimationSet fourthAnimSet;
    private Animation fourthAnim;
    AnimationSet fifthAnimSet;
    private Animation fifthAnim;

	public BusTourListAdapter(ArrayList<BusTourInfoModel> tours,
            Activity context, YouthBaseFragment fragment) {
        this.tours = tours;
        this.activity = context;
        this.fragment = fragment;
        
        this.selectionStates = new HashMap<String, String>();
        
        // Each set moves the view horizontally between stops at 0, 1.5 and 3.0 times its own width
        // over 1000 ms, and fillAfter keeps it parked at the end stop. The pairs are first 0 to
        // 1.5, second 1.5 to 3.0, third 3.0 to 1.5, fourth 1.5 to 0 and fifth 3.0 to 0.
        this.firstAnimSet = new AnimationSet(true);
        this.firstAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
        		0.0f, Animation.RELATIVE_TO_SELF, 1.5f, 
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.firstAnim.setDuration(1000);
        this.firstAnimSet.setFillAfter(true);
        this.firstAnimSet.addAnimation(this.firstAnim);
        
        this.secondAnimSet = new AnimationSet(true);
        this.secondAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
        		1.5f, Animation.RELATIVE_TO_SELF, 3.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.secondAnim.setDuration(1000);
        this.secondAnimSet.setFillAfter(true);
        this.secondAnimSet.addAnimation(this.secondAnim);
        
        this.thirdAnimSet = new AnimationSet(true);
        this.thirdAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
        		3.0f, Animation.RELATIVE_TO_SELF, 1.5f, 
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.thirdAnim.setDuration(1000);
        this.thirdAnimSet.setFillAfter(true);
        this.thirdAnimSet.addAnimation(this.thirdAnim);
        
        this.fourthAnimSet = new AnimationSet(true);
        this.fourthAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
        		1.5f, Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.fourthAnim.setDuration(1000);
        this.fourthAnimSet.setFillAfter(true);
        this.fourthAnimSet.addAnimation(this.fourthAnim);
        
        this.fifthAnimSet = new AnimationSet(true);
        this.fifthAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
        		3.0f, Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.fifthAnim.setDuration(1000);
        this.fifthAnimSet.setFillAfter(true);
        this.fifthAnimSet.addAnimation(this.fifthAnim);
    }

	public int getCount() {
        return tours.size();
    }

	public Object getItem(int arg0) {
		// Always returns null; a row's tour is reached through the public tours list instead.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		GalleryItemHolder holder;
		// Inflates and looks up child views only for a new row; a recycled row reuses the holder
		// stored in its tag and skips every findViewById.
		if (convertView == null) {
			holder = new GalleryItemHolder(this);

            convertView = LayoutInflater.from(activity).inflate(R.layout.youth_bus_list_item, null);

            holder.gallery = (MyGallery) convertView.findViewById(R.id.image_pager);
            holder.titleText = (TextView) convertView.findViewById(R.id.bus_price);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.share_num);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.anim_bus);
            holder.timeText = (TextView) convertView.findViewById(R.id.days);
            holder.likeText = (TextView) convertView.findViewById(R.id.photo_num);
            holder.commentText = (TextView) convertView.findViewById(R.id.bus_pdplace);
            holder.shareText = (TextView) convertView.findViewById(R.id.money);
            holder.distanceText = (TextView) convertView.findViewById(R.id.person);
            holder.countText = (TextView) convertView.findViewById(R.id.day);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.share_bar);
            
            convertView.setTag(holder);
        } else {
            holder = (GalleryItemHolder) convertView.getTag();
        }

        BusTourInfoModel tour = tours.get(position);
        // A null tour skips all binding, so a recycled view keeps the previous row's text and
        // listeners.
        if (tour != null) {
			ArrayList<ImgInfoModel> imgInfoModelList = tour.imageList;
			this.imageAdapter = new GalleryImageAdapter(imgInfoModelList, activity, fragment);
			holder.gallery.setAdapter(imageAdapter);
			
			// Each listener captures this row's position (and holder or tour), so recycled views
			// get fresh listeners on every bind.
			holder.gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this, position, holder));
			
			holder.gallery.setOnItemClickListener(new GalleryItemClickListener(this, position, tour));
			
			holder.container.setOnClickListener(new TopicClickListener(this, position, tour));

			String title = tour.pickupAndDropPlace;
			if (!StringUtil.isEmpty(title)) {
				holder.commentText.setText(title);
			} else {
				holder.commentText.setText("");
			}

			// Split the price text into prefix, amount and suffix
			String price = tour.price;
			// The lazy prefix stops at the first digit, and the digit group takes the whole run of
			// digits. For example, "from 1280 per person" gives prefix "from ", amount "1280" and
			// suffix " per person". Price must be non-null, because matcher rejects null.
			String reg = "(.*?)([0-9]{1,})(.*)";
			Pattern pattern = Pattern.compile(reg);
			Matcher matcher = pattern.matcher(price);
			String money = "";
			String num = "";
			String person = "";
			// With no digits, nothing matches and all three parts stay empty, so the amount shows
			// blank while the prefix and suffix fall back to the fixed texts below.
			if (matcher.find()) {
				money = matcher.group(1);
				num = matcher.group(2);
				person = matcher.group(3);
			}
			if (!StringUtil.isEmpty(num)) {
				holder.titleText.setText(num);
			} else {
				holder.titleText.setText("");
			}
			if (!StringUtil.isEmpty(money)) {
				holder.shareText.setText(money);
			} else {
				holder.shareText.setText("\uffe5");
			}
			if (!StringUtil.isEmpty(person)) {
				holder.distanceText.setText(person);
			} else {
				holder.distanceText.setText("\u8d77/\u4eba");
			}

			String days = tour.days;
			// find scans past any leading text, so "about 5 days" yields day "5" and count "
			// days", and the text before the digits is dropped.
			reg = "([0-9]{1,})(.*)";
			pattern = Pattern.compile(reg);
			matcher = pattern.matcher(days);
			String day = "";
			String count = "";
			if (matcher.find()) {
				day = matcher.group(1);
				count = matcher.group(2);
			}
			if (!StringUtil.isEmpty(day)) {
				holder.timeText.setText(day);
			} else {
				holder.timeText.setText("");
			}
			if (!StringUtil.isEmpty(count)) {
				holder.countText.setText(count);
			} else {
				holder.countText.setText("");
			}
			
			int shareNumber = tour.shareNumber;
			// Counts above 99 show "99+", 1 to 99 show the number, and zero or negative show "0";
			// for example 150 gives "99+".
			if (shareNumber > 0) {
				if (shareNumber > 99) {
					holder.subtitleText.setText("99+");
				} else {
					holder.subtitleText.setText("" + shareNumber);
				}
			} else {
				holder.subtitleText.setText("0");
			}

			int pictureNumber = tour.pictureNumber;
			if (pictureNumber > 0) {
				if (pictureNumber > 99) {
					holder.likeText.setText("99+");
				} else {
					holder.likeText.setText("" + pictureNumber);
				}
			} else {
				holder.likeText.setText("0");
			}
        }
		return convertView;
	}
}
