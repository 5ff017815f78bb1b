package ctrip.android.view.destination.travels.journal;

import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.business.districtEx.model.JournalNodeModel;

/**
 * What a JournalPublisher reports: each picture uploaded, the journal sent, then published (with
 * the server's update time) or failed (the journal kept as a draft).
 */
public interface PublishListener {

    void onImageUploaded(JournalNodeModel node);

    void onSubmitStart();

    void onPublishSuccess(DistrictJournalDetailSearchResponse journal, String lastUpdateTime);

    void onPublishFailed();
}
