package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.sender.flight.inland.model.InvoiceInfoViewModel;
import ctrip.viewcache.util.DispatchActivityModel;

/**
 * How the tickets or invoice of an order are delivered, handed from the order form to the pay page:
 * the chosen way, the address of each way (mail and express take a saved address, airport and city
 * pickup a counter, city send a district and an address), its date and time (yyyyMMdd, HHmm), the
 * fee activity and the invoice.
 */
public class DispatchModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public EFlightDeliveryType selectDispatchType = EFlightDeliveryType.eNotNeedExpenseAccount;
    public DispatchActivityModel selectDispatchActivity = new DispatchActivityModel();
    public CustomerAddressItemModel postAddressModel = new CustomerAddressItemModel();
    public CustomerAddressItemModel emsAddressModel = new CustomerAddressItemModel();
    public CustomerAddressItemModel sendAddressModel = new CustomerAddressItemModel();
    public DispatchAddressModel airGetAddress = new DispatchAddressModel();
    public DispatchAddressModel cityGetAddress = new DispatchAddressModel();
    public DispatchAddressModel sendCanton = new DispatchAddressModel();
    public String dateAirGet = "";
    /** the pickup time of both the airport and the city pickup */
    public String timeAirGet = "";
    public String dateCityGet = "";
    public String dateCitySend = "";
    public String timeCitySend = "";
    public PriceType selectEMSFee = new PriceType();
    public PriceType selectSendFee = new PriceType();
    public boolean isSendForFree = false;
    public InvoiceInfoViewModel invoiceInfoViewModel = new InvoiceInfoViewModel();

    @Override
    public DispatchModel clone() {
        try {
            return (DispatchModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
