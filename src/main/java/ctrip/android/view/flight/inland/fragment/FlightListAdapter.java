/*
 * Turns the fragment's domestic flight results into list rows, choosing per item between a
 * recycled flight row bound through FlightItemViewHolder and a train-combined row inflated anew.
 * getView drives each bind: it may first raise a one-time rail tip dialog through the fragment,
 * picks the highlighted background for the item whose flightNo matches the fragment's
 * pendingRequestId, then calls bindTrainItem or bindFlightItem. City, craft kind and airline name
 * lookups go through HashMaps created on first use in front of FlightDBUtils, so repeated codes
 * skip the database. The item list starts as the fragment's own displayedFlightList object, and
 * ensureItems points back at that list while the adapter's list is null or empty.
 */
package ctrip.android.view.flight.inland.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.view.flight.common.util.FlightConfigStore;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.database.SettingStorage;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.flight.model.FlightSubClassItemModel;
import ctrip.business.flight.model.FlightTrainListInformationModel;
import ctrip.business.viewmodel.AirlineModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CraftKindModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.util.FlightUtil;
import ctrip.viewcache.util.AirlineLogo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

class FlightListAdapter extends BaseAdapter {
    /**
     * Supplies display helpers (trimAirportName, getDisplaySubClass, getString), search state
     * through cacheBean, and receives the tip content view that showFlightRailTip builds.
     */
    final FlightListFragment fragment;
    private int selectedPosition = -1;
    /**
     * Created by initFormats from the constructor; formatCalendar dereferences it, so that call
     * must stay there.
     */
    private SimpleDateFormat timeFormat;
    private DecimalFormat discountFormat;
    /**
     * Same object as fragment.displayedFlightList until setItems or clearItems replaces it, so
     * additions the fragment makes to that list show without a setItems call.
     */
    private ArrayList<FlightInlandInforItemModel> items;
    /**
     * While false, ensureItems replaces a null or empty item list with the fragment's list on
     * every call.
     */
    private boolean fragmentLoaded;
    /**
     * Keyed by airport or city code; a code the database does not know is stored with a null
     * value, so it is not queried again.
     */
    private HashMap<String, CityModel> cityCache;
    private HashMap<String, CraftKindModel> craftKindCache;
    /**
     * Unlike the other two caches, only non-empty short names are stored here.
     */
    private HashMap<String, String> airlineNameCache;

    public FlightListAdapter(FlightListFragment fragment) {
        super();
        this.fragment = fragment;
        items = fragment.displayedFlightList;
        initFormats();
    }

    /**
     * Returns the airline's short name for the item's airlineCode, or "" when the database has
     * none; the name is looked up in the cache first.
     */
    private String getAirlineName(FlightInlandInforItemModel item) {
        String name = "";
        if (airlineNameCache == null) {
            airlineNameCache = new HashMap<>();
        }
        String code = item.airlineCode;
        if (airlineNameCache.containsKey(code)) {
            name = airlineNameCache.get(code);
        } else {
            AirlineModel airline = FlightDBUtils.getAirlineNameByCode(code);
            if (airline != null && !StringUtil.isEmpty(airline.airlineNameShort)) {
                name = airline.airlineNameShort;
                // Misses are not cached, so a code without a short name is queried from the
                // database on every bind.
                airlineNameCache.put(code, name);
            }
        }
        return name;
    }

    /**
     * A new listener carrying the row position is attached on every getView, because a recycled
     * row view is shown for a different position each time.
     */
    private void setItemClickListener(View convertView, final int position) {
        convertView.setOnClickListener(new ItemClickListener(this, position));
    }

    /**
     * Runs only when a flight_list_item_v2 row is inflated; the holder is then kept as the view's
     * tag so later binds of that view skip these findViewById calls.
     */
    private void findViewHolderViews(View convertView, FlightItemViewHolder holder) {
        holder.departureTimeView = (TextView) convertView.findViewById(R.id.departure_time_id);
        holder.arrivalTimeView = (TextView) convertView.findViewById(R.id.arrival_time_id);
        holder.flightRailParent = convertView.findViewById(R.id.flight_rail_parent_id);
        holder.phoneReservedTag = (TextView) convertView.findViewById(R.id.phone_reserved_tag_id);
        holder.returnCashTag = (TextView) convertView.findViewById(R.id.return_cash_tag_id);
        holder.totalPrice = (TextView) convertView.findViewById(R.id.total_price_id);
        holder.limitedTimeTag = (ImageView) convertView.findViewById(R.id.limited_time_tag);
        holder.departureAirport = (TextView) convertView.findViewById(R.id.departure_airport_id);
        holder.arrivalAirport = (TextView) convertView.findViewById(R.id.arrival_airport_id);
        holder.flightArrowParent = (RelativeLayout) convertView.findViewById(R.id.flight_arrow_parent_id);
        holder.flightArrow = (ImageView) convertView.findViewById(R.id.flight_arrow_id);
        holder.stopAirport = (TextView) convertView.findViewById(R.id.stop_airport_id);
        holder.flightClassName = (TextView) convertView.findViewById(R.id.flight_class_name_id);
        holder.flightDiscount = (TextView) convertView.findViewById(R.id.flight_discount_id);
        holder.flightRailFlag = (TextView) convertView.findViewById(R.id.flight_rail_flag_id);
        holder.airlineLayoutParent = convertView.findViewById(R.id.airline_layout_parent_id);
        holder.airlineLogo = (ImageView) convertView.findViewById(R.id.airline_logo_id);
        holder.airlineFlightInfo = (TextView) convertView.findViewById(R.id.airline_flight_info);
        holder.spaceLine = (TextView) convertView.findViewById(R.id.space_line);
        holder.craftInfo = (TextView) convertView.findViewById(R.id.craft_info_id);
        holder.comfortInfo = (TextView) convertView.findViewById(R.id.comfort_info_id);
        holder.huixuanTag = (TextView) convertView.findViewById(R.id.huixuan_tag_id);
        holder.ticketCount = (TextView) convertView.findViewById(R.id.ticket_count_id);
        holder.inwaitingTag = (TextView) convertView.findViewById(R.id.inwaiting_tag_id);
        holder.delayLayoutParent = convertView.findViewById(R.id.delay_layoutparent_id);
        holder.delayInfo = (TextView) convertView.findViewById(R.id.delay_info_id);
        holder.youthTag = (TextView) convertView.findViewById(R.id.youth_tag_id);
        holder.specialClassLayout = convertView.findViewById(R.id.specialclass_layout_id);
        holder.specialClassType = (TextView) convertView.findViewById(R.id.specialclass_type_id);
        holder.specialClassPrice = (TextView) convertView.findViewById(R.id.specialclass_price_id);
        holder.flightRailFirstImage = (ImageView) convertView.findViewById(R.id.flight_rail_firstimage_id);
        holder.flightRailSecondImage = (ImageView) convertView.findViewById(R.id.flight_rail_secondimage_id);
        holder.flightRailTransfer = (TextView) convertView.findViewById(R.id.flight_rail_transfer);
    }

    /**
     * Binds a flight_list_item_train view by direct lookups, since these rows carry no holder;
     * getView uses it for list rows and showFlightRailTip for the dialog content. Airport names
     * pick the text styles first, then the first train segment decides which leg is rail, and the
     * price is set last.
     */
    private void bindTrainItem(View convertView, FlightInlandInforItemModel item) {
        TextView trainDepartTime = (TextView) convertView.findViewById(R.id.departure_time_id);
        TextView trainArrivalTime = (TextView) convertView.findViewById(R.id.arrival_time_id);
        TextView trainDepartAirport = (TextView) convertView.findViewById(R.id.departure_airport_id);
        TextView trainArrivalAirport = (TextView) convertView.findViewById(R.id.arrival_airport_id);
        ImageView trainFirstImage = (ImageView) convertView.findViewById(R.id.flight_rail_firstimage_id);
        ImageView trainSecondImage = (ImageView) convertView.findViewById(R.id.flight_rail_secondimage_id);
        TextView trainTransfer = (TextView) convertView.findViewById(R.id.flight_rail_transfer);
        TextView trainTotalPrice = (TextView) convertView.findViewById(R.id.total_price_id);
        // An unknown code yields an empty name; the second getCityModel call is served from
        // cityCache.
        String departAirportName = fragment.trimAirportName(getCityModel(item.departAirportCode) != null
                ? getCityModel(item.departAirportCode).airportName : "", 0);
        String arriveAirportName = fragment.trimAirportName(getCityModel(item.arriveAirportCode) != null
                ? getCityModel(item.arriveAirportCode).airportName : "", 0);
        // Wide screens (over 480 px) use the _11 styles and narrow ones the _12 styles for names
        // of four or more characters; shorter names get the _14 styles on both. For example, a
        // five-character departure name on a 720 px screen gets text_11_000000_b.
        if (ScreenUtil.getScreenWidth() > 480) {
            if (departAirportName.length() >= 4) {
                trainDepartAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_11_000000_b);
            } else {
                trainDepartAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_14_000000_b);
            }
            if (arriveAirportName.length() >= 4) {
                trainArrivalAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_11_000000);
            } else {
                trainArrivalAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_14_000000);
            }
        } else {
            if (departAirportName.length() >= 4) {
                trainDepartAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_12_000000_b);
            } else {
                trainDepartAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_14_000000_b);
            }
            if (arriveAirportName.length() >= 4) {
                trainArrivalAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_12_000000);
            } else {
                trainArrivalAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_14_000000);
            }
        }
        FlightTrainListInformationModel trainInfo = null;
        // Only the first train segment is read; with a null or empty list the times, airports,
        // icons and transfer text keep the layout's values, and only the price below is set.
        if (item.trainInforList != null && !item.trainInforList.isEmpty()) {
            trainInfo = item.trainInforList.get(0);
        }
        if (trainInfo != null) {
            // Flag 1 means the rail leg comes first: departure time and station come from the
            // train, arrival from the flight, and the transfer text is the departure airport's
            // city name followed by "转".
            if (trainInfo.flag == 1) {
                trainDepartTime.setText(formatDateTime(trainInfo.departDate));
                trainArrivalTime.setText(formatDateTime(item.arriveTime));
                trainDepartAirport.setText(trainInfo.departStationName);
                trainArrivalAirport.setText(arriveAirportName + item.arriveAirportBuildingCode);
                trainFirstImage.setBackgroundResource(R.drawable.flight_icon_high_speed_rail);
                trainSecondImage.setBackgroundResource(R.drawable.flight_icon_flight);
                trainTransfer.setText(getCityModel(item.departAirportCode) != null
                        ? getCityModel(item.departAirportCode).cityName + "转" : "");
            } else if (trainInfo.flag == 2) {
                trainDepartTime.setText(formatDateTime(item.departTime));
                trainArrivalTime.setText(formatDateTime(trainInfo.arriveDate));
                trainDepartAirport.setText(departAirportName + item.departAirportBuildingCode);
                trainArrivalAirport.setText(trainInfo.arriveStationName);
                trainFirstImage.setBackgroundResource(R.drawable.flight_icon_flight);
                trainSecondImage.setBackgroundResource(R.drawable.flight_icon_high_speed_rail);
                trainTransfer.setText(getCityModel(item.arriveAirportCode) != null
                        ? getCityModel(item.arriveAirportCode).cityName + "转" : "");
            }
        }
        // The text is the RMB string followed by the price, and the 15 dip span covers only index
        // 0, the first character of that string.
        FlightSubClassItemModel subClass = fragment.getDisplaySubClass(item, false);
        String priceText = fragment.getString(R.string.RMB) + subClass.price;
        SpannableString spannable = new SpannableString(priceText);
        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        trainTotalPrice.setText(spannable);
    }

    /**
     * Binds a recycled holder, so every widget whose visibility depends on the item is reset here
     * before the item's own rules run; otherwise state from the previous item shown in this view
     * would stay on screen.
     */
    private void bindFlightItem(FlightItemViewHolder holder, FlightInlandInforItemModel item) {
        FlightSubClassItemModel defaultSubClass;
        int schedule;
        boolean hasTransfer;
        String transferCity;
        defaultSubClass = fragment.getDisplaySubClass(item, false);
        // Bit 4 of item.flag marks a schedule row (a date instead of times, no airline block) and
        // bit 2 a stopover; with flag 6 both hold. Bit 0x10 (train) never reaches here, because
        // getView binds such items with bindTrainItem.
        schedule = (item.flag & 4) == 4 ? 1 : 0;
        hasTransfer = (item.flag & 2) == 2;
        transferCity = "";
        if (item.flightStopCityItemList != null && item.flightStopCityItemList.size() > 0) {
            // Only the first stop city is shown as the transfer label.
            transferCity = item.flightStopCityItemList.get(0).cityName;
        }
        // True when no class filter is chosen or the chosen value is "0"; it decides below whether
        // waiting tags may show and whether the recommended class layout stays.
        boolean isDefaultClass = true;
        if (fragment.cacheBean.flightFilterModel.selectFlightClass != null) {
            isDefaultClass = "0".equals(fragment.cacheBean.flightFilterModel.selectFlightClass.dataValue);
        }

        String departAirportName = fragment.trimAirportName(getCityModel(item.departAirportCode) != null
                ? getCityModel(item.departAirportCode).airportName : "", 0);
        String arriveAirportName = fragment.trimAirportName(getCityModel(item.arriveAirportCode) != null
                ? getCityModel(item.arriveAirportCode).airportName : "", 0);
        if (ScreenUtil.getScreenWidth() > 480) {
            if (departAirportName.length() >= 4) {
                holder.departureAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_11_000000_b);
            } else {
                holder.departureAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_14_000000_b);
            }
            if (arriveAirportName.length() >= 4) {
                holder.arrivalAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_11_000000);
            } else {
                holder.arrivalAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_14_000000);
            }
        } else {
            if (departAirportName.length() >= 4) {
                holder.departureAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_12_000000_b);
            } else {
                holder.departureAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_14_000000_b);
            }
            if (arriveAirportName.length() >= 4) {
                holder.arrivalAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_12_000000);
            } else {
                holder.arrivalAirport.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_14_000000);
            }
        }

        // These parts may have been changed for an earlier item in this view, so they are put back
        // to the flight-row defaults.
        holder.flightRailFlag.setVisibility(View.GONE);
        holder.flightRailParent.setVisibility(View.GONE);
        holder.flightArrowParent.setVisibility(View.VISIBLE);
        holder.flightClassName.setVisibility(View.VISIBLE);
        holder.flightDiscount.setVisibility(View.VISIBLE);

        String scheduleDate = "";
        if (schedule != 0) {
            // A schedule row shows the searched departure month and day plus the item's remark in
            // the departure slot, and leaves the arrival slot empty.
            scheduleDate = DateUtil.getMonthDayString(fragment.cacheBean.departDate)
                    + item.departDateRemark;
            if (scheduleDate == null) {
                scheduleDate = "";
            }
        }
        holder.departureTimeView.setText(schedule == 0 ? formatDateTime(item.departTime) : scheduleDate);
        holder.arrivalTimeView.setText(schedule != 0 ? "" : formatDateTime(item.arriveTime));
        holder.departureAirport.setText(departAirportName + item.departAirportBuildingCode);
        holder.arrivalAirport.setText(arriveAirportName + item.arriveAirportBuildingCode);
        // Bit 2 of the sub-class activityBitMap shows the limited-time image and bit 1 the
        // phone-reserved tag; both can show at once.
        boolean showLimitedTimeTag = (defaultSubClass.activityBitMap & 2) == 2;
        boolean showPhoneReserved = (defaultSubClass.activityBitMap & 1) == 1;
        if (showLimitedTimeTag) {
            holder.limitedTimeTag.setVisibility(View.VISIBLE);
        } else {
            holder.limitedTimeTag.setVisibility(View.GONE);
        }
        if (showPhoneReserved) {
            holder.phoneReservedTag.setVisibility(View.VISIBLE);
        } else {
            holder.phoneReservedTag.setVisibility(View.GONE);
        }
        // The rebate tag needs both sub-class flag bit 0x10 and a non-null rebateAmount; its text
        // is the flight_f2_text_fan string, "￥" and the amount.
        boolean returnAmount = (defaultSubClass.flag & 0x10) == 16;
        String amountStr = defaultSubClass.rebateAmount;
        if (amountStr != null) {
            amountStr = CtripBaseApplication.getInstance().getString(R.string.flight_f2_text_fan) + "￥" + amountStr;
        } else {
            returnAmount = false;
        }
        int amountVisibility = returnAmount ? View.VISIBLE : View.GONE;
        holder.returnCashTag.setVisibility(amountVisibility);
        if (returnAmount) {
            holder.returnCashTag.setText(amountStr);
        }

        // Same price formatting as bindTrainItem: only the first character of the RMB string is
        // resized.
        String priceText = fragment.getString(R.string.RMB) + defaultSubClass.price;
        SpannableString spannable = new SpannableString(priceText);
        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.totalPrice.setText(spannable);
        // A stopover switches to the second arrow drawable and shows the first stop city under it.
        if (hasTransfer) {
            holder.flightArrow.setBackgroundResource(R.drawable.btn_flight_list_item_arrow2);
            holder.stopAirport.setVisibility(View.VISIBLE);
            holder.stopAirport.setText(transferCity);
        } else {
            holder.stopAirport.setVisibility(View.GONE);
            holder.flightArrow.setBackgroundResource(R.drawable.btn_flight_list_item_arrow);
        }
        // Schedule rows have no times beside the arrow, so it is centered vertically; timed rows
        // keep it at the top.
        if (schedule != 0) {
            holder.flightArrowParent.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            holder.flightArrowParent.setGravity(Gravity.TOP);
        }
        // The class label is the display class name followed by the cartridge text picked by
        // classGradeIndex.
        String gradeStr = FlightPackageHelper.getCartridgeContentPart(defaultSubClass.classGradeIndex, fragment.cacheBean.cartridgeList);
        String className = StringUtil.toDisplayText(defaultSubClass.classForDisplay);
        holder.flightClassName.setText(className + gradeStr);
        // discoundRate must be non-null, as it is trimmed before formatDiscount tests for
        // emptiness; an empty result hides the discount view.
        String discountStr = formatDiscount(defaultSubClass.discoundRate.trim());
        if (!StringUtil.isEmpty(discountStr)) {
            holder.flightDiscount.setVisibility(View.VISIBLE);
            holder.flightDiscount.setText(discountStr);
        } else {
            holder.flightDiscount.setVisibility(View.GONE);
        }

        // Reset to visible for every bind, because schedule rows hide this block further down.
        holder.airlineLayoutParent.setVisibility(View.VISIBLE);
        holder.airlineFlightInfo.setVisibility(View.VISIBLE);
        holder.craftInfo.setVisibility(View.VISIBLE);
        holder.comfortInfo.setVisibility(View.VISIBLE);
        holder.huixuanTag.setVisibility(View.GONE);
        int logoId = AirlineLogo.getDomesticLogoId(item.airlineCode);
        // Both 0 and -1 from the logo lookup mean no logo, and the image view is hidden.
        if (logoId != 0 && logoId != -1) {
            holder.airlineLogo.setImageResource(logoId);
            holder.airlineLogo.setVisibility(View.VISIBLE);
        } else {
            holder.airlineLogo.setVisibility(View.GONE);
        }
        String airlineName = getAirlineName(item);
        holder.airlineFlightInfo.setText(airlineName + " " + item.flightNo);
        // When the cartridge switch is on for this list type and comfortLevel passes
        // isValidDiscount, the comfort text is shown; otherwise the comfort view is hidden and
        // craft text is shown in its place.
        if (FlightPackageHelper.hasCartridgeSwitchOn(fragment.cacheBean.cartridgeList,
                fragment.listType == FlightListFragment.FlightListType.COMBINATFLIGHTLIST)
                && FlightPackageHelper.isValidDiscount(item.comfortLevel)) {
            holder.spaceLine.setVisibility(View.VISIBLE);
            holder.craftInfo.setVisibility(View.VISIBLE);
            holder.comfortInfo.setText(item.comfortLevel);
        } else {
            holder.spaceLine.setVisibility(View.VISIBLE);
            holder.comfortInfo.setVisibility(View.GONE);
            CraftKindModel craftKind = getCraftKindModel(item);
            // A known craft kind with name and type gives manufacturer plus craftType plus the
            // short kind name in brackets, e.g. "X" and "100" with short name "S" give "X100(S)";
            // otherwise the raw craftType is shown.
            if (craftKind != null && craftKind.getCraftKindName() != null
                    && craftKind.getCraftType() != null) {
                String craftInfo = item.manufacturer + item.craftType;
                String craftKindShort = craftInfo + "(" + craftKind.getCraftKindNameShort() + ")";
                holder.craftInfo.setText(craftKindShort);
                holder.craftInfo.setTextAppearance(fragment.getActivity(), R.style.text_14_000000_a30);
            } else {
                holder.craftInfo.setText(item.craftType);
                holder.craftInfo.setTextAppearance(fragment.getActivity(), R.style.text_14_000000_a30);
            }
        }

        // Bit 0x20 marks a youth fare and bit 8 a promotion ticket; both also keep the seat count
        // below hidden.
        boolean youthFlag = (item.flag & 0x20) == 32;
        boolean promotionTicket = (item.flag & 8) == 8;
        boolean cheapLowSeats = false;
        // All badge views start hidden so that only the branch taken below shows one.
        holder.inwaitingTag.setVisibility(View.GONE);
        holder.specialClassLayout.setVisibility(View.GONE);
        holder.delayLayoutParent.setVisibility(View.GONE);
        holder.ticketCount.setVisibility(View.GONE);
        holder.youthTag.setVisibility(View.GONE);
        // Only timed rows get badges. A youth fare shows the youth tag alone; otherwise, without a
        // promotion, the recommended class from FlightUtil is shown as [type, price], with "￥" and
        // the price only when the price is non-empty.
        if (schedule == 0) {
            if (youthFlag) {
                holder.youthTag.setVisibility(View.VISIBLE);
            } else if (!promotionTicket) {
                String[] recommendClass = FlightUtil.getRecommendClass(item);
                if (recommendClass != null) {
                    holder.specialClassLayout.setVisibility(View.VISIBLE);
                    holder.specialClassType.setText(recommendClass[0]);
                    if (recommendClass[1] != null && recommendClass[1].length() > 0) {
                        holder.specialClassPrice.setVisibility(View.VISIBLE);
                        holder.specialClassPrice.setText("￥" + recommendClass[1]);
                    } else {
                        holder.specialClassPrice.setVisibility(View.GONE);
                    }
                }
                // Under the default class filter, sub-class flag 0x40 or 0x80 shows the waiting
                // tag, and 0x80 also sets cheapLowSeats for the seat-count step; under any other
                // filter the recommended class is hidden again.
                if (isDefaultClass) {
                    if ((defaultSubClass.flag & 0x40) == 64) {
                        holder.inwaitingTag.setVisibility(View.VISIBLE);
                    } else if ((defaultSubClass.flag & 0x80) == 128) {
                        holder.inwaitingTag.setVisibility(View.VISIBLE);
                        cheapLowSeats = true;
                    }
                } else {
                    holder.specialClassLayout.setVisibility(View.GONE);
                }
            } else {
                // A promotion ticket without the youth flag shows the delay block instead of the
                // other badges.
                holder.delayLayoutParent.setVisibility(View.VISIBLE);
                // A planned time containing "1970" is blanked on the model itself, so this and
                // later binds of the item treat it as absent.
                if (item.planDepartTime != null && item.planDepartTime.contains("1970"))
                    item.planDepartTime = "";
                // Longer than eight characters means a usable planned time, which goes between the
                // two delay strings; otherwise the generic delay text is shown.
                if (item.planDepartTime != null && item.planDepartTime.length() > 8) {
                    String planDepartTime = DateUtil.formatDate(item.planDepartTime, 13);
                    String delayInfo1 = fragment.getString(R.string.flight_f2_delay_infor1) + planDepartTime
                            + fragment.getString(R.string.flight_f2_delay_infor2);
                    holder.delayInfo.setText(delayInfo1);
                } else {
                    holder.delayInfo.setText(fragment.getString(R.string.flight_f2_delay_content));
                }
            }
        } else {
            // Schedule rows drop the airline block and recommended class and show the huixuan tag
            // instead.
            holder.airlineLayoutParent.setVisibility(View.GONE);
            holder.airlineFlightInfo.setVisibility(View.GONE);
            holder.craftInfo.setVisibility(View.GONE);
            holder.comfortInfo.setVisibility(View.GONE);
            holder.specialClassLayout.setVisibility(View.GONE);
            holder.huixuanTag.setVisibility(View.VISIBLE);
        }

        // Runs for schedule rows too. Five or fewer seats show "N张" and hide the waiting tag and
        // recommended class, e.g. quantity 3 gives "3张", while 6 hides the count; with
        // cheapLowSeats the count view is shown with empty text instead.
        if (!youthFlag && !promotionTicket) {
            int seatCount = defaultSubClass.quantity;
            if (seatCount > 5 || cheapLowSeats) {
                holder.ticketCount.setVisibility(View.GONE);
            } else {
                holder.ticketCount.setText(seatCount + "张");
                holder.ticketCount.setTextAppearance(fragment.getActivity(), R.style.text_14_cc3333);
                holder.ticketCount.setVisibility(View.VISIBLE);
                holder.inwaitingTag.setVisibility(View.GONE);
                holder.specialClassLayout.setVisibility(View.GONE);
            }
            if (cheapLowSeats) {
                holder.ticketCount.setText("");
                holder.ticketCount.setVisibility(View.VISIBLE);
                holder.specialClassLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a rail tip dialog through the fragment at most once per stored flag. With showTag the
     * trigger is railTipKey being "T" and the content is an unbound train layout; without it the
     * trigger is the unset preference, and the content is this item bound as a train row. Both
     * paths set railTipKey to "F", so after a train row shows its tip the showTag path stays
     * closed. The Boolean tag tells the dialog which case it holds.
     */
    private void showFlightRailTip(FlightInlandInforItemModel item, boolean showTag) {
        boolean shouldShowTip;
        if (showTag) {
            shouldShowTip = "T".equals(SettingStorage.getValue(SettingStorage.railTipKey));
        } else {
            shouldShowTip = !FlightConfigStore.getInstance().getPreferences().getBoolean("key_has_flight_rail_tip", false);
        }
        if (shouldShowTip) {
            if (showTag) {
                SettingStorage.saveValue(SettingStorage.railTipKey, "F");
            } else {
                SettingStorage.saveValue(SettingStorage.railTipKey, "F");
                FlightConfigStore.getInstance().put("key_has_flight_rail_tip", Boolean.valueOf(true), Boolean.class);
            }
            fragment.tipContentView = View.inflate(fragment.getActivity(), R.layout.flight_list_item_train, null);
            fragment.tipContentView.setBackgroundDrawable(null);
            if (!showTag) {
                bindTrainItem(fragment.tipContentView, item);
            }
            fragment.tipContentView.setTag(Boolean.valueOf(showTag));
            fragment.showHuixuanDialog();
        }
    }

    /**
     * Returns the cached or database craft kind for the item's craftType; null results are cached
     * too, so an unknown type is queried only once.
     */
    private CraftKindModel getCraftKindModel(FlightInlandInforItemModel item) {
        String craftType = item.craftType;
        CraftKindModel craftKindModel;
        if (craftKindCache == null) {
            craftKindCache = new HashMap<>();
        }
        if (craftKindCache.containsKey(craftType)) {
            craftKindModel = craftKindCache.get(craftType);
        } else {
            craftKindModel = FlightDBUtils.getCraftKindModel(craftType);
            craftKindCache.put(craftType, craftKindModel);
        }
        return craftKindModel;
    }

    private void initFormats() {
        // the times are read in the device's zone (DateUtil.parseCalendar), so they are shown in it too
        timeFormat = new SimpleDateFormat("HH:mm");
        // At least one decimal and no forced integer digit, so 7 formats as "7.0" and 0.5 as ".5"
        // before StringUtil.normalizeNumber sees it.
        discountFormat = new DecimalFormat("########.0");
    }

    /**
     * Returns the current list, which may still be null if the fragment's list is null.
     */
    private ArrayList<FlightInlandInforItemModel> ensureItems() {
        if (!fragmentLoaded && (items == null || items.size() < 1)) {
            items = fragment.displayedFlightList;
        }
        return items;
    }

    /**
     * Strings shorter than 12 characters, empty strings and null give ""; longer ones are parsed
     * by DateUtil.parseCalendar and shown as hours and minutes.
     */
    public String formatDateTime(String dateTime) {
        if (!StringUtil.isEmpty(dateTime) && dateTime.length() >= 12) {
            return formatCalendar(DateUtil.parseCalendar(dateTime), 0);
        }
        return "";
    }

    /**
     * A null calendar, as from a failed parse, yields "".
     */
    public String formatCalendar(Calendar cal, int mode) {
        return cal != null ? timeFormat.format(cal.getTime()) : "";
    }

    /**
     * Because the new list is empty, the next ensureItems call points items back at the fragment's
     * displayedFlightList while fragmentLoaded is false.
     */
    public void clearItems() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Does not notify the list; a null or empty list given here is replaced by the fragment's list
     * on the next ensureItems call.
     */
    public void setItems(ArrayList<FlightInlandInforItemModel> newItems) {
        items = newItems;
    }

    /**
     * Returns null when position is at or past the end of the list or the list is null.
     */
    public FlightInlandInforItemModel getItemAt(int position) {
        ensureItems();
        return (items != null && items.size() > position) ? items.get(position) : null;
    }

    /**
     * Looks the code up with FlightDBUtils query type 4 on a cache miss and stores the result even
     * when it is null.
     */
    public CityModel getCityModel(String cityCode) {
        if (cityCache == null) {
            cityCache = new HashMap<>();
        }
        CityModel cityModel;
        if (cityCache.containsKey(cityCode)) {
            cityModel = cityCache.get(cityCode);
        } else {
            cityModel = FlightDBUtils.getFlightCityModelByStr(4, cityCode);
            cityCache.put(cityCode, cityModel);
        }
        return cityModel;
    }

    /**
     * At or above 10 gives "全价". Above 0 gives the rate with one decimal plus "折": for example,
     * "7" formats as "7.0" before StringUtil.normalizeNumber. Zero or negative gives "".
     */
    public String formatDiscount(String discountStr) {
        String result;
        if (StringUtil.isEmpty(discountStr)) {
            result = "";
        } else {
            StringBuffer buffer = new StringBuffer();
            // Ten or more gives "全价"; zero or less leaves the buffer empty, so the result is "".
            if (StringUtil.toFloat(discountStr) >= 10.0F) {
                buffer.append("全价");
            } else if (!(StringUtil.toFloat(discountStr) <= 0.0F)) {
                buffer.append("");
                buffer.append(StringUtil.normalizeNumber(discountFormat.format(StringUtil.toFloat(discountStr))));
                buffer.append("折");
            }
            result = buffer.toString();
        }
        return result;
    }

    @Override
    public int getCount() {
        // ensureItems runs first, so a count asked for while the adapter's list is empty reflects
        // the fragment's list.
        if (ensureItems() != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlightItemViewHolder holder;
        // A fresh flight row gets its holder here; a reused view brings back whatever tag it had,
        // which is null for train rows.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.flight_list_item_v2, null);
            holder = new FlightItemViewHolder(this);
            findViewHolderViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (FlightItemViewHolder) convertView.getTag();
        }
        // The row's view id is its list position.
        convertView.setId(position);
        FlightInlandInforItemModel item = getItemAt(position);
        if (item != null) {
            // Read before the branch so a train item's tip cannot change it for this row.
            boolean hasShowTripTag = "T".equals(SettingStorage.getValue(SettingStorage.railTipKey));
            // flag bit 0x10 marks an item combined with a train segment
            if ((item.flag & 0x10) == 16) {
                // A train item raises the first-time rail tip, bound with this item.
                showFlightRailTip(item, false);
            } else if (hasShowTripTag && FlightPackageHelper.hasCartridgeSwitchOn(fragment.cacheBean.cartridgeList,
                    fragment.listType == FlightListFragment.FlightListType.COMBINATFLIGHTLIST)) {
                // Other items raise the tag-only tip when the stored flag is "T" and the cartridge
                // switch is on for this list type.
                showFlightRailTip(item, true);
            }

            // The row whose flightNo equals the fragment's pendingRequestId gets the second
            // background; the rest get the normal one.
            if (item.flightNo != null && item.flightNo.equals(fragment.pendingRequestId)) {
                convertView.setBackgroundResource(R.drawable.sel_flight_item_bg_2);
            } else {
                convertView.setBackgroundResource(R.drawable.sel_flight_item_bg);
            }

            if ((item.flag & 0x10) == 16) {
                // Train rows are inflated anew every time, discarding the recycled view and its
                // background, so the highlight is set again below and unmatched rows keep the
                // layout's own background.
                convertView = View.inflate(fragment.getActivity(), R.layout.flight_list_item_train, null);
                bindTrainItem(convertView, item);
                if (item.flightNo != null && item.flightNo.equals(fragment.pendingRequestId)) {
                    convertView.setBackgroundResource(R.drawable.sel_flight_item_bg_2);
                }
            } else {
                // A recycled view that held a train row carries no holder tag, so a flight row is
                // inflated and given a holder before binding.
                if (holder == null) {
                    convertView = View.inflate(fragment.getActivity(), R.layout.flight_list_item_v2, null);
                    holder = new FlightItemViewHolder(this);
                    findViewHolderViews(convertView, holder);
                    convertView.setTag(holder);
                }
                bindFlightItem(holder, item);
            }
        }
        // Set on the view actually returned, which for train items is the newly inflated one, not
        // the recycled view.
        setItemClickListener(convertView, position);
        return convertView;
    }
}
