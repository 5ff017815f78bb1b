/*
 * Runs the start-up steps in a fixed order: set the foundation context, create the config source,
 * open AppConfigDb, and decide whether the function guide shows. It then makes a client id if none
 * is stored, and only then raises both readiness flags.
 */
package ctrip.base.logical.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.database.CantonDataQuery;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.FoundationContextHolder;

/**
 * The app's start, run once by the splash on its worker thread: context holders, the config
 * source, local data and the client id; then {@code dataReady}, then {@code initFinished}.
 */
public class StartupInitializer {
    private static final String KEY_GUIDE_VERSION = "FunctionGuideVersion";

    public static void init(Context context) {
        CtripBaseApplication app = CtripBaseApplication.getInstance();
        FoundationContextHolder.context = context.getApplicationContext();
        CommConfigSourceImpl.getInstance(app);

        AppConfigDb.init();
        // the function guide shows once for each version installed
        String version = String.valueOf(getVersionCode(context));
        // Example: the installed versionCode is 57 and the stored value is "56", so the flag
        // becomes "T" and "57" is stored. At the next start the values match and the flag becomes
        // "F". A missing stored value never equals the version, so it also gives "T".
        if (version.equals(CantonDataQuery.getValue(KEY_GUIDE_VERSION))) {
            CantonDataQuery.setValue(CantonDataQuery.SHOW_FUNCTION_GUIDE, "F");
        } else {
            CantonDataQuery.setValue(CantonDataQuery.SHOW_FUNCTION_GUIDE, "T");
            CantonDataQuery.setValue(KEY_GUIDE_VERSION, version);
        }

        // The id is made only when none is stored, so it stays the same across starts.
        if (StringUtil.isEmpty(BusinessController.getAttribute(CacheKeyEnum.client_id_createByClient))) {
            BusinessController.setAttribute(CacheKeyEnum.client_id_createByClient, UUID.randomUUID().toString());
        }
        // Both flags are set last, after every step above has returned.
        app.dataReady = true;
        app.initFinished = true;
    }

    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the version counts as 0, and the guide check still runs
            // with "0".
            return 0;
        }
    }
}
