/*
 * Turns a sale-package information model, with its nested booking rules, into flat display fields.
 */
package ctrip.viewcache.train.viewmodels;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;
import ctrip.business.train.model.TrainSalePackageInformationModel;

public class TrainSalePackageInfoViewModel extends ViewModel
{

    /**
     * The model, its bookingRuleInfoModel and that rule's adultCountModel must all be non-null, or
     * reading them throws a NullPointerException. Defaults are set first and then replaced by the
     * model's values; a null value in the model overwrites the default.
     */
    public TrainSalePackageInfoViewModel(TrainSalePackageInformationModel TrainSalePackageInformationModel)
    {
        packageID = 0;
        packageName = "";
        packageTitle = "";
        packageDetail = "";
        packageProductTitle = "";
        packageProductDescription = "";
        unitPrice = new PriceType();
        errMsg = "";
        daysLimits = 0;
        startTime = "";
        endTime = "";
        count = 0;
        invoiceTitle = "";
        // productDesc is never assigned from the model, so it stays empty.
        productDesc = "";
        packageID = TrainSalePackageInformationModel.packageID;
        packageName = TrainSalePackageInformationModel.packageName;
        packageTitle = TrainSalePackageInformationModel.packageTitle;
        packageDetail = TrainSalePackageInformationModel.packageDetail;
        packageProductTitle = TrainSalePackageInformationModel.packageProductTitle;
        packageProductDescription = TrainSalePackageInformationModel.packageProductDescription;
        // Shares the model's PriceType object rather than copying it.
        unitPrice = TrainSalePackageInformationModel.price;
        errMsg = TrainSalePackageInformationModel.errorMessage;
        daysLimits = TrainSalePackageInformationModel.bookingRuleInfoModel.daysLimit;
        startTime = TrainSalePackageInformationModel.bookingRuleInfoModel.startTimeLimit;
        endTime = TrainSalePackageInformationModel.bookingRuleInfoModel.endTimeLimit;
        // count starts at the minimum allowed adult count from the booking rules.
        count = TrainSalePackageInformationModel.bookingRuleInfoModel.adultCountModel.min;
        invoiceTitle = TrainSalePackageInformationModel.invoiceTitle;
    }

    public int packageID;
    public String packageName;
    public String packageTitle;
    public String packageDetail;
    public String packageProductTitle;
    public String packageProductDescription;
    public PriceType unitPrice;
    public String errMsg;
    public int daysLimits;
    public String startTime;
    public String endTime;
    public int count;
    public String invoiceTitle;
    public String productDesc;
}
