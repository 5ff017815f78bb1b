package ctrip.viewcache.myctrip.viewmodel;

import ctrip.business.ViewModel;

/**
 * One choice of the comment form (the purpose of the stay): its id, name and value.
 */
public class CommentSubmitViewModel extends ViewModel {
    public String dataID = "";
    public String dataName = "";
    public String dataValue = "";
}
