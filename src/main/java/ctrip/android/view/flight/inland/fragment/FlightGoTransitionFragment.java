/*
 * Shows the outbound flight's detail: a segment card on top and a list of fares (policies) below,
 * where the user picks one before searching return flights. onCreate takes the
 * FlightDetailGoCacheBean from the view data, and initViews wires the views and binds the segment
 * card. When the loading layout reports success, reloadData rebinds the card and fills the default
 * policies. Dialogs for plane type, policy detail and comfort info are opened by tag through
 * showCustomerDialog, and getCustomerView builds the body for that tag. Both booking paths check
 * the package choice, then call submitReturnSearch, which saves the choice, sends the return-trip
 * search and jumps to FlightListActivityForReturn on success.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.common.widget.AutoExpandListView;
import ctrip.android.view.flight.common.widget.FlightSegmentCard;
import ctrip.android.view.flight.common.widget.PlaneTypeClickListener;
import ctrip.android.view.flight.inland.FlightListActivity;
import ctrip.android.view.flight.inland.FlightListActivityForReturn;
import ctrip.android.view.flight.list.FlightSpaceAdapter;
import ctrip.android.view.flight.list.PolicySelectListener;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.flight.model.FlightComfortInformationModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel.ActivityType;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightListReturnCacheBean;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailGoSender;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlightGoTransitionFragment extends CtripServiceFragment implements OnClickListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3 {
    /**
     * Returns the dialog body for a tag, or null when no branch matches. The first two checks test
     * whether the constant ends with the given tag, so the full "tag_plane" or "tag_space" selects
     * its branch.
     */
    @Override
    public View getCustomerView(String tag) {
        View result = null;
        if (planeTag.endsWith(tag)) {
            // The craft info always comes from the first segment, so this branch needs a non-empty
            // flightSegmentList.
            FlightCraftView craftView = new FlightCraftView(getActivity(),
                    detailViewModel.flightSegmentList.get(0).flightCraftInfoModel);
            craftView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            craftView.setGravity(Gravity.CENTER);
            if (craftView != null)
                craftView.setOnClickeOutSpaceListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping outside the craft view closes its dialog, and the
                        // fast-double-click guard keeps a quick second tap from removing it twice.
                        if (!ClickUtil.isFastDoubleClick())
                            removeDialog(planeTag);
                    }
                });
            result = craftView;
        } else if (spaceTag.endsWith(tag)) {
            // The policy body is built from the row recorded in selectedIndex by the list's item
            // click.
            result = createPolicyView();
        } else if ("tag_comfort_info".equals(tag)) {
            FlightRerinfoView rerinfoView = new FlightRerinfoView(getActivity());
            result = rerinfoView;
            rerinfoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            rerinfoView.setGravity(Gravity.CENTER_VERTICAL);
            // comfortView must already be built. onComfortClick sets it before asking for this
            // dialog.
            rerinfoView.addPromptView(comfortView, true);
            rerinfoView.setOnClickeOutSpaceListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastDoubleClick())
                        removeDialog("tag_comfort_info");
                }
            });
        }

        return result;
    }

    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        // Every tag gets the same single loading layout, so progress and failure for any service
        // show in that layout.
        ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();
        serverInterfaces.add(loadingLayout);
        return serverInterfaces;
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps are ignored for every button handled below.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (v.getId()) {
            case R.id.load_layout_dail_btn:// 拨打电话
            // The dial button inside the loading layout and the right title button do the same
            // thing: log the middle-page trace, then call the service phone.
            case R.id.common_titleview_btn_right1: {
                logMiddleTrace();
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
            }
                break;
            case R.id.common_titleview_btn_left: {
                CtripActionLogUtil.logCode("c_back");
                goBack();
            }
                break;
            case R.id.common_titleview_btn_right2: {
                CtripActionLogUtil.logCode("c_back_home");
                logMiddleTrace();
                goHome(0);
            }
                break;
            case R.id.more_btn: {
                CtripActionLogUtil.logCode("c_more_space");
                // Switches the list to the full set of policies with the current choice
                // highlighted. The button is then hidden because there is nothing more to expand.
                showSelectedPolicies();
                moreButton.setVisibility(View.GONE);
            }
                break;
            case R.id.order_btn:
            case R.id.space_touch_area2:
            case R.id.order_btn_layout: {
                CtripActionLogUtil.logCode("c_book");
                // The clicked view's tag must hold the policy row as an Integer. That row indexes
                // policyList for booking.
                selectedPolicyIndex = (Integer) v.getTag();
                bookSelectedPolicy();
            }

                break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view data must be a FlightDetailGoCacheBean, because initViews reads cacheBean right
        // away through the title bar and the segment card.
        if (mViewData != null)
            cacheBean = (FlightDetailGoCacheBean) mViewData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight_go_transition, null);
        initViews(view);
        return view;
    }

    /**
     * Shows service progress and errors. Its callback drives reloadData.
     */
    private CtripLoadingLayout loadingLayout;

    /**
     * 初始化界面
     */
    private void initViews(View view) {

        segmentCard = (FlightSegmentCard) view.findViewById(R.id.flightinfoview);
        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.process_layout);
        // The callback is attached before any service runs, so a success always reaches
        // reloadData.
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setDailClickListener(this);
        loadingLayout.setRefreashClickListener(this);
        scrollView = (ScrollView) view.findViewById(R.id.out_scrollview);
        spaceListView = (AutoExpandListView) view.findViewById(R.id.spacelistview);
        spaceListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (!ClickUtil.isFastDoubleClick()) {
                    CtripActionLogUtil.logCode("c_refund");
                    // Records which row the policy dialog shows. createPolicyView reads it when
                    // the dialog body is built.
                    selectedIndex = position;
                    showSpaceDialog();
                }
            }
        });
        moreButton = (RelativeLayout) view.findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);
        // Starts hidden. refreshDefaultPolicies later shows it only if more policies exist than
        // the defaults.
        moreButton.setVisibility(View.GONE);
        adapter = new FlightSpaceAdapter(getActivity(), this);
        spaceListView.setAdapter(adapter);
        initTitleBar(view);
        // Only the segment card is bound here. The policy list stays empty until reloadData runs
        // after a successful load.
        setupSegmentCard();
    }

    /**
     * Opens a custom dialog with the back and space flags on. Its content comes from
     * getCustomerView, which receives this same tag.
     */
    private void showCustomerDialog(String tag) {
        CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER,
                tag);
        dialogBuilder.setTag(tag);
        dialogBuilder.setBackable(true);
        dialogBuilder.setSpaceable(true);
        CtripDialogExchangeModel model = dialogBuilder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, FlightGoTransitionFragment.this, (CtripBaseActivityV2) getActivity());
    }

    final void showSingleDialog(String title, String dialogContext, String content, boolean isSpaceable,
            boolean backable, String tag) {

        // A null tag becomes an empty string so the builder, and later onSingleBtnClick's
        // equalsIgnoreCase calls, never get null.
        if (tag == null)
            tag = "";
        CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
        dialogBuilder.setTag(tag);
        dialogBuilder.setDialogContext(dialogContext);
        dialogBuilder.setBackable(backable);
        dialogBuilder.setDialogTitle(title);
        dialogBuilder.setSingleText(content);
        dialogBuilder.setSpaceable(isSpaceable);
        CtripDialogExchangeModel model = dialogBuilder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, FlightGoTransitionFragment.this, null);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing FlightListActivity forward and closes the
     * activities above it. needRefresh travels as the KEY_ISNEED_REFRESH extra.
     */
    private void openFlightList(boolean needRefresh) {
        Intent intent = new Intent(getActivity(), FlightListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_ISNEED_REFRESH", needRefresh);
        startActivity(intent);
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar(View view) {
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.common_titleview_text_r1_2)).setText(StringUtil.cutString(cacheBean.departCity.cityName
                + "-" + cacheBean.arriveCity.cityName, 11, ""));
        ((ImageView) view.findViewById(R.id.common_titleview_btn_right2)).setOnClickListener(this);
        ((ImageView) view.findViewById(R.id.common_titleview_btn_right1)).setOnClickListener(this);
    }

    /**
     * The plane-type dialog tag, used to show it, remove it and match it in getCustomerView.
     */
    final String planeTag = "tag_plane";
    /**
     * The policy-detail dialog tag, used the same way as planeTag.
     */
    final String spaceTag = "tag_space";
    /**
     * Index into policyList of the row opened in the policy dialog. It stays -1 until a row is
     * tapped.
     */
    int selectedIndex = -1;
    /**
     * Replaced from cacheBean.flightDetailGoViewModel every time setupSegmentCard or reloadData
     * runs.
     */
    private FlightDetailViewModel detailViewModel;
    /**
     * Set by onComfortClick just before the comfort dialog opens, and read by getCustomerView to
     * fill it.
     */
    ViewGroup comfortView;
    FlightSpaceAdapter adapter;
    FlightDetailGoCacheBean cacheBean;
    /**
     * Turns service results into screen updates: success reloads data, and failure shows an error
     * dialog.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        // LoadingCallback has no start event; kept as a plain method.
        public void onServiceStart(String tag, ResponseModel responseModel) {

        }

        @Override
        public void onSuccess(String tag, ResponseModel responseModel, boolean backable) {
            reloadData();
        }

        @Override
        public void onFail(String tag, ResponseModel responseModel, boolean backable) {
            // For the returnFirstTripAndRefresh operation, the error dialog carries a tag that
            // onSingleBtnClick maps to reopening the flight list with a refresh. Other failures
            // use the plain error dialog.
            if(FlightOperationCodeEnum.returnFirstTripAndRefresh.equals(cacheBean.flightOrderViewModel.operationCode))
                DialogHelper2.showErrorDialog(responseModel, FlightGoTransitionFragment.this, (CtripBaseActivityV2) getActivity(), true,"click_tag_for_return_fristtrip_refresh");
            else
                DialogHelper2.showErrorDialog(responseModel, FlightGoTransitionFragment.this, (CtripBaseActivityV2) getActivity(), true);
        }
    };

    /**
     * Closes a dialog by removing the fragment that has the given tag.
     */
    private void removeDialog(String dialogTag) {
        FragmentHelper.removeFragment(getFragmentManager(), dialogTag);
    }

    private FlightSegmentCard segmentCard;

    /**
     * Called from initViews and again from reloadData. With no segments it returns early, so
     * neither the binding nor the click listener is set.
     */
    private void setupSegmentCard() {
        detailViewModel =cacheBean.flightDetailGoViewModel;
        if(detailViewModel.flightSegmentList.size()==0)
            return;
        segmentCard.bindFlightDetail(detailViewModel, 1, true,
                cacheBean.cartridViewModel.isComfort);
        segmentCard.setOnShowPlaneTypeListener(new PlaneTypeClickListener() {

            @Override
            public void onPlaneTypeClick(View v) {
                CtripActionLogUtil.logCode("c_plane_type");
                showPlaneDialog();
            }

            @Override
            public void onComfortClick(ArrayList<FlightComfortInformationModel> comfortViewModels) {
                // A null view means nothing to show, so the dialog is opened only when the helper
                // builds one.
                comfortView = FlightPackageHelper.buildComfortView(comfortViewModels);
                if (comfortView != null)
                    showCustomerDialog("tag_comfort_info");
            }
        });
    }

    /**
     * The list the adapter currently shows, either the defaults or the full set. selectedIndex and
     * selectedPolicyIndex both index into it.
     */
    private List<FlightPolicyInfoViewModel> policyList = new ArrayList<FlightPolicyInfoViewModel>();
    /**
     * The row chosen for booking, and the one submitReturnSearch sends. It stays -1 until a choice
     * is made.
     */
    int selectedPolicyIndex = -1;
    private AutoExpandListView spaceListView;
    private ScrollView scrollView;
    private RelativeLayout moreButton;

    /**
     * indexOf gives -1 when the model's selected policy is not in the full list. The cast requires
     * totalPolicyInfoList to be an ArrayList at runtime.
     */
    private void showSelectedPolicies() {
        policyList = detailViewModel.totalPolicyInfoList;
        selectedPolicyIndex = policyList.indexOf(detailViewModel.selectedPolicyModel);
        adapter.setSelectedPosition(selectedPolicyIndex);
        adapter.setPolicyList((ArrayList<FlightPolicyInfoViewModel>) policyList);
    }

    private void refreshDefaultPolicies() {
        policyList = detailViewModel.defaultPolicyInfoList;
        // The "more" button appears only if the defaults are a strict subset by count. For
        // example, 3 defaults out of 8 shows it, and 8 out of 8 hides it.
        if (detailViewModel.defaultPolicyInfoList.size() == detailViewModel.totalPolicyInfoList.size())
            moreButton.setVisibility(View.GONE);
        else
            moreButton.setVisibility(View.VISIBLE);
        adapter.setActivityInfo(cacheBean.getTourActivityModel(ActivityType.DescriptionText, false, false));
        adapter.setPolicyList((ArrayList<FlightPolicyInfoViewModel>) policyList);
        adapter.setPolicyListener(new PolicySelectListener() {

            @Override
            public void onPolicySelected(FlightPolicyInfoViewModel selectedPolicy) {
                if (cacheBean == null)
                    return;
                // Each package choice in the list is stored in the cache bean as the last selected
                // travel package.
                cacheBean.saveLastSelectTravelPkg(selectedPolicy);
            }
        });

    }

    final void showPlaneDialog() {
        showCustomerDialog(planeTag);
    }

    final void showSpaceDialog() {
        showCustomerDialog(spaceTag);
    }

    /**
     * Builds the policy-detail body for policyList at selectedIndex, so selectedIndex must be a
     * valid row. The view uses the application context.
     */
    private View createPolicyView() {

        Context context = CtripBaseApplication.getInstance().getApplicationContext();
        final FlightPolicyInfoViewModel model = policyList.get(selectedIndex);
        BasicActivityInfoViewModel activityInfo = cacheBean.getTourActivityModel(ActivityType.DescriptionText, false,
                false);
         FlightPolicyInfoView policyInfoView = new FlightPolicyInfoView(context, model, activityInfo);
        policyInfoView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        policyInfoView.setScrollClick(new OnTouchListener() {
                // Holds the Y position of the last ACTION_DOWN so ACTION_UP can tell a tap from a
                // scroll.
                private float onPress = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        onPress = event.getY();
                    }
                        break;
                    case MotionEvent.ACTION_UP: {
                        // a short tap (not a scroll) closes the dialog
                        final float dis = DensityUtil.dipToPixel(10.0F);
                        // If 10 dp comes to 20 px, a press at Y=100 released at 112 moves 12 px
                        // and closes the dialog. A release at 150 counts as a scroll and keeps it
                        // open.
                        if (Math.abs(event.getY() - onPress) < dis) {
                            removeDialog(spaceTag);
                            CtripActionLogUtil.logCode("c_close_refund");
                        }
                    }
                        break;
                    }
                    // Returning false leaves the event unconsumed, so the scroll view still
                    // scrolls.
                    return false;
                }
            });



        policyInfoView.setOnOrderClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CtripActionLogUtil.logCode("c_book_refund");
				logOrderTrace();
				// submitReturnSearch books the row at selectedPolicyIndex, so the dialog's row is
				// copied into it here.
				selectedPolicyIndex = selectedIndex;
				
				// 判断优选套餐的任何一项是否被选择，以确定是否可以预订
				if (model.tagInfoModel.isMultiplePackage) {
					
					boolean haveSelected = false;
					// A multiple-package policy can be booked only if at least one of its packages
					// is marked isSelectBuy. Otherwise a dialog tagged "click_tag_multiple_error"
					// appears, and its button also closes the policy dialog.
					for (FlightPackageViewModel curPackageViewModel : model.flightCartridgeModel) {
						if (curPackageViewModel.isSelectBuy) {
							haveSelected = true;
							break;
						}
					}
					// 套餐类型未选择
					if (!haveSelected) {
						showSingleDialog("", "至少选择一项旅行套餐选项。", "知道了", false, false, "click_tag_multiple_error");
						return;
					}
				}

				// The dialog is closed and the booked row highlighted before the search is sent.
				removeDialog(spaceTag);
				adapter.setSelectedPosition(selectedPolicyIndex);
				adapter.notifyDataSetChanged();
				submitReturnSearch();

			}
		});

        return policyInfoView;
    }

    private void goBack() {
        // Sends a back-key down event through the activity's onKeyDown, so the activity's own back
        // handling runs.
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
    }

    /**
     * The list's book-button path. It applies the same package check as the policy dialog, but
     * reports a missing choice with a toast. selectedPolicyIndex comes from the clicked view's
     * tag.
     */
    private void bookSelectedPolicy() {
        final FlightPolicyInfoViewModel model = policyList.get(selectedPolicyIndex);
        logOrderTrace();
        // 判断优选套餐的任何一项是否被选择，以确定是否可以预订
    	if (model.tagInfoModel.isMultiplePackage) {
    		
    		boolean haveSelected = false;
    		for (FlightPackageViewModel curPackageViewModel : model.flightCartridgeModel) {
    			if (curPackageViewModel.isSelectBuy) {
    				haveSelected = true;
    				break;
    			}
    		}
    		// 套餐类型未选择
    		if (!haveSelected) {
    			ToastUtil.show("至少选择一项旅行套餐选项。");
    			return;
    		}
    	}

        adapter.setSelectedPosition(selectedPolicyIndex);
        adapter.notifyDataSetChanged();
        submitReturnSearch();
    }

    /**
     * Runs after a successful load. It rereads the detail model, rebinds the card and refills the
     * default policies.
     */
    protected void reloadData() {
        detailViewModel = cacheBean.flightDetailGoViewModel;
        setupSegmentCard();
        refreshDefaultPolicies();
    }

    /**
     * Logs the "o_flt_middle" trace. Any exception, such as a null field or an empty segment list,
     * is caught and printed so the click still goes on. The flight number drops its first two
     * characters, so "MU5101" is logged as "5101", and numbers of two characters or fewer are
     * logged whole.
     */
    public void logMiddleTrace() {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("departcity", cacheBean.departCity.cityCode);
            map.put("arrivecity", cacheBean.arriveCity.cityCode);
            map.put("arrivetime", DateUtil.formatDate(cacheBean.selectedInforItemModel.arriveTime, 2));
            map.put("airline", cacheBean.selectedInforItemModel.airlineCode);
            map.put("ariport", cacheBean.selectedInforItemModel.departAirportCode);
            map.put("arrangement", cacheBean.flightDetailGoViewModel.flightSortType.toString());
            String flightNumber = cacheBean.flightDetailGoViewModel.flightSegmentList.get(0).flightNo;
            map.put("airlinernumber", flightNumber.length() > 2 ? flightNumber.substring(2) : flightNumber);
            CtripActionLogUtil.logTrace("o_flt_middle", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the same trace as logMiddleTrace, plus the class grade, the 1-based row and the product
     * category. A multiple package takes precedence over a travel package, and neither gives an
     * empty string. It reads policyList at selectedPolicyIndex, so a -1 index throws, and the
     * catch block absorbs it.
     */
    public void logOrderTrace() {
        try {
            FlightPolicyInfoViewModel model = policyList.get(selectedPolicyIndex);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("departcity", cacheBean.departCity.cityCode);
            map.put("arrivecity", cacheBean.arriveCity.cityCode);
            map.put("arrivetime", DateUtil.formatDate(cacheBean.selectedInforItemModel.arriveTime, 2));
            map.put("airline", cacheBean.selectedInforItemModel.airlineCode);
            map.put("ariport", cacheBean.selectedInforItemModel.departAirportCode);
            map.put("arrangement", cacheBean.flightDetailGoViewModel.flightSortType.toString());
            String flightNumber = cacheBean.flightDetailGoViewModel.flightSegmentList.get(0).flightNo;
            map.put("airlinernumber", flightNumber.length() > 2 ? flightNumber.substring(2) : flightNumber);
            map.put("choiceclasslevel", model.flightGradeModel.classGradeForDisplay);
            map.put("choiceclassnumber", selectedPolicyIndex + 1);
            map.put("choiceproductcategories", model.tagInfoModel.isMultiplePackage ? "优选套餐"
                    : (model.tagInfoModel.isTravelPackage ? "旅行套餐" : ""));
            CtripActionLogUtil.logTrace("o_flt_middle", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void submitReturnSearch() {
        // The chosen policy is stored on the cached outbound model before the return-trip search
        // is built.
        cacheBean.flightDetailGoViewModel.selectedPolicyModel = policyList.get(selectedPolicyIndex);
        FlightListReturnCacheBean returnBean = new FlightListReturnCacheBean();
        // The return list starts sorted by FLIGHT_PRICE_UP and is saved under the go-to-return
        // page tag.
        returnBean.flightSortType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
        cacheBean.saveViewData(PageTagConstant.flightDetailGo_flightListReturn_flightDetailGoToListReturn, returnBean);
        // The class index is 1-based text, so row 0 is sent as "1".
        returnBean.flightDetailGoViewModel.classIndex = "" + (selectedPolicyIndex + 1);

        /* 检查往返航班数据，以及提交查询 **/
        SenderResultModel reSenderResultModel = FlightDetailGoSender.getInstance().sendFlightSearchReturnTrip(
                returnBean, cacheBean.departCity.cityCode, cacheBean.arriveCity.cityCode, cacheBean.departDate,
                cacheBean.returnDate, detailViewModel);

        BussinessSendModelBuilder sbuilder = new BussinessSendModelBuilder(
                reSenderResultModel);
        // On success the search jumps to FlightListActivityForReturn with a loading indicator and
        // returnBean as its cache. The scroll view is then reset to the top.
        sbuilder.setJumpUrl(ActivityRouter.getInstance().getUrl(FlightListActivityForReturn.class)).setJumpOnSuccess(true).setShowLoading(true).setCacheBean(returnBean)
                .setJumpFirst(true);
        ExchangeSender.send(sbuilder.create(), FlightGoTransitionFragment.this, (CtripBaseActivityV2) getActivity());
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onSingleBtnClick(String tag) {
        // The refresh-error tag reopens the flight list with a refresh. The multiple-package error
        // tag closes the policy dialog, and "error dialog" closes the activity.
        if(tag.equalsIgnoreCase("click_tag_for_return_fristtrip_refresh"))
            openFlightList(true);
        else if(tag.equalsIgnoreCase("click_tag_multiple_error")){
            removeDialog(spaceTag);
        } else if("error dialog".equals(tag)){
            getActivity().finish();
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        // Every negative button closes the activity, whatever the tag.
        getActivity().finish();
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Every positive button calls the service phone and then closes the activity.
        PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
        getActivity().finish();
    }

    /**
     * Creates the fragment with the given bundle as its arguments.
     */
    public static FlightGoTransitionFragment newInstance(Bundle bundle) {
        FlightGoTransitionFragment fragment = new FlightGoTransitionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
