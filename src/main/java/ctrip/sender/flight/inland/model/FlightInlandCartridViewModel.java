package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;

/**
 * The package settings of the inland booking pages: the package types ("|"-separated type codes)
 * of travel packages and of the self-chosen (DIY) packages and those bought by default, the
 * cabin grade names (spaceInfo, "grade:name" pairs) and the price comparison switch and text.
 */
public class FlightInlandCartridViewModel extends ViewModel {
    public String travelPackageInfo = "";
    public String diyPackageInfo = "";
    public String diyPackageDefault = "";
    public String spaceInfo = "";
    public boolean comparePriceSwitch = false;
    public String comparePriceInfo = "";
    /** whether the flight cards show the comfort facts */
    public boolean isComfort = false;
    /** the ages a youth fare is sold to ("min;max"), and the server's text when a passenger is outside them */
    public String youthAgeLimit = "";
    public String youthMsg = "";
}
