/*
 * Single-choice dialog for the travel companion. It lists six fixed entries built from the goWith
 * enum and marks the one whose name matches the string given to newInstance; with the bottom bar
 * hidden, a tap on a row reports that entry to the TravelWithListener and closes the dialog at
 * once.
 */
package ctrip.android.view.destination.travels.edit;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.youth.R;

import java.util.ArrayList;

public class EditHeadTravelWithDialog extends DialogFragment {

    public static EditHeadTravelWithDialog newInstance(String value, TravelWithListener listener){
        EditHeadTravelWithDialog ret = new EditHeadTravelWithDialog();
        ret.setListener(listener);
        ret.setCancelable(true);
        Bundle data = new Bundle();
        // Stored as a string argument and matched against entry names in onViewCreated.
        data.putString("KEY_VALUE", value);
        ret.setArguments(data);
        return ret;
    }

    /**
     * Built during construction as an anonymous ArrayList subclass, which is serializable and so
     * declares its own serialVersionUID; entries follow ids 1 to 6, so row 0 holds id 1.
     */
    ArrayList<TravelWithItem> withItems = new ArrayList<TravelWithItem>(){
        private static final long serialVersionUID = -7291846252132742816L;

        {
            add(new TravelWithItem(EditHeadTravelWithDialog.this, goWith.getWithWhoName(1)));
            add(new TravelWithItem(EditHeadTravelWithDialog.this, goWith.getWithWhoName(2)));
            add(new TravelWithItem(EditHeadTravelWithDialog.this, goWith.getWithWhoName(3)));
            add(new TravelWithItem(EditHeadTravelWithDialog.this, goWith.getWithWhoName(4)));
            add(new TravelWithItem(EditHeadTravelWithDialog.this, goWith.getWithWhoName(5)));
            add(new TravelWithItem(EditHeadTravelWithDialog.this, goWith.getWithWhoName(6)));
        }
    };
    private ListView listView;
    /**
     * Entry whose name matches the passed value, or null when none does.
     */
    TravelWithItem selectedItem;
    TravelWithListener listener;
    public void setListener(TravelWithListener listener) {
        this.listener = listener;
    }

    public EditHeadTravelWithDialog(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gs_ite_dg_travel_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        // Hides the layout's bottom bar, so choosing happens by the row tap alone.
        view.findViewById(R.id.lt_bottom).setVisibility(View.GONE);
        listView = (ListView) view.findViewById(R.id.poplist);
        if (getArguments() != null && getArguments().containsKey("KEY_VALUE")) {
            String value = getArguments().getString("KEY_VALUE");
            for(TravelWithItem item: withItems){
                // equalsIgnoreCase returns false for a null argument, so a missing companion name
                // leaves nothing preselected.
                if(item.name.equalsIgnoreCase(value)){
                    selectedItem = item;
                    break;
                }
            }
        }
        listView.setAdapter(new WithListAdapter(this));
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                ActionLogger.logAction("c_select");
                if(listener != null){
                    // The row position indexes withItems directly.
                    listener.onTravelWithSelected(withItems.get(position));
                }
                dismiss();
            }
        });
    }
    
    /**
     * Companion choices with ids 1 to 6; withItems needs each of those ids to resolve to a name.
     */
    public static enum goWith {
        WithKid(1, "亲子"),
        WithParent(2, "和父母"),
        WithFriends(3, "和朋友"),
        WithSingle(4, "一个人"),
        WithWife(5, "夫妻"),
        WithLovers(6, "情侣");

        int withId;
        String withName;

        private goWith(int withId, String withName)
        {
            this.withId = withId;
            this.withName = withName;
        }

        /**
         * Linear scan over values(); an unknown id returns null.
         */
        public static String getWithWhoName(int withId)
        {
            EditHeadTravelWithDialog.goWith[] withValues = values();
            int i = withValues.length;
            for (int j=0; j<i; ++j)
            {
                EditHeadTravelWithDialog.goWith item = withValues[j];
                if (withId == item.withId) {
                    return item.withName;
                }
            }
            return null;
        }

        /**
         * Exact, case-sensitive match on the name; returns 0 when none matches, an id no constant
         * uses.
         */
        public static int getTravelTypeByString(String withName)
        {
            EditHeadTravelWithDialog.goWith[] withValues = values();
            int i = withValues.length;
            for (int j=0; j<i; ++j)
            {
                EditHeadTravelWithDialog.goWith item = withValues[j];
                if (withName.equals(item.withName)) {
                    return item.withId;
                }
            }
            return 0;
        }
    }
}
