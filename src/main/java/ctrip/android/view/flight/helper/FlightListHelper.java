package ctrip.android.view.flight.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

/**
 * Links a round trip's two international lists: a tap on an outbound row opens the row (expand),
 * which asks the outbound list to search the return leg (ListRefreshCallback); the return list
 * shows once that is done (isReady), through its FilterRefreshCallback, at once if it registers
 * after, or when it asked for a refresh (setNeedRefresh) before.
 */
public class FlightListHelper {
    private static FlightListHelper instance;

    private ListView goListView;
    private ListRefreshCallback listRefreshCallback;
    private FilterRefreshCallback filterRefreshCallback;
    private boolean ready;
    private boolean needRefresh;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static FlightListHelper getInstance() {
        if (instance == null) {
            instance = new FlightListHelper();
        }
        return instance;
    }

    /** The outbound list whose rows open, and who searches the return leg. */
    public void bindGoList(final Activity activity, final ListView listView, View anchorView, ListRefreshCallback callback) {
        goListView = listView;
        listRefreshCallback = callback;
        if (activity == null) {
            return;
        }
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != activity) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                if (goListView == listView) {
                    goListView = null;
                    listRefreshCallback = null;
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /** A new row is about to open: the return list is not ready until it has. */
    public void prepare() {
        ready = false;
    }

    public boolean canExpand(View row) {
        return row != null && goListView != null && listRefreshCallback != null;
    }

    /** Opens the row: the return leg is searched, and a return list waiting for it shows. */
    public void expand() {
        listRefreshCallback.onRefresh();
        ready = true;
        if (needRefresh && filterRefreshCallback != null) {
            needRefresh = false;
            filterRefreshCallback.onRefresh();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** The return list; once the row has opened it is told after it has set itself up. */
    public void setFilterRefreshCallback(final FilterRefreshCallback callback) {
        filterRefreshCallback = callback;
        if (ready && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRefresh();
                }
            });
        }
    }
}
