/*
 * Collects a contact (phone or email) and free-text feedback in a frameless dialog, then sends
 * them with a screenshot supplied through the fragment arguments. onCreateView prefills the
 * contact from the session user, lets a number cached by an earlier submit override it, and
 * restores any unsent draft; a TextWatcher keeps the draft field current while the user types.
 * Submit validates the contact, builds a FeedBackRequestModel from the fields and from the
 * "pageId" and byte-array arguments, sends it, then closes both the dialog and its activity.
 * onDestroy writes back to SharedPreferences either the submitted number with a timestamp or the
 * draft, chosen by the submitted flag.
 */
package ctrip.android.view.feedback;

import ctrip.foundation.util.DensityUtil;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.ResourceIds;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.commonality.httpsender.system.CtripFeedBackManager;
import ctrip.sender.commonality.httpsender.system.CtripFeedBackManager.FeedBackRequestModel;
import ctrip.sender.widget.PersonUtil;

public class CtripFeedbackDialog extends DialogFragment implements OnClickListener {
    
    private TextView cancelView;
    private TextView submitView;
    private CtripEditText phoneEdit;
    public static String SHARE_PREF_NAME = "feedback_info";
    /**
     * Argument key for the screenshot bytes that onClick Base64-encodes into the request; the
     * preview shown on screen comes from the separate "thumbimg" argument.
     */
    public static String BITMAP_BYTE_ARRAY = "bitmap_byte_array";
    /**
     * 90 days × 86,400,000 ms per day = 7,776,000,000 ms, the age limit checked in onCreateView
     * before prefilling the cached number.
     */
    private static long feedbackValidMillis = 7776000000L;  // 新手机号，缓存三个月有效
    private CtripEditText contentEdit;
    private SharedPreferences prefs;
    /**
     * Set only after a valid submit; onDestroy reads it to choose between caching the number and
     * caching the draft.
     */
    private boolean submitted; // 是否提交
    /**
     * Seeded from the cached draft in onCreateView and kept in sync by contentWatcher, so
     * onDestroy saves whatever the field held last.
     */
    private String content = ""; // 保存反馈内容
    /**
     * Filled only when submit is tapped, so it is the exact text onDestroy caches as
     * feedback_number.
     */
    private String phone = ""; // 保存手机号
    private ImageView thumbView;
    
    /**
     * DialogFragment needs a public no-argument constructor so the system can recreate it;
     * arguments go through getInstance instead.
     */
    public CtripFeedbackDialog() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }
    
    /**
     * Attaches the Bundle that is read later: "thumbimg" for the preview, and BITMAP_BYTE_ARRAY
     * and "pageId" for the request.
     */
    public static CtripFeedbackDialog getInstance(Bundle args) {
        CtripFeedbackDialog fragment = new CtripFeedbackDialog();
        fragment.setArguments(args);
        return fragment;
    }
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceIds.StyleIds.ThemeHolo);
        // Opened here because onCreateView reads from it and onDestroy writes to it, and both run
        // after onCreate.
        prefs = getActivity().getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceIds.LayoutIds.common_feedback_layout, null);
        cancelView = (TextView) v.findViewById(ResourceIds.ViewIds.feedback_cancel);
        submitView = (TextView) v.findViewById(ResourceIds.ViewIds.feedback_submit);
        phoneEdit = (CtripEditText) v.findViewById(ResourceIds.ViewIds.feedback_phone_email);
        thumbView = (ImageView) v.findViewById(ResourceIds.ViewIds.thumb_img);
        // ------ 调整手机输入框内间距
        LayoutParams layoutParams = (LayoutParams) phoneEdit.getChildAt(0).getLayoutParams();
        // Casts the phone field's first child to RelativeLayout params and widens its left margin
        // to 15 dp.
        layoutParams.leftMargin = DensityUtil.dipToPixel(15);
        phoneEdit.getmEditText().setSingleLine(true);
        phoneEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT); // 设置下一步按钮
        contentEdit = (CtripEditText) v.findViewById(ResourceIds.ViewIds.feedback_content);
        // Places the content field's clear icon at 22×22 dp on the right, 15 dp from the top, so
        // it stays in the top corner of the multi-line box.
        layoutParams = new LayoutParams(DensityUtil.dipToPixel(22), DensityUtil.dipToPixel(22));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.topMargin = DensityUtil.dipToPixel(15);
        layoutParams.leftMargin = DensityUtil.dipToPixel(15);
        contentEdit.setCleanImgLayoutParams(layoutParams);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 257 为清除按钮的 id
        layoutParams.addRule(RelativeLayout.LEFT_OF, 257);
        // The text area fills the space left of the clear button, and with top gravity below, text
        // starts at the top left.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        contentEdit.getmEditText().setLayoutParams(layoutParams);
        contentEdit.getmEditText().setGravity(Gravity.TOP);
        contentEdit.getmEditText().setSingleLine(false);
       
        // Contact prefill order is the bound mobile, else the account mobile; a cached submitted
        // number then overwrites either.
        UserInfoViewModel userInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();
        String uId = "";
        if (userInfoViewModel != null) {
            uId = userInfoViewModel.bindedMobilePhone;
            if (StringUtil.isEmpty(uId)) {
                uId = userInfoViewModel.mobilephone;
            }
        }
        if (!StringUtil.isEmpty(uId)) {
            phoneEdit.getmEditText().setText(uId);
        }
        // 三个月内预先填入提交的手机号
        long lastTimeMillis = prefs.getLong("submit_time", 0);
        // A zero submit_time means nothing was ever submitted. Example: a submit 100 days ago
        // gives 8,640,000,000 ms, which is above 7,776,000,000, so the cached number is skipped
        // and the session number stays.
        if (lastTimeMillis == 0 || System.currentTimeMillis() - lastTimeMillis  <= feedbackValidMillis ) {
            String number = prefs.getString("feedback_number", "");
            if (!StringUtil.isEmpty(number)) {
                phoneEdit.getmEditText().setText(number);
            }
        }
        
        // Restores the draft left by a cancelled form; seeding content as well means an untouched
        // field is saved back unchanged.
        content = prefs.getString("feedback_content", "");
        contentEdit.getmEditText().setText(content);
        // The preview bitmap is only displayed; the uploaded image is taken from the byte-array
        // argument at submit time.
        Bitmap bitmap = getArguments().getParcelable("thumbimg");
        thumbView.setImageBitmap(bitmap);
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        contentEdit.setEditorWatchListener(contentWatcher);
        // Taps on the root view also reach onClick, which acts only on the submit and cancel ids.
        v.setOnClickListener(this);
        return v;
    }
    
    private TextWatcher contentWatcher = new TextWatcher() {
        {
            if (EncodeUtil.classVerify) {
                System.out.println(ClassLoadVerifyPatch.class);
            }
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            // Only the final text matters, so the other two callbacks are left empty.
            content = s.toString();
        }
    }; 
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (phoneEdit != null) {
            // Opens the keyboard on the phone field here because onCreateView has already run by
            // this point.
            KeyboardHelper.showKeyboard(phoneEdit.getmEditText());
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v == null) return;
        int id = v.getId();
        if (id == ResourceIds.ViewIds.feedback_submit) { // 提交
            
            CtripActionLogUtil.logCode("C_Feedback_commit");
            FeedBackRequestModel feedBackRequestModel = new FeedBackRequestModel();
            
            // Kept in the field so that onDestroy caches the exact contact that was submitted.
            phone = phoneEdit.getEditorText();
            if (PersonUtil.isMobileNumber(phone) == 1) {
                feedBackRequestModel.MobilePhone = phone;
            } else {
                if (PersonUtil.isValidEMail(phone) == 1) {
                    feedBackRequestModel.Email = phone;
                } else {
                    ToastUtil.show("请输入正确的手机号或邮箱");
                    return;
                }
            }
            
            feedBackRequestModel.Remark = contentEdit.getEditorText();
            
            byte[] thumb = getArguments().getByteArray(BITMAP_BYTE_ARRAY);
            // NO_WRAP yields one line of Base64 with no inserted newlines.
            feedBackRequestModel.Image = Base64.encodeToString(thumb, Base64.NO_WRAP);
            feedBackRequestModel.SubmitFrom = "Printscreen";
            feedBackRequestModel.PageID = getArguments().getString("pageId");
            CtripFeedBackManager.getInstance().sendFeedBack(feedBackRequestModel);
            
            ToastUtil.show("提交成功");
            // Set before dismiss so that onDestroy stores the number and clears the draft instead
            // of caching it.
            submitted = true;
            KeyboardHelper.hideKeyboard(phoneEdit.getmEditText());
            dismiss();
            // Submitting also closes the hosting activity, while cancel below closes only the
            // dialog.
            getActivity().finish(); 
            
        } else if (id == ResourceIds.ViewIds.feedback_cancel) { // 取消
            
            // Cancel leaves submitted false, so onDestroy keeps the current text as a draft for
            // the next opening.
            CtripActionLogUtil.logCode("C_Feedback_return");
            KeyboardHelper.hideKeyboard(phoneEdit.getmEditText());
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        KeyboardHelper.hideKeyboard(phoneEdit.getmEditText());
        super.onDestroy();
        // The phone number and time are saved only after a successful submit, and the draft only
        // otherwise. A submit also clears the cached draft, so it does not reappear the next
        // time the form opens.
        if (submitted) { // 如果已经提交，缓存手机号
            prefs.edit().putString("feedback_number", phone).remove("feedback_content")
                .putLong("submit_time", System.currentTimeMillis()).commit();
        } else { // 如果没有提交，缓存反馈内容
            // An empty field stores an empty string, which replaces any older draft.
            prefs.edit().putString("feedback_content", content).commit();
        }
    }
    
    /**
     * thumbView is assigned in onCreateView, so this works only after the view has been created.
     */
    public void setThumbBitmap(Bitmap bm) {
        thumbView.setImageBitmap(bm);
    }
}
