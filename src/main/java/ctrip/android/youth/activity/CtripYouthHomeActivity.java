/*
 * Hosts the youth home screen: a three-tab host (square, travel, me) plus the app-wide work
 * attached to it. Push or link intents are forwarded to other screens in onCreate, and later
 * intents change the tabs in onNewIntent. Broadcasts drive two flows. One is an update flow: a
 * prompt dialog, a download through DownloadManager with this activity as listener, then an
 * install, optionally by patching the installed package. The other is a message-badge flow that
 * compares server markers with per-user values kept in AppConfigDb. An accelerometer listener
 * turns strong shakes on the travel tab into a location lookup and a nearby-hotel search, and
 * every dialog reports back through the button callbacks, which dispatch on the purpose string the
 * dialog was built with.
 */
package ctrip.android.youth.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.bsd.BsdJNI;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.dialog.DialogCancelListener;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.CTLocation.CTLocationFailType;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;
import ctrip.android.location.LocationService;
import ctrip.android.view.flight.FlightRouter;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.hotel.HotelRouter;
import ctrip.android.view.myctrip.CtripLowPriceTransitActivity;
import ctrip.android.view.push.PushReceiver;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.view.view.DownloadProgressView;
import ctrip.android.youth.R;
import ctrip.android.youth.fragment.CtripYouthIndexFragment;
import ctrip.android.youth.fragment.FeedListViewPagerFragment;
import ctrip.android.youth.fragment.GeneralInfoFragment;
import ctrip.android.youth.fragment.MoreFragment;
import ctrip.android.youth.fragment.MySubscriptionFragment;
import ctrip.android.youth.fragment.NewSquareViewPagerFragment;
import ctrip.android.youth.fragment.SchoolListFragment;
import ctrip.android.youth.fragment.TaskCenterFragment;
import ctrip.android.youth.fragment.YouthMeIndexFragment;
import ctrip.android.youth.service.NewNoticeService;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.common.FocusFlightManager;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripFragmentTabHost;
import ctrip.base.logical.component.widget.CtripTabItem;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.AppConfigStore;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.comm.CommManager;
import ctrip.business.controller.AppController;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.TravelCardLocationViewModel;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.business.youth.model.NewNotificationSummaryModel;
import ctrip.city.HotelCityCache;
import ctrip.foundation.filedownloader.DownloadListener;
import ctrip.foundation.filedownloader.DownloadManager;
import ctrip.foundation.filedownloader.DownloadTask;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.commonality.httpsender.system.CtripAppUpdateManager;
import ctrip.sender.mine.LoginStateSender;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.viewcache.hotel.HotelListCacheBean;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.myctrip.MyTravelListCacheBean;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the dialog listener interfaces so every dialog it shows calls back here,
 * DownloadListener so DownloadManager reports progress here, and SensorEventListener to feed the
 * shake detector.
 */
public class CtripYouthHomeActivity extends CtripServerActivity implements SensorEventListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3, DialogCancelListener, DownloadListener
{

    /**
     * Time of the last back press that showed the quit toast, in epoch milliseconds; static, so it
     * is shared by all instances and outlives a recreated activity. Its zero start makes the first
     * press always show the toast.
     */
    private static long lastBackPressTime = 0;
    /**
     * Created lazily in showDownloadView; the notification branches of onDownloadSize and
     * onDownloadFinish need both of these fields.
     */
    private NotificationManager notificationManager;
    /**
     * One notification object is reused for the whole download and posted each time under id 0, so
     * every update replaces the previous one.
     */
    private Notification downloadNotification;

    /**
     * Download address from the last update broadcast; FORCE_UPDATE_TAG and NEW_VERSION_TAG
     * download from it, and installApk and confirmQuit use it to find the running DownloadTask.
     */
    String downloadUrl = "";
    /**
     * Progress view handed to the custom dialog through getCustomerView; set to null once that
     * dialog is cancelled or dismissed.
     */
    private DownloadProgressView downloadView = null;
    /**
     * Chooses where progress goes: true draws into downloadView, false into the status-bar
     * notification. Set by showDownloadView, cleared when the dialog goes away.
     */
    private boolean isDownloadDialogMode = true;
    /**
     * False while a network or location error dialog is up, which blocks new shake searches until
     * that dialog's button is pressed.
     */
    boolean canShakeHotel = true;
    /**
     * Strong shake samples counted since the last shake that fired; a search needs two.
     */
    private int shakeCounter = 0;
    /**
     * Read from config in onStart; when false, sensor registration and onSensorChanged both do
     * nothing.
     */
    boolean sensorEnabled = false;
    /**
     * Set once the accelerometer listener is registered, so the runnable does not register it
     * twice.
     */
    boolean sensorRegistered = false;
    /**
     * When true, the next location callback is swallowed: it only clears the flag and neither
     * dismisses the loading dialog nor searches. Set by the loading dialog's button, cleared by
     * goShakeHotel.
     */
    boolean isLocating = false;
    /**
     * True between onPause and onResume; optional new-version broadcasts that arrive meanwhile are
     * ignored.
     */
    boolean isPaused = false;
    /**
     * When false, the receiver also ignores optional new-version broadcasts while resumed.
     */
    boolean allowVersionPrompt = true;

    /**
     * Guards registerDownloadReceivers and unregisterDownloadReceivers, so each acts once per
     * pairing.
     */
    private boolean receiversRegistered = false;
    SensorManager sensorManager;
    /**
     * Current and previous accelerometer readings; the shake test uses the change between two
     * processed samples at least 100 ms apart.
     */
    private float accelX;
    private float accelY;
    private float accelZ;
    private float lastAccelX;
    private float lastAccelY;
    private float lastAccelZ;
    /**
     * Time of the last processed sample. It is zero until the first one, so the first interval
     * spans the whole epoch time and that sample only seeds the previous readings.
     */
    private long lastSensorTime;
    CtripFragmentTabHost tabHost;
    CtripYouthIndexFragment indexFragment;
    /**
     * Last record read from AppConfigDb for the badge check; reloaded on every notification
     * broadcast.
     */
    UserSelectRecord noReadCountsRecord;
    /**
     * Last seen notification markers as five strings: the times for comment, praise, private and
     * system messages, then the last new-fans notification id. Persisted comma-joined per user.
     */
    String[] noReadCounts = { "0", "0", "0", "0", "0" };
    /**
     * Copied from the boot service data when a force-update broadcast arrives. While set, the
     * download is modal, update dialogs cannot be backed out of, and any negative button quits the
     * app.
     */
    boolean isForceUpdate = false;
    /**
     * Written by the pre-download thread when the new package is already fetched;
     * NEW_VERSION_ZERO_TAG installs from this path.
     */
    String downloadedFilePath = "";

    /**
     * Only the progress dialog is removed here, found by the same tag showDownloadDialog used.
     */
    @Override
    public void onDownLoadFail()
    {
        FragmentHelper.dismissDialog(getSupportFragmentManager(), "TAG_DOWNLOAD_FOR_HOME");
    }

    /**
     * Called by DownloadManager with bytes done and total bytes; routes to the dialog view or the
     * notification, following the mode chosen when the download started.
     */
    @Override
    public void onDownloadSize(int completeSize, int fileSize)
    {
        if (isDownloadDialogMode)
        {
            downloadView.setVersion(ScreenUtil.getVersion());
            downloadView.setTotalSize(fileSize);
            downloadView.updateProgress(completeSize, fileSize);
            downloadView.updatePercent(completeSize, fileSize);
        }
        else
        {
            // Float division keeps the fraction: 3,000,000 of 12,000,000 bytes gives 0.25, times
            // 100 is 25, shown as 25% and as progress 25 out of 100.
            int percent = (int) (((float) completeSize) / fileSize * 100);
            downloadNotification.contentView.setTextViewText(R.id.tvSize, percent + "%");
            downloadNotification.contentView.setTextViewText(R.id.tvTitle, getString(R.string.download_percent2));
            downloadNotification.contentView.setProgressBar(R.id.pbDownLoad, 100, percent, false);
            // Posting again under the same id updates the notification in place.
            notificationManager.notify(0, downloadNotification);
        }
    }

    /**
     * Builds the progress UI for one download: the dialog view in dialog mode, a toast otherwise,
     * and a status-bar notification in both modes. It must run before DownloadManager.start so the
     * first progress callback finds its target.
     */
    private void showDownloadView(boolean isDialogMode)
    {
        isDownloadDialogMode = isDialogMode;
        if (isDownloadDialogMode)
        {
            // The view is created before the dialog is shown because the dialog gets its content
            // by calling getCustomerView, which returns this field.
            downloadView = new DownloadProgressView(this);
            downloadView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView cancelTextView = (TextView) downloadView.findViewById(R.id.tvCancelUpdate);
            cancelTextView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The cancel link in the progress view quits the app; startDownload opens this
                    // dialog mode only for forced updates.
                    quit();
                }
            });
            // A forced update's dialog is built neither backable nor spaceable; an optional one is
            // built both.
            if(isForceUpdate){
               showDownloadDialog(false, false, "TAG_DOWNLOAD_FOR_HOME");
            }else{

                showDownloadDialog(true, true, "TAG_DOWNLOAD_FOR_HOME");
            }
        }
        else
        {
            downloadView = new DownloadProgressView(this);
            downloadView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            Toast.makeText(CtripBaseApplication.getInstance().getBaseContext(), CtripBaseApplication.getInstance().getString(R.string.download_is_in_progress),
                    Toast.LENGTH_LONG).show();
        }

        // The content intent starts empty; onDownloadFinish replaces it with one that opens the
        // installer on the finished file.
        Intent emptyintent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, emptyintent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        downloadNotification = new Notification();

        downloadNotification.icon = R.drawable.ic_launcher;

        downloadNotification.tickerText = "\u6b63\u5728\u4e0b\u8f7d";

        // Progress layout as RemoteViews: tvSize shows the percent, tvTitle the title, and
        // pbDownLoad the bar with a maximum of 100.
        downloadNotification.contentView = new RemoteViews(getPackageName(), R.layout.download_notice_content_view);
        downloadNotification.contentIntent = contentIntent;
        downloadNotification.contentView.setTextViewText(R.id.tvSize, "0%");

        downloadNotification.contentView.setTextViewText(R.id.tvTitle, CtripBaseApplication.getInstance()
                .getString(R.string.download_percent2, ScreenUtil.getVersion()));

        downloadNotification.contentView.setProgressBar(R.id.pbDownLoad, 100, 0, false);

        notificationManager.notify(0, downloadNotification);
    }

    /**
     * Shows a CUSTOMER dialog whose body comes from getCustomerView with the tag as purpose, so
     * the progress view appears only when the tag is TAG_DOWNLOAD_FOR_HOME.
     */
    private void showDownloadDialog(boolean isBackable, boolean isSpaceable, String tag)
    {
        CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag).setBackable(isBackable).setSpaceable(
                isSpaceable).creat();
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), model, null, this);
    }

    /**
     * Handles every dialog's negative button by purpose. Update dialogs log the choice and record
     * the ignored update; after that, a forced update ends the app, and otherwise a time one
     * second ahead is saved as spEndTime in the keyHomeTime preferences.
     */
    @Override
    public void onNegtiveBtnClick(String purPose)
    {
        if (purPose.equals("NEW_VERSION_TAG"))
        {
            ActionLogUtil.logAction("c_home_update_cancel");
            FocusFlightManager.getInstance().ignoreUpdate();
        }
        if (purPose.equals("forceQuit"))
        {
            // forceQuit's negative button is the cancel in the quit-while-downloading dialog; it
            // logs and calls ignoreUpdate just as the update cancel does.
            ActionLogUtil.logAction("c_downloading_not_quit");
            FocusFlightManager.getInstance().ignoreUpdate();
        }
        // Checked after the purpose branches, so during a forced update the negative button of any
        // dialog, such as the force dialog's cancel, quits.
        if (this.isForceUpdate == true)
        {
            quit();
            return;
        }
        // Current time plus 1000 ms: a press at 1,000,000 stores 1,001,000. commit writes
        // synchronously before returning.
        long info = System.currentTimeMillis() + 1000;
        SharedPreferences sp = getSharedPreferences("keyHomeTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong("spEndTime", info);
        edit.commit();
    }

    /**
     * Starts fetching the package at url, with the current version label and this activity as
     * listener. If the SD card is not ready, only a toast is shown and nothing downloads.
     */
    private void startDownload(String url)
    {
        if (ScreenUtil.isSdCardReady())
        {
            // Forced updates get the blocking dialog; optional ones run in the background with
            // only the notification.
            if (isForceUpdate)
            {
                showDownloadView(true);
            }
            else
            {
                showDownloadView(false);
            }
            DownloadManager.getInstance().start(CtripBaseApplication.getInstance().getBaseContext(), url, ScreenUtil.getVersion(), this);
        }
        else
        {
            Toast.makeText(CtripBaseApplication.getInstance().getBaseContext(), CtripBaseApplication.getInstance().getString(R.string.sd_broken),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches each dialog's positive button by its purpose string. Three purposes start a
     * download: from downloadUrl, or from ScreenUtil for NEW_VERSION_TAG2. NEW_VERSION_ZERO_TAG
     * installs the package already fetched, the quit purposes exit, and sendLocationError retries
     * the location lookup.
     */
    @Override
    public void onPositiveBtnClick(String purPose)
    {

        if (purPose.equals("FORCE_UPDATE_TAG"))
        {

            // Without a network the download is not tried and a toast says so; with a network but
            // an empty URL nothing happens.
            if (NetworkUtil.isNetworkAvailable())
            {
                if (!StringUtil.isEmpty(this.downloadUrl))
                    startDownload(this.downloadUrl);
            }
            else
            {
                ToastUtil.show(getString(R.string.download_no_network));
            }
        }
        else if (purPose.equals("NEW_VERSION_ZERO_TAG"))
        {
            // Reached only after the pre-download thread succeeded, which sets downloadedFilePath
            // before posting its message.
            installApk(this.downloadedFilePath);
        }
        else if (purPose.equals("NEW_VERSION_TAG"))
        {
            ActionLogUtil.logAction("c_home_update_confirm");
            if (NetworkUtil.isNetworkAvailable())
            {
                if (!StringUtil.isEmpty(this.downloadUrl))
                    startDownload(this.downloadUrl);
            }
            else
            {
                ToastUtil.show(getString(R.string.download_no_network));
            }

        }
        else if (purPose.equals("NEW_VERSION_TAG2"))
        {
            if (NetworkUtil.isNetworkAvailable())
            {
                // The prompt shown from onResume under this purpose takes its data from
                // ScreenUtil, so the download URL comes from there as well, not from downloadUrl.
                if (!StringUtil.isEmpty(ScreenUtil.getDownloadUrl()))
                    startDownload(ScreenUtil.getDownloadUrl());
            }
            else
            {
                ToastUtil.show(getString(R.string.download_no_network));
            }
        }
        else if (purPose.equals("showCloseAppView") || purPose.equals("forceQuit"))
        {
            ActionLogUtil.logAction("c_downloading_force_quit");
            quit();
        }
        else if (purPose.equals("sendLocationError"))
        {
            // Retry from the location error dialog: uses a cached position if one has appeared
            // meanwhile, otherwise shows the loading dialog and listens again.
            locateForHotelSearch();
        }
    }

    /**
     * Single-button dialogs: the two error dialogs re-enable shaking; the loading dialog's button
     * marks the pending location callback to be ignored and releases the shake lock.
     */
    @Override
    public void onSingleBtnClick(String purPose)
    {
        if (purPose.equals("network_unavailable") || purPose.equals("location_unavailable"))
            canShakeHotel = true;
        else if (purPose.equals("location_loading"))
        {
            isLocating = true;
            AppController.setShakeBusy(false);
        }
    }

    /**
     * Clears leftover common dialogs, then loads the shake switch from config.
     */
    @Override
    protected void onStart()
    {

        FragmentManager fm = getSupportFragmentManager();
        if (fm != null)
        {
            // Removed before super.onStart, where the support fragment manager starts its
            // fragments, so stale dialogs restored from an earlier instance are not started again.
            String[] tags = { "CtripExcuteDialog", "CtripErrorDialog", "CtripInfoDialog", "CtripProcessDialog" };
            for (String tag : tags)
            {
                Fragment dialog = fm.findFragmentByTag(tag);
                if (dialog != null)
                {
                    // A failed removal is printed, and the loop goes on with the next tag.
                    try
                    {
                        FragmentTransaction transation = fm.beginTransaction();
                        if (transation != null)
                        {
                            transation.remove(dialog);
                            transation.commit();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        super.onStart();
        // The cached value is used first; on a miss the database value is read and cached. Only
        // the exact string T enables shaking; null, empty or any other value disables it.
        String sensorValue = AppConfigStore.getInstance().getString(AppConfigDb.KEY_SENSOR_ENABLED);
        if (TextUtils.isEmpty(sensorValue))
        {
            sensorValue = AppConfigDb.getValue(AppConfigDb.KEY_SENSOR_ENABLED);
            AppConfigStore.getInstance().putString(AppConfigDb.KEY_SENSOR_ENABLED, sensorValue);
        }
        sensorEnabled = "T".equals(sensorValue);
    }

    /**
     * Counts shake-triggered searches for the log only; static, so it keeps counting across
     * instances.
     */
    static int shakeTimer = 0;

    /**
     * Sets up the activity in order: app flags, location, layout, forwarding of push or link
     * intents, the three tabs, deferred sensor registration, then a pending unknown-push message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        CtripBaseApplication.getInstance().isYouthActive = true;
        CtripBaseApplication.getInstance().isHomeCreated = true;

        super.onCreate(savedInstanceState);

        // Kept in locationHelper so locateForHotelSearch can attach locationListener later.
        locationHelper = LocationService.getInstance(this);
        locationHelper.setEnabled(true);

        setContentView(R.layout.youth_activity_home_layout);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Intent intent = getIntent();
        if (intent != null)
        {
            // Push-opened launches carry PushFromURL. The action picks the target screen, and the
            // push marker and addition text are copied across, while this activity stays
            // underneath as the home screen.
            if (intent.getBooleanExtra("PushFromURL", false))
            {
                String action = intent.getAction();
                if (action != null)
                {
                    LogUtil.d("robin,action = " + intent.getAction());
                    if (action.equals("FOCUS_FLIGHT_TAG"))
                    {
                        Intent i = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());
                        // CLEAR_TOP with SINGLE_TOP reuses an existing flight home instance, which
                        // then gets the action in its onNewIntent instead of a second copy being
                        // stacked.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.setAction("FOCUS_FLIGHT_TAG");
                        i.putExtra(PushReceiver.FROMPUSHINTENT, intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
                        if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION)))
                            i.putExtra(PushReceiver.ADDITION, intent.getStringExtra(PushReceiver.ADDITION));

                        startActivity(i);
                    }
                    else if (action.equals("LOW_PRICE_TAG"))
                    {
                        Intent lowPrice = new Intent(getApplicationContext(), CtripLowPriceTransitActivity.class);
                        lowPrice.setAction("LOW_PRICE_TAG");
                        lowPrice.putExtra(PushReceiver.FROMPUSHINTENT, intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
                        if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION)))
                            lowPrice.putExtra(PushReceiver.ADDITION, intent.getStringExtra(PushReceiver.ADDITION));

                        startActivity(lowPrice);
                    }
                    else if (action.equals("FLIGHT_SEAT_SELECT_UPDATE"))
                    {
                        Intent seat = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());
                        seat.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        seat.setAction("FLIGHT_SEAT_SELECT_UPDATE");
                        seat.putExtra(PushReceiver.FROMPUSHINTENT, intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
                        if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION)))
                            seat.putExtra(PushReceiver.ADDITION, intent.getStringExtra(PushReceiver.ADDITION));

                        startActivity(seat);
                    }
                    else if (action.equals("load url"))
                    {
                        Intent h5Intent = new Intent(getApplicationContext(), H5Container.class);
                        h5Intent.putExtra(PushReceiver.FROMPUSHINTENT, intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
                        if (!StringUtil.isEmpty(intent.getStringExtra("load url")))
                            h5Intent.putExtra("load url", intent.getStringExtra("load url"));
                        if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION)))
                            h5Intent.putExtra(PushReceiver.ADDITION, intent.getStringExtra(PushReceiver.ADDITION));

                        startActivity(h5Intent);
                    }
                    else if ("TRAVEL_SCHEDULE_CARD_LOCATING".equals(action))
                    {
                        LogUtil.d("robin,CtripSplashActivity start CtripHomeActivity");
                        TravelCardLocationViewModel travelCardLocation = MyTravelListCacheBean.getInstance().travelCardLocation;
                        String additionContext = intent.getStringExtra(PushReceiver.ADDITION);
                        // Fields are set in the order biz, oid, key. A parse error stops at the
                        // failing key and keeps the values already set: a missing oid leaves
                        // orderType updated and orderID and keyword unchanged.
                        try
                        {
                            JSONObject json = new JSONObject(additionContext);
                            travelCardLocation.orderType = json.getInt("biz");
                            travelCardLocation.orderID = json.getString("oid");
                            travelCardLocation.keyword = json.getString("key");
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
            }
            else
            {
                // Without the push flag, a data URI is routed by action, scheme and host;
                // combinations that match nothing start nothing.
                Uri dataUri = intent.getData();
                if (dataUri != null)
                {
                    String scheme = dataUri.getScheme();
                    String host = dataUri.getHost();
                    String action = intent.getAction();

                    Intent i = null;
                    // The load url action takes precedence over scheme and host.
                    if (!StringUtil.isEmpty(action) && "load url".equals(action))
                    {
                        i = new Intent(getApplicationContext(), IntentUriHandlerActivity.class);
                    }
                    else if (host != null && scheme != null)
                    {
                        // The two app schemes with host wireless go to the generic URI handler;
                        // the third scheme only maps its flight host.
                        boolean unSupported = (scheme.equals("ctrip") || scheme.equals("ctripyouth"))
                                && host.equals("wireless");
                        if (unSupported)
                        {
                            i = new Intent(getApplicationContext(), IntentUriHandlerActivity.class);
                        }
                        else
                        {
                            if (scheme.equals("ctrip") || scheme.equals("ctripyouth"))
                            {
                                // Within those two schemes, flightSearch and hotelSearch pick the
                                // home screens from their routers; trainSearch and other hosts
                                // leave i null, so nothing starts.
                                if (host.equals("flightSearch"))
                                    i = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());
                                else if (host.equals("hotelSearch"))
                                    i = new Intent(getApplicationContext(), HotelRouter.getHomeActivityClass());
                                else if (host.equals("trainSearch"))
                                    i = null;
                            }
                            else if (scheme.equals("aladdin"))
                            {
                                if (host.equals("flight"))
                                    i = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());

                            }
                        }

                    }
                    if (i != null)
                    {
                        // The original URI is passed on so the target can read its parameters.
                        i.setData(dataUri);
                        startActivity(i);
                    }
                }
            }

        }
        PendingIntent pi = PendingIntent.getActivity(getBaseContext(), 0x200, new Intent(getIntent()), 0);
        CommManager.getInstance().setPendingIntent(pi);

        final String adFlag = AppConfigDb.getValue(AppConfigDb.KEY_FLAG);
        final String adCode = AppConfigDb.getValue(AppConfigDb.KEY_CODE);
        final String adId = AppConfigDb.getValue(AppConfigDb.KEY_ID);
        if (!ScreenUtil.isSplashShown())
        {
            if ("T".equals(adFlag) && !StringUtil.isEmpty(adCode) && !StringUtil.isEmpty(adId))
            {
            }
        }

        AppConfigDb.init();
        tabHost = (CtripFragmentTabHost) findViewById(R.id.tab_host);
        // Tab tags double as fragment tags: later code finds each tab's fragment with
        // findFragmentByTag and the same string.
        tabHost.addTab("go_square", NewSquareViewPagerFragment.class, null);
        tabHost.addTab("go_travel", CtripYouthIndexFragment.class, null);
        tabHost.addTab("me", YouthMeIndexFragment.class, null);
        tabHost.setup(this, getSupportFragmentManager());
        // Travel is the first tab shown. Its view is selected by hand because every tab switch in
        // this class sets the selected state of the three tab views itself.
        tabHost.setCurrentTabByTag("go_travel");
        tabHost.findViewById(R.id.go_travel).setSelected(true);

        tabHost.findViewById(R.id.go_square).setOnClickListener(tabClickListener);
        tabHost.findViewById(R.id.go_travel).setOnClickListener(tabClickListener);
        tabHost.findViewById(R.id.me).setOnClickListener(tabClickListener);
        // Posted rather than run directly: on a normal launch onStart runs before this message is
        // handled, so sensorEnabled already holds the config value when registration is decided.
        handler.post(registerSensorRunnable);
        // An unknown push message is shown once; its extra is blanked so a later pass over the
        // same intent finds it empty.
        if (getIntent() != null && "UNKOWN_MESSAGE".equals(getIntent().getAction()))
        {
            String message = getIntent().getStringExtra("message");
            if (!StringUtil.isEmpty(message))
            {
                getIntent().putExtra("message", "");
                CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "show_unknow_push");
                ctripDialogExchangeModelBuilder.setBackable(true).setSpaceable(true);
                ctripDialogExchangeModelBuilder.setDialogContext(message);
                FragmentManager fm = getSupportFragmentManager();
                DialogHelper2.showDialogFragment(fm, ctripDialogExchangeModelBuilder.creat(), null, this);
            }
        }

        // One-shot reset flag: a T is consumed and replaced by F.
        final String needReset = AppConfigDb.getValue(AppConfigDb.KEY_NEED_RESET);
        if ("T".equals(needReset))
            AppConfigDb.setValue(AppConfigDb.KEY_NEED_RESET, "F");

    }

    /**
     * Marks the screen paused so optional update prompts are skipped, and tells NewNoticeService
     * to stop; onResume starts it again.
     */
    @Override
    protected void onPause()
    {
        isPaused = true;
        stopNoticeService();
        super.onPause();
    }

    /**
     * Handles the three tab buttons: logs the tap, switches the host, moves the selected state and
     * refreshes the target tab's fragment.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {

            switch (v.getId())
            {
                case R.id.go_square:
                    ActionLogUtil.logAction("c_go_square");
                    tabHost.setCurrentTabByTag("go_square");
                    tabHost.findViewById(R.id.go_square).setSelected(true);
                    tabHost.findViewById(R.id.go_travel).setSelected(false);
                    tabHost.findViewById(R.id.me).setSelected(false);
                    // Null until the tab host has created the square page; once it exists, the
                    // page is refreshed and reloaded and any pending square locate request is
                    // consumed.
                    Fragment fragent = getSupportFragmentManager().findFragmentByTag("go_square");
                    if (fragent != null && fragent instanceof NewSquareViewPagerFragment)
                    {
                        ((NewSquareViewPagerFragment) fragent).refreshFindOnReturn();
                        ((NewSquareViewPagerFragment) fragent).reloadFindList();
                        // needLocateSquare is a one-shot app flag, cleared before locating so a
                        // later tap does not locate again.
                        if (CtripBaseApplication.getInstance().needLocateSquare)
                        {
                            CtripBaseApplication.getInstance().needLocateSquare = false;
                            ((NewSquareViewPagerFragment) fragent).locateSquare();
                        }
                    }
                    break;
                case R.id.go_travel:
                    ActionLogUtil.logAction("c_go_travel");
                    tabHost.setCurrentTabByTag("go_travel");
                    tabHost.findViewById(R.id.go_square).setSelected(false);
                    tabHost.findViewById(R.id.go_travel).setSelected(true);
                    tabHost.findViewById(R.id.me).setSelected(false);

                    break;
                case R.id.me:
                    ActionLogUtil.logAction("c_me");
                    // Opening the me tab hides the unread badge that the notification receiver
                    // shows.
                    tabHost.findViewById(R.id.tab_msg_prompt).setVisibility(View.GONE);
                    tabHost.setCurrentTabByTag("me");
                    tabHost.findViewById(R.id.go_square).setSelected(false);
                    tabHost.findViewById(R.id.go_travel).setSelected(false);
                    tabHost.findViewById(R.id.me).setSelected(true);
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("me");

                    if (fragment != null && fragment instanceof YouthMeIndexFragment)
                    {
                        // One-shot header refresh, following the same pattern as needLocateSquare.
                        if (CtripBaseApplication.getInstance().needRefreshMe)
                        {
                            CtripBaseApplication.getInstance().needRefreshMe = false;
                            ((YouthMeIndexFragment) fragment).refreshHeader();
                        }

                        // Extended info is loaded only for a member login, using the uid from
                        // MyHomeCacheBean.
                        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin)
                        {
                            ((YouthMeIndexFragment) fragment).loadUserExtendInfo(MyHomeCacheBean.getInstance().userBasicInfo.uID);

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Main-thread handler; the pre-download thread posts here because the update dialog must be
     * shown on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {

                // Message code posted by the new-version receiver thread; its bundle holds title,
                // message and whether the package is already downloaded.
                case 65542:
                    Bundle b = msg.getData();
                    if (b != null)
                    {
                        // A null title or message becomes an empty string.
                        final String versionTitle = b.getString("title") == null ? "" : b.getString("title");

                        final String verisonMessage = b.getString("message") == null ? "" : b.getString("message");
                        // A finished pre-download wins over the diff flag and offers install at
                        // once under NEW_VERSION_ZERO_TAG. The other two cases offer a download
                        // under NEW_VERSION_TAG and differ only in their button text.
                        boolean downloaded = b.getBoolean("downloaded", false);
                        boolean isDiff = ApplicationCache.getInstance().getBootServiceDataModel().isDiffUpdate;
                        if (downloaded)
                        {
                            showDialogWithContent(CtripDialogType.EXCUTE, "NEW_VERSION_ZERO_TAG", versionTitle, verisonMessage,
                                    CtripYouthHomeActivity.this.getString(R.string.zero_streaming_update),
                                    CtripYouthHomeActivity.this.getString(R.string.call_me_next_time));
                        }
                        else if (isDiff)
                        {
                            showDialogWithContent(CtripDialogType.EXCUTE, "NEW_VERSION_TAG", versionTitle, verisonMessage,
                                    CtripYouthHomeActivity.this.getString(R.string.low_streaming_update),
                                    CtripYouthHomeActivity.this.getString(R.string.call_me_next_time));
                        }
                        else
                        {
                            showDialogWithContent(CtripDialogType.EXCUTE, "NEW_VERSION_TAG", versionTitle, verisonMessage,
                                    CtripYouthHomeActivity.this.getString(R.string.update_now), CtripYouthHomeActivity.this.getString(R.string.call_me_next_time));
                        }
                        ScreenUtil.setUpdateDialogShown(false);
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);

        }
    };

    /*----------------Shake Start----------------*/

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    /**
     * Shake detector: it processes accelerometer events at most every 100 ms, turns the change in
     * the summed axes into a speed, and on a second strong sample starts a nearby-hotel search
     * while the travel tab is shown.
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        if (!sensorEnabled)
            return;
        Sensor sensor = event.sensor;
        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER)
        {
            long time = System.currentTimeMillis();
            // Events within 100 ms of the last processed one are dropped entirely, readings
            // included.
            if ((time - lastSensorTime) > 100)
            {
                long timeInterval = time - lastSensorTime;
                lastSensorTime = time;
                accelX = event.values[0];
                accelY = event.values[1];
                accelZ = event.values[2];
                float speed = 0;
                if (!DensityUtil.getDeviceModel().contains("I9220") && !DensityUtil.getDeviceModel().contains("N7100")
                        && !DensityUtil.getDeviceModel().contains("N7000") && !DensityUtil.getDeviceModel().contains("N7005"))
                {
                    // Speed is the absolute change of the axis sum divided by elapsed
                    // milliseconds, times 10000. A sum change of 15 over 120 ms gives 15/120*10000
                    // = 1250, above the 1000 threshold; the same change over 200 ms gives 750,
                    // which is only logged. Opposite-sign changes on different axes offset each
                    // other in the sum.
                    speed = Math.abs(accelX + accelY + accelZ - lastAccelX - lastAccelY - lastAccelZ) / timeInterval * 10000;
                }
                else
                {
                    // these device models weight the X-axis change by 1.1
                    speed = Math.abs(1.1f * (accelX - lastAccelX) + accelY - lastAccelY + accelZ - lastAccelZ) / timeInterval * 10000;
                }
                // Samples above 500 are logged with the device model and the change on each axis.
                if (speed > 500)
                    LogUtil.e(
                            "onSensorChanged**speed=="
                                    + speed
                                    + " =model=="
                                    + DensityUtil.getDeviceModel()
                                    + " =Xoffset=="
                                    + Math.abs(accelX - lastAccelX)
                                    + " =Yoffset=="
                                    + Math.abs(accelY - lastAccelY)
                                    + " =Zoffset=="
                                    + Math.abs(accelZ - lastAccelZ));
                // A strong sample raises the counter even on other tabs or while a search is busy.
                // It resets only when a search fires, so two strong samples far apart in time also
                // trigger one.
                if (speed > 1000)
                {
                    shakeCounter++;
                    CtripTabItem current = tabHost.getCurrentTab();
                    String scheme = "";
                    // An empty tag, as when there is no current tab, counts as the travel tab.
                    if (current != null)
                        scheme = current.tag;

                    // AppController's shake-busy flag is the lock: set here, released by
                    // searchHotelOrRetry, by the error paths and by the loading dialog's button.
                    if (shakeCounter >= 2 && !AppController.isShakeBusy() && canShakeHotel && (scheme.equals("go_travel") || StringUtil.isEmpty(scheme)))
                    {
                        shakeCounter = 0;
                        AppController.setShakeBusy(true);
                        goShakeHotel();
                    }

                }

                // Previous readings advance only on processed samples, so each change is measured
                // over at least 100 ms.
                lastAccelX = accelX;
                lastAccelY = accelY;
                lastAccelZ = accelZ;
            }
        }
    }

    // Registers this activity for accelerometer events when shaking is enabled.
    private Runnable registerSensorRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (sensorEnabled)
            {
                // The first accelerometer in the list is used; without one nothing is registered.
                List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                if (sensorList.size() > 0 && !sensorRegistered)
                {
                    Sensor sensor = sensorList.get(0);
                    // registerListener's return value becomes the flag, so a failed registration
                    // leaves it false.
                    sensorRegistered = sensorManager.registerListener(CtripYouthHomeActivity.this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                    // The shake lock starts released whenever the listener is attached.
                    AppController.setShakeBusy(false);
                }
            }
        }
    };

    /*----------------Shake END----------------*/
    private LocationService locationHelper;
    /**
     * Receives the result of a location request started by locateForHotelSearch. Both a change and
     * a failure dismiss the loading dialog and continue, unless isLocating is set; in that case
     * that one callback is dropped.
     */
    private LocationListener locationListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(LocationChangeInfo locationChangeInfo)
        {
            if (!isLocating)
            {
                FragmentManager fm = getSupportFragmentManager();
                if (fm != null)
                {
                    FragmentHelper.dismissDialog(getSupportFragmentManager(), "location_loading");
                }
                isLocating = false;
                // searchHotelOrRetry checks the cache again, so a change event without a usable
                // cached location ends in the retry dialog.
                searchHotelOrRetry();
            }
            else
            {
                isLocating = false;
            }
        }

        @Override
        public void onLocationSuccess(GeoLocation currentGeoLocation)
        {
        }

        @Override
        public void onLocationFail(CTLocationFailType failType)
        {
            if (!isLocating)
            {
                FragmentManager fm = getSupportFragmentManager();
                if (fm != null)
                {
                    FragmentHelper.dismissDialog(getSupportFragmentManager(), "location_loading");
                }
                isLocating = false;
                // Location being switched off is the one failure with its own message; it also
                // blocks shaking until the dialog is acknowledged. Other failures go to
                // searchHotelOrRetry, which offers a retry when nothing is cached.
                if (CTLocationFailType.CTLocationFailTypeNotEnabled == failType)
                {
                    canShakeHotel = false;
                    AppController.setShakeBusy(false);
                    CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "location_unavailable");
                    ctripDialogExchangeModelBuilder.setBackable(true).setSpaceable(true);
                    ctripDialogExchangeModelBuilder.setDialogTitle(getString(R.string.location_unable)).setDialogContext(
                            getResources().getString(R.string.location_unable_content));
                    ctripDialogExchangeModelBuilder.setPostiveText(getResources().getString(R.string.yes_i_konw));
                    DialogHelper2.showDialogFragment(fm, ctripDialogExchangeModelBuilder.creat(), null, CtripYouthHomeActivity.this);
                }
                else
                {
                    searchHotelOrRetry();
                }
            }
            else
            {
                isLocating = false;
            }
        }

    };

    /**
     * Entry point after a detected shake, with the shake lock already held. It clears isLocating
     * so the coming location callback is acted on, and it needs a network before looking up the
     * position.
     */
    private void goShakeHotel()
    {

        CtripActionLogUtil.logCode("o_vibrate_hotel");
        isLocating = false;
        shakeTimer++;
        LogUtil.e("goShakeHotel timer=" + shakeTimer);
        if (NetworkUtil.isNetworkAvailable())
        {
            locateForHotelSearch();
        }
        else
        {
            // Blocks further shakes and releases the lock until the network dialog's button,
            // handled in onSingleBtnClick, re-enables them.
            canShakeHotel = false;
            AppController.setShakeBusy(false);
            CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "network_unavailable");
            ctripDialogExchangeModelBuilder.setBackable(true).setSpaceable(true);
            ctripDialogExchangeModelBuilder.setDialogTitle(getString(R.string.title_alert)).setDialogContext(
                    getResources().getString(R.string.commom_error_network_unavailable));
            ctripDialogExchangeModelBuilder.setPostiveText(getResources().getString(R.string.yes_i_konw));
            DialogHelper2.showDialogFragment(getSupportFragmentManager(), ctripDialogExchangeModelBuilder.creat(), null, CtripYouthHomeActivity.this);
        }
    }

    /**
     * Uses the cached position when one exists; otherwise shows the loading dialog and waits for
     * locationListener, which dismisses it by the same location_loading tag.
     */
    private void locateForHotelSearch()
    {
        if (LocationHelper.getCachedLocation() != null)
        {
            searchHotelOrRetry();
        }
        else
        {
            CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "location_loading");
            ctripDialogExchangeModelBuilder.setBackable(true).setSpaceable(true).setDialogContext(getString(R.string.location_loading));
            FragmentManager fm = getSupportFragmentManager();
            DialogHelper2.showDialogFragment(fm, ctripDialogExchangeModelBuilder.creat(), null, CtripYouthHomeActivity.this);
            locationHelper.addListener(locationListener);
        }

    }

    /**
     * Builds the hotel list request around the cached position and starts this app's search screen
     * with it.
     */
    private void searchNearbyHotels()
    {

        HotelListCacheBean cacheBean = new HotelListCacheBean();
        // The city comes from the hotel city cache entry for the current location.
        cacheBean.cityModel = HotelCityCache.getCity("hotelLocation");
        // check-in today, check-out tomorrow
        Calendar now = DateUtil.getCurrentCalendar();
        Calendar after = DateUtil.addToCalendar(now, Calendar.DAY_OF_MONTH, 1);

        cacheBean.enterType = HotelListEnterType.LOCATION;
        cacheBean.checkInDate = DateUtil.formatCalendar(now, 6);
        cacheBean.checkOutDate = DateUtil.formatCalendar(after, 6);
        // filter by a 4 km distance
        FilterSimpleDataModel selectDistance = new FilterSimpleDataModel();
        selectDistance.dataName = getString(R.string.hotel_kilometre_4);
        selectDistance.dataID = "4";
        selectDistance.dataValue = "4";

        HotelSeniorFilterModel filterModel = new HotelSeniorFilterModel();
        filterModel.selectDistance = selectDistance;
        filterModel.isSetDistance = true;
        // Country stays UNKNOWN when there is no location, or when the position passes neither of
        // LocationHelper's tests; the domestic test runs first.
        CTCountryType countryType = CTCountryType.UNKNOWN;
        GeoLocation location = LocationHelper.getCachedLocation();
        if (location != null)
        {
            cacheBean.latitude = String.valueOf(location.latitude);
            cacheBean.longitude = String.valueOf(location.longitude);
            if (LocationHelper.isDomesticLocation(location))
            {
                countryType = CTCountryType.Domestic;
            }
            else if (LocationHelper.isOversea(location))
            {
                countryType = CTCountryType.OVERSEA;
            }

        }

        cacheBean.countryProperty = countryType;
        cacheBean.sortType = SortTypeOfHotel.Distance_UP;
        cacheBean.filterModel = filterModel;

        // An implicit ACTION_SEARCH limited to this package, so only a search activity of this app
        // receives it. The cache bean travels inside a parcelable page model, and ignore_city is
        // set true.
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        CtripPageExchangeModel model = new CtripPageExchangeModel();
        Bundle bundle = new Bundle();
        model.setCacheBean(cacheBean);
        bundle.putParcelable("CtripBaseExchangeModel", model);
        intent.putExtras(bundle);
        intent.putExtra("ignore_city", true);
        intent.setPackage(getPackageName());
        startActivity(intent);

    }

    /**
     * Last step of every shake path: releases the shake lock, then searches if a cached position
     * exists, or else offers a retry dialog whose positive button leads back to
     * locateForHotelSearch.
     */
    public void searchHotelOrRetry()
    {
        AppController.setShakeBusy(false);
        if (LocationHelper.getCachedLocation() != null)
        {
            searchNearbyHotels();
        }
        else
        {
            CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "sendLocationError");
            ctripDialogExchangeModelBuilder.setBackable(true).setSpaceable(true);
            ctripDialogExchangeModelBuilder.setDialogTitle(getString(R.string.title_alert)).setDialogContext(getString(R.string.location_notice_info_3));
            ctripDialogExchangeModelBuilder.setPostiveText(getString(R.string.retry));
            ctripDialogExchangeModelBuilder.setNegativeText(getString(R.string.yes_i_konw));
            DialogHelper2.showDialogFragment(getSupportFragmentManager(), ctripDialogExchangeModelBuilder.creat(), null, this);
        }
    }

    /**
     * Called by the dialog helper for CUSTOMER dialogs; only the TAG_DOWNLOAD_FOR_HOME purpose
     * gets a view, and every other purpose gets null.
     */
    @Override
    public View getCustomerView(String purPose)
    {
        View view = null;
        if (!StringUtil.isEmpty(purPose) && "TAG_DOWNLOAD_FOR_HOME".equals(purPose))
        {
            view = downloadView;
        }
        return view;
    }

    /**
     * Builds an installer intent for the finished file. In dialog mode it closes the dialog and
     * starts the installer at once; in notification mode it marks the notification complete and
     * makes tapping it start the installer.
     */
    @Override
    public void onDownloadFinish(String filePath)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        // NEW_TASK starts the installer as its own task, which also lets the notification's
        // PendingIntent launch it from outside an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isDownloadDialogMode)
        {
            FragmentHelper.dismissDialog(getSupportFragmentManager(), "TAG_DOWNLOAD_FOR_HOME");
            startActivity(intent);
        }
        else
        {
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            downloadNotification.contentIntent = contentIntent;
            downloadNotification.contentView.setTextViewText(R.id.tvSize, "100%");
            downloadNotification.contentView.setTextViewText(R.id.tvTitle, getString(R.string.download_finished, ScreenUtil.getVersion()));
            downloadNotification.contentView.setProgressBar(R.id.pbDownLoad, 100, 100, false);
            downloadNotification.tickerText = getString(R.string.download_finished, ScreenUtil.getVersion());
            notificationManager.notify(0, downloadNotification);
        }
    }

    /**
     * Cancelling the progress dialog drops the view and switches to notification mode, so later
     * progress and the finish go to the notification that showDownloadView built in both modes.
     */
    @Override
    public void onDownloadCancelled(String purPose)
    {
        this.downloadView = null;
        this.isDownloadDialogMode = false;
    }

    /**
     * Same effect when the dialog is dismissed.
     */
    @Override
    public void onDownloadDialogDismissed(String purPose)
    {
        this.downloadView = null;
        this.isDownloadDialogMode = false;
    }

    /**
     * Switches to the me tab when the intent's extras carry isYouthMe true; otherwise leaves the
     * current tab as it is.
     */
    private void selectTabFromIntent(Intent intent)
    {
        if (intent != null)
        {
            Bundle info = intent.getExtras();
            if (info != null)
            {
                boolean isYouth = info.getBoolean("isYouthMe", false);
                if (isYouth)
                {
                    tabHost.setCurrentTabByTag("me");
                    tabHost.findViewById(R.id.go_square).setSelected(false);
                    tabHost.findViewById(R.id.go_travel).setSelected(false);
                    tabHost.findViewById(R.id.me).setSelected(true);
                }
            }

        }

    }

    /**
     * After a successful login, passes the result to each listed fragment that currently exists,
     * then asks the server for the login state. Other request codes and non-OK results do nothing
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case LoginHelper2.LOGIN_REQUEST_CODE:
                    FragmentManager fragmentmanager = getSupportFragmentManager();
                    if (fragmentmanager != null)
                    {
                        // Tab fragments are found by their tab tags and pushed pages by their
                        // class names, so a page receives the result only if it was added under
                        // that tag.
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("me");
                        if (fragment != null && fragment instanceof YouthMeIndexFragment)
                        {
                            ((YouthMeIndexFragment) fragment).setLoginArgs(data);
                        }

                        Fragment squareFragment = getSupportFragmentManager().findFragmentByTag("go_square");
                        if (squareFragment != null && squareFragment instanceof NewSquareViewPagerFragment)
                        {
                            ((NewSquareViewPagerFragment) squareFragment).handleNewIntent(data);
                        }

                        Fragment taskCenterFragment = getSupportFragmentManager().findFragmentByTag(TaskCenterFragment.class.getName());
                        if (taskCenterFragment != null && taskCenterFragment instanceof TaskCenterFragment)
                        {
                            ((TaskCenterFragment) taskCenterFragment).handleLoginResult(data);
                        }

                        Fragment generalInfoFragment = getSupportFragmentManager().findFragmentByTag(GeneralInfoFragment.class.getName());
                        if (generalInfoFragment != null && generalInfoFragment instanceof GeneralInfoFragment)
                        {
                            ((GeneralInfoFragment) generalInfoFragment).handleLoginResult(data);
                        }

                        Fragment mySubscriptionFragment = getSupportFragmentManager().findFragmentByTag(MySubscriptionFragment.class.getName());
                        if (mySubscriptionFragment != null && mySubscriptionFragment instanceof MySubscriptionFragment)
                        {
                            ((MySubscriptionFragment) mySubscriptionFragment).onLoginResult(data);
                        }
                        
                        Fragment moreFragment = getSupportFragmentManager().findFragmentByTag(MoreFragment.class.getName());
                        if(moreFragment != null && moreFragment instanceof MoreFragment){
                        	((MoreFragment) moreFragment).handleLoginResult(data);
                        }
                        
                        Fragment schoolFragment = getSupportFragmentManager().findFragmentByTag(SchoolListFragment.class.getName());
                        if (schoolFragment != null && schoolFragment instanceof SchoolListFragment)
                        {
                            ((SchoolListFragment) schoolFragment).handleLoginResult(data);
                        }
                        
                        Fragment feedFragment = getSupportFragmentManager().findFragmentByTag(FeedListViewPagerFragment.class.getName());
                        if (feedFragment != null && feedFragment instanceof FeedListViewPagerFragment)
                        {
                            ((FeedListViewPagerFragment) feedFragment).handleLoginResult(data);
                        }

                        // The two debug lines log the user id and client id attributes before the
                        // state request.
                        LogUtil2.logDebug("sendGetLoginState state=" + 0 + " uid:" + BusinessController.getAttribute(CacheKeyEnum.user_id));
                        LogUtil2.logDebug("sendGetLoginState state=" + 0 + " deviceToken:" + BusinessController.getAttribute(CacheKeyEnum.client_id));
                        LoginStateSender.getInstance().sendGetLoginState(0);
                    }

                    break;

                default:
                    break;

            }
        }
    }

    /**
     * Handles intents delivered to the running instance: exit, unknown push text, then the tab
     * from MyHomeCacheBean.tabIndex, with isYouthMe applied last so it wins.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the blanking of the message below, act on
        // this new intent.
        setIntent(intent);
        if (intent != null && intent.getExtras() != null)
        {
            // EXIT_APP quits, and the tab code below still runs afterwards.
            if (intent.getExtras().getBoolean("EXIT_APP", false))
            {
                quit();
            }
            else if ("UNKOWN_MESSAGE".equals(intent.getAction()))
            {

                String message = intent.getStringExtra("message");
                if (!StringUtil.isEmpty(message))
                {
                    getIntent().putExtra("message", "");

                    CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "show_unknow_push");
                    ctripDialogExchangeModelBuilder.setBackable(true).setSpaceable(true);

                    ctripDialogExchangeModelBuilder.setDialogContext(message);
                    FragmentManager fm = getSupportFragmentManager();
                    DialogHelper2.showDialogFragment(fm, ctripDialogExchangeModelBuilder.creat(), null, this);
                }
            }
        }
        // tabIndex 0 selects the square tab and 1 the travel tab; any other value keeps the
        // current tab.
        if (MyHomeCacheBean.getInstance().tabIndex == 0)
        {
            tabHost.setCurrentTabByTag("go_square");
            tabHost.findViewById(R.id.go_square).setSelected(true);
            tabHost.findViewById(R.id.go_travel).setSelected(false);
            tabHost.findViewById(R.id.me).setSelected(false);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("go_square");
            // If the square fragment exists, it reapplies its square type after the switch.
            if (fragment != null && fragment instanceof NewSquareViewPagerFragment)
            {
                ((NewSquareViewPagerFragment) fragment).applySquareType();
            }
        }
        else if (MyHomeCacheBean.getInstance().tabIndex == 1)
        {
            tabHost.setCurrentTabByTag("go_travel");
            tabHost.findViewById(R.id.go_square).setSelected(false);
            tabHost.findViewById(R.id.go_travel).setSelected(true);
            tabHost.findViewById(R.id.me).setSelected(false);
        }

        selectTabFromIntent(intent);

    }

    /**
     * Receives four actions: the forced and optional update prompts, an ad refresh for the travel
     * tab, and new-notification counts for the badges. Only the last two are also registered with
     * the system, so update actions arrive only through LocalBroadcastManager.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            final String title = intent.getStringExtra("MESSAGE_TITLE");
            if ("YOUTH_FORCE_UPDATE_TAG".equals(intent.getAction()))
            {
                final String message = intent.getStringExtra("message");
                downloadUrl = intent.getStringExtra("message_model");
                // The flag comes from the boot service data, not from the broadcast, and nothing
                // in this class clears it again.
                isForceUpdate = ApplicationCache.getInstance().getBootServiceDataModel().isForceUpdate;
                // Shown even while paused, unlike the optional prompt, and the button texts are
                // fixed literals.
                showDialogWithContent(CtripDialogType.EXCUTE, "FORCE_UPDATE_TAG", title, message, "\u7acb\u5373\u5347\u7ea7", "\u53d6\u6d88\u9000\u51fa");
                ScreenUtil.setForceUpdateShown(false);
            }
            else if ("YOUTH_NEW_VERSION_TAG".equals(intent.getAction()) && !isPaused && allowVersionPrompt)
            {
                final String message = intent.getStringExtra("message");
                // Overwrites downloadUrl, which the worker thread below reads.
                downloadUrl = intent.getStringExtra("message_model");
                ActionLogUtil.logAction("home_update_alert");
                // A worker thread tries to fetch the package before asking, so a ready file can be
                // offered for install at once. Whatever the outcome, exactly one 65542 message
                // goes to the handler.
                new Thread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        Message updateMessage = Message.obtain();
                        updateMessage.what = 65542;
                        Bundle b = new Bundle();
                        b.putString("title", title);
                        b.putString("message", message);
                        updateMessage.setData(b);
                        try
                        {
                            DownloadTask download = new DownloadTask(getApplicationContext(), downloadUrl, new File(DownloadManager.getInstance()
                                    .getDownloadDir()), 2, ScreenUtil.getVersion(), "task.xml");
                            boolean downloadResult = download.download(ScreenUtil.getVersion());
                            if (downloadResult)
                            {
                                b.putBoolean("downloaded", true);
                                // The path is written before sendMessage, and the install choice
                                // appears only after the handler gets that message, so the button
                                // click reads the new path.
                                downloadedFilePath = download.getFilePath();
                                handler.sendMessage(updateMessage);
                            }
                            else
                            {
                                handler.sendMessage(updateMessage);

                            }
                        }
                        catch (Exception e)
                        {
                            // A failed or thrown pre-download still posts the message, only
                            // without the downloaded flag, so the user is asked to download
                            // instead.
                            handler.sendMessage(updateMessage);

                        }

                    }
                }).start();

            }
            else if ("YOUTH_CTRIP_AD_UPDATE".equals(intent.getAction()))
            {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("go_travel");
                if (fragment != null && fragment instanceof CtripYouthIndexFragment)
                    ((CtripYouthIndexFragment) fragment).refreshAd();
            }
            else if ("RECIVE_NEW_NOTIFICATION".equals(intent.getAction()))
            {
                NewNotificationSummaryModel noReadComment = MyHomeCacheBean.getInstance().noReadComment;
                NewNotificationSummaryModel noReadPriase = MyHomeCacheBean.getInstance().noReadPriase;
                NewNotificationSummaryModel noReadPrivate = MyHomeCacheBean.getInstance().noReadPrivate;
                NewNotificationSummaryModel noReadSystem = MyHomeCacheBean.getInstance().noReadSystem;
                NewNotificationSummaryModel addNewFans = MyHomeCacheBean.getInstance().addNewFans;
                // Runs only if some kind has unread items; private messages are counted by
                // unreadCount, the others by notificationCount.
                if (noReadComment.notificationCount > 0 || noReadPriase.notificationCount > 0 || noReadPrivate.unreadCount > 0 || noReadSystem.notificationCount > 0
                        || addNewFans.notificationCount > 0)
                {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("me");
                    if (fragment != null && fragment instanceof YouthMeIndexFragment)
                    {
                        boolean isComment = false;
                        boolean isPriase = false;
                        boolean isPrivate = false;
                        boolean isSystem = false;
                        boolean isNewFans = false;

                        // Markers are stored per user id under MyHomeCacheBean and noReadCounts.
                        // With a stored record, a kind counts as new only if its marker has grown,
                        // so items already announced do not light the badge again.
                        noReadCountsRecord = AppConfigDb.getItem(BusinessController.getAttribute(CacheKeyEnum.user_id), "MyHomeCacheBean", "noReadCounts");
                        if (noReadCountsRecord != null && !StringUtil.isEmpty(noReadCountsRecord.getItem_value()))
                        {

                            // Example: stored 100,0,0,0,0 and a comment time of 150 give isComment
                            // true and store 150,0,0,0,0; a second broadcast carrying the same 150
                            // sets nothing.
                            noReadCounts = noReadCountsRecord.getItem_value().split(",");
                            // only values newer than the stored ones count as new
                            if (!StringUtil.isEmpty(noReadComment.lastNotificationTime))
                            {
                                if (Long.valueOf(noReadComment.lastNotificationTime) > Long.valueOf(noReadCounts[0]))
                                {
                                    noReadCounts[0] = "" + noReadComment.lastNotificationTime;
                                    isComment = true;
                                }
                            }
                            if (!StringUtil.isEmpty(noReadPriase.lastNotificationTime))
                            {
                                if (Long.valueOf(noReadPriase.lastNotificationTime) > Long.valueOf(noReadCounts[1]))
                                {
                                    noReadCounts[1] = "" + noReadPriase.lastNotificationTime;
                                    isPriase = true;
                                }
                            }
                            if (!StringUtil.isEmpty(noReadPrivate.lastNotificationTime))
                            {
                                if (Long.valueOf(noReadPrivate.lastNotificationTime) > Long.valueOf(noReadCounts[2]))
                                {
                                    noReadCounts[2] = "" + noReadPrivate.lastNotificationTime;
                                    isPrivate = true;
                                }
                            }

                            if (!StringUtil.isEmpty(noReadSystem.lastNotificationTime))
                            {
                                if (Long.valueOf(noReadSystem.lastNotificationTime) > Long.valueOf(noReadCounts[3]))
                                {
                                    noReadCounts[3] = "" + noReadSystem.lastNotificationTime;
                                    isSystem = true;
                                }
                            }
                            // New fans are compared by notification id rather than by time, and an
                            // id of zero or less is skipped.
                            if (addNewFans.lastNotiID > 0)
                            {
                                if (addNewFans.lastNotiID > Long.valueOf(noReadCounts[4]))
                                {
                                    noReadCounts[4] = "" + addNewFans.lastNotiID;
                                    isNewFans = true;
                                }
                            }

                        }
                        else
                        {

                            // Without a stored record every kind with a positive count is new, and
                            // the markers written below are whatever noReadCounts already holds,
                            // all zeros in a fresh instance.
                            if (noReadComment.notificationCount > 0)
                                isComment = true;
                            if (noReadPriase.notificationCount > 0)
                                isPriase = true;
                            if (noReadPrivate.unreadCount > 0)
                                isPrivate = true;
                            if (noReadSystem.notificationCount > 0)
                                isSystem = true;
                            if (addNewFans.notificationCount > 0)
                                isNewFans = true;

                        }
                        // All five markers are written back on every pass, comma-joined in the
                        // order they are read.
                        AppConfigDb.setItem(BusinessController.getAttribute(CacheKeyEnum.user_id), "MyHomeCacheBean", "noReadCounts", noReadCounts[0]
                                + "," + noReadCounts[1] + "," + noReadCounts[2] + "," + noReadCounts[3] + ","
                                + noReadCounts[4]);
                        // The combined flag covers the four message kinds and the badge also shows
                        // for new fans; the fragment gets fans and system on their own as well.
                        boolean needShowPrompt = isComment || isPriase || isPrivate || isSystem;

                        if (needShowPrompt || isNewFans)
                            tabHost.findViewById(R.id.tab_msg_prompt).setVisibility(View.VISIBLE);
                        ((YouthMeIndexFragment) fragment).updateMessageState(needShowPrompt,isNewFans,isSystem);
                    }
                }

                // Square lists reload when comments or praise exist, even if the me tab was never
                // created.
                if (noReadComment.notificationCount > 0 || noReadPriase.notificationCount > 0)
                {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("go_square");
                    if (fragment != null && fragment instanceof NewSquareViewPagerFragment)
                        ((NewSquareViewPagerFragment) fragment).reloadCurrentList();
                }

            }
        }
    };

    /**
     * Installs a fetched package after stopping the running task for downloadUrl. With the diff
     * flag the file is treated as a patch: it is checked, applied to a backup of the installed
     * package, and the result is checked before the installer opens. Otherwise the file itself
     * goes to the installer.
     */
    private void installApk(String filePath)
    {

        if (!StringUtil.isEmpty(filePath))
        {
            DownloadTask task = DownloadManager.getInstance().getTask(this.downloadUrl);
            if (task != null)
                task.setRunning(false);
            File file = new File(filePath);
            if (file.exists())
            {
                String fileName = file.getName();
                boolean isDiff = ApplicationCache.getInstance().getBootServiceDataModel().isDiffUpdate;
                if (isDiff)
                {
                    // differential update: patch a backup of the installed package

                    final String oldFilePath = Environment.getExternalStorageDirectory() + File.separator + AppController.APP_DIR_NAME + File.separator + "download"
                            + File.separator + "bsdCopyOldApk.apk";
                    // All three files sit in the download folder of the app directory on external
                    // storage: the backup, the patched result named bsd plus the downloaded name,
                    // and the patch, looked up by its file name there rather than by filePath.
                    final String newFilePath = Environment.getExternalStorageDirectory() + File.separator + AppController.APP_DIR_NAME + File.separator + "download"
                            + File.separator + "bsd" + fileName;
                    final String patchPath = Environment.getExternalStorageDirectory() + File.separator + AppController.APP_DIR_NAME + File.separator + "download"
                            + File.separator + fileName;

                    // Backup, hashing and patching run on a worker thread, away from the UI
                    // thread.
                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                final boolean backupPkg = CtripAppUpdateManager.backupPkgCodeFile(CtripYouthHomeActivity.this, oldFilePath);

                                if (backupPkg)
                                {
                                    File old = new File(oldFilePath);
                                    if (old.exists())
                                    {
                                        System.out.println("backup app ok");
                                        File patch = new File(patchPath);
                                        if (patch.exists())
                                        {
                                            String patchMd5Str = CtripAppUpdateManager.getFileMD5(patch);
                                            String patchServerMd5Str = ApplicationCache.getInstance().getBootServiceDataModel().differencePKGMD5;
                                            System.out.println("patchMd5Str:" + patchMd5Str);
                                            System.out.println("patchServerMd5Str:" + patchServerMd5Str);
                                            // The patch must match differencePKGMD5 from the boot
                                            // service data before it is applied.
                                            if (CtripAppUpdateManager.checkMD5(patchMd5Str, patchServerMd5Str))
                                            {

                                                // bspatch's return code is only printed; success is
                                                // judged by the output file existing and matching
                                                // integratedPKGMD5.
                                                int finished = BsdJNI.bspatch(oldFilePath, newFilePath, patchPath);
                                                System.out.println("finished ret:" + finished);

                                                File apk = new File(newFilePath);
                                                if (apk.exists())
                                                {
                                                    String newMd5Str = CtripAppUpdateManager.getFileMD5(apk);
                                                    String newServerMd5Str = ApplicationCache.getInstance().getBootServiceDataModel().integratedPKGMD5;
                                                    System.out.println("newMd5Str:" + newMd5Str);
                                                    System.out.println("newServerMd5Str:" + newServerMd5Str);
                                                    if (CtripAppUpdateManager.checkMD5(newMd5Str, newServerMd5Str))
                                                    {
                                                        // Backup and patch are deleted only after the
                                                        // rebuilt package passes its check; if any step
                                                        // fails, the files stay and no installer opens.
                                                        old.delete();
                                                        patch.delete();
                                                        Intent install = new Intent(Intent.ACTION_VIEW);
                                                        install.setDataAndType(Uri.fromFile(new File(newFilePath)), "application/vnd.android.package-archive");
                                                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(install);
                                                    }
                                                    else
                                                        System.out.println("check newApkMD5 failed");
                                                }
                                            }
                                            else
                                                System.out.println("check patchFileMD5 failed");
                                        }
                                    }
                                }
                                else
                                    System.out.println("backup app failed");
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }).start();
                }
                else
                {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The progress dialog, if open, is closed before the installer starts.
                    FragmentHelper.dismissDialog(getSupportFragmentManager(), "TAG_DOWNLOAD_FOR_HOME");
                    startActivity(install);
                }

            }
        }
    }

    /**
     * Registers downloadReceiver twice: locally for all four actions and with the system for the
     * ad and notification actions. Push is initialised inside the same guarded block, so only when
     * registration actually happens.
     */
    private void registerDownloadReceivers()
    {
        if (!receiversRegistered)
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("YOUTH_NEW_VERSION_TAG");
            intentFilter.addAction("YOUTH_FORCE_UPDATE_TAG");
            intentFilter.addAction("YOUTH_CTRIP_AD_UPDATE");
            intentFilter.addAction("RECIVE_NEW_NOTIFICATION");
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(downloadReceiver, intentFilter);
            IntentFilter systemIntentFilter = new IntentFilter();
            systemIntentFilter.addAction("YOUTH_CTRIP_AD_UPDATE");
            systemIntentFilter.addAction("RECIVE_NEW_NOTIFICATION");
            registerReceiver(downloadReceiver, systemIntentFilter);
            receiversRegistered = true;

            CtripBaseApplication.getInstance().initPush();
        }
    }

    /**
     * The flag is cleared before unregistering, so an exception, which is only logged, still
     * leaves the state marked unregistered.
     */
    public void unregisterDownloadReceivers()
    {
        if (receiversRegistered)
        {
            receiversRegistered = false;
            try
            {
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadReceiver);
                unregisterReceiver(downloadReceiver);
            }
            catch (Exception e)
            {
                LogUtil.e(e.getMessage());
            }
        }

    }

    /**
     * Clears the paused flag, offers a pending update, registers receivers and applies a pending
     * switch to the square tab. It then restarts the notice service and refreshes location and app
     * state.
     */
    @Override
    protected void onResume()
    {
        isPaused = false;
        if (indexFragment == null)
        {
            // Looked up once and kept; it stays null until the travel fragment exists.
            indexFragment = (CtripYouthIndexFragment) getSupportFragmentManager().findFragmentByTag("go_travel");
        }

        // An update found before this screen resumed is offered here under NEW_VERSION_TAG2, whose
        // download reads its URL from ScreenUtil.
        if (ScreenUtil.hasNewVersion && ScreenUtil.isUpdateNeeded())
        {
            showDialogWithContent(CtripDialogType.EXCUTE, "NEW_VERSION_TAG2", CtripBaseApplication.getInstance().getString(R.string.find_new_version_update)
                    + ScreenUtil.getVersion(), ScreenUtil.getUpdateMessage(), getString(R.string.update_now), getString(R.string.call_me_next_time));
            ScreenUtil.setUpdateDialogShown(false);
        }
        // Receivers are registered only after isPaused is cleared, so a new-version broadcast
        // arriving after registration is not dropped as paused.
        registerDownloadReceivers();

        // One-shot request from elsewhere in the app: it is cleared, the square tab is shown, and
        // a pending locate request is consumed here too.
        if (CtripBaseApplication.getInstance().needSwitchToSquare)
        {
            CtripBaseApplication.getInstance().needSwitchToSquare = false;
            // looked up before the switch: a square page made by it loads itself, its lists not yet built
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("go_square");
            tabHost.setCurrentTabByTag("go_square");
            tabHost.findViewById(R.id.go_square).setSelected(true);
            tabHost.findViewById(R.id.go_travel).setSelected(false);
            tabHost.findViewById(R.id.me).setSelected(false);
            if (CtripBaseApplication.getInstance().needLocateSquare)
            {
                CtripBaseApplication.getInstance().needLocateSquare = false;
                if (fragment != null && fragment instanceof NewSquareViewPagerFragment)
                    ((NewSquareViewPagerFragment) fragment).locateSquare();
            }
        }
        Log.d("tag", "CtripYouthHomeActivity onResume");
        super.onResume();
        startNoticeService();
        checkAndRefreshLocation();
        CtripBaseApplication.getInstance().refreshAppState();

    }

    /**
     * Asks for a fresh location at most once every ten minutes (600,000 ms), across launches, by
     * keeping the request time in default shared preferences. With a request stored at t, a resume
     * at t plus 5 minutes skips and one at t plus 11 minutes requests again. The time is saved
     * when the request is made, whatever its result, and a missing value reads as 0, so the first
     * resume always requests.
     */
    private void checkAndRefreshLocation()
    {
        final String homeLastLocatingTime = "homeLastLocatingTime";
        final long cacheInterval = 1000 * 60 * 10;
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(this);
        long lastLocatingTime = spf.getLong(homeLastLocatingTime, 0);
        long curTime = System.currentTimeMillis();
        LogUtil.i("checkAndLocating lastLocatingTime:" + lastLocatingTime);
        if (curTime - lastLocatingTime > cacheInterval)
        {
            LocationService.getInstance(this).requestLocation();
            spf.edit().putLong(homeLastLocatingTime, curTime).commit();
            LogUtil.i("checkAndLocating curTime:" + curTime);
        }

    }

    @Override
    public void onLowMemory()
    {

        super.onLowMemory();
    }

    /**
     * Undoes the receiver registration and the sensor listener; the app's youth-active flag stays
     * set when ScreenUtil reports keep-alive.
     */
    @Override
    protected void onDestroy()
    {
        unregisterDownloadReceivers();
        sensorManager.unregisterListener(this);

        if (!ScreenUtil.isKeepAlive())
        {
            CtripBaseApplication.getInstance().isYouthActive = false;
        }

        super.onDestroy();
    }

    /** A page's own back button (goBack) goes back as the back key does: the tabs are no back-stack entries. */
    @Override
    public void onBackPressed()
    {
        onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    /**
     * Back is always consumed here: it pops the fragment back stack when that has entries,
     * otherwise it goes to the square tab or, when already there, asks to quit. Other keys go to
     * the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result;
        if (KeyEvent.KEYCODE_BACK == keyCode)
        {
            this.getWindow().getDecorView().clearAnimation();
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            {
                // back on the square tab asks to quit, on other tabs it returns to the square
                boolean homeTabSelected = false;
                if (tabHost != null)
                {
                    CtripTabItem currentTab = tabHost.getCurrentTab();
                    String currentTabTag = "";
                    if (currentTab != null)
                    {
                        currentTabTag = currentTab.tag;
                    }
                    if (StringUtil.isEmpty(currentTabTag) || "go_square".equals(currentTabTag))
                    {
                        homeTabSelected = true;
                    }
                }
                else
                {
                    homeTabSelected = true;
                }

                if (homeTabSelected)
                {
                    confirmQuit();
                }
                else
                {
                    tabHost.setCurrentTabByTag("go_square");
                    tabHost.findViewById(R.id.go_square).setSelected(true);
                    tabHost.findViewById(R.id.go_travel).setSelected(false);
                    tabHost.findViewById(R.id.me).setSelected(false);
                }
            }
            else
            {
                // popBackStackImmediate completes the pop before returning.
                getSupportFragmentManager().popBackStackImmediate();
            }
            // Returning true marks the key as handled, so the base class never finishes the
            // activity on back.
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Double-press exit: a press more than 2000 ms after the last toasted press shows the toast
     * and restarts the window, and a press within it quits, unless the update is downloading,
     * which asks first under forceQuit. With a toast at 10,000 ms, a press at 11,500 quits and one
     * at 12,500 toasts again.
     */
    public void confirmQuit()
    {
        if (System.currentTimeMillis() - lastBackPressTime > 2000)
        {
            Toast.makeText(getApplicationContext(), getString(R.string.home_quit), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
        else
        {
        	DownloadTask task = DownloadManager.getInstance().getTask(this.downloadUrl);
             // The task is looked up by downloadUrl, so only the update download can hold up the
             // quit.
             if(task!=null&&task.isRunning()&&"DOWNLOADING".equals(task.getStatus())){
                 ActionLogUtil.logAction("c_double_downloading_alert");	 
            	 showSimpleDialog(CtripDialogType.EXCUTE, "forceQuit",
                     getString(R.string.is_downloading_quit), getString(R.string.force_quit), getString(R.string.cancel));
             }else{
                 quit();  
          	}
        }
    }

    /**
     * Two-button dialog with text as both title and body, left-aligned, backable but not
     * spaceable; its buttons report to onPositiveBtnClick and onNegtiveBtnClick under purpose.
     */
    public void showSimpleDialog(CtripDialogType type, String purpose, String text, String positiveStr, String negativeStr)
    {
        CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModelBuilder(type, purpose);
        ctripDialogExchangeModelBuilder.setBackable(true).setSpaceable(false);
        ctripDialogExchangeModelBuilder.setDialogTitle(text).setDialogContext(text);
        ctripDialogExchangeModelBuilder.setPostiveText(positiveStr);
        ctripDialogExchangeModelBuilder.setNegativeText(negativeStr);
        ctripDialogExchangeModelBuilder.setGravity(Gravity.LEFT);
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), ctripDialogExchangeModelBuilder.creat(), null, this);
    }


    /**
     * Two-button dialog used by the update prompts: not backable during a forced update, and never
     * spaceable, because the setSpaceable call below overrides both branches.
     */
    public void showDialogWithContent(CtripDialogType type, String purpose, String title, String text, String positiveStr, String negativeStr)
    {
    	 CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModelBuilder(type, purpose);
         if(isForceUpdate == true){
         ctripDialogExchangeModelBuilder.setBackable(false).setSpaceable(false);
         }else{
        	 ctripDialogExchangeModelBuilder.setBackable(true).setSpaceable(false);
         }

        ctripDialogExchangeModelBuilder.setSpaceable(false);
        ctripDialogExchangeModelBuilder.setDialogTitle(title).setDialogContext(text);
        ctripDialogExchangeModelBuilder.setPostiveText(positiveStr);
        ctripDialogExchangeModelBuilder.setNegativeText(negativeStr);
        ctripDialogExchangeModelBuilder.setGravity(Gravity.CENTER);
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), ctripDialogExchangeModelBuilder.creat(), null, this);
    }

    /**
     * The notice service is started and stopped by the same startService call, with the command
     * carried in extra_key_command.
     */
    private void startNoticeService()
    {
        Intent intent = new Intent();
        intent.putExtra("extra_key_command", "extra_command_start");
        intent.setClass(this, NewNoticeService.class);
        startService(intent);
    }

    private void stopNoticeService()
    {
        Intent intent = new Intent();
        intent.putExtra("extra_key_command", "extra_command_stop");
        intent.setClass(this, NewNoticeService.class);
        startService(intent);
    }
}
