package ctrip.android.view.flight.inland.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.BusinessCallback;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogCallback;
import ctrip.android.fragment.dialog.DialogEventListener;
import ctrip.android.view.flight.common.view.AdditionalCouponCallback;
import ctrip.android.view.flight.common.widget.CtripFlightPackageSwitcher;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.device.ScreenUtil;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchHelper;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.EllipsizingTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.ThreadStateEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.viewmodel.PersonModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchImportContentModel;
import ctrip.model.DispatchModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailReturnCacheBean;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.widget.AddressDownLoader;
import ctrip.sender.widget.PersonDownloader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Order-filling page for inland flights. It serves as the click, dialog, coupon, dispatch and pay
 * listener itself, so one instance handles all callbacks for this page.
 */
@SuppressLint({"NewApi", "ResourceAsColor"})
public class FlightOrderFragment extends CtripServiceFragment
    implements View.OnClickListener, DialogButtonListener, DialogCallback, DialogEventListener, AdditionalCouponCallback,
    DispatchModelListener, DispatchAddressListener, DispatchConfirmListener, PayCallback

{
    FrameLayout dispatchContainer;
    private Button contactButton;
    FlightDetailBaseCacheBean cacheBean;
    FlightOrderViewModel orderViewModel;
    DispatchModel dispatchModel;
    PaymentCacheBean paymentCacheBean;
    private CtripInfoBar activityInfoBar;
    private TextView dispatchTips;
    private TextView firstOrderTips;
    private View contentView;
    private LinearLayout containerLayout;
    View noAdultPromptView;
    private View bottomView;
    private View hintView;
    private ImageView arrowImage;
    private ImageLoader imageLoader;
    private View additionalCouponView;
    private String goRouteText;
    private String deliveryThreadToken;
    protected TextView titleView;
    protected TextView additionalCouponArrow;
    CtripLoadingLayout loadingLayout;
    private TextView descriptionView;
    private View boardingPersonView;
    private RelativeLayout contactLayout;
    private View loadingView;
    private CtripEditableInfoBar contactInfoBar;
    private CtripFlightPackageSwitcher adultPackageSwitcher;
    private CtripFlightPackageSwitcher childPackageSwitcher;
    private View contentView3;
    private CtripFlightPackageSwitcher delayInsuranceSwitcher;
    private CtripSettingSwitchBar settingSwitchBar;
    CtripInfoBar infoBar;
    private View bottomView2;
    EllipsizingTextView tipTextView;
    CtripTextView actionTextView;
    // Starts as a no-op so the switch listeners can call it without a null check.
    // onActivityCreated replaces it with the target fragment when the request code and type match.
    OrderDetailCallback callback = new OrderDetailCallback() {
        public void onPositionChanged(int adultIndex, int discountIndex)
        {
        }
    };
    private HashMap<String, Object> extraParams = new HashMap<String, Object>();
    private boolean isLoggedIn = false;
    private boolean contactAutoFillDisabled = false;
    private boolean isLoading = false;
    FlightPackageViewModel insurancePackage = null;
    FlightPackageViewModel childPackage = null;
    FlightPolicyInfoViewModel goPolicyInfo = null;
    FlightPolicyInfoViewModel returnPolicyInfo = null;
    private int deliveryFee = 0;
    private int infantCount = 0;
    private int adultCount = 0;
    private int discountAmount = 0;
    private boolean hasLoadedPassengers = false;
    public boolean flagEnabled = false;
    public boolean dispatchNotReady = false;
    public boolean isAlive = false;
    boolean pendingRefresh = false;
    private boolean autoPopupDispatch = false;
    // Replies are told apart by session name, compared without regard to case. onError only hides
    // the loading view while the fragment is still attached to an activity.
    private BusinessCallback activityCallback = new BusinessCallback() {
        public void onStart(SenderResultModel senderresultmodel)
        {
        }

        public void onError(SenderResultModel senderresultmodel)
        {
            if (getActivity() != null)
            {
                loadingLayout.hideLoading();
            }
        }

        public void onSuccess(SenderResultModel senderresultmodel)
        {
            loadingLayout.hideLoading();
            if ("SESSION_CHECK_DISPATCH_FEE".equalsIgnoreCase(senderresultmodel.getSession()))
            {
                // A dispatch-fee reply can change what is payable, so the dispatch state and both
                // insurance views are redrawn together.
                checkDispatchState();
                refreshDelayInsuranceView(true);
                refreshInsuranceView(true);
            } else
            if ("SESSION_SEARCH_ADDITIONAL_COUPON".equalsIgnoreCase(senderresultmodel.getSession()))
            {
                updateAdditionalCoupon();
            } else
            if ("SESSION_SEARCH_SEAT_NUM".equalsIgnoreCase(senderresultmodel.getSession()))
            {
                // Marks the seat check as done on the shared order model, so initOrderData does
                // not send it again.
                orderViewModel.hasCheckedAvailableSeatNum = true;
            }
        }
    };
    private View.OnClickListener aviationTitleListener = new View.OnClickListener() {
        public void onClick(View view)
        {
            CtripActionLogUtil.logCode("c_aii");
        }
    };
    private View.OnClickListener couponClickListener = new View.OnClickListener() {
        public void onClick(View view)
        {
            CtripActionLogUtil.logCode("c_ai");
        }
    };
    private View.OnClickListener couponTitleListener = new View.OnClickListener() {
        public void onClick(View view)
        {
            if (getActivity() != null)
            {
                CtripActionLogUtil.logCode("c_coupon");
                openCouponPage();
            }
        }
    };
    private View.OnClickListener contactClickListener = new View.OnClickListener() {
        public void onClick(View view)
        {
        }
    };
    private CompoundButton.OnCheckedChangeListener aviationCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
        {
            if (flag)
            {
                CtripActionLogUtil.logCode("c_aincl");
            } else
            {
                CtripActionLogUtil.logCode("c_aiexcl");
            }
            // The purchase flag changes only when a package exists. The logging above runs either
            // way.
            if (insurancePackage != null)
            {
                insurancePackage.isSelectBuy = flag;
                callback.onPositionChanged(adultCount, discountAmount);
            }
        }
    };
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
            callback.onPositionChanged(adultCount, discountAmount);
        }
    };
    private CompoundButton.OnCheckedChangeListener activityCheckListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
        {
            if (flag)
            {
                CtripActionLogUtil.logCode("c_coupon_on");
            } else
            {
                CtripActionLogUtil.logCode("c_coupon_off");
            }
            if (childPackage != null)
            {
                childPackage.isSelectBuy = flag;
                callback.onPositionChanged(adultCount, discountAmount);
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener settingSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
        {
            // Toggles are ignored while isAlive is false; onDestroyView clears it.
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
    public PersonCallback personListener = new PersonCallback() {
        // Hands the list on to the downloader's finish listener. With a null listener the list is
        // dropped.
        public void handleReturnPersonModels(ArrayList<PersonModel> arraylist, PersonDownloader.OnPersonDataDownloadFinishListener onpersondatadownloadfinishlistener)
        {
            if (onpersondatadownloadfinishlistener != null)
            {
                onpersondatadownloadfinishlistener.handleReturnDatas(arraylist);
            }
        }
    };

    // Fills the order from cacheBean, which must already be set (onCreateView sets it). View
    // refreshes run only while an activity is attached. Trip types other than OW and RT leave the
    // policy fields unchanged.
    public void initOrderData()
    {
        if (cacheBean != null)
        {
            extraParams = cacheBean.getAllRecordData();
        }
        dispatchNotReady = false;
        orderViewModel = cacheBean.flightOrderViewModel;
        if (cacheBean.tripType == TripTypeEnum.OW)
        {
            goPolicyInfo = ((FlightDetailGoCacheBean)cacheBean).flightDetailGoViewModel.selectedPolicyModel;
            // isLoading is true when the selected policy is a travel package or a multiple
            // package. For RT either leg is enough.
            isLoading = goPolicyInfo.tagInfoModel.isTravelPackage || goPolicyInfo.tagInfoModel.isMultiplePackage;
        } else
        if (cacheBean.tripType == TripTypeEnum.RT)
        {
            goPolicyInfo = ((FlightDetailReturnCacheBean)cacheBean).flightDetailGoViewModel.selectedPolicyModel;
            returnPolicyInfo = ((FlightDetailReturnCacheBean)cacheBean).flightDetailReturnViewModel.selectedPolicyModel;
            isLoading = goPolicyInfo.tagInfoModel.isTravelPackage || goPolicyInfo.tagInfoModel.isMultiplePackage || returnPolicyInfo.tagInfoModel.isTravelPackage || returnPolicyInfo.tagInfoModel.isMultiplePackage;
        }
        // For a combined round trip, package selection is synced before the target fragment
        // receives the new space info. The cast requires the target to be a
        // FlightBackTransitionFragment.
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
            // 0 is View.VISIBLE and 8 is View.GONE, here and throughout the page.
            descriptionView.setVisibility(0);
        } else
        {
            descriptionView.setVisibility(8);
        }
        resetFeeState();
        findInsurancePackages();
        hasLoadedPassengers = true;
        showPromotionInfo();
        updateNoticeView();
        showInvoiceDesc();
        showInWaitingInfo();
        ArrayList<PersonModel> arraylist = findDefaultPassengers();
        // A null default list becomes an empty one, so airline cards are filled and passengerList
        // is never null.
        if (arraylist == null)
        {
            arraylist = new ArrayList<PersonModel>();
        }
        FlightPackageHelper.fillAirlineCards(arraylist, cacheBean.airlinePassengerCardListGo, cacheBean.airlinePassengerCardListReturn);
        orderViewModel.passengerList = arraylist;
        if (getActivity() != null)
        {
            refreshInsuranceView(true);
            refreshDelayInsuranceView(true);
            setContactMobile(getCommonContact());
            if (isLoading)
            {
                refreshInsuranceText(insurancePackage != null ? insurancePackage.isSelectBuy : false, childPackage != null ? childPackage.isSelectBuy : false);
            }
            onPassengersSelected(arraylist);
            callback.onPositionChanged(adultCount, discountAmount);
            // The child package switch is forced off after the callback has been told the current
            // counts.
            if (childPackageSwitcher != null)
            {
                childPackageSwitcher.setSwitchOn(false);
            }
            checkEmsDispatch();
            // The seat-count query runs at most once per order model, because a successful reply
            // sets hasCheckedAvailableSeatNum.
            if (!orderViewModel.hasCheckedAvailableSeatNum)
            {
                checkSeatNum();
            }
            checkDispatchState();
            // The delivery token is kept so onDestroyView can cancel that thread.
            deliveryThreadToken = orderViewModel.orderDeliveryToken;
            updateAdditionalCoupon();
            // flagEnabled is set by taps on passengers, contact or dispatch. Clearing it here
            // means the freshly loaded data counts as unedited.
            flagEnabled = false;
        }
    }

    // A fee check is sent only for express delivery with EMS supported, a valid dispatch,
    // addresses loaded successfully and an EMS address present. Otherwise dispatchNotReady is set.
    // The early return leaves that flag false, as initOrderData set it.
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
                sendDispatchFeeCheck(dispatchimportcontentmodel, FlightCommUtil.getCombineCityNameWithAddressModel(model.emsAddressModel), this, activityCallback, false, false);
                return;
            }
        }
        dispatchNotReady = true;
    }

    public void queryAdditionalCoupon()
    {
        // The coupon display is refreshed even when additional coupons are not supported, so the
        // view always matches the current state.
        if (cacheBean.supportAdditionalCoupon)
        {
            SenderResultModel model = FlightDetailBaseSender.getInstance().sendGetAdditionalCouponList(cacheBean);
            cancelOtherSession("SESSION_SEARCH_ADDITIONAL_COUPON", model.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            builder.setCallback(activityCallback);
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

    // Cancels every named session this page can start. It is called from onDestroyView, so no
    // request from here outlives the view.
    public void cancelPendingSessions()
    {
        cancelOtherSession("SESSION_CHECK_DISPATCH_FEE", "");
        cancelOtherSession("SESSION_SEARCH_ADDITIONAL_COUPON", "");
        cancelOtherSession("SESSION_CHECK_ADDITIONAL_COUPON", "");
        cancelOtherSession("SESSION_FILL_PERSON_CARD", "");
        cancelOtherSession("SESSION_SEARCH_SEAT_NUM", "");
    }

    // Shows the promise image as a centred square dialog, scaled by the shorter screen side. For
    // example, a short side of 1080 gives 1080/720 = 1.5 and a 960x960 image; 480 gives about
    // 0.667 and 426x426. An empty URL shows nothing.
    public void showPromiseDetail()
    {
        String s = cacheBean.promiseDetailImageUrl;
        int i;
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
            // 17 is Gravity.CENTER.
            params.gravity = 17;
            View view = ((LayoutInflater)CtripBaseApplication.getInstance().getApplicationContext().getSystemService("layout_inflater")).inflate(ctrip.android.youth.R.layout.flight_promise_big, null);
            ImageView imageview = (ImageView)view.findViewById(ctrip.android.youth.R.id.big_promise);
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888).showImageOnLoading(ctrip.android.youth.R.drawable.pic_loading_l).showImageOnFail(ctrip.android.youth.R.drawable.pic_load_fail_l);
            imageLoader.displayImage(s, imageview, builder.build());
            // Tapping anywhere on the enlarged image closes the dialog with the same tag it was
            // opened under.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View clickedView)
                {
                    removeDialog("tag_customer_view_3");
                }
            });
            showDialogView(view, "tag_customer_view_3", params);
        }
    }

    // Returns true only after sending the user home because a package name is set. False lets the
    // caller try other exits.
    public boolean goHomeWithPackage()
    {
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
        // The callback is taken over only when the target was registered with request code 10018
        // and implements OrderDetailCallback. Otherwise the no-op stays.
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
        case ctrip.android.youth.R.id.common_titleview_btn_left:
            if (getActivity() != null)
            {
                // 4 is KeyEvent.KEYCODE_BACK. The title back button goes through the activity's
                // own back handling, with a null event.
                getActivity().onKeyDown(4, null);
            }
            break;

        case ctrip.android.youth.R.id.common_titleview_btn_right2:
            CtripActionLogUtil.logCode("c_back_home");
            logBookingTrace();
            // The leave-page confirmation is identified by the tag "click_tag_for_excute_1", which
            // the dialog listeners receive.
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
                PhoneCallHelper.call(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
            }
            break;

        // No break here: tapping the boarding person logs this code, then runs the
        // passenger-infobar path as well.
        case ctrip.android.youth.R.id.f3_boarding_person:
            CtripActionLogUtil.logCode("c_add_passenger");
            // fall through

        case ctrip.android.youth.R.id.f3_person_infobar:
            flagEnabled = true;
            CtripActionLogUtil.logCode("c_add_passenger");
            loadPassengerCards();
            break;

        case ctrip.android.youth.R.id.f3_icon_del_info:
            markPendingSubmit();
            noAdultPromptView.setVisibility(8);
            break;

        case ctrip.android.youth.R.id.f3_btn_contact:
            CtripActionLogUtil.logCode("c_person");
            flagEnabled = true;
            getContactPhone(new PhoneNumberAccessListener() {
                public void doFinish(String s)
                {
                    setContactMobile(s);
                }
            });
            break;

        case ctrip.android.youth.R.id.f3_dispatch_bar:
            CtripActionLogUtil.logCode("c_delivery");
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
        // PageCode is assigned before the early return, so it is set even when no view is built.
        PageCode = "flight_inland_order";
        if (getActivity() == null)
        {
            return null;
        }
        // mViewData, when present, replaces cacheBean. Otherwise the existing cacheBean is used
        // and must not be null.
        if (mViewData != null)
        {
            cacheBean = (FlightDetailBaseCacheBean)mViewData;
        }
        orderViewModel = cacheBean.flightOrderViewModel;
        ApplicationCache applicationcache = ApplicationCache.getInstance();
        boolean flag;
        // Any status other than LogOUT, non-member login included, counts as logged in.
        // contactAutoFillDisabled is true only for NonMemberLogin.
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
                // 5 is EditorInfo.IME_ACTION_NEXT. Focus moves to the passenger list and the
                // action is consumed; all other actions keep their default handling.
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
        // Falls back to a density of 2 when display metrics are unavailable.
        double d = 2D;
        if (getActivity() != null && getResources() != null)
        {
            DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
            if (displaymetrics != null)
            {
                d = displaymetrics.density;
            }
        }
        // Label width in pixels is density × 90 + 10. For example, density 3 gives 280 and the
        // fallback of 2 gives 190. The child package switcher and the contact bar share it so
        // their labels line up.
        int i = (int)(d * 90D + 10D);
        adultPackageSwitcher = (CtripFlightPackageSwitcher)view.findViewById(ctrip.android.youth.R.id.f3_aviation_insurance);
        adultPackageSwitcher.setOnCheckedListener(aviationCheckedListener);
        adultPackageSwitcher.setOnTitleListener(aviationTitleListener);
        delayInsuranceSwitcher = (CtripFlightPackageSwitcher)view.findViewById(ctrip.android.youth.R.id.f3_delay_insurance);
        delayInsuranceSwitcher.setOnCheckedListener(delayCheckedListener);
        delayInsuranceSwitcher.setOnTitleListener(couponClickListener);
        contentView3 = view.findViewById(ctrip.android.youth.R.id.f3_delay_line);
        childPackageSwitcher = (CtripFlightPackageSwitcher)view.findViewById(ctrip.android.youth.R.id.f3_coupon_info);
        childPackageSwitcher.setOnCheckedListener(activityCheckListener);
        childPackageSwitcher.setOnTitleListener(couponTitleListener);
        childPackageSwitcher.setLabelWidth(i);
        settingSwitchBar = (CtripSettingSwitchBar)view.findViewById(ctrip.android.youth.R.id.f3_dispatch_bar);
        dispatchContainer = (FrameLayout)view.findViewById(ctrip.android.youth.R.id.dispatch_frgmt_id);
        contactInfoBar.setLabelWidth(i);
        infoBar.setOnClickListener(this);
        boardingPersonView.setOnClickListener(this);
        bottomView2 = view.findViewById(ctrip.android.youth.R.id.f3_group_note);
        bottomView2.setVisibility(8);
        tipTextView = (EllipsizingTextView)bottomView2.findViewById(ctrip.android.youth.R.id.f3_text_note);
        actionTextView = (CtripTextView)bottomView2.findViewById(ctrip.android.youth.R.id.f3_more_notice);
        settingSwitchBar.setOnCheckdChangeListener(settingSwitchListener);
        contactButton.setOnClickListener(this);
        noAdultPromptView = view.findViewById(ctrip.android.youth.R.id.g3_group_passenger_noadult_prompt);
        noAdultPromptView.setVisibility(8);
        bottomView = view.findViewById(ctrip.android.youth.R.id.f3_icon_del_info);
        bottomView.setOnClickListener(this);
        activityInfoBar = (CtripInfoBar)view.findViewById(ctrip.android.youth.R.id.f3_gift_prompt_tips);
        activityInfoBar.setOnClickListener(contactClickListener);
        dispatchTips = (TextView)view.findViewById(ctrip.android.youth.R.id.f3_dispatch_tips);
        firstOrderTips = (TextView)view.findViewById(ctrip.android.youth.R.id.f3_first_order_tips);
        // Each new view starts without a dispatch model.
        dispatchModel = null;
        arrowImage = (ImageView)view.findViewById(ctrip.android.youth.R.id.f3_img_promise);
        arrowImage.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        additionalCouponView = view.findViewById(ctrip.android.youth.R.id.inland_order_additionalcoupon);
        titleView = (TextView)view.findViewById(ctrip.android.youth.R.id.inland_order_additionalcoupon_value);
        additionalCouponArrow = (TextView)view.findViewById(ctrip.android.youth.R.id.inland_order_additionalcoupon_status);
        additionalCouponView.setOnClickListener(this);
        // Runs last, after the coupon value and status views are bound.
        updateAdditionalCoupon();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Dispatch records are saved before the flags are cleared and pending work is cancelled,
        // while the page state is still intact.
        saveDispatchRecords();
        isAlive = false;
        autoPopupDispatch = false;
        if (goRouteText != null)
        {
            // The route and delivery threads are cancelled so replies arriving after teardown are
            // not delivered to this page.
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
        // An empty tag is ignored. "click_tag_for_fail" closes the activity. The
        // return-to-first-trip tags and the pata alert try, in order, the package home, the H5
        // back path and then the flight list. Only the plain return tag passes false, skipping
        // refresh.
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
}
