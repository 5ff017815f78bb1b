/*
 * Holds a lowest-price subscription: task id, depart and arrive cities, push date range, discount
 * rate, phone, a refresh flag, the selected push message and the followed air lines. When saved
 * toward a FlightListGoCacheBean, it turns the selected push message into a one-way search on that
 * bean.
 */
package ctrip.viewcache.myctrip;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.AttentionAirLineModel;
import ctrip.business.flight.model.PushMessageModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;

import java.util.ArrayList;

/**
 * "订阅最低价"需要使用的cache
 */
public class MyLowPriceFocusCacheBean extends BaseCacheBean {

    public int taskId = 0;
    public CityModel departCity = new CityModel();
    public CityModel arriveCity = new CityModel();
    public String beginPushDate = "";
    public String endPushDate = "";
    public String discoundRate = "";
    public String Mobilephone = "";
    public boolean bNeedRefresh = false;
    public PushMessageModel selectPushMessageModel = new PushMessageModel();
    public ArrayList<AttentionAirLineModel> attentionAirLineList = new ArrayList<AttentionAirLineModel>();

    @Override
    public void saveViewData(String targetPath, BaseCacheBean cacheBean){

        super.saveViewData(targetPath, cacheBean);

        // Any FlightListGoCacheBean target takes this branch whatever targetPath is; instanceof is
        // also false for null.
        if (cacheBean instanceof FlightListGoCacheBean) {
            FlightListGoCacheBean flightListGoCacheBean = (FlightListGoCacheBean)cacheBean;
            // With no selected message, the flight bean keeps its own values.
            if (this.selectPushMessageModel != null) {
                flightListGoCacheBean.tripType = TripTypeEnum.OW;
                flightListGoCacheBean.departDate = this.selectPushMessageModel.departDate;
                flightListGoCacheBean.attentionDiscountPrice = this.selectPushMessageModel.price;
                flightListGoCacheBean.attentionDiscountRate = this.selectPushMessageModel.discoundRate;
            }

        }

    }

}
