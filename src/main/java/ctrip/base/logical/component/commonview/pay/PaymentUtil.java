package ctrip.base.logical.component.commonview.pay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.widget.EditText;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.viewmodel.CreditCardViewItemModel;
import ctrip.business.viewmodel.CreditCardViewPageModel;
import ctrip.business.viewmodel.CreditCardViewPageModel.PayCardOperateEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The pay page's rules: which fields a card asks for (its cardStatusBitMap: 2 card number,
 * 4 expiry date, 8 CVV, 16 holder name, 32 ID type, 64 ID number, 128 phone, 256 verify code),
 * the checks of what was typed, the payment submitted, and the price and card number text.
 */
public class PaymentUtil {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static boolean has(CreditCardViewItemModel card, int bit) {
        return card != null && (card.cardStatusBitMap & bit) == bit;
    }

    /** a new card is typed in full; a used card is known by its stored number */
    public static boolean needCardNumber(CreditCardViewItemModel card, PayCardOperateEnum operate) {
        return operate == PayCardOperateEnum.ADD && has(card, 2);
    }

    /** a new card asks for its date when its type does; a used card when it is renewed */
    public static boolean needExpireDate(CreditCardViewItemModel card, PayCardOperateEnum operate) {
        if (operate == PayCardOperateEnum.UPDATE) {
            return true;
        }
        if (operate == PayCardOperateEnum.ADD) {
            return has(card, 4);
        }
        return has(card, 4) && card.expiredStatus == CreditCardViewItemModel.CreditCardExpiredEnum.EXPIRED;
    }

    public static boolean needCvv(CreditCardViewItemModel card, PayCardOperateEnum operate) {
        return has(card, 8);
    }

    public static boolean needHolderName(CreditCardViewItemModel card, PayCardOperateEnum operate) {
        return operate == PayCardOperateEnum.ADD && has(card, 16);
    }

    public static boolean needIdCardType(CreditCardViewItemModel card, PayCardOperateEnum operate) {
        return operate == PayCardOperateEnum.ADD && has(card, 32);
    }

    public static boolean needIdCardNumber(CreditCardViewItemModel card, PayCardOperateEnum operate) {
        return operate == PayCardOperateEnum.ADD && has(card, 64);
    }

    public static boolean needPhoneNumber(CreditCardViewItemModel card, PayCardOperateEnum operate) {
        return has(card, 128);
    }

    public static boolean needVerifyCode(CreditCardViewItemModel card, PayCardOperateEnum operate) {
        return has(card, 256);
    }

    /**
     * The typed card details that are wrong, in page order (empty when all are right): a card
     * number of 12 to 19 digits, a CVV of 3 digits (4 for AMEX, card type 58), an expiry date
     * yyyyMM not before this month, an ID card number of 18 characters.
     */
    public static List<PayValidateError> validate(PaymentCacheBean bean, boolean isAboardBooking, PayCardOperateEnum operate) {
        List<PayValidateError> errors = new ArrayList<PayValidateError>();
        CreditCardViewPageModel page = bean.isUseNewCreditCard ? bean.creditViewModelOfNew : bean.creditViewModelOfUesd;
        CreditCardViewItemModel card = page.selectCreditCard;
        if (card == null) {
            return null;
        }
        if (needCardNumber(card, operate) && !page.creditCardNo.matches("\\d{12,19}")) {
            errors.add(new PayValidateError(13, R.string.error_no_cardnumber, false));
        }
        if (needExpireDate(card, operate)) {
            String date = StringUtil.isEmpty(card.expireDate) ? "" : card.expireDate;
            String thisMonth = new java.text.SimpleDateFormat("yyyyMM", java.util.Locale.US).format(new java.util.Date());
            if (!date.matches("\\d{6}") || date.compareTo(thisMonth) < 0 || Integer.parseInt(date.substring(4)) > 12
                    || Integer.parseInt(date.substring(4)) < 1) {
                errors.add(new PayValidateError(15, R.string.error_no_validity_date, false));
            }
        }
        if (needCvv(card, operate) && !page.cvvNo.matches(card.cardTypeId == 58 ? "\\d{4}" : "\\d{3}")) {
            errors.add(new PayValidateError(11, isAboardBooking ? R.string.error_cvv2 : R.string.error_cvv1, false));
        }
        if (needIdCardNumber(card, operate) && page.idCard != null && page.idCard.iDCardType == 1
                && page.idCard.iDCardNo.length() != 18) {
            errors.add(new PayValidateError(17, R.string.error_user_id_card_number_missing, true));
        }
        return errors;
    }

    /** the payment to submit for what the page chose: pay type, amounts, card, delivery */
    public static OrderSubmitPaymentModel buildOrderSubmitPaymentModel(PaymentCacheBean bean) {
        OrderSubmitPaymentModel model = new OrderSubmitPaymentModel();
        model.orderInfoModel = bean.orderInfoModel;
        model.selectPayType = bean.selectPayType;
        model.isUseTravelMoney = (bean.selectPayType & 1) == 1;
        model.travelMoneyAmount = model.isUseTravelMoney ? bean.travelMoneyOfUsedThisTime : 0;
        model.payAmount = model.isUseTravelMoney ? bean.stillNeedToPay.priceValue : bean.orderInfoModel.mainOrderAmount.priceValue;
        model.alipayType = bean.alipay_type;
        if ((bean.selectPayType & ~1) == 2) {
            model.creditCardModel = bean.isUseNewCreditCard ? bean.creditViewModelOfNew : bean.creditViewModelOfUesd;
        }
        model.dispatchModel = bean.dispatchModel;
        return model;
    }

    /** a payment that takes gift cards or the cash balance is confirmed by phone first */
    public static boolean needRiskControl(OrderSubmitPaymentModel model, PaymentCacheBean bean) {
        return model != null && model.isUseTravelMoney && model.travelMoneyAmount > 0;
    }

    public static boolean isWeChatInstalled() {
        try {
            CtripBaseApplication.getInstance().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** cents as shown: 19900 is "199" */
    public static String formatPrice(long priceValue) {
        return StringUtil.formatPrice(priceValue);
    }

    /** "label ￥199.5" with a style each for the label, the sign, the yuan and the decimals */
    public static void setPriceText(Context context, TextView textView, String label, String currency, long price,
            int labelStyle, int currencyStyle, int amountStyle, int decimalStyle) {
        String amount = formatPrice(price);
        int point = amount.indexOf('.');
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, label, new TextAppearanceSpan(context, labelStyle));
        append(builder, currency == null ? "" : currency, new TextAppearanceSpan(context, currencyStyle));
        append(builder, point < 0 ? amount : amount.substring(0, point), new TextAppearanceSpan(context, amountStyle));
        append(builder, point < 0 ? "" : amount.substring(point), new TextAppearanceSpan(context, decimalStyle));
        textView.setText(builder);
    }

    private static void append(SpannableStringBuilder builder, String text, Object span) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** the logo of the card's type, else the plain card logo */
    public static int getCardLogoResId(CreditCardViewItemModel card, HashMap<Integer, Integer> cardTypeId2ResourceIdMap,
            Context context) {
        Integer resId = card == null ? null : cardTypeId2ResourceIdMap.get(card.cardTypeId);
        return resId != null ? resId : R.drawable.icon_card_64;
    }

    /** the app ships no bank logos: every card type shows the plain card logo */
    public static void initCardTypeResources(HashMap<Integer, Integer> cardTypeId2ResourceIdMap, Context context) {
        cardTypeId2ResourceIdMap.clear();
    }

    /** shows the typed card number in groups of four digits, at most maxLength characters */
    public static void addCardNumberFormatter(final EditText editText, final int maxLength) {
        editText.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                String text = grouped.length() > maxLength ? grouped.substring(0, maxLength) : grouped.toString();
                if (!text.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), text);
                    formatting = false;
                }
            }
        });
    }
}
