package ctrip.business.viewmodel;

/**
 * The page an advert shows on.
 */
public enum Advertise_Page_Type {
    AD_PAGE_BookingPage
}
