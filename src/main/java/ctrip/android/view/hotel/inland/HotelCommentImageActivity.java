/*
 * Shows comment photos full screen in a swipeable pager with an "index/total" title. Image URLs
 * and the tapped index come from the intent extras "imagelist" and "imageClickPosition". After
 * recreation, a saved "STATE_POSITION" overrides the index; onSaveInstanceState writes that key
 * from the pager's current page.
 */
package ctrip.android.view.hotel.inland;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;

public class HotelCommentImageActivity extends CtripBaseActivityV2 {

	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	private ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hotel_comment_image_fragment);
		final CtripTitleView titleView = (CtripTitleView) findViewById(R.id.spots_detail_image_titlebar);
          Bundle bundle = getIntent().getExtras();

		String[] imageUrls = bundle.getStringArray("imagelist");
		int pagerPosition = bundle.getInt("imageClickPosition", 0);

		// Sets the title total. imageUrls must be present, because its length is read without a
		// check.
		final int no = imageUrls.length;
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}

		// Positions are zero-based, so index 2 of 5 images shows "3/5"; onPageSelected applies the
		// same rule on each swipe.
		titleView.setTitleText((pagerPosition + 1) + "/" + no);

		displayOptions = new DisplayImageOptions.Builder().
				showImageForEmptyUri(R.drawable.pic_no_image_l).
				showImageOnFail(R.drawable.pic_load_fail_l).
				cacheOnDisc(true).
				showImageOnLoading(R.drawable.pic_loading_l).
				cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).
				imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(this, imageUrls));
		viewPager.setCurrentItem(pagerPosition);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int pos) {
				titleView.setTitleText((pos + 1) + "/" + no);
			}

		});

	}


    @Override
	protected void onDestroy() {
		try {
			// Frees the shared loader's in-memory bitmaps on leaving. Any exception is ignored so
			// the base cleanup still runs.
			ImageLoader.getInstance().clearMemoryCache();
		} catch (Exception e) {
		}
		super.onDestroy();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
}
