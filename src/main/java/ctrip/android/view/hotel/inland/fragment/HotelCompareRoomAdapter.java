/*
 * Binds room rows in the compare-price list through the ItemViewBinder interface. getView inflates
 * the sub-item layout when no view is reused. It then always builds a fresh RoomViewHolder, looks
 * up every child view, hides the split line and stores the holder in the tag. bindView reads that
 * holder back, shows the split line and zeroes the top padding for a selected item, then hands
 * holder and room info to three fragment bind methods in order. Every position reports one view
 * type.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ctrip.android.view.hotel.inland.list2.ItemViewBinder;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;

class HotelCompareRoomAdapter implements ItemViewBinder<HotelCompareRoomItem> {
    final HotelComparePriceFragment fragment;

    HotelCompareRoomAdapter(final HotelComparePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindView(View v, HotelCompareRoomItem item) {
        // A view whose tag holds no holder is left unbound. Views made by getView always carry
        // one.
        RoomViewHolder holder = (RoomViewHolder) v.getTag();
        if (holder != null) {
            if (item.selected) {
                // Only the top padding is zeroed for a selected item; left, right and bottom are
                // kept.
                v.setPadding(v.getPaddingLeft(), 0, v.getPaddingRight(),
                        v.getPaddingBottom());
                holder.splitLine.setVisibility(View.VISIBLE);
            } else {
                holder.splitLine.setVisibility(View.INVISIBLE);
            }
            // Room details, then gift info, then the whole room view, in that order; the last call
            // also receives the row view itself.
            fragment.bindRoomDetails(holder, item.roomInfo);
            fragment.bindGiftInfo(holder, item.roomInfo);
            fragment.bindRoomView(v, holder, item.roomInfo);
        }
    }

    @Override
    public void updateView(View v, HotelCompareRoomItem oldData,
            HotelCompareRoomItem newData) {

    }

    @Override
    public View getView(int position, View reuseView, ViewGroup parent) {
        if (reuseView == null) {
            reuseView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.hotel_compare_price_sub_item, null);
        }
        // A new holder is built even for a reused view, so every child lookup runs on every
        // getView call.
        RoomViewHolder holder = new RoomViewHolder(fragment);
        holder.splitLine = reuseView.findViewById(R.id.room_item_split_line);
        holder.imageView = (CtripSelfImageView) reuseView
                .findViewById(R.id.room_item_image);
        holder.proxySuppliedView = (TextView) reuseView
                .findViewById(R.id.room_item_proxy_supplied);
        holder.costPriceText = (TextView) reuseView
                .findViewById(R.id.room_item_original_price_value);
        holder.priceText = (TextView) reuseView
                .findViewById(R.id.room_item_price);
        holder.quantityTag = (TextView) reuseView
                .findViewById(R.id.avgPriceIcon);
        holder.discountTag = (TextView) reuseView
                .findViewById(R.id.hotel_room_feedback_icon);
        holder.giftAmountText = (CtripTextView) reuseView
                .findViewById(R.id.room_item_feedbackvalue);
        holder.paymentTag = (TextView) reuseView
                .findViewById(R.id.pay_type_tv);
        holder.bookButton = (Button) reuseView
                .findViewById(R.id.room_item_book);
        holder.roomCountText = (TextView) reuseView
                .findViewById(R.id.room_rest_number);
        holder.vendorText = (TextView) reuseView.findViewById(R.id.room_item_name);
        holder.facilityText = (TextView) reuseView
                .findViewById(R.id.room_item_info_content_line2);
        holder.promotionText = (TextView) reuseView.findViewById(R.id.room_item_sale);
        holder.giftView = (TextView) reuseView.findViewById(R.id.room_item_gift);
        holder.ticketGiftText = (TextView) reuseView
                .findViewById(R.id.room_item_ticket);
        holder.cardTicketText = (TextView) reuseView
                .findViewById(R.id.room_item_backquan);
        holder.favourTicketView = (TextView) reuseView
                .findViewById(R.id.room_item_youhui_coupon);
        holder.remarkText = (TextView) reuseView
                .findViewById(R.id.room_item_tonight);
        holder.proxyText = (TextView) reuseView
                .findViewById(R.id.room_item_info_content_line3);
        holder.giftContainer = reuseView
                .findViewById(R.id.room_item_feedbackvalue_layout);
        holder.costPriceLayout = reuseView
                .findViewById(R.id.room_item_original_price);
        // Because the holder is rebuilt on each call, this always records the position of the
        // latest getView.
        holder.subItemPosition = position;
        // Both fields refer to the same TextView, so a change made through either shows on that
        // one view.
        holder.cardTicketLayout = holder.cardTicketText;
        // The split line starts hidden; bindView shows it only for a selected item.
        holder.splitLine.setVisibility(View.INVISIBLE);
        reuseView.setTag(holder);
        return reuseView;
    }

    @Override
    public int getItemViewType(int position) {
        // The hash of HotelRoomInfoViewModel's Class object is one fixed value within a run, so
        // every position reports the same type.
        return HotelRoomInfoViewModel.class.hashCode();
    }

}
