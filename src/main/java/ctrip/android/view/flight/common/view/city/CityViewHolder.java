/*
 * Holds the views of one ordinary city row, so a recycled row is rebound without looking its views
 * up again.
 */
package ctrip.android.view.flight.common.view.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder{
	public TextView infoText;
	public ImageView selectedIcon;
	public View lineView;
	final FlightCityAdapter adapter;
	
	CityViewHolder(FlightCityAdapter adapter) {
		this.adapter = adapter;
	}
}
