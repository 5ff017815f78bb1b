package ctrip.android.view.destination.support.share;

import android.app.Activity;

import ctrip.android.youth.R;
import ctrip.base.logical.util.ShareManager;

/**
 * A text (with its link) for Sina Weibo; imageUrl is the picture it is about.
 */
public class ShareForSinaWeibo implements Shareable {

    final String text;

    final String imageUrl;

    public ShareForSinaWeibo(String text, String imageUrl) {
        this.text = text;
        this.imageUrl = imageUrl;
    }

    @Override
    public void doShare(Activity activity) {
        ShareManager.getInstance(activity).shareResourceIcon(R.drawable.ic_launcher, text);
    }
}
