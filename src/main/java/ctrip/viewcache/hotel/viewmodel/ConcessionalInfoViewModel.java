package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * A room's lower (preferential) price, when it has one.
 */
public class ConcessionalInfoViewModel extends ViewModel {
    public boolean isHasLowPrice = false;
    public PriceType concessionalPrice = new PriceType();
}
