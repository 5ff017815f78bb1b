package ctrip.business.flight;

import ctrip.business.enumclass.FlightClassGradeEnum;
import ctrip.business.flight.model.FlightInlandDetailStringModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.viewmodel.AirlinePassengerCardViewModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.sender.flight.inland.model.FlightInvoiceTitleViewModel;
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
    public static String getIntlDescStringWithList(ArrayList<FlightIntlDetailStringModel> lines) {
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

    /**
     * The cards a new passenger starts with: the first card the outbound flight's airline takes,
     * then the first the return flight's takes (an empty card where a list has none); no card
     * when neither list has one.
     */
    public static ArrayList<AirlinePassengerCardViewModel> getDefaultPassengerCard(ArrayList<AirlinePassengerCardViewModel> goCards,
                                                                                 ArrayList<AirlinePassengerCardViewModel> returnCards) {
        ArrayList<AirlinePassengerCardViewModel> cards = new ArrayList<AirlinePassengerCardViewModel>();
        boolean hasGo = goCards != null && !goCards.isEmpty();
        boolean hasReturn = returnCards != null && !returnCards.isEmpty();
        if (hasGo || hasReturn) {
            cards.add(hasGo ? goCards.get(0).clone() : new AirlinePassengerCardViewModel());
            cards.add(hasReturn ? returnCards.get(0).clone() : new AirlinePassengerCardViewModel());
        }
        return cards;
    }

    /**
     * The invoice title a booking starts with: the title of the user's last booking when it is
     * one of the user's saved titles or there are none saved, else the first saved title; the
     * first passenger's name when there is neither.
     */
    public static String getFlightInvoiceTitle(ArrayList<FlightInvoiceTitleViewModel> titles, String lastTitle, ArrayList<PersonModel> passengers) {
        boolean hasTitles = titles != null && !titles.isEmpty();
        if (!StringUtil.isEmpty(lastTitle)) {
            if (!hasTitles) {
                return lastTitle;
            }
            for (FlightInvoiceTitleViewModel title : titles) {
                if (lastTitle.equals(title.invoiceTitle)) {
                    return lastTitle;
                }
            }
        }
        if (hasTitles) {
            return titles.get(0).invoiceTitle;
        }
        return passengers == null || passengers.isEmpty() || passengers.get(0) == null ? "" : passengers.get(0).nameFinal;
    }

    /** The airline cards a passenger row offers: the outbound flight's, then the return flight's not yet listed (same airline and card type). */
    public static ArrayList<AirlinePassengerCardViewModel> getPersonWidgetShowList(ArrayList<AirlinePassengerCardViewModel> goCards,
                                                                                ArrayList<AirlinePassengerCardViewModel> returnCards) {
        ArrayList<AirlinePassengerCardViewModel> shown = new ArrayList<AirlinePassengerCardViewModel>();
        for (ArrayList<AirlinePassengerCardViewModel> cards : java.util.Arrays.asList(goCards, returnCards)) {
            if (cards == null) {
                continue;
            }
            for (AirlinePassengerCardViewModel card : cards) {
                boolean listed = false;
                for (AirlinePassengerCardViewModel one : shown) {
                    listed |= one.ticketAirlineCode.equals(card.ticketAirlineCode) && one.cardType.equals(card.cardType);
                }
                if (!listed) {
                    shown.add(card);
                }
            }
        }
        return shown;
    }
}
