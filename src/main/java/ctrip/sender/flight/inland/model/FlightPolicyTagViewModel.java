/*
 * Boolean tags describing a policy. FlightPolicyInfoViewModel sets several of them from promotion
 * types and reads isTravelPackage and isMultiplePackage to choose which packages to build and
 * preselect.
 */
package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;

public class FlightPolicyTagViewModel extends ViewModel {

    public boolean isHuiFeiBao = false;
    public boolean isTravelPackage = false;
    public boolean isMobilePrivate = false;
    public boolean isBusinessProduct = false;
    public boolean isFlashSale = false;
    public boolean isInWaiting = false;
    public boolean isMultiplePackage = false;
    public boolean isKweiApply = false; /** 申请类政策（订单按钮为“申请”） */
    public boolean isYouth = false; /** 青年特惠 */
    public boolean isAirlineMarket = false; /** 航司营销（套餐前缀用航司文案） */
    public boolean isComparePrice = false; /** 比价 */
    public boolean isLihePackage = false; /** 礼盒套餐 */
}
