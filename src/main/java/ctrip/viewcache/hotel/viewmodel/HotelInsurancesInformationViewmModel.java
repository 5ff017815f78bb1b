/*
 * Carries one insurance offer as plain public fields: its ids, product code, company, a flag, a
 * list of costs as tiny prices and two remark texts for the form and its button, all starting at
 * zero or empty.
 */
package ctrip.viewcache.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;

/**
 * An insurance offered with (or taken by) a hotel order.
 */
public class HotelInsurancesInformationViewmModel extends ViewModel {
    public int insurancesID = 0;
    public int insurancesType = 0;
    public String insurancesName = "";
    public String productCode = "";
    public int companyID = 0;
    public int flag = 0;
    public ArrayList<HotelTinyPriceModel> costList = new ArrayList<HotelTinyPriceModel>();
    public String insurancesRemark = "";
    public String insurancesButtonRemark = "";
}
