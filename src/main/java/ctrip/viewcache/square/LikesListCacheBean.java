package ctrip.viewcache.square;

import ctrip.base.BaseCacheBean;
import ctrip.business.youth.model.LikesDetailInfoModel;

import java.util.ArrayList;

/**
 * The users who liked one feed, as LikesListSender pages them in, with the total count and
 * whether more pages exist.
 */
public class LikesListCacheBean extends BaseCacheBean {
	public ArrayList<LikesDetailInfoModel> likesList = new ArrayList<LikesDetailInfoModel>();
	public int totalLikes;
	public boolean hasMore;
}
