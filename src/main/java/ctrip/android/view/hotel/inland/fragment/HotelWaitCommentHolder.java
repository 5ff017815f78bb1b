/*
 * Caches the order name, number, price and check-in date views of one wait-comment row.
 * HotelWaitCommentAdapter builds it once per inflated row and reads it back from the tag.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.widget.TextView;

class HotelWaitCommentHolder {
    TextView orderNameView;
    TextView orderNumberView;
    TextView priceView;
    TextView dateView;
    final HotelMyHotelWaitCommentFragment fragment;
    
    HotelWaitCommentHolder(final HotelMyHotelWaitCommentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    
}
