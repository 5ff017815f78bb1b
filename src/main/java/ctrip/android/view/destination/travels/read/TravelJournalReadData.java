package ctrip.android.view.destination.travels.read;

/**
 * What the journal reader (ItineraryDetailActivity, in no file) made of a journal for its pages;
 * the share hands it on, and nothing of it is read outside that reader.
 */
public class TravelJournalReadData {
}
