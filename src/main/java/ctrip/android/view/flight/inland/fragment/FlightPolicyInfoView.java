/*
 * Builds the floating detail layer for one fare policy by inflating a layout into this
 * LinearLayout and filling it from the policy and activity view models. The constructor inflates
 * first and then runs bindData, which fills the content area, the cabin-grade header, a flash-sale
 * countdown, the price line, the order-button label and the optional price-comparison block. The
 * price line starts with the adult ticket price and gains the package price text from
 * buildPriceText only for multiple-package policies. The order button and scroll view are found
 * during construction, so the two listener setters work only once the constructor has returned.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.flight.common.util.TimeTickerManager;
import ctrip.android.view.flight.common.widget.CtripPureTimeTicker;
import ctrip.android.youth.R;
import ctrip.business.enumclass.FlightInlandPromotionTypeEnum;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightInlandPromotionViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;

import java.util.ArrayList;

/**
 * 浮层
 */
public class FlightPolicyInfoView extends LinearLayout {
    private View rootView;
    private LinearLayout contentLayout;
    private Button orderButton;
    private Context context;
    private FlightPolicyInfoViewModel policyInfo;
    private BasicActivityInfoViewModel activityInfo;
    private View comparePriceParent;
    private View scrollView;

    /**
     * Focusable in touch mode so the layer can take focus as soon as it is shown.
     */
    public FlightPolicyInfoView(Context context, FlightPolicyInfoViewModel policyInfo, BasicActivityInfoViewModel activityInfo) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.context = context;
        this.policyInfo = policyInfo;
        this.activityInfo = activityInfo;
        // Passing this as the root attaches the inflated layout as a child, so the later
        // findViewById calls on this view find its widgets; bindData depends on this having run
        // first.
        rootView = View.inflate(context, R.layout.flight_transition_float_layer_layout, this);
        scrollView = rootView.findViewById(R.id.scroll_view);
        contentLayout = (LinearLayout) scrollView.findViewById(R.id.content_layout);
        bindData();
    }

    /**
     * 构造价格附加文本
     *
     * @param packageList 打包产品列表
     */
    private String buildPriceText(boolean isApply, ArrayList<FlightPackageViewModel> packageList) {
        // In apply mode the result is the first selected package's total plus its short name.
        // Otherwise it sums minCount * price over selected packages. Example: 1 x 30 and 2 x 20
        // gives "+￥" + formatPrice(70). With nothing selected it gives formatPrice(0).
        StringBuilder sb = new StringBuilder();
        sb.append("+￥");
        int totalPrice = 0;
        // Packages are read in list order and unselected ones are skipped; a null list throws
        // here.
        for (FlightPackageViewModel packageViewModel : packageList) {
            if (!packageViewModel.isSelectBuy) {
                continue;
            }
            if (isApply) {
                sb.append(FlightPackageHelper.calcPackageTotalPrice(packageViewModel)).append(packageViewModel.packageShortName);
                return sb.toString();
            }
            totalPrice += packageViewModel.minCount * packageViewModel.price.priceValue;
        }
        sb.append(StringUtil.formatPrice(totalPrice));
        return sb.toString();
    }

    /**
     * Every widget is looked up again here, and the fields it assigns (orderButton,
     * comparePriceParent) are what the public setters use later.
     */
    private void bindData() {
        // 内容
        FlightPackageHelper.fillPolicyViews(contentLayout, policyInfo, activityInfo, true, true);
        // 顶部舱等
        TextView spaceInfo = (TextView) findViewById(R.id.space_info);
        // Combined round trips and itineraries show the combined grade name; all other policies
        // show the grade-and-discount text built by FlightPackageHelper.
        if (policyInfo.isCombineAroundTrip || policyInfo.isItinerary) {
            spaceInfo.setText(policyInfo.combineGradeDisplayName);
        } else {
            spaceInfo.setText(FlightPackageHelper.getGradeDiscountText(policyInfo));
        }
        // 顶部价格
        TextView priceInfo = (TextView) findViewById(R.id.price_info);
        // 计时器
        CtripPureTimeTicker timer = (CtripPureTimeTicker) findViewById(R.id.time_ticker_id);
        // For a flash sale only the first FlashSale promotion supplies the countdown target and
        // registers the ticker with the shared TimeTickerManager; if the list has none, the timer
        // is shown with no target set.
        if(policyInfo.tagInfoModel.isFlashSale){
            timer.setVisibility(View.VISIBLE);
            // 记时器
            for(FlightInlandPromotionViewModel flightPromotion:policyInfo.flightPromotionList){
                if(flightPromotion.promotionType == FlightInlandPromotionTypeEnum.FlashSale){
                    timer.setTargetMillsSeconds(flightPromotion.targetMillsSeconds);
                    TimeTickerManager.getInstance().addTicker(timer);
                    break;
                }
            }
        }else{
            timer.setVisibility(View.GONE);
        }
        // 订单
        orderButton = (Button) findViewById(R.id.order_btn);
        // The first character of the price string is the currency sign, which the next two spans
        // rely on: for a price of 680 the sign gets the 12-size style and "680" the 18-size style.
        String price = context.getString(R.string.RMB) + policyInfo.flightPolicyPriceModel.adultPriceModel.ticketPrice.getPriceValueForDisplay();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(price);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_ff9913), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.text_18_ff9913), 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Label precedence is isKweiApply, then isInWaiting, then isMultiplePackage; only the
        // multiple-package case appends package text to the price.
        if (policyInfo.tagInfoModel.isKweiApply) {
            orderButton.setText("申请");
        } else if (policyInfo.tagInfoModel.isInWaiting) {
            orderButton.setText("候补申请");
        } else if (policyInfo.tagInfoModel.isMultiplePackage) {
            // Apply mode is passed only while the policy has not finished loading and the user has
            // not operated on it, so the text then shows the first selected package's total and
            // short name.
            ssb.append(buildPriceText(!policyInfo.hasLoadFinish && !policyInfo.isOperated, policyInfo.flightCartridgeModel));
            // The appended package text spans from the end of the base price to the end of the
            // builder and gets the smaller 12-size style.
            ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_ff9913), price.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderButton.setText("预订");
        } else {
            orderButton.setText("预订");
        }
        priceInfo.setText(ssb);
        // 比价
        comparePriceParent = findViewById(R.id.compare_price_parent);
        // The comparison block shows only when the policy is tagged for price comparison and the
        // cartridge model's switch is on; otherwise it is hidden.
        if (policyInfo.tagInfoModel.isComparePrice && policyInfo.cartridViewModel.comparePriceSwitch) {
            comparePriceParent.setVisibility(VISIBLE);
            TextView comparePriceText1 = (TextView) comparePriceParent.findViewById(R.id.compare_price_text1);
            TextView comparePriceText2 = (TextView) comparePriceParent.findViewById(R.id.compare_price_text2);
            // The first list entry goes to text1 and every later entry overwrites text2, so with
            // three entries text2 ends with the third one; an empty list leaves both texts
            // unchanged.
            int i = 0;
            ArrayList<String> comparePriceList = policyInfo.getComparePriceList();
            for (String str : comparePriceList) {
                if (i == 0) {
                    comparePriceText1.setText(str);
                } else {
                    comparePriceText2.setText(str);
                }
                ++i;
            }
            TextView comparePriceNoteText = (TextView) comparePriceParent.findViewById(R.id.compare_price_note);
            comparePriceNoteText.setText(policyInfo.cartridViewModel.comparePriceInfo);
        } else {
            comparePriceParent.setVisibility(GONE);
        }
    }

    /**
     * 设置订单按钮点击事件
     *
     * @param onClickListener 点击监听
     */
    public void setOnOrderClick(OnClickListener onClickListener) {
        // orderButton is assigned in bindData during construction, so this can be called any time
        // after the constructor.
        orderButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置滑动监听
     * @param onTouchListener
     */
    public void setScrollClick(OnTouchListener onTouchListener){
        // The touch listener is attached to the inner scroll view, not to this layout.
        scrollView.setOnTouchListener(onTouchListener);
    }
}
