package ctrip.sender.pay.cachebean;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.BasicBusinessTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.viewmodel.CardTableModel;
import ctrip.business.viewmodel.CreditCardViewItemModel;
import ctrip.business.viewmodel.CreditCardViewPageModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.model.ContinueToPayInfoViewModel;
import ctrip.model.DispatchModel;
import ctrip.model.PayOrderInfoViewModel;
import ctrip.model.TravelTicketPaymentModel;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.sender.pay.model.PayOrderAdditionalInfoModel;
import ctrip.viewcache.widget.ViewModel.PayInfoModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The pay page's data: the order and its amount, the pay types the server allows for it
 * (PaymentType bits), the cards and gift cards, and the payment the user chose.
 */
public class PaymentCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    public BasicBusinessTypeEnum mBuzTypeEnum = BasicBusinessTypeEnum.HotelInland;
    public PayOrderInfoViewModel orderInfoModel = new PayOrderInfoViewModel();
    public boolean isGurantee;
    public boolean isContinueToPay;
    public boolean isPayRestrict;
    public int supportPayType = 0;
    /** card type ids the order may be paid with (empty: any) */
    public ArrayList<String> acceptableCCardList = new ArrayList<String>();
    public int subUseEType = 0;
    public int subPayType = 0;
    public int selectPayType = 0;
    /** 0 a bank through Alipay, 4 Alipay itself, -1 none */
    public int alipay_type = -1;
    public PayInfoModel lastPayInfoModel;
    public ArrayList<CardTableModel> bankListOfCredit = new ArrayList<CardTableModel>();
    public ArrayList<CardTableModel> bankListOfDebit = new ArrayList<CardTableModel>();
    public ArrayList<CreditCardViewItemModel> bankListOfUsed = new ArrayList<CreditCardViewItemModel>();
    public ArrayList<IDCardChildModel> availableIDCardList = new ArrayList<IDCardChildModel>();
    public ArrayList<IDCardChildModel> availableIDCardListForDebitCard = new ArrayList<IDCardChildModel>();
    public HashMap<Integer, Integer> cardTypeId2ResourceIdMap = new HashMap<Integer, Integer>();
    public CreditCardViewPageModel creditViewModelOfNew = new CreditCardViewPageModel();
    public CreditCardViewPageModel creditViewModelOfUesd = new CreditCardViewPageModel();
    public boolean isUseNewCreditCard;
    public CreditCardViewItemModel selectDebitCardForPayment2 = new CreditCardViewItemModel();
    public ArrayList<TravelTicketPaymentModel> travelTicketList = new ArrayList<TravelTicketPaymentModel>();
    public PriceType travelMoneyOfTotal = new PriceType();
    public PriceType walletMoneyOfTotal = new PriceType();
    public long travelMoneyOfUsedThisTime = 0;
    public PriceType stillNeedToPay = new PriceType();
    public ContinueToPayInfoViewModel continueToPayInfoViewModel = new ContinueToPayInfoViewModel();
    public OrderSubmitPaymentModel orderSubmitPaymentModel = new OrderSubmitPaymentModel();
    public String wechatRebateTitle = "";
    public String wechatRebateRemark = "";
    public String cashPayNotice = "";
    public String paytoTitle = "";
    public String paytoSubTitle = "";
    public String instruction = "";
    public PayOrderAdditionalInfoModel payOrderAdditionalInfoModel;
    public DispatchModel dispatchModel;
    public boolean isNeedInvoice;
    public boolean isUseCoupon;
    public boolean isOnDirectCashBack;
    public boolean isFlightMobileDisount;
    /** the order's payment request id, the minutes left to pay from createOrderTime, whether the card risk check applies, and the payment ways the order allows */
    public String requestID = "";
    public int remianTime = 0;
    public String createOrderTime = "";
    public boolean isNeedCardRisk;
    public ctrip.business.payment.model.PayRestrictEntityModel payRestrictModel = new ctrip.business.payment.model.PayRestrictEntityModel();
    /** the phone number of the risk check, and the code typed for it */
    public String riskPhoneNum = "";
    public String riskVerifyCode = "";
    /** the answer of the last payment: paid or not, the provider's message, the bill number */
    public boolean isPaid;
    public String payResultMessage = "";
    public long billNo = 0;
    /** texts the server gives the page by number (4: the union bank tip) */
    public HashMap<Integer, String> payDisplaySettings = new HashMap<Integer, String>();

    public String getStringFromPayDisplaySettings(int key) {
        return payDisplaySettings.get(key);
    }
}
