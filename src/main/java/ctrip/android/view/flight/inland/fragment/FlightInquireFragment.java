/*
 * Drives a flight search form: departure and arrival cities, departure and return dates, a cabin
 * class, a passenger type for international routes, and a one-way or round-trip choice, then
 * starts a domestic or international list search. onCreate takes a cache bean from the arguments
 * or makes a new one. A loader then fills that bean from the saved record map, the location city
 * and values left on the hosting activity, and onLoadFinished paints the views from it. Clicks,
 * city picks and calendar picks write back into the same bean and persist each change. Whether
 * both cities are domestic decides the page code, cabin list, return-date default and which search
 * is sent.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.task.BoardLoaderTask;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.fragment.FlightADFragment;
import ctrip.android.view.flight.common.util.FirstOrderUtil;
import ctrip.android.view.flight.common.view.city.FlightCityListLauncher;
import ctrip.android.view.flight.global.GlobalListActivityForGo;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.view.flight.inland.FlightListActivity;
import ctrip.android.view.flight.inland.FocusFlightHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripTabGroupButton;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripWebView;
import ctrip.base.logical.component.widget.DropdownView;
import ctrip.base.logical.component.widget.FlightCtripCityChangeView;
import ctrip.base.logical.model.exchangeModel.CityListExchangeModel;
import ctrip.base.logical.model.exchangeModel.CityListExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.city.HotelCityCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.util.EnumUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.enumclass.FlightADPageTypeEnum;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.flight.common.util.CommFlightUtil;
import ctrip.sender.flight.global.bean.IntFlightListGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightInquireCacheBean;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;
import ctrip.sender.flight.inland.sender.FlightInquireSender;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class FlightInquireFragment extends FlightADFragment implements LoaderManager.LoaderCallbacks<Object>, View.OnClickListener, DialogButtonListener
{
    /**
     * Mode the views are currently shown in. It starts true and is recomputed from the cities in
     * onLoadFinished and refreshDomesticFlag; it can differ from isDomesticRoute() until one of
     * those runs.
     */
    boolean isDomestic = true; //当前是否为国内机票

    /**
     * One index shared by both cabin lists. Switching mode re-reads it from the record map, and
     * updateFilterClass and restoreFilterIndex clamp it to the active list's size.
     */
    int selectedFilterIndex; //保存当前选中的舱位index

    /**
     * Set by showCityView so that onCitySelected knows which side the chosen city belongs to when
     * the city list returns.
     */
    public boolean isDepartSide;//标记出发到达地点


    private LinearLayout dateContainer;//日期容器
    private TextView departCityText;
    private TextView arriveCityText;
    private TextView ticketTypeText;
    CtripTextView departDateText;
    CtripTextView returnDateText;

    BasicPassengerTypeEnum passengerType = BasicPassengerTypeEnum.Adult;

    FlightInquireCacheBean cacheBean;

    //两个顶部标签切换（单程往返）
    private CtripTabGroupButton tabGroupButton;

    /**
     * Filled by the loader from cacheBean.getAllRecordData(). The restore methods and
     * switchSearchMode read keys such as lastTripType, lastDepartCity and
     * lastFilterClassSimpleIndex from it. Missing or wrongly typed entries are skipped.
     */
    HashMap<String, Object> cachedRecordMap = new HashMap<>(); //保存从本地记录里读出来的所有数据

    private FlightCtripCityChangeView cityChangeView;


    /**
     * Caps on selectedFilterIndex: domestic indexes run 0..1 and international 0..3, independent
     * of the actual list sizes.
     */
    private int maxDomesticFilterIndex = 2; //国内舱位数量
    private int maxIntlFilterIndex = 4; //国际舱位数量

    /**
     * Reassigned in onCreateView to the cache bean's own class lists, so the fragment and the bean
     * share the same list objects.
     */
    ArrayList<FlightFilterSimpleDataModel> domesticFilterList = new ArrayList<>();
    ArrayList<FlightFilterSimpleDataModel> intlFilterList = new ArrayList<>();

    private ImageLoader imageLoader;

    private View searchVoiceView; //语音搜索
    private ImageView promiseImage; //承诺保障

    private View inlandContentView; //国内
    /**
     * Lower bound for the calendar. showCalendar resets it to today and, for a return date, to the
     * departure date.
     */
    private Calendar minDate;

    /**
     * Upper bound for any date: today minus one day plus the number of months read from
     * FlightDBUtils, 12 if that value does not parse. Computed in initDates and again in
     * showCalendar, and used to cap every derived return date.
     */
    Calendar maxDate;//最小最大日期

    private Button inquireButton;

    private String[] ticketItems = FlightPackageHelper.getStringArrayRes(R.array.flight_f1_ticket_items); //机票类型

    CtripTextView flightClassText;

    private TextView ticketPromptText; //未成年人提示
    /**
     * Return date kept for international mode. Switching modes restores it instead of recomputing,
     * so a user's choice survives a detour through the other mode.
     */
    private String intlReturnDate;

    private CtripWebView promotionWebView; //广告条
    /**
     * The view handed to the dialog framework through getCustomerView. Only the view of the last
     * dialog shown is kept.
     */
    private View customerView;

    /**
     * Domestic counterpart of intlReturnDate.
     */
    private String domesticReturnDate;

    /**
     * Set in onClick just before the calendar opens. onDateSelected reads it to decide whether the
     * picked day is the departure or the return.
     */
    private boolean departDateSelected;

    /**
     * Counts calendar months between two dates, ignoring the day. With Calendar.MONTH counting
     * from zero, min in month 10 of year Y and max in month 3 of year Y+1 give 1*12 + 3 - 10 = 5.
     * A null argument yields 0.
     */
    private int monthsBetween(Calendar minCalendar, Calendar maxCalendar)
    {
        if (minCalendar == null || maxCalendar == null)
        {
            return 0;
        }
        return (maxCalendar.get(Calendar.YEAR) - minCalendar.get(Calendar.YEAR)) * 12
                + maxCalendar.get(Calendar.MONTH) - minCalendar.get(Calendar.MONTH);
    }

    /**
     * Adds days to rawDate through DateUtil and formats the result with date format code 6, the
     * same code used for every date string stored in the cache bean.
     */
    private String formatDateAfterDays(int days, Calendar rawDate)
    {
        Calendar tempDate = DateUtil.addToCalendar(rawDate, Calendar.DAY_OF_MONTH, days);
        return DateUtil.formatCalendar(tempDate, 6);
    }

    public static String formatDate(Calendar rawDate)
    {
        return DateUtil.formatCalendar(rawDate, 6);
    }

    public static Calendar parseDate(String input)
    {
        return DateUtil.parseCalendar(input);
    }

    /**
     * Wires the title bar. Back forwards a back-key press to the activity. Home logs the search
     * trace and goes home. The phone button logs the trace and dials the service number through
     * PhoneCallHelper.
     */
    private void initTitleBar(View rootView)
    {
        ((TextView) (rootView.findViewById(R.id.common_titleview_text))).setText(R.string.flight_domestic_global);
        View rightImageView2 = rootView.findViewById(R.id.common_titleview_btn_right2);
        View leftImageView = rootView.findViewById(R.id.common_titleview_btn_left);
        leftImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CtripActionLogUtil.logCode("c_back");
                if (getActivity() != null)
                {
                    getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                }

            }
        });
        rightImageView2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CtripActionLogUtil.logCode("c_back_home");
                logSearchEvent();
                ((CtripBaseActivityV2) getActivity()).goHome(0);
            }
        });
        rootView.findViewById(R.id.common_titleview_btn_right1).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                CtripActionLogUtil.logCode("c_phonecall");
                logSearchEvent();
                if (getActivity() != null)
                {
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
                }
            }
        });

    }

    /**
     * 显示弹出框
     *
     * @param customerView
     */
    private void showCustomerDialog(View customerView, String tag, FrameLayout.LayoutParams params)
    {
        if (params == null)
        {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
        }
        this.customerView = customerView;
        if (this.customerView != null)
        {
            this.customerView.setLayoutParams(params);
        }

        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder customerBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
        customerBuilder.setTag(tag);
        CtripDialogExchangeModel customerModel = customerBuilder.creat();
        DialogHelper2.showDialogFragment(this.getFragmentManager(), customerModel, this, (CtripBaseActivityV2) this.getActivity());
    }

    /**
     * 设置日期文本，并附加节日或农历等信息
     *
     * @param textView 文本框
     * @param date     具体时间
     */
    private void setDateText(CtripTextView textView, String date)
    {
        if (textView != null)
        {
            Calendar calendar = DateUtil.parseCalendar(date);
            if (calendar != null)
            {
                SpannableStringBuilder spanText = new SpannableStringBuilder();
                spanText.append(DateUtil.formatCalendar(calendar, 11));
                // Label priority is the holiday name, then the relative day name, then the
                // weekday. Only this suffix gets the small text style. A date that does not parse
                // leaves the text unchanged.
                String holiday = DateUtil.getHolidayName(date);
                String displayname = "";
                if (!TextUtils.isEmpty(holiday))
                {
                    displayname = holiday;
                }
                if (TextUtils.isEmpty(displayname))
                {
                    displayname = DateUtil.getRelativeDayName(date);
                }
                if (TextUtils.isEmpty(displayname))
                {
                    displayname = DateUtil.getWeekName(calendar);
                }

                spanText.append(displayname);
                spanText.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.flight_table_small_text_style), spanText.length()
                        - displayname.length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spanText);
            }
        }
    }

    /**
     * 为城市切换view绑定点击和动画监听
     *
     * @param cityChangeView
     */
    private void bindCityChangeListeners(final FlightCtripCityChangeView cityChangeView)
    {
        cityChangeView.setDepartListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showCityChooser(true);
            }
        });
        cityChangeView.setArriverListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                showCityChooser(false);
            }
        });
        cityChangeView.setAnimationEndListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {//城市切换动画开始
                cityChangeView.setCLickSwitch(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {//城市切换动画结束
                swapCityTexts(cityChangeView);
                cityChangeView.setCLickSwitch(true);
            }
        });
    }

    /**
     * 对机票类型显示进行设置
     *
     * @param passengerType 机票类型
     */
    private void updatePassengerTypeText(BasicPassengerTypeEnum passengerType)
    {
        if (ticketItems != null)
        {
            int idx = 0;
            if (passengerType == BasicPassengerTypeEnum.Adult)
            {
                idx = 0;
            } else
            {
                idx = 1;
            }

            String passengerTypeText = ticketItems[idx];
            if (passengerTypeText != null && passengerTypeText.length() > 2)
            {
                passengerTypeText = passengerTypeText.substring(0, 2);
            }
            ticketTypeText.setText(passengerTypeText);
        }
    }

    /**
     * 更新舱位筛选条件
     *
     * @param isDomestic
     */
    private void updateFilterClass(Boolean isDomestic)
    {
        if (isDomestic)
        {
            if (selectedFilterIndex > maxDomesticFilterIndex - 1)
            {
                selectedFilterIndex = 0;
            }
            if (domesticFilterList.size() > selectedFilterIndex)
            {
                FlightFilterSimpleDataModel filterModel = domesticFilterList.get(selectedFilterIndex);
                cacheBean.filterClassSimpleModel = filterModel;
            }
        } else
        {
            if (selectedFilterIndex > maxIntlFilterIndex - 1)
            {
                selectedFilterIndex = maxIntlFilterIndex - 1;
            }
            if (intlFilterList.size() > selectedFilterIndex)
            {
                FlightFilterSimpleDataModel filterModel = intlFilterList.get(selectedFilterIndex);
                cacheBean.intFilterClassSimpleModel = filterModel;

            }
        }

    }

    /**
     * 显示单按钮弹出框
     *
     * @param title
     * @param context
     * @param button
     * @param hasTitle
     * @param hasBack
     * @param tag
     */
    private void showSingleDialog(String title, String context, String button,
                                  boolean hasTitle, boolean hasBack, String tag)
    {
        if (tag == null)
        {
            tag = "";
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
        builder.setTag(tag);
        builder.setDialogContext(context);
        builder.setBackable(hasBack);
        builder.setDialogTitle(title);
        builder.setSingleText(button);
        builder.setSpaceable(hasTitle);
        CtripDialogExchangeModel model = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, FlightInquireFragment.this, null);
    }

    /**
     * 设置单程或往返类型
     *
     * @param value true为单程，false为往返
     */
    private void setTripType(boolean value)
    {
        if (value)
        {
            cacheBean.tripType = TripTypeEnum.OW;
        } else
        {
            cacheBean.tripType = TripTypeEnum.RT;
        }
    }

    /**
     * 显示城市对话框
     *
     * @param isDepart   true为出发地点，false为到达地点
     * @param cityObject 具体城市
     */
    private void showCityDialog(boolean isDepart, CityModelForCityList cityObject)
    {
        // Opens the city list with page type 4113 through showCityView, which also records which
        // side is being edited.
        showCityView(4113, isDepart, cityObject);
    }

    /**
     * 展示日历
     *
     * @param isDomestic 是否国内航班
     * @param isDepart   出发
     */
    private void showCalendar(boolean isDomestic, boolean isDepart)
    {
        minDate = DateUtil.getCurrentCalendar();
        String searchDate = FlightDBUtils.getSearchDate(isDomestic ? 1 : 2);
        LogUtil.d("增量服务下发日期=" + searchDate);
        int nSearchDate = 12;
        try
        {
            nSearchDate = Integer.parseInt(searchDate);
        } catch (NumberFormatException e)
        {
            LogUtil.e(e.getMessage());
        }
        maxDate = (Calendar) minDate.clone();
        maxDate.add(Calendar.DATE, -1);
        maxDate.add(Calendar.MONTH, nSearchDate);//最大日期为下发的月数之后
        int totalMonthsNum = monthsBetween(minDate, maxDate);
        totalMonthsNum += 1;

        //返程日期最小值为出发日期
        if (!isDepart)
        {
            // This happens after totalMonthsNum is computed, so the return calendar still shows
            // the full span starting from today.
            minDate = parseDate(cacheBean.departDate);
        }
        if (isDomestic)
        {


            SenderResultModel result = FlightInquireSender.getInstance()
                    .sendSearch90DaysLowestPrice(cacheBean, cacheBean.departCity.cityModel.cityCode, cacheBean.arriveCity.cityModel.cityCode, isDepart);


            CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
            bussinessBuilder.setCacheBean(cacheBean).setShowCover(false).setShowErrorInfo(false).setNeedCache(false);
            CtripBussinessExchangeModel bussinessExchangeModel = bussinessBuilder.create();
            CtripCalendarModel.CalendarSelectExchangeModelBuilder builder = new CtripCalendarModel.CalendarSelectExchangeModelBuilder(589826);
            builder.setBussinessSendExchangeModel(bussinessExchangeModel);
            CtripCalendarModel model = builder.setmMinDate(minDate).setmMaxDate(maxDate)
                    .setmSelectedDate(isDepart ? parseDate(cacheBean.departDate) : parseDate(cacheBean.returnDate)).setnTotalMonth(totalMonthsNum).
                            setmTitleText(isDepart ? "出发日期" : "返程日期").
                            creat();
            if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2)
            {
                CalendarLauncher.goCalendar((CtripBaseActivityV2) getActivity(), model);
            }
        } else
        {
            CtripCalendarModel.CalendarSelectExchangeModelBuilder builder = new CtripCalendarModel.CalendarSelectExchangeModelBuilder(8198);
            builder.setmDepartText(isDepart ? "出发" : "返回");
            builder.setmMinDate(minDate);
            builder.setmMaxDate(maxDate);
            builder.setmSelectedDate(isDepart ? parseDate(cacheBean.departDate) : parseDate(cacheBean.returnDate));
            builder.setmTitleText(isDepart ? "出发日期" : "返程日期");
            builder.setnTotalMonth(totalMonthsNum);
            if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2)
            {
                CtripCalendarModel model = builder.creat();
                CalendarLauncher.startCalendar(getActivity(),model);
            }
        }
    }

    /**
     * 将日期与今天比较：早于今天返回-1，晚于今天返回1，否则返回0
     *
     * @param dateStr
     */
    private int compareDateToToday(String dateStr)
    {
        String today = DateUtil.formatCalendar(DateUtil.getCurrentCalendar(), 6);
        if (DateUtil.compareDateStr(dateStr, today, 2) < 0)
        {
            return -1;
        } else if (DateUtil.compareDateStr(dateStr, today, 2) > 0)
        {
            return 1;
        } else
        {
            return 0;
        }
    }

    /**
     * 显示城市选择，布尔值为选取的是出发城市还是到达城市
     *
     * @param isDepart
     */
    private void showCityChooser(boolean isDepart)
    {
        showCityDialog(isDepart, isDepart ? cacheBean.departCity : cacheBean.arriveCity);
    }

    /**
     * 交换顶部两个城市标签，同时记录此时选取的城市
     *
     * @param cityChangeView
     */
    private void swapCityTexts(FlightCtripCityChangeView cityChangeView)
    {
        CityModelForCityList departCity = cacheBean.departCity;
        CityModelForCityList arriveCity = cacheBean.arriveCity;
        if (departCity != null && arriveCity != null)
        {
            setDepartCity(arriveCity);
            setArriveCity(departCity);
            cityChangeView.resetCityViews();
            cityChangeView.setDepartText(cityDisplayName(arriveCity.cityModel));
            cityChangeView.setArriveText(cityDisplayName(departCity.cityModel));
        }
    }

    /**
     * 对筛选条件进行还原
     *
     * @param isDomestic
     */
    private void restoreFilterIndex(boolean isDomestic)
    {
        if (FlightInquireActivity.skipBackPress)
        {
            if (isDomestic)
            {
                FlightFilterSimpleDataModel lastFilterClassSimpleModel = cacheBean.filterClassSimpleModel;
                for (int i = 0; i < domesticFilterList.size(); i++)
                {
                    FlightFilterSimpleDataModel filterClassSimpleModel = domesticFilterList.get(i);
                    if (lastFilterClassSimpleModel.dataValue.equals(filterClassSimpleModel.dataValue))
                    {
                        selectedFilterIndex = i;
                        break;
                    }
                }
            } else
            {
                FlightFilterSimpleDataModel lastFilterClassSimpleModel = cacheBean.intFilterClassSimpleModel;
                for (int i = 0; i < intlFilterList.size(); i++)
                {
                    FlightFilterSimpleDataModel filterClassSimpleModel = intlFilterList.get(i);
                    if (lastFilterClassSimpleModel.dataValue.equals(filterClassSimpleModel.dataValue))
                    {
                        selectedFilterIndex = i;
                        break;
                    }
                }
            }
        } else
        {
            Object obj;
            if (isDomestic)
            {
                obj = cachedRecordMap.get("lastFilterClassSimpleIndex");
            } else
            {
                obj = cachedRecordMap.get("lastIntFilterClassSimpleIndex");
            }
            if (obj != null && obj instanceof Integer)
            {
                selectedFilterIndex = (Integer) obj;
            }
        }


        if (selectedFilterIndex < 0)
        {
            selectedFilterIndex = 0;
        }
        if (isDomestic)
        {
            if (selectedFilterIndex > maxDomesticFilterIndex - 1)
            {
                selectedFilterIndex = maxDomesticFilterIndex - 1;
            }
        } else
        {
            if (selectedFilterIndex > maxIntlFilterIndex - 1)
            {
                selectedFilterIndex = maxIntlFilterIndex - 1;
            }
        }
    }

    /**
     * 切换国内/国际查询模式
     *
     * @param isDomestic
     */
    private void switchSearchMode(boolean isDomestic)
    {
        if (isDomestic)
        {
            PageCode = "flight_inland_inquire";
            if (!StringUtil.isEmpty(domesticReturnDate))
            {
                cacheBean.returnDate = domesticReturnDate;
            } else
            {
                domesticReturnDate = DateUtil.getDateByStep(cacheBean.departDate, 2);
                Calendar nextDay = DateUtil.parseCalendar(domesticReturnDate);
                if (DateUtil.isAfter(nextDay, maxDate, 2))
                {
                    nextDay = maxDate;
                    domesticReturnDate = DateUtil.formatCalendar(nextDay, 6);
                }
                cacheBean.returnDate = domesticReturnDate;
            }
            Object obj = cachedRecordMap.get("lastFilterClassSimpleIndex");
            if (obj != null && obj instanceof Integer)
            {
                selectedFilterIndex = (Integer) obj;
            } else
            {
                selectedFilterIndex = 0;
            }
            updateTicketViews(false);
        } else
        {
            PageCode = "flight_int_inquire";

            if (!StringUtil.isEmpty(intlReturnDate))
            {
                cacheBean.returnDate = intlReturnDate;
            } else
            {
                intlReturnDate = DateUtil.getDateByStep(cacheBean.departDate, 3);
                Calendar nextDay = DateUtil.parseCalendar(intlReturnDate);
                if (DateUtil.isAfter(nextDay, maxDate, 2))
                {
                    nextDay = maxDate;
                    intlReturnDate = DateUtil.formatCalendar(nextDay, 6);
                }
                cacheBean.returnDate = intlReturnDate;
            }
            Object obj = cachedRecordMap.get("lastIntFilterClassSimpleIndex");
            if (obj != null && obj instanceof Integer)
            {
                selectedFilterIndex = (Integer) obj;
            } else
            {
                selectedFilterIndex = 0;
            }
            updateTicketViews(true);
        }
        String filterClassText = "";
        if (isDomestic)
        {
            if (domesticFilterList.size() > selectedFilterIndex)
            {
                filterClassText = domesticFilterList.get(selectedFilterIndex).dataName;
            }
        } else
        {
            if (intlFilterList.size() > selectedFilterIndex)
            {
                filterClassText = intlFilterList.get(selectedFilterIndex).dataName;
            }
        }
        // Uses the field, not the parameter. The only caller, refreshDomesticFlag, sets the field
        // first, so both hold the same value.
        updateFilterClass(this.isDomestic);
        flightClassText.setText(filterClassText);
        // Second guard: a remembered return date can fall before a departure changed in the other
        // mode, so it is moved to departure + 2 or + 3 days, capped at maxDate, and stored as that
        // mode's remembered date.
        if (DateUtil.isAfter(parseDate(cacheBean.departDate), parseDate(cacheBean.returnDate), 2))
        {
            int addDays = isDomestic ? 2 : 3;
            Calendar nextDay1 = DateUtil.addToCalendar(parseDate(cacheBean.departDate), Calendar.DAY_OF_MONTH, addDays);
            if (DateUtil.isAfter(nextDay1, maxDate, 2))
            {
                nextDay1 = maxDate;
            }
            cacheBean.returnDate = DateUtil.formatCalendar(nextDay1, 6);
            if (isDomestic)
            {
                domesticReturnDate = cacheBean.returnDate;
            } else
            {
                intlReturnDate = cacheBean.returnDate;
            }
        }
        setDateText(returnDateText, cacheBean.returnDate);
    }

    /**
     * 刷新机票类型相关的view
     *
     * @param isGlobal 是否国际航线
     */
    final void updateTicketViews(boolean isGlobal)
    {
        int visibility1 = isGlobal ? View.VISIBLE : View.GONE;

        ticketTypeText.setVisibility(visibility1);

        int ticketTypeTextGraity = isGlobal ? Gravity.BOTTOM | Gravity.RIGHT : Gravity.BOTTOM
                | Gravity.LEFT;
        flightClassText.setGravity(ticketTypeTextGraity);

        boolean isChild = (passengerType != BasicPassengerTypeEnum.Adult);
        if (isGlobal && isChild)
        {
            ticketPromptText.setVisibility(View.VISIBLE);
        } else
        {
            ticketPromptText.setVisibility(View.GONE);
        }

    }

    /**
     * 是否为单程
     *
     * @return 布尔值，true为单程
     */
    private boolean isOneWay()
    {
        // A trip type of NULL, as from an empty bean, counts as one-way.
        return cacheBean.tripType == TripTypeEnum.OW || cacheBean.tripType == TripTypeEnum.NULL;
    }

    /**
     * 显示机票筛选条件选择
     */
    private void showFilterDropdown()
    {
        DropdownView spinner = new DropdownView(getActivity());

        FlightFilterSimpleDataModel[] spinnerArray = null;
        if (isDomestic)
        {
            if (domesticFilterList != null && domesticFilterList.size() > 0)
            {
                spinnerArray = new FlightFilterSimpleDataModel[domesticFilterList.size()];
                spinnerArray = domesticFilterList.toArray(spinnerArray);
            }
        } else
        {
            if (intlFilterList != null && intlFilterList.size() > 0)
            {
                spinnerArray = new FlightFilterSimpleDataModel[intlFilterList.size()];
                spinnerArray = intlFilterList.toArray(spinnerArray);
            }
        }
        spinner.setTitleText(FlightPackageHelper.getStringRes(R.string.flight_f1_text_select_subclass));
        String[] spinnerNames = new String[spinnerArray == null ? 0 : spinnerArray.length];
        for (int i = 0; i < spinnerNames.length; i++)
        {
            spinnerNames[i] = spinnerArray[i].dataName;
        }
        spinner.setDatas(spinnerNames);
        if (spinnerArray != null)
        {
            int tempLength = spinnerArray.length;
            spinner.setShowLines(tempLength);
        }

        spinner.setSelected(selectedFilterIndex);
        showCustomerDialog(spinner, "tag_customer_1", null);
        spinner.setOnDropdownItemClickListener(new DropdownView.OnDropdownItemClickListener()
        {
            @Override
            public void onItemClick(int index, View view)
            {
                FragmentHelper.dismissDialog(getFragmentManager(), "tag_customer_1");
                selectedFilterIndex = index;
                String filterClassText = "";
                if (isDomesticRoute())
                {
                    if (domesticFilterList.size() > selectedFilterIndex)
                    {
                        filterClassText = domesticFilterList.get(selectedFilterIndex).dataName;
                    }
                } else
                {
                    if (intlFilterList.size() > selectedFilterIndex)
                    {
                        filterClassText = intlFilterList.get(selectedFilterIndex).dataName;
                    }
                }
                updateFilterClass(isDomestic);
                cacheBean.saveLastFilterClassSimpleModelToRecord();
                flightClassText.setText(filterClassText);
            }
        });

    }

    /**
     * 选择机票类型
     */
    private void showTicketTypeDropdown()
    {
        if (isDomesticRoute())
        {

        } else
        {

        }
        DropdownView spinner = new DropdownView(getActivity());
        spinner.setTitleText(FlightPackageHelper.getStringRes(R.string.flight_f1_text_ticket_type));
        spinner.setDatas(ticketItems);
        spinner.setShowLines(ticketItems.length);
        spinner.setSelected(passengerType == BasicPassengerTypeEnum.Adult ? 0 : 1);
        showCustomerDialog(spinner, "tag_customer_2", null);
        spinner.setOnDropdownItemClickListener(new DropdownView.OnDropdownItemClickListener()
        {
            @Override
            public void onItemClick(int index, View view)
            {
                FragmentHelper.dismissDialog(getFragmentManager(), "tag_customer_2");
                passengerType = (index == 0) ? BasicPassengerTypeEnum.Adult
                        : BasicPassengerTypeEnum.Child;
                cacheBean.intlPassengerType = passengerType;
                updateTicketViews(true);
                updatePassengerTypeText(passengerType);
                cacheBean.saveLastIntlPassengerTypeToRecord();
                if (index == 0)
                {
                    if (isDomesticRoute())
                    {

                    } else
                    {

                    }
                } else
                {
                    if (isDomesticRoute())
                    {

                    } else
                    {

                    }
                }
            }
        });
    }

    /**
     * imageloader加载图片
     */
    private void loadPromiseImage()
    {
        String retailImage = cacheBean.promiseImageUrl;
        if (!StringUtil.isEmpty(retailImage))
        {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true).cacheOnDisc(true);
            FlightPackageHelper.loadImage(promiseImage, retailImage, builder.build());
        }
    }

    /**
     * 从activity中恢复数据
     */
    final void restoreFromActivity()
    {
        if (getActivity() != null)
        {
            CityModelForCityList departCity = ((FlightInquireActivity) getActivity()).getCityModel(true);
            if (departCity != null)
            {
                setDepartCity(departCity);
                ((FlightInquireActivity) getActivity()).setCityModel(true, null);
            }
            CityModelForCityList arriveCity = ((FlightInquireActivity) getActivity()).getCityModel(false);
            if (arriveCity != null)
            {
                setArriveCity(arriveCity);
                ((FlightInquireActivity) getActivity()).setCityModel(false, null);
            }

            String date = ((FlightInquireActivity) getActivity()).getDateString(true);
            if (!StringUtil.isEmpty(date))
            {
                cacheBean.departDate = date;
                ((FlightInquireActivity) getActivity()).setDateString(true, null);
            }
            String returnDate = ((FlightInquireActivity) getActivity()).getDateString(false);
            if (!StringUtil.isEmpty(returnDate))
            {
                cacheBean.returnDate = returnDate;
                ((FlightInquireActivity) getActivity()).setDateString(false, null);
            }
            int pageIndex = ((FlightInquireActivity) getActivity()).getPageIndex();
            if (pageIndex != 0)
            {
                if (pageIndex == 1)
                {
                    cacheBean.tripType = TripTypeEnum.OW;

                } else if (pageIndex == 2)
                {
                    cacheBean.tripType = TripTypeEnum.RT;

                }
                ((FlightInquireActivity) getActivity()).setPageIndex(0);
            }
        }
    }


    /**
     * 发送国际机票查询
     */
    private void submitIntlSearch()
    {

        IntFlightListGoCacheBean listGoCacheBean = new IntFlightListGoCacheBean();
        cacheBean.saveViewData(PageTagConstant.flightInquire_intlFlightListGo_flightInquireToIntListGo, listGoCacheBean);
        SenderResultModel result = FlightInquireSender.getInstance()
                .sendIntlFlightSearchGoTrip(listGoCacheBean,
                        cacheBean.intFilterClassSimpleModel, cacheBean.departCity.cityModel.cityCode,
                        cacheBean.arriveCity.cityModel.cityCode,
                        DateUtil.formatDate(cacheBean.departDate, 6),
                        DateUtil.formatDate(cacheBean.returnDate, 6)
                        , cacheBean.tripType, passengerType, cacheBean.departCity.cityModel.airportCode,cacheBean.arriveCity.cityModel.airportCode
                );

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);

        builder.setJumpFirst(true).setNeedCache(true).setJumpUrl(ActivityRouter.getInstance().getUrl(GlobalListActivityForGo.class)).setJumpOnSuccess(true).setCacheBean(listGoCacheBean).setCancelable(true);

        if (getActivity() != null)
        {
            ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
        }

    }


    /**
     * 发送国内机票查询
     */
    private void submitDomesticSearch()
    {
        if (cacheBean.departCity != null && cacheBean.arriveCity != null)
        {
            FlightListGoCacheBean flightListGoCacheBean = new FlightListGoCacheBean();
            flightListGoCacheBean.flightSortType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
            cacheBean.saveViewData(PageTagConstant.flightInquire_flightListGo_flightInquireToListGo, flightListGoCacheBean);
            flightListGoCacheBean.textFromVoice = "";
            TripTypeEnum tripTypeEnum = (isOneWay() ? TripTypeEnum.OW : TripTypeEnum.RT);


            String departCityCode = cacheBean.departCity.cityModel.cityCode;
            String arriveCityCode = cacheBean.arriveCity.cityModel.cityCode;
            String departDate = cacheBean.departDate;

            SenderResultModel listResult = FlightInquireSender.getInstance()
                    .sendFlightSearchGoTrip(flightListGoCacheBean, tripTypeEnum, departCityCode, arriveCityCode, departDate,
                            cacheBean.filterClassSimpleModel, cacheBean.departCity.cityModel.airportCode, cacheBean.arriveCity.cityModel.airportCode);

            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(listResult);
            builder.setJumpUrl(ActivityRouter.getInstance().getUrl(FlightListActivity.class)).setJumpOnSuccess(true).setNeedCache(true).setJumpFirst(true).setShowCover(true).setShowLoading(false).setCacheBean(flightListGoCacheBean).setCancelable(true);

            ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * 判断是否为国内航线
     *
     * @return
     */
    final boolean isDomesticRoute()
    {
        CityModel departCity = cacheBean.departCity.cityModel;
        CityModel arriveCity = cacheBean.arriveCity.cityModel;
        //城市为空时默认为国内航线
        if (departCity == null || arriveCity == null || (CityModel.CountryEnum.Domestic.equals(departCity.countryEnum) && CityModel.CountryEnum.Domestic.equals(arriveCity.countryEnum)))
        {
            return true;
        } else
        {
            return false;
        }

    }


    /**
     * Only the record map supplies a passenger type. A bean passed in from the arguments keeps
     * passengerType at its Adult default.
     */
    private void restorePassengerType()
    {
        if (!FlightInquireActivity.skipBackPress)
        {
            Object obj = cachedRecordMap.get("lastIntlPassengerType");
            if (obj != null && obj instanceof BasicPassengerTypeEnum)
            {
                passengerType = (BasicPassengerTypeEnum) obj;
                cacheBean.intlPassengerType = passengerType;
            }
        }
    }


    /**
     * 刷新国内外标记
     */
    private void refreshDomesticFlag()
    {
        boolean domestic = isDomesticRoute();
        if (isDomestic != domestic)
        {
            isDomestic = domestic;
            switchSearchMode(isDomestic);
        }
    }

    //对筛选舱位文本框的还原
    private void restoreFilterText()
    {

        String filterClass;
        if (flightClassText != null)
        {
            if (isDomestic)
            {
                selectedFilterIndex = CommFlightUtil.getFlightClassIndex(
                        CommFlightUtil.getLastFilterClassFromRecord(CityModel.CountryEnum.Domestic), domesticFilterList);
                updateFilterClass(isDomestic);
                filterClass = domesticFilterList.get(selectedFilterIndex).dataName;
                flightClassText.setText(filterClass);
            } else
            {
                selectedFilterIndex = CommFlightUtil.getFlightClassIndex(
                        CommFlightUtil.getLastFilterClassFromRecord(CityModel.CountryEnum.Global), intlFilterList);
                updateFilterClass(isDomestic);
                filterClass = intlFilterList.get(selectedFilterIndex).dataName;
                flightClassText.setText(filterClass);
            }
        }
    }

    /**
     * 还原单程/往返类型
     */
    final void restoreTripType()
    {
        Object obj = cachedRecordMap.get("lastTripType");
        if (obj instanceof String)
        {
            String content = (String) obj;
            int tripTypeFromZZ;
            try
            {
                tripTypeFromZZ = Integer.parseInt(content);
            } catch (Exception e)
            {
                e.printStackTrace();
                tripTypeFromZZ = 1;
            }
            cacheBean.tripType = (TripTypeEnum) EnumUtil.getEnumByValue(tripTypeFromZZ, TripTypeEnum.class);
        }
    }

    /**
     * 还原查询城市
     */
    final void restoreCities()
    {
        CityModel departCityModel = new CityModel();
        CityModel arriveCityModel = new CityModel();
        if (!FlightInquireActivity.skipBackPress)
        {
            Object obj = cachedRecordMap.get("lastDepartCity");
            if (obj != null && obj instanceof CityModel)
            {
                departCityModel = (CityModel) obj;
            }
            obj = cachedRecordMap.get("lastArriveCity");
            if (obj != null && obj instanceof CityModel)
            {
                arriveCityModel = (CityModel) obj;
            }
        } else
        {
            departCityModel = cacheBean.departCity.cityModel;
            arriveCityModel = cacheBean.arriveCity.cityModel;
        }

        if (departCityModel == null || arriveCityModel == null || StringUtil.isEmpty(departCityModel.cityName) || StringUtil.isEmpty(arriveCityModel.cityName))
        {

            // With a location city, it becomes the departure, flagged as coming from positioning
            // and with its airport code cleared, so the search covers the whole city. The arrival
            // defaults to Shanghai when the location is Beijing, and to Beijing otherwise, so the
            // pair is never the same city.
            CityModel flightCityModel = HotelCityCache.getCity("flightLlocation");
            if (flightCityModel != null)
            {
                // This clears the airport code on the cached location object itself, before it is
                // cloned.
                flightCityModel.airportCode = "";
                CityModelForCityList departCity = new CityModelForCityList();
                departCity.cityModel = flightCityModel.clone();
                departCity.isFromPositionLocation=true;
                departCity.cityModel.displayNameForFlight=departCity.cityModel.cityName;
                cacheBean.departCity = departCity;
                CityModelForCityList arriveCity;
                //定位城市为北京时默认到达上海，否则默认到达北京
                if ("北京".equals(flightCityModel.cityName))
                {
                    arriveCity = new CityModelForCityList();
                    arriveCity.cityModel = FlightDBUtils.getFlightCityModelByStr(2, "上海");
                    cacheBean.arriveCity = arriveCity;
                } else
                {
                    arriveCity = new CityModelForCityList();
                    arriveCity.cityModel = FlightDBUtils.getFlightCityModelByStr(2, "北京");
                    cacheBean.arriveCity = arriveCity;
                }
                if (cacheBean.arriveCity != null && cacheBean.arriveCity.cityModel != null)
                {
                    cacheBean.arriveCity.cityModel.airportCode = "";
                    cacheBean.arriveCity.cityModel.displayNameForFlight =  cacheBean.arriveCity.cityModel.cityName ;
                }
            } else
            {
                // Without a location, the pair is Beijing to Shanghai, looked up with
                // FlightDBUtils type 2. Airport codes are cleared and the display names copied
                // from the city names.
                CityModelForCityList departCity = new CityModelForCityList();
                departCity.cityModel = FlightDBUtils.getFlightCityModelByStr(2, "北京");
                cacheBean.departCity = departCity;
                if (cacheBean.departCity != null && cacheBean.departCity.cityModel != null)
                {
                    cacheBean.departCity.cityModel.airportCode = "";
                    cacheBean.departCity.cityModel.displayNameForFlight=  cacheBean.departCity.cityModel.cityName;
                }
                CityModelForCityList arriveCity = new CityModelForCityList();
                arriveCity.cityModel = FlightDBUtils.getFlightCityModelByStr(2, "上海");
                cacheBean.arriveCity = arriveCity;
                if (cacheBean.arriveCity != null && cacheBean.arriveCity.cityModel != null)
                {
                    cacheBean.arriveCity.cityModel.airportCode = "";
                    cacheBean.arriveCity.cityModel.displayNameForFlight = cacheBean.arriveCity.cityModel.cityName;
                }
            }

        } else
        {
            CityModelForCityList departCity = new CityModelForCityList();
            CityModelForCityList arriveCity = new CityModelForCityList();
            departCity.cityModel = departCityModel;
            arriveCity.cityModel = arriveCityModel;
            cacheBean.departCity = departCity;
            cacheBean.arriveCity = arriveCity;
        }

    }

    /**
     * 获得显示用dispalyName
     *
     * @return
     */
    public String cityDisplayName(CityModel cityModel)
    {
        String displayName = "";
        if (cityModel.displayNameForFlight != null && cityModel.displayNameForFlight.length() > 5)
        {
            displayName = cityModel.displayNameForFlight.substring(0, 5);
        } else
        {
            displayName = cityModel.displayNameForFlight;
        }
        return displayName;
    }

    /**
     * 初始化单程/往返标签
     */
    public void setupTabs()
    {
        String[] singleReturnSwitch = CtripBaseApplication.getInstance().getResources().getStringArray(R.array.flight_single_return);
        tabGroupButton.setTabItemArrayText(Arrays.asList(singleReturnSwitch));
        tabGroupButton.setOnTabItemSelectedListener(new CtripTabGroupButton.OnTabItemSelectedListener()
        {
            @Override
            public void onTabItemSelected(ViewGroup radiogroup, int index)
            {
                if (index == 0)
                {
                    CtripActionLogUtil.logCode("c_one_way");
                    setTripType(true);
                    returnDateText.setVisibility(View.GONE);
                    setDateText(departDateText, cacheBean.departDate);
                    if (isDomesticRoute())
                    {
                    } else
                    {
                    }
                } else if (index == 1)
                {
                    setTripType(false);
                    boolean resetReturnDate = DateUtil.isAfter(
                            parseDate(cacheBean.departDate),
                            parseDate(cacheBean.returnDate),
                            2);
                    if (resetReturnDate)
                    {
                        Calendar nextDay = DateUtil.addToCalendar(
                                parseDate(cacheBean.departDate),
                                Calendar.DAY_OF_MONTH, isDomesticRoute() ? 2 : 3);
                        if (DateUtil.isAfter(nextDay, maxDate, 2))
                        {
                            nextDay = maxDate;
                        }
                        cacheBean.returnDate = DateUtil.formatCalendar(nextDay, 6);
                    }
                    setDateText(departDateText, cacheBean.departDate);
                    setDateText(returnDateText, cacheBean.returnDate);
                    returnDateText.setVisibility(View.VISIBLE);
                    CtripActionLogUtil.logCode("c_round");
                    if (isDomesticRoute())
                    {
                    } else
                    {
                    }
                }
                cacheBean.saveLastTripType();
            }
        });
    }

    /**
     * 选择城市
     * @param type 页面类型
     * @param isDepart 是否为出
     * @param currentCity 当前城市
     */
    public void showCityView(int type,boolean isDepart,CityModelForCityList currentCity)
    {
        this.isDepartSide = isDepart;

        CityListExchangeModelBuilder builder = new CityListExchangeModelBuilder();
        builder.setPageType(type);
        builder.setIsDepart(isDepart);
        builder.setCityList(currentCity);
        CityListExchangeModel model = builder.create();
        if(getActivity() instanceof CtripBaseActivityV2)
        {
            FlightCityListLauncher.startCityList(getActivity(), model);
        }

    }

    /**
     * 城市选中后的操作
     * @param city 选中的城市
     */
    public void onCitySelected(CityModelForCityList city)
    {
        if(city!=null)
        {

            String cityName = cityDisplayName(city.cityModel);
            CityModelForCityList departCity = cacheBean.departCity;
            CityModelForCityList arriveCity = cacheBean.arriveCity;
            if (isDepartSide) {
                cityChangeView.setDepartText(cityName);
                departCity = city;
            } else {
                cityChangeView.setArriveText(cityName);
                arriveCity = city;
            }
            setDepartCity(departCity);
            setArriveCity(arriveCity);
            refreshDomesticFlag();
        }
    }

    /**
     * 初始化时间
     */
    public void initDates()
    {
        Calendar defaultCalendar = DateUtil.getCurrentCalendar();
        minDate = defaultCalendar;
        String searchDate = FlightDBUtils.getSearchDate(isDomesticRoute() ? 1 : 2);
        LogUtil.d("增量服务下发日期=" + searchDate);
        int nSearchDate = 12;
        try
        {
            nSearchDate = Integer.parseInt(searchDate);
        } catch (NumberFormatException e)
        {
            LogUtil.e(e.getMessage());
        }
        maxDate = (Calendar) minDate.clone();
        maxDate.add(Calendar.DATE, -1);
        maxDate.add(Calendar.MONTH, nSearchDate);
        //选择时间部分
        String departDate = "";
        String returnDate = "";
        if (!FlightInquireActivity.skipBackPress)
        {
            Object obj = cachedRecordMap.get("lastDepartDate");
            if (obj != null && obj instanceof String)
            {
                departDate = (String) obj;
            }
            obj = cachedRecordMap.get("lastReturnDate");
            if (obj != null && obj instanceof String)
            {
                returnDate = (String) obj;
            }
        } else
        {
            departDate = cacheBean.departDate;
            returnDate = cacheBean.returnDate;
        }

        if (compareDateToToday(departDate) < 0)
        {
            if (compareDateToToday(returnDate) < 0)
            {
                cacheBean.departDate = formatDateAfterDays(1, defaultCalendar);
            } else if (compareDateToToday(returnDate) == 0)
            {
                cacheBean.departDate = DateUtil.formatCalendar(defaultCalendar, 6);
                domesticReturnDate = DateUtil.formatCalendar(defaultCalendar, 6);
                intlReturnDate = DateUtil.formatCalendar(defaultCalendar, 6);
                cacheBean.returnDate = DateUtil.formatCalendar(defaultCalendar, 6);
            } else
            {
                cacheBean.departDate = formatDateAfterDays(1, defaultCalendar);
                intlReturnDate = returnDate;
                domesticReturnDate = returnDate;
                cacheBean.returnDate = returnDate;
            }
        } else
        {
            cacheBean.departDate = departDate;
            intlReturnDate = returnDate;
            domesticReturnDate = returnDate;
            cacheBean.returnDate = returnDate;
        }

        if (StringUtil.isEmpty(cacheBean.returnDate))
        {
            if (isDomesticRoute())
            {
                domesticReturnDate = DateUtil.getDateByStep(cacheBean.departDate, 2);
                cacheBean.returnDate = domesticReturnDate;
            } else
            {
                intlReturnDate = DateUtil.getDateByStep(cacheBean.departDate, 3);
                cacheBean.returnDate = intlReturnDate;
            }
            Calendar nextDay = DateUtil.parseCalendar(cacheBean.returnDate);
            if (DateUtil.isAfter(nextDay, maxDate, 2))
            {
                nextDay = maxDate;
                cacheBean.returnDate = DateUtil.formatCalendar(nextDay, 6);
            }
        }
    }

    /**
     * 设置出发城市并记录
     *
     * @param cityModel 出发点城市
     */
    public void setDepartCity(CityModelForCityList cityModel)
    {
        if (cacheBean != null)
        {
            cacheBean.departCity = cityModel;
            cacheBean.saveLastDepartCityToRecord();

        }
    }

    /**
     * Applies a calendar pick to the side chosen by departDateSelected and persists it. A new
     * departure in round-trip mode may also move the return date. A new return date is written to
     * both per-mode fields, so it survives a mode switch. A null date is ignored.
     */
    public void onDateSelected(Calendar chooseDate)
    {
        if(chooseDate != null)
        {
            boolean isOneWay = isOneWay();
            String currentDate = DateUtil.formatCalendar(chooseDate, 6);
            if (departDateSelected)
            {
                cacheBean.departDate = currentDate;
                cacheBean.saveLastDepartDateToRecord();

                setDateText(departDateText, formatDate(chooseDate));
                if (!isOneWay)
                {
                    // In round-trip mode, a new departure later than the return moves the return
                    // to departure + 2 or + 3 days, depending on the route, capped at maxDate.
                    boolean resetReturnDate = DateUtil.compareDateStr(cacheBean.returnDate, cacheBean.departDate, 2) < 0;
                    if (resetReturnDate)
                    {
                        if (isDomesticRoute())
                        {
                            domesticReturnDate = DateUtil.getDateByStep(cacheBean.departDate, 2);
                            cacheBean.returnDate = domesticReturnDate;
                        } else
                        {
                            intlReturnDate = DateUtil.getDateByStep(cacheBean.departDate, 3);
                            cacheBean.returnDate = intlReturnDate;
                        }
                        Calendar nextDay = DateUtil.parseCalendar(cacheBean.returnDate);
                        if (DateUtil.isAfter(nextDay, maxDate, 2))
                        {
                            cacheBean.returnDate = DateUtil.formatCalendar(maxDate, 6);
                            if (isDomesticRoute())
                            {
                                domesticReturnDate = cacheBean.returnDate;
                            } else
                            {
                                intlReturnDate = cacheBean.returnDate;
                            }
                        }
                        setDateText(returnDateText, cacheBean.returnDate);
                    }
                }
            } else
            {
                cacheBean.returnDate = currentDate;
                domesticReturnDate = currentDate;
                intlReturnDate = currentDate;
                cacheBean.saveLastArriveDateToRecord();
                setDateText(returnDateText, formatDate(chooseDate));
            }
        }
    }

    /**
     * Shows the large promise image in a square dialog sized from the shorter screen side: 640/720
     * of it. For a 1080-pixel side, 1080 / 720 = 1.5 and 640 * 1.5 = 960 pixels. Tapping the image
     * closes the tag_customer_3 dialog. Nothing opens without a detail image URL.
     */
    public void showPromiseDetail()
    {
        String image = cacheBean.promiseDetailImageUrl;
        FrameLayout.LayoutParams param = null;
        int sc = ScreenUtil.getScreenWidth() > ScreenUtil.getScreenHeight() ? ScreenUtil.getScreenHeight() : ScreenUtil.getScreenWidth();
        if (!StringUtil.isEmpty(image))
        {
            double sdisc = sc / 720D;
            param = new FrameLayout.LayoutParams(
                    (int) (640 * sdisc),
                    (int) (640 * sdisc)
            );
            param.gravity = Gravity.CENTER;
            LayoutInflater inflate = ((LayoutInflater) CtripBaseApplication.getInstance().getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View root = inflate.inflate(R.layout.flight_promise_big, null);

            ImageView bigPromiseImage = (ImageView) root.findViewById(R.id.big_promise);
            DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
            displayImageOptionsBuilder.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                    .showImageOnLoading(R.drawable.pic_loading_l).showImageOnFail(R.drawable.pic_load_fail_l);
            imageLoader.displayImage(image, bigPromiseImage, displayImageOptionsBuilder.build());
            root.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    FragmentHelper.dismissDialog(getActivity().getSupportFragmentManager(), "tag_customer_3");
                }
            });

            showCustomerDialog(root, "tag_customer_3", param);
        }
    }

    /**
     * Arrival counterpart of setDepartCity, persisted on every change.
     */
    public void setArriveCity(CityModelForCityList city)
    {
        if(cacheBean!=null){
            cacheBean.arriveCity=city;
            cacheBean.saveLastArriveCityToRecord();
        }
    }

    /** Back leaves the page: the search is traced first, as on the home button. */
    public void onBackKeyPressed()
    {
        logSearchEvent();
    }

    /**
     * Logs a trace with both city codes, the departure date in format code 7 and the cabin name,
     * under a domestic or international event name. Any exception, such as one from a missing city
     * or cabin model, is caught and printed, so logging can never stop the back, home, phone or
     * search actions that call it.
     */
    public void logSearchEvent()
    {
        try
        {
            CityModel departCity = cacheBean.departCity.cityModel;
            CityModel arriveCity = cacheBean.arriveCity.cityModel;
            if (departCity != null && arriveCity != null)
            {
                HashMap<String, String> traceTags = new HashMap<String, String>();
                traceTags.put("departcity", departCity.cityCode);
                traceTags.put("arrivecity", arriveCity.cityCode);
                traceTags.put("departdate",
                        DateUtil.formatDate(cacheBean.departDate, 7));
                if (isDomesticRoute())
                {
                    traceTags.put("classlevel",
                            cacheBean.filterClassSimpleModel.dataName);
                    CtripActionLogUtil.logTrace(
                            "o_flt_homepage",
                            traceTags);
                } else
                {
                    traceTags.put("classlevel",
                            cacheBean.intFilterClassSimpleModel.dataName);
                    CtripActionLogUtil.logTrace(
                            "o_fltintl_homepage",
                            traceTags);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    @Override
    public View getCustomerView(String tag) {
        return customerView;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Loads the promise badge once the activity exists. If the first-order check reports that
        // it should run, the first-order check request is sent.
        super.onActivityCreated(savedInstanceState);
        loadPromiseImage();

        if (FirstOrderUtil.checkAndMarkFirstOrder()) {
            FirstOrderUtil.sendFirstOrderCheck();
        }

    }

    /**
     * Every click is dropped when ClickUtil flags it as a fast double click, so repeated taps
     * cannot open two pickers or send two searches.
     */
    @Override
    public void onClick(View v)
    {
        if (!ClickUtil.isFastDoubleClick())
        {
            switch (v.getId())
            {
                case R.id.f1_text_depart_city:
                {
                    CtripActionLogUtil.logCode("c_departure_city");
                    showCityChooser(true);
                    if (isDomesticRoute())
                    {

                    } else
                    {
                        if (isOneWay())
                        {

                        } else
                        {

                        }
                    }
                    break;
                }
                case R.id.f1_text_arrive_city:
                {
                    CtripActionLogUtil.logCode("c_arrive_city");
                    showCityChooser(false);
                    if (isDomesticRoute())
                    {

                    } else
                    {
                        if (isOneWay())
                        {

                        } else
                        {

                        }
                    }
                    break;
                }
                case R.id.f1_text_depart_date:
                {
                    if (!isOneWay())
                    {
                        CtripActionLogUtil.logCode("c_go_date");
                    } else
                    {
                        CtripActionLogUtil.logCode("c_date");
                    }
                    // Must be set before the calendar opens, because the picked date is routed by
                    // this flag when it comes back.
                    departDateSelected = true;
                    showCalendar(isDomesticRoute(), departDateSelected);
                    break;
                }
                case R.id.f1_text_return_date:
                {
                    CtripActionLogUtil.logCode("c_return_schedule");
                    departDateSelected = false;
                    showCalendar(isDomesticRoute(), departDateSelected);
                    break;
                }
                case R.id.f1_btn_ticket_type:
                {
                    CtripActionLogUtil.logCode("c_passenger_type");
                    showTicketTypeDropdown();
                    break;
                }
                case R.id.f1_btn_flight_class_select:
                {
                    CtripActionLogUtil.logCode("c_space");
                    showFilterDropdown();
                    break;
                }
                // The search button logs the trace, requires both city models and a departure city
                // code, and refuses identical city codes with an alert. It then syncs the cabin
                // for the route's mode into the bean and sends the domestic or international
                // search. Trip type only changes the log line here; the submit methods read it
                // themselves.
                case R.id.f1_btn_inquire:
                {
                    CtripActionLogUtil.logCode("c_inquire");
                    logSearchEvent();
                    CityModel departCity = cacheBean.departCity.cityModel;
                    CityModel arriveCity = cacheBean.arriveCity.cityModel;
                    if (departCity == null || arriveCity == null || departCity == null || arriveCity == null || departCity.cityCode == null)
                    {
                        return;
                    }
                    if (departCity.cityCode.equals(arriveCity.cityCode))
                    {
                        String title = CtripBaseApplication.getInstance().getString(R.string.title_alert);
                        showSingleDialog(title, "出发和到达不能为同一城市", "", true, true, null);
                        return;
                    } else if (departCity != null && arriveCity != null && departCity.cityCode != null && departCity.cityCode.equals(arriveCity.cityCode))
                    {
                        //出发城市和到达城市不能相同
                        String titleText = CtripBaseApplication.getInstance().getString(R.string.title_alert);
                        showSingleDialog(titleText, "出发和到达不能为同一城市", "", true, true, null);
                        return;
                    }

                    boolean isDomestic = isDomesticRoute();
                    updateFilterClass(isDomestic);
                    if (isDomestic)
                    {
                        if (isOneWay())//国内单程
                        {
                            LogUtil.d("inquireCacheBean --国内机票 " + cacheBean.toString());
                            submitDomesticSearch();
                        } else
                        {
                            submitDomesticSearch();
                        }
                    } else// 下面是国际机票的业务
                    {
                        if (isOneWay())
                        {
                        } else
                        {
                        }
                        submitIntlSearch();
                    }
                    break;
                }
                //点击了关于语音搜索
                case R.id.f1_search_voice:
                {
                    if (getActivity() != null)
                    {
                    }
                    break;
                }
                //承诺保证点击事件
                case R.id.f1_img_promise:
                    showPromiseDetail();
                    break;
            }
        }
    }

    /**
     * PageCode is set before super.onCreate. A cache bean passed in the arguments is adopted and
     * sets the static skipBackPress flag. That flag makes the restore steps read cities, dates and
     * cabins from this bean instead of the saved record map.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        PageCode = "flight_inland_inquire";
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        CtripPageExchangeModel model;
        if (args != null)
        {
            model = args.getParcelable("key_flight_inquire_cachebean");
            if (model != null && model.getCacheBean() != null
                    && model.getCacheBean() instanceof FlightInquireCacheBean)
            {
                cacheBean = (FlightInquireCacheBean) model.getCacheBean();
                FlightInquireActivity.skipBackPress = true;
            } else
            {
                cacheBean = new FlightInquireCacheBean();
            }
        }
    }

    /**
     * The loader's doInBackground fills the bean in a fixed order. Record data comes first because
     * later steps read it. The trip type and cities are next, because initDates calls
     * isDomesticRoute and needs both city wrappers. Activity values come last so they override the
     * restored dates. The views are updated only in onLoadFinished.
     */
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args)
    {
        return new BoardLoaderTask<Object>(getActivity())
        {
            @Override
            public Object doInBackground(int id)
            {
                //获取本地记录数据
                cachedRecordMap = cacheBean.getAllRecordData();
                //恢复单程/往返类型
                restoreTripType();
                restoreCities();
                //初始化日期
                initDates();
                //恢复Activity里的数据
                restoreFromActivity();

                return null;
            }
        };
    }

    /**
     * Binds the views and starts loader 101 with forceLoad so the restore runs each time the view
     * is created. The ticket type button stays disabled until onLoadFinished has filled the bean.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        domesticFilterList = cacheBean.flightClassList;
        intlFilterList = cacheBean.intFlightClassList;
        imageLoader = ImageLoader.getInstance();
        View fragmentLayout = inflater.inflate(R.layout.flight_inquire_fragment, null);
        ToastUtil.prepareView(fragmentLayout);
        View titleView = fragmentLayout.findViewById(R.id.f1_top_title);
        initTitleBar(titleView);
        tabGroupButton = (CtripTabGroupButton) fragmentLayout.findViewById(R.id.f1_group_single_return_switch);
        cityChangeView = (FlightCtripCityChangeView) fragmentLayout.findViewById(R.id.f2_flight_city_view);
        bindCityChangeListeners(cityChangeView);
        inlandContentView = fragmentLayout.findViewById(R.id.f1_content_inland);
        inquireButton = (Button) inlandContentView.findViewById(R.id.f1_btn_inquire);
        searchVoiceView = inlandContentView.findViewById(R.id.f1_search_voice);
        promiseImage = (ImageView) inlandContentView.findViewById(R.id.f1_img_promise);
        departCityText = (TextView) inlandContentView.findViewById(R.id.f1_text_depart_city);
        arriveCityText = (TextView) inlandContentView.findViewById(R.id.f1_text_arrive_city);
        departDateText = (CtripTextView) inlandContentView.findViewById(R.id.f1_text_depart_date);
        returnDateText = (CtripTextView) inlandContentView.findViewById(R.id.f1_text_return_date);
        dateContainer = (LinearLayout) inlandContentView.findViewById(R.id.f1_date_container);
        flightClassText = (CtripTextView) inlandContentView.findViewById(R.id.f1_btn_flight_class_select);
        promotionWebView = (CtripWebView) fragmentLayout.findViewById(R.id.f1_flight_promotion);
        ToastUtil.prepareView(promotionWebView);
        // The promotion strip keeps a 640:100 shape plus one pixel. For a screen width of 1080,
        // 1080 * 100 / 640 = 168 in integer division, so the height is 169.
        promotionWebView.getLayoutParams().height = ScreenUtil.getScreenWidth() * 100 / 640 + 1;
        promotionWebView.setVerticalScrollBarEnabled(false);//不显示垂直滚动条
        ticketPromptText = (TextView) inlandContentView.findViewById(R.id.f1_text_ticket_prompt);
        ticketTypeText = (TextView) inlandContentView.findViewById(R.id.f1_btn_ticket_type);

        getLoaderManager().initLoader(101, null, FlightInquireFragment.this).forceLoad();

        departCityText.setOnClickListener(FlightInquireFragment.this);
        arriveCityText.setOnClickListener(FlightInquireFragment.this);
        departDateText.setOnClickListener(FlightInquireFragment.this);
        returnDateText.setOnClickListener(FlightInquireFragment.this);
        inquireButton.setOnClickListener(FlightInquireFragment.this);

        searchVoiceView.setOnClickListener(FlightInquireFragment.this);
        //承诺保证按钮
        promiseImage.setOnClickListener(FlightInquireFragment.this);
        flightClassText.setOnClickListener(FlightInquireFragment.this);
        ticketTypeText.setOnClickListener(FlightInquireFragment.this);
        ticketTypeText.setEnabled(false);//禁用机票点击事件

        adContainer = fragmentLayout.findViewById(R.id.ad_framgent_parent_id);
        requestAds(FlightADPageTypeEnum.FLIGHT_INQUIRE_PAGE, R.id.ad_framgent_parent_id,null);

        return fragmentLayout;
    }

    /**
     * Paints the restored bean: city labels, both dates, the mode, cabin index and text, passenger
     * type and ticket views. It then clicks the tab matching the trip type. That click runs the
     * tab listener, which hides or shows the return date, fixes its order and persists the trip
     * type.
     */
    @Override
    public void onLoadFinished(Loader<Object> loader, Object data)
    {
        setupTabs();
        if (cacheBean.departCity != null)
        {
            cityChangeView.setDepartText(cityDisplayName(cacheBean.departCity.cityModel));
        }
        if (cacheBean.arriveCity != null)
        {
            cityChangeView.setArriveText(cityDisplayName(cacheBean.arriveCity.cityModel));
        }
        setDateText(departDateText, cacheBean.departDate);
        setDateText(returnDateText, cacheBean.returnDate);

        isDomestic = isDomesticRoute();
        //显示舱位
        restoreFilterIndex(isDomestic);
        String filterClass = "";
        if (isDomestic)
        {
            if (domesticFilterList.size() > selectedFilterIndex)
            {
                filterClass = domesticFilterList.get(selectedFilterIndex).dataName;
            }
        } else
        {
            if (intlFilterList.size() > selectedFilterIndex)
            {
                filterClass = intlFilterList.get(selectedFilterIndex).dataName;
            }
        }
        flightClassText.setText(filterClass);

        ticketTypeText.setEnabled(true);
        restorePassengerType();
        updateTicketViews(!isDomestic);
        updatePassengerTypeText(passengerType);
        if (isOneWay())
        {
            tabGroupButton.findViewById(R.id.radioButton0).performClick();
        } else
        {
            tabGroupButton.findViewById(R.id.radioButton1).performClick();
        }

        // When the page was opened through the uri flag on FlightInquireActivity, the search runs
        // automatically once. isHtcSearchReady is set first, so later loads do not search again.
        if (FlightInquireActivity.fromHtcUri && inquireButton != null && !FlightInquireActivity.isHtcSearchReady)
        {
            FlightInquireActivity.isHtcSearchReady = true;
            inquireButton.performClick();
        }

    }

    @Override
    public void onLoaderReset(Loader<Object> loader)
    {

    }

    /**
     * Reapplies the saved cabin on every resume. The post-process request is sent when the
     * interval has passed since the last request. The timestamp lives on the FocusFlightHelper
     * singleton, so it is shared by every instance of this page.
     */
    @Override
    public void onResume()
    {
        restoreFilterText();
        if (System.currentTimeMillis() - FocusFlightHelper.getInstance().lastRequestTime >= refreshInterval)
        {
            FlightInquireSender.getInstance().sendFlightPostProcessp(BusinessController.getAttribute(CacheKeyEnum.client_id));
            FocusFlightHelper.getInstance().lastRequestTime = System.currentTimeMillis();
        }
        super.onResume();
    }

    private long refreshInterval = 21600000L; //6小时


}
