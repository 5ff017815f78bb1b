/*
 * Shows the H5 log file in a text view and lets the title bar button empty it. onCreate shows a
 * modal progress dialog and hands ReadLogTask to a background thread. The task reads the whole
 * file through readFile into the shared logContent field, posts a setText to the main thread
 * through uiHandler, and then dismisses the dialog. Clearing truncates the file and runs the same
 * task again, so the view refreshes to the now-empty content.
 */
package ctrip.android.view.h5.debug;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.task.TaskController;
import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.view.h5.util.H5LogUtil;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.business.ResourceIds;
import ctrip.foundation.util.EncodeUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * H5日志Acitivty
 */
public class H5LogActivity extends CtripBaseActivityV2 {
	private TextView logTextView;
	private ProgressDialog progressDialog;
	/**
	 * Static, so every instance posts through the same Handler, created when the class is first
	 * loaded.
	 */
	private static Handler uiHandler = new Handler();
	/**
	 * The path is copied from H5LogUtil when the activity is constructed; both reading and
	 * clearing use this copy.
	 */
	private String logPath = H5LogUtil.logFilePath;
	private CtripTitleView titleView;
	private String logContent;

	public H5LogActivity() {
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.LayoutIds.common_activity_update_log);

		titleView = (CtripTitleView) findViewById(ResourceIds.ViewIds.updateLogTitleView);
		titleView.setOnTitleClickListener(new ClearLogClickListener());
		
		logTextView = (TextView) findViewById(ResourceIds.ViewIds.logTextView);

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在读取，请稍后...");
		// The user cannot dismiss the dialog; only ReadLogTask closes it once the read has run.
		progressDialog.setCancelable(false);
		progressDialog.show();

		TaskController.get().executeRunnableOnThread(new ReadLogTask());
	}

	class ReadLogTask implements Runnable {

		ReadLogTask() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void run() {
			// logContent is written here on the worker thread and read by the posted runnable; the
			// post is what moves the text onto the UI thread.
			logContent = readFile(logPath);
			uiHandler.post(new Runnable() {
				{
					if (EncodeUtil.classVerify) {
						System.out.println(ClassLoadVerifyPatch.class);
					}
				}

				@Override
				public void run() {
					logTextView.setText(logContent);
				}
			});
			progressDialog.dismiss();
		}
	}

	/**
	 * Reads line by line and appends "\n" after each line, so a two-line file "a", "b" returns
	 * "a\nb\n". If opening or reading throws, the stack trace is printed and whatever was read so
	 * far is returned, which is "" when the file cannot be opened.
	 */
	public static String readFile(String file) {
		StringBuilder result = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String s = null;
			while ((s = reader.readLine()) != null) {
				result.append(s + "\n");
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result.toString();
	}

	class ClearLogClickListener implements CtripTitleView.OnTitleClickListener {

		ClearLogClickListener() {
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		/**
		 * Logo and title clicks are ignored; only the title-bar button acts.
		 */
		@Override
		public void onLogoClick(View view) {

		}

		@Override
		public void onTitleClick(View view) {

		}

		@Override
		public void onButtonClick(View view) {
			FileWriter writer = null;
			File logFile = new File(logPath);
			try {
				// FileWriter without the append flag truncates the file on open, so writing ""
				// leaves it empty.
				writer = new FileWriter(logFile);
				writer.write("");
				writer.close();
				// Rereads the now-empty file so the text view is cleared through the same path as
				// the first load.
				TaskController.get().executeRunnableOnThread(new ReadLogTask());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

}
