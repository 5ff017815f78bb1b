/*
 * Builds the panel shown when a flight search returns nothing, filling it from the recommendation
 * model held in the search cache. bind stores the activity and cache, then bindRecommendView picks
 * the empty or full layout and fills the near-date grid, and refreshRecommendList adds itinerary,
 * near-airport and train rows. Bits of recommendFlag decide which sections appear: 1 near dates, 2
 * nearby airports, 4 itinerary, 8 waiting-list requests, 16 train. The grid cells are built here
 * into gridViews and served by RecommendGridAdapter, which reads this object's package fields.
 * Taps either start a new search or page directly or are handed back to the host through
 * RecommendListener.
 */
package ctrip.android.view.flight.inland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.view.urihandle.UriHandler;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.flight.FlightDBUtils;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.enumclass.FlightRecommendPageType;
import ctrip.sender.flight.inland.bean.FlightListBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;
import ctrip.sender.flight.inland.model.FlightNearAirportViewModel;
import ctrip.sender.flight.inland.model.FlightNearDateViewModel;
import ctrip.sender.flight.inland.model.FlightRecommendViewModel;
import ctrip.sender.flight.inland.sender.FlightListGoSender;

import java.util.ArrayList;

/**
 * 机票查询无结果推荐页
 */
public class FlightRecommendView {

    /**
     * Host callback; grid taps check it for null before use, so an unset listener turns those taps
     * into no-ops.
     */
    RecommendListener listener;

    Activity activity;

    /**
     * Created in bindRecommendView; every create*Item method inflates through it, so none of them
     * may run before that.
     */
    LayoutInflater inflater;

    private GridView recommendGrid;

    private RecommendGridAdapter gridAdapter;

    private LinearLayout contentLayout;

    private TextView titleView;

    private TextView itemTitle1View;

    private TextView itemTitle2View;

    /**
     * Near-date cells in the same order as recommendViewModel.nearDates; RecommendGridAdapter
     * indexes both lists with the same position.
     */
    ArrayList<View> gridViews = new ArrayList<View>();

    FlightListBaseCacheBean cacheBean;

    /**
     * Placeholder until bind replaces it with the cache bean's model.
     */
    FlightRecommendViewModel recommendViewModel = new FlightRecommendViewModel();

    private View spaceView;

    /**
     * Handles grid taps. Position 8 or any position past the last near date is the trailing cell,
     * matching the adapter's rule, and asks the host to open date selection with an empty date. A
     * near date on the searched day that allows a waiting-list request starts a new outbound
     * search; the searched day without that option does nothing; any other day is passed to the
     * host with toSelectDate false.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (8 == position || position >= recommendViewModel.nearDates.size()) {
                if (listener != null) {
                    CtripActionLogUtil.logCode("c_date");
                    listener.onDateSelected("", true);
                }
            } else {
                if (listener != null) {
                    FlightNearDateViewModel model = recommendViewModel.nearDates.get(position);
                    if (canApplyTicket(model)) {
                        CtripActionLogUtil.logCode("c_item_houxuan");
                        // Requires cacheBean to be a FlightListGoCacheBean and activity a
                        // CtripBaseActivityV2, otherwise the casts throw ClassCastException.
                        // Repeats the current search with its own trip type, cities and date,
                        // passing true as the last argument.
                        SenderResultModel _result = FlightListGoSender.getInstance().sendFlightSearchGoTrip((FlightListGoCacheBean) cacheBean,
                                cacheBean.tripType, cacheBean.departCity.cityCode, cacheBean.arriveCity.cityCode,
                                cacheBean.departDate, true);
                        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(_result);
                        // Opens FlightListActivity only after the request succeeds, with a loading
                        // indicator, cancel and back allowed and errors shown.
                        builder.setJumpUrl(ActivityRouter.getInstance().getUrl(FlightListActivity.class)).setJumpOnSuccess(true)
                                .setBackable(true).setCancelable(true).setShowLoading(true)
                                .setJumpFirst(false).setRequestCode(4178).setCacheBean(cacheBean).setShowErrorInfo(true);
                        ExchangeSender.send(builder.create(), null, (CtripBaseActivityV2) activity);
                    } else if (cacheBean.departDate.substring(0, 8).equals(model.departDate.substring(0, 8))) {
                        // do nothing
                    } else {
                        CtripActionLogUtil.logCode("c_item_list");
                        listener.onDateSelected(model.departDate, false);
                    }
                }
            }
        }
    };

    /**
     * Opens FlightListActivity for the connecting-flight recommendation. saveViewItineraryData
     * fills a fresh FlightListBaseCacheBean, which is passed inside a CtripPageExchangeModel under
     * the key "CtripBaseExchangeModel".
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            CtripActionLogUtil.logCode("c_recommend_transfer");
            Bundle bundle = new Bundle();
            CtripPageExchangeModel info = new CtripPageExchangeModel();
            FlightListBaseCacheBean cache = new FlightListBaseCacheBean();
            cacheBean.saveViewItineraryData(cache);
            info.setCacheBean(cache);
            bundle.putParcelable("CtripBaseExchangeModel", info);
            Intent intent = new Intent(CtripBaseApplication.getInstance(), FlightListActivity.class);
            intent.putExtras(bundle);
            // Nothing starts when bind was given a null activity.
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
    };

    /**
     * Builds one nearby-airport row. flag 1 appends to the arrival name its distance from the
     * searched arrival city; flag 2 does the same on the departure side. Example: flag 2,
     * departCityName "Abc", distance 60 gives from = "Abc(距" + searched departure city + "60公里)",
     * with the first three characters in the large style and the rest in the small grey one.
     */
    private View createNearAirportItem(FlightNearAirportViewModel model) {
        String from = "";
        String departCityName = model.departCityName;
        String arriveCityName = "";
        if (model.flag == 1) {
            from = departCityName;
            arriveCityName = model.arriveCityName + "(距" + cacheBean.arriveCity.cityName + model.distance + "公里)";
        } else if (model.flag == 2) {
            from = model.departCityName + "(距" + cacheBean.departCity.cityName + model.distance + "公里)";
            arriveCityName = model.arriveCityName;
        }
        View item = inflater.inflate(R.layout.flight_no_result_item, null);
        // The second arrow image is shown here, while itinerary rows show the first.
        item.findViewById(R.id.flight_recom_middle_arrow2).setVisibility(View.VISIBLE);
        item.findViewById(R.id.flight_recom_middle_arrow).setVisibility(View.GONE);
        TextView fromView = (TextView) item.findViewById(R.id.flight_recom_from); // 始发城市
        TextView toView = (TextView) item.findViewById(R.id.flight_recom_to);// 目的地
        TextView priceView = (TextView) item.findViewById(R.id.flight_recom_price); // 最低价格

        // Span bounds use the bare city name length, so the name and the distance suffix get
        // different styles.
        SpannableStringBuilder ss = new SpannableStringBuilder(from);
        ss.setSpan(new TextAppearanceSpan(activity, R.style.text_17_4e5f71), 0, departCityName.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(activity, R.style.text_15_888888), departCityName.length(), from.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        fromView.setText(ss);
        SpannableStringBuilder ss1 = new SpannableStringBuilder(arriveCityName);
        ss1.setSpan(new TextAppearanceSpan(activity, R.style.text_17_4e5f71), 0, model.arriveCityName.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss1.setSpan(new TextAppearanceSpan(activity, R.style.text_15_888888), model.arriveCityName.length(), arriveCityName.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        toView.setText(ss1);

        // 最低价格
        String label = activity.getString(R.string.RMB) + model.price.getPriceValueForDisplay();
        // The first character of label is treated as the currency sign and styled smaller than the
        // amount.
        final SpannableStringBuilder style = new SpannableStringBuilder(label);
        // 部分加粗 部分普通
        style.setSpan(new TextAppearanceSpan(activity, R.style.text_17_ff7d13), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new TextAppearanceSpan(activity, R.style.text_19_ff7d13), 1, label.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        priceView.setText(style);

        return item;
    }

    /**
     * Rebuilds contentLayout from the itinerary (bit 4), nearby-airport (bit 2) and train (bit 16)
     * recommendations, in that order. contentLayout is null when the empty-list layout was chosen,
     * and then nothing happens. When no section is flagged, the layout's existing children stay
     * and the second section title and spacer are hidden. A null itinerary row still counts toward
     * the size, so the layout is cleared even when that is the only entry.
     */
    private void refreshRecommendList() {
        if (contentLayout != null) {

            ArrayList<View> items = new ArrayList<View>();
            items.clear();
            // 检查是否推荐了联程
            if ((recommendViewModel.recommendFlag & 4L) == 4L) {
                View item = createItineraryItem();
                items.add(item);
            }
            // 检查是否推荐了近邻机场
            if ((recommendViewModel.recommendFlag & 2L) == 2L) {
                ArrayList<View> airItems = createNearAirportItems();
                items.addAll(airItems);
            }
            // 检查是否推荐了火车
            if ((recommendViewModel.recommendFlag & 0x10L) == 16L) {
                View item = createTrainItem();
                items.add(item);
            }
            if (items.size() > 0) {
                contentLayout.removeAllViews();
                for (View item : items) {
                    if (item != null) {
                        contentLayout.addView(item);
                    }
                }
            }else{
                itemTitle2View.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run before refreshRecommendList: it creates inflater and looks up contentLayout and the
     * other views. The EMPTY_FLIGHTLIST page shows only the nothing-found view and leaves those
     * view fields unset.
     */
    private void bindRecommendView(View recommendView) {
        inflater = LayoutInflater.from(activity);
        if (cacheBean.recommendViewModel.recommendPage == FlightRecommendPageType.EMPTY_FLIGHTLIST) {
            recommendView.findViewById(R.id.flight_recommend_nothing).setVisibility(View.VISIBLE);
            recommendView.findViewById(R.id.flight_recommend_all_layout).setVisibility(View.GONE);

        } else {
            recommendView.findViewById(R.id.flight_recommend_nothing).setVisibility(View.GONE);
            recommendView.findViewById(R.id.flight_recommend_all_layout).setVisibility(View.VISIBLE);

            recommendGrid = (GridView) recommendView.findViewById(R.id.flight_recom_gridview);
            contentLayout = (LinearLayout) recommendView.findViewById(R.id.flight_recom_item_content);
            titleView = (TextView) recommendView.findViewById(R.id.flight_recommend_title);
            itemTitle1View = (TextView) recommendView.findViewById(R.id.flight_recommend_item_title1);
            itemTitle2View = (TextView) recommendView.findViewById(R.id.flight_recommend_item_title2);
            spaceView =  recommendView.findViewById(R.id.flight_list_space1);
            titleView.setText(recommendViewModel.saleReamrk);

            // 检查是否推荐了邻近日期
            if (recommendViewModel != null && recommendViewModel.nearDates.size() > 0
                    && (recommendViewModel.recommendFlag & 1L) == 1L) {
                // Cells are built once here into gridViews; the adapter returns these same views
                // instead of inflating its own.
                recommendGrid.setOnItemClickListener(onItemClickListener);
                gridViews.clear();
                ArrayList<View> items = createNearDateItems();
                gridViews.addAll(items);
                gridAdapter = new RecommendGridAdapter(this);
                recommendGrid.setAdapter(gridAdapter);
            } else {
                // Without near dates or bit 1, the grid, its top spacer and both section titles
                // are hidden.
                recommendView.findViewById(R.id.flight_list_space0).setVisibility(View.GONE);
                recommendGrid.setVisibility(View.GONE);
                itemTitle1View.setVisibility(View.GONE);
                itemTitle2View.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 邻近日期是否可以候补申请
     */
    boolean canApplyTicket(FlightNearDateViewModel model) {
        // True only when the entry's first eight characters equal the searched date's, the model
        // allows a waiting-list request and bit 8 of recommendFlag is set. Example: recommendFlag
        // 9 sets bits 1 and 8, so a same-day entry with isApplyTicket true qualifies; with
        // recommendFlag 1 it does not.
        if (cacheBean.departDate.substring(0, 8).equals(model.departDate.substring(0, 8))) {
            if (model.isApplyTicket && (recommendViewModel.recommendFlag & 8L) == 8L) {
                return true;
            }
        }
        return false;
    }

    /**
     * 邻近日期
     */
    private View createNearDateItem(FlightNearDateViewModel model) {
        View item = inflater.inflate(R.layout.flight_no_result_recommend_item, null);

        TextView dateView = (TextView) item.findViewById(R.id.flight_recom_date);
        TextView moneyView = (TextView) item.findViewById(R.id.flight_recom_money);

        // The date text is derived from both the searched and the listed date by
        // DateUtil.getNearDateText.
        dateView.setText(DateUtil.getNearDateText(cacheBean.departDate, model.departDate));

        // A qualifying same-day entry shows the waiting-list label instead of a price.
        if (canApplyTicket(model)) {
            String label = "候补申请";
            SpannableStringBuilder style = new SpannableStringBuilder(label);
            style.setSpan(new TextAppearanceSpan(activity, R.style.text_16_ff7d13), 0, label.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            moneyView.setText(style);
        } else {
            String label = activity.getString(R.string.RMB) + model.price.getPriceValueForDisplay();
            final SpannableStringBuilder style = new SpannableStringBuilder(label);
            // 部分加粗 部分普通
            style.setSpan(new TextAppearanceSpan(activity, R.style.text_17_ff7d13), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new TextAppearanceSpan(activity, R.style.text_19_ff7d13), 1, label.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // A price of zero or less leaves the cell without price text.
            moneyView.setText(model.price.priceValue <= 0 ? "" : style);
        }
        return item;
    }

    /**
     * 邻近日期集合
     */
    private ArrayList<View> createNearDateItems() {
        ArrayList<View> items = new ArrayList<View>();
        items.clear();
        // An empty nearDates list yields an empty list.
        if (recommendViewModel != null && recommendViewModel.nearDates.size() > 0) {
            for (FlightNearDateViewModel model : recommendViewModel.nearDates) {
                View item = createNearDateItem(model);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 联程
     */
    private View createItineraryItem() {
        // Itinerary row; it becomes null when there are no itinerary flight lists, and
        // refreshRecommendList skips null rows.
        View item = inflater.inflate(R.layout.flight_no_result_item, null);
        item.findViewById(R.id.flight_recom_middle_arrow).setVisibility(View.VISIBLE);
        item.findViewById(R.id.flight_recom_middle_arrow2).setVisibility(View.GONE);
        TextView fromView = (TextView) item.findViewById(R.id.flight_recom_from); // 始发城市
        TextView toView = (TextView) item.findViewById(R.id.flight_recom_to);// 目的地
        TextView priceView = (TextView) item.findViewById(R.id.flight_recom_price); // 最低价格
        if (recommendViewModel != null && recommendViewModel.itineraryFlightLists.size() > 0) {
            // The amount comes from lowestItineraryFlight; without it the label is the currency
            // sign alone.
            String label = activity.getString(R.string.RMB) + getLowestPriceText();
            final SpannableStringBuilder style = new SpannableStringBuilder(label);
            // 部分加粗 部分普通
            style.setSpan(new TextAppearanceSpan(activity, R.style.text_17_ff7d13), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new TextAppearanceSpan(activity, R.style.text_19_ff7d13), 1, label.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            priceView.setText(style);
            // Shows the searched cities, not the connecting airports; tapping runs
            // onClickListener.
            fromView.setText(cacheBean.departCity.cityName);
            toView.setText(cacheBean.arriveCity.cityName);
            item.setOnClickListener(onClickListener);
        } else {
            item = null;
        }

        return item;
    }

    /**
     * 近邻机场集合
     */
    private ArrayList<View> createNearAirportItems() {
        // One row per nearby airport, each tagged with its model so the click handler can read it
        // back.
        ArrayList<View> items = new ArrayList<View>();
        if (recommendViewModel != null && recommendViewModel.nearAirPorts.size() > 0) {
            for (FlightNearAirportViewModel model : recommendViewModel.nearAirPorts) {
                View item = createNearAirportItem(model);
                item.setTag(model);
                item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        CtripActionLogUtil.logCode("c_recommend_near");
                        // Fallback empty model used when the tag is missing or of another type.
                        FlightNearAirportViewModel model = new FlightNearAirportViewModel();
                        if (v.getTag() != null && v.getTag() instanceof FlightNearAirportViewModel) {
                            model = (FlightNearAirportViewModel) v.getTag();
                        }
                        // Hands the host city models looked up by name through FlightDBUtils.
                        listener.onCitiesSelected(FlightDBUtils.getFlightCityModelByStr(2, model.departCityName),
                                FlightDBUtils.getFlightCityModelByStr(2, model.arriveCityName));
                    }
                });
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 火车
     */
    private View createTrainItem() {
        // Reuses the shared row layout with both arrows hidden; price and destination are
        // INVISIBLE, so they keep their space while the from field carries the whole sentence.
        View item = inflater.inflate(R.layout.flight_no_result_item, null);
        item.findViewById(R.id.flight_recom_middle_arrow2).setVisibility(View.GONE);
        item.findViewById(R.id.flight_recom_middle_arrow).setVisibility(View.GONE);
        item.findViewById(R.id.flight_recom_price).setVisibility(View.INVISIBLE);
        item.findViewById(R.id.flight_recom_to).setVisibility(View.INVISIBLE);

        String fromStr = "查看" + cacheBean.departCity.cityName + "-" + cacheBean.arriveCity.cityName + "的火车票";
        TextView fromView = (TextView) item.findViewById(R.id.flight_recom_from);
        fromView.setText(fromStr);
        item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                CtripActionLogUtil.logCode("c_recommend_train");
                // Deep link carrying departure name, arrival name and the first eight characters
                // of the departure date as c1, c2 and c3, opened through UriHandler.
                String url = "ctrip://wireless/train_inquire?c1=" + cacheBean.departCity.cityName + "&c2="
                        + cacheBean.arriveCity.cityName + "&c3=" + cacheBean.departDate.substring(0, 8);
                if (StringUtil.isNotEmpty(url)) {
                    UriHandler.handleUri(url);
                }
            }
        });
        return item;
    }

    /**
     * Returns the display price of the cheapest itinerary flight, or an empty string when none is
     * set.
     */
    private String getLowestPriceText() {
        String price = "";
        if (recommendViewModel.lowestItineraryFlight != null) {
            price = recommendViewModel.lowestItineraryFlight.prices.getPriceValueForDisplay();
        }
        return price;
    }

    /**
     * Entry point. recommendViewModel is replaced with the cache's model first, and nothing is
     * bound when activity or that model is null.
     */
    public void bind(final Activity activity, View recommendView, FlightListBaseCacheBean cacheBean) {
        this.activity = activity;
        this.cacheBean = cacheBean;
        recommendViewModel = this.cacheBean.recommendViewModel;
        if (this.activity != null && recommendViewModel != null) {
            bindRecommendView(recommendView);
            refreshRecommendList();
        }
    }

    /**
     * Can be set before or after bind; the click handlers read the field at tap time.
     */
    public void setRecommendListener(RecommendListener listener) {
        this.listener = listener;
    }
}
