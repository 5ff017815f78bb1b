package ctrip.android.view.destination.support.share;

import android.app.Activity;

/**
 * One way of sharing (to Weibo, to WeChat) with its content.
 */
public interface Shareable {

    void doShare(Activity activity);
}
