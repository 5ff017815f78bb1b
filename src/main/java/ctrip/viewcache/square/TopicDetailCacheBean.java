/*
 * Cache bean for one topic's detail screen, holding the topic model, its feed list and the last
 * request. The constructor creates both models and leaves the request null.
 */
package ctrip.viewcache.square;

import ctrip.base.BaseCacheBean;
import ctrip.business.youth.GetFeedListRequest;
import ctrip.business.youth.model.TopicModel;
import ctrip.viewcache.square.viewmodel.FeedListViewModel;

public class TopicDetailCacheBean extends BaseCacheBean {
	public TopicDetailCacheBean(){
		topicContent=new TopicModel();
		feedListModel = new FeedListViewModel();
		lastSeccessRequest = null;
	}
	public GetFeedListRequest lastSeccessRequest;
	public TopicModel topicContent;
	public FeedListViewModel feedListModel;


	/**
	 * Passes straight to BaseCacheBean, so saving behaves exactly as in the parent.
	 */
	@Override
	public void saveViewData(String cacheBeanName, BaseCacheBean baseCacheBean) {
		super.saveViewData(cacheBeanName, baseCacheBean);
	}
}
