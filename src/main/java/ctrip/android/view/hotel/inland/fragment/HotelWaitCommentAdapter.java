/*
 * Lists hotel orders waiting for a comment. getView inflates a row and its holder only for a new
 * view. Each bind then formats the order's total with a currency symbol through the fragment's
 * hotelView. It also fills the name, order number and check-in date using the fragment's string
 * resources. The list comes from the constructor or setOrders, and refresh only notifies
 * observers, so call refresh after setOrders.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.HotelOrderListViewModel;

import java.util.ArrayList;
import java.util.List;

class HotelWaitCommentAdapter extends BaseAdapter{

	final HotelMyHotelWaitCommentFragment fragment;

	private Context context;
    private List<HotelOrderListViewModel> orders = new ArrayList<HotelOrderListViewModel>();

    public HotelWaitCommentAdapter(final HotelMyHotelWaitCommentFragment fragment, Context context, List orderViews) {
		super();
		this.fragment = fragment;
		// Rows inflate with the fragment's context field, not the context argument.
		this.context = fragment.context;
		// This replaces the empty default list; a null list later gives a count of 0.
		this.orders = orderViews;
	}

	public void refresh() {
        notifyDataSetChanged();

    }

    public void setOrders(List<HotelOrderListViewModel> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {

        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.hotel_myhotel_waitcomment_list_item, null);
            HotelWaitCommentHolder holder = new HotelWaitCommentHolder(fragment);
            holder.orderNameView = (TextView) convertView.findViewById(R.id.order_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.order_price);
            holder.orderNumberView = (TextView) convertView.findViewById(R.id.comment_order_number);
            holder.dateView = (TextView) convertView.findViewById(R.id.order_date);
            convertView.setTag(holder);
        }

        HotelWaitCommentHolder holder = (HotelWaitCommentHolder) convertView.getTag();
        HotelOrderListViewModel order = orders.get(position);

        String price = order.totalAmount;
        String currency = order.currency;
        // Without a currency code, the RMB string resource is the symbol; otherwise StringUtil
        // maps the code to a symbol. Symbol and amount go to formatPrice with the two text styles.
        SpannableStringBuilder priceLabel = fragment.hotelView
                .formatPrice(StringUtil.isEmpty(currency) ? fragment.getResourceString(R.string.RMB) : StringUtil
                                .getCurrencySymbol(currency),
                        price, R.style.text_12_ff6500, R.style.text_15_ff6500);
		holder.orderNameView.setText(order.orderName);
		holder.priceView.setText(priceLabel);
        // Label and value are joined directly, so any separator has to be in the string resource.
        holder.orderNumberView.setText(fragment.getResources().getString(R.string.myctrip_order_no)
                + order.orderId);
        holder.dateView.setText(fragment.getResources().getString(R.string.myctrip_checkin_date)
                + order.checkInDate);
        return convertView;
    }

}
