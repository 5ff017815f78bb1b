/*
 * Runs the flight home screen as one activity that hosts five tabs in a CtripFragmentTabHost:
 * inquiry, price subscription, flight board, airport strategy and check-in. Every incoming intent,
 * including the launch intent replayed at the end of initTabs, goes through onNewIntent. There it
 * is either held for onResume (focus intents), used to swap the check-in tab's fragment, or parsed
 * as an external URI into city, date and page fields that fragments read back through the public
 * getters. Results from child activities are sent by request code to the fragment of the current
 * tab. Static flags and FlightPackageHelper.sharedCounter carry state between callbacks, receivers
 * and onResume. The value of CtripFlightConfig.isFlightDynamicEnabled decides whether the board
 * tab holds FlightDynamicMainFragment or CtripBoardFragment.
 */
package ctrip.android.view.flight.inland;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.task.BoardLoaderTask;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.flight.airportstrategy.fragment.AirportStrategyFragment;
import ctrip.android.view.flight.checkin.fragment.FlightCheckInConfirmFragment;
import ctrip.android.view.flight.checkin.fragment.FlightCheckInMainFragment;
import ctrip.android.view.flight.checkin.fragment.SeatSelectListFragment;
import ctrip.android.view.flight.common.util.FlightConfigStore;
import ctrip.android.view.flight.common.util.FlightUrlBuilder;
import ctrip.android.view.flight.h5container.FlightH5Fragment;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.view.flight.inland.fragment.FlightInquireFragment;
import ctrip.android.view.flight.showboard.FlightBoardManager;
import ctrip.android.view.flight.showboard.ShowBoardHelper;
import ctrip.android.view.flight.showboard.combination.FlightDynamicMainFragment;
import ctrip.android.view.flight.showboard.fragment.CtripBoardFragment;
import ctrip.android.view.flight.showboard.fragment.ShowBoardAttentionView;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.listchoice.ListChoiceActivityForAirportStrategy;
import ctrip.base.logical.component.widget.CtripFragmentTabHost;
import ctrip.base.logical.component.widget.CtripTabChangeListener;
import ctrip.base.logical.component.widget.CtripTabItem;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.CacheBean;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.CtripFlightConfig;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.BasicLocationDataModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;
import ctrip.sender.flight.checkin.bean.FlightCheckInListCacheBean;
import ctrip.sender.flight.inland.bean.FlightInquireCacheBean;
import ctrip.sender.system.LoadSender;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as loader callbacks for the board loader, which initTabs starts only when the dynamic board
 * is off, and as the listener for the check-in leave dialog and the no-network dialog.
 */
public class FlightInquireActivity extends CtripServerActivity implements
		LoaderManager.LoaderCallbacks<Object>, DialogButtonListener2 {
	/**
	 * One-shot flag: when set, the next back press skips all custom handling in onKeyDown, goes
	 * straight to the superclass, and clears the flag.
	 */
	public static boolean skipBackPress = false;
	public CtripFragmentTabHost tabHost;
	public static boolean fromBaiduUri = false;
	/**
	 * fromHtcUri and isHtcSearchReady are set only in handleHtcUri's channelId branch, the first
	 * to true and the second to false.
	 */
	public static boolean fromHtcUri = false;
	public static boolean isHtcSearchReady = false;
	/**
	 * Set when a flightSearch URI has no channelId; while true, onKeyDown skips its check-in and
	 * finish handling and defers to the superclass.
	 */
	public static boolean fromSelfRequest = false;
	/**
	 * Raised by the NEED_REFRESH_FLIGHT_DYNAMIC broadcast and consumed in onResume, which then
	 * does a full follow-list refresh instead of the conditional one.
	 */
	static boolean needRefreshDynamic = false;
	/**
	 * Tab position as laid out in initTabs: 0 inquiry, 1 subscription, 2 board, 3 strategy, 4
	 * check-in. It is updated only by onTabChanged, so it can lag behind tabHost.currentTabIndex,
	 * which onResume reads instead.
	 */
	int currentTabIndex = 0;

	/**
	 * Passed to cancelOtherSession so that a new clear or refresh request cancels the previous one
	 * still running under the same key.
	 */
	private final String messageSessionKey = "MessageList_session";
	/**
	 * When true, initTabs and the login result build the seat list tab even though the user is not
	 * a member; refreshCheckinTab sets it to the inverse of its argument.
	 */
	private boolean checkinNeedLogin;

	/**
	 * Cache carried in by a check-in intent; it is shown directly when isLoadDirectly is set, and
	 * otherwise the list is requested again.
	 */
	private FlightCheckInListCacheBean checkinListCache;
	private boolean isLoadDirectly;
	/**
	 * Read on back press after a check-in intent; when true, the activity broadcasts a web view
	 * update, returns RESULT_OK and finishes.
	 */
	private boolean isSendNotify;

	private int pendingTabIndex = -1;

	/**
	 * Focus intent saved by onNewIntent and processed once in onResume, after the tabs are
	 * resumed, then cleared.
	 */
	private Intent pendingIntent;

	/**
	 * Filled by the URI handlers through setCityModel and setDateString, and read back by
	 * fragments through getCityModel and getDateString.
	 */
	private CityModelForCityList departCityList = null;
	private CityModelForCityList arriveCityList = null;

	private String departDate = "";
	private String arriveDate = "";

	/**
	 * 1 for a one-way search and 2 for a round trip, as set by handleTypeParam and handleHtcUri;
	 * it stays 0 when no URI set it.
	 */
	private int pageIndex = 0;

	private boolean focusFlightTag = false;

	/**
	 * Set by an "assignment result" intent; the next plain back press calls goHome(0) instead of
	 * finishing and resets it.
	 */
	private boolean backToHome = false;

	/**
	 * Set by any check-in intent that carries the list action or a list cache; the next back press
	 * clears it and takes the check-in exit path.
	 */
	private boolean checkinListRequested;

	/**
	 * Stored by startAirportChoice and called with the chosen airport when request 10010 returns
	 * OK.
	 */
	private LocationCallback airportCallback;

	/**
	 * After the silent clear request succeeds, copies the board manager's focus count into the
	 * shared counter and redraws the count badge. When the dynamic tab is showing, it also
	 * refreshes its follow list; an exception from that refresh is printed and does not propagate.
	 */
	private ServerInterface messageClearCallback = new ServerInterface() {
		@Override
		public void onSuccess(String key, ResponseModel model, boolean fromDisk) {
			LogUtil.i("FlightDynamic----消息请求返回");
			if (CtripFlightConfig.isFlightDynamicEnabled) {
				FlightPackageHelper.sharedCounter = FlightBoardManager.getInstance().getFocusCount();
				refreshFocusCount();
				if (isDynamicTabReady()) {
					FlightDynamicMainFragment fragment = getDynamicFragment();
					if (fragment != null) {
						try {
							fragment.refreshFollowListIfActive();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	};

	/**
	 * Same count and badge update as messageClearCallback, without touching the follow list; used
	 * by the refresh request sent when the board tab is tapped.
	 */
	private ServerInterface messageRefreshCallback = new ServerInterface() {
		@Override
		public void onSuccess(String key, ResponseModel model, boolean fromDisk) {
			if (CtripFlightConfig.isFlightDynamicEnabled) {
				FlightPackageHelper.sharedCounter = FlightBoardManager
						.getInstance().getFocusCount();
				refreshFocusCount();
			}

		}
	};
	private boolean seatSelectPending;

	/**
	 * Redraws the subscription new-point and red badges when a response arrives; it does this only
	 * in dynamic mode.
	 */
	private ServerInterface boardRefreshCallback = new ServerInterface() {
		@Override
		public void onSuccess(String key, ResponseModel model, boolean fromDisk) {
			if (CtripFlightConfig.isFlightDynamicEnabled) {
				refreshNewPointBadge();
			}

		}
	};
	/**
	 * Both callbacks run onTabIndexChanged. Only onTabChanged also records the index and refreshes
	 * the board or check-in tab when that tab becomes current.
	 */
	private CtripTabChangeListener tabChangeListener = new CtripTabChangeListener() {

		@Override
		public void onTabClicked(int index, String tabTag) {
			onTabIndexChanged(index);
		}

		@Override
		public void onTabChanged(int index, String tabTag) {
			onTabIndexChanged(index);
			LogUtil.d("TEST_FLIGHT--FragmentIndex ==" + index);
			currentTabIndex = index;
			Fragment fragment;
			// Entering the board tab in dynamic mode reloads followed flights. If the fragment
			// under the board tag is of another type, goHome(0) is called instead.
			if (index == 2) {
				if (CtripFlightConfig.isFlightDynamicEnabled) {
					fragment = tabHost.fragmentManager
							.findFragmentByTag("tab_flight_board");
					if (fragment != null
							&& fragment instanceof FlightDynamicMainFragment) {
						FlightDynamicMainFragment dynamicFragment = (FlightDynamicMainFragment) fragment;
						dynamicFragment.searchAttentionFlights();
					} else {
						goHome(0);
					}
				}
			} else if (index == 4) {
				fragment = tabHost.fragmentManager
						.findFragmentByTag("tab_flight_checkin");
				if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
					if (fragment != null
							&& fragment instanceof SeatSelectListFragment) {
						((SeatSelectListFragment) fragment).requestCheckInList();
					} else {
						Bundle menbLoginBundle = new Bundle();
						menbLoginBundle.putBoolean("key_is_need_refresh", true);
						fragment = SeatSelectListFragment
								.newInstance(menbLoginBundle);
						tabHost.replaceTab(
								"tab_flight_checkin",
								fragment);
					}
				} else if (fragment != null
						&& (fragment instanceof SeatSelectListFragment || fragment instanceof FlightCheckInConfirmFragment)) {
					fragment = new FlightCheckInMainFragment();
					tabHost.replaceTab(tabTag, fragment);
				}
			}
		}
	};

	/**
	 * Looks the name up in the domestic city table first and falls back to the international one;
	 * it returns null when neither table knows the name.
	 */
	private CityModel findCityByName(String cityName) {
		CityModel cityModel = FlightDBUtils.getFlightCityModelByStr(2,
				cityName);
		if (cityModel == null) {
			cityModel = FlightDBUtils.getIntlFlightCityModelByStr(2,
					cityName);
		}
		return cityModel;
	}

	/**
	 * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy. In dynamic
	 * mode a focus broadcast re-requests messages and refreshes a visible follow list. Otherwise
	 * it refreshes the count and highlights the board's current attention view when that flight
	 * appears among the broadcast's message models.
	 */
	private BroadcastReceiver focusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			if ("FOCUS_FLIGHT_TAG".equals(intent
					.getAction())) {
				if (CtripFlightConfig.isFlightDynamicEnabled) {
					requestMessageClear();
					if (isDynamicTabReady()) {
						getDynamicFragment().refreshFollowList();
					}
				} else {
					FlightPackageHelper.sharedCounter = ShowBoardHelper
							.getInstance().getFocusCount();
					refreshFocusCount();
					// 处理订阅结果
					ArrayList<FocusFlightModel> modelList = (ArrayList<FocusFlightModel>) intent
							.getSerializableExtra("message_model_list");
					// getBoardFragment returns null and calls goHome(0) when the board tab does
					// not hold a CtripBoardFragment.
					CtripBoardFragment fragment = getBoardFragment();
					if (fragment != null) {
						FlightBoardCacheBean cacheBean = FlightBoardCacheBean
								.getInstance();
						if (fragment != null
								&& fragment instanceof CtripBoardFragment) {
							ArrayList<FocusFlightModel> myModelList = cacheBean.focusFlightModelList;
							CtripBoardFragment boardFragment = fragment;
							int focusFlightIndex = boardFragment
									.getCurrentIndex();
							// The index is checked against the cached model list here and against
							// the view list further down, because the two lists may differ in
							// size.
							if (focusFlightIndex >= 0
									&& focusFlightIndex < myModelList.size()) {
								FocusFlightModel myModel = myModelList
										.get(focusFlightIndex);
								for (int i = 0; i < modelList.size(); i++) {
									FocusFlightModel resultModel = modelList
											.get(i);
									if (myModel != null && resultModel != null
											&& myModel.equals(resultModel)) {
										ArrayList<ShowBoardAttentionView> viewList = fragment
												.getFocusItems();
										if (focusFlightIndex < viewList.size()) {
											ShowBoardAttentionView attentionView = viewList
													.get(focusFlightIndex);
											attentionView
													.showFocusFlight();
										}
									}
								}
							}
						}
					}
				}
			} else if ("NEED_REFRESH_FLIGHT_DYNAMIC"
					.equals(intent.getAction())) {
				// Only flags the refresh; onResume performs it the next time the board tab is
				// resumed as current.
				needRefreshDynamic = true;
			}
		}
	};

	/**
	 * Each known tab button logs its action code and selects its tab by tag. The subscription
	 * button opens the low-price web page instead and leaves the inquire tab selected. It also
	 * marks the new badge as seen and zeroes the unread low-price count, so refreshNewPointBadge
	 * hides both badges on the next resume.
	 */
	private View.OnClickListener tabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (tabHost != null) {
				CtripTabItem item = tabHost.getCurrentTab();
				String currentTabTag = null;
				if (item != null) {
					currentTabTag = item.tag;
				}
				switch (view.getId()) {
				case R.id.tab_show_board:
					CtripActionLogUtil.logCode("c_tab_dynamic");
					tabHost.setCurrentTabByTag("tab_flight_board");
					requestMessageRefresh();
					break;

				case R.id.tab_airport_strategy:
					CtripActionLogUtil.logCode("c_tab_strategy");
					tabHost.setCurrentTabByTag("tab_flight_strategy");
					break;

				case R.id.tab_flight_checkin:
					CtripActionLogUtil.logCode("c_tab_checkin");
					tabHost.setCurrentTabByTag("tab_flight_checkin");
					break;

				case R.id.tab_flight_inquire:
					CtripActionLogUtil.logCode("c_tab_inquire");
					tabHost.setCurrentTabByTag("tab_flight_inquire");
					break;

				case R.id.tab_flight_subscription:
					CtripActionLogUtil.logCode("c_tab_low");
					String url = FlightUrlBuilder.buildLowPriceUrl(3, null);
					WebNavigator.openUrl(FlightInquireActivity.this, url, null);
					FlightConfigStore.getInstance().put(
							"key_showed_new_price_subscription", true,
							Boolean.class);
					SessionCache
							.getInstance()
							.getUnReadInfoViewModel().unReadLowPriceMsgNum = 0;
					tabHost.setCurrentTabByTag("tab_flight_inquire");
					break;

				default:
					break;
				}
			}
		}
	};
	private boolean seatSelectRequested;
	private boolean checkinRefreshed;
	private boolean checkinLoginReturned;

	/**
	 * Reads key=value pairs from the URI path rather than the query. For example, path
	 * "/dcity=SHA&type=roundway" gives {dcity=SHA, type=roundway}. A piece such as "x" or "a=b=c",
	 * which does not split into exactly two parts, is dropped. A repeated key keeps its last
	 * value. Values stay percent-encoded because getEncodedPath is used.
	 */
	private HashMap<String, String> parseUriParams(Uri data) {
		String pathString = data.getEncodedPath();
		// An empty or missing path gives no pairs. Otherwise the leading '/' is removed here.
		if (StringUtil.isEmpty(pathString)) {
			return new HashMap<String, String>();
		}
		pathString = pathString.substring(1);
		String[] itemStrings = pathString.split("&");
		int size = itemStrings.length;
		HashMap<String, String> map = new HashMap<String, String>(size);
		for (int i = 0; i < size; i++) {
			String[] value = itemStrings[i].split("=");
			if (value.length == 2) {
				map.put(value[0], value[1]);
			}
		}
		return map;
	}

	/**
	 * Routes a chosen city to the inquiry fragment on tab 0 or the dynamic fragment on tab 2; on
	 * other tabs the result is dropped.
	 */
	private void applyCityList(CityModelForCityList city) {
		if (currentTabIndex == 0) {
			FlightInquireFragment fragment = (FlightInquireFragment) tabHost.fragmentManager
					.findFragmentByTag("tab_flight_inquire");
			fragment.onCitySelected(city);
		} else if (currentTabIndex == 2) {
			FlightDynamicMainFragment fragment = getDynamicFragment();
			if (fragment != null) {
				fragment.dispatchCityList(city);
			}
		}
	}

	/**
	 * Same routing as applyCityList, for a single picked date.
	 */
	private void applyCalendar(Calendar calendar) {
		if (currentTabIndex == 0) {
			FlightInquireFragment fragment = (FlightInquireFragment) tabHost.fragmentManager
					.findFragmentByTag("tab_flight_inquire");
			fragment.onDateSelected(calendar);
		} else if (currentTabIndex == 2) {
			FlightDynamicMainFragment fragment = getDynamicFragment();
			if (fragment != null) {
				fragment.dispatchDate(calendar);
			}
		}
	}

	/**
	 * If destinationCity is present, only it is applied, with isAr false, and originatingCity is
	 * ignored. Otherwise originatingCity is applied with isAr true. The airport code is blanked so
	 * the whole city is selected.
	 */
	private void handleCityParams(HashMap<String, String> maps) {
		String str = maps.get("destinationCity");
		if (StringUtil.isEmpty(str)) {
			str = maps.get("originatingCity");
			CityModel originCity = null;
			if (!StringUtil.isEmpty(str)) {
				originCity = findCityByName(str);
			}
			if (originCity != null) {
				originCity.airportCode = "";
				CityModelForCityList originModel = new CityModelForCityList();
				originModel.cityModel = originCity;
				setCityModel(true, originModel);
			}
		} else {
			CityModel arrCity = findCityByName(str);
			if (arrCity != null) {
				arrCity.airportCode = "";
				CityModelForCityList arrModel = new CityModelForCityList();
				arrModel.cityModel = arrCity;
				setCityModel(false, arrModel);
			}
		}
	}

	/**
	 * isHtc picks the key names: originatingCity/destinationCity for flightSearch URIs and
	 * dcity/acity for aladdin URIs. A missing or unknown city leaves that side unchanged, and each
	 * found city has its airport code blanked.
	 */
	private void handleCityPair(HashMap<String, String> maps, boolean isHtc) {
		String ocityString = maps
				.get(isHtc ? "originatingCity" : "dcity");
		CityModel originCity = null;
		if (ocityString != null) {
			originCity = findCityByName(ocityString);
		}
		String acityString = maps
				.get(isHtc ? "destinationCity" : "acity");
		CityModel arrCity = null;
		if (acityString != null) {
			arrCity = findCityByName(acityString);
		}

		if (originCity != null) {
			originCity.airportCode = "";
			CityModelForCityList originModel = new CityModelForCityList();
			originModel.cityModel = originCity;
			setCityModel(true, originModel);
		}
		if (arrCity != null) {
			arrCity.airportCode = "";
			CityModelForCityList arrModel = new CityModelForCityList();
			arrModel.cityModel = arrCity;
			setCityModel(false, arrModel);
		}
	}

	private boolean isAssignmentResult(Intent intent) {
		return intent != null
				&& "assignment result".equals(intent.getAction());
	}

	private void onTabIndexChanged(int index) {
		switch (index) {
		default:
			break;
		}
	}

	/**
	 * Applies the URI in a fixed order: cities first, then travel dates, then the one-way or
	 * round-trip page.
	 */
	private void handleBaiduUri(Uri data) {
		HashMap<String, String> maps = parseUriParams(data);
		fromBaiduUri = true;
		handleOriginCity(maps);
		handleTimeParams(maps);
		handleTypeParam(maps);
		LogUtil.d("Recieve uri from Baidu, uri=" + data.toString());
	}

	private void handleOriginCity(HashMap<String, String> maps) {
		handleCityPair(maps, false);
	}

	private boolean isFocusFlightIntent(Intent intent) {
		// The flag reflects only the latest intent passed in.
		focusFlightTag = intent != null
				&& "FOCUS_FLIGHT_TAG".equals(intent
						.getAction());
		return focusFlightTag;
	}

	private void handleExternalIntent(Intent intent) {
		if (intent != null && intent.getData() != null) {
			Uri data = intent.getData();
			LogUtil.i("Recieve uri from external, uri=" + data.toString());
			if ("aladdin".equals(data.getScheme())
					&& "flight".equals(data.getHost())) {
				CtripBaseApplication.getInstance().isExternalLaunch = true;
				handleBaiduUri(data);
				setIntent(intent);
			} else if (("ctrip".equals(data.getScheme()) || "ctripyouth"
					.equals(data.getScheme()))
					&& "flightSearch".equals(data.getHost())) {
				CtripBaseApplication.getInstance().isExternalLaunch = true;
				handleHtcUri(data);
				setIntent(intent);
			}
		}
	}

	/**
	 * Three cases are handled. A URI without channelId but with isSelfRequest applies city
	 * parameters. A URI without channelId and without isSelfRequest only raises fromSelfRequest. A
	 * URI with channelId takes a city pair and a yyyy-MM-dd date, and opens page 1.
	 */
	private void handleHtcUri(Uri data) {
		HashMap<String, String> maps = parseUriParams(data);

		if (!maps.containsKey("channelId") && maps.containsKey("isSelfRequest")) {
			FlightInquireActivity.fromSelfRequest = true;
			handleSearchParams(maps);
		} else if (!maps.containsKey("channelId")) {
			FlightInquireActivity.fromSelfRequest = true;
		} else {
			fromHtcUri = true;
			isHtcSearchReady = false;
			handleCityPair(maps, true);

			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd", Locale.getDefault());
			String dateStr = maps.get("date");
			Calendar currentCalendar = DateUtil.getCurrentCalendar();
			// A date that fails to parse is printed and leaves departDate unchanged; an empty date
			// is skipped.
			if (!StringUtil.isEmpty(dateStr)) {
				try {
					currentCalendar.setTimeInMillis(sdf.parse(dateStr)
							.getTime());
					departDate = DateUtil.formatCalendar(
							currentCalendar, 6);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			setPageIndex(1);
			LogUtil.d("Recieve uri from HTC, uri=" + data.toString());
		}
	}

	/**
	 * dtime and atime are optional and independent; each present one is reformatted into its date
	 * field.
	 */
	private void handleTimeParams(HashMap<String, String> maps) {
		String str = maps.get("dtime");
		if (!StringUtil.isEmpty(str)) {
			departDate = DateUtil.formatDateStr(str,
					6);
		}
		String atime = maps.get("atime");
		if (!StringUtil.isEmpty(atime)) {
			arriveDate = DateUtil.formatDateStr(atime,
					6);
		}
	}

	/**
	 * Any type value other than "roundway", including a missing one, opens page 1.
	 */
	private void handleTypeParam(HashMap<String, String> maps) {
		if ("roundway".equals(maps.get("type"))) {
			setPageIndex(2);
		} else {
			// 单程->进入1页（默认）
			setPageIndex(1);
		}
	}

	/**
	 * Returns true for the enter_checkinlist or FLIGHT_SEAT_SELECT_UPDATE action, or for an
	 * exchange model that carries a FlightCheckInListCacheBean. Whenever the intent has extras,
	 * isLoadDirectly is overwritten, and it defaults to false. A cache that arrives without
	 * load-directly also sets isSendNotify.
	 */
	private boolean handleCheckinIntent(Intent intent) {
		boolean ret = false;
		if (intent != null
				&& "enter_checkinlist"
						.equals(intent.getAction())) {
			ret = true;
			checkinListRequested = true;
		}
		if (intent != null
				&& "FLIGHT_SEAT_SELECT_UPDATE".equals(intent
						.getAction())) {
			ret = true;
		}

		if (intent != null && intent.getExtras() != null) {
			isLoadDirectly = intent.getExtras().getBoolean(
					"key_is_load_directly", false);
			CtripPageExchangeModel exchangeModel = intent.getExtras().getParcelable(
					"CtripBaseExchangeModel");
			if (exchangeModel != null) {
				CacheBean cacheBean = exchangeModel.getCacheBean();
				if (cacheBean != null
						&& cacheBean instanceof FlightCheckInListCacheBean) {
					checkinListCache = (FlightCheckInListCacheBean) cacheBean;
					checkinListRequested = true;
					if (!isLoadDirectly) {
						isSendNotify = true;
					}
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Either flightSearch city key selects handleCityParams; otherwise the dcity/acity pair is
	 * tried.
	 */
	private void handleSearchParams(HashMap<String, String> maps) {

		if (maps != null) {
			if (maps.containsKey("destinationCity")
					|| maps.containsKey("originatingCity")) {
				handleCityParams(maps);
			} else {
				handleOriginCity(maps);
			}
		}
	}

	private boolean isMainPageIntent(Intent intent) {
		return intent != null
				&& "enter_mainpage".equals(intent
						.getAction());
	}

	/**
	 * Order matters. The layout is inflated, the board loader starts only in non-dynamic mode, the
	 * five tabs are added in index order, the click listeners are wired, and the host is set up.
	 * The launch intent is routed through onNewIntent only at the end, because that routing looks
	 * up tab fragments by tag.
	 */
	private void initTabs() {
		setContentView(R.layout.flight_inquire_layout);
		if (!CtripFlightConfig.isFlightDynamicEnabled) {
			getSupportLoaderManager().initLoader(100, null, this)
					.forceLoad();
		}
		tabHost = (CtripFragmentTabHost) findViewById(R.id.tabhost);

		for (int i = 0; i < 5; i++) {
			Bundle bundle = new Bundle();
			bundle.putString("tag", "**" + i + "**");
			switch (i) {
			case 0:
				// The inquiry tab receives the activity's view data only when it is a
				// FlightInquireCacheBean.
				if (mViewData != null
						&& mViewData instanceof FlightInquireCacheBean) {
					CtripPageExchangeModel slidesModel = new CtripPageExchangeModel();
					slidesModel.setCacheBean(mViewData);
					bundle.putParcelable("key_flight_inquire_cachebean",
							slidesModel);
				}
				tabHost.addTab(
						"tab_flight_inquire",
						FlightInquireFragment.class,
						bundle, R.id.tab_flight_inquire);
				break;
			case 1:
				tabHost.addTab("tab_flight_subscription",
						FlightH5Fragment.class, bundle,
						R.id.tab_flight_subscription);
				break;
				
			case 2:
				if (CtripFlightConfig.isFlightDynamicEnabled) {
					tabHost.addTab("tab_flight_board",
							FlightDynamicMainFragment.class, bundle,
							R.id.tab_show_board);
				} else {
					tabHost.addTab("tab_flight_board",
							CtripBoardFragment.class, bundle,
							R.id.tab_show_board);
				}
				break;
			case 3:
				tabHost.addTab("tab_flight_strategy",
						AirportStrategyFragment.class, bundle,
						R.id.tab_airport_strategy);
				break;

			case 4:
				// Non-members who have not been marked by refreshCheckinTab start on the main
				// check-in page; everyone else starts on the seat list.
				if (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.MemberLogin
						&& !checkinNeedLogin) {
					tabHost.addTab("tab_flight_checkin",
							FlightCheckInMainFragment.class,
							bundle, R.id.tab_flight_checkin);
				} else {
					tabHost.addTab("tab_flight_checkin",
							SeatSelectListFragment.class, bundle,
							R.id.tab_flight_checkin);
				}
				break;
			default:
				break;
			}
		}
		tabHost.findViewById(R.id.tab_flight_inquire).setOnClickListener(
				tabClickListener);
		tabHost.findViewById(R.id.tab_show_board).setOnClickListener(
				tabClickListener);
		tabHost.findViewById(R.id.tab_airport_strategy).setOnClickListener(
				tabClickListener);
		tabHost.findViewById(R.id.tab_flight_checkin).setOnClickListener(
				tabClickListener);
		tabHost.findViewById(R.id.tab_flight_subscription).setOnClickListener(
				tabClickListener);
		// The inquire button starts selected, matching currentTabIndex 0.
		tabHost.findViewById(R.id.tab_flight_inquire).setSelected(true);

		tabHost.setup(this,
				getSupportFragmentManager());
		tabHost.setCtripTabHostListener(tabChangeListener);
		onNewIntent(getIntent());
	}

	/**
	 * The new-point badge stays visible until the subscription tab has been opened once, which
	 * stores key_showed_new_price_subscription. The red badge shows while the unread low-price
	 * count is above zero.
	 */
	final void refreshNewPointBadge() {
		TextView badgeView = (TextView) findViewById(R.id.flight_price_subscription_newpoint_id);
		TextView redBadge = (TextView) findViewById(R.id.flight_price_subscription_redpoint_id);
		if (FlightConfigStore
				.getInstance()
				.getPreferences()
				.getBoolean("key_showed_new_price_subscription",
						false)) {
			badgeView.setVisibility(View.GONE);
		} else {
			badgeView.setVisibility(View.VISIBLE);
		}
		if (hasUnreadLowPrice()) {
			redBadge.setVisibility(View.VISIBLE);
		} else {
			redBadge.setVisibility(View.GONE);
		}
	}

	private boolean hasUnreadLowPrice() {
		return SessionCache.getInstance()
				.getUnReadInfoViewModel().unReadLowPriceMsgNum > 0;
	}

	/**
	 * Uses the global sendBroadcast, not the LocalBroadcastManager used for focus events, so only
	 * receivers registered globally for "update web view" get it.
	 */
	private void notifyWebViewUpdate() {
		Intent intent = new Intent();
		intent.setAction("update web view");
		sendBroadcast(intent);
	}

	/**
	 * Returns null when the board tab is missing or holds the non-dynamic CtripBoardFragment.
	 */
	final FlightDynamicMainFragment getDynamicFragment() {
		Fragment fragment = tabHost.fragmentManager
				.findFragmentByTag("tab_flight_board");
		FlightDynamicMainFragment dynamicFragment = null;
		if (fragment instanceof FlightDynamicMainFragment) {
			dynamicFragment = (FlightDynamicMainFragment) fragment;
		}
		return dynamicFragment;
	}

	final CtripBoardFragment getBoardFragment() {
		Fragment fragment = tabHost.fragmentManager
				.findFragmentByTag("tab_flight_board");
		CtripBoardFragment boardFragment = null;
		if (fragment instanceof CtripBoardFragment) {
			boardFragment = (CtripBoardFragment) fragment;
		} else {
			goHome(0);
		}
		return boardFragment;
	}

	/**
	 * Only in dynamic mode, sends a board request through ExchangeSender, with
	 * boardRefreshCallback attached through the builder.
	 */
	private void initBoardRequest() {
		if (CtripFlightConfig.isFlightDynamicEnabled) {
			SenderResultModel resultModel = LoadSender
					.getInstance().sendPushMessageClear(
							8, 8, null, 8);
			CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					resultModel);
			builder.create().setServerInterface(boardRefreshCallback);
			ExchangeSender.send(builder.create(), null,
					this);
		}
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * Precondition: the strategy tab's fragment must exist, since its selected airport is passed
	 * to the picker. The picker's result returns through onActivityResult under request 10010.
	 */
	public void startAirportChoice(LocationCallback airportCallback) {
		this.airportCallback = airportCallback;
		Intent intent = new Intent(this, ListChoiceActivityForAirportStrategy.class);
		BasicLocationDataModel opModel = ((AirportStrategyFragment) tabHost.fragmentManager.findFragmentByTag("tab_flight_strategy")).getSelectedAirport();
		intent.putExtra("BasicLocationDataModel", opModel);
		startActivityForResult(intent, 10010);
	}

	/**
	 * Swaps only when the tab still shows the main check-in page; a seat list or confirm page
	 * already present is left alone.
	 */
	public void refreshCheckinTab(boolean isLogin) {
		checkinNeedLogin = !isLogin;
		Fragment fragment = tabHost.fragmentManager
				.findFragmentByTag("tab_flight_checkin");
		if (fragment instanceof FlightCheckInMainFragment) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("key_is_need_refresh", true);
			fragment = SeatSelectListFragment.newInstance(bundle);
			tabHost.replaceTab("tab_flight_checkin",
					fragment);
		}
	}

	/**
	 * isAr true stores into arriveCityList and false into departCityList; getCityModel reads with
	 * the same mapping.
	 */
	public void setCityModel(boolean isAr, CityModelForCityList city) {
		if (isAr) {
			arriveCityList = city;
		} else {
			departCityList = city;
		}

	}

	public void setDateString(boolean isDep, String date) {
		if (isDep) {
			departDate = date;
		} else {
			arriveDate = date;
		}
	}

	public CityModelForCityList getCityModel(boolean isAr) {
		return isAr ? arriveCityList : departCityList;
	}

	/**
	 * Shows the shared counter on the board tab; for example, 3 displays "3", while zero or a
	 * negative value hides the text. It does nothing if the view is not in the layout.
	 */
	public void refreshFocusCount() {
		TextView focusCountTextView = (TextView) findViewById(R.id.f1_text_board_foucs_count);
		if (focusCountTextView != null) {
			int count = FlightPackageHelper.sharedCounter;
			if (count > 0) {
				focusCountTextView.setVisibility(View.VISIBLE);
				focusCountTextView.setText(Integer.toString(count));
			} else {
				focusCountTextView.setVisibility(View.GONE);
			}
		}

	}

	public String getDateString(boolean isDep) {
		return isDep ? departDate : arriveDate;
	}

	/**
	 * True only when the board tab is the recorded current tab, holds a FlightDynamicMainFragment,
	 * and that fragment is attached.
	 */
	public boolean isDynamicTabReady() {
		boolean isDynamicTabSelected = currentTabIndex == 2;
		FlightDynamicMainFragment fragment = getDynamicFragment();
		return fragment != null
				&& isDynamicTabSelected
				&& fragment.isAdded();
	}

	public boolean isStrategyTabSelected() {
		return currentTabIndex == 3;
	}

	public boolean isCheckinTabSelected() {
		return currentTabIndex == 4;
	}

	/**
	 * Sends the request silently, with no loading, back, cancel or error UI. It cancels any
	 * earlier request under messageSessionKey and handles the success in messageClearCallback.
	 */
	public void requestMessageClear() {
		SenderResultModel resultModel = LoadSender.getInstance()
				.sendPushMessageClear(4, 8, "", 4);
		cancelOtherSession(messageSessionKey, resultModel.getToken());
		CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				resultModel).setShowLoading(false).setBackable(false).setCancelable(false)
				.setShowErrorInfo(false).create();
		model.setServerInterface(messageClearCallback);
		ExchangeSender.send(model, null, this);
	}

    /**
     * After the base finish, a non-dynamic board fragment releases its bitmap and the board cache
     * is cleaned.
     */
    @Override
    public void finishCurrentActivity() {
        super.finishCurrentActivity();
        if (tabHost.fragmentManager.findFragmentByTag("tab_flight_board") instanceof CtripBoardFragment) {
            ((CtripBoardFragment) tabHost.fragmentManager.findFragmentByTag("tab_flight_board")).releaseBitmap();
            FlightBoardCacheBean.getInstance().clean();
        }
    }

    /**
     * Identical request to requestMessageClear; only the success handling differs, via
     * messageRefreshCallback.
     */
    public void requestMessageRefresh() {
		SenderResultModel resultModel = LoadSender.getInstance()
				.sendPushMessageClear(4, 8, "", 4);
		cancelOtherSession(messageSessionKey, resultModel.getToken());
		CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				resultModel).setShowLoading(false).setBackable(false).setCancelable(false)
				.setShowErrorInfo(false).create();
		model.setServerInterface(messageRefreshCallback);
		ExchangeSender.send(model, null, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK (-1) results are handled; cancelled results are ignored for every request
		// code.
		if (-1 == resultCode) {
			switch (requestCode) {
			case 4097:
				CityModelForCityList city = (CityModelForCityList) data
						.getSerializableExtra("key_city_data");
				applyCityList(city);
				break;

			case CalendarLauncher.REQUEST_SINGLE_DATE:
			case 12294:
				Calendar calendar = (Calendar) data.getSerializableExtra("key_calendar_single_date");
				applyCalendar(calendar);
				break;
			// The check-in tab switches to the seat list when the user is now a member or was
			// marked as needing login. The check-in tab is selected in every case.
			case 16385:
				if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin
						|| checkinNeedLogin) {
					checkinLoginReturned = true;
					checkinNeedLogin = false;
					refreshCheckinTab(true);
				}
				tabHost.setCurrentTabByTag("tab_flight_checkin");
				break;
			// Assumes the check-in tab currently holds a SeatSelectListFragment.
			case 26505:
				Fragment fragment = tabHost.fragmentManager.findFragmentByTag("tab_flight_checkin");
				((SeatSelectListFragment) fragment).requestCheckInList();
				break;
			case 38183:
				boolean cancelMulti = data.getBooleanExtra("result_cancel_checkin", false);
				fragment = tabHost.fragmentManager.findFragmentByTag("tab_flight_checkin");
				if (fragment != null && fragment instanceof SeatSelectListFragment) {
					((SeatSelectListFragment) fragment).showCancelResult(cancelMulti);
				}
				break;
			// Hands the picked airport to the callback saved by startAirportChoice.
			case 10010:
				BasicLocationDataModel responseModel = (BasicLocationDataModel) data.getSerializableExtra("BasicLocationDataModel");
				airportCallback.onLocationReceived(responseModel);
			}
		}
	}

	/**
	 * The external-launch flag is set before super.onCreate for URI, focus and check-in launches.
	 * The tabs are then built, which also routes the launch intent, the board request is sent and
	 * the focus receiver is registered. The dynamic refresh action is added to the filter only in
	 * dynamic mode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent data = getIntent();
		if (data != null
				&& (data.getData() != null
						|| "FOCUS_FLIGHT_TAG"
								.equals(data.getAction()) || "enter_checkinlist"
						.equals(data.getAction()))) {
			CtripBaseApplication.getInstance().isExternalLaunch = true;
		}
		super.onCreate(savedInstanceState);
		initTabs();
		initBoardRequest();
		IntentFilter focusFilter = new IntentFilter();
		focusFilter.addAction("FOCUS_FLIGHT_TAG");
		if (CtripFlightConfig.isFlightDynamicEnabled) {
			focusFilter
					.addAction("NEED_REFRESH_FLIGHT_DYNAMIC");
		}
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(focusReceiver,
						focusFilter);
	}

	/**
	 * Backs loader 100 from initTabs. Its background work prepares focus data from the current
	 * intent and returns null, so onLoadFinished has nothing to consume.
	 */
	@Override
	public Loader<Object> onCreateLoader(
			int arg0, Bundle arg1) {
		return new BoardLoaderTask<Object>(this) {

			@Override
			public Object doInBackground(int index) {
				FocusFlightHelper.getInstance().prepareData(getIntent());
				return null;
			}
		};
	}

	@Override
	protected void onDestroy() {
		LogUtil.d("FlightInquireTest_FlightInquireActivity --onStop");
		// Unregistering is wrapped so that a failure is only logged and super.onDestroy still
		// runs.
		try {
			LocalBroadcastManager.getInstance(getApplicationContext())
					.unregisterReceiver(focusReceiver);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
		super.onDestroy();
	}

	/**
	 * Back is handled in steps, and an early step can consume the press. The inquiry fragment is
	 * always told first. An open picker on the check-in confirm page raises a leave dialog. A
	 * non-dynamic board tab may close its drawer. After that come skipBackPress, the check-in exit
	 * path and the normal finish or go-home path.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("tab_flight_inquire");
			if (fragment != null && fragment instanceof FlightInquireFragment) {
				((FlightInquireFragment) fragment).onBackKeyPressed();
			}

			fragment = getSupportFragmentManager().findFragmentByTag("tab_flight_checkin");
			if (fragment instanceof FlightCheckInConfirmFragment && fragment.isVisible() && ((FlightCheckInConfirmFragment) fragment).pickerOpened) {
				CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.EXCUTE, "back_tip_checkin");
				builder.setDialogContext(FlightPackageHelper.getStringRes(R.string.flight_checkin_tip_leave_page)).setBackable(true).setSpaceable(true);
				DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
				return true;
			}

			// Checks only the recorded tab index, unlike isDynamicTabReady.
			boolean dynamicTabReady = currentTabIndex == 2;
			boolean isAttentionChanged = false;
			if (dynamicTabReady) {
				if (!CtripFlightConfig.isFlightDynamicEnabled) {
					CtripBoardFragment boardFragment = getBoardFragment();
					isAttentionChanged = (boardFragment != null) ? FocusFlightHelper.getInstance().closeArroundFlightsDrawer(boardFragment, dynamicTabReady) : false;
				}
			}

			if (isAttentionChanged) {
				return true;
			}
			
			if (skipBackPress) {
				skipBackPress = false;
				return super.onKeyDown(keyCode, event);
			}
			if (!fromSelfRequest) {
				// First back after a check-in intent: without a login result it defers to the
				// superclass. After a login result with isSendNotify, it broadcasts the update,
				// returns RESULT_OK and finishes, then still falls through to the superclass.
				if (checkinListRequested) {
					checkinListRequested = false;
					if (!checkinLoginReturned) {
						return super.onKeyDown(keyCode, event);
					}

					if (isSendNotify) {
						notifyWebViewUpdate();
						setResult(RESULT_OK);
						finish();
					}
				} else {
					// A plain back press normally finishes through finishCurrentActivity and
					// consumes the key. After an assignment result it goes home once and continues
					// to the superclass.
					if (!backToHome) {
						finishCurrentActivity();
						return true;
					}
					backToHome = false;
					goHome(0);
				}
			}
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onLoadFinished(Loader<Object> arg0, Object arg1) {
	}

	@Override
	public void onLoaderReset(Loader<Object> arg0) {
	}

	@Override
	public void onNegtiveBtnClick(String key) {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null) {
			// isSendNotify is reset from each new intent and becomes false when the extra is
			// absent, before handleCheckinIntent may set it again.
			isSendNotify = intent.getBooleanExtra("key_is_send_notify", false);
		}
		// The focus check runs first and wins over every other intent action.
		if (isFocusFlightIntent(intent)) {
			pendingIntent = intent;
		} else if (handleCheckinIntent(intent)) {
			seatSelectPending = true;
			seatSelectRequested = true;
			Fragment fragment = tabHost.fragmentManager
					.findFragmentByTag("tab_flight_checkin");
			if (fragment != null && fragment instanceof SeatSelectListFragment) {
				// An existing seat list is updated in place from the cache or re-requested.
				// Otherwise a new one is built with either the cache and load-directly flag or the
				// refresh flag. Either way the check-in tab is then selected.
				if (isLoadDirectly) {
					((SeatSelectListFragment) fragment)
							.updateListData(checkinListCache, true);
				} else {
					((SeatSelectListFragment) fragment).requestCheckInList();
				}
			} else {
				Bundle bundle = new Bundle();
				if (isLoadDirectly) {
					CtripPageExchangeModel slidesModel = new CtripPageExchangeModel();
					slidesModel.setCacheBean(checkinListCache);
					bundle.putParcelable("CtripBaseExchangeModel", slidesModel);
					bundle.putBoolean("key_is_load_directly", true);
				} else {
					bundle.putBoolean("key_is_need_refresh", true);
				}
				fragment = SeatSelectListFragment.newInstance(bundle);
				tabHost.replaceTab("tab_flight_checkin",
						fragment);
			}
			tabHost.setCurrentTabByTag("tab_flight_checkin");
		} else if (isMainPageIntent(intent)) {
			// Leaves any page other than the seat list in place and shows the check-in tab.
			Fragment fragment = tabHost.fragmentManager
					.findFragmentByTag("tab_flight_checkin");
			if (fragment instanceof SeatSelectListFragment) {
				fragment = new FlightCheckInMainFragment();
				tabHost.replaceTab("tab_flight_checkin",
						fragment);
			}
			tabHost.setCurrentTabByTag("tab_flight_checkin");
		} else if (isAssignmentResult(intent)) {
			backToHome = true;
		} else {
			// Intents matching none of the actions above are treated as possible external URIs.
			handleExternalIntent(intent);
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		LogUtil.d("FlightInquireTest_FlightInquireActivity --onPause");
		super.onPause();
	}

	@Override
	public void onPositiveBtnClick(String key) {
		// tag_no_net dials the service phone; back_tip_checkin is the leave dialog raised from
		// onKeyDown and finishes the activity.
		if ("tag_no_net".equals(key)) {
			PhoneCallHelper.callPhone(
					ServicePhoneProvider.getServicePhone(), true, this);
		} else if ("back_tip_checkin".equals(key)) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		LogUtil.d("FlightInquireTest_FlightInquireActivity --onResume");
		// A saved focus intent is applied once. If the board is current, messages are cleared, the
		// manager handles the intent, and the follow list is refreshed, fully when
		// needRefreshDynamic is set. Otherwise the board tab is selected and the intent goes to
		// the manager or the board fragment, depending on mode.
		if (pendingIntent != null) {
			if (tabHost.currentTabIndex == 2) {
				LoadSender.getInstance()
						.sendPushMessageClear(4, 8, "", 4);
				FlightBoardManager.getInstance().handleFocusIntent(
						pendingIntent);
				Fragment oFragment = tabHost.fragmentManager
						.findFragmentByTag("tab_flight_board");
				if (needRefreshDynamic) {
					needRefreshDynamic = false;
					FlightDynamicMainFragment fragment = (FlightDynamicMainFragment) oFragment;
					fragment.refreshFollowList();
				} else {
					if (oFragment != null && oFragment instanceof FlightDynamicMainFragment) {
						FlightDynamicMainFragment fragment = (FlightDynamicMainFragment) oFragment;
						fragment.refreshFollowListIfActive();
					}
				}
			} else {
				tabHost.setCurrentTabByTag("tab_flight_board");
				if (CtripFlightConfig.isFlightDynamicEnabled) {
					LoadSender.getInstance()
							.sendPushMessageClear(4, 8, "", 4);
					FlightBoardManager.getInstance().handleFocusIntent(
							pendingIntent);
				} else {
					CtripBoardFragment fragment = getBoardFragment();
					if (fragment != null) {
						FocusFlightHelper.getInstance().onFocusModelReceived(pendingIntent,
								fragment);
					}
				}
			}
			pendingIntent = null;
		}
		// Negative counts from either manager are ignored. For example, -1 keeps the previous
		// sharedCounter, so the badge shows the last known value.
		if (CtripFlightConfig.isFlightDynamicEnabled) {
			int count = FlightBoardManager.getInstance().getFocusCount();
			if (count >= 0) {
				FlightPackageHelper.sharedCounter = count;
			}
			refreshFocusCount();
			Fragment fragment = tabHost.fragmentManager
					.findFragmentByTag("tab_flight_board");
			if (fragment != null && fragment instanceof FlightDynamicMainFragment) {
				((FlightDynamicMainFragment) fragment).refreshFollowListIfActive();
			}
		} else {
			int sharedCount = ShowBoardHelper.getInstance().getFocusCount();
			if (sharedCount >= 0) {
				FlightPackageHelper.sharedCounter = sharedCount;
			}
			refreshFocusCount();
		}
		// Handles a pending refresh when no focus intent came in. If the board is current but does
		// not hold the dynamic fragment, goHome(0) is called.
		if (needRefreshDynamic && tabHost.currentTabIndex == 2) {
			needRefreshDynamic = false;
			Fragment fragment = tabHost.fragmentManager
					.findFragmentByTag("tab_flight_board");
			if (fragment != null && fragment instanceof FlightDynamicMainFragment) {
				FlightDynamicMainFragment f = (FlightDynamicMainFragment) fragment;
				if (f.isAdded()) {
					f.refreshFollowList();
				}
			} else {
				goHome(0);
			}
		}
		// The badges are redrawn on every resume, so a return from the subscription web page hides
		// them.
		refreshNewPointBadge();
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
