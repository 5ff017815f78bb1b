/*
 * Follows edits made inside the address list so the page never shows stale data. Deleting the
 * address currently chosen, matched by inforID, resets it to a blank model. Updating that address
 * replaces it with a clone of the new data. Additions are ignored here.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.business.system.model.CustomerAddressItemModel;

class HotelOrderInvoiceAddressListCallback implements AddressCallback
{
    HotelOrderInvoiceAddressListCallback(HotelOrderInvoiceFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onAddressDeleted(int addressID)
    {
        // A null current address or a different inforID leaves the page untouched.
        if(owner.address != null && addressID == owner.address.inforID)
        {
            owner.address = new CustomerAddressItemModel();
            owner.onAddressChanged();
        }
    }

    @Override
    public void onAddressUpdated(CustomerAddressItemModel address)
    {
        if(address != null && owner.address != null && owner.address.inforID == address.inforID)
        {
            owner.address = address.clone();
            owner.onAddressChanged();
        }
    }

    @Override
    public void onAddressAdded(CustomerAddressItemModel customeraddressitemmodel)
    {
    }

    final HotelOrderInvoiceFragment owner;
}
