/*
 * Groups a room's gifts as six fixed RoomGiftViewModel slots, each starting with hasGift false,
 * plus a list of favour tickets that starts empty.
 */
package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * A room's gifts: cash back, coupons, cards, promotions and the favour tickets.
 */
public class RoomGiftInfoViewModel extends ViewModel {
    public RoomGiftViewModel straightBackTicket = new RoomGiftViewModel();
    public RoomGiftViewModel couponTicket = new RoomGiftViewModel();
    public RoomGiftViewModel cardTicket = new RoomGiftViewModel();
    public RoomGiftViewModel giftTicket = new RoomGiftViewModel();
    public RoomGiftViewModel promotionTicket = new RoomGiftViewModel();
    public RoomGiftViewModel reduceTicket = new RoomGiftViewModel();
    /**
     * Holds any number of favour tickets, each carrying its own hasGift flag, amount and remark.
     */
    public ArrayList<RoomGiftViewModel> favourTicketList = new ArrayList<RoomGiftViewModel>();
}
