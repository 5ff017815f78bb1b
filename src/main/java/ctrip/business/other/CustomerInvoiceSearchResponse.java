/*
 * Bean for the invoice title response, holding one serialized list of title models. Clone rebuilds
 * that list through ListCopier.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.other.model.CustomerInvoiceTitleModel;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of the invoice title search (95004601): the member's titles, the default first.
 */
public class CustomerInvoiceSearchResponse extends CtripBusinessBean implements Cloneable {
    /**
     * The only serialized field, at index 0. Each element is tagged with the server type
     * CustomerInvoiceTitle.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "CustomerInvoiceTitle")
    public ArrayList<CustomerInvoiceTitleModel> invoiceTitleList = new ArrayList<CustomerInvoiceTitleModel>();

    public CustomerInvoiceSearchResponse() {
        realServiceCode = "95004601";
    }

    @Override
    public CustomerInvoiceSearchResponse clone() {
        // The cast is safe because super.clone() is called on an instance of this class.
        CustomerInvoiceSearchResponse bean = (CustomerInvoiceSearchResponse) super.clone();
        // The copy's list is replaced by whatever ListCopier.copy returns for this bean's list, so
        // the copy does not keep the field value set by super.clone().
        bean.invoiceTitleList = ListCopier.copy(invoiceTitleList);
        return bean;
    }
}
