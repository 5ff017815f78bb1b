/*
 * A test screen for payment: it reads payment settings from a form, asks for payment info, and on
 * success opens the payment type page. Tapping commit runs readInputs, which copies the form into
 * member fields or shows a toast and stops. sendPaymentRequest then fills a new PaymentCacheBean
 * from those fields through fillPaymentCache and fillRestrictModel and sends it through
 * ExchangeSender. On success, sendCallback builds the page extras from the same fields and
 * navigates with that cache. Both radio groups set the business type code or the use type, and the
 * static hybrid flag follows its checkbox.
 */
package ctrip.android.view.myctrip.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.enumclass.BasicUseTypeEnum;
import ctrip.business.payment.model.BlackPaymentWayEntityModel;
import ctrip.business.payment.model.CardNumSegmentEntityModel;
import ctrip.business.payment.model.PayRestrictEntityModel;
import ctrip.business.payment.model.WhitePaymentWayEntityModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.model.DispatchModel;
import ctrip.model.PayOrderInfoViewModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.sender.pay.model.PayOrderAdditionalDetailInfoModel;
import ctrip.sender.pay.model.PayOrderAdditionalInfoModel;
import ctrip.sender.widget.CtripPaymentSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One listener instance serves both radio groups and the commit button, so onCheckedChanged and
 * onClick switch on view ids instead of using separate listeners.
 */
public class SettingCtripPayTestFragment extends CtripServiceFragment implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private ListView listView;
    private RadioGroup typeRadioGroup;
    private RadioGroup payTypeRadioGroup;
    private Button commitButton;

    private EditText orderNoInput;
    private EditText mainAmountInput;
    private EditText mainCurrencyInput;
    private EditText slaveAmountInput;
    private EditText slaveCurrencyInput;

    private EditText mainTitleInput;
    private EditText subTitleInput;
    private EditText whiteListInput;
    private EditText blackListInput;
    private EditText segmentListInput;
    private EditText supportSubPayInput;
    private EditText supportPayInput;
    private CheckBox useeCheckBox;
    private CheckBox aboardBookingCheckBox;
    private CheckBox subPayTypeCheckBox;
    private CheckBox additionalCheckBox;
    private CheckBox hybridCheckBox;

    /**
     * Text values that readInputs copies from the form. The builders read these fields rather than
     * the EditTexts, so an edit made after the last successful commit has no effect until the next
     * commit.
     */
    private String payTitle;
    private String paySubTitle;
    private String whiteListText;
    private String blackListText;
    private String segmentListText;

    /**
     * Static, so it is shared by every instance of this fragment and lasts as long as the process
     * does; bindViews sets the checkbox from it, so the choice survives recreating the screen.
     */
    public static boolean hybridMode = false;

    private ArrayAdapter<HashMap<String, String>> adapter;
    /**
     * The same list instance that the adapter was built with, because buildPayItems both assigns
     * and returns it; getView reads titles from here by position.
     */
    List<HashMap<String, String>> payItems;
    /**
     * Replaced with a new bean on each send; the success callback returns early while it is still
     * null.
     */
    PaymentCacheBean paymentCache;

    /**
     * Overwritten by readInputs on each commit; it is sent as an int to the payment sender and
     * stored as a long in the page bundle.
     */
    private int orderId = 1001;
    private BasicUseTypeEnum useType = BasicUseTypeEnum.Pay;
    public int businessType = 150;              // business type code of the payment request
    /**
     * Amounts are whole integers; an empty field gives 0 and a non-integer stops the commit.
     */
    private int mainOrderAmount = 0;
    private int slaveOrderAmount = 0;
    private String mainCurrency = "";
    private String slaveCurrency = "";
    private boolean useeChecked = false;
    /**
     * Both come from the support fields as plain integers (empty gives 0) and are copied into the
     * cache and the restrict model.
     */
    private int payType = 0;
    private int subType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so any layout params on the root element of the layout are
        // not applied.
        View rootView = inflater.inflate(R.layout.set_paytest_layout, null);

        // The adapter must already exist here; onCreate runs initAdapter before the framework
        // calls onCreateView, and bindViews hands that adapter to the list.
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initAdapter();
    }

    /**
     * Looks up every form view by id and wires the listeners. Any id missing from the layout
     * leaves a null view, and the listener calls that follow would then throw.
     */
    private void bindViews(View paytestRootView) {
        listView = (ListView) paytestRootView.findViewById(R.id.paytest_listview);
        listView.setAdapter(adapter);

        typeRadioGroup = (RadioGroup) paytestRootView.findViewById(R.id.paytest_type_rg);
        payTypeRadioGroup = (RadioGroup) paytestRootView.findViewById(R.id.paytest_pay_type_rg);
        commitButton = (Button) paytestRootView.findViewById(R.id.paytest_commit_btn);

        orderNoInput = (EditText) paytestRootView.findViewById(R.id.paytest_orderno_et);
        mainAmountInput = (EditText) paytestRootView.findViewById(R.id.paytest_main_amount_et);
        mainCurrencyInput = (EditText) paytestRootView.findViewById(R.id.paytest_main_currency_et);
        slaveAmountInput = (EditText) paytestRootView.findViewById(R.id.paytest_slave_amount_et);
        slaveCurrencyInput = (EditText) paytestRootView.findViewById(R.id.paytest_slave_currency_et);
        mainTitleInput = (EditText)paytestRootView.findViewById(R.id.paytest_main_title_et);
        subTitleInput = (EditText) paytestRootView.findViewById(R.id.paytest_sub_title_et);
        whiteListInput = (EditText) paytestRootView.findViewById(R.id.paytest_white_list_et);
        blackListInput = (EditText) paytestRootView.findViewById(R.id.paytest_black_list_et);
        segmentListInput = (EditText) paytestRootView.findViewById(R.id.paytest_segment_list_et);
        supportSubPayInput = (EditText) paytestRootView.findViewById(R.id.paytest_support_subpay_et);
        supportPayInput = (EditText) paytestRootView.findViewById(R.id.paytest_support_pay_et);

        useeCheckBox = (CheckBox) paytestRootView.findViewById(R.id.paytest_usee_cb);
        aboardBookingCheckBox = (CheckBox) paytestRootView.findViewById(R.id.paytest_aboard_booking_cb);
        subPayTypeCheckBox = (CheckBox) paytestRootView.findViewById(R.id.paytest_sub_pay_type_cb);
        additionalCheckBox = (CheckBox) paytestRootView.findViewById(R.id.paytest_additional_cb);

        typeRadioGroup.setOnCheckedChangeListener(this);
        payTypeRadioGroup.setOnCheckedChangeListener(this);
        commitButton.setOnClickListener(this);

        hybridCheckBox = (CheckBox) paytestRootView.findViewById(R.id.paytest_hybrid);
        // Set the stored state before adding the listener, so this initial setChecked does not
        // fire the callback.
        hybridCheckBox.setChecked(hybridMode);
        hybridCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hybridMode = isChecked;
            }
        });
    }

    /**
     * Rebuilds the three lists from the last committed text on every call, so no entries are
     * carried over from an earlier request.
     */
    private void fillRestrictModel(PayRestrictEntityModel payRestrictEntityModel){
        payRestrictEntityModel.blackPaymentWayIDList = buildBlackList();
        payRestrictEntityModel.whitePaymentWayIDList = buildWhiteList();
        payRestrictEntityModel.cardNumSegmentList = buildSegmentList();
        payRestrictEntityModel.payTypeList = payType;
        payRestrictEntityModel.subTypeList = subType;
    }

    /**
     * Copies the committed form state into a fresh cache. requestType picks the extra fields: 144,
     * 151 and 159 set the group number to "1" and subPayType from its checkbox (1 when checked,
     * else 0); 152 and 153 set only the group number; every other code adds nothing.
     */
    private void fillPaymentCache(PaymentCacheBean paymentCache, int requestType) {
        paymentCache.supportPayType = payType;
        // The accepted card list is the raw white-list text split on commas, unlike the white-list
        // entity models that buildWhiteList builds from the same text.
        paymentCache.acceptableCCardList = splitToList(whiteListText);
        paymentCache.subUseEType = useeChecked ? 1 : 0;
        paymentCache.orderInfoModel.orderID = orderId;
        paymentCache.orderInfoModel.mainOrderAmount.priceValue = mainOrderAmount;
        fillRestrictModel(paymentCache.payRestrictModel);
        switch (requestType) {
            case 144:
            case 151:
            case 159:
                if (paymentCache.orderInfoModel == null) paymentCache.orderInfoModel = new PayOrderInfoViewModel();
                paymentCache.orderInfoModel.externalNOForGroup = "1";
                paymentCache.subPayType = subPayTypeCheckBox.isChecked() ? 1 : 0;
                break;
            case 152:
            case 153:
                if (paymentCache.orderInfoModel == null) paymentCache.orderInfoModel = new PayOrderInfoViewModel();
                paymentCache.orderInfoModel.externalNOForGroup = "1";
                break;
        }
    }

    /**
     * Entry point after readInputs succeeds. Each call replaces paymentCache, so a response is
     * always handled against the most recent request's cache.
     */
    private void sendPaymentRequest(int businessType) {
        paymentCache = new PaymentCacheBean();
        fillPaymentCache(paymentCache, businessType);
        SenderResultModel model = CtripPaymentSender.getInstance().sendGetPaymentInfo(
                paymentCache, orderId, CtripPaymentSender.convertBusinessTypeFromInt(businessType), useType);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder =
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        // No cache, a blocking cover and loading text, cancelable by the user; the callback below
        // receives the outcome.
        builder.setNeedCache(false)
                .setShowCover(true)
                .setProcessText("提交中......")
                .setCancelable(true)
                .setShowLoading(true);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(sendCallback);
        // The send needs the host activity cast to the base activity type; if the fragment is
        // detached or hosted elsewhere, nothing is sent and no callback fires.
        if (isActivityValid()) {
            ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) this.getActivity());
        }
    }

    /**
     * onSuccess turns a payment-info response into navigation to the payment type page; onFail
     * shows the server error; onStart and onCancel do nothing.
     */
    private ServerInterface sendCallback = new ServerInterface() {
        @Override
        public void onStart(SenderResultModel senderResultModel) {

        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(String tag, ResponseModel responseModel, boolean isCache) {
            // Both guards make a late response after the fragment has lost its activity return
            // quietly instead of casting or navigating.
            if (null == paymentCache) return;
            if (!isActivityValid()) return;

            CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModelBuilder
                    = new CtripBussinessExchangeModel.BussinessSendModelBuilder(new SenderResultModel());
            // The bundle is built when the response arrives, so it uses the businessType and
            // useType selected at that moment, which may differ from those used for the request.
            bussinessSendModelBuilder.setJumpBundle(buildPayBundle());
            // The pay callback is registered only when the host is a pay-for-order activity. Every
            // handler does nothing, and the credit card failure handler returns false.
            if (getActivity() instanceof PayForOrderBaseActivity) {
                ((PayForOrderBaseActivity) getActivity()).setOnPayCallback(new PayCallback() {
                    @Override
                    public boolean creditCardPayFailed(long operationType,
                                                       OrderSubmitPaymentModel submitPaymentModel, int exceptionType,
                                                       String errMsg) {
                        return false;
                    }

                    @Override
                    public void creditCardPaySuccess(long payOrderId,
                                                     OrderSubmitPaymentModel paymentModel) {
                    }

                    @Override
                    public void thirdPayFail(long payOrderId,
                                             OrderSubmitPaymentModel paymentModel) {
                    }

                    @Override
                    public void thirdPaySuccess(long payOrderId,
                                                OrderSubmitPaymentModel paymentModel) {
                    }

                    @Override
                    public void thirdPayCancel(long payOrderId,
                                               OrderSubmitPaymentModel paymentModel) {
                    }
                });
            }
            // The target page is looked up by its fragment class through the router, and the
            // request's paymentCache is passed along with the bundle.
            String payUrl = ActivityRouter.getInstance().getUrl(PayTypeFragment.class);
            ExchangeSender.goToPage(payUrl,
                    paymentCache,
                    bussinessSendModelBuilder.create(),
                    SettingCtripPayTestFragment.this,
                    (CtripBaseActivityV2) getActivity());
        }

        @Override
        public void onCancel(String tag, ResponseModel responseModel) {

        }

        @Override
        public void onFail(String tag, ResponseModel responseModel, boolean isRequestSucess) {
            // Shows the server's error text as a toast; nothing else is reset, so the user can fix
            // the form and commit again.
            ToastUtil.show(responseModel.getErrorInfo());
        }
    };

    /**
     * Packs the committed values into the extras that the payment type page receives. IS_GURANTEE
     * is true only for the Guarantee use type, for example after the guarantee radio was picked,
     * and the additional-info block is added only while its checkbox is checked.
     */
    final Bundle buildPayBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("PAY_TO_TITLE", payTitle);
        bundle.putString("PAY_TO_SUB_TITLE", paySubTitle);
        bundle.putInt("BUSINESS_TYPE", businessType);
        bundle.putLong("ORDER_ID", orderId);
        bundle.putString("MAIN_CURRENCY", mainCurrency);
        bundle.putInt("MAIN_ORDER_AMOUNT", mainOrderAmount);
        bundle.putString("SLAVE_CURRENCY", slaveCurrency);
        bundle.putInt("SLAVE_ORDER_AMOUNT", slaveOrderAmount);
        bundle.putBoolean("IS_GURANTEE", useType == BasicUseTypeEnum.Guarantee);

        if(additionalCheckBox.isChecked()) {
            bundle.putSerializable("PAY_ORDER_ADDITIONAL_INFO", buildAdditionalInfo());
        }

        addTypeExtras(bundle, businessType);
        return bundle;
    }

    /**
     * Adds extras by business code: 144 adds the abroad-booking checkbox state, 150 adds a page
     * type of 1, and 152 and 153 add an empty DispatchModel. Any other code, such as 155, adds
     * nothing. It returns the same bundle it was given.
     */
    private Bundle addTypeExtras(Bundle bundle, int businessType) {
        switch (businessType) {
            case 144:
                bundle.putBoolean("IS_ABOARD_BOOKING", aboardBookingCheckBox.isChecked());
                break;
            case 150:
                bundle.putInt("PAGE_TYPE_BUSINESS", 1);
                break;
            case 152:
            case 153:
                bundle.putSerializable("DISPATCH_MODEL", new DispatchModel());
                break;
        }
        return bundle;
    }


    /**
     * Splits comma-separated text, keeping items exactly as typed, with no trimming or number
     * check. An empty or null source gives an empty list. For example "12,34" gives ["12","34"],
     * "3,,7" keeps the empty middle item as ["3","","7"], and String.split drops trailing empties,
     * so "5,6,," gives ["5","6"].
     */
    private ArrayList<String> splitToList(String source) {
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(source)) {
            String[] splited = source.split(",");
            for(String s : splited) {
                list.add(s);
            }
        }

        return list;
    }

    /**
     * Returns false, after a short toast, when the order number is empty or any numeric field
     * fails to parse. In that case the later text fields keep their values from the previous
     * commit, and nothing is sent.
     */
    private boolean readInputs() {
        String orderIDStr = orderNoInput.getText().toString().trim();
        if (TextUtils.isEmpty(orderIDStr)) {
            Toast.makeText(getActivity(), "请输入订单号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            // All integer parsing shares one try block. A value outside the int range, such as
            // "3000000000", or any non-digit text throws NumberFormatException and ends in the
            // same toast.
            orderId = Integer.parseInt(orderIDStr);

            String mainAmountStr = mainAmountInput.getText().toString().trim();
            mainOrderAmount = TextUtils.isEmpty(mainAmountStr) ? 0 : Integer.parseInt(mainAmountStr);

            String slaveAmountStr = slaveAmountInput.getText().toString().trim();
            slaveOrderAmount = TextUtils.isEmpty(slaveAmountStr) ? 0 : Integer.parseInt(slaveAmountStr);
            String payTypeStr = supportPayInput.getText().toString().trim();
            payType = TextUtils.isEmpty(payTypeStr) ? 0 : Integer.parseInt(payTypeStr);

            String subPayTypeStr = supportSubPayInput.getText().toString().trim();
            subType = TextUtils.isEmpty(subPayTypeStr) ? 0 : Integer.parseInt(subPayTypeStr);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "请输入有效的整数", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Currencies are trimmed and upper-cased, so " cny " becomes "CNY"; an empty field stays
        // empty.
        mainCurrency = mainCurrencyInput.getText().toString().trim().toUpperCase();
        slaveCurrency = slaveCurrencyInput.getText().toString().trim().toUpperCase();

        payTitle = mainTitleInput.getText().toString().trim();
        paySubTitle = subTitleInput.getText().toString().trim();
        whiteListText = whiteListInput.getText().toString().trim();
        blackListText = blackListInput.getText().toString().trim();
        segmentListText = segmentListInput.getText().toString().trim();

        // A checked box that is hidden still counts as unchecked.
        boolean isUseeCheckBoxChecked = useeCheckBox.getVisibility() == View.VISIBLE && useeCheckBox.isChecked();
        useeChecked = isUseeCheckBoxChecked ? true : false;

        return true;
    }

    /**
     * Wraps each comma-separated item of the white-list text in its own entity; for example "3,7"
     * gives two entities with IDs "3" and "7".
     */
    private ArrayList<WhitePaymentWayEntityModel> buildWhiteList() {
        ArrayList<WhitePaymentWayEntityModel> list = new ArrayList<WhitePaymentWayEntityModel>();
        ArrayList<String> intList = splitToList(whiteListText);
        for (String s : intList) {
            WhitePaymentWayEntityModel whitePaymentWayEntityModel = new WhitePaymentWayEntityModel();
            whitePaymentWayEntityModel.whitePaymentWayID = s;
            list.add(whitePaymentWayEntityModel);
        }
        return list;
    }

    /**
     * Same as buildWhiteList, but for the black-list text and entity type.
     */
    private ArrayList<BlackPaymentWayEntityModel> buildBlackList() {
        ArrayList<BlackPaymentWayEntityModel> list = new ArrayList<BlackPaymentWayEntityModel>();
        ArrayList<String> intList = splitToList(blackListText);
        for (String s : intList) {
            BlackPaymentWayEntityModel payMentWayEntityModel = new BlackPaymentWayEntityModel();
            payMentWayEntityModel.blackPaymentWayID = s;
            list.add(payMentWayEntityModel);
        }
        return list;
    }

    /**
     * Each comma item is split on single spaces into the payment way ID, start number and end
     * number, in that order. For example "1 4000 4999,2 5100" gives two entities, the second with
     * no end number. Any fields that are absent stay unset, and a double space produces an empty
     * field that shifts the rest.
     */
    private  ArrayList<CardNumSegmentEntityModel> buildSegmentList() {
        ArrayList<CardNumSegmentEntityModel> list = new ArrayList<CardNumSegmentEntityModel>();
        ArrayList<String> stringList = splitToList(segmentListText);
        for (String s : stringList) {
            CardNumSegmentEntityModel cardNumSegmentModel = new CardNumSegmentEntityModel();
            String[] ss = s.split(" ");
            if (ss.length > 0) cardNumSegmentModel.cNPayMentWayID = ss[0];
            if (ss.length > 1) cardNumSegmentModel.startNumber = ss[1];
            if (ss.length > 2) cardNumSegmentModel.endNumber = ss[2];
            list.add(cardNumSegmentModel);
        }
        return list;
    }

    /**
     * Fills the additional-info model with fixed sample text and details. The styled spans are
     * flattened to plain strings by toString, so only the characters reach the model.
     */
    private PayOrderAdditionalInfoModel buildAdditionalInfo() {
        PayOrderAdditionalInfoModel additionalInfoModel = new PayOrderAdditionalInfoModel();
        additionalInfoModel.setDescriptionTitle(buildDescriptionTitle().toString());
        additionalInfoModel.setDescriptionContent(buildDescriptionContent().toString());
        additionalInfoModel.detailInfoList = buildDetailInfoList();
        return additionalInfoModel;
    }

    private SpannableString buildDescriptionTitle() {
        // 文字 说明 标题\n
        // 换行
        SpannableString descriptionTitle = new SpannableString("文字说明标题\r\n换行");
        // The appearance span covers the whole text, and the bold span covers only the first four
        // characters (0 to 4 exclusive).
        TextAppearanceSpan colorSpan = new TextAppearanceSpan(getActivity(), R.style.text_14_666666);
        descriptionTitle.setSpan(colorSpan, 0, descriptionTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        descriptionTitle.setSpan(styleSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return descriptionTitle;
    }

    private SpannableString buildDescriptionContent() {
        SpannableString content = new SpannableString("文字说明内容文字说明内容文字说明内容文字说明内容文字说明内容文字说明内容");
        // One appearance span over the whole content; content.toString().length() equals
        // content.length() here.
        TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(getActivity(), R.style.text_13_999999);
        content.setSpan(appearanceSpan, 0, content.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return content;
    }

    /**
     * Fixed sample data: three top-level entries, and the third holds a nested list of two
     * entries, each with a name, a value and a remark.
     */
    private ArrayList<PayOrderAdditionalDetailInfoModel> buildDetailInfoList() {
        ArrayList<PayOrderAdditionalDetailInfoModel> models = new ArrayList<PayOrderAdditionalDetailInfoModel>();

        PayOrderAdditionalDetailInfoModel model1 = new PayOrderAdditionalDetailInfoModel();
        model1.name = "人数";
        model1.value = "成人两位";
        models.add(model1);

        PayOrderAdditionalDetailInfoModel model2 = new PayOrderAdditionalDetailInfoModel();
        model2.name = "发票";
        model2.value = "需要";
        models.add(model2);

        PayOrderAdditionalDetailInfoModel model3 = new PayOrderAdditionalDetailInfoModel();
        model3.name = "费用明细";
        ArrayList<PayOrderAdditionalDetailInfoModel> subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
        PayOrderAdditionalDetailInfoModel subModel1 = new PayOrderAdditionalDetailInfoModel();
        subModel1.name = "基本团费";
        subModel1.value = "￥400.00/人x2";
        subModel1.remark = "成人￥400.00/人";
        subDetailInfoList.add(subModel1);
        PayOrderAdditionalDetailInfoModel subModel2 = new PayOrderAdditionalDetailInfoModel();
        subModel2.name = "附件费";
        subModel2.value = "￥400.00/人x2";
        subModel2.remark = "保险￥200.00/人；门票￥300.00/人；保险￥200.00/人；门票￥300.00/人；";
        subDetailInfoList.add(subModel2);
        model3.subDetailInfoList = subDetailInfoList;
        models.add(model3);
        return models;
    }

    /**
     * The adapter overrides getView, so it inflates or reuses the item layout itself and sets the
     * title from payItems.get(i). It needs getActivity, so it must run once the fragment is
     * attached, as it does from onCreate.
     */
    private void initAdapter() {
        adapter = new ArrayAdapter<HashMap<String, String>>(
                getActivity(), R.layout.set_paytest_list_item, buildPayItems()) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (null == view) view = LayoutInflater.from(getContext()).inflate(R.layout.set_paytest_list_item, viewGroup, false);
                TextView titleTV = (TextView) view.findViewById(R.id.titleItem);
                titleTV.setText(payItems.get(i).get("title"));
                return view;
            }
        };
    }

    /**
     * Returns a one-item list and also stores it in payItems, which getView reads from.
     */
    private List<HashMap<String, String>> buildPayItems() {
        payItems = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> payItem = new HashMap<String, String>();
        payItem.put("title", "支付");
        payItems.add(payItem);
        return payItems;
    }

    /**
     * Both the send and the navigation cast getActivity() to the base activity type; this check
     * keeps those casts from failing.
     */
    final boolean isActivityValid() {
        return getActivity() != null && getActivity() instanceof CtripBaseActivityV2;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching the business type clears the usee checkbox, so a choice made for one type does
        // not carry over to the next.
        if (group.getId() == R.id.paytest_type_rg) {
            useeCheckBox.setChecked(false);
        }

        // Each type radio maps to a fixed business code, for example the overseas hotel radio to
        // 144, and the pay and guarantee radios set useType. Ids from both groups share this one
        // switch, and an id not listed here changes nothing.
        switch (checkedId) {
            case R.id.paytest_type_train_rb:
                businessType = 150;
                break;
            case R.id.paytest_type_self_hotel_rb:
                businessType = 155;
                break;
            case R.id.paytest_type_group_hotel_rb:
                businessType = 147;
                break;
            case R.id.paytest_type_hotel_rb:
                businessType = 151;
                break;
            case R.id.paytest_type_overseas_hotel_rb:
                businessType = 144;
                break;
            case R.id.paytest_type_xh_hotel_rb:
                businessType = 159;
                break;
            case R.id.paytest_type_cenic_hotel_rb:
                businessType = 136;
                break;
            case R.id.paytest_type_self_inland_flight_rb:
                businessType = 157;
                break;
            case R.id.paytest_type_self_outland_flight_rb:
                businessType = 156;
                break;
            case R.id.paytest_type_flight_rb:
                businessType = 153;
                break;
            case R.id.paytest_type_global_rb:
                businessType = 152;
                break;
            case R.id.paytest_type_ticket_rb:
                businessType = 154;
                break;
            case R.id.paytest_pay_rb:
                useType = BasicUseTypeEnum.Pay;
                break;
            case R.id.paytest_guarantee_rb:
                useType = BasicUseTypeEnum.Guarantee;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paytest_commit_btn:
                // The request is sent only when every input parsed; on failure readInputs has
                // already shown its toast.
                if (readInputs()) {
                    sendPaymentRequest(businessType);
                }
                break;
        }
    }
}
