/*
 * Turns the fragment's airline information list into list rows, each showing an optional logo, a
 * name followed by a dimmer airline code, an optional English name, an optional terminal line and
 * a phone icon. Rows are inflated once and then reused: the first call stores a CompanyViewHolder
 * in the view's tag, and later calls take the holder back from the tag. The list is read from the
 * fragment on every call, so the count and the rows always follow the list the fragment holds at
 * that moment.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import ctrip.android.view.flight.common.util.DrawableResUtil;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.business.airportInfo.model.FlightAirlineInformationModel;
import ctrip.foundation.util.StringUtil;

/**
 * 航空公司
 * 
 */
class CompanyListAdapter extends BaseAdapter {

	/**
	 * The data source is this fragment's airlineInfoList, read directly by every adapter method
	 * rather than copied.
	 */
	final AirportStrategyCompanyListFragment fragment;

	CompanyListAdapter(AirportStrategyCompanyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return this.fragment.airlineInfoList.size();
	}

	@Override
	public Object getItem(int index) {
		return this.fragment.airlineInfoList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyViewHolder holder = null;
		if (convertView == null) {
			holder = new CompanyViewHolder(this);
			convertView = LayoutInflater.from(
					CtripBaseApplication.getInstance().getApplicationContext()).inflate(
					R.layout.airport_strategy_comp_list_item, null);

			holder.tel = (ImageView) convertView
					.findViewById(R.id.airport_comp_item_tel);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.airport_comp_item_icon);
			holder.name = (CtripTextView) convertView
					.findViewById(R.id.airport_comp_item_name);
			holder.nameEn = (CtripTextView) convertView
					.findViewById(R.id.airport_comp_item_name_en);
			holder.term = (CtripTextView) convertView
					.findViewById(R.id.airport_comp_item_term);
			convertView.setTag(holder);
		} else {
			holder = (CompanyViewHolder) convertView.getTag();
		}
		final FlightAirlineInformationModel model = this.fragment.airlineInfoList
				.get(position);
		if (model != null) {
			final Context context = CtripBaseApplication.getInstance()
					.getApplicationContext();
			// A zero id is treated as "no logo" for this airline code, and the icon is set to GONE
			// so it takes no room in the row.
			int resId = DrawableResUtil.getDrawableId(model.airlineCode);
			if (resId != 0) {
				holder.icon.setBackgroundResource(resId);
				holder.icon.setVisibility(View.VISIBLE);
			} else {
				holder.icon.setVisibility(View.GONE);
			}
			// The code is appended right after the name, and the span covers only the code. For
			// name "Air X" (5 chars) and code "AX" (2 chars), the length is 7 and the span runs
			// from 7-2=5 to 7.
			final SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(model.airlineName).append(model.airlineCode);
			builder.setSpan(new TextAppearanceSpan(context,
					R.style.text_13_000000_a60), builder.length()
					- model.airlineCode.length(), builder.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.name.setText(builder);
			// Each optional field sets its visibility in both branches, because a reused row would
			// otherwise keep the state of whatever airline it showed before.
			if (StringUtil.isEmpty(model.airlineNameEN)) {
				holder.nameEn.setVisibility(View.GONE);
			} else {
				holder.nameEn.setVisibility(View.VISIBLE);
				holder.nameEn.setText(model.airlineNameEN);
			}
			if (!StringUtil.isEmpty(model.airportTerminalPosition)) {
				final String positionStr = context.getResources().getString(R.string.airport_company_position,
						model.airportTerminalPosition);
				holder.term.setText(positionStr);
				holder.term.setVisibility(View.VISIBLE);
			} else {
				holder.term.setVisibility(View.GONE);
			}
			// A missing phone uses INVISIBLE rather than GONE, so the icon's space is kept and the
			// rows stay aligned.
			if (StringUtil.isEmpty(model.airlinePhone)) {
				holder.tel.setVisibility(View.INVISIBLE);
			} else {
				holder.tel.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
}
