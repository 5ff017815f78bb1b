package ctrip.viewcache.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.model.HotelAddOptionModel;

/**
 * An extra service on the order form: its price and how many the guest takes.
 */
public class HotelOptionInfViewModel extends ViewModel {
    /** the service as the booking check offers it */
    public HotelAddOptionModel hotelOptionInformation = new HotelAddOptionModel();
    public int selectedCount = 0;
    public HotelTinyPriceViewModel mainPrice = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel subPrice = new HotelTinyPriceViewModel();

    /**
     * What the services taken cost together: the hotel's currency first, then RMB; null when
     * there are no services.
     */
    public static ArrayList<HotelTinyPriceViewModel> selectHotelOption(ArrayList<HotelOptionCatetoryViewModel> categories) {
        if (categories == null) {
            return null;
        }
        HotelTinyPriceViewModel main = new HotelTinyPriceViewModel();
        HotelTinyPriceViewModel sub = new HotelTinyPriceViewModel();
        for (HotelOptionCatetoryViewModel category : categories) {
            for (HotelOptionInfViewModel option : category.optionList) {
                if (option.selectedCount <= 0) {
                    continue;
                }
                main.currency = option.mainPrice.currency;
                main.price = new PriceType(main.price.priceValue + option.mainPrice.price.priceValue * option.selectedCount);
                sub.currency = option.subPrice.currency;
                sub.price = new PriceType(sub.price.priceValue + option.subPrice.price.priceValue * option.selectedCount);
            }
        }
        ArrayList<HotelTinyPriceViewModel> prices = new ArrayList<HotelTinyPriceViewModel>();
        prices.add(main);
        prices.add(sub);
        return prices;
    }
}
