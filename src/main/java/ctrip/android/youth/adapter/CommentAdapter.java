/*
 * Binds a list of comment models to list rows, one row per comment, showing the commenter's
 * avatar, name, text and formatted date. getView reuses a recycled row through the CommentHolder
 * stored as its tag, then rebinds every view from the model at that position. A comment that
 * replies to someone gets a coloured reply prefix built with spans. Tapping the avatar or the name
 * opens the commenter's homepage and finishes the hosting activity.
 */
package ctrip.android.youth.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthDateFormatter;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.CommentDetailInfoModel;
import ctrip.foundation.util.StringUtil;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	List<CommentDetailInfoModel> comments;
	Activity activity;
	YouthBaseFragment fragment;
	/**
	 * The caller's list is kept by reference, so changes to it appear only after
	 * notifyDataSetChanged; the fragment is used for hiding the keyboard and for navigation.
	 */
	public CommentAdapter(Activity activity, List<CommentDetailInfoModel> comments, YouthBaseFragment fragment) {
		this.comments = comments;
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return comments.size();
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
	public View getView(int position, View replaceView, ViewGroup arg2) {
		View view = null;
		CommentHolder holder;
		// On first use a row inflates the layout once and stores its child views in a holder tag;
		// a recycled row reuses that holder and skips the findViewById lookups.
		if (replaceView == null) {
			holder = new CommentHolder(CommentAdapter.this);
			LayoutInflater mInflater = LayoutInflater.from(activity);
			view = mInflater.inflate(R.layout.youth_comment_list_item, null);
			holder.avatarView = (ImageView) view.findViewById(R.id.icon);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.contentView = (TextView) view.findViewById(R.id.comment);
			holder.dateView = (TextView) view.findViewById(R.id.date);
			view.setTag(holder);
		} else {
			view = replaceView;
			holder = (CommentHolder) view.getTag();
		}
		if(comments.size() > 0 ){
			final CommentDetailInfoModel model = comments.get(position);
			if (model != null) {
				// The options are rebuilt on each bind. One drawable covers loading, an empty URL
				// and failure, and images are cached in memory and on disk and decoded as RGB_565,
				// two bytes per pixel with no alpha.
				DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
						.showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2).showImageOnFail(R.drawable.youth_ico_plaza_toux2)
						.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
				ImageLoader.getInstance().displayImage(model.imageURL, holder.avatarView, options);
				holder.nameView.setText(model.commentBy);
				// An empty comment clears contentView, so a recycled row does not keep older
				// text.
				if(!StringUtil.isEmpty(model.comment)){
					if(!StringUtil.isEmpty(model.replyToName)){
						// Colour the reply prefix grey and the replied-to name green
						String name = model.replyToName+"："; 
						String comment =model.comment;
						String reply = "回复";
						// Example: replyToName "Ann" gives the two-character prefix, then "Ann："
						// (four characters with the full-width colon), then the comment, so the
						// grey span covers 0 to 2 and the green span covers 2 to 6.
						SpannableStringBuilder style = new SpannableStringBuilder(reply+name+comment);  
						style.setSpan(new ForegroundColorSpan(Color.parseColor("#b8b8b8")),0,reply.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						style.setSpan(new ForegroundColorSpan(Color.parseColor("#39b54a")),reply.length(),reply.length()+name.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						holder.contentView.setText(style);
					}else{
						holder.contentView.setText(model.comment);
					}
				}else{
					holder.contentView.setText("");
				}
					
				holder.dateView.setText(YouthDateFormatter.format(model.commentDateTime));
				// One listener serves both the avatar and the name. It is set again on every bind,
				// so a recycled row opens the profile of the comment it now shows. The keyboard is
				// hidden before navigating, and the activity is finished after the homepage is
				// opened.
				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActionLogUtil.logAction("c_coment_go_profile");
						KeyboardHelper.hideKeyboard(fragment);
						YouthNavigator.openPrivateHomepage(activity, fragment, model.commentUid);
						activity.finish();
					}
				};
				holder.nameView.setOnClickListener(listener);
				holder.avatarView.setOnClickListener(listener);
			}
		}
		return view;
	}
}
