/*
 * Shows the result page after a hotel order is placed, driven entirely by the
 * HotelOrderResultCacheBean that onCreate takes from mViewData. onCreateView binds every view and
 * then calls initViews, which fills the header, quick-registration box, cashback block, activity
 * card and proxy remark, and fires a recommendation request. When that request succeeds, one child
 * fragment per recommended category is added under a switch-tab bar and tab taps show and hide
 * them. Taps go through onClick to H5 pages, the order detail, quick registration or a rebate
 * query. Dialog buttons come back through onPositiveBtnClick, keyed by dialog tag.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.inland.HotelOrderCommentActivity;
import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripSwitchTableButton;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.TabItemSelectedListener;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelOrderResultSender;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.hotel.HotelOrderResultCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelOrderResultViewModel;
import ctrip.viewcache.hotel.viewmodel.RecommendProductDetailViewModel;
import ctrip.viewcache.hotel.viewmodel.RecommendProductViewModel;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelOrderResultFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener2, LoadingCallback {

    /**
     * Dialog tag matched case-insensitively in onPositiveBtnClick; its positive button starts
     * login with the phone number typed into the quick-registration box.
     */
    private final String resisterSubmitTag = "Go_ResisterSubmit";
    /**
     * Dialog tag whose positive button opens the comment page through openComment.
     */
    private final String rebateTag = "REBATETAG";

	private View rootView;
	private RelativeLayout cashbackLayout;
	/**
	 * Visible and clickable only for MessageAndButtonRebate; its click is routed to the
	 * hotel_order_applybutton case of onClick.
	 */
	CtripTextView cashbackApplyButton;
	private TextView cashbackTipText;
	private TextView authCodeText;
    private TextView proxyRemarkText;

	/**
	 * Container of the quick-registration form; initQuickRegist decides its visibility and it is
	 * hidden again once registration succeeds.
	 */
	View quickRegistView;
	private CtripEditText quickRegEditText;

	private RelativeLayout orderInfoLayout;

	private LinearLayout resultCardLayout;
	private TextView cardTitleText;
	private TextView cardContentText;

	private LinearLayout serverContainer; //附加服务的父布局
	private TextView supplierIllustrateText; //供应商说明据定
	private TextView localButton;
	private TextView qaButton;
	private TextView travelButton;
	private CtripSwitchTableButton groupSwitch;
	/**
	 * The fragment's own manager from getFragmentManager, set in onCreateView before initViews;
	 * recommendation child fragments are added to it and shown or hidden through it.
	 */
	FragmentManager fragmentManager;
	/**
	 * Set from mViewData in onCreate and read by nearly every method here, so it must be in place
	 * before onCreateView runs.
	 */
	HotelOrderResultCacheBean cacheBean;
	/**
	 * Set in initHeaderInfo from cacheBean.hotelType; it only chooses the PageCode.
	 */
	private boolean isOverseas = false;

	/**
	 * Child fragments in the same order as cacheBean.recommendProductList, so tab index i,
	 * fragments.get(i) and recommendProductList.get(i) all refer to the same category.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<TextView> tabTextViews = new ArrayList<>();

	/**
	 * Index of the visible recommendation tab; starts at 0 to match the first tab shown by
	 * initRecommendTabs, and is also used to find the category when logging.
	 */
	int selectedIndex = 0;

	public HotelOrderResultFragment() {
	}

	/**
	 * The title logo behaves like the system back key; the other two title callbacks do nothing.
	 */
	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
		@Override
		public void onLogoClick(View view) {
			if (getActivity() != null) {
				getActivity().onBackPressed();
			}
		}

		@Override
		public void onButtonClick(View v) {

		}

		@Override
		public void onTitleClick(View v) {

		}
	};

	/**
	 * Styles the whole string with text_13_dip for use as a tab title; the string must be non-null
	 * because its length sets the span end.
	 */
	private SpannableStringBuilder buildSpannable(String string) {
        FragmentActivity activity = getActivity();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(activity, R.style.text_13_dip);
        stringBuilder.setSpan(textAppearanceSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

	public static HotelOrderResultFragment newInstance(Bundle bundle) {
		HotelOrderResultFragment fragment = new HotelOrderResultFragment();
		fragment.setArguments(bundle);
		return fragment;
	}


    /**
     * Runs once from onCreateView after every view field is bound, since each init step writes
     * into those views. The recommendation request goes first, and its tabs are built later in the
     * request's success callback.
     */
    private void initViews() {
        sendRecommendRequest();
        initHeaderInfo();
        initQuickRegist();
        refreshRebateView();
        showTourActivity();
        showProxyRemark();
        initTabs();
        qaButton.setOnClickListener(this);
        travelButton.setOnClickListener(this);
        localButton.setOnClickListener(this);
        orderInfoLayout.setOnClickListener(this);
    }

	/**
	 * Queues a hide for every non-null child fragment without committing, so the caller can add a
	 * show to the same transaction.
	 */
	private void hideAllFragments(FragmentTransaction transaction) {
		for (Fragment f : fragments) {
			if (f != null) {
				transaction.hide(f);
			}
		}
	}

	/**
	 * Hides all children and shows one in a single committed transaction, so there is no frame
	 * with two tabs visible. For example, with three fragments and position 1, it hides 0, 1 and
	 * 2, then shows 1. Position must be below fragments.size() or get throws.
	 */
	private void showFragment(FragmentTransaction transaction, int position) {
		hideAllFragments(transaction);
		transaction.show(fragments.get(position)).commit();
	}

	/**
	 * The positive and negative texts reach the builder only for EXCUTE dialogs; for SINGLE and
	 * other types they are not passed on. Button results come back to this fragment as
	 * DialogButtonListener2.
	 */
	final void showDialog(CtripDialogType type, String tag, String negativeText, String positiveText, String content, String title, boolean backable, boolean spaceable) {
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(type, tag);
		if (type == CtripDialogType.EXCUTE) {
			builder.setPostiveText(positiveText).setNegativeText(negativeText);
		}
		builder.setDialogContext(content);
		builder.setDialogTitle(title).setBackable(backable).setSpaceable(spaceable);
		CtripDialogExchangeModel model = builder.creat();
		DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Opens an H5 hotel page of the given action type, passing cacheBean so the page can take its
	 * context from the order; the page type is set to the inland value whatever hotelType is.
	 */
	private void jumpToH5(H5HotelURL.eH5HotelURLType hotelActionType) {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 1;
		builder.cacheBean = cacheBean;
		builder.type = "hotel";
		builder.hotelPageType = H5HotelURL.eH5HotelType.H5HotelType_InLand;
		builder.hotelActionType = hotelActionType;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(getActivity(), model);
	}

	/**
	 * Skips the dialog when the fragment is detached, because it needs both the activity and the
	 * fragment manager.
	 */
	private void showDialogModel(CtripDialogExchangeModel model) {
        if (getActivity() == null || getFragmentManager() == null) {
            return;
        }
		DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Logs a recommendation tap under the category of the currently selected tab, not from the
	 * product itself. Normal products log the *_item code and any other product type logs *_more.
	 * OverseasShopping shares CateGroupon's codes and Ticket shares Ploy's codes. Categories not
	 * listed log nothing.
	 */
	private void logRecommendClick(RecommendProductDetailViewModel detailViewModel) {
		// Guards against a list that is missing or shorter than selectedIndex, for example a tap
		// before the recommendation list arrives.
		if (cacheBean.recommendProductList == null || cacheBean.recommendProductList.size() <= selectedIndex) {
			return;
		}
		RecommendProductViewModel.CategoryType type = cacheBean.recommendProductList.get(selectedIndex).categoryType;
		switch (type) {
			case CateGroupon:
				if (detailViewModel.productType == RecommendProductDetailViewModel.ProductTypeEnum.Normal) {
					CtripActionLogUtil.logCode("c_cate_group_item");
				} else {
					CtripActionLogUtil.logCode("c_cate_group_more");
				}
				break;
			case Ploy:
				if (detailViewModel.productType == RecommendProductDetailViewModel.ProductTypeEnum.Normal) {
					CtripActionLogUtil.logCode("c_ticket_play_item");
				} else {
					CtripActionLogUtil.logCode("c_ticket_play_more");
				}
				break;
			case Car:
				if (detailViewModel.productType == RecommendProductDetailViewModel.ProductTypeEnum.Normal) {
					CtripActionLogUtil.logCode("c_taxi_service_item");
				} else {
					CtripActionLogUtil.logCode("c_taxi_service_more");
				}
				break;
			case HighEndCate:
				if (detailViewModel.productType == RecommendProductDetailViewModel.ProductTypeEnum.Normal) {
					CtripActionLogUtil.logCode("c_high_cate_item");
				} else {
					CtripActionLogUtil.logCode("c_high_cate_more");
				}
				break;
			case OverseasShopping:
				if (detailViewModel.productType == RecommendProductDetailViewModel.ProductTypeEnum.Normal) {
					CtripActionLogUtil.logCode("c_cate_group_item");
				} else {
					CtripActionLogUtil.logCode("c_cate_group_more");
				}
				break;
			case Ticket:
				if (detailViewModel.productType == RecommendProductDetailViewModel.ProductTypeEnum.Normal) {
					CtripActionLogUtil.logCode("c_ticket_play_item");
				} else {
					CtripActionLogUtil.logCode("c_ticket_play_more");
				}
				break;
		}
	}

	/**
	 * Picks between two action codes: the first for WiseHotel orders, the second for every other
	 * hotel type.
	 */
	private void logCodeByHotelType(HotelOrderDetailCacheBean.HotelDataType hotelType, String logWiseCode, String codeForOther) {
		if (hotelType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
			CtripActionLogUtil.logCode(logWiseCode);
		} else {
			CtripActionLogUtil.logCode(codeForOther);
		}
	}

	/**
	 * Collects the local and Q&A buttons and clears the compound drawables of the last one (the
	 * Q&A button), so the last tab shows no trailing drawable; the travel button is not part of
	 * this list.
	 */
	private void initTabs() {
		tabTextViews.add(localButton);
		tabTextViews.add(qaButton);
		if (tabTextViews.size() > 0) {
			tabTextViews.get(tabTextViews.size()-1).setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * Requests recommended products for this order with no loading view and no cancel. The result
	 * goes to sendListener, which reads the list from cacheBean rather than from the
	 * ResponseModel.
	 */
	private void sendRecommendRequest() {
		SenderResultModel senderModel = HotelOrderResultSender.getInstance().sendGetOtherRecommendProduct(cacheBean);

		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
		builder.setShowLoading(false).setJumpFirst(false).setCancelable(false);
		CtripBussinessExchangeModel model = builder.create();
		model.setServerInterface(sendListener);
		ExchangeSender.send(model, this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * On success with a non-null response and a non-empty recommendProductList, builds the
	 * recommendation tabs; failures are ignored, so the service container keeps its layout
	 * visibility.
	 */
	private ServerInterface sendListener = new ServerInterface() {
		@Override
		public void onSuccess(String tag, ResponseModel result, boolean isCache) {
			if (result == null) {
				return;
			}
			if (cacheBean.recommendProductList != null && cacheBean.recommendProductList.size() > 0) {
				initRecommendTabs();
			}
		}

		@Override
		public void onFail(String tag, ResponseModel result, boolean errorInfo) {
		}
	};

    /**
     * Chooses the cashback block from the result model. A gift-card payment or NoneRebate hides
     * it. MessageAndButtonRebate shows it with the apply button, and OnlyMessageRebate shows it
     * without the button. Any other rebate type leaves the block as the layout set it.
     */
    private void refreshRebateView() {
        if (cacheBean.resultViewModel.isUseGiftCard) {
            cashbackLayout.setVisibility(View.GONE);
        } else if (cacheBean.resultViewModel.rebateType == HotelOrderResultViewModel.HotelRebateType.NoneRebate) {
            cashbackLayout.setVisibility(View.GONE);
        } else if (cacheBean.resultViewModel.rebateType == HotelOrderResultViewModel.HotelRebateType.MessageAndButtonRebate
                || cacheBean.resultViewModel.rebateType == HotelOrderResultViewModel.HotelRebateType.OnlyMessageRebate) {
            cashbackLayout.setVisibility(View.VISIBLE);

            if (cacheBean.resultViewModel.rebateType == HotelOrderResultViewModel.HotelRebateType.MessageAndButtonRebate) {
                cashbackApplyButton.setVisibility(View.VISIBLE);
                cashbackApplyButton.setOnClickListener(this);
            } else if (cacheBean.resultViewModel.rebateType == HotelOrderResultViewModel.HotelRebateType.OnlyMessageRebate) {
                cashbackApplyButton.setVisibility(View.GONE);
            }

            String moneyPrefix = getString(R.string.hotel_order_detail_backvalue_tile);
            SpannableStringBuilder builder = new SpannableStringBuilder(moneyPrefix);

            // rebatePrice must be non-null here; its display string is what gets the highlight
            // colour.
            String moneyPirce = cacheBean.resultViewModel.rebatePrice.getPriceValueForDisplay();
            String yuan = getString(R.string.yuan);

            builder.append(moneyPirce);
            builder.append(yuan);

            // The amount is coloured by offsets into the built text. For example, a 3-character
            // prefix and price "50" give grey [0,3), orange [3,5), then grey from 5 to the end
            // covering the currency unit.
            int startNum = moneyPrefix.length();
            int endNum = startNum + moneyPirce.length();
            TextAppearanceSpan widthSpan1 = new TextAppearanceSpan(this.getActivity(), R.style.text_15_333333);
            builder.setSpan(widthSpan1, 0, moneyPrefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            TextAppearanceSpan widthSpan2 = new TextAppearanceSpan(this.getActivity(), R.style.text_15_ff9a14);
            builder.setSpan(widthSpan2, startNum, endNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan widthSpan3 = new TextAppearanceSpan(this.getActivity(), R.style.text_15_333333);
            builder.setSpan(widthSpan3, endNum, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            authCodeText.setText(builder);


            cashbackTipText.setText(cacheBean.resultViewModel.rebateRemark);
        }
    }

	/**
	 * Builds one child fragment per recommended category and adds them all in one transaction that
	 * also shows the first, so tab 0 is visible once the commit runs. Car categories get the
	 * use-car fragment and every other category gets the food-and-group fragment. Each receives
	 * its view model in a Bundle and reports taps to fragmentListener.
	 */
	final void initRecommendTabs() {
		// Starts a fresh list when one is already filled, so indexes restart at 0 and line up with
		// the new titles.
		if (fragments == null || fragments.size() > 0) {
			fragments = new ArrayList<>();
		}
		// With no recommendations the whole service area is hidden and no transaction is started.
		if (cacheBean.recommendProductList == null || cacheBean.recommendProductList.size() < 1) {
			serverContainer.setVisibility(View.GONE);
			return;
		}

		serverContainer.setVisibility(View.VISIBLE);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		ArrayList<SpannableStringBuilder> titles = new ArrayList<>();
		for (int i = 0; i < cacheBean.recommendProductList.size(); i++) {
			Bundle bundle = new Bundle();
			RecommendProductViewModel viewModel = cacheBean.recommendProductList.get(i);
			if (viewModel.categoryType == RecommendProductViewModel.CategoryType.Car) {
				bundle.putSerializable(HotelOrderResultForUseCarFragment.RECOMMEND_PRODUCT_KEY, viewModel);
				HotelOrderResultForUseCarFragment carFragment = HotelOrderResultForUseCarFragment.newInstance(bundle);
				carFragment.setRecommendProductListener(fragmentListener);
				transaction.add(R.id.fragment_container, carFragment);
				fragments.add(carFragment);
			} else {
				bundle.putSerializable(HotelOrderResultFoodAndGroupFragment.RECOMMEND_PRODUCT_KEY, viewModel);
				HotelOrderResultFoodAndGroupFragment fragment = HotelOrderResultFoodAndGroupFragment.newInstance( bundle);
				fragment.setRecommendProductListener(fragmentListener);
				transaction.add(R.id.fragment_container, fragment);
				fragments.add(fragment);
			}
			SpannableStringBuilder stringBuilder = buildSpannable(viewModel.categoryName);
			titles.add(stringBuilder);
		}

		// Titles are added in the same loop order as fragments, which keeps a tab index and the
		// fragment list index equal.
		groupSwitch.setTabTitle(titles);
		showFragment(transaction, 0);
		groupSwitch.setOnTabItemSelectedListener(tabSelectListener);
	}

    /**
     * Logs a tab tap by the category at selectedIndex. The tab listener calls this before it
     * updates selectedIndex, so the code logged belongs to the tab that was selected before the
     * tap. OverseasShopping and Ticket reuse the CateGroupon and Ploy codes.
     */
    final void logTabSelected() {
        if (cacheBean.recommendProductList == null || cacheBean.recommendProductList.size() <= selectedIndex) {
            return;
        }
        RecommendProductViewModel.CategoryType type = cacheBean.recommendProductList.get(selectedIndex).categoryType;
        switch (type) {
            case CateGroupon:
                CtripActionLogUtil.logCode("c_cate_group_tab");
                break;
            case Ploy:
                CtripActionLogUtil.logCode("c_ticket_play_tab");
                break;
            case Car:
                CtripActionLogUtil.logCode("c_taxi_service_tab");
                break;
            case HighEndCate:
                CtripActionLogUtil.logCode("c_high_cate_tab");
                break;
            case OverseasShopping:
                CtripActionLogUtil.logCode("c_cate_group_tab");
                break;
            case Ticket:
                CtripActionLogUtil.logCode("c_ticket_play_tab");
                break;
        }
    }

    /**
     * The activity card is filled only for logged-in members and only for a DescriptionText
     * activity; in all other cases its visibility is left as in the layout.
     */
    private void showTourActivity() {
        if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin) {
            return;
        }
        BasicActivityInfoViewModel tourActivity = cacheBean.getTourActivityModel();
        if (tourActivity != null &&
            tourActivity.activityType ==
                BasicActivityInfoViewModel.ActivityType.DescriptionText) {
            resultCardLayout.setVisibility(View.VISIBLE);
            cardTitleText.setText(tourActivity.activityTitle);
            cardContentText.setText(tourActivity.activityRemark);
        }
    }

    /**
     * Fills the proxy/supplier remark. A non-empty proxyRemark wins, with each "|" turned into a
     * line break. Otherwise resultMessage is split on "|", its first segment is dropped
     * (initHeaderInfo shows that one as the headline), and the rest are joined by line breaks:
     * "A|B|C" shows "B\nC". "A" or "A|" gives one segment, because split drops trailing empties,
     * so the text is hidden.
     */
    private void showProxyRemark() {
        String content = cacheBean.resultViewModel.resultMessage;
        if (!StringUtil.isEmpty(cacheBean.resultViewModel.proxyRemark)) {
            String finalContent = cacheBean.resultViewModel.proxyRemark;
            proxyRemarkText.setVisibility(View.VISIBLE);
            proxyRemarkText.setText(finalContent.replace("|", "\n"));
        }
        else if (!StringUtil.isEmpty(content)) {
            String[] array = content.split("\\|");
            if (array != null && array.length > 1) {
                String finalContent = "";
                for (int i = 0; i < array.length; i++) {
                    if (i > 0) {
                        finalContent += array[i];
                        if (i < array.length - 1) {
                            finalContent += "\n";
                        }
                    }
                }
                proxyRemarkText.setText(finalContent);
                proxyRemarkText.setVisibility(View.VISIBLE);
            } else {
                proxyRemarkText.setVisibility(View.GONE);
            }
        } else {
            proxyRemarkText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a recommended product in H5. Special products also pass cacheBean and the inland page
     * type so the page gets order context; every other product type passes only its jump URL.
     */
    private final RecommendProductListener fragmentListener= new RecommendProductListener() {
        @Override
        public void onProductSelected(RecommendProductDetailViewModel detailViewModel) {
            logRecommendClick(detailViewModel);
            if (detailViewModel.productType == RecommendProductDetailViewModel.ProductTypeEnum.Special) {
                H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
                builder.modelType = 1;
                builder.cacheBean = cacheBean;
                builder.type = "hotel";
                builder.hotelPageType = H5HotelURL.eH5HotelType.H5HotelType_InLand;
                builder.jumpUrl = detailViewModel.jumpUrl;
                H5JumpModel model = builder.creator();
                WebNavigator.openH5(getActivity(), model);
            } else {
                H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
                builder.modelType = 1;
                builder.jumpUrl = detailViewModel.jumpUrl;
                H5JumpModel model = builder.creator();
                WebNavigator.openH5(getActivity(), model);
            }
        }
    };

    /**
     * Always logs the tap, but switches fragments only when a different tab is chosen, so tapping
     * the current tab commits no transaction.
     */
    private final TabItemSelectedListener tabSelectListener = new TabItemSelectedListener() {
        @Override
        public void onTabSelected(int index, View tab) {
            logTabSelected();
            if (selectedIndex != index) {
                showFragment(fragmentManager.beginTransaction(), index);
                selectedIndex = index;
            }
        }
    };

	/**
	 * Sets the page code (overseas or inland), logs the order ID, and fills the hotel name, room
	 * name, headline and supplier remark.
	 */
	private void initHeaderInfo() {
		isOverseas = cacheBean.hotelType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel;
		// Overrides the inland default set in onCreate when the order is for an overseas hotel.
		PageCode = isOverseas ? "hotel_oversea_orderresult" : "hotel_inland_orderresult";
		HashMap<String, Object> analysis = new HashMap<>();
		CtripActionLogUtil.logOrder(String.valueOf(cacheBean.resultViewModel.orderID),"hotel_order", analysis);

		LinearLayout eachLayout;
		// Name and room views live inside a second info layout nested in orderInfoLayout; the room
		// view lookup below also goes through this layout.
		eachLayout = (LinearLayout) orderInfoLayout.findViewById(R.id.hotel_order_info_layout2);
		if (eachLayout != null) {
			TextView nameText = (TextView) eachLayout.findViewById(R.id.hotel_order_name_text);
            // Non-extended orders keep the hotel name on one line, ellipsised at the end; extended
            // orders let it wrap.
            if (!cacheBean.isExtendOrder && nameText != null) {
                nameText.setSingleLine(true);
                nameText.setEllipsize(TextUtils.TruncateAt.END);
            }
			String name = cacheBean.hotelName;
			if (nameText != null) {
				nameText.setText(name);
			}
		}

		TextView roomNameText = (TextView) eachLayout.findViewById(R.id.hotel_order_num_text);

		CtripTextView resultText = (CtripTextView) rootView.findViewById(R.id.hotel_order_result_text);

		// The headline is the first "|" segment of resultMessage in the 18sp style, e.g.
		// "Booked|Pay at hotel" shows "Booked"; with an empty message a default tip string is
		// shown in the same style.
		String content = cacheBean.resultViewModel.resultMessage;
        if (!StringUtil.isEmpty(content)) {
            String[] array = content.split("\\|");
            if (array != null) {
                if (resultText != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(array[0]);
                    builder.setSpan(new TextAppearanceSpan(this.getActivity(), R.style.text_18_333333),
                            0, array[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    resultText.setText(builder);
                }
            }
        } else {
            if (resultText != null) {
                resultText.setText(this.getString(R.string.hotel_order_result_message_tip));
                resultText.setTextAppearance(this.getActivity(), R.style.text_18_333333);
            }
        }

		// Room name and supplier remark are styled through the activity, so both are skipped when
		// the fragment is detached.
		if (getActivity() != null) {
			if (!StringUtil.isEmpty(cacheBean.roomName)) {
				SpannableStringBuilder builder = new SpannableStringBuilder(cacheBean.roomName);

				int roomNameLength = builder.length();
				TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(this.getActivity(), R.style.text_13_666666);
				builder.setSpan(textAppearanceSpan, 0, roomNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				if (roomNameText != null) {
					roomNameText.setText(builder);
				}
			}

			if (!StringUtil.isEmpty(cacheBean.resultViewModel.vendorMemberRemark)) {
				supplierIllustrateText.setVisibility(View.VISIBLE);
				supplierIllustrateText.setText(cacheBean.resultViewModel.vendorMemberRemark);
			}
		}
	}


	/**
	 * Shows the registration box only to a non-member (guest) login whose user ID has not been
	 * registered this session; submitQuickRegist sets that session flag on success, so the box
	 * stays hidden afterwards.
	 */
	private void initQuickRegist() {
		initRegInfo();
		if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.NonMemberLogin &&
				!SessionCache.getInstance().getIsUseridRegisted()) {
			initRegInfo();
			quickRegistView.setVisibility(View.VISIBLE);
			quickRegistView.findViewById(R.id.submit_btn).setOnClickListener(this);

			quickRegEditText = (CtripEditText) quickRegistView.findViewById(R.id.quick_reg_edt);
			quickRegEditText.setBackgroundResource(R.drawable.all_oval_angle_shape_normal);
			quickRegEditText.setEditorWatchListener(new TextWatcher() {
				public void afterTextChanged(Editable editable) {
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				// Highlights the field background once the trimmed input reaches 3 characters: "13
				// " trims to "13", length 2, so it stays normal.
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(s.toString().trim().length() >= 3){
						quickRegEditText.setBackgroundResource(R.drawable.all_oval_angle_shape_highlight);
					} else {
						quickRegEditText.setBackgroundResource(R.drawable.all_oval_angle_shape_normal);
					}
				}
			});
		} else {
			quickRegistView.setVisibility(View.GONE);
		}
	}

	/**
	 * Styles the registration hint in grey and colours its "1000" and "800" substrings red. The
	 * resource string must contain both: indexOf returns -1 for a missing one, and setSpan with a
	 * negative start throws.
	 */
	private void initRegInfo() {
		TextView regInfoText = (TextView) quickRegistView.findViewById(R.id.reg_info);
        String line1 = this.getString(R.string.train_order_reg_info);
        if (!StringUtil.isEmpty(line1)) {
            int index1 = line1.indexOf("1000");
            int index2 = line1.indexOf("800");
            SpannableStringBuilder builder = new SpannableStringBuilder(line1);
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_666666);
            TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_ff3333);
            TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_ff3333);
            builder.setSpan(textAppearanceSpan, 0, line1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(textAppearanceSpan1, index1, index1 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(textAppearanceSpan2, index2, index2 + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            regInfoText.setText(builder);
        }
	}

    /**
     * Validates the phone number before sending. Empty input or a number that
     * PersonUtil.isMobileNumber rates 0 gets an alert dialog and sends nothing. Otherwise a
     * fast-registration request is sent with a loading view and the exchange's own error display
     * turned off. On success the form is hidden and the session is marked registered; failure does
     * nothing here.
     */
    private void submitQuickRegist() {
        String registInputTxt = quickRegEditText.getEditorText().trim();
        if (StringUtil.isEmpty(registInputTxt)) {
            showDialog(CtripDialogType.SINGLE, "register_phone_empty", "", getString(R.string.yes_i_konw), getString(R.string.error_no_mobile), CtripBaseApplication.getInstance().getString(R.string.title_alert), true, true);
        } else {
            int isMobile = PersonUtil.isMobileNumber(registInputTxt);
            if (isMobile == 0) {
                showDialog(CtripDialogType.SINGLE, "register_phone_error", "", getString(R.string.yes_i_konw), getString(R.string.wrong_mobile_attention), CtripBaseApplication.getInstance().getString(R.string.title_alert), true, true);
            } else  {
                SenderResultModel senderModel = HotelOrderResultSender.getInstance().sendFastRegist(quickRegEditText.getEditorText().trim());

                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
                builder.setShowLoading(true).setJumpFirst(false).setCancelable(true).setProcessText(getString(R.string.commit_and_register)).setBackable(true).setShowErrorInfo(false);

                CtripBussinessExchangeModel model = builder.create();
                model.setServerInterface(new ServerInterface() {
                    @Override
                    public void onSuccess(String tag, ResponseModel result, boolean isCache) {

                        quickRegistView.setVisibility(View.GONE);
                        SessionCache.getInstance().setIsUseridRegisted(true);
                    }

                    @Override
                    public void onFail(String tag, ResponseModel result, boolean errorInfo) {
                    }
                });
                ExchangeSender.send(model, this, (CtripBaseActivityV2) getActivity());
            }
        }
    }

	/**
	 * Asks for the cashback application status behind a cancelable loading view; both callbacks
	 * are empty, and the exchange's own error display is turned off.
	 */
	private void queryRebateStatus() {
		SenderResultModel senderModel = HotelOrderResultSender.getInstance().sendGetRebateSubmitStatus(cacheBean);

		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
		builder.setShowLoading(true).setJumpFirst(false).setCancelable(true).setProcessText(getString(R.string.hotel_order_apply_doing)).setBackable(true).setShowErrorInfo(false);
		CtripBussinessExchangeModel model = builder.create();
		model.setServerInterface(new ServerInterface() {
			@Override
			public void onSuccess(String tag, ResponseModel result, boolean isCache) {
			}

			@Override
			public void onFail(String tag, ResponseModel result, boolean errorInfo) {
			}
		});
		ExchangeSender.send(model, this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Sends the order-detail request into a new detail cache bean and has the exchange jump to the
	 * order detail activity. The same bean is saved under the result-to-detail key, which links
	 * this page's data to the detail page's.
	 */
	private void openOrderDetail() {
		HotelOrderDetailCacheBean detailCacheBean = new HotelOrderDetailCacheBean();
		SenderResultModel senderModel = HotelOrderResultSender.getInstance().sendGetHotelOrderDetail(detailCacheBean, cacheBean.resultViewModel.orderID);

		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
		builder.setJumpUrl(ActivityRouter.getInstance().getUrl(HotelOrderDetailActivity.class)).setJumpOnSuccess(true).setShowLoading(true).setJumpFirst(true).setCancelable(true).setProcessText("查询中...").
				setBackable(false).setCacheBean(detailCacheBean);
		CtripBussinessExchangeModel model = builder.create();
		ExchangeSender.send(model, this, (CtripBaseActivityV2) getActivity());
		cacheBean.saveViewData("hotel_inland_orderresult#hotel_inland_orderdetail#hotel_inland_orderresult", detailCacheBean);
	}

	/**
	 * Saves an empty comment cache bean under the result-to-comment key before opening the comment
	 * activity with that same bean.
	 */
	private void openComment() {
		HotelCommentsSubmitCacheBean commentsSubmitCacheBean = new HotelCommentsSubmitCacheBean();
		cacheBean.saveViewData("hotel_inland_orderresult#hotel_inland_comment#hotel_inland_orderresult", commentsSubmitCacheBean);
		ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelOrderCommentActivity.class), commentsSubmitCacheBean, null, this,(CtripBaseActivityV2) getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public String getTagName() {
		return "HotelOrderResultFragment";
	}

	/**
	 * Rapid repeat taps are dropped before any routing. The order-info tap logs HT050004 for
	 * WiseHotel and HT048004 for others; the travel button only logs.
	 */
	@Override
	public void onClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
		switch (Integer.valueOf(view.getId())) {
			case R.id.local:
				CtripActionLogUtil.logCode("c_local_strategy");
				jumpToH5(H5HotelURL.eH5HotelURLType.H5HotelURLType_DestinationProduct);
				break;
			case R.id.qa:
				CtripActionLogUtil.logCode("c_interact_QA");
				jumpToH5(H5HotelURL.eH5HotelURLType.H5HotelURLType_DestinationAsks);
				break;
			case R.id.travel:
				CtripActionLogUtil.logCode("c_go_schedule");
				break;
			case R.id.submit_btn:
				// The register code is logged only for WiseHotel orders; submission itself runs
				// for every hotel type.
				if (cacheBean.hotelType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
					CtripActionLogUtil.logCode("c_register");
				}
				submitQuickRegist();
				break;
			case R.id.hotel_order_info_layout:
				logCodeByHotelType(cacheBean.hotelType, "HT050004", "HT048004");
				openOrderDetail();
				break;
			case R.id.hotel_order_applybutton:
				CtripActionLogUtil.logCode("c_wexin_cashback");

                // 有返现提示时只弹出提示，否则查询返现申请状态
                if (!StringUtil.isEmpty(cacheBean.resultViewModel.rebateToastRemark)) {
                    String remark = cacheBean.resultViewModel.rebateToastRemark;
                    // Multi-line toast remarks use "|" as a line separator, the same convention as
                    // the result message.
                    if (remark.contains("|")) {
			    		remark = remark.replace("|", "\n");
					}
                    CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
                    builder.setHasTitle(false).setSpaceable(true).setDialogContext(remark)
                            .setNegativeText(getResources().getString(R.string.yes_i_konw));
                    showDialogModel(builder.creat());
                } else {
                    queryRebateStatus();
                }
				break;
			default:
				break;
		}
	}

	/**
	 * PageCode is set before super.onCreate so the base fragment sees the inland code;
	 * initHeaderInfo may change it to the overseas code later. mViewData must be a
	 * HotelOrderResultCacheBean, or the cast throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		PageCode = "hotel_inland_orderresult";
		super.onCreate(savedInstanceState);
		cacheBean = (HotelOrderResultCacheBean) mViewData;
		HotelCommonUtil.logTrace("o_hotel_orderResult_trace", "", "",  String.valueOf(cacheBean.resultViewModel.orderID));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the hosting container attaches the returned view.
		rootView = inflater.inflate(R.layout.hotel_order_result_fragment, null);

		CtripTitleView mTitleView = (CtripTitleView) rootView.findViewById(R.id.hotel_order_result_titlebar);
		mTitleView.setOnTitleClickListener(titleClickListener);

		cashbackLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_order_cashback_layout);
		cashbackApplyButton = (CtripTextView) cashbackLayout.findViewById(R.id.hotel_order_applybutton);
		cashbackTipText = (TextView) cashbackLayout.findViewById(R.id.hotel_order_cashbacktip);
		authCodeText = (TextView) cashbackLayout.findViewById(R.id.hotel_order_authcode);
        proxyRemarkText = (TextView)rootView.findViewById(R.id.gys_txt);

		quickRegistView = rootView.findViewById(R.id.hotel_quick_regist_view);

		orderInfoLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_order_info_layout);

		resultCardLayout = (LinearLayout) rootView.findViewById(R.id.hotel_order_result_card);
		cardTitleText = (TextView) rootView.findViewById(R.id.card_title);
		cardContentText = (TextView) rootView.findViewById(R.id.card_content_descript);

		localButton = (TextView) rootView.findViewById(R.id.local);
		qaButton = (TextView) rootView.findViewById(R.id.qa);
		travelButton = (TextView) rootView.findViewById(R.id.travel);

		serverContainer = (LinearLayout) rootView.findViewById(R.id.server_container);
		groupSwitch = (CtripSwitchTableButton) rootView.findViewById(R.id.group_switch);

		// Must be assigned before initViews, because the recommendation tabs use it to add child
		// fragments.
		fragmentManager = HotelOrderResultFragment.this.getFragmentManager();

        supplierIllustrateText = (TextView) rootView.findViewById(R.id.supplier_illustrate);

        initViews();

		return rootView;
	}

	@Override
	public void onNegtiveBtnClick(String tag) {

	}

	/**
	 * Routes dialog positive buttons by tag, ignoring case; a tag that matches neither constant
	 * does nothing.
	 */
	@Override
	public void onPositiveBtnClick(String tag) {
		if (tag.equalsIgnoreCase(resisterSubmitTag)) {
			CtripLoginModel.LoginModelBuilder loginModelBuilder = new CtripLoginModel.LoginModelBuilder(1);
			loginModelBuilder.setUsername(quickRegEditText.getEditorText().trim());
			LoginHelper2.goLogin(loginModelBuilder.creat(), (CtripBaseActivityV2) getActivity());
		}
        // 编写评论
        else if (tag.equalsIgnoreCase(rebateTag)) {
            openComment();
        }
	}

	/**
	 * The fragment-level service callbacks are empty; each request here handles its result through
	 * its own ServerInterface.
	 */
	@Override
	public void onFail(String tag, ResponseModel responseModel, boolean flag) {

	}

	@Override
	public void onSuccess(String tag, ResponseModel responseModel, boolean flag) {
	}

	public void onSenderSuccess(String tag, ResponseModel responseModel) {

	}

	@Override
	public void onStart() {
		super.onStart();

	}
}
