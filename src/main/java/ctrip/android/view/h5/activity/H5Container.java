package ctrip.android.view.h5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.push.PushReceiver;

/**
 * The web container: an H5Fragment showing the page of the "load url" extra under the title of
 * the "url title" extra (the intent's extras are the fragment's arguments). Back goes back in the
 * page first; a page opened from a push (PushReceiver.FROMPUSHINTENT) then goes home.
 */
public class H5Container extends CtripBaseActivityV2 {
    /** what the last page that called back into the app reported; the next web page to show hands it on */
    public static String lastCallBackInfo = "";

    private H5Fragment h5Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h5Fragment = (H5Fragment) getSupportFragmentManager().findFragmentByTag(H5Fragment.class.getName());
        FrameLayout root = new FrameLayout(this);
        // a restored page goes back into a root with the id of the one it was added to
        root.setId(h5Fragment != null ? h5Fragment.getId() : View.generateViewId());
        setContentView(root);
        if (h5Fragment == null) {
            h5Fragment = new H5Fragment();
            h5Fragment.setArguments(mExtraData);
            getSupportFragmentManager().beginTransaction().add(root.getId(), h5Fragment, H5Fragment.class.getName()).commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        if (h5Fragment != null && h5Fragment.goBack()) {
            return;
        }
        if (mExtraData.getBoolean(PushReceiver.FROMPUSHINTENT, false)) {
            finish();
            goHome(0);
        } else {
            super.onBackPressed();
        }
    }
}
