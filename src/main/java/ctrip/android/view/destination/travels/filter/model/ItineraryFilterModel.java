/*
 * Each field holds one option item of its filter, and a new model starts with index 0 in all four.
 */
package ctrip.android.view.destination.travels.filter.model;

import java.io.Serializable;

/**
 * The journal list's filter: days, departure month, with whom, journal type (each "any" at first).
 */
public class ItineraryFilterModel implements Serializable {

    public JourneyDurationItem mDuration = JourneyDurationItem.getDefaultJourneyDurationItem();

    public DepartureMonthItem mMonth = DepartureMonthItem.getDefaultDepartureMonthItem();

    public TogetherFriendItem mFriend = TogetherFriendItem.getDefaultTogetherFriendItem();

    public ItinerayTypeItem mType = ItinerayTypeItem.getDefaultItem();

    /**
     * Puts fresh default items back, the same values the field initializers set, so a reset model
     * matches a new one.
     */
    public void reset() {
        mDuration = JourneyDurationItem.getDefaultJourneyDurationItem();
        mMonth = DepartureMonthItem.getDefaultDepartureMonthItem();
        mFriend = TogetherFriendItem.getDefaultTogetherFriendItem();
        mType = ItinerayTypeItem.getDefaultItem();
    }
}
