package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * A feature service of a hotel (an inn's guide, its farm food, car rental...), as the facility page
 * shows it with its icon.
 */
public class HotelServiceViewModel extends ViewModel {

    public enum ServiceType {
        FreeTourGuide, FarmFood, LocalFood, VehicleLeasing, CarServices, TravelAround, ValuablesStorage,
        FreeAfternoonTea, SceneryTicketBuy, Vouchers, NationalPhoto, RomanticMeal
    }

    public ServiceType serviceType = ServiceType.FreeTourGuide;
    public String serviceName = "";
}
