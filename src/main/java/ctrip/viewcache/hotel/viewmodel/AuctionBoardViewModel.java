package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * The detail page's auction board: shown or not, its titles, the price before and the price
 * recommended now.
 */
public class AuctionBoardViewModel extends ViewModel {
    public boolean isShowBoard = false;
    public String mainTitle = "";
    public String subTitle = "";
    public PriceType rawPrice = new PriceType();
    public PriceType recommendPrice = new PriceType();
}
