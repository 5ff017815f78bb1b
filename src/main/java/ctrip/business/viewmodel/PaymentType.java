package ctrip.business.viewmodel;

/**
 * Pay type bits: 2 card, 4 Alipay, 8 WeChat, 16 cash, 32 debit card through Alipay; a pay type
 * plus one is the same type with a gift card.
 */
public class PaymentType {

    public static boolean containPayType(int supportPayType, int payType) {
        return (supportPayType & payType) == payType;
    }

    public static String getName(int payType) {
        switch (payType & ~1) {
            case 2:
                return "信用卡";
            case 4:
            case 32:
                return "支付宝";
            case 8:
                return "微信支付";
            case 16:
                return "现金支付";
            default:
                return "";
        }
    }
}
