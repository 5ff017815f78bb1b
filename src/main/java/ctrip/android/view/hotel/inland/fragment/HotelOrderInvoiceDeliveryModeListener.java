/*
 * Receives the delivery mode picked in the delivery fragment and shows it on the invoice page.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;

class HotelOrderInvoiceDeliveryModeListener implements InvoiceDeliveryModeListener
{
    HotelOrderInvoiceDeliveryModeListener(HotelOrderInvoiceFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onDeliveryModeSelected(HotelInvoiceDeliveryModeInformationModel delivery)
    {
        // The choice is stored even when it is null, but a null choice leaves the bar text
        // unchanged.
        owner.selectedDelivery = delivery;
        if(delivery != null)
            if(owner.selectedDelivery.postPayType == 1 && owner.selectedDelivery.postType == 1)
                owner.showDeliveryTextWithPrice(owner.selectedDelivery.name, owner.selectedDelivery.value.getPriceValueForDisplay(), owner.selectedDelivery.hotelDescription);
            else
                owner.showDeliveryText(owner.selectedDelivery.name, owner.selectedDelivery.hotelDescription);
    }

    final HotelOrderInvoiceFragment owner;
}
