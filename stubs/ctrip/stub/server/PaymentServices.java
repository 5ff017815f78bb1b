// Stand-in for the remote business backend's payment services (31xxxxxx): the pay types and card types an order may be
// paid with, computed from its use and amount; paying through the payment provider (PaymentProvider, which answers
// unpaid); the cash notice; gift cards (none are kept here); the cards' phone numbers and verify codes (each code printed
// to the log as the SMS it stands for).
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.payment.CardPhoneUpdateRequest;
import ctrip.business.payment.CardVerifyCodeSendRequest;
import ctrip.business.payment.DebitCardDataSearchRequest;
import ctrip.business.payment.DebitCardDataSearchResponse;
import ctrip.business.payment.PaymentInfoSearchRequest;
import ctrip.business.payment.PaymentInfoSearchResponse;
import ctrip.business.payment.PaymentVerifyRequest;
import ctrip.business.payment.PaymentVerifyResponse;
import ctrip.business.payment.RiskPhoneSearchRequest;
import ctrip.business.payment.RiskPhoneSearchResponse;
import ctrip.business.payment.SubPayInfoSearchRequest;
import ctrip.business.payment.SubPayInfoSearchResponse;
import ctrip.business.payment.TicketInfoSearchRequest;
import ctrip.business.payment.model.PayCardTypeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class PaymentServices {
    /** bits of PaymentType: card, Alipay, WeChat, cash */
    private static final int CARD = 2, ALIPAY = 4, WECHAT = 8, CASH = 16;
    /** cash is taken for orders up to 2000 yuan (in cents) */
    private static final long CASH_LIMIT = 200000;
    /** what a card asks for: credit number, date, CVV, holder, phone, verify code; debit number, holder, ID type and number, phone, verify code */
    private static final int CREDIT_FIELDS = 2 | 4 | 8 | 16 | 128 | 256, DEBIT_FIELDS = 2 | 16 | 32 | 64 | 128 | 256;

    /** user id -> the phone number of the user's card */
    private final Map<String, String> cardPhones = new HashMap<String, String>();
    /** phone -> the verify code last sent to it */
    final Map<String, String> verifyCodes = new HashMap<String, String>();
    private final AtomicLong billNo = new AtomicLong(8000000);
    /** the orders paid here (the provider answered their charge paid) */
    private final java.util.Set<Long> paidOrders = java.util.Collections.synchronizedSet(new java.util.HashSet<Long>());
    private final Random random = new Random();

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        Class<?>[] requests = {PaymentInfoSearchRequest.class, PaymentVerifyRequest.class, SubPayInfoSearchRequest.class,
                TicketInfoSearchRequest.class, RiskPhoneSearchRequest.class, CardVerifyCodeSendRequest.class,
                CardPhoneUpdateRequest.class, DebitCardDataSearchRequest.class};
        for (Class<?> request : requests) {
            try {
                CtripBusinessBean bean = (CtripBusinessBean) request.newInstance();
                if (serviceCode.equals(bean.getRealServiceCode())) {
                    return bean.getClass();
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    synchronized void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        String me = head.userId == null ? "" : head.userId;
        if (request instanceof PaymentInfoSearchRequest) {
            PaymentInfoSearchRequest in = (PaymentInfoSearchRequest) request;
            PaymentInfoSearchResponse out = (PaymentInfoSearchResponse) response;
            out.supportPayType = payTypes(in.useType, in.orderAmount);
            if ((out.supportPayType & CARD) != 0) {
                out.cardTypeList.addAll(creditCards());
                if (in.useType == 1) {
                    out.cardTypeList.addAll(debitCards());
                }
            }
        } else if (request instanceof PaymentVerifyRequest) {
            pay((PaymentVerifyRequest) request, (PaymentVerifyResponse) response);
        } else if (request instanceof SubPayInfoSearchRequest) {
            SubPayInfoSearchRequest in = (SubPayInfoSearchRequest) request;
            ((SubPayInfoSearchResponse) response).cashPayNotice = "请于入住时在前台以现金支付 ￥" + yuan(in.orderAmount) + "，订单将为您保留至入住当天。";
        } else if (request instanceof RiskPhoneSearchRequest) {
            String phone = cardPhones.get(me);
            if (phone == null) {
                throw new YouthServices.Failure("您的银行卡未留手机号，请联系客服");
            }
            sendCode(phone);
            ((RiskPhoneSearchResponse) response).phoneNo = phone.substring(0, 3) + "****" + phone.substring(7);
        } else if (request instanceof CardVerifyCodeSendRequest) {
            sendCode(phone(((CardVerifyCodeSendRequest) request).phoneNo));
        } else if (request instanceof CardPhoneUpdateRequest) {
            cardPhones.put(me, phone(((CardPhoneUpdateRequest) request).phoneNo));
        } else if (request instanceof DebitCardDataSearchRequest) {
            ((DebitCardDataSearchResponse) response).cardTypeList.addAll(debitCards());
        }
        // TicketInfoSearchRequest: no gift cards are kept here, the list stays empty
    }

    /** a guarantee takes credit cards only; a payment any way, cash up to the limit; nothing for no amount */
    private static int payTypes(int useType, long amount) {
        if (amount <= 0) {
            return 0;
        }
        if (useType == 2) {
            return CARD;
        }
        return CARD | ALIPAY | WECHAT | (amount <= CASH_LIMIT ? CASH : 0);
    }

    private void pay(PaymentVerifyRequest in, PaymentVerifyResponse out) {
        int payType = in.payType & ~1;
        if (in.payAmount + in.travelMoneyAmount <= 0) {
            throw new YouthServices.Failure("订单金额有误");
        }
        if ((payTypes(in.useType, in.payAmount + in.travelMoneyAmount) & (payType == 32 ? ALIPAY : payType)) == 0) {
            throw new YouthServices.Failure("该订单不支持此支付方式");
        }
        if (payType == CARD && (in.cardNo == null || in.cardNo.length() < 4)) {
            throw new YouthServices.Failure("请填写银行卡信息");
        }
        boolean paid = PaymentProvider.charge(in.orderId, payType, in.payAmount);
        if (paid) {
            paidOrders.add(in.orderId);
        }
        out.payStatus = paid ? 1 : 0;
        out.billNo = paid ? billNo.incrementAndGet() : 0;
        out.resultMessage = paid ? "支付成功" : "订单未支付成功：支付服务未完成扣款，请稍后重试或更换支付方式";
    }

    /** whether the order was paid here */
    boolean isPaid(long orderId) {
        return paidOrders.contains(orderId);
    }

    private static String phone(String phoneNo) {
        if (phoneNo == null || !phoneNo.matches("1\\d{10}")) {
            throw new YouthServices.Failure("请输入正确的手机号");
        }
        return phoneNo;
    }

    private void sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        verifyCodes.put(phone, code);
        System.out.println("[stub server] SMS to " + phone + ": 支付验证码 " + code);
    }

    private static String yuan(long cents) {
        return java.math.BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    private static List<PayCardTypeModel> creditCards() {
        List<PayCardTypeModel> cards = new ArrayList<PayCardTypeModel>();
        cards.add(card(1, "招商银行信用卡", 2, CREDIT_FIELDS));
        cards.add(card(2, "工商银行信用卡", 2, CREDIT_FIELDS));
        cards.add(card(58, "美国运通卡", 3, CREDIT_FIELDS));
        return cards;
    }

    private static List<PayCardTypeModel> debitCards() {
        List<PayCardTypeModel> cards = new ArrayList<PayCardTypeModel>();
        cards.add(card(101, "中国银行储蓄卡", 1, DEBIT_FIELDS));
        cards.add(card(102, "建设银行储蓄卡", 1, DEBIT_FIELDS));
        return cards;
    }

    private static PayCardTypeModel card(int id, String name, int category, int fields) {
        PayCardTypeModel card = new PayCardTypeModel();
        card.cardTypeId = id;
        card.cardTypeName = name;
        card.category = category;
        card.statusBitMap = fields;
        return card;
    }
}
