/*
 * Carries the reply of service 11000401. It holds the result and the order's header data: id,
 * creation time, status text, amount, trip type, contact, and the temporary and cancel flags. It
 * also holds the leg, passenger and invoice lists, one policy object, one adult price object, the
 * payment data, and the delivery method and address. Every list and both nested objects start
 * non-null. deliveryType here is a string, unlike the int deliveryType in
 * FlightIntlOrderCreateRequest. clone begins with the base clone, then gives the copy lists from
 * ListCopier.copy and nested objects from their own clone methods.
 */
package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.PriceType;
import ctrip.business.flightCommon.model.FlightPriceDetailInformationModel;
import ctrip.business.intFlight.model.FlightInfoInOrderDetailModel;
import ctrip.business.intFlight.model.FlightIntlInvoiceInformationModel;
import ctrip.business.intFlight.model.PassengerInOrderDetailModel;
import ctrip.business.intFlight.model.PolicyInfoInOrderDetailModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of service 11000401: result 0 with the order: when it was made (yyyyMMddHHmmss), its status in words, amount (cents), trip type, contact, whether it is a temporary order and may still be cancelled, its legs, passengers, fare rules and invoices, the adult's fare, fuel and tax booked, and its payment data (request id, external number, minutes left to pay); how its itinerary is delivered (EMS express, PJS mail) and where.
 */
public class FlightIntlOrderDetailSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String orderDate = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String orderStatus = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public PriceType orderAmount = new PriceType();

    @SerializeField(index = 6, require = true, type = SerializeType.Int4)
    public int tripType = 0;

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String contactMobile = "";

    @SerializeField(index = 8, require = true, type = SerializeType.Boolean)
    public boolean isTempOrder = false;

    @SerializeField(index = 9, require = true, type = SerializeType.Boolean)
    public boolean canCancel = false;

    @SerializeField(index = 10, require = true, type = SerializeType.List, serverType = "FlightInfoInOrderDetailModel")
    public ArrayList<FlightInfoInOrderDetailModel> flightInfoList = new ArrayList<FlightInfoInOrderDetailModel>();

    @SerializeField(index = 11, require = true, type = SerializeType.List, serverType = "PassengerInOrderDetailModel")
    public ArrayList<PassengerInOrderDetailModel> passengerList = new ArrayList<PassengerInOrderDetailModel>();

    /**
     * This field is declared with SerializeType.NullableClass and is public, and clone allows for
     * it being null by leaving the copy's field null too.
     */
    @SerializeField(index = 12, require = true, type = SerializeType.NullableClass, serverType = "PolicyInfoInOrderDetailModel")
    public PolicyInfoInOrderDetailModel policyInfo = new PolicyInfoInOrderDetailModel();

    @SerializeField(index = 13, require = true, type = SerializeType.List, serverType = "FlightIntlInvoiceInformationModel")
    public ArrayList<FlightIntlInvoiceInformationModel> invoiceList = new ArrayList<FlightIntlInvoiceInformationModel>();

    @SerializeField(index = 14, require = true, type = SerializeType.Dynamic)
    public String guid = "";

    @SerializeField(index = 15, require = true, type = SerializeType.Dynamic)
    public String externalNo = "";

    /**
     * The class doc gives this as minutes left to pay. It starts at 0, so an unset value and zero
     * minutes look the same.
     */
    @SerializeField(index = 16, require = true, type = SerializeType.Int4)
    public int payExpired = 0;

    /** the fare, fuel and tax an adult was booked on, and the fare's class */
    @SerializeField(index = 17, require = true, type = SerializeType.NullableClass, serverType = "FlightPriceDetailInformationModel")
    public FlightPriceDetailInformationModel priceInfo = new FlightPriceDetailInformationModel();

    /**
     * This is free text naming the delivery method (the class doc names EMS express and PJS mail),
     * not the enum int that the create request sends.
     */
    @SerializeField(index = 18, require = true, type = SerializeType.Dynamic)
    public String deliveryType = "";

    @SerializeField(index = 19, require = true, type = SerializeType.Dynamic)
    public String deliveryAddress = "";

    public FlightIntlOrderDetailSearchResponse() {
        realServiceCode = "11000401";
    }

    @Override
    public FlightIntlOrderDetailSearchResponse clone() {
        // super.clone runs outside the try, so an exception from it reaches the caller. The five
        // copies run in order inside the try. If one throws, the fields before it already hold the
        // clone's own values, the fields after it keep what the base clone set, and the partly
        // copied clone is still returned after logging. For example, if invoiceList's copy throws,
        // flightInfoList, passengerList and policyInfo are copied but priceInfo is not.
        FlightIntlOrderDetailSearchResponse clone = (FlightIntlOrderDetailSearchResponse) super.clone();
        try {
            clone.flightInfoList = ListCopier.copy(this.flightInfoList);
            clone.passengerList = ListCopier.copy(this.passengerList);
            // A null policyInfo stays null in the copy instead of causing a NullPointerException;
            // otherwise the copy gets the result of policyInfo's own clone. The same rule applies
            // to priceInfo two lines below.
            clone.policyInfo = this.policyInfo == null ? null : this.policyInfo.clone();
            clone.invoiceList = ListCopier.copy(this.invoiceList);
            clone.priceInfo = this.priceInfo == null ? null : this.priceInfo.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
