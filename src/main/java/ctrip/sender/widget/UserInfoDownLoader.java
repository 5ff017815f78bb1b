package ctrip.sender.widget;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;

import java.util.ArrayList;

/**
 * Keeps the signed-in member's user info (SessionCache's UserInfoViewModel, filled at sign-in)
 * and tells the pages registered when a load has ended. No service of this build returns more
 * of it, so a load ends at once: a success for a member with a user id, else a failure.
 */
public class UserInfoDownLoader {
    private static UserInfoDownLoader instance;
    private final ArrayList<GetDataResultInterface> listeners = new ArrayList<GetDataResultInterface>();
    private PersonDownloader.DownloaderStateEnum loadingState = PersonDownloader.DownloaderStateEnum.init;

    public static synchronized UserInfoDownLoader getInstance() {
        if (instance == null) {
            instance = new UserInfoDownLoader();
        }
        return instance;
    }

    /** Read: the state (the argument is ignored); Update: sets it. */
    public synchronized PersonDownloader.DownloaderStateEnum getLoadingState(PersonDownloader.OperateStateEnum operate,
                                                                             PersonDownloader.DownloaderStateEnum state) {
        if (operate == PersonDownloader.OperateStateEnum.Update) {
            loadingState = state;
        }
        return loadingState;
    }

    public synchronized void registDataInterface(GetDataResultInterface listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegistDataInterface(GetDataResultInterface listener) {
        listeners.remove(listener);
    }

    public void download(boolean useCache) {
        boolean loaded = ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin
                && SessionCache.getInstance().getUserInfoViewModel().userID.length() > 0;
        getLoadingState(PersonDownloader.OperateStateEnum.Update, loaded
                ? PersonDownloader.DownloaderStateEnum.isLoadingSuccess : PersonDownloader.DownloaderStateEnum.isLoadingFail);
        ArrayList<GetDataResultInterface> copy;
        synchronized (this) {
            copy = new ArrayList<GetDataResultInterface>(listeners);
        }
        for (GetDataResultInterface listener : copy) {
            listener.GetDataFinished(loaded, null);
        }
    }
}
