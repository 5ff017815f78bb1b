/*
 * Turns an international fare policy from the service, in either its main-detail or detail form,
 * into what the booking screens show. That covers price, remaining quantity, promotions, optional
 * packages, up to two cabin grades, rule announcements, temporary-order flags, notes and
 * frequent-flyer cards. setViewModelFromServiceModel runs the same steps for both forms, handing
 * cabins to addFlightGradeWithServiceModel and rule text to the nested
 * IntlFlightAnnouncementsViewModel. The promotion, package, grade and card lists are created once
 * in the constructor and only appended to, so one object is filled from one policy, while single
 * fields are overwritten on each call.
 */
package ctrip.sender.flight.global.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.database.AppConfigDb;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flightCommon.model.FlightFFPInformationModel;
import ctrip.business.flightCommon.model.FlightGradeDetailInformationModel;
import ctrip.business.flightCommon.model.FlightIntlAirlineInformationModel;
import ctrip.business.flightCommon.model.FlightIntlPackageInformationModel;
import ctrip.business.flightCommon.model.FlightIntlPolicyDetailInformationModel;
import ctrip.business.flightCommon.model.FlightIntlPromotionDateInformationModel;
import ctrip.business.flightCommon.model.FlightIntlPromotionDetailInformationModel;
import ctrip.business.flightCommon.model.FlightPriceDetailInformationModel;
import ctrip.business.intFlight.model.FlightIntlNoteDetailInformationModel;
import ctrip.business.intFlight.model.FlightIntlPolicyMainDetailInformationModel;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.util.SystemParamUtil;
import ctrip.business.viewmodel.AirlineModel;
import ctrip.business.viewmodel.AirlinePassengerCardViewModel;
import ctrip.business.flight.model.FlightPackageBasicInformationModel;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.sender.flight.common.model.FlightGradeViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.common.model.FlightPriceViewModel;

import java.util.ArrayList;

/**
 * International flight Senser Model
 */
public class IntlFlightPolicyInfoViewModel extends ViewModel {

    //产品id
    public String productID;

    //政策id
    public String policyID;

    //价格信息
    public FlightPriceViewModel priceModel;

    //还可以购买的时间
    public int quantity;

    //活动信息
    public ArrayList<IntlFlightPromotionViewModel> flightPromotionList;

    //可选政策信息
    public ArrayList<FlightPackageViewModel> flightPackageList;

    //舱位信息
    public ArrayList<FlightGradeViewModel> flightGradeList;

    //退改签title
    public String remarkTitle4Display;

    /** the policy's class as one text when the service names it ("" to show its cabins instead) */
    public String flightClass4Display;

    /** the nationalities the policy sells to, and does not, and the ages it takes ("" for no limit) */
    public String nationalityAllowed;
    public String nationalityDisallowed;
    public String ageAllowed;

    /** the taxes as shown beside the fare ("税费未知" when the fare carries none) */
    public String taxPrice4Display;
    public IntlFlightAnnouncementsViewModel flightAnnouncementsViewModel;

    //是否为带价格日历没筛选座舱的默认政策
    public boolean isDefaultShow;

    //乘客卡cardListModel
    public ArrayList<AirlinePassengerCardViewModel> airlinePassengerCardList;

    public boolean isShowTempOrderBtn;

    public boolean isCanBeTempOrderWhenOut;

    public ArrayList<FlightIntlNoteDetailInformationModel> noteList;

    /** the travel package (a travel coupon) the policy comes with, if any */
    public boolean isTravelPackage;
    /**
     * A reference to the basicInfoModel of the last travel-coupon package seen, not a copy; it
     * stays null when the policy has none.
     */
    public FlightPackageBasicInformationModel flightTravelPackageDetail;
    /** a business-class preferred fare; no answer of the fare services marks one */
    public boolean isBusinessFirst;

    /**
     * All lists and nested models start empty and non-null. isTravelPackage and isBusinessFirst
     * are not set here and keep Java's default of false, and flightTravelPackageDetail stays null.
     */
    public IntlFlightPolicyInfoViewModel () {
        this.productID = "";
        this.policyID = "";

        this.priceModel = new FlightPriceViewModel();

        this.quantity = 0;
        this.flightPromotionList = new ArrayList<IntlFlightPromotionViewModel>();
        this.flightPackageList = new ArrayList<FlightPackageViewModel>();
        this.flightGradeList = new ArrayList<FlightGradeViewModel>();

        this.remarkTitle4Display = "";
        this.flightClass4Display = "";
        this.taxPrice4Display = "";
        this.nationalityAllowed = "";
        this.nationalityDisallowed = "";
        this.ageAllowed = "";
        this.flightAnnouncementsViewModel = new IntlFlightAnnouncementsViewModel();

        this.isDefaultShow = false;
        this.airlinePassengerCardList = new ArrayList<AirlinePassengerCardViewModel>();
        this.isShowTempOrderBtn = false;
        this.isCanBeTempOrderWhenOut = false;
        this.noteList = new ArrayList<FlightIntlNoteDetailInformationModel>();
    }

    /**
     * Adds a cabin grade unless one with the same class-grade text and displayClass is already
     * listed, and never lets the list grow past two entries; a third distinct grade is dropped
     * without notice. For example, grades A, A, B, C in that order leave the list as A, B.
     */
    public void addFlightGradeWithServiceModel(FlightGradeDetailInformationModel flightGradeDetailInformationModel) {

        // The enum is compared through its display text, so two grades that give the same text and
        // the same displayClass count as one.
        String classGrade4Display = FlightCommUtil.getClassGradeFromFlightGradeEnum(flightGradeDetailInformationModel.classGrade);
        String displayClass4Display =  flightGradeDetailInformationModel.displayClass;
        for (FlightGradeViewModel flightGradeModel : flightGradeList) {
            if (  flightGradeModel.classGrade4Display.equals(classGrade4Display)
                    && flightGradeModel.displayClass4Display.equals(displayClass4Display)) {
                return;
            }
        }

        if (flightGradeList.size() < 2) {
            FlightGradeViewModel flightGradeModel = new FlightGradeViewModel();
            flightGradeModel.flightNo = flightGradeDetailInformationModel.flightNo;

            flightGradeModel.classGrade4Display = classGrade4Display;
            flightGradeModel.displayClass4Display = displayClass4Display;
            flightGradeList.add(flightGradeModel);
        }
    }

    /**
     * Follows the same duplicate check and two-entry cap as addFlightGradeWithServiceModel, with
     * the same result for the same input.
     */
    public void addFlightGradeWithServiceModelNew(FlightGradeDetailInformationModel flightGradeDetailInformationModel){
        String classGrade4Display = FlightCommUtil.getClassGradeFromFlightGradeEnum(
                flightGradeDetailInformationModel.classGrade);
        String displayClass4Display =  flightGradeDetailInformationModel.displayClass;
        for(FlightGradeViewModel flightGradeModel : flightGradeList){
            if(flightGradeModel.classGrade4Display.equals(classGrade4Display)
                    && flightGradeModel.displayClass4Display.equals(displayClass4Display)){
                return;
            }
        }
        if(flightGradeList.size() < 2){
            FlightGradeViewModel flightGradeModel = new FlightGradeViewModel();
            flightGradeModel.flightNo = flightGradeDetailInformationModel.flightNo;
            flightGradeModel.classGrade4Display = classGrade4Display;
            flightGradeModel.displayClass4Display = displayClass4Display;
            flightGradeList.add(flightGradeModel);

        }
    }

    /**
     * Fills the model from either policy form; a bean of any other type changes nothing. The
     * main-detail type is tested first, so a bean that matches both types takes that branch.
     */
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        if (serviceModel instanceof FlightIntlPolicyMainDetailInformationModel) {
            // suppert international.
            FlightIntlPolicyMainDetailInformationModel intlPolicyMain = (FlightIntlPolicyMainDetailInformationModel)serviceModel;

            this.policyID = intlPolicyMain.policyID;

            // 价格信息
            if (intlPolicyMain.priceList.size() > 0) {
                // Only entry 0 of the price list is shown. An empty list skips this block and
                // keeps the earlier priceModel, which on a first call is the constructor's empty
                // one.
                FlightPriceDetailInformationModel priceDetailModel = intlPolicyMain.priceList.get(0);
                FlightPriceViewModel priceViewModel = new FlightPriceViewModel();
                priceViewModel.ticketPrice = priceDetailModel.price;
                priceViewModel.fuelChargePrice = priceDetailModel.fuelCharge;
                priceViewModel.taxPrice = priceDetailModel.tax;
                priceViewModel.discount = priceDetailModel.discount;
                this.priceModel = priceViewModel;
            }


            this.quantity = intlPolicyMain.quantity;
            //活动信息
            for (FlightIntlPromotionDetailInformationModel promotionDetailModel : intlPolicyMain.promotionList) {
                // One promotion view model is made for each promotion, in service order.
                IntlFlightPromotionViewModel promotionViewModel = new IntlFlightPromotionViewModel();
                promotionViewModel.promotionType = promotionDetailModel.promotionType;

                promotionViewModel.promotionPrice = promotionDetailModel.price;
                for (FlightIntlPromotionDateInformationModel promotionDateInformationModel : promotionDetailModel.promotionDateList) {
                    // Each date's remark is appended directly onto the description the new
                    // promotion model starts with, with no separator between remarks.
                    promotionViewModel.promotionDescription += promotionDateInformationModel.remark;
                }
                this.flightPromotionList.add(promotionViewModel);
            }

            // 可选政策
            for (FlightIntlPackageInformationModel intlFlightPackageInformationModel : intlPolicyMain.packageList) {
                FlightPackageViewModel flightPackageViewModel = new FlightPackageViewModel();
                // The package model sets its own packageType from the service bean, and the checks
                // below read that value.
                flightPackageViewModel.setViewModelFromServiceModel(intlFlightPackageInformationModel);
                // A travel-coupon package marks the policy as a travel package and keeps its
                // basicInfoModel. With several coupons the last one wins, and later packages never
                // clear the flag.
                if (flightPackageViewModel.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_TRAVELCOUPON) {
                    this.isTravelPackage = true;
                    this.flightTravelPackageDetail = intlFlightPackageInformationModel.basicInfoModel;
                }

                if(flightPackageViewModel.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE){
                    // Insurance is pre-selected only when the system parameter reads exactly "1";
                    // a null or any other value leaves it unselected.
                    String isDefaultBuy = AppConfigDb.getSystemParamValue(SystemParamUtil.KEY_INTLFLIGHTBUYINSURANCE);
                    if((isDefaultBuy) != null && (isDefaultBuy.equals("1"))){
                        flightPackageViewModel.isDefaultBuy = true;
                    } else {
                        flightPackageViewModel.isDefaultBuy = false;
                    }
                }
                this.flightPackageList.add(flightPackageViewModel);
            }

            //舱位信息
            for (FlightGradeDetailInformationModel gradeDetailInformationModel : intlPolicyMain.gradesList) {
                // Every grade goes through the duplicate check and the two-entry cap, so at most
                // two cabins come out whatever gradesList holds.
                addFlightGradeWithServiceModel(gradeDetailInformationModel);
            }

            // 退改签
            this.remarkTitle4Display = intlPolicyMain.remarkTitle;

            // 退改签列表加载
            this.flightAnnouncementsViewModel.setViewModelFromServiceModel(intlPolicyMain);

            // tempBitMap is read bit by bit: bit value 2 shows the temporary-order button and bit
            // value 1 allows a temporary order when out. For example, 3 sets both flags, 2 sets
            // only the button and 0 sets neither.
            this.isShowTempOrderBtn = (intlPolicyMain.salePolicyInfoModel.tempBitMap & 2) == 2;

            this.isCanBeTempOrderWhenOut = (intlPolicyMain.salePolicyInfoModel.tempBitMap & 1) == 1;

            // noteList is replaced rather than appended to, using a ListCopier copy of the
            // service's notes.
            this.noteList = ListCopier.copyList(intlPolicyMain.noteList);
            //乘客卡列加载
            for(FlightIntlAirlineInformationModel intlAirlineInformationModel : intlPolicyMain.airlineInfoList){
                // One card is made for each frequent-flyer program of each airline, so an airline
                // with two programs adds two cards carrying the same ticketing airline code.
                for(FlightFFPInformationModel ffpInformationModel : intlAirlineInformationModel.fFPInfoList){
                    AirlinePassengerCardViewModel intlAirlinePassengerCardViewModel = new AirlinePassengerCardViewModel();
                    intlAirlinePassengerCardViewModel.cardType = ffpInformationModel.cardType;
                    intlAirlinePassengerCardViewModel.cardName = ffpInformationModel.cardName;
                    // The airline name is looked up by ticketing code for every card. When the
                    // lookup returns null, the card's ticketAirlineName keeps its default.
                    AirlineModel airLineModel = FlightDBUtils
                            .getAirlineNameByCode(intlAirlineInformationModel.ticketingAirlineCode);
                    if (airLineModel != null) {
                        intlAirlinePassengerCardViewModel.ticketAirlineName = airLineModel.airlineName;
                    }
                    intlAirlinePassengerCardViewModel.cardNamePY = ffpInformationModel.cardNameCHN;
                    intlAirlinePassengerCardViewModel.ticketAirlineCode = intlAirlineInformationModel.ticketingAirlineCode;

                    airlinePassengerCardList.add(intlAirlinePassengerCardViewModel);
                }
            }
        } else if (serviceModel instanceof FlightIntlPolicyDetailInformationModel) {
            // suppert international.
            FlightIntlPolicyDetailInformationModel intlPolicyDetail = (FlightIntlPolicyDetailInformationModel)serviceModel;

            // The detail form runs the same steps as the main-detail branch above, field for
            // field, so the two branches stay in step only if a change is made in both.
            this.policyID = intlPolicyDetail.policyID;

            // 价格信息
            if (intlPolicyDetail.priceList.size() > 0) {
                FlightPriceDetailInformationModel priceDetailModel = intlPolicyDetail.priceList.get(0);
                FlightPriceViewModel priceViewModel = new FlightPriceViewModel();
                priceViewModel.ticketPrice = priceDetailModel.price;
                priceViewModel.fuelChargePrice = priceDetailModel.fuelCharge;
                priceViewModel.taxPrice = priceDetailModel.tax;
                priceViewModel.discount = priceDetailModel.discount;
                this.priceModel = priceViewModel;
            }

            this.quantity = intlPolicyDetail.quantity;

            //活动信息
            for (FlightIntlPromotionDetailInformationModel promotionDetailModel : intlPolicyDetail.promotionList) {
                IntlFlightPromotionViewModel promotionViewModel = new IntlFlightPromotionViewModel();
                promotionViewModel.promotionType = promotionDetailModel.promotionType;

                promotionViewModel.promotionPrice = promotionDetailModel.price;
                for (FlightIntlPromotionDateInformationModel promotionDateInformationModel : promotionDetailModel.promotionDateList) {
                    promotionViewModel.promotionDescription += promotionDateInformationModel.remark;
                }
                // Promotions pile up across calls, since flightPromotionList is never cleared.
                this.flightPromotionList.add(promotionViewModel);
            }

            //可选政策
            for (FlightIntlPackageInformationModel intlFlightPackageInformationModel : intlPolicyDetail.packageList) {
                FlightPackageViewModel flightPackageViewModel = new FlightPackageViewModel();
                flightPackageViewModel.setViewModelFromServiceModel(intlFlightPackageInformationModel);
                if (flightPackageViewModel.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_TRAVELCOUPON) {
                    this.isTravelPackage = true;
                    this.flightTravelPackageDetail = intlFlightPackageInformationModel.basicInfoModel;
                }

                if(flightPackageViewModel.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE){
                    String isDefaultBuy = AppConfigDb.getSystemParamValue(SystemParamUtil.KEY_INTLFLIGHTBUYINSURANCE);
                    if((isDefaultBuy) != null && (isDefaultBuy.equals("1"))){
                        flightPackageViewModel.isDefaultBuy = true;
                    } else {
                        flightPackageViewModel.isDefaultBuy = false;
                    }
                }


                // The insurance default and the travel-coupon flag follow the same rules as in the
                // main-detail branch.
                this.flightPackageList.add(flightPackageViewModel);
            }

            //舱位信息
            for (FlightGradeDetailInformationModel gradeDetailInformationModel : intlPolicyDetail.gradesList) {
                // Grades from this call join any already listed, so the two-entry cap also counts
                // grades added by earlier calls.
                addFlightGradeWithServiceModel(gradeDetailInformationModel);
            }

            // 退改签
            this.remarkTitle4Display = intlPolicyDetail.remarkTitle;

            // 退改签列表加载
            this.flightAnnouncementsViewModel.setViewModelFromServiceModel(intlPolicyDetail);

            this.isShowTempOrderBtn = (intlPolicyDetail.salePolicyInfoModel.tempBitMap & 2) == 2;

            this.isCanBeTempOrderWhenOut = (intlPolicyDetail.salePolicyInfoModel.tempBitMap & 1) == 1;

            // As in the other branch, the notes replace the earlier list instead of adding to it.
            this.noteList = ListCopier.copyList(intlPolicyDetail.noteList);

            //乘客卡列加载
            for(FlightIntlAirlineInformationModel intlAirlineInformationModel : intlPolicyDetail.airlineInfoList){
                for(FlightFFPInformationModel ffpInformationModel : intlAirlineInformationModel.fFPInfoList){
                    AirlinePassengerCardViewModel intlAirlinePassengerCardViewModel = new AirlinePassengerCardViewModel();
                    intlAirlinePassengerCardViewModel.cardType = ffpInformationModel.cardType;
                    intlAirlinePassengerCardViewModel.cardName = ffpInformationModel.cardName;
                    AirlineModel airLineModel = FlightDBUtils
                            .getAirlineNameByCode(intlAirlineInformationModel.ticketingAirlineCode);
                    if (airLineModel != null) {
                        intlAirlinePassengerCardViewModel.ticketAirlineName = airLineModel.airlineName;
                    }
                    intlAirlinePassengerCardViewModel.cardNamePY = ffpInformationModel.cardNameCHN;
                    intlAirlinePassengerCardViewModel.ticketAirlineCode = intlAirlineInformationModel.ticketingAirlineCode;

                    // Cards pile up across calls, since airlinePassengerCardList is never cleared.
                    airlinePassengerCardList.add(intlAirlinePassengerCardViewModel);
                }
            }
        }
    }
}
