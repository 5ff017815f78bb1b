/*
 * Connects the passenger picker and edit views to the order fragment. verifyPerson checks a person
 * against the fragment's rules. The other callbacks keep orderViewModel.passengerList in step with
 * selections, additions, edits and replacements, and refresh the passenger selector afterwards.
 * Several callbacks check calledName so they act only for the list view or edit view that raised
 * them.
 */
package ctrip.android.view.flight.inland.fragment;

import ctrip.android.view.flight.common.view.PersonEditViewForFlightV2;
import ctrip.android.view.flight.common.view.PersonListForFlight;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.widget.DataVeryResult;

import java.util.ArrayList;
import java.util.Iterator;

class FlightOrderPersonListener extends PersonCallback {

    final FlightOrderFragment orderFragment;

    FlightOrderPersonListener(FlightOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public DataVeryResult verifyPerson(String calledName, PersonModel p) {
        boolean flag = true;
        DataVeryResult dataveryresult = new DataVeryResult();
        String s1;
        if (calledName.equals(PersonListForFlight.class.getName())) {
            s1 = orderFragment.getPassengerError(p);
            if (!StringUtil.isEmpty(s1)) {
                orderFragment.showAlertDialog(s1, FlightPackageHelper.getClickTagForError(s1));
                flag = false;
            } else {
                dataveryresult.setNameInLaw(p.nameFinal);
            }
            dataveryresult.setErrorInfo(-1);
            dataveryresult.setShouldExcute(false);
            dataveryresult.setVarifyPass(flag);
        } else if (calledName.equals(PersonEditViewForFlightV2.class.getName())) {
            s1 = orderFragment.checkPassenger(true, false, p);
            if (!StringUtil.isEmpty(s1)) {
                orderFragment.showAlertDialog(s1, FlightPackageHelper.getClickTagForError(s1));
                flag = false;
            } else {
                dataveryresult.setNameInLaw(p.nameFinal);
            }
            dataveryresult.setErrorInfo(-1);
            dataveryresult.setShouldExcute(false);
            dataveryresult.setVarifyPass(flag);
        }
        return dataveryresult;
    }

    @Override
    public void replacePassengerPlaceholder(String calledName, int oldAmount) {
        orderFragment.refreshPassengerSelector(orderFragment.orderViewModel.passengerList);
    }

    @Override
    public void onPersonSaved(String calledName, boolean isAdd) {
        if (calledName.equals(PersonEditViewForFlightV2.class.getName()))
            if (isAdd) {
                orderFragment.handleFromH5Back(true);
            } else {
                orderFragment.updateSessionPersonList(orderFragment.orderViewModel.passengerList);
            }
    }

    @Override
    public boolean onPassengersSelected(String calledName, ArrayList<PersonModel> passengerList) {
        orderFragment.refreshInsuranceView(false);
        orderFragment.refreshDelayInsuranceView(false);
        boolean flag = true;

        if (passengerList == null || passengerList.size() < 1) {
            String s2 = FlightPackageHelper.getStringRes(R.string.flight_f3_prompt_no_select_person);
            orderFragment.showSingleButtonDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert), s2, "", true, true, "click_tag_for_action_code_1");
            flag = false;
        } else {
            int minLimit = orderFragment.orderViewModel.salePolicyModel.minTicketCount;
            if (passengerList.size() < minLimit) {
                String s1 = CtripBaseApplication.getInstance().getString(R.string.flight_f3_prompt_minlimit_alert, new Object[]{Integer.valueOf(minLimit)});
                orderFragment.showSingleButtonDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert), s1, "", true, true, null);
                flag = false;
            } else {
                orderFragment.orderViewModel.passengerList = passengerList;
                orderFragment.refreshPassengerSelector(orderFragment.orderViewModel.passengerList);
            }
        }
        return flag;
    }

    @Override
    public void replacePassenger(String calledName, PersonModel person) {
        ArrayList arraylist = orderFragment.orderViewModel.passengerList;
        if (arraylist != null && arraylist.size() > 0) {
            Iterator iterator = arraylist.iterator();
            int i = -1;
            do {
                if (!iterator.hasNext())
                    break;
                PersonModel personmodel = (PersonModel) iterator.next();
                if (personmodel != null && person != null && personmodel.inforID == person.inforID) {
                    i = arraylist.indexOf(personmodel);
                    break;
                }
            } while (true);
            if (i > -1)
                arraylist.set(i, person);
        }
    }

    @Override
    public void addPassenger(String calledName, PersonModel person) {
        if (!PersonEditViewForFlightV2.class.getName().equalsIgnoreCase(calledName))
            return;
        if (person != null) {
            if (orderFragment.orderViewModel.passengerList != null) {
                orderFragment.orderViewModel.passengerList.add(0, person);
            }
            orderFragment.refreshPassengerSelector(orderFragment.orderViewModel.passengerList);
        }
    }
}
