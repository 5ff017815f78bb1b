package ctrip.base.logical.component.commonview.invoicetitle;

/**
 * Told the invoice title picked from the member's titles.
 */
public interface InvoiceTitleListener {
    void onTitleSelected(String title);
}
