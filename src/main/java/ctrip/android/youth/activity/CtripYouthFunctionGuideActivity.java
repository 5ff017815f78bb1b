/*
 * Runs a full-screen guide: a horizontal pager with a three-page indicator, plus a try button that
 * closes the guide. The "isNewFunction" extra decides how it closes. When false, the try button's
 * delayed handler message opens CtripYouthHomeActivity and then finishes. When true, the guide
 * just finishes, and scrolling past the last page also finishes it. A set of animation listeners
 * chains the image animations, so the end of one animation starts the slide or swing of the next
 * images. The back key is consumed, so the guide can only be left through these paths.
 */
package ctrip.android.youth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripHorizontalPager;
import ctrip.base.logical.component.widget.CtripPageIndicator;
import ctrip.base.logical.component.widget.PageScrollListener;

public class CtripYouthFunctionGuideActivity extends FragmentActivity{
	
	CtripHorizontalPager pager;
	CtripPageIndicator pageIndicator;
	
	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private ImageView fourthImage;
	ImageView guideTextOne;
	ImageView guideTextTwo;
	private ImageView fifthImage;
	private ImageView tryButton;
	
	private boolean firstPageShown = false;
	private boolean secondPageShown = false;
	private boolean thirdPageShown = false;
	private boolean guideFinished = false;
	
	boolean newFunction = false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youth_activity_function_guide);
		
		Intent intent = getIntent();
		if (intent != null) {
			// Without an intent, or without the extra, newFunction stays false, so leaving the
			// guide goes on to the home activity.
			newFunction = intent.getBooleanExtra("isNewFunction", false);
		}
		pager = (CtripHorizontalPager)findViewById(R.id.function_pager);
		pager.setPageScrollListener(pageListener);
		pageIndicator = (CtripPageIndicator)findViewById(R.id.function_page_indicator);
		// The count of 3 matches the three scroll ranges checked in onScroll.
		pageIndicator.setPageCount(3);
		tryButton = (ImageView)findViewById(R.id.try_button);
		tryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing is delayed by 1000 ms by posting message 0 to the handler, which then
				// decides whether to open the home screen.
				handler.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}
	
	/**
	 * The handler is built when the activity is constructed, so it uses the looper of the thread
	 * that creates the activity, and its messages run there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				
				if (!newFunction) {
					Intent intent = new Intent(getApplicationContext(), CtripYouthHomeActivity.class);  
					startActivity(intent);
				}
				
				finish();
				break;

			default:
				break;
			}
		};
	};
	
	private PageScrollListener pageListener = new PageScrollListener() {
		
		@Override
		public void onScrollBy(int dx) {
		}
		
		@Override
		public void onScroll(int scrollX) {
			
			// Each page owns the range of half a page width on either side of its start. With a
			// 720 px page, scrollX 500 lies between 360 and 1080, so page 1 is set. Values exactly
			// on a boundary, such as 360, match no branch and leave the indicator as it was. The
			// finish branch is checked only after the first three fail, so it fires only from 2.5
			// page widths (1800 px) on, and only for a new-function guide.
			int pageSize = pager.getPageWidth();
			
			// track the current page; past the last page a new-function guide closes itself
			if (scrollX < pageSize * 0.5) {
				pageIndicator.setCurrentPage(0);
				pageIndicator.setVisibility(View.GONE);
			} else if (scrollX > pageSize * 0.5 && scrollX < pageSize * 1.5) {
				pageIndicator.setCurrentPage(1);
				pageIndicator.setVisibility(View.GONE);
			} else if (scrollX > pageSize * 1.5 && scrollX < pageSize * 2.5) {
				pageIndicator.setCurrentPage(2);
				pageIndicator.setVisibility(View.GONE);
			} else if (scrollX > pager.getPageWidth() * 2.1 && newFunction) {
				finish();
			}
		}
	};
	
	/**
	 * When an animation using this listener ends, the first image starts sliding in.
	 */
	Animation.AnimationListener firstImageAnimationListener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			slideInFirstImage();
		}
	};
	/**
	 * When an animation using this listener ends, the second image starts sliding in.
	 */
	Animation.AnimationListener secondImageAnimationListener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			slideInSecondImage();
		}
	};

	final void slideInFirstImage()
	{
		// The image starts offset to the right by its right edge plus its width, for example 400 +
		// 200 = 600 px, and moves to its laid-out place in 300 ms. Fill-after keeps it at the end
		// position.
		TranslateAnimation animation = new TranslateAnimation(firstImage.getRight() + firstImage.getWidth(), 0.0f, 0.0f, 0.0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(300);
		animation.setFillAfter(true);
		firstImage.setVisibility(View.VISIBLE);
		firstImage.startAnimation(animation);
	}
	final void slideInSecondImage()
	{
		// The image starts above its laid-out place by its top plus its height, so it drops in
		// from off the top edge over 450 ms.
		TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -(secondImage.getTop() + secondImage.getHeight()), 0.0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(450);
		animation.setFillAfter(true);
		secondImage.setVisibility(View.VISIBLE);
		secondImage.startAnimation(animation);
	}
	Animation.AnimationListener thirdImageAnimationListener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			// Both guide texts are hidden before the third and fourth images swing in together.
			guideTextTwo.setVisibility(View.INVISIBLE);
			guideTextOne.setVisibility(View.INVISIBLE);
			swingInFourthImage();
			swingInThirdImage();
		}
	};
	/**
	 * When an animation using this listener ends, the fifth image starts sliding in.
	 */
	Animation.AnimationListener fourthImageAnimationListener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			slideInFifthImage();
		}
	};
	final void swingInFourthImage()
	{
		// The set runs a 3000 ms drop from one image height above together with a 500 ms
		// horizontal move of up to 10 px. The two animations start at the same time.
		AnimationSet as  = new AnimationSet(true);
		TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -fourthImage.getHeight(), 0.0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(3000);
		as.addAnimation(animation);
		
		TranslateAnimation animation2 = new TranslateAnimation(0, 10.0f, 0.0f, 0.0f);
		animation2.setInterpolator(new CycleInterpolator(6));
		animation2.setDuration(500);
		as.addAnimation(animation2);
		as.setFillAfter(true);
		fourthImage.setVisibility(View.VISIBLE);
		fourthImage.startAnimation(as);
		
	}
	final void swingInThirdImage()
	{
		AnimationSet as  = new AnimationSet(true);
		TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -thirdImage.getHeight(), 0.0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(3000);
		as.addAnimation(animation);
		
		TranslateAnimation animation2 = new TranslateAnimation(0, 10.0f, 0.0f, 0.0f);
		animation2.setInterpolator(new CycleInterpolator(6));
		animation2.setDuration(500);
		as.addAnimation(animation2);
		as.setFillAfter(true);
		thirdImage.setVisibility(View.VISIBLE);
		thirdImage.startAnimation(as);
		
	}
	final void slideInFifthImage()
	{
		// Like the second image, this one drops in from above its top plus its height, here over
		// 400 ms.
		TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -(fifthImage.getTop() + fifthImage.getHeight()), 0.0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(400);
		animation.setFillAfter(true);
		fifthImage.setVisibility(View.VISIBLE);
		fifthImage.startAnimation(animation);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the guide cannot be dismissed with it.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
