/*
 * Plain holder for one comment request's page index, text, score type and per-tag count, tied to
 * its owning fragment.
 */
package ctrip.android.view.hotel.inland.fragment;

class CommentHolder {
		int pageIndex;
		String content;
		int scoreType;
		int commentCount; // 某标签的评论数量
		
		final HotelOrderCommentFragement fragment;
		
		CommentHolder(HotelOrderCommentFragement fragment){
			this.fragment = fragment;
		}
	}
