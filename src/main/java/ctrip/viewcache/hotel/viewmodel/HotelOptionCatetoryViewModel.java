/*
 * Builds the order form's extra-service section from a booking check's options. Each option
 * becomes a HotelOptionInfViewModel that keeps the option itself, its first price as the main
 * price, its second as the sub price when two prices show, and the quantity already taken from the
 * order entry with the same name. Every option lands in one category, so the returned list always
 * holds exactly one element.
 */
package ctrip.viewcache.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;
import ctrip.business.hotel.model.HotelAddOptionModel;
import ctrip.business.hotel.model.OrderOptionalModel;

/**
 * A group of extra services on the order form.
 */
public class HotelOptionCatetoryViewModel extends ViewModel {
    public String title = "";
    public ArrayList<HotelOptionInfViewModel> optionList = new ArrayList<HotelOptionInfViewModel>();

    /**
     * The services a booking check offers, in one group; those the order already took (by name)
     * start with the quantity taken.
     */
    public static ArrayList<HotelOptionCatetoryViewModel> getOptionCatetoryListByBusinessList(ArrayList<HotelAddOptionModel> options,
            boolean isNeedShowTwoPrice, ArrayList<OrderOptionalModel> taken) {
        HotelOptionCatetoryViewModel category = new HotelOptionCatetoryViewModel();
        for (HotelAddOptionModel option : options) {
            HotelOptionInfViewModel model = new HotelOptionInfViewModel();
            model.hotelOptionInformation = option;
            // An option with an empty price list keeps the default main price: empty currency and
            // zero value.
            if (option.priceList.size() > 0) {
                model.mainPrice = HotelTinyPriceViewModel.changeModel(option.priceList.get(0));
            }
            if (isNeedShowTwoPrice && option.priceList.size() > 1) {
                model.subPrice = HotelTinyPriceViewModel.changeModel(option.priceList.get(1));
            }
            // taken may be null, and then every count stays 0; the inner loop does not break, so
            // when two taken entries share a name the later quantity is the one kept.
            if (taken != null) {
                for (OrderOptionalModel order : taken) {
                    if (order.optionalName.equals(option.optionName)) {
                        model.selectedCount = order.quantity;
                    }
                }
            }
            category.optionList.add(model);
        }
        ArrayList<HotelOptionCatetoryViewModel> list = new ArrayList<HotelOptionCatetoryViewModel>();
        list.add(category);
        return list;
    }
}
