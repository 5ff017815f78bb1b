/*
 * Takes the invoice title picked from the title list and shows it on the owner's title bar. It
 * uses the same bold value style that HotelOrderInvoiceTitleListCallback applies to a loaded
 * title.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleSelectListener;
import ctrip.sender.flight.inland.model.FlightInvoiceTitleViewModel;

class HotelOrderInvoiceTitleSelectListener implements InvoiceTitleSelectListener
{
    HotelOrderInvoiceTitleSelectListener(HotelOrderInvoiceFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void titleSelect(FlightInvoiceTitleViewModel titleModel)
    {
        String title = titleModel.invoiceTitle;
        // The picked title replaces the current one; an empty title is not checked here.
        owner.invoiceTitle = title;
        owner.titleBar.setValueStyle(R.style.text_15_000000_b);
        owner.titleBar.setValueText(owner.invoiceTitle);
    }

    final HotelOrderInvoiceFragment owner;
}
