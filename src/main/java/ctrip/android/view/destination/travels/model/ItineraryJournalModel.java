package ctrip.android.view.destination.travels.model;

import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.business.districtEx.model.JournalNodeModel;

/**
 * One row of the my-journals lists: journalId is the key the journal is opened by (the local id of
 * a draft, the server id of a published one).
 */
public class ItineraryJournalModel {

    public String journalId = "";

    public String title = "";

    public String coverImg = "";

    public String date = "";

    public int daysCount;

    public int picCount;

    public static ItineraryJournalModel create(String localId, DistrictJournalDetailSearchResponse journal) {
        ItineraryJournalModel model = new ItineraryJournalModel();
        model.journalId = localId;
        model.title = journal.title;
        model.coverImg = journal.coverImg;
        model.date = journal.lastUpdateTime;
        if (journal.nodeList != null) {
            for (JournalNodeModel node : journal.nodeList) {
                if (node.nodeType == 6) {
                    model.daysCount++;
                } else if (node.nodeType == 1 || node.nodeType == 2) {
                    model.picCount++;
                }
            }
        }
        return model;
    }
}
