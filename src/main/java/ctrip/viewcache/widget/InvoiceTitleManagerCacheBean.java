package ctrip.viewcache.widget;

import ctrip.base.BaseCacheBean;
import ctrip.business.other.model.CustomerInvoiceTitleModel;

import java.util.ArrayList;

/**
 * The member's invoice titles as last fetched; invoiceTitle is the default (first) one.
 */
public class InvoiceTitleManagerCacheBean extends BaseCacheBean {
    public ArrayList<CustomerInvoiceTitleModel> invoiceTitleList = new ArrayList<CustomerInvoiceTitleModel>();
    public String invoiceTitle = "";
}
