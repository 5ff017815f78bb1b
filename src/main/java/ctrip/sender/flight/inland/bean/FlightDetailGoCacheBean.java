/*
 * Holds the outbound flight detail page state and passes it on when the app moves to the next
 * page. saveViewData first runs the base class copy. A FlightListReturnCacheBean target then
 * receives the chosen cabin-class filter and the outbound detail. A FlightOrderResultCacheBean
 * target instead gets the activity and package names and hotel cross-sell data taken from the
 * first outbound segment: check-in and check-out dates, flight number and departure time, and the
 * arrival city. It also gets H5 parameters, car request data and the trace map.
 */
package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.foundation.util.DateUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;

public class FlightDetailGoCacheBean extends FlightDetailBaseCacheBean {

    public FlightDetailViewModel flightDetailGoViewModel = new FlightDetailViewModel();

    public FlightFilterSimpleDataModel inquirePagefilterClassSimpleModel = new FlightFilterSimpleDataModel();

    public FlightInlandInforItemModel selectedInforItemModel = new FlightInlandInforItemModel();

    /** the segment whose fare carries the own-choice packages (itinerary mode), -1 for none */
    public int mutiplePackageSegmentNo = -1;

    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        // The base copy runs first, so the fields set below replace anything it wrote to the same
        // fields.
        super.saveViewData(cacheBeanKey, toCacheBean);
        FlightListReturnCacheBean flightListReturnCacheBean = null;

        if (toCacheBean instanceof FlightListReturnCacheBean) {
            flightListReturnCacheBean = (FlightListReturnCacheBean) toCacheBean;
            // The target's flightFilterModel must already exist, because only its
            // selectFlightClass field is replaced.
            flightListReturnCacheBean.flightFilterModel.selectFlightClass = inquirePagefilterClassSimpleModel;
            flightListReturnCacheBean.flightDetailGoViewModel = flightDetailGoViewModel;
        } else if (toCacheBean instanceof FlightOrderResultCacheBean) {
            FlightOrderResultCacheBean flightOrderResultViewModel = (FlightOrderResultCacheBean) toCacheBean;
            flightOrderResultViewModel.activityname = activityname;
            flightOrderResultViewModel.packagename = packagename;

            /************** 填充酒店交叉销售 **************/
            // 获取去程第一程信息传递给酒店
            FlightSegmentDetailViewModel goFirstSegmentDetailViewModel = new FlightSegmentDetailViewModel();
            // With no segments, the fields below come from a new, empty segment model.
            if (flightDetailGoViewModel.flightSegmentList != null && flightDetailGoViewModel.flightSegmentList.size() > 0) {
                goFirstSegmentDetailViewModel = flightDetailGoViewModel.flightSegmentList
                        .get(0);
            }
            // Keeps only the first 8 characters: a 12-character value is cut to its first 8, and a
            // value of 8 characters or fewer is kept whole.
            if (goFirstSegmentDetailViewModel.arriveDateTime.length() > 8) {
                flightOrderResultViewModel.checkInDate = goFirstSegmentDetailViewModel.arriveDateTime.substring(
                        0, 8);
            } else {
                flightOrderResultViewModel.checkInDate = goFirstSegmentDetailViewModel.arriveDateTime;
            }
            flightOrderResultViewModel.firstFlightNo = goFirstSegmentDetailViewModel.flightNo;
            flightOrderResultViewModel.firstFlightDepartTime = goFirstSegmentDetailViewModel.departDateTime;
            // Check-out is set one step after check-in by DateUtil, which makes a one-night stay.
            flightOrderResultViewModel.checkOutDate = DateUtil.getDateByStep(
                    flightOrderResultViewModel.checkInDate, 1);
            // arriveCity is inherited from the base bean. If the hotel database has no matching
            // city, a bare CityModel carrying only the ID is used.
            CityModel cityModel = HotelDBUtils.getCityModelById(arriveCity.cityID);
            if (cityModel == null) {
                cityModel = new CityModel();
                cityModel.cityID = arriveCity.cityID;
            }
            flightOrderResultViewModel.chechInCityModel = cityModel;

            // 获取H5参数实体类
            flightOrderResultViewModel.flightToH5ParamModel = getFlightToH5ParamModel(
                    flightDetailGoViewModel, null);
            // Only the outbound segments feed the car request.
            flightOrderResultViewModel.fillFlightCarReqModel(flightDetailGoViewModel.flightSegmentList);

            // The trace map is passed by reference, not copied.
            flightOrderResultViewModel.traceMap = traceMap;
            /************** 结束填充酒店交叉销售 **************/
        }
    }

}
