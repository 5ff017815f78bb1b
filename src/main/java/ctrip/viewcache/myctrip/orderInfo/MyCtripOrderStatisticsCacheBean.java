package ctrip.viewcache.myctrip.orderInfo;

import ctrip.base.BaseCacheBean;
import ctrip.business.other.model.MyCtripOrderGroupItemModel;

import java.util.ArrayList;

/**
 * The page data of the account home's order statistics: the groups asked for, with their counts.
 */
public class MyCtripOrderStatisticsCacheBean extends BaseCacheBean {
    public ArrayList<MyCtripOrderGroupItemModel> orderGroupList = new ArrayList<MyCtripOrderGroupItemModel>();
}
