/*
 * Builds the travel-guide community home screen. createContentView inflates and binds the views,
 * and onActivityCreated then calls loadHomeData, which sends the main district request and, on
 * success, fills the banner and appends item cards. The current city is held in cityModel. When it
 * is absent, loadHomeData starts locating through locationListener, and tapping the local-guide
 * entry runs locateNearbyCity, which queries nearby cities and drives a loading view, a cancel
 * flag and a retry dialog through locationCancelled and dialogShown. Lifecycle methods refresh the
 * message badge, register a connectivity receiver between onStart and onStop, and show a one-time
 * saved-note toast on resume.
 */
package ctrip.android.view.destination.gshome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.location.CTLocation.CTLocationFailType;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationHelper;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.citylist.CityListFragment4District;
import ctrip.android.view.destination.common.CommonConfig;
import ctrip.android.view.destination.dest.subject.SubjectTabFragment;
import ctrip.android.view.destination.external.ExternalActions;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.gshome.around.GSHomeHotThemeFragment;
import ctrip.android.view.destination.gshome.view.DestinationTab;
import ctrip.android.view.destination.gshome.view.FlowTipView;
import ctrip.android.view.destination.gshome.view.GSHomeBarnerView;
import ctrip.android.view.destination.gshome.view.HomeItemModel;
import ctrip.android.view.destination.gshome.view.HomeItemView;
import ctrip.android.view.destination.local.LocalHomeRecFragment;
import ctrip.android.view.destination.search.DestHomeSuggestFragment;
import ctrip.android.view.destination.support.ActivityStarter.OnActivityResultCallback;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.support.IGSLocalCallBack;
import ctrip.android.view.destination.support.LoginHelper;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.view.destination.widget.OperationMenu;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.controller.BusinessController;
import ctrip.business.orm.DbManage;
import ctrip.business.districtEx.DistrictMainSearchResponse;
import ctrip.business.districtEx.DistrictMyCommunityNumberSearchResponse;
import ctrip.business.districtEx.DistrictNearCitySearchResponse;
import ctrip.business.districtEx.model.BaseDistrictInfoModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModel.CountryEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.help.PreferencesHelper;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 攻略社区首页
 */
public class GSHomeFragment extends GSBaseFragment {

	/**
	 * Switched to the local drawable in onActivityCreated, and again in onActivityResult when the
	 * chosen district equals the current city.
	 */
	private ImageView localDestIcon;
	/**
	 * Set to "常居地" in onActivityResult when the chosen home district matches cityModel.
	 */
	private TextView placeText;
	TextView cityNameText;
	/**
	 * Message badge in the title bar; refreshCommunityMessages hides it on every call and shows it
	 * only when the unread counts sum above zero.
	 */
	ImageView msgTipImage;
	/**
	 * Receives the cards appended by handleMainResponse; the one-life card goes to
	 * oneLifeTravelLayout instead.
	 */
	LinearLayout homeItemsLayout;
	LinearLayout oneLifeTravelLayout;
	LinearLayout localGuideLayout;
	LinearLayout localDestLayout;
	LinearLayout localRecLayout;
	/**
	 * Switches between loading, content and error states; its refresh click reruns loadHomeData
	 * after a failed request.
	 */
	FrameLayout4Loading loadingLayout;

	GSHomeBarnerView bannerView;
	FlowTipView flowTipView;

	/**
	 * Holds the handle returned when locateNearbyCity sends the nearby-city request.
	 */
	SenderResultModel nearCitySearchResult;
	/**
	 * Stays null until a city is known, either from locationListener or from the first entry of a
	 * nearby-city response; loadHomeData and locateNearbyCity branch on it.
	 */
	CityModel cityModel;
	/**
	 * Kept as a string because the requests take text coordinates; stays "0" until a cached
	 * location is read in loadHomeData or locateNearbyCity.
	 */
	String latitude = "0";
	String longitude = "0";

	/**
	 * 网络监听
	 ***************************/

	private BroadcastReceiver connectivityReceiver;

	/**
	 * Sets the fixed title and routes both title buttons to titleBarClickListener, which tells
	 * them apart by view id.
	 */
	private void bindTitleBar(View titleContain) {
		TextView title = (TextView) titleContain.findViewById(R.id.common_titleview_text);
		title.setText("攻略社区");
		msgTipImage = (ImageView) titleContain.findViewById(R.id.msg_tip);
		titleContain.findViewById(R.id.common_titleview_btn_left).setOnClickListener(titleBarClickListener);
		titleContain.findViewById(R.id.common_titleview_btn_right1)
				.setOnClickListener(titleBarClickListener);
	}

	private void showNoteSavedToast() {
		// A stored value of 1 is reset to 0 before the toast is shown, so each time the flag is
		// set the toast appears only once; any other value shows nothing.
		int update = PreferencesHelper.getInstance(getHostContext())
				.getInt("sp_destination_key_dest_home_ite_save_barner_show", 0);
		if (update == 1) {
			PreferencesHelper.getInstance(getHostContext())
					.putInt("sp_destination_key_dest_home_ite_save_barner_show", 0);
			Toast.makeText(getHostContext(), "游记已保存在“游记-我的游记”中", Toast.LENGTH_SHORT).show();
		}
	}

	private void refreshCommunityMessages() {
		// Hidden before the request so a stale badge does not linger; onFail does nothing, so the
		// badge stays hidden when the request fails.
		msgTipImage.setVisibility(View.GONE);
		ModuleManager.getDestinationActivitySender().searchDistrictMyCommunityNumber(
				new DataEvent() {

					public void handleCommunityNumberResponse(DistrictMyCommunityNumberSearchResponse response) {
						if (Checker.needBreak(GSHomeFragment.this))
							return;
						if (response != null) {
							// For example, counts of 0, 2, 0 and 0 sum to 2, which shows the
							// badge; all zeros leave it hidden.
							if ((response.activityCount + response.infoCount + response.journalCount
									+ response.letterCount) > 0) {
								msgTipImage.setVisibility(View.VISIBLE);
							}
						}
					};

					@Override
					public void onSuccess(Object t) {
						handleCommunityNumberResponse((DistrictMyCommunityNumberSearchResponse) t);
					}

					@Override
					public void onFail(int tag, ResponseModel responseModel) {

					}

				}, 0);
	}

	/*
	 * 加载首页数据；尚未获取到城市时同时发起定位。
	 */
	final void loadHomeData() {
		// Coordinates come only from the cached location; without one, the previous strings
		// (initially "0") are sent.
		if (LocationHelper.getCachedLocation() != null) {
			this.latitude = "" + LocationHelper.getCachedLocation().latitude;
			this.longitude = "" + LocationHelper.getCachedLocation().longitude;
		}
		// 0 is sent as the district when no city is known yet.
		int districtId = 0;
		if (cityModel != null) {
			districtId = cityModel.districtID;
			// Any country value other than Global counts as domestic; isDomestic is also passed to
			// the main request and to the local recommendations page.
			isDomestic = cityModel.countryEnum != CountryEnum.Global;
			cityNameText.setText("我在" + cityModel.cityName);
			localDestLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ActionLogger.log("c_localguide");
					locateNearbyCity();
				}
			});
			localRecLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					LocalHomeRecFragment.openForCity(getActivity(), cityModel.districtID,
							cityModel.cityName, isDomestic);
				}
			});
		} else {
			// Without a city, the label stays generic, recommendations open in nearby mode, and
			// locating starts; locationListener rebinds both clicks once a city arrives.
			cityNameText.setText("当前城市");
			localDestLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ActionLogger.log("c_localguide");
					locateNearbyCity();
				}
			});
			localRecLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ActionLogger.log("c_nearttd");
					LocalHomeRecFragment.openNearby(getActivity());
				}
			});
			CityModelHelper.startLocating(locationListener);
		}
		// Both loading states are shown before the request; handleMainResponse or onFail replaces
		// them.
		loadingLayout.showLoadingView();
		bannerView.showLoading();
		// The display density is sent as a string, together with the screen width and the channel
		// id.
		DisplayMetrics dm = BusinessController.getApplication().getResources().getDisplayMetrics();
		ModuleManager.getDistrictLinkedSender().searchDistrictMain(
				new DataEvent() {

							// Builds the one-life card; unlike the other cards, it is added to
							// oneLifeTravelLayout.
							private void addOneLifeItem(final DistrictMainSearchResponse response) {
								HomeItemView itemView = new HomeItemView(getActivity(), R.layout.gs_home_item_onelife);
								HomeItemModel itemModel = new HomeItemModel(
										"",
										"",
										"",
										"想去"
												+ "<b><font color='#ff9913'>"
												+ response.wantCount
												+ "</font></b>"
												+ "&nbsp;&nbsp;&nbsp;"
												+ "去过"
												+ "<b><font color='#ff9913'>"
												+ response.wendCount
												+ "</font></b>",
										"", false);

								// The want/went counts are replaced by a fixed prompt when both
								// are zero or when the user is not logged in as a member.
								if ((response.wantCount == 0 && response.wendCount == 0)
										|| ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin) {
									itemModel.setDetail("找回一辈子的旅行记忆");
								}
								oneLifeTravelLayout.addView(itemView.bindCompact(itemModel, new OnClickListener() {
									@Override
									public void onClick(View v) {
										ActionLogger.log("c_lifetrip");
										// Login status is checked at click time, not when the card
										// is built.
										if (ApplicationCache.getInstance()
												.getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin) {
											LoginHelper.startLogin(getActivity(), new OnActivityResultCallback() {

												@Override
												public void onActivityResult(int requestCode, int resultCode, Intent data) {
													// The page opens only when the login screen returns
													// RESULT_OK; a cancelled login opens nothing.
													if (resultCode == Activity.RESULT_OK) {
														ExternalNavigator.openPageWithFlag(getActivity(),
																ExternalActions.ONE_LIFE_TRAVEL, "",
																true);
													}
												}
											});
										} else {
											ExternalNavigator.openPageWithFlag(getActivity(),
													ExternalActions.ONE_LIFE_TRAVEL, "", true);
										}
									}
								}));
							}

							private void bindLocalGuideClick(final DistrictMainSearchResponse response) {
								localGuideLayout.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										ActionLogger.log("c_guide");
										// With no city, GUIDE_URL_FORMAT is filled with an empty
										// string instead of a district id.
										if(cityModel==null) {
											ExternalNavigator.openUrl(getActivity(),
													String.format(ExternalActions.GUIDE_URL_FORMAT, ""), "");
										} else {
											ExternalNavigator.openUrl(getActivity(),
													String.format(ExternalActions.GUIDE_URL_FORMAT,
															cityModel.districtID), "");
										}
									}
								});
							}

							private void addSpecialSubjectItem(final DistrictMainSearchResponse response) {
								// The card is skipped for an empty list; otherwise the first
								// subject gives the cover and title.
								if (response.specialSubjectList.size() > 0) {
									HomeItemView itemView = new HomeItemView(getActivity());
									HomeItemModel itemModel = new HomeItemModel(
											response.specialSubjectList.get(0).coverImageUrl,
											"目的地微锦囊火热更新中",
											response.specialSubjectList.get(0).title,
											response.specialSubjectList.size() >= 2 ? response.specialSubjectList
													.get(1).title : "",
											response.specialSubjectList.size() >= 2 ? "  等"
													+ "<b><font color='#ff9913'>"
													+ response.newSpecialSubjectCount
													+ "</font></b>"
													+ "辑/共"
													+ "<b><font color='#ff9913'>"
													+ response.specialSubjectCount
													+ "</font></b>辑" : "  等共"
													+ "<b><font color='#ff9913' >"
													+ response.specialSubjectCount + "</font></b>"
													+ "辑", false);
									homeItemsLayout.addView(itemView.bind(itemModel,
											new OnClickListener() {

												@Override
												public void onClick(View v) {
													ActionLogger.log("c_destination_theme");
													SubjectTabFragment fragment = SubjectTabFragment.newInstance(0);
													FragmentHelper.addFragment(
															getActivity().getSupportFragmentManager(),
															fragment, "SubjectTabFragment");
												}
											}));
								}
							}

							private void addTolistItem(final DistrictMainSearchResponse response) {
								// The card is skipped for an empty list; the second title is used
								// only when at least two entries exist, and the count comes from
								// tolistCount.
								if (response.tolistList.size() > 0) {
									HomeItemView itemView = new HomeItemView(getActivity());
									HomeItemModel itemModel = new HomeItemModel(
											response.tolistList.get(0).coverImgUrl,
											"2014悦途旅行口碑榜", response.tolistList.get(0).title,
											response.tolistList.size() >= 2 ? response.tolistList
													.get(1).title : "", "  等"
													+ "<b><font color='#ff9913' >"
													+ response.tolistCount + "</font></b>"
													+ "个榜单", false);
									homeItemsLayout.addView(itemView.bind(itemModel,
											new OnClickListener() {

												@Override
												public void onClick(View v) {
													ActionLogger.log("c_item_list");
													ExternalNavigator.openUrl(getActivity(),
															response.tolistUrl, "");
												}
											}));
								}
							}

							private void addBannerItem(final DistrictMainSearchResponse response) {
								// The banner text is split at the first "##". For example, "Week
								// top##Sub##" gives the description "Week top" and the
								// sub-description "Sub".
								if (response.bannerItemModel != null) {
									String subDesc = "";
									int index = response.bannerItemModel.desc.indexOf("##");
									// When "##" is missing (index -1) or starts the text (index
									// 0), the whole text becomes the description and the
									// sub-description stays empty.
									if (index != 0 && index != -1) {
										subDesc = extractTextBetweenHashes(response.bannerItemModel.desc);
									} else {
										index = response.bannerItemModel.desc.length();
									}
									String desc = response.bannerItemModel.desc.substring(0, index);

									// An empty description means no banner card is added.
									if (!desc.equals("")) {
										HomeItemView itemView = new HomeItemView(getActivity());
										HomeItemModel itemModel = new HomeItemModel(
												response.bannerItemModel.imgUrl,
												response.bannerItemModel.name, desc, subDesc, "", false);
										homeItemsLayout.addView(itemView.bind(itemModel,
												new OnClickListener() {

													@Override
													public void onClick(View v) {
														ActionLogger.log("c_topyouji_week");
														ExternalNavigator.openUrl(getActivity(),
																response.bannerItemModel.linkUrl,
																"");
													}
												}));
									}
								}
							}

							private void addHotThemeItem(final DistrictMainSearchResponse response) {
								// Unlike the other cards, the count shown here is the list size
								// itself, not a separate count field.
								if (response.hotThemeItemList.size() > 0) {
									HomeItemView itemView = new HomeItemView(getActivity());
									HomeItemModel itemModel = new HomeItemModel(
											response.hotThemeItemList.get(0).coverImgUrl,
											"当季热门主题旅行地",
											response.hotThemeItemList.get(0).title,
											response.hotThemeItemList.size() >= 2 ? response.hotThemeItemList
													.get(1).title : "", "  等"
													+ "<b><font color='#ff9913' >"
													+ response.hotThemeItemList.size()
													+ "</font></b>" + "个主题", true);
									homeItemsLayout.addView(itemView.bind(itemModel,
											new OnClickListener() {

												@Override
												public void onClick(View v) {
													ActionLogger.log("c_hot_theme");
													GSHomeHotThemeFragment.open(getActivity(),
															response);
												}
											}));
								}
							}

					// Runs only on success; it stops early when Checker.needBreak reports so for
					// this fragment, before any view is touched.
					public void handleMainResponse(DistrictMainSearchResponse response) {
						if (Checker.needBreak(GSHomeFragment.this))
							return;

						bannerView.showBanners(response.bannerList);
						loadingLayout.showContentView();

						// homeItemsLayout shows the cards in the order they are added: hot theme,
						// banner, to-list, then special subject.
						addHotThemeItem(response);
						addBannerItem(response);
						addTolistItem(response);
						addSpecialSubjectItem(response);
						addOneLifeItem(response);
						bindLocalGuideClick(response);
					};

					@Override
					public void onFail(int RequestCode, ResponseModel data) {
						if (Checker.needBreak(GSHomeFragment.this))
							return;
						bannerView.showNoNetwork();
						loadingLayout.showErrorView(data);
					}

					@Override
					public void onSuccess(Object r) {
						handleMainResponse((DistrictMainSearchResponse) r);
					}
				}, districtId, latitude, longitude, isDomestic, CommonConfig.getInstance().getChannelId(),
				ScreenUtil.getScreenWidth(), "0", "0", String.valueOf(dm.densityDpi));
	}

	@SuppressLint("InlinedApi")
	@Override
	public View createContentView(View container, ViewGroup parent, Bundle savedInstanceState) {
		// PageCode identifies this page and is assigned before the layout is built.
		PageCode = "raiders_community_home";
		// Inflated without a parent; the caller attaches the returned view.
		final View contentLayout = getInflater().inflate(R.layout.gs_city_strategy_layout, null);

		loadingLayout = (FrameLayout4Loading) contentLayout.findViewById(R.id.loading_gs_home_content);
		currentCityLayout = (FrameLayout) contentLayout.findViewById(R.id.current_city);
		aroundCityLayout = (FrameLayout) contentLayout.findViewById(R.id.around_city);
		currentCityLayout.setOnClickListener(cityClickListener);//设置点击监听
		aroundCityLayout.setOnClickListener(cityClickListener);
		cityNameText = (TextView)contentLayout.findViewById(R.id.gs_home_cityName);
		localDestLayout = (LinearLayout)contentLayout.findViewById(R.id.localDest);
		localRecLayout = (LinearLayout)contentLayout.findViewById(R.id.localRec);

		bannerView = new GSHomeBarnerView((GSBaseActivity) getActivity(), contentLayout);

		bindTitleBar(contentLayout.findViewById(R.id.dest_index_titlebar));

		flowTipView = (FlowTipView) contentLayout.findViewById(R.id.v_flow_mode);

		localDestIcon = (ImageView)contentLayout.findViewById(R.id.icon_localDest);
		placeText = (TextView) contentLayout.findViewById(R.id.gs_home_place);

		DestinationTab tab = new DestinationTab();
		tab.init(contentLayout, getActivity());

		// The item containers are looked up inside loadingLayout, so they are part of its content
		// view.
		homeItemsLayout = (LinearLayout) loadingLayout.findViewById(R.id.home_items);

		oneLifeTravelLayout = (LinearLayout) loadingLayout.findViewById(R.id.one_life_travel);

		localGuideLayout = (LinearLayout) loadingLayout.findViewById(R.id.localguid);
		// The refresh click reruns the whole load, including locating when no city is known.
		loadingLayout.setRefreashClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadHomeData();
			}
		});

		contentLayout.findViewById(R.id.auto_city_search).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						ActionLogger.log("c_search");
						DestHomeSuggestFragment fragment = new DestHomeSuggestFragment();
						FragmentHelper.addFragment(getActivity().getSupportFragmentManager(),
								fragment, fragment.getTagName());
					}
				});

		addMoreView = contentLayout.findViewById(R.id.add_more);
		addMoreView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ActionLogger.log("c_plus");
				// The menu hides the add button and its icon while it is open and restores both on
				// dismiss.
				OperationMenu operationMenu = new OperationMenu(getActivity()) {

					@Override
					public void onMenuShow() {
						addMoreView.setVisibility(View.GONE);
						addMoreView.findViewById(R.id.more_iv).setVisibility(View.GONE);
					};

					@Override
					public void onMenuDismiss() {
						// Guards against addMoreView being null when the menu is dismissed.
						if (addMoreView != null) {
							addMoreView.setVisibility(View.VISIBLE);
							addMoreView.findViewById(R.id.more_iv).setVisibility(View.VISIBLE);
						}
					}
				};
				operationMenu.show();
			}
		});

		voiceImageView = (ImageView) contentLayout.findViewById(R.id.voice_iv);
		voiceImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fast repeated taps are ignored; an accepted tap only logs the action.
				if (!ClickUtil.isFastDoubleClick()) {
					ActionLogger.log("c_voice");
				}
			}
		});
		return contentLayout;
	}

	/**
	 * 提取双井号之间的内容，无匹配时返回空串
	 */
	public String extractTextBetweenHashes(String str) {
		List<String> list = new ArrayList<String>();
		// The group is greedy, so it spans from the first "##" to the last. For example,
		// "a##b##c##d" yields "b##c".
		Pattern pattern = Pattern.compile("##(.*)##");
		Matcher matcher = pattern.matcher(str);
		// Matches are collected, but only the first one is ever returned.
		while (!matcher.hitEnd()) {
			if (matcher.find()) {
				list.add(matcher.group(1));
			} else {
				break;
			}
		}
		// Returns an empty string when the text contains no "##...##" pair.
		if (list.size() > 0)
			return list.get(0);
		else
			return "";
	}

	public boolean isImageModeInitPending() {
		// Counts as pending when the stored state, which defaults to INIT_STATE_BEFORE if the key
		// is absent, still equals INIT_STATE_BEFORE.
		return PreferencesHelper
				.getInstance(getActivity())
				.getInt("sp_dest_load_image_mode_init_state",
					PreferencesHelper.INIT_STATE_BEFORE) == PreferencesHelper.INIT_STATE_BEFORE;
	}

	/**
	 * Opens the local guide for the current city. Without a city, it first asks the server for
	 * nearby cities from the cached coordinates and shows a cancellable loading view; every
	 * callback checks locationCancelled before acting.
	 */
	public void locateNearbyCity() {
		if (LocationHelper.getCachedLocation() != null) {
			this.latitude = "" + LocationHelper.getCachedLocation().latitude;
			this.longitude = "" + LocationHelper.getCachedLocation().longitude;
		}
		// A nearby-city request is needed only when no city is known; otherwise the guide opens
		// directly.
		if (cityModel == null) {
			nearCitySearchResult = ModuleManager.getDistrictLinkedSender().sendDistrictNearCitySearchRequest(
					new DataEvent() {

						public void handleNearCityResponse(DistrictNearCitySearchResponse response) {
							if (Checker.needBreak(GSHomeFragment.this))
								return;
							// A response that arrives after the user cancelled is dropped without
							// hiding the loading view or opening anything.
							if(locationCancelled){
								return;
							}
							hideLoading();
							// The first city in the list becomes cityModel, so later taps skip the
							// request.
							if (response.citysList.size() > 0) {
								cityModel = CityModelHelper.getCityModel(response.citysList.get(0));
								cityNameText.setText("我在" + cityModel.cityName);
								Log.e("GSHOME", "服务跳转");
								if(!locationCancelled){
									ExternalNavigator.openPageWithArgs(getActivity(),
											"", ExternalActions.LOCAL_GUIDE,
											new Object[] { cityModel.districtID });
								}
							} else {
								// dialogShown keeps concurrent failures from stacking dialogs; it
								// is cleared by retry or by dialogCancelListener.
								if(!dialogShown) {
									dialogShown = true;
									DialogHelper.showDialog(getActivity(), "定位失败", "重试",
											"取消",new OnClickListener() {

												@Override
												public void onClick(View v) {
													// Retry clears both flags, shows the loading view
													// again and restarts locating through
													// locationCallBack.
													locationCancelled = false;
													dialogShown = false;
													hideLoading();
													showLoading(
															false,
															"",
															true,
															false,
															"定位中",
															cancelClickListener);
													// On success, locationCallBack calls
													// locateNearbyCity again, which sends a fresh
													// nearby-city request because cityModel is still
													// null.
													CityModelHelper.startLocating(locationCallBack);
												}
											}, dialogCancelListener);
								}
							}
						}

						@Override
						public void onSuccess(Object t) {
							handleNearCityResponse((DistrictNearCitySearchResponse) t);
						}

						@Override
						public void onFail(int tag, ResponseModel responseModel) {
							// Failures after a cancel are ignored; otherwise the same retry dialog
							// as the empty-list case is offered.
							if(locationCancelled){
								return;
							}
							hideLoading();
							if(!dialogShown) {
								dialogShown = true;
								DialogHelper.showDialog(getActivity(), "定位失败", "重试",
										"取消",new OnClickListener() {

											@Override
											public void onClick(View v) {
												locationCancelled = false;
												dialogShown = false;
												hideLoading();
												showLoading(
														false,
														"",
														true,
														false,
														"定位中",
														cancelClickListener);
												CityModelHelper.startLocating(locationCallBack);
											}
										}, dialogCancelListener);
							}
						}

					}, latitude, longitude, 1, "0", 0, 1, "");
			// The cancel flag is cleared, and the loading view shown, once the request has been
			// sent; the loading view's cancel button sets the flag again.
			locationCancelled = false;
			showLoading(false, "", true, false, "定位中", cancelClickListener);
		} else {
			// With a known city no request is needed; a cancel left over from an earlier attempt is cleared.
			if(locationCancelled){
				locationCancelled = false;
			}
			// Any leftover loading view is hidden before the guide opens for the known district.
			hideLoading();
			Log.e("GSHOME", "非服务跳转");
			ExternalNavigator.openPageWithArgs(getActivity(), "", ExternalActions.LOCAL_GUIDE,
					new Object[] { cityModel.districtID });
		}

	}
	/**
	 * Clears dialogShown on cancel so that a later failure can show the dialog again.
	 */
	OnClickListener dialogCancelListener  = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialogShown = false;
		}
	};
	/**
	 * Used for retries started from the failure dialog. Success re-enters locateNearbyCity unless
	 * the user cancelled; failure repeats the dialog under the same dialogShown guard.
	 */
	IGSLocalCallBack locationCallBack = new IGSLocalCallBack() {

		@Override
		public void onSucess(CityModel city, LocationChangeInfo change) {
			hideLoading();
			if (!locationCancelled) {
				locateNearbyCity();// 定位城市
			}
		}

		@Override
		public void onFail(CTLocationFailType ctLocationFailType) {
			if (!locationCancelled) {
				hideLoading();
				if(!dialogShown) {
					dialogShown = true;
					DialogHelper.showDialog(getActivity(), "定位失败", "重试",
							"取消",new OnClickListener() {

								@Override
								public void onClick(View v) {
									locationCancelled = false;
									dialogShown = false;
									hideLoading();
									showLoading(false, "", true, false, "定位中",
											cancelClickListener);
									CityModelHelper.startLocating(locationCallBack);
								}
							}, dialogCancelListener);
				}
			}
		}
	};
	/**
	 * Only sets the flag; pending callbacks check it and return early.
	 */
	View.OnClickListener cancelClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Log.e("GSHOME", "点击取消");
			locationCancelled = true;
		}
	};
	
	/**
	 * Used by loadHomeData when it starts without a city. On success it stores the city, updates
	 * the label and rebinds both entry clicks to that city; a null city changes nothing.
	 */
	IGSLocalCallBack locationListener = new IGSLocalCallBack() {

		@Override
		public void onSucess(final CityModel city, LocationChangeInfo change) {
			if (city == null)
				return;
			if (Checker.needBreak(GSHomeFragment.this))
				return;
			cityModel = city;
			cityNameText.setText("我在" + city.cityName);
			localDestLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					locateNearbyCity();
				}
			});
			localRecLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ActionLogger.log("localRec");
					LocalHomeRecFragment.openForCity(getActivity(), city.districtID,
							city.cityName, isDomestic);
				}
			});
		}

		// Failure leaves the generic "当前城市" label and the nearby-mode clicks in place.
		@Override
		public void onFail(CTLocationFailType failType) {
		}
	};
	/**
	 * True while a failure dialog is on screen; the guard keeps a second one from opening.
	 */
	boolean dialogShown = false;
	/**
	 * Set by the loading view's cancel button; while true, locating and nearby-city callbacks stop
	 * before navigating.
	 */
	boolean locationCancelled = false;
	private int maxCount = 6;
	private ImageView voiceImageView;
	View addMoreView;
	private FrameLayout currentCityLayout;
	private FrameLayout aroundCityLayout;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading relies on the views bound in createContentView.
		loadHomeData();
		localDestIcon.setImageResource(R.drawable.gs_home_local_v);
	}
	
	/**
	 * 当前城市是否为国内城市
	 **/
	boolean isDomestic = true;

	/* 点击事件 ********************/
	private View.OnClickListener titleBarClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (Checker.needBreak(GSHomeFragment.this.getActivity()))
				return;
			switch (view.getId()) {
			case R.id.common_titleview_btn_left:
				goBack();
				break;
			case R.id.common_titleview_btn_right1:
				ActionLogger.log("c_my_community");
				// Member users open their community page directly; others go to login first, and
				// the page opens only on RESULT_OK.
				if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
					ExternalNavigator.openPage(GSHomeFragment.this.getActivity(), "", ExternalActions.MY_COMMUNITY);
				} else {
					LoginHelper.startLogin(GSHomeFragment.this.getActivity(),
							new OnActivityResultCallback() {

								@Override
								public void onActivityResult(int requestCode, int resultCode, Intent data) {
									if (resultCode == Activity.RESULT_OK) {
										ExternalNavigator.openPage(GSHomeFragment.this.getActivity(),
								"", ExternalActions.MY_COMMUNITY);
									}
								}
							});
				}
				break;
			}
		}
	};

	private View.OnClickListener cityClickListener = new View.OnClickListener() {//切换国内、海外目的地
		@Override
		public void onClick(View view) {
			// current_city opens the district list with false, and around_city opens it with true.
			switch (view.getId()) {
				case R.id.current_city:
					ActionLogger.log("c_domestic_destination");
					CityListFragment4District.open(getActivity(), false);
					break;
				case R.id.around_city:
					ActionLogger.log("c_overseas_destination");
					CityListFragment4District.open(getActivity(), true);
					break;
			}
		}
	};


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Only a positive district id from a successful result is used.
		int result = data.getExtras().getInt("KEY_DISTRICT_ID");
		BaseDistrictInfoModel baseDistrictInfoModel;
		if (result > 0) {
			baseDistrictInfoModel = new BaseDistrictInfoModel();
			baseDistrictInfoModel.districtId = result ;
			// The home-district request is sent with no event, so no response is handled here.
			ModuleManager.getDistrictLinkedSender().sendDistrictHomeDistrictSearch(null, baseDistrictInfoModel);
			// The home-place label and icon change only when the chosen district is the current
			// city.
			if(cityModel != null && result == cityModel.districtID) {
				placeText.setText("常居地");
				localDestIcon.setImageResource(R.drawable.gs_home_local_v);
			} 
		} 
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the shared database when the fragment is destroyed.
		DbManage.closeDatabase();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		showNoteSavedToast();
		this.getActivity().sendBroadcast(new Intent("ConnectivityManager.CONNECTIVITY_ACTION"));
	}

	@Override
	public void onStart() {
		super.onStart();
		refreshCommunityMessages();
		// The connectivity receiver is registered only while the image-mode setup is still
		// pending.
		if (isImageModeInitPending()) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			connectivityReceiver = new GSHomeNetworkReceiver(this);
			getActivity().registerReceiver(connectivityReceiver, intentFilter);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// The field is not cleared after unregistering, so a later onStop can try again;
		// exceptions from unregisterReceiver are caught and printed.
		try {
			if (connectivityReceiver != null) {
				getActivity().unregisterReceiver(connectivityReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
