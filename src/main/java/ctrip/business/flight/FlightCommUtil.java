package ctrip.business.flight;

import ctrip.business.flight.model.FlightInlandDetailStringModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * Text helpers of the flight pages.
 */
public class FlightCommUtil {

    /** The note lines as one text, a line each: "second title：text", or the text alone when it has no second title. */
    public static String getInlandDescStringWithList(ArrayList<FlightInlandDetailStringModel> lines) {
        StringBuilder text = new StringBuilder();
        if (lines != null) {
            for (FlightInlandDetailStringModel line : lines) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                if (!StringUtil.isEmpty(line.noteSecondTitle)) {
                    text.append(line.noteSecondTitle).append("：");
                }
                text.append(line.desc);
            }
        }
        return text.toString();
    }

    /** The place of an address as the delivery check takes it: province, city and canton, blank-separated. */
    public static String getCombineCityNameWithAddressModel(CustomerAddressItemModel address) {
        if (address == null) {
            return "";
        }
        return (StringUtil.toDisplayText(address.provinceName) + " " + StringUtil.toDisplayText(address.cityName) + " "
                + StringUtil.toDisplayText(address.cantonName)).trim();
    }
}
