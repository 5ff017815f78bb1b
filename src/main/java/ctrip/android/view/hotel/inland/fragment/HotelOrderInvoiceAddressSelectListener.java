/*
 * Handles a tap on an address in the list. It makes that address current, refreshes the page, then
 * closes the list fragment.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.base.logical.component.commonview.address.AddressSelectListener;
import ctrip.business.system.model.CustomerAddressItemModel;

class HotelOrderInvoiceAddressSelectListener implements AddressSelectListener
{
    HotelOrderInvoiceAddressSelectListener(HotelOrderInvoiceFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onAddressSelected(CustomerAddressItemModel address)
    {
        owner.address = address;
        owner.onAddressChanged();
        // The list is removed by the same "Hotel_Address_list" tag that openAddressList used to
        // add it, and only while the page is still attached.
        if(owner.getActivity() != null && owner.getFragmentManager() != null)
            FragmentHelper.removeFragment(owner.getFragmentManager(), "Hotel_Address_list");
    }

    final HotelOrderInvoiceFragment owner;
}
