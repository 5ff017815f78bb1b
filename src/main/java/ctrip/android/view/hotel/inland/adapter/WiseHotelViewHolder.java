/*
 * Caches every child view of a hotel list row. WiseHotelListAdapter.getView finds them once when
 * it inflates a row and stores the holder as the row's tag, so later binds of a reused row set
 * text and visibility on these fields without new lookups.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.CtripTextView;

class WiseHotelViewHolder {
    View imageContainer;
    CtripSelfImageView hotelImage;
    TextView hotelName;
    TextView hotelScore;
    TextView hotelStar;
    TextView hotelArea;
    TextView hotelDistance;
    TextView originalPrice;
    TextView hotelDiscount;
    TextView hotelPrice;
    TextView promoteIcon;
    CtripTextView backMoneyText;
    TextView backMoneyValue;
    TextView ticketIcon;
    TextView giftIcon;
    CtripTextView backMoneyReduce;
    CtripTextView generalSpecial;
    TextView hotelLabel;
    TextView hotelStart;
    TextView privilegeIcon;
    ImageView favoriteIcon;
}
