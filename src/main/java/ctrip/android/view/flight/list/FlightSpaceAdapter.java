/*
 * Turns a list of FlightPolicyInfoViewModel fares into list rows, each with a price, an order
 * button, badges, a flash-sale countdown and optional travel-package choices. getView inflates a
 * row once, caches its views in a SpaceItemHolder, fills the fare fields and then hands off to
 * fillPackageOptions for the package area. Package clicks change isSelectBuy or isOpened directly
 * on the bound models and call notifyDataSetChanged. The next bind then rebuilds the price and
 * package summaries through buildPriceSummary and buildPackageSummary. The adapter-level state
 * shared by every row is the policy list, the selected position, the optional activity info and
 * the earliest flash-sale end time.
 */
package ctrip.android.view.flight.list;

import ctrip.foundation.util.DensityUtil;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.flight.common.util.TimeTickerManager;
import ctrip.android.view.flight.common.widget.CtripTimeTicker;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.business.enumclass.FlightInlandPromotionTypeEnum;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightInlandPromotionViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyTagViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlightSpaceAdapter extends BaseAdapter {
    private BasicActivityInfoViewModel activityInfo;
    private View.OnClickListener clickListener;
    Activity activity;
    PolicySelectListener policyListener;
    // Earliest flash-sale end time among the bound items
    public long earliestTargetMillis;
    private ArrayList<FlightPolicyInfoViewModel> policyList = new ArrayList<>();
    /**
     * Row drawn with the highlight colour; -1 matches no index, so no row is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public FlightSpaceAdapter(Activity activity, View.OnClickListener clickListener) {
        // Starting at Long.MAX_VALUE lets the first flash-sale end time seen in getView always
        // replace it; after that it only ever decreases.
        this.earliestTargetMillis = Long.MAX_VALUE;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    /**
     * Builds the collapsed label for a multi-package row, such as prefix + "￥30A+￥20B" for two
     * selected packages priced 30 and 20. With none selected, it gives prefix + "￥0".
     */
    String buildPackageSummary(ArrayList<FlightPackageViewModel> cartridgeList, FlightPolicyTagViewModel tip) {
        StringBuilder sb = new StringBuilder();
        String builder = this.activity.getString(R.string.flight_transition_travel_pkg_prefix);
        // The airline-market prefix replaces the travel-package prefix; only the prefix text
        // differs.
        if (tip.isAirlineMarket) {
            builder = this.activity.getString(R.string.flight_transition_airline_market_prefix);
        }
        for (FlightPackageViewModel cartridge : cartridgeList) {
            if (cartridge.isSelectBuy) {
                // Each selected package appends "￥price name+", so the result always ends with one
                // extra "+".
                sb.append("￥").append(FlightPackageHelper.calcPackageTotalPrice(cartridge)).append(cartridge.packageName).append("+");
            }
        }
        // Cutting the last character drops that trailing "+"; without this the label would end in
        // "+".
        if (sb.toString().length() > 0) {
            builder = builder + sb.toString().substring(0, sb.length() - 1);
        } else {
            builder = builder + "￥0";
        }
        return builder;
    }

    // Shows the first selected package when isFirst is set, otherwise the total price of all selected packages
    String buildPriceSummary(boolean isFirst, ArrayList<FlightPackageViewModel> cartridgeList) {
        // Example: two selected packages with priceValue 50 × minCount 2 and 30 × 1 give "+￥" +
        // formatPrice(130) when isFirst is false.
        int totalAddedPrice = 0;
        StringBuilder sb = new StringBuilder();
        sb.append("+￥");
        Iterator it = cartridgeList.iterator();
        while (it.hasNext()) {
            FlightPackageViewModel cartridge = (FlightPackageViewModel) it.next();
            if (cartridge.isSelectBuy) {
                // Returns on the first selected package it meets in list order, so any later
                // selections are ignored in this mode.
                if (isFirst) {
                    sb.append(FlightPackageHelper.calcPackageTotalPrice(cartridge)).append(cartridge.packageShortName);
                    return sb.toString();
                }
                // This total multiplies priceValue by minCount and does not call
                // calcPackageTotalPrice, unlike the isFirst branch.
                totalAddedPrice += cartridge.price.priceValue * cartridge.minCount;
            }
        }
        return sb.append(StringUtil.formatPrice(totalAddedPrice)).toString();
    }

    /**
     * Runs once per inflated row. Several lookups search inside a parent view found first, so the
     * parents must resolve before their children.
     */
    private void bindViews(SpaceItemHolder h, View convertView) {
        h.orderBtnLayout = convertView.findViewById(R.id.order_btn_layout);
        h.orderButton = (Button) h.orderBtnLayout.findViewById(R.id.order_btn);
        h.touchArea1 = convertView.findViewById(R.id.space_touch_area1);
        h.touchArea2 = convertView.findViewById(R.id.space_touch_area2);
        h.priceText = (TextView) h.touchArea2.findViewById(R.id.price_text);
        h.spaceInfo = (TextView) h.touchArea1.findViewById(R.id.space_info);
        h.returnChangeText = (CtripTextView) h.touchArea1.findViewById(R.id.return_change_text);
        h.comparePriceText = (CtripTextView) h.touchArea1.findViewById(R.id.compare_price_text);
        h.activityTitleText = (TextView) h.touchArea2.findViewById(R.id.li_pin_ka);
        h.saleLimit = (TextView) convertView.findViewById(R.id.sale_limit);
        h.rebateText = (TextView) h.touchArea2.findViewById(R.id.fanxian_text);
        h.liheTag = (TextView) h.touchArea2.findViewById(R.id.lihe_img);
        h.youthTag = (TextView) h.touchArea2.findViewById(R.id.youth_tag_id);
        h.timeTicker = (CtripTimeTicker) h.touchArea2.findViewById(R.id.time_ticker_id);
        h.ticketCount = (TextView) h.touchArea2.findViewById(R.id.ticket_count);
        h.exclusiveInfo = (TextView) convertView.findViewById(R.id.exclusive_info);
        h.travelPkgLayout = convertView.findViewById(R.id.travel_pkg_layout);
        h.travelPkgLayout1 = h.travelPkgLayout.findViewById(R.id.travel_pkg_layout1);
        h.pkgSelect1 = (TextView) h.travelPkgLayout1.findViewById(R.id.pkg_select1);
        h.pkgIntroduce1 = (CtripTextView) h.travelPkgLayout1.findViewById(R.id.pkg_introduce1);
        h.travelPkgLayout2 = h.travelPkgLayout.findViewById(R.id.travel_pkg_layout2);
        h.pkgSelect2 = (CtripTextView) h.travelPkgLayout2.findViewById(R.id.pkg_select2);
        h.pkgSelectLayout = h.travelPkgLayout2.findViewById(R.id.pkg_select_layout);
        h.pkgSelectContainer = (LinearLayout) h.travelPkgLayout2.findViewById(R.id.pkg_select_contanier);
        h.pkgLinkLayout = (LinearLayout) h.travelPkgLayout2.findViewById(R.id.pkg_link_layout);
    }

    /**
     * Chooses one of three package displays per row: a multi-package picker, a single
     * travel-coupon line, or nothing. It rebuilds the picker from the model on every bind.
     */
    private void fillPackageOptions(final SpaceItemHolder holder, final FlightPolicyInfoViewModel model) {
        if (model.tagInfoModel.isMultiplePackage) {
            holder.travelPkgLayout.setVisibility(View.VISIBLE);
            holder.travelPkgLayout2.setVisibility(View.VISIBLE);
            holder.travelPkgLayout1.setVisibility(View.GONE);
            // The isOpened flag on the model, not on the view, decides whether the choices are
            // expanded, so the state survives view recycling.
            holder.pkgSelectLayout.setVisibility(model.isOpened ? View.VISIBLE : View.GONE);
            final ArrayList<FlightPackageViewModel> cartridgeList = model.flightCartridgeModel;
            // Toggles the expanded state and triggers a rebind. It then swaps the arrow between
            // the down and up selectors to match the new state.
            holder.pkgSelect2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    model.isOpened = !model.isOpened;
                    FlightSpaceAdapter.this.notifyDataSetChanged();
                    Drawable leftDrawable = FlightSpaceAdapter.this.activity.getResources().getDrawable(!model.isOpened ? R.drawable.ft_arrow_down_selector : R.drawable.ft_arrow_up_selector);
                    holder.pkgSelect2.setCompoundDrawable(leftDrawable, 2, 0, 0);
                }
            });
            // Recycled rows still hold the buttons from their previous item; clearing them first
            // stops the buttons from piling up.
            holder.pkgSelectContainer.removeAllViews();
            holder.pkgLinkLayout.removeAllViews();
            int buttonHeight = DensityUtil.dipToPixel(30.0f);
            int buttonWidth = DensityUtil.dipToPixel(96.0f);
            int buttonMargin = DensityUtil.dipToPixel(10.0f);
            int packageCount = cartridgeList.size();
            // Each package adds one selectable price button to pkgSelectContainer and one
            // description link to pkgLinkLayout.
            for (int i = 0; i < packageCount; i++) {
                final FlightPackageViewModel cartridey = cartridgeList.get(i);
                LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                btnLp.rightMargin = buttonMargin;
                final TextView btn = new TextView(this.activity);
                btn.setGravity(Gravity.CENTER);
                btn.setMinHeight(buttonHeight);
                btn.setMinWidth(buttonWidth);
                btn.setLayoutParams(btnLp);
                btn.setTextAppearance(this.activity, R.style.text_12_package_select);
                btn.setBackgroundResource(R.drawable.flight_btn_trip_selector);
                btn.setSelected(cartridey.isSelectBuy);
                btn.setText("￥" + FlightPackageHelper.calcPackageTotalPrice(cartridey) + cartridey.packageName);
                btn.setOnClickListener(new View.OnClickListener() {

                    // Makes the choice exclusive: it clears every package, marks this one and then
                    // rebinds, so the labels and price summary reflect it.
                    public void onClick(View v) {
                        for (FlightPackageViewModel cartridge : cartridgeList) {
                            cartridge.isSelectBuy = false;
                        }
                        cartridey.isSelectBuy = true;
                        FlightSpaceAdapter.this.notifyDataSetChanged();
                    }
                });
                holder.pkgSelectContainer.addView(btn);
                LinearLayout.LayoutParams linkLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView linkTV = new TextView(this.activity);
                linkTV.setLayoutParams(linkLp);
                linkTV.setTextAppearance(this.activity, R.style.text_12_1491c5);
                String linkText = cartridey.packageName;
                // Every link except the last gets " / ", so three packages read "A / ", "B / ",
                // "C".
                if (i != packageCount - 1) {
                    linkText = linkText + " / ";
                }
                linkTV.setText(linkText);
                linkTV.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        FlightSpaceAdapter.this.showPackageDescription(cartridey);
                    }
                });
                holder.pkgLinkLayout.addView(linkTV);
            }
            holder.pkgSelect2.setText(buildPackageSummary(cartridgeList, model.tagInfoModel));
            Drawable leftDrawable = this.activity.getResources().getDrawable(!model.isOpened ? R.drawable.ft_arrow_down_selector : R.drawable.ft_arrow_up_selector);
            holder.pkgSelect2.setCompoundDrawable(leftDrawable, 2, 0, 0);
        } else if (model.tagInfoModel.isTravelPackage) {
            ArrayList<FlightPackageViewModel> cartridgeList2 = model.flightCartridgeModel;
            if (cartridgeList2 == null || cartridgeList2.size() <= 0) {
                holder.travelPkgLayout.setVisibility(View.GONE);
                return;
            }
            final FlightPackageViewModel cartridge2 = cartridgeList2.get(0);
            if (cartridge2 == null || cartridge2.packageType != FlightPackageTypeEnum.FLIGHT_PACKAGE_TRAVELCOUPON) {
                holder.travelPkgLayout.setVisibility(View.GONE);
                return;
            }
            holder.travelPkgLayout.setVisibility(View.VISIBLE);
            holder.travelPkgLayout1.setVisibility(View.VISIBLE);
            holder.travelPkgLayout2.setVisibility(View.GONE);
            String builder = CtripBaseApplication.getInstance().getString(R.string.flight_transition_travel_pkg_prefix2, cartridge2.packageName);
            if (model.tagInfoModel.isAirlineMarket) {
                builder = CtripBaseApplication.getInstance().getString(R.string.flight_transition_airline_market_prefix2, cartridge2.packageName);
            }
            holder.pkgSelect1.setText(builder);
            holder.pkgIntroduce1.setText(cartridge2.packageName);
            holder.pkgIntroduce1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    FlightSpaceAdapter.this.showPackageDescription(cartridge2);
                }
            });
        } else {
            holder.travelPkgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens H5Container with the package's description URL and a title built from its name, passed
     * as the "load url" and "url title" extras.
     */
    void showPackageDescription(FlightPackageViewModel cartridge) {
        Intent intent = new Intent(CtripBaseApplication.getInstance(), H5Container.class);
        intent.putExtra("load url", cartridge.packageDescriptionURL);
        intent.putExtra("url title", cartridge.packageName + "说明");
        this.activity.startActivity(intent);
    }

    public void clear() {
        this.policyList.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the highlight moves only when rows are next bound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setPolicyListener(PolicySelectListener policyListener) {
        this.policyListener = policyListener;
    }

    public void setActivityInfo(BasicActivityInfoViewModel activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Stores the caller's list itself rather than a copy, so clear() later empties that same list.
     */
    public void setPolicyList(ArrayList<FlightPolicyInfoViewModel> policyList) {
        this.policyList = policyList;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.policyList.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Binds one fare row. It reuses the cached holder, picks the button label and price styling
     * from the fare's flags, then sets each badge and tag. It ends with the package area.
     */
    public View getView(int index, View convertView, ViewGroup arg2) {
        SpannableStringBuilder priceStrBuilder;
        SpaceItemHolder h;
        // A new row is inflated and bound once, and its holder is kept as the view tag for reuse.
        if (convertView == null) {
            SpaceItemHolder spaceItemHolder = new SpaceItemHolder(this);
            convertView = this.activity.getLayoutInflater().inflate(R.layout.flight_transition_space_item, null);
            bindViews(spaceItemHolder, convertView);
            convertView.setTag(spaceItemHolder);
            h = spaceItemHolder;
        } else {
            h = (SpaceItemHolder) convertView.getTag();
        }
        if (index == this.selectedPosition) {
            convertView.setBackgroundColor(this.activity.getResources().getColor(R.color.space_list_item_click));
        } else {
            convertView.setBackgroundResource(R.drawable.flight_space_item_bg);
        }
        final FlightPolicyInfoViewModel model = this.policyList.get(index);
        // Stores the row index as the tag on each view that gets the shared constructor-supplied
        // click listener, so a click carries its row.
        h.touchArea2.setTag(Integer.valueOf(index));
        h.orderButton.setTag(Integer.valueOf(index));
        h.orderBtnLayout.setTag(Integer.valueOf(index));
        // The first character is the currency sign, which the spans below style apart from the
        // amount. For "￥680", [0,1) uses text_14_ff7d13 and [1,4) uses text_18_ff7d13.
        String priceString = "￥" + model.flightPolicyPriceModel.adultPriceModel.ticketPrice.getPriceValueForDisplay();
        if (model.tagInfoModel.isKweiApply) {
            priceStrBuilder = new SpannableStringBuilder();
            priceStrBuilder.append(priceString);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            priceStrBuilder.setSpan(new TextAppearanceSpan(this.activity, R.style.text_14_ff7d13), 0, 1, 33);
            priceStrBuilder.setSpan(new TextAppearanceSpan(this.activity, R.style.text_18_ff7d13), 1, priceString.length(), 33);
            h.orderButton.setTextAppearance(this.activity, R.style.text_15_ffffff_b);
            h.orderButton.setText("申请");
            h.priceText.setText(priceStrBuilder);
        } else if (model.tagInfoModel.isMultiplePackage) {
            priceStrBuilder = new SpannableStringBuilder();
            priceStrBuilder.append(priceString);
            priceStrBuilder.setSpan(new TextAppearanceSpan(this.activity, R.style.text_14_ff7d13), 0, 1, 33);
            priceStrBuilder.setSpan(new TextAppearanceSpan(this.activity, R.style.text_18_ff7d13), 1, priceString.length(), 33);
            h.orderButton.setTextAppearance(this.activity, R.style.text_15_ffffff_b);
            h.orderButton.setText("预订");
            // Shows only the first selected package while the model is neither operated on nor
            // finished loading; otherwise it shows the summed price.
            priceStrBuilder.append(buildPriceSummary(!model.isOperated && !model.hasLoadFinish, model.flightCartridgeModel));
            // The appended package text, from the end of the base price to the end of the builder,
            // gets its own smaller style.
            priceStrBuilder.setSpan(new TextAppearanceSpan(this.activity, R.style.text_11_ff7d13), priceString.length(), priceStrBuilder.length(), 33);
            h.priceText.setText(priceStrBuilder);
        } else if (model.tagInfoModel.isInWaiting) {
            priceStrBuilder = new SpannableStringBuilder();
            priceStrBuilder.append(priceString);
            priceStrBuilder.setSpan(new TextAppearanceSpan(this.activity, R.style.text_14_ff7d13), 0, 1, 33);
            priceStrBuilder.setSpan(new TextAppearanceSpan(this.activity, R.style.text_18_ff7d13), 1, priceString.length(), 33);
            h.orderButton.setTextAppearance(this.activity, R.style.text_12_ffffff);
            h.orderButton.setText("候补申请");
            h.priceText.setText(priceStrBuilder);
        } else {
            priceStrBuilder = new SpannableStringBuilder();
            priceStrBuilder.append(priceString);
            priceStrBuilder.setSpan(new TextAppearanceSpan(this.activity, R.style.text_14_ff7d13), 0, 1, 33);
            priceStrBuilder.setSpan(new TextAppearanceSpan(this.activity, R.style.text_18_ff7d13), 1, priceString.length(), 33);
            h.orderButton.setTextAppearance(this.activity, R.style.text_15_ffffff_b);
            h.orderButton.setText("预订");
            h.priceText.setText(priceStrBuilder);
        }
        h.orderButton.setOnClickListener(clickListener);
        h.orderBtnLayout.setOnClickListener(clickListener);
        // The badges follow a fixed order: flash sale, then business product, then mobile-private.
        // Only the first true flag's badge is shown.
        if (model.tagInfoModel.isFlashSale) {
            h.exclusiveInfo.setVisibility(View.VISIBLE);
            h.exclusiveInfo.setBackgroundResource(R.drawable.ico_flight_list_tag5);
        } else if (model.tagInfoModel.isBusinessProduct) {
            h.exclusiveInfo.setVisibility(View.VISIBLE);
            h.exclusiveInfo.setBackgroundResource(R.drawable.ico_flight_list_tag_3);
        } else if (model.tagInfoModel.isMobilePrivate) {
            h.exclusiveInfo.setVisibility(View.VISIBLE);
            h.exclusiveInfo.setBackgroundResource(R.drawable.ico_flight_list_tag);
        } else {
            h.exclusiveInfo.setVisibility(View.GONE);
        }
        // Combined round trips and itineraries show the combined grade name. Other fares show the
        // grade and discount text from FlightPackageHelper.
        if (model.isCombineAroundTrip || model.isItinerary) {
            h.spaceInfo.setText(model.combineGradeDisplayName);
        } else {
            h.spaceInfo.setText(FlightPackageHelper.getGradeDiscountText(model));
        }
        h.returnChangeText.setText(model.flightPolicyRemarkViewModel.remarkTitle);
        TextPaint remarkTextPaint = h.returnChangeText.getPaint();
        if (model.tagInfoModel.isTravelPackage) {
            remarkTextPaint.setFakeBoldText(true);
        } else {
            remarkTextPaint.setFakeBoldText(false);
        }
        // The compare-price label needs both the tag flag and the switch on the cartridge model.
        if (model.tagInfoModel.isComparePrice && model.cartridViewModel.comparePriceSwitch) {
            h.comparePriceText.setVisibility(View.VISIBLE);
        } else {
            h.comparePriceText.setVisibility(View.GONE);
        }
        // When no activity info has been set, the title view's visibility is left as it was.
        if (this.activityInfo != null) {
            if (!StringUtil.isEmpty(this.activityInfo.activityTitle)) {
                h.activityTitleText.setVisibility(View.VISIBLE);
                h.activityTitleText.setText(this.activityInfo.activityTitle);
            } else {
                h.activityTitleText.setVisibility(View.GONE);
            }
        }
        if (StringUtil.isEmpty(model.saleLimitRemark)) {
            h.saleLimit.setVisibility(View.GONE);
        } else {
            h.saleLimit.setVisibility(View.VISIBLE);
            h.saleLimit.setText(model.saleLimitRemark);
        }
        List<FlightInlandPromotionViewModel> prolist = model.flightPromotionList;
        // Hidden first, so a row without a rebate promotion never shows text left over from a
        // recycled view.
        h.rebateText.setVisibility(View.GONE);
        if (!(prolist == null || prolist.size() == 0)) {
            // No break here, so when several Rebate promotions exist, the last one's amount is the
            // text shown.
            for (FlightInlandPromotionViewModel promo : prolist) {
                if (promo.promotionType == FlightInlandPromotionTypeEnum.Rebate) {
                    h.rebateText.setVisibility(View.VISIBLE);
                    h.rebateText.setText(new StringBuilder(String.valueOf(this.activity.getString(R.string.flight_f2_text_fan))).append(this.activity.getString(R.string.RMB)).append(promo.promotionPrice.getPriceValueForDisplay()).toString());
                }
            }
        } else {
            h.rebateText.setVisibility(View.GONE);
        }
        // Uses the first FlashSale promotion in the list to set the countdown target, and
        // registers the ticker with TimeTickerManager.
        if (model.tagInfoModel.isFlashSale) {
            h.timeTicker.setVisibility(View.VISIBLE);
            Iterator it = model.flightPromotionList.iterator();
            while (it.hasNext()) {
                FlightInlandPromotionViewModel promotion = (FlightInlandPromotionViewModel) it.next();
                if (promotion.promotionType == FlightInlandPromotionTypeEnum.FlashSale) {
                    h.timeTicker.setTargetMillsSeconds(promotion.targetMillsSeconds);
                    // Keeps the minimum target across every flash-sale row bound so far.
                    if (promotion.targetMillsSeconds < this.earliestTargetMillis) {
                        this.earliestTargetMillis = promotion.targetMillsSeconds;
                    }
                    TimeTickerManager.getInstance().addTicker(h.timeTicker);
                    break;
                }
            }
        } else {
            h.timeTicker.setVisibility(View.GONE);
        }
        if (model.tagInfoModel.isLihePackage) {
            h.liheTag.setVisibility(View.VISIBLE);
        } else {
            h.liheTag.setVisibility(View.GONE);
        }
        if (model.tagInfoModel.isYouth) {
            h.youthTag.setVisibility(View.VISIBLE);
        } else {
            h.youthTag.setVisibility(View.GONE);
        }
        // Shows the remaining count only for 5 or fewer. For example, 3 is shown and 6 hides the
        // label; 0 and negative values also show.
        int count = model.quantity;
        if (count <= 5) {
            h.ticketCount.setText(this.activity.getString(R.string.gflight_ticket_num2, new Object[]{Integer.valueOf(count)}));
            h.ticketCount.setTextAppearance(this.activity, R.style.text_14_ff4444);
            h.ticketCount.setVisibility(View.VISIBLE);
        } else {
            h.ticketCount.setVisibility(View.GONE);
        }
        // Runs last, because the package area depends on the same model and may hide the whole
        // travel-package layout.
        fillPackageOptions(h, model);
        return convertView;
    }
}
