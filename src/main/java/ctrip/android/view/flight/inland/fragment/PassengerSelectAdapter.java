/*
 * Lists passengers with checkboxes, where only passengers marked canRefund can be toggled.
 * addPassengers stores the list and adds one row view per passenger straight into a given
 * container. Clicking a row's checkbox or the row itself flips that passenger's isSelected. The
 * listener then receives the total counted by countSelected. selectAll is read only while rows are
 * built, so setSelectAll must be called before addPassengers to take effect.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.PassengerTicketInfoViewModel;

import java.util.ArrayList;

/**
 * 乘机人列表 Adapter
 *
 */
public class PassengerSelectAdapter extends BaseAdapter {


	/**
	 * When true, getView pre-checks refundable passengers; otherwise it unchecks every passenger.
	 * Either way it overwrites isSelected on the model.
	 */
	private boolean selectAll;

	private Context context;

	PassengerSelectListener selectListener;

	public PassengerSelectAdapter(Context context) {
		super();
		this.context = context;
	}

	// 被选中乘机人数
		final int countSelected() {
			int result = 0;
			for (int position = 0; position < getCount(); position++) {
				PassengerTicketInfoViewModel passenger = getPassenger(position);
				if (null!=passenger&&passenger.isSelected) {
					result += 1;
				}
			}
			return result;
		}

		ArrayList<PassengerTicketInfoViewModel> passengers;

		/**
		 * Returns null instead of throwing when the list is missing or the index is at or past its
		 * size.
		 */
		public PassengerTicketInfoViewModel getPassenger(int masPosition) {
			return null != passengers && passengers.size() > masPosition ? passengers
					.get(masPosition) : null;
		}

		public void setOnSelectListener(PassengerSelectListener selectListener) {
			this.selectListener = selectListener;
		}

		/**
		 * 增加
		 * 
		 * @param passengers
		 *            乘机人信息集合
		 * @param personlistTableLayout
		 *            乘机人信息列表容器
		 */
		public void addPassengers(
				ArrayList<PassengerTicketInfoViewModel> passengers,
				ViewGroup personlistTableLayout) {
			// A null container or a null or empty list returns early and leaves any stored list
			// unchanged.
			if (null == personlistTableLayout
					|| null == passengers
					|| (null != passengers && passengers.size() <= 0))
				return;
			this.passengers = passengers;
			final int count = getCount();
			// Each row gets a fixed height from a dimension resource. getView is given no
			// convertView, so every row is newly inflated.
			for (int position = 0; position < count; position++) {
				int itemHeight = context
						.getResources()
						.getDimensionPixelSize(
								R.dimen.personlistPreferredItemHeight4ReturnTicket);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						itemHeight);
				View item = getView(position, null, null);
				personlistTableLayout.addView(item, lp);
			}
		}

		public void setSelectAll(boolean selectAll) {
			this.selectAll = selectAll;
		}

	@Override
	public int getCount() {
		return passengers == null ? 0 : passengers.size();
	}

	@Override
	public Object getItem(int position) {
		return getPassenger(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		PassengerViewHolder holder;
		// A new row stores its holder in the view tag; the row click handler needs this tag to
		// reach the checkbox.
		if (view == null) {
			view = View.inflate(context, R.layout.flight_return_ticker_pseron_select_item, null);
			holder = new PassengerViewHolder(this);
			holder.checkBox = (CheckBox) view.findViewById(R.id.f6_checkbox_icon);
			holder.nameText = (TextView) view.findViewById(R.id.f6_text_select_person_name);
			holder.stateText = (TextView) view.findViewById(R.id.f6_text_select_person_name_state);
			view.setTag(holder);
		}else{
			holder = (PassengerViewHolder) view.getTag();
		}
		
		PassengerTicketInfoViewModel item = getPassenger(position);
		if (item != null) {
			holder.nameText.setText(item.passengerName);
			holder.stateText.setText(item.ticketStatus);
			// Only the checkbox is hidden. The row's own click listener can still toggle the
			// passenger when the row is enabled.
			if (!StringUtil.isEmpty(item.ticketStatus)) {
				holder.checkBox.setVisibility(View.GONE);
			}
			// The position is kept in the checkbox tag, and both click handlers use it to index
			// passengers.
			holder.checkBox.setTag(position);
			// With selectAll true and canRefund false, the passenger is still unchecked and its
			// isSelected is set to false.
			if (this.selectAll && item.canRefund) {// 可以被选中的乘机人[才]选中
				holder.checkBox.setChecked(true);
				item.isSelected = true;
			}else{
				holder.checkBox.setChecked(false);
				item.isSelected = false;
			}
			// Disabling the row and the checkbox when canRefund is false stops clicks from
			// reaching the listeners below.
			boolean enabled = item.canRefund;
			view.setEnabled(enabled);
			holder.checkBox.setEnabled(enabled);
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CheckBox checkBox = (CheckBox) v;
					// Flips the model flag first and mirrors it onto the checkbox. It then logs a
					// check or uncheck action code and passes the new total to the listener.
					passengers.get((Integer)v.getTag()).isSelected = !passengers.get((Integer)v.getTag()).isSelected;
					boolean isSelect = passengers.get((Integer)v.getTag()).isSelected;
					
					if (isSelect) {
						CtripActionLogUtil.logCode("c_check_person");
					}else{
						CtripActionLogUtil.logCode("c_uncheck_person");
					}
					LogUtil.d("position ==" + position + "-----isSelect ==" + isSelect);
					checkBox.setChecked(isSelect);
					
					if (selectListener != null) {
						selectListener.onPassengerSelected(countSelected());
					}
				}
			});
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A row click finds the checkbox through the holder tag and performs the same
					// toggle as the checkbox itself.
					if (null!=v.getTag()&&v.getTag() instanceof PassengerViewHolder) {
						
						CheckBox checkBox = ((PassengerViewHolder)v.getTag()).checkBox;
						if (checkBox != null) {
							passengers.get((Integer)checkBox.getTag()).isSelected = !passengers.get((Integer)checkBox.getTag()).isSelected;
							boolean isSelect =passengers.get((Integer)checkBox.getTag()).isSelected;
							if (isSelect) {
								CtripActionLogUtil.logCode("c_check_person");
							}else{
								CtripActionLogUtil.logCode("c_uncheck_person");
							}
							LogUtil.d("position ==" + position + "-----isSelect ==" + isSelect);
							checkBox.setChecked(isSelect);
							
							if (selectListener != null) {
								selectListener.onPassengerSelected(countSelected());
							}
						}
					}
				}
			});
		}
		return view;
	}

}
