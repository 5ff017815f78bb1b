/*
 * Wires the back, edit-note and publish buttons of an itinerary screen to the itinerary action
 * module, then launches the editor, the itinerary view or the publish screen and finishes the
 * current activity. The constructor looks up every view at once, so the root view must contain all
 * of them. The journal, its local key and the editing flag are fields that the click listeners
 * read at click time, so setJournal and setEditing affect later clicks. Edit-note picks its path
 * from whether a journal is set and whether a local copy exists under the key.
 */
package ctrip.android.view.destination.travels.read.itinerary;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import ctrip.android.view.destination.travels.journal.ItineraryLauncher;
import ctrip.android.view.destination.travels.publish.PublishItineraryActivity;
import ctrip.android.view.destination.travels.read.ItineraryDetailActivity;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.TraceCode;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.sender.destination.action.ItineraryTotalAction;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.help.ItineraryHelper;
import ctrip.sender.destination.inter.ModuleManager;

/**
 * Bar of the itinerary screen with back, edit-note and publish buttons, plus a right button group
 * shown and hidden by showRightButtons() and hideRightButtons().
 */
public class ItineraryEditBar {
    private View rightButtonLayout;
    private View buttonLayout;
    private View editNoteButton;
    private View publishButton;
    /**
     * Null means no journal: edit-note starts a new itinerary, publish does nothing and back
     * reopens by key.
     */
    DistrictJournalDetailSearchResponse journal;
    FragmentActivity activity;
    private View rootView;
    private Interpolator interpolator;
    /**
     * Local storage key used for the hasLocal check, for opening the editor, for publishing and
     * for reopening on back.
     */
    String journalKey;
    /**
     * Forwarded to the edit activity when the editor opens.
     */
    boolean editing = false;
    private View backButton;

    public ItineraryEditBar(FragmentActivity activity, View parent, DistrictJournalDetailSearchResponse journal, String key) {
        this.activity = activity;
        this.rootView = parent;
        this.journal = journal;
        this.journalKey = key;
        this.interpolator = AnimationUtils.loadInterpolator(activity, android.R.anim.accelerate_decelerate_interpolator);
        // Runs after rootView is assigned, because every lookup goes through it.
        initViews();
    }

    private void initViews() {
        this.backButton = (ImageView) rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(backListener);
        rightButtonLayout = rootView.findViewById(R.id.right_btn_layout);
        // The right group starts hidden and only showRightButtons reveals it.
        rightButtonLayout.setVisibility(View.GONE);
        buttonLayout = rootView.findViewById(R.id.btn_layout);
        editNoteButton = rootView.findViewById(R.id.edit_note);
        editNoteButton.setOnClickListener(editListener);
        publishButton = rootView.findViewById(R.id.publish);
        publishButton.setOnClickListener(editListener);
    }

    /**
     * Both edit-note and publish share this listener, which branches on the clicked view's id.
     */
    private View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops a rapid second tap, so a launch and finish don't run twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.edit_note:
                    ActionLogger.log("c_preview_editor");
                    ActionLogger.log(TraceCode.bj_GS10802);
                    if (journal == null) {
                        startNewEditor();
                    } else if (ItineraryHelper.hasLocal(journalKey)) {
                        // In open mode 2 the editor opens at once; otherwise the journal is first
                        // saved under journalKey, and the editor opens after the save reports
                        // back.
                        if (ItineraryDetailActivity.getOpenMode() == 2) {
                            openEditor();
                        } else {
                            ModuleManager.getItineraryAction(CtripBaseApplication.getInstance())
                                    .saveDistrictJournal(new IDataEvent() {
                                        @Override
                                        public void onProcessFinish(int flag, Object obj) {
                                        handleResult(flag, (Boolean) obj);
                                        }

                                        void handleResult(int flag, Boolean result) {
                                            // Flag and result are ignored, so the editor opens
                                            // whether or not the save succeeded.
                                            openEditor();
                                        }
                                    }, journalKey, journal);
                        }
                    } else {
                        // Without a local copy, the journal is stored as a new local entry before
                        // anything opens.
                        saveAndOpenItinerary();
                    }

                    break;
                case R.id.publish:
                    // The journal is counted and handed to the publish screen under its local
                    // key, as the editor publishes it. A null journal has nothing to publish.
                    if (journal != null) {
                        ModuleManager.getItineraryAction(CtripBaseApplication.getInstance())
                                .getItineraryTotalModel(new IDataEvent() {
                                    @Override
                                    public void onProcessFinish(int flag, Object obj) {
                                        PublishItineraryActivity.startItinerary(activity, journalKey,
                                                (ItineraryTotalAction.ItineraryTotalModel) obj, journal);
                                    }
                                }, journal);
                    }
                    break;
            }
        }

        // Saves under publishTime and reopens by that key once the save succeeds.
        private void saveAndOpenItinerary() {
            ModuleManager.getItineraryAction(CtripBaseApplication.getInstance()).saveDistrictJournal(new IDataEvent() {
                @Override
                public void onProcessFinish(int flag, Object obj) {
                    handleResult(flag, (Boolean) obj);
                }

                void handleResult(int flag, Boolean result) {
                    // Boolean.TRUE.equals treats a null result like false: the screen stays as it
                    // is.
                    if (!Boolean.TRUE.equals(result)) {
                        return;
                    }
                    // Reopens by publishTime, the key the save just used, not by journalKey.
                    ItineraryLauncher.openItinerary(activity, journal.publishTime);
                    activity.finish();
                }
            }, journal.publishTime, journal);
        }

        private void openEditor() {
            ItineraryLauncher.openEditActivity(activity, journalKey, editing);
            // Finishing after the launch removes this screen, so back from the editor doesn't
            // return to it.
            activity.finish();
        }

        private void startNewEditor() {
            ItineraryLauncher.startNewItinerary(activity);
            activity.finish();
        }
    };

    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // Without a server id (null journal or journalId of 0 or less), back reopens the
            // itinerary by local key; with an id such as 15 it only logs and finishes.
            if (!hasJournalId()) {
                ItineraryLauncher.openItinerary(activity, journalKey);
                activity.finish();
            } else {
                ActionLogger.log("c_back");
                activity.finish();
            }
        }
    };

    final boolean hasJournalId() {
        // A null journal counts as having no server id.
        return journal != null && journal.journalId > 0;
    }

    public void hideRightButtons() {
        rightButtonLayout.setVisibility(View.GONE);
    }

    public void setJournal(DistrictJournalDetailSearchResponse journal) {
        this.journal = journal;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void showRightButtons() {
        rightButtonLayout.setVisibility(View.VISIBLE);
    }
}
