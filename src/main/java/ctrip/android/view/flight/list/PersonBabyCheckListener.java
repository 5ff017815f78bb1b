/*
 * Reacts when a passenger's baby box becomes checked. It records type 2 for the person in
 * selectedTypes and passes the person and 2 to disableChild. It then pushes new totals to
 * summaryListener and the stored no-adult flag to stateListener. Finally it leaves the baby box as
 * the only checked box of the row's three.
 */
package ctrip.android.view.flight.list;

import android.widget.CompoundButton;

import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.PersonModel;

/**
 * 婴儿选择监听器
 */
class PersonBabyCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final FlightPersonAdapter adapter;
    final PersonModel person;
    final PassengerViewHolder holder;

    PersonBabyCheckListener(FlightPersonAdapter adapter, PersonModel person, PassengerViewHolder holder)
    {
        this.adapter = adapter;
        this.person = person;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // This runs on uncheck too, where it is the only action; in these three listener classes,
        // a box cleared by another listener only marks the adapter changed.
        adapter.markChanged();

        if (isChecked)
        {
            CtripActionLogUtil.logCode("c_select_baby");
            adapter.selectedTypes.put(person.inforID, 2);

            adapter.disableChild(person, 2);

            if (adapter.summaryListener != null)
            {
                int totalPrice = adapter.getTotalPrice();
                int adultCount = FlightPackageHelper.countByTicketType(adapter.persons, 0);
                adapter.summaryListener.onCountsChanged(totalPrice, adapter.persons.size(), adultCount);
            }

            if (adapter.stateListener != null)
            {
                adapter.noAdultTicket = adapter.isNoAdultTicket();
                adapter.stateListener.onToggled(adapter.noAdultTicket);
            }

            // An unclickable checked box cannot be unchecked by a tap; picking adult or child
            // moves the choice.
            holder.babyCheckBox.setClickable(false);
            holder.childCheckBox.setClickable(true);
            holder.childCheckBox.setChecked(false);
            holder.adultCheckBox.setClickable(true);
            holder.adultCheckBox.setChecked(false);
        }
    }
}
