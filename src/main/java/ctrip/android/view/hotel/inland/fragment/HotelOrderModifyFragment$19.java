/*
 * Opens the hotel person picker when a guest row's select control is tapped, after logging the tap
 * and hiding the keyboard. Taps that isFastDoubleClick rejects open nothing. The control's parent
 * layout is stored as selectedGuestLayout, which the person callback later redraws in single-room
 * mode, and that layout's tag chooses the blacklist passed to the picker.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.commonview.person.PersonListForHotel;
import ctrip.base.logical.util.CtripActionLogUtil;

class HotelOrderModifyFragment$19 implements View.OnClickListener {
    final HotelOrderModifyFragment fragment;

    HotelOrderModifyFragment$19(HotelOrderModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CtripActionLogUtil.logCode("c_select_passenger");
        this.fragment.hideSoftInput();
        if (!ClickUtil.isFastDoubleClick()) {
            this.fragment.selectedGuestLayout = (RelativeLayout) view.getParent();
            this.fragment.blackPersonList = this.fragment.getBlackPersonList((String) this.fragment.selectedGuestLayout.getTag());
            Bundle bundle = new Bundle();
            bundle.putSerializable("PersonList", this.fragment.personList);
            bundle.putInt("limitNum", this.fragment.limitNum);
            bundle.putBoolean("isSpecia", false);
            bundle.putSerializable("BlackPersonList", this.fragment.blackPersonList);
            bundle.putInt("BusinessType", 144);
            PersonListForHotel personListFragment = PersonListForHotel.newInstance(bundle);
            // The picker targets this fragment and is added into the fragment's own container
            // under the picker's tag name.
            personListFragment.setTargetFragment(this.fragment, 0);
            FragmentHelper.addFragment(this.fragment.getFragmentManager(), personListFragment, this.fragment.getId(), personListFragment.getTagName());
        }
    }
}
