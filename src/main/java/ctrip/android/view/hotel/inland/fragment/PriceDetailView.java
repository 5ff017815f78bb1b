/*
 * Renders a room's price breakdown from a RoomPriceModel inside a scrollable panel that fades in.
 * The constructor inflates the layout, looks up each row and text view, wires the tap handler and
 * installs PriceDetailScrollListener. setRoomDailyPriceModel then stores the model and refreshes:
 * getAllPriceData fills the fee rows and totals, and addDailyPriceItems appends one row per night.
 * The text builders read roomPriceModel and roomCount, so they give meaningful output only after a
 * model is set. onMeasure and the scroll listener keep bottomTipText visible while content remains
 * below the visible area.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripScrollView;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.viewmodel.HotelDailyPriceInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelTinyPriceViewModel;

import java.util.ArrayList;

public class PriceDetailView extends LinearLayout{
	
	/** 点击监听 */
	public DetailItemClickListener itemClickListener;
	/** 每日的价格信息List */
	public ArrayList<HotelDailyPriceInfoViewModel> dailyPriceList; 
	/** 当前房间数*/
	private int roomCount;
	
	/** 声明一个模板model */
	private RoomPriceModel roomPriceModel;
	
	/** 布局 */
	public View contentView;
	
	/** 滚动 */
	CtripScrollView scrollView;
	/** 总价*/
	private TextView totalPriceText;
	/** 税费 */
	private RelativeLayout taxContainer;
	/**
	 * Fee rows that getAllPriceData makes visible when their amount or flag calls for it. Nothing
	 * here hides them, so their starting visibility comes from the layout.
	 */
	private RelativeLayout addOptionContainer;
	private RelativeLayout invoiceContainer;
	private RelativeLayout discountContainer;
	
	private TextView taxAmountText;
	private TextView addOptionAmountText;
	private TextView invoiceAmountText;
	private TextView discountAmountText;
	
	private TextView roomOrderText;
	/** 担保*/
	private TextView guaranteeTotalPriceText;
	private TextView taskTipText;
	
	private RelativeLayout guaranteeContainer;
	
	/** 房间内容框*/
	private LinearLayout roomContentContainer;
	
	private LinearLayout allContentView;
	
	/** 保险讯息*/
	private RelativeLayout insuranceContainer;
	private TextView insuranceTitleText;
	private TextView insuranceAmountText;
	
	/** 展开状态 */
	private int expandState;
	
	/**
	 * Package-private so that PriceDetailScrollListener can show and hide it.
	 */
	TextView bottomTipText;

	public PriceDetailView(Context context) {
		super(context);
		
		/** 价格初始数组 */
		dailyPriceList = new ArrayList<HotelDailyPriceInfoViewModel>();
		expandState = 0;
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		// Inflated without a parent, so the layout's root params are replaced by the MATCH_PARENT
		// params passed to addView below.
		contentView = layoutInflater.inflate(R.layout.hotel_order_amountprice_detail_dialog_layuot, null);
		scrollView = (CtripScrollView) contentView.findViewById(R.id.price_detail_scroll);
		
		totalPriceText = (TextView) contentView.findViewById(R.id.total_price_txt);
		
		taxContainer = (RelativeLayout) contentView.findViewById(R.id.tax_contianer);
		addOptionContainer = (RelativeLayout) contentView.findViewById(R.id.addoption_contianer);
		invoiceContainer = (RelativeLayout) contentView.findViewById(R.id.invoice_contianer);
		discountContainer = (RelativeLayout) contentView.findViewById(R.id.yh_contianer);
		
		taxAmountText = (TextView) contentView.findViewById(R.id.taxserver_amount);
		addOptionAmountText = (TextView) contentView.findViewById(R.id.addoption_amount);
		invoiceAmountText = (TextView) contentView.findViewById(R.id.invoice_amount);
		discountAmountText = (TextView) contentView.findViewById(R.id.yh_amount);
		
		roomOrderText = (TextView) contentView.findViewById(R.id.roomdorder_txt);
		
		guaranteeContainer = (RelativeLayout) contentView.findViewById(R.id.guarantee_container);
		guaranteeTotalPriceText = (TextView) contentView.findViewById(R.id.guarantee_total_price_txt);
		
		taskTipText = (TextView) contentView.findViewById(R.id.task_tip_txt);
		
		roomContentContainer = (LinearLayout) contentView.findViewById(R.id.room_content_container);
		allContentView = (LinearLayout) contentView.findViewById(R.id.allcontent_view);
		// Moves this view to the last position among its parent's children, so it is drawn after
		// its siblings.
		allContentView.bringToFront();
		
		insuranceContainer = (RelativeLayout) contentView.findViewById(R.id.insurance_contianer);
		insuranceTitleText = (TextView) contentView.findViewById(R.id.insuracnce_title);
		insuranceAmountText = (TextView) contentView.findViewById(R.id.insuracne_amount);
		
		
		// Taps anywhere on the content area go to itemClickListener, which stays null until
		// setOnDetailItemClickListener is called.
		allContentView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(itemClickListener != null)
				{
					itemClickListener.onDetailClick();
				}
			}
		});
		
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// Fades the content from transparent to opaque over 500 ms. With setAnimation, the fade
		// begins when the view is next drawn.
		AlphaAnimation ap = new AlphaAnimation (0, 1);
		ap.setDuration(500);
		contentView.setAnimation(ap);
		bottomTipText = (TextView) contentView.findViewById(R.id.bottom_muliple_layer);
		
		scrollView.setOnTouchListener(new PriceDetailScrollListener(this));
		

		addView(contentView, layoutParams);
		
	}
	
	/**
	 * 计算并建立每日价格的文本
	 * @param dailyPriceViewModel
	 * @return
	 */
	private SpannableStringBuilder buildDailyPriceText(HotelDailyPriceInfoViewModel  dailyPriceViewModel)
	{
		// With amount text "S350" and roomCount 2, the result is "S350 x 2", with spans 0-4 and
		// 4-8, both in text_15_ffffff. roomCount is 0 until a model is set.
		String priceText = StringUtil.getCurrencySymbol(dailyPriceViewModel.currency) + dailyPriceViewModel.amount.getPriceValueForDisplay();
		String roomCountText = " x " + roomCount;
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceText);
		spannableStringBuilder.append(roomCountText);
		spannableStringBuilder.setSpan(new TextAppearanceSpan(getContext(), R.style.text_15_ffffff), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableStringBuilder.setSpan(new TextAppearanceSpan(getContext(), R.style.text_15_ffffff), priceText.length(), priceText.length() + roomCountText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		
		return spannableStringBuilder;
	}
	
	
	/**
	 * Fills the fee rows and totals first, then appends the daily rows. Both steps read the fields
	 * that setRoomDailyPriceModel stored.
	 */
	private void refreshPriceDetail()
	{
		getAllPriceData();
		refreshDailyPrices();
	}
	
	/**
	 * Writes an amount as two spans: the symbol (with a leading minus for reductions) in
	 * text_13_ffa914, and the number in text_15_ffa914.
	 */
	private void setPriceText(TextView textView, boolean isRedution, HotelTinyPriceViewModel priceText)
	{
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		String tempPriceText = StringUtil.getCurrencySymbol(priceText.currency);
		if(isRedution)
		{
			if(StringUtil.isEmpty(tempPriceText))
			{
				// A reduction with no currency symbol falls back to the literal ￥, so the minus
				// sign never appears alone.
				tempPriceText = "￥";
			}
			tempPriceText = "-" + tempPriceText;
		}
		
		spannableStringBuilder.append(tempPriceText);
		spannableStringBuilder.append(priceText.price.getPriceValueForDisplay());
		// For example, a reduction with symbol "S" and amount "50" gives "-S50", with spans 0-2
		// and 2-4.
		spannableStringBuilder.setSpan(new TextAppearanceSpan(getContext(),  R.style.text_13_ffa914), 0, tempPriceText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableStringBuilder.setSpan(new TextAppearanceSpan(getContext(), R.style.text_15_ffa914), tempPriceText.length(), tempPriceText.length() + priceText.price.getPriceValueForDisplay().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		textView.setText(spannableStringBuilder);
	}
	

	/**
	 * 重新设置每日的价格文字
	 */
	private void refreshDailyPrices()
	{
		addDailyPriceItems();
	}
	
	/**
	 * 添加每日的价格单元
	 */
	private void addDailyPriceItems()
	{
		LayoutParams layoutParams;
		View contentView;
		HotelDailyPriceInfoViewModel tempPriceModel;
		// One row is made per entry in dailyPriceList. Rows are appended to whatever
		// roomContentContainer already holds, so each refresh adds a full set.
		for(int i = 0; i < dailyPriceList.size(); i++)
		{
			LayoutInflater layoutInflater = LayoutInflater.from(getContext());
			contentView = layoutInflater.inflate(R.layout.intelhotel_pricedetail_item_layout, null);
			TextView dateText = (TextView) contentView.findViewById(R.id.pricedetail_date);
			TextView breakText = (TextView) contentView.findViewById(R.id.pricedetail_breakfast);
			TextView priceText = (TextView) contentView.findViewById(R.id.pricedetail_price);
			
			tempPriceModel = dailyPriceList.get(i);
			dateText.setText(DateUtil.formatDate(tempPriceModel.checkInDate, 7));
			breakText.setText(tempPriceModel.breakfastRemark);
			priceText.setText(buildDailyPriceText(tempPriceModel));
			
			layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Each row gets a 15 dp top margin, converted to pixels.
			layoutParams.setMargins(0, DensityUtil.dipToPixel(15.0F), 0, 0);
			contentView.setLayoutParams(layoutParams);
			roomContentContainer.addView(contentView);
		}			
	}
	
		
	/**
	 * 获取所有的价格数据
	 */
	private void getAllPriceData() 
	{
		// 设置税,增值服务，发票,优惠
		if(roomPriceModel != null)
		{
			// Tax, add-on and discount rows appear only for a positive amount. Their text is set
			// only when the display string is non-empty; otherwise the layout's text stays.
			if (roomPriceModel.taxPrice.price.priceValue > 0) {
				taxContainer.setVisibility(View.VISIBLE);
				if (!StringUtil.isEmpty(roomPriceModel.taxPrice.price.getPriceValueForDisplay()))
					setPriceText(taxAmountText, false, roomPriceModel.taxPrice);
			}

			if (roomPriceModel.addOptionPrice.price.priceValue > 0) {
				addOptionContainer.setVisibility(View.VISIBLE);
				if (!StringUtil.isEmpty(roomPriceModel.addOptionPrice.price.getPriceValueForDisplay()))
					setPriceText(addOptionAmountText, false, roomPriceModel.addOptionPrice);
			}

			// The invoice row follows the hasInvoice flag alone, so a zero invoice amount is still
			// shown.
			if (roomPriceModel.hasInvoice) {
				invoiceContainer.setVisibility(View.VISIBLE);
				if (!StringUtil.isEmpty(roomPriceModel.invoicePrice.price.getPriceValueForDisplay()))
					setPriceText(invoiceAmountText, false, roomPriceModel.invoicePrice);
			}

			// The discount is the only fee passed as a reduction, so it is shown with a minus
			// sign.
			if (roomPriceModel.discountPrice.price.priceValue > 0) {
				discountContainer.setVisibility(View.VISIBLE);
				if (!StringUtil.isEmpty(roomPriceModel.discountPrice.price.getPriceValueForDisplay()))
					setPriceText(discountAmountText, true, roomPriceModel.discountPrice);

			}
		
			// 总价
			totalPriceText.setText(buildTotalPriceText(roomPriceModel.totalPrice, roomPriceModel.prepayPrice, false));
			
			// The guarantee line reuses the total builder, with guaranteeRefundPrice in the prepay
			// slot. Passing isGuarantee as true keeps refund info out of its bracketed amount.
			// Unlike the fee rows, this container is hidden when hasGuarantee is false.
			if (roomPriceModel.hasGuarantee) {
				guaranteeTotalPriceText.setText(buildTotalPriceText(roomPriceModel.guaranteePrice, roomPriceModel.guaranteeRefundPrice, true));
				guaranteeContainer.setVisibility(View.VISIBLE);
			} else
				guaranteeContainer.setVisibility(View.GONE);
			
			
			// RoomPriceModel's constructor fills this field, so the row is skipped only when a
			// caller sets it to null.
			if (roomPriceModel.roomOrderPrice != null)
				setPriceText(roomOrderText, false, roomPriceModel.roomOrderPrice);
			
			if (roomPriceModel.hasTaskTip) 
			{
				taskTipText.setVisibility(View.VISIBLE);
				// The tip text is followed by a fixed string resource.
				taskTipText.setText(roomPriceModel.taskTip + CtripBaseApplication.getInstance().getString(R.string.oversea_price_detail));
			}
			
			
			// Insurance needs both the flag and a positive amount. An empty title keeps the
			// layout's default title.
			if (roomPriceModel.hasInsurance && roomPriceModel.insurancePrice.price.priceValue > 0) 
			{
				if (!StringUtil.isEmpty(roomPriceModel.insuranceTitle))
				{
					insuranceTitleText.setText(roomPriceModel.insuranceTitle);
				}

				insuranceContainer.setVisibility(View.VISIBLE);
				setPriceText(insuranceAmountText, false, roomPriceModel.insurancePrice);

			}
		}
		
	}
	
	/**
	 * 计算建立总价的文本
	 * @param totalPrice
	 * @param prepayPrice
	 * @param isGuarantee
	 */
	SpannableStringBuilder buildTotalPriceText(HotelTinyPriceViewModel  totalPrice, HotelTinyPriceViewModel prepayPrice, boolean isGuarantee)
	{
		// Produces the total plus an optional bracket. With total "S800" and a prepay shown as
		// 120, the result is "S800(约S120)". When refundInfo is R and isGuarantee is false, ", 可返R"
		// is inserted before the ")". With no positive prepay but refundInfo R, it gives
		// "S800(可返R)", even for a guarantee. Otherwise it is just "S800".
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		
		String totalPriceText = StringUtil.getCurrencySymbol(totalPrice.currency) + totalPrice.price.getPriceValueForDisplay();
		spannableStringBuilder.append(totalPriceText);
		String tempText = "";
		String prepayText = "";
		if(prepayPrice != null && prepayPrice.price.priceValue > 0)
		{
			prepayText = "(约" + StringUtil.getCurrencySymbol(prepayPrice.currency) + prepayPrice.price.getPriceValueForDisplay();
			// roomPriceModel is read directly here; getAllPriceData calls this builder only inside
			// its null check.
			if(!isGuarantee && StringUtil.isEmpty(roomPriceModel.refundInfo) == false)
			{
				prepayText = prepayText + ", 可返" + roomPriceModel.refundInfo;
			}
			tempText = prepayText + ")";
		}
		else
		{
			if(StringUtil.isEmpty(roomPriceModel.refundInfo) == false)
			{
				prepayText = "(可返" + roomPriceModel.refundInfo + ")";
				tempText = prepayText;
			}
		}
		spannableStringBuilder.append(tempText);
		// The total gets text_20_ffa914. The bracket, when present, gets text_15_ffffff from its
		// start to the end.
		spannableStringBuilder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(),R.style.text_20_ffa914), 0, totalPriceText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		if(!StringUtil.isEmpty(tempText))
		{
			spannableStringBuilder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(),R.style.text_15_ffffff), totalPriceText.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		
		return spannableStringBuilder;
	}
	
	public void setOnDetailItemClickListener(DetailItemClickListener dic)
	{
		itemClickListener = dic;
	}
	
	public void setRoomDailyPriceModel(RoomPriceModel rpm)
	{
		// A null argument keeps the previous model, roomCount and list, but still refreshes, so
		// the daily rows are appended again.
		if(rpm != null)
		{
			roomPriceModel = rpm;
			roomCount = rpm.roomCount;
			// The view keeps a reference to the model's list, not a copy.
			dailyPriceList = rpm.dailyPriceList;
		}
		
		refreshPriceDetail();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		
		// Re-evaluated on every measure pass, so the tip matches the content after rows are added.
		// For example, 1200 px of content in an 800 px viewport at scrollY 0 shows the tip.
		if(scrollView.getScrollY() + scrollView.getMeasuredHeight() < scrollView.getChildAt(0).getMeasuredHeight())
		{
			bottomTipText.setVisibility(View.VISIBLE);
		}
		else
		{
			bottomTipText.setVisibility(View.GONE);
		}
	}
	
	

}
