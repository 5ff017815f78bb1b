/*
 * Feeds a checkable list of invoice delivery modes, reading the modes, the selected mode, the list
 * view and the current item view from the owning HotelOrderInvoiceDeliveryFragment. Each row is a
 * CheckedTextView built in code with a radio-style check mark. A row is checked when its mode's iD
 * equals the selected mode's iD. Its text is styled with spans that depend on the mode's post
 * type.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import ctrip.android.youth.R;
import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;
import ctrip.foundation.util.DensityUtil;

public class InvoiceDeliveryAdapter extends BaseAdapter {
	final HotelOrderInvoiceDeliveryFragment fragment;

	public InvoiceDeliveryAdapter(HotelOrderInvoiceDeliveryFragment deliveryFragment) {
		super();
		fragment = deliveryFragment;
	}

	/**
	 * Count and items come straight from the fragment's modes list, so a change to that list shows
	 * after the list is refreshed.
	 */
	public int getCount() {
		return fragment.modes.size();
	}

	public Object getItem(int position) {
		return ((Object) (fragment.modes.get(position)));
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The row view is built in code rather than inflated. It is stored in the fragment's
		// itemView field, which each getView call overwrites with the row currently being bound.
		if (convertView == null) {
			fragment.itemView = new CheckedTextView(fragment.getActivity());
			fragment.itemView.setBackgroundResource(R.drawable.hotel_no_angle_shape);
			AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			fragment.itemView.setPadding(DensityUtil.dipToPixel(10), DensityUtil.dipToPixel(10), DensityUtil.dipToPixel(10), DensityUtil.dipToPixel(10));
			fragment.itemView.setLayoutParams(layoutparams);
			fragment.itemView.setCheckMarkDrawable(R.drawable.ic_radiobtn_selector);
			fragment.itemView.setGravity(Gravity.CENTER_VERTICAL);
			fragment.itemView.setTextAppearance(fragment.getActivity(), R.style.text_15_333333);
			convertView = fragment.itemView;
		} else {
			fragment.itemView = (CheckedTextView) convertView;
		}
		HotelInvoiceDeliveryModeInformationModel model = fragment.modes.get(position);
		// The mode is kept in the row's tag so a click handler can recover it.
		fragment.itemView.setTag(model);

		// The check state is set through the list view on both branches, so recycled rows never
		// keep an old check. Modes are matched by iD, not by object identity.
		if ((fragment.selectedMode != null) && (model.iD == fragment.selectedMode.iD)) {
			fragment.listView.setItemChecked(position, true);
		} else {
			fragment.listView.setItemChecked(position, false);
		}
		// Only postPayType 1 with postType 1 shows a price. Spans split the text at title, "￥",
		// price and remark. For example, name "A" and price
		// "10" give title "A： " covering 0–3, "￥" 3–4, price 4–6 and remark from 6 to the end.
		if ((model.postPayType == 1) && (model.postType == 1)) {
			StringBuilder sb = new StringBuilder();
			String title = model.name + "： ";
			String price = model.value.getPriceValueForDisplay();
			String remark = model.hotelDescription;
			SpannableStringBuilder style;

			sb.append(title).append("￥").append(price).append(remark);
			style = new SpannableStringBuilder(sb);
			style.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.text_15_333333), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.text_13_ffa914), title.length(),
					title.length() + "￥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.text_15_ffa914), title.length() + "￥".length(),
					title.length() + "￥".length() + price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.text_12_333333), title.length() + "￥".length()
					+ price.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			fragment.itemView.setText(style);
		} else {
			// Other modes show the name, "： " and the description in one style; for example name
			// "A" and description "B" give "A： B".
			String text = String.format("%s： %s", new Object[] { model.name, model.hotelDescription });
			SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(text);
			spannablestringbuilder.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.text_15_333333), 0,
					text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			fragment.itemView.setText(spannablestringbuilder);
		}
		return convertView;
	}
}
