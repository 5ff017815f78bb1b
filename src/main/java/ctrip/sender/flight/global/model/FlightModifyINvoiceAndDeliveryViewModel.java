/*
 * Turns the invoice list, delivery type, free-delivery flag, activity type and mailing address it
 * holds into the parts of a modify request. createFlightModifyDeliveryInfo builds one delivery
 * model from the type, address and pay fields. createFlightModifyInvoiceInforModel builds one
 * invoice entry for each held invoice. Both read the public fields at call time, so callers set
 * those fields first.
 */
package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;
import ctrip.business.basicModel.BasicSendAddressModel;
import ctrip.business.flight.model.FlightInvoiceInformationModel;
import ctrip.business.flightCommon.model.FlightModifyDeliveryInformationModel;
import ctrip.business.flightCommon.model.FlightModifyInvoiceInformationModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.EFlightDispatchActivityType;
import ctrip.viewcache.util.DispatchUtil;

import java.util.ArrayList;

public class FlightModifyINvoiceAndDeliveryViewModel extends ViewModel{
    public int opertateOption;
    public ArrayList<FlightInvoiceInformationModel> invoiceInfoList;
    public boolean isSendFree;
    public EFlightDeliveryType selectDispatchType;
    public EFlightDispatchActivityType activityType;
    public CustomerAddressItemModel emsAddressModel;

    public FlightModifyINvoiceAndDeliveryViewModel(){
        opertateOption = 0;

        invoiceInfoList = new ArrayList<FlightInvoiceInformationModel>();

        isSendFree = false;

        selectDispatchType = EFlightDeliveryType.eNotNeedExpenseAccount;

        // activityType starts at the NULL constant rather than a null reference, so
        // createFlightModifyDeliveryInfo can call getValue on it without a check.
        activityType = EFlightDispatchActivityType.NULL;

        // A fresh address object lets setSendAddressModel read its fields even when no address was
        // chosen.
        emsAddressModel = new CustomerAddressItemModel();
    }

    /**
     * Copies the contact's address onto the send-address model field by field: recipient goes to
     * receiver and cantonName goes to zoneName, and the other fields keep their names.
     */
    private void setSendAddressModel(BasicSendAddressModel sendAddressModel, CustomerAddressItemModel contactModel) {
        sendAddressModel.receiver = contactModel.recipient;
        sendAddressModel.provinceName = contactModel.provinceName;
        sendAddressModel.cityName = contactModel.cityName;
        sendAddressModel.zoneName = contactModel.cantonName;
        sendAddressModel.address = contactModel.address;
        sendAddressModel.postCode = contactModel.postCode;
    }

    public FlightModifyDeliveryInformationModel createFlightModifyDeliveryInfo(){
        FlightModifyDeliveryInformationModel flightModifyDeliveryInformationModel = new FlightModifyDeliveryInformationModel();

        // DispatchUtil translates the local delivery type into the basic delivery type the request
        // uses.
        flightModifyDeliveryInformationModel.deliveryType = DispatchUtil.transBasicDeliveryTypeFromLocalDeliveryType(selectDispatchType);

        // Writes into the sendAddressModel that the new delivery model already holds, so that
        // object must exist right after construction.
        setSendAddressModel(flightModifyDeliveryInformationModel.sendAddressModel,emsAddressModel);

        // Free delivery sends the NONE_ACTIVITY pay type whatever activityType holds; otherwise
        // activityType's value is sent. payAmount is 0 in both cases.
        if (isSendFree) {
            flightModifyDeliveryInformationModel.extendInfoModel.payType = EFlightDispatchActivityType.NONE_ACTIVITY.getValue();
            flightModifyDeliveryInformationModel.extendInfoModel.payAmount = 0;
        } else {
            flightModifyDeliveryInformationModel.extendInfoModel.payType = activityType.getValue();
            flightModifyDeliveryInformationModel.extendInfoModel.payAmount = 0;
        }

        return flightModifyDeliveryInformationModel;
    }

    public ArrayList<FlightModifyInvoiceInformationModel> createFlightModifyInvoiceInforModel(){
        ArrayList<FlightModifyInvoiceInformationModel>  flightModifyDeliveryInformationModel = new ArrayList<FlightModifyInvoiceInformationModel>();

        // Makes one entry for each held invoice, in list order, carrying only its index and title;
        // an empty invoiceInfoList gives an empty list.
        for(FlightInvoiceInformationModel flightInvoiceInformationModel : invoiceInfoList){
            FlightModifyInvoiceInformationModel flightModifyInvoiceInformationModel = new FlightModifyInvoiceInformationModel();

            flightModifyInvoiceInformationModel.invoiceIndex  = flightInvoiceInformationModel.invoiceIndex;
            flightModifyInvoiceInformationModel.title = flightInvoiceInformationModel.title;

            flightModifyDeliveryInformationModel.add(flightModifyInvoiceInformationModel);
        }

        return flightModifyDeliveryInformationModel;
    }
}
