package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * A push message received earlier: when (pushDate), what, and whether the user has read it.
 */
public class PushMessageHistoryModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String pushDate = "";
    public String pushMessage = "";
    public boolean isRead = false;
}
