/*
 * Lists the taxi options of the airport in the page's view data as plain text rows, one per place,
 * in the model list's order.
 */
package ctrip.android.view.flight.airportstrategy;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.business.airportInfo.model.FlightTaxiInformationModel;
import ctrip.sender.flight.inland.bean.AirportInfoCacheBean;

import java.util.ArrayList;

/** An airport guide's taxi page: for each place, the time a taxi takes and its fare. */
public class AirportStrategyTaxiActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> rows = new ArrayList<String>();
        // Without an AirportInfoCacheBean the list stays empty.
        if (mViewData instanceof AirportInfoCacheBean) {
            for (FlightTaxiInformationModel taxi : ((AirportInfoCacheBean) mViewData).taxiViewModelList) {
                // Each row joins place, travel time and fare with two spaces.
                rows.add(taxi.destination + "  " + taxi.costTime + "  " + taxi.price);
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
