package ctrip.android.view.flight.inland.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.BusinessCallback;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogCancelListener;
import ctrip.android.fragment.dialog.DialogCustomViewListener;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.view.AdditionalCouponCallback;
import ctrip.android.view.flight.common.view.PersonListForFlight;
import ctrip.android.view.flight.common.widget.CtripFlightPackageSwitcher;
import ctrip.android.view.flight.inland.FlightListActivity;
import ctrip.android.view.flight.list.FlightPersonAdapter;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchFragmentForDomestic;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchResultListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchViewListener;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.person.PersonSelectListener;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.business.cache.SessionCache;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.EFlightDispatchActivityType;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailReturnCacheBean;
import ctrip.sender.flight.inland.bean.FlightOrderVerifyCacheBean;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightSalePolicyViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.widget.PersonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@SuppressLint({"NewApi", "ResourceAsColor"})
public class FlightOrderFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener, DialogCancelListener, DialogCustomViewListener, AdditionalCouponCallback, DispatchModelListener, DispatchAddressListener, DispatchConfirmListener, PayCallback{
	protected TextView additionalCouponName;
	protected TextView additionalCouponArrow;
	private RelativeLayout contactLayout;
    private CtripEditableInfoBar contactInfoBar;
    
    private CtripFlightPackageSwitcher adultPackageSwitcher;
    private CtripFlightPackageSwitcher childPackageSwitcher;
    private CtripFlightPackageSwitcher delayInsuranceSwitcher;

    private CtripSettingSwitchBar settingSwitchBar;
    private LinearLayout containerLayout;
    
    OrderDetailCallback callback = new OrderDetailCallback(){   
        @Override
        public void onSelectAllChanged(boolean isSelectAll) {
            updateTotalPrice();
        }
    };
    private HashMap<String, Object> extraParams = new HashMap<String, Object>();
    private boolean isLoading = false;
    /** 保险套餐 */
    FlightPackageViewModel insurancePackage = null;
    /** 延误险套餐 */
    FlightPackageViewModel childPackage = null;
    private String goRouteText;
    /** 国内机票去程政策信息 */
    FlightPolicyInfoViewModel goPolicyInfo = null;
    /** 国内机票返程政策信息 */
    FlightPolicyInfoViewModel returnPolicyInfo = null;
    FlightOrderViewModel orderViewModel;
    FlightVerifyFragment verifyFragment;
    private boolean hasCouponDiscount = false;
    /** 购买套餐总价格 */
    private int buyPackageCount = 0;
    /** 延误险套餐总价格 */
    private int infantCount = 0;
    private int discountAmount = 0;
    FlightDetailBaseCacheBean cacheBean;
    FlightPersonAdapter passengerSelector;
	private boolean hasLoadedPassengers = false;
	public boolean flagEnabled = false;
	
	public boolean dispatchNotReady = false;
	public boolean isAlive = false;
	
	/**标识是否要自动弹自取/配送信息选择页面*/
	private boolean autoPopupDispatch = false;
	
	private BusinessCallback activityCallback = new BusinessCallback() {

		@Override
		public void onHandle(Object originEvent) {
			onPassengersSelected(orderViewModel.passengerList);
		}
	};

	// Reports false when no delay-insurance package is loaded, so callers need no null check of
	// their own.
	private boolean isDelayInsuranceSelected(){
	    return childPackage != null ? childPackage.isSelectBuy : false;
	}

	/** Whether the gift card activity is on and delivered by express */
	private boolean isGiftCardExpressDispatch() {
		// All three conditions must hold. The switch bar state is checked first, but dispatchModel
		// and selectDispatchActivity are read without null checks.
		return settingSwitchBar.isSwitchOn()
				&& orderViewModel.dispatchModel.selectDispatchActivity.activityType == EFlightDispatchActivityType.GIFTCARD_ACTIVITY
				&& orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress;
	}

	private View.OnClickListener aviationTitleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};
	
	private View.OnClickListener couponClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * 保险开关监听器
	 */
	private CompoundButton.OnCheckedChangeListener activityCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Changes that arrive while data is loading are ignored, so the package's isSelectBuy
            // keeps the value set during loading.
            if(isLoading){
                return;
            }
			insurancePackage.isSelectBuy = isChecked;
			refreshInsuranceView(false);
		}
	};

	/**
	 * 判断乘机人姓名是否以中文开头
	 * @param pmodel
	 * @return
	 */
	private boolean isNameChinese(PersonModel pmodel){
		// A null model or an empty name counts as not Chinese.
		if(pmodel == null || StringUtil.isEmpty(pmodel.nameFinal)){
			return false;
		}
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
		    // Same loading guard as the insurance switch. childPackage is assumed non-null once
		    // the switch can be toggled.
		    if(isLoading){
                return;
            }
		    childPackage.isSelectBuy = isChecked;
		    refreshDelayInsuranceView(false);
		}
	};

	private DispatchViewListener dispatchCallback = new DispatchViewListener() {
		@Override
		public void onDispatchViewClosed() {
		}
	};

	private DispatchResultListener dispatchResultCallback = new DispatchResultListener() {
		@Override
		public void onDispatchChanged(DispatchModel dispatchModel) {
			// Replaces the whole dispatch model with the one chosen in the dispatch page.
			orderViewModel.dispatchModel = dispatchModel;
		}
	};

	public PersonSelectListener personSelectListener = new PersonSelectListener() {
		@Override
		public void onPersonSelected(ArrayList<PersonModel> personList) {
			// The session list is updated before the page is refreshed from the same selection.
			updateSessionPersonList(personList);
			onPassengersSelected(personList);
		}
	};
	
	private SpannableStringBuilder buildInsuranceNote(boolean isAdultInsure, boolean isChildInsure) {
	    // On SDK 16 only a colour span is applied. On all other versions the text_15 style
	    // resources are used instead.
	    boolean isNewVersionFont = DeviceUtil.getSdkVersion() == 16;
	    String noteLine1 = getActivity().getString(R.string.flight_note_travel_pkg_1);
        String noteLine2 = getActivity().getString(R.string.flight_note_travel_pkg_2);
        String noteLine4 = getActivity().getString(R.string.flight_note_travel_pkg_4);
        String noteLine5 = getActivity().getString(R.string.flight_note_travel_pkg_5);
        // Either leg being an airline-market fare swaps in the airline-market closing line.
        // goPolicyInfo and returnPolicyInfo may be null here, but tagInfoModel may not.
        boolean isAirLineMarker = (null != goPolicyInfo && goPolicyInfo.tagInfoModel.isAirlineMarket)
                || (null != returnPolicyInfo && returnPolicyInfo.tagInfoModel.isAirlineMarket);
        noteLine5 = isAirLineMarker ? getActivity().getString(R.string.flight_note_airline_market_5) : noteLine5;
        StringBuilder sb = new StringBuilder();
        sb.append(noteLine1).append(noteLine2);
        SpannableStringBuilder ssb = new SpannableStringBuilder(sb.toString());
        // Spans start where the text appended after the first two note lines begins. They use
        // half-open ranges of [start, end).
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
            // startPosition is taken before the comma, so the separator shares the child clause's
            // colour and click span. For example, after a 20-character prefix, ",X保险条款" spans 20
            // to 27.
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
        
        // The clause text after the terms links appears only when at least one package is insured.
        if(isAdultInsure || isChildInsure){
            startPosition = ssb.length();
            ssb.append(noteLine4);
            ssb.setSpan(isNewVersionFont ? new ForegroundColorSpan(Color.parseColor("#cc000000")) 
                    : new TextAppearanceSpan(this.getActivity(), R.style.text_15_000000_a80),
                    startPosition, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The closing line is always appended and styled as a link, even when no package is
        // insured.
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
		refreshPassengerSelector(selectedPersonList);
		savePassengerData();
	}
	
	private void showPersonListDialog(boolean fromEdit){
		Bundle bundle=new Bundle();
		// A waiting-list fare limits passengers to the sale-policy quantity. Otherwise the limit
		// is 9.
		boolean isInsurancePackage = goPolicyInfo.tagInfoModel.isInWaiting;
		int limitNum = isInsurancePackage? getSalePolicyQuantity() : 9;
		bundle.putSerializable("PersonList", orderViewModel.passengerList);
		bundle.putSerializable("passengerCardListForGo", cacheBean.airlinePassengerCardListGo);
		// The return-leg card list is sent only for non-one-way trips.
		if(!isOneWayTrip()){
			bundle.putSerializable("passengerCardListForReturn", cacheBean.airlinePassengerCardListReturn);
		}
		bundle.putSerializable("cantIdCardList", FlightPackageHelper.getRemainingIdCardTypes(
				orderViewModel.salePolicyModel.supportIDList));
		bundle.putInt("limitNum", limitNum);
		bundle.putBoolean("key_is_tibet", cacheBean.isTibetFlight);
		bundle.putBoolean("key_is_InWaiting", isInsurancePackage);
		// The cast depends on trip type, so cacheBean must be a go bean for one-way trips and a
		// return bean otherwise. Both branches read the go-leg view model.
		bundle.putSerializable("key_ticket_delare", isOneWayTrip() ? ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel.selectedPolicyModel.childBabyTicketDesc
				:((FlightDetailReturnCacheBean)cacheBean).flightDetailGoViewModel.selectedPolicyModel.childBabyTicketDesc);
		PersonListForFlight personList = PersonListForFlight.newInstance(bundle);
		personList.setTargetFragment(this, 0);
		personList.setParentPageCode(FlightOrderFragment.this.PageCode);
		FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), personList, personList.getTagName());
	}
	
	private void refreshPassengerSelector(ArrayList<PersonModel> selectedPersonList){
	    boolean isReturn = TripTypeEnum.RT.equals(cacheBean.tripType);
        // The adapter and its listeners are created once. Later calls only feed it new data.
        if(passengerSelector == null){
            passengerSelector = new FlightPersonAdapter();
            passengerSelector.setOnCheckPersonListener(new FlightPersonAdapter.OnCheckPersonListener(){
                @Override
                public void onCheckPersonChanged(ArrayList<PersonModel> personList){
                    // A checkbox change re-enters this method with the adapter's current list,
                    // which rebuilds the rows and recomputes the total.
                    refreshPassengerSelector(personList);
                }
            });
            
            passengerSelector.setOnPassportExpireDateListener(new FlightPersonAdapter.OnPassportExpireDateListener(){
                @Override
                public void onPassportExpireDate(String message){
                }
            });
            
            passengerSelector.setOnEditPersonListener(new FlightPersonAdapter.OnEditPersonListener(){
                @Override
                public void onEditPerson(PersonModel pmodel, boolean isNameChinese){
                    showPersonListDialog(true);
                }
            });
        }
        
        FlightSalePolicyViewModel salePolicy = orderViewModel.salePolicyModel;
        passengerSelector.setData(this, selectedPersonList, goPolicyInfo, 
               returnPolicyInfo, isReturn, cacheBean.departDate,
               salePolicy, orderViewModel.availableTickets);
        passengerSelector.fillContainer(containerLayout);
        // An empty selection reports false and any other selection reports true. Either way the
        // total price is recalculated.
        if(selectedPersonList.size() > 0){
            callback.onSelectAllChanged(true);
        }else{
            callback.onSelectAllChanged(false);
        }
	}
	
	private void openFlightList(boolean needRefresh){
	    Intent intent = new Intent(getActivity(), FlightListActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing list activity and finishes everything above
        // it. The running list activity then receives the intent through onNewIntent instead of a
        // new instance being made.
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
        // A null model is never valid.
        if (pmodel != null) {
            ArrayList<IDCardChildModel> cardList = PersonUtil.getInstance().idCardFilter(pmodel.iDCardOperateItemList,
                    153);
            // The current card is kept only when idValidFlightCert returns 1. Otherwise it is
            // replaced by the first filtered card, or by a blank card when none qualify, and the
            // model is modified in place.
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

            String passengerMsg = checkPassenger(pmodel);
            // Valid only when checkPassenger returns a null or empty message.
            if (StringUtil.isEmpty(passengerMsg)) {
                return true;
            }
        }
        return false;
    }
	
	private void setContactMobile(String contactMobile){
		// A null number leaves both the model and the input bar unchanged, but an empty string is
		// applied.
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
    private void updateSessionPersonList(ArrayList<PersonModel> data) {
        ArrayList<PersonModel> sessionPersonList = SessionCache.getInstance().getPersonList();
        if (sessionPersonList == null) {
            sessionPersonList = new ArrayList<PersonModel>();
        } 
        // A null or empty selection leaves the session list untouched.
        if (data != null && data.size() >= 1) {
            for (PersonModel p : data) {
                // A null entry stops the de-duplication scan for the remaining people, but addAll
                // below still inserts every element of data, nulls included.
                if (p == null)
                    break;

                if (sessionPersonList.size() > 0) {
                    Iterator<PersonModel> it = sessionPersonList.iterator();
                    while (it.hasNext()) {
                        PersonModel personModel = it.next();
                        // Only the first session entry with the same inforID is removed per
                        // selected person. Duplicates within data itself are kept.
                        if (personModel != null && (personModel.inforID == p.inforID)) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
            // The selected people go to the front in their given order, ahead of the remaining
            // session entries.
            sessionPersonList.addAll(0,data);
        } 
    }
    
    /**
     * 打开配送方式/配送地址/发票填写页面
     * @param createView <p><b>createView = true</b>：作为子Fragment内嵌在本页面中</p>
     * <p><b>createView = false</b>：作为单独的Fragment打开</p>
     */
    private void showDispatchFragment(boolean createView){
    	// Invoice info is restored first, because the dispatch and import-content models are put
    	// into the bundle below.
    	restoreInvoiceInfo();
    	DispatchModel dispatchModel = orderViewModel.dispatchModel;
    	Bundle b = new Bundle();
    	b.putSerializable("DISPATCH_MODEL", dispatchModel);
    	
    	FlightDetailViewModel dvm = null;
		// Only one-way and round-trip cache beans yield a detail model. Any other trip type leaves
		// dvm null and the departure time empty.
		if(cacheBean.tripType.equals(TripTypeEnum.OW)){
			dvm = ((FlightDetailGoCacheBean)cacheBean).flightDetailGoViewModel;
		}else if(cacheBean.tripType.equals(TripTypeEnum.RT)){
			dvm = ((FlightDetailReturnCacheBean)cacheBean).flightDetailGoViewModel;
		}
		
		String timeString = "";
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
         // The auto-popup flag is one-shot. It is cleared once handed over, so the next opening
         // does not pop up again.
         if(autoPopupDispatch){
        	 b.putSerializable("AUTO_POPUP_DISPATCHTYPE",autoPopupDispatch);
        	 autoPopupDispatch = false;
         }
         
         DispatchFragmentForDomestic dispatchFragmentForDomestic = DispatchFragmentForDomestic.newInstance(b);
         dispatchFragmentForDomestic.setContactPhone(contactInfoBar.getEditorText());
         dispatchFragmentForDomestic.setTargetFragment(this, 0);
         dispatchFragmentForDomestic.setParentPageCode(FlightOrderFragment.this.PageCode);
         dispatchFragmentForDomestic.setDispatchResultListener(dispatchResultCallback);
         // When embedded, the fragment goes into the child container and reports closing through
         // dispatchCallback. When standalone, it replaces this fragment's container.
         if(createView){
            FragmentHelper.addFragmentToContainer(getChildFragmentManager(), dispatchFragmentForDomestic, R.id.dispatch_frgmt_id, "DISPATCH_FRAGMENT");
            
            dispatchFragmentForDomestic.setDispatchViewListener(dispatchCallback);
         }else{
            showFragment(FlightOrderFragment.this.getActivity(), FlightOrderFragment.this, dispatchFragmentForDomestic, FlightOrderFragment.this.getId());
         }
    }
    
    final void refreshInsuranceView(boolean isInitial){
        // Without a package, the insurance total is zeroed and the row hidden, but the order total
        // is still refreshed.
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
        // Amounts are in hundredths of the shown price. For example, priceValue 2000 and minCount
        // 2 give price 4000, shown as "40". Dividing by 100 always terminates, so
        // BigDecimal.divide cannot throw here.
        int price = insurancePackage.price.priceValue * insurancePackage.minCount;
        BigDecimal packagePrice = new BigDecimal(price);
        packagePrice = packagePrice.divide(new BigDecimal(100));
        String packagePriceStr = packagePrice.toString();
        // A bound package is forced to bought and the switch is disabled. The force-buy hint
        // replaces the remark set above.
        if(isPackageBound()){
            insurancePackage.isSelectBuy = true;
            String tips = String.format(FlightPackageHelper.getStringRes(R.string.flight_f3_text_force_buy), insurancePackage.minCount);
            adultPackageSwitcher.setValueText(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_insurance_info, packagePriceStr, personCount));
            adultPackageSwitcher.setHintText(tips);
            adultPackageSwitcher.setDisable(true);
        }else{
            if(isInitial){
                boolean isDefaultChecked = isFirstPackageDefaultBuy();
                String lastSelect = isDefaultChecked ? "1" : "0";
                // goPolicyInfo must be non-null here. A null returnPolicyInfo counts as not
                // multiple.
                boolean isMultiple = goPolicyInfo.tagInfoModel.isMultiplePackage ? true : returnPolicyInfo == null ? false:returnPolicyInfo.tagInfoModel.isMultiplePackage;
                // The key decides which stored choice applies, so multi-package and single-package
                // fares remember their choices separately.
                String key = isMultiple ? "last_is_select_buy_insurance_multiple" : "lastIsSelectBuyInsurance";
                // 取上次保存的选择
                Object insurance =  extraParams.get(key);
                if(insurance!=null && insurance instanceof String){
                    lastSelect = (String)insurance;
                }
                // A stored "0" or "1" wins. Any other string falls back to the package's default.
                insurancePackage.isSelectBuy = "0".equals(lastSelect) ? false : "1".equals(lastSelect) ? true
                        : isDefaultChecked;
                adultPackageSwitcher.setDisable(false);
            }
            // If the text has no "￥", the split falls back to offset 2. Text before the split gets
            // the label style and the rest gets the price style.
            int index = 2;
            final String INSUR_TEXT = CtripBaseApplication.getInstance().getString(
                    R.string.flight_f3_text_insurance_info, packagePriceStr,
                    personCount);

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
        // Runs on every refresh, so a forced purchase also shows the switch as on.
        adultPackageSwitcher.setSwitchOn(insurancePackage.isSelectBuy);
        if(insurancePackage.isSelectBuy){
            // The total stays in hundredths and covers every passenger. For example, price 4000
            // with 3 passengers gives 12000.
            buyPackageCount = price * personCount;
        }else{
            buyPackageCount = 0;
        }
        
        updateTotalPrice();

    }
    
  //更新延误保险
    final void refreshDelayInsuranceView(boolean isInitial){
        // Mirrors the insurance path. The delay total is held in infantCount.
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
        // Same hundredths units as the insurance package. For example, priceValue 2000 and
        // minCount 1 give 2000, shown as "20".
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
        // The stored choice and the switch state are applied only on the first refresh. Later
        // refreshes keep whatever the switch toggle set.
        if(isInitial){
            boolean isDefaultChecked = isSecondPackageDefaultBuy();
            String lastSelect = isDefaultChecked ? "1" : "0";
            
            Object lastIsSelect = extraParams.get("lastIsSelectBuyInsuranceForDelay");
            if(lastIsSelect!=null && lastIsSelect instanceof String){
                lastSelect = (String)lastIsSelect;
            }
            // A stored "0" or "1" wins. Any other value falls back to isSecondPackageDefaultBuy.
            childPackage.isSelectBuy = "0".equals(lastSelect) ? false : "1".equals(lastSelect) ? true
                    : isDefaultChecked;

            delayInsuranceSwitcher.setSwitchOn(childPackage.isSelectBuy);
            delayInsuranceSwitcher.setDisable(false);
        }
        
        if(childPackage.isSelectBuy){
            // The delay total is in hundredths for all passengers. For example, price 2000 with 2
            // passengers gives 4000.
            infantCount = price * personCount;
        }else{
            infantCount = 0;
        }
        
        updateTotalPrice();
    }
    
	final void showVerifyFragment(){
        Bundle bundle = new Bundle();
        FlightOrderVerifyCacheBean verifyCache = new FlightOrderVerifyCacheBean();
        // The verify page only receives the contact mobile.
        verifyCache.phoneNum = orderViewModel.contactMobile;
        CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
        exchangeModel.setCacheBean(verifyCache);
        bundle.putParcelable("CtripBaseExchangeModel", exchangeModel);
        verifyFragment = FlightVerifyFragment.newInstance(bundle);
        verifyFragment.setSendListener(new ISendFlightVerify(){
            @Override
            public void send(FlightDetailBaseCacheBean bean){
                // Confirming in the verify dialog starts the seat-number check.
                checkSeatNum();
            }
        });
        verifyFragment.showVerify(getChildFragmentManager(), "FlightVerifyFragment");
    }
    
    private void checkSeatNum() {
    		SenderResultModel resultMode = FlightDetailBaseSender.getInstance().sendFlightOrderCheckSeatNum(cacheBean,
    				cacheBean.tripType);
    		// Any session still running under the seat-check key is cancelled first, so only the
    		// newest request's response is handled.
    		cancelOtherSession("SESSION_SEARCH_SEAT_NUM", resultMode.getToken());

    		CtripBussinessExchangeModel.BussinessSendModelBuilder model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultMode);

    		goRouteText = resultMode.getToken();

    		// The request is sent only while the fragment is attached, because a host activity is
    		// required.
    		if (getActivity() != null) {
    			ExchangeSender.send(model.build(), this, (CtripBaseActivityV2) getActivity());
    		}
	}
   }
