/*
 * Loads one stored journal by the local id in the launching intent, turns it into an
 * ItineraryEditViewModel held in a static field, and rebuilds the node rows from that model after
 * loading and after each added text. The load is asynchronous, so editModel stays null until the
 * callback runs, and each action checks it first. Adding text appends day and text nodes, copies
 * the title in, stores the model and redraws; publishing stores the model and hands it to
 * SpotSelectFragment; pausing stores a changed title.
 */
package ctrip.android.view.destination.travels.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.travels.cenum.DestIteNodeEnum;
import ctrip.android.view.destination.travels.journal.ItineraryLauncher;
import ctrip.android.view.destination.travels.model.ItineraryBaseNodeViewModel;
import ctrip.android.view.destination.travels.model.ItineraryEditViewModel;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.help.DateHelper;
import ctrip.sender.destination.inter.ModuleManager;

/**
 * The journal editor of EditActivity: the draft named by the activity's itinerary_local_id, its
 * title, who it was with, its tags and cost per person (EditHeadBaseInfo), its days and texts; a
 * text is added to the day it is written on. Every change is kept
 * through ItineraryLauncher.saveModel; leaving tells the my-journals list to reload its drafts.
 * Publish goes on to the choice of the journal's destinations (SpotSelectFragment).
 * With key_ite_content_change the journal is only shown.
 */
public class EditFragment extends GSBaseFragment {

    public static final String KEY_USE_CAMERA = "key_use_camera";

    /**
     * Argument key for the value given to newInstance.
     */
    public static final String specialRequireFragment = "special_require_fragment";

    /** the journal being edited */
    private static ItineraryEditViewModel editModel;

    private EditText titleInput;

    private LinearLayout nodeContainer;

    private EditText textInput;

    private EditHeadBaseInfo headInfo;

    public static EditFragment newInstance(String special) {
        EditFragment fragment = new EditFragment();
        Bundle bundle = new Bundle();
        bundle.putString(specialRequireFragment, special);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static, so other screens reach the same model this fragment edits; it is null before the
     * load callback and again right after each onViewCreated.
     */
    public static ItineraryEditViewModel getEditModel() {
        return editModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gs_itinerary_edit, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageCode = "travelnotes_write";
        ((TextView) view.findViewById(R.id.common_titleview_text)).setText("编辑游记");
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogger.logAction("c_back");
                getActivity().finish();
            }
        });
        titleInput = (EditText) view.findViewById(R.id.et_title);
        nodeContainer = (LinearLayout) view.findViewById(R.id.node_container);
        textInput = (EditText) view.findViewById(R.id.et_node_text);
        headInfo = (EditHeadBaseInfo) view.findViewById(R.id.edit_head_info);
        view.findViewById(R.id.btn_add_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText();
            }
        });
        view.findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing an empty journal is refused; a null model means the load hasn't
                // finished or found nothing.
                if (editModel == null || editModel.nodeList.isEmpty()) {
                    ToastUtil.show("游记还没有内容");
                    return;
                }
                ActionLogger.logAction("c_publish");
                // The typed title is copied into the model before it is stored, so both the stored
                // draft and the next page see it.
                saveTitle();
                ItineraryLauncher.saveModel(editModel);
                // SpotSelectFragment opens inside the generic fragment activity, with the
                // arguments its own newInstance builds from the model.
                GSGenericFragmentActivity.start(getActivity(), SpotSelectFragment.class,
                        SpotSelectFragment.newInstance(editModel).getArguments());
            }
        });
        Intent intent = getActivity().getIntent();
        // With the content-change flag the page only shows the journal: the title can't be edited
        // and the publish and add-text controls are hidden.
        if (intent.getBooleanExtra(EditActivity.contentChangeKey, false)) {
            titleInput.setEnabled(false);
            view.findViewById(R.id.tv_publish).setVisibility(View.GONE);
            view.findViewById(R.id.lt_add_text).setVisibility(View.GONE);
        }
        final String localId = intent.getStringExtra("itinerary_local_id");
        // Cleared before the load so that, until the callback arrives, no model from an earlier
        // journal can be edited or published.
        editModel = null;
        ModuleManager.getItineraryAction().getDistrictJournalById(new IDataEvent() {
            @Override
            public void onProcessFinish(int code, Object result) {
                // No view means the fragment was destroyed before the load finished, and its
                // widgets must not be touched.
                if (getView() == null) {
                    return;
                }
                DistrictJournalDetailSearchResponse journal = (DistrictJournalDetailSearchResponse) result;
                // No stored journal for this id: the user is told and the page closes.
                if (journal == null) {
                    ToastUtil.show("游记不存在");
                    getActivity().finish();
                    return;
                }
                editModel = ItineraryEditViewModel.create(localId, journal);
                titleInput.setText(editModel.title);
                headInfo.setData(editModel, getActivity());
                showNodes();
            }
        }, localId);
    }

    /**
     * Appends the typed text as a text node of today, and the last day node in the list decides
     * whether a day node comes first: if there is none, or its date doesn't begin with today's
     * yyyy-MM-dd, a day node dated now is added. Example: nodes [day A, text] with today B give
     * [day A, text, day B, new text]; a second text the same day adds only [new text]. Blank input
     * or an unloaded model does nothing.
     */
    void addText() {
        String text = textInput.getText().toString().trim();
        if (editModel == null || StringUtil.isEmpty(text)) {
            return;
        }
        ActionLogger.logAction("c_add_text");
        String now = DateHelper.getCurDateInLtEditFormate();
        // The first ten characters of the edit-format time are its day part, compared with the
        // start of the last day node's date.
        String day = now.substring(0, 10);
        ItineraryBaseNodeViewModel lastDay = null;
        // The whole list is scanned so the latest day node wins, not the first.
        for (ItineraryBaseNodeViewModel node : editModel.nodeList) {
            if (node.eNodeType == DestIteNodeEnum.DATA) {
                lastDay = node;
            }
        }
        if (lastDay == null || !lastDay.date.startsWith(day)) {
            ItineraryBaseNodeViewModel dayNode = new ItineraryBaseNodeViewModel();
            dayNode.eNodeType = DestIteNodeEnum.DATA;
            dayNode.date = now;
            editModel.nodeList.add(dayNode);
        }
        ItineraryBaseNodeViewModel node = new ItineraryBaseNodeViewModel();
        node.eNodeType = DestIteNodeEnum.TEXT;
        node.date = now;
        node.text = text;
        editModel.nodeList.add(node);
        textInput.setText("");
        saveTitle();
        ItineraryLauncher.saveModel(editModel);
        showNodes();
    }

    /**
     * An empty title box never clears the model's title, so the earlier title stays. Needs a
     * loaded model.
     */
    private void saveTitle() {
        String title = titleInput.getText().toString().trim();
        if (!StringUtil.isEmpty(title)) {
            editModel.title = title;
        }
    }

    /**
     * Rebuilds every row from scratch. Day nodes are numbered in list order from 1, so the third
     * day node reads 第3天 with its date cut to yyyy-MM-dd (a date shorter than ten characters is
     * shown whole); other nodes show their text, which is empty for an image without one.
     */
    private void showNodes() {
        nodeContainer.removeAllViews();
        int day = 0;
        for (ItineraryBaseNodeViewModel node : editModel.nodeList) {
            TextView line = (TextView) getInflater().inflate(R.layout.gs_itinerary_edit_node, nodeContainer, false);
            if (node.eNodeType == DestIteNodeEnum.DATA) {
                day++;
                line.setText("第" + day + "天 " + (node.date.length() >= 10 ? node.date.substring(0, 10) : node.date));
                line.setTextColor(0xff099fde);
            } else {
                line.setText(node.text);
            }
            nodeContainer.addView(line);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A disabled title box means the show-only mode, whose title is never written back;
        // otherwise only a non-empty title that differs from the model's is stored, so an
        // unchanged pause saves nothing.
        if (editModel != null && titleInput.isEnabled()) {
            String title = titleInput.getText().toString().trim();
            if (!StringUtil.isEmpty(title) && !title.equals(editModel.title)) {
                editModel.title = title;
                ItineraryLauncher.saveModel(editModel);
            }
        }
        // Sent only when the activity is finishing, not on every pause, so the list reloads once.
        if (getActivity() != null && getActivity().isFinishing()) {
            getActivity().sendBroadcast(new Intent("act_refresh_journal").putExtra("refresh_type", 18));
        }
    }
}
