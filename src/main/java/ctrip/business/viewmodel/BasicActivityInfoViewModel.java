package ctrip.business.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * A promotion shown on the login page: its kind and title.
 */
public class BasicActivityInfoViewModel extends ViewModel {

    public enum ActivityType {
        NoActivity, Special, H5Page, DescriptionText
    }

    /** how a booking's activity amount counts: per ticket (times the tickets, doubled for a round trip) or once per order */
    public enum CalculateType {
        NULL, UnitPriceCalc, OrderCalc
    }

    public ActivityType activityType = ActivityType.NoActivity;
    public CalculateType calcType = CalculateType.NULL;
    public String activityTitle = "";
    public String activityRemark = "";
    /** the page an H5Page activity opens */
    public String activityURL = "";
    /** the gift card amount a DescriptionText activity gives */
    public PriceType activityPrice = new PriceType();
}
