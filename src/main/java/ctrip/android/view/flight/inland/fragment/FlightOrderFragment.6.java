package ctrip.android.view.flight.inland.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.BusinessCallback;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.view.AdditionalCouponCallback;
import ctrip.android.view.flight.common.view.PromptCallback;
import ctrip.android.view.flight.common.widget.CtripFlightPackageSwitcher;
import ctrip.android.view.flight.inland.FlightOrderDetailActivity;
import ctrip.android.view.flight.inland.FlightOrderResultActivity;
import ctrip.android.view.flight.list.FlightPersonAdapter;
import ctrip.android.view.flight.model.PassengerInfoItem;
import ctrip.android.view.h5.url.H5FlightTicketsURL.eH5FlightTicketsType;
import ctrip.android.view.h5.url.H5FlightTicketsURL.eH5FlightTicketsURLType;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.EllipsizingTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel.H5JumpModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.SessionCache;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchImportContentModel;
import ctrip.model.DispatchModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightAdditionalCouponViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean;
import ctrip.sender.flight.inland.bean.FlightOrderResultCacheBean;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.flight.inland.sender.FlightOrderResultSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.PageTagConstant;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Inland flight order form. It handles dialog buttons, additional coupons, dispatch and address
 * updates, and payment callbacks for the booking page.
 */
@SuppressLint({"NewApi", "ResourceAsColor"})
public class FlightOrderFragment extends CtripServiceFragment implements
        View.OnClickListener, DialogButtonListener, DialogButtonListener2,
        DialogButtonListener3, AdditionalCouponCallback, DispatchModelListener,
        DispatchAddressListener, DispatchConfirmListener, PayCallback {
    private LinearLayout containerLayout;
    EllipsizingTextView tipTextView;
    CtripTextView actionTextView;
    CtripInfoBar infoBar;
    private CtripEditableInfoBar contactInfoBar;
    private RelativeLayout contactLayout;
    private CtripFlightPackageSwitcher delayInsuranceSwitcher;
    private View bottomView2;
    CtripLoadingLayout loadingLayout;
    /**
     * 乘机人的适配器
     */
    FlightPersonAdapter passengerSelector;
    FlightDetailBaseCacheBean cacheBean;
    FlightOrderViewModel orderViewModel;
    PaymentCacheBean paymentCacheBean;
    private CtripSettingSwitchBar settingSwitchBar;
    private View adBannerView;
    // Default listener. Only onAddPerson does anything, loading passenger cards. setOrderListener
    // can replace it.
    OrderDetailCallback callback = new OrderDetailCallback() {

        @Override
        public void onDeliverChanged(final boolean isPost) {
        }

        @Override
        public void onSelectAllChanged(boolean value) {
        }

        @Override
        public void onAddPerson() {
            loadPassengerCards();
        }

        @Override
        public void onAddAdultInsurance() {
        }

        @Override
        public void onAddChildInsurance() {
        }

        @Override
        public void onGoInsuranceWebPage() {
        }

    };

    private HashMap<String, Object> extraParams = new HashMap<String, Object>();

    View headerView;
    private boolean isLoggedIn = false;
    private boolean contactAutoFillDisabled = false;
    private boolean isLoading = false;
    FlightPolicyInfoViewModel goPolicyInfo = null;
    private View contentView3;
    private View loadingView;

    private boolean hasCouponDiscount = false;
    private int discountAmount = 0;

    // Set when Next is tapped. activityCallback clears it again when a server call fails or is
    // cancelled; success leaves it set.
    public boolean flagEnabled = false;
    public boolean needRefresh = false;

    /**
     * 检查是否重复下单
     */
    private void checkRepeatOrder() {
        // The result is handled by activityCallback. Nothing is sent when the fragment has no
        // activity.
        SenderResultModel senderResultModel = FlightDetailBaseSender.getInstance().sendCheckRepeatOrder(cacheBean);
        BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(senderResultModel);
        sendModelBuilder.setShowErrorInfo(true).setCallback(activityCallback);
        if (getActivity() != null) {
            ExchangeSender.send(sendModelBuilder.create(), this, (CtripBaseActivityV2) getActivity());
        }
    }

    final void refreshContactInfo() {
        String cPhone = contactInfoBar.getEditorText();
        // The contact row is marked selected when the phone is empty or isMobileNumber returns 0
        // for it. Device info is written into the cache bean on every call, whatever the phone
        // check gives.
        if (StringUtil.isEmpty(cPhone)
                || PersonUtil.isMobileNumber(cPhone) == 0) {
            contactLayout.setSelected(true);
        } else {
            contactLayout.setSelected(false);
        }
        cacheBean.customerInfoDesc = FlightBookingHelper.getDeviceInfoString();
        refreshContactDisplay();
    }

    // Returns true only when at least one passenger exists. For a one-way youth fare, every
    // passenger must also pass isYouthAgeValid. The loadingView selected state marks the passenger
    // section as failing validation.
    private boolean validatePassengers() {
        boolean isPassed = false;
        ArrayList<PersonModel> passengerList = orderViewModel.passengerList;
        if (passengerList == null
                || passengerList.size() < 1) {
            loadingView.setSelected(true);
            ToastUtil
                    .show(FlightBookingHelper
                            .getStringRes(R.string.flight_f3_text_add_passenger));
        } else {

            // The cast to FlightDetailGoCacheBean is only reached when isOneWayTrip() is true,
            // because && stops early. Swapping the two operands would cast round-trip cache beans
            // too.
            if (isOneWayTrip() && ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isYouth) {
                if (!isYouthAgeValid(passengerList)) {
                    loadingView.setSelected(true);
                    // The server's youthMsg takes precedence. The built-in text is used only when
                    // it is empty.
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
        // Airline passenger cards are requested only when the outbound or return card list already
        // has entries. Both success and failure go on to checkPassengerList, so the passenger
        // picker still opens if the card request fails. Cancel stops here.
        boolean hasCard = (cacheBean.airlinePassengerCardListGo != null && cacheBean.airlinePassengerCardListGo.size() > 0)
                || (cacheBean.airlinePassengerCardListReturn != null && cacheBean.airlinePassengerCardListReturn.size() > 0);
        if (hasCard) {
            SenderResultModel senderResultModel = FlightDetailBaseSender
                    .getInstance().sendPersonAirlinePassengerCardList(0);
            BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
                    senderResultModel);
            sendModelBuilder.setShowErrorInfo(true).setCallback(new BusinessCallback() {

                @Override
                public void onSuccessCalback(SenderResultModel result) {
                    checkPassengerList();
                }

                @Override
                public void onFailedCalback(SenderResultModel result) {
                    checkPassengerList();
                }

                @Override
                public void onCanceledCalback() {
                }
            });
            // When the fragment is not attached, nothing is sent and checkPassengerList is not
            // called.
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
            // When logged in, the current selection is passed to onPassengersSelected before the
            // picker opens.
            onPassengersSelected(orderViewModel.passengerList);
            if (personList.size() < 1) {
                showPersonEditor(true, null);
            } else {
                showPersonListDialog(false);
            }
        }
    }

    final void markPendingSubmit() {
        flagEnabled = true;
    }

    // Shared by the repeat-order check and the dispatch fee check. Success does nothing here.
    private BusinessCallback activityCallback = new BusinessCallback() {
        @Override
        public void onSuccessCalback(SenderResultModel result) {
        }

        @Override
        public void onFailedCalback(SenderResultModel result) {
            flagEnabled = false;
        }

        @Override
        public void onCanceledCalback() {
            flagEnabled = false;
        }
    };

    // The local cacheBean shadows the field. this.cacheBean supplies the order id, and the new
    // bean carries the detail into the next activity. Nothing is sent unless the id is positive.
    private void loadOrderDetail() {
        FlightOrderDetailCacheBean cacheBean = new FlightOrderDetailCacheBean();
        cacheBean.isFromOrderEdit = true;
        long orderId = this.cacheBean.flightOrderResultInfoModel.mainOrderID;
        if (orderId > 0) {
            SenderResultModel senderResultModel = FlightOrderResultSender
                    .getInstance()
                    .sendGetFlightOrderDetail(cacheBean, (int) orderId);
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
                    senderResultModel);
            // No cover and no error info, but the screen is blocked and the detail activity opens
            // once the response arrives.
            builder.setShowCover(false).setCancelable(true)
                    .setShowErrorInfo(false).setBlockScreen(true)
                    .setJumpData(cacheBean)
                    .setJumpActivity(ActivityRouter.getInstance().getActivityName(FlightOrderDetailActivity.class))
                    .setJumpFirst(true);
            if (getActivity() != null) {
                ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
            }
        }
    }

    // Dropping the additional coupon clears the selection and redraws the coupon area.
    @Override
    public void onCancel() {
        cacheBean.flightOrderViewModel.selectedAdditionalCoupon = null;
        updateAdditionalCoupon();
    }

    // Each address slot (send, post, EMS) is replaced only when its inforID matches. One id can
    // match several slots. Each match gets its own clone, so later changes to addressItem do not
    // reach the order model.
    @Override
    public void updateDispatchAddress(int inforId,
                                      CustomerAddressItemModel addressItem) {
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
        // The dispatch fee is re-checked only for express delivery. It goes through the
        // non-blocking path, so the result comes back to activityCallback.
        if (orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress
                && orderViewModel.dispatchModel.emsAddressModel != null) {
            loadingLayout.showLoading();
            String locationName = FlightCommUtil.getCombineCityNameWithAddressModel(orderViewModel.dispatchModel.emsAddressModel);
            sendDispatchFeeCheck(orderViewModel.dispatchImportContentModel,
                    locationName, this, activityCallback, false, false);
        }

    }

    // The view is stored even when null. The customer dialog opens right away and again on every
    // refresh from the view.
    public void setCustomerView(FlightRerinfoView view) {
        adBannerView = view;
        if (view != null) {
            view.setScrollClick(new FlightViewAdapter.RerinfoViewListener() {

                @Override
                public void onRefresh(String tag) {
                    showCustomerDialog("tag_customer_view_2");
                }
            });
            showCustomerDialog("tag_customer_view_2");
        }
    }

    /**
     * 设置订单监听
     *
     * @param listener
     */
    public void setOrderListener(OrderDetailCallback listener) {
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
        // Builds an inland H5 tickets jump of model type 2 and page type "cpage", carrying the
        // current cache bean.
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
        // Repeated fast taps are ignored. The second argument is used as a list position, not as a
        // flag.
        if (!ClickUtil.isFastClick()) {
            CtripActionLogUtil.logCode("c_delete_passenger");
            // Removes by position, because remove(int) is chosen over remove(Object).
            orderViewModel.passengerList.remove(isRefunds);
            passengerSelector.fillContainer(containerLayout);
            // Select-all stays on while any passenger remains.
            if (orderViewModel.passengerList.size() > 0) {
                callback.onSelectAllChanged(true);
            } else {
                callback.onSelectAllChanged(false);
            }
            // Saves only after the list view has been refilled.
            savePassengerData();
        }
    }


    // Both branches cancel any earlier request under the same session key first, so only the
    // newest fee check can answer. isModelApi true sends a screen-blocking request with no
    // listener and no jump. False sends a non-blocking request whose result goes to the given
    // listener. isIgnoreAddressListCheck only decides whether server errors are shown.
    @Override
    public void sendDispatchFeeCheck(DispatchImportContentModel dispatchImportContentModel,
                                     String locationName, Fragment fragment, ServerInterface listener, boolean isModelApi,
                                     boolean isIgnoreAddressListCheck) {
        if (isModelApi) {
            SenderResultModel resultModel = FlightDetailBaseSender
                    .getInstance().sendCheckDispatchFee(cacheBean,
                            locationName);
            cancelOtherSession("SESSION_CHECK_DISPATCH_FEE",
                    resultModel.getToken());
            BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
                    resultModel);
            sendModelBuilder.setShowCover(true).setCancelable(false).setBlockScreen(isModelApi)
                    .setShowErrorInfo(isIgnoreAddressListCheck)
                    .setJumpActivity(null);
            ExchangeSender.send(sendModelBuilder.create(), fragment, (CtripBaseActivityV2) getActivity());
        } else {
            SenderResultModel resultModel = FlightDetailBaseSender
                    .getInstance().sendCheckDispatchFee(cacheBean,
                            locationName);
            cancelOtherSession("SESSION_CHECK_DISPATCH_FEE",
                    resultModel.getToken());
            BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
                    resultModel);
            sendModelBuilder.setShowCover(true).setCancelable(false).setBlockScreen(isModelApi)
                    .setShowErrorInfo(isIgnoreAddressListCheck)
                    .setProcessText("");
            CtripBussinessExchangeModel exchangeModel = sendModelBuilder.create();
            exchangeModel.setServerInterface(listener);
            ExchangeSender.send(exchangeModel, fragment, (CtripBaseActivityV2) getActivity());
        }

    }

    // The whole dispatch model is replaced. The invoice title is recorded only when invoices are
    // supported.
    @Override
    public void onDispatchModelChanged(DispatchModel dispatchModel) {
        orderViewModel.dispatchModel = dispatchModel;
        if (orderViewModel.dispatchModel.invoiceInfoViewModel.isSupportInvoice) {
            cacheBean.saveLastInvoiceTitleToRecord();
        }
    }


    // A coupon already marked valid is applied locally with no server call. Any other coupon goes
    // to the server first and is applied only when that check succeeds. On failure or cancel the
    // previous selection stays.
    @Override
    public void showCouponDialog(
            final FlightAdditionalCouponViewModel selectedAdditionalCoupon,
            final int selectIndex, final PromptCallback listener) {
        if (selectedAdditionalCoupon.isValid == true) {
            cacheBean.flightOrderViewModel.selectedAdditionalCoupon = selectedAdditionalCoupon;
            // A valid coupon that is not already first is moved to the front of the list. For
            // example, choosing index 2 in [A, B, C] gives [C, A, B]. Index 0 is left where it is.
            if (selectIndex != 0) {
                cacheBean.flightOrderViewModel.additionalCouponList
                        .remove(selectIndex);
                cacheBean.flightOrderViewModel.additionalCouponList.add(0,
                        selectedAdditionalCoupon);
            }
            if (listener != null) {
                listener.onCouponChanged();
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
            modelBuilder.setCancelable(true).setBlockScreen(false).setShowProcess(true)
                    .setProcessText("").setShowErrorInfo(true);
            modelBuilder.setCallback(new BusinessCallback() {

                @Override
                public void onSuccessCalback(SenderResultModel sendModel) {
                    // After a server check the coupon is stored but not moved to the front of the
                    // list.
                    cacheBean.flightOrderViewModel.selectedAdditionalCoupon = selectedAdditionalCoupon;
                    if (listener != null) {
                        listener.onCouponChanged();
                    }
                    updateAdditionalCoupon();
                }

                @Override
                public void onFailedCalback(SenderResultModel sendModel) {
                }

                @Override
                public void onCanceledCalback() {
                }
            });
            ExchangeSender.send(modelBuilder.create(), this,
                    (CtripBaseActivityV2) getActivity());

        }

    }

    // The view-data key depends on the trip type: one-way uses the outbound key, all other trip
    // types use the return key.
    public void goToPaymentResult(OrderSubmitPaymentModel orderSubmitPaymentModel) {
        FlightOrderResultCacheBean orderResultCacheBean = new FlightOrderResultCacheBean();
        String key = cacheBean.tripType == TripTypeEnum.OW ? PageTagConstant.flightDetailGo_flightResult_flightDetailGoToResult : PageTagConstant.flightDetailReturn_flightResult_flightDetailReturnToResult;
        cacheBean.saveViewData(key, orderResultCacheBean);
        orderResultCacheBean.isHxFlight = cacheBean.isHxFlight;

        // Passenger JSON is built only when both packagename and activityname are non-empty. Each
        // passenger shares the contact mobile and the outbound flight number and route.
        if (!StringUtil.isEmpty(cacheBean.packagename) && !StringUtil.isEmpty(cacheBean.activityname)) {
            ArrayList<PassengerInfoItem> passengerInfoItems = new ArrayList<PassengerInfoItem>();
            for (PersonModel person : cacheBean.flightOrderViewModel.passengerList) {
                PassengerInfoItem passengerInfoItem = new PassengerInfoItem();
                // Display names are upper-cased before serialisation.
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

        // When travel money was used, the result page shows no coupon, and its total is the main
        // order amount from the payment model.
        if (orderSubmitPaymentModel != null && orderSubmitPaymentModel.isUseTravelMoney) {
            orderResultCacheBean.flightOrderResultInfoModel.hasCoupon = false;
            orderResultCacheBean.flightOrderResultInfoModel.orderTotalAmount = orderSubmitPaymentModel.orderInfoModel.mainOrderAmount.getPriceValueForDisplay();
        }
        orderResultCacheBean.flightOrderResultInfoModel.reminder = cacheBean.flightOrderResultInfoModel.reminder;
        String flightResultActivityCode = ActivityRouter.getInstance().getActivityName(
                FlightOrderResultActivity.class);

        // Tells the result activity that it was opened from the order page.
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("key_is_from_order", true);

        BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(new SenderResultModel());
        sendModelBuilder.setExtras(mBundle);
        ExchangeSender.goToActivity(flightResultActivityCode, orderResultCacheBean, new CtripBussinessExchangeModel(sendModelBuilder), this, (CtripBaseActivityV2) getActivity());
    }

    public void showCustomerDialog(String tag) {
        // The tag names the dialog and lets dismissDialogByTag close it later. Back and
        // tap-outside both close it.
        CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
        modelBuilder.setTag(tag).
                setBackable(true).setSpaceable(true);
        CtripDialogExchangeModel model = modelBuilder.creat();
        DialogHelper2.showDialog(getFragmentManager(), model,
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
        // Unlike showCustomerDialog, no activity is passed here.
        DialogHelper2.showDialog(getFragmentManager(), model,
                this, null);
    }

    /**
     * 设置传入值
     *
     * @param extraParams 页面参数
     */
    public void setExtraParams(HashMap<String, Object> extraParams) {
        this.extraParams = extraParams;
    }


    // Only pages opened from H5 finish their activity and return true. The web view refresh
    // broadcast is sent only when a paired promotion exists.
    public boolean handleFromH5Back(boolean hasPairPromotion) {
        if (cacheBean.isFromH5) {
            if (hasPairPromotion) {
                FlightBookingHelper.sendUpdateWebViewBroadcast(getActivity());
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

        markPendingSubmit();
        if (!ClickUtil.isFastClick()) {
            if (!validatePassengers()) {
                return;
            }
            // With contact auto-fill disabled, the contact is re-checked instead of sending the
            // repeat-order check. Only checkRepeatOrder resets flagEnabled through
            // activityCallback.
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
}
