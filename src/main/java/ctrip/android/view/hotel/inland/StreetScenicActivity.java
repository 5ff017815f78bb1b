/*
 * Shows a street view web page in a WebView built in code. The layout starts hidden; on Wi-Fi the
 * page loads at once, otherwise a confirm dialog warns about data use and its buttons either load
 * the page or finish the activity. Loading reveals the layout, enables JavaScript and keeps link
 * taps inside the WebView, with a centred progress bar shown while a page loads.
 */
package ctrip.android.view.hotel.inland;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.foundation.util.DensityUtil;

/**
 * 街景页面
 */
public class StreetScenicActivity extends CtripBaseActivityV2 implements DialogButtonListener2 {
    private WebView webView;
    private RelativeLayout rootLayout;
    ProgressBar progressBar;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before checkNetworkAndLoad, because loading uses the webView,
        // rootLayout and progressBar it creates.
        super.onCreate(savedInstanceState);

        initViews();
        checkNetworkAndLoad();
    }

    @Override
    public void onNegtiveBtnClick(String actionTag) {
        // The tag matches the one given to the dialog in showCellularWarningDialog, so only that
        // dialog's buttons act here.
        if (actionTag.equals("upload_error")) {
            finish();
        }
    }

    @Override
    public void onPositiveBtnClick(String actionTag) {
        // Choosing to continue on mobile data loads the page the same way the Wi-Fi path does.
        if (actionTag.equals("upload_error")) {
            loadStreetView();
        }
    }

    /**
     * 网络检查并加载街景
     */
    private void checkNetworkAndLoad() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // A missing network counts as non-Wi-Fi, so with no connection the user still sees the
        // warning dialog.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            loadStreetView();
        } else {
            showCellularWarningDialog();
        }
    }

    /**
     * 显示数据流量提醒弹窗
     */
    private void showCellularWarningDialog() {
        // The dialog text asks whether to keep viewing street view on a non-Wi-Fi network, since
        // it uses a lot of data; the tag upload_error routes its buttons to the handlers above.
        CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.EXCUTE, "upload_error")
                .setPostiveText("查看")
                .setNegativeText("取消")
                .setDialogContext("你正处在非Wi-Fi网络中，街景功能耗费流量较大，是否继续查看？")
                .setBackable(false)
                .setSpaceable(false)
                .setDialogTitle(getString(R.string.hotel_image_upload_title)).creat();

        // The activity is passed as the DialogButtonListener2 that receives the button taps.
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), exchangeModel, null, StreetScenicActivity.this);
    }

    private void loadStreetView() {
        rootLayout.setVisibility(View.VISIBLE);
        // The page URL comes from the launching intent's soso_street_url extra.
        String streetUrl = getIntent().getStringExtra("soso_street_url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is hidden on finish and on error, and shown again at each page
                // start.
                progressBar.setVisibility(View.GONE);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                progressBar.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps link taps in this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(streetUrl);
    }

    private void initViews() {
        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView closeImageView = createBackButton();

        webView = new WebView(this);
        // Child order sets drawing order: the WebView fills the layout, the back button draws over
        // its top-left corner, and the progress bar sits centred on top.
        rootLayout.addView(webView,webViewParams);

        rootLayout.addView(closeImageView);
        closeImageView.setOnClickListener(new StreetScenicCloseListener(StreetScenicActivity.this));
        // The layout stays hidden while the warning dialog is up and until loadStreetView reveals
        // it.
        rootLayout.setVisibility(View.GONE);

        progressBar = new ProgressBar(this);
        RelativeLayout.LayoutParams progressBarParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressBarParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootLayout.addView(progressBar,progressBarParam);
        progressBar.setVisibility(View.GONE);

        setContentView(rootLayout);
    }

    private ImageView createBackButton() {
        ImageView closeImageView = new ImageView(this);
        closeImageView.setBackgroundResource(R.drawable.btn_hotel_map_selector);
        closeImageView.setImageResource(R.drawable.icon_arrowhotel);

        RelativeLayout.LayoutParams closeImageViewParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Fixed size 50 by 37 and margins of 8, each passed through DensityUtil.dipToPixel.
        closeImageViewParam.width = DensityUtil.dipToPixel(50);
        closeImageViewParam.height = DensityUtil.dipToPixel(37);
        closeImageViewParam.topMargin = DensityUtil.dipToPixel(8);
        closeImageViewParam.leftMargin = DensityUtil.dipToPixel(8);
        closeImageViewParam.bottomMargin = DensityUtil.dipToPixel(8);
        closeImageViewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeImageView.setLayoutParams(closeImageViewParam);
        return closeImageView;
    }

}
