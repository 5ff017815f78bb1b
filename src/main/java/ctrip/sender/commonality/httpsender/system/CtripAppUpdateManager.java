package ctrip.sender.commonality.httpsender.system;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.BootServiceDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.more.MoreSender;

/**
 * The app update: the check for a newer release, a copy of the installed package (the base of a
 * diff update) and the MD5 checks of the downloaded files.
 */
public class CtripAppUpdateManager {

    /** the end of an update check: state 0 when the server answered (see the boot service model), 1 when it failed */
    public interface AppUpdateCallBack {
        void appUpdateDelegate(int updateState, String errorMsg);
    }

    private static CtripAppUpdateManager instance;
    private AppUpdateCallBack appUpdateCallBack;

    public static synchronized CtripAppUpdateManager getInstance() {
        if (instance == null) {
            instance = new CtripAppUpdateManager();
        }
        return instance;
    }

    public void setAppUpdateCallBack(AppUpdateCallBack callBack) {
        appUpdateCallBack = callBack;
    }

    /**
     * Asks the server for the current release (95002001, flag 1 for an automatic check, 2 when the
     * user asked); the answer lands in the boot service model, whose isNeedUpdate tells whether it is
     * newer than this client. The callback runs on the UI thread.
     */
    public void sendAppUpdateRequest(boolean isAutoCheck) {
        final SenderResultModel result = MoreSender.getInstance().sendUpdateCheck(isAutoCheck ? 1 : 2, null);
        final SenderTask task = result.getSenderTask();
        if (task == null) {
            report(1, result.getErrorInfo());
            return;
        }
        task.setOnFinished(new Runnable() {
            @Override
            public void run() {
                ResponseModel response = task.getResponseModel();
                if (response.isSuccess()) {
                    BootServiceDataModel model = ApplicationCache.getInstance().getBootServiceDataModel();
                    model.isNeedUpdate = compareVersion(model.serverVersion, BusinessCommonParameter.VERSION) > 0;
                    report(0, "");
                } else {
                    report(1, response.getErrorInfo());
                }
            }
        });
    }

    private void report(int state, String errorMsg) {
        if (appUpdateCallBack != null) {
            appUpdateCallBack.appUpdateDelegate(state, errorMsg);
        }
    }

    /** compares dotted version numbers ("6.2.1" against "6.2"); a missing part counts as 0 */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = toInt(i < x.length ? x[i] : "0") - toInt(i < y.length ? y[i] : "0");
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** copies the installed package to the given path */
    public static boolean backupPkgCodeFile(Context context, String path) {
        try {
            File target = new File(path);
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(context.getApplicationInfo().sourceDir);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** the file's MD5 as lower-case hex, "" when it cannot be read */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean checkMD5(String md5, String expected) {
        return md5 != null && md5.length() > 0 && md5.equalsIgnoreCase(expected);
    }
}
