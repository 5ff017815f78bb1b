/*
 * Holds one coupon row's title, amount, code and use-button views, kept in the row's tag.
 */
package ctrip.android.view.flight.list;

import android.widget.Button;
import android.widget.TextView;

class CouponViewHolder {
	final CouponListAdapter adapter;
	/** 标题 */
	TextView title;
	/**金额*/
	TextView amount;
	/**券码文字*/
	TextView codeValue;
	/** 使用按钮 */
	Button useButton;

	CouponViewHolder(CouponListAdapter adapter) {
		this.adapter = adapter;
	}
}
