package ctrip.business.viewmodel;

/**
 * The product line an advert is of.
 */
public enum Advertise_Business_SubType {
    AD_BU_SUB_HOTEL_INLAND, AD_BU_SUB_HOTEL_INTL, AD_BU_SUB_HOTEL_WISE
}
