package ctrip.viewcache.square.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.youth.model.FeedInformationModel;

import java.util.ArrayList;

/**
 * One square list's feeds, as the senders fill them, and whether the server has more pages.
 */
public class FeedListViewModel extends ViewModel {
    public ArrayList<FeedInformationModel> feedList = new ArrayList<FeedInformationModel>();
    public boolean hasMore;
}
