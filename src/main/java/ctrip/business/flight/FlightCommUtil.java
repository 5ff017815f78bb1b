package ctrip.business.flight;

import ctrip.business.enumclass.FlightClassGradeEnum;
import ctrip.business.flight.model.FlightInlandDetailStringModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.intFlight.model.FlightIntlDetailStringModel;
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

    /** The international note lines as one text, as getInlandDescStringWithList writes the inland ones. */
    public static String getDescStringWithList3(ArrayList<FlightIntlDetailStringModel> lines) {
        StringBuilder text = new StringBuilder();
        if (lines != null) {
            for (FlightIntlDetailStringModel line : lines) {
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

    /** The name of a cabin grade: 经济舱, 超级经济舱, 公务舱, 头等舱 ("" for none). */
    public static String getClassGradeFromFlightGradeEnum(FlightClassGradeEnum grade) {
        if (grade == FlightClassGradeEnum.Y) {
            return "经济舱";
        } else if (grade == FlightClassGradeEnum.S) {
            return "超级经济舱";
        } else if (grade == FlightClassGradeEnum.C) {
            return "公务舱";
        } else if (grade == FlightClassGradeEnum.F) {
            return "头等舱";
        }
        return "";
    }

    /** Minutes as "H小时M分" (the hours left out under one hour). */
    public static String convertMinutesToTimeStr(int minutes) {
        return (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分";
    }
}
