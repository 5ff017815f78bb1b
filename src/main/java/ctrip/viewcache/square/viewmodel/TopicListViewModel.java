package ctrip.viewcache.square.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.youth.model.TopicModel;

import java.util.ArrayList;

/**
 * The find page's topics, whether more pages exist, and how many topics the last first-page load
 * brought that were not shown before.
 */
public class TopicListViewModel extends ViewModel {
    public ArrayList<TopicModel> topicList = new ArrayList<TopicModel>();
    public boolean hasMore;
    public int updateCount;
}
