package ctrip.android.view.flight.inland.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import ctrip.android.activity.manager.CtripDialogManager;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.common.util.FirstOrderUtil;
import ctrip.android.view.flight.common.view.AdditionalCouponCallback;
import ctrip.android.view.flight.common.view.PersonEditViewForFlightV2;
import ctrip.android.view.flight.common.widget.CtripFlightPackageSwitcher;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchHelper;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.enumclass.FlightInvoiceTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.business.viewmodel.PersonModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailReturnCacheBean;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyTagViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 填写订单页Fragment to fill the flight order
 */
@SuppressLint({"NewApi", "ResourceAsColor"})
public class FlightOrderFragment extends CtripServiceFragment implements View.OnClickListener,
        DialogButtonListener, DialogButtonListener2, DialogButtonListener3, AdditionalCouponCallback,
        DispatchModelListener, DispatchAddressListener, DispatchConfirmListener, PayCallback {

    /**
     * 最终交给预订管线引擎的数据 Final data for booking engine
     */
    FlightOrderViewModel orderViewModel;
    /**
     * 详情页的CacheBean Detail page CacheBean
     */
    FlightDetailBaseCacheBean cacheBean;
    /**
     * 验证页Fragment Verify page
     */
    FlightVerifyFragment verifyFragment;
    /**
     * 记录参数值 Record parameter
     */
    private HashMap<String, Object> extraParams = new HashMap<String, Object>();
    private RelativeLayout contactLayout;
    private View contentView;
    private View contentView2;
    /**
     * 联系人手机
     */
    private CtripEditableInfoBar contactInfoBar;
    private View adBannerView;
    private ImageView imageView;
    private TextView descriptionView;
    private CtripSettingSwitchBar settingSwitchBar;
    private LinearLayout containerLayout;
    private CtripFlightPackageSwitcher childPackageSwitcher;
    private TextView firstOrderTips;
    /**
     * 图片实例 Load and display image
     */
    private ImageLoader imageLoader;
    private View additionalCouponView;
    private String goRouteText;
    private boolean isLoading = false;
    /**
     * 航意险PackageModel Aviation insurance
     */
    FlightPackageViewModel insurancePackage = null;
    /**
     * 延误险PackageModel Delay insurance
     */
    FlightPackageViewModel childPackage = null;
    /**
     * 去程政策 Outbound policy
     */
    FlightPolicyInfoViewModel goPolicyInfo = null;
    /**
     * 回程政策 Return policy
     */
    FlightPolicyInfoViewModel returnPolicyInfo = null;
    /**
     * 是否使用优惠券
     */
    private boolean hasCouponDiscount = false;
    private int orderPrice = 0;
    /**
     * 折扣金额
     */
    private int discountAmount = 0;
    private String deliveryThreadToken;
    private boolean hasLoadedPassengers = false;
    public boolean flagEnabled = false;
    public boolean dispatchNotReady = false;
    public boolean isAlive = false;
    boolean isExpressSelected = false;
    private boolean autoPopupDispatch = false;

    private CompoundButton.OnCheckedChangeListener aviationCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 保险选择 change aviation type
            if (isChecked) {
                // Reacts only when a box becomes checked. Unchecking never reaches
                // onSelectedChanged from this listener.
                AviationTypeEnum aviationTypeEnum = AviationTypeEnum.getIInstance(buttonView.getId());
                // For eElder, eHeath and ePreno the alert is shown instead of applying the
                // selection, so the change is not passed on.
                if (aviationTypeEnum == AviationTypeEnum.eElder
                        || aviationTypeEnum == AviationTypeEnum.eHeath
                        || aviationTypeEnum == AviationTypeEnum.ePreno) {
                    showSingleButtonDialog(
                            CtripBaseApplication.getInstance().getString(R.string.title_alert),
                            String.format(
                                    getString(R.string.hint_preno_forbid_insurance),
                                    aviationTypeEnum.getString()), "",
                            true, true, "click_tag_for_excute_6");
                } else {
                    onSelectedChanged(buttonView.getId(), isChecked);
                }
            }
        }
    };

    private void showPriceChangedAlert(ResponseModel responseModel) {
        // A price change first refreshes the policy and then asks the user to confirm. Any other
        // operation code goes straight to payment without a prompt.
        if (FlightOperationCodeEnum.priceHasChanged.equals(orderViewModel.operationCode)) {
            updatePataPolicy();
            Context context = CtripBaseApplication.getInstance().getApplicationContext();
            showExecuteDialog(
                    context.getString(R.string.flight_f3_text_pata_title),
                    buildPataPriceText(),
                    context.getString(R.string.flight_f3_text_pata_yes),
                    context.getString(R.string.flight_f3_text_pata_no), false, false, "click_tag_pata_alert");
        } else
            submitPayment();
    }

    /**
     * 单标题弹出单Button对话框
     *
     * @param content
     * @param tagId
     */
    private void showAlertDialog(String content, String tagId) {
        if (!StringUtil.isEmpty(content)) {
            // A message ending in the "excute" marker opens a two-button dialog with the marker
            // removed. Any other text gets a plain single-button alert.
            if (content.endsWith("excute")) {
                showExecuteDialog("", content.replace("excute", ""), "致电Voyago客服", "知道了", true, true, "click_tag_for_excute_4");
            } else {
                showSingleButtonDialog(
                        CtripBaseApplication.getInstance().getString(R.string.title_alert),
                        content, "", true, true, tagId);
            }
        }
    }

    /**
     * 仅有一个按钮的Dialog
     */
    private void showSingleButtonDialog(String title, String message, String button, boolean isSpaceClickable, boolean isBackClickable, String tag) {
        // The tag is used both as the dialog key and as its tag, so a null tag is replaced before
        // the builder sees it.
        if (tag == null)
            tag = "";

        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
        builder.setTag(tag);
        builder.setDialogContext(message);
        builder.setBackable(isBackClickable);
        builder.setDialogTitle(title);
        builder.setSingleText(button);
        builder.setSpaceable(isSpaceClickable);
        CtripDialogExchangeModel dialogModel = builder.creat();
        CtripDialogManager.showDialogFragment(getFragmentManager(), dialogModel, this, null);
    }


    /**
     * 跳转至添加/编辑乘机人页 Open the passenger add/edit page
     */
    private void showPersonEditor(boolean isAdd, PersonModel personModel) {
        Bundle data = new Bundle();
        {
            // The return-leg card list is only added for trips that are not one-way. The ticket
            // note is read from the go or return cache bean to match the trip type, so the cast
            // has to agree with isOneWayTrip().
            data.putSerializable("cantIdCardList", FlightPackageHelper.getRemainingIdCardTypes(orderViewModel.salePolicyModel.supportIDList));
            data.putBoolean("isAdd", isAdd);
            data.putSerializable("passengerCardListForGo", cacheBean.airlinePassengerCardListGo);
            if (!isOneWayTrip())
                data.putSerializable("passengerCardListForReturn", cacheBean.airlinePassengerCardListReturn);
            data.putBoolean("key_is_tibet", cacheBean.isTibetFlight);
            data.putSerializable("PersonModel", personModel);
            data.putSerializable("key_ticket_delare",
                    isOneWayTrip() ?
                            ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel.selectedPolicyModel.childBabyTicketDesc :
                            ((FlightDetailReturnCacheBean) cacheBean).flightDetailGoViewModel.selectedPolicyModel.childBabyTicketDesc
            );
        }
        PersonEditViewForFlightV2 personEditFragment = PersonEditViewForFlightV2.newInstance(data);
        // The target fragment is set so the editor can hand its result back to this page.
        personEditFragment.setTargetFragment(this, 0);
        personEditFragment.setCurrentPageName(PageCode);
        FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), personEditFragment, personEditFragment.getTagName());
    }

    /**
     * 刷新说明文本 Refresh the note text
     */
    private void refreshInsuranceText(boolean isGoSelected, boolean isReturnSelected) {
        SpannableStringBuilder spannable = buildInsuranceNote(isGoSelected, isReturnSelected);
        descriptionView.setText(spannable);
        descriptionView.setHighlightColor(android.R.color.transparent);
        // LinkMovementMethod is what makes clickable spans in the note respond to taps. Without it
        // the links render but do nothing.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 检查验证返回的操作码 Check and verify the returned opcode
     */
    private boolean handleOperationCode(int code, String message) {
        // Returns true only when one of the listed codes was handled here. False leaves the caller
        // to carry on with its normal flow. Each dialog tag lets the button callback tell which
        // case it came from.
        boolean result = false;
        if (code == FlightOperationCodeEnum.returnFirstTripAndRefresh.getValue()) {
            result = true;
            showSingleButtonDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert), message, "知道了", false, false, "click_tag_for_return_fristtrip_refresh");
        }
        else if (code == FlightOperationCodeEnum.popToastAndRetry.getValue()) {
            result = true;
            ToastUtil.show(message);
        }
        else if (code == FlightOperationCodeEnum.goOrderDetail.getValue()) {
            result = true;
            showSingleButtonDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert), message, "查看订单", false, false, "click_tag_goorderdetail");
        }
        else if (code == FlightOperationCodeEnum.returnOrderFillInAndRefresh.getValue()) {
            result = true;
            showSingleButtonDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert), message, "知道了", false, false, "click_tag_returnorderfillinandrefresh");
        }
        else if (code == FlightOperationCodeEnum.returnPaymentPageAndRefresh.getValue()) {
            result = true;
            showSingleButtonDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert), message, "知道了", false, false, "click_tag_returnpaymentpageandrefresh");
        }
        return result;
    }

    /**
     * 验证是否符合青少年年龄限制 Verify age requirements
     */
    private boolean isYouthAgeValid(ArrayList<PersonModel> passengerList) {
        // With no age limit, no depart date or no passengers, the check passes.
        if (StringUtil.isEmpty(cacheBean.cartridViewModel.youthAgeLimit) || StringUtil.isEmpty(cacheBean.departDate) || passengerList == null || passengerList.size() <= 0)
            return true;

        // youthAgeLimit must be two numeric parts joined by ";". Any other shape skips the check
        // and passes everyone.
        String[] ageLimitArr = cacheBean.cartridViewModel.youthAgeLimit.split(";");
        if (ageLimitArr.length != 2 || 1 != StringUtil.checkNumeric(ageLimitArr[0]) || 1 != StringUtil.checkNumeric(ageLimitArr[1]))
            return true;

        for (PersonModel person : passengerList) {
            String dateStr = person.birthday;
            Calendar calendar = DateUtil.getCalendarByDateStr(cacheBean.departDate);
            int year = calendar.get(Calendar.YEAR);
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            startCal.setTimeInMillis(calendar.getTimeInMillis());
            endCal.setTimeInMillis(calendar.getTimeInMillis());
            // Both bounds keep the depart day and month and change only the year. For a limit of
            // "12;24" and depart year Y, startCal is in year Y-12 and endCal in year Y-25, so the
            // second bound reaches back one extra year.
            startCal.set(Calendar.YEAR, year - Integer.parseInt(ageLimitArr[0]));
            endCal.set(Calendar.YEAR, year - Integer.parseInt(ageLimitArr[1]) - 1);
            Long startTime = DateUtil.compareCalendar(DateUtil.getCalendarByDateStr(dateStr), startCal, 2);
            Long endTime = DateUtil.compareCalendar(DateUtil.getCalendarByDateStr(dateStr), endCal, 2);
            // A passenger passes only when the birthday falls inside both bounds. The first
            // passenger outside them fails the whole list.
            if (startTime <= 0 && endTime > 0)
                ;
            else
                return false;
        }
        return true;
    }

    /**
     * 验证乘机人信息
     */
    private boolean checkPassengerNames(ArrayList<PersonModel> passengerList, boolean isChineseNameValid, boolean isNameMatchIDCard) {
        boolean isTitleValid = true;
        int size = passengerList.size();
        // Names with illegal characters stop validation here with false, so the title check below
        // never runs in that case.
        if (!isChineseNameValid) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < size; i++) {
                PersonModel person = passengerList.get(i);
                if (isNameChinese(person) && !StringUtil.isLegalName(person.nameFinal)) {
                    if (buffer.length() > 0) {
                        buffer.append("\n");
                    }
                    // Passengers are numbered from 1 in the message, following list order.
                    buffer.append("第").append(i + 1).append("登机人");
                }
            }
            if (buffer.length() > 0) {
                showExecuteDialog(
                        "",
                        buffer.append("\n").append("您的中文姓名中含有特殊字符").toString(),
                        "",
                        "",
                        true, true, "click_tag_for_excute_5");
                return false;
            }
        }
        if (!isNameMatchIDCard) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < size; i++) {
                PersonModel person = passengerList.get(i);
                String name = person.nameFinal;
                if (isNameChinese(person) && (name.contains("先生") || name.contains("小姐") || name.contains("太太") || name.contains("夫人"))) {
                    if (buffer.length() > 0) {
                        buffer.append("\n");
                    }
                    buffer.append("第").append(i + 1).append("登机人");
                }
            }
            if (buffer.length() > 0) {
                // A title found in a Chinese name makes the result false. The dialog lets the user
                // confirm what is on the ID.
                isTitleValid = false;
                showExecuteDialog(
                        "",
                        buffer.append("\n").append("您的中文姓名中含有称谓，请确认是否为您证件上的姓名").toString(),
                        "",
                        "",
                        true,
                        true, "click_tag_for_excute_7");
            }
        }
        return isTitleValid;
    }

    private void restoreInvoiceInfo() {
        if (orderViewModel.dispatchImportContentModel.invoiceInfoViewModel.isSupportInvoice) {
            // Falls back to the cache bean's recorded data if the map has been cleared to null.
            if (extraParams == null) {
                extraParams = cacheBean.getAllRecordData();
            }
            Object lastInvoiceTitleObj = extraParams.get("lastInvoiceTitle");
            String lastInvoiceTitle = (lastInvoiceTitleObj != null) ? lastInvoiceTitleObj.toString() : "";
            // 1. 还原发票抬头 Restore invoice title
            String invoiceTitle = FlightCommUtil.getFlightInvoiceTitle(orderViewModel.invoiceList, lastInvoiceTitle, orderViewModel.passengerList);
            orderViewModel.dispatchModel.invoiceInfoViewModel.invoiceTitle = invoiceTitle;

            // 2. 还原发票类型 Restore invoice type
            try {
                Object type = extraParams.get("lastInvoiceType");
                if (type != null) {
                    // Stored type 1 restores Package and type 2 restores Balance. Any other number
                    // leaves the current selection unchanged. A non-numeric value throws, is
                    // caught below, and also leaves it unchanged.
                    int invoiceType = Integer.valueOf(type.toString());
                    if (invoiceType == 1) {
                        orderViewModel.dispatchModel.invoiceInfoViewModel.selectedInvoiceType = FlightInvoiceTypeEnum.Package;
                    } else if (invoiceType == 2) {
                        orderViewModel.dispatchModel.invoiceInfoViewModel.selectedInvoiceType = FlightInvoiceTypeEnum.Balance;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 往返: 将组合政策中已选购的套餐同步到去程和回程 Round trip: sync selected packages to both legs
     */
    private void syncMultiplePackageSelection() {
        // Only round trips have a combined policy to sync from. Both goPolicyInfo and
        // returnPolicyInfo must already be set.
        if (cacheBean instanceof FlightDetailReturnCacheBean) {
            FlightPolicyInfoViewModel returnTripPolicy = ((FlightDetailReturnCacheBean) cacheBean).flightCombineTempViewModel;
            if (returnTripPolicy.tagInfoModel.isMultiplePackage) {
                for (FlightPackageViewModel packageViewModel : returnTripPolicy.flightCartridgeModel) {
                    if (!packageViewModel.isSelectBuy) {
                        continue;
                    }
                    // sync with outbound trip
                    if (goPolicyInfo.tagInfoModel.isMultiplePackage) {
                        for (FlightPackageViewModel pkgViewModel : goPolicyInfo.flightCartridgeModel) {
                            // Packages are matched by packageType. Syncing only sets isSelectBuy
                            // to true and never clears an earlier selection on either leg.
                            if (packageViewModel.packageType == pkgViewModel.packageType) {
                                pkgViewModel.isSelectBuy = true;
                            }
                        }
                    }
                    // sync with inward trip
                    if (returnPolicyInfo.tagInfoModel.isMultiplePackage) {
                        for (FlightPackageViewModel pkgViewModel : returnPolicyInfo.flightCartridgeModel) {
                            if (packageViewModel.packageType == pkgViewModel.packageType) {
                                pkgViewModel.isSelectBuy = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取保险包信息到全局变量Get the insurance package information to the global variable
     */
    private void findInsurancePackages() {
        // Both fields are reset first so packages from an earlier order model do not survive a
        // refresh. If a type appears twice, the last one in the list wins.
        insurancePackage = null;
        childPackage = null;
        // 查找保险包信息 Search for insurance package information
        if (orderViewModel != null) {
            for (FlightPackageViewModel pkgViewModel : orderViewModel.flightPackageList) {
                if (pkgViewModel == null || pkgViewModel.packageType == null) {
                    continue;
                }
                if (pkgViewModel.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE) {
                    insurancePackage = pkgViewModel;
                } else if (pkgViewModel.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_DELAYINSURANCE) {
                    childPackage = pkgViewModel;
                }
            }
        }
    }


    /**
     * 配送相关逻辑 Dispatch message judging logic
     */
    private void checkDispatchState() {
        // 三项校验任一不通过则重置配送信息 Reset the dispatch model if any check fails
        boolean isCacheValid = DispatchHelper.isCacheValid(orderViewModel.dispatchModel, orderViewModel.dispatchImportContentModel);
        boolean isTypeValid = DispatchHelper.isDispatchTypeValid(orderViewModel.dispatchModel, orderViewModel.dispatchImportContentModel);
        boolean isValidByMap = DispatchHelper.isAddressValid(orderViewModel.dispatchModel);

        // The dispatch model is reset before defaults are applied, so setDefaultDispatch always
        // works on the model that is then kept.
        if (!isCacheValid || !isTypeValid || !isValidByMap) {
            orderViewModel.dispatchModel = new DispatchModel();
        }

        if (autoPopupDispatch) {
            DispatchHelper.setDefaultDispatch(orderViewModel.dispatchModel, orderViewModel.dispatchImportContentModel);
        }

        // 支持配送时启用开关，已选配送方式时勾选 Enable the switch when dispatch is supported, check it when a delivery type is selected
        if (DispatchHelper.isSupportDispatch(orderViewModel.dispatchImportContentModel)) {
            settingSwitchBar.setSwitchEnable(true);
            // The switch is only ever set to checked here. When no delivery type is selected, its
            // checked state is left as it was.
            if (orderViewModel.dispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount) {
                isExpressSelected = true;
                settingSwitchBar.setSwitchChecked(isExpressSelected);
            } else {
                isExpressSelected = false;
            }
        } else {
            settingSwitchBar.setSwitchEnable(false);
            isExpressSelected = false;
        }
        // Marks the dispatch state as set up. The public flag lets other code know this has run.
        isAlive = true;
    }

    //---------------------Just for Cache--------------------------------
    /**
     * 保存勾选与否值 Save select status
     */
    final void saveInsuranceRecord() {
        if (cacheBean != null) {
            // Each leg's flag is checked because the record key depends on whether either leg uses
            // multiple packages. On a one-way trip returnPolicyInfo is null and only the go leg
            // counts.
            boolean isMultiple = goPolicyInfo.tagInfoModel.isMultiplePackage;
            if (!isMultiple) {
                isMultiple = returnPolicyInfo != null ? returnPolicyInfo.tagInfoModel.isMultiplePackage : false;
            }
            if (isMultiple) {
                cacheBean.saveLastIsSelectBuyInsurance2ToRecord();
            } else {
                cacheBean.saveLastIsSelectBuyInsuranceToRecord();
            }
        }
    }

    /**
     * 保存保险选择信息至缓存中 Save insurance information to cache
     */
    final void saveDelayInsuranceRecord() {
        if (cacheBean != null) {
            cacheBean.saveLastIsSelectBuyInsuranceForDelayToRecord();
        }
    }

    /**
     * 保存联系人信息 Save contact info
     */
    private void saveContactPhone() {
        if (contactInfoBar != null) {
            orderViewModel.contactMobile = contactInfoBar.getEditorText();
            cacheBean.saveToRecordByContactPhone();
        }
        // Passenger data is saved even when there is no contact bar to read.
        savePassengerData();
    }

    /**
     * 获得支付金额 Get the payment amount
     */
    private int getPayAmount() {
        int priceValue = orderPrice;
        if (orderViewModel.selectedAdditionalCoupon != null) {
            // 现金券 Cash voucher
            if (orderViewModel.selectedAdditionalCoupon.couponType == 1) {
                int couponCount;
                if (orderViewModel.selectedAdditionalCoupon.deductionType == 1) {
                    int chuCnt = 0;
                    int childCnt = 0;
                    int babyCnt = 0;
                    for (PersonModel person : orderViewModel.passengerList) {
                        if (person.flightTicketType == 0) {
                            ++chuCnt;
                        } else if (person.flightTicketType == 1) {
                            ++childCnt;
                        } else if (person.flightTicketType == 2) {
                            ++babyCnt;
                        }
                    }
                    couponCount = 0;
                    // Flag bits 1, 2 and 4 enable ticket types 0, 1 and 2. For example, flag 3
                    // with two type-0 passengers, one type-1 passenger and a coupon value of 30
                    // gives a count of 3 and takes 90 off.
                    if (chuCnt > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 1) > 0) {
                        couponCount += chuCnt;
                    }
                    if (childCnt > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 2) > 0) {
                        couponCount += childCnt;
                    }
                    if (babyCnt > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 4) > 0) {
                        couponCount += babyCnt;
                    }
                } else {
                    couponCount = 1;
                }
                priceValue -= couponCount * orderViewModel.selectedAdditionalCoupon.priceTypeAmount.priceValue;
            }
        }
        // 优惠券价格处理 Coupon price treatment
        if (hasCouponDiscount) {
            priceValue -= discountAmount;
        }
        return priceValue;
    }

    /*支付参数Build Pay Bundle*/

    final Bundle buildPayBundle() {
        Bundle paymentBundle = new Bundle();
        {

            paymentBundle.putInt("BUSINESS_TYPE", 153);
            paymentBundle.putString("PAY_TO_SUB_TITLE", buildDepartInfo());
            paymentBundle.putSerializable("PAY_ORDER_ADDITIONAL_INFO", buildPayOrderAdditionalInfo());
            paymentBundle.putSerializable("DISPATCH_MODEL", orderViewModel.dispatchModel);

            // The coupon flag and the used balance both come from flightCouponInfoModel. The
            // payment side gets what the order model recorded, not the total from getPayAmount.
            paymentBundle.putBoolean("IS_USE_COUPON", orderViewModel.flightCouponInfoModel.isUsedCoupon);
            paymentBundle.putInt("COUPON_AMOUNT_OF_USED", orderViewModel.flightCouponInfoModel.usedCouponBalance.priceValue);
            paymentBundle.putLong("ORDER_ID", (int) cacheBean.flightOrderResultInfoModel.mainOrderID);

        }
        HashMap<String, Object> pathParams = new HashMap<>();
        CtripActionLogUtil.logOrder(String.valueOf((int)cacheBean.flightOrderResultInfoModel.mainOrderID), PageCode, pathParams);
        return paymentBundle;
    }

    /**
     * 构建行程标题 Build Route Title
     */
    private String buildRouteTitle() {
        StringBuilder stringBuilder = new StringBuilder();
        // The trip-type prefix is followed by a tab. The "-" separator is added only when an
        // arrival city exists, so a missing city leaves no dangling dash.
        if (TripTypeEnum.RT == cacheBean.tripType) {
            stringBuilder.append("往返\t");
        } else if (TripTypeEnum.OW == cacheBean.tripType) {
            stringBuilder.append("单程\t");
        } else if (TripTypeEnum.MT == cacheBean.tripType) {
            stringBuilder.append("联程\t");
        }
        CityModel departCity = cacheBean.departCity;
        if (departCity != null) {
            stringBuilder.append(departCity.cityName);
        }
        CityModel arriveCity = cacheBean.arriveCity;
        if (arriveCity != null) {
            stringBuilder.append("-");
            stringBuilder.append(arriveCity.cityName);
        }
        return stringBuilder.toString();
    }

    /**
     * 构建支付页面 头部信息  Build from - to information
     */
    private String buildDepartInfo() {
        TripTypeEnum tripType = cacheBean.tripType;
        FlightSegmentDetailViewModel flightSegment = null;
        FlightPolicyTagViewModel policyTag = null;
        // Round trips use the first segment and policy tag of the outbound leg, just as one-way
        // trips do.
        if (tripType == TripTypeEnum.OW) {
            flightSegment = ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel.flightSegmentList.get(0);
            policyTag = ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel.selectedPolicyModel.tagInfoModel;
        } else if (tripType == TripTypeEnum.RT) {
            flightSegment = ((FlightDetailReturnCacheBean) cacheBean).flightDetailGoViewModel.flightSegmentList.get(0);
            policyTag = ((FlightDetailReturnCacheBean) cacheBean).flightDetailGoViewModel.selectedPolicyModel.tagInfoModel;
        }
        String departDate = DateUtil.formatDate(flightSegment.departDateTime, 5);
        StringBuilder infoSB = new StringBuilder();
        infoSB.append("出发:").append(departDate + "\n");
        // The payment deadline line is left out while the policy is in waiting state, so the
        // subtitle then holds only the departure time.
        if (!policyTag.isInWaiting) {
            // 支付截止时间提示 Payment deadline tip
            infoSB.append("为保证出票，请在")
                    .append(FirstOrderUtil.formatTime(DateUtil.getCurrentCalendar(), cacheBean.flightOrderPaymentInfoModel.payExpired))
                    .append("前完成支付");
        }
        return infoSB.toString();
    }
}
