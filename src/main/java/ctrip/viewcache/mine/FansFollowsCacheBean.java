/*
 * Caches a fans or follows list, whether more entries can be loaded, and the last request that
 * succeeded.
 */
package ctrip.viewcache.mine;

import ctrip.business.youth.GetFansFollowsListRequest;
import ctrip.business.youth.model.FansFollowInfoModel;
import ctrip.base.BaseCacheBean;

import java.util.ArrayList;

/**
 * fansfollowsview model
 *
 */
public class FansFollowsCacheBean extends BaseCacheBean {
    public ArrayList<FansFollowInfoModel> fansFollowsList = new ArrayList<FansFollowInfoModel>();
    public Boolean hasMore = false;
    public GetFansFollowsListRequest lastSuccessRequest = null;
}
