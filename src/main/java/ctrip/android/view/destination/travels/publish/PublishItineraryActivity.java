/*
 * Publishes a local journal draft passed in by startItinerary's extras. setupContent reads the
 * totals and the journal, fills the title and summary views, and starts the JournalPublisher with
 * this activity as its PublishListener. The publisher's callbacks update the status text with
 * picture upload progress and submission, and broadcast act_refresh_journal with refresh_type 19
 * on success or 18 on failure; success also shows a toast and finishes. Leaving with the back key
 * asks the publisher to save first.
 */
package ctrip.android.view.destination.travels.publish;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.travels.journal.JournalPublisher;
import ctrip.android.view.destination.travels.journal.PublishListener;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.business.districtEx.model.JournalNodeModel;
import ctrip.sender.destination.action.ItineraryTotalAction;

/**
 * Publishes a journal (a local draft): shows what it holds and how far its pictures are sent, runs
 * a JournalPublisher, and tells the my-journals pages when it is published (or kept as a draft).
 */
public class PublishItineraryActivity extends GSBaseActivity implements PublishListener {

    private static final String KEY_LOCAL_ID = "KEY_LOCAL_ID";

    private static final String KEY_TOTAL = "KEY_TOTAL";

    private static final String KEY_JOURNAL = "KEY_JOURNAL";

    /**
     * The extras are read back in setupContent under these same keys; total and journal are read
     * with getSerializableExtra.
     */
    public static void startItinerary(Activity activity, String localId, ItineraryTotalAction.ItineraryTotalModel total,
            DistrictJournalDetailSearchResponse journal) {
        Intent intent = new Intent(activity, PublishItineraryActivity.class);
        intent.putExtra(KEY_LOCAL_ID, localId);
        intent.putExtra(KEY_TOTAL, total);
        intent.putExtra(KEY_JOURNAL, journal);
        activity.startActivity(intent);
    }

    private final JournalPublisher publisher = new JournalPublisher();

    private ItineraryTotalAction.ItineraryTotalModel total;

    /**
     * Counts onImageUploaded calls and is shown against total.imageCount; it is never reset.
     */
    private int uploaded;

    private TextView stateView;

    @Override
    public void setupContent() {
        PageCode = "travelnotes_publish";
        setContentView(R.layout.gs_itinerary_publish);
        Intent intent = getIntent();
        total = (ItineraryTotalAction.ItineraryTotalModel) intent.getSerializableExtra(KEY_TOTAL);
        DistrictJournalDetailSearchResponse journal = (DistrictJournalDetailSearchResponse) intent.getSerializableExtra(KEY_JOURNAL);
        ((TextView) findViewById(R.id.tv_publish_title)).setText(journal.title);
        ((TextView) findViewById(R.id.tv_publish_total)).setText(
                total.dayCount + "天 " + total.imageCount + "张图片 " + total.textCount + "段文字");
        stateView = (TextView) findViewById(R.id.tv_publish_state);
        stateView.setText(R.string.gs_guide_publishing);
        // Started last, after total and stateView are set, because the publisher's callbacks write
        // to both.
        publisher.start(this, intent.getStringExtra(KEY_LOCAL_ID), journal, this);
    }

    @Override
    public void onImageUploaded(JournalNodeModel node) {
        // With imageCount 5, the third callback shows 3/5.
        uploaded++;
        stateView.setText("正在上传图片 " + uploaded + "/" + total.imageCount);
    }

    @Override
    public void onSubmitStart() {
        stateView.setText(R.string.gs_guide_publishing);
    }

    @Override
    public void onPublishSuccess(DistrictJournalDetailSearchResponse journal, String lastUpdateTime) {
        ToastUtil.show("游记发表成功");
        // Receivers of act_refresh_journal tell success from failure by refresh_type: 19 here, 18
        // in onPublishFailed.
        sendBroadcast(new Intent("act_refresh_journal").putExtra("refresh_type", 19));
        finish();
    }

    @Override
    public void onPublishFailed() {
        // On failure the activity stays open; only the status text changes.
        stateView.setText("发表失败，游记已存为草稿");
        sendBroadcast(new Intent("act_refresh_journal").putExtra("refresh_type", 18));
    }

    @Override
    public void onBackPressed() {
        // The draft is saved before super.onBackPressed, which leaves the activity.
        publisher.save();
        super.onBackPressed();
    }
}
