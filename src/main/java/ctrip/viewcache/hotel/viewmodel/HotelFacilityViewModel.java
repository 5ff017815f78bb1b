/*
 * Holds one hotel facility as an enum value plus the name text shown for it, starting at Wifi and
 * an empty name until a source fills them.
 */
package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * A facility a hotel has.
 */
public class HotelFacilityViewModel extends ViewModel {
    public enum FacilityEnum {
        Wifi, WiredNetwork, Parking, FreeParking, PayParking, FreeBottledWater, FreeToiletries, FreeMaps, AirportPickUp,
        AirportBus, NonSmokingRoom, Blower, Gym, HotWater, LeftLuggage, Restaurant, SwimmingPool, WakeUpCall
    }

    public FacilityEnum facility = FacilityEnum.Wifi;
    public String facilityName = "";
}
