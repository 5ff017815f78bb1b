/*
 * Backs a settings screen. It loads notification, image and binding toggles from AppConfigDb, and
 * for some keys from an AppConfigStore cache. One shared listener writes toggle changes back, and
 * onClick routes taps on rows to navigation, logout, cache cleaning and update checks.
 * Confirmations appear as dialog fragments tagged with strings, and onPositiveBtnClick and
 * onNegtiveBtnClick branch on those tags to do the work, so a tag set when building a dialog must
 * match the one tested there. The update flow runs from checkForUpdate's callback, through the
 * main-looper handler or startDownload, to the DownloadListener callbacks and installApk, sharing
 * downloadUrl and downloadedPath along the way.
 */
package ctrip.android.youth.fragment;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.bsd.BsdJNI;
import ctrip.android.fragment.dialog.CtripProcessDialogFragmentV2;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.h5.url.H5MyCtripURL;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.view.myctrip.fragment.ModifyPswFragment;
import ctrip.android.view.myctrip.more.FAQListActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthFunctionGuideActivity;
import ctrip.android.youth.activity.CtripYouthSplashActivity;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.common.FocusFlightManager;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripSimpleSwitch;
import ctrip.base.logical.component.widget.CtripSwitch;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel.H5JumpModelBuilder;
import ctrip.base.logical.util.AppConfigStore;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.AppController;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.viewmodel.BootServiceDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.common.storage.LocalDataManager;
import ctrip.foundation.filedownloader.DownloadListener;
import ctrip.foundation.filedownloader.DownloadManager;
import ctrip.foundation.filedownloader.DownloadTask;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.commonality.httpsender.system.CtripAppUpdateManager;
import ctrip.sender.mine.LoginStateSender;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.io.File;

/**
 * 设置页面
 *
 */
public class YouthSettingsFragment extends YouthBaseFragment implements View.OnClickListener,
        DialogButtonListener2, DownloadListener {
    /**
     * URL of the package to fetch. It is set by the update check (checkForUpdate or
     * requestListener) and later read by onPositiveBtnClick to start the download and by
     * installApk to look up the running DownloadTask. Empty means no download is started.
     */
    String downloadUrl = "";
    /**
     * Local path of a package that an earlier download already finished. It is filled by the
     * background probe in checkForUpdate and consumed when the user confirms the
     * NEW_VERSION_ZERO_TAG dialog.
     */
    String downloadedPath = "";
    private FrameLayout backButton;
    private RelativeLayout bindWeiboLayout;
    private RelativeLayout logoutLayout;
    private TextView uidText;
    private TextView bindStatusText;
    /**
     * Extras of the most recent login result, kept as a field by onLoginResult.
     */
    private Bundle extras;
    /**
     * Created lazily by showDownloadNotification. onDownloadSize reuses it and the notification
     * below, so a download must be started through startDownload before progress callbacks arrive.
     */
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Config cache filled in onCreateView; checkedListener mirrors "T"/"F" toggle values into it
     * alongside AppConfigDb.
     */
    AppConfigStore aStore;
    /**
     * Switch for the weibo binding row. Its checked state is reset in onResume and changed again
     * from the unbind dialog buttons.
     */
    CtripSimpleSwitch weiboSwitch;
    /**
     * Shared listener for every toggle on the screen. It resolves which settings row fired, maps
     * that row to an AppConfigDb key and persists the new value. The weibo row is the exception:
     * it starts authorization or the unbind confirmation and stores nothing here.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Accept only the switch widgets used on this screen. Casting to Object lets the
            // CtripSettingSwitchBar check compile even if that type is not a CompoundButton
            // subclass.
            if (!(buttonView instanceof CtripSwitch) && !(buttonView instanceof CtripSimpleSwitch)
                    && !((Object) buttonView instanceof CtripSettingSwitchBar)) {
                return;
            }
            // For a bare switch the row id lives on its parent view, so that parent is used. For a
            // CtripSettingSwitchBar the view itself carries the id.
            View buttonView1;
            if (buttonView instanceof CtripSwitch || buttonView instanceof CtripSimpleSwitch) {
                buttonView1 = (View) buttonView.getParent();
            } else {
                buttonView1 = buttonView;
            }
            // Stays empty for rows that persist nothing (the weibo row or an unknown id). The
            // empty check below then skips all writes.
            String key = "";
            switch (buttonView1.getId()) {
                case R.id.setting_push_notice:
                    key = AppConfigDb.KEY_PUSH_NOTICE;
                    break;
                case R.id.setting_notice_voice:
                    ActionLogUtil.logAction("c_notify_voice");
                    key = AppConfigDb.KEY_NOTICE_VOICE;
                    CtripActionLogUtil.writeActionCode(isChecked == true ? "MY0707" : "MY0708", "");
                    break;
                case R.id.setting_notice_shake:
                    ActionLogUtil.logAction("c_notify_shake");
                    key = AppConfigDb.KEY_NOTICE_SHAKE;
                    CtripActionLogUtil.writeActionCode(isChecked == true ? "MY0709" : "MY0710", "");
                    break;
                // 酒店配图
                case R.id.setting_show_hotel_pic:
                    ActionLogUtil.logAction("c_hotel_image");
                    CtripActionLogUtil.writeActionCode(isChecked == true ? "MY0703" : "MY0704", "");
                    key = AppConfigDb.KEY_HOTEL_PIC;
                    break;
                case R.id.setting_community_notice:
                    ActionLogUtil.logAction("c_msg_tip");
                    key = AppConfigDb.KEY_COMMUNITY_NOTICE;
                    CtripActionLogUtil.writeActionCode(isChecked == true ? "MY0705" : "MY0706", "");
                    break;
                // Only acts when the switch disagrees with the stored bind state: checking while
                // "F" starts binding, unchecking while "T" asks to unbind. Because onResume sets
                // the switch to match the stored state, its setChecked calls fall into neither
                // branch.
                case R.id.setting_bind_weibo:
                    ActionLogUtil.logAction("c_bind_weibo");
                    String weiboBind = AppConfigDb.getValue(AppConfigDb.KEY_WEIBO_BIND_STATE);
                    if (isChecked && "F".equals(weiboBind)) {
                        CtripActionLogUtil.writeActionCode("MY0203", "");

                        // Authorization is only attempted with a network. Otherwise a no-network
                        // dialog is shown, whose buttons this fragment receives through
                        // DialogButtonListener2.
                        if (NetworkUtil.isNetworkAvailable()) {
                            ShareManager.getInstance(getActivity()).setFromSso(false);
                            ShareManager.getInstance(getActivity()).initWeiboAndAuthorize(
                                    new SinaShareListener(YouthSettingsFragment.this));
                        } else {
                            // getResources can be unavailable once the fragment is detached; bail
                            // out before building the dialog.
                            Resources resource = getResources();
                            if (resource == null) {
                                return;
                            }
                            CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
                                    CtripDialogType.EXCUTE, "net_UNCONNECT_dialog");
                            exModelBuilder.setDialogTitle(resource.getString(R.string.commom_error_net_unconnect_title))
                                    .setPostiveText(resource.getString(R.string.myctrip_make_call))
                                    .setNegativeText(resource.getString(R.string.yes_i_konw))
                                    .setDialogContext(resource.getString(R.string.commom_error_net_unconnect))
                                    .setBackable(true).setSpaceable(true);
                            // DialogHelper2 needs a CtripBaseActivityV2 and a fragment manager;
                            // without them the dialog is silently skipped.
                            if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2
                                    && getFragmentManager() != null) {
                                DialogHelper2.showDialogFragment(getFragmentManager(), exModelBuilder.creat(),
                                        YouthSettingsFragment.this, (CtripBaseActivityV2) getActivity());
                            }
                        }
                    } else if (!isChecked && "T".equals(weiboBind)) {
                        // Unbinding is not done here: the confirmation's positive button clears
                        // the stored credentials, and its negative button re-checks the switch.
                        CtripActionLogUtil.writeActionCode("MY0204", "");
                        // 解除授权
                        showUnAuthDialog();
                    }
                    break;
            }

            // The community notice key is stored as "1"/"0" and only in AppConfigDb, matching how
            // onCreateView reads it. Every other key is stored as "T"/"F" in both AppConfigDb and
            // the AppConfigStore cache.
            if (buttonView1.getId() == R.id.setting_community_notice) {
                if (!StringUtil.isEmpty(key) && key.length() > 0)
                    AppConfigDb.setValue(key, isChecked ? "1" : "0");
            } else {
                if (!StringUtil.isEmpty(key) && key.length() > 0) {
                    AppConfigDb.setValue(key, isChecked ? "T" : "F");
                    aStore.putString(key, isChecked ? "T" : "F");
                }
            }
            // Logs open or close by re-reading the value just written above, so this must stay
            // after the write.
            if (buttonView1.getId() == R.id.setting_push_notice) {
                if ("T".equals(AppConfigDb.getValue(AppConfigDb.KEY_PUSH_NOTICE))) {
                    ActionLogUtil.logAction("c_push_open");
                } else {
                    ActionLogUtil.logAction("c_push_close");
                }
            }

        }

    };
    /**
     * Request callback for an update check. On failure it shows the shared error dialog. On
     * success it offers an update when a newer server version and a download URL are both present,
     * and otherwise toasts that the app is current.
     */
    private ServerInterface requestListener = new ServerInterface() {

        @Override
        public void onFail(String otherKey, ResponseModel responseModel, boolean isAll) {
            DialogHelper2.showErrorDialog(responseModel, YouthSettingsFragment.this,
                    (CtripBaseActivityV2) getActivity(), true, "H5UtilPlugin_NetWork_Unconnect");
        }

        // Reads the boot data cached in ApplicationCache rather than the responseModel argument.
        // It also sets downloadUrl, which the "update_version_dialog" positive button uses to
        // start the download.
        @Override
        public void onSuccess(String otherKey, ResponseModel responseModel, boolean isAll) {
            Resources resource = CtripBaseApplication.getInstance().getResources();
            if (resource == null) {
                return;
            }
            String serverVersion = ApplicationCache.getInstance().getBootServiceDataModel().serverVersion;
            // A non-empty remark from ServicePhoneProvider takes precedence over the boot data's
            // updateRemark.
            String updateRemark = StringUtil.isEmpty(ServicePhoneProvider.getUpdateRemark()) ? ApplicationCache
                    .getInstance().getBootServiceDataModel().updateRemark : ServicePhoneProvider
                    .getUpdateRemark();
            downloadUrl = ApplicationCache.getInstance().getBootServiceDataModel().updateURL;
            // A positive compareVersion result together with a non-empty URL leads to the dialog.
            // Any other outcome, including an empty URL, leads to the "already newest" toast.
            if (CtripAppUpdateManager.compareVersion(serverVersion, BusinessCommonParameter.VERSION) > 0 && !StringUtil.isEmpty(downloadUrl)) {
                CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
                        CtripDialogType.EXCUTE, "update_version_dialog");
                exModelBuilder
                        .setNegativeText(resource.getString(R.string.call_me_next_time))
                        .setPostiveText(resource.getString(R.string.update_now))
                        .setDialogContext(updateRemark)
                        .setGravity(Gravity.LEFT)
                        .setDialogTitle(resource.getString(R.string.title_alert))
                        .setBackable(true).setSpaceable(false);
                DialogHelper2.showDialogFragment(getFragmentManager(), exModelBuilder.creat(), YouthSettingsFragment.this, (CtripBaseActivityV2) getActivity());
            } else {
                ToastUtil.show(resource
                        .getString(R.string.myctrip_tip_is_new_version));
            }

        }

        @Override
        public void onStart(SenderResultModel resultModel) {

        }

        @Override
        public void onCancel(String otherKey, ResponseModel responseModel) {

        }
    };

    /**
     * Bound to the main looper, so the update probe thread in checkForUpdate can post here and the
     * dialog is built on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // show the update dialog prepared by the update check
                case 65542:
                    Bundle aboutBn = msg.getData();
                    if (aboutBn != null) {
                        final String title = aboutBn.getString("title") == null ? "" : aboutBn
                                .getString("title");
                        final String message = aboutBn.getString("message") == null ? "" : aboutBn
                                .getString("message");
                        // Set by the probe thread when DownloadTask reports the package already
                        // fully downloaded; a missing key means not downloaded.
                        boolean isDowloaded = aboutBn.getBoolean("downloaded", false);

                        final boolean isDiffUpdate = ApplicationCache.getInstance()
                                .getBootServiceDataModel().isDiffUpdate;
                        Resources resources = getActivity().getApplicationContext().getResources();
                        CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
                                CtripDialogType.EXCUTE, "");
                        String tag;
                        String post;
                        // Picks the dialog tag and positive label. A finished download uses
                        // NEW_VERSION_ZERO_TAG, whose positive button installs downloadedPath.
                        // Otherwise "update_version_dialog" is used, with the diff-update label
                        // when isDiffUpdate is set, and its positive button starts a download.
                        if (isDowloaded) {
                            tag = "NEW_VERSION_ZERO_TAG";
                            post = resources.getString(R.string.zero_streaming_update);
                        } else if (isDiffUpdate) {
                            tag = "update_version_dialog";
                            post = resources.getString(R.string.low_streaming_update);
                        } else {
                            tag = "update_version_dialog";
                            post = resources.getString(R.string.update_now);
                        }

                        String nagtive = resources.getString(R.string.call_me_next_time);
                        exModelBuilder.setBackable(true);
                        final String updateRemark = ApplicationCache.getInstance()
                                .getBootServiceDataModel().updateRemark;
                        exModelBuilder.setTag(tag).setNegativeText(nagtive).setPostiveText(post)
                                .setDialogContext(updateRemark).setGravity(Gravity.CENTER)
                                .setDialogTitle(title).setDialogContext(message)
                                .setSpaceable(false);
                        showDialog(exModelBuilder);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Receives the login result when login was started from the feedback row with tag
     * "LOGIN_BEFORE_PRIVATE". Callback tags 1 to 3 continue to the feedback page and reveal the
     * logout row and UID. Any other tag, a missing tag (default -1) or null extras changes
     * nothing.
     */
    public void onLoginResult(Intent intent) {
        extras = intent.getExtras();
        if (extras != null) {
            int tag = extras.getInt("login callback tag", -1);
            String login_tag = extras.getString("login fragment tag");

            if ("LOGIN_BEFORE_PRIVATE".equals(login_tag)) {
                switch (tag) {
                    case 1:
                    case 2:
                    case 3:
                        goToYouthPage();
                        logoutLayout.setVisibility(View.VISIBLE);
                        UserInfoViewModel user = SessionCache.getInstance().getUserInfoViewModel();
                        if (user != null && !StringUtil.isEmpty(user.userID)) {
                            uidText.setVisibility(View.VISIBLE);
                            uidText.setText("(UID:" + user.userID + ")");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog tagged "clean_cache_process" and then clears caches
     * on a new thread. The given handler receives message 0 from clearCacheDir; the handler passed
     * from onPositiveBtnClick closes that dialog by tag and shows the success toast.
     */
    private void startCleanCacheTask(Handler handler) {
        Resources resource = CtripBaseApplication.getInstance().getResources();
        if (resource != null) {
            CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
                    CtripDialogType.PROGRESS, "clean_cache_process");
            exModelBuilder.setBussinessCancleable(false)
                    .setDialogContext(
                            resource.getString(R.string.myctrip_tip_clean_cacheing));
            showDialog(exModelBuilder);
        }
        // File deletion runs off the UI thread. The thread steps are local data, then the external
        // cache directory, then the contents of the private "database" directory.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                LocalDataManager.onCleanCache();
                clearCacheDir(handler);
                String path = CtripBaseApplication.getInstance().getDir("database", Context.MODE_PRIVATE)
                        .getPath();
                deleteFiles(path);
            }

        });
        thread.start();

    }

    /**
     * Central guard for showing dialogs. It does nothing when the host activity is not a
     * CtripBaseActivityV2, the fragment manager is gone, or the builder is null.
     */
    private void showDialog(CtripDialogExchangeModelBuilder exModelBuilder) {
        if (isBaseActivity() && getFragmentManager() != null && exModelBuilder != null) {
            DialogHelper2.showDialogFragment(getFragmentManager(),
                    exModelBuilder.creat(), this,
                    (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Recursively deletes the contents of path. Files are removed, and subdirectories are emptied
     * first and then removed, but the directory at path itself is kept. A missing path, a plain
     * file or an unreadable directory (listFiles returns null) does nothing, and failed deletes
     * are ignored.
     */
    private void deleteFiles(String path) {
        File file = new File(path);

        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].exists() && files[i].isFile()) {
                    files[i].delete();
                } else if (files[i].exists() && files[i].isDirectory()) {
                    // A directory must be emptied before File.delete can remove it, so the
                    // recursive call comes first.
                    deleteFiles(files[i].getAbsolutePath());
                    files[i].delete();
                }
            }
        }
    }

    /**
     * True only when attached to a CtripBaseActivityV2, which the casts passed to DialogHelper2
     * require.
     */
    private boolean isBaseActivity() {
        if (getActivity() == null || !(getActivity() instanceof CtripBaseActivityV2)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Dispatches taps on the title back button and settings rows. Most branches log an action
     * first. Confirmable actions (cache cleaning, logout) only open a dialog here; the work
     * happens in onPositiveBtnClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 顶部返回按钮
            case R.id.common_titleview_btn_left:
                ActionLogUtil.logAction("c_back");
                goBack();
                break;

            // 修改登录密码
            case R.id.infobar_modify_psw:
                ActionLogUtil.logAction("c_update_pwd");
                CtripActionLogUtil.writeActionCode("MY0205", "");
                // The password screen is added into this fragment's own container (getId()) under
                // the tag "ModifyPswFragment".
                ModifyPswFragment fragment = new ModifyPswFragment();
                if (getFragmentManager() != null) {
                    FragmentHelper.addFragment(getFragmentManager(), fragment, getId(), "ModifyPswFragment");
                }
                break;

            // 清理缓存
            case R.id.setting_clean_cache:
                ActionLogUtil.logAction("c_clear_cache");
                ActionLogUtil.logAction("c_clean_cache");
                CtripActionLogUtil.writeActionCode("MY0711", "");
                showCleanCacheDialog();
                break;

            // 新功能介绍
            case R.id.setting_new_function:
                ActionLogUtil.logAction("c_new_feature");
                Intent intent = new Intent(getActivity(), CtripYouthFunctionGuideActivity.class);
                intent.putExtra("isNewFunction", true);
                startActivity(intent);
                break;
            case R.id.setting_faq:
                ActionLogUtil.logAction("c_question");
                getActivity().startActivity(new Intent(getActivity(), FAQListActivity.class));
                break;
            // 意见反馈
            case R.id.setting_suggestion_feedback:
                ActionLogUtil.logAction("c_feedback");
                // Members go straight to the feedback page. Others are sent to login with tag
                // "LOGIN_BEFORE_PRIVATE", and the result comes back through onLoginResult.
                if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
                    goToYouthPage();
                } else {
                    LoginHelper2.goLogin(
                            new LoginModelBuilder(1, "LOGIN_BEFORE_PRIVATE")
                                    .creat(), mCtripBaseActivityV2);
                }
                break;

            // 检查升级版本
            case R.id.setting_upgrade_version:
                ActionLogUtil.logAction("c_upgrade_version");
                checkForUpdate();
                break;
            case R.id.setting_about_ctrip:
                ActionLogUtil.logAction("c_about");
                ExternalNavigator.openH5Url(getActivity(),
                        H5UrlConfig.getModuleUrl("youth") + "index.html#about.ctripyouth", "");
                break;
            // 应用推荐
            case R.id.setting_app_recommend:
                ActionLogUtil.logAction("c_suggest");
                // Only the last four characters of the source id are passed on; for example
                // "100012" becomes "0012". A non-empty id shorter than four characters makes
                // substring throw, which is caught, so no page opens. A fixed id is used when none
                // is stored.
                String sourceID = BusinessController.getAttribute(CacheKeyEnum.resSourceID);
                if (!StringUtil.isEmpty(sourceID)) {
                    try {
                        sourceID = sourceID.substring(sourceID.length() - 4, sourceID.length());
                        WebNavigator.openUrl(getActivity(),
                                "http://m.travel.example/html5/market/app.html?sourceid="
                                        + sourceID, "精彩应用");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    WebNavigator
                            .openUrl(getActivity(),
                                    "http://m.travel.example/html5/market/app.html?sourceid=9312",
                                    "精彩应用");
                }
                break;
            case R.id.tieyou:
                openUrl("http://www.rail.example/phone/app.html");
                break;
            case R.id.ctrip_app:
                openUrl("http://m.travel.example/m/c305");
                break;
            // Opens the account-password H5 page by building an H5JumpModel with the myctrip type
            // and model type 5.
            case R.id.infobar_modify_deal_psw:
                ActionLogUtil.logAction("c_manage_pwd");
                H5JumpModelBuilder builder = new H5JumpModelBuilder();
                builder.type = "myctrip";
                builder.modelType = 5;
                builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_ACCOUNT_PASSWORD;
                H5JumpModel model = builder.creator();
                WebNavigator.openH5(getActivity(), model);
                break;
            case R.id.btn_logout:
                ActionLogUtil.logAction("c_logout");
                // Logout waits for confirmation; the "youth_me_login_out" positive button calls
                // logout and finishes the activity.
                CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
                        CtripDialogType.EXCUTE, "youth_me_login_out");
                exModelBuilder.setBackable(true).setSpaceable(true)
                        .setPostiveText(getString(R.string.confirm_loginout))
                        .setNegativeText(getString(R.string.click_by_mistake))
                        .setDialogTitle(getString(R.string.title_alert))
                        .setDialogContext(getString(R.string.loginout_attention));
                showDialog(exModelBuilder);
                break;

        }
    }

    /**
     * Builds the view, wires click and toggle listeners, and seeds each toggle from stored
     * configuration. It also shows the logout row and UID only for a logged-in member. PageCode is
     * set before inflation for the base fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        PageCode = "youth_settings";
        // Inflated without a parent, so layout params from the XML root are not applied against
        // container.
        View view = inflater.inflate(
                ctrip.android.youth.R.layout.youth_settings_layout, null);

        backButton = (FrameLayout) view.findViewById(ctrip.android.youth.R.id.common_titleview_btn_left);
        backButton.setOnClickListener(this);

        CtripInfoBar cleanCacheBar = (CtripInfoBar) view.findViewById(R.id.setting_clean_cache);

        CtripSettingSwitchBar showHotelPic = (CtripSettingSwitchBar) view
                .findViewById(ctrip.android.youth.R.id.setting_show_hotel_pic);
        CtripSettingSwitchBar showCommunityNotice = (CtripSettingSwitchBar) view
                .findViewById(ctrip.android.youth.R.id.setting_community_notice);
        CtripSettingSwitchBar noticeVoice = (CtripSettingSwitchBar) view
                .findViewById(ctrip.android.youth.R.id.setting_notice_voice);
        CtripSettingSwitchBar noticeShake = (CtripSettingSwitchBar) view
                .findViewById(ctrip.android.youth.R.id.setting_notice_shake);
        CtripSettingSwitchBar showPushNotice = (CtripSettingSwitchBar) view
                .findViewById(ctrip.android.youth.R.id.setting_push_notice);
        // weibo
        bindWeiboLayout = (RelativeLayout) view
                .findViewById(ctrip.android.youth.R.id.setting_bind_weibo);
        bindStatusText = (TextView) view.findViewById(R.id.setting_bind_status);
        weiboSwitch = (CtripSimpleSwitch) view.findViewById(ctrip.android.youth.R.id.setting_weibo_switch);
        weiboSwitch.setOnCheckedChangeListener(checkedListener);

        // 新功能介绍
        CtripInfoBar infoBarNewFunction = (CtripInfoBar) view.findViewById(R.id.setting_new_function);
        // 意见反馈
        CtripInfoBar infoBarSuggestionFeedback = (CtripInfoBar) view
                .findViewById(ctrip.android.youth.R.id.setting_suggestion_feedback);

        //检测更新
        CtripInfoBar checkForUpdate = (CtripInfoBar) view
                .findViewById(ctrip.android.youth.R.id.setting_upgrade_version);

        //问题反馈
        CtripInfoBar settingFAQ = (CtripInfoBar) view
                .findViewById(ctrip.android.youth.R.id.setting_faq);

        RelativeLayout settingRecommend = (RelativeLayout) view.findViewById(R.id.setting_app_recommend);

        ImageView ctripApp = (ImageView) view.findViewById(R.id.ctrip_app);

        ImageView tieyou = (ImageView) view.findViewById(R.id.tieyou);

        CtripInfoBar about = (CtripInfoBar) view.findViewById(R.id.setting_about_ctrip);

        infoBarNewFunction.setOnClickListener(this);
        infoBarSuggestionFeedback.setOnClickListener(this);
        checkForUpdate.setOnClickListener(this);

        settingFAQ.setOnClickListener(this);
        settingRecommend.setOnClickListener(this);
        ctripApp.setOnClickListener(this);
        tieyou.setOnClickListener(this);

        about.setOnClickListener(this);

        // The config store is fetched once and kept for checkedListener, which writes to it later.
        if (aStore == null) {
            aStore = AppConfigStore.getInstance();
        }
        // Reads the hotel image flag from the cache first. When empty it falls back to AppConfigDb
        // and copies the value into the cache, so later reads hit the cache.
        String hotelPicState = null;
        hotelPicState = aStore.getString(AppConfigDb.KEY_HOTEL_PIC);
        if (TextUtils.isEmpty(hotelPicState)) {
            hotelPicState = AppConfigDb.getValue(AppConfigDb.KEY_HOTEL_PIC);
            aStore.putString(AppConfigDb.KEY_HOTEL_PIC, hotelPicState);
        }
        showHotelPic.setSwitchChecked(("T".equals(hotelPicState)));

        // 评论流程状态
        String cummunity_reviewstate = null;

        // Same cache-then-database fallback as the hotel flag, applied to the community review
        // state; no view on this screen is bound to it.
        cummunity_reviewstate = aStore.getString(AppConfigDb.KEY_COMMUNITY_REVIEW_STATE);
        if (TextUtils.isEmpty(cummunity_reviewstate)) {
            cummunity_reviewstate = AppConfigDb.getValue(AppConfigDb.KEY_COMMUNITY_REVIEW_STATE);
            aStore.putString(AppConfigDb.KEY_COMMUNITY_REVIEW_STATE, cummunity_reviewstate);
        }

        // 声音通知
        if ("T".equals(AppConfigDb.getValue(AppConfigDb.KEY_NOTICE_VOICE))) {
            noticeVoice.setSwitchChecked(true);
        } else {
            noticeVoice.setSwitchChecked(false);
        }
        // 震动通知
        String shakeState = AppConfigDb.getValue(AppConfigDb.KEY_NOTICE_SHAKE);

        if ("T".equals(shakeState)) {
            noticeShake.setSwitchChecked(true);
        } else {
            noticeShake.setSwitchChecked(false);
        }
        // 清理缓存
        cleanCacheBar.setOnClickListener(this);
        // 社区消息通知
        String communityNoticeState = AppConfigDb.getValue(AppConfigDb.KEY_COMMUNITY_NOTICE);

        if ("1".equals(communityNoticeState)) {
            showCommunityNotice.setSwitchChecked(true);
        } else {
            showCommunityNotice.setSwitchChecked(false);
        }
        // 推送提醒
        String pushNoticeState = AppConfigDb.getValue(AppConfigDb.KEY_PUSH_NOTICE);
        showPushNotice.setSwitchChecked(("T".equals(pushNoticeState)));

        // 设置switch
        showCommunityNotice.setOnCheckdChangeListener(checkedListener);
        // Listeners are attached only after every initial setSwitchChecked call above, so those
        // calls run before any listener is registered here.
        showHotelPic.setOnCheckdChangeListener(checkedListener);
        noticeVoice.setOnCheckdChangeListener(checkedListener);
        noticeShake.setOnCheckdChangeListener(checkedListener);
        showPushNotice.setOnCheckdChangeListener(checkedListener);

        // 修改密码
        CtripInfoBar modifyPsw = (CtripInfoBar) view.findViewById(R.id.infobar_modify_psw);
        // 修改交易密码
        CtripInfoBar dealPsw = (CtripInfoBar) view.findViewById(R.id.infobar_modify_deal_psw);
        modifyPsw.setOnClickListener(this);
        dealPsw.setOnClickListener(this);

        logoutLayout = (RelativeLayout) view.findViewById(R.id.btn_logout);
        logoutLayout.setOnClickListener(this);
        uidText = (TextView) view.findViewById(R.id.uid);
        // Only a member login shows the logout row. The UID line appears only when the session
        // also has a non-empty user id.
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
            logoutLayout.setVisibility(View.VISIBLE);
            UserInfoViewModel user = SessionCache.getInstance().getUserInfoViewModel();
            if (user != null && !StringUtil.isEmpty(user.userID)) {
                uidText.setVisibility(View.VISIBLE);
                uidText.setText("(UID:" + user.userID + ")");
            }
        } else {
            logoutLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Fires an ACTION_VIEW intent for the URL. It returns false when startActivity throws, for
     * example when no app can handle the intent, and true otherwise.
     */
    private boolean openUrl(String urlString) {
        boolean flag = true;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(urlString));
            startActivity(intent);
        } catch (Exception _ex) {
            flag = false;
        }
        return flag;
    }

    /**
     * Asks the user to confirm removing the weibo binding with tag "UnAuthConfirm_dialog".
     * onPositiveBtnClick clears the stored credentials and onNegtiveBtnClick re-checks the switch.
     */
    final void showUnAuthDialog() {
        Resources resource = getResources();
        if (resource != null) {
            CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
                    CtripDialogType.EXCUTE, "UnAuthConfirm_dialog");
            exModelBuilder.setDialogTitle(resource.getString(R.string.title_alert))
                    .setPostiveText(resource.getString(R.string.ok))
                    .setNegativeText(resource.getString(R.string.cancel))
                    .setDialogContext(resource.getString(R.string.setting_share_cancel_content)).setBackable(true).setSpaceable(true);
            if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2
                    && getFragmentManager() != null) {
                DialogHelper2.showDialogFragment(getFragmentManager(),
                        exModelBuilder.creat(), this,
                        (CtripBaseActivityV2) getActivity());
            }
        }
    }

    /**
     * Runs on the cleaning thread. After deleting the external "Youth/cache" contents it signals
     * the handler with message 0, which is what dismisses the progress dialog.
     */
    private void clearCacheDir(Handler handler) {
        deleteFiles(Environment.getExternalStorageDirectory().getPath() + "/Youth/cache");
        handler.sendEmptyMessage(0);
    }

    /**
     * Confirmation for cache cleaning, tagged "clean_cache". The positive button starts
     * startCleanCacheTask and the negative button only logs.
     */
    private void showCleanCacheDialog() {
        Resources resource = CtripBaseApplication.getInstance().getResources();
        if (resource != null) {
            CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
                    CtripDialogType.EXCUTE, "clean_cache");
            exModelBuilder.setDialogTitle(resource.getString(R.string.title_alert))
                    .setDialogContext(resource.getString(R.string.clean_cache_attention))
                    .setPostiveText(resource.getString(R.string.ok))
                    .setNegativeText(resource.getString(R.string.cancel)).setBackable(true).setSpaceable(false);
            showDialog(exModelBuilder);
        }
    }

    /**
     * Requires external storage. It shows a toast, posts the progress notification, then starts
     * the download with this fragment as DownloadListener, so progress, finish and failure return
     * to the three callbacks below.
     */
    private void startDownload(String url) {
        if (ScreenUtil.isSdCardReady()) {
            Toast.makeText(CtripBaseApplication.getInstance().getBaseContext(),
                    CtripBaseApplication.getInstance().getString(R.string.download_is_in_progress),
                    Toast.LENGTH_LONG).show();
            showDownloadNotification();
            // The notification must exist before start, because onDownloadSize updates it without
            // a null check.
            DownloadManager.getInstance().start(getActivity(), url, ScreenUtil.getApkFileName(), this);
        } else {
            ToastUtil.show(getActivity().getString(R.string.sd_broken));
        }
    }

    /**
     * Signs the user out locally. It reports login state 1, cancels every notification of the app,
     * clears local data, blanks stored tokens in default shared preferences, and resets the cached
     * nickname and profile flag. The caller finishes the activity afterwards.
     */
    private void logout() {
        LogUtil2.logDebug("sendGetLoginState state=1 uid:" + BusinessController.getAttribute(CacheKeyEnum.user_id));
        LogUtil2.logDebug("sendGetLoginState state=1 deviceToken:" + BusinessController.getAttribute(CacheKeyEnum.client_id));

        LoginStateSender.getInstance().sendGetLoginState(1);
        NotificationManager manager = (NotificationManager) CtripBaseApplication.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        LocalDataManager.onLogout();
        // commit writes synchronously, so the cleared tokens are on disk before the activity is
        // finished.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                CtripBaseApplication.getInstance()).edit();
        editor.putString("access_token", "");
        editor.putLong("access_token_time", 0);
        editor.putString("refresh_token", "");
        editor.putString("openid", "");
        editor.putLong("expires_in", 7200);
        editor.putString("access_token", "");
        editor.commit();
        // Process-wide flag on the application object, read outside this fragment.
        CtripBaseApplication.getInstance().hasLoggedOut = true;
        MyHomeCacheBean.getInstance().userBasicInfo.nickName = "";
        MyHomeCacheBean.getInstance().isProfileComplete = false;
    }

    /**
     * Starts an update check behind a progress dialog and handles the result in the callback. A
     * failure shows a one-button network error once. No update gives a toast. A forced update
     * shows a dialog without back dismissal. An optional update first probes for an already
     * finished download and then posts message 65542 to handler.
     */
    @SuppressLint("NewApi")
    private void checkForUpdate() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
                        CtripDialogType.PROGRESS, "update_version_dialog");
                exModelBuilder.setBackable(true).setSpaceable(false)
                    .setDialogContext(getActivity().getApplicationContext().getResources().getString(R.string.myctrip_tip_check_new_version))
                    .setNegativeText(getActivity().getApplicationContext().getResources().getString(R.string.cancel));
                // The progress dialog is kept so the callback can dismiss it before acting on the
                // result.
                final CtripProcessDialogFragmentV2 processDialog = (CtripProcessDialogFragmentV2) DialogHelper2
                        .showDialogFragment(getFragmentManager(), exModelBuilder.setBussinessCancleable(false).creat(), null, null);
                CtripAppUpdateManager inUpdateManager = CtripAppUpdateManager.getInstance();
                inUpdateManager.setAppUpdateCallBack(new CtripAppUpdateManager.AppUpdateCallBack() {
                    @Override
                    public void appUpdateDelegate(final int updateState, String errorMsg) {

                        processDialog.dismissSelf();
                        // An updateState of 0 means the check returned; the boot data model in
                        // ApplicationCache then holds the version fields.
                        if (0 == updateState) {
                            BootServiceDataModel dataModels = ApplicationCache.getInstance()
                                    .getBootServiceDataModel();
                            boolean isNeedUpdate = dataModels.isNeedUpdate;
                            boolean isForceUpdate = dataModels.isForceUpdate;
                            boolean isDiffUpdate = dataModels.isDiffUpdate;
                            if (isNeedUpdate) {
                                downloadUrl = dataModels.updateURL;
                                ActionLogUtil.logAction("myctrip_update_alert");
                                getActivity().getApplicationContext().getResources();
                                // Default title is the fixed prefix plus the server version; a
                                // non-empty remarkTitle replaces it.
                                String message = "发现新版本" + dataModels.serverVersion;
                                String remarkTitle = dataModels.remarkTitle;
                                if (!StringUtil.isEmpty(remarkTitle)) {
                                    message = remarkTitle;
                                }
                                CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
                                        CtripDialogType.EXCUTE, "");
                                // For a forced update the version, remark and URL are stored
                                // through ScreenUtil, and the update-ignored flag is cleared with
                                // force set to true. The dialog tag YOUTH_FORCE_UPDATE_TAG leads
                                // to a download on confirm and an app exit on cancel.
                                if (isForceUpdate) {
                                    ScreenUtil.setUpdateIgnored(false);
                                    ScreenUtil.setForceUpdate(true);
                                    ScreenUtil.setServerVersion(dataModels.serverVersion);
                                    ScreenUtil.setUpdateRemark(dataModels.updateRemark);
                                    ScreenUtil.setUpdateUrl(dataModels.updateURL);
                                    String upDateRemark = StringUtil.isEmpty(ServicePhoneProvider
                                            .getUpdateRemark()) ? dataModels.updateRemark : ServicePhoneProvider
                                            .getUpdateRemark();
                                    exModelBuilder.setBackable(false);
                                    String bootUpdateRemark = ApplicationCache.getInstance()
                                            .getBootServiceDataModel().updateRemark;
                                    exModelBuilder.setTag("YOUTH_FORCE_UPDATE_TAG")
                                            .setNegativeText("取消退出")
                                            .setPostiveText("立即升级")
                                            .setDialogContext(bootUpdateRemark)
                                            .setGravity(Gravity.LEFT)
                                            .setDialogTitle(message)
                                            .setDialogContext(upDateRemark).setSpaceable(false);
                                    DialogHelper2.showDialogFragment(getFragmentManager(),
                                            exModelBuilder.creat(), null,
                                            (CtripBaseActivityV2) getActivity());
                                } else {
                                    // Optional updates store the same version data without force
                                    // flags and move the download probe off the UI thread.
                                    ScreenUtil.setServerVersion(dataModels.serverVersion);
                                    ScreenUtil.setUpdateRemark(dataModels.updateRemark);
                                    ScreenUtil.setUpdateUrl(dataModels.updateURL);
                                    final String title = message;
                                    final String updateRemark = dataModels.updateRemark;
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Message msg = Message.obtain();

                                            msg.what = 65542;
                                            Bundle bundle = new Bundle();

                                            bundle.putString("title", title);
                                            bundle.putString("message", updateRemark);
                                            msg.setData(bundle);

                                            try {

                                                DownloadTask file = new DownloadTask(getActivity(),
                                                        downloadUrl, new File(DownloadManager
                                                        .getInstance().getDownloadDir()),
                                                        2,
                                                        ScreenUtil.getApkFileName(),
                                                        "task.xml");
                                                // The message is sent on every path, including when
                                                // the probe throws. An exception only means the
                                                // "downloaded" flag is missing, so the user still
                                                // sees the normal update dialog.
                                                if (file.isFinished(ScreenUtil.getApkFileName())) {
                                                    bundle.putBoolean("downloaded", true);
                                                    downloadedPath = file.getFilePath();
                                                    handler.sendMessage(msg);
                                                } else {
                                                    handler.sendMessage(msg);
                                                }
                                            } catch (Exception e) {
                                                handler.sendMessage(msg);
                                            }
                                        }
                                    }).start();

                                }
                            }
                            // 提示是最新
                            else {
                                // The toast is posted to the UI thread because the callback's
                                // thread is not shown here.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(getActivity().getApplicationContext().getResources().getString(R.string.myctrip_tip_is_new_version));
                                    }
                                });
                            }
                        }
                        // check升级信息失败,弹出提示
                        else {
                            // Skipped when the activity is finishing or destroyed, since dialogs
                            // cannot be attached then.
                            if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The tag lookup keeps repeated failures from stacking
                                        // several copies of the same error dialog.
                                        if (getFragmentManager().findFragmentByTag("KEY_NET_UNCONNECT_DIALOG1111") == null) {
                                            CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
                                                    CtripDialogType.SINGLE, "KEY_NET_UNCONNECT_DIALOG1111");
                                            exModelBuilder.setBackable(false).setSpaceable(false)
                                                    .setDialogContext("网络不给力，请稍后重试。");
                                            DialogHelper2.showDialogFragment(getFragmentManager(),
                                                    exModelBuilder.setBussinessCancleable(false).creat(), null, null);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                inUpdateManager.sendAppUpdateRequest(false);
            }
        });

    }

    /**
     * Posts the download progress notification with id 0, starting at "0%" and a progress bar of
     * maximum 100. onDownloadSize reuses the same id so it updates this notification in place
     * instead of adding new ones.
     */
    private void showDownloadNotification() {
        PendingIntent li = PendingIntent.getActivity(getActivity(), 0, new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getActivity().getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        // A new Notification is built for each download and stored in the field that
        // onDownloadSize edits.
        notification = new Notification();
        notification.icon = ctrip.android.youth.R.drawable.ic_launcher;
        notification.tickerText = "正在下载";
        notification.contentView = new RemoteViews(getActivity().getPackageName(),
                ctrip.android.youth.R.layout.download_notice_content_view);
        notification.contentIntent = li;
        notification.contentView.setTextViewText(ctrip.android.youth.R.id.tvSize, "0%");
        notification.contentView.setTextViewText(ctrip.android.youth.R.id.tvTitle,
                CtripBaseApplication.getInstance().getString(R.string.download_percent2, ScreenUtil.getApkFileName()));
        notification.contentView.setProgressBar(ctrip.android.youth.R.id.pbDownLoad, 100, 0, false);
        notificationManager.notify(0, notification);
    }

    /**
     * Opens the feedback conversation page when the profile is complete and userStatus is 0. A
     * complete profile with any other status gets a toast. An incomplete profile gets a
     * "GO_COMPLETE_INFO" dialog, whose positive button opens personal info editing.
     */
    private void goToYouthPage() {

        MyHomeCacheBean myHomeCacheBean = MyHomeCacheBean.getInstance();
        boolean isCompleted = myHomeCacheBean.isProfileComplete;
        if (isCompleted) {
            if (myHomeCacheBean.userStatus == 0) {
                ExternalNavigator.openH5Url(getActivity(),
                        H5UrlConfig.getBaseUrl()
                                + "youth/index.html#message.content?puserId=youyou&pusername=游游同学&rUserId="
                                + MyHomeCacheBean.getInstance().userBasicInfo.uID, "游游同学");
            } else {
                ToastUtil.show(getString(R.string.youth_forbidden_info_tip));
            }

        } else {
            CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
                    CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
            exModelBuilder.setBackable(true)
                    .setSpaceable(true)
                    .setPostiveText(getString(R.string.youth_go_complete))
                    .setNegativeText(getString(R.string.cancel))
                    .setDialogContext(getString(R.string.youth_complete_info_tip));
            DialogHelper2.showDialogFragment(getFragmentManager(),
                    exModelBuilder.creat(), this,
                    (CtripBaseActivityV2) getActivity());
        }

    }

    /**
     * Converts the byte counts into a whole percentage for the notification; for example 512 of
     * 2048 gives 0.25 * 100 = 25, shown as "25%". A totalSize of 0 does not throw: float division
     * yields NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
     */
    @Override
    public void onDownloadSize(int progressSize, int totalSize) {

        int percent = (int) ((float) progressSize / (float) totalSize * 100);
        notification.contentView.setTextViewText(ctrip.android.youth.R.id.tvSize, percent + "%");
        notification.contentView.setTextViewText(ctrip.android.youth.R.id.tvTitle, CtripBaseApplication.getInstance()
                .getString(R.string.download_percent2, ScreenUtil.getApkFileName()));
        notification.contentView.setProgressBar(ctrip.android.youth.R.id.pbDownLoad, 100, percent, false);
        notificationManager.notify(0, notification);

    }

    /**
     * The downloaded path goes straight to installApk; downloadUrl is still needed there to find
     * the task.
     */
    @Override
    public void onDownloadFinish(String localPath) {
        installApk(localPath);
    }

    /**
     * Installs the downloaded package. It first marks the matching DownloadTask as not running. A
     * diff update rebuilds the full package from a backup of the installed one plus the downloaded
     * patch, checking both against server MD5 values, and only then launches the installer. A full
     * package is handed to the installer directly. An empty path or a missing file does nothing.
     */
    private void installApk(String localPath) {
        if (!StringUtil.isEmpty(localPath)) {
            DownloadTask file = DownloadManager.getInstance().getTask(downloadUrl);
            if (file != null) {
                file.setRunning(false);
            }
            File apkFile = new File(localPath);
            final Context applicationContext = CtripBaseApplication.getInstance().getApplicationContext();

            if (apkFile.exists()) {
                String newFileName = apkFile.getName();
                final boolean isDiffUpdate = ApplicationCache.getInstance().getBootServiceDataModel().isDiffUpdate;
                // In diff mode the three paths are built from the external download directory: the
                // backup copy, the patched output (prefixed "bsd"), and the patch, which takes the
                // file name of localPath.
                if (isDiffUpdate) {
                    final String oldFileName = Environment.getExternalStorageDirectory() + File.separator + AppController.APP_DIR_NAME + File.separator + "download" + File.separator + "bsdCopyOldApk.apk";
                    final String newFileNamePath = Environment.getExternalStorageDirectory() + File.separator + AppController.APP_DIR_NAME + File.separator + "download" + File.separator + "bsd" + newFileName;
                    final String patchFile = Environment.getExternalStorageDirectory() + File.separator + AppController.APP_DIR_NAME + File.separator + "download" + File.separator + newFileName;
                    // back up the installed APK, apply the downloaded patch to it and install the result
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The backup, both MD5 checks and the patching run on a background
                                // thread. Any step failing stops the chain without installing, and
                                // exceptions are swallowed.
                                boolean result = CtripAppUpdateManager.backupPkgCodeFile(applicationContext, oldFileName);
                                if (result) {
                                    File file = new File(oldFileName);
                                    if (file.exists()) {
                                        System.out.println("backup app ok");
                                        File patchFileNew = new File(patchFile);
                                        if (patchFileNew.exists()) {
                                            String patchMd5Str = CtripAppUpdateManager.getFileMD5(patchFileNew);
                                            String patchServerMd5Str = ApplicationCache.getInstance().getBootServiceDataModel().differencePKGMD5;
                                            System.out.println("patchMd5Str:" + patchMd5Str);
                                            System.out.println("patchServerMd5Str:" + patchServerMd5Str);
                                            // The patch must match differencePKGMD5 before it is
                                            // applied.
                                            if (CtripAppUpdateManager.checkMD5(patchMd5Str, patchServerMd5Str)) {

                                                // The return code is only printed; success is judged
                                                // by the output file existing and matching
                                                // integratedPKGMD5.
                                                int ret_bsdiff = BsdJNI.bspatch(oldFileName, newFileNamePath, patchFile);
                                                System.out.println("finished ret:" + ret_bsdiff);
                                                File newFile = new File(newFileNamePath);
                                                if (newFile.exists()) {
                                                    String newMd5Str = CtripAppUpdateManager.getFileMD5(newFile);
                                                    String newServerMd5Str = ApplicationCache.getInstance().getBootServiceDataModel().integratedPKGMD5;

                                                    System.out.println("newMd5Str:" + newMd5Str);
                                                    System.out.println("newServerMd5Str:" + newServerMd5Str);
                                                    // The backup and patch are deleted only after the
                                                    // rebuilt package is verified.
                                                    // FLAG_ACTIVITY_NEW_TASK is required because the
                                                    // installer is started from the application context.
                                                    if (CtripAppUpdateManager.checkMD5(newMd5Str, newServerMd5Str)) {
                                                        file.delete();
                                                        patchFileNew.delete();
                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                        intent.setDataAndType(Uri.fromFile(newFile), "application/vnd.android.package-archive");
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        applicationContext.startActivity(intent);
                                                    } else {

                                                        System.out.println("check newApkMD5 failed");
                                                    }
                                                }
                                            } else {
                                                System.out.println("check patchFileMD5 failed");
                                            }
                                        }
                                    }
                                } else {
                                    System.out.println("backup app failed");
                                }
                            } catch (Exception e) {
                            }

                        }
                    }).start();

                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(localPath)),
                            "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The "TAG_DOWNLOAD_FOR_ABOUT" fragment is removed before the installer
                    // starts, the same cleanup that onDownLoadFail performs.
                    FragmentHelper.removeFragment(getFragmentManager(), "TAG_DOWNLOAD_FOR_ABOUT");
                    CtripBaseApplication.getInstance().getApplicationContext().startActivity(intent);
                }

            }
        }

    }

    /**
     * On failure only the download fragment is removed; the notification is left as last updated.
     */
    @Override
    public void onDownLoadFail() {
        FragmentHelper.removeFragment(getFragmentManager(), "TAG_DOWNLOAD_FOR_ABOUT");

    }

    /**
     * Handles the negative button of tagged dialogs. Tags are compared case-insensitively and each
     * tag triggers only its own branch.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (tag.equalsIgnoreCase("clean_cache")) {
            CtripActionLogUtil.writeActionCode("MY0713", "");
        }
        // Cancelling the unbind confirmation puts the switch back on. The stored state is still
        // "T", so checkedListener takes neither branch.
        if (tag.equalsIgnoreCase("UnAuthConfirm_dialog")) {
            weiboSwitch.setChecked(true);
        }
        if (tag.equalsIgnoreCase("update_version_dialog")) {
            ActionLogUtil.logAction("c_myctrip_update_cancel");
            FocusFlightManager.getInstance().ignoreUpdate();

        } else if (tag.equalsIgnoreCase("YOUTH_FORCE_UPDATE_TAG")) {
            FocusFlightManager.getInstance().ignoreUpdate();
            ActionLogUtil.logAction("c_downloading_force_quit");
            // Cancelling a forced update returns to the splash activity with EXIT_APP set.
            // CLEAR_TOP with SINGLE_TOP reuses an existing splash instance and removes the
            // activities above it.
            Intent intent = new Intent(getActivity(), CtripYouthSplashActivity.class);
            intent.putExtra("EXIT_APP", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);

        }
    }

    /**
     * Handles the positive button of tagged dialogs. After the logout/clean-cache pair, the
     * remaining checks are independent ifs, but each tag matches only one of them.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (tag.equalsIgnoreCase("youth_me_login_out")) {
            CtripActionLogUtil.writeActionCode("MY0208", "");
            // logout runs before finish so local state is cleared before the screen closes.
            logout();
            getActivity().finish();
        } else if (tag.equalsIgnoreCase("clean_cache")) {
            CtripActionLogUtil.writeActionCode("MY0712", "");
            // This Handler is created on the thread delivering the click and bound to its looper.
            // It closes the progress dialog by tag and toasts, guarding against the fragment being
            // detached by the time cleaning ends.
            startCleanCacheTask(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (getFragmentManager() != null) {
                        FragmentHelper.removeFragment(getFragmentManager(), "clean_cache_process");
                    }
                    if (getActivity() != null) {
                        ToastUtil.show(getString(R.string.myctrip_clean_cache_success));
                    }
                    super.handleMessage(msg);
                }
            });
        }
        // Confirming unbind clears the stored uid and token, records bind state "F", and drops the
        // share handler. The switch is unchecked first while the state is still "T", which
        // satisfies checkedListener's unbind branch.
        if (tag.equalsIgnoreCase("UnAuthConfirm_dialog")) {
            weiboSwitch.setChecked(false);
            bindStatusText.setText("未绑定");

            AppConfigDb.setValue(AppConfigDb.KEY_WEIBO_AUTH_UID, "");
            AppConfigDb.setValue(AppConfigDb.KEY_WEIBO_AUTH_TOKEN, "");
            AppConfigDb.setValue(AppConfigDb.KEY_WEIBO_BIND_STATE, "F");
            if (getActivity() != null)
                ShareManager.getInstance(getActivity()).clearSsoHandler();
        }
        // Both the optional and forced update dialogs start the download here, but only with a
        // network and a non-empty downloadUrl.
        if (tag.equalsIgnoreCase("update_version_dialog") || tag.equalsIgnoreCase("YOUTH_FORCE_UPDATE_TAG")) {
            ActionLogUtil.logAction("c_myctrip_update_confirm");
            if (NetworkUtil.isNetworkAvailable()) {
                if (!StringUtil.isEmpty(downloadUrl)) {
                    startDownload(downloadUrl);
                }
            } else {
                ToastUtil.show(getString(R.string.download_no_network));
            }
        }
        // Installs the package the probe in checkForUpdate already found finished.
        if (tag.equalsIgnoreCase("NEW_VERSION_ZERO_TAG")) {
            installApk(downloadedPath);
        }
        // Opens the personal info screen for the session user so the profile can be completed.
        if ("GO_COMPLETE_INFO".equals(tag)) {
            YouthNavigator.openPersonalInfo(getActivity(), this, SessionCache.getInstance().getUserInfoViewModel().userID, true);
        }
    }

    /**
     * Re-syncs the weibo row with the stored bind state on every resume, which covers changes made
     * while another screen, such as authorization, was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("T".equals(AppConfigDb.getValue(AppConfigDb.KEY_WEIBO_BIND_STATE))) {
            weiboSwitch.setChecked(true);
            bindStatusText.setText("已绑定");
        } else {
            weiboSwitch.setChecked(false);
            bindStatusText.setText("未绑定");
        }
    }

}
