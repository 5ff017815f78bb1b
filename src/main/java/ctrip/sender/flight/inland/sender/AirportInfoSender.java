package ctrip.sender.flight.inland.sender;

import ctrip.business.orm.DbManage;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.BasicLocationDataModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/** The airports that have an airport guide, from the synced airport strategy data. */
public class AirportInfoSender {
    private static AirportInfoSender instance;

    public static synchronized AirportInfoSender getInstance() {
        if (instance == null) {
            instance = new AirportInfoSender();
        }
        return instance;
    }

    /** The guide's airport with the three-letter code, or null when the guide has none. */
    public BasicLocationDataModel getAirportInfoByCode(String airportCode) {
        if (StringUtil.isEmpty(airportCode)) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("airportCode", airportCode);
        try {
            ArrayList<BasicLocationDataModel> rows = DbManage.getInstance(DbManage.DBType.ctripBusiness)
                    .queryList("getAirportStrategyByCode", BasicLocationDataModel.class, params);
            return rows.isEmpty() ? null : rows.get(0);
        } catch (Exception e) {
            LogUtil.e("airport strategy: " + e);
            return null;
        }
    }
}
