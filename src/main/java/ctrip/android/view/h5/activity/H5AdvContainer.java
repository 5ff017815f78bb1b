package ctrip.android.view.h5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.youth.R;

/**
 * The web container with the app's title bar (back, a centre title and two right buttons that a
 * page subclass fills) over the web page and a loading layout (promotion_loading_content). The
 * page is loaded when the subclass has its address (loadURLWithCustomHeaderIfCan).
 */
public class H5AdvContainer extends CtripBaseActivityV2 implements View.OnClickListener {

    /** the title bar */
    protected View mTitleView;

    protected TextView mCenterTitle;

    private H5Fragment h5Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_adv_container);
        mTitleView = findViewById(R.id.h5_adv_titlebar);
        mCenterTitle = (TextView) findViewById(R.id.common_titleview_text);
        findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
        initWebView();
    }

    /** A hook of the pages over the web area (the layout makes it); the page comes with loadURLWithCustomHeaderIfCan. */
    protected void initWebView() {
    }

    /** Shows the page of the address (the app's headers go with every request of the web view). */
    public void loadURLWithCustomHeaderIfCan(String url) {
        Bundle args = new Bundle();
        args.putString(H5Fragment.LOAD_URL, url);
        args.putString(H5Fragment.URL_TITLE, "");
        h5Fragment = new H5Fragment();
        h5Fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.h5_adv_web, h5Fragment).commitNowAllowingStateLoss();
    }

    /** The title bar's back button leaves (after the page's own history). */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_titleview_btn_left) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (h5Fragment != null && h5Fragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
