/*
 * Helper for the flight board's followed flights, shared as one instance. prepareData loads the
 * followed list into the shared FlightBoardCacheBean and sends one batch status request for it;
 * onFocusModelReceived swaps in a new selected flight and flags the fragment to reload;
 * closeArroundFlightsDrawer closes an open dialog or drawer on the board. The cached flight data
 * lives in the FlightBoardCacheBean singleton, not in this class.
 */
package ctrip.android.view.flight.inland;

import android.content.Intent;

import ctrip.android.view.flight.showboard.fragment.CtripBoardFragment;
import ctrip.android.view.flight.showboard.fragment.ShowBoardAttentionView;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.FlightVarSearchItemModel;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.util.CtripFlightFocusUtil;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;
import ctrip.sender.flight.board.sender.FlightBoardSender;

import java.util.ArrayList;

public class FocusFlightHelper {

    public long lastRequestTime = 0;

    /**
     * Created eagerly at class load; getInstance always returns this object.
     */
    private static FocusFlightHelper instance = new FocusFlightHelper();

    private FocusFlightHelper () {}

    public static FocusFlightHelper getInstance () {
        return instance;
    }

    /**
     * Returns the canonical class name of FlightInquireActivity.
     */
    public static String getInquireActivityName () {
        return FlightInquireActivity.class.getCanonicalName();
    }

    /**
         * 准备关注航班数据并发送刷新请求
         *
         * @param intent
         */
    public void prepareData (Intent intent) {
        LogUtil.d("关注====的prepareData计次");
        FlightBoardCacheBean flightBoardCacheBean = FlightBoardCacheBean.getInstance();
        // Resets the board's selected day to the current date and takes the flight passed under
        // "message_showboard_model".
        flightBoardCacheBean.selectCalendar = DateUtil.getCurrentCalendar();
        flightBoardCacheBean.indexFocusModel = (FocusFlightModel) intent.getSerializableExtra("message_showboard_model");
        // 获取关注数据
        if (flightBoardCacheBean.focusFlightModelList == null || flightBoardCacheBean.focusFlightModelList.size() == 0) {
            // The database is read only when the cache has no entries.
            flightBoardCacheBean.focusFlightModelList = FlightDBUtils.getAllFocusFlights();
        }
        // 清理关注数据并合并本地与缓存数据
        CtripFlightFocusUtil.getInstance().cleanFocusFlights(flightBoardCacheBean.focusFlightModelList);
        CtripFlightFocusUtil.getInstance().mergerLocationAndCache(FlightDBUtils.getAllFocusFlights(),
                flightBoardCacheBean.focusFlightModelList);

        // Snapshot of the merged list; it becomes needRefreshList and the source of the search
        // items.
        ArrayList<FocusFlightModel> needRefreshList = new ArrayList<FocusFlightModel>();
        needRefreshList.addAll(flightBoardCacheBean.focusFlightModelList);
        ArrayList<FlightVarSearchItemModel> searchList = new ArrayList<FlightVarSearchItemModel>();

        // With no followed flights, no request is sent and needRefreshList and mSenderResultModel
        // keep their previous values.
        if (needRefreshList.size() != 0) {
            flightBoardCacheBean.needRefreshList = needRefreshList;
            for (int i = 0; i < needRefreshList.size(); i++) {
                FocusFlightModel model = needRefreshList.get(i);
                FlightVarSearchItemModel searchModel = new FlightVarSearchItemModel();
                searchModel.flightNo = model.flightVarModel.flightNo;
                searchModel.departAirportCode = model.flightVarModel.departAirportCode;
                searchModel.arriveAirportCode = model.flightVarModel.arriveAirportCode;
                // The query date is each followed flight's own date, formatted with DateUtil
                // pattern 6.
                searchModel.searchDate = DateUtil.formatCalendar(model.getFouceDate(), 6);
                searchList.add(searchModel);
            }
            // All followed flights go into a single request, and its result is stored on the cache
            // bean.
            flightBoardCacheBean.mSenderResultModel = FlightBoardSender.getInstance().sendFlightVarDetailBySearchList(
                    FlightBoardCacheBean.getInstance(), searchList, false);
        }
    }

    public void onFocusModelReceived (Intent intent, CtripBoardFragment fragment) {
        FlightBoardCacheBean flightBoardCacheBean = FlightBoardCacheBean.getInstance();
        flightBoardCacheBean.indexFocusModel = (FocusFlightModel) intent.getSerializableExtra("message_showboard_model");
        // Only updates the cache and marks the fragment; nothing is sent here.
        fragment.setNeedsReload(true);
    }

    /**
     * Returns true when it closed something and does nothing when isAnimate is false. A cancelable
     * dialog is dismissed first; otherwise the nearby-flights drawer of the page at the current
     * index is closed if open. The index is checked against the item list before use.
     */
    public boolean closeArroundFlightsDrawer (CtripBoardFragment fragment, boolean isAnimate) {
        if (isAnimate) {
            if (fragment.isDialogShowing() && fragment.isDialogCancelable()) {
                fragment.dismissDialog();
                return true;
            } else {
                ArrayList<ShowBoardAttentionView> views = fragment.getFocusItems();
                if (fragment.getViewPager() != null && views.size() > 0) {
                    int index = fragment.getCurrentIndex();
                    if (index >= 0 && views.size() > index) {
                        ShowBoardAttentionView view = views.get(index);
                        if (view.getArroundFlightsDrawer() != null && view.getArroundFlightsDrawer().isOpened()) {
                            view.getArroundFlightsDrawer().animateClose();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
