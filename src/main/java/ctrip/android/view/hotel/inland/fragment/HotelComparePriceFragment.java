/*
 * Shows a hotel's price-comparison list and lets the user book one of its rooms. When the view is
 * created it requests comparison data for the hotel bean taken from the shared data cache. On
 * success it turns each base room type into collapsible list sections, and the bind methods here
 * fill in the room rows. Tapping a row or its book button routes by room type: own rooms go
 * through a login check and a booking-check request that jumps to an order page, and the other
 * types show a timed redirect dialog. detailCache, compareRooms, adapter and selectedRoom are
 * shared across these paths. init, run from onCreate, must come before onCreateView, which sets
 * the adapter and sends the first request.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.common.widget.AdapterSection;
import ctrip.android.view.hotel.common.widget.EmptyViewProvider;
import ctrip.android.view.hotel.common.widget.AdapterSectionBuilder;
import ctrip.android.view.hotel.inland.list2.BinderFactory;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.view.hotel.inland.list2.ListAdapterFactory;
import ctrip.android.view.hotel.inland.list2.SectionedListAdapter;
import ctrip.android.view.hotel.tracker.HotelDetailTracker;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelDetailSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelOrderCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCompareBaseRoomViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCompareViewModel.CompareResultType;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomCompareInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomGiftViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomGiftViewModel.HotelRoomGiftType;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;
import ctrip.viewcache.overseashotel.OverseasHotelOrderCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店比价列表页
 */
public class HotelComparePriceFragment extends CtripServiceFragment
    implements DialogButtonListener, DialogButtonListener2, DialogButtonListener3 {
  /** the order pages, named by url: they are not in this build */
  private static final String HOTEL_ORDER_PAGE = "ctrip.android.view.hotel.inland.HotelOrderActivity";
  /**
   * startBooking uses this as the jump target for overseas or Taiwan hotels and HOTEL_ORDER_PAGE
   * for all others, and jumps there only when the booking check succeeds.
   */
  private static final String OVERSEA_ORDER_PAGE = "ctrip.android.view.hotel.overseas.OverseaOrderActivity";

  private CtripTitleView titleBar;
  /**
   * Shows the loading and error states of both comparison requests, and its retry and dial buttons
   * are wired to clickListener. updateCompareResult shows it on Success and hides it on
   * NoRoomInfo.
   */
  CtripLoadingLayout loadingLayout;
  private CtripBottomRefreshListView listView;
  /** 没有数据 */
  private TextView noDataTextView;
  /**
   * Set visible with the comparison note only on a Success result with a non-empty compareInfo,
   * and hidden on NoRoomInfo.
   */
  private TextView supportTextView;
  /* 酒店缓存 */
  HotelDetailCacheBean detailCache;
  /**
   * Holds the sections that buildRoomGroups rebuilds from scratch on every successful result.
   */
  SectionedListAdapter adapter;
  /**
   * A copy of the last successful compareRoomList, cleared on every result. buildRoomGroups and
   * indexOfRoom read it.
   */
  private List<HotelCompareBaseRoomViewModel> compareRooms;
  /* 选中的比价房间model */
  HotelRoomInfoViewModel selectedRoom;
  /* 图片加载 */
  private ImageLoader imageLoader;
  /**
   * Overwritten on every bindRoomView call, so it holds only the code of the row bound last. Each
   * click listener captures its own final copy instead.
   */
  String bookingLogCode;

  /**
   * Tags the error dialogs of both comparison requests, so the dialog button callbacks can tell
   * those dialogs apart from others.
   */
  final String logTag = HotelComparePriceFragment.class.getSimpleName();
  int pageIndex = 1;

  /**
   * Runs dismissTask one second after the jump dialog is set up, and dismissJumpDialog removes
   * that pending task.
   */
  Handler handler = new Handler();
  private Dialog jumpDialog;
  /**
   * A new task is made on each showJumpDialog call, and only the latest one can be removed by
   * dismissJumpDialog.
   */
  private HotelCompareCountdownTask dismissTask;

  /**
   * Does a linear search comparing baseRoomID with ==. It returns the first matching position, or
   * -1 when the list is null, empty or has no match. Only the group-header click calls it, and
   * only to log the group position.
   */
  private int indexOfRoom(HotelCompareBaseRoomViewModel model) {
    if (compareRooms != null && compareRooms.size() > 0) {
      for (int i = 0; i < compareRooms.size(); i++) {
        if (model.baseRoomID == compareRooms.get(i).baseRoomID) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * Attaches the given bundle as the fragment's arguments before returning it.
   */
  public static HotelComparePriceFragment newInstance(Bundle bundle) {
    HotelComparePriceFragment fragment = new HotelComparePriceFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Runs from onCreate, so every field the view setup and the first request rely on exists before
   * onCreateView.
   */
  private void init() {
    PageCode = "hotel_inland_pricecompare";
    // Creates the one dialog that is reused for every redirect. showJumpDialog replaces its
    // content view on each use.
    jumpDialog = new Dialog(this.getActivity(), R.style.CtripDialog_Alert);

    // Takes the detail bean handed over under this key. When none is there, an empty bean is used,
    // so later code never dereferences a null detailCache.
    detailCache =
        (HotelDetailCacheBean) DataCache.getInstance().remove("hotel_detail_cachbean");
    if (detailCache == null) {
      detailCache = new HotelDetailCacheBean();
    }
    compareRooms = new ArrayList<HotelCompareBaseRoomViewModel>();
    // Registered before buildRoomGroups asks ListAdapterFactory for any HotelCompareRoomItem
    // adapter. The binder is given this fragment so it can call the bind methods below.
    BinderFactory.getInstance().register(HotelCompareRoomItem.class,
        new HotelCompareRoomAdapter(HotelComparePriceFragment.this));
    adapter = new SectionedListAdapter();
    imageLoader = ImageLoader.getInstance();
  }

  /**
   * 绑定列表 item view
   * 
   * @param view
   * @param holder
   * @param model
   */
  final void bindRoomView(View view, final RoomViewHolder holder,
      final HotelRoomInfoViewModel model) {
    // Converts the stay into whole nights: the getTimeDiff result is treated as milliseconds and
    // divided by 86,400,000, with truncation. For example, 172,800,000 ms gives 2 nights.
    int checkDate =
        (int) (DateUtil.getTimeDiff(DateUtil.parseCalendar(detailCache.checkOutDate),
            DateUtil.parseCalendar(detailCache.checkInDate), 2) / (1000 * 3600 * 24));
    final int distance = checkDate;
    int roomNum = detailCache.quantity;
    // 即晚
    if (holder.quantityTag != null) {
      // The quantity tag is shown when there is one room and more than one night, or more than one
      // room and at least one night. For example, 2 rooms for 1 night shows it, while 1 room for 1
      // night hides it, as do 0 nights or 0 rooms.
      if (roomNum == 1 && distance > 1)
        holder.quantityTag.setVisibility(View.VISIBLE);
      else if (roomNum > 1 && distance == 1)
        holder.quantityTag.setVisibility(View.VISIBLE);
      else if (roomNum > 1 && distance > 1)
        holder.quantityTag.setVisibility(View.VISIBLE);
      else
        holder.quantityTag.setVisibility(View.GONE);
    }
    // 绑定价格
    if (holder.priceText != null) {
      // The shown amount is the concessional price when hasPreferentialPrice is set, and the
      // average base price otherwise. Either way it takes the currency symbol of the average price
      // as a prefix.
      String currencySymbol =
          StringUtil.getCurrencySymbol(model.avgPriceViewModel.mainRoomPrice.currency);
      String basePrice = model.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();
      String price = currencySymbol + (model.hasPreferentialPrice
          ? model.concessionalInformationModel.concessionalPrice.getPriceValueForDisplay()
          : basePrice);
      SpannableStringBuilder sb = new SpannableStringBuilder(price);
      // Lowest-price rows of own or vest rooms use the orange styles, and every other row uses the
      // grey ones. The symbol gets the small span and the amount gets the large bold one, so for a
      // one-character symbol and "300" the spans cover 0–1 and 1–4.
      if (model.roomCompareInfo.roomPriceStatus == RoomCompareInfoViewModel.RoomPriceStatus.LowestPriceRoom
          && model.roomCompareInfo.roomType == RoomCompareInfoViewModel.RoomType.CtripRoom) {
        sb.setSpan(
            new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(),
                R.style.text_12_ff9913),
            0, currencySymbol.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(
            new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(),
                R.style.text_20_ff9913_b),
            currencySymbol.length(), price.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else if (model.roomCompareInfo.roomPriceStatus == RoomCompareInfoViewModel.RoomPriceStatus.LowestPriceRoom
          && model.roomCompareInfo.roomType == RoomCompareInfoViewModel.RoomType.CtripVestRoom) {
        sb.setSpan(
            new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(),
                R.style.text_12_ff9913),
            0, currencySymbol.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(
            new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(),
                R.style.text_20_ff9913_b),
            currencySymbol.length(), price.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        sb.setSpan(
            new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(),
                R.style.text_12_666666),
            0, currencySymbol.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(
            new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(),
                R.style.text_20_666666_b),
            currencySymbol.length(), price.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      holder.priceText.setText(sb);
    }
    // Set to the own-room code first, so a room type outside the three checked still logs under
    // that code.
    bookingLogCode = "c_hotel_pricecompare_booking_ctrip";
    if (model.roomCompareInfo.roomType == RoomCompareInfoViewModel.RoomType.CtripRoom) {
      bookingLogCode = "c_hotel_pricecompare_booking_ctrip";
    } else if (model.roomCompareInfo.roomType == RoomCompareInfoViewModel.RoomType.CtripVestRoom) {
      bookingLogCode = "c_hotel_pricecompare_booking_ctripvest";
    } else if (model.roomCompareInfo.roomType == RoomCompareInfoViewModel.RoomType.ThirdPartyRoom) {
      bookingLogCode = "c_hotel_pricecompare_booking_thirdpart";
    }
    // A final copy is needed because the listeners run later, after the field may have been
    // overwritten by other rows.
    final String logCode = bookingLogCode;

    // 预订按钮点击事件
    holder.bookButton.setTag(model);
    holder.bookButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Rapid repeat taps are dropped, so a single press cannot start two selections or
        // bookings.
        if (ClickUtil.isFastDoubleClick())
          return;
        else if (v.getTag() instanceof HotelRoomInfoViewModel) {
          CtripActionLogUtil.logCode(logCode);
          HotelDetailTracker.logRoomClick(holder.subItemPosition,
              detailCache.hotelBasicInfoModel.hotelID, model);
          handleRoomSelect((HotelRoomInfoViewModel) v.getTag());
        }
      }
    });
    // A full room and an unbookable room both disable the button and show the finished label. Only
    // a bookable room that is not full re-enables it, which also matters when a view is bound
    // again.
    if (model.roomStatusInfo.isFullHouse) {
      holder.bookButton.setEnabled(false);
      holder.bookButton.setText(R.string.hotel_detail_book_finished);
    } else if (!model.roomStatusInfo.isBookable) {
      holder.bookButton.setEnabled(false);
      holder.bookButton.setText(R.string.hotel_detail_book_finished);
    } else {
      holder.bookButton.setEnabled(true);
      holder.bookButton.setText(R.string.hotel_detail_book);
    }

    // A tap on the whole row follows the same log-and-select path as the book button, and also
    // logs the sub-item position.
    view.setTag(model);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick())
          return;
        else if (v.getTag() instanceof HotelRoomInfoViewModel) {
          CtripActionLogUtil.logCode(logCode);
          HotelDetailTracker.logRoomClick(holder.subItemPosition,
              detailCache.hotelBasicInfoModel.hotelID, model);
          Log.e("sub_item_position", "" + holder.subItemPosition);
          handleRoomSelect((HotelRoomInfoViewModel) v.getTag());
        }
      }
    });
    // The row uses the same enable rule as the book button, so a full or unbookable room cannot be
    // selected from either place.
    if (model.roomStatusInfo.isFullHouse) {
      view.setEnabled(false);
    } else if (!model.roomStatusInfo.isBookable) {
      view.setEnabled(false);
    } else {
      view.setEnabled(true);
    }
    // 绑定原价
    if (!StringUtil.isEmpty(model.specialPriceRemark) && model.costPriceViewModel != null) {
      String currencySymbol = StringUtil.getCurrencySymbol(model.costPriceViewModel.mainRoomPrice.currency);
      String costPrice =
          currencySymbol + " " + model.costPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();

      SpannableString priceSpan = new SpannableString(costPrice);
      priceSpan.setSpan(
          new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(), R.style.text_7_999999),
          0, currencySymbol.length() + 1,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      priceSpan.setSpan(
          new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(), R.style.text_12_999999),
          currencySymbol.length() + 1, costPrice.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // The layout is made visible only for a non-zero original price. It is never hidden here, so
      // its visibility comes from the inflated layout or an earlier bind.
      if (holder.costPriceLayout != null && model.costPriceViewModel.mainRoomPrice.price.priceValue != 0) {
        holder.costPriceLayout.setVisibility(View.VISIBLE);
        holder.costPriceText.setText(priceSpan);
      }
    }
  }

  /**
   * 绑定 holder 详细信息
   * 
   * @param holder
   * @param model
   */
  void bindRoomDetails(RoomViewHolder holder, HotelRoomInfoViewModel model) {
    // Fills vendor, room count, facilities, payment tag and proxy note for one row. It assumes
    // roomBasicInfo and roomStatusInfo are present.
    holder.vendorText.setText(model.roomBasicInfo.vendorName);
    // 绑定房间数
    if (!StringUtil.isEmpty(model.hotelRoomQuantity)) {
      holder.roomCountText.setVisibility(View.VISIBLE);
      holder.roomCountText.setText(model.hotelRoomQuantity);
    } else {
      holder.roomCountText.setVisibility(View.GONE);
    }

    // 绑定设施
    String breakfastInfo = "";
    String bedInfo = "";
    String lanInfo = "";
    if (model.roomBasicInfo.breakfastInfo.hasInfo) {
      breakfastInfo = model.roomBasicInfo.breakfastInfo.itemValue;
    }
    if (model.roomBasicInfo.bedInfo.hasInfo) {
      bedInfo = model.roomBasicInfo.bedInfo.itemValue;
    }
    if (model.roomBasicInfo.broadbandInfo.hasInfo) {
      lanInfo = model.roomBasicInfo.broadbandInfo.itemValue;
    }
    // Joins bed, breakfast and broadband in that order with '/', for example
    // "King/Breakfast/WiFi". Bed gets the darker style and the others the lighter one. start is
    // read before the slash is appended, so each slash shares the style of the item after it.
    SpannableStringBuilder sb = new SpannableStringBuilder();
    if (!StringUtil.isEmpty(bedInfo)) {
      sb.append(bedInfo);
      sb.setSpan(
          new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(), R.style.text_13_666666),
          0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    if (!StringUtil.isEmpty(breakfastInfo)) {
      int start = sb.length();
      if (start > 0) {
        sb.append('/');
      }
      sb.append(breakfastInfo);
      sb.setSpan(
          new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(), R.style.text_13_999999),
          start, sb.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    if (!StringUtil.isEmpty(lanInfo)) {
      int start = sb.length();
      if (start > 0) {
        sb.append('/');
      }
      sb.append(lanInfo);
      sb.setSpan(
          new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(), R.style.text_13_999999),
          start, sb.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // The facility line is shown only when at least one item exists. It is not hidden otherwise.
    if (sb.length() > 0) {
      holder.facilityText.setText(sb);
      holder.facilityText.setVisibility(View.VISIBLE);
    }
    // 绑定支付方式
    String payMethod = "";
    String protectTip = "";

    // Prepay takes precedence over guarantee, so a room flagged as both shows only the prepay tag
    // in orange. A guarantee-only room shows the blue tip, and a room with neither hides the tag.
    if (model.roomStatusInfo.isPrepay) {
      // 预付
      payMethod = getResources().getString(R.string.oversea_hotel_room_epay);
    } else if (model.roomStatusInfo.isGuarantee) {
      // 担保

      protectTip = getResources().getString(R.string.hotel_detail_guarantee);
    }
    if (!StringUtil.isEmpty(payMethod)) {
      holder.paymentTag.setVisibility(View.VISIBLE);
      holder.paymentTag.setText(payMethod);
      holder.paymentTag.setTextAppearance(this.getActivity(), R.style.text_12_ff9913);
    } else if (!StringUtil.isEmpty(protectTip)) {
      holder.paymentTag.setVisibility(View.VISIBLE);
      holder.paymentTag.setText(protectTip);
      holder.paymentTag.setTextAppearance(this.getActivity(), R.style.text_12_099fde);
    } else
      holder.paymentTag.setVisibility(View.GONE);

    // 绑定房间代理服务费信息
    if (holder.proxyText != null) {
      if (!TextUtils.isEmpty(model.roomProxyMessage)) {
        holder.proxyText.setVisibility(View.VISIBLE);
        holder.proxyText.setText(model.roomProxyMessage);
      } else {
        holder.proxyText.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 选择房间
   * 
   * @param room
   */
  private void handleRoomSelect(HotelRoomInfoViewModel room) {
    PageCode = "hotel_inland_pricecompare";
    this.selectedRoom = room;
    if (room.roomCompareInfo.roomType == RoomCompareInfoViewModel.RoomType.CtripRoom) {
      /* 自营房 */
      checkLoginAndBook(room);
    } else if (room.roomCompareInfo.roomType == RoomCompareInfoViewModel.RoomType.CtripVestRoom) {
      /* 马甲房 */
      String vendorName = room.roomBasicInfo.vendorName + ",\n";
      SpannableStringBuilder sb = new SpannableStringBuilder();

      SpannableString one = new SpannableString("易游");
      one.setSpan(
          new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(), R.style.text_15_333333_b),
          0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      sb.append(one);

      SpannableString two = new SpannableString("正在带您前往" + vendorName + "请稍候...");
      two.setSpan(
          new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(), R.style.text_15_666666),
          0, two.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      sb.append(two);
      showJumpDialog(sb, detailCache.hotelCompareViewModel.hotelName);
    } else if (room.roomCompareInfo.roomType == RoomCompareInfoViewModel.RoomType.ThirdPartyRoom) {
      /* 第三方房型 */
      String vendorName = room.roomBasicInfo.vendorName + ",\n";
      SpannableStringBuilder sb = new SpannableStringBuilder();
      SpannableString one = new SpannableString("易游");
      one.setSpan(
          new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(), R.style.text_15_333333_b),
          0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      sb.append(one);
      SpannableString two = new SpannableString("正在带您前往" + vendorName + "请稍候...");
      two.setSpan(
          new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(), R.style.text_15_666666),
          0, two.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      sb.append(two);
      showJumpDialog(sb, detailCache.hotelCompareViewModel.hotelName);
    }
  }

  /**
   * 提示 第三方的弹出窗口
   * 
   * @param str
   * @param hotelName2
   */
  private void showJumpDialog(CharSequence str, String hotelName2) {
    // Inflated without a parent, because it becomes the dialog's content view.
    View view = LayoutInflater.from(HotelComparePriceFragment.this.getActivity())
        .inflate(R.layout.jump_third_hotel_dialog, null);
    ImageView closeButton = (ImageView) view.findViewById(R.id.close);
    TextView tipText = (TextView) view.findViewById(R.id.content);
    TextView hotelNameText = (TextView) view.findViewById(R.id.hotel_name);

    // The tip and hotel name are set only when given. An empty name leaves the layout's own text
    // in place.
    if (str != null) {
      tipText.setText(str);
    }
    if (!StringUtil.isEmpty(hotelName2)) {
      hotelNameText.setText(hotelName2);
    }
    closeButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dismissJumpDialog();
      }
    });
    // Replaces the content of the single shared dialog, and disables dismissal by tapping outside
    // it.
    jumpDialog.setContentView(view);
    jumpDialog.setCanceledOnTouchOutside(false);
    // Shows the dialog only when it is not already up and the activity is not finishing.
    if (jumpDialog != null && !jumpDialog.isShowing()
        && !HotelComparePriceFragment.this.getActivity().isFinishing()) {
      jumpDialog.show();
    }
    // The countdown is posted after 1000 ms whether or not the dialog was shown just now. The
    // previous task is overwritten, not removed.
    dismissTask = new HotelCompareCountdownTask(HotelComparePriceFragment.this);
    handler.postDelayed(dismissTask, 1000);
    // The back key closes the dialog through dismissJumpDialog, so the pending countdown is
    // removed too. Returning false also lets the dialog's default back handling run.
    jumpDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          dismissJumpDialog();
        }
        return false;
      }
    });

  }

  /**
   * 绑定点击事件
   */
  private void bindLoadingCallbacks() {
    // Both loading-layout buttons share one listener, which tells them apart by view id.
    loadingLayout.setDailClickListener(clickListener);
    loadingLayout.setRefreashClickListener(clickListener);
  }

  /**
   * Retry logs and re-sends the refresh request. Dial logs and calls the service phone through the
   * hosting activity.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.load_layout_refreash_btn:
          // Refresh list data.
          CtripActionLogUtil.logCode("c_pricecompare_retry");

          refreshCompareInfo();
          break;

        case R.id.load_layout_dail_btn:
          // Dial support phone number.
          CtripActionLogUtil.logCode("c_pricecompare_call");
          PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
              (CtripBaseActivityV2) HotelComparePriceFragment.this.getActivity());
          break;

        default:
          break;
      }
    }
  };

  /**
   * 绑定优惠礼物信息
   * 
   * @param holder
   * @param model
   */
  final void bindGiftInfo(final RoomViewHolder holder, HotelRoomInfoViewModel model) {
    // 绑定房间礼物信息
    if (model.roomGiftInfo.giftTicket.hasGift) {
      holder.ticketGiftText.setVisibility(View.VISIBLE);

    } else
      holder.ticketGiftText.setVisibility(View.GONE);
    if (model.roomGiftInfo.promotionTicket.hasGift) {
      holder.promotionText.setVisibility(View.VISIBLE);
    } else
      holder.promotionText.setVisibility(View.GONE);
    // 绑定特价备注
    if (holder.remarkText != null && !StringUtil.isEmpty(model.specialPriceRemark)) {
      holder.remarkText.setVisibility(View.VISIBLE);
      holder.remarkText.setText(model.specialPriceRemark);
    }
    RoomGiftViewModel ticket = null;
    // When both coupon and straight-back gifts exist, the coupon wins because it is assigned last.
    // The discount tag is hidden when the room has a preferential price.
    if (model.roomGiftInfo.couponTicket.hasGift || model.roomGiftInfo.straightBackTicket.hasGift) {
      if (holder.giftContainer != null) {
        holder.giftContainer.setVisibility(View.VISIBLE);
        if (holder.discountTag != null && model.hasPreferentialPrice)
          holder.discountTag.setVisibility(View.GONE);
        else if (holder.discountTag != null)
          holder.discountTag.setVisibility(View.VISIBLE);
      }
      if (model.roomGiftInfo.straightBackTicket.hasGift)
        ticket = model.roomGiftInfo.straightBackTicket;
      if (model.roomGiftInfo.couponTicket.hasGift) {
        ticket = model.roomGiftInfo.couponTicket;
      }
      if (holder.giftAmountText != null) {
        String value = "";
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // CASH gives symbol plus amount, and PERCENT gives formatPercent of the raw priceValue.
        // Any other type leaves the value empty.
        if (ticket.giftCalculateType == HotelRoomGiftType.CASH)
          value = StringUtil.getCurrencySymbol(ticket.giftCurrency)
              + ticket.giftAmount.getPriceValueForDisplay();
        else if (ticket.giftCalculateType == HotelRoomGiftType.PERCENT)
          value = StringUtil.formatPercent(String.valueOf(ticket.giftAmount.priceValue));
        // With a preferential price the text reads "<symbol><average price>返<gift>", for example
        // "¥300返¥20", in small grey. Without one the gift value alone is shown in large orange.
        if (model.hasPreferentialPrice) {
          value =
              StringUtil.getCurrencySymbol(model.avgPriceViewModel.mainRoomPrice.currency)
                  + model.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay() + "返"
                  + value;

          sb.append(value);
          sb.setSpan(
              new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(),
                  R.style.text_11_999999),
              0, sb.length(),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
          sb.append(value);
          sb.setSpan(
              new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(),
                  R.style.text_14_ff6500),
              0, sb.length(),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.giftAmountText.setText(sb);
      }
    } else {
      holder.giftContainer.setVisibility(View.GONE);
    }

    // The points-card gift shows its layout when present. Its text uses the same CASH or PERCENT
    // formatting as above, and the text is hidden when the amount is null.
    RoomGiftViewModel card = model.roomGiftInfo.cardTicket;
    if (card != null && card.hasGift) {
      // 积分礼物
      if (holder.cardTicketLayout != null)
        holder.cardTicketLayout.setVisibility(View.VISIBLE);
      if (card.giftAmount != null) {
        if (holder.cardTicketText != null) {
          holder.cardTicketText.setVisibility(View.VISIBLE);
          if (card.giftCalculateType == HotelRoomGiftType.CASH)
            holder.cardTicketText
                .setText(StringUtil.getCurrencySymbol(card.giftCurrency)
                    + card.giftAmount.getPriceValueForDisplay());
          else if (card.giftCalculateType == HotelRoomGiftType.PERCENT)
            holder.cardTicketText
                .setText(StringUtil.formatPercent(String.valueOf(card.giftAmount.priceValue)));
        }
      } else {
        if (holder.cardTicketText != null)
          holder.cardTicketText.setVisibility(View.GONE);
      }
    } else {
      if (holder.cardTicketLayout != null && holder.cardTicketText != null) {
        holder.cardTicketLayout.setVisibility(View.GONE);
        holder.cardTicketText.setVisibility(View.GONE);
      }
    }

    // The favour ticket view is shown only when the list has entries. This assumes
    // favourTicketList is non-null.
    if (holder.favourTicketView != null) {
      if (model.roomGiftInfo.favourTicketList.size() > 0) {
        holder.favourTicketView.setVisibility(View.VISIBLE);
      } else
        holder.favourTicketView.setVisibility(View.GONE);
    }
  }

  /**
   * 检查登录状态和预订；
   * 
   * @param room
   */
  final void checkLoginAndBook(HotelRoomInfoViewModel room) {
    this.selectedRoom = room;
    if (isMemberLoggedIn()) {
      // 已登录会员直接预订。
      bookSelectedRoom();
    } else {
      // 非会员登录，跳转到登录页面。
      LoginHelper2.goLogin(new CtripLoginModel.LoginModelBuilder(2,
          "login_before_book").creat(), mCtripBaseActivityV2);
    }
  }

  /**
   * Runs after either comparison request succeeds. The rooms are cleared first, so a result type
   * other than Success or NoRoomInfo leaves compareRooms empty, while the sections built earlier
   * stay in the adapter.
   */
  final void updateCompareResult() {
    if (compareRooms != null && compareRooms.size() > 0)
      compareRooms.clear();
    if (detailCache.hotelCompareViewModel.resultType == CompareResultType.Success) {
      loadingLayout.setVisibility(View.VISIBLE);
      // On Success the rooms are copied, the optional note is shown, the sections are rebuilt and
      // the list is logged under the comparison page code.
      compareRooms.addAll(detailCache.hotelCompareViewModel.compareRoomList);
      noDataTextView.setVisibility(View.GONE);
      if (!StringUtil.isEmpty(detailCache.hotelCompareViewModel.compareInfo)) {
        supportTextView.setVisibility(View.VISIBLE);
        supportTextView.setText(detailCache.hotelCompareViewModel.compareInfo);
      }
      buildRoomGroups();
      PageCode = "hotel_inland_pricecompare";
      HotelDetailTracker.logCompareList(PageCode, compareRooms);

    } else if (detailCache.hotelCompareViewModel.resultType == CompareResultType.NoRoomInfo) {
      // NoRoomInfo swaps the list area for the no-data tip and switches the page code to the
      // no-result variant.
      noDataTextView.setVisibility(View.VISIBLE);
      loadingLayout.setVisibility(View.GONE);
      supportTextView.setVisibility(View.GONE);
      PageCode = "hotel_inland_pricecompare_noresult";
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * 发起预订请求
   * 
   * @param selectRoomModel
   */
  private void startBooking(HotelRoomInfoViewModel selectRoomModel) {

    detailCache.selectRoomModel = selectRoomModel;

    HotelOrderCacheBean orderCache = new HotelOrderCacheBean();
    OverseasHotelOrderCacheBean overseasCache = new OverseasHotelOrderCacheBean();
    // The inland order bean is saved under its key on both paths. The overseas bean is saved only
    // on the overseas or Taiwan path below.
    detailCache.saveViewData("hotel_inland_detail#hotel_inland_order#hotel_inland_detail", orderCache);
    String checkinDate = detailCache.checkInDate;
    String checkoutDate = detailCache.checkOutDate;
    SenderResultModel request = null;
    // Overseas and Taiwan hotels use the overseas booking check and cache bean. Every other hotel
    // uses the normal check with HotelDataType.NormalHotel.
    if ((detailCache.hotelDataType == HotelDataType.OverseasHotel
        || detailCache.isTaiwanHotel)) {
      request = HotelDetailSender.getInstance().sendRoomBookingCheckForOverseas(overseasCache,
          HotelDataType.OverseasHotel, detailCache.hotelBasicInfoModel.hotelID, selectRoomModel,
          checkinDate, checkoutDate, detailCache.isTodayBeforeDawn, detailCache.quantity);
    } else {
      request = HotelDetailSender.getInstance().sendRoomBookingCheck(orderCache,
          HotelDataType.NormalHotel, detailCache.hotelBasicInfoModel.hotelID, selectRoomModel,
          checkinDate, checkoutDate, detailCache.isTodayBeforeDawn, detailCache.quantity);
    }
    // 发送请求
    BussinessSendModelBuilder sendBuilder = new BussinessSendModelBuilder(request);
    if ((detailCache.hotelDataType == HotelDataType.OverseasHotel
        || detailCache.isTaiwanHotel)) {
      detailCache.saveViewData("hotel_inland_detail#hotel_oversea_order#hotel_inland_detail",
          overseasCache);
      sendBuilder.setJumpUrl(OVERSEA_ORDER_PAGE).setJumpOnSuccess(true);
      // Both branches show a cancelable cover with empty progress text and suppress error info.
      // They jump to the matching order page on success, and each carries the cache bean of its
      // own branch.
      sendBuilder.setShowCover(true).setCancelable(true).setJumpFirst(true).setShowErrorInfo(false)
          .setProcessText("").setCacheBean(overseasCache);

    } else {
      sendBuilder.setJumpUrl(HOTEL_ORDER_PAGE).setJumpOnSuccess(true);
      sendBuilder.setShowCover(true).setCancelable(true).setJumpFirst(true).setShowErrorInfo(false)
          .setProcessText("").setCacheBean(orderCache);

    }

    ExchangeSender.send(sendBuilder.create(), this, mCtripBaseActivityV2);
  }

  /**
   * 查看某个酒店下的所有房型比价
   */
  private void requestCompareInfo() {
    SenderResultModel request = HotelDetailSender.getInstance().sendGetComparativeInfo(detailCache);
    BussinessSendModelBuilder builder = new BussinessSendModelBuilder(request);
    builder.setShowCover(false).setCancelable(true).setJumpFirst(false).setProcessText("");
    CtripBussinessExchangeModel model = builder.create();
    model.setServerInterface(new ServerInterface() {

      @Override
      public void onStart(SenderResultModel request) {
        loadingLayout.showLoading();
        return;
      }

      @Override
      public void onSuccess(String tag, ResponseModel responseModel, boolean isNetCache) {
        loadingLayout.hideLoading();
        updateCompareResult();
        return;
      }

      @Override
      public void onFail(String tag, ResponseModel responseModel, boolean isNetCache) {
        loadingLayout.hideLoading();
        loadingLayout.showError(responseModel);
        DialogHelper2.showErrorDialog(responseModel, HotelComparePriceFragment.this,
            (CtripBaseActivityV2) HotelComparePriceFragment.this.getActivity(), false, logTag);
        return;
      }

    });

    ExchangeSender.send(model, this, (CtripBaseActivityV2) getActivity());
  }

  /* 刷新比价 */
  final void refreshCompareInfo() {
    SenderResultModel request =
        HotelDetailSender.getInstance().sendRefreshComparativeInfo(detailCache);
    BussinessSendModelBuilder builder = new BussinessSendModelBuilder(request);
    builder.setShowCover(false).setCancelable(true).setJumpFirst(false).setProcessText("");
    CtripBussinessExchangeModel model = builder.create();
    model.setServerInterface(new ServerInterface() {

      @Override
      public void onStart(SenderResultModel request) {
        loadingLayout.showLoading();
        return;
      }

      @Override
      public void onSuccess(String tag, ResponseModel responseModel, boolean isNetCache) {
        loadingLayout.hideLoading();
        updateCompareResult();
        return;
      }

      @Override
      public void onFail(String tag, ResponseModel responseModel, boolean isNetCache) {
        loadingLayout.hideLoading();
        loadingLayout.showError(responseModel);

        DialogHelper2.showErrorDialog(responseModel, HotelComparePriceFragment.this,
            (CtripBaseActivityV2) HotelComparePriceFragment.this.getActivity(), false, logTag);
        return;
      }

    });
    ExchangeSender.send(model, this, (CtripBaseActivityV2) getActivity());

  }

  /**
   * 关闭提示框
   */
  final void dismissJumpDialog() {
    if (jumpDialog != null && jumpDialog.isShowing()
        && !HotelComparePriceFragment.this.getActivity().isFinishing()) {
      jumpDialog.dismiss();
      handler.removeCallbacks(dismissTask);
    }
  }

  /**
   * Builds one group per base room. The first five rooms go in the price section, with the first
   * row marked selected. Any rooms past five go in a "show all" section, paired with an empty
   * section whose header collapses them again. For example, 8 rooms give 5 rows up front and 3
   * behind "show all". A null room list gives a group with no rows.
   */
  private void buildRoomGroups() {
    adapter.clearSections();

    // One holder per group links that group's sections. The header click handlers, created before
    // the holders are filled, search this list when tapped.
    final List<HotelComparePriceHolder> holders = new ArrayList<HotelComparePriceHolder>();
    for (int i = 0; i < compareRooms.size(); i++) {
      final HotelCompareBaseRoomViewModel model = compareRooms.get(i);
      List<HotelCompareRoomItem> roomList = new ArrayList<HotelCompareRoomItem>();
      List<HotelRoomInfoViewModel> list = model.roomInfoList;
      List<HotelCompareRoomItem> rest = new ArrayList<HotelCompareRoomItem>();
      if (list != null && list.size() <= 5) {
        for (int j = 0; j < list.size(); j++) {
          HotelCompareRoomItem room = new HotelCompareRoomItem(HotelComparePriceFragment.this);
          room.roomInfo = list.get(j);
          if (j == 0)
            room.selected = true;
          roomList.add(room);
        }
      } else if (list != null && list.size() > 5) {
        for (int j = 0; j < 5; j++) {
          HotelCompareRoomItem room = new HotelCompareRoomItem(HotelComparePriceFragment.this);
          room.roomInfo = list.get(j);
          if (j == 0)
            room.selected = true;
          roomList.add(room);
        }
        for (int k = 5; k < list.size(); k++) {
          HotelCompareRoomItem otherRoom = new HotelCompareRoomItem(HotelComparePriceFragment.this);
          otherRoom.roomInfo = list.get(k);
          otherRoom.selected = false;
          rest.add(otherRoom);
        }
      }
      BaseAdapter itemAdapter =
          ListAdapterFactory.create().createAdapter(HotelCompareRoomItem.class, roomList);
      final int index = i;
      final int headerId;
      // The first group's header uses a layout without a top margin, and every later group uses
      // the standard one.
      if (index == 0) {
        headerId = R.layout.hotel_compare_price_group_no_margin_layout;
      } else {
        headerId = R.layout.hotel_compare_price_group_item;
      }
      // 第一组默认展开
      AdapterSection priceSection = new AdapterSectionBuilder()
          .setAdapter(itemAdapter)
          .setHeaderEnabled(true)
          .setVisible(i == 0)
          .setHeaderProvider(new EmptyViewProvider("header") {

            public View createEmptyView() {
              return null;
            }

            @Override
            public View createHeaderView() {
              View header = LayoutInflater.from(HotelComparePriceFragment.this.getActivity())
                  .inflate(headerId, null);
              header.setTag("header");

              return header;
            }

            // Binds the group header with the base-room name and a price line: the label in grey,
            // then the symbol and the amount in bold orange, each added only when non-empty. The
            // arrow shows the current expanded state.
            @Override
            public void bindEmptyView() {
              super.bindEmptyView();
              TextView roomName = (TextView) section.headerView.findViewById(R.id.room_type_name);
              TextView roomPrice = (TextView) section.headerView.findViewById(R.id.room_type_price);
              final ImageView icon =
                  (ImageView) section.headerView.findViewById(R.id.room_type_up_down);

              String tile = model.baseRoomName;
              String currency = model.currency;
              String price = model.roomPrice.getPriceValueForDisplay();
              String symbol = StringUtil.getCurrencySymbol(currency);
              SpannableStringBuilder priceString = new SpannableStringBuilder();
              SpannableString priceSpan = new SpannableString("易游价");
              priceSpan.setSpan(
                  new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(),
                      R.style.text_13_666666),
                  0, priceSpan.length(),
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              priceString.append(priceSpan);
              if (!StringUtil.isEmpty(symbol)) {
                SpannableString symbolSpan = new SpannableString(symbol);
                symbolSpan.setSpan(
                    new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(),
                        R.style.text_12_ff9913_b),
                    0, symbolSpan.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceString.append(symbolSpan);
              }
              if (!StringUtil.isEmpty(price)) {
                SpannableString priceValueSpan = new SpannableString(price);
                priceValueSpan.setSpan(
                    new TextAppearanceSpan(HotelComparePriceFragment.this.getActivity(),
                        R.style.text_16_ff9913_b),
                    0, priceValueSpan.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceString.append(priceValueSpan);

              }
              if (!StringUtil.isEmpty(tile)) {
                roomName.setText(tile);
              }
              roomPrice.setText(priceString);
              // 按展开状态设置头部箭头
              icon.setImageResource(section.expanded ? R.drawable.hotel_arrow_up
                  : R.drawable.hotel_arrow_down);

              // Finds this group's holder. Collapsing hides both sub-section headers. Expanding
              // shows only the "show all" header. Either way both sub-sections end up collapsed,
              // so reopening a group starts from its first five rows.
              section.headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  for (int i1 = 0; i1 < holders.size(); i1++) {
                    HotelComparePriceHolder holder = holders.get(i1);
                    if (holder.priceSection == section) {
                      if (section.expanded) {
                        if (holder.originalPriceSection != null) {
                          holder.originalPriceSection.showHeader = false;
                          holder.originalPriceSection.expanded = false;
                        }
                        if (holder.couponSection != null) {
                          holder.couponSection.showHeader = false;
                          holder.couponSection.expanded = false;
                        }
                      } else {
                        if (holder.originalPriceSection != null) {
                          holder.originalPriceSection.showHeader = true;
                          holder.originalPriceSection.expanded = false;
                        }
                        if (holder.couponSection != null) {
                          holder.couponSection.showHeader = false;
                          holder.couponSection.expanded = false;
                        }
                      }
                    }
                  }

                  // The toggle happens after the sub-sections are reset, then the arrow is
                  // redrawn, the list refreshed and the group position logged.
                  section.expanded = !section.expanded ? true : false;
                  icon.setImageResource(section.expanded ? R.drawable.hotel_arrow_up
                      : R.drawable.hotel_arrow_down);
                  adapter.notifyDataSetChanged();
                  PageCode = "hotel_inland_compare";
                  int groupPosition = indexOfRoom(model);
                  Log.e("Group_Position", "" + groupPosition);
                  HotelDetailTracker.logGroupClick(groupPosition,
                      detailCache.hotelBasicInfoModel.hotelID, model);
                }
              });
            }
          })
          .build();
      adapter.addSection(priceSection);
      HotelComparePriceHolder holder = new HotelComparePriceHolder(HotelComparePriceFragment.this);
      holder.priceSection = priceSection;

      // Only groups with more than five rooms get the "show all" and collapse sections.
      if (rest.size() > 0) {
        BaseAdapter originalPriceItemAdapter =
            ListAdapterFactory.create().createAdapter(HotelCompareRoomItem.class, rest);
        final AdapterSection originalPriceSection =
            new AdapterSectionBuilder().setAdapter(originalPriceItemAdapter)
                .setHeaderEnabled(i == 0)
                .setVisible(false)
                .setHeaderProvider(new EmptyViewProvider("header") {
                  public View createEmptyView() {
                    return null;
                  }

                  @Override
                  public View createHeaderView() {
                    View header = LayoutInflater.from(HotelComparePriceFragment.this.getActivity())
                        .inflate(R.layout.hotel_compare_price_item_show_all, null);
                    header.setTag("header");
                    return header;
                  }

                  @Override
                  public void bindEmptyView() {
                    super.bindEmptyView();
                    // "Show all" expands the remaining rows and hides its own header. It then
                    // shows the collapse header of the coupon section in the same group.
                    section.headerView.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        section.expanded = true;
                        section.showHeader = false;
                        for (int i1 = 0; i1 < holders.size(); i1++) {
                          HotelComparePriceHolder holder1 = holders.get(i1);
                          if (holder1.originalPriceSection == section) {
                            if (holder1.couponSection != null) {
                              holder1.couponSection.showHeader = true;
                            }
                          }
                        }
                        adapter.notifyDataSetChanged();
                      }
                    });
                  }
                })
                .build();
        adapter.addSection(originalPriceSection);
        holder.originalPriceSection = originalPriceSection;

        // Built with a null item list and showEmpty set. This section serves only to carry the
        // collapse header placed after the expanded rows.
        BaseAdapter couponItemAdapter =
            ListAdapterFactory.create().createAdapter(HotelCompareRoomItem.class, null);
        AdapterSection couponSection =
            new AdapterSectionBuilder().setAdapter(couponItemAdapter)
                .setShowEmpty(true)
                .setHeaderEnabled(false)
                .setVisible(false)
                .setHeaderProvider(new EmptyViewProvider("header") {
                  public View createEmptyView() {
                    return null;
                  }

                  @Override
                  public View createHeaderView() {
                    View header = LayoutInflater.from(HotelComparePriceFragment.this.getActivity())
                        .inflate(R.layout.hotel_compare_price_item_show_all, null);
                    header.setTag("header");
                    return header;
                  }

                  @Override
                  public void bindEmptyView() {
                    super.bindEmptyView();
                    final TextView allCoupon =
                        (TextView) section.headerView.findViewById(R.id.all_rest_list);
                    ImageView arrowImage =
                        (ImageView) section.headerView.findViewById(R.id.room_item_up_down);

                    // The header reads "收起" (collapse) with an up arrow. Tapping it collapses the
                    // rest rows, hides itself and brings back the "show all" header.
                    arrowImage.setImageResource(R.drawable.hotel_arrow_up);
                    allCoupon.setText("收起");
                    section.headerView.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        section.expanded = false;
                        section.showHeader = false;
                        originalPriceSection.expanded = false;
                        originalPriceSection.showHeader = true;
                        adapter.notifyDataSetChanged();
                      }
                    });
                  }
                })
                .build();
        adapter.addSection(couponSection);
        holder.couponSection = couponSection;
      }
      holders.add(holder);
    }

    adapter.notifyDataSetChanged();
  }

  /**
   * Books whatever selectedRoom holds at this point, whether called right away or after login.
   */
  private void bookSelectedRoom() {
    startBooking(selectedRoom);
  }

  private boolean isMemberLoggedIn() {
    return ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin;
  }

  /**
   * Acts only when the extras exist and the fragment tag is "login_before_book". Callback tags 1,
   * 2 and 3 resume booking, and any other tag, or missing extras, is ignored.
   */
  public void onLoginResult(Intent intent) {
    Bundle bd = intent.getExtras();
    String fgTag = "";
    int callbackTag = -1;
    if (bd != null) {
      callbackTag = bd.getInt("login callback tag", -1);
      fgTag = bd.getString("login fragment tag");
      if ("login_before_book".equals(fgTag)) {
        switch (callbackTag) {
          case 1:
          case 2:
          case 3:
            bookSelectedRoom();
            break;
          default:
            break;
        }
      }
    }
  }

  /**
   * Supplies no custom view for any tag.
   */
  @Override
  public View getCustomerView(String tag) {
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
  }

  /**
   * Inflates without a parent and starts with the loading state hidden and an empty list loading
   * text. It binds the error-state buttons and attaches the adapter before the first request, so
   * the result has somewhere to appear.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = LayoutInflater.from(getActivity())
        .inflate(R.layout.hotel_compare_price_layout, null);
    titleBar = (CtripTitleView) view.findViewById(R.id.hotel_compare_price_titlebar);
    loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.normal_list_loading_content);
    listView = (CtripBottomRefreshListView) view.findViewById(R.id.hotel_compare_price_list);
    noDataTextView = (TextView) view.findViewById(R.id.nodata_tip_tv);
    supportTextView = (TextView) view.findViewById(R.id.compare_price_support_tv);
    loadingLayout.hideLoading();
    listView.setLoadingText("");
    bindLoadingCallbacks();
    listView.setAdapter(adapter);
    // 首次获取比价列表
    requestCompareInfo();
    return view;
  }

  /**
   * Cancelling a comparison error dialog, matched by logTag, closes the whole activity.
   */
  @Override
  public void onNegtiveBtnClick(String tagString) {
    if (logTag.equals(tagString)) {
      if (getActivity() != null)
        getActivity().finish();
    }
  }

  /**
   * Both error tags dial the service phone. Only the comparison error dialog also finishes the
   * activity after dialing.
   */
  @Override
  public void onPositiveBtnClick(String tagString) {
    if ("error dialog with call".equals(tagString)) {
      PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
          (CtripBaseActivityV2) HotelComparePriceFragment.this.getActivity());
    } else if (logTag.equals(tagString)) {
      PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
          (CtripBaseActivityV2) HotelComparePriceFragment.this.getActivity());
      // 拨打后要finish掉当前界面
      if (getActivity() != null) {
        getActivity().finish();
      }
    }
  }

  /**
   * Single-button dialogs need no action on this page.
   */
  @Override
  public void onSingleBtnClick(String tagString) {

  }
}
