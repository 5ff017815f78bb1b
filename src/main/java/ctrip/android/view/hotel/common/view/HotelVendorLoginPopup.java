/*
 * Full-screen login choice popup for a vendor hotel: the constructor builds a frame holding a
 * centred card inside a PopupWindow, bindMemberInfo fills the card's texts and, when a room is
 * offered, an optional price line, and show displays the window. Tapping the vendor container or
 * the ctrip container dismisses the window and reports option 0 or 1 to the PopupCallback. The
 * close button, a tap on the frame around the card and the back key only dismiss. setAnchorView
 * must come before show, and setCallback before the user can tap a container, since callback is
 * used without a null check.
 */
package ctrip.android.view.hotel.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.viewmodel.HotelVendorMemberInfoViewModel;

public class HotelVendorLoginPopup implements View.OnClickListener {

    /**
     * Package-private so DismissTask can reach it through DismissAnimationListener.
     */
    PopupWindow popupWindow = null;
    private View anchorView;
    private Context context;
    private View loginView;
    private TextView titleText, vendorLoginText, closeButton, vendorTipText, ctripTipText, ctripBookText;
    private RelativeLayout vendorContainer;
    private RelativeLayout ctripContainer;

    private PopupCallback callback;
    /**
     * Kept from the last bindMemberInfo call; null means no room block is shown.
     */
    private HotelVendorMemberInfoViewModel memberInfo;

    public HotelVendorLoginPopup(Context context) {
        this.context = context;
        View contentView = createContentView();
        // The window is created focusable so the card can take the back key.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * setFillAfter keeps the view in the animation's end state; only exit animations get the
     * listener that dismisses the window when they end.
     */
    private void playAnimation(View v, int animID, boolean isDismiss) {
        Animation anim = AnimationUtils.loadAnimation(CtripBaseApplication.getInstance(), animID);
        anim.setFillAfter(true);
        v.startAnimation(anim);
        if (isDismiss) {
            anim.setAnimationListener(new DismissAnimationListener(this));
        }
    }

    private View createContentView() {
        FrameLayout parentFrame = new FrameLayout(context);
        // The card is full width and vertically centred in the full-screen frame.
        FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParam.gravity = Gravity.CENTER;
        loginView = LayoutInflater.from(context).inflate(R.layout.hotelforvendor_login_popwindow_layout, null);
        // The card must be focusable to receive the key events handled by the listener set below.
        loginView.setFocusable(true);
        loginView.setFocusableInTouchMode(true);
        playAnimation(loginView, R.anim.hotel_popwindow_in, false);
        loginView.setFocusable(true);
        titleText = (TextView) loginView.findViewById(R.id.title_text);
        vendorLoginText = (TextView) loginView.findViewById(R.id.vendor_login_btn);
        vendorTipText = (TextView) loginView.findViewById(R.id.vendor_tip);
        ctripTipText = (TextView) loginView.findViewById(R.id.ctrip_tip);
        vendorContainer = (RelativeLayout) loginView.findViewById(R.id.vendor_container);
        vendorContainer.setOnClickListener(this);
        ctripContainer = (RelativeLayout) loginView.findViewById(R.id.ctrip_container);
        ctripContainer.setOnClickListener(this);
        ctripBookText = (TextView) loginView.findViewById(R.id.ctrip_bookhotel);
        // Registering a listener makes the title area clickable, so taps there land in onClick's
        // default branch and do nothing instead of reaching the frame's dismiss listener.
        loginView.findViewById(R.id.homeinn_title_container).setOnClickListener(this);
        closeButton = (TextView) loginView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        // Taps on the frame around the card close the window.
        parentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
            }
        });
        // Only the ACTION_DOWN of the back key dismisses, so the matching ACTION_UP does not
        // trigger a second call.
        loginView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Returning false lets the event keep propagating.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
                    dismissPopup();
                }
                return false;
            }
        });
        parentFrame.addView(loginView, frameParam);
        return parentFrame;
    }

    /**
     * The guard makes repeated calls do nothing once the window is closed.
     */
    final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * setAnchorView must be called first, because the window is placed relative to the anchor.
     */
    public void show() {
        // Width, height and window layout mode are all set to MATCH_PARENT so the popup covers the
        // screen and the frame can catch taps outside the card.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The anchor supplies the window token; with a full-screen window the BOTTOM gravity and
        // zero offsets leave it filling the screen.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // Per PopupWindow, this focus change applies only after the next update or show, not to
        // the window already on screen.
        popupWindow.setFocusable(false);
    }

    public void setBackground(Drawable drawable) {
        popupWindow.setBackgroundDrawable(drawable);
    }

    public void setAnchorView(View view) {
        anchorView = view;
    }

    public void setCallback(PopupCallback callback2) {
        callback = callback2;
    }

    /**
     * The hotel name is formatted into the title, the vendor button and both tip texts on every
     * call.
     */
    public void bindMemberInfo(HotelVendorMemberInfoViewModel memberInfoViewModel, String hotelName) {
        memberInfo = memberInfoViewModel;
        titleText.setText(context.getString(R.string.vendorhotel_login_title_text, new Object[]{hotelName}));
        vendorLoginText.setText(context.getString(R.string.vendorhotel_login_and_book, new Object[]{hotelName}));
        vendorTipText.setText(context.getString(R.string.vendorhotel_back_tip, new Object[]{hotelName}));
        ctripTipText.setText(context.getString(R.string.ctriphotel_back_tip, new Object[]{hotelName}));
        // Without a room the ctrip container's visibility is not touched here, so it keeps
        // whatever the layout or an earlier call set.
        if (memberInfo != null && memberInfo.hasCtripRoom) {
            ctripContainer.setVisibility(View.VISIBLE);
            String bookText = context.getString(R.string.use_ctrip_book);
            String currencySymbol = "";
            String priceValue = "";
            // The price is only shown next to the booking text for RMB/CNY prices
            if (memberInfoViewModel.ctripRoom != null && memberInfoViewModel.ctripRoom.avgPriceViewModel != null) {
                // The main room price wins; the sub room price is used only when the main price or
                // its price value is null.
                if (memberInfoViewModel.ctripRoom.avgPriceViewModel.mainRoomPrice != null && memberInfoViewModel.ctripRoom.avgPriceViewModel.mainRoomPrice.price != null) {
                    String currency = memberInfoViewModel.ctripRoom.avgPriceViewModel.mainRoomPrice.currency;
                    String displayPrice = memberInfoViewModel.ctripRoom.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();
                    if (!StringUtil.isEmpty(currency) && (currency.equalsIgnoreCase("RMB") || currency.equalsIgnoreCase("CNY"))) {
                        currencySymbol = StringUtil.getCurrencySymbol(currency);
                        priceValue = displayPrice;
                    } else {
                        // A non-RMB/CNY main price leaves priceValue empty, so no price line is
                        // built.
                        currencySymbol = "";
                    }
                } else if (memberInfoViewModel.ctripRoom.avgPriceViewModel.subRoomPrice != null && memberInfoViewModel.ctripRoom.avgPriceViewModel.subRoomPrice.price != null) {
                    String currency = memberInfoViewModel.ctripRoom.avgPriceViewModel.subRoomPrice.currency;
                    String displayPrice = memberInfoViewModel.ctripRoom.avgPriceViewModel.subRoomPrice.price.getPriceValueForDisplay();
                    if (!StringUtil.isEmpty(currency) && (currency.equalsIgnoreCase("RMB") || currency.equalsIgnoreCase("CNY"))) {
                        currencySymbol = StringUtil.getCurrencySymbol(currency);
                        priceValue = displayPrice;
                    }
                }
            }
            // With no price value the booking text keeps its layout text.
            if (!StringUtil.isEmpty(priceValue)) {
                StringBuilder priceText = new StringBuilder();
                priceText.append(bookText);
                priceText.append("  ");
                // Example: a 4-character bookText, two spaces, a 1-character symbol and "368" give
                // a 10-character text, with spans covering 0 to 4 and 4 to 10.
                priceText.append(currencySymbol).append(priceValue);
                SpannableStringBuilder sp = new SpannableStringBuilder(priceText);
                // Exclusive at both ends, so text inserted at a span edge does not extend it.
                sp.setSpan(new TextAppearanceSpan(context, R.style.text_15_099fde), 0, bookText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span starts right after bookText, so it covers the two spaces as well
                // as the symbol and price.
                sp.setSpan(new TextAppearanceSpan(context, R.style.text_15_ff9913), bookText.length(), priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ctripBookText.setText(sp);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ignore rapid repeated clicks
        if (!ClickUtil.isFastDoubleClick()) {
            // Fast double clicks are dropped before this switch, so no option is reported twice.
            switch (view.getId()) {
                case R.id.vendor_container:
                    dismissPopup();
                    // The window is dismissed before the callback runs, so the callback sees it
                    // closed.
                    callback.onOptionSelected(0);
                    return;
                case R.id.ctrip_container:
                    dismissPopup();
                    callback.onOptionSelected(1);
                    return;
                case R.id.close_btn:
                    dismissPopup();
                    return;
                // Reached by the title container, whose taps are swallowed here.
                default:
                    return;
            }
        }
    }
}
