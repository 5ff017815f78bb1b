package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.sender.flight.inland.model.InvoiceInfoViewModel;
import ctrip.viewcache.util.DispatchActivityModel;

import java.util.ArrayList;

/**
 * What an order offers for delivery: the ways it supports (PJN none, PJS mail, EMS express, AIR
 * airport pickup, GET city pickup, SND city send), their counters and districts, the express fee,
 * the fee activities and the invoice types.
 */
public class DispatchImportContentModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public boolean isSupportedForPJN = false;
    public boolean isSupportedForPJS = false;
    public boolean isSupportedForEMS = false;
    public boolean isSupportedForAIR = false;
    public boolean isSupportedForGET = false;
    public boolean isSupportedForSND = false;
    public ArrayList<DispatchAddressModel> airGetAddressInDeliveryList = new ArrayList<DispatchAddressModel>();
    public ArrayList<DispatchAddressModel> cityGetAddressInDeliveryList = new ArrayList<DispatchAddressModel>();
    public ArrayList<DispatchAddressModel> sendCantonAddressInDeliveryList = new ArrayList<DispatchAddressModel>();
    public PriceType sendFeeForEMS = new PriceType();
    public ArrayList<DispatchActivityModel> dispatchActivityList = new ArrayList<DispatchActivityModel>();
    public DispatchActivityModel defaultDispatchActivity;
    public InvoiceInfoViewModel invoiceInfoViewModel = new InvoiceInfoViewModel();

    /** the name of the delivery way as the pickers show it */
    public String getDispatchNameWithType(EFlightDeliveryType type) {
        return type == null ? "" : type.getDis();
    }
}
