/*
 * Shows one letter whose id comes from the "LETTER_ID" intent extra. setupContent checks the id,
 * binds the views and calls loadLetter. The success callback of loadLetter hides the loading view
 * and fills in the title, the formatted date and the HTML content. The loading view's refresh
 * button calls back into onClick, which sends the same request again.
 */
package ctrip.android.view.destination.gshome.mygs;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.logical.util.ShareManager;
import ctrip.base.core.util.ClickUtil;
import ctrip.business.districtEx.DistrictMyLetterDetailSearchResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

public class MyCommunityLetterDetailActivity extends GSBaseActivity implements View.OnClickListener {

    private int letterId;

    private TextView titleView;

    private TextView dateView;

    private WebView contentView;

    FrameLayout4Loading loadingView;

    @Override
    public void setupContent() {
        this.PageCode = "myctrip_privatemessagedetail";
        this.letterId = getIntent().getIntExtra("LETTER_ID", 0);
        // A missing extra reads as 0, so the activity throws unless it is given a positive id.
        if (this.letterId <= 0)
            throw new IllegalArgumentException("LETTER_ID is " + letterId);
        setContentView(R.layout.gs_mycommunity_letter_details_layout);
        loadingView = (FrameLayout4Loading) findViewById(R.id.loading_view);

        titleView = (TextView) findViewById(R.id.letter_title);
        dateView = (TextView) findViewById(R.id.letter_date);
        contentView = (WebView) findViewById(R.id.letter_content);

        // The refresh button inside the loading view reaches onClick as load_layout_refreash_btn.
        loadingView.setRefreashClickListener(this);
        loadLetter();
    }

    private void showLetter(DistrictMyLetterDetailSearchResponse response) {
        titleView.setText(response.letterTitle);
        dateView.setText(DateUtil.formatDate(response.publishTime, 4));
        // The letter body is wrapped by ShareManager.wrapHtml and loaded as UTF-8 HTML with no
        // base URL.
        String wrapedHtml = ShareManager.wrapHtml(response.letterContent);
        contentView.loadDataWithBaseURL(null, wrapedHtml, "text/html", "utf-8", null);
    }

    private void loadLetter() {

        ModuleManager.getDestinationActivitySender().searchDistrictMyLetterDetail(new DataEvent() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((DistrictMyLetterDetailSearchResponse) data);
            }

            public void handleResponse(DistrictMyLetterDetailSearchResponse response) {
                loadingView.hideLoading();
                showLetter(response);
            }

            // Failure shows the loading view's error state; its refresh button sends the request
            // again.
            @Override
            public void onFail(int errCode, ResponseModel result) {
                loadingView.showErrorView(result);
            }
        }, this.letterId);
    }

    @Override
    public void onClick(View v) {
        // A second tap that comes too soon after the first is ignored, so repeated taps do not
        // send duplicate requests.
        if (ClickUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.load_layout_refreash_btn:
                loadLetter();
                break;
        }
    }
}
