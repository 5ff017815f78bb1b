package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

/**
 * An ad as a flight page shows it: its picture, the address it opens, and its height in px at
 * the screen's width; isDisplayAd when the service shows it, isDisplaySubImage when it has a
 * picture.
 */
public class FlightADItemViewModel extends ViewModel {
    public int adID = 0;
    public String imageUrl = "";
    public String linkUrl = "";
    public String title = "";
    public float height = 0;
    public boolean isDisplayAd = false;
    public boolean isDisplaySubImage = false;
}
