/*
 * Fills a two-row list with a user's profile page from a PrivateMainPageCacheBean. Row 0 shows the
 * avatar, gender, follow button and message button. Row 1 shows enrolment year, degree, age, star
 * name and signature. The adapter does no follow, login or messaging work itself: each click posts
 * a message to the handler it was given. Message 2328 changes follow state (arg1 is 1 to follow,
 * -1 to unfollow), 2321 means the profile is incomplete, 2325 means not logged in and 2329 opens
 * private messages. The ListView is kept so row 1's scroll view can stop the list from taking its
 * touches.
 */
package ctrip.android.youth.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.logical.component.widget.CtripCircleImageView;
import ctrip.base.logical.component.widget.CtripVercialScrollView;
import ctrip.business.cache.ApplicationCache;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.mine.PrivateMainPageCacheBean;

public class PersonalPageAdapter extends BaseAdapter{

	private Activity activity;
	YouthBaseFragment fragment;
	PrivateMainPageCacheBean cacheBean;
	Handler handler;
	ListView listView;
	public PersonalPageAdapter(Activity activity, YouthBaseFragment fragment,PrivateMainPageCacheBean cacheBean,Handler handler,ListView listView)
	{
		this.activity=activity;
		
		this.fragment = fragment;
		this.cacheBean=cacheBean;
		this.handler=handler;
		this.listView = listView;
	}
	@Override
	public int getCount() {
		// The row count is fixed at two. getItem and getItemId return placeholders because rows
		// are chosen by position, not by data items.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {
		// Rows use a holder whose fields depend on the row. Row 0 fills the avatar and the three
		// image views, and row 1 fills the text views and the scroll view.
		final BusTourViewHolder holder;
		if (convertView == null) 
		{
			holder = new BusTourViewHolder(this);
			if(position==0)
			{
				convertView = LayoutInflater.from(activity).inflate(R.layout.youth_my_page_gallery_item0, null);
				holder.avatar = (CtripCircleImageView) convertView.findViewById(R.id.personal_head_img);
				holder.photo1=(ImageView) convertView.findViewById(R.id.plus_cancel_attention);
				holder.photo2 = (ImageView) convertView.findViewById(R.id.private_btn);
				holder.photo3 = (ImageView) convertView.findViewById(R.id.gender);
			}
			else if(position==1)
			{
				convertView = LayoutInflater.from(activity).inflate(R.layout.youth_my_page_gallery_item1, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.enter_school_year);
				holder.dateView = (TextView) convertView.findViewById(R.id.enter_school_year_title);
				holder.priceView = (TextView) convertView.findViewById(R.id.degree);
				holder.daysView = (TextView) convertView.findViewById(R.id.age);
				holder.countView = (TextView) convertView.findViewById(R.id.star_name);
				holder.detailView = (TextView) convertView.findViewById(R.id.sign);
				holder.scrollView=(CtripVercialScrollView)convertView.findViewById(R.id.scroll_view);
			}
			// The holder is stored on the view, so a recycled view skips the findViewById lookups.
			convertView.setTag(holder);
		}
		else 
		{
			holder = (BusTourViewHolder) convertView.getTag();
		}
		if(position==0)
		{
			if (cacheBean.isMasterPage()) {//自己的页面不需要加关注按钮与私信按钮
				holder.photo1.setVisibility(View.GONE);
				holder.photo2.setVisibility(View.GONE);
			}
			//使用imageloading加载图片
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
				.showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2)
				.showImageOnFail(R.drawable.youth_ico_plaza_toux2)
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			// The avatar loads asynchronously. One placeholder covers loading, an empty URL and
			// failure. Bitmaps are cached on disk only and decoded as RGB_565 at 2 bytes per
			// pixel. Every listener callback is empty.
			ImageLoader.getInstance().displayImage(cacheBean.portraitInfo.imageURL,holder.avatar,options,new ImageLoadingListener(){

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					
				}

				@SuppressLint("NewApi")
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					
				}

				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					
				}

				@Override
				public void onLoadingProgress(int progress) {
					
				}

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					
				}
				
			});
			
			// Gender 1 shows the male icon, and any other value shows the female icon.
			holder.photo3.setImageDrawable(cacheBean.userBasicInfo.gender==1? fragment.getResources().getDrawable(R.drawable.youth_ico_me_man):
															fragment.getResources().getDrawable(R.drawable.youth_ico_me_woman));
			// holder.selected mirrors the follow state so that the click handler below can toggle
			// it without rereading cacheBean.
			if (cacheBean.isFollow) {
				holder.selected=true;
				holder.photo1.setImageDrawable(fragment.getResources().getDrawable(R.drawable.youth_ico_personal_cancel_attention));
			}
			else {
				holder.selected=false;
				holder.photo1.setImageDrawable(fragment.getResources().getDrawable(R.drawable.youth_ico_personal_attention));
			}
			
			holder.photo1.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Checks run in order: login first (otherwise 2325), then a complete profile
					// (otherwise 2321). Only then does a click toggle the follow state.
					if (ApplicationCache.getInstance().getLoginStatus()==ApplicationCache.LoginStatusEnum.MemberLogin) {
						if (MyHomeCacheBean.getInstance().isProfileComplete) {
							if (!holder.selected) {
								ActionLogUtil.logAction("c_guest_follow");
								// The flag and icon flip at once, before the handler acts on
								// message 2328. A click while following sends arg1 -1, and a click
								// while not following sends arg1 1.
								holder.selected=true;
								holder.photo1.setImageDrawable(fragment.getResources().getDrawable(R.drawable.youth_ico_personal_cancel_attention));
								// follow state changed, arg1 = 1 for follow
								Message msg = new Message();
								msg.what = 2328;
								msg.arg1=1;
								handler.sendMessage(msg);
							}
							else {
								ActionLogUtil.logAction("c_guest_follow_cancel");
								holder.selected=false;
								holder.photo1.setImageDrawable(fragment.getResources().getDrawable(R.drawable.youth_ico_personal_attention));
								// follow state changed, arg1 = -1 for unfollow
								Message msg = new Message();
								msg.what = 2328;
								msg.arg1=-1;
								handler.sendMessage(msg);
							}
						}
						else {
							// profile is not complete yet
							handler.sendEmptyMessage(2321);
						}
					}
					else {
						// user is not logged in
						handler.sendEmptyMessage(2325);
					}
				}
				
			});
			holder.photo2.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// The click is logged before the login check, so it is recorded even for users
					// who are not logged in.
					ActionLogUtil.logAction("c_guest_message");
					if (ApplicationCache.getInstance().getLoginStatus()==ApplicationCache.LoginStatusEnum.MemberLogin) {
						// open private messages
						handler.sendEmptyMessage(2329);
					}
					else {
						// user is not logged in
						handler.sendEmptyMessage(2325);
					}
				}
				
			});
		}
		else if(position==1)
		{
			// A year of 0 or less counts as not filled in. The placeholder text is shown and the
			// year title label is hidden.
			if (cacheBean.personalInfo.yearOfEnroll>0) {
				holder.titleView.setText(""+cacheBean.personalInfo.yearOfEnroll);
				holder.dateView.setVisibility(View.VISIBLE);
			}
			else {
				holder.titleView.setText("未填写");
				holder.dateView.setVisibility(View.GONE);
			}
			if(!StringUtil.isEmpty(cacheBean.personalInfo.degreeName))
			{
				holder.priceView.setText(""+cacheBean.personalInfo.degreeName);
			}
			else {
				holder.priceView.setText("未填写");
			}
			// Concatenating with an empty string turns the int age and the star name into display
			// text.
			holder.daysView.setText(""+cacheBean.personalInfo.age);
			holder.countView.setText(""+cacheBean.personalInfo.starName);
			if(!StringUtil.isEmpty(cacheBean.personalInfo.signiture))
			{
				holder.detailView.setVisibility(View.VISIBLE);
				holder.detailView.setText(""+cacheBean.personalInfo.signiture);
			}
			else
			{
				// INVISIBLE rather than GONE keeps the signature's space in the layout when it is
				// empty.
				holder.detailView.setVisibility(View.INVISIBLE);
			}
			
			holder.scrollView.setOnTouchListener(new View.OnTouchListener(){

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Asking the list not to intercept lets the inner scroll view keep vertical
					// drags. Returning false still lets the scroll view handle the event itself.
					listView.requestDisallowInterceptTouchEvent(true);
					return false;
				}
				
			});
		}
		
		return convertView;
	}
}
