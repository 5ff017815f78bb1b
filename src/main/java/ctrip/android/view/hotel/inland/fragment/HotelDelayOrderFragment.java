/*
 * Runs a booking screen built around one shared order cache, orderCache. The screen shows the
 * hotel, dates and price, moves the check-out date one day at a time, lets the user tick rooms and
 * type room numbers, and takes an inland or oversea contact phone with an optional email.
 * onCreateView finds the views and calls bindOrderData, which fills the phone area, builds the
 * room bars once and runs refreshViews; only after that does it enable the listeners and title
 * buttons. A change of dates or ticked rooms is first written into orderCache and then sent as a
 * room booking check: success rebinds the views and failure undoes the change. Submitting saves
 * the room inputs, validates the contact fields, copies them into orderCache and sends the order
 * request; dialog tags send the dialog buttons to closing the activity, going home or calling the
 * service phone.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.location.LocationService;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.h5.url.H5HotelURL.eH5HotelURLType;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.inland.HotelDelayOrderActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripCheckedTextView;
import ctrip.base.logical.component.widget.CtripContactPhoneInforBar;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripSubmitOrderViewV2;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripEditableInfoBar.SelectTitleListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.overseas.model.HotelBlackInformationModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel.ActivityType;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelOrderExtendSender;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.hotel.BaseHotelOrderCacheBean.PhoneNumType;
import ctrip.viewcache.hotel.HotelOrderExtendCacheBean;
import ctrip.viewcache.hotel.viewmodel.AuditRoomViewModel;
import ctrip.viewcache.set.HotelContactRecordUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class HotelDelayOrderFragment extends CtripServiceFragment implements View.OnClickListener,
        DialogButtonListener, DialogButtonListener2, DialogButtonListener3 {
    private ImageButton contactButton;
    /**
     * Counter shown in roomNumView. The plus and minus taps keep it between 1 and 28, and it moves
     * by one only after a check-out change passes its booking check.
     */
    int roomCount = 1;
    private CtripLoadingLayout loadingLayout;
    private CtripTextView roomNumView;
    /**
     * Shared order model, taken from mViewData in onCreateView. Every bind method reads it, and
     * the input handlers, room checks and submit path write into it.
     */
    HotelOrderExtendCacheBean orderCache;
    private View rootView, titleBar, rightButton2, rightButton1, leftButton;
    private LocationService locationHelper;
    /**
     * Handle returned by startLocating, kept so onDestroyView can cancel that same request.
     */
    private Object locationToken;
    private View addButton;
    private View subButton;
    private TextView hotelNameView;
    private TextView roomNameView;
    private TextView dateView;
    private View customerView;
    private CtripSubmitOrderViewV2 submitView;
    private TextView checkInView;
    private TextView specialView;
    /*房费返现*/
    private CtripTextView cardInfoView;
    /*输入区域*/
    CtripContactPhoneInforBar phoneBar;
    /*返现爆板*/
    View popView;
    private RelativeLayout cardInfoLayout;
    private TextView cardAmountView;
    private TextView roomRemarkView;
    private LinearLayout roomTipContainer;
    private TextView roomInfoView;
    private TextView assureView;
    private CtripCheckedTextView useCouponView;
    private TextView couponRemarkView;
    private LinearLayout roomLayout;
    /**
     * Dates copied from orderCache by bindHotelInfo and bindOrderData. changeStayDays edits only
     * orderCache.checkOutDate, so checkOutDate here is the value restoreCheckOutDate puts back
     * when a shifted date fails its booking check.
     */
    String checkInDate;
    String checkOutDate;
    CtripEditableInfoBar emailBar;
    /**
     * 0 for inland phone mode and 1 for oversea mode, which shows the email field. It is set by
     * bindPhoneArea, by the area selector callback and by the contact picker.
     */
    int phoneAreaIndex;
    /**
     * Set by text edits and by most button taps. While it is true, the home button asks for
     * confirmation instead of leaving at once.
     */
    public boolean modified = false;
    // 是不是点击返回或者退出按钮
    public boolean backPressed = false;
    // 房间数是否超过单次最大可选数量
    boolean overQuantity = false;
    /**
     * The room bar the user last toggled, with its new state in roomSelected. selectedRoomIndex is
     * resolved from the bar's tag by updateRoomSelection, and the failure path of
     * checkRoomAvailability uses all three to undo the toggle.
     */
    CtripEditableInfoBar selectedRoomBar;
    boolean roomSelected = false;
    private int selectedRoomIndex;//当前选中的房间id
    /**
     * Direction of the next changeStayDays call. True adds a day to check-out and, on success, one
     * to roomCount; false takes one off both.
     */
    boolean increasing = true;//离店日期+1 还是-1
    /**
     * Result of the last saveRoomInputs pass: true when at least one room bar is ticked. Submit
     * goes on only then, or when the order has exactly one room.
     */
    boolean hasSelectedRoom = false;

    /**
     * Local copy of the coupon toggle. Each tap mirrors it into useCouponView and
     * orderCache.isUseCoupons.
     */
    private boolean useCoupon = false;
    boolean finishOnBack;
    /**
     * fillContactRecord stores these markers in the contact record when the mobile or the email
     * field is empty, instead of the typed value.
     */
    String contactMobilePlaceholder = "$ContactMobile$";
    String recordEmailPlaceholder = "$RecordEmail$";
    LinearLayout emailContainer;
    HotelContactRecordUtil contactRecordUtil;
    /**
     * Turned on at the start of bindOrderData. onSaveUserRecord writes the contact record only
     * once this is set, that is, once the input views hold bound data.
     */
    private boolean dataLoaded = false;
    /**
     * Suffix handed to HotelCommonUtil.formatSubPrice when bindPriceText builds the second price
     * line.
     */
    private String subPriceSuffix = "";

    /**
     * Any edit of the phone marks the page as changed and removes the error colour left by
     * showFieldError or markInvalidFields.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            modified = true;
            clearErrorBackground();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    };
    // 邮箱输入框
    private TextWatcher emailWatcher = new TextWatcher() {

        // Same handling as phoneWatcher, for the email editor: the page is marked changed and the
        // error colours are cleared.
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            modified = true;
            clearErrorBackground();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    /**
     * Resets both input backgrounds to transparent. The email bar is reset only when its own
     * visibility is VISIBLE.
     */
    final void clearErrorBackground() {
        phoneBar.setBackgroundColor(0);
        if (emailBar.getVisibility() == View.VISIBLE) {
            emailBar.setBackgroundColor(0);
        }
    }
    final void saveRoomInputs()
    {
        // Reset first, then OR-ed over every ticked bar, so the flag reflects only the current
        // ticks.
        hasSelectedRoom = false;
        if (roomLayout != null)
        {
            // roomLayout also holds plain divider views, so only CtripEditableInfoBar children are
            // read. Each bar's tag is its index in auditRoomList, set in buildRoomBars.
            for (int i = 0; i < roomLayout.getChildCount(); i++) {
                View childView = roomLayout.getChildAt(i);
                if (childView == null ||
                        !(childView instanceof CtripEditableInfoBar))
                    continue;
                CtripEditableInfoBar roomBar = (CtripEditableInfoBar) childView;
                hasSelectedRoom |= roomBar.getCurrentSelectStatus();
                int roomIndex = (Integer)roomBar.getTag();
                AuditRoomViewModel room = orderCache.auditRoomList.get(roomIndex);
                if (room != null)
                {
                    // Whatever the bar holds, even empty text, replaces the stored room number.
                    room.roomNumber = roomBar.getEditorText();
                }
            }
        }
    }
    final void saveContactInfo()
    {
    	// Nothing is written to orderCache unless every field passes; validateInput shows the
    	// error message itself.
    	if (validateInput())
        {
            // Inland mode clears the country code, so a mobile typed inland is stored with
            // countryCode "" and the inland number type. Oversea mode stores the number and the
            // country code separately.
            if (phoneBar.isInlandPhone())
            {
            	orderCache.countryCode = "";
            	orderCache.contactPhone = phoneBar.getInlandPhone();
            	
            	orderCache.phoneNumType = PhoneNumType.phoneNumTypeInland;
            }
            else
            {
            	orderCache.contactPhone = phoneBar.getOverseaPhone();
            	orderCache.countryCode = phoneBar.getCountryCode();
            	
            	orderCache.phoneNumType = PhoneNumType.phoneNumTypeOutInland;
            }
            
            // The email is copied only for an oversea number or a Taiwan hotel, the same cases in
            // which validateInput checked it.
            if (!phoneBar.isInlandPhone() || orderCache.isTaiwanHotel)
            {
            	orderCache.contactEmail = emailBar.getEditorText();
            }
            
            if (orderCache.isTaiwanHotel)
            {
            	orderCache.contactEmail = emailBar.getEditorText();
            }
            submitOrder();
        }
    }
    
    
    private void submitOrder()
    {
    	// Sends the make-order request built from orderCache behind a covering, cancellable
    	// loading view. sendCallback receives the result and closes the activity on success.
    	SenderResultModel requestResult = HotelOrderExtendSender.getInstance().sendMakeHotelOrder(orderCache);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(requestResult);
		builder.setShowLoading(true).setShowErrorInfo(false).setShowCover(true).setProcessText(getString(R.string.commintting_room)).setBackable(true);
		CtripBussinessExchangeModel exchangeRequest = builder.create();
		exchangeRequest.setServerInterface(sendCallback);
		ExchangeSender.send(exchangeRequest, this, (CtripBaseActivityV2) getActivity());
    }
    
    private boolean validateInput()
    {
    	boolean isValidate = false;
    	// Single-pass loop used as a block that each failed check leaves with break. The first
    	// error found is the only one reported, and isValidate stays false.
    	do
    	{
    		if (phoneBar.isInlandPhone())
    		{
    			// A blank or all-space number fails first. Only a non-blank number reaches the
    			// format test, where a result of 0 from isMobileNumber means the number is
    			// rejected.
    			if (StringUtil.isEmpty(phoneBar.getInlandPhone()) || StringUtil.isEmpty(phoneBar.getInlandPhone().trim()))
    			{
    				// 请填写手机号！
    				showFieldError(getString(R.string.error_no_mobile), phoneBar);
    				break;
    			}
    			else if (PersonUtil.isMobileNumber(phoneBar.getInlandPhone()) == 0)
    			{
    				// 手机号格式不正确！请填写正确的手机号！
    				showFieldError(getString(R.string.wrong_mobile_attention), phoneBar);
    				break;
    			}
    		}
    		else
    		{
    			// Oversea checks run in order: country code, then number, then combined length.
    			// For example, a 4-character code with a 15-digit number gives 19, which is over
    			// the limit of 18.
    			if (StringUtil.isEmpty(phoneBar.getCountryCode()) || StringUtil.isEmpty(phoneBar.getCountryCode().trim()))
    			{
                    // 请填写国际区号！
                    showFieldError(getString(R.string.error_no_mobile_code), phoneBar);
                    break;
                }
                else if (StringUtil.isEmpty(phoneBar.getOverseaPhone()) || StringUtil.isEmpty(phoneBar.getOverseaPhone().trim()))
                {
                    // 请填写手机号！
                    showFieldError(getString(R.string.error_no_mobile), phoneBar);
                    break;
                }
                else if ((phoneBar.getCountryCode().length() + phoneBar.getOverseaPhone().length()) > 18)
                {
                    // 手机号码的长度（国际区号+手机号码）不能超过18位！
                    showFieldError(getString(R.string.mobile_phone_too_long), phoneBar);
                    break;
                }
    		}
    		
    		// 台湾邮箱和海外有邮箱格式控制
    		if ((phoneBar.isInlandPhone() && !orderCache.isTaiwanHotel) || PersonUtil.isValidEMail(emailBar.getEditorText()) != 0)
    		{
    			// Reached only when the phone checks passed. The email is skipped for an inland
    			// number at a non-Taiwan hotel; in every other case isValidEMail must return
    			// non-zero, or the email error is shown instead.
    			isValidate = true;
    		}
    		else
    		{
    			// 请填写有效的邮箱地址！
                showFieldError(getString(R.string.write_enable_email_address), emailBar);
    			break;
    		}
    	}
    	while (false);
    	return isValidate;
    }
    
    final void markInvalidFields()
    {
    	// Runs the same tests as validateInput but with no break. Every failing field gets the
    	// error colour at once, not only the first.
    	do
    	{
    		if (phoneBar.isInlandPhone())
    		{
    			if (StringUtil.isEmpty(phoneBar.getInlandPhone()) || StringUtil.isEmpty(phoneBar.getInlandPhone().trim()))
    			{
    				phoneBar.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
    			}
    			
    			// Runs even after the empty test, so an empty inland number can be coloured by
    			// both tests; the result is the same colour.
    			if (PersonUtil.isMobileNumber(phoneBar.getInlandPhone()) == 0)
    			{
    				phoneBar.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
    			}
    		}
    		else
    		{
    			if (StringUtil.isEmpty(phoneBar.getOverseaPhone()) || StringUtil.isEmpty(phoneBar.getOverseaPhone().trim()) ||
					StringUtil.isEmpty(phoneBar.getCountryCode()) || StringUtil.isEmpty(phoneBar.getCountryCode().trim()))
					{
						phoneBar.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
					}
					else if ((phoneBar.getCountryCode().length() + phoneBar.getOverseaPhone().length()) > 18)
					{
						phoneBar.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
					}
    		}
    		
    		// Same email rule as validateInput, negated. The email bar is coloured only when the
    		// email is required and isValidEMail returns 0.
    		if (!(phoneBar.isInlandPhone() && !orderCache.isTaiwanHotel) && PersonUtil.isValidEMail(emailBar.getEditorText()) == 0)
    		{
    			emailBar.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
    			
    		}
    	}
    	while (false);
    }

    private void pressBack() {
        if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
            // Sends a synthetic back key-down to the host activity, so the title back button goes
            // through the same handling as the hardware key. Nothing happens when the host is not
            // a CtripBaseActivityV2.
            final KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((CtripBaseActivityV2) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, event);
        }

    }

    private void showPriceErrorDialog() {
        // Single-button alert tagged price_error. onSingleBtnClick and onNegtiveBtnClick close the
        // activity for that tag.
        showDialog(CtripDialogType.SINGLE, "price_error", getString(R.string.showboard_know), "",
                getString(R.string.error_price_tip),
                CtripBaseApplication.getInstance().getString(R.string.title_alert),
                true, false);
    }

    final boolean hasBlackList() {
        boolean hasBlack = false;
        if (orderCache.hasBlackInfo) {
            for (HotelBlackInformationModel model : orderCache.hotelBlackInfoList) {
                int backType = model.blackType;
            }
            // 有黑名单信息即视为命中，不区分类型
            hasBlack = true;
        }
        return hasBlack;
    }

    private void initLocation() {
        prepareLocation();
    }

    private void prepareLocation() {

        requestLocation();
    }

    private void requestLocation() {
        // Location is enabled before locating starts. The returned token is kept so onDestroyView
        // can cancel this request.
        locationHelper.setEnabled(true);
        locationToken = locationHelper.startLocating(new HotelDelayOrderLocationListener(this));
    }

    /**
     * Factory that attaches the given arguments to a new fragment before it is added.
     */
    public static HotelDelayOrderFragment newInstance(Bundle arguments) {

        HotelDelayOrderFragment delayOrderFragment = new HotelDelayOrderFragment();
        delayOrderFragment.setArguments(arguments);
        return delayOrderFragment;
    }

    /**
     * Copies the current contact inputs into the shared contact record. Inland mode writes only
     * the mobile; oversea mode writes the number, the email and the country code. An empty number
     * or email is recorded as its placeholder string.
     */
    private void fillContactRecord() {
        if (phoneBar.isInlandPhone()) {
            contactRecordUtil.isForeginPhone = false;
            String mobile = phoneBar.getInlandPhone();
            if (StringUtil.isEmpty(mobile)) {
                contactRecordUtil.contactMobile = contactMobilePlaceholder;
            } else {
                contactRecordUtil.contactMobile = mobile;
            }
        } else {
            contactRecordUtil.isForeginPhone = true;
            String oversea = phoneBar.getOverseaPhone();
            String email = emailBar.getEditorText();
            if (StringUtil.isEmpty(oversea)) {
                contactRecordUtil.overseaContactMobile = contactMobilePlaceholder;
            } else {
                contactRecordUtil.overseaContactMobile = oversea;
            }
            if (StringUtil.isEmpty(email)) {
                contactRecordUtil.contactEMail = recordEmailPlaceholder;
            } else {
                contactRecordUtil.contactEMail = email;
            }
            contactRecordUtil.countryCode = phoneBar.getCountryCode();
        }
    }

    /**
     * Builds and shows a dialog whose tag is passed back to the button callbacks below. Button
     * texts are set only for the EXCUTE type, where btn2Text becomes the positive button and
     * btn1Text the negative one. cancelable controls the back key and outsideCancelable controls
     * taps outside the dialog.
     */
    final void showDialog(CtripDialogType dialogType, String tag,
                          String btn1Text, String btn2Text, String content, String title,
                          boolean cancelable, boolean outsideCancelable) {
        CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(dialogType, tag);
        if (dialogType == CtripDialogType.EXCUTE) {
            dialogBuilder.setPostiveText(btn2Text).setNegativeText(btn1Text);
        }
        dialogBuilder.setDialogContext(content);
        dialogBuilder.setDialogTitle(title)
                .setBackable(cancelable)
                .setSpaceable(outsideCancelable);
        CtripDialogExchangeModel dialogModel = dialogBuilder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel,
                this, (CtripBaseActivityV2) getActivity());
    }
    private void clearTip(String notifyToClear) {
    }
    private void showFieldError(String message, LinearLayout field)
    {
        // Order matters here: markInvalidFields first colours every bad field, then the named
        // field is coloured and gets the keyboard.
        ToastUtil.show(message);
        this.markInvalidFields();
        field.setFocusable(true);
        field.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
        
        // Any field that is not an editable info bar is taken to be the phone bar. In that case
        // the keyboard goes to its inland editor.
        if (field instanceof CtripEditableInfoBar)
        {
        	KeyboardHelper.showKeyboard(((CtripEditableInfoBar) field).getmEditText());
        }
        else
        {
        	KeyboardHelper.showKeyboard(((CtripContactPhoneInforBar) field).getInlandPhoneView().getmEditText());
        }
    }

    /***
     * 注册联系人手机输入框的国家区号选择回调，保存联系人信息并触发国家区号的选择
     */
    final void setupContactPhone()
    {
        // The callback receives the mode picked in the area selector. Mode 1 shows the email
        // field; any other mode hides it and clears its text, so no old email is saved with an
        // inland number.
        phoneBar.setphoneAreaCodeSelectCallBack(new CtripContactPhoneInforBar.SelectPhoneAreaCallBack() {
            @Override
            public void selectePhoneArea(int selectedPhoneMode) {
                phoneAreaIndex = selectedPhoneMode;
                if (phoneAreaIndex == 1)
                {
                    emailContainer.setVisibility(View.VISIBLE);
                }
                else
                {
                    emailContainer.setVisibility(View.GONE);
                    emailBar.setEditorText("");
                }
            }
        });

        // The contact record is saved before the selector opens, so the inputs typed so far are
        // recorded first.
        fillContactRecord();
        contactRecordUtil.save("hotel");
        phoneBar.showPhoneAreaSelector(this, phoneAreaIndex);
    }

    private void showPriceError(String message) {
        // Same alert as showPriceErrorDialog, but with a message supplied by the caller. The
        // price_error tag makes its button close the activity.
        showDialog(CtripDialogType.SINGLE,"price_error",
                getString(R.string.showboard_know), "", message,
                CtripBaseApplication.getInstance().getString(R.string.title_alert),
                true, false);

    }

    private ServerInterface sendCallback = new ServerInterface() {
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            // A failed submit leaves the page open, with all inputs as they were.
            clearTip("");
        }

        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            clearTip("");
            // the stay is extended: back to the order's detail, which asks for the order again
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    private SelectTitleListener selectTitleListener = new SelectTitleListener() {

        @Override
        public void onClick(View view, boolean isSelectView) {
            // Each room bar reports taps here. When isSelectView is false, the tap toggles the
            // room: its model flag flips, the other bars are locked or freed against
            // maxQuantityPerOrder, and checkRoomAvailability checks again. When isSelectView is
            // true, only the icon is redrawn; the failure path uses this to restore the icon
            // without another toggle or request.
            if (view.getTag() != null) {
                int index = (Integer) view.getTag();
                if (index >= 0 && index < orderCache.auditRoomList.size()) {
                    if (!isSelectView) {
                        orderCache.auditRoomList.get(index).isSelected = !orderCache.auditRoomList.get(index).isSelected;
                        if (orderCache.auditRoomList.get(index).isSelected) {
                            // For example, with 3 rooms and a limit of 2, the third bar is greyed
                            // once two bars count as ticked.
                            if (orderCache.maxQuantityPerOrder == countSelectedRooms() && overQuantity) {
                                disableRoomBars();
                            }
                        } else {
                            // Unticking a room frees a slot, so the bars greyed by the limit
                            // become selectable again.
                            if (overQuantity) {
                                enableRoomBars();
                            }
                        }
                        // the price counts the rooms ticked: check it again for them
                        selectedRoomBar = (CtripEditableInfoBar) view;
                        roomSelected = orderCache.auditRoomList.get(index).isSelected;
                        checkRoomAvailability();
                    }
                    // Redraws the icon of the bar whose tag matches index. roomLayout holds
                    // dividers too, hence the type check.
                    for (int i = 0; i < roomLayout.getChildCount(); i++) {
                        View viewTmp = roomLayout.getChildAt(i);
                        if (viewTmp == null)
                            continue;
                        if (viewTmp instanceof CtripEditableInfoBar) {
                            CtripEditableInfoBar roomBar = (CtripEditableInfoBar) viewTmp;
                            Object selectedRoomIndex = roomBar.getTag();
                            if (selectedRoomIndex != null && ((int) selectedRoomIndex) == index) {
                                roomBar.setSelectIcon(orderCache.auditRoomList.get(index).isSelected ?
                                                getResources().getDrawable(R.drawable.ico_multicheck_selected) :
                                                getResources().getDrawable(R.drawable.ico_multicheck_unselected),
                                        orderCache.auditRoomList.get(index).isSelected);
                            }
                        }
                    }
                }
            }
        }
    };

    private View.OnClickListener submitListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
        	// Clears old highlights before validating, so only the fields that fail this time are
        	// coloured.
        	phoneBar.setBackgroundColor(0);
            if (emailBar.getVisibility() == View.VISIBLE)
            {
            	emailBar.setBackgroundColor(0);
            }

            saveRoomInputs();

            // A single-room order can be submitted with nothing ticked, because buildRoomBars
            // gives its bar no select control. With several rooms, at least one must be ticked.
            if (hasSelectedRoom || orderCache.auditRoomList.size() == 1)
            {
                saveContactInfo();
            }
        }
    };

    private LoadingCallback checkLoadingCallback = new LoadingCallback() {

        @Override
        public void errButtonClick() {
            // Retry button of the loading layout: repeats the order-detail booking check.
            checkRoomBooking();
        }
    };

    final void bindOrderData() {
        // Set before any binding, so onSaveUserRecord can store the contact record from here on.
        dataLoaded = true;
        // 日期
        checkInDate = orderCache.checkInDate;
        checkOutDate = orderCache.checkOutDate;

        // A missing total price, currency or display value shows the price_error alert, whose
        // button closes the activity. Binding still continues below.
        if (orderCache == null || orderCache.mainTotalPrice == null || StringUtil.isEmpty(orderCache.mainTotalPrice.currency)
                || StringUtil.isEmpty(orderCache.mainTotalPrice.price.getPriceValueForDisplay()))
        {
           showPriceErrorDialog();
        }
        
        // log收集
        if (orderCache != null) {
            HotelCommonUtil.logTrace("o_hotel_extend_order_trace", String.valueOf(orderCache.hotelID),
                    String.valueOf(orderCache.roomID), "");
        }
        
        // 国内外手机号，国家区号
        bindPhoneArea();

        // 房间列表
        buildRoomBars();

        //页面元素更新
        refreshViews();

        // 邮箱地址
        if (orderCache.isTaiwanHotel)
        {
        	// Runs after bindPhoneArea, so a Taiwan hotel shows the email field with its saved
        	// address even when the phone is inland.
        	emailContainer.setVisibility(View.VISIBLE);
        	emailBar.setEditorText(orderCache.contactEmail);
        }

        // Listeners and title buttons are enabled last, once every view holds order data.
        bindListeners();
    }
    
    
    final void refreshViews()
    {
    	// Rebinds every data-driven view from orderCache. It is called from bindOrderData and
    	// again after each accepted room check or check-out change.
    	bindHotelInfo();
    	// 房间
        bindRoomCount();
        // 延迟退房提示语
        bindMaxQuantityMessage();
        // 底层价格提示
        bindPriceText();
        // 返回优惠
        bindCoupon();
        // 返回注意事项
        bindRemarks();
        // 返回活动事项
        bindActivity();
        // 房费反馈
        bindStraightBackRemark();

        // The coupon remark is only shown here, never hidden, so once shown it stays up through
        // later refreshes.
        if (!StringUtil.isEmpty(orderCache.couponBackRemark))
        {
            couponRemarkView.setVisibility(View.VISIBLE);
            couponRemarkView.setText(orderCache.couponBackRemark);
        }
    }
    
    final void checkRoomBooking()
    {
    	// Uses the order-detail variant of the booking check, with loadingLayout as the result
    	// handler. checkLoadingCallback makes that layout's error button run this check again.
    	SenderResultModel request = HotelOrderExtendSender.getInstance().sendRoomBookingCheckFromOrderDetail(orderCache);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(request);
		builder.setShowErrorInfo(false);
		loadingLayout.setCallBackListener(checkLoadingCallback);
		builder.setServerInterface(loadingLayout);
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    private void bindListeners() {
        // onCreateView disabled these buttons; they are enabled here, after the data is bound.
        rightButton1.setEnabled(true);
        rightButton2.setEnabled(true);
        titleBar.setEnabled(true);

        // 左上角返回
        leftButton.setOnClickListener(this);
        // 延迟退房
        addButton.setOnClickListener(this);
        // 延迟退房
        subButton.setOnClickListener(this);
        // 联系人手机号
        phoneBar.addPhoneWatcher(phoneWatcher, false);
        emailBar.getmEditText().addTextChangedListener(emailWatcher);
        // 选择电话簿联系人
        contactButton.setOnClickListener(this);
        // 确认订单
        submitView.setOnSubmitClickListener(submitListener);
        // 返现说明
        cardInfoView.setOnClickListener(this);
        // 使用券
        useCouponView.setOnClickListener(this);
        //监听该语觉失去焦点的时候的操作
        phoneBar.setmPhoneTitleOnClickCallBack(new CtripContactPhoneInforBar.OnPhoneTitleOnClickCallBack() {
            @Override
            public void clickCallBack() {
                // When the phone title is tapped, the inland editor's delete button is hidden, if
                // that editor exists.
                if (null!=phoneBar.getInlandPhoneView()){
                    phoneBar.getInlandPhoneView().hideDeleteBtn();
                }
            }
        });
    }

    // 构建房间列表
    private void buildRoomBars() {
        //只初始化一次房间数据
        if (roomLayout!=null&&roomLayout.getChildCount() < 1 && orderCache.auditRoomList != null
                && orderCache.auditRoomList.size() > 0) {
            // Bars are built only once: a later call finds roomLayout non-empty and does nothing,
            // so typed room numbers are kept. overQuantity is set when there are more rooms than
            // maxQuantityPerOrder, for example 3 rooms with a limit of 2.
            int roomSize = orderCache.auditRoomList.size();
            if (roomSize > orderCache.maxQuantityPerOrder)
                overQuantity = true;
            else
                overQuantity = false;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            for (int i = 0; i < roomSize; i++) {
                CtripEditableInfoBar oncebar = new CtripEditableInfoBar(getActivity());
                oncebar.getmEditText().setHint(getResources().getString(R.string.hotelorder_delay_writeroom_num));// "请输入房间名称"
                //EditText长度限制
                InputFilter[] filters={new InputFilter.LengthFilter(500)};
                // Room names are cut off at 500 characters.
                oncebar.getmEditText().setFilters(filters);
                if (orderCache.auditRoomList.get(i)!=null&&
                        !StringUtil.isEmpty(orderCache.auditRoomList.get(i).roomNumber)) {
                    String roomNumber =orderCache.auditRoomList.get(i).roomNumber;
                    oncebar.getmEditText().setText(roomNumber);
                }
                
                // 设置键盘
                oncebar.getmEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                // Titles count from 1, so the bar at index 0 shows the room-unit text followed by
                // 1.
                oncebar.setTitleText(getResources().getString(R.string.hotelorder_delay_room_unit) + (i + 1));//"房间"
                // A single room gets no select control.
                oncebar.setCanSelect(roomSize != 1);

                // 按选中状态设置图标
                oncebar.setSelectIcon(
                		orderCache.auditRoomList.get(i).isSelected ? getResources().getDrawable(R.drawable.ico_multicheck_selected)
                				: getResources().getDrawable(R.drawable.ico_multicheck_unselected), orderCache.auditRoomList.get(i).isSelected);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtil.dipToPixel(metrics, 44));
                int padding = DensityUtil.dipToPixel(metrics, 10);
                oncebar.setPadding(padding, 0, padding, 0);
                // The index tag links each bar to auditRoomList; saveRoomInputs, the select
                // listener and updateRoomSelection all depend on it.
                Object tag = i;
                oncebar.setTag(tag);
                // When the limit is one room and there are more rooms, only the first bar starts
                // selectable; the others are greyed.
                if (overQuantity&&orderCache.maxQuantityPerOrder == 1 && i != 0) {
                    // 初始化时，当房间超了，并且超了room限制数量时，除第一个，其他默认不可设置
                    oncebar.setTextStyles(
                            ctrip.android.youth.R.style.text_15_cccccc,
                            ctrip.android.youth.R.style.text_14_cccccc);
                    oncebar.setCanSelect(false);
                }
                oncebar.setSelectTitleViewListener(selectTitleListener);
                roomLayout.addView(oncebar, params);
                // Dividers go between bars only. For example, 3 rooms get a divider after the
                // first and after the second bar, and none after the last.
                if (roomSize > 1 && i < roomSize - 1) {
                    addDivider(true);
                }
            }
        }
    }
    
    
    final void checkRoomAvailability()
    {
    	 // Copies the user's toggle into the model before the request, because the check is built
    	 // from orderCache.
    	 updateRoomSelection();
         SenderResultModel request = HotelOrderExtendSender.getInstance().sendRoomBookingCheck(orderCache);
         BussinessSendModelBuilder builder = new BussinessSendModelBuilder(request);
         builder.setShowLoading(true).setShowErrorInfo(false).setShowCover(true).setProcessText(getString(R.string.commom_list_querying_text)).setBackable(true);
         CtripBussinessExchangeModel bekerApp = builder.create();
         bekerApp.setServerInterface(new ServerInterface()
         {
             public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                 // Results are handled only while the fragment is still attached to a
                 // HotelDelayOrderActivity.
                 if (HotelDelayOrderFragment.this.getActivity() instanceof HotelDelayOrderActivity) {
                     clearTip("");
                     // the rooms were refused: the tick goes back
                     toggleRoomSelected();
                     // Passing true redraws the icon from the reverted model without toggling
                     // again or sending another check.
                     selectTitleListener.onClick(selectedRoomBar, true);
                     saveRoomInputs();
                 }
             }
             public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                 if (HotelDelayOrderFragment.this.getActivity() instanceof HotelDelayOrderActivity) {
                     clearTip("");
                     // On success, the room inputs are saved and every view is rebound from the
                     // updated cache.
                     saveRoomInputs();
                     refreshViews();
                 }
             }

         });
         ExchangeSender.send(bekerApp, this, (CtripBaseActivityV2) getActivity());
     }
    
    
    final void checkPriceValid()
    {
    	 // Same price test as bindOrderData, but the alert is tagged error_tip, which the button
    	 // callbacks do not act on, and it can be closed by tapping outside.
    	 if (orderCache == null || orderCache.mainTotalPrice == null || StringUtil.isEmpty(orderCache.mainTotalPrice.currency)
				|| StringUtil.isEmpty(orderCache.mainTotalPrice.price.getPriceValueForDisplay()))
         {
         	
		showDialog(CtripDialogType.SINGLE, "error_tip",
				getString(R.string.showboard_know), "", getString(R.string.error_price_tip),
				CtripBaseApplication.getInstance().getString(R.string.title_alert), true, true);
         }
    }
    
    
    final void toggleRoomSelected()
    {
    	//修改当前房间id的选中或者非选中状态
        if (orderCache.auditRoomList != null && orderCache.auditRoomList.size() > 0)
        {
            // Flips the room that updateRoomSelection resolved, undoing the change made before the
            // request. A null or empty room list is left alone.
            AuditRoomViewModel room = orderCache.auditRoomList.get(selectedRoomIndex);
            if (room != null)
            {
            	room.isSelected = !room.isSelected;
            }
        }
    }
    
    
    final void restoreCheckOutDate()
    {
    	// Puts back the check-out date bound at the last refresh.
    	orderCache.checkOutDate = checkOutDate;
    }
    
    private void updateRoomSelection()
    {
    	// Finds the bar whose tag equals that of selectedRoomBar, writes roomSelected into that
    	// room and remembers its index for toggleRoomSelected. With no selected bar, nothing
    	// changes.
    	for (int i = 0; i < roomLayout.getChildCount(); i++) {
            View childView = roomLayout.getChildAt(i);
            if (childView == null ||
                    !(childView instanceof CtripEditableInfoBar))
                continue;
            CtripEditableInfoBar roomBar = (CtripEditableInfoBar) childView;
            Object selectedTag = selectedRoomBar != null ? selectedRoomBar.getTag() : null;
            Object tag = roomBar.getTag();
            if (selectedRoomBar != null)
            {
            	if ((Integer)selectedTag == (Integer)tag)
            	{
            		AuditRoomViewModel room = orderCache.auditRoomList.get((Integer)selectedTag);
                    if (room != null)
                    {
                    	selectedRoomIndex = (Integer)selectedTag;
                        room.isSelected = roomSelected;
                    }
            	}
            }
        }
    }
    
    private void bindPhoneArea() {

        if (orderCache != null) {
            // An empty country code selects inland mode (index 0) and hides the email. Otherwise
            // oversea mode (index 1) shows the email with its cached address.
            if (StringUtil.isEmpty(orderCache.countryCode)) {
                phoneBar.setPhoneArea(true);
                phoneAreaIndex = 0;
                phoneBar.setInlandPhone(orderCache.contactPhone);
                emailContainer.setVisibility(View.GONE);
            } else {
                phoneBar.setPhoneArea(false);
                phoneAreaIndex = 1;
                phoneBar.setCountryCode(orderCache.countryCode);
                phoneBar.setOverseaPhoneCode(orderCache.contactPhone);
                emailContainer.setVisibility(View.VISIBLE);
                emailBar.setEditorText(orderCache.contactEmail);
            }
        }
    }

    private void bindPriceText()
    {
        // Builds the price line: the currency symbol in a small style, the amount in a larger one,
        // and an optional second price after them in the small style.
        SpannableStringBuilder spanStrBuilder = new SpannableStringBuilder();

        submitView.setSubmitText(R.string.hotel_order_submit);

        String subPriceSymbol = "";
        String mainPriceCurrency = StringUtil.getCurrencySymbol(orderCache.mainTotalPrice.currency);
        String mainPriceValue = orderCache.mainTotalPrice.price.getPriceValueForDisplay();
        // The second price opens on a new line, with a bracket and its own currency symbol, only
        // when two prices are shown.
        if (orderCache.isNeedShowTwoPrice) {
            subPriceSymbol = "\n(约"
                    + StringUtil.getCurrencySymbol(orderCache.subTotalPrice.currency);
        }
        //底层价格提示,有两种模式；
        String subPrice = HotelCommonUtil.formatSubPrice(orderCache.subTotalPrice.price.getPriceValueForDisplay(),
                orderCache.isNeedShowTwoPrice, subPriceSuffix);

        // Spans use character offsets. For a one-character symbol and an amount of 300, the symbol
        // spans 0 to 1 and the amount 1 to 4; any second price runs from 4 to the end.
        String mainPriceStr = mainPriceCurrency + mainPriceValue;
        spanStrBuilder.append(mainPriceStr);
        spanStrBuilder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ffffff), 0,
                mainPriceCurrency.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStrBuilder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_18_ffffff),
                mainPriceCurrency.length(), mainPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!StringUtil.isEmpty(subPrice)) {
            spanStrBuilder.append(subPriceSymbol + subPrice);
            spanStrBuilder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ffffff), mainPriceStr.length(),
                    spanStrBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //订单总额
        submitView.setSubmitTitle(getString(R.string.hotel_order_amount_title));
        submitView.setPriceForSpannable(spanStrBuilder);
    }

    /**
     * 解除房间不能选择
     */
    final void enableRoomBars()
    {
    	// Frees only the bars greyed by the limit: a bar that cannot be selected and is not ticked
    	// gets the normal text style and becomes selectable again.
    	if (overQuantity)
    	{
     	   for (int i = 0; i < roomLayout.getChildCount(); i++) {
                View childView = roomLayout.getChildAt(i);
                if (childView == null ||
                        !(childView instanceof CtripEditableInfoBar))
                    continue;
                CtripEditableInfoBar roomBar = (CtripEditableInfoBar) childView;
                if (!roomBar.getCanSelect() && !roomBar.getCurrentSelectStatus()) {
                    // 子类字体颜色改变
                    roomBar.setTextStyles(
                            ctrip.android.youth.R.style.text_15_333333,
                            ctrip.android.youth.R.style.text_14_333333);
                    roomBar.setCanSelect(true);
                }
            }
    	}
    }
    
    /**
     * 设置更多房间不可以选中
     */
    final void disableRoomBars()
    {
    	if (overQuantity)
    	{
    		// Locks bars only when the ticked count equals maxQuantityPerOrder exactly. Each
    		// unticked bar is then greyed and made unselectable.
    		int selectedCount = countSelectedRooms();
            if (orderCache.maxQuantityPerOrder == selectedCount) {
                for (int i = 0; i < roomLayout.getChildCount(); i++) {
                    View childView = roomLayout.getChildAt(i);
                    if (childView == null ||
                            !(childView instanceof CtripEditableInfoBar))
                        continue;
                    CtripEditableInfoBar roomBar = (CtripEditableInfoBar) childView;
                    if (!roomBar.getCurrentSelectStatus()) {
                        // 子类字体颜色改变
                        roomBar.setTextStyles(
                                ctrip.android.youth.R.style.text_15_cccccc,
                                ctrip.android.youth.R.style.text_14_cccccc);
                        roomBar.setCanSelect(false);
                    }
                }
            }
    	}
    }
    
    /**
     * Counts ticks from the bars' own select state, not from auditRoomList, and skips divider
     * views.
     */
    final int countSelectedRooms() {
        int selectedCount = 0;
        for (int i = 0; i < roomLayout.getChildCount(); i++) {
            View childView = roomLayout.getChildAt(i);
            if (childView == null ||
                    !(childView instanceof CtripEditableInfoBar))
                continue;
            CtripEditableInfoBar roomBar = (CtripEditableInfoBar) childView;
            if (roomBar.getCurrentSelectStatus()) {
                selectedCount += 1;
            }
        }
        return selectedCount;
    }
    
    

    private void bindCoupon()
    {
        // 如果是会员且可使用优惠券，显示使用券
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin &&
                orderCache.isCanUseCoupon) {
            // Only a logged-in member whose order allows coupons sees the coupon row, labelled
            // with the coupon amount after a currency sign.
            cardInfoLayout.setVisibility(View.VISIBLE);
            useCouponView.setText(getString(R.string.hotel_order_usercoupons) + " \uffe5" +
                    orderCache.usedCouponAmount.getPriceValueForDisplay());// 折扣券抵扣
        } else {
            cardInfoLayout.setVisibility(View.GONE);
        }
    }


    private void bindActivity() {
        // 返现信息
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
            // When the user is not a member, or no activity model exists, cardAmountView keeps its
            // current visibility.
            BasicActivityInfoViewModel feedbackModel = orderCache.getTourActivityModel();
            if (feedbackModel != null) {
                if (feedbackModel.activityType == ActivityType.Special) {
                    cardAmountView.setVisibility(View.VISIBLE);
                    cardAmountView.setText(feedbackModel.activityTitle);
                } else {
                    cardAmountView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void bindStraightBackRemark() {
        //返现房型信息
        String backFeedbackText = orderCache.straightBackRemark;
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin &&
                !StringUtil.isEmpty(backFeedbackText)) {
            roomRemarkView.setText(backFeedbackText);
            roomRemarkView.setVisibility(View.VISIBLE);
        } else {
            roomRemarkView.setVisibility(View.GONE);
        }
    }

    private void bindHotelInfo() {
        if (orderCache != null) {
            // Also refreshes the saved dates, which makes checkOutDate the rollback value for the
            // next check-out change.
            checkInDate = orderCache.checkInDate;
            checkOutDate = orderCache.checkOutDate;
            if (hotelNameView != null) {
                hotelNameView.setText(orderCache.hotelName);
            }

            if (roomNameView != null) {
                roomNameView.setText(orderCache.roomName);
            }

            if (!StringUtil.isEmpty(checkInDate) && !StringUtil.isEmpty(checkOutDate)) {
                // Both dates are formatted with pattern 11. The date line is set only when both
                // dates are present.
                String inDate = DateUtil.formatDate(checkInDate, 11);
                String outDate = DateUtil.formatDate(checkOutDate, 11);

                if (dateView != null) {
                    dateView.setText(getString(R.string.checkin_label) + "  " + inDate + "\t\t\t\t\t"
                            + getString(R.string.checkout_label) + "  " + outDate);
                }
            }

            if (checkInView != null) {
                // Shows the check-in label, the passenger text from orderCache and a trailing
                // label, separated by two spaces.
                checkInView.setText(getString(R.string.hotel_order_checkin_name) + "  " + orderCache.passengers + "  " +
                        getString(R.string.hotel_order_delay_checkpeople));
            }

            if (specialView != null) {
                // An empty special remark is shown with the none text after the label.
                if (!StringUtil.isEmpty(orderCache.specialRemark)) {
                    specialView.setText(getString(R.string.hotelorder_specail_title_text) + "  " +  orderCache.specialRemark);
                } else {
                    specialView.setText(getString(R.string.hotelorder_specail_title_text) + "  " +getString(R.string.none));// 无
                }
            }
        }
    }

    /// <summary>
    /// 绑定实时房态和扩容提示信息
    /// </summary>
    private void bindRemarks()
    {
        // 实时房态和扩容提示信息
        StringBuilder builderTemp = new StringBuilder();
        // Non-empty warnings are joined with newlines, then the proxy remark is added. The label
        // is shown only when the joined text is longer than one character.
        java.util.ArrayList<String> warningList = orderCache.warningInfoList;
        TextView hotelOrderRealLabel = (TextView) rootView.findViewById(R.id.hotel_order_RealTimeTxt);
        if (warningList != null && !warningList.isEmpty() && warningList.size() > 0) {
            for (int i = 0; i < warningList.size(); i++) {
                String warningInfo = warningList.get(i);
                if (!StringUtil.isEmpty(warningInfo)) {
                    builderTemp.append(warningInfo);
                    if (i != warningList.size() -1) {
                        builderTemp.append("\n");
                    }
                }
            }
        }

        if (!StringUtil.isEmpty(orderCache.roomProxyRemark)) {
            // The same length test decides whether a newline is needed before the proxy remark.
            if (builderTemp.length() > 1) {
                builderTemp.append("\n").append(orderCache.roomProxyRemark);
            } else {
                builderTemp.append(orderCache.roomProxyRemark);
            }
        }
        if (builderTemp.length() > 1) {
            hotelOrderRealLabel.setVisibility(View.VISIBLE);
            hotelOrderRealLabel.setText(builderTemp);
        } else {
            hotelOrderRealLabel.setVisibility(View.GONE);
        }

        // 费用说明
        StringBuilder builder = new StringBuilder();
        // The arrival and guarantee remarks are joined with no separator. If either was present, a
        // newline comes before the fixed tip text.
        if (!StringUtil.isEmpty(orderCache.earliestArrivalRemark)) {
            builder.append(orderCache.earliestArrivalRemark);
        }
        if (!StringUtil.isEmpty(orderCache.guranteeRemark)) {
            builder.append(orderCache.guranteeRemark);
        }
        if (builder.toString() != null && !StringUtil.isEmpty(builder.toString())) {
        	builder.append("\n");
        }
        builder.append(getString(R.string.hotel_order_fg_tip_text));
        if (builder.length() > 0) {
            assureView.setVisibility(View.VISIBLE);
            assureView.setText(builder);
        } else if (builder.length() < 1) {
            assureView.setVisibility(View.GONE);
        }
    }

    /**
     * Plus is enabled below 28 and minus above 1, so with roomCount at 1 the minus button is
     * disabled.
     */
    private void bindRoomCount() {
        // 房间
        roomNumView.setText(String.valueOf(roomCount));
        // 当房间数达到28时，按钮设置不可用
        addButton.setEnabled(roomCount < 28);
        subButton.setEnabled(roomCount > 1);
    }

    private void bindMaxQuantityMessage() {
        // 延迟退房最大房间数提示
        if (!(orderCache.isShowMaxQuatityMessage
                && !StringUtil.isEmpty(orderCache.maxQuantityMessage))) {
            // The tip row is shown only when the flag is set and the message is non-empty.
            roomTipContainer.setVisibility(View.GONE);
        } else {
            roomInfoView.setText(orderCache.maxQuantityMessage);
            roomTipContainer.setVisibility(View.VISIBLE);
        }
    }

    // 日期加减
    private void changeStayDays() {
        // Moves check-out by one day in the direction of increasing and writes it back with
        // pattern 6 before the check, because the request is built from orderCache. On failure,
        // restoreCheckOutDate puts back the bound date; on success, roomCount moves by one and the
        // views are rebound.
        String datomica = orderCache.checkOutDate;
        Calendar cal = DateUtil.getCalendarByDateStr(datomica);
        if (increasing) {
            cal.add(cal.DATE, 1);
        } else {
            cal.add(cal.DATE, -1);
        }
        orderCache.checkOutDate = DateUtil.formatCalendar(cal, 6);
        SenderResultModel request = HotelOrderExtendSender.getInstance().sendRoomBookingCheck(orderCache);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(request);
        builder.setShowLoading(true).setShowErrorInfo(false).setShowCover(true).setProcessText(getString(R.string.commom_list_querying_text)).setBackable(true);
        CtripBussinessExchangeModel bekerApp = builder.create();

        bekerApp.setServerInterface(new ServerInterface() {
            public void onFail(String token, ResponseModel responseModel, boolean isCache)
            {
            	clearTip("");
            	// The bound date is put back, so orderCache again matches the dates on screen.
            	restoreCheckOutDate();
            }

            public void onSuccess(String token, ResponseModel responseModel, boolean isCache)
            {
            	clearTip("");
            	// the check took the new check-out: the page shows its nights, dates and price
            	roomCount += increasing ? 1 : -1;
            	refreshViews();
            }
        });
        ExchangeSender.send(bekerApp, this, (CtripBaseActivityV2) getActivity());
    }

    private void pickContactPhone() {
        // The picked number is shown in inland mode, and the email row appears only for a Taiwan
        // hotel.
        getContactPhone(new ContactPhoneCallBack() {
            @Override
            public void onContactPhoneSelected(String phone) {
                String countryCode = null, emailName = null;
                if (StringUtil.isEmpty(countryCode)) {
                    phoneAreaIndex = 0;
                    phoneBar.setPhoneArea(true);
                    phoneBar.setInlandPhone(phone);
                    emailContainer.setVisibility(orderCache.isTaiwanHotel ? View.VISIBLE : View.GONE);
                } else {
                    phoneAreaIndex = 1;
                    phoneBar.setCountryCode(countryCode);
                    phoneBar.setOverseaPhoneCode(phone);
                    emailContainer.setVisibility(View.VISIBLE);
                    emailBar.setEditorText(emailName);
                }
            }
        });
    }

    private void addDivider(boolean roomVisible) {
        if (roomVisible) {
            // Dividers are full width and 2 pixels high, added to roomLayout between room bars.
            View view = new View(getActivity());
            view.setBackgroundColor(getResources().getColor(R.color.ui_bg_divider));
            roomLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 2));
        }
    }

    public void setFinishOnBack(boolean finish) {
        finishOnBack = finish;
    }


    @Override
    public View getCustomerView(String tag) {
        return customerView;
    }

    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        // The loading layout is the only handler returned to the base fragment for its requests.
        ArrayList<ServerInterface> list = new ArrayList<ServerInterface>();
        list.add(loadingLayout);
        return list;
    }

    @Override
    public String getTagName() {
        return "HotelDelayOrderFragment";
    }

    @Override
    public void onClick(View v) {
        // Taps that come too close together are ignored.
        if (ClickUtil.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.common_titleview_btn_left:
                clearTip("");
                backPressed = true;
                pressBack();
                break;
            case R.id.common_titleview_btn_right2:
                backPressed = true;
                clearTip("");
                // An unchanged page goes home at once. A changed page asks first, and the Go_Home
                // tag sends the positive button to goHome in onPositiveBtnClick.
                if (modified) {
                	Resources res = getResources();
                	showDialog(CtripDialogType.EXCUTE, "Go_Home",  res.getString(R.string.cancel),
                             res.getString(R.string.order_back), 
                             res.getString(R.string.hotel_order_leave_tip), "",
                    true, true);
                } else {
                    ((CtripBaseActivityV2) getActivity()).goHome(0);
                }
                break;
            case R.id.common_titleview_btn_right1:
                //打电话
                modified = true;
                clearTip("");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
                break;
            case R.id.room_num_sub:
                modified = true;
                // These bounds match bindRoomCount: minus acts above 1 and plus below 28, each
                // through a booking check of the moved check-out date.
                if (roomCount > 1) {
                    increasing = false;
                    changeStayDays();
                }
                break;
            case R.id.room_num_plus:
                modified = true;
                if (roomCount < 28) {
                    increasing = true;
                    changeStayDays();
                }
                break;
            case R.id.relativebutton:
                modified = true;
                clearTip("");
                pickContactPhone();
                break;
            case R.id.hotel_order_usecoupn:
                // 点击选中优惠券使用
                modified = true;
                // Flips the coupon choice and writes it straight into orderCache for the next
                // request.
                useCoupon = !useCoupon;
                useCouponView.setChecked(useCoupon);
                orderCache.isUseCoupons = useCoupon;
                break;
            case R.id.cardinfo: {
                modified = true;
                //返现说明
                String cardInfoUrl = eH5HotelURLType.H5HotelURLType_Coupon_Usage.path;
                HotelCommonUtil.jumpToUrl(getActivity(), cardInfoUrl);
            }
            break;
        }
    }

    // 初始化上一页数据, 首次进入时加载
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Takes the order model from mViewData. When it is null, no data is bound and the title
        // buttons stay disabled.
        PageCode = "hotel_inland_delayorder";
        HotelOrderExtendCacheBean orderDetailViewData = (HotelOrderExtendCacheBean) mViewData;
        orderCache = orderDetailViewData;
        rootView = inflater.inflate(R.layout.hotel_order_delay_fragment,
                null);
        titleBar = rootView.findViewById(R.id.hotel_delay_order_titlebar);
        if (titleBar != null) {
            titleBar.setOnClickListener(this);
            // The title bar and its buttons start disabled; bindListeners enables them once the
            // data is bound.
            titleBar.setEnabled(false);
        }
        TextView titleText = (TextView) titleBar
                .findViewById(R.id.common_titleview_text);
        if (titleText != null) {
            titleText.setText(R.string.hotelorder_title_bar_text);
        }
        rightButton1 = titleBar.findViewById(R.id.common_titleview_btn_right1);
        rightButton2 = titleBar.findViewById(R.id.common_titleview_btn_right2);
        leftButton = titleBar.findViewById(R.id.common_titleview_btn_left);

        if (rightButton1 != null) {
            rightButton1.setOnClickListener(this);
            rightButton1.setEnabled(false);
        }
        if (rightButton2 != null) {
            rightButton2.setOnClickListener(this);
            rightButton2.setEnabled(false);
        }

        roomLayout = (LinearLayout) rootView.findViewById(R.id.roomlayout);
        submitView = (CtripSubmitOrderViewV2) rootView.findViewById(R.id.submit_delay);
        hotelNameView = (TextView) rootView.findViewById(R.id.name);
        roomNameView = (TextView) rootView.findViewById(R.id.hotel_room_name);

        roomInfoView = (TextView) rootView.findViewById(R.id.hoteldelay_room_info);
        roomTipContainer = (LinearLayout) rootView.findViewById(R.id.hoteldelay_roomtip_container);
        dateView = (TextView) rootView.findViewById(R.id.date);
        checkInView = (TextView) rootView.findViewById(R.id.checkin_textview);
        specialView = (TextView) rootView.findViewById(R.id.special_textview);
        addButton = rootView.findViewById(R.id.room_num_plus);
        subButton = rootView.findViewById(R.id.room_num_sub);
        roomNumView = (CtripTextView) rootView.findViewById(R.id.room_num);
        roomNumView.setText(String.valueOf(roomCount));
        contactButton = (ImageButton) rootView.findViewById(R.id.relativebutton);
        phoneBar = (CtripContactPhoneInforBar) rootView.findViewById(R.id.hotel_order_phone);
        cardInfoLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_order_cardinfolayout);
        cardInfoView = (CtripTextView) cardInfoLayout.findViewById(R.id.cardinfo);
        useCouponView = (CtripCheckedTextView) cardInfoLayout.findViewById(R.id.hotel_order_usecoupn);
        cardAmountView = (TextView) rootView.findViewById(R.id.cardamount);
        roomRemarkView = (TextView) rootView.findViewById(R.id.zhifanroomtext);
        assureView = (TextView) rootView.findViewById(R.id.phoneAssure);
        // 提交和loading控件
        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.partlayout);
        // The main loading layout's retry button runs the price check and the room availability
        // check again.
        loadingLayout.setCallBackListener(loadingCallback);

        popView = rootView.findViewById(R.id.hotel_order_popview);

        if (orderCache != null) {
            // Hotel info is bound here early, and again through refreshViews inside bindOrderData.
            bindHotelInfo();
        }

        couponRemarkView = (TextView) rootView.findViewById(R.id.delay_coupon_present);
        emailBar = (CtripEditableInfoBar) rootView.findViewById(R.id.email);
        emailContainer = (LinearLayout) rootView.findViewById(R.id.email_container);

        //联系人信息存贮
        contactRecordUtil = HotelContactRecordUtil.getInstance();
        locationHelper = LocationService.getInstance(getActivity());
        // Location is requested on each view creation; onDestroyView cancels it through its token.
        initLocation();
        if (orderCache != null) {
            bindOrderData();
        }
        return rootView;
    }
    private LoadingCallback loadingCallback = new LoadingCallback() {
        @Override
        public void errButtonClick() {
            // Shows the price alert if the price is missing, then checks the rooms again.
            checkPriceValid();
            checkRoomAvailability();
        }
    };
    @Override
    public void onDestroyView() {
        // Cancels the pending location request before the view is torn down.
        if (locationToken != null) {
            locationHelper.cancelLocating(locationToken);
        }
        super.onDestroyView();
    }

    /***
     * @param addInfo 当前dialog tag
     */
    @Override
    public void onNegtiveBtnClick(String addInfo)
    {
        // The negative button of the price_error alert closes the activity; other tags need no
        // action here.
        if (addInfo.equalsIgnoreCase("price_error"))
        {
        	((HotelDelayOrderActivity)getActivity()).finishCurrentActivity();
        	//强制关闭当前activity
        }
    }

    @Override
    public void onPositiveBtnClick(String addInfo)
    {
    	// Go_Home confirms leaving the page; the two error-dialog tags call the service phone.
    	if (addInfo.equalsIgnoreCase("Go_Home"))
		{
			((CtripBaseActivityV2) getActivity()).goHome(0);
		}
		else if (addInfo.equalsIgnoreCase("error dialog with call") || addInfo.equalsIgnoreCase("error dialog"))
		{
			// 打电话
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
		}
    }

    /**
     * <p>
     * 记录联系人信息数据
     * </p>
     */
    @Override
    public boolean onSaveUserRecord() {
        // The contact record is saved only when the base class did not report a save and the order
        // data has been bound. In that case the method returns false.
        boolean modified = super.onSaveUserRecord();
        if (!modified) {
            if (dataLoaded) {
                fillContactRecord();
                contactRecordUtil.save("hotel");
            }
            modified = false;
        }
        return modified;
    }

    @Override
    public void onSingleBtnClick(String addInfo) {
        // The single button of the price_error alert closes the activity.
        if (addInfo.equalsIgnoreCase("price_error"))
        {
            ((HotelDelayOrderActivity)getActivity()).finishCurrentActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
