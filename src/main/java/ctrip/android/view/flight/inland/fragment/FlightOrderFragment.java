package ctrip.android.view.flight.inland.fragment;

import ctrip.foundation.util.DensityUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.common.view.AdditionalCouponCallback;
import ctrip.android.view.flight.common.widget.CtripFlightPackageSwitcher;
import ctrip.android.view.flight.list.FlightPersonAdapter;
import ctrip.android.view.flight.list.FlightToggleListener;
import ctrip.android.view.flight.list.PassengerCountListener;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchCallback;
import ctrip.base.logical.component.commonview.dispatch.DispatchCallback2;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchFlightFragment;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.EllipsizingTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.enumclass.FlightInlandPromotionTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.enumclass.ChangedPriceTypeEnum;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.EFlightDispatchActivityType;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;
import ctrip.sender.flight.common.model.FlightInlandPromotionViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightSalePolicyViewModel;
import ctrip.sender.flight.inland.model.PataPriceViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.viewcache.util.DispatchActivityModel;
import java.util.ArrayList;
import java.util.HashMap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.location.LocationHelper;
import ctrip.android.view.flight.config.FlightTicketConfig;
import ctrip.android.view.flight.model.PriceDetailItem;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.commonview.dispatch.DispatchFragmentForDomestic;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.BasicActivityInfoViewModel.CalculateType;
import ctrip.business.viewmodel.PersonModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.sender.flight.common.model.FlightCouponInfoModel;
import ctrip.sender.flight.common.util.FlightUtil;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailReturnCacheBean;
import ctrip.sender.flight.inland.sender.FlightDetailGoSender;
import ctrip.sender.widget.PersonUtil;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import ctrip.android.view.flight.common.util.FirstOrderUtil;
import ctrip.android.view.flight.common.view.PersonEditViewForFlightV2;
import ctrip.base.logical.component.commonview.dispatch.DispatchHelper;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.enumclass.FlightInvoiceTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.sender.flight.inland.model.FlightPolicyTagViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;
import java.util.Calendar;
import android.graphics.Bitmap;
import android.view.View.OnClickListener;
import android.widget.CompoundButton.OnCheckedChangeListener;
import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import ctrip.sender.pay.model.PayOrderAdditionalDetailInfoModel;
import ctrip.sender.pay.model.PayOrderAdditionalInfoModel;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import ctrip.android.fragment.dialog.DialogCancelListener;
import ctrip.android.view.flight.common.view.PersonListForFlight;
import ctrip.android.view.flight.inland.FlightListActivity;
import ctrip.base.logical.component.commonview.person.PersonSelectListener;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.sender.flight.inland.bean.FlightOrderVerifyCacheBean;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import java.math.BigDecimal;
import java.util.Iterator;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.view.flight.common.view.PromptCallback;
import ctrip.android.view.flight.inland.FlightOrderDetailActivity;
import ctrip.android.view.flight.inland.FlightOrderResultActivity;
import ctrip.android.view.flight.model.PassengerInfoItem;
import ctrip.android.view.h5.url.H5FlightTicketsURL.eH5FlightTicketsType;
import ctrip.android.view.h5.url.H5FlightTicketsURL.eH5FlightTicketsURLType;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel.H5JumpModelBuilder;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.model.DispatchImportContentModel;
import ctrip.sender.flight.common.model.FlightAdditionalCouponViewModel;
import ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean;
import ctrip.sender.flight.inland.bean.FlightOrderResultCacheBean;
import ctrip.sender.flight.inland.sender.FlightOrderResultSender;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.viewcache.PageTagConstant;
import android.view.ViewGroup;
import ctrip.android.view.flight.common.view.UseAdditionalCouponFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.ThreadStateEnum;
import ctrip.sender.widget.AddressDownLoader;
import ctrip.sender.widget.PersonDownloader;
import ctrip.base.logical.component.commonview.pay.GiftCardFragment;
import ctrip.business.util.LogUtil;
import java.util.List;

/**
 * 填写订单页Fragment to fill the flight order
 * <p>
 * Order-filling screen for inland flights. It validates contact, delivery and passengers, submits
 * the order and routes the result to payment or an error.
 * <p>
 * Inland flight order form. It handles dialog buttons, additional coupons, dispatch and address
 * updates, and payment callbacks for the booking page.
 * <p>
 * Order-filling page for inland flights. It serves as the click, dialog, coupon, dispatch and pay
 * listener itself, so one instance handles all callbacks for this page.
 */
@SuppressLint({ "NewApi", "ResourceAsColor" })
public class FlightOrderFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3, AdditionalCouponCallback, DispatchModelListener, DispatchAddressListener, DispatchConfirmListener, PayCallback, DialogCancelListener {
    // Frame with id dispatch_frgmt_id; showDispatchFragment adds the embedded dispatch child into
    // this id under the tag DISPATCH_FRAGMENT, which several methods look up again.
    FrameLayout dispatchContainer;
    // Contact picker button; its tap is routed through onClick to getContactPhone and the picked
    // number fills the contact field.
    private Button contactButton;
    // Shared page data taken from mViewData in onCreateView. Its concrete class is
    // FlightDetailGoCacheBean or FlightDetailReturnCacheBean, and methods cast to one or the other
    // by tripType.
    FlightDetailBaseCacheBean cacheBean;
    // The cache bean's flightOrderViewModel, set in onCreateView and again in initOrderData;
    // passengers, dispatch choice, coupons and the contact phone live here.
    FlightOrderViewModel orderViewModel;
    // Parked copy of the order's dispatch choice, taken when the dispatch switch is off at submit
    // while the order itself carries an empty DispatchModel.
    DispatchModel dispatchModel;
    PayTypeFragment payTypeFragment;
    // Built by submitPayment; buildPayBundle and openPayType read it afterwards, so they depend on
    // submitPayment having run first.
    PaymentCacheBean paymentCacheBean;
    // Gift prompt bar; updateActivityLabel writes the activity title into it with the amount
    // highlighted.
    private CtripInfoBar activityInfoBar;
    // Shows the joined invoice descriptions from showInvoiceDesc.
    private TextView dispatchTips;
    // Shows the coupon promotion text split as prefix and highlighted part by showPromotionInfo.
    private TextView firstOrderTips;
    // In-waiting block, filled only when the go policy is in waiting.
    private View contentView;
    // Container for the passenger rows drawn by passengerSelector.fillContainer; it also takes
    // focus when the contact field's next action fires.
    private LinearLayout containerLayout;
    View emptyView;
    // View shown in the custom dialog tagged tag_customer_view_3; showDialogView stores it and
    // getCustomerView hands it back.
    private View contentView2;
    // Created lazily in refreshPassengerSelector and supplies per-type prices and totals; methods
    // that price the order read it, so it has to exist before they run.
    FlightPersonAdapter passengerSelector;
    // Custom view set by setCustomerView and returned for the tag tag_customer_view_2.
    private View adBannerView;
    private ImageView arrowImage;
    private ImageLoader imageLoader;
    private View contentView3;
    private View additionalCouponView;
    // Token of the last seat-number request, cancelled through BusinessController in
    // onDestroyView.
    private String goRouteText;
    private String returnRouteText;
    FlightVerifyFragment verifyFragment;
    protected TextView additionalCouponText;
    protected TextView additionalCouponHint;
    // Loading overlay supplied through setLoadingLayout; onSuccess hides it without a null check,
    // so it has to be set before any reply arrives.
    CtripLoadingLayout loadingLayout;
    // Package note text, visible only while isLoading is set.
    private TextView descriptionView;
    private View boardingPersonView;
    // Contact area; its selected state marks an empty or invalid phone.
    private RelativeLayout contactLayout;
    // Passenger area (f3_person_layout); its selected state marks a passenger error from
    // validatePassengers.
    private View loadingView;
    private CtripEditableInfoBar contactInfoBar;
    // Row for insurancePackage, rebuilt by refreshInsuranceView.
    private CtripFlightPackageSwitcher adultPackageSwitcher;
    // Gift card balance row (f3_coupon_info); refreshCouponBalance shows or hides it and
    // prepareSubmitData copies its switch state into isUsedCoupon.
    private CtripFlightPackageSwitcher childPackageSwitcher;
    private View bottomView;
    // Row for childPackage, the delay insurance package, rebuilt by refreshDelayInsuranceView.
    private CtripFlightPackageSwitcher delayInsuranceSwitcher;
    // Dispatch switch; its checked state decides whether a delivery fee is charged and whether the
    // dispatch choice is kept at submit.
    private CtripSettingSwitchBar settingSwitchBar;
    CtripInfoBar infoBar;
    // Notice group, shown by updateNoticeView only when both title and description exist.
    private View bottomView2;
    // Notice text trimmed to three lines by addLayoutListener.
    EllipsizingTextView tipTextView;
    CtripTextView actionTextView;
    // The transition page behind the form hears the prices and the passengers chosen (see
    // onActivityCreated); until then this does nothing.
    OrderDetailCallback callback = new OrderDetailCallback() {
        @Override
        public void onPositionChanged(int current, int last) {
        }

        @Override
        public void onSelectAllChanged(boolean isAll) {
        }

        @Override
        public void onEnabledChanged(boolean canUse) {
        }
    };
    // Record data keyed by name: KEY_COMMON_CONTACT, lastPassengerList, lastInvoiceTitle,
    // lastInvoiceType and the saved insurance selections. initOrderData reloads it from the cache
    // bean records.
    private HashMap<String, Object> extraParams = new HashMap<String, Object>();
    // True for every login status other than LogOUT, non-member login included.
    private boolean isLoggedIn = false;
    // True only for non-member login; it blocks phone auto-fill and the gift card row and sends
    // onNextClick down the contact-only path.
    private boolean contactAutoFillDisabled = false;
    // True when a selected policy is a travel or multiple package; then both insurance switch
    // listeners ignore toggles and the package note is shown.
    private boolean isLoading = false;
    // The FLIGHT_PACKAGE_INSURANCE entry found by findInsurancePackages, or null; its row is
    // hidden when null.
    FlightPackageViewModel insurancePackage = null;
    // The FLIGHT_PACKAGE_DELAYINSURANCE entry, or null; the delay insurance row follows it.
    FlightPackageViewModel childPackage = null;
    FlightPolicyInfoViewModel goPolicyInfo = null;
    FlightPolicyInfoViewModel returnPolicyInfo = null;
    // Set by showPromotionInfo when a Coupon promotion exists; resetFeeState does not clear it. It
    // decides whether discountAmount comes off the pay amount and whether first-order state is
    // marked after payment.
    private boolean hasCouponDiscount = false;
    // Ticket total reported by the passenger selector's summary listener.
    int baseFee = 0;
    // EMS delivery fee as set by updateEmsFee; zero unless express is charged.
    private int deliveryFee = 0;
    // Cost of the aviation insurance: unit price times minCount times passengers, or zero when not
    // bought.
    private int buyPackageCount = 0;
    // Cost of the delay insurance, computed like buyPackageCount from childPackage.
    private int infantCount = 0;
    /** 订单总价 */
    private int adultCount = 0;
    // Price of the go leg's last Coupon promotion; it is reported with the total and subtracted in
    // getPayAmount.
    private int discountAmount = 0;
    // Set once initOrderData has run; onSaveUserRecord saves the contact and passengers only after
    // that.
    private boolean hasLoadedPassengers = false;
    // Marks the page as busy with an action; isDispatchShowing reports true while set. The
    // repeat-order reply and the end of initOrderData clear it.
    public boolean flagEnabled = false;
    // Set by checkEmsDispatch when no EMS fee check was started.
    public boolean dispatchNotReady = false;
    // Turned on by checkDispatchState and off in onDestroyView; saveDispatchRecords and
    // settingSwitchListener do nothing while it is off.
    public boolean isAlive = false;
    boolean isExpressSelected = false;
    // Set after the server sends the user back to the form; checkDispatchState then applies
    // default dispatch values and showDispatchFragment passes the flag once.
    private boolean autoPopupDispatch = false;
    // Replies are told apart by the token of the session they run under. onFail only hides the
    // loading view while the fragment is still attached to an activity.
    private ServerInterface activityCallback = new ServerInterface() {
        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache)
        {
            if (getActivity() != null)
            {
                loadingLayout.hideLoading();
            }
        }

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache)
        {
            loadingLayout.hideLoading();
            // A fee-check reply re-checks the cached dispatch choice, then rebuilds both insurance
            // rows; each of them ends in updateTotalPrice, so the reported total is refreshed.
            if (token.equals(getSessionToken("SESSION_CHECK_DISPATCH_FEE")))
            {
                checkDispatchState();
                refreshDelayInsuranceView(false);
                refreshInsuranceView(false);
            } else
            if (token.equals(getSessionToken("SESSION_SEARCH_ADDITIONAL_COUPON")))
            {
                // The coupon list reply redraws the coupon row, which reports the total again.
                updateAdditionalCoupon();
            } else
            if (token.equals(getSessionToken("SESSION_SEARCH_SEAT_NUM")))
            {
                // Marks seats as checked so a later initOrderData skips checkSeatNum.
                orderViewModel.hasCheckedAvailableSeatNum = true;
            } else
            if (token.equals(getSessionToken("SESSION_CHECK_REPEAT_ORDER")))
            {
                // No order of the same trip: the form is checked and the order made.
                flagEnabled = false;
                validateOrderInfo();
            } else
            if (token.equals(getSessionToken("SESSION_CREATE_ORDER")))
            {
                // The create-order reply goes to showPriceChangedAlert, which either asks about a
                // changed price or goes straight to submitPayment.
                showPriceChangedAlert(responseModel);
            } else
            if (token.equals(getSessionToken("SESSION_VERIFY_PAYMENT")))
            {
                // Payment verification passed; the pay page receives the paymentCacheBean built by
                // submitPayment.
                openPayType();
            }
        }
    };
    private View.OnClickListener aviationTitleListener = new View.OnClickListener() {
        public void onClick(View view)
        {
            // Title taps on the aviation insurance row are only logged.
            CtripActionLogUtil.logCode("c_aii");
        }
    };
    private View.OnClickListener couponClickListener = new View.OnClickListener() {
        public void onClick(View view)
        {
            // Used as the title listener of the delay insurance row; it only logs.
            CtripActionLogUtil.logCode("c_ai");
        }
    };
    private View.OnClickListener couponTitleListener = new View.OnClickListener() {
        public void onClick(View view)
        {
            // openCouponPage reaches getActivity() for the fragment manager, so the tap is dropped
            // once the fragment is detached.
            if (getActivity() != null)
            {
                CtripActionLogUtil.logCode("c_coupon");
                openCouponPage();
            }
        }
    };
    // Attached to adultPackageSwitcher in onCreateView. It maps the switch's view id to an
    // aviation type before deciding whether to pass a switch turned on to activityCheckListener.
    private CompoundButton.OnCheckedChangeListener aviationCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 保险选择 change aviation type
            if (isChecked) {
                // A box that becomes checked is applied below unless the alert refuses it.
                // Unchecking is passed on directly.
                AviationTypeEnum aviationTypeEnum = AviationTypeEnum.getIInstance(buttonView.getId());
                if (aviationTypeEnum == AviationTypeEnum.eElder
                        || aviationTypeEnum == AviationTypeEnum.eHeath
                        || aviationTypeEnum == AviationTypeEnum.ePreno) {
                    // The alert text formats the type's string into hint_preno_forbid_insurance;
                    // on this path insurancePackage.isSelectBuy keeps its earlier value.
                    showSingleButtonDialog(
                            CtripBaseApplication.getInstance().getString(R.string.title_alert),
                            String.format(
                                    getString(R.string.hint_preno_forbid_insurance),
                                    aviationTypeEnum.getString()), "",
                            true, true, "click_tag_for_excute_6");
                } else {
                    activityCheckListener.onCheckedChanged(buttonView, isChecked);
                }
            } else {
                activityCheckListener.onCheckedChanged(buttonView, isChecked);
            }
        }
    };
    // Attached to delayInsuranceSwitcher; it logs the toggle before handing it on.
    private CompoundButton.OnCheckedChangeListener delayCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
        {
            CtripActionLogUtil.logCode("c_ai");
            if (flag)
            {
                CtripActionLogUtil.logCode("c_aiincl");
            } else
            {
                CtripActionLogUtil.logCode("c_aiexcl");
            }
            // Reports the total and discount as they stand before the toggle;
            // delayInsuranceCheckListener then recomputes infantCount and updateTotalPrice reports
            // the new total. While isLoading is set only this first report happens.
            callback.onPositionChanged(adultCount, discountAmount);
            delayInsuranceCheckListener.onCheckedChanged(compoundbutton, flag);
        }
    };
    /**
     * 保险开关监听器
     */
    private CompoundButton.OnCheckedChangeListener activityCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isLoading){
                return;
            }
            insurancePackage.isSelectBuy = isChecked;
            refreshInsuranceView(false);
        }
    };
    // Ignores the new value and recomputes express state, EMS fee and total through
    // refreshDispatchState.
    private CompoundButton.OnCheckedChangeListener activityCheckListener2 = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
            refreshDispatchState();
        }
    };
    // Continuation of validateOrderInfo after the dispatch fragment's address check: once an
    // address is added, submission resumes at checkPassengersAndSubmit.
    private AddressCallback addressListener = new AddressCallback() {
        @Override
        public void onAddressAdded(CustomerAddressItemModel address) {
            checkPassengersAndSubmit();
        }
    };
    // Fixed answers for a dispatch view: empty strings for the explain key and bottom tips, true
    // for isMobileContactInput, isPaperCostHintAsSecertary and isNeedPaperCostHint, and no action
    // for the view callbacks.
    private DispatchCallback dispatchCallback = new DispatchCallback() {
        @Override
        public void dispatchIsTop() {
        }

        @Override
        public void dispatchActivityPop(View view, int contentResID,
                int contentHeightResID, int contentWidthResID) {
        }

        @Override
        public String getDispatchExplainKey() {
            return "";
        }

        @Override
        public String dispatchBottomTips() {
            return "";
        }

        @Override
        public boolean isMobileContactInput() {
            return true;
        }

        @Override
        public boolean isPaperCostHintAsSecertary() {
            return true;
        }

        @Override
        public boolean isNeedPaperCostHint() {
            return true;
        }
    };
    // Both dispatch edit hooks do nothing.
    private DispatchCallback2 dispatchCallback2 = new DispatchCallback2() {

        @Override
        public void goDisPatchEdit(View view) {
        }

        @Override
        public void afterModeSelect() {
        }
    };
    // Handed out by getPersonCallBackByTag for every tag; it keeps a reference to this fragment.
    public PersonCallback personListener = new FlightOrderPersonListener(this);
    // False when the order has no coupon info model, otherwise that model's isCanUseCoupon flag.
    private boolean hasUsableCoupon() {
        return null != orderViewModel.flightCouponInfoModel ? orderViewModel.flightCouponInfoModel.isCanUseCoupon : false;
    }
    // Joins each invoice description as "title：description" followed by a newline, so two entries
    // give two lines. An empty list gives empty text and dispatchTips keeps the visibility the
    // layout gave it.
    private void showInvoiceDesc() {
        StringBuilder deliveryText = new StringBuilder();

        for (BasicDescriptionViewModel basicDesc : cacheBean.invoiceDescList) {
            deliveryText.append(basicDesc.title).append("：").
            append(basicDesc.description).append("\n");
        }
        if (!StringUtil.isEmpty(deliveryText.toString())) {
            dispatchTips.setVisibility(View.VISIBLE);
            dispatchTips.setText(deliveryText);
        }
    }
    // Scans only the go leg's promotions. Each Coupon promotion sets hasCouponDiscount and
    // overwrites description and price, so with two coupon promotions the second one's price
    // becomes discountAmount.
    private void showPromotionInfo() {
        String promotionDescription = "";
        if (null != goPolicyInfo) {
            for (FlightInlandPromotionViewModel promotion : goPolicyInfo.flightPromotionList) {
                if (FlightInlandPromotionTypeEnum.Coupon == promotion.promotionType) {
                    hasCouponDiscount = true;
                    promotionDescription = promotion.promotionDescription;
                    discountAmount = promotion.promotionPrice.priceValue;
                }
            }
        }
        if (hasCouponDiscount) {
            firstOrderTips.setVisibility(View.VISIBLE);
            // 描述格式：前缀|高亮部分
            String[] typeDesc = promotionDescription.split("\\|");
            // Only the first two pieces are shown: "A|B|C" displays "AB" with A in the grey 12pt
            // style and B in the orange one. A description without "|" hides the tip, while
            // hasCouponDiscount and discountAmount stay set.
            if (null != typeDesc && typeDesc.length > 1) {
                Context context = CtripBaseApplication.getInstance();
                SpannableStringBuilder text = new SpannableStringBuilder();
                text.append(typeDesc[0]).append(typeDesc[1]);
                text.setSpan(new TextAppearanceSpan(context, R.style.text_12_666666), 0, typeDesc[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                text.setSpan(new TextAppearanceSpan(context, R.style.text_12_ff9913), typeDesc[0].length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                firstOrderTips.setText(text);
            } else {
                firstOrderTips.setVisibility(View.GONE);
            }
        } else {
            firstOrderTips.setVisibility(View.GONE);
        }
    }
    // Fills the in-waiting block from cacheBean.inWaitingDesc only when the go policy is in
    // waiting; otherwise the block keeps its layout visibility.
    private void showInWaitingInfo() {
        if (null != contentView && goPolicyInfo.tagInfoModel.isInWaiting) {
            contentView.setVisibility(View.VISIBLE);
            TextView titleView = (TextView) contentView.findViewById(R.id.flight_inwaiting_title);
            TextView contentText = (TextView) contentView.findViewById(R.id.flight_inwaiting_content);
            titleView.setText(cacheBean.inWaitingDesc.title);
            contentText.setText(cacheBean.inWaitingDesc.description);
        }
    }
    /**
     * 活动标签，金额部分高亮
     */
    final void updateActivityLabel() {
        if (null == getActivity() || null == cacheBean) {
            return;
        }

        // The activity model depends on whether delay insurance is bought and whether a gift card
        // goes by express, so the label changes with those toggles; updateTotalPrice calls this on
        // every recompute.
        BasicActivityInfoViewModel  basicActivityInfoViewModel = cacheBean.getTourActivityModel(
                BasicActivityInfoViewModel.ActivityType.Special,
                        isDelayInsuranceSelected(), isGiftCardDispatch());
        // NoActivity and Special are drawn the same way; any other type leaves the bar as it was.
        // An empty title hides the bar and clears its text.
        if (BasicActivityInfoViewModel.ActivityType.NoActivity == basicActivityInfoViewModel.activityType) {
            String text = basicActivityInfoViewModel.activityTitle;
            if (StringUtil.isEmpty(text)) {
                activityInfoBar.setVisibility(View.GONE);
                activityInfoBar.setLabelText("");
            } else {
                // The highlight runs from the first "￥" to the end, or from index 4 when there is
                // none: for a title "ABCD￥50" it covers "￥50".
                int startIndex = 4;
                if (text.contains("￥")) {
                    startIndex = text.indexOf("￥");
                }

                activityInfoBar.setVisibility(View.VISIBLE);
                SpannableStringBuilder ss = new SpannableStringBuilder(text);
                ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_ff9913), startIndex, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                activityInfoBar.setLabelText(ss);
            }
        } else if (BasicActivityInfoViewModel.ActivityType.Special == basicActivityInfoViewModel.activityType) {
            String text = basicActivityInfoViewModel.activityTitle;
            if (StringUtil.isEmpty(text)) {
                activityInfoBar.setVisibility(View.GONE);
                activityInfoBar.setLabelText("");
            } else {
                int startIndex = 4;
                if (text.contains("￥")) {
                    startIndex = text.indexOf("￥");
                }
                activityInfoBar.setVisibility(View.VISIBLE);
                SpannableStringBuilder ss = new SpannableStringBuilder(text);
                ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_ff9913), startIndex, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                activityInfoBar.setLabelText(ss);
            }
        }
    }
    // Zeroes the four parts of the total before initOrderData rebuilds them; discountAmount and
    // hasCouponDiscount keep their values.
    private void resetFeeState() {
        baseFee = 0;
        buyPackageCount = 0;
        infantCount = 0;
        deliveryFee = 0;
    }
    /**
     * 包括发票，速递刷新
     */
    final void refreshDispatchState() {
        // Order matters: updateEmsFee sets deliveryFee, which updateTotalPrice then adds into
        // adultCount.
        updateExpressDispatch();
        updateEmsFee();
        updateTotalPrice();
    }
    // Restores the remembered invoice title and type into the order before the child redraws, so
    // it shows them; nothing happens while the dispatch child is absent.
    final void refreshDispatchFragment() {
        DispatchFragmentForDomestic dispatchFragment = (DispatchFragmentForDomestic) getChildFragmentManager()
                .findFragmentByTag("DISPATCH_FRAGMENT");
        if (null != dispatchFragment) {
            restoreInvoiceInfo();
            dispatchFragment.refreshDispatchInfo();
        }
    }
    // Only express delivery has a fee switch to refresh, so other types return at once.
    private void updateExpressDispatch() {
        if (orderViewModel.dispatchModel.selectDispatchType != EFlightDeliveryType.eExpress) {
            return;
        }

        DispatchFragmentForDomestic dispatchFragment = (DispatchFragmentForDomestic) getChildFragmentManager()
                                .findFragmentByTag("DISPATCH_FRAGMENT");
        if (null != dispatchFragment) {
            dispatchFragment.refreshFeeSwitch();
        }
    }
    // The same refresh as updateExpressDispatch without the express check.
    final void refreshDispatchPrice() {
        DispatchFragmentForDomestic dispatchFragment = (DispatchFragmentForDomestic) getChildFragmentManager()
                .findFragmentByTag("DISPATCH_FRAGMENT");
        if (null != dispatchFragment) {
            dispatchFragment.refreshFeeSwitch();
        }
    }
    /**
     * 附加优惠券显示刷新
     */
    final void updateAdditionalCoupon() {
        // The row is shown only when the cache bean supports additional coupons, though its text
        // is computed either way.
        additionalCouponView.setVisibility(cacheBean.supportAdditionalCoupon ? View.VISIBLE : View.GONE);
        String displayName;
        boolean couponSelected;
        // Three states: a chosen coupon with a code shows its display name and hides the hint;
        // otherwise a non-empty list shows its size, so three coupons give "3张" with the hint
        // shown; otherwise the value is cleared and the hint shown.
        if (orderViewModel.selectedAdditionalCoupon != null
                && !StringUtil.isEmpty(orderViewModel.selectedAdditionalCoupon.couponCode)) {
            displayName = orderViewModel.selectedAdditionalCoupon.displayName;
            couponSelected = true;
        } else if (orderViewModel.additionalCouponList.size() > 0) {
            displayName = orderViewModel.additionalCouponList.size() + "张";
            couponSelected = false;
        } else {
            displayName = null;
            couponSelected = false;
        }
        additionalCouponText.setText(displayName);
        additionalCouponHint.setVisibility(couponSelected ? View.GONE : View.VISIBLE);
        // The chosen coupon feeds couponUsedAmount in updateTotalPrice, so the total is reported
        // again here.
        updateTotalPrice();
    }
    /**
     * 配送发票信息刷新
     */
    final void refreshDispatchInfo() {
        final DispatchFragmentForDomestic dispatchFragment = (DispatchFragmentForDomestic) getChildFragmentManager().
                findFragmentByTag("DISPATCH_FRAGMENT");
        if (null != dispatchFragment) {
            dispatchFragment.refreshDispatchInfo();
        }
    }
    /**
     * EMS运费
     */
    private void updateEmsFee() {
        // Sets deliveryFee and mirrors the same value into dispatchModel.selectEMSFee so the two
        // agree.
        DispatchModel model = orderViewModel.dispatchModel;
        // Dispatch switch off: nothing is delivered, so no fee.
        if (!settingSwitchBar.isSwitchChecked()) {
            deliveryFee = 0;
            model.selectEMSFee.priceValue = 0;
            return;
        }

        // Free sending also drops any selected dispatch activity by replacing it with an empty
        // one.
        if (model.isSendForFree) {
            deliveryFee = 0;
            model.selectEMSFee.priceValue = 0;
            model.selectDispatchActivity = new DispatchActivityModel();
            return;
        }

        // Express pays the EMS fee from dispatchImportContentModel unless a grade or diamond
        // activity waives it: with sendFeeForEMS at 1000 and no activity, deliveryFee becomes
        // 1000. Other delivery types cost nothing.
        if (model != null && model.selectDispatchType == EFlightDeliveryType.eExpress) {
            EFlightDispatchActivityType activityType = model.selectDispatchActivity.activityType;
            if (activityType == EFlightDispatchActivityType.GRADE_ACTIVITY || activityType == EFlightDispatchActivityType.DIAMOND_ACTIVITY) {
                deliveryFee = 0;
                model.selectEMSFee.priceValue = 0;
            } else {
                model.selectEMSFee.priceValue = orderViewModel.dispatchImportContentModel.sendFeeForEMS.priceValue;
                deliveryFee = model.selectEMSFee.priceValue;
            }
        } else {
            deliveryFee = 0;
            model.selectEMSFee.priceValue = 0;
        }
    }
    /**
     * 更新总价及优惠金额
     */
    private void updateTotalPrice() {

        // 无乘机人则为0
        if (orderViewModel.passengerList.size() > 0) {
            // The order total before discounts: ticket baseFee, deliveryFee, buyPackageCount
            // (insurance) and infantCount (delay insurance), e.g. 120000 + 1000 + 6000 + 4000 =
            // 131000.
            adultCount = baseFee + deliveryFee + buyPackageCount + infantCount;
        } else {
            adultCount = 0;
        }
        // Redraws the activity label, whose content depends on the same toggles.
        updateActivityLabel();


        int couponUsedAmount = 0;
        // Only cash vouchers (couponType 1) count here; without per-type deduction one voucher
        // applies per order.
        if (null != orderViewModel.selectedAdditionalCoupon && orderViewModel.selectedAdditionalCoupon.couponType == 1) {
            int applyCount = 1;
            if (orderViewModel.selectedAdditionalCoupon.deductionType == 1) { // 按乘客类型逐张抵扣
                applyCount = 0;
                // These locals shadow the fields adultCount and infantCount only inside this
                // block; the callback below still reads the fields.
                int adultCount = 0;
                int childCount = 0;
                int infantCount  = 0;
                for (int i = 0; i < orderViewModel.passengerList.size(); i++) {
                    if (orderViewModel.passengerList.get(i).flightTicketType == 0) {
                        adultCount++;
                    } else if (orderViewModel.passengerList.get(i).flightTicketType == 1) {
                        childCount++;
                    } else if (orderViewModel.passengerList.get(i).flightTicketType == 2) {
                        infantCount++;
                    }
                }
                // flag bits choose the ticket types covered: 1 for adults (type 0), 2 for children
                // (type 1), 4 for infants (type 2). With 2 adults, 1 child and flag 3 the count is
                // 3; with flag 1 it is 2.
                if (adultCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 1) > 0) {
                    applyCount = applyCount + adultCount;
                }
                if (childCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 2) > 0) {
                    applyCount = applyCount + childCount;
                }
                if (infantCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 4) > 0) {
                    applyCount = applyCount+ infantCount;
                }
            }
            // Per-voucher amount times the count, e.g. 2000 x 3 = 6000.
            couponUsedAmount = orderViewModel.selectedAdditionalCoupon.priceTypeAmount.priceValue * applyCount;
        }
        // The total goes out unreduced; voucher and promotion savings are summed into the second
        // argument.
        callback.onPositionChanged(adultCount, couponUsedAmount + discountAmount);
    }
    /**
     * 变价提示文字
     */
    private String buildPataPriceText() {
        StringBuilder priceText = new StringBuilder();
        // Returns an empty string when there is no pata price model or no list.
        if (null != orderViewModel.pataPriceModel) {
            ArrayList<PataPriceViewModel> pataPriceList = orderViewModel.pataPriceModel.pataPriceList;
            if (null != pataPriceList) {
                for (int i = 0; i < pataPriceList.size(); i++) {
                    PataPriceViewModel pataPrice = pataPriceList.get(i);
                    if (null != pataPrice) {
                        // segmentNo 2 is labelled 二 and anything else 一.
                        String segmentNo = pataPrice.segmentNo == 2 ? "二" : "一";
                        if (ChangedPriceTypeEnum.UP.equals(pataPrice.changedPriceType)) {
                            // A single changed segment uses the strings without a segment label.
                            if (pataPriceList.size() == 1) {
                                priceText.append(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_price_up1,
                                        pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
                            } else {
                                priceText.append(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_price_up,
                                        segmentNo, pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
                            }
                        } else if (ChangedPriceTypeEnum.DOWN.equals(pataPrice.changedPriceType)) {
                            if (pataPriceList.size() == 1) {
                                priceText.append(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_price_down1,
                                        pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
                            } else {
                                priceText.append(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_price_dowm,
                                        segmentNo, pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
                            }
                        }
                    }
                }
                // The closing line adds the selector's ticket total, delivery, delay insurance and
                // insurance, with no discounts or vouchers subtracted: 100000 + 1000 + 4000 + 6000
                // shows 111000 formatted through PriceType.
                int payAmount = passengerSelector.getTotalPrice() + deliveryFee +
                        infantCount + buyPackageCount;
                priceText.append(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_pata_amount,
                        new PriceType(payAmount).getPriceValueForDisplay()));
            }
        }
        return priceText.toString();
    }
    /**
     * 更新变价列表
     */
    private void updatePataPolicy() {
        // Copies each changed price into the adult ticket price of its leg: segment 1 into the go
        // policy, segment 2 into the return policy.
        ArrayList<PataPriceViewModel> pataPriceList = orderViewModel.pataPriceModel.pataPriceList;
        for (int i = 0, size = pataPriceList.size(); i < size; i++) {
            PataPriceViewModel pataPrice = pataPriceList.get(i);
            if (pataPrice.segmentNo == 1) {
                goPolicyInfo.flightPolicyPriceModel.adultPriceModel.ticketPrice = pataPrice.changedPrice;
            } else if (pataPrice.segmentNo == 2) {
                returnPolicyInfo.flightPolicyPriceModel.adultPriceModel.ticketPrice = pataPrice.changedPrice;
            }
        }

        boolean isRoundTrip = TripTypeEnum.RT.equals(cacheBean.tripType);
        FlightSalePolicyViewModel salePolicyViewModel = orderViewModel.salePolicyModel;
        // Feeding the selector again makes its per-type prices and totals use the new prices,
        // along with whatever it reports to its summary listener.
        passengerSelector.setData(this, orderViewModel.passengerList,
                goPolicyInfo, returnPolicyInfo, isRoundTrip,
                cacheBean.departDate, salePolicyViewModel, orderViewModel.availableTickets);
    }
    /**
     * 提交支付
     */
    private void submitPayment() {
        // A new PaymentCacheBean is built on each call from the order's payment info, so nothing
        // from an earlier attempt carries over.
        paymentCacheBean = new PaymentCacheBean();
        paymentCacheBean.requestID = cacheBean.flightOrderPaymentInfoModel.guid;
        paymentCacheBean.orderInfoModel.externalNOForGroup = cacheBean.flightOrderPaymentInfoModel.externalNo;
        paymentCacheBean.remianTime = cacheBean.flightOrderPaymentInfoModel.payExpired;
        paymentCacheBean.createOrderTime = DateUtil.getCurrentTime();
        paymentCacheBean.payRestrictModel.payTypeList = cacheBean.payTypeList;
        paymentCacheBean.payRestrictModel.blackPaymentWayIDList = cacheBean.blackPaymentList;
        paymentCacheBean.payRestrictModel.subTypeList = cacheBean.subPayType;
        // 支付描述
        paymentCacheBean.orderInfoModel.orderDesc = buildRouteTitle();
        // The amount is getPayAmount: orderPrice less cash vouchers and the promotion discount.
        paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue = getPayAmount();
        paymentCacheBean.orderInfoModel.mainCurrency = "RMB";
        paymentCacheBean.isNeedCardRisk = cacheBean.flightOrderPaymentInfoModel.isOpenPayRiskFlag;
        // mainOrderID is narrowed to int here, as it is in buildPayBundle.
        final int orderId = (int) cacheBean.flightOrderResultInfoModel.mainOrderID;

        SenderResultModel senderModel = FlightDetailBaseSender.getInstance().sendVerifyPaymentInfo(paymentCacheBean, orderId);
        // Registering the token under SESSION_VERIFY_PAYMENT is what lets activityCallback
        // recognise the reply and open the pay page.
        cancelOtherSession("SESSION_VERIFY_PAYMENT", senderModel.getToken());
        String loadingText = FlightPackageHelper.getStringRes(R.string.commintting_room);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
        builder.setCancelable(false)
                .setShowErrorInfo(true)
                .setShowLoading(true)
                .setProcessText(loadingText)
                .setServerInterface(activityCallback);
        // Sending is skipped once detached, and then no reply arrives.
        if (null != getActivity()) {
            ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2)getActivity());
        }
    }
    /** Opens the pay page over the form with the order's payment and hears how the payment ends. */
    private void openPayType() {
        // When the host is a PayForOrderBaseActivity, pay outcomes come back to this fragment's
        // PayCallback methods.
        if (getActivity() instanceof PayForOrderBaseActivity) {
            ((PayForOrderBaseActivity) getActivity()).setOnPayCallback(this);
        }
        // An empty SenderResultModel only carries the jump bundle; buildPayBundle reads
        // paymentCacheBean, so submitPayment must have run first.
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(new SenderResultModel());
        builder.setJumpBundle(buildPayBundle());
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(PayTypeFragment.class), paymentCacheBean,
                builder.create(), this, getActivity());
    }
    FrameLayout checkinPersonContainer;
    View rootView;
    // When null, checkPassenger treats an ID as required and child or infant tickets as supported.
    FlightTicketConfig ticketConfig;
    protected TextView titleView;
    int selectedPassengerCount = 0;
    private int childCount = 0;
    private int babyCount = 0;
    private int insuranceCount = 0;
    private int totalPrice = 0;
    // Runs after the repeat-order reply. Checks go in a fixed order and the first failure shows a
    // message and returns: seats, contact phone, dispatch type, in-waiting quantity, group rules,
    // each passenger, duplicate names; the dispatch branch then decides how submission continues.
    private void validateOrderInfo() {
        // A quantity of 0, which getSalePolicyQuantity also returns without a sale policy, means
        // no seats; the message depends on trip type through getSeatMessage.
        if (getSalePolicyQuantity() == 0) {
            showAlertDialog(getSeatMessage(), "errorInfoNoSeat");
            return;
        }
        ArrayList<PersonModel> passengerList = orderViewModel.passengerList;
        // The typed phone is written into the order before it is checked, so the model holds it
        // even when it is rejected.
        String contactMobile = contactInfoBar.getEditorText();
        orderViewModel.contactMobile = contactMobile;
        if (StringUtil.isEmpty(contactMobile)) {
            ToastUtil.show(FlightPackageHelper
                    .getStringRes(ctrip.android.youth.R.string.flight_f3_text_import_phone_num));
            KeyboardHelper.showKeyboard(contactInfoBar.getmEditText());
            return;
        }
        // isMobileNumber returns 0 for text that is not a mobile number; the keyboard opens on the
        // field for correction.
        if (PersonUtil.isMobileNumber(contactMobile) == 0) {
            ToastUtil.show(FlightPackageHelper
                    .getStringRes(ctrip.android.youth.R.string.flight_f3_text_phone_num_error));
            KeyboardHelper.showKeyboard(contactInfoBar.getmEditText());
            return;
        }
        // No delivery choice yet. The dialog's positive tag click_tag_for_excute_3 has an empty
        // branch in onPositiveBtnClick, so the user picks from the dispatch area.
        if (EFlightDeliveryType.NULL.equals(orderViewModel.dispatchModel.selectDispatchType)) {
            showExecuteDialog("",
                    FlightPackageHelper.getStringRes(ctrip.android.youth.R.string.flight_f3_text_add_dispctch_type),
                    FlightPackageHelper.getStringRes(ctrip.android.youth.R.string.flight_f3_btn_select_dispacth),
                    FlightPackageHelper.getStringRes(ctrip.android.youth.R.string.flight_f3_btn_know), true, true,
                    "click_tag_for_excute_3");
            return;
        }
        int size = passengerList.size();
        int minTicketCount = orderViewModel.salePolicyModel.minTicketCount;
        int quantity = getSalePolicyQuantity();
        String departDate = cacheBean.departDate;
        String returnDate = cacheBean.returnDate;
        // An in-waiting order cannot exceed the sale quantity: quantity 2 with 3 passengers raises
        // the in-waiting alert with 2 formatted in.
        if (goPolicyInfo.tagInfoModel.isInWaiting && passengerList != null && passengerList.size() > quantity) {
            showAlertDialog(getString(ctrip.android.youth.R.string.flight_f3_overorder_inwaiting,
                    Integer.valueOf(quantity)), "errorInfoInwaiting");
            return;
        }
        // An empty string means the group passes; otherwise the text also selects the dialog tag
        // through getClickTagForError.
        String countError = FlightPackageHelper.validatePassengerGroup(passengerList, minTicketCount, quantity,
                departDate, returnDate);
        if (!StringUtil.isEmpty(countError)) {
            showAlertDialog(countError, FlightPackageHelper.getClickTagForError(countError));
            return;
        }
        boolean passengersValid = true;
        // Stops at the first passenger with an error; this is the submit-time check, stricter than
        // getPassengerError.
        for (int i = 0; i < size; i++) {
            String passengerError = checkPassenger(false, true, passengerList.get(i));
            if (!StringUtil.isEmpty(passengerError)) {
                showAlertDialog(passengerError, FlightPackageHelper.getClickTagForError(passengerError));
                passengersValid = false;
                break;
            }
        }
        // Two passengers with the same final name are not allowed on one order
        boolean duplicateFound = false;
        // Each pair is compared once, so 3 passengers mean 3 comparisons. The scan runs even after
        // a passenger error, and a hit ends both loops.
        for (int i = 0; !duplicateFound && i < size; i++) {
            PersonModel model = passengerList.get(i);
            for (int j = i + 1; j < size; j++) {
                PersonModel other = passengerList.get(j);
                if (model != null && other != null && model.nameFinal.equals(other.nameFinal)) {
                    showAlertDialog(CtripBaseApplication.getInstance()
                            .getString(ctrip.android.youth.R.string.flight_f3_text_duplicate_passenger), "");
                    duplicateFound = true;
                    passengersValid = false;
                    break;
                }
            }
        }
        // Failure in either loop stops submission here.
        if (!passengersValid) {
            return;
        }
        // Dispatch on: the child fragment is consulted directly, so it has to be present. A result
        // of -1 means no error; any other value is a string resource shown in the alert.
        if (settingSwitchBar.isSwitchChecked()) {
            DispatchFragmentForDomestic dispatchFragment = (DispatchFragmentForDomestic) getChildFragmentManager()
                    .findFragmentByTag("DISPATCH_FRAGMENT");
            int errorResId = dispatchFragment.getValidationError();
            if (errorResId != -1) {
                showSingleButtonDialog(getString(ctrip.android.youth.R.string.title_alert), getString(errorResId),
                        "\u77e5\u9053\u4e86", true, true, FlightPackageHelper.dispatchDialogErrorKey);
                return;
            }
            // Use the first passenger's name as invoice title when none was entered
            if (orderViewModel.dispatchModel != null && orderViewModel.dispatchModel.invoiceInfoViewModel != null
                    && StringUtil.isEmpty(orderViewModel.dispatchModel.invoiceInfoViewModel.invoiceTitle)
                    && passengerList != null && passengerList.size() > 0) {
                PersonModel firstPassenger = passengerList.get(0);
                if (firstPassenger != null) {
                    orderViewModel.dispatchModel.invoiceInfoViewModel.invoiceTitle = firstPassenger.nameFinal;
                    cacheBean.saveLastInvoiceTitleToRecord();
                }
            }
            // Form values are saved into the model before the address check. Express and door
            // delivery that need the check wait for addressListener, which resumes at
            // checkPassengersAndSubmit.
            dispatchFragment.saveDispatchInfo();
            if (dispatchFragment.needsAddressCheck()
                    && (orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress
                            || orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery)) {
                dispatchFragment.checkAddress(addressListener);
                return;
            }
            // No address check needed, so submission goes on at once.
            checkPassengersAndSubmit();
            return;
        }
        // Dispatch off: the current choice is parked in the dispatchModel field, the order carries
        // an empty DispatchModel, and the dispatch child is removed before continuing.
        dispatchModel = orderViewModel.dispatchModel.clone();
        orderViewModel.dispatchModel = new DispatchModel();
        FragmentHelper.removeFragment(getChildFragmentManager(), "DISPATCH_FRAGMENT");
        checkPassengersAndSubmit();
    }
    // Saves dispatch records first, so they are stored even if the passenger check fails, then
    // checks passengers and prepares submission.
    final void checkPassengersAndSubmit() {
        ArrayList<PersonModel> passengerList = orderViewModel.passengerList;
        saveDispatchRecords();
        boolean checkRet = validatePassengers();
        if (!checkRet) {
            return;
        }
        prepareSubmitData();
    }
    private void prepareSubmitData() {
        // The gift card balance switch counts only while visible; refreshCouponBalance hides it
        // when no balance applies.
        if (childPackageSwitcher.getVisibility() == View.VISIBLE) {
            orderViewModel.flightCouponInfoModel.isUsedCoupon = childPackageSwitcher
                    .isSwitchOn();
        }
        else {
            orderViewModel.flightCouponInfoModel.isUsedCoupon = false;
        }
        // Birthdays derived from ID cards replace the list, then onPassengersSelected redraws the
        // rows and saves passengers.
        orderViewModel.passengerList = FlightPackageHelper
                .fillBirthdayFromIdCard(orderViewModel.passengerList);
        onPassengersSelected(orderViewModel.passengerList);

        // The last known location, when there is one, goes with the order.
        if (LocationHelper.getCachedLocation() != null) {
            cacheBean.flightSubmitPositionModel.latitude = (float) LocationHelper
                    .getCachedLatitude();
            cacheBean.flightSubmitPositionModel.longitude = (float) LocationHelper
                    .getCachedLongitude();
        }
        startCreateOrder();

    }
    final void startCreateOrder() {
        // the order's price as the form totals it is what the pay page asks for
        orderPrice = adultCount;
        // adultCount is the undiscounted total from updateTotalPrice; orderPrice keeps it for
        // getPayAmount once the reply comes.
        PriceType priceType = new PriceType(adultCount);
        SenderResultModel senderResult = FlightDetailBaseSender.getInstance()
                .sendCreateOrder(cacheBean, priceType);
        cancelOtherSession("SESSION_CREATE_ORDER", senderResult.getToken());
        String loadingTitle = FlightPackageHelper
                .getStringRes(ctrip.android.youth.R.string.commintting_room);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                senderResult);
        // The request cannot be cancelled while in progress. activityCallback hears the order made.
        builder.setCancelable(false)
                .setJumpFirst(true).setShowLoading(true)
                .setProcessText(loadingTitle).setServerInterface(this.activityCallback);
        if (getActivity() != null) {
            ExchangeSender.send(builder.create(), this,
                    (CtripBaseActivityV2) getActivity());
        }
    }
    // Does nothing once isAlive is off, which is why onDestroyView calls it before clearing the
    // flag. With the switch off the choice is parked and the order's model reset before the last
    // dispatch and invoice title go to records.
    final void saveDispatchRecords() {
        if(!isAlive)return;
        if (!settingSwitchBar.isSwitchChecked()) {
            dispatchModel = orderViewModel.dispatchModel.clone();
            orderViewModel.dispatchModel = new DispatchModel();
            FragmentHelper.removeFragment(
                    getChildFragmentManager(),
                    "DISPATCH_FRAGMENT");
        }
        cacheBean.saveInlandLastDispatchModelToRecord();
        cacheBean.saveLastInvoiceTitleToRecord();
    }
    // Re-runs the combined search with the selected policy of the go view model or the return view
    // model by trip type; the dialog handler that asks for it has already reset dispatch and
    // flagged the auto popup.
    private void sendCombineSearch() {
        SenderResultModel senderResult = null;
        if (isOneWayTrip()) {
            senderResult = FlightDetailBaseSender
                    .getInstance()
                    .sendOrderCombineSearchWithFlightDetailBaseCacheBean(cacheBean, cacheBean.tripType,
                            ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel.selectedPolicyModel);
        }
        else {

            senderResult = FlightDetailBaseSender
                    .getInstance()
                    .sendOrderCombineSearchWithFlightDetailBaseCacheBean(cacheBean, cacheBean.tripType,
                            ((FlightDetailReturnCacheBean) cacheBean).flightDetailReturnViewModel.selectedPolicyModel);
        }
        String appendKey = FlightPackageHelper
                .getStringRes(ctrip.android.youth.R.string.commom_list_querying_text);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                senderResult);
        builder.setCancelable(false).setJumpFirst(true).setShowLoading(true)
                .setServerInterface(this.activityCallback).setProcessText(appendKey);
        if (getActivity() != null) {
            ExchangeSender.send(builder.create(), this,
                    (CtripBaseActivityV2) getActivity());
        }
    }
    // Picks passengers to preselect. Except for non-member login, the saved last passengers are
    // filtered to valid ones; if none survive, a single valid saved person is used, or else the
    // first valid saved person whose Chinese or English name matches the user name, ignoring case.
    // Non-members get the filtered list or an empty one.
    private ArrayList<PersonModel> findDefaultPassengers() {
        boolean needFilterInvalid = false;
        final ApplicationCache.LoginStatusEnum curLoginStatus = ApplicationCache.getInstance()
                .getLoginStatus();
        if (curLoginStatus != ApplicationCache.LoginStatusEnum.NonMemberLogin) {
            needFilterInvalid = true;
        }
        else {
            needFilterInvalid = false;
        }
        ArrayList<PersonModel> personList = SessionCache.getInstance()
                .getPersonList();
        ArrayList<PersonModel> defaultPassengerList = new ArrayList<PersonModel>();
        defaultPassengerList = filterPassengers(personList, needFilterInvalid);
        boolean alreadyMatched = false;
        if (defaultPassengerList == null || defaultPassengerList.size() <= 0) {
            if (needFilterInvalid) {
                defaultPassengerList = new ArrayList<PersonModel>();
                // No saved persons, so nothing is preselected.
                if (personList == null || personList.size() < 1) {
                    return defaultPassengerList;
                }
                else if (personList.size() == 1) {
                    PersonModel personItem = personList.get(0);
                    boolean checked = ensureIdCardValid(personItem);
                    if (checked) {
                        defaultPassengerList.add(personItem);
                        alreadyMatched = true;
                    }
                }
                // With several saved persons, or one that fails validation, the user name match is
                // tried.
                if (!alreadyMatched) {
                    // Pick the saved passenger whose name matches the logged-in user
                    UserInfoViewModel userInfoModel = SessionCache
                            .getInstance().getUserInfoViewModel();
                    String toMatchName = userInfoModel == null ? ""
                            : userInfoModel.userName;
                    if (!StringUtil.isEmpty(toMatchName)) {
                        for (PersonModel item : personList) {
                            if (item != null
                                    && (toMatchName
                                            .equalsIgnoreCase(item.nameCN) || toMatchName
                                            .equalsIgnoreCase(item.nameEN))) {
                                boolean checked = ensureIdCardValid(item);
                                if (checked) {
                                    defaultPassengerList.add(item);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            else {
                defaultPassengerList = new ArrayList<PersonModel>();
            }
        }
        return defaultPassengerList;
    }
    // The contact passed in KEY_COMMON_CONTACT wins. An empty value, when auto-fill is allowed,
    // falls back to the user's mobile if that is a valid mobile number; the value
    // "empty_contactmobile" yields an empty field. Without the key the field stays empty.
    private String getCommonContact() {
        Object contactObj = extraParams.get("KEY_COMMON_CONTACT");
        if (contactObj == null) {
            return "";
        }
        String contact = (String) contactObj;
        if (contactAutoFillDisabled == false && "".equals(contact)) {
            UserInfoViewModel userInfoModel = SessionCache.getInstance()
                    .getUserInfoViewModel();
            if (userInfoModel != null
                    && PersonUtil
                            .isMobileNumber(userInfoModel.mobilephone) == 1) {
                contact = userInfoModel.mobilephone;
            }
        }
        if ("empty_contactmobile".equals(contact)) {
            contact = "";
        }
        return contact;
    }
    private boolean isOneWayTrip() {
        return TripTypeEnum.OW.equals(cacheBean.tripType);
    }
    // Unit pricing multiplies the activity price by passengers and legs: 500 x 3 passengers x 2
    // for a round trip gives 3000, and trip types other than one-way and round trip give 0. Order
    // pricing returns the price as given; other types give 0, as does a non-positive unit result.
    private int calculatePrice(String key, CalculateType type,
            PriceType priceType, int childCount, TripTypeEnum tripType) {
        PriceType newPrice = new PriceType();
        if (type == CalculateType.UnitPriceCalc) {
            int mul = 0;
            if (tripType == TripTypeEnum.OW) {
                mul = 1;
            }
            else if (tripType == TripTypeEnum.RT) {
                mul = 2;
            }
            newPrice.priceValue = mul * (priceType.priceValue * childCount);
            if (newPrice.priceValue > 0) {
                return newPrice.priceValue;
            }
            else {
                return 0;
            }
        }
        else if (type == CalculateType.OrderCalc) {
            return priceType.priceValue;
        }
        else {
            return 0;
        }
    }
    // Maps into PriceDetailItem as label, value text, count text and row type. buildPriceItems
    // uses type 1 for leg headers, 2 for priced rows and 0 with empty strings as a separator.
    private PriceDetailItem buildContactItem(String key, String desc,
            String value, int desStrategy) {
        PriceDetailItem item = new PriceDetailItem();
        item.label = key;
        item.value = desc;
        item.count = value;
        item.type = desStrategy;
        return item;
    }
    // The lenient check, neither forced nor submit-time, used when picking default passengers.
    String getPassengerError(PersonModel model) {
        return checkPassenger(false, false, model);
    }
    // A missing ticket config counts as ID required and child or infant tickets supported. The
    // result is empty on success, otherwise an error text, judged against the sale policy's ID
    // list, the trip dates and the isTibetFlight flag.
    String checkPassenger(boolean forceCheck, boolean isSubmitCheck, PersonModel model) {
        String departDate = cacheBean.departDate;
        String returnDate = cacheBean.returnDate;
        boolean idRequired;
        boolean childOrBabySupported;
        if (ticketConfig != null) {
            childOrBabySupported = ticketConfig.isChildSupported() || ticketConfig.isBabySupported();
            idRequired = ticketConfig.isIdRequired();
        }
        else {
            idRequired = true;
            childOrBabySupported = true;
        }
        return FlightPackageHelper.validatePassengerInfo(forceCheck, isSubmitCheck, model,
                orderViewModel.salePolicyModel.supportIDList, departDate, returnDate, childOrBabySupported,
                idRequired, cacheBean.isTibetFlight);
    }
    // Reads the last passenger list from extraParams, ignoring anything that is not an ArrayList.
    // Both branches keep only passengers that pass ensureIdCardValid, which may replace their ID
    // card in place; the second branch, taken for non-member login, also moves the kept ones to
    // the front of the session list.
    private ArrayList<PersonModel> filterPassengers(ArrayList<PersonModel> personList, boolean needFilterInvalid) {
        ArrayList lastPassengerList = new ArrayList<>();
        Object lastPassengerObj = extraParams.get("lastPassengerList");
        if (lastPassengerObj != null && lastPassengerObj instanceof ArrayList) {
            lastPassengerList = (ArrayList) lastPassengerObj;
        }
        ArrayList<PersonModel> validPassengers = new ArrayList<PersonModel>();
        if (needFilterInvalid) {
            int size = lastPassengerList.size();
            for (int i = 0; i < size; i++) {
                PersonModel model = (PersonModel) lastPassengerList.get(i);
                if (ensureIdCardValid(model)) {
                    validPassengers.add(model);
                }
            }
        }
        else if (lastPassengerList != null && lastPassengerList.size() > 0) {
            int size = lastPassengerList.size();
            for (int i = 0; i < size; i++) {
                PersonModel model = (PersonModel) lastPassengerList.get(i);
                if (ensureIdCardValid(model)) {
                    validPassengers.add(model);
                }
            }
            updateSessionPersonList(validPassengers);
        }
        return validPassengers;
    }
    // Computes the rebate for the given passenger count over one or two legs. The balance switch
    // is shown only when the user is not a non-member, a coupon can be used and the balance is
    // positive; then the used balance is set to the rebate.
    private void refreshCouponBalance(int passengerCount) {
        PriceType rebateAmount;
        if (isOneWayTrip()) {
            rebateAmount = FlightUtil.getRebateAmount(orderViewModel.flightCouponInfoModel, passengerCount,
                    goPolicyInfo);
        }
        else {
            rebateAmount = FlightUtil.getRebateAmount(orderViewModel.flightCouponInfoModel, passengerCount,
                    goPolicyInfo, returnPolicyInfo);
        }
        // Creates a coupon model with a balance object when the order has none.
        if (orderViewModel.flightCouponInfoModel == null) {
            orderViewModel.flightCouponInfoModel = new FlightCouponInfoModel();
            if (orderViewModel.flightCouponInfoModel.couponBalance == null) {
                orderViewModel.flightCouponInfoModel.couponBalance = new PriceType();
            }
        }
        int priceValue;
        if (rebateAmount != null) {
            priceValue = rebateAmount.priceValue;
        }
        else {
            priceValue = 0;
        }
        boolean couponUsable = hasUsableCoupon();
        if (!contactAutoFillDisabled && couponUsable
                && orderViewModel.flightCouponInfoModel.couponBalance.priceValue > 0) {
            orderViewModel.flightCouponInfoModel.usedCouponBalance.priceValue = priceValue;
            childPackageSwitcher.setVisibility(View.VISIBLE);
            String priceText = StringUtil.formatPrice(priceValue);
            String tipText = String.format(
                    FlightPackageHelper.getStringRes(ctrip.android.youth.R.string.flight_f3_tip_use_gift_card),
                    priceText);
            SpannableStringBuilder builder = new SpannableStringBuilder(tipText);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the first two characters get the 515c68
            // style.
            builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_15_515c68), 0,
                    2, 33);
            childPackageSwitcher.setValueText(builder);
        }
        else {
            childPackageSwitcher.setVisibility(View.GONE);
        }
    }
    private void showFragment(FragmentActivity activity, Fragment fragment,
            CtripBaseFragmentV2 newFragment, int flag) {
        // Adds newFragment to the activity's fragment manager in this fragment's container id
        // under its own tag name.
        FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), newFragment,
                getId(), newFragment.getTagName());
    }
    private void showDialogView(View view, String tag,
            FrameLayout.LayoutParams lp) {
        // Without params the view is full width, wrapped height and centred.
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
        // Keeping the view in contentView2 is what lets getCustomerView return it for this
        // dialog's tag.
        contentView2 = view;
        if (contentView2 != null) {
            contentView2.setLayoutParams(lp);
        }

        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.CUSTOMER, tag);
        builder.setTag(tag);
        CtripDialogExchangeModel model = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, this,
                (CtripBaseActivityV2) getActivity());
    }
    private void addLayoutListener(final TextView textView,
            final int ellipsizLineNum) {
        // The listener sits on tipTextView's observer; each time the layout runs with at least
        // ellipsizLineNum lines it cuts the last four characters of textView's text, and it stays
        // registered afterwards.
        tipTextView.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        int viewLineNum = textView.getLineCount();
                        if (viewLineNum >= ellipsizLineNum) {
                            String viewText = textView.getText().toString();
                            int postfixLength = 4;
                            String shortString = viewText.substring(0,
                                    viewText.length() - postfixLength);
                            textView.setText(shortString);
                        }
                    }
                });
    }
    private ImageView imageView;
    // Order total captured by startCreateOrder; getPayAmount subtracts discounts from it.
    private int orderPrice = 0;
    // Copied from orderViewModel.orderDeliveryToken in initOrderData and cancelled in
    // onDestroyView.
    private String deliveryThreadToken;
    private void showPriceChangedAlert(ResponseModel responseModel) {
        // Decided by orderViewModel.operationCode as left by the create-order reply. A price
        // change updates the leg prices and asks the user: the positive tag continues to payment
        // in onPositiveBtnClick and the negative one returns to the flight list. Otherwise payment
        // verification starts at once.
        if (FlightOperationCodeEnum.priceHasChanged.equals(orderViewModel.operationCode)) {
            updatePataPolicy();
            Context context = CtripBaseApplication.getInstance().getApplicationContext();
            // Neither an outside tap nor back closes this dialog, so one of its two buttons has to
            // be chosen.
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
    void showAlertDialog(String content, String tagId) {
        if (!StringUtil.isEmpty(content)) {
            // A trailing "excute" marks messages that offer a call: the marker is removed and the
            // two-button dialog's positive tag click_tag_for_excute_4 dials the service phone.
            // Empty content shows nothing.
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
    void showSingleButtonDialog(String title, String message, String button, boolean isSpaceClickable, boolean isBackClickable, String tag) {
        // A null tag becomes empty; button taps return to onSingleBtnClick through this fragment
        // as listener.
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
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, null);
    }

    /**
     * 跳转至添加/编辑乘机人页 Open the passenger add/edit page
     */
    private void showPersonEditor(boolean isAdd, PersonModel personModel) {
        Bundle data = new Bundle();
        {
            // The editor gets the remaining ID card types worked out from the policy's supported
            // list, the airline cards (return ones only off one-way), the isTibetFlight flag and
            // the go leg's child and infant ticket note; results return to this fragment as
            // target.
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
        personEditFragment.setTargetFragment(this, 0);
        personEditFragment.setCurrentPageName(PageCode);
        FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), personEditFragment, personEditFragment.getTagName());
    }
    /**
     * 刷新说明文本 Refresh the note text
     */
    void refreshInsuranceText(boolean isGoSelected, boolean isReturnSelected) {
        SpannableStringBuilder spannable = buildInsuranceNote(isGoSelected, isReturnSelected);
        descriptionView.setText(spannable);
        // A transparent highlight and LinkMovementMethod let the clickable spans take taps without
        // drawing a highlight box.
        descriptionView.setHighlightColor(android.R.color.transparent);
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * 检查验证返回的操作码 Check and verify the returned opcode
     */
    private boolean handleOperationCode(int code, String message) {
        // Returns true when the code is one this page handles and its message was shown; the
        // dialogs' tags route their buttons to onSingleBtnClick. popToastAndRetry only toasts, and
        // unknown codes return false to the pay flow.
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
        // Accepts everyone when there is no limit, no departure date or no passengers, or when the
        // limit is not two numbers split by ";".
        if (StringUtil.isEmpty(cacheBean.cartridViewModel.youthAgeLimit) || StringUtil.isEmpty(cacheBean.departDate) || passengerList == null || passengerList.size() <= 0)
            return true;

        String[] ageLimitArr = cacheBean.cartridViewModel.youthAgeLimit.split(";");
        if (ageLimitArr.length != 2 || 1 != StringUtil.checkNumeric(ageLimitArr[0]) || 1 != StringUtil.checkNumeric(ageLimitArr[1]))
            return true;

        // For "18;24" each birthday is compared with the departure date moved back 18 years and
        // with it moved back 25 years; it must compare at or below zero against the first and
        // above zero against the second, and one failing passenger rejects the whole list.
        for (PersonModel person : passengerList) {
            String dateStr = person.birthday;
            Calendar calendar = DateUtil.getCalendarByDateStr(cacheBean.departDate);
            int year = calendar.get(Calendar.YEAR);
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            startCal.setTimeInMillis(calendar.getTimeInMillis());
            endCal.setTimeInMillis(calendar.getTimeInMillis());
            startCal.set(Calendar.YEAR, year - Integer.parseInt(ageLimitArr[0]));
            endCal.set(Calendar.YEAR, year - Integer.parseInt(ageLimitArr[1]) - 1);
            long startTime = DateUtil.compareCalendar(DateUtil.getCalendarByDateStr(dateStr), startCal, 2);
            long endTime = DateUtil.compareCalendar(DateUtil.getCalendarByDateStr(dateStr), endCal, 2);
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
        // Each check collects 1-based positions, e.g. "第2登机人" for the second passenger. The
        // special-character check runs only when isChineseNameValid is false; the title check for
        // 先生, 小姐, 太太 and 夫人 runs only when isNameMatchIDCard is false. Either returns false after
        // its dialog, and onPositiveBtnClick passes true and false, so there only the title check
        // runs.
        boolean isTitleValid = true;
        int size = passengerList.size();
        if (!isChineseNameValid) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < size; i++) {
                PersonModel person = passengerList.get(i);
                if (isNameChinese(person) && FlightPackageHelper.matchesChineseName(person.nameFinal) == 0) {
                    if (buffer.length() > 0) {
                        buffer.append("\n");
                    }
                    buffer.append("第").append(i + 1).append("登机人");
                }
            }
            if (buffer.length() > 0) {
                // Positive tag click_tag_for_excute_5 re-runs the title check and then submits.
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
                isTitleValid = false;
                // Positive tag click_tag_for_excute_7 submits with the title kept.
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
        // Runs only when the order supports invoices. The title comes from FlightCommUtil using
        // the invoice list, the last title and the passengers; a record of 1 restores package
        // invoices and 2 balance invoices, other values leave the type as is, and a record that is
        // not a number is printed and skipped.
        if (orderViewModel.dispatchImportContentModel.invoiceInfoViewModel.isSupportInvoice) {
            // extraParams is reloaded from records if it is null.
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
        // Only for round trip cache beans whose combined policy is a multiple package: every
        // package type bought there is marked bought on each leg that also offers multiple
        // packages. Selections are only added here, never removed.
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
        // Resets both, then takes the last insurance and last delay insurance entries of the
        // package list, skipping entries without a type; either stays null when absent, which
        // hides its row.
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

        if (!isCacheValid || !isTypeValid || !isValidByMap) {
            orderViewModel.dispatchModel = new DispatchModel();
        }

        // After the server sent the user back to the form, default dispatch values are applied to
        // the possibly reset model.
        if (autoPopupDispatch) {
            DispatchHelper.setDefaultDispatch(orderViewModel.dispatchModel, orderViewModel.dispatchImportContentModel);
        }

        // 支持配送时启用开关，已选配送方式时勾选 Enable the switch when dispatch is supported, check it when a delivery type is selected
        if (DispatchHelper.isSupportDispatch(orderViewModel.dispatchImportContentModel)) {
            settingSwitchBar.setSwitchEnable(true);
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
        // isAlive turns on here, which enables saveDispatchRecords and settingSwitchListener.
        isAlive = true;
    }
    //---------------------Just for Cache--------------------------------
    /**
     * 保存勾选与否值 Save select status
     */
    final void saveInsuranceRecord() {
        if (cacheBean != null) {
            // Picks the record that matches the key refreshInsuranceView reads: the
            // multiple-package one when either leg is multiple.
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
        // Reached from onSaveUserRecord: stores the typed phone and the passengers in the cache
        // bean records.
        if (contactInfoBar != null) {
            orderViewModel.contactMobile = contactInfoBar.getEditorText();
            cacheBean.saveToRecordByContactPhone();
        }
        savePassengerData();
    }
    /**
     * 获得支付金额 Get the payment amount
     */
    private int getPayAmount() {
        // Starts from the total captured at order creation. A cash voucher deducts per covered
        // passenger or once: 2 adults, flag 1 and 2000 each take off 4000, then a promotion
        // discount of 1000 gives 131000 - 4000 - 1000 = 126000. couponType 2 deducts nothing here.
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

            // The business type constant is sent as given; the pay page reads amounts and titles
            // from the paymentCacheBean values placed next.
            paymentBundle.putInt("BUSINESS_TYPE", 153);
            // the pay page takes the order's title and amount from these, as the order detail hands them
            paymentBundle.putString("PAY_TO_TITLE", paymentCacheBean.orderInfoModel.orderDesc);
            paymentBundle.putString("MAIN_CURRENCY", paymentCacheBean.orderInfoModel.mainCurrency);
            paymentBundle.putInt("MAIN_ORDER_AMOUNT", paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue);
            paymentBundle.putString("PAY_TO_SUB_TITLE", buildDepartInfo());
            // The detail breakdown and the dispatch model travel as serializable extras.
            paymentBundle.putSerializable("PAY_ORDER_ADDITIONAL_INFO", buildPayOrderAdditionalInfo());
            paymentBundle.putSerializable("DISPATCH_MODEL", orderViewModel.dispatchModel);

            // Gift card balance use as decided in prepareSubmitData.
            paymentBundle.putBoolean("IS_USE_COUPON", orderViewModel.flightCouponInfoModel.isUsedCoupon);
            paymentBundle.putInt("COUPON_AMOUNT_OF_USED", orderViewModel.flightCouponInfoModel.usedCouponBalance.priceValue);
            paymentBundle.putLong("ORDER_ID", (int) cacheBean.flightOrderResultInfoModel.mainOrderID);

        }
        HashMap<String, Object> pathParams = new HashMap<>();
        // Logs the order id under this page code with an empty path map.
        CtripActionLogUtil.logOrder(String.valueOf((int)cacheBean.flightOrderResultInfoModel.mainOrderID), PageCode, pathParams);
        return paymentBundle;
    }
    /**
     * 构建行程标题 Build Route Title
     */
    private String buildRouteTitle() {
        // Trip label plus cities, e.g. "往返\t" followed by "A-B"; a missing arrival city drops the
        // dash and a missing departure city leaves only the dash and arrival.
        StringBuilder stringBuilder = new StringBuilder();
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
        // Pay page subtitle: departure time of the first go segment in format 5, then, unless the
        // policy is in waiting, the pay deadline worked out from now and payExpired.
        TripTypeEnum tripType = cacheBean.tripType;
        FlightSegmentDetailViewModel flightSegment = null;
        FlightPolicyTagViewModel policyTag = null;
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
        if (!policyTag.isInWaiting) {
            // 支付截止时间提示 Payment deadline tip
            infoSB.append("为保证出票，请在")
                    .append(FirstOrderUtil.formatTime(DateUtil.getCurrentCalendar(), cacheBean.flightOrderPaymentInfoModel.payExpired))
                    .append("前完成支付");
        }
        return infoSB.toString();
    }
    
    private boolean isFirstPackageDefaultBuy() {
        // Default-buy flag of insurancePackage, false without one.
        if (insurancePackage != null) {
            return insurancePackage.isDefaultBuy;
        } else {
            return false;
        }
    }
    
    private boolean isSecondPackageDefaultBuy() {
        // Default-buy flag of childPackage, false without one.
        if (childPackage != null) {
            return childPackage.isDefaultBuy;
        } else {
            return false;
        }
    }
    
    private boolean isPackageBound() {
        // The insurance is bound to the ticket only when a package exists and the sale policy
        // binds it.
        boolean isPackageBound = false;
        if (insurancePackage != null && orderViewModel.salePolicyModel != null) {
            isPackageBound = orderViewModel.salePolicyModel.isPackageBinding;
        }
        return isPackageBound;
    }
    
    private OnCheckedChangeListener firstPackageCheckedListener = new OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(
                CompoundButton buttonView, boolean isChecked) {
        }
    };
    
    // Attached to the gift card balance switch; a toggle changes nothing at once, and
    // prepareSubmitData reads the switch at submit.
    private OnCheckedChangeListener secondPackageCheckedListener = new OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(
                CompoundButton buttonView, boolean isChecked) {
        }
    };
    
    private void updateNoticeView() {
        // The row shows only when both title and description exist; the text is set either way and
        // trimmed to three lines by addLayoutListener.
        String title = orderViewModel.noticeDescModel.title;
        String desc = orderViewModel.noticeDescModel.description;
        boolean showFlag = false;
        if (StringUtil.isEmpty(title) || StringUtil.isEmpty(desc)) {
            showFlag = false;
        }
        else {
            showFlag = true;
        }
        bottomView2.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        tipTextView.setText(title + ":" + desc);
        addLayoutListener(tipTextView, 3);
    }
    private void loadPromiseImage() {
        // Loads the promise image into arrowImage, cached in memory and on disk; without a URL the
        // image stays as the layout set it.
        String imageUrl = cacheBean.promiseImageUrl;
        if (!StringUtil.isEmpty(imageUrl)) {
            DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
            displayOptionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true).cacheOnDisc(true);
            FlightPackageHelper.loadImage(arrowImage, imageUrl, displayOptionsBuilder.build());
        }
    }
    
    
    private PayOrderAdditionalInfoModel buildPayOrderAdditionalInfo() {
        
        // Builds the pay page breakdown in order: fee details, reimbursement, boarding passengers,
        // contact mobile, and an other-benefits section added only when it has rows.
        String rmbString = this.getResources().getString(R.string.RMB);
        
        PayOrderAdditionalInfoModel payOrderAdditionalInfo = new PayOrderAdditionalInfoModel();
        payOrderAdditionalInfo.detailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
        
        PayOrderAdditionalDetailInfoModel feeDetailInfo = new PayOrderAdditionalDetailInfoModel();
        feeDetailInfo.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
        feeDetailInfo.name = "费用明细:";
        
        // ticket types: 0 adult, 1 child, 2 infant
        ArrayList<PersonModel> payList = orderViewModel.passengerList;
        int adultCount = FlightPackageHelper.countByTicketType(payList, 0);
        int childCount = FlightPackageHelper.countByTicketType(payList, 1);
        int babyCount = FlightPackageHelper.countByTicketType(payList, 2);
        
        // Package selections as they stand; a null package counts as not bought.
        boolean isFirstPackageSelected = (insurancePackage != null) ? insurancePackage.isSelectBuy : false;
        boolean isSecondPackageSelected = (childPackage != null) ? childPackage.isSelectBuy : false;
        
        if (adultCount > 0) {
            PayOrderAdditionalDetailInfoModel adultInfo = new PayOrderAdditionalDetailInfoModel();
            adultInfo.name = "成人票";
            // Per-type price from the selector with the count, e.g. "￥600x2" using the app's RMB
            // string.
            adultInfo.value = rmbString + StringUtil.formatPrice(passengerSelector.getPriceByType(0)) + "x" + adultCount;
            adultInfo.remark = "包含机建费及燃油费";
            feeDetailInfo.subDetailInfoList.add(adultInfo);
        }
        if (childCount > 0) {
            PayOrderAdditionalDetailInfoModel childInfo = new PayOrderAdditionalDetailInfoModel();
            childInfo.name = "儿童票";
            childInfo.value = rmbString + StringUtil.formatPrice(passengerSelector.getPriceByType(1)) + "x" + childCount;
            childInfo.remark = "包含机建费及燃油费";
            feeDetailInfo.subDetailInfoList.add(childInfo);
        }
        
        if (babyCount > 0) {
            PayOrderAdditionalDetailInfoModel babyInfo = new PayOrderAdditionalDetailInfoModel();
            babyInfo.name = "婴儿票";
            babyInfo.value = rmbString + StringUtil.formatPrice(passengerSelector.getPriceByType(2)) + "x" + babyCount;
            babyInfo.remark = "包含机建费及燃油费";
            feeDetailInfo.subDetailInfoList.add(babyInfo);
        }
        
        // Summaries come as "name|price|count"; the name goes to name and price and count are
        // glued into the value.
        String insuranceData = FlightPackageHelper.buildPackageSummary(
                FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE30, 
                goPolicyInfo, 
                returnPolicyInfo, 
                payList.size());
        if (!StringUtil.isEmpty(insuranceData)) {
            String[] packageSplit = insuranceData.split("\\|");
            PayOrderAdditionalDetailInfoModel insuranceInfo = new PayOrderAdditionalDetailInfoModel();
            insuranceInfo.name = packageSplit[0];
            insuranceInfo.value = packageSplit[1] + packageSplit[2];
            feeDetailInfo.subDetailInfoList.add(insuranceInfo);
        }
        
        // Quantity is minCount per passenger times passengers: minCount 1 with 3 passengers gives
        // x3.
        if (isFirstPackageSelected) {
            PayOrderAdditionalDetailInfoModel insuranceInfo = new PayOrderAdditionalDetailInfoModel();
            int count = insurancePackage.minCount
                    * payList.size();
            insuranceInfo.name = insurancePackage.packageName;
            insuranceInfo.value = rmbString
                    + insurancePackage.price.getPriceValueForDisplay() + "x"
                    + count;
            feeDetailInfo.subDetailInfoList.add(insuranceInfo);
        }
        
        if (isSecondPackageSelected) {
            PayOrderAdditionalDetailInfoModel insuranceInfo = new PayOrderAdditionalDetailInfoModel();
            int count = childPackage.minCount
                    * payList.size();
            insuranceInfo.name = childPackage.packageName;
            insuranceInfo.value = rmbString
                    + childPackage.price.getPriceValueForDisplay() + "x"
                    + count;
            feeDetailInfo.subDetailInfoList.add(insuranceInfo);
        }
        
        String giftCarkData = FlightPackageHelper.buildPackageSummary(
                FlightPackageTypeEnum.FLIGHT_PACKAGE_GIFTCARD, 
                goPolicyInfo, 
                returnPolicyInfo, 
                payList.size());
        if (!StringUtil.isEmpty(giftCarkData)) {
            String[] packageSplit = giftCarkData.split("\\|");
            PayOrderAdditionalDetailInfoModel giftCardInfo = new PayOrderAdditionalDetailInfoModel();
            giftCardInfo.name = packageSplit[0];
            giftCardInfo.value = packageSplit[1] + packageSplit[2];
            feeDetailInfo.subDetailInfoList.add(giftCardInfo);
        }
        
        String ticketCkData = FlightPackageHelper.buildPackageSummary(
                FlightPackageTypeEnum.FLIGHT_PACKAGE_TICKET, 
                goPolicyInfo, 
                returnPolicyInfo, 
                payList.size());
        if (!StringUtil.isEmpty(ticketCkData)) {
            String[] packageSplit = ticketCkData.split("\\|");
            PayOrderAdditionalDetailInfoModel ticketInfo = new PayOrderAdditionalDetailInfoModel();
            ticketInfo.name = packageSplit[0];
            ticketInfo.value = packageSplit[1] + packageSplit[2];
            feeDetailInfo.subDetailInfoList.add(ticketInfo);
        }
        
        // Delivery and promotion rows appear only when their amounts are positive.
        if (deliveryFee > 0) {
            PayOrderAdditionalDetailInfoModel deliveryInfo = new PayOrderAdditionalDetailInfoModel();
            deliveryInfo.name = "快递费";
            deliveryInfo.value = rmbString + StringUtil.formatPrice(deliveryFee);
            feeDetailInfo.subDetailInfoList.add(deliveryInfo);
        }
                
        if (discountAmount > 0) {
            PayOrderAdditionalDetailInfoModel deliveryInfo = new PayOrderAdditionalDetailInfoModel();
            deliveryInfo.name = "优惠立减";
            deliveryInfo.value = "-" + rmbString + StringUtil.formatPrice(discountAmount);
            feeDetailInfo.subDetailInfoList.add(deliveryInfo);
        }
        
        // The cash voucher row mirrors getPayAmount: "xN" for per-passenger deduction with N
        // covered passengers, or one flat amount.
        if (orderViewModel.selectedAdditionalCoupon != null && orderViewModel.selectedAdditionalCoupon.couponType == 1) {
            if (orderViewModel.selectedAdditionalCoupon.deductionType == 1) {
                int adultorderPersonCount = 0;
                int childorderPersonCount = 0;
                int babyCouponUsedCount = 0;
                                
                for(PersonModel temp : orderViewModel.passengerList) {
                    if (temp.flightTicketType == 0) {
                        adultorderPersonCount++;
                    }
                    else if (temp.flightTicketType == 1) {
                        childorderPersonCount++;
                    }
                    else if (temp.flightTicketType == 2) {
                        babyCouponUsedCount++;
                    }
                }
                
                int useCount = 0;
                if (adultorderPersonCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 1) > 0) {
                    useCount += adultorderPersonCount;
                }
                
                if (childorderPersonCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 2) > 0) {
                    useCount += childorderPersonCount;
                }
                
                if (babyCouponUsedCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 4) > 0) {
                    useCount += babyCouponUsedCount;
                }
                
                if (useCount > 0) {
                    PayOrderAdditionalDetailInfoModel deliveryInfo = new PayOrderAdditionalDetailInfoModel();
                    deliveryInfo.name = "优惠立减";
                    deliveryInfo.value = "-" + rmbString + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay() + "x" + useCount;
                    feeDetailInfo.subDetailInfoList.add(deliveryInfo);
                }
            }
            else {
                PayOrderAdditionalDetailInfoModel deliveryInfo = new PayOrderAdditionalDetailInfoModel();
                deliveryInfo.name = "优惠立减";
                deliveryInfo.value = "-" + rmbString + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay();
                feeDetailInfo.subDetailInfoList.add(deliveryInfo);
            }
        }
            
        payOrderAdditionalInfo.detailInfoList.add(feeDetailInfo);
        
        DispatchModel selectDispatchModel = orderViewModel.dispatchModel;
        PayOrderAdditionalDetailInfoModel reimbursementDetailsInfo = new PayOrderAdditionalDetailInfoModel();
        reimbursementDetailsInfo.name = "报销凭证:";
        reimbursementDetailsInfo.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
        // Reimbursement shows the delivery type's label or "不需要"; with a supported invoice type
        // chosen it adds type and title, and door or express delivery add the address.
        if (selectDispatchModel != null) {
            PayOrderAdditionalDetailInfoModel reimbursementInfo = new PayOrderAdditionalDetailInfoModel();
            reimbursementInfo.name = "";
            
            if (selectDispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount)
            {
                reimbursementInfo.name = selectDispatchModel.selectDispatchType.getDis();
            }
            else
            {
                reimbursementInfo.name = "不需要";
            }
            
            reimbursementDetailsInfo.subDetailInfoList.add(reimbursementInfo);
            
            if (selectDispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount)
            {
                if (selectDispatchModel.invoiceInfoViewModel != null && 
                        selectDispatchModel.invoiceInfoViewModel.selectedInvoiceType != FlightInvoiceTypeEnum.NULL) {
                    if (selectDispatchModel.invoiceInfoViewModel.isSupportInvoice) {
                        PayOrderAdditionalDetailInfoModel invoiceTypeInfo = new PayOrderAdditionalDetailInfoModel();
                        invoiceTypeInfo.name = "类型:";
                        invoiceTypeInfo.value = "";
                        if (orderViewModel.dispatchModel.invoiceInfoViewModel.selectedInvoiceType == FlightInvoiceTypeEnum.Balance) {
                            invoiceTypeInfo.value = "差额发票+行程单";
                        }
                        else if (orderViewModel.dispatchModel.invoiceInfoViewModel.selectedInvoiceType == FlightInvoiceTypeEnum.Package) {
                            invoiceTypeInfo.value = "套餐发票";
                        }
                        reimbursementDetailsInfo.subDetailInfoList.add(invoiceTypeInfo);
                        
                        PayOrderAdditionalDetailInfoModel invoiceTitleInfo = new PayOrderAdditionalDetailInfoModel();
                        invoiceTitleInfo.name = "抬头:";
                        invoiceTitleInfo.value = orderViewModel.dispatchModel.invoiceInfoViewModel.invoiceTitle;
                        // Titles over 16 characters keep the first 14 plus "...", so a
                        // 20-character title shows 14 characters and the dots.
                        if (invoiceTitleInfo.value != null && invoiceTitleInfo.value.length() > 16) {
                            invoiceTitleInfo.value = invoiceTitleInfo.value.substring(0, 14) + "...";
                        }
                        reimbursementDetailsInfo.subDetailInfoList.add(invoiceTitleInfo);
                    }
                }
                
                if (selectDispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery ||
                        selectDispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
                    PayOrderAdditionalDetailInfoModel addressInfo = new PayOrderAdditionalDetailInfoModel();
                    addressInfo.name = "地址:";
                    addressInfo.remark = "";
                    if (selectDispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
                        addressInfo.remark = selectDispatchModel.postAddressModel.provinceName +
                                selectDispatchModel.postAddressModel.cityName +
                                selectDispatchModel.postAddressModel.cantonName +
                                selectDispatchModel.postAddressModel.address;
                    }
                    else if (selectDispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
                        addressInfo.remark = selectDispatchModel.emsAddressModel.provinceName +
                                selectDispatchModel.emsAddressModel.cityName +
                                selectDispatchModel.emsAddressModel.cantonName +
                                selectDispatchModel.emsAddressModel.address;
                    }
                    
                    reimbursementDetailsInfo.subDetailInfoList.add(addressInfo);
                }
            }
        }
        
        payOrderAdditionalInfo.detailInfoList.add(reimbursementDetailsInfo);
        
        PayOrderAdditionalDetailInfoModel passengerDetailsInfo = new PayOrderAdditionalDetailInfoModel();
        passengerDetailsInfo.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
        passengerDetailsInfo.name = "登机人:";
        for (PersonModel item : payList) {
            PayOrderAdditionalDetailInfoModel passengersInfo = new PayOrderAdditionalDetailInfoModel();
            // isFirstChCnStr returns 0 for names not starting with a Chinese character; such names
            // over 20 characters keep 17 plus "...". Names are upper-cased either way.
            if (PersonUtil.isFirstChCnStr(item.nameFinal) == 0)
            {
                String nameString = (item.nameFinal.length() > 20) ? (item.nameFinal.substring(0, 17) + "...") : item.nameFinal;
                passengersInfo.name = nameString.toUpperCase();
            }
            else
            {
                passengersInfo.name = item.nameFinal.toUpperCase();
            }
            
            // ID card name and number split by a tab.
            passengersInfo.remark = item.idCardChildModel.idCardName + "\t" + item.idCardChildModel.iDCardNo;
            passengerDetailsInfo.subDetailInfoList.add(passengersInfo);
        }
        payOrderAdditionalInfo.detailInfoList.add(passengerDetailsInfo);
        
        PayOrderAdditionalDetailInfoModel contactMobileInfo = new PayOrderAdditionalDetailInfoModel();
        contactMobileInfo.name = "联系手机:";
        contactMobileInfo.value = orderViewModel.contactMobile;
        payOrderAdditionalInfo.detailInfoList.add(contactMobileInfo);
        
        BasicActivityInfoViewModel activityModel = null;
        // Only a Special activity with a non-empty title counts, and only when there are
        // passengers.
        if (payList != null && payList.size() > 0) 
        {
            activityModel = cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.Special, isDelayInsuranceSelected(), isGiftCardDispatch());
            
            if (activityModel == null
                    || BasicActivityInfoViewModel.ActivityType.NoActivity == activityModel.activityType
                    || BasicActivityInfoViewModel.ActivityType.Special != activityModel.activityType
                    || StringUtil.isEmpty(activityModel.activityTitle)) 
            {
                activityModel = null;
            }
        }
        
        int currentActivityPrice = 0;
        // A gift card sent by express adds its activity value times 100, so a value of 50 adds
        // 5000.
        if (isGiftCardDispatch())
        {
            currentActivityPrice += (selectDispatchModel.selectDispatchActivity.activityValue * 100);
        }
        
        currentActivityPrice += (activityModel != null ? calculatePrice(
                activityModel.activityTitle,
                activityModel.calcType,
                activityModel.activityPrice, payList.size(), cacheBean.tripType) : 0);
        
        int delayActivityPrice = 0; 
        // Delay insurance activity: legs times the second entry of getInsuranceActivity times
        // passengers, e.g. 2 x 1000 x 3 = 6000 for a round trip.
        if (isDelayInsuranceSelected() && cacheBean.hasInsuranceActivity()) {
            delayActivityPrice = (cacheBean.tripType == TripTypeEnum.OW ? 1 : cacheBean.tripType == TripTypeEnum.RT ? 2 : 0)
                    * (StringUtil.toInt(cacheBean.getInsuranceActivity()[1]) * orderViewModel.passengerList.size());
        }
        
        currentActivityPrice += delayActivityPrice;
        
        // The other-benefits section is built when a gift card balance is used, an activity amount
        // exists or a couponType 2 coupon is chosen, and added only if rows ended up in it.
        if (orderViewModel.flightCouponInfoModel.isUsedCoupon || currentActivityPrice > 0 || (orderViewModel.selectedAdditionalCoupon != null && orderViewModel.selectedAdditionalCoupon.couponType == 2)) {
            PayOrderAdditionalDetailInfoModel otherDiscountsInfo = new PayOrderAdditionalDetailInfoModel();
            otherDiscountsInfo.name = "其他:";
            otherDiscountsInfo.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
            
            if (orderViewModel.flightCouponInfoModel.isUsedCoupon) {
                PayOrderAdditionalDetailInfoModel couponInfo = new PayOrderAdditionalDetailInfoModel();
                couponInfo.name = "返现";
                couponInfo.value = rmbString + StringUtil.formatPrice(orderViewModel.flightCouponInfoModel.usedCouponBalance.priceValue);
                otherDiscountsInfo.subDetailInfoList.add(couponInfo);
            }
            
            if (currentActivityPrice > 0) {
                PayOrderAdditionalDetailInfoModel CouponInfo = new PayOrderAdditionalDetailInfoModel();
                CouponInfo.name = "送礼品卡";
                CouponInfo.value = rmbString + StringUtil.formatPrice(currentActivityPrice);
                otherDiscountsInfo.subDetailInfoList.add(CouponInfo);
            }
            
            if (orderViewModel.selectedAdditionalCoupon != null && orderViewModel.selectedAdditionalCoupon.couponType == 2) {
                if (orderViewModel.selectedAdditionalCoupon.deductionType == 1) {
                    int adultorderPersonCount = 0;
                    int childorderPersonCount = 0;
                    int babyCouponUsedCount = 0;
                                    
                    for(PersonModel temp : orderViewModel.passengerList) {
                        if (temp.flightTicketType == 0) {
                            adultorderPersonCount++;
                        }
                        else if (temp.flightTicketType == 1) {
                            childorderPersonCount++;
                        }
                        else if (temp.flightTicketType == 2) {
                            babyCouponUsedCount++;
                        }
                    }
                    
                    int useCount = 0;
                    if (adultorderPersonCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 1) > 0) {
                        useCount += adultorderPersonCount;
                    }
                    
                    if (childorderPersonCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 2) > 0) {
                        useCount += childorderPersonCount;
                    }
                    
                    if (babyCouponUsedCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 4) > 0) {
                        useCount += babyCouponUsedCount;
                    }
                    
                    if (useCount > 0) {
                        PayOrderAdditionalDetailInfoModel additionalInfo = new PayOrderAdditionalDetailInfoModel();
                        additionalInfo.name = "优惠券";
                        
                        // A zero-amount coupon shows only its count.
                        if (orderViewModel.selectedAdditionalCoupon.priceTypeAmount.priceValue > 0) {
                            additionalInfo.value = rmbString + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay() + "x" + useCount;
                        }
                        else {
                            additionalInfo.value = "" + useCount;
                        }
                        
                        additionalInfo.remark = orderViewModel.selectedAdditionalCoupon.displayName;
                        otherDiscountsInfo.subDetailInfoList.add(additionalInfo);
                    }
                }
                else {
                    PayOrderAdditionalDetailInfoModel additionalInfo = new PayOrderAdditionalDetailInfoModel();
                    additionalInfo.name = "优惠券";
                    
                    if (orderViewModel.selectedAdditionalCoupon.priceTypeAmount.priceValue > 0) {
                        additionalInfo.value = rmbString + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay();
                    }
                    else {
                        additionalInfo.value = "1";
                    }
                    
                    additionalInfo.remark = orderViewModel.selectedAdditionalCoupon.displayName;
                    otherDiscountsInfo.subDetailInfoList.add(additionalInfo);
                }
            }
            
            if (otherDiscountsInfo.subDetailInfoList.size() > 0) {
                payOrderAdditionalInfo.detailInfoList.add(otherDiscountsInfo);
            }
        }
        
        return payOrderAdditionalInfo;
    }
    
    final void hideKeyboard() {
        // Hides the contact field's keyboard when the field exists.
        if (contactInfoBar != null) {
            KeyboardHelper.hideKeyboard(contactInfoBar.getmEditText());
        }
    }
    protected TextView additionalCouponName;
    protected TextView additionalCouponArrow;
    private boolean isDelayInsuranceSelected(){
        // Whether the delay insurance package exists and is bought; the activity label and the pay
        // breakdown depend on it.
        return childPackage != null ? childPackage.isSelectBuy : false;
    }
    /** Whether the gift card activity is on and delivered by express */
    private boolean isGiftCardDispatch() {
        return settingSwitchBar.isSwitchChecked()
                && orderViewModel.dispatchModel.selectDispatchActivity.activityType == EFlightDispatchActivityType.GIFTCARD_ACTIVITY
                && orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress;
    }
    /**
     * 判断乘机人姓名是否以中文开头
     * @param pmodel
     * @return
     */
    private boolean isNameChinese(PersonModel pmodel){
        if(pmodel == null || StringUtil.isEmpty(pmodel.nameFinal)){
            return false;
        }
        // isFirstChCnStr returns 1 when the first character is Chinese; empty names count as not
        // Chinese.
        if(PersonUtil.isFirstChCnStr(pmodel.nameFinal) == 1){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * 延误险开关监听器
     */
    private CompoundButton.OnCheckedChangeListener delayInsuranceCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isLoading){
                return;
            }
            childPackage.isSelectBuy = isChecked;
            refreshDelayInsuranceView(false);
        }
    };
    public PersonSelectListener personSelectListener = new PersonSelectListener() {
        @Override
        public void onPersonSelected(ArrayList<PersonModel> personList) {
            // The chosen persons go to the front of the session list before the rows are redrawn.
            updateSessionPersonList(personList);
            onPassengersSelected(personList);
        }
    };
    
    private SpannableStringBuilder buildInsuranceNote(boolean isAdultInsure, boolean isChildInsure) {
        boolean isNewVersionFont = DensityUtil.getSdkVersion() == 16;
        String noteLine1 = getActivity().getString(R.string.flight_note_travel_pkg_1);
        String noteLine2 = getActivity().getString(R.string.flight_note_travel_pkg_2);
        String noteLine4 = getActivity().getString(R.string.flight_note_travel_pkg_4);
        String noteLine5 = getActivity().getString(R.string.flight_note_travel_pkg_5);
        boolean isAirLineMarker = (null != goPolicyInfo && goPolicyInfo.tagInfoModel.isAirlineMarket)
                || (null != returnPolicyInfo && returnPolicyInfo.tagInfoModel.isAirlineMarket);
        noteLine5 = isAirLineMarker ? getActivity().getString(R.string.flight_note_airline_market_5) : noteLine5;
        StringBuilder sb = new StringBuilder();
        sb.append(noteLine1).append(noteLine2);
        SpannableStringBuilder ssb = new SpannableStringBuilder(sb.toString());
        // Each span starts at the length recorded before the append it covers.
        int startPosition = ssb.length();
        if(isAdultInsure){
            String insureName = insurancePackage.packageName+"保险条款";
            ssb.append(insureName);
            ssb.setSpan(isNewVersionFont ? new ForegroundColorSpan(Color.parseColor("#1491c5")) 
                    : new TextAppearanceSpan(this.getActivity(), R.style.text_15_1491c5),
                    startPosition, startPosition + insureName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan openHylight = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }
            };
            ssb.setSpan(openHylight, startPosition, startPosition + insureName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        if(isChildInsure){
            startPosition = ssb.length();
            if(isAdultInsure){
                ssb.append(",");
            }
            String insureName = childPackage.packageName+"保险条款";
            ssb.append(insureName);
            ssb.setSpan(isNewVersionFont ? new ForegroundColorSpan(Color.parseColor("#1491c5")) 
                    : new TextAppearanceSpan(this.getActivity(), R.style.text_15_1491c5),
                    startPosition, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan openHylight = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }
            };
            ssb.setSpan(openHylight, startPosition, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        if(isAdultInsure || isChildInsure){
            startPosition = ssb.length();
            ssb.append(noteLine4);
            ssb.setSpan(isNewVersionFont ? new ForegroundColorSpan(Color.parseColor("#cc000000")) 
                    : new TextAppearanceSpan(this.getActivity(), R.style.text_15_000000_a80),
                    startPosition, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        startPosition = ssb.length();
        ssb.append(noteLine5);
        ssb.setSpan(isNewVersionFont ? new ForegroundColorSpan(Color.parseColor("#1491c5")) 
                : new TextAppearanceSpan(this.getActivity(), R.style.text_15_1491c5),
                startPosition, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan openHylight = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        ssb.setSpan(openHylight, startPosition, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
    
    private void onPassengersSelected(ArrayList<PersonModel> selectedPersonList){
        // Redraws the passenger rows from the list and saves passengers to the cache bean records.
        refreshPassengerSelector(selectedPersonList);
        savePassengerData();
    }
    
    private void showPersonListDialog(boolean fromEdit){
        Bundle bundle=new Bundle();
        boolean isInsurancePackage = goPolicyInfo.tagInfoModel.isInWaiting;
        // In-waiting policies cap the picker at the sale quantity, others at 9.
        int limitNum = isInsurancePackage? getSalePolicyQuantity() : 9;
        bundle.putSerializable("PersonList", orderViewModel.passengerList);
        bundle.putSerializable("passengerCardListForGo", cacheBean.airlinePassengerCardListGo);
        if(!isOneWayTrip()){
            bundle.putSerializable("passengerCardListForReturn", cacheBean.airlinePassengerCardListReturn);
        }
        bundle.putSerializable("cantIdCardList", FlightPackageHelper.getRemainingIdCardTypes(
                orderViewModel.salePolicyModel.supportIDList));
        bundle.putInt("limitNum", limitNum);
        bundle.putBoolean("key_is_tibet", cacheBean.isTibetFlight);
        bundle.putBoolean("key_is_InWaiting", isInsurancePackage);
        bundle.putSerializable("key_ticket_delare", isOneWayTrip() ? ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel.selectedPolicyModel.childBabyTicketDesc
                :((FlightDetailReturnCacheBean)cacheBean).flightDetailGoViewModel.selectedPolicyModel.childBabyTicketDesc);
        PersonListForFlight personList = PersonListForFlight.newInstance(bundle);
        personList.setTargetFragment(this, 0);
        personList.setParentPageCode(FlightOrderFragment.this.PageCode);
        FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), personList, personList.getTagName());
    }
    
    void refreshPassengerSelector(ArrayList<PersonModel> selectedPersonList){
        boolean isReturn = TripTypeEnum.RT.equals(cacheBean.tripType);
        // Creates the selector once with its three listeners; later calls only feed it data.
        if(passengerSelector == null){
            passengerSelector = new FlightPersonAdapter();
            passengerSelector.setSummaryListener(new PassengerCountListener(){
                @Override
                public void onCountsChanged(int totalPrice, int totalPersons, int adultCount){
                    // A ticket type change recomputes the total from the passengers' tickets.
                    baseFee = totalPrice;
                    // baseFee is part of adultCount, so the new ticket total is reported right
                    // away.
                    updateTotalPrice();
                }
            });
            
            passengerSelector.setStateListener(new FlightToggleListener(){
                @Override
                public void onToggled(boolean noAdultTicket){
                    // Passengers with no adult ticket among them get the prompt.
                    noAdultPromptView.setVisibility(noAdultTicket ? View.VISIBLE : View.GONE);
                }
            });
            
            passengerSelector.setSelectListener(new ctrip.android.view.flight.list.PersonSelectListener(){
                @Override
                public void onPersonChanged(PersonModel pmodel){
                    // Editing a row reopens the passenger picker.
                    showPersonListDialog(true);
                }
            });
        }
        
        FlightSalePolicyViewModel salePolicy = orderViewModel.salePolicyModel;
        passengerSelector.setData(this, selectedPersonList, goPolicyInfo, 
               returnPolicyInfo, isReturn, cacheBean.departDate,
               salePolicy, orderViewModel.availableTickets);
        // Draws the rows, then tells callback whether any passenger is selected.
        passengerSelector.fillContainer(containerLayout);
        if(selectedPersonList.size() > 0){
            callback.onSelectAllChanged(true);
        }else{
            callback.onSelectAllChanged(false);
        }
    }
    
    private void openFlightList(boolean needRefresh){
        Intent intent = new Intent(getActivity(), FlightListActivity.class);
        // Brings an existing flight list back by clearing activities above it; KEY_ISNEED_REFRESH
        // asks it to reload.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_ISNEED_REFRESH", needRefresh);
        startActivity(intent);
    }
    
    /**
     * 验证联系人身份证信息是否合法和完整，并补齐身份证信息
     * 
     * @param pmodel
     * @return
     */
    private boolean ensureIdCardValid(PersonModel pmodel) {
        if (pmodel != null) {
            // If the current card type is not valid for flights, the first filtered card replaces
            // it, or an empty card when none. The person then counts as valid only if
            // getPassengerError finds nothing, so the model can change even when false comes back.
            ArrayList<IDCardChildModel> cardList = PersonUtil.getInstance().idCardFilter(pmodel.iDCardOperateItemList,
                    153);
            boolean isIdcardValid = pmodel.idCardChildModel == null ? false
                    : PersonUtil.getInstance().idValidFlightCert(pmodel.idCardChildModel.iDCardType) == 1 ? true
                            : false;

            if (!isIdcardValid) {
                if (cardList.size() > 0) {
                    pmodel.idCardChildModel = cardList.get(0);
                } else {
                    pmodel.idCardChildModel = new IDCardChildModel();
                }
            }

            String passengerMsg = getPassengerError(pmodel);
            if (StringUtil.isEmpty(passengerMsg)) {
                return true;
            }
        }
        return false;
    }
    
    void setContactMobile(String contactMobile){
        // Null is ignored; otherwise the model and the field get the same value.
        if(contactMobile != null){
            orderViewModel.contactMobile = contactMobile;
            contactInfoBar.setEditorText(contactMobile);
        }
    }
    
    /**
     * 将PersonList数据保存在session中
     * 
     * @param data
     */
    void updateSessionPersonList(ArrayList<PersonModel> data) {
        // For each incoming person the first session entry with the same inforID is removed, then
        // the whole incoming list goes to the front: session [A, B] with incoming [B'] becomes
        // [B', A]. A null entry stops the removal loop but is still inserted.
        ArrayList<PersonModel> sessionPersonList = SessionCache.getInstance().getPersonList();
        if (sessionPersonList == null) {
            sessionPersonList = new ArrayList<PersonModel>();
        } 
        if (data != null && data.size() >= 1) {
            for (PersonModel p : data) {
                if (p == null)
                    break;

                if (sessionPersonList.size() > 0) {
                    Iterator<PersonModel> it = sessionPersonList.iterator();
                    while (it.hasNext()) {
                        PersonModel personModel = it.next();
                        if (personModel != null && (personModel.inforID == p.inforID)) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
            sessionPersonList.addAll(0,data);
        } 
    }
    
    /**
     * 打开配送方式/配送地址/发票填写页面
     * @param createView <p><b>createView = true</b>：作为子Fragment内嵌在本页面中</p>
     * <p><b>createView = false</b>：作为单独的Fragment打开</p>
     */
    void showDispatchFragment(boolean createView){
        // Invoice info is restored first so DISPATCH_MODEL carries it.
        restoreInvoiceInfo();
        DispatchModel dispatchModel = orderViewModel.dispatchModel;
        Bundle b = new Bundle();
        b.putSerializable("DISPATCH_MODEL", dispatchModel);
        
        FlightDetailViewModel dvm = null;
        if(cacheBean.tripType.equals(TripTypeEnum.OW)){
            dvm = ((FlightDetailGoCacheBean)cacheBean).flightDetailGoViewModel;
        }else if(cacheBean.tripType.equals(TripTypeEnum.RT)){
            dvm = ((FlightDetailReturnCacheBean)cacheBean).flightDetailGoViewModel;
        }
        
        String timeString = "";
        // Departure time of the first go segment, or empty when there is none.
        if (dvm != null && dvm.flightSegmentList != null && dvm.flightSegmentList.size() > 0) {
            FlightSegmentDetailViewModel segmentViewModel = dvm.flightSegmentList.get(0);
            timeString = (segmentViewModel == null) ? "" : segmentViewModel.departDateTime;
        }

        b.putString("DEPART_DATE_TIME", timeString);
         b. putBoolean("HAS_BOUGHT_INSURANCE", insurancePackage != null ? insurancePackage.isSelectBuy : false);
         b. putString("DEPART_CITY_NAME", cacheBean.departCity.cityName);
         b. putBoolean("SUPPORT_INVOICE", orderViewModel.dispatchImportContentModel.invoiceInfoViewModel.isSupportInvoice);
         b. putBoolean("IS_ORDER_INCLUDE_INSURANCE", insurancePackage != null ? insurancePackage.isSelectBuy : false);
         b.putSerializable("DISPATCH_IMPORT_CONTENT_MODEL",
                 orderViewModel.dispatchImportContentModel);
         // The auto-popup flag is passed once and then cleared.
         if(autoPopupDispatch){
             b.putSerializable("AUTO_POPUP_DISPATCHTYPE",autoPopupDispatch);
             autoPopupDispatch = false;
         }
         
         DispatchFragmentForDomestic dispatchFragmentForDomestic = DispatchFragmentForDomestic.newInstance(b);
         dispatchFragmentForDomestic.setCustomerPhone(contactInfoBar.getEditorText());
         dispatchFragmentForDomestic.setParentPageCode(FlightOrderFragment.this.PageCode);
         dispatchFragmentForDomestic.setChangeListener(new FlightOrderDispatchChangeListener(this));
         // When embedded, the fragment goes into the child container. When standalone, it replaces
         // this fragment's container.
         // An embedded form reaches this page as its parent, one opened over it as its target.
         if(createView){
            FragmentHelper.addFragment(getChildFragmentManager(), dispatchFragmentForDomestic, R.id.dispatch_frgmt_id, "DISPATCH_FRAGMENT");
         }else{
            dispatchFragmentForDomestic.setTargetFragment(this, 0);
            showFragment(FlightOrderFragment.this.getActivity(), FlightOrderFragment.this, dispatchFragmentForDomestic, FlightOrderFragment.this.getId());
         }
    }
    
    final void refreshInsuranceView(boolean isInitial){
        // Without a package the row is hidden and costs nothing.
        if(insurancePackage == null){
            buyPackageCount = 0;
            adultPackageSwitcher.setVisibility(View.GONE);
            updateTotalPrice();
            return;
        }
        
        adultPackageSwitcher.setVisibility(View.VISIBLE);
        adultPackageSwitcher.setValueStyle(R.style.text_15_ff9913);
        adultPackageSwitcher.setLabelText(insurancePackage.packageName);
        adultPackageSwitcher.setHintText(insurancePackage.remark);
        
        int personCount = orderViewModel.passengerList.size();
        // Unit price is price times minCount, shown divided by 100: 3000 x 1 shows "30".
        int price = insurancePackage.price.priceValue * insurancePackage.minCount;
        BigDecimal packagePrice = new BigDecimal(price);
        packagePrice = packagePrice.divide(new BigDecimal(100));
        String packagePriceStr = packagePrice.toString();
        // A bound sale forces the purchase, disables the switch and shows a hint naming minCount.
        if(isPackageBound()){
            insurancePackage.isSelectBuy = true;
            String tips = String.format(FlightPackageHelper.getStringRes(R.string.flight_f3_text_force_buy), insurancePackage.minCount);
            adultPackageSwitcher.setValueText(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_insurance_info, packagePriceStr, personCount));
            adultPackageSwitcher.setHintText(tips);
            adultPackageSwitcher.setDisable(true);
        }else{
            // On first fill the last record ("0" or "1") decides, using the multiple-package key
            // when either leg is multiple; no record, or another value, falls back to default buy.
            if(isInitial){
                boolean isDefaultChecked = isFirstPackageDefaultBuy();
                String lastSelect = isDefaultChecked ? "1" : "0";
                boolean isMultiple = goPolicyInfo.tagInfoModel.isMultiplePackage ? true : returnPolicyInfo == null ? false:returnPolicyInfo.tagInfoModel.isMultiplePackage;
                String key = isMultiple ? "last_is_select_buy_insurance_multiple" : "lastIsSelectBuyInsurance";
                // 取上次保存的选择
                Object insurance =  extraParams.get(key);
                if(insurance!=null && insurance instanceof String){
                    lastSelect = (String)insurance;
                }
                insurancePackage.isSelectBuy = "0".equals(lastSelect) ? false : "1".equals(lastSelect) ? true
                        : isDefaultChecked;
                adultPackageSwitcher.setDisable(false);
            }
            int index = 2;
            final String INSUR_TEXT = CtripBaseApplication.getInstance().getString(
                    R.string.flight_f3_text_insurance_info, packagePriceStr,
                    personCount);

            // Text before the first "￥", or the first two characters when there is none, gets the
            // grey bold style and the rest orange.
            if (INSUR_TEXT.indexOf("￥") != -1) {
                index = INSUR_TEXT.indexOf("￥");
            }
            SpannableStringBuilder payInfoStringBuffer = new SpannableStringBuilder(INSUR_TEXT);
            payInfoStringBuffer.setSpan(new TextAppearanceSpan(
                    CtripBaseApplication.getInstance(), R.style.text_15_4e5f71_b), 0,
                    index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            payInfoStringBuffer.setSpan(
                    new TextAppearanceSpan(CtripBaseApplication.getInstance(),
                            R.style.text_15_ff7d13), index,
                    payInfoStringBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            adultPackageSwitcher.setValueText(payInfoStringBuffer);
        }    
        adultPackageSwitcher.setSwitchOn(insurancePackage.isSelectBuy);
        // Cost is unit price times passengers, e.g. 3000 x 3 = 9000 into buyPackageCount.
        if(insurancePackage.isSelectBuy){
            buyPackageCount = price * personCount;
        }else{
            buyPackageCount = 0;
        }
        
        updateTotalPrice();

    }
    
  //更新延误保险
    final void refreshDelayInsuranceView(boolean isInitial){
        // Same pattern for childPackage with no bound-sale case; its cost goes into infantCount,
        // e.g. 2000 x 1 x 2 passengers = 4000.
        if(childPackage == null){
            infantCount = 0;
            delayInsuranceSwitcher.setVisibility(View.GONE);
            updateTotalPrice();
            return;
        }
        
        delayInsuranceSwitcher.setVisibility(View.VISIBLE);
        delayInsuranceSwitcher.setValueStyle(R.style.text_15_ff9913);
        delayInsuranceSwitcher.setLabelText(childPackage.packageName);
        int personCount = orderViewModel.passengerList.size();
        int price = childPackage.price.priceValue * childPackage.minCount;
        BigDecimal packagePrice = new BigDecimal(price);
        packagePrice = packagePrice.divide(new BigDecimal(100));
        
        String packagePriceStr = packagePrice.toString();
        
        int index = 2;
        final String INSUR_TEXT = CtripBaseApplication.getInstance().getString(
                R.string.flight_f3_text_insurance_info, packagePriceStr,
                personCount);

        if (INSUR_TEXT.indexOf("￥") != -1) {
            index = INSUR_TEXT.indexOf("￥");
        }
        SpannableStringBuilder payInfoStringBuffer = new SpannableStringBuilder(INSUR_TEXT);
        payInfoStringBuffer.setSpan(new TextAppearanceSpan(
                this.getActivity(), R.style.text_15_4e5f71_b), 0,
                index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payInfoStringBuffer.setSpan(
                new TextAppearanceSpan(this.getActivity(),
                        R.style.text_15_ff7d13), index,
                payInfoStringBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        delayInsuranceSwitcher.setValueText(payInfoStringBuffer);
        delayInsuranceSwitcher.setHintText(childPackage.remark);
        // First fill only: the lastIsSelectBuyInsuranceForDelay record decides, else default buy.
        if(isInitial){
            boolean isDefaultChecked = isSecondPackageDefaultBuy();
            String lastSelect = isDefaultChecked ? "1" : "0";
            
            Object lastIsSelect = extraParams.get("lastIsSelectBuyInsuranceForDelay");
            if(lastIsSelect!=null && lastIsSelect instanceof String){
                lastSelect = (String)lastIsSelect;
            }
            childPackage.isSelectBuy = "0".equals(lastSelect) ? false : "1".equals(lastSelect) ? true
                    : isDefaultChecked;

            delayInsuranceSwitcher.setSwitchOn(childPackage.isSelectBuy);
            delayInsuranceSwitcher.setDisable(false);
        }
        
        if(childPackage.isSelectBuy){
            infantCount = price * personCount;
        }else{
            infantCount = 0;
        }
        
        updateTotalPrice();
    }
    
    final void showVerifyFragment(){
        // Shows a verification dialog for the contact phone; its refresh callback checks available
        // seats again.
        Bundle bundle = new Bundle();
        FlightOrderVerifyCacheBean verifyCache = new FlightOrderVerifyCacheBean();
        verifyCache.phoneNum = orderViewModel.contactMobile;
        CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
        exchangeModel.setCacheBean(verifyCache);
        bundle.putParcelable("CtripBaseExchangeModel", exchangeModel);
        verifyFragment = FlightVerifyFragment.newInstance(bundle);
        verifyFragment.setSendListener(new FlightRefreshListener(){
            @Override
            public void refresh(){
                checkSeatNum();
            }
        });
        verifyFragment.show(getChildFragmentManager(), "FlightVerifyFragment");
    }
    
    private void checkSeatNum() {
            SenderResultModel resultMode = FlightDetailBaseSender.getInstance().sendFlightOrderCheckSeatNum(cacheBean,
                    cacheBean.tripType);
            cancelOtherSession("SESSION_SEARCH_SEAT_NUM", resultMode.getToken());

            CtripBussinessExchangeModel.BussinessSendModelBuilder model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultMode);

            // The token is kept in goRouteText so onDestroyView can cancel the request.
            goRouteText = resultMode.getToken();

            if (getActivity() != null) {
                ExchangeSender.send(model.create(), this, (CtripBaseActivityV2) getActivity());
            }
    }
    View headerView;
    public boolean needRefresh = false;
    /**
     * 检查是否重复下单
     */
    private void checkRepeatOrder() {
        // Starts the submit chain; the success reply clears flagEnabled and calls
        // validateOrderInfo.
        SenderResultModel senderResultModel = FlightDetailBaseSender.getInstance().sendCheckRepeatOrder(cacheBean);
        cancelOtherSession("SESSION_CHECK_REPEAT_ORDER", senderResultModel.getToken());
        BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(senderResultModel);
        sendModelBuilder.setShowErrorInfo(true).setServerInterface(activityCallback);
        if (getActivity() != null) {
            ExchangeSender.send(sendModelBuilder.create(), this, (CtripBaseActivityV2) getActivity());
        }
    }
    final void refreshContactInfo() {
        // Marks the contact area when the phone is empty or not a mobile number, records device
        // info and writes the phone into the model.
        String cPhone = contactInfoBar.getEditorText();
        if (StringUtil.isEmpty(cPhone)
                || PersonUtil.isMobileNumber(cPhone) == 0) {
            contactLayout.setSelected(true);
        } else {
            contactLayout.setSelected(false);
        }
        cacheBean.customerInfoDesc = FlightPackageHelper.getDeviceInfoString();
        setContactMobile(cPhone);
    }
    private boolean validatePassengers() {
        boolean isPassed = false;
        ArrayList<PersonModel> passengerList = orderViewModel.passengerList;
        // Fails with a toast when there are no passengers. A one-way youth policy needs every
        // passenger to pass isYouthAgeValid, showing the configured youth message or the default
        // one; other policies pass.
        if (passengerList == null
                || passengerList.size() < 1) {
            loadingView.setSelected(true);
            ToastUtil
                    .show(FlightPackageHelper
                            .getStringRes(R.string.flight_f3_text_add_passenger));
        } else {

            if (isOneWayTrip() && ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isYouth) {
                if (!isYouthAgeValid(passengerList)) {
                    loadingView.setSelected(true);
                    String ageDialogContent = StringUtil.isEmpty(cacheBean.cartridViewModel.youthMsg) ? "学生特惠产品，仅支持18~24岁之间的学生预定。请核对修改乘机人信息后继续" : cacheBean.cartridViewModel.youthMsg;
                    showSingleButtonDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert), ageDialogContent, "知道了", false, true, "tag_youth_dialog");
                } else {
                    isPassed = true;
                }
            } else {
                loadingView.setSelected(false);
                isPassed = true;
            }

        }

        return isPassed;
    }
    private void loadPassengerCards() {
        // When either leg has airline passenger cards, the card list is fetched first and its
        // listener carries on; otherwise the passenger list step runs at once.
        boolean hasCard = (cacheBean.airlinePassengerCardListGo != null && cacheBean.airlinePassengerCardListGo.size() > 0)
                || (cacheBean.airlinePassengerCardListReturn != null && cacheBean.airlinePassengerCardListReturn.size() > 0);
        if (hasCard) {
            SenderResultModel senderResultModel = FlightDetailBaseSender
                    .getInstance().sendPersonAirlinePassengerCardList(0);
            BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
                    senderResultModel);
            sendModelBuilder.setShowErrorInfo(true).setServerInterface(new FlightOrderPassengerCardListener(this));
            if (getActivity() != null) {
                ExchangeSender.send(sendModelBuilder.create(), this, (CtripBaseActivityV2) getActivity());
            }
        } else {
            checkPassengerList();
        }
    }
    /**
     * 检测乘机人列表
     */
    final void checkPassengerList() {
        // Non-members go to the editor when nothing is saved, else to the picker; logged-in users
        // first redraw current passengers and then get the same choice. Logged-out users get
        // nothing here.
        KeyboardHelper.hideKeyboard(contactInfoBar.getmEditText());
        ArrayList<PersonModel> personList = SessionCache.getInstance().getPersonList();
        if (personList == null) {
            personList = new ArrayList<>();
        }
        if (contactAutoFillDisabled) {
            if (personList.size() < 1) {
                showPersonEditor(true, null);
            } else {
                showPersonListDialog(false);
            }
        } else if (isLoggedIn) {
            onPassengersSelected(orderViewModel.passengerList);
            if (personList.size() < 1) {
                showPersonEditor(true, null);
            } else {
                showPersonListDialog(false);
            }
        }
    }
    final void markPendingSubmit() {
        // Sets flagEnabled, which makes isDispatchShowing report true.
        flagEnabled = true;
    }
    private void loadOrderDetail() {
        FlightOrderDetailCacheBean cacheBean = new FlightOrderDetailCacheBean();
        cacheBean.isFromOrderEdit = true;
        long orderId = this.cacheBean.flightOrderResultInfoModel.mainOrderID;
        // Nothing happens without a positive order id. The later setShowCover(true) overrides the
        // earlier false, and success jumps to the order detail activity.
        if (orderId > 0) {
            SenderResultModel senderResultModel = FlightOrderResultSender
                    .getInstance()
                    .sendGetFlightOrderDetail(cacheBean, (int) orderId);
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
                    senderResultModel);
            builder.setShowCover(false).setCancelable(true)
                    .setShowErrorInfo(false).setShowCover(true)
                    .setCacheBean(cacheBean)
                    .setJumpUrl(ActivityRouter.getInstance().getUrl(FlightOrderDetailActivity.class)).setJumpOnSuccess(true)
                    .setJumpFirst(true);
            if (getActivity() != null) {
                ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
            }
        }
    }
    @Override
    public void onCancel() {
        // Dialog closed: the chosen coupon is dropped and the row and total redrawn.
        cacheBean.flightOrderViewModel.selectedAdditionalCoupon = null;
        updateAdditionalCoupon();
    }
    @Override
    public void onAddressUpdated(int inforId,
                                      CustomerAddressItemModel addressItem) {
        // Each address slot whose inforID matches gets a clone of the edited address; for express
        // the EMS fee is then checked again.
        if (orderViewModel.dispatchModel.sendAddressModel.inforID == inforId) {
            orderViewModel.dispatchModel.sendAddressModel = addressItem
                    .clone();
        }
        if (orderViewModel.dispatchModel.postAddressModel.inforID == inforId) {
            orderViewModel.dispatchModel.postAddressModel = addressItem
                    .clone();
        }
        if (orderViewModel.dispatchModel.emsAddressModel.inforID == inforId) {
            orderViewModel.dispatchModel.emsAddressModel = addressItem
                    .clone();
        }
        if (orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress
                && orderViewModel.dispatchModel.emsAddressModel != null) {
            loadingLayout.showLoading();
            String locationName = FlightCommUtil.getCombineCityNameWithAddressModel(orderViewModel.dispatchModel.emsAddressModel);
            checkDispatchFee(orderViewModel.dispatchImportContentModel,
                    locationName, this, activityCallback, false, false);
        }

    }
    // The view is stored even when null. The customer dialog opens right away (the view has no
    // refresh listener in this version of its class).
    public void setCustomerView(FlightRerinfoView view) {
        adBannerView = view;
        if (view != null) {
            showCustomerDialog("tag_customer_view_2");
        }
    }
    /**
     * 设置订单监听
     *
     * @param listener
     */
    public void setOrderListener(OrderDetailCallback listener) {
        // A null listener keeps the current one.
        if (listener != null) {
            this.callback = listener;
        }
    }
    /**
     * 跳转到H5机票页面
     *
     * @param tag 跳转类型
     */
    public void goToH5Tickets(
            eH5FlightTicketsURLType tag) {
        // Opens the inland H5 tickets page for the given action with this cache bean.
        H5JumpModelBuilder builder = new H5JumpModelBuilder();
        builder.cacheBean = cacheBean;
        builder.modelType = 2;
        builder.type = "cpage";
        builder.flightPageType = eH5FlightTicketsType.H5FlightTicketsType_InLand;
        builder.flightActionType = tag;
        H5JumpModel model = builder.creator();
        WebNavigator.openH5(getActivity(), model);
    }
    /**
     * 设置加载布局
     *
     * @param loadingLayout 加载View
     */
    public void setLoadingLayout(CtripLoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }
    /**
     * 删除乘客
     *
     * @param person    乘客
     * @param isRefunds 乘客在列表中的位置
     */
    public void deletePassenger(PersonModel person, int isRefunds) {
        // isRefunds is the index removed; fast repeat taps are ignored. Rows are redrawn, callback
        // hears whether passengers remain and the list is saved.
        if (!ClickUtil.isFastDoubleClick()) {
            CtripActionLogUtil.logCode("c_delete_passenger");
            orderViewModel.passengerList.remove(isRefunds);
            passengerSelector.fillContainer(containerLayout);
            if (orderViewModel.passengerList.size() > 0) {
                callback.onSelectAllChanged(true);
            } else {
                callback.onSelectAllChanged(false);
            }
            savePassengerData();
        }
    }

    @Override
    public void checkDispatchFee(DispatchImportContentModel dispatchImportContentModel,
                                     String locationName, Fragment fragment, ServerInterface listener, boolean isModelApi,
                                     boolean isIgnoreAddressListCheck) {
        // Both branches request the fee for locationName under SESSION_CHECK_DISPATCH_FEE;
        // setShowCover(isModelApi) overrides the earlier true and showErrorInfo follows
        // isIgnoreAddressListCheck. Only the non-model branch attaches listener to the exchange,
        // which is how activityCallback gets the reply.
        if (isModelApi) {
            SenderResultModel resultModel = FlightDetailBaseSender
                    .getInstance().sendCheckDispatchFee(cacheBean,
                            locationName);
            cancelOtherSession("SESSION_CHECK_DISPATCH_FEE",
                    resultModel.getToken());
            BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
                    resultModel);
            sendModelBuilder.setShowCover(true).setCancelable(false).setShowCover(isModelApi)
                    .setShowErrorInfo(isIgnoreAddressListCheck);
            ExchangeSender.send(sendModelBuilder.create(), fragment, (CtripBaseActivityV2) getActivity());
        } else {
            SenderResultModel resultModel = FlightDetailBaseSender
                    .getInstance().sendCheckDispatchFee(cacheBean,
                            locationName);
            cancelOtherSession("SESSION_CHECK_DISPATCH_FEE",
                    resultModel.getToken());
            BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
                    resultModel);
            sendModelBuilder.setShowCover(true).setCancelable(false).setShowCover(isModelApi)
                    .setShowErrorInfo(isIgnoreAddressListCheck)
                    .setProcessText("");
            CtripBussinessExchangeModel exchangeModel = sendModelBuilder.create();
            exchangeModel.setServerInterface(listener);
            ExchangeSender.send(exchangeModel, fragment, (CtripBaseActivityV2) getActivity());
        }

    }
    @Override
    public void onDispatchModelChanged(DispatchModel dispatchModel) {
        // The child's model becomes the order's; the invoice title is stored when invoices are
        // supported.
        orderViewModel.dispatchModel = dispatchModel;
        if (orderViewModel.dispatchModel.invoiceInfoViewModel.isSupportInvoice) {
            cacheBean.saveLastInvoiceTitleToRecord();
        }
    }

    @Override
    public void showCouponDialog(
            final FlightAdditionalCouponViewModel selectedAdditionalCoupon,
            final int selectIndex, final PromptCallback listener) {
        // A valid coupon is taken at once and moved to the front: from index 2 it is removed and
        // reinserted at 0. Otherwise the server checks it first and on success it is taken without
        // reordering.
        if (selectedAdditionalCoupon.isValid == true) {
            cacheBean.flightOrderViewModel.selectedAdditionalCoupon = selectedAdditionalCoupon;
            if (selectIndex != 0) {
                cacheBean.flightOrderViewModel.additionalCouponList
                        .remove(selectIndex);
                cacheBean.flightOrderViewModel.additionalCouponList.add(0,
                        selectedAdditionalCoupon);
            }
            if (listener != null) {
                listener.onDismiss();
            }
            updateAdditionalCoupon();
        } else {
            SenderResultModel resultModel = FlightDetailBaseSender
                    .getInstance().sendCheckAdditionalCoupon(cacheBean,
                            selectedAdditionalCoupon, selectIndex);
            cancelOtherSession("SESSION_CHECK_ADDITIONAL_COUPON",
                    resultModel.getToken());
            BussinessSendModelBuilder modelBuilder = new BussinessSendModelBuilder(
                    resultModel);
            modelBuilder.setCancelable(true).setShowCover(false).setShowLoading(true)
                    .setProcessText("").setShowErrorInfo(true);
            modelBuilder.setServerInterface(new ServerInterface() {

                @Override
                public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                    cacheBean.flightOrderViewModel.selectedAdditionalCoupon = selectedAdditionalCoupon;
                    if (listener != null) {
                        listener.onDismiss();
                    }
                    updateAdditionalCoupon();
                }

            });
            ExchangeSender.send(modelBuilder.create(), this,
                    (CtripBaseActivityV2) getActivity());

        }

    }
    public void goToPaymentResult(OrderSubmitPaymentModel orderSubmitPaymentModel) {
        FlightOrderResultCacheBean orderResultCacheBean = new FlightOrderResultCacheBean();
        // The result cache key depends on trip type; passenger JSON is added only when both
        // package and activity names exist, and paying with travel money replaces the total and
        // clears hasCoupon.
        String key = cacheBean.tripType == TripTypeEnum.OW ? PageTagConstant.flightDetailGo_flightResult_flightDetailGoToResult : PageTagConstant.flightDetailReturn_flightResult_flightDetailReturnToResult;
        cacheBean.saveViewData(key, orderResultCacheBean);
        orderResultCacheBean.isHxFlight = cacheBean.isHxFlight;

        if (!StringUtil.isEmpty(cacheBean.packagename) && !StringUtil.isEmpty(cacheBean.activityname)) {
            ArrayList<PassengerInfoItem> passengerInfoItems = new ArrayList<PassengerInfoItem>();
            for (PersonModel person : cacheBean.flightOrderViewModel.passengerList) {
                PassengerInfoItem passengerInfoItem = new PassengerInfoItem();
                passengerInfoItem.name = person.getInlandDispalyName().toUpperCase();
                passengerInfoItem.contactMobile = cacheBean.flightOrderViewModel.contactMobile;
                passengerInfoItem.idType = "" + person.idCardChildModel.iDCardType;
                passengerInfoItem.idNumber = person.idCardChildModel.iDCardNo;
                passengerInfoItem.flightNo = goPolicyInfo.flightGradeModel.flightNo;
                passengerInfoItem.departDate = cacheBean.departDate;
                passengerInfoItem.departAirportCode = cacheBean.departCity.airportCode;
                passengerInfoItem.arriveAirportCode = cacheBean.arriveCity.airportCode;
                passengerInfoItem.remark = "";
                passengerInfoItems.add(passengerInfoItem);
            }
            orderResultCacheBean.josnStr = PassengerInfoItem.toJson(passengerInfoItems);
        }

        if (orderSubmitPaymentModel != null && orderSubmitPaymentModel.isUseTravelMoney) {
            orderResultCacheBean.flightOrderResultInfoModel.hasCoupon = false;
            orderResultCacheBean.flightOrderResultInfoModel.orderTotalAmount = orderSubmitPaymentModel.orderInfoModel.mainOrderAmount.getPriceValueForDisplay();
        }
        orderResultCacheBean.flightOrderResultInfoModel.reminder = cacheBean.flightOrderResultInfoModel.reminder;
        String flightResultActivityCode = ActivityRouter.getInstance().getUrl(
                FlightOrderResultActivity.class);

        Bundle mBundle = new Bundle();
        mBundle.putBoolean("key_is_from_order", true);

        BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(new SenderResultModel());
        sendModelBuilder.setJumpBundle(mBundle);
        ExchangeSender.goToPage(flightResultActivityCode, orderResultCacheBean, sendModelBuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }
    public void showCustomerDialog(String tag) {
        // The dialog's view comes from getCustomerView for the tag; back and an outside tap close
        // it.
        CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
        modelBuilder.setTag(tag).
                setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel model = modelBuilder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model,
                this, (CtripBaseActivityV2) getActivity());
    }
    /**
     * 显示执行类型dialog
     *
     * @param title    标题
     * @param content  内容
     * @param positive 确定
     * @param negative 取消
     * @param spaceable 点击空白处是否可以关闭
     * @param backable 返回键是否可以关闭
     * @param tag      tag
     */
    public void showExecuteDialog(String title, String content,
                                  String positive, String negative, boolean spaceable, boolean backable, String tag) {
        if (tag == null) {
            tag = "";
        }
        CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
        // The dialog has one text field, so a title is put before the content with a newline.
        if (!StringUtil.isEmpty(title)) {
            modelBuilder.setDialogContext(title + "\n" + content);
        } else {
            modelBuilder.setDialogContext(content);
        }
        modelBuilder.setTag(tag);
        modelBuilder.setBackable(backable);
        modelBuilder.setPostiveText(positive);
        modelBuilder.setNegativeText(negative);
        modelBuilder.setSpaceable(spaceable);
        CtripDialogExchangeModel model = modelBuilder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model,
                this, null);
    }
    /**
     * 设置传入值
     *
     * @param extraParams 页面参数
     */
    public void setExtraParams(HashMap<String, Object> extraParams) {
        // initOrderData replaces this map from the cache bean records when cacheBean is set, so
        // values passed here last only until then.
        this.extraParams = extraParams;
    }

    public boolean handleFromH5Back(boolean hasPairPromotion) {
        // Pages opened from H5 finish instead of going back to the list, telling the web view to
        // update first when there is a pair promotion.
        if (cacheBean.isFromH5) {
            if (hasPairPromotion) {
                FlightPackageHelper.sendUpdateWebViewBroadcast(getActivity());
            }

            getActivity().finish();
            return true;
        }

        return false;
    }
    /**
     * 下一步按钮点击
     */
    public void onNextClick() {
        if (hasCouponDiscount) {
            CtripActionLogUtil.logCode("c_next_firstorder");
        } else {
            CtripActionLogUtil.logCode("c_next");
        }

        // flagEnabled is set before the double-tap guard, so even an ignored tap marks the page
        // busy.
        markPendingSubmit();
        if (!ClickUtil.isFastDoubleClick()) {
            if (!validatePassengers()) {
                return;
            }
            // Non-members only have the contact checked here; members go through the repeat-order
            // check, whose reply leads to validateOrderInfo.
            if (contactAutoFillDisabled) {
                refreshContactInfo();
            } else {
                checkRepeatOrder();
            }
        }
    }
    /**
     * 根据tag dismiss dialog
     *
     * @param tag DialogTag
     */
    public void dismissDialogByTag(String tag) {
        FragmentHelper.dismissDialog(getFragmentManager(), tag);
    }
  public ArrayList<PriceDetailItem> buildPriceItems()
  {
    // Passenger total and counts by ticket type: 0 adult, 1 child, 2 infant.
    int i = orderViewModel.passengerList.size();
    ArrayList items = new ArrayList();
    int j = FlightPackageHelper.countByTicketType(orderViewModel.passengerList, 0);
    int k = FlightPackageHelper.countByTicketType(orderViewModel.passengerList, 1);
    int l = FlightPackageHelper.countByTicketType(orderViewModel.passengerList, 2);
    int i2;
    int i1;
    // Combined round trips show totals over both legs, one-way uses leg 0, and round trip lists
    // leg 0 and leg 1 under 去程 and 返程 headers; each block ends with a separator row.
    if (cacheBean.isCombineRound)
    {
      if (j > 0)
      {
        i2 = passengerSelector.getBaseTotal(0);
        items.add(buildContactItem("成人票", "￥" + StringUtil.formatPrice(i2), "x" + j + "人", 2));
        // Fuel and tax are shown together as one row per ticket type.
        i1 = passengerSelector.getFuelTotal(0) + passengerSelector.getTaxTotal(0);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + j + "人", 2));
      }
      if (k > 0)
      {
        i2 = passengerSelector.getBaseTotal(1);
        items.add(buildContactItem("儿童票", "￥" + StringUtil.formatPrice(i2), "x" + k + "人", 2));
        i1 = passengerSelector.getFuelTotal(1) + passengerSelector.getTaxTotal(1);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + k + "人", 2));
      }
      if (l > 0)
      {
        i2 = passengerSelector.getBaseTotal(2);
        items.add(buildContactItem("婴儿票", "￥" + StringUtil.formatPrice(i2), "x" + l + "人", 2));
        i1 = passengerSelector.getFuelTotal(2) + passengerSelector.getTaxTotal(2);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + l + "人", 2));
      }
      items.add(buildContactItem("", "", "", 0));
    }
    else if (cacheBean.tripType == TripTypeEnum.OW)
    {
      if (j > 0)
      {
        i2 = passengerSelector.getBasePrice(0, 0);
        items.add(buildContactItem("成人票", "￥" + StringUtil.formatPrice(i2), "x" + j + "人", 2));
        i1 = passengerSelector.getFuelPrice(0, 0) + passengerSelector.getTaxPrice(0, 0);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + j + "人", 2));
      }
      if (k > 0)
      {
        i2 = passengerSelector.getBasePrice(1, 0);
        items.add(buildContactItem("儿童票", "￥" + StringUtil.formatPrice(i2), "x" + k + "人", 2));
        i1 = passengerSelector.getFuelPrice(1, 0) + passengerSelector.getTaxPrice(1, 0);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + k + "人", 2));
      }
      if (l > 0)
      {
        i2 = passengerSelector.getBasePrice(2, 0);
        items.add(buildContactItem("婴儿票", "￥" + StringUtil.formatPrice(i2), "x" + l + "人", 2));
        i1 = passengerSelector.getFuelPrice(2, 0) + passengerSelector.getTaxPrice(2, 0);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + l + "人", 2));
      }
      items.add(buildContactItem("", "", "", 0));
    }
    else if (cacheBean.tripType == TripTypeEnum.RT)
    {
      items.add(buildContactItem("去程", "", "", 1));
      if (j > 0)
      {
        i2 = passengerSelector.getBasePrice(0, 0);
        items.add(buildContactItem("成人票", "￥" + StringUtil.formatPrice(i2), "x" + j + "人", 2));
        i1 = passengerSelector.getFuelPrice(0, 0) + passengerSelector.getTaxPrice(0, 0);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + j + "人", 2));
      }
      if (k > 0)
      {
        i2 = passengerSelector.getBasePrice(1, 0);
        items.add(buildContactItem("儿童票", "￥" + StringUtil.formatPrice(i2), "x" + k + "人", 2));
        i1 = passengerSelector.getFuelPrice(1, 0) + passengerSelector.getTaxPrice(1, 0);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + k + "人", 2));
      }
      if (l > 0)
      {
        i2 = passengerSelector.getBasePrice(2, 0);
        items.add(buildContactItem("婴儿票", "￥" + StringUtil.formatPrice(i2), "x" + l + "人", 2));
        i1 = passengerSelector.getFuelPrice(2, 0) + passengerSelector.getTaxPrice(2, 0);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + l + "人", 2));
      }
      items.add(buildContactItem("", "", "", 0));

      items.add(buildContactItem("返程", "", "", 1));
      if (j > 0)
      {
        i2 = passengerSelector.getBasePrice(0, 1);
        items.add(buildContactItem("成人票", "￥" + StringUtil.formatPrice(i2), "x" + j + "人", 2));
        i1 = passengerSelector.getFuelPrice(0, 1) + passengerSelector.getTaxPrice(0, 1);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + j + "人", 2));
      }
      if (k > 0)
      {
        i2 = passengerSelector.getBasePrice(1, 1);
        items.add(buildContactItem("儿童票", "￥" + StringUtil.formatPrice(i2), "x" + k + "人", 2));
        i1 = passengerSelector.getFuelPrice(1, 1) + passengerSelector.getTaxPrice(1, 1);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + k + "人", 2));
      }
      if (l > 0)
      {
        i2 = passengerSelector.getBasePrice(2, 1);
        items.add(buildContactItem("婴儿票", "￥" + StringUtil.formatPrice(i2), "x" + l + "人", 2));
        i1 = passengerSelector.getFuelPrice(2, 1) + passengerSelector.getTaxPrice(2, 1);
        items.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + l + "人", 2));
      }
      items.add(buildContactItem("", "", "", 0));
    }
    // package summaries come as "name|price|count"
    String str = FlightPackageHelper.buildPackageSummary(FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE30, goPolicyInfo, returnPolicyInfo, orderViewModel.passengerList.size());
    if (!StringUtil.isEmpty(str))
    {
      String[] arrayOfString = str.split("\\|");
      items.add(buildContactItem(arrayOfString[0], arrayOfString[1], arrayOfString[2] + "份", 2));
    }
    // The child package row needs infantCount above zero, a non-null package and the
    // isSelectBuy flag. Its quantity is minCount times the passenger count, for example 1 x 3
    // passengers = "x3份".
    if ((infantCount > 0) && (childPackage != null) && (childPackage.isSelectBuy))
      items.add(buildContactItem(childPackage.packageName, "￥" + StringUtil.formatPrice(childPackage.price.priceValue), "x" + childPackage.minCount * i + "份", 2));
    // Only buyPackageCount gates this row, so insurancePackage has to be set whenever
    // buyPackageCount is positive. The quantity is the passenger count times minCount, for example
    // 2 passengers x 1 = "x2份".
    if (buyPackageCount > 0)
      items.add(buildContactItem(insurancePackage.packageName, "￥" + StringUtil.formatPrice(insurancePackage.price.priceValue), "x" + i * insurancePackage.minCount + "份", 2));
    String giftCardSummary = FlightPackageHelper.buildPackageSummary(FlightPackageTypeEnum.FLIGHT_PACKAGE_GIFTCARD, goPolicyInfo, returnPolicyInfo, orderViewModel.passengerList.size());
    if (!StringUtil.isEmpty(giftCardSummary))
    {
      String[] arrayOfString = giftCardSummary.split("\\|");
      items.add(buildContactItem(arrayOfString[0], arrayOfString[1], arrayOfString[2] + "份", 2));
    }

    String ticketSummary = FlightPackageHelper.buildPackageSummary(FlightPackageTypeEnum.FLIGHT_PACKAGE_TICKET, goPolicyInfo, returnPolicyInfo, orderViewModel.passengerList.size());
    if (!StringUtil.isEmpty(ticketSummary))
    {
      String[] arrayOfString = ticketSummary.split("\\|");
      items.add(buildContactItem(arrayOfString[0], arrayOfString[1], arrayOfString[2] + "份", 2));
    }
    // The promotion discount and the cash voucher rows mirror what getPayAmount subtracts.
    if (discountAmount > 0)
      items.add(buildContactItem("优惠立减", "-￥" + new PriceType(discountAmount).getPriceValueForDisplay(), "", 2));
    if ((orderViewModel.selectedAdditionalCoupon != null) && (orderViewModel.selectedAdditionalCoupon.couponType == 1))
      if (orderViewModel.selectedAdditionalCoupon.deductionType == 1)
      {
        // i5, i4 and i3 count adults, children and infants in that order.
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        Iterator iterator = orderViewModel.passengerList.iterator();
        while (iterator.hasNext())
        {
          PersonModel person = (PersonModel)iterator.next();
          if (person.flightTicketType == 0)
            ++i5;
          else if (person.flightTicketType == 1)
            ++i4;
          else if (person.flightTicketType == 2)
            ++i3;
        }
        // the coupon flag bits select which ticket types (adult, child, infant) it applies to
        int i6 = 0;
        if ((i5 > 0) && ((orderViewModel.selectedAdditionalCoupon.flag & 0x1) > 0))
          i6 += i5;
        if ((i4 > 0) && ((orderViewModel.selectedAdditionalCoupon.flag & 0x2) > 0))
          i6 += i4;
        if ((i3 > 0) && ((orderViewModel.selectedAdditionalCoupon.flag & 0x4) > 0))
          i6 += i3;
        if (i6 > 0)
          items.add(buildContactItem("优惠立减", "-￥" + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay(), "x" + i6 + "人", 2));
      }
      else
      {
        items.add(buildContactItem("优惠立减", "-￥" + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay(), "", 2));
      }
    // The delivery row appears only when express is charged.
    if (deliveryFee > 0)
      items.add(buildContactItem("配送费", "￥" + StringUtil.formatPrice(deliveryFee), "", 2));
    return items;
  }
  @Override
  public void showMessage(String couponCode)
  {
    // Remembers the code last typed on the coupon page so openCouponPage can pass it back.
    cacheBean.lastInputAdditionalCouponCode = couponCode;
  }
  @Override
  public boolean creditCardPayFailed(long orderId, OrderSubmitPaymentModel model, int errorCode, String errorMsg)
  {
    // A recognised operation code is handled here, and true tells the pay flow it was consumed.
    return handleOperationCode(errorCode, errorMsg);
  }
  @Override
  public void creditCardPaySuccess(long orderId, OrderSubmitPaymentModel model)
  {
    // A used coupon promotion marks the first order as taken, and the chosen persons move to the
    // front before the result page opens.
    if (hasCouponDiscount)
      FirstOrderUtil.markHasFirstOrder();
    PersonUtil.moveSelectPersonToFront(orderViewModel.passengerList);
    goToPaymentResult(model);
  }
  public void openCouponPage()
  {
    // Passes the coupon list, the chosen code and the last typed code; results return through this
    // fragment's coupon callbacks.
    CtripActionLogUtil.logCode("c_coupon");
    Bundle bundle = new Bundle();
    if (orderViewModel.additionalCouponList != null)
      bundle.putSerializable("couponList", orderViewModel.additionalCouponList);
    if (orderViewModel.selectedAdditionalCoupon != null)
      bundle.putString("selectedCouponCode", orderViewModel.selectedAdditionalCoupon.couponCode);
    if (cacheBean.lastInputAdditionalCouponCode != null)
      bundle.putString("lastCouponCode", cacheBean.lastInputAdditionalCouponCode);
    bundle.putInt("pageType", 1);
    UseAdditionalCouponFragment couponFragment = UseAdditionalCouponFragment.newInstance(bundle);
    couponFragment.setTargetFragment(this, 0);
    couponFragment.setCallback(this);
    if (getFragmentManager() != null)
      FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), couponFragment, couponFragment.getTagName());
  }
  public boolean isDispatchShowing()
  {
    // True while the dispatch child reports showing or while flagEnabled is set.
    DispatchFragmentForDomestic dispatchFragment = (DispatchFragmentForDomestic)getChildFragmentManager().findFragmentByTag("DISPATCH_FRAGMENT");
    boolean bool = false;
    if (dispatchFragment != null)
      bool = dispatchFragment.isShowing();
    return (bool) || (flagEnabled);
  }
  public int getSalePolicyQuantity() {
    // Returns 0 without a sale policy, which validateOrderInfo treats as no seats.
    FlightSalePolicyViewModel salePolicy = orderViewModel.salePolicyModel;
    if (salePolicy != null) {
      return salePolicy.quantity;
    }
    return 0;
  }
  public String getSeatMessage()
  {
    // Round trips give the go message when goTripOWList is set, the return message when only
    // goTripRTList is set, and the go message otherwise; other trip types give an empty string.
    String str = "";
    FlightSalePolicyViewModel salePolicy = orderViewModel.salePolicyModel;
    if (salePolicy != null)
    {
      if (cacheBean.tripType == TripTypeEnum.OW)
        str = salePolicy.noGoTripSeatMsg;
      else if (cacheBean.tripType == TripTypeEnum.RT)
        if (salePolicy.goTripOWList)
          str = salePolicy.noGoTripSeatMsg;
        else if (salePolicy.goTripRTList)
          str = salePolicy.noReturnTripSeatMsg;
        else
          str = salePolicy.noGoTripSeatMsg;
    }
    return str;
  }
  @Override
  public View getCustomerView(String tag)
  {
    // tag_customer_view_2 gets the view from setCustomerView sized to fill, tag_customer_view_3
    // the view kept by showDialogView, and other tags null.
    View view = null;
    if ("tag_customer_view_2".equalsIgnoreCase(tag))
    {
      if (adBannerView != null)
      {
        view = adBannerView;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      }
      else
      {
        view = adBannerView;
      }
    }
    if ("tag_customer_view_3".equalsIgnoreCase(tag))
    {
      view = contentView2;
    }
    return view;
  }
  @Override
  public PersonCallback getPersonCallBackByTag(String tag)
  {
    return personListener;
  }
  public String getReturnRefreshTag()
  {
    // Chooses between the two return-to-list tags by the same flags getSeatMessage uses.
    FlightSalePolicyViewModel salePolicy = orderViewModel.salePolicyModel;
    return (salePolicy.goTripOWList) ? "click_tag_for_return_fristtrip_refresh" : salePolicy.goTripRTList ? "click_tag_for_return_refresh" : "click_tag_for_return_fristtrip_refresh";
  }
    View noAdultPromptView;
    private View hintView;
    boolean pendingRefresh = false;
    // Logs dispatch switch changes and reports the total and discount; it does nothing before
    // checkDispatchState sets isAlive.
    private CompoundButton.OnCheckedChangeListener settingSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
        {
            if (!isAlive)
            {
                return;
            }
            if (flag)
            {
                CtripActionLogUtil.logCode("c_incl_free_process");
            } else
            {
                CtripActionLogUtil.logCode("c_excl_free_process");
            }
            if (callback != null)
            {
                callback.onPositionChanged(adultCount, discountAmount);
            }
        }
    };
    public void initOrderData()
    {
        // Without an activity only the data is prepared; with one, rows, contact, passengers,
        // dispatch and coupons are drawn and the server checks started.
        if (cacheBean != null)
        {
            extraParams = cacheBean.getAllRecordData();
        }
        dispatchNotReady = false;
        orderViewModel = cacheBean.flightOrderViewModel;
        if (cacheBean.tripType == TripTypeEnum.OW)
        {
            goPolicyInfo = ((FlightDetailGoCacheBean)cacheBean).flightDetailGoViewModel.selectedPolicyModel;
            // Travel or multiple packages on any leg set isLoading, which freezes both insurance
            // switches and shows the note.
            isLoading = goPolicyInfo.tagInfoModel.isTravelPackage || goPolicyInfo.tagInfoModel.isMultiplePackage;
        } else
        if (cacheBean.tripType == TripTypeEnum.RT)
        {
            goPolicyInfo = ((FlightDetailReturnCacheBean)cacheBean).flightDetailGoViewModel.selectedPolicyModel;
            returnPolicyInfo = ((FlightDetailReturnCacheBean)cacheBean).flightDetailReturnViewModel.selectedPolicyModel;
            isLoading = goPolicyInfo.tagInfoModel.isTravelPackage || goPolicyInfo.tagInfoModel.isMultiplePackage || returnPolicyInfo.tagInfoModel.isTravelPackage || returnPolicyInfo.tagInfoModel.isMultiplePackage;
        }
        // Combined round trips share package selections across legs and tell the transition page,
        // held as target, about both policies.
        if (cacheBean.isCombineRound)
        {
            syncMultiplePackageSelection();
            if (getTargetFragment() != null)
            {
                ((FlightBackTransitionFragment)getTargetFragment()).updateSpaceInfo(goPolicyInfo, returnPolicyInfo);
            }
        }
        if (isLoading)
        {
            descriptionView.setVisibility(View.VISIBLE);
        } else
        {
            descriptionView.setVisibility(View.GONE);
        }
        // Fee parts are zeroed before the insurance rows recompute them.
        resetFeeState();
        findInsurancePackages();
        hasLoadedPassengers = true;
        showPromotionInfo();
        updateNoticeView();
        showInvoiceDesc();
        showInWaitingInfo();
        ArrayList<PersonModel> arraylist = findDefaultPassengers();
        if (arraylist == null)
        {
            arraylist = new ArrayList<PersonModel>();
        }
        // Airline cards are attached to the default passengers before they become the order's
        // list.
        FlightPackageHelper.fillAirlineCards(arraylist, cacheBean.airlinePassengerCardListGo, cacheBean.airlinePassengerCardListReturn);
        orderViewModel.passengerList = arraylist;
        if (getActivity() != null)
        {
            // The insurance rows come first with isInitial, restoring saved selections; they read
            // passengerList, which is already set.
            refreshInsuranceView(true);
            refreshDelayInsuranceView(true);
            setContactMobile(getCommonContact());
            if (isLoading)
            {
                refreshInsuranceText(insurancePackage != null ? insurancePackage.isSelectBuy : false, childPackage != null ? childPackage.isSelectBuy : false);
            }
            onPassengersSelected(arraylist);
            // Reports the total as it stands once rows and packages are drawn.
            callback.onPositionChanged(adultCount, discountAmount);
            if (childPackageSwitcher != null)
            {
                // The gift card balance switch starts off on each fill.
                childPackageSwitcher.setSwitchOn(false);
            }
            checkEmsDispatch();
            // Seats are checked only while the order model has not recorded a seat check.
            if (!orderViewModel.hasCheckedAvailableSeatNum)
            {
                checkSeatNum();
            }
            // what the fare offers for delivery: express to the departure city and its fee (10002401)
            if (!DispatchHelper.isSupportDispatch(orderViewModel.dispatchImportContentModel)) {
                checkDispatchFee(orderViewModel.dispatchImportContentModel, cacheBean.departCity.cityName, this, activityCallback, false, false);
            }
            checkDispatchState();
            deliveryThreadToken = orderViewModel.orderDeliveryToken;
            updateAdditionalCoupon();
            // The page counts as idle once filled.
            flagEnabled = false;
        }
    }
    public void checkEmsDispatch()
    {
        DispatchModel model = orderViewModel.dispatchModel;
        DispatchImportContentModel dispatchimportcontentmodel = orderViewModel.dispatchImportContentModel;
        if (model != null && dispatchimportcontentmodel != null)
        {
            EFlightDeliveryType eflightdeliverytype = model.selectDispatchType;
            boolean flag = DispatchHelper.isDispatchValid(orderViewModel.dispatchModel);
            if (eflightdeliverytype != null && EFlightDeliveryType.eExpress == eflightdeliverytype && dispatchimportcontentmodel.isSupportedForEMS && flag && AddressDownLoader.getInstance().getLoadingState(PersonDownloader.OperateStateEnum.Read, null) == PersonDownloader.DownloaderStateEnum.isLoadingSuccess && model.emsAddressModel != null)
            {
                loadingLayout.showLoading();
                checkDispatchFee(dispatchimportcontentmodel, FlightCommUtil.getCombineCityNameWithAddressModel(model.emsAddressModel), this, activityCallback, false, false);
                return;
            }
        }
        dispatchNotReady = true;
    }
    public void queryAdditionalCoupon()
    {
        // The request is sent only when coupons are supported; the row is redrawn either way, and
        // again when the reply arrives.
        if (cacheBean.supportAdditionalCoupon)
        {
            SenderResultModel model = FlightDetailBaseSender.getInstance().sendGetAdditionalCouponList(cacheBean);
            cancelOtherSession("SESSION_SEARCH_ADDITIONAL_COUPON", model.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            builder.setServerInterface(activityCallback);
            ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2)getActivity());
        }
        updateAdditionalCoupon();
    }
    public void savePassengerData()
    {
        if (cacheBean != null)
        {
            cacheBean.savePassenger();
        }
    }
    public void cancelPendingSessions()
    {
        // Cancels pending requests by session name with an empty token; create-order, repeat-order
        // and payment verification are not in this list.
        cancelOtherSession("SESSION_CHECK_DISPATCH_FEE", "");
        cancelOtherSession("SESSION_SEARCH_ADDITIONAL_COUPON", "");
        cancelOtherSession("SESSION_CHECK_ADDITIONAL_COUPON", "");
        cancelOtherSession("SESSION_FILL_PERSON_CARD", "");
        cancelOtherSession("SESSION_SEARCH_SEAT_NUM", "");
    }
    public void showPromiseDetail()
    {
        String s = cacheBean.promiseDetailImageUrl;
        int i;
        // The shorter screen side sets the scale against 720: a 1080-wide portrait screen gives
        // 1.5 and a 960-pixel square.
        if (ScreenUtil.getScreenWidth() > ScreenUtil.getScreenHeight())
        {
            i = ScreenUtil.getScreenHeight();
        } else
        {
            i = ScreenUtil.getScreenWidth();
        }
        if (!StringUtil.isEmpty(s))
        {
            // scale the 640px image relative to a 720px-wide reference screen
            double d = ((double)i / 720D);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(640D * d), (int)(d * 640D));
            // 17 is Gravity.CENTER; tapping the image closes the dialog.
            params.gravity = 17;
            View view = ((LayoutInflater)CtripBaseApplication.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ctrip.android.youth.R.layout.flight_promise_big, null);
            ImageView imageview = (ImageView)view.findViewById(ctrip.android.youth.R.id.big_promise);
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888).showImageOnLoading(ctrip.android.youth.R.drawable.pic_loading_l).showImageOnFail(ctrip.android.youth.R.drawable.pic_load_fail_l);
            imageLoader.displayImage(s, imageview, builder.build());
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View clickedView)
                {
                    FragmentHelper.dismissDialog(getFragmentManager(), "tag_customer_view_3");
                }
            });
            showDialogView(view, "tag_customer_view_3", params);
        }
    }
    public boolean goHomeWithPackage()
    {
        // With a package name the page goes home and reports true.
        if (!StringUtil.isEmpty(cacheBean.packagename))
        {
            goHome(0);
            return true;
        } else
        {
            return false;
        }
    }
    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // A target with request code 10018 that implements OrderDetailCallback becomes the
        // callback for totals and selection.
        if (getTargetFragment() != null && getTargetRequestCode() == 10018 && (getTargetFragment() instanceof OrderDetailCallback))
        {
            callback = (OrderDetailCallback)getTargetFragment();
        }
        loadPromiseImage();
    }
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        // The title back button acts as the hardware back key.
        case ctrip.android.youth.R.id.common_titleview_btn_left:
            if (getActivity() != null)
            {
                getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
            break;

        case ctrip.android.youth.R.id.common_titleview_btn_right2:
            CtripActionLogUtil.logCode("c_back_home");
            logBookingTrace();
            // Confirming click_tag_for_excute_1 sends the user home.
            showExecuteDialog("", FlightPackageHelper.getStringRes(ctrip.android.youth.R.string.flight_f3_tip_leave_page), "", "", true, true, "click_tag_for_excute_1");
            if (flagEnabled)
            {
            }
            break;

        case ctrip.android.youth.R.id.common_titleview_btn_right1:
            CtripActionLogUtil.logCode("c_item");
            logBookingTrace();
            if (getActivity() != null)
            {
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
            }
            break;

        case ctrip.android.youth.R.id.f3_boarding_person:
            CtripActionLogUtil.logCode("c_add_passenger");
            // fall through

        case ctrip.android.youth.R.id.f3_person_infobar:
            // A tap on either passenger row loads airline cards, then opens the editor or picker;
            // the boarding row logs twice on the way.
            flagEnabled = true;
            CtripActionLogUtil.logCode("c_add_passenger");
            loadPassengerCards();
            break;

        case ctrip.android.youth.R.id.f3_icon_del_info:
            markPendingSubmit();
            noAdultPromptView.setVisibility(View.GONE);
            break;

        case ctrip.android.youth.R.id.f3_btn_contact:
            CtripActionLogUtil.logCode("c_person");
            flagEnabled = true;
            // The picked phone number fills the contact field.
            getContactPhone(new ContactPhoneCallBack() {
                public void onContactPhoneSelected(String s)
                {
                    setContactMobile(s);
                }
            });
            break;

        case ctrip.android.youth.R.id.f3_dispatch_bar:
            CtripActionLogUtil.logCode("c_delivery");
            // A dispatch bar tap only marks the page busy.
            flagEnabled = true;
            break;

        case ctrip.android.youth.R.id.inland_order_additionalcoupon:
            CtripActionLogUtil.logCode("c_coupon");
            openCouponPage();
            break;

        case ctrip.android.youth.R.id.f3_img_promise:
            CtripActionLogUtil.logCode("c_promise");
            showPromiseDetail();
            break;

        default:
            break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // PageCode names this page for logs and for child pages opened from it.
        PageCode = "flight_inland_order";
        if (getActivity() == null)
        {
            return null;
        }
        if (mViewData != null)
        {
            cacheBean = (FlightDetailBaseCacheBean)mViewData;
        }
        orderViewModel = cacheBean.flightOrderViewModel;
        ApplicationCache applicationcache = ApplicationCache.getInstance();
        boolean flag;
        // Every login except logged-out counts as logged in; non-member login also disables
        // auto-fill.
        if (applicationcache.getLoginStatus() != ApplicationCache.LoginStatusEnum.LogOUT)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        isLoggedIn = flag;
        if (applicationcache.getLoginStatus() == ApplicationCache.LoginStatusEnum.NonMemberLogin)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        contactAutoFillDisabled = flag;
        View view = layoutinflater.inflate(ctrip.android.youth.R.layout.flight_order_fragment, null);
        descriptionView = (TextView)view.findViewById(ctrip.android.youth.R.id.f3_travel_package_note);
        contentView = view.findViewById(ctrip.android.youth.R.id.inwaiting_layout_id);
        containerLayout = (LinearLayout)view.findViewById(ctrip.android.youth.R.id.g3_group_passenger_list);
        loadingView = view.findViewById(ctrip.android.youth.R.id.f3_person_layout);
        infoBar = (CtripInfoBar)loadingView.findViewById(ctrip.android.youth.R.id.f3_person_infobar);
        boardingPersonView = loadingView.findViewById(ctrip.android.youth.R.id.f3_boarding_person);
        contactLayout = (RelativeLayout)view.findViewById(ctrip.android.youth.R.id.f3_group_contact);
        contactInfoBar = (CtripEditableInfoBar)contactLayout.findViewById(ctrip.android.youth.R.id.f3_contact_phone);
        contactInfoBar.getmEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textview, int j, KeyEvent keyevent)
            {
                // 5 is EditorInfo.IME_ACTION_NEXT: focus moves to the passenger list instead of
                // the next field.
                if (j == 5)
                {
                    if (containerLayout != null)
                    {
                        containerLayout.requestFocus();
                    }
                    return true;
                } else
                {
                    return false;
                }
            }
        });
        contactInfoBar.getEditText().setmActionCode("FL13362");
        contactButton = (Button)contactLayout.findViewById(ctrip.android.youth.R.id.f3_btn_contact);
        double d = 2D;
        if (getActivity() != null && getResources() != null)
        {
            DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
            if (displaymetrics != null)
            {
                d = displaymetrics.density;
            }
        }
        // Label width from density: 3.0 gives 280 pixels, and the fallback density 2 gives 190.
        int i = (int)(d * 90D + 10D);
        adultPackageSwitcher = (CtripFlightPackageSwitcher)view.findViewById(ctrip.android.youth.R.id.f3_aviation_insurance);
        adultPackageSwitcher.setOnCheckedListener(aviationCheckedListener);
        adultPackageSwitcher.setOnTitleListener(aviationTitleListener);
        delayInsuranceSwitcher = (CtripFlightPackageSwitcher)view.findViewById(ctrip.android.youth.R.id.f3_delay_insurance);
        delayInsuranceSwitcher.setOnCheckedListener(delayCheckedListener);
        delayInsuranceSwitcher.setOnTitleListener(couponClickListener);
        contentView3 = view.findViewById(ctrip.android.youth.R.id.f3_delay_line);
        childPackageSwitcher = (CtripFlightPackageSwitcher)view.findViewById(ctrip.android.youth.R.id.f3_coupon_info);
        childPackageSwitcher.setOnCheckedListener(secondPackageCheckedListener);
        childPackageSwitcher.setOnTitleListener(couponTitleListener);
        childPackageSwitcher.setLabelWidth(i);
        settingSwitchBar = (CtripSettingSwitchBar)view.findViewById(ctrip.android.youth.R.id.f3_dispatch_bar);
        dispatchContainer = (FrameLayout)view.findViewById(ctrip.android.youth.R.id.dispatch_frgmt_id);
        contactInfoBar.setLabelWidth(i);
        infoBar.setOnClickListener(this);
        boardingPersonView.setOnClickListener(this);
        bottomView2 = view.findViewById(ctrip.android.youth.R.id.f3_group_note);
        bottomView2.setVisibility(View.GONE);
        tipTextView = (EllipsizingTextView)bottomView2.findViewById(ctrip.android.youth.R.id.f3_text_note);
        actionTextView = (CtripTextView)bottomView2.findViewById(ctrip.android.youth.R.id.f3_more_notice);
        settingSwitchBar.setOnCheckdChangeListener(new FlightOrderDispatchSwitchListener(this));
        contactButton.setOnClickListener(this);
        noAdultPromptView = view.findViewById(ctrip.android.youth.R.id.g3_group_passenger_noadult_prompt);
        noAdultPromptView.setVisibility(View.GONE);
        bottomView = view.findViewById(ctrip.android.youth.R.id.f3_icon_del_info);
        bottomView.setOnClickListener(this);
        activityInfoBar = (CtripInfoBar)view.findViewById(ctrip.android.youth.R.id.f3_gift_prompt_tips);
        activityInfoBar.setOnClickListener(new FlightOrderGiftCardNoticeClickListener(this));
        dispatchTips = (TextView)view.findViewById(ctrip.android.youth.R.id.f3_dispatch_tips);
        firstOrderTips = (TextView)view.findViewById(ctrip.android.youth.R.id.f3_first_order_tips);
        dispatchModel = null;
        arrowImage = (ImageView)view.findViewById(ctrip.android.youth.R.id.f3_img_promise);
        arrowImage.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        additionalCouponView = view.findViewById(ctrip.android.youth.R.id.inland_order_additionalcoupon);
        // the coupon row's value and hint, which updateAdditionalCoupon fills
        additionalCouponText = (TextView)view.findViewById(ctrip.android.youth.R.id.inland_order_additionalcoupon_value);
        additionalCouponHint = (TextView)view.findViewById(ctrip.android.youth.R.id.inland_order_additionalcoupon_status);
        // titleView and additionalCouponArrow alias the coupon value and hint views.
        titleView = additionalCouponText;
        additionalCouponArrow = additionalCouponHint;
        additionalCouponView.setOnClickListener(this);
        // orderViewModel is already set above, so the coupon row can be drawn here.
        updateAdditionalCoupon();
        return view;
    }
    @Override
    public void onDestroyView()
    {
        // Saved before isAlive is cleared, since saveDispatchRecords does nothing afterwards.
        saveDispatchRecords();
        isAlive = false;
        autoPopupDispatch = false;
        // Seat-check and delivery requests are cancelled by token, the rest by session name.
        if (goRouteText != null)
        {
            BusinessController.setThreadState(goRouteText, ThreadStateEnum.cancel);
        }
        if (deliveryThreadToken != null)
        {
            BusinessController.setThreadState(deliveryThreadToken, ThreadStateEnum.cancel);
        }
        cancelPendingSessions();
        super.onDestroyView();
        Log.v("FlightOrderFragment", "this is onDestroyView");
    }
    @Override
    public void onNegtiveBtnClick(String s)
    {
        // Negative buttons: the fail tag closes the activity; the return tags and the price-change
        // dialog go home for packages, back to H5, or to the flight list, reloading it except for
        // the plain return tag.
        if (!StringUtil.isEmpty(s))
        {
            if ("click_tag_for_fail".equalsIgnoreCase(s))
            {
                if (getActivity() != null)
                {
                    getActivity().finish();
                }
            } else
            if (s.equalsIgnoreCase("click_tag_for_return_fristtrip"))
            {
                if (!goHomeWithPackage() && !handleFromH5Back(false))
                {
                    openFlightList(false);
                }
            } else
            if (s.equalsIgnoreCase("click_tag_for_return_fristtrip_refresh"))
            {
                if (!goHomeWithPackage() && !handleFromH5Back(true))
                {
                    openFlightList(true);
                }
            } else
            if ("click_tag_pata_alert".equalsIgnoreCase(s) && !goHomeWithPackage() && !handleFromH5Back(true))
            {
                openFlightList(true);
            }
        }
    }
    private CtripSettingSwitchBar invoiceSwitchBar;
    @Override
    public void onPositiveBtnClick(String type) {
        if (StringUtil.isEmpty(type))
            return;
        // Positive buttons are matched by tag, ignoring case; an empty tag does nothing.
        if ("click_tag_for_excute_1".equalsIgnoreCase(type)) {
            // 点击确定，返回首页
            if (getActivity() != null)
                goHome(0);
        } else if ("click_tag_for_excute_3".equalsIgnoreCase(type)) {

        } else if ("click_tag_for_excute_4".equalsIgnoreCase(type)) {
            // 发起电话呼叫
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
        } else if ("click_tag_for_excute_5".equalsIgnoreCase(type)) {
            // 弹框确定重新提交
            if (checkPassengerNames(orderViewModel.passengerList, true, false))
                prepareSubmitData();
        } else if ("click_tag_for_excute_6".equalsIgnoreCase(type)) {
            // Same as click_tag_for_excute_5: check titles again, then submit.
            if (checkPassengerNames(orderViewModel.passengerList, true, false))
                prepareSubmitData();
        } else if ("click_tag_for_excute_7".equalsIgnoreCase(type)) {
            // Title confirmed by the user, so submission goes on.
            prepareSubmitData();
        } else if ("click_tag_for_fail".equalsIgnoreCase(type)) {
            // Closes the activity and dials the service phone.
            if (getActivity() != null)
                getActivity().finish();
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());// 打电话
        } else if (type.equalsIgnoreCase("error dialog with call")) {
            if (getActivity() != null)
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
        } else if ("click_tag_pata_alert".equalsIgnoreCase(type)) {
            // Price change accepted: rows are redrawn, the transition page re-selects its policy
            // for one-way or round trip, and payment verification starts.
            passengerSelector.fillContainer(containerLayout);
            if (isOneWayTrip()) {
                if (getTargetFragment() != null)
                    ((FlightSingleTransitionFragment) getTargetFragment()).selectPolicy(FlightSingleTransitionFragment.clickedPolicyIndex);
            } else {
                if (getTargetFragment() != null)
                    ((FlightBackTransitionFragment) getTargetFragment()).updateSpaceInfoFromSelection(FlightBackTransitionFragment.selectedPolicyIndex);
            }
            submitPayment();

        } else if ("click_tag_conflict_alert".equalsIgnoreCase(type)) {
            // Conflict confirmed, so the contact is checked again.
            refreshContactInfo();
        }
    }
    @Override
    public boolean onSaveUserRecord() {
        // The contact and passengers are saved only when the base class did not save and
        // initOrderData has run.
        boolean result = super.onSaveUserRecord();
        if (!result) {
            if (hasLoadedPassengers)
                saveContactPhone();
        }
        return result;
    }
    @Override
    public void onSingleBtnClick(String type) {

        if (StringUtil.isEmpty(type))
            return;
        // Single-button taps are matched by tag; several tags only close their dialog.
        if ("click_tag_2".equalsIgnoreCase(type)) {
            if (!goHomeWithPackage() && !handleFromH5Back(false)) {
                openFlightList(false);
            }
        } else if ("click_tag_3".equalsIgnoreCase(type)) {
            KeyboardHelper.hideKeyboard(contactInfoBar.getmEditText());
        } else if ("click_tag_4".equalsIgnoreCase(type)) {
            if (getActivity() != null)
                getActivity().finish();
        } else if (type.equalsIgnoreCase("click_tag_for_fail")) {
            if (getActivity() != null)
                getActivity().finish();

        } else if (type.equalsIgnoreCase("click_tag_for_action_code_1") || type.equalsIgnoreCase("click_tag_for_not_supoort_child") || type.equalsIgnoreCase("click_tag_ticket_not_enough") || type.equalsIgnoreCase("click_tag_submit_error_1") || type.equalsIgnoreCase("click_tag_submit_error_2") || type.equalsIgnoreCase("click_tag_for_modify_class_full")) {

        } else if (type.equalsIgnoreCase("click_tag_for_return_fristtrip")) {
            if (!goHomeWithPackage() && !handleFromH5Back(false)) {
                openFlightList(false);
            }
        } else if (type.equalsIgnoreCase("click_tag_for_return_fristtrip_refresh")) {
            if (!goHomeWithPackage() && !handleFromH5Back(true)) {
                openFlightList(true);
            }
        } else if (type.equalsIgnoreCase("click_tag_name_error") || type.equalsIgnoreCase("click_tag_input_nessasery")) {

        } else if (type.equalsIgnoreCase("click_tag_returnorderfillinandrefresh")) {
            // The server asked to return to the form: the pay page and dispatch child are removed,
            // the switch turned off, default dispatch flagged and the combined search run again.
            FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(), PayTypeFragment.class.getName());
            settingSwitchBar.setSwitchChecked(false);
            FragmentHelper.removeFragment(getChildFragmentManager(), "DISPATCH_FRAGMENT");
            autoPopupDispatch = true;
            sendCombineSearch();
        } else if (type.equalsIgnoreCase("click_tag_returnpaymentpageandrefresh")) {
            // The server asked to return to payment: the gift card page is removed and the pay
            // page refreshes its gift cards.
            FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(), GiftCardFragment.class.getName());
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(PayTypeFragment.class.getName());
            if (fragment != null && fragment instanceof PayTypeFragment) {
                ((PayTypeFragment) fragment).refreshGiftCard();
            }
        } else if (type.equalsIgnoreCase("click_tag_goorderdetail")) {
            // Opens the order detail for the created order.
            loadOrderDetail();
        }

    }
    public void logBookingTrace() {
        // Builds the booking trace for one-way or round trip; any exception is printed and the
        // trace skipped.
        try {
            HashMap traceVale = new HashMap();

            if (cacheBean.tripType == TripTypeEnum.RT) {
                FlightDetailReturnCacheBean roundTrip = (FlightDetailReturnCacheBean) cacheBean;
                traceVale.put("departcity", roundTrip.departCity.cityCode);

                traceVale.put("arrivecity", roundTrip.arriveCity.cityCode);

                String goDate = roundTrip.flightDetailGoViewModel.flightSegmentList.get(0).arriveDateTime;
                String returnDate = roundTrip.flightDetailReturnViewModel.flightSegmentList.get(0).arriveDateTime;

                traceVale.put("arrivetime", DateUtil.formatDate(goDate, 2) + "," + DateUtil.formatDate(returnDate, 2));
                traceVale.put("airline", roundTrip.flightDetailGoViewModel.flightSegmentList.get(0).airlineCode + "," + roundTrip.flightDetailReturnViewModel.flightSegmentList.get(0).airlineCode);

                StringBuilder sb = new StringBuilder();
                DispatchModel dispatchModel = orderViewModel.dispatchModel;

                if (dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
                    sb.append(dispatchModel.postAddressModel.provinceName).append(dispatchModel.postAddressModel.cityName).append(dispatchModel.postAddressModel.cantonName).append(dispatchModel.postAddressModel.address);
                } else if (dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
                    sb.append(dispatchModel.emsAddressModel.provinceName).append(dispatchModel.emsAddressModel.cityName).append(dispatchModel.emsAddressModel.cantonName).append(dispatchModel.emsAddressModel.address);
                }
                traceVale.put("postaddress", sb.toString());
                traceVale.put("gonumber", "" + orderViewModel.passengerList.size());
                traceVale.put("changecity", roundTrip.stopCity);
                // Itinerary mode reports LT without a stop city and CF with one; otherwise RT here
                // and OW in the one-way branch.
                traceVale.put("stoptype", roundTrip.isItineraryMode ? StringUtil.isEmpty(roundTrip.stopCity) ? "LT" : "CF" : "RT");
                traceVale.put("classlevel", roundTrip.flightDetailGoViewModel.selectedPolicyModel.flightGradeModel.classGradeForDisplay + "," + roundTrip.flightDetailReturnViewModel.selectedPolicyModel.flightGradeModel.classGradeForDisplay);
                traceVale.put("choiceclassnumber", "");
                String packageProducts = "";
                if (roundTrip.flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isTravelPackage) {
                    packageProducts = "旅行套餐";
                } else if (roundTrip.flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isMultiplePackage) {
                    packageProducts = "优选套餐";
                }
                packageProducts += ",";
                if (roundTrip.flightDetailReturnViewModel.selectedPolicyModel.tagInfoModel.isTravelPackage) {
                    packageProducts += "旅行套餐";
                } else if (roundTrip.flightDetailReturnViewModel.selectedPolicyModel.tagInfoModel.isMultiplePackage) {
                    packageProducts += "优选套餐";
                }

                traceVale.put("choiceproductcategories", packageProducts);

                traceVale.put("safecategories", insurancePackage != null ? insurancePackage.packageName : "");
                traceVale.put("isreimburse", orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eNotNeedExpenseAccount ? "false" : "true");
                traceVale.put("postarrangement", orderViewModel.dispatchModel.selectDispatchType);
                traceVale.put("isinput ", orderViewModel.selectedAdditionalCoupon != null ? "true" : "false");

            } else {

                FlightDetailGoCacheBean roundTrip = (FlightDetailGoCacheBean) cacheBean;

                traceVale.put("departcity", roundTrip.departCity.cityCode);

                traceVale.put("arrivecity", roundTrip.arriveCity.cityCode);

                traceVale.put("arrivetime", DateUtil.formatDate(roundTrip.flightDetailGoViewModel.flightSegmentList.get(0).arriveDateTime, 2));
                traceVale.put("airline", roundTrip.flightDetailGoViewModel.flightSegmentList.get(0).airlineCode);

                StringBuilder sb = new StringBuilder();
                DispatchModel dispatchModel = orderViewModel.dispatchModel;

                if (dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
                    sb.append(dispatchModel.postAddressModel.provinceName).append(dispatchModel.postAddressModel.cityName).append(dispatchModel.postAddressModel.cantonName).append(dispatchModel.postAddressModel.address);
                } else if (dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
                    sb.append(dispatchModel.emsAddressModel.provinceName).append(dispatchModel.emsAddressModel.cityName).append(dispatchModel.emsAddressModel.cantonName).append(dispatchModel.emsAddressModel.address);
                }
                traceVale.put("postaddress", sb.toString());
                traceVale.put("gonumber", "" + orderViewModel.passengerList.size());
                traceVale.put("changecity", roundTrip.stopCity);
                traceVale.put("stoptype", roundTrip.isItineraryMode ? StringUtil.isEmpty(roundTrip.stopCity) ? "LT" : "CF" : "OW");
                traceVale.put("classlevel", roundTrip.flightDetailGoViewModel.selectedPolicyModel.flightGradeModel.classGradeForDisplay);
                traceVale.put("choiceclassnumber", "");

                String packageProducts = "";
                if (roundTrip.flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isTravelPackage) {
                    packageProducts = "旅行套餐";
                } else if (roundTrip.flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isMultiplePackage) {
                    packageProducts = "优选套餐";
                }
                traceVale.put("choiceproductcategories", packageProducts);

                traceVale.put("safecategories", insurancePackage != null ? insurancePackage.packageName : "");
                traceVale.put("isreimburse", orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eNotNeedExpenseAccount ? "false" : "true");
                traceVale.put("postarrangement", orderViewModel.dispatchModel.selectDispatchType);
                traceVale.put("isinput ", orderViewModel.selectedAdditionalCoupon != null ? "true" : "false");
            }
            CtripActionLogUtil.logTrace("o_flt_booking", traceVale);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void saveTraceLog() {
        if (cacheBean != null) {
            // Joins each segment's values with trailing commas, so two segments give "A,B,"; any
            // failure is dropped without a log.
            try {
                List<FlightSegmentDetailViewModel> segments;
                if (isOneWayTrip()) {
                    segments = ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel.flightSegmentList;
                } else {
                    segments = new ArrayList<FlightSegmentDetailViewModel>(((FlightDetailReturnCacheBean) cacheBean).flightDetailGoViewModel.flightSegmentList);
                    segments.addAll(((FlightDetailReturnCacheBean) cacheBean).flightDetailReturnViewModel.flightSegmentList);
                }
                StringBuilder departcity = new StringBuilder();
                StringBuilder arrivecity = new StringBuilder();
                StringBuilder departtime = new StringBuilder();
                StringBuilder arrivetime = new StringBuilder();
                StringBuilder airline = new StringBuilder();
                StringBuilder departairport = new StringBuilder();
                StringBuilder arriveairport = new StringBuilder();
                StringBuilder changeCity = new StringBuilder();

                for (FlightSegmentDetailViewModel viewModel : segments) {
                    departcity.append(viewModel.departCityCode + ",");
                    arrivecity.append(viewModel.arriveCityCode + ",");
                    departtime.append(DateUtil.formatDate(viewModel.departDateTime, 2) + ",");
                    arrivetime.append(DateUtil.formatDate(viewModel.arriveDateTime, 2) + ",");
                    airline.append(viewModel.airlineCode + ",");
                    departairport.append(viewModel.departureAirportCode + ",");
                    arriveairport.append(viewModel.arrivalAirportCode + ",");
                    changeCity.append(viewModel.stopInfo4Display + ",");
                }

                StringBuilder sb = new StringBuilder();
                DispatchModel dispatchModel = orderViewModel.dispatchModel;
                if (dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
                    sb.append(dispatchModel.postAddressModel.provinceName).append(dispatchModel.postAddressModel.cityName).append(dispatchModel.postAddressModel.cantonName).append(dispatchModel.postAddressModel.address);
                } else if (dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
                    sb.append(dispatchModel.emsAddressModel.provinceName).append(dispatchModel.emsAddressModel.cityName).append(dispatchModel.emsAddressModel.cantonName).append(dispatchModel.emsAddressModel.address);
                }
                HashMap<String, Object> traceVale = new HashMap<String, Object>();
                traceVale.put("departcity", departcity.toString());
                traceVale.put("arrivecity", arrivecity.toString());
                traceVale.put("departtime", departtime.toString());
                traceVale.put("arrivetime", arrivetime.toString());
                traceVale.put("airline", airline.toString());
                traceVale.put("departairport", departairport.toString());
                traceVale.put("arriveairport", arriveairport.toString());

                traceVale.put("postaddress", sb.toString());// 邮寄地址
                traceVale.put("gonumber", cacheBean.flightOrderViewModel.passengerList.size());
                traceVale.put("changecity", changeCity.toString());
                traceVale.put("stoptype", cacheBean.tripType == TripTypeEnum.OW ? "OW" : "RT");
                traceVale.put("classlevel", cacheBean.flightFilterModel.selectFlightClass.dataName);

                cacheBean.traceMap = traceVale;
                LogUtil.d("djy====saveTraceLogINLand");
            } catch (Exception e) {

            }

        }
    }
    @Override
    public void thirdPayCancel(long orderId, OrderSubmitPaymentModel submitPaymentModel) {
        // A cancelled third-party payment marks a used first-order promotion unavailable and opens
        // the order detail.
        if (hasCouponDiscount) {
            FirstOrderUtil.markFirstOrderDisabled();
        }
        loadOrderDetail();
    }
    @Override
    public void thirdPayFail(long orderId, OrderSubmitPaymentModel submitPaymentModel) {
        // A failed third-party payment is treated like a cancel.
        if (hasCouponDiscount) {
            FirstOrderUtil.markFirstOrderDisabled();
        }
        loadOrderDetail();
    }
    @Override
    public void thirdPaySuccess(long orderId, OrderSubmitPaymentModel submitPaymentModel) {
        // A successful third-party payment mirrors the card path but keeps the passenger order.
        if (hasCouponDiscount) {
            FirstOrderUtil.markHasFirstOrder();
        }
        goToPaymentResult(submitPaymentModel);
    }
}
