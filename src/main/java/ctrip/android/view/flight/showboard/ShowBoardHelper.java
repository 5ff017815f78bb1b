package ctrip.android.view.flight.showboard;

import ctrip.android.youth.R;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;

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
}
