/*
 * Cache bean for one POI's detail screen, combining its detail model, its bus tour model and a
 * feed list. The constructor creates all three, so none starts null.
 */
package ctrip.viewcache.square;

import ctrip.base.BaseCacheBean;
import ctrip.business.youth.model.PoiDetailInfoModel;
import ctrip.business.youth.model.poiBusTourInformationModel;
import ctrip.viewcache.square.viewmodel.FeedListViewModel;

/**
 *@ClassName: PoiDetailCacheBean
 * @Description: poi详情的BenaCache
 */
public class PoiDetailCacheBean extends BaseCacheBean {
	public PoiDetailCacheBean(){
		poiDetailInfoModel = new PoiDetailInfoModel();
		poiBusTourInformationModel = new poiBusTourInformationModel();
		feedListModel = new FeedListViewModel();
	}
	public PoiDetailInfoModel poiDetailInfoModel;
	public poiBusTourInformationModel poiBusTourInformationModel;
	public FeedListViewModel feedListModel;
}
