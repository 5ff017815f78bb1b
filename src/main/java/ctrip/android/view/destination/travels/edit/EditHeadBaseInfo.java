/*
 * Header view for the itinerary edit screen that shows and edits three fields of an
 * ItineraryEditViewModel: average cost, travel companion and play-type tags. setData must run
 * first, since it stores the model and the FragmentActivity whose fragment manager shows every
 * dialog; clicks before then return early. Each row opens a dialog whose callback writes the
 * chosen value into both its TextView and the model, then persists the model with
 * ItineraryLauncher.saveModel. refreshViews copies model values into the views only when they are
 * set, so unset ones keep the layout's own text.
 */
package ctrip.android.view.destination.travels.edit;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.travels.journal.ItineraryLauncher;
import ctrip.android.view.destination.travels.model.ItineraryEditViewModel;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.youth.R;
import ctrip.business.districtEx.model.JournalTagModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class EditHeadBaseInfo extends RelativeLayout implements OnClickListener{
    private FragmentActivity activity;
    /**
     * Shared with the dialog callbacks, which change it in place before saving it; null until
     * setData supplies it.
     */
    ItineraryEditViewModel viewModel;
    TextView costView;
    TextView withFriendView;

    TextView playTypeView;

    /**
     * 刷新views
     */
    private void refreshViews(){
        // A price of zero or below counts as unset and leaves the label alone; e.g. 150 is shown
        // as ￥150.
        if(viewModel.averagePrice > 0){
            costView.setText("￥" + viewModel.averagePrice);
        }
        if(!StringUtil.isEmpty(viewModel.travelFriend)){
            withFriendView.setText(viewModel.travelFriend);
        }

        if(!StringUtil.isEmpty(viewModel.journalTag)){
            playTypeView.setText(viewModel.journalTag);
        }
    }
    public EditHeadBaseInfo(Context context) {
        super(context);
        initViews(context,null);
    }

    public EditHeadBaseInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    public EditHeadBaseInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void  initViews(Context context, AttributeSet attrs){
        // Inflates into this layout itself; each clickable row reports to onClick, which tells
        // them apart by view id, while the inner TextViews are kept for later updates.
        View view = LayoutInflater.from(context).inflate(R.layout.gs_itinerary_edit_head_info,this);
        view.findViewById(R.id.lt_with_friend).setOnClickListener(this);
        withFriendView = (TextView)view.findViewById(R.id.tv_with_friend);
        view.findViewById(R.id.lt_play_type).setOnClickListener(this);
        playTypeView = (TextView)view.findViewById(R.id.tv_play_type);
        view.findViewById(R.id.lt_cost).setOnClickListener(this);
        costView = (TextView)view.findViewById(R.id.tv_cost);
    }

    private void showCostDialog(){
        DialogFragment dialog = new DialogFragment() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
                View view = inflater.inflate(R.layout.gs_itinerary_dg_cost, null);
                final EditText textInput = (EditText)view.findViewById(R.id.et_cost);
                // The argument holds the current price as text, or an empty string when none is
                // set; parseInt throws on the empty string, so the field stays blank, and only a
                // valid number is prefilled with the cursor placed after it.
                if (getArguments() != null && getArguments().containsKey("KEY_VALUE")) {
                    String tvalue = (String) getArguments().get("KEY_VALUE");
                    try {
                        Integer.parseInt(tvalue);
                        textInput.setText(tvalue);
                        Selection.setSelection(textInput.getEditableText(), tvalue.length());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                view.findViewById(R.id.lef_btn).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value = textInput.getText().toString();
                        // Empty input, or input whose first digit is 0, closes the dialog without
                        // changing anything; e.g. "120" shows ￥120 and stores 120, while "05" is
                        // discarded.
                        if (!StringUtil.isEmpty(value) && Integer.valueOf(value.substring(0,1))  != 0) {
                            costView.setText("￥" + value);
                            try {
                                viewModel.averagePrice = Integer.parseInt(value);
                                ItineraryLauncher.saveModel(viewModel);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            dismiss();
                        } else {
                            dismiss();
                        }
                    }
                });

                view.findViewById(R.id.right_btn).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                return view;
            }
         };
        // The current price reaches the dialog through its arguments under KEY_VALUE; zero or
        // negative prices are passed as an empty string.
        Bundle data = new Bundle();
        if(viewModel.averagePrice > 0){
            data.putString("KEY_VALUE",String.valueOf(viewModel.averagePrice));
        } else{
            data.putString("KEY_VALUE","");
        }
        dialog.setArguments(data);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CtripDialog_Alert);
        dialog.show(activity.getSupportFragmentManager(), "lt_cost");

    }

    /**
     * 设置数据
     * @param viewModel
     */
    public void setData(ItineraryEditViewModel viewModel,FragmentActivity activity){
        this.viewModel = viewModel;
        this.activity = activity;

        // With a null model nothing is drawn, and onClick later ignores every click.
        if(this.viewModel != null){
            refreshViews();
        }
    }

    @Override
    public void onClick(View view) {
        // Returns early whenever Checker.isFastDoubleClick reports true, so a tap it flags opens
        // no dialog.
        if (Checker.isFastDoubleClick()) {
            return;
        }

        if (viewModel == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.lt_with_friend:
                ActionLogger.logAction("c_info_with");
                // The current companion name is passed so the dialog can mark it; the callback
                // receives the chosen TravelWithItem and stores its name.
                EditHeadTravelWithDialog dg = EditHeadTravelWithDialog.newInstance(viewModel.travelFriend,new TravelWithListener() {

                    @Override
                    public void onTravelWithSelected(TravelWithItem item) {
                        withFriendView.setText(item.name);
                        viewModel.travelFriend = item.name;
                        ItineraryLauncher.saveModel(viewModel);
                    }
                });
                dg.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CtripDialog_Alert);
                dg.show(activity.getSupportFragmentManager(), "lt_with_friend");
                break;
            case R.id.lt_play_type:
                ActionLogger.logAction("c_info_budget");
                ArrayList<String> arrData = new ArrayList<>();

                // The stored tag string is space-separated, so splitting it yields the names the
                // type dialog uses to preselect matching tags; e.g. "A B" becomes [A, B].
                for(String tag: viewModel.journalTag.split(" ")){
                    arrData.add(tag);
                }
                EditHeadTravelTypeDialog dgType = EditHeadTravelTypeDialog.newInstance(arrData, new TravelTypeListener() {

                    @Override
                    public void onTagsSelected(ArrayList<JournalTagModel> tagList) {
                        // An empty selection leaves the label, the model and the saved state as
                        // they were.
                        if (!tagList.isEmpty()) {
                            // Joins tag names with single spaces and no trailing space, the same
                            // format split above; e.g. tags A and B give "A B".
                            StringBuffer result = new StringBuffer();
                            for(int i = 0; i < tagList.size(); i++) {
                                String tag = tagList.get(i).tagName;
                                if (i == tagList.size() - 1) {
                                    result.append(tag);
                                } else {
                                    result.append(tag + " ");
                                }
                            }
                            playTypeView.setText(result.toString());
                            // The list object received from the dialog is stored as is, next to
                            // the joined string.
                            viewModel.tagList = tagList;
                            viewModel.journalTag = result.toString();
                            ItineraryLauncher.saveModel(viewModel);
                        }
                    }
                });
                dgType.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CtripDialog_Alert);
                dgType.show(activity.getSupportFragmentManager(), "lt_play_type");
                break;
            case R.id.lt_cost:
                ActionLogger.logAction("c_info_addTag");
                showCostDialog();
                break;
            default:
                break;
        }
    }
}
