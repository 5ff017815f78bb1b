/*
 * Holds the state of a POI suggestion search: the results, the last request and its time gap, the
 * typed text and a last-page flag.
 */
package ctrip.viewcache.myctrip;

import ctrip.base.BaseCacheBean;
import ctrip.business.basic.SuggestPoiSearchRequest;
import ctrip.business.basic.model.SuggestPoiModel;

import java.util.List;

public class SuggestPOISearchCacheBean extends BaseCacheBean{

    public List<SuggestPoiModel> suggestPOISeachList;//搜索列表
    public SuggestPoiSearchRequest lastPOISuggestListRequest;//上次请求POI推荐请求
    public double lastSendSecInterval;//上次搜索POI请求时间差
    public String searchString;//当前输入字符串
    public boolean isLastPage = false;//是否为最后一页

}
