/*
 * Takes a title, builds an empty journal with it, the current user id and the current time, and
 * stores it under a new local id. Only after the store callback reports success does it broadcast
 * the journal-list refresh, open the new draft in the editor and close itself.
 */
package ctrip.android.view.destination.travels.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.travels.journal.ItineraryLauncher;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.help.DateHelper;
import ctrip.sender.destination.inter.ModuleManager;

/**
 * First step of a new journal: its title (KEY_TITLE prefills it). "下一步" keeps the journal as a
 * local draft and opens it in the editor.
 */
public class TitleFragment extends GSBaseFragment {

    public static final String KEY_TITLE = "key_title";

    private EditText titleInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gs_itinerary_title, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageCode = "travelnotes_write_title";
        ((TextView) view.findViewById(R.id.common_titleview_text)).setText("写游记");
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        titleInput = (EditText) view.findViewById(R.id.et_title);
        // Prefilled only when the arguments carry KEY_TITLE; otherwise the box stays as the layout
        // has it.
        if (getArguments() != null && getArguments().containsKey(KEY_TITLE)) {
            titleInput.setText(getArguments().getString(KEY_TITLE));
        }
        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createJournal();
            }
        });
    }

    /**
     * Refuses a blank title with a toast. The local id is the current time in milliseconds as a
     * decimal string; it is both the store key and the id the editor is opened with, so the editor
     * reads back the journal saved here.
     */
    void createJournal() {
        String title = titleInput.getText().toString().trim();
        if (StringUtil.isEmpty(title)) {
            ToastUtil.show("请输入游记标题");
            return;
        }
        ActionLogger.logAction("c_title_next");
        DistrictJournalDetailSearchResponse journal = new DistrictJournalDetailSearchResponse();
        journal.title = title;
        journal.authorModel.ctripUid = BusinessController.getAttribute(CacheKeyEnum.user_id);
        journal.lastUpdateTime = DateHelper.getCurDateInLtEditFormate();
        final String localId = String.valueOf(System.currentTimeMillis());
        ModuleManager.getItineraryAction().saveDistrictJournal(new IDataEvent() {
            @Override
            public void onProcessFinish(int code, Object result) {
                // The page may be gone when the store finishes; then nothing is shown or opened.
                if (getActivity() == null) {
                    return;
                }
                // A false result means the journal wasn't stored: a toast shows and the page stays
                // open.
                if (!(Boolean) result) {
                    ToastUtil.show("保存失败");
                    return;
                }
                // The list is told to reload before this page closes, so the new draft is there on
                // return.
                getActivity().sendBroadcast(new Intent("act_refresh_journal").putExtra("refresh_type", 18));
                ItineraryLauncher.openItinerary(getActivity(), localId);
                getActivity().finish();
            }
        }, localId, journal);
    }
}
