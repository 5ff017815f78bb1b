/*
 * Binds a list of hotel comment view models to rows of a comparison list, taking the activity,
 * resources, score formatting and image click handling from the owning
 * HotelCommentCompareFragment. Each row is either a full comment or a split bar, chosen by the
 * model's commentType, and row views are recycled through a holder kept in the view's tag. The
 * "useful" button on each comment row is wired to a shared click listener. That listener changes
 * the bound model and the button together, so a later rebind shows the same marked state.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.viewmodel.HotelCommentViewModel;

import java.util.ArrayList;
import java.util.List;

class HotelCommentAdapter extends BaseAdapter {
	
	final HotelCommentCompareFragment fragment;
	private List<HotelCommentViewModel> comments = new ArrayList<HotelCommentViewModel>();

	HotelCommentAdapter(HotelCommentCompareFragment hotelCommentCompareFragment) {
		fragment = hotelCommentCompareFragment;
	}

	/**
	 * Replaces the backing list and refreshes only when the new list is non-null; getCount and
	 * getView read this same list.
	 */
	public void setComments(List<HotelCommentViewModel> comment) {
		this.comments = comment;
		if (comments != null) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotelCommentViewHolder holder;
		HotelCommentViewModel comment;
		// A new row inflates the layout once and caches its child views in a holder. Holder names
		// do not match their views: nameView shows the score line, priceView the content, dateView
		// the useful button, countView the nickname and status, and statusView the order source.
		if (convertView == null) {
			holder = new HotelCommentViewHolder();
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.hotel_compare_comment_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.score_source);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.content);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.comment_useful);
			holder.countView = (TextView) convertView
					.findViewById(R.id.date_room);
			holder.gridView = (GridView) convertView
					.findViewById(R.id.hotel_pic_grid);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.order_source);
			convertView.setTag(holder);
		} else {
			holder = (HotelCommentViewHolder) convertView.getTag();
		}
		comment = comments.get(position);

		// The two row kinds share one layout, so each case sets the visibility of every view it
		// uses.
		switch (comment.commentType) {
		case NormalComment:
			holder.priceView.setVisibility(View.VISIBLE);
			holder.countView.setVisibility(View.VISIBLE);
			holder.gridView.setVisibility(View.VISIBLE);
			// The score line joins the date, formatted with DateUtil format 7, a tab and the room
			// name.
			CharSequence scoreText = fragment.buildScoreText(
					comment.custPoint,
					DateUtil.formatDate(comment.createDate, 7)
							+ "\t" + comment.roomName);
			holder.nameView.setText(scoreText);
			holder.priceView.setText(comment.content);
			String nickName = comment.nickName;
			StringBuilder statusText = new StringBuilder();
			// With nickname "N" and remark "R" the text is "来自N (R)". If both are empty the text
			// is empty but still set, so a recycled row never keeps an old value.
			if (!TextUtils.isEmpty(nickName)) {
				statusText.append("来自").append(nickName);
			}
			if (!TextUtils.isEmpty(comment.statusRemark)) {
				statusText.append(" (").append(comment.statusRemark).append(")");
			}
			holder.countView.setText(statusText);

			if (!StringUtil.isEmpty(comment.displayCommentOrderType)) {
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText(comment.displayCommentOrderType);
			} else {
				holder.statusView.setVisibility(View.GONE);
			}

			// A comment not yet marked useful gets an enabled, clickable button whose tag is the
			// model the listener reads. A marked one gets the pressed look and is disabled.
			if (!comment.isUseful) {
				holder.dateView.setEnabled(true);
				holder.dateView.setBackgroundResource(R.drawable.all_oval_angle_shape);
				holder.dateView.setTag(comment);
				holder.dateView.setTextColor(fragment.getResources().getColor(R.color.comment_select_btn));
				holder.dateView.setOnClickListener(itemClickListener);
			} else {
				holder.dateView.setTextColor(fragment.getResources()
						.getColor(R.color.white_a40));
				holder.dateView
						.setBackgroundResource(R.drawable.all_oval_angle_shape_pressed);
				holder.dateView.setEnabled(false);
			}
			// Counts above 9999 are capped for display, so 10000 shows "9999+" and 42 shows "42".
			String countText = comment.usefulCount > 9999?"9999+":""+comment.usefulCount;
			holder.dateView.setText("有用\t"+countText);

			// adjust images
			int columnWidth = 150;
			// Several images and a single image both use a 150dp column converted to pixels.
			// With no images the grid is hidden, but it still receives an adapter.
			if (comment.imageInfosList.size() > 1) {
				holder.gridView.setVisibility(View.VISIBLE);
				columnWidth = DensityUtil.dipToPixel(150);
			} else if (comment.imageInfosList.size() == 1) {
				holder.gridView.setVisibility(View.VISIBLE);
				columnWidth = DensityUtil.dipToPixel(150);
			} else {
				holder.gridView.setVisibility(View.GONE);
			}
			holder.gridView.setColumnWidth(columnWidth);
			// A fresh image adapter is built on every bind, so a recycled grid never shows another
			// comment's images.
			HotelCommentImageAdapter imageAdapter = new HotelCommentImageAdapter(
					fragment, comment.imageInfosList);
			holder.gridView.setAdapter(imageAdapter);
			holder.gridView.setOnItemClickListener(fragment.imageItemClickListener);
			break;
		// A split bar shows only its text in nameView, hiding the content, status, image and
		// order-source views.
		case SplitBar:
			holder.priceView.setVisibility(View.GONE);
			holder.countView.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.GONE);
			holder.nameView.setText(comment.content);
			holder.nameView
					.setTextAppearance(fragment.getActivity(), R.style.text_15_666666);
			break;
		}
		// Backgrounds draw the list as one rounded card: a lone row is rounded all round, the
		// first of several is rounded on top, and every later row is square.
		if (position == 0) {
			if(comments.size()==1){
				convertView.setBackgroundResource(R.drawable.hotel_all_oval_angle_shape);
			}else{
				convertView.setBackgroundResource(R.drawable.hotel_top_rectangle_shape_background);
			}
		} else {
			convertView.setBackgroundResource(R.drawable.hotel_no_angle_shape);
		}

		return convertView;
	}

	/**
	 * Shared by every useful button; the model to update arrives through the view's tag.
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The type check makes the listener act only on buttons bound to a comment model.
			if (v.getTag() != null && v.getTag() instanceof HotelCommentViewModel) { // 有用操作
				TextView usefulText = (TextView) v;
				// The view shows count + 1, and the model's usefulCount and isUseful are updated
				// so rebinding the row keeps the marked state.
				HotelCommentViewModel usefulComment = (HotelCommentViewModel) v.getTag();
				int usefulCount = usefulComment.usefulCount + 1;
				usefulComment.usefulCount = usefulCount;
				usefulComment.isUseful = true;
				String countText = usefulCount > 9999?"9999+":""+usefulCount;
				usefulText.setText("有用\t"+countText);
				usefulText.setTextColor(fragment.getResources()
						.getColor(R.color.white_a40));
				usefulText.setEnabled(false);
				usefulText.setBackgroundResource(R.drawable.all_oval_angle_shape_pressed);
			}
		}
	};

}
