package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * A promotion shown on the login page: its kind and title.
 */
public class BasicActivityInfoViewModel extends ViewModel {

    public enum ActivityType {
        NoActivity, Special
    }

    public ActivityType activityType = ActivityType.NoActivity;
    public String activityTitle = "";
}
