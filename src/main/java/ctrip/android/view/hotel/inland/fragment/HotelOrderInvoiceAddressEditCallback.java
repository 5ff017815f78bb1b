/*
 * Keeps the invoice page's current address in step with results from the address editor. Each
 * event acts only when the session's address list is non-null and non-empty. Deletes and updates
 * just redisplay the page. An added address first becomes the page's current address and is then
 * redisplayed.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.business.cache.SessionCache;
import ctrip.business.system.model.CustomerAddressItemModel;

class HotelOrderInvoiceAddressEditCallback implements AddressCallback
{
    HotelOrderInvoiceAddressEditCallback(HotelOrderInvoiceFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onAddressDeleted(int addressID)
    {
        if(SessionCache.getInstance().getAddressList() != null && !SessionCache.getInstance().getAddressList().isEmpty())
            owner.onAddressChanged();
    }

    @Override
    public void onAddressUpdated(CustomerAddressItemModel address)
    {
        if(SessionCache.getInstance().getAddressList() != null && !SessionCache.getInstance().getAddressList().isEmpty())
            owner.onAddressChanged();
    }

    @Override
    public void onAddressAdded(CustomerAddressItemModel address)
    {
        if(SessionCache.getInstance().getAddressList() != null && !SessionCache.getInstance().getAddressList().isEmpty())
        {
            // The new address must be stored before onAddressChanged, because that method saves
            // and shows whatever owner.address holds at that moment.
            owner.address = address;
            owner.onAddressChanged();
        }
    }

    final HotelOrderInvoiceFragment owner;
}
