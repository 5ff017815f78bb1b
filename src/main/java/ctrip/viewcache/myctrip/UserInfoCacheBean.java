/*
 * Holds a destination's details and the user's saved destinations, together with the outcome of
 * deleting a saved destination, which is a flag starting false plus the error text on failure.
 */
package ctrip.viewcache.myctrip;

import ctrip.base.BaseCacheBean;
import ctrip.business.districtEx.model.CollectionItemModel;
import ctrip.business.other.model.OtherDistrictSummaryModel;

import java.util.ArrayList;

public class UserInfoCacheBean extends BaseCacheBean {

    public OtherDistrictSummaryModel districtModel = new OtherDistrictSummaryModel();//目的地明细
    public ArrayList<CollectionItemModel> favDestinationItemList = new ArrayList<CollectionItemModel>();//收藏的目的地list
    public boolean isDestinationCollectionDeleted = false;//是否删除了目的地收藏
    public String deleteDestinationCollectionErrorInfo = ""; //删除目的地收藏失败信息

}
