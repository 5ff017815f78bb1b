/*
 * Runs a login screen with three modes: account name and password, a two-step phone login with an
 * SMS code, and a guest login. A single step counter (0 for password, 1 for phone number entry, 2
 * for code entry) decides what the shared login button and the Enter key do, and the server
 * callbacks move that counter forward. Each server request is built through LoginSender and sent
 * with ExchangeSender, and its reply comes back through one of three ServerInterface callbacks. On
 * success, the login name and saved-state flags are written to CantonDataQuery, the host is told
 * the login finished, and the session state is refreshed. An SMS broadcast receiver is registered
 * in onCreateView and unregistered in onDestroyView, and it fills in a four-digit code from
 * incoming messages.
 */
package ctrip.base.logical.component.commonview.login;

import ctrip.foundation.util.DensityUtil;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.callback.LoadingActivity;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.session.LoginSessionManager;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripTabGroupButton;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.database.CantonDataQuery;
import ctrip.business.enumclass.LoginEntranceEnum;
import ctrip.business.util.EncryptUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.LoginSender;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.login.DynamicPwdCacheBean;
import ctrip.viewcache.login.LoginCacheBean;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gets button clicks back from the dialogs it opens through DialogButtonListener2/3. Each dialog
 * carries a string tag, and the click handlers switch on that tag.
 */
public class CopyOfLoginBaseFragment extends CtripBaseFragmentV2 implements
        DialogButtonListener2, DialogButtonListener3 {

    /**
     * Shared by all instances. It is set when a view is created and cleared when that view is
     * destroyed, so it shows whether a login view is currently on screen.
     */
    public static boolean loginVisible = false;
    /**
     * Login mode as an int. The shown code never reads it; the mode is taken from loginStep and
     * currentTab.
     */
    int loginType = 0;
    boolean smsEnabled = true;
    /**
     * Display height in pixels minus the status bar height. It is computed in initLoginState.
     */
    int screenHeight;
    private boolean attached;
    // 动态密码重发倒计时
    RetrievePasswordTimer smsTimer;
    RelativeLayout scrollLayout;
    protected CtripTitleView titleView;
    protected CtripEditableInfoBar userNameInfoBar;
    // 普通登录
    protected RelativeLayout normalLoginLayout;

    // 手机登录
    protected RelativeLayout mobileLoginLayout;

    private TextView registerTextButton;

    private Button registerButton;

    protected CtripTextView registerTipText;

    protected Button updateLoginButton;

    protected CtripEditText passwordInput;

    private BroadcastReceiver smsReceiver;

    private IntentFilter smsIntentFilter;

    protected CtripEditText dynPwdInput;

    protected ImageView arrowUpImage;
    protected ImageView arrowDownImage;

    protected RelativeLayout more3rdLoginLayout;

    protected RelativeLayout thirdLoginLayout;

    protected TextView moreLoginText;
    protected TextView moreLoginText1;

    protected CheckBox changeCheckBox;

    protected Button forgetPasswordButton1;

    protected View flightPackageTips;

    private ImageView weixinLoginButton;

    protected RelativeLayout weixinLoginLayout;

    protected View rootView;
    /**
     * 0 means password login, 1 means the phone number is being entered, and 2 means the SMS code
     * is being entered. switchToMobileLogin sets it to 1, the code-send callback sets it to 2, and
     * selecting tab 0 sets it back to 0.
     */
    int loginStep = 0;
    /**
     * Phone number that code requests and dynamic-password logins use. sendVerifyCode(false)
     * copies it from the input field, so it must be set before requestDynamicPassword runs.
     */
    String mobileNumber = "";
    /**
     * Counts dynamic-password logins the server rejected. dynLoginCallback.onFail increments it,
     * and once it is above 5 submitVerifyCode stops sending.
     */
    int verifyCodeRetry = 0;// 验证码验证失败次数
    /** true while the resend countdown runs (RetrievePasswordTimer) */
    boolean tourActivityShown = false;

    protected LinearLayout middleLayout;
    private CtripTabGroupButton loginModeTab;
    TextView dynMobileLabel;
    protected RelativeLayout noMemberOrderInquireLayout;

    protected Button orderCheckUpdateButton;

    protected RelativeLayout notMemberOrderLayout;
    protected Button notMemberLoginButton;
    /**
     * Stays 0 when the reflective lookup in initLoginState fails. In that case screenHeight is the
     * full display height.
     */
    private int statusBarHeight;

    private LinearLayout giftCardTipView;

    protected CtripTextView giftCardTipText;

    TextView forgetPasswordText;

    TextView passwordTitle;

    /**
     * Shared cache object that the dynamic-password request fills. It is cleaned before each
     * request.
     */
    DynamicPwdCacheBean dynamicPwdCache;

    View cellDivider;

    private ImageView weiboLoginButton;

    private ImageView qqLoginButton;

    private ImageView renrenLoginButton;

    /**
     * Starts as "T" and is replaced by the stored value in initLoginState. resetLoginPrefs and
     * clearSavedLoginInfo write it back to storage.
     */
    private String savedLoginState = "T";

    // 进入登录页面之前传入的登录名
    String loginName = "";

    // 登录token
    String loginToken = "";

    // 非会员查询token
    String guestToken = "";

    // 默认验证码
    String defaultVerifyCode = "0000";

    /**
     * Starts with an empty login name. onCreate may replace it with one from the arguments, and a
     * non-empty value there takes priority over the stored login name.
     */
    public CopyOfLoginBaseFragment() {
        loginName = "";
    }

    @Override
    public void onSingleBtnClick(String tag) {

    }

    @Override
    public void onPositiveBtnClick(String tag) {

        // Positive clicks are dispatched by the dialog tag. The tag "get password check value
        // error" comes from the non-mainland-number warning in sendVerifyCode, so pressing
        // continue there still requests the code.
        if (tag.equals("lost password")) {
            CopyOfGetPasswordBackFragment getPasswordBackFragment = CopyOfGetPasswordBackFragment.newInstance(new Bundle());
            FragmentHelper.addFragment(getFragmentManager(), getPasswordBackFragment, android.R.id.content, "GetPasswordBackFragment");
        } else if ("get password check value error".equals(tag)) {
            requestDynamicPassword();
        } else if ("net_notavailable".equals(tag)) {
            // Only calls the service phone when the host has the base activity type the call
            // helper needs.
            if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
            }
        } else if ("tag_execute_weixin".equalsIgnoreCase(tag)) {
            // Opens the download page in whatever app handles ACTION_VIEW. Any exception while
            // starting it is ignored, so the dialog just closes.
            try {
                Uri uri = Uri.parse("http://weixin.qq.com/m");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(intent);
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
    }

    /**
     * Runs after a password or guest login succeeds. The pwd argument is not used here.
     */
    private void clearLoginSession(String loginName, String pwd) {
        // Writes the name under both the primary and the backup key. initLoginState reads the
        // backup key when the primary one is empty or "<null>".
        CantonDataQuery.setValue(CantonDataQuery.loginNameKey, loginName);
        CantonDataQuery.setValue(CantonDataQuery.backupLoginNameKey, loginName);
        clearSavedLoginInfo();

        // Only a host that is a LoadingActivity is told the login finished. Every host gets the
        // session refresh below.
        if (getActivity() != null && getActivity() instanceof LoadingActivity) {
            LoadingActivity keyActivity = (LoadingActivity) getActivity();
            if (keyActivity != null) {
                keyActivity.onLoginFinished(true);
            }
        }
        LoginSessionManager.getInstance().refreshLoginState();
    }

    /**
     * showConfirmDialog.
     * 
     * @param title
     * @param content
     * @param positiveBtnText
     * @param negativeBtnText
     * @param isSpaceDialog
     *            whether touch will cancel dialog
     * @param canBackCancel
     * @param tag
     */
    final void showConfirmDialog(String title, String content, String positiveBtnText, String negativeBtnText, boolean isSpaceDialog,
            boolean canBackCancel, String tag) {
        // The EXCUTE type gives a two-button dialog. Clicks come back to this fragment through
        // DialogButtonListener2 with the same tag.
        CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);

        /* tag用于告诉（点击事件）接收者事件从哪里发出 */
        dialogBuilder.setTag(tag);
        dialogBuilder.setDialogContext(content);
        dialogBuilder.setBackable(canBackCancel);
        dialogBuilder.setDialogTitle(title);
        dialogBuilder.setPostiveText(positiveBtnText);
        dialogBuilder.setNegativeText(negativeBtnText);
        dialogBuilder.setSpaceable(isSpaceDialog);
        CtripDialogExchangeModel exModel = dialogBuilder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), exModel, this, null);
    }

    /**
     * Returns null unless the text contains the fixed marker string. Otherwise it returns the
     * first run of exactly four digits that has no digit on either side, or null if there is none.
     * Example: "...code 4821." gives "4821", while "...code 482193" gives null because the run is
     * six digits long.
     */
    final String extractVerifyCode(String smsContent) {
        if (!TextUtils.isEmpty(smsContent) && smsContent.contains("途远")) {
            String patternContent = smsContent;
            String verifyCode = null;
            Pattern mPattern = Pattern.compile(verifyCodePattern);
            Matcher mMatcher = mPattern.matcher(patternContent);
            if (mMatcher.find()) {
                verifyCode = mMatcher.group();
            }
            return verifyCode;
        }
        return null;
    }

    /**
     * The lookbehind and lookahead refuse four digits that are part of a longer number, so the
     * 1234 inside 123456 does not match.
     */
    private String verifyCodePattern = "(?<!\\d)\\d{4}(?!\\d)";// 从短信中检取验证码的正则表达式

    /**
     * Only builds the filter and the receiver. onCreateView registers them, and onDestroyView
     * unregisters the same receiver object.
     */
    private void initSmsReceiver() {
        smsIntentFilter = new IntentFilter();
        smsIntentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Uses the highest int priority so that, among ordered receivers, this one gets
        // SMS_RECEIVED as early as possible.
        smsIntentFilter.setPriority(Integer.MAX_VALUE);

        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // Each PDU is one raw SMS segment. A long message arrives as several segments in
                // the same broadcast.
                Object messages[] = (Object[]) bundle.get("pdus");
                SmsMessage smsMessage[] = new SmsMessage[messages.length];
                for (int n = 0; n < messages.length; n++) {
                    smsMessage[n] = SmsMessage.createFromPdu((byte[]) messages[n]);
                }

                // 拼信息，因为如果一个信息拆分成多条，就可以保证收集完整信息
                String smsContent = "";
                // "0000" marks "no match yet". A segment whose own code is 0000 therefore still
                // goes through the concatenated-text pass below. Nothing is filled in if nothing
                // matches there either.
                String verifyCode = "0000";
                // Scans the segments one at a time first and stops at the first segment that holds
                // a code. The joined text is used only if no single segment matched. Example: if
                // "...12" ends one segment and "34..." starts the next, neither segment matches,
                // but the joined "...1234..." does.
                for (SmsMessage curMsg : smsMessage) {
                    String oneMsg = curMsg.getMessageBody();
                    smsContent += oneMsg;
                    String mVerifyCode = extractVerifyCode(oneMsg);
                    if (mVerifyCode != null) {
                        verifyCode = mVerifyCode;
                        break;
                    }
                }
                if (verifyCode == null || "0000".equals(verifyCode)) {
                    verifyCode = extractVerifyCode(smsContent);
                }
                // An SMS with no code leaves the field as the user typed it.
                if (verifyCode == null) {
                    return;
                }
                // Autofills the field the user types the code into. In step 1 that same field
                // holds the phone number, so an arriving code SMS overwrites it there too.
                dynPwdInput.setEditorText(verifyCode);
            }
        };
    }

    /**
     * Success path for the dynamic-password login. Unlike clearLoginSession, it stores no login
     * name and writes only the saved-state flag.
     */
    final void resetLoginPrefs() {
        CantonDataQuery.setValue(CantonDataQuery.savedLoginStateKey, savedLoginState);

        if (getActivity() != null && getActivity() instanceof LoadingActivity) {
            LoadingActivity keyActivity = (LoadingActivity) getActivity();
            if (keyActivity != null) {
                keyActivity.onLoginFinished(true);
            }

        }
        LoginSessionManager.getInstance().refreshLoginState();
    }

    final void openGetPasswordBack() {
        // Ignores a second tap that comes too soon after the first, so the recovery fragment is
        // not added twice.
        if (ClickUtil.isFastDoubleClick() != true) {
            KeyboardHelper.hideKeyboard(userNameInfoBar.getmEditText());
            if (getActivity() != null) {
                // 返回找回密码页面
                CopyOfGetPasswordBackFragment getPasswordBackFragment = CopyOfGetPasswordBackFragment.newInstance(new Bundle());
                FragmentHelper.addFragment(getFragmentManager(), getPasswordBackFragment, android.R.id.content, "GetPasswordBackFragment");
            }
        }
    }

    /**
     * When isAutoSend is true, it reuses the number already in mobileNumber. Otherwise it reads
     * the input field, which holds the phone number in step 1, and stores that as the number.
     */
    protected void sendVerifyCode(boolean isAutoSend) {
        String phone;
        if (isAutoSend) {
            phone = mobileNumber;
        } else {
            phone = dynPwdInput.getEditorText();
            mobileNumber = phone;
        }
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入正确的手机号");
        } else if (PersonUtil.isMobileNumber_login(phone) == false) {
            ToastUtil.show("请输入正确的手机号");
        } else {// 准备发送短信验证码
            // A number that passes the format check but does not start with 1 gets a confirmation
            // dialog instead of a request. Its "continue" button comes back through
            // onPositiveBtnClick.
            if (!phone.startsWith("1")) {
                // 提示该手机号码不是大陆手机号
                CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                        "get password check value error");
                builder.setBackable(true).setSpaceable(true);
                String tips = "该手机号码不是大陆手机，请确认你输入的手机号码正确";
                builder.setPostiveText("继续").setNegativeText("取消").setDialogContext(tips);
                CtripDialogExchangeModel exModel = builder.creat();
                DialogHelper2.showDialogFragment(getFragmentManager(), exModel, this, (CtripBaseActivityV2) getActivity());
            } else {
                requestDynamicPassword();
            }
        }
    }

    /**
     * Does nothing when the fragment is detached. On success, smsSendCallback moves the screen to
     * step 2.
     */
    private void requestDynamicPassword() {
        if (getActivity() != null) {
            dynamicPwdCache = DynamicPwdCacheBean.getInstance();
            // Empties the shared cache before the new request, so old data is not read together
            // with this reply.
            dynamicPwdCache.clean();
            SenderResultModel senderResultModel = LoginSender.getInstance().sendGetDynamicPassword(mobileNumber, dynamicPwdCache);
            CtripBussinessExchangeModel businessExchangeModel = new BussinessSendModelBuilder(senderResultModel).setJumpFirst(false)
                    .setProcessText("获取中 ...").setCancelable(false).setShowLoading(true).setShowErrorInfo(true).create();
            businessExchangeModel.setServerInterface(smsSendCallback);
            ExchangeSender.send(businessExchangeModel, this, (CtripBaseActivityV2) getActivity());
        }
    }

    protected void submitVerifyCode() {
        // After six failed code logins, every attempt stops here with an "expired" toast and sends
        // nothing.
        if (verifyCodeRetry > 5) {
            ToastUtil.show("您输入的验证码已过期，请重新获取");

        } else {// 准备验证用户输入的验证码是否正确
            String verfyCode = dynPwdInput.getEditorText();
            if (StringUtil.isEmpty(verfyCode)) {
                if (getResources() != null) {
                    CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,
                            "get verifycode check value error");
                    builder.setBackable(true).setSpaceable(true);
                    String tips = getResources().getString(R.string.error_no_verifycode);
                    builder.setDialogContext(tips);
                    CtripDialogExchangeModel exModel = builder.creat();
                    DialogHelper2.showDialogFragment(getFragmentManager(), exModel, this, (CtripBaseActivityV2) getActivity());
                }
            } else if (PersonUtil.isVerifyCode(verfyCode, 4) == false) {
                if (getResources() != null) {
                    CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,
                            "get verifycode check value error");
                    builder.setBackable(true).setSpaceable(true);
                    String tips = getResources().getString(R.string.wrong_verifycode_attention);
                    builder.setDialogContext(tips);

                    CtripDialogExchangeModel exModel = builder.creat();
                    DialogHelper2.showDialogFragment(getFragmentManager(), exModel, this, (CtripBaseActivityV2) getActivity());
                }
            } else {
                String phone = mobileNumber;
                // With no stored phone number the submit does nothing, with no message.
                if (phone.equals("")) {
                } else {
                    loginWithDynamicPassword();
                }
            }
        }

    }

    private void loginWithDynamicPassword() {
        if (getActivity() != null) {
            SenderResultModel result = LoginSender.getInstance().sendDynamicPwdLogin(mobileNumber, dynPwdInput.getEditorText(),
                    LoginEntranceEnum.Login);
            BussinessSendModelBuilder bls = new BussinessSendModelBuilder(result).setJumpFirst(false).setProcessText("登录中 ...")
                    .setCancelable(false).setShowLoading(true).setShowErrorInfo(true);
            // Keeps the request token. The callbacks get a token too, but the shown callbacks do
            // not compare the two.
            loginToken = result.getToken();
            CtripBussinessExchangeModel exModel = bls.create();
            exModel.setServerInterface(dynLoginCallback);
            ExchangeSender.send(exModel, this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Enables the login button and shows the forgot-password controls only for a non-empty name
     * that does not start with "<null>". That text is how an unset stored name shows up.
     */
    private TextWatcher userNameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String inputStr = s.toString();
            boolean enabled = true;
            if (StringUtil.isEmpty(inputStr) || inputStr.startsWith("<null>")) {
                enabled = false;
            }
            updateLoginButton.setEnabled(enabled);
            forgetPasswordText.setVisibility(enabled ? View.VISIBLE : View.GONE);
            forgetPasswordButton1.setVisibility(enabled ? View.VISIBLE : View.GONE);
            changeCheckBox.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Re-enables the button as soon as the password field has any text. It does not look at the
     * user name field.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton.setEnabled(!StringUtil.isEmpty(s.toString()));
        }
    };

    /**
     * Fills the name field only if it is empty and a name was passed in, so it never overwrites
     * what the user typed.
     */
    public void restoreLoginName() {
        if (StringUtil.isEmpty(userNameInfoBar.getEditorText()) && !StringUtil.isEmpty(loginName)) {
            userNameInfoBar.setEditorText(loginName);
        }
    }

    /**
     * The same field holds the phone number in step 1 and the code in step 2. An empty field
     * disables the button only in step 1; in other steps the button stays enabled.
     */
    private TextWatcher dynPwdWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean enabled = true;
            if (!StringUtil.isEmpty(s.toString())) {
                updateLoginButton.setEnabled(true);
            } else {
                if (loginStep == 1) {
                    enabled = false;
                }
                updateLoginButton.setEnabled(enabled);
            }
        }
    };

    /**
     * Enters step 1 of the phone login. The shared field is relabelled for the phone number and
     * cleared, and the button is disabled until the watcher sees text. The title back button in
     * step 2 calls this too, to return to number entry.
     */
    final void switchToMobileLogin() {
        loginStep = 1;
        isFirstLoad = true;
        userNameInfoBar.setVisibility(View.GONE);
        normalLoginLayout.setVisibility(View.GONE);
        mobileLoginLayout.setVisibility(View.VISIBLE);
        cellDivider.setVisibility(View.GONE);

        dynMobileLabel.setVisibility(View.GONE);
        passwordTitle.setText("手机号");
        updateLoginButton.setText("获取动态密码");
        forgetPasswordText.setVisibility(View.GONE);
        forgetPasswordButton1.setVisibility(View.GONE);
        changeCheckBox.setVisibility(View.GONE);
        dynPwdInput.setEditorText("");
        updateLoginButton.setEnabled(false);
    }

    /**
     * The remember-password flag is given the same value as the saved-state flag. Later,
     * initLoginState fills in the stored password only when that flag is "T".
     */
    protected void clearSavedLoginInfo() {
        CantonDataQuery.setValue(CantonDataQuery.savedLoginStateKey, savedLoginState);
        CantonDataQuery.setValue(CantonDataQuery.rememberPasswordFlagKey, savedLoginState);
        CantonDataQuery.setValue(CantonDataQuery.firstLoadFlagKey, "T");
    }

    protected void loginWithPassword() {
        // This local variable hides the loginName field, so the name checked and sent here is the
        // one currently typed.
        String loginName = userNameInfoBar.getEditorText();
        if (StringUtil.isEmpty(loginName)) {
            ToastUtil.show("请输入登录名");
        } else {
            String password = passwordInput.getEditorText();
            if (StringUtil.isEmpty(password)) {
                ToastUtil.show("请输入密码");
            } else {// 准备发送登录请求
                // The request is built even when the fragment is detached. It is sent only while
                // an activity is present.
                KeyboardHelper.hideKeyboard(userNameInfoBar.getmEditText());
                SenderResultModel result = LoginSender.getInstance().sendLogin(loginName, password);

                if (getActivity() != null) {
                    BussinessSendModelBuilder bls = new BussinessSendModelBuilder(result).setJumpFirst(false).setProcessText("登录中 ...")
                            .setCancelable(false).setShowLoading(true).setShowErrorInfo(true);
                    this.loginToken = result.getToken();
                    CtripBussinessExchangeModel exModel = bls.create();
                    exModel.setServerInterface(loginCallback);
                    ExchangeSender.send(exModel, this, (CtripBaseActivityV2) getActivity());
                }
            }
        }
    }

    /**
     * Sends only a key-down event to the host's onKeyDown. Nothing happens if the host is not the
     * base activity type.
     */
    final void simulateBackKey() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CtripBaseActivityV2) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((CtripBaseActivityV2) activity).onKeyDown(KeyEvent.KEYCODE_BACK, event);
        }
    }

    private String activityTitle;

    private boolean hasActivityTitle = false;

    /**
     * The two type checks together accept only the Special type. If the title is empty,
     * activityTitle keeps its earlier value, and hasActivityTitle follows that value.
     */
    private void loadTourActivityTitle() {
        BasicActivityInfoViewModel activityInfo = LoginCacheBean.getInstance().getTourActivityModel();
        if (activityInfo != null && BasicActivityInfoViewModel.ActivityType.NoActivity != activityInfo.activityType
                && BasicActivityInfoViewModel.ActivityType.Special == activityInfo.activityType) {
            String title = activityInfo.activityTitle;
            if (!StringUtil.isEmpty(title)) {

                this.activityTitle = title;

            }
        }
        this.hasActivityTitle = !StringUtil.isEmpty(this.activityTitle);
    }

    /**
     * The listener compares against this to ignore a tap on the tab that is already selected.
     */
    int currentTab = 0;// Tab选项的当前选中索引

    /**
     * Must run after onCreateView has found the name bar, the password input, the tab group and
     * the login button, because it writes to all of them.
     */
    private void initLoginState() {

        statusBarHeight = 0;

        // 通过反射读取状态栏高度
        try

        {
            // Reads the platform's internal status_bar_height resource id by reflection. Any
            // failure leaves the height at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");

            Object obj = c.newInstance();

            Field field = c.getField("status_bar_height");

            int x = StringUtil.toInt(field.get(obj).toString());

            if (getResources() != null) {
                statusBarHeight = getResources().getDimensionPixelSize(x);
            }

        } catch (Exception e1) {

            e1.printStackTrace();

        }

        if (getResources() != null) {
            // Uses the application context for the display size. getResources() is only checked
            // here as a sign that the fragment is attached.
            screenHeight = (appContext.getResources().getDisplayMetrics().heightPixels - statusBarHeight);
        }

        savedLoginState = CantonDataQuery.getValue(CantonDataQuery.savedLoginStateKey);

        String aLoginName = CantonDataQuery.getValue(CantonDataQuery.loginNameKey);
        // A stored name that is empty or "<null>" falls back to the backup key. If that is also
        // unusable, the name becomes empty.
        if (StringUtil.isEmpty(aLoginName) || "<null>".equals(aLoginName)) {
            aLoginName = CantonDataQuery.getValue(CantonDataQuery.backupLoginNameKey);
        }
        if (StringUtil.isEmpty(aLoginName) || "<null>".equals(aLoginName)) {
            aLoginName = "";
        }

        // A name passed in the arguments wins. In that case the stored name and the remembered
        // password are both skipped.
        if (!StringUtil.isEmpty(loginName)) {
            userNameInfoBar.setEditorText(loginName);
        } else {
            userNameInfoBar.setEditorText(aLoginName);
            String rememberFlag = CantonDataQuery.getValue(CantonDataQuery.rememberPasswordFlagKey);
            if (rememberFlag.equals("T")) {
                try {
                    String mPwd = CantonDataQuery.getValue(CantonDataQuery.passwordKey);
                    if (StringUtil.isEmpty(mPwd)) {
                    }
                    if (!TextUtils.isEmpty(mPwd)) {
                        // The stored password is encrypted. It is decrypted before it is shown,
                        // and any failure is only printed.
                        passwordInput.setEditorText(EncryptUtil.decrypt(mPwd));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        updateLoginButton.setClickable(true);

        currentTab = 0;

        String[] loginTypeArray = CtripBaseApplication.getInstance().getResources().getStringArray(R.array.login_normallogin_mobilelogin);
        loginModeTab.setTabItemArrayText(Arrays.asList(loginTypeArray));

        // Index 1 switches to the phone login. Any other index returns to step 0 and shows the
        // password views again.
        loginModeTab.setOnTabItemSelectedListener(new CtripTabGroupButton.OnTabItemSelectedListener() {

            @Override
            public void onTabItemSelected(ViewGroup radiogroup, int index) {
                if (index != currentTab) {
                    currentTab = index;
                    if (index == 1) {
                        switchToMobileLogin();
                    } else {
                        loginStep = 0;
                        userNameInfoBar.setVisibility(View.VISIBLE);
                        normalLoginLayout.setVisibility(View.VISIBLE);
                        mobileLoginLayout.setVisibility(View.GONE);
                        cellDivider.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Created once for each view; smsSendCallback starts it after the first successful code
        // request. The "60000L" and "1000L" arguments are passed as they are.
        smsTimer = new RetrievePasswordTimer(this, 60000L, 1000L);
    }

    /**
     * Read once when the instance is constructed, so the application singleton must already exist
     * at that point.
     */
    private Context appContext = CtripBaseApplication.getInstance().getApplicationContext();

    boolean isFirstLoad = true;

    // 注册提示
    public void updateRegisterTip() {
        // The banner is shown only when onCreate found a Special activity with a non-empty title.
        if (hasActivityTitle) {
            giftCardTipView.setVisibility(View.VISIBLE);
            giftCardTipText.setText(activityTitle);
        } else {
            giftCardTipView.setVisibility(View.GONE);
        }

        String point = "1000";
        String ticketCount = "800";

        String tipPrev = "现在注册即可获得";

        String pointLabel = "积分和";
        String tipTail = "元途远消费券";
        // The spans below are placed by adding up the part lengths. With these parts the text is
        // 24 characters: the prefix takes 0–8, the points 8–12, the label 12–15, the count 15–18
        // and the tail 18–24. The two numbers get one text style and the rest get another.
        String tipText = tipPrev + point + pointLabel + ticketCount + tipTail;
        SpannableStringBuilder style = new SpannableStringBuilder(tipText);
        // Without an activity the text is set with no styling.
        if (getActivity() != null) {
            style.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_515c68), 0, tipPrev.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int start = tipPrev.length();
            int end = start + point.length();
            style.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_ff6500), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = end;
            end = start + pointLabel.length();
            style.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_515c68), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = end;
            end = start + ticketCount.length();
            style.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_ff6500), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = end;
            style.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_515c68), start, start + tipTail.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        registerTipText.setText(style);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Like the Enter key, the shared button does a different thing in each step: send the
            // code in step 1, submit it in step 2, and do a password login otherwise.
            if (R.id.button_login_update == id) {
                if (loginStep == 1) {
                    sendVerifyCode(false);
                } else if (loginStep == 2) {
                    submitVerifyCode();
                } else {
                    loginWithPassword();
                }
                // 忘记密码，跳转到取回密码页
            } else if (R.id.forgetPassWordButton == id || R.id.forgetPassWordButton1 == id) {
                openGetPasswordBack();
            } else if (R.id.registerButton == id || R.id.registerButton1 == id) {
                // 注册：手机号注册页
                CopyOfRegistFragmentForCommon registFragment = CopyOfRegistFragmentForCommon.newInstance(new Bundle());
                FragmentHelper.addFragment(getFragmentManager(), registFragment, android.R.id.content, "RegistFragment");
            } else if (R.id.not_member_login == id) {
                loginAsNonMember();
            } else if (R.id.weixinLoginButton == id) {
                showConfirmDialog("温馨提示", "您手机尚未安装微信\n\t请点击“去下载”进入微信下载页面并安装", "去下载", "取消", true, true,
                        "tag_execute_weixin");
            }
        }
    };

    @TargetApi(11)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view gets layout params only when it is
        // attached later.
        rootView = inflater.inflate(R.layout.base_login_layout, null);
        titleView = (CtripTitleView) rootView.findViewById(R.id.login_title_view);

        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.login_scroll_layout);
        // On API 11 and above, the scroll view is switched to a software layer for device models
        // whose name contains "950".
        if (Build.VERSION.SDK_INT > 10) {
            if (Build.MODEL.contains("950")) {
                scrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        /*
         * 在用户滑动滚动视图时隐藏软键盘
         */
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard on touch-down and on move. It returns false so the scroll
                // view still handles the scroll.
                if (MotionEvent.ACTION_MOVE == event.getAction() || MotionEvent.ACTION_DOWN == event.getAction()) {
                    KeyboardHelper.hideKeyboard(userNameInfoBar.getmEditText());
                }

                return false;
            }
        });

        titleView.setOnTitleClickListener(titleClickListener);

        userNameInfoBar = (CtripEditableInfoBar) rootView.findViewById(R.id.user_edInfoBar);
        userNameInfoBar.setLayoutWeight(1.0f, 3.0f);

        forgetPasswordText = (TextView) rootView.findViewById(R.id.forgetPassWordButton);
        forgetPasswordText.setOnClickListener(clickListener);

        cellDivider = rootView.findViewById(R.id.celldivider1);

        forgetPasswordButton1 = (Button) rootView.findViewById(R.id.forgetPassWordButton1);
        forgetPasswordButton1.setOnClickListener(clickListener);
        passwordTitle = (TextView) rootView.findViewById(R.id.passwdTitle1);

        // 微信登录按钮
        weixinLoginButton = (ImageView) rootView.findViewById(R.id.weixinLoginButton);
        weixinLoginButton.setOnClickListener(clickListener);

        normalLoginLayout = (RelativeLayout) rootView.findViewById(R.id.rl_normallogin);

        mobileLoginLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mobilelogin);

        more3rdLoginLayout = (RelativeLayout) rootView.findViewById(R.id.rlMore3rdLogin);
        more3rdLoginLayout.setOnClickListener(clickListener);

        thirdLoginLayout = (RelativeLayout) rootView.findViewById(R.id.thirdLoginLayout1);

        moreLoginText = (TextView) rootView.findViewById(R.id.tvMore3rdLogin);
        moreLoginText1 = (TextView) rootView.findViewById(R.id.tvMore3rdLogin1);
        arrowUpImage = (ImageView) rootView.findViewById(R.id.ivArrowUp);
        arrowDownImage = (ImageView) rootView.findViewById(R.id.ivArrowDown);

        weiboLoginButton = (ImageView) rootView.findViewById(R.id.weiboLoginButton);
        weiboLoginButton.setOnClickListener(clickListener);
        qqLoginButton = (ImageView) rootView.findViewById(R.id.qqLoginButton);
        qqLoginButton.setOnClickListener(clickListener);
        renrenLoginButton = (ImageView) rootView.findViewById(R.id.renrenLoginButton);
        renrenLoginButton.setOnClickListener(clickListener);

        scrollLayout = (RelativeLayout) rootView.findViewById(R.id.scroll_layout);
        // Checks after every layout pass whether the keyboard is gone, and scrolls back to the top
        // when it is.
        scrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        flightPackageTips = rootView.findViewById(R.id.login_flight_package_tips);

        registerButton = (Button) rootView.findViewById(R.id.registerButton);
        registerButton.setOnClickListener(clickListener);
        registerTextButton = (TextView) rootView.findViewById(R.id.registerButton1);
        registerTextButton.setOnClickListener(clickListener);

        updateLoginButton = (Button) rootView.findViewById(R.id.button_login_update);
        updateLoginButton.setOnClickListener(clickListener);

        passwordInput = (CtripEditText) rootView.findViewById(R.id.passwordButton);
        passwordInput.getmEditText().setOnKeyListener(keyListener);
        dynPwdInput = (CtripEditText) rootView.findViewById(R.id.passwordButton1);
        dynPwdInput.setEditorWatchListener(dynPwdWatcher);
        dynPwdInput.getmEditText().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        dynPwdInput.getmEditText().setOnKeyListener(keyListener);

        changeCheckBox = (CheckBox) rootView.findViewById(R.id.change_checkbox);
        changeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // The watchers are attached after the fields are found. initLoginState, which runs later,
        // fills the fields, so the watchers set the button state for the loaded values.
        userNameInfoBar.getEditText().setEditorWatchListener(userNameWatcher);
        passwordInput.setEditorWatchListener(passwordWatcher);

        loginModeTab = (CtripTabGroupButton) rootView.findViewById(R.id.login_group_normallogin_mobilelogin_switch);

        dynMobileLabel = (TextView) rootView.findViewById(R.id.tvDynMobileNumLable);

        // Worked example: for a 1080 px wide screen, if dipToPixel(40) gives 120 and
        // dipToPixel(30) gives 90, the quarter width is (1080−120)/4 = 240 and the left margin is
        // 240−90 = 150 px.
        int[] screenSize = DensityUtil.getScreenSize(getResources().getDisplayMetrics());

        int mPadding = (screenSize[0] - DensityUtil.dipToPixel(40)) / 4;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) passwordInput.getLayoutParams();
        params.leftMargin = mPadding - DensityUtil.dipToPixel(30);
        passwordInput.setLayoutParams(params);

        middleLayout = (LinearLayout) rootView.findViewById(R.id.middleLayout);
        weixinLoginLayout = (RelativeLayout) rootView.findViewById(R.id.weixinLoginLayout);
        noMemberOrderInquireLayout = (RelativeLayout) rootView.findViewById(R.id.no_mermber_order_inquire_layout);
        orderCheckUpdateButton = (Button) rootView.findViewById(R.id.button_login_order_check_update);
        orderCheckUpdateButton.setOnClickListener(clickListener);
        notMemberOrderLayout = (RelativeLayout) rootView.findViewById(R.id.not_member_order_layout);
        notMemberLoginButton = (Button) rootView.findViewById(R.id.not_member_login);
        notMemberLoginButton.setOnClickListener(clickListener);

        registerTipText = (CtripTextView) rootView.findViewById(R.id.regist_tip_text);
        giftCardTipView = (LinearLayout) rootView.findViewById(R.id.gift_card_tip_view);
        giftCardTipText = (CtripTextView) rootView.findViewById(R.id.gift_card_tip_text);
        // Depends on hasActivityTitle, which loadTourActivityTitle set in onCreate, and must run
        // after the banner views are found.
        updateRegisterTip();

        // Runs after all views are wired, because it fills fields and sets up the tab listener and
        // the timer.
        initLoginState();

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        userNameInfoBar.getEditText().setmActionCode("MY16C01");

        loginVisible = true;

        // The receiver is built just before it is registered. onDestroyView unregisters it with
        // the same reference.
        initSmsReceiver();

        // 注册广播
        getActivity().registerReceiver(smsReceiver, smsIntentFilter);

        return rootView;
    }

    /**
     * Treats a difference of more than 100 px between the window root height and rootView's
     * layout-params height as an open keyboard. When the difference is 100 or less, the scroll
     * layout goes back to the top.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            if (rootView != null) {
                boolean isKeyboardShown;
                int heightDiff = rootView.getRootView().getHeight() - rootView.getLayoutParams().height;
                isKeyboardShown = heightDiff > 100;
                if (!isKeyboardShown) {
                    scrollLayout.scrollTo(0, 0);
                }
            }

        }
    };
    boolean isCheck = false;

    @Override
    public void onDestroyView() {

        // Cleared before the receiver is unregistered and before the base class tears the view
        // down.
        loginVisible = false;
        KeyboardHelper.hideKeyboard(userNameInfoBar.getmEditText());

        // 注销广播
        getActivity().unregisterReceiver(smsReceiver);

        super.onDestroyView();

    }

    /**
     * Uses loginCallback, so on success the guest login also runs clearLoginSession with whatever
     * is in the name field. Unlike the other requests, this one can be cancelled.
     */
    public void loginAsNonMember() {
        KeyboardHelper.hideKeyboard(userNameInfoBar.getmEditText());
        SenderResultModel result = LoginSender.getInstance().sendNotMemberLogin();

        guestToken = result.getToken();

        CtripBussinessExchangeModel exModel = new BussinessSendModelBuilder(result).setJumpFirst(false).setProcessText("查询中 ...")
                .setCancelable(true).setShowLoading(true).setShowErrorInfo(true).create();
        exModel.setServerInterface(loginCallback);
        ExchangeSender.send(exModel, this, (CtripBaseActivityV2) getActivity());
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter mirrors the login button for each step, once on key-down, and is always
            // consumed. Other keys pass through.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // A key-up Enter is consumed as well, so the field never gets it. The action runs
                // once, on key-down.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (loginStep == 1) {
                    sendVerifyCode(false);
                    return true;
                } else if (loginStep == 2) {
                    submitVerifyCode();
                    return true;
                } else {
                    loginWithPassword();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Set after the first successful code request, so later successful requests do not start the
     * timer again.
     */
    boolean verifyCodeSent = false;

    private ServerInterface smsSendCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                // Step 2 begins here. The shared field is cleared for the code, so an arriving SMS
                // or the user fills in only the code.
                loginStep = 2;
                dynPwdInput.setEditorText("");
                updateLoginButton.setText("完成登录");

                // 如果尚未发送过验证码，才启动计时器
                if (!verifyCodeSent) {
                    smsTimer.start();
                    verifyCodeSent = true;
                }
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                // Shows the server's error text as it is. Unlike loginCallback, there is no
                // fallback message.
                ToastUtil.show(responseModel.getErrorInfo());
        }
    };

    private ServerInterface loginCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                // Reads the name and password fields at the time of the reply, not at the time the
                // request was sent.
                clearLoginSession(userNameInfoBar.getEditorText(), passwordInput.getEditorText());
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                String message = responseModel.getErrorInfo();
                // Uses a generic "busy, try again" message when the server sends no error text.
                if (StringUtil.isEmpty(message)) {
                    message = "系统繁忙，请稍后再试";
                }
                ToastUtil.show(message);
        }
    };

    private ServerInterface dynLoginCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                resetLoginPrefs();
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                // Every rejected attempt counts toward the limit that submitVerifyCode checks.
                verifyCodeRetry++;
                ToastUtil.show(responseModel.getErrorInfo());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        attached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        attached = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentTab = 0;
        // Reads an optional LoginModelBuilder from the arguments. Its login name becomes the
        // pre-filled name that initLoginState prefers.
        if (getArguments() != null) {
            // 获得登录参数
            LoginModelBuilder loginModelBuilder = (LoginModelBuilder) getArguments().getSerializable("LoginModelBuilder");
            if (loginModelBuilder != null) {
                CtripLoginModel loginModel = loginModelBuilder.creat();
                // 缓存登录名称
                loginName = loginModel.getLoginName();
            }
        }

        // Must run before onCreateView, which reads hasActivityTitle through updateRegisterTip.
        loadTourActivityTitle();

    }

    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
        @Override
        public void onLogoClick(View view) {
            // Taps that come too fast are ignored, so a double tap cannot go back twice.
            if (ClickUtil.isFastDoubleClick() != true) {
                {
                    KeyboardHelper.hideKeyboard(userNameInfoBar.getmEditText());
                    // 清除计时器
                    if (smsTimer != null) {
                        // Cancelling here stops the countdown even when the screen only goes back
                        // one step.
                        smsTimer.cancel();
                    }
                    // 若处于验证码页，则页面返回至手机号输入页
                    if (loginStep == 2) {
                        // In step 2 the back button returns to phone-number entry instead of
                        // leaving the screen. In any other step it acts like the device back key.
                        switchToMobileLogin();
                    } else {
                        simulateBackKey();
                    }
                }

            }

        }
    };

}
