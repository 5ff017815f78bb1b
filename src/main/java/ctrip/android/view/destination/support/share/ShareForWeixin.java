/*
 * Shares a web page to WeChat through ShareManager, with the app icon decoded as the bitmap passed
 * along. Both targets use the same call, and the ShareType only sets its final flag.
 */
package ctrip.android.view.destination.support.share;

import android.app.Activity;
import android.graphics.BitmapFactory;

import ctrip.android.youth.R;
import ctrip.base.logical.util.ShareManager;

/**
 * A web page for WeChat: to one friend (ToOne) or to the moments (ToMany).
 */
public class ShareForWeixin implements Shareable {

    public enum ShareType {
        ToOne, ToMany
    }

    final String title;

    final String description;

    final String url;

    final String imageUrl;

    final ShareType type;

    public ShareForWeixin(String title, String description, String url, String imageUrl, ShareType type) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
        this.type = type;
    }

    @Override
    public void doShare(Activity activity) {
        // The last argument is true only for ToMany; ToOne, and a null type, pass false.
        ShareManager.getInstance(activity).shareWebpageOrImage(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher), url, title, description,
                type == ShareType.ToMany);
    }
}
