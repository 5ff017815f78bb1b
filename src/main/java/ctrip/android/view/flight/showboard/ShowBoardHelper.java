package ctrip.android.view.flight.showboard;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.view.flight.common.view.CtripFlightFocusInfoView2;
import ctrip.android.view.flight.common.widget.CtripFightCircleProcessLayout;
import ctrip.android.youth.R;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripButton;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.CustomerPreFlightItemModel;
import ctrip.business.airportInfo.model.FlightAirportWeatherInformationModel;
import ctrip.business.flight.model.FlightFullVarExItemModel;
import ctrip.business.flight.model.FlightFullVarItemModel;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.util.AirPortInfoUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;
import ctrip.sender.flight.inland.sender.AirportInfoSender;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The flight status words the status pages compare against: the states shown for a flight
 * (STATE_*) and the status of a flight in a result list (STATUS_*), the weather icon of an
 * airport and how many flights the show board follows.
 */
public class ShowBoardHelper {
    public static final String STATE_PLANNED = "计划";
    public static final String STATE_DEPARTED = "起飞";
    public static final String STATE_ARRIVED = "到达";
    public static final String STATE_DELAYED = "延误";
    public static final String STATE_CANCELLED = "取消";
    public static final String STATE_CANCELED = STATE_CANCELLED;
    public static final String STATE_DIVERTED = "备降";
    public static final String STATE_RETURNED = "返航";
    public static final String STATE_ABNORMAL = "异常";

    public static final String STATUS_ARRIVED = STATE_ARRIVED;
    public static final String STATUS_CANCELED = STATE_CANCELLED;
    public static final String STATUS_ALTERNATE = STATE_DIVERTED;
    public static final String STATUS_RETURNED = STATE_RETURNED;
    public static final String STATUS_CANCELLED = STATE_CANCELLED;
    public static final String STATUS_DIVERTED = STATE_DIVERTED;
    public static final String STATUS_DELAYED = STATE_DELAYED;
    public static final String STATUS_TAKEOFF = STATE_DEPARTED;
    public static final String STATUS_LANDED = "降落";
    public static final String STATUS_BOARDING = "登机";
    public static final String STATUS_NO_INFO = STATE_PLANNED;

    private static ShowBoardHelper instance;

    public static synchronized ShowBoardHelper getInstance() {
        if (instance == null) {
            instance = new ShowBoardHelper();
        }
        return instance;
    }

    /** How many flights the user follows on the show board. */
    public int getFocusCount() {
        return FlightBoardCacheBean.getInstance().focusFlightModelList.size();
    }

    /** The icon of a weather word (晴, 雨, 雪 …, or 云 for the rest). */
    public int getWeatherIcon(String weather) {
        if (weather == null) {
            return R.drawable.flight_weather_cloudy;
        } else if (weather.contains("雨")) {
            return R.drawable.flight_weather_rain;
        } else if (weather.contains("雪")) {
            return R.drawable.flight_weather_snow;
        } else if (weather.contains("晴")) {
            return R.drawable.flight_weather_sunny;
        }
        return R.drawable.flight_weather_cloudy;
    }

    /** Whether the flight leaves or lands outside the mainland (an airport the domestic city data lacks). */
    public boolean isGlobalFlight(String departAirportCode, String arriveAirportCode) {
        return FlightDBUtils.getFlightCityModelByStr(4, departAirportCode) == null
                || FlightDBUtils.getFlightCityModelByStr(4, arriveAirportCode) == null;
    }

    /** Whether the airport guide knows the airport. */
    public boolean hasAirportStrategy(String airportCode) {
        return AirportInfoSender.getInstance().getAirportInfoByCode(airportCode) != null;
    }

    /** The circle's place on a status page: a square of half the screen's width, centred. */
    public RelativeLayout.LayoutParams getCircleLayoutParams() {
        int size = ScreenUtil.getScreenWidth() / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    public void setDetailBackground(CtripFlightFocusInfoView2 infoView, View bodyView) {
        bodyView.setBackgroundColor(Color.WHITE);
        infoView.setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
    }

    /** Airline, flight number and the day (MM-dd). */
    public void setFlightTitle(String flightNo, String airlineName, Calendar date, CtripTextView flightText) {
        flightText.setText(airlineName + flightNo + (date == null ? "" : "  " + DateUtil.formatCalendar(date, 7)));
    }

    /** The unread messages of the flight, on the count beside its message button. */
    public void setMessageIcon(FocusFlightModel flight, Button messageButton, TextView numText, CtripTextView rateText) {
        int unread = 0;
        for (ctrip.business.viewmodel.FocusFlightMessageModel message : FlightDBUtils.focusMessageListGetAllListByFocusFlight(flight)) {
            if (!message.isRead) {
                unread++;
            }
        }
        numText.setText(String.valueOf(unread));
        numText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    /** How much of the flight is flown, from its planned times and the clock, in its status colour. */
    public void setCircleProcess(FlightFullVarItemModel flight, CtripFightCircleProcessLayout circle) {
        int process = 0;
        if (STATE_ARRIVED.equals(flight.statusRemark)) {
            process = 100;
        } else if (DateUtil.parseCalendar(flight.planDepartDate) != null && DateUtil.parseCalendar(flight.planArriveDate) != null) {
            long depart = DateUtil.parseCalendar(flight.planDepartDate).getTimeInMillis();
            long arrive = DateUtil.parseCalendar(flight.planArriveDate).getTimeInMillis();
            long now = DateUtil.getCurrentCalendar().getTimeInMillis();
            if (arrive > depart && now > depart) {
                process = (int) Math.min(100, (now - depart) * 100 / (arrive - depart));
            }
        }
        boolean disrupted = STATE_DELAYED.equals(flight.statusRemark) || STATE_CANCELLED.equals(flight.statusRemark)
                || STATE_DIVERTED.equals(flight.statusRemark) || STATE_RETURNED.equals(flight.statusRemark);
        circle.setProcess(process, disrupted ? Color.rgb(0xff, 0x65, 0x00) : Color.rgb(0x6b, 0xa5, 0x2d));
    }

    private static String time(String dateTime) {
        return dateTime != null && dateTime.length() >= 12 ? dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12) : "--:--";
    }

    /** Each airport's city with its planned time. */
    public void setDepartArriveTimeAndCity(FlightFullVarItemModel flight, CtripFlightFocusInfoView2 infoView) {
        infoView.setDepart(AirPortInfoUtil.getInstance().getCityNameToShowByCode(flight.departAirportCode) + " " + time(flight.planDepartDate));
        infoView.setArrive(AirPortInfoUtil.getInstance().getCityNameToShowByCode(flight.arriveAirportCode) + " " + time(flight.planArriveDate));
    }

    /** Each airport's name on its button, which opens the airport's guide. */
    public void setTerminal(FlightFullVarItemModel flight, CtripFlightFocusInfoView2 infoView, Button departButton, Button arriveButton) {
        departButton.setText(AirPortInfoUtil.getInstance().getAirportNameByCode(flight.departAirportCode));
        arriveButton.setText(AirPortInfoUtil.getInstance().getAirportNameByCode(flight.arriveAirportCode));
    }

    /** The planned flight time. */
    public void setMileageAndDuration(boolean isGlobal, FlightFullVarItemModel flight, CtripFlightFocusInfoView2 infoView) {
        if (DateUtil.parseCalendar(flight.planDepartDate) != null && DateUtil.parseCalendar(flight.planArriveDate) != null) {
            long minutes = (DateUtil.parseCalendar(flight.planArriveDate).getTimeInMillis()
                    - DateUtil.parseCalendar(flight.planDepartDate).getTimeInMillis()) / 60000;
            infoView.setDuration("飞行" + minutes / 60 + "小时" + minutes % 60 + "分");
        } else {
            infoView.setDuration("");
        }
    }

    /** The weather at each airport. */
    public void setTakeoffLandingTime(FlightFullVarItemModel flight, ArrayList<FlightAirportWeatherInformationModel> weatherList,
                                      CtripFlightFocusInfoView2 infoView) {
        StringBuilder text = new StringBuilder();
        if (weatherList != null) {
            for (FlightAirportWeatherInformationModel weather : weatherList) {
                if (text.length() > 0) {
                    text.append("  ");
                }
                text.append(AirPortInfoUtil.getInstance().getCityNameToShowByCode(weather.airportCode)).append(" ")
                        .append(weather.weather).append(" ").append(weather.temperature);
            }
        }
        infoView.setWeather(text);
    }

    /** Check-in counter, boarding gate and baggage belt. */
    public void setExchangeInfo(FlightFullVarExItemModel exModel, CtripFlightFocusInfoView2 infoView) {
        StringBuilder text = new StringBuilder();
        if (!StringUtil.isEmpty(exModel.checkInCounter)) {
            text.append("值机柜台 ").append(exModel.checkInCounter).append("  ");
        }
        if (!StringUtil.isEmpty(exModel.boardingGate)) {
            text.append("登机口 ").append(exModel.boardingGate).append("  ");
        }
        if (!StringUtil.isEmpty(exModel.baggageTurntable)) {
            text.append("行李转盘 ").append(exModel.baggageTurntable);
        }
        infoView.setExchangeInfo(text.toString().trim());
    }

    /** The flight the aircraft flies before this one, with its status; its icon shows only when there is one. */
    public String getPerInfo(boolean isGlobal, FlightFullVarItemModel flight, CustomerPreFlightItemModel preFlight, CtripButton perIcon) {
        boolean known = preFlight != null && !StringUtil.isEmpty(preFlight.flightNo);
        perIcon.setVisibility(known ? View.VISIBLE : View.INVISIBLE);
        return known ? preFlight.preRemark : "";
    }

    private static void setTopMargin(View view, int top) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = top;
            view.setLayoutParams(params);
        }
    }

    /** Keeps the follow button and its tip above the info view's top. */
    public void adjustAttentionViews(int topY, CtripButton attentionButton, CtripTextView tipText) {
        setTopMargin(tipText, Math.max(0, topY - tipText.getHeight()));
    }

    /** Puts the messages and the on-time rate below the circle. */
    public void adjustMessageViews(int top, Button messageButton, CtripTextView rateText, RelativeLayout messageLayout) {
        setTopMargin(messageLayout, top);
        setTopMargin(rateText, top);
    }

    /** Puts the previous-flight icon level with the info view's aircraft line. */
    public void adjustPerIcon(int top, CtripButton perIcon) {
        setTopMargin(perIcon, top);
    }
}
