package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.business.airportInfo.model.FlightAirportFlowInformationModel;
import ctrip.business.airportInfo.model.FlightAirportWeatherInformationModel;
import ctrip.foundation.util.StringUtil;

/**
 * The card at the top of an airport guide: the weather at the airport now and how its flights run
 * today (the on-time rate and a note).
 */
public class AirportSegmentCard extends LinearLayout {
    private final TextView weatherText;
    private final TextView flowText;
    private FlightAirportWeatherInformationModel weatherModel;
    private FlightAirportFlowInformationModel flowModel;

    public AirportSegmentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weatherText = new TextView(context);
        flowText = new TextView(context);
        addView(weatherText);
        addView(flowText);
    }

    public void setAirportData(FlightAirportWeatherInformationModel weatherModel, FlightAirportFlowInformationModel flowModel) {
        this.weatherModel = weatherModel;
        this.flowModel = flowModel;
    }

    /** Shows the data last set; a part without data is hidden. */
    public void refreshCard() {
        boolean hasWeather = weatherModel != null && !StringUtil.isEmpty(weatherModel.weather);
        weatherText.setText(hasWeather ? "天气 " + weatherModel.weather + " " + weatherModel.temperature : "");
        weatherText.setVisibility(hasWeather ? VISIBLE : GONE);
        boolean hasFlow = flowModel != null && !StringUtil.isEmpty(flowModel.onTimeRate);
        flowText.setText(hasFlow ? "准点率 " + flowModel.onTimeRate + "  " + flowModel.flowRemark : "");
        flowText.setVisibility(hasFlow ? VISIBLE : GONE);
    }
}
