/*
 * Shows the fare breakdown for one or two flight legs, with a grand total, a rebate line and a
 * gift line. bindData runs the flow. It fills segment1, and segment2 when a second leg is given,
 * from each FlightPolicyInfoViewModel's adult price and selected packages, adding every amount
 * into one local total. It then builds the styled total label. The click listener forwards taps on
 * the two action views to the SpaceInfoCallback. That callback is stored only by bindData, so taps
 * before the first bind are logged but go nowhere else.
 */
package ctrip.android.view.flight.common.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.enumclass.FlightInlandPromotionTypeEnum;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightInlandPromotionViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.common.model.FlightPriceViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;

import java.util.ArrayList;

public class FlightSpaceInfoView extends LinearLayout {
	private Context context;
	private View segment1, segment2;
	private TextView spaceText1, spaceText2, price1, price2, taxAndOli1, taxAndOli2, packageLpk1, packageLpk2, packageHyx1, packageHyx2, packageYhq1, packageYhq2, priceText, fanxianText, giftText;
	private CtripTextView returnRef, modifyClass;
	private View modifyClassParent;
	SpaceInfoCallback callback;
	/**
	 * Fast repeated taps are dropped by ClickUtil before anything is logged. Otherwise the view id
	 * picks the log code and the callback method; the two ids here are the ones wired up in
	 * initViews.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!ClickUtil.isFastDoubleClick()) {
				switch (v.getId()) {
				case R.id.return_ref:
					CtripActionLogUtil.logCode("c_change_info");
					if (callback != null) {
						callback.onReturnClick();
					}
					break;
				case R.id.modify_class_parent_id:
					CtripActionLogUtil.logCode("c_change_space");
					if (callback != null) {
						callback.onModifyClassClick();
					}
					break;
				default:
					break;
				}
			}

		}
	};

	/**
	 * Both constructors replace the passed context with the application instance before inflating,
	 * so every later getString and span style resolves against that application context.
	 */
	public FlightSpaceInfoView(Context context) {
		super(context);
		initContext();
		initViews();
	}

	public FlightSpaceInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext();
		initViews();
	}

	private void initContext() {
		context = CtripBaseApplication.getInstance();
	}

	/**
	 * Inflating with this as root attaches the layout's children directly to this LinearLayout.
	 * Each segment's TextViews are then looked up inside their own segment view, because the two
	 * segments use different child ids.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.flight_transition_spaceinfo_layout, this);
		segment1 = view.findViewById(R.id.space_segment1);
		spaceText1 = (TextView) segment1.findViewById(R.id.space_text1);
		price1 = (TextView) segment1.findViewById(R.id.jipiaojia);
		taxAndOli1 = (TextView) segment1.findViewById(R.id.tax_and_oli);
		packageHyx1 = (TextView) segment1.findViewById(R.id.package_hyx);
		packageLpk1 = (TextView) segment1.findViewById(R.id.package_lpk);
		packageYhq1 = (TextView) segment1.findViewById(R.id.package_yhq);
		segment2 = view.findViewById(R.id.space_segment2);
		spaceText2 = (TextView) segment2.findViewById(R.id.space_text2);
		price2 = (TextView) segment2.findViewById(R.id.jipiaojia2);
		taxAndOli2 = (TextView) segment2.findViewById(R.id.tax_and_oli2);
		packageHyx2 = (TextView) segment2.findViewById(R.id.package2_hyx);
		packageLpk2 = (TextView) segment2.findViewById(R.id.package2_lpk);
		packageYhq2 = (TextView) segment2.findViewById(R.id.package2_yhq);
		priceText = (TextView) view.findViewById(R.id.price_text);
		fanxianText = (TextView) view.findViewById(R.id.fanxian_text);
		giftText = (TextView) view.findViewById(R.id.gift_text);
		returnRef = (CtripTextView) view.findViewById(R.id.return_ref);
        // Only returnRef and modifyClassParent get the shared listener, and their ids are the two
        // cases the listener's switch handles. The click area for the class change is the parent
        // view, not modifyClass itself.
        returnRef.setOnClickListener(clickListener);
        modifyClassParent = view.findViewById(R.id.modify_class_parent_id);
        modifyClass=(CtripTextView)modifyClassParent.findViewById(R.id.modify_class);
        modifyClassParent.setOnClickListener(clickListener);

	}

	/**
	 * The null check guards calls made before initViews has assigned fanxianText. bindData can
	 * make the line visible again if it finds a rebate.
	 */
	public void hideFanxianText() {
		if(fanxianText!=null){
			fanxianText.setVisibility(View.GONE);
		}
	}
	
	
//	isBookingPage为true时隐藏return_ref；isRound时flightPolicyInfo需传往程和返程两个
	public void bindData(BasicActivityInfoViewModel activityInfo,SpaceInfoCallback callback,boolean isBookingPage,boolean isRound,FlightPolicyInfoViewModel ...flightPolicyInfo) {
		// A varargs array is null only when a caller passes null explicitly. In that case nothing
		// is bound and the callback is not stored.
		if(flightPolicyInfo!=null){
        
        int totalPrice=0;
		FlightPolicyInfoViewModel flightPolicyInfo0=null,flightPolicyInfo1=null; 
        boolean isOneWay=false;
        
        
        // The round path reads indexes 0 and 1 unconditionally, so callers passing isRound=true
        // must supply both legs. Both legs are merged into segment1, and segment2's visibility is
        // left unchanged here.
        if(isRound){
        	isOneWay=false;
        	flightPolicyInfo0=flightPolicyInfo[0];
        	flightPolicyInfo1=flightPolicyInfo[1];
        	
        	//选了往程返程
    		segment1.setVisibility(View.VISIBLE);
    		spaceText1.setText(flightPolicyInfo0.combineGradeDisplayName);
    		
    		FlightPriceViewModel price0 = flightPolicyInfo0.flightPolicyPriceModel.adultPriceModel;
    		
    		FlightPriceViewModel price1 = flightPolicyInfo1.flightPolicyPriceModel.adultPriceModel;
    			
			// The combined fare sums both legs' ticket prices. For example, 800 plus 700 shows as
			// one fare of 1500.
			int ticketprice = price0.ticketPrice.priceValue+price1.ticketPrice.priceValue;
			String price = new String(context.getString(R.string.flight_f3_label_flight_price_combine) + context.getString(R.string.RMB)+ StringUtil.formatPrice(ticketprice));
			this.price1.setText(price);
			
			// Tax and fuel charge from both legs go into a single amount, which is also added to
			// the total.
			int tax = price0.taxPrice.priceValue+price0.fuelChargePrice.priceValue
					+price1.taxPrice.priceValue+price1.fuelChargePrice.priceValue;
			String taxOli = StringUtil.formatPrice(tax);
			String taxAndOli = new String(context.getString(R.string.flight_f3_label_oli_tax) + context.getString(R.string.RMB)+ taxOli);
			this.taxAndOli1.setText(taxAndOli);
			
			totalPrice += ticketprice +tax;
			
			int insurancePackagePrice = 0, giftcardPackagePrice = 0, ticketPackagePrice = 0;
			String insurancePackageName = "", giftcardPackageName = "", ticketPackageName = "";
			// Packages are collected only from legs whose tagInfoModel marks isMultiplePackage. A
			// leg without that flag contributes none of its cartridge packages.
			ArrayList<FlightPackageViewModel> packages = new ArrayList<FlightPackageViewModel>();
			if(flightPolicyInfo0.tagInfoModel.isMultiplePackage){
				packages.addAll(flightPolicyInfo0.flightCartridgeModel);
			}
			
			if(flightPolicyInfo1.tagInfoModel.isMultiplePackage){
				packages.addAll(flightPolicyInfo1.flightCartridgeModel);
			}
        	if(packages.size()>0){
        		// Each selected package adds priceValue times minCount to its type's sum and to
        		// the total. A price of 30 with minCount 2 adds 60. When several selected packages
        		// share a type, the label keeps the last one's name while the amount accumulates.
        		// Selected packages of other types still count toward the total but get no line.
        		for(FlightPackageViewModel fpk :packages){
        			if(fpk.isSelectBuy){
        				if(fpk.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_GIFTCARD){
    						giftcardPackageName = fpk.packageName;
    						giftcardPackagePrice += fpk.price.priceValue*fpk.minCount;
    					}
    					//优惠券
    					else if(fpk.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_TICKET){
    						ticketPackageName = fpk.packageName;
    						ticketPackagePrice += fpk.price.priceValue*fpk.minCount;
    					}
    					//意外险
    					else if(fpk.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE30){
    						insurancePackageName = fpk.packageName;
    						insurancePackagePrice += fpk.price.priceValue*fpk.minCount;
    					}
        				totalPrice += fpk.price.priceValue*fpk.minCount;
        			}
        		}
        	}
        	
        	//如果此处价格大于0，就显示保险
        	if(insurancePackagePrice>0){
        		this.packageHyx1.setVisibility(View.VISIBLE);
        		this.packageHyx1.setText((new String(insurancePackageName+context.getString(R.string.RMB)+StringUtil.formatPrice(insurancePackagePrice))));
        	}else{
        		this.packageHyx1.setVisibility(View.GONE);
        	}
        	
        	
        	if(giftcardPackagePrice>0){
        		this.packageLpk1.setVisibility(View.VISIBLE);
        		this.packageLpk1.setText((new String(giftcardPackageName+context.getString(R.string.RMB)+StringUtil.formatPrice(giftcardPackagePrice))));
        	}else{
        		this.packageLpk1.setVisibility(View.GONE);
        	}
        	
        	if(ticketPackagePrice>0){
        		this.packageYhq1.setVisibility(View.VISIBLE);
        		this.packageYhq1.setText((new String(ticketPackageName+context.getString(R.string.RMB)+StringUtil.formatPrice(ticketPackagePrice))));
        	}else{
        		this.packageYhq1.setVisibility(View.GONE);
        	}
        	
        	
        }else{//未选往返组合
        	// isOneWay starts true and is cleared later if a second leg is present. It selects the
        	// total label's wording.
        	isOneWay = true;
        	if(flightPolicyInfo.length>0){
        		flightPolicyInfo0=flightPolicyInfo[0];
        		this.segment1.setVisibility(View.VISIBLE);
        		FlightPriceViewModel price = flightPolicyInfo0.flightPolicyPriceModel.adultPriceModel;
    			
    			// The "去:" prefix appears only when a return leg follows. An itinerary policy
    			// replaces the whole text with its combined grade name.
    			String spaceText = flightPolicyInfo.length>1?new String("去:"+flightPolicyInfo0.flightGradeModel.displayClass4Display+flightPolicyInfo0.flightGradeModel.classGradeForDisplay)
    								:new String(flightPolicyInfo0.flightGradeModel.displayClass4Display+flightPolicyInfo0.flightGradeModel.classGradeForDisplay);
    			
    			if(flightPolicyInfo0.isItinerary)spaceText=flightPolicyInfo0.combineGradeDisplayName;
    			
    			this.spaceText1.setText(spaceText);
    	
    			String price1 = new String(context.getString(R.string.flight_f3_label_flight_price) + context.getString(R.string.RMB)+ price.ticketPrice.getPriceValueForDisplay());
    			this.price1.setText(price1);
    			
				totalPrice += price.ticketPrice.priceValue + 0;
				
				String taxOli = StringUtil.formatPrice(price.taxPrice.priceValue+price.fuelChargePrice.priceValue);
				String taxAndOli1 = new String(context.getString(R.string.flight_f3_label_oli_tax) + context.getString(R.string.RMB)+ taxOli);
				this.taxAndOli1.setText(taxAndOli1);
				totalPrice += price.taxPrice.priceValue+price.fuelChargePrice.priceValue;
        		
				// All three package lines are hidden first, so a line becomes visible only when a
				// selected package of that type is found. The display text comes from
				// FlightPackageHelper.calcPackageTotalPrice, but the total adds priceValue times
				// minCount. Both FLIGHT_PACKAGE_INSURANCE and FLIGHT_PACKAGE_INSURANCE30 write to
				// packageHyx1, so the later one in the list wins.
				this.packageHyx1.setVisibility(View.GONE);
				this.packageLpk1.setVisibility(View.GONE);
				this.packageYhq1.setVisibility(View.GONE);
				if (flightPolicyInfo0.tagInfoModel.isMultiplePackage) {
					for (int i = 0; i < flightPolicyInfo0.flightCartridgeModel.size(); i++) {
						FlightPackageViewModel fpk = flightPolicyInfo0.flightCartridgeModel.get(i);
						if (fpk.isSelectBuy) {
							String packagePrice = fpk.packageShortName
									+ context.getString(R.string.RMB)
									+ FlightPackageHelper.calcPackageTotalPrice(fpk);
							packagePrice = new String(packagePrice);
							if (fpk.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_GIFTCARD) {
								this.packageLpk1.setVisibility(View.VISIBLE);
								this.packageLpk1.setText(packagePrice);
							}
							// 优惠券
							else if (fpk.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_TICKET) {
								this.packageYhq1.setVisibility(View.VISIBLE);
								this.packageYhq1.setText(packagePrice);
							}
							// 意外险
							else if (fpk.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE30) {
								this.packageHyx1.setVisibility(View.VISIBLE);
								this.packageHyx1.setText(packagePrice);
							}
							
							else if (fpk.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE) {
								this.packageHyx1.setVisibility(View.VISIBLE);
								this.packageHyx1.setText(packagePrice);
							}
							totalPrice += fpk.price.priceValue * fpk.minCount;
						}
					}
				}
        	}
        	
        	// With more than one entry, the second leg fills segment2 using the same steps as the
        	// first: "返:" prefix, fare, tax plus fuel, and packages. Clearing isOneWay switches
        	// the total label to the round-trip wording.
        	if(flightPolicyInfo.length>1){
        		// 有返程时总计按往返显示
        		isOneWay = false;
        		flightPolicyInfo1=flightPolicyInfo[1];
				this.segment2.setVisibility(View.VISIBLE);
				FlightPriceViewModel price = flightPolicyInfo1.flightPolicyPriceModel.adultPriceModel;
				
				String spaceText = new String("返:"+flightPolicyInfo1.flightGradeModel.displayClass4Display+flightPolicyInfo1.flightGradeModel.classGradeForDisplay);
				
				this.spaceText2.setText(spaceText);
	
				String price2 = new String(context.getString(R.string.flight_f3_label_flight_price) + context.getString(R.string.RMB)+ price.ticketPrice.getPriceValueForDisplay());
				this.price2.setText(price2);
				
				totalPrice += price.ticketPrice.priceValue;
				
				String taxOli = StringUtil.formatPrice(price.taxPrice.priceValue+price.fuelChargePrice.priceValue);
				String taxAndOli1 = new String(context.getString(R.string.flight_f3_label_oli_tax) + context.getString(R.string.RMB)+ taxOli);
				this.taxAndOli2.setText(taxAndOli1);
				totalPrice += price.taxPrice.priceValue+price.fuelChargePrice.priceValue;
				
				this.packageLpk2.setVisibility(View.GONE);
				this.packageHyx2.setVisibility(View.GONE);
				this.packageYhq2.setVisibility(View.GONE);
				if (flightPolicyInfo1.tagInfoModel.isMultiplePackage) {
					for (int i = 0; i < flightPolicyInfo1.flightCartridgeModel.size(); i++) {
						FlightPackageViewModel fpk = flightPolicyInfo1.flightCartridgeModel.get(i);
						if (fpk.isSelectBuy) {
							String packagePrice = new String(fpk.packageShortName + context.getString(R.string.RMB)
									+ FlightPackageHelper.calcPackageTotalPrice(fpk));
							packagePrice = new String(packagePrice);
							if (fpk.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_GIFTCARD) {
								this.packageLpk2.setVisibility(View.VISIBLE);
								this.packageLpk2.setText(packagePrice);
							}
							// 优惠券
							else if (fpk.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_TICKET) {
								this.packageYhq2.setVisibility(View.VISIBLE);
								this.packageYhq2.setText(packagePrice);
							}
							// 意外险
							else if (fpk.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE30) {
								this.packageHyx2.setVisibility(View.VISIBLE);
								this.packageHyx2.setText(packagePrice);
							}
							
							else if (fpk.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE) {
								this.packageHyx2.setVisibility(View.VISIBLE);
								this.packageHyx2.setText(packagePrice);
							}
							totalPrice += fpk.price.priceValue * fpk.minCount;
						}
					}
				}
        	}
        	
        	
        }
        // Only promotions of type Rebate are summed, taken from whichever legs were bound.
        // flightPromotionList is dereferenced for each bound leg, so it must not be null.
        int flightPromoPrice = 0;
        if ((flightPolicyInfo0==null ||(flightPolicyInfo0.flightPromotionList.size() == 0)) && (flightPolicyInfo1==null || flightPolicyInfo1.flightPromotionList.size() == 0)) {
        	fanxianText.setVisibility(View.GONE);
		}else {
			if (flightPolicyInfo0!=null && flightPolicyInfo0.flightPromotionList.size() != 0) {
				for (FlightInlandPromotionViewModel fipModel : flightPolicyInfo0.flightPromotionList) {
					if (fipModel.promotionType == FlightInlandPromotionTypeEnum.Rebate) {
						flightPromoPrice += fipModel.promotionPrice.priceValue;
					}
				}
			}
			if (flightPolicyInfo1!=null && flightPolicyInfo1.flightPromotionList.size() != 0) {
				for (FlightInlandPromotionViewModel fipModel : flightPolicyInfo1.flightPromotionList) {
					if (fipModel.promotionType == FlightInlandPromotionTypeEnum.Rebate) {
						flightPromoPrice += fipModel.promotionPrice.priceValue;
					}
				}
			}
		}
        
        // A positive rebate sum shows the line with the amount. Zero or a negative sum hides it,
        // even when promotions of other types exist.
        if (flightPromoPrice>0) {
        	fanxianText.setVisibility(View.VISIBLE);
        	String rebate = new String(context.getString(R.string.flight_f2_text_fan) + context.getString(R.string.RMB)+ StringUtil.formatPrice(flightPromoPrice));  
            fanxianText.setText(rebate);
		}else {
			fanxianText.setVisibility(View.GONE);
		}
        
        
        // activityInfo is dereferenced without a check, so it must be non-null whenever
        // flightPolicyInfo is. The gift line shows activityPrice and is gated on activityTitle
        // being non-empty.
        if(!StringUtil.isEmpty(activityInfo.activityTitle)){
        	this.giftText.setVisibility(View.VISIBLE);
        	String details = new String(context.getString(R.string.flight_f2_lipinka_amount,activityInfo.activityPrice.getPriceValueForDisplay()));
        	giftText.setText(details);
        }else{
        	this.giftText.setVisibility(View.GONE);
        }
        
        
        String total = StringUtil.formatPrice(totalPrice);
        // The styled span starts right after the label text: index 4 for "往返总计" and index 2 for
        // "总计". It runs to the end, so the currency sign and amount get the larger orange style.
        // In the round-trip text the span also covers the newline.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if(isRound){
        	sb.append("往返总计\n").append(context.getString(R.string.RMB)).append(total);
        	sb.setSpan(new TextAppearanceSpan(context, R.style.text_17_ff7d13_b),4,sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
        	if(isOneWay){
        		// A one-way total whose formatted string is four characters or shorter stays on
        		// one line. A longer one, such as five characters, moves the amount to a second
        		// line.
        		if(total.length()<=4){
        			sb.append("总计").append(context.getString(R.string.RMB)).append(total);
        			sb.setSpan(new TextAppearanceSpan(context, R.style.text_17_ff7d13_b),2,sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        		}else{
        			sb.append("总计\n").append(context.getString(R.string.RMB)).append(total);
        			sb.setSpan(new TextAppearanceSpan(context, R.style.text_17_ff7d13_b),2,sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        		}
        	}else{
        		sb.append("往返总计\n").append(context.getString(R.string.RMB)).append(total);
        		sb.setSpan(new TextAppearanceSpan(context, R.style.text_17_ff7d13_b),4,sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        		
        	}
        }
        
        priceText.setText(sb);
        
        returnRef.setVisibility(isBookingPage ?View.GONE:View.VISIBLE);
        
        
        // The callback is assigned last, after all views are filled. Passing null here detaches
        // any earlier callback.
        this.callback=callback;
		}
        
	}
	
	
	/**
	 * Hiding the parent also hides modifyClass, so text set later through setBottomText stays
	 * invisible.
	 */
	public void hideModifyClass() {
		this.modifyClassParent.setVisibility(View.GONE);
	}
	
	public void setBottomText(CharSequence text){
		this.modifyClass.setText(text);
	}
	
}
