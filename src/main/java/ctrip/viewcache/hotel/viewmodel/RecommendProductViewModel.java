package ctrip.viewcache.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;

/**
 * A category of products recommended after a hotel order, with its products.
 */
public class RecommendProductViewModel extends ViewModel {
    /** the kinds of recommended products */
    public enum CategoryType {
        CateGroupon, Ticket, Ploy, Car, HighEndCate, OverseasShopping
    }

    public CategoryType categoryType = CategoryType.CateGroupon;
    public String categoryName = "";
    public ArrayList<RecommendProductDetailViewModel> productList = new ArrayList<RecommendProductDetailViewModel>();
}
