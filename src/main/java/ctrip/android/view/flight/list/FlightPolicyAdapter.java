/*
 * Feeds the fare policies of an international flight product into a list, one row per policy.
 * getView reuses rows through PolicyViewHolder, and bindPolicyView fills the class, price, tax,
 * package, gift, rebate and remaining-ticket views from an IntlFlightPolicyInfoViewModel. Each
 * clickable view carries its policy as a tag, so two shared click listeners can pass that policy
 * to the FlightPolicyListener. A book click also moves the highlight to that policy's index. The
 * row count comes from the count field rather than from the list size, and rows past the end of
 * the list get no binding.
 */
package ctrip.android.view.flight.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import ctrip.android.view.flight.listener.FlightPolicyListener;
import ctrip.android.view.flight.common.util.FlightCommonHelper;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.enumclass.FlightIntlPromotionDetailTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.flight.model.FlightPackageBasicInformationModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightGradeViewModel;
import ctrip.sender.flight.common.model.FlightPriceViewModel;
import ctrip.sender.flight.global.model.FlightIntlProductViewModel;
import ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel;
import ctrip.sender.flight.global.model.IntlFlightPromotionViewModel;

import java.util.ArrayList;

/**
 * 航班政策列表适配器
 */
public class FlightPolicyAdapter extends BaseAdapter {
	ArrayList<IntlFlightPolicyInfoViewModel> policies;
	View.OnClickListener bookClickListener;
	Activity activity;
	/**
	 * Row count reported to the list view. It is set apart from policies.size(), so it may be
	 * smaller or larger than the list.
	 */
	int count = 0;
	/**
	 * Index of the highlighted row, where -1 means none. It changes only through
	 * setSelectedPosition, which also redraws the list.
	 */
	int selectedPosition = -1;
	/**
	 * The activity offer for the product. When it is null or NoActivity, every row hides its
	 * gift-card line.
	 */
	BasicActivityInfoViewModel activityInfo;
	private FlightIntlProductViewModel product;
	FlightCommonHelper priceFormatter;
	FlightPolicyListener policyListener;

	public FlightPolicyAdapter(Activity activity, FlightIntlProductViewModel product, BasicActivityInfoViewModel activityInfo, int count,
							   ArrayList<IntlFlightPolicyInfoViewModel> policies)
	{
		// Shared by the book button and the top area of every row. It does nothing on a fast
		// double click or when no policyListener is set. Otherwise it reports the tagged policy
		// and highlights its index; indexOf gives -1 when the tag is not in policies, which clears
		// the highlight.
		bookClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickUtil.isFastDoubleClick()) {
					IntlFlightPolicyInfoViewModel policyInfo = (IntlFlightPolicyInfoViewModel) v.getTag();
					if (policyListener != null) {
						policyListener.onPolicySelected(policyInfo);
						int index = FlightPolicyAdapter.this.policies.indexOf(policyInfo);
						setSelectedPosition(index);
					}
				}
			}
		};
		// Shared by the policy-info view of every row. It passes the tagged policy to
		// onPolicyInfoClick and leaves the highlight unchanged.
		policyClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ClickUtil.isFastDoubleClick()) {
					IntlFlightPolicyInfoViewModel policyInfo = (IntlFlightPolicyInfoViewModel) v.getTag();
					if (policyListener != null) {
						policyListener.onPolicyInfoClick(policyInfo);
					}
				}
			}
		};
		priceFormatter = new FlightCommonHelper(CtripBaseApplication.getInstance());
		this.product = product;
		this.policies = policies;
		this.activityInfo = activityInfo;
		this.count = count;
		this.activity = activity;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * notifyDataSetChanged makes getView apply the background again to both the old and the new
	 * highlighted row.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		this.notifyDataSetChanged();
	}

	View.OnClickListener policyClickListener;

	public void setPolicyListener(FlightPolicyListener transitionInfoListener) {
		this.policyListener = transitionInfoListener;
	}

	/**
	 * Unlike setSelectedPosition, this does not call notifyDataSetChanged.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Items are not exposed here; getView reads policies by position directly.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PolicyViewHolder holder;
		// First use of a row: the layout is inflated with the application context, each child view
		// is looked up once, and the views are kept in a holder that is stored as the row's tag.
		if (convertView == null)
		{
			holder = new PolicyViewHolder(this);
			convertView = View.inflate(CtripBaseApplication.getInstance().getApplicationContext(), R.layout.global_middle_item_layout, null);
			holder.flightClassText = (TextView) convertView.findViewById(R.id.flight_class);
			holder.ticketPriceText = (TextView) convertView.findViewById(R.id.ticket_price);
			holder.ticketTaxText = (TextView) convertView.findViewById(R.id.ticket_tax);
			holder.bookButton = (Button) convertView.findViewById(R.id.room_item_book);
			holder.rebateText = (TextView) convertView.findViewById(R.id.fanxian);
			holder.ticketCountText = (TextView) convertView.findViewById(R.id.ticket_count);
			holder.returnModifyText = (CtripTextView) convertView.findViewById(R.id.return_modify);
			holder.giftBoxText = (TextView) convertView.findViewById(R.id.gift_box);
			holder.giftText = (TextView) convertView.findViewById(R.id.gift);
			holder.giftSegmentText = (TextView) convertView.findViewById(R.id.gift_segment_view);
			holder.businessPreferredText = (TextView)
					convertView.findViewById(R.id.business_preferred);
			holder.policeInfoView = convertView.findViewById(R.id.police_info);
			holder.topLayout = convertView.findViewById(R.id.top_layout);
			holder.travelPackageLayout = convertView.findViewById(R.id.travel_pkg_layout);
			// The two package texts are looked up inside travelPackageLayout rather than in the
			// whole row.
			holder.packageSelectText = (TextView) holder.travelPackageLayout.findViewById(R.id.pkg_select1);
			holder.packageIntroText = (TextView) holder.travelPackageLayout.findViewById(R.id.pkg_introduce1);
			convertView.setTag(holder);

		}else {
			holder = (PolicyViewHolder) convertView.getTag();
		}

		// The background is set on every call, since a recycled row may still carry the highlight
		// from another position.
		if (position == selectedPosition) {
			convertView.setBackgroundColor(CtripBaseApplication.getInstance().getResources().getColor(R.color.space_list_item_click));
		} else {
			convertView.setBackgroundResource(R.drawable.flight_space_item_bg);
		}

		IntlFlightPolicyInfoViewModel policyInfo = null;
		// A position at or beyond policies.size() is possible when count is larger. It leaves
		// policyInfo null, so nothing is bound and the click views get a null tag.
		if (position < policies.size())
		{
			policyInfo = policies.get(position);
		}
		if (policyInfo != null) {
			bindPolicyView(holder, policyInfo);
		}

		// Tags are set again on each bind, so a recycled row reports its current policy rather
		// than the one it was built for.
		holder.bookButton.setTag(policyInfo);
		holder.bookButton.setOnClickListener(bookClickListener);
		holder.topLayout.setTag(policyInfo);
		holder.topLayout.setOnClickListener(bookClickListener);

		holder.policeInfoView.setTag(policyInfo);
		holder.policeInfoView.setOnClickListener(policyClickListener);
		return convertView;
	}

	private void bindPolicyView(PolicyViewHolder holder, final IntlFlightPolicyInfoViewModel policyInfo) {
		// The label defaults to flightClass4Display; the grade list is used only when that text is
		// empty.
		String flightGrade = policyInfo.flightClass4Display;

		if (StringUtil.isEmpty(flightGrade) && policyInfo.flightGradeList != null && !policyInfo.flightGradeList.isEmpty()) {
			for (int i = 0; i < policyInfo.flightGradeList.size(); i++) {
				FlightGradeViewModel gradeViewModel = policyInfo.flightGradeList.get(i);
				// With no class text, the grades make the label. Only the last index gets no
				// trailing "+": grades [x, y, z] give "x+y+z". A single grade is shown plain.
				if (i == policyInfo.flightGradeList.size() - 1) {
					flightGrade += gradeViewModel.classGrade4Display;
				} else {
					if(i < policyInfo.flightGradeList.size() - 1){
						flightGrade += gradeViewModel.classGrade4Display + "+";
					}
				}
			}
			// With two or more grades the joined label is shortened: "超级经济" becomes "超经" and each
			// "舱" is dropped, so "超级经济舱+公务舱" becomes "超经+公务".
			if (policyInfo.flightGradeList.size() > 1)
			{
				flightGrade = flightGrade.replace("超级经济", "超经").replace("舱", "");
			}
		}

		holder.flightClassText.setText(flightGrade);

		// The package block is shown only for a policy flagged as a travel package that has
		// detail. In every other case it is hidden, which also clears it from a recycled row.
		if(policyInfo.isTravelPackage && policyInfo.flightTravelPackageDetail != null){
			holder.travelPackageLayout.setVisibility(View.VISIBLE);
			StringBuilder stringBuilder=new StringBuilder();
			// The selection text is the prefix string, then " + ", then the package name.
			stringBuilder.append(CtripBaseApplication.getInstance().getString(R.string.gflight_transition_travel_pkg_prefix));
			stringBuilder.append(" + ")
					.append(policyInfo.flightTravelPackageDetail.packageName);
			holder.packageSelectText.setText(stringBuilder);
			holder.packageIntroText.setText(policyInfo.flightTravelPackageDetail.packageName);
			// A new listener is made on each bind and captures this row's policy, so the
			// description that opens matches the row as it is bound now.
			holder.packageIntroText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					CtripActionLogUtil.logCode("c_package_intro");
					openPackageDescription(policyInfo.flightTravelPackageDetail);
				}
			});
		}else{
			holder.travelPackageLayout.setVisibility(View.GONE);
		}

		holder.returnModifyText.setText(policyInfo.remarkTitle4Display);

		if(policyInfo.isBusinessFirst){
			holder.businessPreferredText.setVisibility(View.VISIBLE);
		}else{
			holder.businessPreferredText.setVisibility(View.GONE);
		}

		FlightPriceViewModel priceModel = policyInfo.priceModel;

		PriceType ticketPrice = priceModel.ticketPrice;
		PriceType ticketTax = priceModel.taxPrice;
		PriceType fuelTax = priceModel.fuelChargePrice;
		if(fuelTax!=null){
			int fuelChargePriceValue = fuelTax.priceValue;
		}

		holder.ticketTaxText.setText(policyInfo.taxPrice4Display);

		// FlightCommonHelper builds the fare text from the label "票价", a "￥" sign and
		// price4Display, with three text styles.
		CharSequence ticketPriceSeq = priceFormatter.buildPriceSpan("票价", "￥", priceModel.price4Display, R.style.text_14_4e5f71, R.style.text_14_ff9913, R.style.text_18_ff9913_b);
		holder.ticketPriceText.setText(ticketPriceSeq);

		// Only the DescriptionText activity type shows the gift-card amount. Null, NoActivity and
		// any other type hide it.
		if(activityInfo == null || BasicActivityInfoViewModel.ActivityType.NoActivity == activityInfo.activityType){
			holder.giftText.setVisibility(View.GONE);
		}else if(BasicActivityInfoViewModel.ActivityType.DescriptionText == activityInfo.activityType){
			holder.giftText.setVisibility(View.VISIBLE);
			holder.giftText.setText("送礼品卡￥"+ activityInfo.activityPrice.getPriceValueForDisplay());
		}else{
			holder.giftText.setVisibility(View.GONE);
		}
		// The segment gift is hidden first and shown only when bit 0 of attmap is set. For
		// example, attmap 3 shows product.spermk and attmap 2 leaves it hidden. The same product
		// applies to every row.
		holder.giftSegmentText.setVisibility(View.GONE);
		if(product!=null){
			int attmap = product.attmap;
			if((attmap&1)==1){  // 片段赠送
				holder.giftSegmentText.setVisibility(View.VISIBLE);
				holder.giftSegmentText.setText(product.spermk);
			}
		}
		// 促销信息
		holder.giftBoxText.setVisibility(View.GONE);
		// The gift box, hidden just above, is shown if any promotion is a GiftPackage. If several
		// Rebate promotions exist, the last one in the list sets the "返￥" text. With no rebate, or
		// with no list at all, the rebate view is hidden.
		if(policyInfo.flightPromotionList!=null && !policyInfo.flightPromotionList.isEmpty()){
			IntlFlightPromotionViewModel rebatePromotion = null;
			for (int i = 0; i< policyInfo.flightPromotionList.size(); i++){
				IntlFlightPromotionViewModel promotion = policyInfo.flightPromotionList.get(i);
				if(promotion.promotionType == FlightIntlPromotionDetailTypeEnum.Rebate){   // 返现
					rebatePromotion = promotion;
				}
				if(promotion.promotionType == FlightIntlPromotionDetailTypeEnum.GiftPackage){  // 赠送
					holder.giftBoxText.setVisibility(View.VISIBLE);
				}
			}
			if(rebatePromotion!=null){
				String promotionName = "返￥"+rebatePromotion.promotionPrice.getPriceValueForDisplay();
				holder.rebateText.setText(promotionName);
				holder.rebateText.setVisibility(View.VISIBLE);
			}else{
				holder.rebateText.setVisibility(View.GONE);
			}
		}else{
			holder.rebateText.setVisibility(View.GONE);
		}

		// A quantity of 9 or more hides the count. A quantity of 5 or less shows text such as "3张"
		// in the cc3333 style, and 6 to 8 shows it in the 666666 style.
		holder.ticketCountText.setVisibility(View.VISIBLE);
		int qt = policyInfo.quantity;
		if (CtripBaseApplication.getInstance() != null) {
			if (qt >= 9) {
				holder.ticketCountText.setVisibility(View.GONE);
			} else if (qt <= 5) {
				holder.ticketCountText.setText(qt + "张");
				holder.ticketCountText.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_12_cc3333);
			} else {
				holder.ticketCountText.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_12_666666);
				holder.ticketCountText.setText(qt + "张");
			}
		}
	}

	/**
	 * 打开旅行包说明
	 */
	private void openPackageDescription(FlightPackageBasicInformationModel info){
		// Opens the package description in H5Container, passing the URL and a title made of the
		// package name plus "说明". The page is started from the adapter's activity.
		Intent intent = new Intent(CtripBaseApplication.getInstance(), H5Container.class);
		intent.putExtra("load url", info.packageDescriptionURL);
		intent.putExtra("url title", info.packageName+"说明");
		activity.startActivity(intent);
	}
}
