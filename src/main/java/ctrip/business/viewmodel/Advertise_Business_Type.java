package ctrip.business.viewmodel;

/**
 * The business an advert is of.
 */
public enum Advertise_Business_Type {
    AD_BU_HOTEL
}
