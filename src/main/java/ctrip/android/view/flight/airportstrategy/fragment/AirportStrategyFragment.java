/*
 * Shows an airport guide page: the user picks an airport, the fragment sends an airport-info
 * search, and on success it fills a weather/flow card, two groups of tappable info bars and an
 * emergency notice list. All of these read one shared AirportInfoCacheBean, which is also handed
 * on to each detail page. onCreateView must run first to bind views and set up the bean, and
 * onStart then registers the loading callbacks. onResume either starts a search or redraws from
 * cached data. The fields selectedAirport and isRequesting track which airport is shown and
 * whether a search is still outstanding.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.flight.airportstrategy.AirportStrategyBusActivity;
import ctrip.android.view.flight.airportstrategy.AirportStrategyCompanyActivity;
import ctrip.android.view.flight.airportstrategy.AirportStrategySubwayActivity;
import ctrip.android.view.flight.airportstrategy.AirportStrategyTaxiActivity;
import ctrip.android.view.flight.airportstrategy.AirportStrategyTelActivity;
import ctrip.android.view.flight.common.fragment.FlightADFragment;
import ctrip.android.view.flight.common.widget.AirportSegmentCard;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.view.flight.inland.LocationCallback;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.listchoice.ListChoiceForAirportStrategy;
import ctrip.base.logical.component.commonview.listchoice.ListChoiceFragment;
import ctrip.base.logical.component.commonview.listchoice.OnListChoiceListener;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.airportInfo.model.AirportEmergencyInformationModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.BasicLocationDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.enumclass.FlightADPageTypeEnum;
import ctrip.sender.flight.inland.bean.AirportInfoCacheBean;
import ctrip.sender.flight.inland.sender.AirportInfoSender;

import java.util.ArrayList;

public class AirportStrategyFragment extends FlightADFragment implements View.OnClickListener, DialogButtonListener2 {
    /**
     * Tag passed to cancelOtherSession together with each new request token, so every search from
     * this fragment is grouped under one session name.
     */
    private final String sessionTag = "AirportStrategyFragment_session";
    TextView airportNameText;
    View airportChooseButton;
    AirportSegmentCard airportInfoCard;
    AirportInfoCacheBean cacheBean;
    BasicLocationDataModel selectedAirport;
    /**
     * Set when a search is sent and cleared only in loadingCallback.onSuccess. A failed or
     * interrupted search leaves it true, so the next onResume sends the search again.
     */
    boolean isRequesting;
    private CtripLoadingLayout loadingLayout;
    private LinearLayout group1Container;
    private LinearLayout group2Container;
    private LinearLayout emergencyContainer;
    /**
     * Rebuilt by buildBarLists on every refresh. Group 1 holds transport bars (bus, subway, taxi)
     * and group 2 holds phone and airline bars, each in that fixed order.
     */
    private ArrayList<CtripInfoBar> group1Bars;
    private ArrayList<CtripInfoBar> group2Bars;
    /**
     * Handles the title bar. Back is forwarded to the activity's onKeyDown as a KEYCODE_BACK with
     * a null event, and both the airport name text and the choose button open the same airport
     * chooser.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.common_titleview_btn_left:
                    CtripActionLogUtil.logCode("c_back");
                    getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    break;
                case R.id.airport_choose_btn:
                case R.id.airport_name_text:
                    CtripActionLogUtil.logCode("c_select_airport");
                    showAirportChooser();
                    break;
            }
        }
    };

    /**
     * Builds a row separator: a horizontal wrapper with a white block dividerPadding dp wide, then
     * the divider-coloured line filling the rest. Both parts are 2 px high, so the line looks
     * indented from the left edge; fillBarLayout passes 15.
     */
    private View createDivider(float dividerPadding) {
        LinearLayout dividerWrapped = new LinearLayout(CtripBaseApplication.getInstance()
                .getApplicationContext());
        dividerWrapped.setOrientation(LinearLayout.HORIZONTAL);
        View v = new View(CtripBaseApplication.getInstance().getApplicationContext());
        v.setBackgroundColor(CtripBaseApplication.getInstance().getResources()
                .getColor(R.color.ui_bg_divider));
        View padding = new View(CtripBaseApplication.getInstance().getApplicationContext());
        padding.setBackgroundColor(Color.WHITE);
        int dividerMargin = DensityUtil.dipToPixel(dividerPadding);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(dividerMargin, 2);
        RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
        dividerWrapped.addView(padding, p);
        dividerWrapped.addView(v, pp);
        return dividerWrapped;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Page code is set before the view is built so that logging and ads for this screen use
        // it.
        PageCode = "flight_airport_home";
        // Inflated with a null parent, so the root layout's own layout params are not applied
        // against the container.
        View view = inflater.inflate(R.layout.airport_strategy_layout, null);
        View backButton = view.findViewById(R.id.common_titleview_btn_left);
        airportNameText = (TextView) view.findViewById(R.id.airport_name_text);
        airportNameText.setClickable(true);
        airportChooseButton = view.findViewById(R.id.airport_choose_btn);
        backButton.setOnClickListener(titleClickListener);
        airportNameText.setOnClickListener(titleClickListener);
        airportChooseButton.setOnClickListener(titleClickListener);
        airportInfoCard = (AirportSegmentCard) view.findViewById(R.id.airport_info_card);
        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.airport_strategy_loading);
        group1Container = (LinearLayout) view.findViewById(R.id.airport_strategy_group1);
        group2Container = (LinearLayout) view.findViewById(R.id.airport_strategy_group2);
        emergencyContainer = (LinearLayout) view.findViewById(R.id.airport_emergency_container);
        // Reuses the bean passed in as view data when it has the right type. Otherwise a fresh
        // bean is created, so later code can read cacheBean without null checks on the common
        // path.
        if (mViewData != null && mViewData instanceof AirportInfoCacheBean) {
            cacheBean = (AirportInfoCacheBean) mViewData;
        }
        if (cacheBean == null) {
            cacheBean = new AirportInfoCacheBean();
        }
        requestAds(FlightADPageTypeEnum.FLIGHT_AIRPORT_GUIDE, R.id.ad_framgent_parent_id, null);
        return view;
    }

    public static AirportStrategyFragment newInstance(Bundle argument) {
        AirportStrategyFragment fragment = new AirportStrategyFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * The label string id doubles as the view tag. onClick casts that tag back to Integer and
     * switches on the same string ids, so each bar's label decides which page it opens.
     */
    private CtripInfoBar createInfoBar(int labelTextId, int imageResId) {
        Context context = CtripBaseApplication.getInstance().getApplicationContext();
        CtripInfoBar bar = new CtripInfoBar(context);
        bar.setLabelText(context.getResources().getString(labelTextId));
        bar.setLabelStyle(R.style.text_16_4e5f71);
        bar.setTag(labelTextId);
        bar.setOnClickListener(this);
        return bar;
    }

    /**
     * Rebuilds a group from scratch and gives each bar a position-based background. With 3 bars
     * this gives: first (style 1, top corners), divider, middle (style 2, square), divider, last
     * (style 3, bottom corners). With 2 bars it gives styles 1 and 3, and a single bar gets style
     * 0, rounded all round. An empty or null list leaves the layout empty.
     */
    private void fillBarLayout(LinearLayout layout, ArrayList<CtripInfoBar> bars) {
        if (layout != null) {
            layout.removeAllViewsInLayout();
            if (bars != null && bars.size() > 0) {
                // Each bar is 50 dp tall and each divider 2 px, matching the height used in
                // createDivider.
                int infoBarHeight = DensityUtil.dipToPixel(50);
                LinearLayout.LayoutParams divideLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                LinearLayout.LayoutParams infoBarLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, infoBarHeight);
                int infoBarCount = bars.size();
                for (int i = 0; i < infoBarCount; i++) {
                    CtripInfoBar bar = bars.get(i);
                    if (i == 0) {
                        layout.addView(bar, infoBarLayoutParam);
                        if (infoBarCount == 1) {
                            setBarBackground(bar, 0);
                        } else {
                            setBarBackground(bar, 1);
                        }
                    } else if (i == infoBarCount - 1) {
                        layout.addView(createDivider(15), divideLayoutParam);
                        layout.addView(bar, infoBarLayoutParam);
                        setBarBackground(bar, 3);
                    } else {
                        layout.addView(createDivider(15), divideLayoutParam);
                        layout.addView(bar, infoBarLayoutParam);
                        setBarBackground(bar, 2);
                    }
                }
            }
            layout.invalidate();
        }
    }

    /**
     * Maps a position code to a drawable: 0 alone, 1 first, 2 middle, 3 last. Any other code keeps
     * the current background. The 15 dp side padding is applied whatever the code.
     */
    private void setBarBackground(CtripInfoBar bar, int index) {
        if (bar != null) {
            switch (index) {
                case 0:
                    bar.setBackgroundResource(R.drawable.all_oval_angle_shape);
                    break;
                case 1:
                    bar.setBackgroundResource(R.drawable.top_rectangle_shape_background);
                    break;
                case 2:
                    bar.setBackgroundResource(R.drawable.no_angle_shape);
                    break;
                case 3:
                    bar.setBackgroundResource(R.drawable.bottom_oval_angle_shape);
                    break;
            }
            int mTopPadSize = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 15);
            bar.setPadding(mTopPadSize, 0, mTopPadSize, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores rapid repeat taps and hosts that are not CtripBaseActivityV2, because
        // ExchangeSender.goToPage needs that activity type.
        if (!ClickUtil.isFastDoubleClick() && getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
            int id = (Integer) view.getTag();
            switch (id) {
                case R.string.airport_strategy_telephone:
                    CtripActionLogUtil.logCode("c_phonecall");
                    // Every destination receives the same cacheBean, so detail pages read the
                    // lists already loaded by the last search instead of fetching their own.
                    ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(AirportStrategyTelActivity.class), cacheBean, null, this, (CtripBaseActivityV2) getActivity());
                    break;
                case R.string.airport_strategy_company:
                    CtripActionLogUtil.logCode("c_flight_company_info");
                    ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(AirportStrategyCompanyActivity.class), cacheBean, null, this, (CtripBaseActivityV2) getActivity());
                    break;
                case R.string.airport_strategy_bus:
                    CtripActionLogUtil.logCode("c_airport_bus");
                    ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(AirportStrategyBusActivity.class), cacheBean, null, this, (CtripBaseActivityV2) getActivity());
                    break;
                case R.string.airport_strategy_subway:
                    CtripActionLogUtil.logCode("c_metro");
                    ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(AirportStrategySubwayActivity.class), cacheBean, null, this, (CtripBaseActivityV2) getActivity());
                    break;
                case R.string.airport_strategy_taxi:
                    CtripActionLogUtil.logCode("c_taxi");
                    ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(AirportStrategyTaxiActivity.class), cacheBean, null, this, (CtripBaseActivityV2) getActivity());
                    break;
            }
        }
    }

    /**
     * An empty code is logged and dropped without touching any views or state. Otherwise the name
     * label and chooser button are hidden and isRequesting is set until onSuccess shows them
     * again.
     */
    private void searchAirportInfo(AirportInfoCacheBean cacheBean, final String code) {
        if (StringUtil.isEmpty(code)) {
            LogUtil.e("sendAirportInfoSearch error caused by airportCode");
            return;
        }
        airportNameText.setVisibility(View.GONE);
        airportChooseButton.setVisibility(View.GONE);
        isRequesting = true;
        SenderResultModel senderResult = AirportInfoSender.getInstance().sendAirportInfoSearch(cacheBean, code);
        // The new request's token is handed to cancelOtherSession with this fragment's session
        // tag, so a newly chosen airport can supersede an earlier search.
        cancelOtherSession(sessionTag, senderResult.getToken());
        if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder=new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResult);
            // Errors are shown, the request cannot be cancelled, no cache is used and the progress
            // text is empty, since the loading layout serves as the progress UI.
            builder.setShowErrorInfo(true).setCancelable(false).setJumpFirst(false).setNeedCache(false).setProcessText("");
            CtripBussinessExchangeModel exchangeModel = builder.create();
            // The loading layout is attached as the exchange's server interface. The
            // loadingCallback registered on it in onStart is what receives this request's success
            // or failure.
            exchangeModel.setServerInterface(loadingLayout);
            ExchangeSender.send(exchangeModel,this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Result handler for searches, registered on the loading layout in onStart. Only success
     * changes the screen; onLoadStart does nothing.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        public void onLoadStart(String filterContext, ResponseModel resultModel) {

        }

        @Override
        public void onSuccess(String filterContext, ResponseModel resultModel, boolean canceled) {
            // Undoes the hiding done in searchAirportInfo, then redraws everything from the bean
            // the sender filled.
            airportNameText.setVisibility(View.VISIBLE);
            airportChooseButton.setVisibility(View.VISIBLE);
            airportInfoCard.setVisibility(View.VISIBLE);
            isRequesting = false;
            refreshView();
        }

        @Override
        public void onFail(String filterContext, ResponseModel resultModel, boolean canceled) {
            // Only show the error dialog while the strategy tab is the visible one
            if(getActivity() != null && getActivity() instanceof FlightInquireActivity && ((FlightInquireActivity) getActivity()).isStrategyTabSelected()) {
                DialogHelper2.showErrorDialog(resultModel, AirportStrategyFragment.this, null, false);
            }
        }

    };

    /**
     * Passes weather and flow data to the card, then creates one bar per non-empty list. For
     * example, a bean with bus and taxi data but no subway gives group 1 two bars, bus then taxi.
     * Nothing is built when cacheBean is null, and the previous bar lists are then kept.
     */
    private void buildBarLists() {
        if (cacheBean != null) {
            airportInfoCard.setAirportData(cacheBean.airportWeatherInforModel, cacheBean.airportFlowInforModel);
            group1Bars = new ArrayList<CtripInfoBar>();
            if (cacheBean.busViewModelList != null && cacheBean.busViewModelList.size() > 0) {
                group1Bars.add(createInfoBar(R.string.airport_strategy_bus, R.drawable.icon_flightboard_bus));
            }
            if (cacheBean.subwayViewModelList != null && cacheBean.subwayViewModelList.size() > 0) {
                group1Bars.add(createInfoBar(R.string.airport_strategy_subway, R.drawable.icon_flightboard_subway));
            }
            if (cacheBean.taxiViewModelList != null && cacheBean.taxiViewModelList.size() > 0) {
                group1Bars.add(createInfoBar(R.string.airport_strategy_taxi, R.drawable.icon_flightboard_taxi));
            }
            group2Bars = new ArrayList<CtripInfoBar>();
            if (cacheBean.servicePhoneViewModelList != null && cacheBean.servicePhoneViewModelList.size() > 0) {
                group2Bars.add(createInfoBar(R.string.airport_strategy_telephone, R.drawable.icon_flightboard_phone));
            }
            if (cacheBean.airlineViewModelList != null && cacheBean.airlineViewModelList.size() > 0){
                group2Bars.add(createInfoBar(R.string.airport_strategy_company, R.drawable.icon_flightboard_information));
            }
        }
    }

    private void fillEmergencyInfo() {
        // A null or empty emergency list hides the whole section instead of showing an empty
        // header.
        if (cacheBean == null || cacheBean.airportEmergencyList == null || cacheBean.airportEmergencyList.size() == 0) {
            emergencyContainer.setVisibility(View.GONE);
        } else {
            emergencyContainer.setVisibility(View.VISIBLE);
            LinearLayout content = (LinearLayout) emergencyContainer.findViewById(R.id.airport_emergency_content);
            // Old notices are removed first, so repeated refreshes do not pile up entries.
            content.removeAllViews();

            int horizontalPadding = DensityUtil.dipToPixel(15);
            int verticalPadding = DensityUtil.dipToPixel(6);

            // One TextView per notice, with 14 dp text, 15 dp side padding and 6 dp below, so the
            // notices stack with a small gap.
            for (AirportEmergencyInformationModel after : cacheBean.airportEmergencyList) {
                TextView textView = new TextView(CtripBaseApplication.getInstance().getApplicationContext());
                textView.setText(after.content);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                content.addView(textView, params);
            }
        }
    }

    /**
     * When the bean says the airport is not open, only the loading layout's no-data view is shown
     * and the rest is left as it was. Otherwise buildBarLists must run before fillBarLayout,
     * because it creates the group lists and sets the card data that refreshCard then draws.
     */
    final void refreshView() {
        if (cacheBean != null) {
            if (!cacheBean.isOpen) {
                if (loadingLayout != null) {
                    loadingLayout.showNoDataView();
                }
            } else {
                buildBarLists();
                if (airportNameText != null && selectedAirport != null) {
                    airportNameText.setText(selectedAirport.itemName);
                }
                airportInfoCard.refreshCard();
                fillBarLayout(group1Container, group1Bars);
                fillBarLayout(group2Container, group2Bars);
                fillEmergencyInfo();
            }
        }
    }

    /**
     * 显示机场选择控件
     */
    final void showAirportChooser() {
        // When hosted in FlightInquireActivity the activity's own chooser is used. In any other
        // host a list-choice fragment preselected with the current airport is added. Both paths
        // store the code, remember the airport, update the label and start a search.
        if (getActivity() != null && getActivity() instanceof FlightInquireActivity) {
            ((FlightInquireActivity) getActivity()).startAirportChoice(new LocationCallback() {

                @Override
                public void onLocationReceived(BasicLocationDataModel airport) {
                    // The code is written to the bean before searching, so onResume and the
                    // refresh button later repeat the search for this airport.
                    cacheBean.airportCode = airport.itemCode;
                    selectedAirport = airport;
                    airportNameText.setText(selectedAirport.itemName);
                    searchAirportInfo(cacheBean, airport.itemCode);
                }
            });
        } else {
            final ListChoiceFragment<BasicLocationDataModel> fragment = new ListChoiceForAirportStrategy(selectedAirport);
            fragment.setOnListChoiceListener(new OnListChoiceListener<BasicLocationDataModel>() {

                @Override
                public void onListItemSelected(BasicLocationDataModel result) {
                    cacheBean.airportCode = result.itemCode;
                    selectedAirport = result;
                    airportNameText.setText(selectedAirport.itemName);
                    searchAirportInfo(cacheBean, result.itemCode);
                }
            });
            if (getActivity() != null && getFragmentManager() != null) {
                FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
            }
        }
    }

    public BasicLocationDataModel getSelectedAirport() {
        return selectedAirport;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cacheBean != null && !StringUtil.isEmpty(cacheBean.airportCode)) {
            // Searches again when no airport is remembered yet, when the remembered one differs
            // from the bean's code, or when an earlier search never finished. The airport model is
            // then looked up from the sender by code so the label can be set on success.
            if (selectedAirport == null || !selectedAirport.itemCode.equals(cacheBean.airportCode) || isRequesting) {
                searchAirportInfo(cacheBean, cacheBean.airportCode);
                selectedAirport = AirportInfoSender.getInstance().getAirportInfoByCode(cacheBean.airportCode);
            } else {
                // Same airport with no pending request: the data already in the bean is drawn
                // again and no network call is made.
                if (!isRequesting) {
                    loadingLayout.hideLoading();
                    refreshView();
                }
            }
        }
    }

    @Override
    public boolean onSaveUserRecord() {
        // The last airport code is written to the record only when the parent class reports it did
        // not save one itself; the parent's result is returned unchanged.
        boolean result = super.onSaveUserRecord();
        if (!result) {
            if (cacheBean != null) {
                cacheBean.saveLastAirportCodeToRecord();
            }
        }
        return result;
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        if(StringUtil.isEmpty(tag)){
            return;
        }
        //不需要处理
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        if(StringUtil.isEmpty(tag)){
            return;
        }
        // Only the error dialog tagged "error dialog with call" acts on its positive button, by
        // dialling the service phone from the current host activity.
        if(tag.equals("error dialog with call") && getActivity() != null && getActivity() instanceof CtripBaseActivityV2){
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached on every start. loadingLayout is bound in onCreateView, which
        // runs before onStart, so it is set by now.
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setRefreashClickListener(refreshClickListener);
        loadingLayout.setDailClickListener(dialClickListener);
    }

    /**
     * Retry from the failure view repeats the search for the bean's current code. With no code,
     * searchAirportInfo just logs and returns.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CtripActionLogUtil.logCode("c_fail_refresh");
            if (cacheBean != null) {
                searchAirportInfo(cacheBean, cacheBean.airportCode);
            }
        }
    };

    /**
     * Dial button on the failure view calls the service phone, but only when the host is a
     * CtripBaseActivityV2, which PhoneCallHelper requires.
     */
    private View.OnClickListener dialClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            CtripActionLogUtil.logCode("c_fail_phone");
            if(getActivity() == null || !(getActivity() instanceof CtripBaseActivityV2)){
                return;
            }
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,(CtripBaseActivityV2)getActivity());
        }
        
    };
}
