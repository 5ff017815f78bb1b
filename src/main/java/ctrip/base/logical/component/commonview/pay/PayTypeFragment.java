/*
 * Runs a payment-method page: it takes order and payment state from the shared PaymentCacheBean,
 * lets the user pick a stored card, a new card or another pay type, and sends the request that
 * verifies and submits the payment. onCreateView calls initFromPaymentCache, which chooses the
 * preselected pay type, card and payTypeItems, before initViews and initListeners read them, and
 * only then starts background requests. Choosing a card goes through onCardSelected, which sets
 * operateEnum and calls showCardInputs to show only the fields the PaymentUtil need* checks
 * require. Submitting runs hasInputError, fillCreditCardModel and verifyAndSubmit, ending in
 * verifyPaymentInfo, which keeps its arguments in pendingSubmitParams for later resends.
 */
package ctrip.base.logical.component.commonview.pay;

import ctrip.foundation.util.DensityUtil;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.FlightRouter;
import ctrip.android.view.h5.url.H5PayURL;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.listchoice.ListChoiceForBank;
import ctrip.base.logical.component.commonview.listchoice.ListChoiceFragment;
import ctrip.base.logical.component.commonview.listchoice.OnListChoiceListener;
import ctrip.base.logical.component.commonview.pay.orderdetail.OnContentScrollListener;
import ctrip.base.logical.component.commonview.pay.orderdetail.OrderDetailScrollView;
import ctrip.base.logical.component.commonview.pay.orderdetail.PayTypeContentScrollView;
import ctrip.base.logical.component.status.CantonSyncStatus;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.DegreeDropdown;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.database.CantonDataQuery;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.enumclass.BasicBusinessTypeEnum;
import ctrip.business.enumclass.BasicUseTypeEnum;
import ctrip.business.enumclass.PaymentCardTypeCategoryEnum;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.CardTableModel;
import ctrip.business.viewmodel.CreditCardViewItemModel;
import ctrip.business.viewmodel.CreditCardViewPageModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PaymentType;
import ctrip.business.viewmodel.ThirdPary_SourceType;
import ctrip.enumclass.TravelTicketTypeEnum;
import ctrip.model.ContinueToPayInfoViewModel;
import ctrip.model.DispatchModel;
import ctrip.model.GetCreditCardVerfiyCodeModel;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.sender.pay.model.PayOrderAdditionalInfoModel;
import ctrip.model.TravelTicketPaymentModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.system.LoadSender;
import ctrip.sender.widget.CtripPaymentSender;
import ctrip.viewcache.UserRecordUtil;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.viewcache.widget.ViewModel.PayInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is its own callback target in several roles: every dialog it opens passes this as
 * the button listener, so onPositiveBtnClick, onSingleBtnClick and getCustomerView dispatch on the
 * dialog tag; it is the list-choice listener for the bank list, the CardSelectListener installed
 * by initFromPaymentCache, and the scroll listener of the content scroll view.
 */
public class PayTypeFragment extends CtripServiceFragment implements DialogButtonListener, DialogButtonListener2,
		DialogButtonListener3, OnListChoiceListener<CardTableModel>, UseTicketListener, CardSelectListener,
		OnContentScrollListener
{
	/**
	 * Pixel height for 200 dp, converted once when the class is loaded rather than per instance.
	 */
	static final int ORDER_DETAIL_MAX_HEIGHT = DensityUtil.dipToPixel(200.0F);
	private TextView totalPriceText;
	private TextView slavePriceText;
	private RelativeLayout giftCardLayout;
	private TextView giftCardLabel;
	private TextView giftCardAmountText;
	private TextView useGiftCardText;
	private ImageView giftCardArrow;
	private TextView balanceText;
	LinearLayout payTypeList;
	View bankListLine;
	private CtripTitleView titleView;
	private ViewGroup noPayTypeCover;
	private TextView noPayTypeText;
	private TextView backToHomeText;
	/**
	 * Set to 88 dp in initFromPaymentCache and stays 0 if the application resources are null;
	 * initViews applies it to the input bars, so initFromPaymentCache has to run first.
	 */
	private int labelWidth;
	private CtripEditableInfoBar holderNameBar;
	CtripInfoBar idCardBar;
	private DegreeDropdown idCardDropdown;
	private RelativeLayout commonPriceContainer;
	private LinearLayout commonPriceLayout;
	private LinearLayout orderSummaryLayout;
	private Context context;
	private CtripEditableInfoBar cardNumberBar;
	LinearLayout bankInfoLayout;
	PayPhoneGetVerifyView phoneVerifyView;
	private CardSelectListener cardSelectListener;
	PayCallback payCallback;
	ImageView additionInfoArrow;
	RelativeLayout additionInfoLayout;
	LinearLayout additionInfoContent;
	OrderDetailScrollView additionInfoScrollView;
	PayTypeContentScrollView contentScrollView;
	private LinearLayout topPriceContainer;
	boolean isAdditionInfoShown;
	CtripTextView submitButton;
	private CtripTextView securityExplain;
	private CtripTextView payExplain;
	/**
	 * Holds a clone() of the chosen card rather than the list entry itself, so edits made while
	 * filling the form go to this copy; it is replaced by initFromPaymentCache, initDefaultCard,
	 * onCardSelected and replaceUsedCard.
	 */
	CreditCardViewItemModel selectedCreditCard;
	private CtripEditableInfoBar cvvBar;
	/**
	 * dateLayout, dateBar and dateHelper are reassigned by showCardInputs to point either at the
	 * regular date row or at the update date row, so validation and fillCardPageModel read
	 * whichever row is active.
	 */
	private RelativeLayout dateLayout;
	private CtripEditableInfoBar dateBar;
	private ImageView dateHelper;
	private ImageView cvvHelper;
	private RelativeLayout cvvLayout;
	PaySelectInfoBar payTypeBar;
	private TextView restrictTipText;
	/**
	 * Background the last visible input row had before showCardInputs gave it the rounded foot
	 * background; the next showCardInputs call puts it back on lastInputView.
	 */
	private Drawable lastInputBackground;
	TextView middleTipText;
	View bankListLineBlue;
	private CtripEditableInfoBar verifyCodeBar;
	private CtripEditableInfoBar updateDateBar;
	private RelativeLayout updateDateLayout;
	private ImageView updateDateHelper;
	/**
	 * isExpanding and isCollapsing are raised at the start of expandAdditionInfo and
	 * collapseAdditionInfo while the height animation is running.
	 */
	boolean isExpanding;
	boolean isCollapsing;
	int lastScrollY;
	boolean isTopPriceShown;
	boolean isScrolling;
	boolean isTouching;
	boolean hasAdditionInfo;
	private TextView topTotalPriceText;
	private TextView topSlavePriceText;
	ImageView topAdditionInfoArrow;
	/**
	 * Scaled touch slop read in onCreateView; stays 0 if the fragment has no activity at that
	 * point.
	 */
	int touchSlop;
	boolean isMoved;
	/**
	 * Target height, in pixels, that expandAdditionInfo measures and animates the addition info
	 * panel to.
	 */
	int additionInfoHeight;
	protected PaymentCacheBean paymentCacheBean;
	protected String actionCodePrefix;
	/**
	 * One of CHECK, UPDATE or ADD; the PaymentUtil need* checks take it together with the card, so
	 * it decides which inputs showCardInputs shows, which validateSelectedCard checks and which
	 * page model fillCreditCardModel fills.
	 */
	protected CreditCardViewPageModel.PayCardOperateEnum operateEnum;
	protected TextView orderSummaryText;
	protected TextView orderSubSummaryText;
	protected CtripEditableInfoBar idCardNumberBar;
	protected TextView saveCardButton;
	protected String className = "";
	private BasicBusinessTypeEnum businessType = null;
	protected boolean isAboardBooking = false;
	/**
	 * Defaults to 1 and is overwritten from the PAGE_TYPE_BUSINESS extra; it is passed to
	 * sendVerifyPaymentInfo and to the gift card page.
	 */
	protected int pageTypeBusiness = 1;
	protected boolean isFromPayType = false;
	/**
	 * Holds exactly three entries in fixed order, the use type, the submit model and the progress
	 * text, written by verifyPaymentInfo; retryPendingSubmit and the risk-control dialog read them
	 * by index and check for size 3 first, so the order must not change.
	 */
	private ArrayList<Object> pendingSubmitParams = new ArrayList<>();
	protected boolean isPaySubmitted = false;
	boolean isGiftCardHidden = false;
	/**
	 * Every submit path picks a selectPayType one higher when tickets are used: 2 or 3 for cards,
	 * 4 or 5 for selectDebitCard, 8 or 9 for submitCreditCard and 16 or 17 for cash.
	 */
	boolean isUseTicket = false;
	private boolean isFirstLoad = false;
	private boolean isOnlyCreditCardPay = false;
	/**
	 * validateSelectedCard reports a missing ID type when iDCardType is 0; showCardInputs replaces
	 * this with the first available ID card or a fresh model.
	 */
	IDCardChildModel selectedIdCard = new IDCardChildModel();
	/**
	 * Starts true, is forced false for non-member logins and for stored cards, and is copied into
	 * creditViewModelOfNew by fillCreditCardModel.
	 */
	boolean saveAsUsedCard = true;
	private boolean isOnlyOneCard = false;
	private boolean isGiftCardDisabled = false;
	private View lastInputView = null;
	boolean isKeyboardShown = false;
	/**
	 * The editors of the currently visible inputs in screen order; showCardInputs rebuilds it and
	 * bindEditorActions chains the keyboard action from each one to the next.
	 */
	private ArrayList<View> inputEditTexts = new ArrayList<>();
	/**
	 * 0 means no pay type is chosen yet and 2 means a card; updateBottomBar and bindPayTypeInfoBar
	 * branch on it.
	 */
	int selectedPayType = 0;
	/**
	 * Item codes 1 to 5 built by initPayTypeList: 1 new credit card, 2 new debit card, 3, 4 and 5
	 * the pay types submitted as 4, 8 and 16; these codes differ from selectPayType values and are
	 * stored as view tags.
	 */
	private List<Integer> payTypeItems = new ArrayList<>();
	private CtripTitleView.OnTitleClickListener titleClickListener = new PayTypeTitleClickListener(this);
	private View.OnClickListener editTextClickListener = new PayTypeEditTextClickListener(this);
	private View.OnClickListener clickListener = new PayTypeClickListener(this);
	private ServerInterface ticketInfoListener = new PayTypeTicketInfoListener(this);
	private View.OnClickListener sendVerifyCodeClickListener = new PayTypeSendVerifyCodeClickListener(this);
	PhoneVerifyListener phoneVerifyListener = new PayTypePhoneVerifyListener(this);
	private ServerInterface updatePhoneListener = new PayTypeUpdatePhoneListener(this);
	private ServerInterface verifyCodeListener = new PayTypeVerifyCodeListener(this);
	private ServerInterface paymentVerifyListener = new PayTypePaymentVerifyListener(this);
	private RiskPhoneCallback riskPhoneCallback = new PayTypeRiskPhoneCallback(this);
	protected View.OnClickListener payTypeItemClickListener = new PayTypeItemClickListener(this);
	private ServerInterface debitCardListener = new PayTypeDebitCardListener(this);
	private View.OnFocusChangeListener focusChangeListener = new PayTypeFocusChangeListener(this);
	private View.OnClickListener orderSummaryClickListener = new PayTypeOrderSummaryClickListener(this);
	GestureDetector gestureDetector = new GestureDetector(getActivity(), new PayTypeFlingUpGestureListener(this));

	/**
	 * Resends the last verification with the arguments verifyPaymentInfo stored, for example after
	 * the risk-control page finishes; it does nothing until one verification has been sent, since
	 * the list starts empty.
	 */
	final void retryPendingSubmit()
	{
		if (pendingSubmitParams != null && pendingSubmitParams.size() == 3)
		{
			try
			{
				verifyPaymentInfo((BasicUseTypeEnum) pendingSubmitParams.get(0),
						(OrderSubmitPaymentModel) pendingSubmitParams.get(1), (String) pendingSubmitParams.get(2));
			}
			catch (Exception e1)
			{
				// A wrongly typed entry only prints its stack trace; no request is sent in that
				// case.
				e1.printStackTrace();
			}
		}
	}

	final void showRiskControlPage()
	{
		if (getActivity() != null)
		{
			RiskControlFragment fragment = new RiskControlFragment();
			// The callback receives both this page and the risk page, so it can act on either when
			// the risk flow ends.
			fragment.setRiskControlCallback(new PayTypeRiskControlCallback(this, fragment));
			Bundle bundle = new Bundle();
			bundle.putString("RISK_CTRL_TIPS_BUSINESS", "使用携程钱包");
			fragment.setArguments(bundle);
			// The risk page works on the same PaymentCacheBean instance, so values it writes are
			// seen here.
			fragment.setPaymentCacheBean(paymentCacheBean);
			addFragment(fragment, fragment.getTagName());
		}
	}

	/**
	 * Submits pay type 8: if the install check fails it asks whether to install instead, and the
	 * positive answer is handled in onPositiveBtnClick under the tag tag_install_wechat.
	 */
	private void submitCreditCard()
	{
		if (PaymentUtil.isWeChatInstalled())
		{
			if (isUseTicket)
			{
				paymentCacheBean.selectPayType = 9;
			}
			else
			{
				paymentCacheBean.selectPayType = 8;
			}
			// A continue-to-pay order is verified with verifyContinueToPayInfo on the existing
			// order; only a new payment builds a fresh orderSubmitPaymentModel from the cache
			// bean.
			if (paymentCacheBean.isContinueToPay)
			{
				verifyContinueToPayInfo("提交中");
			}
			else
			{
				paymentCacheBean.orderSubmitPaymentModel = PaymentUtil.buildOrderSubmitPaymentModel(paymentCacheBean);
				if (paymentCacheBean.isGurantee)
				{
					verifyPaymentInfo(BasicUseTypeEnum.Guarantee, paymentCacheBean.orderSubmitPaymentModel, "提交中");
				}
				else
				{
					verifyPaymentInfo(BasicUseTypeEnum.Pay, paymentCacheBean.orderSubmitPaymentModel, "提交中");
				}
				// The typed card number is cleared after sending, so it does not stay in the form.
				clearCardNumber();
			}
		}
		else
		{
			CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.EXCUTE, "tag_install_wechat")
					.setDialogContext("您尚未安装微信,是否现在下载安装?")
					.setPostiveText("确定")
					.setNegativeText("取消")
					.creat();
			DialogHelper2.showDialogFragment(getActivity().getSupportFragmentManager(), model, this, null);
		}
	}

	/**
	 * Submits the cash pay type once the user confirmed; unlike the other routes it has no
	 * continue-to-pay branch and always builds a new submit model.
	 */
	final void submitCashPay()
	{
		if (isUseTicket)
		{
			paymentCacheBean.selectPayType = 17;
		}
		else
		{
			paymentCacheBean.selectPayType = 16;
		}
		paymentCacheBean.orderSubmitPaymentModel = PaymentUtil.buildOrderSubmitPaymentModel(paymentCacheBean);
		if (paymentCacheBean.isGurantee)
		{
			verifyPaymentInfo(BasicUseTypeEnum.Guarantee, paymentCacheBean.orderSubmitPaymentModel, "提交中");
		}
		else
		{
			verifyPaymentInfo(BasicUseTypeEnum.Pay, paymentCacheBean.orderSubmitPaymentModel, "提交中");
		}
	}

	final void showSecurityTip()
	{
		if (getActivity() != null)
		{
			hideKeyboard();
			WebNavigator.openUrl(getActivity(),
					H5PayURL.getUrl(H5PayURL.eH5PayURLType.H5PayURLType_Credit_Security_Tip));
		}
	}

	/**
	 * The instruction page gets the instruction text and the guarantee flag from the cache bean
	 * through its arguments bundle.
	 */
	final void showGuaranteeInstruction()
	{
		if (getActivity() != null)
		{
			hideKeyboard();
			Bundle bundle = new Bundle();
			bundle.putString("KEY_INSTRUCTION", paymentCacheBean.instruction);
			bundle.putBoolean("KEY_IS_GURANTEE", paymentCacheBean.isGurantee);
			PayGuranteeInstructionFragment fragment = PayGuranteeInstructionFragment.newInstance(bundle);
			addFragment(fragment, fragment.getTagName());
		}
	}

	/**
	 * Card submission entry: alipay_type is reset to -1 so the request is not treated as the other
	 * pay route before the card inputs are validated and sent.
	 */
	private void clearAlipayType()
	{
		hideKeyboard();
		paymentCacheBean.alipay_type = -1;
		validateAndSubmitCard();
	}

	final void showCvvHelp()
	{
		if (getActivity() != null)
		{
			hideKeyboard();
			if (selectedCreditCard != null)
			{
				// 58 is the AMEX card type
				if (selectedCreditCard.cardTypeId == 58)
				{
					WebNavigator.openUrl(getActivity(),
							H5PayURL.getUrl(H5PayURL.eH5PayURLType.H5PayURLType_Cvv2_AMEX_Help));
				}
				else
				{
					WebNavigator.openUrl(getActivity(),
							H5PayURL.getUrl(H5PayURL.eH5PayURLType.H5PayURLType_Cvv2_Help));
				}
			}
			else
			{
				WebNavigator.openUrl(getActivity(),
						H5PayURL.getUrl(H5PayURL.eH5PayURLType.H5PayURLType_Cvv2_Help));
			}
		}
	}

	final void showCardBinFragment()
	{
		// avoid adding a second card bin page while one is showing
		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager != null)
		{
			CardBinFragment fragment = (CardBinFragment) fragmentManager.findFragmentByTag(CardBinFragment.class
					.getName());
			if (fragment != null && fragment.isVisible())
			{
				return;
			}
		}
		// The card bin page is opened with an empty sender result and the shared cache bean, so it
		// reads and writes the same payment state.
		if (getActivity() != null)
		{
			CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					new SenderResultModel()).create();
			ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(CardBinFragment.class),
					paymentCacheBean, model, this, (CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * Shows the pay type list only when supportPayType is above 1 and more than one card is
	 * offered; a supportPayType of 0, or of 1 with the gift card row hidden, shows the no-pay-type
	 * cover instead. Example: supportPayType 1 with the gift row visible hides both the cover and
	 * the list.
	 */
	private void updatePayTypeVisibility()
	{
		int supportPayType = paymentCacheBean.supportPayType;
		if (supportPayType != 0 && (!isGiftCardHidden || supportPayType != 1))
		{
			noPayTypeCover.setVisibility(View.GONE);
			titleView.setTitleButtonVisible(false);
			if (supportPayType > 1 && !isOnlyOneCard)
			{
				payTypeList.setVisibility(View.VISIBLE);
				// buildPayTypeItems rebuilds the rows from payTypeItems each time, so the list
				// reflects the items chosen in initPayTypeList.
				buildPayTypeItems(payTypeItems);
			}
			else
			{
				payTypeList.setVisibility(View.GONE);
			}
		}
		else
		{
			noPayTypeCover.setVisibility(View.VISIBLE);
			titleView.setTitleButtonVisible(true);
			showNoPayTypeText(paymentCacheBean.paytoTitle);
		}
	}

	private void updateSummaryTitles()
	{
		// An empty title or subtitle hides its text view instead of leaving a blank line.
		if (!StringUtil.isEmpty(paymentCacheBean.paytoTitle))
		{
			orderSummaryText.setText(paymentCacheBean.paytoTitle);
		}
		else
		{
			orderSummaryText.setVisibility(View.GONE);
		}
		if (!StringUtil.isEmpty(paymentCacheBean.paytoSubTitle))
		{
			orderSubSummaryText.setText(paymentCacheBean.paytoSubTitle);
		}
		else
		{
			orderSubSummaryText.setVisibility(View.GONE);
		}
	}

	/**
	 * When tickets plus wallet money total more than 0 the row shows the usable amount; otherwise
	 * a bit set records which unusable balances exist and picks the text that names them, or hides
	 * the row when there are none.
	 */
	final void updateGiftCardState()
	{
		// Both balances are summed in price units before the check; example: 0 plus 500 still
		// counts as usable.
		if (paymentCacheBean.travelMoneyOfTotal.priceValue + paymentCacheBean.walletMoneyOfTotal.priceValue > 0)
		{
			isGiftCardHidden = false;
			giftCardLayout.setClickable(true);
			giftCardLabel.setTextAppearance(getActivity(), R.style.text_16_000000);
			giftCardLabel.setText(R.string.pay_use_ticket);
			setGiftCardAmountText("￥", PaymentUtil.formatPrice(paymentCacheBean.travelMoneyOfTotal.priceValue
					+ paymentCacheBean.walletMoneyOfTotal.priceValue), "可用");
			isGiftCardDisabled = false;
			useGiftCardText.setVisibility(View.VISIBLE);
			giftCardArrow.setImageResource(R.drawable.icon_arrow);
			giftCardArrow.setVisibility(View.VISIBLE);
		}
		else
		{
			giftCardLayout.setClickable(false);
			// bit 1: X card, bit 2: Y card, bit 4: cash balance
			int unavailableFlags = 0;
			for (TravelTicketPaymentModel model : paymentCacheBean.travelTicketList)
			{
				// Only unavailable entries that still carry an amount raise a bit; an unavailable
				// entry with 0 amount is ignored here.
				if (!model.isAvailab && model.availabAmount.priceValue > 0)
				{
					switch (model.ticketType)
					{
					case X:
						unavailableFlags |= 1;
						// The partner check does not look at the amount: an unavailable X with
						// amount 50 plus an unavailable Y with amount 0 gives flags 1 then 3, so
						// the combined name is chosen.
						if (hasUnavailableTicket(paymentCacheBean.travelTicketList, TravelTicketTypeEnum.Y))
						{
							unavailableFlags |= 2;
						}
						break;
					case Y:
						unavailableFlags |= 2;
						if (hasUnavailableTicket(paymentCacheBean.travelTicketList, TravelTicketTypeEnum.X))
						{
							unavailableFlags |= 1;
						}
						break;
					case W:
						unavailableFlags |= 4;
						// continue has the same effect as break here, since nothing follows the
						// switch inside the loop.
						continue;
					default:
						break;
					}
				}
			}
			// When no entry at all is available and at least one has an amount, the flags become 7
			// whatever the loop found, selecting the name for the whole balance.
			if (noTicketAvailable(paymentCacheBean.travelTicketList))
			{
				boolean hasAmount = false;
				for (TravelTicketPaymentModel model : paymentCacheBean.travelTicketList)
				{
					hasAmount = model.availabAmount.priceValue > 0 ? true : hasAmount;
				}
				if (hasAmount)
				{
					unavailableFlags = 7;
				}
			}
			String ticketName;
			switch (unavailableFlags)
			{
			case 1:
				ticketName = "任我行礼品卡";
				break;
			case 2:
				ticketName = "任我游礼品卡";
				break;
			case 3:
				ticketName = "携程礼品卡";
				break;
			case 4:
				ticketName = "现金余额";
				break;
			case 5:
				ticketName = "任我行、现金余额";
				break;
			case 6:
				ticketName = "任我游、现金余额";
				break;
			case 7:
				ticketName = "携程钱包";
				break;
			default:
				ticketName = null;
				break;
			}
			// A nonzero flag keeps the row visible but disabled and faded, with a text naming what
			// cannot be used; the null name of the default case is only reached when the flags are
			// 0, and then no text is built.
			if (unavailableFlags != 0)
			{
				isGiftCardHidden = false;
				isGiftCardDisabled = true;
				String tip = "本订单不可使用" + ticketName + "支付";
				giftCardLayout.setEnabled(false);
				giftCardLayout.setBackgroundResource(R.drawable.pay_gift_unclickable_oval_angle_shape);
				giftCardAmountText.setText(tip);
				giftCardAmountText.setTextAppearance(getActivity(), R.style.text_13_000000_a40);
				giftCardLabel.setTextAppearance(getActivity(), R.style.text_16_000000_a40);
				giftCardArrow.setImageResource(R.drawable.ico_arrow_unclickable);
			}
			else
			{
				isGiftCardHidden = true;
			}
			// For a continue-to-pay order the arrow is hidden, since the row cannot be opened
			// there.
			if (paymentCacheBean.isContinueToPay)
			{
				giftCardArrow.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Loads the debit card data at most once while CantonSyncStatus holds the loaded flag, and
	 * only when the DEBIT_CARD_SWITCH value is 1.
	 */
	private void loadDebitCardData()
	{
		if (!CantonSyncStatus.isDebitCardDataLoaded()
				&& CantonDataQuery.getIntValue(DataTypeKeys.DEBIT_CARD_SWITCH) == 1)
		{
			// The flag is raised before sending, so another page creation does not start the same
			// request while this one runs.
			CantonSyncStatus.setDebitCardDataLoaded(true);
			SenderResultModel model = LoadSender.getInstance().sendGetDebitCardData();
			// Every request in this page passes the same session name and its own token to
			// cancelOtherSession before it is sent.
			cancelOtherSession("SESSION_PAYTYPEFRAGMENT", model.getToken());
			CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					model);
			// Runs in the background with no loading view and no error display; the result goes to
			// debitCardListener.
			builder.setAsync(true).setShowLoading(false).setBackable(false).setShowErrorInfo(false);
			CtripBussinessExchangeModel exchangeModel = builder.create();
			exchangeModel.setServerInterface(debitCardListener);
			ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
		}
	}

	private void querySubPayInfo()
	{
		// Only sent when the cash bit 16 is in supportPayType; it uses a new empty submit model
		// and attaches no server interface of its own.
		if (PaymentType.containPayType(paymentCacheBean.supportPayType, 16))
		{
			SenderResultModel model = CtripPaymentSender.getInstance()
					.sendQuerySubPayInfo(paymentCacheBean, paymentCacheBean.mBuzTypeEnum,
							new OrderSubmitPaymentModel(), 3);
			cancelOtherSession("SESSION_PAYTYPEFRAGMENT", model.getToken());
			CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					model);
			builder.setAsync(true).setShowLoading(false).setBackable(false).setShowErrorInfo(false);
			ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
		}
	}

	private void animateBankInfoShow()
	{
		// The layout is made visible and measured to learn its full height, then its height is set
		// to 0 so the expand animation grows it from nothing.
		bankInfoLayout.setVisibility(View.VISIBLE);
		bankInfoLayout.measure(-1, -2);
		int measuredHeight = bankInfoLayout.getMeasuredHeight();
		bankInfoLayout.getLayoutParams().height = 0;
		Animation animation = new PayTypeBankInfoExpandAnimation(this, measuredHeight);
		// Duration is height times 3 divided by density in milliseconds; example: 300 px at
		// density 2 gives 450 ms, started after a 600 ms offset.
		animation.setDuration((int) (measuredHeight * 3
				/ bankInfoLayout.getContext().getResources().getDisplayMetrics().density));
		animation.setStartOffset(600L);
		bankInfoLayout.startAnimation(animation);
	}

	/**
	 * Despite its name this limits the ID number editor: type 1 allows 18 characters, any other
	 * chosen type 40; nothing changes when no ID card is set.
	 */
	final void updateCardNumberMaxLength()
	{
		if (selectedIdCard != null)
		{
			// type 1 is the resident identity card
			if (1 == selectedIdCard.iDCardType)
			{
				idCardNumberBar.setMaxLength(18);
			}
			else
			{
				idCardNumberBar.setMaxLength(40);
			}
		}
	}

	final void showUpdatePhoneDialog()
	{
		// A custom dialog whose content getCustomerView builds for the tag update_phone_number.
		CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.CUSTOMER, "update_phone_number").setBackable(true).setSpaceable(true).creat();
		DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
	}

	private void showCashPayNotice()
	{
		// The dialog content comes from getCustomerView for the tag cash_pay_notice, which also
		// shows the notice text from the cache bean.
		CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.CUSTOMER, "cash_pay_notice").setBackable(true).setSpaceable(true).creat();
		DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
	}

	private void setupAdditionInfo()
	{
		// The panel is used when any one of title, content or detail list is present;
		// hasAdditionInfo gates the scroll and touch listeners in initListeners, so this must run
		// before them.
		if (paymentCacheBean.payOrderAdditionalInfoModel != null
				&& (paymentCacheBean.payOrderAdditionalInfoModel.getDescriptionTitle() != null
				|| paymentCacheBean.payOrderAdditionalInfoModel.getDescriptionContent() != null
				|| paymentCacheBean.payOrderAdditionalInfoModel.detailInfoList != null))
		{
			hasAdditionInfo = true;
			AdditionInfoViewHelper.fillAdditionInfo(getActivity(), paymentCacheBean.payOrderAdditionalInfoModel, false,
					additionInfoContent);
			// The content is filled first and a global layout listener is added afterwards, so it
			// sees the filled content once it is laid out.
			additionInfoContent.getViewTreeObserver().addOnGlobalLayoutListener(new PayTypeAdditionInfoLayoutListener(this));
		}
		else
		{
			// Without addition info both arrows and the panel are hidden, so the summary area
			// cannot be expanded.
			additionInfoArrow.setVisibility(View.GONE);
			topAdditionInfoArrow.setVisibility(View.GONE);
			additionInfoLayout.setVisibility(View.GONE);
		}
	}

	final void showPayTypeSelectDialog()
	{
		if (getActivity() != null)
		{
			CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.CUSTOMER, "paytype_select").setBackable(true).setSpaceable(false).creat();
			DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * Builds a fresh dropdown on every call and stores it in idCardDropdown before showing the
	 * dialog, because getCustomerView returns that field for the tag DIALOT_ID_CARD_LIST.
	 */
	final void showIdCardList()
	{
		if (getActivity() != null)
		{
			idCardDropdown = new DegreeDropdown(getActivity());
			idCardDropdown.setTitleText(R.string.card_list_title);
			ArrayList<IDCardChildModel> availableIDCardList = paymentCacheBean.availableIDCardList;
			// debit cards have their own list of accepted id cards
			if (selectedCreditCard != null)
			{
				PaymentCardTypeCategoryEnum cardTypeCategory = selectedCreditCard.cardTypeCategory;
				if (cardTypeCategory != null && PaymentCardTypeCategoryEnum.DC == cardTypeCategory)
				{
					availableIDCardList = paymentCacheBean.availableIDCardListForDebitCard;
				}
			}
			// A card of category DC offers the debit ID card list; any other card, or no card,
			// offers the general list.
			idCardDropdown.setDatas(availableIDCardList);
			idCardDropdown.setSelected(selectedIdCard);
			idCardDropdown.setOnDropdownItemClickListener(new PayTypeIdCardItemClickListener(this));
			idCardDropdown.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			showCustomDialog(true, true, "DIALOT_ID_CARD_LIST");
		}
	}

	/**
	 * Grows the addition info panel from 0 to additionInfoHeight; duration in ms is height divided
	 * by density, example: 400 px at density 2 gives 200 ms.
	 */
	final void expandAdditionInfo()
	{
		isExpanding = true;
		additionInfoLayout.measure(-1, this.additionInfoHeight);
		int height = this.additionInfoHeight;
		// Height goes to 0 before the view is made visible, so the panel does not flash at full
		// size before the animation starts.
		additionInfoLayout.getLayoutParams().height = 0;
		additionInfoLayout.setVisibility(View.VISIBLE);
		Animation animation = new PayTypeAdditionInfoExpandAnimation(this, height);
		animation.setDuration((int) (height / additionInfoLayout.getContext().getResources().getDisplayMetrics().density));
		animation.setAnimationListener(new PayTypeAdditionInfoExpandListener(this));
		additionInfoLayout.startAnimation(animation);
	}

	/**
	 * Shrinks from the current measured height over the same height-over-density duration; the
	 * collapse listener takes over when it ends.
	 */
	final void collapseAdditionInfo()
	{
		isCollapsing = true;
		int measuredHeight = additionInfoLayout.getMeasuredHeight();
		Animation animation = new PayTypeAdditionInfoCollapseAnimation(this, measuredHeight);
		animation.setDuration((int) (measuredHeight
				/ additionInfoLayout.getContext().getResources().getDisplayMetrics().density));
		animation.setAnimationListener(new PayTypeAdditionInfoCollapseListener(this));
		additionInfoLayout.startAnimation(animation);
	}

	/**
	 * Final state after collapsing: panel gone and both arrows, in the content and in the pinned
	 * top bar, reset to the down image.
	 */
	final void hideAdditionInfo()
	{
		isAdditionInfoShown = false;
		additionInfoLayout.setVisibility(View.GONE);
		additionInfoArrow.setImageResource(R.drawable.btn_arrow_down);
		topAdditionInfoArrow.setImageResource(R.drawable.btn_arrow_down);
	}

	/**
	 * Writes the new phone number into every stored card with the given cardInfoId, so duplicate
	 * entries stay in step.
	 */
	private void setUsedCardPhone(int cardInfoId, String phoneNO)
	{
		for (CreditCardViewItemModel model : paymentCacheBean.bankListOfUsed)
		{
			if (cardInfoId == model.cardInfoId)
			{
				model.phoneNO = phoneNO;
			}
		}
	}

	/**
	 * The same price text goes to the content price block and to the pinned top bar so both stay
	 * equal.
	 */
	private void showPriceSummary(int mainPrice, String mainCurrency, int slavePrice, String slaveCurrency)
	{
		PaymentUtil.setPriceText(getActivity(), totalPriceText, "应付总额：", mainCurrency, mainPrice,
				R.style.text_14_000000_a60, R.style.text_15_ff9a14, R.style.text_20_ff9a14, R.style.text_15_ff9a14);
		PaymentUtil.setPriceText(getActivity(), topTotalPriceText, "应付总额：", mainCurrency, mainPrice,
				R.style.text_14_000000_a60, R.style.text_15_ff9a14, R.style.text_20_ff9a14, R.style.text_15_ff9a14);
		// The secondary price is shown only when it is above 0 and has a currency symbol;
		// otherwise the views keep whatever state they already had.
		if (slavePrice > 0 && !StringUtil.isEmpty(slaveCurrency))
		{
			// Builds marker, currency and formatted price separated by single spaces.
			StringBuilder builder = new StringBuilder();
			builder.append("约");
			builder.append(" ");
			builder.append(slaveCurrency);
			builder.append(" ");
			builder.append(PaymentUtil.formatPrice(slavePrice));
			slavePriceText.setText(builder.toString());
			topSlavePriceText.setText(builder.toString());
			slavePriceText.setVisibility(View.VISIBLE);
			topSlavePriceText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Package-level entry so helper classes can reach the private padding-keeping background
	 * setter.
	 */
	static void setBackgroundKeepingPadding(View view, Drawable drawable)
	{
		setBackgroundKeepPadding(view, drawable);
	}

	private void addMaxLengthWatcher(EditText editText, int maxLength)
	{
		if (editText != null)
		{
			editText.addTextChangedListener(new PayTypeMaxLengthWatcher(this, editText, maxLength));
		}
	}

	/**
	 * The text is built from four literals and each span range is derived from their lengths: with
	 * 3, 3, 4 and 11 characters the ranges are 0 to 3, 3 to 6, 6 to 10 and 10 to 21.
	 */
	private void setCardAgreementText(TextView textView)
	{
		if (textView != null)
		{
			int prefixLength = "保存至".length();
			int usedCardLength = "常用卡".length();
			int agreeLength = "，并同意".length();
			int agreementLength = "《常用卡支付服务协议》".length();
			SpannableStringBuilder builder = new SpannableStringBuilder(new StringBuilder().append("保存至")
					.append("常用卡").append("，并同意").append("《常用卡支付服务协议》").toString());
			try
			{
				builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_666666), 0, prefixLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_1491cf), prefixLength,
						prefixLength + usedCardLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_666666),
						prefixLength + usedCardLength, prefixLength + usedCardLength + agreeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_1491cf),
						prefixLength + usedCardLength + agreeLength,
						prefixLength + usedCardLength + agreeLength + agreementLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Two click spans cover the second and fourth segments: the fourth opens the
				// agreement and the second toggles saving the card.
				builder.setSpan(new PayTypeUsedCardAgreementSpan(this), prefixLength + usedCardLength + agreeLength,
						prefixLength + usedCardLength + agreeLength + agreementLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new PayTypeSaveCardSpan(this), prefixLength, prefixLength + usedCardLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// LinkMovementMethod lets the text view pass taps to the click spans, and a
				// highlight color of 0 keeps the tapped text from being tinted.
				textView.setMovementMethod(LinkMovementMethod.getInstance());
				textView.setText(builder);
				textView.setHighlightColor(0);
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
		}
	}

	/**
	 * These static methods give the helper listener and runnable classes access to the private
	 * methods of this fragment.
	 */
	static void setUsedCardPhone(PayTypeFragment fragment, int cardInfoId, String phoneNO)
	{
		fragment.setUsedCardPhone(cardInfoId, phoneNO);
	}

	static void scrollToFocusedInput(PayTypeFragment fragment, View view)
	{
		fragment.scrollToFocusedInput(view);
	}

	static void setPhoneInfo(PayTypeFragment fragment, CreditCardViewItemModel model)
	{
		fragment.setPhoneInfo(model);
	}

	static void submitByPayInfo(PayTypeFragment fragment, PayInfoModel model)
	{
		fragment.submitByPayInfo(model);
	}

	static void bindPayTypeInfoBar(PayTypeFragment fragment, PayInfoModel model, PaySelectInfoBar bar)
	{
		fragment.bindPayTypeInfoBar(model, bar);
	}

	static void scrollToShowView(PayTypeFragment fragment, String tag, View view, int viewId, boolean scrollUp)
	{
		fragment.scrollToShowView(tag, view, viewId, scrollUp);
	}

	static void showBankList(PayTypeFragment fragment, HashMap map, ArrayList list, boolean isDebitCard, boolean isGurantee)
	{
		fragment.showBankList(map, list, isDebitCard, isGurantee);
	}

	/**
	 * Asks the server whether a risk phone number is needed; unlike the silent requests it shows
	 * loading and errors, and the reply goes to a listener holding the given callback.
	 */
	private void requestRiskPhoneNum(RiskPhoneCallback callback)
	{
		SenderResultModel model = CtripPaymentSender.getInstance().sendGetNeedRiskPhoneNum(paymentCacheBean);
		cancelOtherSession("SESSION_PAYTYPEFRAGMENT", model.getToken());
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model);
		builder.setAsync(true).setShowLoading(true).setBackable(false).setShowErrorInfo(true);
		CtripBussinessExchangeModel exchangeModel = builder.create();
		exchangeModel.setServerInterface(new PayTypeRiskPhoneNumListener(this, callback));
		ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Rebuilds the card form for the given card: every input is hidden, then each one a
	 * PaymentUtil check requires is shown in fixed order and added to inputEditTexts; keepInput
	 * keeps typed text and isUpdate uses the update date row.
	 */
	private void showCardInputs(CreditCardViewItemModel model, boolean isUpdate, boolean keepInput, boolean animate)
	{
		if (model != null)
		{
			inputEditTexts.clear();
			// A restricted payment gives the pay type bar its highlighted top background instead
			// of the normal one.
			if (!paymentCacheBean.isPayRestrict)
			{
				setBackgroundKeepPadding(payTypeBar, getResources().getDrawable(R.drawable.pay_infobar_top_bg_selector));
			}
			else
			{
				setBackgroundKeepPadding(payTypeBar,
						getResources().getDrawable(R.drawable.myctrip_highligt_infobar_bg_top_click));
			}
			// The row that got the foot background last time gets its saved background back before
			// a new last row is picked.
			if (lastInputView != null && lastInputBackground != null)
			{
				setBackgroundKeepPadding(lastInputView, lastInputBackground);
				lastInputView = null;
				lastInputBackground = null;
			}
			bankInfoLayout.setVisibility(View.VISIBLE);
			cardNumberBar.setVisibility(View.GONE);
			cvvLayout.setVisibility(View.GONE);
			dateBar.setVisibility(View.GONE);
			dateLayout.setVisibility(View.GONE);
			phoneVerifyView.setVisibility(View.GONE);
			verifyCodeBar.setVisibility(View.GONE);
			if (!isUpdate)
			{
				middleTipText.setVisibility(View.GONE);
			}
			// Counts the required rows; more than 3 with animate set runs the bank info expand
			// animation at the end.
			int inputCount;
			// The number row is needed only when the card carries neither a full nor a masked
			// number; example: a stored card with a masked number skips it.
			if (PaymentUtil.needCardNumber(model, operateEnum) && StringUtil.isEmpty(model.cardNum)
					&& StringUtil.isEmpty(model.cardNumFirstAndLast))
			{
				inputEditTexts.add(cardNumberBar.getmEditText());
				lastInputView = cardNumberBar;
				cardNumberBar.setVisibility(View.VISIBLE);
				if (!keepInput)
				{
					cardNumberBar.setEditorText("");
				}
				inputCount = 1;
			}
			else
			{
				cardNumberBar.setVisibility(View.GONE);
				cardNumberBar.setEditorText("");
				inputCount = 0;
			}
			if (PaymentUtil.needExpireDate(model, operateEnum))
			{
				inputCount++;
				if (isUpdate)
				{
					// For an update the date fields point at the update date row; otherwise they
					// are looked up again in the regular row and the update row is collapsed to
					// height 0.
					dateBar = updateDateBar;
					dateLayout = updateDateLayout;
					dateHelper = updateDateHelper;
				}
				else
				{
					ViewGroup parent = (ViewGroup) updateDateLayout.getParent();
					dateBar = (CtripEditableInfoBar) parent.findViewById(R.id.ceibDate);
					dateLayout = (RelativeLayout) parent.findViewById(R.id.rlDate);
					dateHelper = (ImageView) parent.findViewById(R.id.ibDateHelper);
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) updateDateLayout
							.getLayoutParams();
					layoutParams.height = 0;
					updateDateLayout.setLayoutParams(layoutParams);
				}
				inputEditTexts.add(dateBar.getmEditText());
				// The date row is the only one animated in, and only when isUpdate is set.
				animateShow(dateLayout, isUpdate);
				lastInputView = dateBar;
				dateBar.setVisibility(View.VISIBLE);
				dateLayout.setVisibility(View.VISIBLE);
				if (!keepInput)
				{
					dateBar.setEditorText("");
				}
			}
			else
			{
				// When no date is needed both date rows are emptied and the update row is
				// collapsed, so a later switch starts blank.
				dateBar.setVisibility(View.GONE);
				dateLayout.setVisibility(View.GONE);
				dateBar.setEditorText("");
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) updateDateLayout.getLayoutParams();
				layoutParams.height = 0;
				updateDateLayout.setLayoutParams(layoutParams);
				updateDateBar.setEditorText("");
			}
			if (PaymentUtil.needCvv(model, operateEnum))
			{
				inputCount++;
				lastInputView = cvvBar;
				inputEditTexts.add(cvvBar.getmEditText());
				cvvLayout.setVisibility(View.VISIBLE);
				updateCvvHint(model);
				if (!keepInput)
				{
					cvvBar.setEditorText("");
				}
			}
			else
			{
				cvvLayout.setVisibility(View.GONE);
				cvvBar.setEditorText("");
			}
			if (PaymentUtil.needHolderName(model, operateEnum))
			{
				inputCount++;
				lastInputView = holderNameBar;
				inputEditTexts.add(holderNameBar.getmEditText());
				holderNameBar.setVisibility(View.VISIBLE);
				if (!keepInput)
				{
					holderNameBar.setEditorText("");
				}
			}
			else
			{
				holderNameBar.setEditorText("");
				holderNameBar.setVisibility(View.GONE);
			}
			// The ID type row is a picker and is not added to inputEditTexts; without keepInput it
			// preselects the first available ID card when that list is not empty.
			if (PaymentUtil.needIdCardType(model, operateEnum))
			{
				inputCount++;
				lastInputView = idCardBar;
				if (!keepInput && paymentCacheBean.availableIDCardList != null
						&& !paymentCacheBean.availableIDCardList.isEmpty())
				{
					selectedIdCard = paymentCacheBean.availableIDCardList.get(0);
				}
				idCardBar.setValueText(selectedIdCard.idCardName);
				updateCardNumberMaxLength();
				idCardBar.setVisibility(View.VISIBLE);
			}
			else
			{
				idCardBar.setValueText("");
				// A fresh ID card model replaces the old one so an earlier choice is not sent for
				// a card that does not need it.
				selectedIdCard = new IDCardChildModel();
				idCardBar.setVisibility(View.GONE);
			}
			if (PaymentUtil.needIdCardNumber(model, operateEnum))
			{
				inputCount++;
				lastInputView = idCardNumberBar;
				inputEditTexts.add(idCardNumberBar.getmEditText());
				if (!keepInput)
				{
					idCardNumberBar.setEditorText("");
				}
				idCardNumberBar.setVisibility(View.VISIBLE);
			}
			else
			{
				idCardNumberBar.setEditorText("");
				idCardNumberBar.setVisibility(View.GONE);
			}
			if (PaymentUtil.needPhoneNumber(model, operateEnum))
			{
				inputCount++;
				lastInputView = phoneVerifyView;
				// selectedCreditCard still holds the previous card here, since onCardSelected
				// updates it after this call; any change of type id, info id or main type resets
				// the verify state.
				if (selectedCreditCard != null && (selectedCreditCard.cardTypeId != model.cardTypeId
						|| selectedCreditCard.cardInfoId != model.cardInfoId
						|| selectedCreditCard.cardTypeMain != model.cardTypeMain))
				{
					phoneVerifyView.resetVerifyState();
				}
				phoneVerifyView.setVisibility(View.VISIBLE);
				// A card with a stored phone shows it read-only with an arrow and a tappable row;
				// without one the phone editor is typed into and joins the editor chain.
				if (!StringUtil.isEmpty(model.phoneNO))
				{
					phoneVerifyView.setEditable(false);
					phoneVerifyView.setClickable(true);
					phoneVerifyView.setHasArrow(true);
					setBackgroundKeepPadding(phoneVerifyView,
							getResources().getDrawable(R.drawable.myctrip_highligt_infobar_bg_bottom_click));
				}
				else
				{
					phoneVerifyView.setEditable(true);
					inputEditTexts.add(phoneVerifyView.getmEditText());
					phoneVerifyView.setClickable(false);
					phoneVerifyView.setHasArrow(false);
					setBackgroundKeepPadding(phoneVerifyView,
							getResources().getDrawable(R.drawable.myctrip_highligt_infobar_bg_bottom));
				}
				setPhoneInfo(model);
			}
			else
			{
				phoneVerifyView.setVisibility(View.GONE);
			}
			// The get-code button and divider on the phone row follow whether a verify code is
			// needed.
			if (PaymentUtil.needVerifyCode(model, operateEnum))
			{
				inputCount++;
				lastInputView = verifyCodeBar;
				inputEditTexts.add(verifyCodeBar.getmEditText());
				if (!keepInput)
				{
					verifyCodeBar.resetEditor();
				}
				verifyCodeBar.setVisibility(View.VISIBLE);
				phoneVerifyView.setGetBtnVisibility(0);
				phoneVerifyView.setDividerVisibility(0);
			}
			else
			{
				verifyCodeBar.setVisibility(View.GONE);
				phoneVerifyView.setGetBtnVisibility(8);
				phoneVerifyView.setDividerVisibility(8);
			}
			// In update mode dateBar becomes the last row for the foot background, whatever rows
			// followed it.
			if (isUpdate)
			{
				lastInputView = dateBar;
			}
			// bindEditorActions needs only editors in this list, which is why picker rows are left
			// out of it.
			bindEditorActions(inputEditTexts);
			// A soon-expiring card that needs CVV but no date shows the expiring tip instead of
			// the foot background.
			if (model.expiredStatus == CreditCardViewItemModel.CreditCardExpiredEnum.GOINGEXPIRED
					&& !PaymentUtil.needExpireDate(model, operateEnum) && PaymentUtil.needCvv(model, operateEnum)
					&& dateBar.getVisibility() != View.VISIBLE)
			{
				showCardExpiringTip(model);
			}
			else if (lastInputView != null)
			{
				// the last visible input gets the rounded bottom background
				lastInputBackground = lastInputView.getBackground();
				// The ID type row and a read-only phone row get the pressable foot background;
				// editable rows get the one without a pressed state.
				if (lastInputView == idCardBar)
				{
					setBackgroundKeepPadding(lastInputView,
							getResources().getDrawable(R.drawable.pay_infobar_foot_bg_selector));
				}
				else if (lastInputView == phoneVerifyView && !phoneVerifyView.isEditable())
				{
					setBackgroundKeepPadding(lastInputView,
							getResources().getDrawable(R.drawable.pay_infobar_foot_bg_selector));
				}
				else
				{
					setBackgroundKeepPadding(lastInputView,
							getResources().getDrawable(R.drawable.pay_infobar_foot_bg_no_pressed_selector));
				}
			}
			if (inputCount > 3 && animate)
			{
				animateBankInfoShow();
			}
		}
	}

	/**
	 * Copies the form into the page model with spaces stripped: number, CVV, holder name, ID and
	 * verify code go to page model fields, while expiry date and phone go into the card clone held
	 * by the model.
	 */
	private void fillCardPageModel(CreditCardViewPageModel model)
	{
		if (model != null && model.selectCreditCard != null)
		{
			CreditCardViewItemModel selectCreditCard = model.selectCreditCard;
			if (selectCreditCard.cardTypeCategory != null)
			{
				if (PaymentUtil.needCardNumber(selectCreditCard, operateEnum))
				{
					String cardNo = "";
					// The number comes from the visible editor first, then from the card full
					// number; with neither it is set to empty.
					if (cardNumberBar.getVisibility() == View.VISIBLE)
					{
						cardNo = cardNumberBar.getEditorText().replace(" ", "");
					}
					else if (!StringUtil.isEmpty(selectCreditCard.cardNum))
					{
						cardNo = selectCreditCard.cardNum;
					}
					if (!StringUtil.isEmpty(cardNo))
					{
						model.creditCardNo = cardNo;
					}
					else
					{
						model.creditCardNo = "";
					}
				}
				else if (!StringUtil.isEmpty(selectCreditCard.cardNumFirstAndLast))
				{
					model.creditCardNo = selectCreditCard.cardNumFirstAndLast.replace(" ", "");
				}
				if (PaymentUtil.needCvv(selectCreditCard, operateEnum))
				{
					String editorText = cvvBar.getEditorText();
					if (!StringUtil.isEmpty(editorText))
					{
						model.cvvNo = editorText.replace(" ", "");
					}
					else
					{
						model.cvvNo = "";
					}
				}
				if (PaymentUtil.needExpireDate(selectCreditCard, operateEnum))
				{
					String editorText = dateBar.getEditorText();
					if (!StringUtil.isEmpty(editorText))
					{
						// Typed text goes through formatExpireDate, so input not exactly five
						// characters long ends up as null.
						selectCreditCard.expireDate = formatExpireDate(editorText);
					}
					else
					{
						selectCreditCard.expireDate = editorText.replace("/", "");
					}
				}
				if (PaymentUtil.needPhoneNumber(selectCreditCard, operateEnum))
				{
					// Phone priority: the editor when editable, then PhoneNONew, then phoneNO,
					// else empty.
					String phoneNo = "";
					if (phoneVerifyView.isEditable())
					{
						phoneNo = phoneVerifyView.getPhoneNo();
					}
					else if (!StringUtil.isEmpty(selectCreditCard.PhoneNONew))
					{
						phoneNo = selectCreditCard.PhoneNONew;
					}
					else if (!StringUtil.isEmpty(selectCreditCard.phoneNO))
					{
						phoneNo = selectCreditCard.phoneNO;
					}
					if (!StringUtil.isEmpty(phoneNo))
					{
						selectCreditCard.phoneNO = phoneNo.replace(" ", "");
					}
					else
					{
						selectCreditCard.phoneNO = "";
					}
				}
				if (PaymentUtil.needHolderName(selectCreditCard, operateEnum))
				{
					String editorText = holderNameBar.getEditorText();
					if (!StringUtil.isEmpty(editorText))
					{
						model.cardHolderName = editorText.replace(" ", "");
					}
					else
					{
						model.cardHolderName = "";
					}
				}
				if (PaymentUtil.needIdCardType(selectCreditCard, operateEnum) && selectedIdCard != null)
				{
					// A clone() of the chosen ID card is stored, so the ID number written next
					// goes into the model copy.
					model.idCard = selectedIdCard.clone();
				}
				if (PaymentUtil.needIdCardNumber(selectCreditCard, operateEnum))
				{
					String editorText = idCardNumberBar.getEditorText();
					if (!StringUtil.isEmpty(editorText) && model.idCard != null)
					{
						model.idCard.iDCardNo = editorText.replace(" ", "");
					}
					else
					{
						model.idCard.iDCardNo = "";
					}
				}
				if (PaymentUtil.needVerifyCode(selectedCreditCard, operateEnum))
				{
					String editorText = verifyCodeBar.getEditorText();
					if (!StringUtil.isEmpty(editorText))
					{
						model.verifyNo = editorText.replace(" ", "");
					}
					else
					{
						model.verifyNo = "";
					}
				}
				model.operateEnum = operateEnum;
			}
		}
	}

	/**
	 * Prepares the page model for a card payment: sets the pay type to 2 or 3, copies a clone of
	 * the chosen card into the model and then fills it; fillCardPageModel reads
	 * model.selectCreditCard, so the clone must come first.
	 */
	private void applyCreditCardModel(CreditCardViewPageModel model, boolean isUseNewCreditCard)
	{
		paymentCacheBean.isUseNewCreditCard = isUseNewCreditCard;
		if (isUseTicket)
		{
			paymentCacheBean.selectPayType = 3;
		}
		else
		{
			paymentCacheBean.selectPayType = 2;
		}
		if (model != null)
		{
			if (selectedCreditCard != null)
			{
				model.selectCreditCard = selectedCreditCard.clone();
			}
			model.isNewCard = isUseNewCreditCard;
		}
		fillCardPageModel(model);
	}

	/**
	 * Dispatches a chosen pay type: 2 validates and submits the card form, 4 and 32 submit at once
	 * or ask to confirm a guarantee first, 8 goes to submitCreditCard, 16 asks to confirm or shows
	 * the cash notice; confirmations end in onPositiveBtnClick.
	 */
	private void submitByPayInfo(PayInfoModel model)
	{
		if (model != null)
		{
			switch (model.selectPayType)
			{
			case 2:
				clearAlipayType();
				break;
			case 4:
			case 32:
				if (paymentCacheBean.isGurantee)
				{
					showConfirmDialog("", "担保金额将预先扣除，订单成交后3个工作日内返还至您的担保账户。",
							getString(R.string.ok), getString(R.string.cancel), "tag_guarantee_confirm", false, false);
					break;
				}
				selectDebitCard(false, null);
				break;
			case 8:
				submitCreditCard();
				break;
			case 16:
				if (StringUtil.isEmpty(paymentCacheBean.cashPayNotice))
				{
					showConfirmDialog("", "您选择现金支付，确认提交吗？", getString(R.string.ok),
							getString(R.string.cancel), "tag_cash_pay_confirm", true, true);
					break;
				}
				showCashPayNotice();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Fills an info bar with the name, text below, tag and logo for a pay type; it also shows or
	 * hides payTypeBar and the submit button whichever bar is passed, including the rows built for
	 * the selection dialog.
	 */
	private void bindPayTypeInfoBar(PayInfoModel payInfoModel, PaySelectInfoBar infoBar)
	{
		SpannableString tagText = null;
		if (payInfoModel != null && payInfoModel.selectPayType != 0)
		{
			payTypeBar.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			int logoResId;
			SpannableString underText;
			String payName;
			boolean highlightTag;
			switch (payInfoModel.selectPayType)
			{
			// Card details are filled only when a card model is present; with none, control falls
			// through into the default branch and the bar is hidden for an empty name.
			case 2:
				if (payInfoModel.selectCardModel != null)
				{
					payName = payInfoModel.selectCardModel.cardTypeName;
					String cardNo = "";
					if (!StringUtil.isEmpty(payInfoModel.selectCardModel.cardNum))
					{
						cardNo = payInfoModel.selectCardModel.cardNum;
					}
					else if (!StringUtil.isEmpty(payInfoModel.selectCardModel.cardNumFirstAndLast))
					{
						cardNo = payInfoModel.selectCardModel.cardNumFirstAndLast;
					}
					if (!StringUtil.isEmpty(cardNo))
					{
						underText = new SpannableString(cardNo);
						underText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_000000_a100), 0,
								underText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					else
					{
						underText = null;
					}
					String cardKind;
					// Categories CCY and CCD get one tag label and every other category gets the
					// other.
					if (payInfoModel.selectCardModel.cardTypeCategory != PaymentCardTypeCategoryEnum.CCY
							&& payInfoModel.selectCardModel.cardTypeCategory != PaymentCardTypeCategoryEnum.CCD)
					{
						cardKind = "储蓄卡";
					}
					else
					{
						cardKind = "信用卡";
					}
					if (!StringUtil.isEmpty(cardKind))
					{
						tagText = new SpannableString(cardKind);
						tagText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_000000_a60), 0,
								cardKind.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					logoResId = PaymentUtil.getCardLogoResId(payInfoModel.selectCardModel,
							paymentCacheBean.cardTypeId2ResourceIdMap, getActivity());
					String unionBankTip = paymentCacheBean.getStringFromPayDisplaySettings(4);
					if (!StringUtil.isEmpty(unionBankTip))
					{
						infoBar.setUnionBankTipText(unionBankTip);
					}
					infoBar.setUnionBankTipViewStyle(R.style.text_14_666666);
					highlightTag = false;
					break;
				}
			// The default branch sits between the cases, so both an unknown type and case 2
			// without a card end here with no name, text or logo.
			default:
				logoResId = 0;
				underText = null;
				payName = "";
				highlightTag = false;
				break;
			case 4:
			case 32:
			{
				payName = !paymentCacheBean.isGurantee
						? getResources().getString(R.string.creditcard_ali_pay)
						: getResources().getString(R.string.creditcard_ali_pay_guarantee);
				String alipayTip = getResources().getString(R.string.alipay_tip);
				underText = new SpannableString(alipayTip);
				underText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_000000_a60), 0,
						underText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				logoResId = R.drawable.icon_alipay_80;
				highlightTag = false;
				break;
			}
			case 8:
				payName = getResources().getString(R.string.creditcard_wx_pay);
				if (!StringUtil.isEmpty(paymentCacheBean.wechatRebateRemark))
				{
					// The remark is cut to 12 characters and the title to 6; example: a
					// 15-character remark shows its first 12.
					String remark = paymentCacheBean.wechatRebateRemark.length() > 12
							? paymentCacheBean.wechatRebateRemark.substring(0, 12) : paymentCacheBean.wechatRebateRemark;
					underText = new SpannableString(remark);
					underText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_ff6600), 0,
							underText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				else
				{
					underText = null;
				}
				if (!StringUtil.isEmpty(paymentCacheBean.wechatRebateTitle))
				{
					String title;
					if (paymentCacheBean.wechatRebateTitle.length() > 6)
					{
						title = paymentCacheBean.wechatRebateTitle.substring(0, 6);
					}
					else
					{
						title = paymentCacheBean.wechatRebateTitle;
					}
					tagText = new SpannableString(title);
					tagText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ff6600), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				logoResId = R.drawable.icon_wechat_80;
				highlightTag = true;
				break;
			case 16:
				payName = getResources().getString(R.string.creditcard_cash_pay);
				underText = null;
				logoResId = R.drawable.icon_cash_80;
				highlightTag = false;
				break;
			}
			// An empty name hides the whole bar; text below and tag are shown or hidden each on
			// their own presence.
			if (!StringUtil.isEmpty(payName))
			{
				infoBar.setVisibility(View.VISIBLE);
				SpannableString payNameText = new SpannableString(payName);
				payNameText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_17_000000), 0, payName.length(),
						33);
				infoBar.setmPayValueText(payNameText);
			}
			else
			{
				infoBar.setVisibility(View.GONE);
			}
			if (underText != null)
			{
				infoBar.setmUnderValueText(underText);
				infoBar.setmUnderValueTextVisibility(0);
			}
			else
			{
				infoBar.setmUnderValueTextVisibility(8);
			}
			if (tagText != null)
			{
				infoBar.setTagText(tagText, highlightTag);
				infoBar.setmTagTextVisibility(0);
			}
			else
			{
				infoBar.setmTagTextVisibility(8);
			}
			// A logo id of 0 leaves the previous logo on the bar unchanged.
			if (logoResId != 0)
			{
				infoBar.setBankLogo(logoResId);
			}
		}
		else
		{
			submitButton.setVisibility(View.GONE);
			payTypeBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Scrolls the fragment found by tag so the given view is not hidden: the offset is target
	 * bottom minus view bottom in screen coordinates; example: 900 minus 700 scrolls up by 200,
	 * while scrollUp false returns a scrolled page to the top after 100 ms.
	 */
	private void scrollToShowView(String tag, View view, int viewId, boolean scrollUp)
	{
		if (getFragmentManager() != null && view != null)
		{
			Fragment fragment = getFragmentManager().findFragmentByTag(tag);
			if (fragment != null && fragment.isVisible())
			{
				View rootView = fragment.getView();
				if (rootView != null)
				{
					View targetView = rootView.findViewById(viewId);
					Rect targetRect = new Rect();
					targetView.getGlobalVisibleRect(targetRect);
					Rect viewRect = new Rect();
					view.getGlobalVisibleRect(viewRect);
					int offset = targetRect.bottom - viewRect.bottom;
					if (offset > 0 && scrollUp)
					{
						rootView.postDelayed(new PayTypeScrollByRunnable(this, rootView, offset), 0L);
					}
					else if (!scrollUp && rootView.getScrollY() != 0)
					{
						rootView.postDelayed(new PayTypeScrollToTopRunnable(this, rootView), 100L);
					}
				}
			}
		}
	}

	private void showConfirmDialog(String title, String content, String positiveText, String negativeText, String tag,
			boolean spaceable, boolean backable)
	{
		// The dialog is skipped when the activity is gone, finishing, or not a
		// CtripBaseActivityV2.
		if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof CtripBaseActivityV2)
		{
			CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.EXCUTE, tag).setDialogTitle(title).setDialogContext(content)
					.setPostiveText(positiveText).setNegativeText(negativeText).setSpaceable(spaceable)
					.setBackable(backable).creat();
			DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
		}
	}

	private void showBankList(HashMap<String, ArrayList<CardTableModel>> map, ArrayList<CardTableModel> list,
			boolean isDebitCard, boolean isGurantee)
	{
		if (getActivity() != null)
		{
			hideKeyboard();
			// The bank list reports the picked bank to onListItemSelected because this fragment is
			// set as its listener.
			ListChoiceFragment<CardTableModel> fragment = new ListChoiceForBank(map, list, null, isDebitCard, actionCodePrefix, isGurantee);
			fragment.setOnListChoiceListener(this);
			addFragment(fragment, fragment.getTagName());
		}
	}

	/**
	 * Backgrounds depend on position: one row gets all corners rounded, otherwise the first gets
	 * the top shape, the last the bottom shape and the middle rows none; example: three rows give
	 * top, none, bottom with 2 px dividers between.
	 */
	private void buildPayTypeItems(List<Integer> items)
	{
		int itemHeight = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 56.0F);
		payTypeList.removeAllViews();
		int size = items.size();
		for (int i = 0; i < size; i++)
		{
			int item = items.get(i).intValue();
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity())
					.inflate(R.layout.pay_type_item, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			int padding = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 15.0F);
			layout.setPadding(padding, 0, padding, 0);
			if (size == 1)
			{
				layout.setBackgroundResource(R.drawable.all_oval_angle_shape);
			}
			else if (size > 1 && i == 0)
			{
				layout.setBackgroundResource(R.drawable.top_rectangle_shape_background);
			}
			else if (size > 1 && i == size - 1)
			{
				layout.setBackgroundResource(R.drawable.bottom_oval_angle_shape);
			}
			else
			{
				layout.setBackgroundResource(R.drawable.no_angle_shape);
			}
			ImageView ivIcon = (ImageView) layout.findViewById(R.id.ivIcon);
			TextView tvName = (TextView) layout.findViewById(R.id.tvName);
			TextView tvCashBack = (TextView) layout.findViewById(R.id.tvCashBack);
			TextView tvTip = (TextView) layout.findViewById(R.id.tvTip);
			if (1 == item)
			{
				tvName.setText(!paymentCacheBean.isGurantee ? R.string.pay_creditcard : R.string.guarantee_creditcard);
				ivIcon.setBackgroundResource(R.drawable.icon_card_64);
				tvCashBack.setVisibility(View.GONE);
				params.height = itemHeight;
				tvTip.setVisibility(View.GONE);
				// The tag carries the item code so payTypeItemClickListener can tell which row was
				// tapped.
				layout.setTag(Integer.valueOf(1));
			}
			else if (2 == item)
			{
				tvName.setText(!paymentCacheBean.isGurantee ? R.string.pay_deposit : R.string.guarantee_deposit);
				ivIcon.setBackgroundResource(R.drawable.icon_saving_64);
				tvCashBack.setVisibility(View.GONE);
				params.height = itemHeight;
				tvTip.setVisibility(View.GONE);
				layout.setTag(Integer.valueOf(2));
			}
			else if (3 == item)
			{
				ivIcon.setBackgroundResource(R.drawable.icon_alipay_64);
				tvName.setText(!paymentCacheBean.isGurantee ? R.string.creditcard_ali_pay
						: R.string.creditcard_ali_pay_guarantee);
				String alipayTip = getResources().getString(R.string.alipay_tip);
				SpannableString tipText = new SpannableString(alipayTip);
				tipText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_000000_a60), 0, tipText.length(),
						33);
				tvTip.setText(tipText);
				tvCashBack.setVisibility(View.GONE);
				params.height = itemHeight;
				tvTip.setVisibility(View.VISIBLE);
				layout.setTag(Integer.valueOf(3));
			}
			else if (4 == item)
			{
				ivIcon.setBackgroundResource(R.drawable.icon_wechat_64);
				tvName.setText(R.string.creditcard_wx_pay);
				if (StringUtil.isEmpty(paymentCacheBean.wechatRebateTitle))
				{
					tvCashBack.setVisibility(View.GONE);
				}
				else
				{
					String title;
					if (paymentCacheBean.wechatRebateTitle.length() > 6)
					{
						title = paymentCacheBean.wechatRebateTitle.substring(0, 6);
					}
					else
					{
						title = paymentCacheBean.wechatRebateTitle;
					}
					SpannableString titleText = new SpannableString(title);
					titleText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_11_ff6600), 0, title.length(),
							33);
					tvCashBack.setText(titleText);
					tvCashBack.setVisibility(View.VISIBLE);
				}
				if (StringUtil.isEmpty(paymentCacheBean.wechatRebateRemark))
				{
					params.height = itemHeight;
					tvTip.setVisibility(View.GONE);
				}
				else
				{
					String remark = paymentCacheBean.wechatRebateRemark.length() > 12
							? paymentCacheBean.wechatRebateRemark.substring(0, 12) : paymentCacheBean.wechatRebateRemark;
					SpannableString remarkText = new SpannableString(remark);
					remarkText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ff6600), 0,
							remarkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvTip.setText(remarkText);
					params.height = itemHeight;
					tvTip.setVisibility(View.VISIBLE);
				}
				layout.setTag(Integer.valueOf(4));
			}
			else if (5 == item)
			{
				ivIcon.setBackgroundResource(R.drawable.icon_cash_64);
				tvName.setText(R.string.creditcard_cash_pay);
				tvCashBack.setVisibility(View.GONE);
				params.height = itemHeight;
				tvTip.setVisibility(View.GONE);
				layout.setTag(Integer.valueOf(5));
			}
			layout.setOnClickListener(payTypeItemClickListener);
			layout.setLayoutParams(params);
			payTypeList.addView(layout);
			if (i != size - 1)
			{
				View divider = new View(getActivity());
				divider.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
				divider.setBackgroundColor(getResources().getColor(R.color.ui_bg_divider));
				payTypeList.addView(divider);
			}
		}
	}

	private void showCustomDialog(boolean backable, boolean spaceable, String tag)
	{
		CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.CUSTOMER, tag).setBackable(backable).setSpaceable(spaceable).creat();
		DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Walks up the parent chain until it meets the ancestor, a parent that is not a View, or null;
	 * a view counts as its own descendant.
	 */
	private static boolean isDescendant(View desc, View ancestor)
	{
		if (desc == ancestor)
		{
			return true;
		}

		if (desc.getParent() instanceof View)
		{
			View tmpAncestor = (View) desc.getParent();
			while (tmpAncestor != null)
			{
				if (tmpAncestor == ancestor)
				{
					return true;
				}

				if (tmpAncestor.getParent() instanceof View)
				{
					tmpAncestor = (View) tmpAncestor.getParent();
				}
				else
				{
					break;
				}
			}
		}

		return false;
	}

	/**
	 * Returns true when a risk phone request was sent, in which case the callback continues the
	 * flow.
	 */
	private boolean checkRiskAndSubmit(RiskPhoneCallback callback, OrderSubmitPaymentModel model)
	{
		boolean needRiskControl = PaymentUtil.needRiskControl(model, paymentCacheBean);
		if (needRiskControl)
		{
			requestRiskPhoneNum(callback);
		}
		return needRiskControl;
	}

	/**
	 * Checks the page model the next submit will use, new or stored by isUseNewCreditCard, for a
	 * card of category DC; this only changes the progress text.
	 */
	private boolean isDebitCardSelected(PaymentCacheBean bean)
	{
		if (bean != null)
		{
			CreditCardViewPageModel pageModel;
			if (bean.isUseNewCreditCard)
			{
				pageModel = bean.creditViewModelOfNew;
			}
			else
			{
				pageModel = bean.creditViewModelOfUesd;
			}
			if (pageModel != null)
			{
				CreditCardViewItemModel selectCreditCard = pageModel.selectCreditCard;
				if (selectCreditCard != null)
				{
					PaymentCardTypeCategoryEnum cardTypeCategory = selectCreditCard.cardTypeCategory;
					if (cardTypeCategory != null && PaymentCardTypeCategoryEnum.DC == cardTypeCategory)
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns true for an empty list, since no entry is available.
	 */
	private boolean noTicketAvailable(ArrayList<TravelTicketPaymentModel> list)
	{
		for (TravelTicketPaymentModel model : list)
		{
			if (model.isAvailab)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Looks only at type and availability; the amount does not matter here.
	 */
	private boolean hasUnavailableTicket(ArrayList<TravelTicketPaymentModel> list, TravelTicketTypeEnum ticketType)
	{
		for (TravelTicketPaymentModel model : list)
		{
			if (ticketType == model.ticketType && !model.isAvailab)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Scrolls to the end only when the keyboard is up and the view lies inside lastInputView,
	 * which must be a ViewGroup.
	 */
	private void scrollToFocusedInput(View view)
	{
		if (isKeyboardShown && lastInputView != null && view != null && lastInputView instanceof ViewGroup
				&& isDescendant(view, lastInputView))
		{
			contentScrollView.postDelayed(new PayTypeScrollToEndRunnable(this), 0L);
		}
	}

	/**
	 * Setting a background drawable replaces the view padding with the drawable padding, so the
	 * four values are saved first and written back afterwards.
	 */
	private static void setBackgroundKeepPadding(View view, Drawable drawable)
	{
		int paddingTop = view.getPaddingTop();
		int paddingBottom = view.getPaddingBottom();
		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		if (Build.VERSION.SDK_INT > 16)
		{
			view.setBackground(drawable);
		}
		else
		{
			view.setBackgroundDrawable(drawable);
		}
		view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	/**
	 * Marks the row selected and empties its editor, then focuses or unfocuses it; validation uses
	 * this both for the first error and for later missing fields.
	 */
	private void focusInfoBar(View view, boolean requestFocus)
	{
		if (view != null)
		{
			EditText editText = null;
			if (view instanceof CtripEditableInfoBar)
			{
				editText = ((CtripEditableInfoBar) view).getmEditText();
			}
			else if (view instanceof PayPhoneGetVerifyView)
			{
				editText = ((PayPhoneGetVerifyView) view).getmEditText();
			}
			view.setSelected(true);
			if (editText != null)
			{
				editText.setText("");
				if (requestFocus)
				{
					editText.requestFocus();
				}
				else
				{
					editText.clearFocus();
				}
			}
		}
	}

	static void updateExpiredCard(PayTypeFragment fragment, CreditCardViewItemModel model)
	{
		fragment.updateExpiredCard(model);
	}

	private void updateCvvHint(CreditCardViewItemModel model)
	{
		// Card type 58 gets its own CVV hint, matching the help page choice in showCvvHelp.
		if (model.cardTypeId == 58)
		{
			cvvBar.setEditorHint(R.string.creditcard_cvv_hint_amex);
		}
		else
		{
			cvvBar.setEditorHint(R.string.creditcard_cvv_hint);
		}
	}

	/**
	 * A nonempty label uses the normal style; an empty label is faded when isGiftCardDisabled and
	 * normal otherwise.
	 */
	private void setGiftCardText(String labelText, String valueText)
	{
		String text = labelText + valueText;
		int length = text.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		try
		{
			if (getActivity() != null)
			{
				if (!StringUtil.isEmpty(labelText))
				{
					builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_16_000000), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				else if (isGiftCardDisabled)
				{
					builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_16_000000_a40), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				else
				{
					builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_16_000000), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		useGiftCardText.setText(builder);
	}

	private void setGiftCardAmountText(String symbol, String amount, String prefix)
	{
		// The text order is prefix, then symbol, then amount; the whole string gets one style.
		String text = prefix + symbol + amount;
		giftCardAmountText.setVisibility(View.VISIBLE);
		int length = text.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		try
		{
			if (getActivity() != null)
			{
				builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_000000_a60), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		giftCardAmountText.setText(builder);
	}

	/**
	 * Gives each editor an action that moves to the next one and the last an action of its own;
	 * example: three editors give two next-field listeners and one last-field listener; the casts
	 * need the list to hold only EditTexts.
	 */
	private void bindEditorActions(ArrayList<View> views)
	{
		if (views != null && views.size() > 0)
		{
			int size = views.size();
			for (int i = 0; i < size - 1; i++)
			{
				EditText current = (EditText) views.get(i);
				EditText next = (EditText) views.get(i + 1);
				if (current != null && next != null)
				{
					current.setOnEditorActionListener(new PayTypeNextFieldEditorActionListener(this, current, next));
				}
			}
			EditText last = (EditText) views.get(size - 1);
			if (last != null)
			{
				last.setOnEditorActionListener(new PayTypeLastFieldEditorActionListener(this));
			}
		}
	}

	/**
	 * Checks the required fields in screen order; the first empty one gets the toast and focus,
	 * later empty ones are still marked and cleared without focus; an error passed in suppresses
	 * all toasts.
	 */
	private boolean validateSelectedCard(CreditCardViewPageModel pageModel, boolean hasError)
	{
		boolean focusOnError = false;
		if (pageModel != null)
		{
			CreditCardViewItemModel card = this.selectedCreditCard;
			if (card != null)
			{
				PaymentCardTypeCategoryEnum cardTypeCategory = card.cardTypeCategory;
				if (PaymentUtil.needCardNumber(card, operateEnum))
				{
					boolean isDebitCard = card != null && cardTypeCategory != null
							&& PaymentCardTypeCategoryEnum.DC == cardTypeCategory;
					// The number counts as present when the masked number, the full number or the
					// typed text is nonempty after removing spaces, checked in that order.
					if (StringUtil.isEmpty(!StringUtil.isEmpty(card.cardNumFirstAndLast)
							? card.cardNumFirstAndLast.replace(" ", "")
							: !StringUtil.isEmpty(card.cardNum) ? card.cardNum.replace(" ", "")
							: cardNumberBar.getEditorText().replace(" ", "")))
					{
						cardNumberBar.setSelected(true);
						focusInfoBar(cardNumberBar, !hasError);
						if (!hasError)
						{
							// The message depends on whether this is the only card and on a DC
							// category.
							ToastUtil.show(getString(isOnlyOneCard ? R.string.error_no_cardnumber2
									: isDebitCard ? R.string.pay_no_deposit_card_no
									: R.string.error_no_cardnumber));
							hasError = true;
						}
					}
					else
					{
						cardNumberBar.setSelected(false);
					}
				}
				if (PaymentUtil.needExpireDate(card, operateEnum))
				{
					if (StringUtil.isEmpty(dateBar.getEditorText()))
					{
						focusInfoBar(dateBar, !hasError);
						if (!hasError)
						{
							ToastUtil.show(getString(R.string.error_no_validity_date));
							hasError = true;
						}
					}
					else
					{
						dateBar.setSelected(false);
					}
				}
				if (PaymentUtil.needCvv(card, operateEnum))
				{
					if (StringUtil.isEmpty(cvvBar.getEditorText()))
					{
						focusInfoBar(cvvBar, !hasError);
						if (!hasError)
						{
							if (isAboardBooking)
							{
								ToastUtil.show(getString(R.string.error_cvv2));
								hasError = true;
							}
							else
							{
								ToastUtil.show(getString(R.string.error_cvv1));
								hasError = true;
							}
						}
					}
					else
					{
						cvvBar.setSelected(false);
					}
				}
				if (PaymentUtil.needHolderName(card, operateEnum))
				{
					if (StringUtil.isEmpty(holderNameBar.getEditorText()))
					{
						focusInfoBar(holderNameBar, !hasError);
						if (!hasError)
						{
							ToastUtil.show(getString(R.string.error_no_holder));
							hasError = true;
						}
					}
					else
					{
						holderNameBar.setSelected(false);
					}
				}
				// An ID type of 0 only marks the picker row, since it has no editor to focus.
				if (PaymentUtil.needIdCardType(card, operateEnum) && selectedIdCard != null
						&& selectedIdCard.iDCardType == 0)
				{
					idCardBar.setSelected(true);
					if (!hasError)
					{
						ToastUtil.show(getString(R.string.error_user_id_card_type_missing));
						hasError = true;
					}
				}
				if (PaymentUtil.needIdCardNumber(card, operateEnum))
				{
					if (StringUtil.isEmpty(idCardNumberBar.getEditorText()))
					{
						focusInfoBar(idCardNumberBar, !hasError);
						if (!hasError)
						{
							ToastUtil.show(getString(R.string.error_user_id_card_number_missing));
							hasError = true;
						}
					}
					else
					{
						idCardNumberBar.setSelected(false);
					}
				}
				if (PaymentUtil.needPhoneNumber(card, operateEnum) && StringUtil.isEmpty(phoneVerifyView.getPhoneNo()))
				{
					focusInfoBar(phoneVerifyView, !hasError);
					if (!hasError)
					{
						ToastUtil.show(getString(R.string.pay_no_phone_no));
						hasError = true;
					}
				}
				if (PaymentUtil.needVerifyCode(card, operateEnum))
				{
					if (StringUtil.isEmpty(verifyCodeBar.getEditorText()))
					{
						focusInfoBar(verifyCodeBar, !hasError ? true : focusOnError);
						if (!hasError)
						{
							ToastUtil.show(getString(R.string.pay_no_verify_no));
							hasError = true;
						}
					}
					else
					{
						verifyCodeBar.setSelected(false);
					}
				}
			}
		}
		return hasError;
	}

	/**
	 * Builds payTypeItems from the supportPayType bits, only when it is above 1: bit 8 adds 4, bit
	 * 2 adds 1 and 2 for nonempty credit and debit lists, else bit 32 adds 2 for debit, bit 4 adds
	 * 3, bit 16 adds 5; example: bits 8 and 2 with both lists filled give 4, 1, 2.
	 */
	private void initPayTypeList(int supportPay)
	{
		if (supportPay > 1)
		{
			if (PaymentType.containPayType(supportPay, 8))
			{
				payTypeItems.add(Integer.valueOf(4));
			}
			if (PaymentType.containPayType(supportPay, 2))
			{
				if (paymentCacheBean.bankListOfCredit != null && paymentCacheBean.bankListOfCredit.size() > 0)
				{
					payTypeItems.add(Integer.valueOf(1));
				}
				if (paymentCacheBean.bankListOfDebit != null && paymentCacheBean.bankListOfDebit.size() > 0)
				{
					payTypeItems.add(Integer.valueOf(2));
				}
			}
			else if (PaymentType.containPayType(supportPay, 32) && paymentCacheBean.bankListOfDebit != null
					&& paymentCacheBean.bankListOfDebit.size() > 0)
			{
				payTypeItems.add(Integer.valueOf(2));
			}
			if (PaymentType.containPayType(supportPay, 4))
			{
				payTypeItems.add(Integer.valueOf(3));
			}
			if (PaymentType.containPayType(supportPay, 16))
			{
				payTypeItems.add(Integer.valueOf(5));
			}
		}
		// More than one item means the user has a choice, so the single-card mode is turned off.
		if (payTypeItems.size() > 1)
		{
			isOnlyOneCard = false;
		}
	}

	private void initViews(View rootview)
	{
		// Every page starts in CHECK mode; onCardSelected changes it once a card is chosen.
		operateEnum = CreditCardViewPageModel.PayCardOperateEnum.CHECK;
		titleView = (CtripTitleView) rootview.findViewById(R.id.creditcard_title);
		titleView.setTitleButtonVisible(false);
		contentScrollView = (PayTypeContentScrollView) rootview.findViewById(R.id.creditcard_scroll_new);
		topPriceContainer = (LinearLayout) rootview.findViewById(R.id.llTopCommonPriceContainer);
		topTotalPriceText = (TextView) topPriceContainer.findViewById(R.id.tvTopTotalPrice);
		topSlavePriceText = (TextView) topPriceContainer.findViewById(R.id.tvTopSlavePrice);
		topAdditionInfoArrow = (ImageView) topPriceContainer.findViewById(R.id.ivTopAddtionInfoShow);
		contentScrollView.setOnScrollListener(this);
		commonPriceContainer = (RelativeLayout) rootview.findViewById(R.id.rlCommonPriceContainer);
		commonPriceLayout = (LinearLayout) rootview.findViewById(R.id.llCommonPriceContainer);
		orderSummaryLayout = (LinearLayout) rootview.findViewById(R.id.llOrderSummaryTV);
		orderSummaryText = (TextView) orderSummaryLayout.findViewById(R.id.tvOrderSummary);
		orderSubSummaryText = (TextView) orderSummaryLayout.findViewById(R.id.tvOrderSubSummary);
		additionInfoArrow = (ImageView) rootview.findViewById(R.id.ivAddtionInfoShow);
		additionInfoScrollView = (OrderDetailScrollView) rootview.findViewById(R.id.scAdditionInfoLay);
		additionInfoLayout = (RelativeLayout) rootview.findViewById(R.id.rlAdditionInfoLay);
		additionInfoContent = (LinearLayout) rootview.findViewById(R.id.llAdditionInfoLay);
		// Addition info is filled before the panel is measured at height 0 and hidden, so it
		// starts collapsed.
		setupAdditionInfo();
		additionInfoLayout.getLayoutParams().height = 0;
		additionInfoLayout.setVisibility(View.VISIBLE);
		additionInfoLayout.measure(-1, 0);
		additionInfoLayout.setVisibility(View.GONE);
		middleTipText = (TextView) rootview.findViewById(R.id.tvMiddleTip);
		noPayTypeCover = (ViewGroup) rootview.findViewById(R.id.no_pay_type_cover);
		noPayTypeText = (TextView) noPayTypeCover.findViewById(R.id.no_pay_type_cover_text);
		backToHomeText = (TextView) noPayTypeCover.findViewById(R.id.no_pay_type_cover_back_to_home);
		bankListLine = rootview.findViewById(R.id.vBankListLine);
		cvvHelper = (ImageButton) rootview.findViewById(R.id.ibCvvHelper);
		cvvLayout = (RelativeLayout) rootview.findViewById(R.id.rlCvv);
		totalPriceText = (TextView) rootview.findViewById(R.id.tvTotalPrice);
		slavePriceText = (TextView) rootview.findViewById(R.id.tvSlavePrice);
		giftCardLayout = (RelativeLayout) rootview.findViewById(R.id.rlGiftCard);
		giftCardLabel = (TextView) rootview.findViewById(R.id.tvGiftCardLabel);
		giftCardAmountText = (TextView) rootview.findViewById(R.id.tvGiftCardTotalAmount);
		useGiftCardText = (TextView) rootview.findViewById(R.id.tvIsUseGiftCard);
		giftCardArrow = (ImageView) rootview.findViewById(R.id.ivGiftCardArrow);
		balanceText = (TextView) rootview.findViewById(R.id.tvBalance);
		balanceText.setVisibility(View.GONE);
		payTypeList = (LinearLayout) rootview.findViewById(R.id.llPayType);
		securityExplain = (CtripTextView) rootview.findViewById(R.id.ctvSecurityExplain);
		payExplain = (CtripTextView) rootview.findViewById(R.id.ctvPayExplain);
		cvvBar = (CtripEditableInfoBar) rootview.findViewById(R.id.ceibCvv);
		cvvBar.setLabelWidth(labelWidth);
		dateLayout = (RelativeLayout) rootview.findViewById(R.id.rlDate);
		dateHelper = (ImageView) rootview.findViewById(R.id.ibDateHelper);
		dateBar = (CtripEditableInfoBar) rootview.findViewById(R.id.ceibDate);
		dateBar.setLabelWidth(labelWidth);
		updateDateLayout = (RelativeLayout) rootview.findViewById(R.id.rlUpdateDate);
		updateDateHelper = (ImageView) rootview.findViewById(R.id.ibUpdateDateHelper);
		updateDateBar = (CtripEditableInfoBar) rootview.findViewById(R.id.ceibUpdateDate);
		updateDateBar.setLabelWidth(labelWidth);
		phoneVerifyView = (PayPhoneGetVerifyView) rootview.findViewById(R.id.vPhoneGetVerify);
		phoneVerifyView.setLabelWidth(labelWidth);
		phoneVerifyView.setValueGravity(19);
		verifyCodeBar = (CtripEditableInfoBar) rootview.findViewById(R.id.ceibPhoneVerifyCode);
		verifyCodeBar.setLabelWidth(labelWidth);
		payTypeBar = (PaySelectInfoBar) rootview.findViewById(R.id.cibPayType);
		payTypeBar.setLabelWidth(DensityUtil.dipToPixel(50.0F));
		payTypeBar.setValueGravity(19);
		restrictTipText = (TextView) rootview.findViewById(R.id.is_restrict_layout);
		saveCardButton = (TextView) rootview.findViewById(R.id.tvSaveBtn);
		saveCardButton.setOnClickListener(clickListener);
		setCardAgreementText((TextView) rootview.findViewById(R.id.tvCardAgreement));
		// Non-member logins cannot save cards, so the save row is hidden and saving is off.
		if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.NonMemberLogin)
		{
			((ViewGroup) saveCardButton.getParent()).setVisibility(View.GONE);
			saveAsUsedCard = false;
		}
		saveCardButton.setSelected(saveAsUsedCard);
		holderNameBar = (CtripEditableInfoBar) rootview.findViewById(R.id.ceibName);
		holderNameBar.setLabelWidth(labelWidth);
		addMaxLengthWatcher(holderNameBar.getmEditText(), 40);
		cardNumberBar = (CtripEditableInfoBar) rootview.findViewById(R.id.ceibNum);
		cardNumberBar.setLabelWidth(labelWidth);
		cardNumberBar.setMaxLength(23);
		PaymentUtil.addCardNumberFormatter(cardNumberBar.getmEditText(), 23);
		idCardBar = (CtripInfoBar) rootview.findViewById(R.id.cibIdCard);
		idCardBar.setLabelWidth(DensityUtil.dipToPixel(90.0F));
		idCardBar.setValueGravity(19);
		idCardNumberBar = (CtripEditableInfoBar) rootview.findViewById(R.id.ceibIdCardNum);
		idCardNumberBar.setLabelWidth(labelWidth);
		bankListLineBlue = rootview.findViewById(R.id.vBankListLineBlue);
		bankInfoLayout = (LinearLayout) rootview.findViewById(R.id.llBankInfo);
		// For a new payment, tickets count as used when some ticket money is already applied; for
		// continue-to-pay, when the order carries a ticket amount, and the row shows only then and
		// only for members.
		if (!paymentCacheBean.isContinueToPay)
		{
			isUseTicket = paymentCacheBean.travelMoneyOfUsedThisTime > 0;
			if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.NonMemberLogin)
			{
				isGiftCardHidden = true;
			}
			else
			{
				isGiftCardHidden = false;
			}
		}
		else
		{
			isUseTicket = paymentCacheBean.continueToPayInfoViewModel.ticketAmount.priceValue > 0;
			if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.NonMemberLogin
					&& isUseTicket)
			{
				isGiftCardHidden = false;
			}
			else
			{
				isGiftCardHidden = true;
			}
		}
		// updateGiftCardState sets isGiftCardHidden and the row style, so it must run before
		// updateGiftCardView reads that flag.
		updateGiftCardState();
		updateGiftCardView();
		submitButton = (CtripTextView) rootview.findViewById(R.id.ctvSubmit);
		updateSummaryTitles();
		showPriceSummary(paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue,
				StringUtil.getCurrencySymbol(paymentCacheBean.orderInfoModel.mainCurrency),
				paymentCacheBean.orderInfoModel.slaveOrderAmount.priceValue,
				StringUtil.getCurrencySymbol(paymentCacheBean.orderInfoModel.slaveCurrency));
		TextView tvTopTip = (TextView) rootview.findViewById(R.id.tvTopTip);
		TextView tvBottomTip = (TextView) rootview.findViewById(R.id.tvBottomTip);
		// Continue-to-pay shows a fixed bottom tip and hides both explanations; otherwise the
		// security explanation appears only when a new credit card item is offered.
		if (paymentCacheBean.isContinueToPay)
		{
			tvBottomTip.setText("如需使用其他支付方式，请电话联系客服。");
			tvBottomTip.setVisibility(View.VISIBLE);
			payExplain.setVisibility(View.GONE);
			securityExplain.setVisibility(View.GONE);
		}
		else
		{
			payExplain.setVisibility(View.GONE);
			securityExplain.setVisibility(View.GONE);
			boolean hasCreditCardItem = false;
			if (payTypeItems != null)
			{
				for (Integer item : payTypeItems)
				{
					if (1 == item.intValue())
					{
						hasCreditCardItem = true;
						break;
					}
				}
			}
			if (hasCreditCardItem)
			{
				securityExplain.setVisibility(View.VISIBLE);
			}
			// For the hotel business types the pay explanation also needs a credit item, gets the
			// guarantee text when guaranteeing, and the security explanation is aligned to the
			// left.
			if (BasicBusinessTypeEnum.HotelInland == paymentCacheBean.mBuzTypeEnum
					|| BasicBusinessTypeEnum.HotelInternational == paymentCacheBean.mBuzTypeEnum
					|| BasicBusinessTypeEnum.HotelXH == paymentCacheBean.mBuzTypeEnum)
			{
				if (hasCreditCardItem)
				{
					payExplain.setVisibility(View.VISIBLE);
				}
				if (paymentCacheBean.isGurantee)
				{
					payExplain.setText(R.string.creditcard_guarantee_instruction);
				}
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				securityExplain.setLayoutParams(layoutParams);
			}
		}
		if (paymentCacheBean.isPayRestrict)
		{
			restrictTipText.setVisibility(View.VISIBLE);
		}
		else
		{
			setBackgroundKeepPadding(payTypeBar, getResources().getDrawable(R.drawable.pay_infobar_top_bg_selector));
		}
		phoneVerifyView.setSendButtonClickListener(sendVerifyCodeClickListener);
		phoneVerifyView.setOnClickListener(clickListener);
		// updateBottomBar needs submitButton, payTypeBar and the list views found above, so it
		// comes after all lookups.
		updateBottomBar();
		if (isOnlyOneCard)
		{
			// With only one card the pay type bar cannot be changed or tapped.
			payTypeBar.setHasChange(false);
			payTypeBar.setEnabled(false);
		}
		else
		{
			payTypeBar.setHasChange(true);
			payTypeBar.setEnabled(true);
		}
		if ((BasicBusinessTypeEnum.HotelInland == paymentCacheBean.mBuzTypeEnum
				|| BasicBusinessTypeEnum.HotelInternational == paymentCacheBean.mBuzTypeEnum
				|| BasicBusinessTypeEnum.HotelXH == paymentCacheBean.mBuzTypeEnum) && paymentCacheBean.isGurantee)
		{
			submitButton.setText(R.string.hotel_order_assure);
			titleView.setTitleText(R.string.guarantee_type);
		}
		// Every editor gets the same focus and click listeners so focus changes and taps are
		// handled in one place.
		cardNumberBar.getmEditText().setOnFocusChangeListener(focusChangeListener);
		cvvBar.getmEditText().setOnFocusChangeListener(focusChangeListener);
		dateBar.getmEditText().setOnFocusChangeListener(focusChangeListener);
		holderNameBar.getmEditText().setOnFocusChangeListener(focusChangeListener);
		idCardNumberBar.getmEditText().setOnFocusChangeListener(focusChangeListener);
		phoneVerifyView.getmEditText().setOnFocusChangeListener(focusChangeListener);
		verifyCodeBar.getmEditText().setOnFocusChangeListener(focusChangeListener);
		cardNumberBar.getmEditText().setOnClickListener(editTextClickListener);
		cvvBar.getmEditText().setOnClickListener(editTextClickListener);
		dateBar.getmEditText().setOnClickListener(editTextClickListener);
		holderNameBar.getmEditText().setOnClickListener(editTextClickListener);
		idCardNumberBar.getmEditText().setOnClickListener(editTextClickListener);
		phoneVerifyView.getmEditText().setOnClickListener(editTextClickListener);
		verifyCodeBar.getmEditText().setOnClickListener(editTextClickListener);
	}

	/**
	 * Builds the expiring-card tip; the click span covers both the link text and the arrow
	 * character, so tapping either refills the card through PayTypeRefillSpan.
	 */
	private void showCardExpiringTip(CreditCardViewItemModel model)
	{
		SpannableString tipText = new SpannableString(new StringBuilder()
				.append("该卡即将过期，如已换卡，请 ")
				.append("重新填写信息").append("a").toString());
		PayTypeRefillSpan refillSpan = new PayTypeRefillSpan(this, model);
		Drawable arrow = getResources().getDrawable(R.drawable.ico_arrow);
		arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
		// the trailing "a" is replaced by the arrow image
		ImageSpan arrowSpan = new ImageSpan(arrow, ImageSpan.ALIGN_BASELINE);
		tipText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_666666), 0,
				"该卡即将过期，如已换卡，请 ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_1491cf),
				"该卡即将过期，如已换卡，请 ".length(),
				"该卡即将过期，如已换卡，请 ".length() + "重新填写信息".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipText.setSpan(refillSpan, "该卡即将过期，如已换卡，请 ".length(),
				"该卡即将过期，如已换卡，请 ".length() + "重新填写信息".length() + "a".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipText.setSpan(arrowSpan,
				"该卡即将过期，如已换卡，请 ".length() + "重新填写信息".length(),
				"该卡即将过期，如已换卡，请 ".length() + "重新填写信息".length() + "a".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (middleTipText != null)
		{
			middleTipText.setText(tipText);
			middleTipText.setMovementMethod(LinkMovementMethod.getInstance());
			middleTipText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Ignores quick double taps, switches to UPDATE, fades out the tip and reshows the form
	 * keeping typed text, using the update date row and no bank animation.
	 */
	private void updateExpiredCard(CreditCardViewItemModel model)
	{
		if (!ClickUtil.isFastDoubleClick())
		{
			CtripActionLogUtil.logCode("c_pay_payway_expired");
			operateEnum = CreditCardViewPageModel.PayCardOperateEnum.UPDATE;
			AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
			animation.setStartOffset(100L);
			animation.setDuration(300L);
			animation.setAnimationListener(new PayTypeMiddleTipFadeOutListener(this));
			middleTipText.startAnimation(animation);
			showCardInputs(model, true, true, false);
		}
	}

	/**
	 * A new phone number is shown in full, a stored one masked; with neither, or no card, the
	 * field is emptied.
	 */
	private void setPhoneInfo(CreditCardViewItemModel modeldata)
	{
		if (modeldata != null)
		{
			String phoneNo = "";
			if (!StringUtil.isEmpty(modeldata.PhoneNONew))
			{
				phoneNo = modeldata.PhoneNONew;
			}
			else if (!StringUtil.isEmpty(modeldata.phoneNO))
			{
				phoneNo = maskPhoneNumber(modeldata.phoneNO);
			}
			phoneVerifyView.setPhoneNo(phoneNo);
		}
		else
		{
			phoneVerifyView.setPhoneNo("");
		}
	}

	/**
	 * A null title becomes empty so the span offsets stay valid; the prefix and tail are grey and
	 * the title black and bold.
	 */
	private void showNoPayTypeText(String title)
	{
		if (title == null)
		{
			title = "";
		}
		int prefixEnd = "您预订的".length();
		int titleEnd = "您预订的".length() + title.length();
		int textEnd = "您预订的".length() + title.length() + "无法进行支付，请至网站订购或电话联系我们。".length();
		SpannableStringBuilder builder = new SpannableStringBuilder("您预订的" + title
				+ "无法进行支付，请至网站订购或电话联系我们。");
		try
		{
			if (getActivity() != null)
			{
				builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_666666), 0, prefixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_000000), prefixEnd, titleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new StyleSpan(Typeface.BOLD), prefixEnd, titleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_666666), titleEnd, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		noPayTypeText.setText(builder);
	}

	/**
	 * Keeps the first three and the characters from index 7 on, replacing characters 3 to 6 with
	 * four stars; example: 12345678901 gives 123****8901, while seven characters or fewer are
	 * returned unchanged and empty input gives empty.
	 */
	private String maskPhoneNumber(String phoneNo)
	{
		String masked;
		if (!StringUtil.isEmpty(phoneNo))
		{
			StringBuilder builder = new StringBuilder();
			int length = phoneNo.length();
			if (length > 7)
			{
				builder.append(phoneNo.substring(0, 3));
				builder.append("****");
				builder.append(phoneNo.substring(7, length));
			}
			else
			{
				builder.append(phoneNo);
			}
			masked = builder.toString();
		}
		else
		{
			masked = "";
		}
		return masked;
	}

	/**
	 * Sends the update for selectedCreditCard synchronously with a loading view; the reply goes to
	 * updatePhoneListener.
	 */
	final void sendUpdatePhoneNumber(String phoneNO)
	{
		SenderResultModel model = CtripPaymentSender.getInstance().sendUpdatePhoneNumber(selectedCreditCard);
		cancelOtherSession("SESSION_PAYTYPEFRAGMENT", model.getToken());
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model);
		builder.setAsync(false).setShowLoading(true).setBackable(false).setShowErrorInfo(true)
				.setProcessText("");
		CtripBussinessExchangeModel exchangeModel = builder.create();
		exchangeModel.setServerInterface(updatePhoneListener);
		ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
	}

	final void showCardExpireTip()
	{
		if (getActivity() != null)
		{
			KeyboardHelper.hideKeyboard(this);
			WebNavigator.openUrl(getActivity(),
					H5PayURL.getUrl(H5PayURL.eH5PayURLType.H5PayURLType_Card_Expire_Tip));
		}
	}

	/**
	 * When the app was opened from the alipay source, the gift row is hidden and pay type 4 is
	 * supported, the page submits that pay type at once without user choice.
	 */
	private void checkAlipayAutoPay()
	{
		if (ApplicationCache.getInstance().getThirdPartySourceType() == ThirdPary_SourceType.alipay.getValue()
				&& isGiftCardHidden && PaymentType.containPayType(paymentCacheBean.supportPayType, 4))
		{
			selectDebitCard(false, null);
		}
	}

	/**
	 * Sends a back key-down event to the activity, so it acts as if the user pressed back.
	 */
	private void closeActivityByKey()
	{
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		((CtripBaseActivityV2) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, event);
	}

	/**
	 * Used for restricted payments: the first stored card wins; otherwise a single credit card
	 * with no debit cards, or the reverse, is preselected and marks single-card mode.
	 */
	private void initDefaultCard()
	{
		isOnlyOneCard = false;
		if (paymentCacheBean.bankListOfUsed.size() > 0)
		{
			selectedCreditCard = paymentCacheBean.bankListOfUsed.get(0).clone();
		}
		else if (paymentCacheBean.bankListOfCredit.size() == 1 && paymentCacheBean.bankListOfDebit.size() == 0)
		{
			isOnlyOneCard = true;
			selectedCreditCard = paymentCacheBean.bankListOfCredit.get(0).clone();
		}
		else if (paymentCacheBean.bankListOfDebit.size() == 1 && paymentCacheBean.bankListOfCredit.size() == 0)
		{
			isOnlyOneCard = true;
			selectedCreditCard = paymentCacheBean.bankListOfDebit.get(0).clone();
		}
		if (selectedCreditCard != null)
		{
			selectedPayType = 2;
		}
	}

	/**
	 * With a pay type chosen the list is hidden and the submit button shown; with none the list is
	 * shown and the submit button hidden.
	 */
	private void updateBottomBar()
	{
		if (selectedPayType != 0)
		{
			submitButton.setVisibility(View.VISIBLE);
			hideBankList();
		}
		else
		{
			payTypeList.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			bankListLine.setVisibility(View.GONE);
			bankListLineBlue.setVisibility(View.GONE);
			updatePayTypeVisibility();
			if (paymentCacheBean.isPayRestrict)
			{
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) restrictTipText.getLayoutParams();
				layoutParams.leftMargin = 0;
				layoutParams.rightMargin = 0;
				layoutParams.bottomMargin = DensityUtil.dipToPixel(-2.0F);
				restrictTipText.setLayoutParams(layoutParams);
				setBackgroundKeepPadding(restrictTipText, getResources().getDrawable(R.drawable.notice_bg_normal_pay));
			}
		}
		// A card pay type is redrawn by firing the card-selected callback with the card, passing
		// bit 1 of cardStatusBitMap as the stored-card flag; other types just rebind the bar.
		if (selectedPayType != 2)
		{
			bindPayTypeInfoBar(new PayInfoModel(selectedPayType, null), payTypeBar);
			setBackgroundKeepPadding(payTypeBar, getResources().getDrawable(R.drawable.pay_infobar_bg_selector));
			bankListLine.setVisibility(View.GONE);
			bankListLineBlue.setVisibility(View.GONE);
		}
		else if (selectedCreditCard != null && cardSelectListener != null)
		{
			cardSelectListener.onCardSelected(selectedCreditCard, (selectedCreditCard.cardStatusBitMap & 1) == 1);
		}
	}

	private void hideBankList()
	{
		payTypeList.setVisibility(View.GONE);
		bankListLine.setVisibility(View.GONE);
		bankListLineBlue.setVisibility(View.GONE);
	}

	final void showUsedCardAgreement()
	{
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.type = "payment2";
		// The agreement page is opened through an H5 jump model of type payment2 with the
		// used-card agreement action.
		builder.modelType = 7;
		builder.mPayActionType = H5PayURL.eH5PayURLType.H5PayURLType_Used_Card_Agreement;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(getActivity(), model);
	}

	private void showRemainingPay()
	{
		// Shows the remaining amount from stillNeedToPay.priceValue in RMB.
		PaymentUtil.setPriceText(getActivity(), balanceText, "还需支付:", getString(R.string.RMB),
				paymentCacheBean.stillNeedToPay.priceValue, R.style.text_14_000000_a40, R.style.text_15_ff9a14,
				R.style.text_20_ff9a14, R.style.text_15_ff9a14);
		balanceText.setVisibility(View.VISIBLE);
	}

	/**
	 * The activity callback from onAttach wins; without it the target fragment is told, and if
	 * neither exists the result is dropped.
	 */
	public void onCreditCardPaySuccess(long orderID)
	{
		if (payCallback != null)
		{
			payCallback.creditCardPaySuccess(orderID, paymentCacheBean.orderSubmitPaymentModel);
		}
		else
		{
			Fragment targetFragment = getTargetFragment();
			if (targetFragment != null && targetFragment instanceof PayForOrderBaseFragment)
			{
				((PayForOrderBaseFragment) targetFragment).onPaySuccess(orderID);
			}
		}
	}

	/**
	 * Does nothing when the fragment has no fragment manager, for example once it is detached.
	 */
	protected void addFragment(Fragment fragment, String tag)
	{
		if (getFragmentManager() != null)
		{
			FragmentHelper.addFragment(getFragmentManager(), fragment, tag);
		}
	}

	/**
	 * Attaches click, touch and layout listeners; the two editors get action codes built from
	 * actionCodePrefix, and the scroll listeners of the addition panel are attached only when
	 * hasAdditionInfo is set.
	 */
	protected void initListeners(View rootView)
	{
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PayTypeKeyboardLayoutListener(this, rootView));
		if (clickListener != null)
		{
			if (submitButton != null)
			{
				submitButton.setOnClickListener(clickListener);
			}
			if (securityExplain != null)
			{
				securityExplain.setOnClickListener(clickListener);
			}
			if (payExplain != null)
			{
				payExplain.setOnClickListener(clickListener);
			}
			if (cardNumberBar != null && cardNumberBar.getEditText() != null)
			{
				cardNumberBar.getEditText().setmActionCode(actionCodePrefix + "01008");
			}
			if (cvvHelper != null)
			{
				cvvHelper.setOnClickListener(clickListener);
			}
			if (dateBar != null)
			{
				dateBar.setOnClickListener(clickListener);
			}
			if (cvvBar != null && cvvBar.getEditText() != null)
			{
				cvvBar.getEditText().setmActionCode(actionCodePrefix + "01014");
			}
		}
		giftCardLayout.setOnClickListener(clickListener);
		dateHelper.setOnClickListener(clickListener);
		updateDateHelper.setOnClickListener(clickListener);
		titleView.setOnTitleClickListener(titleClickListener);
		backToHomeText.setOnClickListener(clickListener);
		idCardBar.setOnClickListener(clickListener);
		payTypeBar.setOnClickListener(clickListener);
		if (hasAdditionInfo)
		{
			additionInfoScrollView.setScrollViewListener(new PayTypeAdditionInfoScrollListener(this));
			additionInfoScrollView.setOnTouchListener(new PayTypeAdditionInfoTouchListener(this));
		}
		contentScrollView.setOnTouchListener(new PayTypeContentTouchListener(this));
		orderSummaryLayout.setOnClickListener(orderSummaryClickListener);
		commonPriceLayout.setOnClickListener(orderSummaryClickListener);
		topPriceContainer.setOnClickListener(orderSummaryClickListener);
		// One touch listener instance is shared by the summary, the price block and the pinned top
		// bar.
		PayTypeSummaryMoveTouchListener touchListener = new PayTypeSummaryMoveTouchListener(this);
		orderSummaryLayout.setOnTouchListener(touchListener);
		commonPriceLayout.setOnTouchListener(touchListener);
		topPriceContainer.setOnTouchListener(touchListener);
	}

	/**
	 * With animate set the row grows from 0 to 44 dp over 700 ms after a 350 ms delay; in both
	 * cases the view ends up visible.
	 */
	protected void animateShow(View view, boolean animate)
	{
		if (view != null)
		{
			if (animate)
			{
				view.measure(-1, -2);
				int height = DensityUtil.dipToPixel(44.0F);
				view.getLayoutParams().height = 0;
				Animation animation = new PayTypeRowExpandAnimation(this, view, height);
				animation.setDuration(700L);
				animation.setStartOffset(350L);
				view.startAnimation(animation);
			}
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Maps validation error codes to rows: 11 CVV, 13 and 20 card number, 14 holder name, 15 date,
	 * 16 ID type, 17 ID number, 18 verify code, 19 phone; other codes do nothing.
	 */
	protected void focusByErrorType(PayValidateError error, boolean requestFocus)
	{
		if (error != null)
		{
			switch (error.errorType)
			{
			case 11:
				focusInfoBar(cvvBar, requestFocus);
				break;
			case 13:
			case 20:
				focusInfoBar(cardNumberBar, requestFocus);
				break;
			case 14:
				focusInfoBar(holderNameBar, requestFocus);
				break;
			case 15:
				focusInfoBar(dateBar, requestFocus);
				break;
			case 16:
				if (idCardBar != null)
				{
					idCardBar.setSelected(true);
				}
				break;
			case 17:
				focusInfoBar(idCardNumberBar, requestFocus);
				break;
			case 18:
				focusInfoBar(verifyCodeBar, requestFocus);
				break;
			case 19:
				focusInfoBar(phoneVerifyView, requestFocus);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Stores its arguments for later resends before sending; the request is synchronous with a
	 * loading view and its reply goes to paymentVerifyListener.
	 */
	protected void verifyPaymentInfo(BasicUseTypeEnum useType, OrderSubmitPaymentModel paidModel, String toastMsg)
	{
		pendingSubmitParams = new ArrayList<>();
		pendingSubmitParams.add(useType);
		pendingSubmitParams.add(paidModel);
		pendingSubmitParams.add(toastMsg);
		SenderResultModel model = CtripPaymentSender.getInstance().sendVerifyPaymentInfo(paymentCacheBean, useType,
				paidModel, pageTypeBusiness);
		cancelOtherSession("SESSION_PAYTYPEFRAGMENT", model.getToken());
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model);
		builder.setAsync(false).setShowLoading(true).setBackable(false).setShowErrorInfo(true)
				.setProcessText(toastMsg);
		CtripBussinessExchangeModel exchangeModel = builder.create();
		exchangeModel.setServerInterface(paymentVerifyListener);
		ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Shows the given progress text while loading; refreshGiftCard passes an empty one. The reply
	 * goes to ticketInfoListener.
	 */
	protected void queryTicketInfo(BasicUseTypeEnum useType, String toastMsg)
	{
		SenderResultModel model = CtripPaymentSender.getInstance().sendQueryTicketInfo(paymentCacheBean,
				paymentCacheBean.mBuzTypeEnum, useType);
		cancelOtherSession("SESSION_PAYTYPEFRAGMENT", model.getToken());
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model);
		builder.setAsync(false).setShowLoading(true).setBackable(false).setShowErrorInfo(true)
				.setProcessText(toastMsg);
		CtripBussinessExchangeModel exchangeModel = builder.create();
		exchangeModel.setServerInterface(ticketInfoListener);
		ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
	}

	@Override
	public void onListItemSelected(CardTableModel model)
	{
		// Banks outside the CCD, CCY and DC categories submit at once through selectDebitCard with
		// the chosen bank; a card category leaves the list and selects that card. A null category
		// does nothing.
		PaymentCardTypeCategoryEnum cardTypeCategory = model.cardTypeCategory;
		if (cardTypeCategory != null)
		{
			if (PaymentCardTypeCategoryEnum.CCD != cardTypeCategory
					&& PaymentCardTypeCategoryEnum.CCY != cardTypeCategory
					&& PaymentCardTypeCategoryEnum.DC != cardTypeCategory)
			{
				selectDebitCard(true, model);
			}
			else
			{
				if (model != null)
				{
					closeActivityByKey();
				}
				onCardSelected(model, true);
			}
		}
	}

	/**
	 * Goes through cardSelectListener, which initFromPaymentCache sets to this fragment, and
	 * always reports the card as stored.
	 */
	public void selectCard(CreditCardViewItemModel model)
	{
		if (cardSelectListener != null)
		{
			cardSelectListener.onCardSelected(model, true);
		}
	}

	/**
	 * Sets operateEnum and the save option from the card state, then redraws the form; bit 1 of
	 * cardStatusBitMap marks a stored card.
	 */
	@Override
	public void onCardSelected(CreditCardViewItemModel model, boolean isUsedCard)
	{
		if (model != null)
		{
			PaymentCardTypeCategoryEnum cardTypeCategory = model.cardTypeCategory;
			if ((model.cardStatusBitMap & 1) == 1)
			{
				// A stored card is checked when normal or soon expiring and updated when expired;
				// if a date is still required it switches to UPDATE anyway.
				if (model.expiredStatus == CreditCardViewItemModel.CreditCardExpiredEnum.NORMAL)
				{
					operateEnum = CreditCardViewPageModel.PayCardOperateEnum.CHECK;
				}
				else if (model.expiredStatus == CreditCardViewItemModel.CreditCardExpiredEnum.EXPIRED)
				{
					operateEnum = CreditCardViewPageModel.PayCardOperateEnum.UPDATE;
				}
				else if (model.expiredStatus == CreditCardViewItemModel.CreditCardExpiredEnum.GOINGEXPIRED)
				{
					operateEnum = CreditCardViewPageModel.PayCardOperateEnum.CHECK;
				}
				if (PaymentUtil.needExpireDate(model, operateEnum))
				{
					operateEnum = CreditCardViewPageModel.PayCardOperateEnum.UPDATE;
				}
				((ViewGroup) saveCardButton.getParent()).setVisibility(View.GONE);
				saveAsUsedCard = false;
			}
			else
			{
				// A card that is not stored is added; only member logins see the save option.
				operateEnum = CreditCardViewPageModel.PayCardOperateEnum.ADD;
				if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin)
				{
					((ViewGroup) saveCardButton.getParent()).setVisibility(View.VISIBLE);
				}
				else
				{
					((ViewGroup) saveCardButton.getParent()).setVisibility(View.GONE);
					saveAsUsedCard = false;
				}
			}
			// Single-card mode always treats the card as new, whatever its status.
			if (isOnlyOneCard)
			{
				operateEnum = CreditCardViewPageModel.PayCardOperateEnum.ADD;
			}
			if (cardTypeCategory != null)
			{
				selectedPayType = 2;
				// The form is redrawn before selectedCreditCard changes, so showCardInputs can
				// compare against the previous card.
				clearSelection();
				showCardInputs(model, false, false, true);
				hideBankList();
				bindPayTypeInfoBar(new PayInfoModel(selectedPayType, model), payTypeBar);
				// Adding a card shows the blue line under the bank list, other modes the normal
				// line.
				if (operateEnum == CreditCardViewPageModel.PayCardOperateEnum.ADD)
				{
					bankListLineBlue.setVisibility(View.VISIBLE);
					bankListLine.setVisibility(View.GONE);
				}
				else
				{
					bankListLine.setVisibility(View.VISIBLE);
					bankListLineBlue.setVisibility(View.GONE);
				}
				if (paymentCacheBean.isPayRestrict)
				{
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) restrictTipText
							.getLayoutParams();
					// With restricted payment the tip gets 10 dp side margins and the top yellow
					// background to join the card form.
					layoutParams.leftMargin = DensityUtil.dipToPixel(10.0F);
					layoutParams.rightMargin = DensityUtil.dipToPixel(10.0F);
					restrictTipText.setLayoutParams(layoutParams);
					setBackgroundKeepPadding(restrictTipText,
							getResources().getDrawable(R.drawable.bg_pay_choose_top_yellow));
				}
				if (model != null)
				{
					selectedCreditCard = model.clone();
				}
			}
		}
	}

	protected void sendGetVerifyCode(GetCreditCardVerfiyCodeModel codeModel)
	{
		SenderResultModel model = CtripPaymentSender.getInstance().sendGetVerfiyCode(paymentCacheBean, codeModel);
		cancelOtherSession("SESSION_PAYTYPEFRAGMENT", model.getToken());
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model);
		// Sent in the background without loading or errors; the reply goes to verifyCodeListener.
		builder.setAsync(true).setShowLoading(false).setBackable(false).setShowErrorInfo(false)
				.setProcessText("");
		CtripBussinessExchangeModel exchangeModel = builder.create();
		exchangeModel.setServerInterface(verifyCodeListener);
		ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
	}

	protected void showSingleDialog(String title, String content, String buttonText, boolean spaceable,
			boolean backable, String tag)
	{
		if (getActivity() != null)
		{
			CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.SINGLE, tag).setDialogTitle(title).setDialogContext(content)
					.setSpaceable(spaceable).setBackable(backable);
			// Without button text the dialog keeps the builder's own single button text.
			CtripDialogExchangeModel model = (!StringUtil.isEmpty(buttonText) ? builder.setSingleText(buttonText)
					: builder).creat();
			DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
		}
	}

	@Override
	public void onUseTicketChanged(boolean useTicket)
	{
		isUseTicket = useTicket;
		updateGiftCardView();
	}

	/**
	 * Submits the pay route stored as selectPayType 4 or 5: with a bank model it stores a clone()
	 * and alipay_type 0, otherwise an empty item and alipay_type 4; the bank model must be
	 * non-null when the flag is true.
	 */
	public void selectDebitCard(boolean isDebitCard, CardTableModel model)
	{
		if (isDebitCard)
		{
			paymentCacheBean.selectDebitCardForPayment2 = model.clone();
			paymentCacheBean.alipay_type = 0;
		}
		else
		{
			paymentCacheBean.selectDebitCardForPayment2 = new CreditCardViewItemModel();
			paymentCacheBean.alipay_type = 4;
		}
		if (isUseTicket)
		{
			paymentCacheBean.selectPayType = 5;
		}
		else
		{
			paymentCacheBean.selectPayType = 4;
		}
		if (paymentCacheBean.isContinueToPay)
		{
			verifyContinueToPayInfo("提交中");
		}
		else
		{
			paymentCacheBean.orderSubmitPaymentModel = PaymentUtil.buildOrderSubmitPaymentModel(paymentCacheBean);
			if (paymentCacheBean.isGurantee)
			{
				verifyPaymentInfo(BasicUseTypeEnum.Guarantee, paymentCacheBean.orderSubmitPaymentModel, "提交中");
			}
			else
			{
				verifyPaymentInfo(BasicUseTypeEnum.Pay, paymentCacheBean.orderSubmitPaymentModel, "提交中");
			}
		}
		// The card number is cleared for the continue-to-pay path too, unlike submitCreditCard.
		clearCardNumber();
	}

	/**
	 * Returns what the activity callback or the target fragment reports; false when neither
	 * handles it.
	 */
	public boolean onCreditCardPayFailed(long orderID, int errorCode, String desc)
	{
		boolean handled;
		if (payCallback != null)
		{
			handled = payCallback.creditCardPayFailed(orderID, paymentCacheBean.orderSubmitPaymentModel, errorCode,
					desc);
		}
		else
		{
			Fragment targetFragment = getTargetFragment();
			handled = targetFragment != null && targetFragment instanceof PayForOrderBaseFragment
					? ((PayForOrderBaseFragment) targetFragment).onPayFailed(orderID, errorCode, desc) : false;
		}
		return handled;
	}

	/**
	 * Returns the content for each custom dialog tag; an unknown tag yields null.
	 */
	@Override
	public View getCustomerView(String tag)
	{
		View view = null;
		if (tag.equals("update_phone_number"))
		{
			UpdatePhoneNumberView updateMobile = new UpdatePhoneNumberView(getActivity());
			view = updateMobile;
			updateMobile.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			updateMobile.setGravity(Gravity.CENTER);
			updateMobile.setOnOkClickListener(new PayTypeUpdatePhoneOkClickListener(this, updateMobile));
			updateMobile.setOnCancelClickListener(new PayTypeUpdatePhoneCancelClickListener(this, updateMobile));
		}
		else if (tag.equals("cash_pay_notice"))
		{
			LinearLayout cashPayLayout = (LinearLayout) LayoutInflater.from(getActivity())
					.inflate(R.layout.pay_cash_pay_notice_dialog, null);
			view = cashPayLayout;
			cashPayLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// Both buttons use the shared click listener, which tells them apart by view id.
			cashPayLayout.findViewById(R.id.cash_pay_submit).setOnClickListener(clickListener);
			cashPayLayout.findViewById(R.id.cash_pay_cancel).setOnClickListener(clickListener);
			TextView noticeText = (TextView) cashPayLayout.findViewById(R.id.cash_pay_notice);
			if (noticeText != null)
			{
				noticeText.setText(paymentCacheBean.cashPayNotice);
			}
		}
		else if ("DIALOT_ID_CARD_LIST".equals(tag))
		{
			view = idCardDropdown;
		}
		else if ("paytype_select".equals(tag))
		{
			view = createPayTypeDialogView();
		}
		return view;
	}

	@Override
	public void onContentScroll(int scrollY)
	{
		// keep the top price bar pinned once the price block scrolls away
		int top = Math.max(scrollY, commonPriceLayout.getTop());
		// layout() moves the bar directly; example: with the price block at 120, scrollY 50 keeps
		// the bar at 120, while scrollY 300 places it at 300, the top of the visible area.
		topPriceContainer.layout(topPriceContainer.getLeft(), top,
				topPriceContainer.getLeft() + topPriceContainer.getWidth(), topPriceContainer.getHeight() + top);
	}

	/**
	 * Validates the whole cache bean with PaymentUtil.validate; every error marks its row, but
	 * only the first is reported, as a dialog when it asks for one and as a toast otherwise. An
	 * empty list sends the verification, and a null list does nothing.
	 */
	protected void verifyAndSubmit(boolean isAboardBooking)
	{
		this.isAboardBooking = isAboardBooking;
		clearSelection();
		List<PayValidateError> errors = PaymentUtil.validate(paymentCacheBean, isAboardBooking, this.operateEnum);
		if (errors != null)
		{
			if (errors.size() > 0)
			{
				boolean isReported = false;
				for (PayValidateError error : errors)
				{
					focusByErrorType(error, !isReported);
					if (!isReported)
					{
						if (error.showAlert)
						{
							showSingleDialog(getString(R.string.title_alert), getString(error.messageResId),
									getString(R.string.yes_i_konw), false, true, "");
							isReported = true;
							continue;
						}
						ToastUtil.show(getString(error.messageResId));
						isReported = true;
					}
				}
			}
			else
			{
				String progressText = "验证信用卡...";
				// The progress text only changes when the card the submit will use is of category
				// DC.
				if (isDebitCardSelected(paymentCacheBean))
				{
					progressText = "验证储蓄卡...";
				}
				paymentCacheBean.orderSubmitPaymentModel = PaymentUtil.buildOrderSubmitPaymentModel(paymentCacheBean);
				if (paymentCacheBean.isGurantee)
				{
					verifyPaymentInfo(BasicUseTypeEnum.Guarantee, paymentCacheBean.orderSubmitPaymentModel, progressText);
				}
				else
				{
					verifyPaymentInfo(BasicUseTypeEnum.Pay, paymentCacheBean.orderSubmitPaymentModel, progressText);
				}
			}
		}
	}

	// converts "MM/YY" into "20YYMM"
	protected String formatExpireDate(String date)
	{
		String formatted;
		// Only exactly five characters are converted; any other length, including four digits
		// typed without a slash, gives null.
		if (!StringUtil.isEmpty(date) && date.length() == 5)
		{
			String digits = date.replace("/", "");
			formatted = "20" + digits.substring(2) + digits.substring(0, 2);
		}
		else
		{
			formatted = null;
		}
		return formatted;
	}

	/**
	 * Chooses the starting pay type and card: for unrestricted payments the server last choice
	 * wins, then the locally recorded last card type among stored cards, then the first stored
	 * card; restricted payments use initDefaultCard. payTypeItems is built last.
	 */
	protected void initFromPaymentCache()
	{
		cardSelectListener = this;
		Resources resources = CtripBaseApplication.getInstance().getResources();
		if (resources != null)
		{
			labelWidth = DensityUtil.dipToPixel(resources.getDisplayMetrics(), 88.0F);
		}
		context = getActivity();
		if (paymentCacheBean != null)
		{
			if (!paymentCacheBean.isPayRestrict)
			{
				isOnlyOneCard = false;
				if (paymentCacheBean.lastPayInfoModel != null)
				{
					String name = PaymentType.getName(paymentCacheBean.lastPayInfoModel.selectPayType);
					LogUtil.i("TAG---上一次：服务端下发的上一次："
							+ (paymentCacheBean.lastPayInfoModel.selectCardModel != null
							? name + "使用的卡是："
							+ paymentCacheBean.lastPayInfoModel.selectCardModel.cardTypeNameOrgin + "cardTypeId:"
							+ paymentCacheBean.lastPayInfoModel.selectCardModel.cardTypeId + ";卡号:"
							+ paymentCacheBean.lastPayInfoModel.selectCardModel.cardNumFirstAndLast : name));
					selectedPayType = paymentCacheBean.lastPayInfoModel.selectPayType;
					// A card is copied only when the last choice was pay type 2 and came with a
					// card.
					if (paymentCacheBean.lastPayInfoModel.selectPayType == 2
							&& paymentCacheBean.lastPayInfoModel.selectCardModel != null)
					{
						selectedCreditCard = paymentCacheBean.lastPayInfoModel.selectCardModel.clone();
					}
				}
				else
				{
					if (paymentCacheBean.bankListOfUsed.size() > 0)
					{
						int lastCardTypeId = StringUtil.toInt(UserRecordUtil.getInstance()
								.getSelectRecord("PaymentCacheBean", CantonDataQuery.LAST_CARD_TYPE_ID));
						// A record of -1 or 0 counts as no record and the loop is skipped.
						if (lastCardTypeId != -1 && lastCardTypeId != 0)
						{
							for (CreditCardViewItemModel model : paymentCacheBean.bankListOfUsed)
							{
								if (model.cardTypeId == lastCardTypeId)
								{
									selectedCreditCard = model.clone();
									LogUtil.i("TAG---上一次：本地记录的上一次：lastCardTypeId："
											+ lastCardTypeId + ";usedModel.cardTypeNameOrgin:" + model.cardTypeNameOrgin);
									break;
								}
							}
						}
						if (selectedCreditCard == null)
						{
							selectedCreditCard = paymentCacheBean.bankListOfUsed.get(0).clone();
							LogUtil.i("TAG---上一次：没有找到上一次，默认曾用卡列表的第一张卡：mCreditCardViewItemModel.cardTypeNameOrgin:"
									+ selectedCreditCard.cardTypeNameOrgin);
						}
					}
					if (selectedCreditCard != null)
					{
						selectedPayType = 2;
					}
				}
			}
			else
			{
				initDefaultCard();
			}
			initPayTypeList(paymentCacheBean.supportPayType);
		}
	}

	/**
	 * Verifies an existing order through the same paymentVerifyListener as verifyPaymentInfo, but
	 * does not store pendingSubmitParams, so retries resend the previous stored arguments.
	 */
	protected void verifyContinueToPayInfo(String progressText)
	{
		SenderResultModel model = CtripPaymentSender.getInstance().sendVerifyContinueToPayInfo(paymentCacheBean,
				paymentCacheBean.mBuzTypeEnum);
		cancelOtherSession("SESSION_PAYTYPEFRAGMENT", model.getToken());
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model);
		builder.setAsync(false).setShowLoading(true).setBackable(false).setShowErrorInfo(true)
				.setProcessText(progressText);
		CtripBussinessExchangeModel exchangeModel = builder.create();
		exchangeModel.setServerInterface(paymentVerifyListener);
		ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Replaces a stored card with a fresh entry of the same card type: the first credit match is
	 * taken, a later debit match replaces it, the card is reselected as new and every stored card
	 * with the old cardInfoId is removed.
	 */
	protected void replaceUsedCard()
	{
		int debitIndex = 0;
		// Both ids are read before selectedCreditCard is reassigned, because the removal below
		// must use the old card info id.
		int cardTypeId = selectedCreditCard.cardTypeId;
		int cardInfoId = selectedCreditCard.cardInfoId;
		for (int i = 0; i < paymentCacheBean.bankListOfCredit.size(); i++)
		{
			if (cardTypeId == paymentCacheBean.bankListOfCredit.get(i).cardTypeId && cardTypeId != 0)
			{
				selectedCreditCard = paymentCacheBean.bankListOfCredit.get(i).clone();
				break;
			}
		}
		for (; debitIndex < paymentCacheBean.bankListOfDebit.size(); debitIndex++)
		{
			if (cardTypeId == paymentCacheBean.bankListOfDebit.get(debitIndex).cardTypeId && cardTypeId != 0)
			{
				selectedCreditCard = paymentCacheBean.bankListOfDebit.get(debitIndex).clone();
				break;
			}
		}
		operateEnum = CreditCardViewPageModel.PayCardOperateEnum.ADD;
		onCardSelected(selectedCreditCard, true);
		Iterator<CreditCardViewItemModel> iterator = paymentCacheBean.bankListOfUsed.iterator();
		while (iterator.hasNext())
		{
			if (cardInfoId == iterator.next().cardInfoId)
			{
				iterator.remove();
			}
		}
	}

	/**
	 * Builds the selection dialog: one 75 dp row per stored card, then one row per payTypeItems
	 * entry, 60 dp for item 4 and 50 dp for the rest; example: 2 stored cards plus items 4, 1, 2,
	 * 3 total 360 dp, above 340 dp, so the scroll area is capped.
	 */
	public View createPayTypeDialogView()
	{
		int maxHeight = DensityUtil.dipToPixel(340.0F);
		LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.paytype_select_dialog, null);
		FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		dialogParams.leftMargin = DensityUtil.dipToPixel(15.0F);
		dialogParams.rightMargin = DensityUtil.dipToPixel(15.0F);
		dialogLayout.setLayoutParams(dialogParams);
		dialogLayout.setGravity(Gravity.CENTER);
		TextView tvTitle = (TextView) dialogLayout.findViewById(R.id.title);
		if (paymentCacheBean.isGurantee)
		{
			tvTitle.setText("选择担保方式");
		}
		Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.travel_fade_in);
		fadeIn.setFillAfter(true);
		fadeIn.setDuration(400L);
		Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.travel_fade_out);
		fadeOut.setFillAfter(true);
		fadeOut.setDuration(400L);
		fadeOut.setAnimationListener(new PayTypeDialogFadeOutListener(this, dialogLayout));
		dialogLayout.getViewTreeObserver()
				.addOnGlobalLayoutListener(new PayTypeDialogLayoutListener(this, dialogLayout, fadeIn, fadeOut));
		dialogLayout.findViewById(R.id.imgCancel)
				.setOnClickListener(new PayTypeDialogCancelClickListener(this, dialogLayout, fadeOut));
		LinearLayout payTypeContainer = (LinearLayout) dialogLayout.findViewById(R.id.llPayTypeInDialog);
		TextView tvRestrict = (TextView) dialogLayout.findViewById(R.id.tvRestrict);
		// With restricted payment the notice is shown with a divider under it before any rows.
		if (paymentCacheBean.isPayRestrict)
		{
			tvRestrict.setVisibility(View.VISIBLE);
			View divider = new View(getActivity());
			divider.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
			divider.setBackgroundColor(getResources().getColor(R.color.ui_bg_divider));
			payTypeContainer.addView(divider);
		}
		int itemHeight = 0;
		int usedCardLabelWidth = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 60.0F);
		DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 12.0F);
		int totalHeight;
		if (paymentCacheBean.bankListOfUsed.size() > 0)
		{
			totalHeight = 0;
			for (CreditCardViewItemModel model : paymentCacheBean.bankListOfUsed)
			{
				PaySelectInfoBar item = new PaySelectInfoBar(getActivity());
				int margin = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 10.0F);
				itemHeight = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 75.0F);
				totalHeight += itemHeight;
				item.setGravity(Gravity.CENTER_VERTICAL);
				item.setBackgroundResource(R.drawable.pay_select_dialog_infobar_bg_selector);
				bindPayTypeInfoBar(new PayInfoModel(2, model), item);
				item.setHasChange(false);
				LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
				itemParams.setMargins(margin, 0, margin, 0);
				item.setLabelWidth(usedCardLabelWidth);
				item.setLayoutParams(itemParams);
				payTypeContainer.addView(item);
				item.setPadding(margin, 0, margin, 0);
				// Each stored card row carries its own model, so a tap selects that card and fades
				// the dialog out.
				item.setOnClickListener(new PayTypeDialogCardClickListener(this, dialogLayout, fadeOut, model));
				View divider = new View(getActivity());
				divider.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
				divider.setBackgroundColor(getResources().getColor(R.color.ui_bg_divider));
				payTypeContainer.addView(divider);
			}
		}
		else
		{
			totalHeight = 0;
		}
		if (payTypeItems.size() > 0)
		{
			for (int i = 0; i < payTypeItems.size(); i++)
			{
				int payTypeItem = payTypeItems.get(i).intValue();
				PaySelectInfoBar item = new PaySelectInfoBar(getActivity());
				PayInfoModel payInfoModel = new PayInfoModel();
				String payName = "";
				int iconResId;
				// Items 3, 4 and 5 set the submitted pay types 4, 8 and 16; items 1 and 2 leave
				// the model unset, since they open a bank list rather than submit.
				switch (payTypeItem)
				{
				case 1:
					itemHeight = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 50.0F);
					if (!paymentCacheBean.isGurantee)
					{
						payName = "新增信用卡";
					}
					else
					{
						payName = "新增信用卡担保";
					}
					iconResId = R.drawable.icon_addcard;
					item.setTag(Integer.valueOf(1));
					break;
				case 2:
					itemHeight = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 50.0F);
					if (!paymentCacheBean.isGurantee)
					{
						payName = "新增储蓄卡";
					}
					else
					{
						payName = "新增储蓄卡担保";
					}
					iconResId = R.drawable.icon_addsavings;
					item.setTag(Integer.valueOf(2));
					break;
				case 3:
				{
					payInfoModel.selectPayType = 4;
					itemHeight = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 50.0F);
					if (!paymentCacheBean.isGurantee)
					{
						payName = "支付宝";
					}
					else
					{
						payName = "支付宝担保";
					}
					String alipayTip = getResources().getString(R.string.alipay_tip);
					SpannableString tipText = new SpannableString(alipayTip);
					tipText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_000000_a60), 0,
							tipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					item.setmUnderValueText(tipText);
					item.setmUnderValueTextVisibility(0);
					iconResId = R.drawable.ico_alipay;
					item.setTag(Integer.valueOf(3));
					break;
				}
				case 4:
					payInfoModel.selectPayType = 8;
					itemHeight = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 60.0F);
					if (!paymentCacheBean.isGurantee)
					{
						payName = "微信支付";
					}
					else
					{
						payName = "微信支付担保";
					}
					if (!StringUtil.isEmpty(paymentCacheBean.wechatRebateRemark))
					{
						String remark = paymentCacheBean.wechatRebateRemark.length() > 12
								? paymentCacheBean.wechatRebateRemark.substring(0, 12)
								: paymentCacheBean.wechatRebateRemark;
						SpannableString remarkText = new SpannableString(remark);
						item.setmUnderValueTextVisibility(0);
						remarkText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ff6600), 0,
								remarkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						item.setmUnderValueText(remarkText);
					}
					else
					{
						item.setmUnderValueTextVisibility(8);
					}
					if (!StringUtil.isEmpty(paymentCacheBean.wechatRebateTitle))
					{
						String title;
						if (paymentCacheBean.wechatRebateTitle.length() > 6)
						{
							title = paymentCacheBean.wechatRebateTitle.substring(0, 6);
						}
						else
						{
							title = paymentCacheBean.wechatRebateTitle;
						}
						SpannableString titleText = new SpannableString(title);
						titleText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_11_ff6600), 0,
								title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						item.setmTagTextVisibility(0);
						item.setTagText(titleText, true);
					}
					else
					{
						item.setmTagTextVisibility(8);
					}
					iconResId = R.drawable.ico_wechat;
					item.setTag(Integer.valueOf(4));
					break;
				case 5:
					payInfoModel.selectPayType = 16;
					itemHeight = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 50.0F);
					payName = "现金支付";
					iconResId = R.drawable.ico_cash;
					item.setTag(Integer.valueOf(5));
					break;
				default:
					iconResId = 0;
					break;
				}
				SpannableString payNameText;
				if (!StringUtil.isEmpty(payName))
				{
					payNameText = new SpannableString(payName);
					payNameText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_16_000000), 0,
							payName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				else
				{
					payNameText = null;
				}
				totalHeight += itemHeight;
				item.setmPayValueText(payNameText);
				int padding = DensityUtil.dipToPixel(18.0F);
				item.setHasChange(false);
				item.setBackgroundResource(R.drawable.pay_select_dialog_infobar_bg_selector);
				item.setPadding(padding, 0, padding, 0);
				LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
				itemParams.setMargins(DensityUtil.dipToPixel(10.0F), 0, DensityUtil.dipToPixel(10.0F), 0);
				item.setLayoutParams(itemParams);
				item.setIcon(getResources().getDrawable(iconResId), DensityUtil.dipToPixel(28.0F),
						DensityUtil.dipToPixel(28.0F));
				payTypeContainer.addView(item);
				item.setLabelWidth(DensityUtil.dipToPixel(52.0F));
				item.setOnClickListener(new PayTypeDialogItemClickListener(this, payTypeItem, payInfoModel, dialogLayout, fadeOut));
				if (i != payTypeItems.size() - 1)
				{
					View divider = new View(getActivity());
					divider.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
					divider.setBackgroundColor(getResources().getColor(R.color.ui_bg_divider));
					payTypeContainer.addView(divider);
				}
			}
		}
		if (totalHeight > maxHeight)
		{
			ScrollView scPayType = (ScrollView) dialogLayout.findViewById(R.id.scPayType);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scPayType.getLayoutParams();
			layoutParams.height = maxHeight;
			scPayType.setLayoutParams(layoutParams);
		}
		return dialogLayout;
	}

	/**
	 * alipay_type is reset to -1 before the gift card page opens with the class name, page type,
	 * ticket flag and action prefix in its bundle.
	 */
	protected void openGiftCardPage()
	{
		paymentCacheBean.alipay_type = -1;
		if (getActivity() != null)
		{
			hideKeyboard();
			Bundle bundle = new Bundle();
			bundle.putString("CLASS_NAME", className);
			bundle.putInt("PAGE_TYPE_BUSINESS", pageTypeBusiness);
			bundle.putBoolean("IS_USETICKET", isUseTicket);
			bundle.putString("PAY_ACTION_CODE_PREFIX", actionCodePrefix);
			CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					new SenderResultModel());
			builder.setJumpBundle(bundle);
			CtripBussinessExchangeModel model = builder.create();
			ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(GiftCardFragment.class),
					paymentCacheBean, model, this, (CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * Hides the keyboard for every editor that exists, since any one of them may hold focus.
	 */
	protected void hideKeyboard()
	{
		if (getActivity() != null)
		{
			if (cardNumberBar != null)
			{
				KeyboardHelper.hideKeyboard(cardNumberBar.getmEditText());
			}
			if (cvvBar != null)
			{
				KeyboardHelper.hideKeyboard(cvvBar.getmEditText());
			}
			if (dateBar != null)
			{
				KeyboardHelper.hideKeyboard(dateBar.getmEditText());
			}
			if (idCardNumberBar != null)
			{
				KeyboardHelper.hideKeyboard(idCardNumberBar.getmEditText());
			}
			if (holderNameBar != null)
			{
				KeyboardHelper.hideKeyboard(holderNameBar.getmEditText());
			}
			if (phoneVerifyView != null)
			{
				KeyboardHelper.hideKeyboard(phoneVerifyView.getmEditText());
			}
			if (verifyCodeBar != null)
			{
				KeyboardHelper.hideKeyboard(verifyCodeBar.getmEditText());
			}
		}
	}

	public void clearCardNumber()
	{
		if (cardNumberBar != null)
		{
			cardNumberBar.setEditorText("");
		}
	}

	/**
	 * Closes the bank list if it is open, then reloads ticket data for a payment or guarantee with
	 * an empty progress text.
	 */
	public void refreshGiftCard()
	{
		String name = ListChoiceForBank.class.getName();
		if (getFragmentManager() != null && getFragmentManager().findFragmentByTag(name) != null)
		{
			FragmentHelper.removeFragment(getFragmentManager(), name);
		}
		queryTicketInfo(paymentCacheBean.isGurantee ? BasicUseTypeEnum.Guarantee : BasicUseTypeEnum.Pay, "");
	}

	/**
	 * With the row shown, a new payment either shows the applied ticket amount and the remaining
	 * sum or resets the applied amount to 0 and the remaining sum to the full order amount;
	 * continue-to-pay takes both values from the order and locks the row.
	 */
	public void updateGiftCardView()
	{
		if (!isGiftCardHidden)
		{
			giftCardLayout.setVisibility(View.VISIBLE);
			showPriceSummary(paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue,
					StringUtil.getCurrencySymbol(paymentCacheBean.orderInfoModel.mainCurrency),
					paymentCacheBean.orderInfoModel.slaveOrderAmount.priceValue,
					StringUtil.getCurrencySymbol(paymentCacheBean.orderInfoModel.slaveCurrency));
			if (!paymentCacheBean.isContinueToPay)
			{
				if (isUseTicket)
				{
					setGiftCardText("￥", PaymentUtil.formatPrice(paymentCacheBean.travelMoneyOfUsedThisTime));
					showRemainingPay();
				}
				else
				{
					paymentCacheBean.travelMoneyOfUsedThisTime = 0;
					paymentCacheBean.stillNeedToPay.priceValue = paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue;
					setGiftCardText("", CtripBaseApplication.getInstance().getString(R.string.do_not_use));
					balanceText.setVisibility(View.GONE);
				}
			}
			else
			{
				if (paymentCacheBean.continueToPayInfoViewModel != null)
				{
					ContinueToPayInfoViewModel continueToPayInfoViewModel = paymentCacheBean.continueToPayInfoViewModel;
					if (isUseTicket)
					{
						paymentCacheBean.travelMoneyOfUsedThisTime = paymentCacheBean.continueToPayInfoViewModel.ticketAmount.priceValue;
						paymentCacheBean.stillNeedToPay.priceValue = paymentCacheBean.continueToPayInfoViewModel.thirdAmount.priceValue;
						// The row is marked disabled before setGiftCardText, so the amount is
						// drawn in the faded style.
						isGiftCardDisabled = true;
						setGiftCardText("", "￥" + PaymentUtil.formatPrice(continueToPayInfoViewModel.ticketAmount.priceValue));
						showRemainingPay();
					}
					else
					{
						paymentCacheBean.travelMoneyOfUsedThisTime = 0;
						paymentCacheBean.stillNeedToPay.priceValue = paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue;
						setGiftCardText("", CtripBaseApplication.getInstance().getString(R.string.do_not_use));
						balanceText.setVisibility(View.GONE);
					}
				}
				giftCardLayout.setEnabled(false);
			}
		}
		else
		{
			giftCardLayout.setVisibility(View.GONE);
			balanceText.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the new-card model with the save choice when adding a card, otherwise the stored-card
	 * model.
	 */
	protected void fillCreditCardModel()
	{
		if (paymentCacheBean != null)
		{
			if (operateEnum == CreditCardViewPageModel.PayCardOperateEnum.ADD)
			{
				applyCreditCardModel(paymentCacheBean.creditViewModelOfNew, true);
				paymentCacheBean.creditViewModelOfNew.saveAsUsedCard = saveAsUsedCard;
			}
			else
			{
				applyCreditCardModel(paymentCacheBean.creditViewModelOfUesd, false);
			}
		}
	}

	/**
	 * Sends only when the input check finds nothing missing; the model is filled before
	 * verifyAndSubmit reads it.
	 */
	protected void validateAndSubmitCard()
	{
		if (!hasInputError())
		{
			fillCreditCardModel();
			verifyAndSubmit(isAboardBooking);
		}
	}

	/**
	 * Returns true after a toast when no card or a card with type id 0 is chosen, or when a
	 * required field is empty; the page model is picked by single-card mode and a null one skips
	 * the card check.
	 */
	protected boolean hasInputError()
	{
		boolean hasError = false;
		if (paymentCacheBean != null)
		{
			CreditCardViewPageModel pageModel;
			if (isOnlyOneCard)
			{
				pageModel = paymentCacheBean.creditViewModelOfNew;
			}
			else
			{
				pageModel = paymentCacheBean.creditViewModelOfUesd;
			}
			if (pageModel != null)
			{
				CreditCardViewItemModel card = this.selectedCreditCard;
				if (card == null)
				{
					ToastUtil.show(getString(R.string.error_no_bank));
					hasError = true;
				}
				else if (card.cardTypeId == 0)
				{
					ToastUtil.show(getString(R.string.error_no_bank));
					hasError = true;
				}
			}
			if (!hasError)
			{
				hasError = validateSelectedCard(pageModel, hasError);
			}
		}
		return hasError;
	}

	/**
	 * Only a PayForOrderBaseActivity supplies a pay callback; otherwise payCallback stays null and
	 * results go to the target fragment.
	 */
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		if (activity instanceof PayForOrderBaseActivity)
		{
			payCallback = ((PayForOrderBaseActivity) activity).getOnPayCallback();
		}
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		// PageCode is set before super.onCreate so the base class sees this page code.
		PageCode = "widget_pay_main";
		super.onCreate(bundle);
		// The cache bean comes from the view data, so every later use depends on mViewData being a
		// PaymentCacheBean.
		paymentCacheBean = (PaymentCacheBean) mViewData;
		if (mExtraData != null)
		{
			className = mExtraData.getString("CLASS_NAME");
			BasicBusinessTypeEnum businessTypeEnum = CtripPaymentSender
					.convertBusinessTypeFromInt(mExtraData.getInt("BUSINESS_TYPE"));
			// A business type of Global does not overwrite the one already in the cache bean.
			if (businessTypeEnum != null && businessTypeEnum != BasicBusinessTypeEnum.Global)
			{
				paymentCacheBean.mBuzTypeEnum = businessTypeEnum;
			}
			isAboardBooking = mExtraData.getBoolean("IS_ABOARD_BOOKING");
			isFromPayType = mExtraData.getBoolean("isFromPayType", false);
			actionCodePrefix = mExtraData.getString("PAY_ACTION_CODE_PREFIX");
			// When opened from a pay type page the order fields are kept as they are, and the
			// order log and the credit-only flag below are skipped as well.
			if (isFromPayType)
			{
				return;
			}
			paymentCacheBean.isFlightMobileDisount = mExtraData.getBoolean("PAY_MOBILE_ONLY");
			paymentCacheBean.orderInfoModel.mainCurrency = mExtraData.getString("MAIN_CURRENCY");
			paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue = mExtraData.getInt("MAIN_ORDER_AMOUNT");
			// The order amount seeds both the main amount and the amount still to pay, since
			// nothing is applied yet.
			paymentCacheBean.stillNeedToPay.priceValue = mExtraData.getInt("MAIN_ORDER_AMOUNT");
			paymentCacheBean.orderInfoModel.slaveCurrency = mExtraData.getString("SLAVE_CURRENCY");
			paymentCacheBean.orderInfoModel.slaveOrderAmount.priceValue = mExtraData.getInt("SLAVE_ORDER_AMOUNT");
			paymentCacheBean.orderInfoModel.recallTypeForPay = mExtraData.getString("RECALL_TYPE");
			if (BasicBusinessTypeEnum.Group == paymentCacheBean.mBuzTypeEnum)
			{
				paymentCacheBean.orderInfoModel.externalNOForGroup = mExtraData.getString("EXTERNAL_NUMBER_FOR_GROUP");
			}
			paymentCacheBean.isGurantee = mExtraData.getBoolean("IS_GURANTEE");
			DispatchModel dispatchModel = (DispatchModel) mExtraData.getSerializable("DISPATCH_MODEL");
			if (dispatchModel != null)
			{
				paymentCacheBean.dispatchModel = dispatchModel.clone();
			}
			paymentCacheBean.paytoTitle = mExtraData.getString("PAY_TO_TITLE");
			paymentCacheBean.paytoSubTitle = mExtraData.getString("PAY_TO_SUB_TITLE");
			paymentCacheBean.payOrderAdditionalInfoModel = (PayOrderAdditionalInfoModel) mExtraData
					.getSerializable("PAY_ORDER_ADDITIONAL_INFO");
			paymentCacheBean.isNeedInvoice = mExtraData.getBoolean("IS_NEED_INVOICE");
			paymentCacheBean.instruction = mExtraData.getString("INSTRUCTION");
			paymentCacheBean.isUseCoupon = mExtraData.getBoolean("IS_USE_COUPON");
			paymentCacheBean.isOnDirectCashBack = mExtraData.getBoolean("IS_ON_DIRECT_CASH_BACK");
			paymentCacheBean.orderInfoModel.orderID = mExtraData.getLong("ORDER_ID");
			paymentCacheBean.orderInfoModel.orderDesc = paymentCacheBean.paytoTitle;
			pageTypeBusiness = mExtraData.getInt("PAGE_TYPE_BUSINESS", 1);
		}
		HashMap<String, Object> map = new HashMap<>();
		CtripActionLogUtil.logOrder(String.valueOf(paymentCacheBean.orderInfoModel.orderID), "widget_pay_main", map);
		if (mExtraData != null)
		{
			isOnlyCreditCardPay = mExtraData.getBoolean("IS_ONLY_CREDIT_CARD_PAY");
		}
	}

	/**
	 * Switches the window to adjust-resize for the keyboard and registers a back stack listener
	 * holding the old mode and this tag; then builds the page in a fixed order and starts the
	 * background requests.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
	{
		if (getActivity() != null)
		{
			int softInputMode = getActivity().getWindow().getAttributes().softInputMode;
			String tag = getTag();
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// restores the soft input mode when this page leaves the back stack
			getFragmentManager().addOnBackStackChangedListener(new PayTypeSoftInputModeRestorer(this, tag, softInputMode));
			touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
		}
		View view = inflater.inflate(R.layout.pay_type_layout, null);
		// Card logo resources are loaded before any card is bound, since bindPayTypeInfoBar reads
		// cardTypeId2ResourceIdMap.
		PaymentUtil.initCardTypeResources(paymentCacheBean.cardTypeId2ResourceIdMap, getActivity());
		initFromPaymentCache();
		initViews(view);
		initListeners(view);
		loadDebitCardData();
		querySubPayInfo();
		// Runs last, because it may submit at once and needs the views and flags set above.
		checkAlipayAutoPay();
		return view;
	}

	/**
	 * A negative button only closes its dialog; no tag needs an action here.
	 */
	@Override
	public void onNegtiveBtnClick(String tag)
	{
	}

	/**
	 * Dispatches on the dialog tag; the back tag removes this page through the activity, which
	 * must be a PayForOrderBaseActivity.
	 */
	@Override
	public void onPositiveBtnClick(String tag)
	{
		if (!StringUtil.isEmpty(tag))
		{
			if (tag.equalsIgnoreCase("tag_install_wechat"))
			{
				if (getActivity() != null)
				{
					Uri uri = Uri.parse("http://weixin.qq.com/m");
					Intent intent = new Intent("android.intent.action.VIEW", uri);
					getActivity().startActivity(intent);
				}
			}
			else if (tag.equalsIgnoreCase("tag_guarantee_confirm"))
			{
				selectDebitCard(false, null);
			}
			else if (tag.equalsIgnoreCase("tag_cash_pay_confirm"))
			{
				submitCashPay();
			}
			else if ("error dialog with call".equals(tag))
			{
				if (getActivity() != null)
				{
					PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
				}
			}
			else if (tag.equals("tag_pay_page_back"))
			{
				PayForOrderBaseActivity activity = (PayForOrderBaseActivity) getActivity();
				if (activity != null)
				{
					activity.removeFragment(getFragmentManager(), getClass().getName());
				}
			}
		}
	}

	/**
	 * Dispatches single-button dialogs by tag: update the phone, replace a deleted card, leave for
	 * the flight home on sold-out seats, reload tickets, start risk control or finish a repeated
	 * payment as a success.
	 */
	@Override
	public void onSingleBtnClick(String tag)
	{
		if (!StringUtil.isEmpty(tag))
		{
			if ("ERROR_TAG_UPDATE_PHON_NO".equals(tag))
			{
				showUpdatePhoneDialog();
			}
			else if ("tag_delete_used_card_confirm".equalsIgnoreCase(tag))
			{
				replaceUsedCard();
			}
			else if ("SEAT_SOLD_OUT".equals(tag))
			{
				if (getActivity() != null)
				{
					Intent intent = new Intent(getActivity(), FlightRouter.getInstance().getHomeActivityClass());
					intent.setFlags(603979776);
					intent.putExtra("SEAT_SOLD_OUT", true);
					startActivity(intent);
				}
			}
			else if ("ERROR_TAG_REFRESH_GIFT_CARD".equals(tag))
			{
				refreshGiftCard();
			}
			else if ("ERROR_TAG_NEED_RISKCTRL".equals(tag))
			{
				// Risk control reuses the submit model stored by verifyPaymentInfo, so the check
				// applies to the payment that was just sent.
				if (pendingSubmitParams != null && pendingSubmitParams.size() == 3)
				{
					try
					{
						OrderSubmitPaymentModel model = (OrderSubmitPaymentModel) pendingSubmitParams.get(1);
						checkRiskAndSubmit(riskPhoneCallback, model);
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
				}
			}
			else if ("tag_repeat_pay_success_confirm".equalsIgnoreCase(tag))
			{
				if (payCallback != null)
				{
					if (paymentCacheBean.orderInfoModel != null)
					{
						payCallback.creditCardPaySuccess(paymentCacheBean.orderInfoModel.orderID,
								paymentCacheBean.orderSubmitPaymentModel);
					}
				}
				else
				{
					Fragment targetFragment = getTargetFragment();
					if (targetFragment != null && targetFragment instanceof PayForOrderBaseFragment
							&& paymentCacheBean.orderInfoModel != null)
					{
						((PayForOrderBaseFragment) targetFragment).onPaySuccess(paymentCacheBean.orderInfoModel.orderID);
					}
				}
			}
		}
	}

	/**
	 * Clears the error mark on every input row before a new validation pass marks them again.
	 */
	protected void clearSelection()
	{
		if (cardNumberBar != null)
		{
			cardNumberBar.setSelected(false);
		}
		if (cvvBar != null)
		{
			cvvBar.setSelected(false);
		}
		if (dateBar != null)
		{
			dateBar.setSelected(false);
		}
		if (phoneVerifyView != null)
		{
			phoneVerifyView.setSelected(false);
		}
		if (verifyCodeBar != null)
		{
			verifyCodeBar.setSelected(false);
		}
		if (holderNameBar != null)
		{
			holderNameBar.setSelected(false);
		}
		if (idCardNumberBar != null)
		{
			idCardNumberBar.setSelected(false);
		}
		if (idCardBar != null)
		{
			idCardBar.setSelected(false);
		}
	}

	/**
	 * Asks before leaving the payment; the positive button, tagged tag_pay_page_back, removes this
	 * page. It returns true, so the caller treats the back press as handled.
	 */
	public boolean showBackConfirm()
	{
		showConfirmDialog("", getResources().getString(R.string.creditcard_back_info),
				getResources().getString(R.string.cancel_pay), getResources().getString(R.string.continue_pay),
				"tag_pay_page_back", true, true);
		return true;
	}
}
