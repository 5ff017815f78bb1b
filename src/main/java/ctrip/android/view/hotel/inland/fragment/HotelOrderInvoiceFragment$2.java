package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleListener;

class HotelOrderInvoiceFragment$2 implements InvoiceTitleListener
{
    HotelOrderInvoiceFragment$2(HotelOrderInvoiceFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onTitleSelected(String title)
    {
        // The picked title replaces the current one; an empty title is not checked here.
        owner.invoiceTitle = title;
        owner.titleBar.setValueStyle(R.style.text_15_000000_b);
        owner.titleBar.setValueText(owner.invoiceTitle);
    }

    final HotelOrderInvoiceFragment owner;
}
