/*
 * Pairs a currency with a PriceType and the server's exchange text. changeModel copies the three
 * fields from a HotelTinyPriceModel and returns the empty defaults when the source is null.
 */
package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.model.HotelTinyPriceModel;

/**
 * One price with its currency (and the exchange text the server gives with it).
 */
public class HotelTinyPriceViewModel extends ViewModel {
    public String currency = "";
    public PriceType price = new PriceType();
    public String exchange = "";

    public static HotelTinyPriceViewModel changeModel(HotelTinyPriceModel model) {
        HotelTinyPriceViewModel viewModel = new HotelTinyPriceViewModel();
        if (model != null) {
            viewModel.currency = model.currency;
            // The PriceType is assigned by reference, so the source and the view model share one
            // object.
            viewModel.price = model.price;
            viewModel.exchange = model.exchange;
        }
        return viewModel;
    }
}
