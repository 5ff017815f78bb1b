package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * A group-buy product of the hotel shown on its detail page.
 */
public class RelateGrouponViewModel extends ViewModel {
    public String productName = "";
    public String productCurrency = "";
    public String productPriceStr = "";
    public String imageUrl = "";
}
