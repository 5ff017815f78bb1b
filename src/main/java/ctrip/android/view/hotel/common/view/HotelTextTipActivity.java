/*
 * Activity that shows an HTML tip in a web view under a title bar, with the title and body taken
 * from intent extras. onCreate sets the layout, finds the views in initViews, then fills them in
 * loadContent. That order must stay, because loadContent writes into the views found by initViews.
 * Of the title bar callbacks, only the logo click does anything: it finishes the activity.
 */
package ctrip.android.view.hotel.common.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.CtripWebView;
import ctrip.foundation.util.StringUtil;

public class HotelTextTipActivity extends Activity implements
        CtripTitleView.OnTitleClickListener {

    private CtripTitleView titleView;

    private CtripWebView   webView;

    private String         title   = "";

    private String         content;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onButtonClick(View view) {
    }

    @Override
    public void onLogoClick(View view) {
        finish();
    }

    final void goBack() {
        // Sends a synthetic back key-down through onKeyDown rather than calling finish, so any
        // back handling in onKeyDown applies.
        onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_BACK));
    }

    private View.OnClickListener leftButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_titleview_btn_left:
                    goBack();
                    break;
            }
        }
    };

    void initViews() {
        titleView = (CtripTitleView) findViewById(R.id.hotel_detail_text_tip_titlebar);
        titleView.setOnTitleClickListener(this);

        webView = (CtripWebView) findViewById(R.id.specialtip_txt);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    void loadContent() {
        Bundle dataUri = getIntent().getExtras();
        // The title comes from the TIPTITLE extra and the HTML body from the HotelTextTipFragment
        // extra.
        title = dataUri.getString("TIPTITLE");
        content = dataUri.getString("HotelTextTipFragment");

        // An empty or missing title leaves the title view's text from the layout unchanged.
        if (!StringUtil.isEmpty(title)) {
            titleView.setTitleText(title);
        }

        // The default encoding matches the UTF-8 passed to the load below; the body is loaded as
        // text/html with an empty base URL and history URL.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_detail_text_tip_layout);
        initViews();
        loadContent();
    }
}
