/*
 * Fills a package offer from either an inland or an international package model. Both carry a
 * basicInfoModel of the same basic type, so one set of copies serves both.
 */
package ctrip.sender.flight.common.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flightCommon.model.FlightIntlPackageInformationModel;
import ctrip.business.ViewModel;
import ctrip.business.flight.model.FlightInlandPackageInformationModel;
import ctrip.business.flight.model.FlightPackageBasicInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.enumclass.FlightPackageTypeEnum;

/**
 * An add-on package of a fare as offered on the booking page, and whether the user buys it.
 */
public class FlightPackageViewModel extends ViewModel {
    public FlightPackageTypeEnum packageType = FlightPackageTypeEnum.NULL;
    public String packageName = "";
    public String packageShortName = "";
    public PriceType price = new PriceType();
    public int minCount = 0;
    public boolean isDefaultBuy = false;
    public boolean isSelectBuy = false;
    public String remark = "";
    public String packageDescriptionURL = "";

    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        // Any other service model leaves the fields unchanged.
        if (serviceModel instanceof FlightInlandPackageInformationModel || serviceModel instanceof FlightIntlPackageInformationModel) {
            // The international type is tested first; anything that passed the guard and is not
            // international is cast as inland.
            FlightPackageBasicInformationModel basic = serviceModel instanceof FlightIntlPackageInformationModel
                    ? ((FlightIntlPackageInformationModel) serviceModel).basicInfoModel
                    : ((FlightInlandPackageInformationModel) serviceModel).basicInfoModel;
            packageType = basic.packageType;
            packageName = basic.packageName;
            packageShortName = basic.packageShortName;
            // The price is rebuilt from its value rather than sharing the service model's
            // PriceType.
            price = new PriceType(basic.price.priceValue);
            minCount = basic.minCount;
            isDefaultBuy = basic.isDefaultBuy;
            // isSelectBuy starts equal to the server's default, so a package bought by default
            // begins selected. isDefaultBuy keeps that default separately.
            isSelectBuy = basic.isDefaultBuy;
            remark = basic.remark;
            packageDescriptionURL = basic.packageDescriptionURL;
        }
    }
}
