/*
 * Shows one food's detail page: a cover image, a summary and up to ten recommended restaurants.
 * newInstance packs the arguments into a Bundle, onCreate unpacks them, and onCreateView builds
 * the title bar, the list header and the list, then calls requestDetail. On success, the request's
 * callback runs showDetail, which fills the header and list. The view holder is shared state: it
 * is created in onCreateView and cleared in onDestroyView, and showDetail checks it so that a
 * response arriving after the view is gone is dropped. Tapping the cover opens an image grid, and
 * tapping a restaurant opens its POI detail.
 */
package ctrip.android.view.destination.poi.detail;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.ResponseCallback;
import ctrip.android.view.destination.common.pic.viewer.GridImageListFragment;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.list.JoyListRuleEngine;
import ctrip.android.view.destination.poi.list.adapter.FromChannel;
import ctrip.android.view.destination.poi.list.adapter.PoiListItem;
import ctrip.android.view.destination.poi.list.adapter.RestaurantListAdapter;
import ctrip.android.view.destination.poi.list.service.PoiListService;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.view.destination.support.DistanceHelper;
import ctrip.android.view.destination.support.imageload.AsyncImageLoaderHelper;
import ctrip.android.view.destination.support.imageload.ImageLoaderHelper;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.ActivityStyleHelper;
import ctrip.android.view.destination.util.TextExpandHelper;
import ctrip.android.view.destination.util.TraceCode;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.districtEx.DistrictFineFoodDetailSearchResponse;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.List;

/**
 * 餐饮详情
 * 
 */
public class CateringFoodDetailFragment extends GSBaseFragment {
    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String KEY_FOOD_ID = "KEY_FOOD_ID";
    private static final String KEY_FOOD_NAME = "KEY_FOOD_NAME";
    private static final String KEY_LATITUDE = "KEY_LATITUDE";
    private static final String KEY_LONGITUDE = "KEY_LONGITUDE";
    private static final String KEY_RULE_ENGINE = "KEY_RULE_ENGINE";
    private static final String KEY_DISTRICT_ID = "KEY_DISTRICT_ID";

    /**
     * Created in onCreateView and set to null in onDestroyView. Several fields hold widgets other
     * than their names suggest: contentView is the right1 title button, iconView the right2
     * button, footerView the left button, dividerView the more_tv view, and position the
     * response's image total.
     */
    PoiDetailViewHolder viewHolder;

    private int foodId;
    private String foodName;
    /**
     * Parsed from the string arguments in onCreate and replaced by the cached city coordinates
     * when not a valid location. These values are sent with the request and used to build the
     * restaurant items.
     */
    private double latitude;
    private double longitude;
    /**
     * Read by requestDetail, which calls getFromChannel on it, and by the adapter, so newInstance
     * has to be given one.
     */
    private JoyListRuleEngine ruleEngine;
    private int districtId;

    public static CateringFoodDetailFragment newInstance(int foodId, String foodName,
                                                         String latitude, String longitude, JoyListRuleEngine ruleEngine, int districtId) {
        CateringFoodDetailFragment fragment = new CateringFoodDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_DISTRICT_ID, districtId);
        bundle.putInt(KEY_FOOD_ID, foodId);
        bundle.putString(KEY_FOOD_NAME, foodName);
        bundle.putString(KEY_LATITUDE, latitude);
        bundle.putString(KEY_LONGITUDE, longitude);
        bundle.putSerializable(KEY_RULE_ENGINE, ruleEngine);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created with the fragment and passed to TextExpandHelper when the summary is set up.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        foodId = bundle.getInt(KEY_FOOD_ID);
        foodName = bundle.getString(KEY_FOOD_NAME);
        latitude = StringUtil.toDouble(bundle.getString(KEY_LATITUDE));
        longitude = StringUtil.toDouble(bundle.getString(KEY_LONGITUDE));
        ruleEngine = (JoyListRuleEngine) bundle.getSerializable(KEY_RULE_ENGINE);
        districtId = bundle.getInt(KEY_DISTRICT_ID);

        // Fallback for missing or unparsable coordinates: the cached city position is used
        // instead, so the request and the restaurant items still get coordinates.
        if (!DistanceHelper.isValidLocation(latitude, longitude)) {
            latitude = CityModelHelper.getCachedLatitude();
            longitude = CityModelHelper.getCachedLongitude();
        }
    }

    // 获取数据
    final void requestDetail() {
        // Sent to the server as 1 when the rule engine's channel is Local and as 0 otherwise.
        boolean isLocal = ruleEngine.getFromChannel() == FromChannel.Local;

        // Coordinates go out as strings built with "" + double, so 31.2 becomes "31.2". Only
        // success is handled here, and it goes straight to showDetail. The retry button in
        // onCreateView calls this method again.
        ModuleManager.getTtdSender().sendDistrictFineFoodDetailSearchRequest(
                new ResponseCallback<DistrictFineFoodDetailSearchResponse>(this, viewHolder.loadingView) {
                    @Override
                    public void onSuccess(DistrictFineFoodDetailSearchResponse response) {
                        showDetail(response);
                    }
                }, foodId, isLocal ? 1 : 0, "" + latitude, "" + longitude, districtId);
    }

    // 显示详情内容
    private void showDetail(DistrictFineFoodDetailSearchResponse response) {
        // viewHolder is null after onDestroyView, so a response that arrives late changes nothing.
        if (viewHolder != null) {
            // Stores the image total so the cover click handler can open the viewer only when it
            // is above zero.
            viewHolder.position = response.imageTotal;
            viewHolder.titleText.setText(response.foodName);
            if (TextUtils.isEmpty(response.foodSummary)) {
                viewHolder.subtitleText.setText("暂无美食介绍");
            } else {
                viewHolder.subtitleText.setText(response.foodSummary);
            }
            TextExpandHelper.setupExpandableText(viewHolder.subtitleText, viewHolder.dividerView, 3, handler, TraceCode.jsgd_G11205);

            // A new adapter is created on every successful response, replacing the old one, so a
            // retried request does not append rows twice.
            RestaurantListAdapter adapter = new RestaurantListAdapter(getActivity(), PoiType.RESTAURANT, ruleEngine);
            viewHolder.listView.setAdapter(adapter);
            viewHolder.listView.setOnItemClickListener(itemClickListener);

            List restaurantList = response.restaurantList;
            // At most ten restaurants are shown. With 25 results, subList(0, 10) keeps the first
            // ten; with 7 results, all 7 are used. Items are built with the fragment's
            // coordinates.
            adapter.addAll(PoiListService.toListItems(restaurantList.size() > 10 ? restaurantList.subList(0, 10) : restaurantList,
                latitude, longitude));

            // display the image
            ImageLoaderHelper.displayImage(response.imageCoverUrl, viewHolder.imageView,
                AsyncImageLoaderHelper.getCtripDispalyWithNoImageOption(),
                AsyncImageLoaderHelper.getCtripImageLoadingListener());
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ActionLogger.log("c_picture");
                    ActionLogger.log(TraceCode.tt_G11204);
                    // Both log calls run on every tap; only the viewer opening is held back by the
                    // fast-double-click guard and by the image total.
                    if (!ClickUtil.isFastDoubleClick()) {
                        if (viewHolder.position > 0) {
                            openImageViewer();
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes the food id and the image total stored in viewHolder.position to the grid viewer.
     */
    final void openImageViewer() {
        GridImageListFragment.show(getActivity().getSupportFragmentManager(), foodId, viewHolder.position, GridImageListFragment.ImageType.Food);
    }

    /**
     * The position is resolved through parent.getAdapter() rather than the RestaurantListAdapter.
     * Because a header view is added, ListView wraps the adapter, and the wrapper maps positions
     * past the header row onto restaurant items.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ActionLogger.log("c_restaurant_entry");
            ActionLogger.log(TraceCode.ctlb_G11206);
            PoiListItem item = (PoiListItem) parent.getAdapter().getItem(position);
            PoiDetailActivity.openPoiDetail(getActivity(), item.getPoiId(), item.getPoiName(), PoiType.RESTAURANT);
        }
    };

    /**
     * Handles the three title bar buttons: back, the service phone call and going home. Clicks are
     * ignored once the fragment has no activity. The cast assumes the host is a
     * CtripBaseActivityV2.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getActivity() != null) {
                CtripBaseActivityV2 activity = (CtripBaseActivityV2) getActivity();
                switch (view.getId()) {
                    case R.id.common_titleview_btn_left:
                        ActionLogger.log(TraceCode.fh_G11201);
                        ActivityStyleHelper.goBack(CateringFoodDetailFragment.this);
                        break;
                    case R.id.common_titleview_btn_right1:
                        ActionLogger.log(TraceCode.kfdh_G11202);
                        PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, activity);
                        break;
                    case R.id.common_titleview_btn_right2:
                        ActionLogger.log(TraceCode.appzy_G11203);
                        ActionLogger.log("c_home");
                        activity.goHome(-1);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "location_dishes";
        viewHolder = new PoiDetailViewHolder();

        View view = inflater.inflate(R.layout.gs_joy_catering_food_detail, container, false);

        viewHolder.titleView = view.findViewById(R.id.titlebar);
        viewHolder.titleText = (TextView) viewHolder.titleView.findViewById(R.id.common_titleview_text);
        if (foodName != null) {
            viewHolder.titleText.setText(foodName);
        } else {
            viewHolder.titleText.setText("");
        }
        // The right1 button (service phone) gets the shared listener but is hidden just below.
        viewHolder.contentView = viewHolder.titleView.findViewById(R.id.common_titleview_btn_right1);
        viewHolder.contentView.setOnClickListener(clickListener);
        viewHolder.contentView.setVisibility(View.GONE);
        viewHolder.iconView = viewHolder.titleView.findViewById(R.id.common_titleview_btn_right2);
        viewHolder.iconView.setOnClickListener(clickListener);
        viewHolder.footerView = viewHolder.titleView.findViewById(R.id.common_titleview_btn_left);
        viewHolder.footerView.setOnClickListener(clickListener);
        viewHolder.loadingView = (FrameLayout4Loading) view.findViewById(R.id.loading_view);

        // Inflated with the container only to resolve layout params and not attached. Its params
        // are replaced with AbsListView.LayoutParams because views placed inside a ListView need
        // that type.
        View headerView = inflater.inflate(R.layout.gs_joy_catering_food_detail_head, container, false);
        viewHolder.imageView = (ImageView) headerView.findViewById(R.id.cover_iv);
        viewHolder.subtitleText = (TextView) headerView.findViewById(R.id.summary_tv);
        viewHolder.dividerView = headerView.findViewById(R.id.more_tv);

        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewHolder.listView = (ListView) view.findViewById(R.id.recommend_lv);
        // The header is added here, before showDetail sets any adapter, and isSelectable is false
        // so taps on it do not reach itemClickListener.
        viewHolder.listView.addHeaderView(headerView, null, false);

        // The loading view's retry action repeats the same request with the same arguments.
        viewHolder.loadingView.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDetail();
            }
        });

        requestDetail();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that callbacks still in flight, such as showDetail, see null and
        // skip their work.
        viewHolder = null;
        super.onDestroyView();
    }
}
