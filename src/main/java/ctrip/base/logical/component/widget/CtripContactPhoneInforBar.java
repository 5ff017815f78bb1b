/*
 * Builds the contact-phone block of an order form in code: a head row with a tappable title and an
 * area label, one mainland number row, and an overseas block holding a country-code row and a
 * number row. setPhoneArea is the one switch between the two modes; it keeps inlandPhone, the area
 * text and which rows are visible in step. The area dialog calls setPhoneArea and then tells the
 * area callback. The three rows are CtripEditableInfoBar instances reached through getters, and
 * focus on a number editor can log a trace code.
 */
package ctrip.base.logical.component.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.base.logical.util.CtripActionLogUtil;

/**
 * The contact's phone of an order form: a mainland mobile number, or an overseas one with its
 * country code. Its title opens the address book; its area lets the user switch between the two.
 */
public class CtripContactPhoneInforBar extends LinearLayout {

    /** told when the title (the address book) is tapped */
    public interface OnPhoneTitleOnClickCallBack {
        void clickCallBack();
    }

    /** told the area picked: 0 a mainland number, 1 an overseas one */
    public interface SelectPhoneAreaCallBack {
        void selectePhoneArea(int selectedPhoneMode);
    }

    /**
     * Index 0 is the mainland entry and 1 the overseas one, the same numbering setPhoneArea, the
     * dialog's checked item and selectePhoneArea use.
     */
    private static final String[] AREAS = {"中国大陆手机", "境外手机"};

    private final TextView titleView;
    private final TextView areaView;
    private final CtripEditableInfoBar inlandPhoneView;
    private final LinearLayout overseaView;
    private final CtripEditableInfoBar countryCodeView;
    private final CtripEditableInfoBar overseaPhoneView;
    /**
     * Starts true to match the constructor, which shows the mainland row and hides the overseas
     * block; only setPhoneArea changes it.
     */
    private boolean inlandPhone = true;
    private OnPhoneTitleOnClickCallBack titleCallBack;
    private SelectPhoneAreaCallBack areaCallBack;
    /**
     * Read by every focus listener setTraceCode installs, so the latest code set is the one
     * logged, whichever editor gains focus.
     */
    private String traceCode = "";

    public CtripContactPhoneInforBar(Context context) {
        this(context, null);
    }

    public CtripContactPhoneInforBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp in pixels, e.g. density 2 gives 24, so the head is padded 24 px at the sides and
        // 12 px on top.
        int pad = (int) (12 * density);
        LinearLayout head = new LinearLayout(context);
        head.setPadding(pad, pad / 2, pad, 0);
        titleView = new TextView(context);
        titleView.setText("联系手机");
        titleView.setTextColor(0xff999999);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Zero width with weight 1 gives the title all the spare width, which pushes the area
        // label to the right end.
        head.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        areaView = new TextView(context);
        areaView.setText(AREAS[0]);
        areaView.setTextColor(0xff1491c5);
        areaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        head.addView(areaView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inlandPhoneView = phoneBar(context, "手机号", pad);
        addView(inlandPhoneView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        overseaView = new LinearLayout(context);
        overseaView.setOrientation(VERTICAL);
        countryCodeView = phoneBar(context, "国家区号", pad);
        overseaPhoneView = phoneBar(context, "手机号", pad);
        overseaView.addView(countryCodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        overseaView.addView(overseaPhoneView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hidden at start so that only the mainland row shows, matching inlandPhone = true.
        overseaView.setVisibility(GONE);
        addView(overseaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The title only forwards the tap; it does nothing until setmPhoneTitleOnClickCallBack
        // supplies a callback.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleCallBack != null) {
                    titleCallBack.clickCallBack();
                }
            }
        });
    }

    /**
     * Child 0 is the label because CtripEditableInfoBar adds its label before its editor; the
     * fixed 84 dp label width lines up the editors of the three rows.
     */
    private static CtripEditableInfoBar phoneBar(Context context, String label, int pad) {
        CtripEditableInfoBar bar = new CtripEditableInfoBar(context);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        ((TextView) bar.getChildAt(0)).setText(label);
        bar.setLabelWidth((int) (84 * context.getResources().getDisplayMetrics().density));
        bar.getmEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        return bar;
    }

    public boolean isInlandPhone() {
        return inlandPhone;
    }

    /** shows the mainland number (true) or the overseas one with its country code (false) */
    public void setPhoneArea(boolean inland) {
        // Text typed in the hidden rows is kept, so each getter returns its own row's text
        // whatever the current area.
        inlandPhone = inland;
        areaView.setText(AREAS[inland ? 0 : 1]);
        inlandPhoneView.setVisibility(inland ? VISIBLE : GONE);
        overseaView.setVisibility(inland ? GONE : VISIBLE);
    }

    /**
     * The text comes back trimmed of surrounding spaces by CtripEditText.getEditorText, as it does
     * for the other getters.
     */
    public String getInlandPhone() {
        return inlandPhoneView.getEditorText();
    }

    public void setInlandPhone(String phone) {
        inlandPhoneView.setEditorText(phone);
    }

    public String getOverseaPhone() {
        return overseaPhoneView.getEditorText();
    }

    /**
     * Writes the overseas number editor; the country code is written only by setCountryCode.
     */
    public void setOverseaPhoneCode(String phone) {
        overseaPhoneView.setEditorText(phone);
    }

    public String getCountryCode() {
        return countryCodeView.getEditorText();
    }

    public void setCountryCode(String code) {
        countryCodeView.setEditorText(code);
    }

    public CtripEditableInfoBar getInlandPhoneView() {
        return inlandPhoneView;
    }

    public CtripEditableInfoBar getCountryCodeView() {
        return countryCodeView;
    }

    public CtripEditableInfoBar getmOverseaPhoneView() {
        return overseaPhoneView;
    }

    /** the watcher hears the mainland number, and the overseas one too unless inlandOnly */
    public void addPhoneWatcher(TextWatcher watcher, boolean inlandOnly) {
        // Watchers are added, not swapped, so calling this twice makes one watcher hear each
        // change twice; the country-code editor is never watched here.
        inlandPhoneView.setEditorWatchListener(watcher);
        if (!inlandOnly) {
            overseaPhoneView.setEditorWatchListener(watcher);
        }
    }

    /** the action code logged when the number is typed in (true: the overseas one) */
    public void setTraceCode(final String code, boolean oversea) {
        // Setting a focus listener on the inner EditText takes the place of the one CtripEditText
        // installs, so that editor's clear button no longer updates on focus changes.
        traceCode = code;
        (oversea ? overseaPhoneView : inlandPhoneView).getmEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    CtripActionLogUtil.logCode(traceCode);
                }
            }
        });
    }

    /**
     * Clears all three editors, visible or not, so no hidden row keeps the focus.
     */
    public void clearInputFocus() {
        inlandPhoneView.getmEditText().clearFocus();
        countryCodeView.getmEditText().clearFocus();
        overseaPhoneView.getmEditText().clearFocus();
    }

    public void setmPhoneTitleOnClickCallBack(OnPhoneTitleOnClickCallBack callBack) {
        titleCallBack = callBack;
    }

    public void setphoneAreaCodeSelectCallBack(SelectPhoneAreaCallBack callBack) {
        areaCallBack = callBack;
    }

    /** Lets the user pick the area of the number (mode: the one shown now); the bar and the callback follow. */
    public void showPhoneAreaSelector(Fragment fragment, int mode) {
        // With no activity attached, nothing is shown and the callback is not called.
        if (fragment.getActivity() == null) {
            return;
        }
        // mode is the initially checked row: 0 for mainland, 1 for overseas.
        new AlertDialog.Builder(fragment.getActivity()).setSingleChoiceItems(AREAS, mode, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A tap on row 1 calls setPhoneArea(false), which shows the overseas block, and
                // then the callback receives 1; the dialog closes on the tap itself, with no
                // confirm button.
                setPhoneArea(which == 0);
                if (areaCallBack != null) {
                    areaCallBack.selectePhoneArea(which);
                }
                dialog.dismiss();
            }
        }).show();
    }
}
