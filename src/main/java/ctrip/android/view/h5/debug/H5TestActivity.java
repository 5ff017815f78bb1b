/*
 * Debug screen of H5 tools: onCreate binds each button to a small inner listener class. Some
 * listeners only open other screens (log viewer, file browser, settings, a hybrid API test page).
 * Others act directly: they show and copy the cached client id and token, load a plugin, probe
 * network quality, force a package update, delete the app's data directory, or toggle push
 * logging. clientId and clientToken are shared state: ClientIdClickListener fills them and
 * CopyClientIdListener reads them. Listeners that report from callbacks use runOnUiThread before
 * showing a toast.
 */
package ctrip.android.view.h5.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.bundle.plugin.PluginLoadCallback;
import ctrip.android.bundle.plugin.PluginManager;
import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.pushsdk.PushConfig;
import ctrip.android.view.h5.pkg.H5PackageUpdater;
import ctrip.android.view.h5.service.H5PackageServiceResponse;
import ctrip.base.core.util.ToastUtil;
import ctrip.foundation.util.NetworkUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.ResourceIds;
import ctrip.business.bus.Bus;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.viewmodel.CitylistVersionTableModel;
import ctrip.foundation.util.EncodeUtil;
import ctrip.business.util.LogUtil;

import java.io.File;

/**
 * H5的测试工具页面
 */
public class H5TestActivity extends CtripBaseActivityV2 implements
		OnClickListener {

	/**
	 * Kept as a field because updateEnvironmentButton rewrites its label.
	 */
	private Button environmentButton;
	/**
	 * Kept as a field so onClick can switch its label when push logging is toggled.
	 */
	private Button pushLogButton;
	/**
	 * Set by ClientIdClickListener on each tap and read back by CopyClientIdListener through the
	 * getters.
	 */
	private String clientId;
	private String clientToken;

	public H5TestActivity() {
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	public void setClientId(String id) {
		this.clientId = id;
	}

	public String getClientId() {
		return this.clientId;
	}
	public String getClientToken(){
		return this.clientToken;
	}
	public void setClientToken(String token){
		this.clientToken = token;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.LayoutIds.common_acitvity_hybrid_function);

		// 查看更新日志
		Button updateLog = (Button) findViewById(ResourceIds.ViewIds.updateLog);
		updateLog.setOnClickListener(new UpdateLogClickListener());

		// 查看本地资源版本
		Button currentVersion = (Button) findViewById(ResourceIds.ViewIds.currentVersion);
		currentVersion.setOnClickListener(new CurrentVersionClickListener());

		// 测试Hybrid API
		Button testHybridApi = (Button) findViewById(ResourceIds.ViewIds.testHybridApi);
		testHybridApi.setOnClickListener(new HybridApiClickListener());

		// 环境切换配置
		environmentButton = (Button) findViewById(ResourceIds.ViewIds.environment);
		// The button is disabled and greyed, so its label only reports the saved state; its
		// listener body is empty.
		environmentButton.setEnabled(false);
		environmentButton.setTextColor(Color.parseColor("#cccccc"));
		updateEnvironmentButton();
		environmentButton.setOnClickListener(new EnvironmentClickListener());

		// 浏览本地文件按钮
		Button browseFile = (Button) findViewById(ResourceIds.ViewIds.browseFile);
		browseFile.setOnClickListener(new BrowseFileClickListener());

		// 清楚APP数据按钮
		Button clearAppData = (Button) findViewById(ResourceIds.ViewIds.clearAppData);
		clearAppData.setOnClickListener(new ClearAppDataClickListener());

		// 清楚本地增量包
		Button clearVersion = (Button) findViewById(ResourceIds.ViewIds.clearVersion);
		// The activity is passed so the listener can show its result toast through runOnUiThread.
		clearVersion.setOnClickListener(new ClearVersionClickListener(this));

		Button testUrl = (Button) findViewById(ResourceIds.ViewIds.testUrl);
		testUrl.setOnClickListener(new TestUrlClickListener());

		final Button clientId = (Button) findViewById(ResourceIds.ViewIds.clientId);
		clientId.setOnClickListener(new ClientIdClickListener());

		Button webdavServer = (Button) findViewById(ResourceIds.ViewIds.webdavServer);
		webdavServer.setOnClickListener(new WebdavClickListener());

		Button netWorkLevel = (Button) findViewById(ResourceIds.ViewIds.NetWorkLevel);
		// Also takes the activity, which is used both as the NetworkUtil context and to reach the
		// UI thread.
		netWorkLevel.setOnClickListener(new NetworkLevelClickListener(this));

		// 打开推送消息日志按钮
		pushLogButton = (Button) findViewById(ResourceIds.ViewIds.push_log);
		// The initial label names the action a tap will take: "close" when logging is already
		// enabled, "open" otherwise.
		PushConfig pushManager = PushConfig.getInstance(
				CtripBaseApplication
						.getInstance().getApplicationContext());
		if (pushManager.isLogEnabled()) {
			pushLogButton.setText("关闭推送日志");
		} else {
			pushLogButton.setText("打开推送日志");
		}
		// The activity itself handles this button in its own onClick, unlike the other buttons.
		pushLogButton.setOnClickListener(this);
	}

	class ClientIdClickListener implements OnClickListener {

		ClientIdClickListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(View arg0) {
			// Both values are read from the BusinessController cache on every tap, so the dialog
			// always shows the current ones; a missing value prints as "null" through string
			// concatenation.
			clientId = BusinessController
					.getAttribute(CacheKeyEnum.client_id);
			clientToken = BusinessController
					.getAttribute(CacheKeyEnum.client_id_createByClient);
			setClientId(clientId);
			setClientToken(clientToken);
			AlertDialog.Builder builder = new AlertDialog.Builder(
					H5TestActivity.this);
			builder.setTitle("复制");
			builder.setMessage("client_id:" + clientId
					+ " client_token:" + clientToken);
			builder.setNegativeButton("取消", null);
			// The positive button copies the same text to the clipboard; the negative button has
			// no listener and only closes the dialog.
			builder.setPositiveButton("确认", new CopyClientIdListener());
			builder.show();
		}
	}

	/*
	 * webdav 插件Test
	 */
	class WebdavClickListener implements OnClickListener {

		WebdavClickListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(View v) {

			// Loads the plugin by its package name from a fixed download location; the result
			// arrives only through the callback below.
			PluginManager.getInstance().loadPlugin("ctrip.android.webdav",
					"http://plugins.example/qunit/ctrip_android_webdav.so",
					new PluginLoadCallback() {
						{
							if (EncodeUtil.classVerify) {
								System.out.println(ClassLoadVerifyPatch.class);
							}
						}

						@Override
						public void onFailure(Exception exception) {
							// A failure is only logged, so the user sees nothing on screen.
							LogUtil.e("PlugIn", exception.getMessage(),
									exception);
						}

						@Override
						public void onSuccess() {
							// After loading, the activity class is requested through Bus by key;
							// if the plugin returns null, no screen opens.
							Class<?> cls = (Class<?>) Bus.callData(
									H5TestActivity.this,
									"webdav/get_webdavactivity_class");
							if (cls != null) {
								Intent intent = new Intent();
								intent.setClass(H5TestActivity.this, cls);
								startActivity(intent);
							}
						}

					});

		}
	}

	class BrowseFileClickListener implements OnClickListener {

		BrowseFileClickListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setClass(H5TestActivity.this, FileBrowser.class);
			startActivity(intent);
		}

	}

	private class CopyClientIdListener implements DialogInterface.OnClickListener {

		private CopyClientIdListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			// Builds the clipboard text from the getters, so it matches the values from the most
			// recent client id tap.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText("client_id:" + getClientId() + " client_token:" + getClientToken());
			ToastUtil.show("已复制");
		}
	}

	class TestUrlClickListener implements OnClickListener {

		TestUrlClickListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(H5TestActivity.this, H5Setting.class);
			startActivity(intent);
		}

	}

	class EnvironmentClickListener implements OnClickListener {

		EnvironmentClickListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(View arg0) {

		}

	}

	class NetworkLevelClickListener implements OnClickListener {

		private Activity activity;

		public NetworkLevelClickListener(Activity activity) {
			this.activity = activity;
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(View v) {

			// The listener reports each quality result, which can arrive more than once while
			// detection runs.
			NetworkUtil.getInstance(activity).startDetectNetworkQuality(
					new NetworkUtil.NetLevelChangeListener() {
						{
							if (EncodeUtil.classVerify) {
								System.out.println(ClassLoadVerifyPatch.class);
							}
						}

						@Override
						public void onNetLevelChanged(
								final NetworkUtil.NetworkQuality networkPingStatus) {
							// runOnUiThread shows the toast on the main thread, whichever thread
							// the callback runs on.
							activity.runOnUiThread(new Runnable() {
								{
									if (EncodeUtil.classVerify) {
										System.out.println(ClassLoadVerifyPatch.class);
									}
								}

								@Override
								public void run() {

									ToastUtil.show("当前网络强度："
											+ networkPingStatus.toString());
								}
							});

						}
					});

		}
	}

	class ClearVersionClickListener implements OnClickListener {

		private Activity activity;

		public ClearVersionClickListener(Activity activity) {
			this.activity = activity;
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(View view) {
			try {
				// forceUpdate reports asynchronously through onFinished; only exceptions thrown
				// while starting it reach the catch below.
				H5PackageUpdater.forceUpdate(new H5PackageUpdater.UpdateCallback() {
					{
						if (EncodeUtil.classVerify) {
							System.out.println(ClassLoadVerifyPatch.class);
						}
					}

					@Override
					public void onFinished(H5PackageServiceResponse response, String errmsg) {
						// Success needs both a response and an empty message. A response with
						// errmsg "" succeeds; a null response with a null errmsg fails with no
						// detail appended.
						final boolean failed = response == null || !TextUtils.isEmpty(errmsg);
						// Copied into a final local so the anonymous Runnable can capture it.
						final String failMsg = errmsg;
						activity.runOnUiThread(new Runnable() {
							{
								if (EncodeUtil.classVerify) {
									System.out.println(ClassLoadVerifyPatch.class);
								}
							}

							@Override
							public void run() {
								if (failed) {
									ToastUtil.show("强拉增量失败！" + (failMsg == null ? "" : failMsg));
								} else {
									ToastUtil.show("强拉增量完成！");
								}
							}
						});
					}

				});
			} catch (Exception e) {
				// A synchronous failure shows the same failure toast, but without any message
				// detail.
				LogUtil.e("H5TestActivity", e.getMessage(), e);
				ToastUtil.show("强拉增量失败！");
			}
		}
	}

	class CurrentVersionClickListener implements OnClickListener {

		CurrentVersionClickListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(View view) {

			// Looks up the version row keyed by the string "17" and shows its local version,
			// server version and need-update flag in one toast.
			CitylistVersionTableModel versionModel = AppConfigDb
					.getVersionModel(String.valueOf(17));
			ToastUtil.show("本地增量版本：" + versionModel.getVersion()
					+ "，服务端增量版本：" + versionModel.getServerVersion()
					+ "，是否有增量：" + versionModel.getIsNeedUpdate());
		}

	}

	class UpdateLogClickListener implements OnClickListener {

		UpdateLogClickListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(H5TestActivity.this, H5LogActivity.class);
			startActivity(intent);
		}
	}

	class HybridApiClickListener implements OnClickListener {

		HybridApiClickListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(View arg0) {
			String url = "http://203.0.113.11/hapi/qunit/m.html?disable_webview_cache_key=1";

			// Opens the fixed test page through WebNavigator with a display title.
			WebNavigator.openUrl(H5TestActivity.this, url, "Hybrid API测试");
		}

	}

	class ClearAppDataClickListener implements OnClickListener {

		ClearAppDataClickListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(View arg0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					H5TestActivity.this);
			builder.setTitle("提示");
			builder.setMessage("确认删除App数据？删除之后App需要重启！");
			builder.setNegativeButton("取消", null);
			// Deletion runs only after the user confirms; cancel has no listener and just closes
			// the dialog.
			builder.setPositiveButton("确认", new ClearAppDataConfirmListener());
			builder.show();
		}

	}

	private class ClearAppDataConfirmListener implements
			DialogInterface.OnClickListener {

		private ClearAppDataConfirmListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			// Starts from a fixed app data path; nothing here restarts the app after deletion.
			File applicationFile = new File("/data/data/ctrip.android.youth");
			deleteRecursively(applicationFile);
		}

	}

	/**
	 * The LPT flag is checked first, so if both saved flags are true the label shows LPT; with
	 * neither set it shows UAT. Both default to false when the preferences file or keys are
	 * missing.
	 */
	private void updateEnvironmentButton() {
		SharedPreferences sharedPref = getSharedPreferences(
				"kLastTestUrlInfoKey", Context.MODE_PRIVATE);
		boolean uat = sharedPref.getBoolean("kFATKey", false);
		boolean lpt = sharedPref.getBoolean("kLPTKey", false);
		if (lpt) {
			environmentButton.setText("LPT 点击切换UAT");
		} else if (uat) {
			environmentButton.setText("FAT 点击切换LPT");
		} else {
			environmentButton.setText("UAT 点击切换FAT");
		}
	}

	// Deletes files and folders below f, skipping entries whose name ends with "lib"
	private static void deleteRecursively(File f) {
		// Plain files are deleted directly; a path that is neither a file nor a directory, such as
		// a missing path, is left untouched.
		if (f.isFile()) {
			f.delete();
		} else if (f.isDirectory()) {
			File[] listFiles = f.listFiles();
			// listFiles returns null when the directory cannot be listed, and then deletion of the
			// directory itself is still attempted.
			if (listFiles == null || listFiles.length == 0) {
				f.delete();

			} else {
				for (File file : listFiles) {
					// Skipped entries are not descended into, so everything under a name ending in
					// "lib" survives.
					if (!file.getName().endsWith("lib")) {
						deleteRecursively(file);
					}
				}
				// File.delete removes only empty directories, so any parent still holding a
				// skipped "lib" entry stays in place.
				f.delete();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the push log button is handled here; the null check guards against a call with no
		// view.
		if (v != null && v.getId() == ResourceIds.ViewIds.push_log) {
			PushConfig pushManager = PushConfig.getInstance(
					CtripBaseApplication
							.getInstance().getApplicationContext());
			// Flips the stored logging flag and updates the label to name the next action, keeping
			// it consistent with what onCreate set.
			if (pushManager.isLogEnabled()) {
				pushManager.setLogEnabled(false);
				pushLogButton.setText("打开推送日志");
			} else {
				pushManager.setLogEnabled(true);
				pushLogButton.setText("关闭推送日志");
			}
		}
	}

}
