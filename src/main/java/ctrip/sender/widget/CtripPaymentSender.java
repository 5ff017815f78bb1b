/*
 * Payment requests for the pay page. Each public method fills a request entity from its arguments
 * or the PaymentCacheBean and sends it through send(). Its Answer callback writes a non-null
 * response into that bean. sendGetPaymentInfo sets the bean's order id, business type and
 * guarantee flag on success. verify, sendQuerySubPayInfo, sendQueryTicketInfo and
 * sendGetNeedRiskPhoneNum read the order id back from the bean, and the verify paths also use the
 * business type and, when continuing a payment, the guarantee flag.
 */
package ctrip.sender.widget;

import ctrip.business.CtripBusinessBean;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.enumclass.BasicBusinessTypeEnum;
import ctrip.business.enumclass.BasicUseTypeEnum;
import ctrip.business.enumclass.PaymentCardTypeCategoryEnum;
import ctrip.business.payment.CardPhoneUpdateRequest;
import ctrip.business.payment.CardVerifyCodeSendRequest;
import ctrip.business.payment.PaymentInfoSearchRequest;
import ctrip.business.payment.PaymentInfoSearchResponse;
import ctrip.business.payment.PaymentVerifyRequest;
import ctrip.business.payment.PaymentVerifyResponse;
import ctrip.business.payment.RiskPhoneSearchRequest;
import ctrip.business.payment.RiskPhoneSearchResponse;
import ctrip.business.payment.SubPayInfoSearchRequest;
import ctrip.business.payment.SubPayInfoSearchResponse;
import ctrip.business.payment.TicketInfoSearchRequest;
import ctrip.business.payment.TicketInfoSearchResponse;
import ctrip.business.payment.model.PayCardTypeModel;
import ctrip.business.payment.model.TravelTicketModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.CardTableModel;
import ctrip.business.viewmodel.CreditCardViewItemModel;
import ctrip.business.viewmodel.CreditCardViewPageModel;
import ctrip.enumclass.TravelTicketTypeEnum;
import ctrip.model.GetCreditCardVerfiyCodeModel;
import ctrip.model.TravelTicketPaymentModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;

import java.util.ArrayList;

/**
 * The payment services (31xxxxxx): how an order may be paid, paying it, and the card and gift
 * card steps of the pay page. Each answer goes into the pay page's PaymentCacheBean.
 */
public class CtripPaymentSender extends Sender {
    private static CtripPaymentSender instance;

    public static synchronized CtripPaymentSender getInstance() {
        if (instance == null) {
            instance = new CtripPaymentSender();
        }
        return instance;
    }

    /** the business of a payment business code, else null (a code of no listed business) */
    public static BasicBusinessTypeEnum convertBusinessTypeFromInt(int value) {
        // A linear scan over the enum values; the first value whose code matches is returned.
        for (BasicBusinessTypeEnum type : BasicBusinessTypeEnum.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    /** the payment business code, 0 for a business not listed */
    private static int code(BasicBusinessTypeEnum businessType) {
        // A null business type sends code 0 instead of throwing.
        return businessType == null ? 0 : businessType.getValue();
    }

    private SenderResultModel send(String methodName, CtripBusinessBean request, SenderCallBack callBack) {
        // Every payment request goes through here: a handle with no check interface, then one
        // request sent under it.
        SenderResultModel result = checkValueAndGetSenderResul(null, methodName);
        ServiceRequest serviceRequest = ServiceRequest.create();
        serviceRequest.setRequestEntity(request);
        senderService(result, callBack, serviceRequest);
        return result;
    }

    private abstract static class Answer<T> extends SenderCallBack {
        @SuppressWarnings("unchecked")
        @Override
        public boolean senderSuccess(SenderTask task, int index) {
            CtripBusinessBean response = task.getResponseEntityArr()[index].getResponse();
            // A null response returns false without calling take, so no take ever receives null.
            if (response == null) {
                return false;
            }
            take((T) response);
            return true;
        }

        @Override
        public boolean senderFail(SenderTask task, int index) {
            return false;
        }

        /**
         * Receives the response cast to T; the cast is unchecked, so T must match the request's
         * response class.
         */
        abstract void take(T response);
    }

    /** The ways the order may be paid (31000101): pay types and card types for its amount. */
    public SenderResultModel sendGetPaymentInfo(final PaymentCacheBean cacheBean, final long orderId,
            final BasicBusinessTypeEnum businessType, final BasicUseTypeEnum useType) {
        PaymentInfoSearchRequest request = new PaymentInfoSearchRequest();
        request.orderId = orderId;
        request.businessType = code(businessType);
        request.useType = useType.getValue();
        // The order amount comes from the bean, so mainOrderAmount must be filled before this
        // call.
        request.orderAmount = cacheBean.orderInfoModel.mainOrderAmount.priceValue;
        return send("sendGetPaymentInfo", request, new Answer<PaymentInfoSearchResponse>() {
            @Override
            void take(PaymentInfoSearchResponse response) {
                // A null business type leaves the bean's earlier mBuzTypeEnum, which verify then
                // sends.
                if (businessType != null) {
                    cacheBean.mBuzTypeEnum = businessType;
                }
                // Reset on every answer: true only for the Guarantee use type, false for any
                // other.
                cacheBean.isGurantee = useType == BasicUseTypeEnum.Guarantee;
                cacheBean.orderInfoModel.orderID = orderId;
                cacheBean.supportPayType = response.supportPayType;
                // Both lists are cleared first, so each answer replaces the earlier cards rather
                // than adding to them.
                cacheBean.bankListOfCredit.clear();
                cacheBean.bankListOfDebit.clear();
                for (PayCardTypeModel cardType : response.cardTypeList) {
                    CardTableModel card = toCard(cardType);
                    // Only cards of category DC go to the debit list; all others go to the credit
                    // list.
                    if (card.cardTypeCategory == PaymentCardTypeCategoryEnum.DC) {
                        cacheBean.bankListOfDebit.add(card);
                    } else {
                        cacheBean.bankListOfCredit.add(card);
                    }
                }
            }
        });
    }

    static CardTableModel toCard(PayCardTypeModel cardType) {
        CardTableModel card = new CardTableModel();
        card.cardTypeId = cardType.cardTypeId;
        card.cardTypeName = cardType.cardTypeName;
        card.cardTypeNameOrgin = cardType.cardTypeName;
        card.cardStatusBitMap = cardType.statusBitMap;
        // There is no break, so if two categories shared a code the later one would win. A code
        // matching no category leaves cardTypeCategory at the model's default.
        for (PaymentCardTypeCategoryEnum category : PaymentCardTypeCategoryEnum.values()) {
            if (category.getValue() == cardType.category) {
                card.cardTypeCategory = category;
            }
        }
        return card;
    }

    /** Pays the order as chosen (31000201); the answer says whether it was paid. */
    public SenderResultModel sendVerifyPaymentInfo(PaymentCacheBean cacheBean, BasicUseTypeEnum useType,
            OrderSubmitPaymentModel payment, int pageTypeBusiness) {
        PaymentVerifyRequest request = new PaymentVerifyRequest();
        request.useType = useType.getValue();
        request.payType = payment.selectPayType;
        request.payAmount = payment.payAmount;
        request.travelMoneyAmount = payment.travelMoneyAmount;
        CreditCardViewPageModel card = payment.creditCardModel;
        // With no card model, none of the card fields are set on the request.
        if (card != null) {
            request.cardNo = card.creditCardNo;
            request.cvv = card.cvvNo;
            // A card model with no saved card selected sends an empty expiry date.
            request.expireDate = card.selectCreditCard == null ? "" : card.selectCreditCard.expireDate;
            request.holderName = card.cardHolderName;
            request.verifyCode = card.verifyNo;
        }
        return verify("sendVerifyPaymentInfo", cacheBean, request);
    }

    /** Pays what is left of an order paid in part before (31000201). */
    public SenderResultModel sendVerifyContinueToPayInfo(PaymentCacheBean cacheBean, BasicBusinessTypeEnum businessType) {
        PaymentVerifyRequest request = new PaymentVerifyRequest();
        // The use type is rebuilt from the bean's isGurantee flag, which sendGetPaymentInfo set.
        request.useType = (cacheBean.isGurantee ? BasicUseTypeEnum.Guarantee : BasicUseTypeEnum.Pay).getValue();
        request.payType = cacheBean.selectPayType;
        // The two amounts are the third-party part and the gift card part held in the
        // continue-to-pay view model.
        request.payAmount = cacheBean.continueToPayInfoViewModel.thirdAmount.priceValue;
        request.travelMoneyAmount = cacheBean.continueToPayInfoViewModel.ticketAmount.priceValue;
        request.continueToPay = true;
        return verify("sendVerifyContinueToPayInfo", cacheBean, request);
    }

    private SenderResultModel verify(String methodName, final PaymentCacheBean cacheBean, PaymentVerifyRequest request) {
        // Both verify paths fill these three fields from the bean at send time, so a
        // riskVerifyCode stored on the bean before the call goes out with the payment.
        request.orderId = cacheBean.orderInfoModel.orderID;
        request.businessType = code(cacheBean.mBuzTypeEnum);
        request.riskVerifyCode = cacheBean.riskVerifyCode;
        return send(methodName, request, new Answer<PaymentVerifyResponse>() {
            @Override
            void take(PaymentVerifyResponse response) {
                // Only payStatus 1 counts as paid; any other value sets isPaid to false.
                cacheBean.isPaid = response.payStatus == 1;
                cacheBean.payResultMessage = response.resultMessage;
                cacheBean.billNo = response.billNo;
            }
        });
    }

    /** The cash payment notice of the order (31000301). */
    public SenderResultModel sendQuerySubPayInfo(final PaymentCacheBean cacheBean, BasicBusinessTypeEnum businessType,
            OrderSubmitPaymentModel payment, int queryType) {
        SubPayInfoSearchRequest request = new SubPayInfoSearchRequest();
        request.orderId = cacheBean.orderInfoModel.orderID;
        request.businessType = code(businessType);
        request.queryType = queryType;
        request.orderAmount = cacheBean.orderInfoModel.mainOrderAmount.priceValue;
        return send("sendQuerySubPayInfo", request, new Answer<SubPayInfoSearchResponse>() {
            @Override
            void take(SubPayInfoSearchResponse response) {
                cacheBean.cashPayNotice = response.cashPayNotice;
            }
        });
    }

    /** The member's gift cards and cash balance for the order (31000401). */
    public SenderResultModel sendQueryTicketInfo(final PaymentCacheBean cacheBean, BasicBusinessTypeEnum businessType,
            BasicUseTypeEnum useType) {
        TicketInfoSearchRequest request = new TicketInfoSearchRequest();
        request.orderId = cacheBean.orderInfoModel.orderID;
        request.businessType = code(businessType);
        request.useType = useType.getValue();
        request.orderAmount = cacheBean.orderInfoModel.mainOrderAmount.priceValue;
        return send("sendQueryTicketInfo", request, new Answer<TicketInfoSearchResponse>() {
            @Override
            void take(TicketInfoSearchResponse response) {
                ArrayList<TravelTicketPaymentModel> tickets = new ArrayList<TravelTicketPaymentModel>();
                long travelMoney = 0;
                long walletMoney = 0;
                // Each ticket becomes a model, and only available tickets are added to the totals:
                // W tickets to the wallet total and all others to the travel money total. For
                // example, available W 500 and another 300, plus an unavailable 200, give a wallet
                // total of 500 and travel money of 300.
                for (TravelTicketModel ticket : response.ticketList) {
                    TravelTicketPaymentModel model = new TravelTicketPaymentModel();
                    for (TravelTicketTypeEnum type : TravelTicketTypeEnum.values()) {
                        if (type.getValue() == ticket.ticketType) {
                            model.ticketType = type;
                        }
                    }
                    model.isAvailab = ticket.available;
                    // The cast keeps only the low 32 bits of the long amount; the totals below are
                    // cast the same way.
                    model.availabAmount.priceValue = (int) ticket.amount;
                    if (ticket.available && model.ticketType == TravelTicketTypeEnum.W) {
                        walletMoney += ticket.amount;
                    } else if (ticket.available) {
                        travelMoney += ticket.amount;
                    }
                    tickets.add(model);
                }
                // The bean gets a new list on each answer, so code still holding the old list
                // keeps the old tickets.
                cacheBean.travelTicketList = tickets;
                cacheBean.travelMoneyOfTotal.priceValue = (int) travelMoney;
                cacheBean.walletMoneyOfTotal.priceValue = (int) walletMoney;
            }
        });
    }

    /** The phone number the risk check of the payment goes to (31000501). */
    public SenderResultModel sendGetNeedRiskPhoneNum(final PaymentCacheBean cacheBean) {
        RiskPhoneSearchRequest request = new RiskPhoneSearchRequest();
        request.orderId = cacheBean.orderInfoModel.orderID;
        return send("sendGetNeedRiskPhoneNum", request, new Answer<RiskPhoneSearchResponse>() {
            @Override
            void take(RiskPhoneSearchResponse response) {
                cacheBean.riskPhoneNum = response.phoneNo;
            }
        });
    }

    /** Sends the card's verify code to its phone (31000601). */
    public SenderResultModel sendGetVerfiyCode(PaymentCacheBean cacheBean, GetCreditCardVerfiyCodeModel codeModel) {
        CardVerifyCodeSendRequest request = new CardVerifyCodeSendRequest();
        request.cardInfoId = codeModel.cardInfoId;
        request.cardTypeId = codeModel.cardTypeId;
        request.cardNo = codeModel.cardNo;
        request.phoneNo = codeModel.phoneNo;
        // take is empty, so this succeeds whenever any non-null answer comes back; nothing is
        // stored.
        return send("sendGetVerfiyCode", request, new Answer<CtripBusinessBean>() {
            @Override
            void take(CtripBusinessBean response) {
            }
        });
    }

    /** Stores the new phone number (PhoneNONew) of a used card (31000701). */
    public SenderResultModel sendUpdatePhoneNumber(CreditCardViewItemModel card) {
        CardPhoneUpdateRequest request = new CardPhoneUpdateRequest();
        request.cardInfoId = card.cardInfoId;
        request.phoneNo = card.PhoneNONew;
        // As with the verify code, nothing is stored on success, and the card model passed in is
        // not changed here.
        return send("sendUpdatePhoneNumber", request, new Answer<CtripBusinessBean>() {
            @Override
            void take(CtripBusinessBean response) {
            }
        });
    }
}
