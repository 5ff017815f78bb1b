/*
 * Dialog that lets the user pick any number of play-type tags. It loads the full tag list through
 * the district journal sender, marks as selected each loaded tag whose name matches one of the
 * names given to newInstance, and keeps selectedTags in step with taps on list rows. The confirm
 * button hands selectedTags to the TravelTypeListener and closes; the cancel button only closes. A
 * failed load shows an error view whose refresh click runs loadTags again.
 */
package ctrip.android.view.destination.travels.edit;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.business.districtEx.DistrictTagListSearchResponse;
import ctrip.business.districtEx.model.JournalTagModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

public class EditHeadTravelTypeDialog extends DialogFragment{
    
    /**
     * Full tag list from the last successful response; list positions index into it.
     */
    ArrayList<JournalTagModel> tags;
    /**
     * Tags currently checked; the listener receives this same list object.
     */
    ArrayList<JournalTagModel> selectedTags = new ArrayList<>();
    ListView listView;
    FrameLayout4Loading loadingView;
    /**
     * Set by newInstance through setListener and held only in this field, not in the arguments.
     */
    TravelTypeListener listener;
    
    public static EditHeadTravelTypeDialog newInstance(ArrayList<String> value, TravelTypeListener listener){
        EditHeadTravelTypeDialog ret = new EditHeadTravelTypeDialog();
        ret.setListener(listener);
        ret.setCancelable(true);
        Bundle data = new Bundle();
        // The preselected names go into the arguments as a serializable list and are read back in
        // loadTags once the tags arrive.
        data.putSerializable("KEY_VALUE", value);
        ret.setArguments(data);
        return ret;
    }
    
    public EditHeadTravelTypeDialog() {
    }
    
    private void initButtons(View root){
        View leftButton = root.findViewById(R.id.lef_btn);
        leftButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button only closes the dialog.
                if(listener != null){
                    listener.onTagsSelected(selectedTags);
                }
                dismiss();
            }
        });
        
        View rightButton = root.findViewById(R.id.right_btn);
        rightButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    
    /**
     * 加载旅行偏好
     */
    final void loadTags(){
        // Shows the loading state first; success swaps in the list, failure the error view built
        // from the response model.
        loadingView.showLoading();
        ModuleManager.getDistrictJournalSender().searchDistrictTag(new DataEvent(){
            public void onTagsLoaded(DistrictTagListSearchResponse resp) {
                if(resp != null){
                    tags = resp.journalTagList;
                    // Each passed name selects the first loaded tag with the same name ignoring
                    // case, and names without a match are dropped; e.g. names [a] against tags A
                    // and B select only A.
                    if (getArguments() != null && getArguments().containsKey("KEY_VALUE")) {
                        ArrayList<String> arrData = (ArrayList<String>) getArguments().getSerializable("KEY_VALUE");
                        for(String arr: arrData){
                            for(JournalTagModel model: tags){
                                if(model.tagName.equalsIgnoreCase(arr)){
                                    selectedTags.add(model);
                                    break;
                                }
                            }
                        }
                    }
                    // The adapter is created only after tags and selectedTags are filled, and it
                    // is given the dialog itself.
                    listView.setAdapter(new TagListAdapter(EditHeadTravelTypeDialog.this));
                    loadingView.showContentView();
                }
            }

            @Override
            public void onFail(int op, ResponseModel where) {
                loadingView.showErrorView(where);
            }

            @Override
            public void onSuccess(Object data) {
                // The result arrives as Object and is cast here; a null response leaves the
                // loading state showing.
                onTagsLoaded((DistrictTagListSearchResponse)data);
            }
            
        }, 0);
    }
    
    public void setListener(TravelTypeListener listener) {
        this.listener = listener;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gs_ite_dg_travel_list, null);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up before loadTags runs, since its callbacks write to loadingView
        // and listView.
        loadingView = (FrameLayout4Loading)view.findViewById(R.id.travle_with_loading);
        loadingView.setRefreashClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                loadTags();
            }
        });
        ((TextView)view.findViewById(R.id.tv_title)).setText("玩法");
        listView = (ListView)view.findViewById(R.id.poplist);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                ActionLogger.logAction("c_select");
                // isCheck is the state before the tap, so the toggle and the list update both use
                // the old value: an unchecked row's tag is added when absent, a checked row's tag
                // removed when present, and the tag is found by row position in tags.
                TagViewHolder holder = (TagViewHolder)view.getTag();
                boolean isCheck  = holder.checkBox.isChecked();
                if(isCheck){
                    holder.deselect();
                } else {
                    holder.select();
                }
                JournalTagModel model = tags.get(position);
                if(selectedTags.contains(model) == false && isCheck == false){
                    selectedTags.add(model);
                } else if(selectedTags.contains(model) == true && isCheck == true) {
                    selectedTags.remove(model);
                }
            }
        });
        loadTags();
        initButtons(view);
    }
    
    /**
     * Maps numeric type ids 1 to 17 to display names.
     */
    public static enum MyTravelType{
        //目前旅行类型定为17种
        Photo(1,"摄影"),FreeGo(2, "行程"), Drive(3, "美食"), Humanity(4, "人文"),
        Foods(5, "家庭游"), Petty(6, "一日游"), Cheaper(7, "海岛"), CheapTravel(8, "购物"),
        Foot(9, "自驾"), Shopping(10, "登山"), HalfFreeGo(11, "三日游"), WithGroup(12, "夜生活"),
        Train(13, "赏花"), Bike(14, "骑行"), Wasteful(15, "奢侈"), Cruise(16, "邮轮"), WeekendTravel(17, "周末游");
        
        int travelTypeId;
        String travelTypeName;
        private MyTravelType(int travelTypeId, String travelTypeName) {
            this.travelTypeId = travelTypeId;
            this.travelTypeName = travelTypeName;
        }
        /**
         * Linear scan over values(); an id outside 1 to 17 returns null.
         */
        public static String getTravelTypeName(int travelTypeId){
            for(MyTravelType type: MyTravelType.values()){
                if(travelTypeId == type.travelTypeId){
                    return type.travelTypeName;
                }
            }
            return null;
        }
        
        /**
         * Exact, case-sensitive match on the name; no match returns 0, an id no constant uses.
         */
        public static int getTravelTypeByString(String typeStr){
            for(MyTravelType type: MyTravelType.values()){
                if(typeStr.equals(type.travelTypeName)){
                    return type.travelTypeId;
                }
            }
            return 0;
        }
    }
}
