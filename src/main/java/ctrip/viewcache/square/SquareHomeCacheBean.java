/*
 * Cache bean for the square home screen, holding one feed list model for each of the five list
 * types plus school and topic models. A private current type, starting as hot, selects which feed
 * list getCurrentFeedListModel() returns through gettFeedListModelByType(). setCurrentSquareType()
 * only stores the new type, so switching clears or reloads no list and each list keeps its own
 * data.
 */
package ctrip.viewcache.square;

import ctrip.base.BaseCacheBean;
import ctrip.business.youth.GetFeedListRequest;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.viewcache.square.viewmodel.FeedListViewModel;
import ctrip.viewcache.square.viewmodel.SchoolInfoViewModel;
import ctrip.viewcache.square.viewmodel.TopicListViewModel;

/**
 *@ClassName: SquareHomeCacheBean 
 * @Description: SquareHome的BenaCache
 *
 */
public class SquareHomeCacheBean extends BaseCacheBean {

	/**
	 * Square切换列表类型
	 * 
	 */
	public enum eSquareType {
		/**
		 * 热门列表
		 */
		SquareType_Hot,
		/**
		 * 本校列表
		 */
		SquareType_SameSchool,
		/**
		 * 同城列表
		 */
		SquareType_SameCity,
		/**
		 * 关注列表
		 */
		SquareType_Attention,
		/**
		 * 最新列表
		 */
		SquareType_Latest
	}

	/**
	 * Read only through getCurrentSquareType() and changed only through setCurrentSquareType().
	 */
	private eSquareType currentSquareType;
	/**
	 * @Fields hotFeedModel : 热门列表数据ViewModel
	 */
	public FeedListViewModel hotFeedModel;
	/**
	 * @Fields sameSchoolFeedModel : 本校列表数据ViewModel
	 */
	public FeedListViewModel sameSchoolFeedModel;
	/**
	 * @Fields sameCityFeedModel : 同城列表数据ViewModel
	 */
	public FeedListViewModel sameCityFeedModel;
	/**
	 * @Fields attentionFeedModel : 关注列表数据ViewModel
	 */
	public FeedListViewModel attentionFeedModel;
	/**
	 * @Fields latestFeedModel : 最新列表数据ViewModel
	 */
	public FeedListViewModel latestFeedModel;
	/**
	 * @Fields schoolModel : 本校列表数据ViewModel
	 */
	public SchoolInfoViewModel schoolModel;
	/**
	 * @Fields topicListModel : 话题列表数据ViewModel
	 */
	public TopicListViewModel topicListModel;
	/**
	 * @Fields updateCount : 总的更新条数
	 */
	public int updateCount;
	public int maxTopicId;
	public GetFeedListRequest lastSeccessRequest;
	/**
	 * The one feed fetched by its id (SquareHomeSender.sendGetSingleFeed).
	 */
	public FeedInformationModel singleFeed;
	/**
	 * Resolves through the current type on each call, so callers get a different model after
	 * setCurrentSquareType().
	 */
	public FeedListViewModel getCurrentFeedListModel(){
		return gettFeedListModelByType(currentSquareType);
	}
	/**
	 * Maps each enum value to its field by a chain of checks; null matches no branch and returns
	 * null.
	 */
	public FeedListViewModel gettFeedListModelByType(eSquareType squareType){
		if(squareType == eSquareType.SquareType_Hot)
			return hotFeedModel;
		if(squareType == eSquareType.SquareType_SameSchool)
			return sameSchoolFeedModel;
		if(squareType == eSquareType.SquareType_SameCity)
			return sameCityFeedModel;
		if(squareType == eSquareType.SquareType_Latest)
			return latestFeedModel;
		if(squareType == eSquareType.SquareType_Attention)
			return attentionFeedModel;
		return null;
	}
	/**
	 * All five feed models are created up front so a lookup by any type finds a model; counts
	 * start at 0.
	 */
	public SquareHomeCacheBean() {
		currentSquareType = eSquareType.SquareType_Hot;

		hotFeedModel = new FeedListViewModel();
		sameSchoolFeedModel = new FeedListViewModel();

		sameCityFeedModel = new FeedListViewModel();
		attentionFeedModel = new FeedListViewModel();
		latestFeedModel = new FeedListViewModel();
		schoolModel = new SchoolInfoViewModel();
		
		topicListModel = new TopicListViewModel();
		updateCount = 0;
		maxTopicId = 0;
	}

	public eSquareType getCurrentSquareType() {
		return currentSquareType;
	}

	/**
	 * Returns early when the type is unchanged; passing null is accepted, after which
	 * getCurrentFeedListModel() returns null.
	 */
	public void setCurrentSquareType(eSquareType squareType) {
		if(currentSquareType == squareType) return;
		if(currentSquareType == eSquareType.SquareType_Hot){
		}else if(currentSquareType == eSquareType.SquareType_SameCity){
		}else if (currentSquareType == eSquareType.SquareType_SameSchool){
		}else if (currentSquareType == eSquareType.SquareType_Attention){
		}else if (currentSquareType == eSquareType.SquareType_Latest){
		}
		// Storing the new value is the only effect of a switch.
		this.currentSquareType = squareType;
	}

	
}
