/*
 * Reads its address list, current address, activity captions, delivery type and activity type from
 * the arguments in onCreate. onCreateView then wires the address list, three checkable activity
 * views and footer links, and slides the content in. Picking an address or activity notifies
 * dispatchFragment and slides the content out, and hideWithAnimation ends in dismissSelf. A
 * member-info overlay is built in showCustomerView and handed to the dialog through
 * getCustomerView under "tag_customer_view_1". updateActivityViews sets hasGiftCardActivity, so it
 * must run before the visibility checks that read it.
 */
package ctrip.android.view.flight.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.dispatch.DispatchFlightFragment;
import ctrip.base.logical.component.commonview.dispatch.DispatchSingleChoiceListView;
import ctrip.base.logical.component.commonview.dispatch.OnSingleItemSelectedListener;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.SessionCache;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.EFlightDispatchActivityType;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchAddressModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bottom sheet for picking a self-pickup address or a delivery activity. Choices go to the delivery
 * form set by setDispatchFragment (not a target: the form may be embedded in another fragment manager).
 */
public class FlightDispatchPicker extends
		CtripBaseFragmentV2 implements DialogButtonListener {

	/**
	 * May be null when the bundle lacks "LIST_DATA"; positions reported by the list view index
	 * into it.
	 */
	ArrayList<DispatchAddressModel> addressList;

	/**
	 * Preselected in the list only when it is non-null, its toString is non-empty, and
	 * deliveryType is eAirportGet.
	 */
	private DispatchAddressModel selectedAddress;
	DispatchSingleChoiceListView listView;

	private CheckedTextView gradeView;
	private CheckedTextView diamondView;
	private CheckedTextView giftCardView;
	private View whiteView;
	View contentView;
	private LinearLayout customerLayout;

	/**
	 * These defaults survive only when getArguments() is null; with a bundle, onCreate overwrites
	 * both with whatever the bundle holds.
	 */
	private EFlightDeliveryType deliveryType = EFlightDeliveryType.eExpress;
	private EFlightDispatchActivityType activityType = EFlightDispatchActivityType.GRADE_ACTIVITY;
	/**
	 * Set to true when the GIFTCARD_ACTIVITY caption is applied and to false for the NULL key,
	 * then read in onCreateView to show the gift-card link and diamond area.
	 */
	private boolean hasGiftCardActivity = false;

	// 各种活动的文案
	private HashMap<EFlightDispatchActivityType, String> activityTexts;

	/**
	 * When null, activity taps still close the picker but address taps do nothing at all, since
	 * itemSelectListener does all its work inside a null check.
	 */
	private DispatchFlightFragment dispatchFragment;

	public void setDispatchFragment(DispatchFlightFragment dispatchFragment) {
		this.dispatchFragment = dispatchFragment;
	}

	/**
	 * The picker itself is passed as the dialog listener, so the CUSTOMER dialog's content comes
	 * from getCustomerView with this same tag.
	 */
	public void showCustomerDialog(String tag) {
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.CUSTOMER, tag);
		builder.setTag(tag)
				.setBackable(true).setSpaceable(true);
		CtripDialogExchangeModel deleteDialogModel = builder.creat();
		DialogHelper2.showDialogFragment(getFragmentManager(),
				deleteDialogModel, this, (CtripBaseActivityV2)getActivity());
	}

	public void dismissCustomerView(final String tag) {
		
		// Removes by tag from the same fragment manager showCustomerDialog used, so the tag must
		// match the one shown.
		FragmentHelper.removeFragment(getFragmentManager(), tag);

	}

	public void dismissAfterAnimation() {

		this.dismissSelf();

	}

	/**
	 * contentView is set in onCreateView, so this works only after the view exists; setFillAfter
	 * keeps the content at its slid-out position until dismissSelf runs.
	 */
	public void hideWithAnimation() {

		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.ft_push_down_out);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dismissAfterAnimation();
			}

		});

		contentView.startAnimation(animation);
	}

	public void showCustomerView() {
		// customerLayout must exist before showCustomerDialog, because getCustomerView returns
		// this field when the dialog asks for its view.
		customerLayout = new LinearLayout(getActivity());
		final LinearLayout.LayoutParams customerViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 16.0f);
		customerViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		customerLayout.setLayoutParams(customerViewLayoutParams);
		LinearLayout wrapper = (LinearLayout) getActivity().getLayoutInflater()
				.inflate(R.layout.flight_diamond_mask_info, null);
		customerLayout.addView(wrapper, customerViewLayoutParams);
		if (customerLayout != null) {
			customerLayout.setLayoutParams(customerViewLayoutParams);
			// Tapping anywhere on the overlay closes it; ClickUtil filters rapid repeat taps.
			customerLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!ClickUtil.isFastDoubleClick()) {
						dismissCustomerView("tag_customer_view_1");
					}
				}
			});
			showCustomerDialog("tag_customer_view_1");
		}
	}

	@Override
	public View getCustomerView(String tag) {
		// The tag match ignores case; any other tag yields null.
		if ("tag_customer_view_1".equalsIgnoreCase(tag)) {
			return customerLayout;
		} else {
			return null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			addressList = (ArrayList<DispatchAddressModel>) bundle
					.getSerializable("LIST_DATA");
			selectedAddress = (DispatchAddressModel) bundle
					.getSerializable("SELECT_MODEL");
			activityTexts = (HashMap<EFlightDispatchActivityType, String>) bundle
					.getSerializable("ACTIVITY_DATA");
			deliveryType = (EFlightDeliveryType) bundle
					.getSerializable("SELECTED_DISPATCH_TYPE");
			activityType = (EFlightDispatchActivityType) bundle
					.getSerializable("SELECTE_ACTIVITY");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.flight_dispatch_picker_layout,
				null);
		contentView = root.findViewById(R.id.rl_content);
		whiteView = root.findViewById(R.id.dispatch_white_view);
		whiteView.setOnClickListener(footerClickListener);
		View tv1 = root.findViewById(R.id.h5_text1);
		tv1.setOnClickListener(footerClickListener);

		// 判断是否为钻石用户
		View tv2 = root.findViewById(R.id.h5_text2);
		// VIP users do not see the second H5 link, which opens the member overlay.
		boolean isVip = isVipUser();
		if (isVip) {
			tv2.setVisibility(View.GONE);
		} else {
			tv2.setOnClickListener(footerClickListener);
		}
		View diamondParent = root.findViewById(R.id.text_parent_id);
		listView = (DispatchSingleChoiceListView) root
				.findViewById(R.id.list_view_public);

		// 动态装载活动选择区域
		giftCardView = (CheckedTextView) root.findViewById(R.id.activity1);
		gradeView = (CheckedTextView) root.findViewById(R.id.activity2);
		diamondView = (CheckedTextView) root.findViewById(R.id.activity3);
		giftCardView.setOnClickListener(activityClickListener);
		gradeView.setOnClickListener(activityClickListener);
		diamondView.setOnClickListener(activityClickListener);
		// 填充活动内容
		updateActivityViews();

		if (hasGiftCardActivity){
			tv1.setVisibility(View.VISIBLE);
		}else{
			tv1.setVisibility(View.GONE);
		}
			
		// The diamond area is hidden only for a VIP without a gift-card activity; for example, a
		// VIP with a gift card still sees it.
		if((!hasGiftCardActivity) && isVip){
			diamondParent.setVisibility(View.GONE);
		}else{
			diamondParent.setVisibility(View.VISIBLE);
		}
		View footView = root.findViewById(R.id.dispatch_white_no_airget);
		footView.setOnClickListener(footerClickListener);
		// With no addresses, the airport title is hidden and the footer shown instead; tapping
		// that footer just closes the picker.
		if (addressList == null || addressList.size() == 0) {
			root.findViewById(R.id.airport_title_id).setVisibility(View.GONE);
			footView.setVisibility(View.VISIBLE);
		} else {
			footView.setVisibility(View.GONE);
		}

		listView = (DispatchSingleChoiceListView) root
				.findViewById(R.id.list_view_public);
		listView.setListData(addressList);
		listView.setItemLayout(R.layout.list_item_single_choice_dispatch_layout);
		if (selectedAddress != null && !StringUtil.isEmpty(selectedAddress.toString())
				&& deliveryType == EFlightDeliveryType.eAirportGet) {
			listView.setListSelectedItem(selectedAddress);
		} else {
			// Index -1 leaves no row selected, as with express delivery or no usable current
			// address.
			listView.setListSelectedIndex(-1);
		}
		listView.setOnSingleItemSelectedListener(itemSelectListener);
		showWithAnimation();
		return root;
	}

	private void openH5Page(String url, String urlTitle) {
		Intent intent = new Intent(CtripBaseApplication.getInstance(),
				H5Container.class);
		intent.putExtra("load url", url);
		intent.putExtra("url title", urlTitle);
		getActivity().startActivity(intent);
	}

	/**
	 * The tag is the activity type set by updateActivityViews; a view whose key was absent has no
	 * tag, so the tap only toggles the view and closes the picker.
	 */
	private View.OnClickListener activityClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 设置勾选状态
			if (v instanceof Checkable) {
				((Checkable) v).toggle();
			}
			// 将activity类型通知到父Fragment
			EFlightDispatchActivityType type = (EFlightDispatchActivityType) v
					.getTag();
			if (dispatchFragment != null && type != null) {
				dispatchFragment.onActivityTypeSelected(type);
			}
			// 关闭当前页面
			hideWithAnimation();
		}
	};

	private View.OnClickListener footerClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Both the white area and the no-address footer simply slide the picker out; only the
			// two H5 links do something else.
			switch (view.getId()) {
			case R.id.h5_text1:
				CtripActionLogUtil.logCode("c_delivery_giftcard");
				openH5Page(
						"http://m.travel.example/webapp/fpage/index.html#comment?biztype=iflt&cmttype=giftcard",
						"礼品卡说明");
				break;
			case R.id.h5_text2:
				CtripActionLogUtil.logCode("c_bemenber");
				showCustomerView();
				break;
			case R.id.dispatch_white_view:
				hideWithAnimation();
				break;
			case R.id.dispatch_white_no_airget:
				hideWithAnimation();
				break;
			default:
				break;
			}
		}
	};

	private OnSingleItemSelectedListener itemSelectListener = new OnSingleItemSelectedListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onItemSelected(View view, int postion, long id,
				Object object) {
			// 选中自取地址后通知父Fragment
			if (dispatchFragment != null) {
				CtripActionLogUtil.logCode("c_delivery_takeself");

				// postion indexes addressList directly, which works because the same list was
				// given to setListData.
				DispatchAddressModel model = addressList.get(postion);
				// The row is marked as selected and toggled before the parent is notified, so the
				// check shows during the slide-out.
				listView.setListSelectedIndex(postion);
				TextView checkedTextView = (TextView) view
						.findViewById(android.R.id.text1);
				if (checkedTextView instanceof Checkable) {
					((Checkable) checkedTextView).toggle();
				}
				if (model != null) {
					dispatchFragment.onAirportAddressSelected(model);
					// 关闭当前页面
					hideWithAnimation();
				}
			}
		}
	};

	// 计算index之后、从index+1起的子串仍满足类型为1的字符数量
	private int countLeadingMatches(int index, String text) {
		// Counts how many growing prefixes starting right after index keep character type 1,
		// stopping at the first one that does not or at the end of the text. For index 3 in an
		// 8-character text, i runs from 4 to 7, so at most 4 are counted.
		int count = 0;
		int i = index + 1;
		while (i < text.length()) {
			String compareString = text.substring(index + 1, i);
			if (StringUtil.getCharacterType(compareString) != 1) {
				break;
			}
			count++;
			i++;
		}
		return count;
	}

	private void updateActivityViews() {
		if (activityTexts == null) {
			return;
		}
		for (EFlightDispatchActivityType key : activityTexts.keySet()) {
			if (key == EFlightDispatchActivityType.GRADE_ACTIVITY) {
				gradeView.setText(activityTexts.get(key));
				gradeView.setTag(key);
			} else if (key == EFlightDispatchActivityType.DIAMOND_ACTIVITY) {
				diamondView.setText(activityTexts.get(key));
				diamondView.setTag(key);
			} else if (key == EFlightDispatchActivityType.GIFTCARD_ACTIVITY) {
				// 人民币符号后的金额使用高亮样式
				String text = activityTexts.get(key);
				// With a single RMB symbol, firstIndex equals lastIndex and the same range is
				// styled twice; with two symbols, both amounts are highlighted.
				int firstIndex = text
						.indexOf(getActivity().getString(R.string.RMB));
				int lastIndex = text
						.lastIndexOf(getActivity().getString(R.string.RMB));
				SpannableStringBuilder span = new SpannableStringBuilder(text);
				if (firstIndex >= 0) {
					// The span runs from the symbol to index plus count, so a count of 0 gives an
					// empty span that styles nothing.
					span.setSpan(
							new TextAppearanceSpan(getActivity(),
									R.style.text_15_ff9913), firstIndex,
							firstIndex + countLeadingMatches(firstIndex, text),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (lastIndex >= 0) {
					span.setSpan(
							new TextAppearanceSpan(getActivity(),
									R.style.text_15_ff9913), lastIndex,
							lastIndex + countLeadingMatches(lastIndex, text),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				hasGiftCardActivity = true;
				giftCardView.setText(span);
				giftCardView.setTag(key);
			} else if (key == EFlightDispatchActivityType.NULL) {
				giftCardView.setText(activityTexts.get(key));
				giftCardView.setTag(key);
				hasGiftCardActivity = false;
			}
		}
		// 快递时，设置各种活动的勾选状态
		if (deliveryType == EFlightDeliveryType.eExpress) {
			switch (activityType) {
			case GRADE_ACTIVITY:
				gradeView.setChecked(true);
				break;
			case GIFTCARD_ACTIVITY:
				giftCardView.setChecked(true);
				break;
			case DIAMOND_ACTIVITY:
				diamondView.setChecked(true);
				break;
			// The NULL activity shares giftCardView, so it checks the same view as
			// GIFTCARD_ACTIVITY.
			case NULL:
				giftCardView.setChecked(true);
				break;
			default:
				break;
			}
		}
	}

	private void showWithAnimation() {
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.ft_push_up_in);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// Clearing the animation at its end drops the fill-after transform so the content is
			// laid out normally again; hideWithAnimation relies on a fresh animation.
			@Override
			public void onAnimationEnd(Animation animation) {
				contentView.clearAnimation();
			}

		});

		contentView.startAnimation(animation);
	}

	private boolean isVipUser() {
		// True only when vipGrade equals 30; any other grade counts as non-VIP for the link and
		// diamond-area checks.
		return SessionCache.getInstance().getUserInfoViewModel().vipGrade == 30;
	}
}
