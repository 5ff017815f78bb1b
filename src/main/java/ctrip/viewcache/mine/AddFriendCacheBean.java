/*
 * Holds the add-friends screen state: a Weibo user id, the loaded user models, and flags for more
 * pages and for having Weibo friends.
 */
package ctrip.viewcache.mine;

import ctrip.business.youth.model.CtripWeiboUserInfoModel;
import ctrip.base.BaseCacheBean;

import java.util.ArrayList;

/**
 * add friends view model
 *
 */
public class AddFriendCacheBean extends BaseCacheBean {
    public String weiboUID = "";
    public ArrayList<CtripWeiboUserInfoModel> ctripWeiboUserList = new ArrayList<CtripWeiboUserInfoModel>();
    public Boolean hasMore = false;

    public boolean hasWeiboFriends = false;
}
