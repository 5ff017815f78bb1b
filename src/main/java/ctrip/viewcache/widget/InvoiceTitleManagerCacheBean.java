package ctrip.viewcache.widget;

import ctrip.base.BaseCacheBean;
import ctrip.business.other.model.CustomerInvoiceTitleModel;
import ctrip.viewcache.UserRecordUtil;

import java.util.ArrayList;

/**
 * The member's invoice titles as last fetched; invoiceTitle is the default (first) one.
 */
public class InvoiceTitleManagerCacheBean extends BaseCacheBean {
    public ArrayList<CustomerInvoiceTitleModel> invoiceTitleList = new ArrayList<CustomerInvoiceTitleModel>();
    public String invoiceTitle = "";

    /** Keeps the title an invoice was last made out to, for the user's next invoice. */
    public static void saveDefaultInvoiceTitle(String title) {
        UserRecordUtil.getInstance().saveSelectRecord("InvoiceTitleManagerCacheBean", "default_invoice_title", title == null ? "" : title);
    }
}
