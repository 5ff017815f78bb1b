package ctrip.common.storage;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;

/**
 * The data the app keeps in memory for the user: cleared when the user cleans the cache or logs out.
 */
public class LocalDataManager {

    /** Drops the decoded images held in memory (the settings then delete the cache files). */
    public static void onCleanCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    /** Undoes what login set: the session, the user id and ticket, and the login status. */
    public static void onLogout() {
        SessionCache.getInstance().clear();
        BusinessController.setAttribute(CacheKeyEnum.user_id, "");
        ApplicationCache cache = ApplicationCache.getInstance();
        cache.put(ApplicationCache.ApplicationCacheEnum.loginTicket, "");
        cache.put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
    }
}
