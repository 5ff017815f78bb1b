package ctrip.android.view.hotel.inland.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.CtripTextView;

/**
 * The views of one offer row of the price comparison, found by HotelCompareRoomAdapter and filled
 * by the fragment.
 */
class RoomViewHolder {
    View splitLine;
    CtripSelfImageView imageView;
    TextView proxySuppliedView;
    /** the offer's vendor, its price (with the per-night mark and the original price), how many are left */
    TextView vendorText;
    TextView priceText;
    TextView quantityTag;
    View costPriceLayout;
    TextView costPriceText;
    TextView roomCountText;
    Button bookButton;
    /** bed, breakfast and broadband; how it is paid; the agent's note; the special-price remark */
    TextView facilityText;
    TextView paymentTag;
    TextView proxyText;
    TextView remarkText;
    /** the gifts: promotion, ticket, points card, coupons and the cash back with its amount */
    TextView promotionText;
    TextView giftView;
    TextView ticketGiftText;
    View cardTicketLayout;
    TextView cardTicketText;
    TextView favourTicketView;
    View giftContainer;
    TextView discountTag;
    CtripTextView giftAmountText;
    /** the row's place in its section */
    int subItemPosition;
    final HotelComparePriceFragment fragment;

    RoomViewHolder(HotelComparePriceFragment fragment) {
        this.fragment = fragment;
    }
}
