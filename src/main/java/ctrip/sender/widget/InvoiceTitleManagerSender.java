/*
 * Builds an invoice search request with no fields set and sends it through the inherited sender
 * service. On success it copies the returned title list into the caller's cache bean and takes the
 * first entry's title as the default title. A failed send returns false and leaves the bean as it
 * was.
 */
package ctrip.sender.widget;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.other.CustomerInvoiceSearchRequest;
import ctrip.business.other.CustomerInvoiceSearchResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.widget.InvoiceTitleManagerCacheBean;

/**
 * Fetches the member's invoice titles (95004601) into an InvoiceTitleManagerCacheBean.
 */
public class InvoiceTitleManagerSender extends Sender {
    private static InvoiceTitleManagerSender instance;

    /**
     * Lazily creates the one shared instance; synchronized so that two threads making the first
     * call cannot each create one.
     */
    public static synchronized InvoiceTitleManagerSender getInstance() {
        if (instance == null) {
            instance = new InvoiceTitleManagerSender();
        }
        return instance;
    }

    public SenderResultModel sendGetInvoiceTitleList(final InvoiceTitleManagerCacheBean cacheBean) {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendGetInvoiceTitleList");
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(new CustomerInvoiceSearchRequest());
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                CustomerInvoiceSearchResponse response = (CustomerInvoiceSearchResponse) task.getResponseEntityArr()[index].getResponse();
                cacheBean.invoiceTitleList = response.invoiceTitleList;
                // An empty list gives an empty default title instead of reading index 0. A list
                // with titles A and B gives A.
                cacheBean.invoiceTitle = response.invoiceTitleList.isEmpty() ? "" : response.invoiceTitleList.get(0).invoiceTitle;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, request);
        return result;
    }
}
