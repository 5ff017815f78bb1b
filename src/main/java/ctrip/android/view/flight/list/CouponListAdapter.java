/*
 * Shows a list of additional coupons, each row with a title, amount, code and a button. The
 * button's tag holds its row position as a string; a click parses it back and passes the coupon
 * and position to the listener. When a code is set, the first row's button reads as cancel and
 * every other row's as use.
 */
package ctrip.android.view.flight.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightAdditionalCouponViewModel;

import java.util.ArrayList;

public class CouponListAdapter extends BaseAdapter {
	ArrayList<FlightAdditionalCouponViewModel> coupons;
	CouponSelectListener listener;
	/**
	 * When this is non-empty, the label of row 0 changes. setCode does not redraw any rows; the
	 * new label appears the next time getView runs.
	 */
	private String code;

	public CouponListAdapter(ArrayList<FlightAdditionalCouponViewModel> cpns, String code) {
		super();
		// ArrayList.clone gives the adapter its own shallow copy, so later adds or removes on the
		// caller's list do not change the rows. The coupon objects themselves are shared. cpns
		// must not be null.
		coupons = (ArrayList<FlightAdditionalCouponViewModel>) cpns.clone();
		this.code = code;
	}

	public void setListener(CouponSelectListener listener) {
		this.listener = listener;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder = null;
		if (convertView == null) {
			holder = new CouponViewHolder(this);
			convertView = View.inflate(CtripBaseApplication.getInstance().getApplicationContext(),
					R.layout.flight_additional_coupon_item_layout, null);

			holder.title = (TextView) convertView.findViewById(R.id.additional_coupon_item_title);
			holder.amount = (TextView) convertView.findViewById(R.id.additional_coupon_amount);
			holder.codeValue = (TextView) convertView.findViewById(R.id.additional_coupon_code_value);
			holder.useButton = (Button) convertView.findViewById(R.id.additional_coupon_item_use_button);
			convertView.setTag(holder);
			// The click handler is attached only once per inflated view. It reads the position
			// from the tag at click time rather than capturing it, because the same button is
			// later bound to other rows.
			holder.useButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						// For example, a tag of "3" parses to 3 and selects coupons.get(3). The
						// listener is checked at click time, so it can be set after the rows
						// exist.
						int position = Integer.parseInt((String) v.getTag());
						FlightAdditionalCouponViewModel coupon = coupons.get(position);
						listener.onCouponSelected(coupon, position);
					}
				}
			});
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		FlightAdditionalCouponViewModel dvm = null;
		if (position < coupons.size()) {
			dvm = coupons.get(position);
		}
		if (dvm != null) {
			holder.title.setText(dvm.displayName);
			holder.amount.setText(dvm.priceTypeAmount.getPriceValueForDisplay());
			holder.codeValue.setText(dvm.couponCode);
			// With code "X", row 0 shows cancel and row 1 shows use. With an empty code, every row
			// shows use.
			if (StringUtil.isEmpty(code) || position != 0) {
				holder.useButton.setText(R.string.flight_use_additional_coupon_button_use);
			} else {
				holder.useButton.setText(R.string.flight_use_additional_coupon_button_cancel);
			}
		}
		// The tag is refreshed on every bind so that a reused button reports its current row.
		holder.useButton.setTag("" + position);
		return convertView;
	}
}
