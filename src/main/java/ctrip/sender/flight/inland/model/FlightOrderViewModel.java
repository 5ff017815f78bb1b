package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.business.viewmodel.PersonModel;
import ctrip.model.DispatchImportContentModel;
import ctrip.model.DispatchModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;
import ctrip.sender.flight.common.model.FlightAdditionalCouponViewModel;
import ctrip.sender.flight.common.model.FlightCouponInfoModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The inland booking being filled in: its passengers and contact, the fare's sale rules and
 * packages, the coupons, the delivery, and what the server said to do when it turned a step down
 * (operationCode, null while it has not).
 */
public class FlightOrderViewModel extends ViewModel {
    public ArrayList<PersonModel> passengerList = new ArrayList<PersonModel>();
    public String contactMobile = "";
    public FlightSalePolicyViewModel salePolicyModel = new FlightSalePolicyViewModel();
    public ArrayList<FlightPackageViewModel> flightPackageList = new ArrayList<FlightPackageViewModel>();
    public ArrayList<FlightAdditionalCouponViewModel> additionalCouponList = new ArrayList<FlightAdditionalCouponViewModel>();
    public FlightAdditionalCouponViewModel selectedAdditionalCoupon;
    public DispatchModel dispatchModel = new DispatchModel();
    /** the delivery ways, fees and invoice the fare offers */
    public DispatchImportContentModel dispatchImportContentModel = new DispatchImportContentModel();
    /** the user's coupon balance on the booking */
    public FlightCouponInfoModel flightCouponInfoModel = new FlightCouponInfoModel();
    /** the seats left were checked for the passengers chosen */
    public boolean hasCheckedAvailableSeatNum = false;
    /** the request that checks the delivery fee, while it runs */
    public String orderDeliveryToken = "";
    public BasicDescriptionViewModel noticeDescModel = new BasicDescriptionViewModel();
    public FlightOperationCodeEnum operationCode;
    /** the user's saved invoice titles */
    public ArrayList<FlightInvoiceTitleViewModel> invoiceList = new ArrayList<FlightInvoiceTitleViewModel>();
    /** the ticket types the fare sells (adult, child, baby) */
    public HashMap<BasicPassengerTypeEnum, FlightTicketTypeViewModel> availableTickets = new HashMap<BasicPassengerTypeEnum, FlightTicketTypeViewModel>();
    /** the segments whose price changed when the booking was checked again */
    public PataPriceInfoViewModel pataPriceModel = new PataPriceInfoViewModel();
}
