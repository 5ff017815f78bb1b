/*
 * Plain data holder for one room's price breakdown, filled in by the caller and read by
 * PriceDetailView.setRoomDailyPriceModel. The constructor gives every price field a fresh
 * HotelTinyPriceViewModel and every string an empty value, so none of these fields starts out
 * null. The boolean flags start false, so each optional row stays off until its flag is set.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.viewcache.hotel.viewmodel.HotelDailyPriceInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelTinyPriceViewModel;

import java.util.ArrayList;

public class RoomPriceModel {
	
	/** 当前房间数*/
	public int roomCount;
	
	/** 每日的价格信息List */
	public ArrayList<HotelDailyPriceInfoViewModel> dailyPriceList; 
	
	/** 税价*/
	public  HotelTinyPriceViewModel taxPrice;
	
	/** 增值服务*/
	public HotelTinyPriceViewModel addOptionPrice;
	
	/** 发票*/
	public HotelTinyPriceViewModel invoicePrice;
	
	/** 优惠价格*/
	public HotelTinyPriceViewModel discountPrice;
	
	/** 总价*/
	public HotelTinyPriceViewModel totalPrice;
	
	/** 预付价*/
	public HotelTinyPriceViewModel prepayPrice;
	
	/** 退款信息*/
	public String refundInfo;
	
	/**
	 * The guarantee total and the amount shown in its bracket, both used only when hasGuarantee is
	 * true.
	 */
	public HotelTinyPriceViewModel guaranteePrice;
	public HotelTinyPriceViewModel guaranteeRefundPrice;
	
	/**
	 * Room order amount. PriceDetailView skips it only if it is set to null.
	 */
	public HotelTinyPriceViewModel roomOrderPrice;
	
	/**
	 * Shown with a fixed suffix when hasTaskTip is true.
	 */
	public String taskTip;
	
	/**
	 * Not set in the constructor, so it starts false like the other flags.
	 */
	public boolean hasGuarantee;
	
	public boolean hasTaskTip;
	
	/**
	 * When true, the invoice row is shown whatever the invoice amount.
	 */
	public boolean hasInvoice;
	
	public boolean hasInsurance;
	
	public String insuranceTitle;
	
	/** 保险费用 */
	public HotelTinyPriceViewModel insurancePrice;
	
	/**
	 * Stored at construction; nothing in this class reads it.
	 */
	final PriceDetailView priceDetailView;
	
	
	public RoomPriceModel(PriceDetailView priceDetailView)
	{
		this.priceDetailView = priceDetailView;
		dailyPriceList = new ArrayList<HotelDailyPriceInfoViewModel>();
		
		taxPrice = new HotelTinyPriceViewModel();
		addOptionPrice = new HotelTinyPriceViewModel();
		invoicePrice = new HotelTinyPriceViewModel();
		discountPrice = new HotelTinyPriceViewModel();
		totalPrice= new HotelTinyPriceViewModel();
		prepayPrice = new HotelTinyPriceViewModel();
		refundInfo = "";
		guaranteePrice = new HotelTinyPriceViewModel();
		guaranteeRefundPrice = new HotelTinyPriceViewModel();
		roomOrderPrice = new HotelTinyPriceViewModel();
		taskTip = "";
		insuranceTitle = "";
		insurancePrice = new HotelTinyPriceViewModel();
		
		hasTaskTip = false;
		hasInvoice = false;
		hasInsurance = false;
	}
	
}
