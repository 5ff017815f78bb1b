/*
 * Shows notification rows for the youth comment list. Each row has the sender's avatar, nickname,
 * formatted post time, a preview of the feed item, and either a praise icon or the comment text.
 * getView reuses inflated rows through CommentViewHolder tags and rebinds every view, so a
 * recycled row shows only the current item. The preview is the feed image when its URL is
 * non-empty; otherwise it is the feed text, which wrapText breaks into lines of four characters.
 */
package ctrip.android.youth.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.youth.R;
import ctrip.android.youth.util.YouthDateFormatter;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.youth.model.NewNotificationInforModel;
import ctrip.foundation.util.StringUtil;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	private Context context ;
	List<NewNotificationInforModel> items ;

	public CommentListAdapter(List<NewNotificationInforModel> items) {
		super();
		this.items = items;
		// Inflation uses the application context from CtripBaseApplication, so the adapter needs
		// no Activity.
		context = CtripBaseApplication.getInstance().getApplicationContext();
	}

	@Override
	public int getCount() {
		return items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder commentViewHolder ;
		if (convertView==null) {
			commentViewHolder = new CommentViewHolder();
			// The row is inflated with a null parent. Its looked-up child views are kept in a
			// holder stored as the view's tag, so recycled rows skip findViewById.
			convertView = LayoutInflater.from(context).inflate(R.layout.youth_my_comment_list_item, null);
			commentViewHolder.nameView =  (TextView)convertView.findViewById( R.id.name );
			commentViewHolder.commentView = (TextView)convertView.findViewById( R.id.comment);
			commentViewHolder.iconView = (ImageView)convertView.findViewById( R.id.icon);
			commentViewHolder.dateView = (TextView)convertView.findViewById( R.id.date );
			commentViewHolder.praiseView = (ImageView)convertView.findViewById(R.id.praise);
			commentViewHolder.feedImageView = (ImageView)convertView.findViewById(R.id.feed_image);
			commentViewHolder.feedTextView = (TextView)convertView.findViewById( R.id.feed_text_image);
			commentViewHolder.imageBar = (FrameLayout)convertView.findViewById(R.id.image_bar);
			commentViewHolder.textImageBar = (FrameLayout)convertView.findViewById(R.id.text_image_bar);

			convertView.setTag(commentViewHolder);
		}else {
			commentViewHolder = (CommentViewHolder) convertView.getTag();
		}

		NewNotificationInforModel item = items.get(position);
		if (null!=item) {

			// Avatar options show one placeholder for loading, an empty URL and failure. The feed
			// preview options below set no empty-URL image and use different loading and failure
			// images.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
					.showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2)
					.showImageOnFail(R.drawable.youth_ico_plaza_toux2)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();

			DisplayImageOptions optins = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.youth_ico_loading)
					.showImageOnFail(R.drawable.youth_ico_failure)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();

			ImageLoader.getInstance().displayImage(item.headImageURL, commentViewHolder.iconView, options);

			// Both preview containers are hidden first and exactly one is shown below, so a
			// recycled row never keeps the other item's preview.
			commentViewHolder.imageBar.setVisibility(View.INVISIBLE);
			commentViewHolder.textImageBar.setVisibility(View.INVISIBLE);

			//处理预览图
			if (!StringUtil.isEmpty(item.feedImageURL)) {
				commentViewHolder.imageBar.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(item.feedImageURL, commentViewHolder.feedImageView, optins);
			}else {
				commentViewHolder.textImageBar.setVisibility(View.VISIBLE);
				commentViewHolder.feedTextView.setText(wrapText(item.feedText));
			}

			commentViewHolder.nameView.setText(item.nickName);
			commentViewHolder.dateView.setText(YouthDateFormatter.formatDate(item.postDateTime));
			// Same reset as the previews: both are hidden, then isPraise decides which one becomes
			// visible.
			commentViewHolder.praiseView.setVisibility(View.GONE);
			commentViewHolder.commentView.setVisibility(View.GONE);

			if (isPraise(item)) {
				commentViewHolder.praiseView.setVisibility(View.VISIBLE);
			}else {
				commentViewHolder.commentView.setVisibility(View.VISIBLE);
				commentViewHolder.commentView.setText(item.content);
			}

		}

		return convertView;
	}

	/**
	 * Puts a line break before every fourth character after the first four. For example,
	 * "ABCDEFGHIJ" gets breaks at i = 4 and i = 8, giving ABCD, EFGH and IJ on three lines. Empty
	 * text gives an empty string.
	 */
	private String wrapText(String text){
		StringBuilder builder = new StringBuilder();
		if (!StringUtil.isEmpty(text)) {
			int length = text.length();
			for(int i=0;i<length;i++) {
				if (i >= 4 && i % 4 == 0) {
					builder =  builder.append("\n");
				}
				builder = builder.append(String.valueOf(text.charAt(i)));
			}
		}
		return builder.toString();
	}

	/**
	 * 判断是否是赞
	 */
	private boolean isPraise(NewNotificationInforModel info){
		// notificationType 4 is the only value treated as a praise, and a null model is not one.
		return info!=null&&info.notificationType ==4;
	}

}
