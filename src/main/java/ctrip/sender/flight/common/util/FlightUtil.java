package ctrip.sender.flight.common.util;

import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.flight.model.FlightSubClassItemModel;
import ctrip.business.handle.PriceType;
import ctrip.sender.flight.common.model.FlightCouponInfoModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightTicketTypeViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the inland flight pages: the name of a cabin grade and the better cabin a flight row
 * points out.
 */
public class FlightUtil {
    private static final String[] GRADE_NAMES = {"经济舱", "公务舱", "头等舱"};

    /** the name of a cabin grade (0 economy, 1 business, 2 first); "" for another value */
    public static String getClassGradeName(int classGrade) {
        return classGrade >= 0 && classGrade < GRADE_NAMES.length ? GRADE_NAMES[classGrade] : "";
    }

    private static final String[] CHINESE_NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** 1 to 10 in Chinese numerals (一 .. 十), as a journey is counted; other numbers as digits */
    public static String toChineseNumber(int number) {
        return number >= 1 && number <= CHINESE_NUMBERS.length ? CHINESE_NUMBERS[number - 1] : String.valueOf(number);
    }

    /**
     * The ticket types a passenger may travel on, of those the fare lists: an adult (0) the adult
     * ticket, a child (1) the adult or child one, a baby (2) any of the three; adult first.
     */
    public static List<FlightTicketTypeViewModel> processAvailableTicket(Map<BasicPassengerTypeEnum, FlightTicketTypeViewModel> tickets,
                                                                         int passengerType) {
        ArrayList<FlightTicketTypeViewModel> fit = new ArrayList<FlightTicketTypeViewModel>();
        BasicPassengerTypeEnum[] types = BasicPassengerTypeEnum.values();
        for (int i = 0; tickets != null && i <= passengerType && i < types.length; i++) {
            if (tickets.get(types[i]) != null) {
                fit.add(tickets.get(types[i]));
            }
        }
        return fit;
    }

    /**
     * The cheapest business or first cabin of a flight whose cheapest fare is economy, as its grade
     * name and price; null when the flight sells none or its cheapest fare is already one.
     */
    public static String[] getRecommendClass(FlightInlandInforItemModel item) {
        if (item == null || item.flightSubClassItemList == null || item.flightSubClassItemList.isEmpty()
                || item.flightSubClassItemList.get(0).classGradeIndex != 0) {
            return null;
        }
        for (FlightSubClassItemModel subClass : item.flightSubClassItemList) {
            if (subClass.classGradeIndex != 0) {
                return new String[]{getClassGradeName(subClass.classGradeIndex), subClass.price};
            }
        }
        return null;
    }

    /**
     * The part of the user's coupon balance a booking may use: the balance, at most the adult
     * ticket prices of the passengers on each flight; 0 without a usable coupon.
     */
    public static PriceType getRebateAmount(FlightCouponInfoModel coupon, int passengerCount, FlightPolicyInfoViewModel... policies) {
        PriceType rebate = new PriceType();
        if (coupon == null || !coupon.isCanUseCoupon || coupon.couponBalance == null) {
            return rebate;
        }
        long tickets = 0;
        for (FlightPolicyInfoViewModel policy : policies) {
            if (policy != null) {
                tickets += (long) policy.flightPolicyPriceModel.adultPriceModel.ticketPrice.priceValue * passengerCount;
            }
        }
        rebate.priceValue = (int) Math.max(0, Math.min(coupon.couponBalance.priceValue, tickets));
        return rebate;
    }
}
