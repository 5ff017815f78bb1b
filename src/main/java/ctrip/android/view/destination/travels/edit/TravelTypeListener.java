/*
 * Callback through which the tag dialog hands over the full list of confirmed tags.
 */
package ctrip.android.view.destination.travels.edit;

import java.util.ArrayList;

import ctrip.business.districtEx.model.JournalTagModel;

/**
 * The tags confirmed in EditHeadTravelTypeDialog.
 */
public interface TravelTypeListener {

    void onTagsSelected(ArrayList<JournalTagModel> tagList);
}
