/*
 * Holds the state of the round-trip detail page, with both the outbound and return details. When
 * the app moves to the order result page, saveViewData first runs the base class copy and then
 * fills the hotel cross-sell fields from the first outbound segment. Those fields are check-in as
 * the first 8 characters of the arrival time, check-out one step later, flight number, departure
 * time and the arrival city. It also builds H5 parameters from both legs and feeds both legs'
 * segments into the car request, outbound first. Unlike the outbound-only bean, it has no branch
 * for the return flight list page.
 */
package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.database.HotelDBUtils;
import ctrip.foundation.util.DateUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;

public class FlightDetailReturnCacheBean extends FlightDetailBaseCacheBean {

    public FlightDetailViewModel flightDetailGoViewModel = new FlightDetailViewModel();

    public FlightDetailViewModel flightDetailReturnViewModel = new FlightDetailViewModel();

    //为了辅助展示套餐的临时model，不传到下个页面。
    public FlightPolicyInfoViewModel flightCombineTempViewModel = new FlightPolicyInfoViewModel();

    /**
     * 我想要飞的套餐，展开的是第几个flightSegment，默认是-1；
     */
    public int mutiplePackageSegmentNo = -1;

    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        super.saveViewData(cacheBeanKey, toCacheBean);

        // Other targets receive only what the base class copies.
        if (toCacheBean instanceof FlightOrderResultCacheBean) {
            FlightOrderResultCacheBean flightOrderResultViewModel = (FlightOrderResultCacheBean) toCacheBean;

            /************** 填充酒店交叉销售 **************/
            // 获取第一程航班信息传递给酒店

            FlightSegmentDetailViewModel goFirstSegmentDetailViewModel = new FlightSegmentDetailViewModel();
            // Cross-sell data always comes from the outbound leg, even on a round trip. An empty
            // list leaves a new, empty segment model in place.
            if (flightDetailGoViewModel.flightSegmentList != null && flightDetailGoViewModel.flightSegmentList.size() > 0) {
                goFirstSegmentDetailViewModel = flightDetailGoViewModel.flightSegmentList
                        .get(0);
            }
            // A value of 8 characters or fewer is used whole. A longer one, such as 14 characters,
            // is cut to its first 8.
            if (goFirstSegmentDetailViewModel.arriveDateTime.length() > 8) {
                flightOrderResultViewModel.checkInDate = goFirstSegmentDetailViewModel.arriveDateTime.substring(
                        0, 8);
            } else {
                flightOrderResultViewModel.checkInDate = goFirstSegmentDetailViewModel.arriveDateTime;
            }
            flightOrderResultViewModel.firstFlightNo = goFirstSegmentDetailViewModel.flightNo;
            flightOrderResultViewModel.firstFlightDepartTime = goFirstSegmentDetailViewModel.departDateTime;
            flightOrderResultViewModel.checkOutDate = DateUtil.getDateByStep(
                    flightOrderResultViewModel.checkInDate, 1);
            // If the hotel database does not know the city, a CityModel carrying only the ID is
            // used.
            CityModel cityModel = HotelDBUtils.getCityModelById(arriveCity.cityID);
            if (cityModel == null) {
                cityModel = new CityModel();
                cityModel.cityID = arriveCity.cityID;
            }
            flightOrderResultViewModel.chechInCityModel = cityModel;

            // 获取H5参数实体类
            flightOrderResultViewModel.flightToH5ParamModel = getFlightToH5ParamModel(
                    flightDetailGoViewModel,
                    flightDetailReturnViewModel);

            // The outbound segments go in before the return segments.
            flightOrderResultViewModel.fillFlightCarReqModel(flightDetailGoViewModel.flightSegmentList);
            flightOrderResultViewModel.fillFlightCarReqModel(flightDetailReturnViewModel.flightSegmentList);

            flightOrderResultViewModel.traceMap = traceMap;
            /************** 结束填充酒店交叉销售 **************/
        }
    }

}
