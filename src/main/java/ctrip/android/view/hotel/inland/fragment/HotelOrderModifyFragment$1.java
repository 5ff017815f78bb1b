/*
 * Validates and stores the guests picked in the person list for the order modify screen, and
 * writes the results into the owning fragment. verifyPerson returns a DataVeryResult for one
 * person. When the fragment needs English names or is editing a single room, only the English name
 * is checked. Otherwise the Chinese name is checked first, with the English name as a fallback.
 * onPersonsSelected and onPersonEdited put the chosen or edited people into
 * fragment.selectedPassengers, then redraw either the single row in selectedGuestLayout or every
 * guest row for cacheBean.roomQuantity, as isEditingSingleRoom decides.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.widget.LocaleRule;
import ctrip.android.view.hotel.common.widget.NameRule;
import ctrip.android.view.hotel.common.widget.PersonValidatorChain;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.widget.DataVeryResult;
import ctrip.sender.widget.PersonUtil;

import java.util.ArrayList;
import java.util.Iterator;

class HotelOrderModifyFragment$1 extends PersonCallback {
    final HotelOrderModifyFragment fragment;

    HotelOrderModifyFragment$1(HotelOrderModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public DataVeryResult verifyPerson(String str, PersonModel personModel) {
        DataVeryResult dataVeryResult = new DataVeryResult();
        // Either flag forces the English check on nameEN alone; the Chinese name is ignored in
        // this branch, and nameFinal is not set here.
        if (this.fragment.needEnglishName() || this.fragment.isEditingSingleRoom) {
            dataVeryResult = HotelCommonUtil.verifyEnglishName(personModel.nameEN);
        } else {
            String nameCN = personModel.nameCN;
            String nameEN = personModel.nameEN;
            // A name stored the same way in both fields counts once: when checkChineseName returns
            // 1 and the two strings are equal, the Chinese copy is blanked, so the later checks
            // see only nameEN.
            if (HotelCommonUtil.checkChineseName(nameCN) == 1 && nameCN.equals(nameEN)) {
                nameCN = "";
            }
            // The same rule applies to the English field, but this test sees nameCN after the line
            // above may have emptied it, so both fields are never blanked by the same equal pair
            // unless nameEN is itself empty.
            if (PersonUtil.isValidCN(nameEN) == 1 && nameCN.equals(nameEN)) {
                nameEN = "";
            }
            // Both names empty marks the result failed with error_empty_name_checkin without
            // returning; the two branches below then both skip, so this failed result reaches the
            // final return.
            if (StringUtil.isEmpty(nameCN) && StringUtil.isEmpty(nameEN)) {
                dataVeryResult.setVarifyPass(false);
                dataVeryResult.setShouldExcute(false);
                dataVeryResult.setErrorInfo(R.string.error_empty_name_checkin);
            }
            // A non-empty Chinese name wins: its own verification result is returned and the
            // English name is never looked at.
            if (!StringUtil.isEmpty(nameCN)) {
                return HotelCommonUtil.verifyChineseName(nameCN);
            }
            // English fallback: when the switchable English name rule is on, HotelCommonUtil
            // decides alone; otherwise PersonUtil's format check below is used.
            if (StringUtil.isEmpty(nameCN) && !StringUtil.isEmpty(nameEN)) {
                if (HotelCommonUtil.isEnglishNameRuleEnabled()) {
                    return HotelCommonUtil.verifyEnglishName(nameEN);
                }
                // A false result here rejects the name with error_english_name.
                if (!PersonUtil.isValiedEnName(nameEN)) {
                    dataVeryResult.setVarifyPass(false);
                    dataVeryResult.setShouldExcute(false);
                    dataVeryResult.setErrorInfo(R.string.error_english_name);
                } else {
                    dataVeryResult.setVarifyPass(true);
                    dataVeryResult.setShouldExcute(true);
                    // Only this path writes nameFinal; the other paths leave it to the helper
                    // methods or untouched.
                    personModel.nameFinal = nameEN;
                }
            }
        }
        return dataVeryResult;
    }

    /**
     * A null or empty list is rejected with a toast and false; otherwise the list object itself
     * becomes selectedPassengers and true is returned after the redraw.
     */
    @Override
    public boolean onPersonsSelected(String str, ArrayList<PersonModel> arrayList) {
        if (arrayList == null || arrayList.size() < 1) {
            ToastUtil.show(this.fragment.getString(R.string.hotel_order_emptypeople_tip));
            return false;
        }
        this.fragment.selectedPassengers = arrayList;
        // Single-room mode redraws only the row stored when the picker was opened; otherwise every
        // guest row is rebuilt for the booked room count.
        if (this.fragment.isEditingSingleRoom) {
            this.fragment.refreshSingleGuest(this.fragment.selectedGuestLayout);
        } else {
            this.fragment.refreshGuests(this.fragment.selectedPassengers, this.fragment.cacheBean.roomQuantity);
        }
        return true;
    }

    /**
     * Replaces the selected person that matches the edited one by inforID, may drop that person
     * again if the English rules fail, then redraws the rows the same way onPersonsSelected does.
     */
    @Override
    public void onPersonEdited(String str, PersonModel personModel) {
        super.onPersonEdited(str, personModel);
        if (this.fragment.isEditingSingleRoom) {
            // After this assignment both fields refer to the same list, so the replacement and
            // removal below also change personList.
            this.fragment.selectedPassengers = this.fragment.personList;
        }
        // A null or empty selection skips the replacement; only the first entry with a matching
        // inforID is replaced.
        if (!(this.fragment.selectedPassengers == null || this.fragment.selectedPassengers.size() <= 0)) {
            for (int i = 0; i < this.fragment.selectedPassengers.size(); i++) {
                if (this.fragment.selectedPassengers.get(i).inforID == personModel.inforID) {
                    this.fragment.selectedPassengers.set(i, personModel);
                    break;
                }
            }
        }
        if (this.fragment.isEditingSingleRoom || this.fragment.needEnglishName()) {
            // drop the edited person from the selection when it no longer passes the English name rules
            PersonValidatorChain personValidatorChain = new PersonValidatorChain();
            personValidatorChain.addRule(new LocaleRule("en"));
            personValidatorChain.addRule(new NameRule());
            // Removal happens only when the chain made of the English locale rule and the name
            // rule reports the person as not passed.
            if (!personValidatorChain.validate(personModel).passed) {
                // The entry is removed straight from the list, and the loop stops at the first
                // match, so the iterator is never advanced after the list has changed.
                Iterator<PersonModel> it = this.fragment.selectedPassengers.iterator();
                while (it.hasNext()) {
                    PersonModel selectedPerson = it.next();
                    if (selectedPerson.inforID == personModel.inforID) {
                        this.fragment.selectedPassengers.remove(selectedPerson);
                        break;
                    }
                }
            }
        }
        if (this.fragment.isEditingSingleRoom) {
            this.fragment.refreshSingleGuest(this.fragment.selectedGuestLayout);
        } else {
            this.fragment.refreshGuests(this.fragment.selectedPassengers, this.fragment.cacheBean.roomQuantity);
        }
    }

    /**
     * The add, item-click and check-change hooks only forward to PersonCallback.
     */
    @Override
    public void onPersonAdded(String str, PersonModel personModel) {
        super.onPersonAdded(str, personModel);
    }

    @Override
    public void onItemClick(String str, int position) {
        super.onItemClick(str, position);
    }

    @Override
    public void onCheckChanged(String str, boolean flag) {
        super.onCheckChanged(str, flag);
    }
}
