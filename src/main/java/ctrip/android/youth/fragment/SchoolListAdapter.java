/*
 * List adapter that shows one row per school suggestion, filling each row with the school's name.
 * It inflates rows with the owning SchoolSearchFragment's inflater and reuses recycled rows
 * through a view holder kept in the row's tag. The list it is given is read directly, so later
 * changes to that list appear after the adapter is notified.
 */
package ctrip.android.youth.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.youth.model.sugSchoolModel;

import java.util.ArrayList;

class SchoolListAdapter extends BaseAdapter {

    private ArrayList<sugSchoolModel> schools =null;
    final SchoolSearchFragment fragment;

    public Object getItem(int i) {
        return schools.get(i);
    }

    public long getItemId(int i) {
        // The row position doubles as the item id, so ids are not stable across changes to the
        // list.
        return i;
    }

    public int getCount() {
        return schools.size();
    }

    public SchoolListAdapter(SchoolSearchFragment paramSchoolSearchFragment , ArrayList paramArrayList) {

        this.fragment=paramSchoolSearchFragment;
        this.schools = paramArrayList;
    }

    public View getView(int i , View view , ViewGroup viewGroup) {
        SchoolViewHolder viewHolder=null;
        // A new row gets a freshly inflated layout and a holder; a recycled row reuses its holder
        // from the tag and skips findViewById.
        if (view == null) {
            view = fragment.inflater.inflate(R.layout.youth_school_list_item, null);
            viewHolder = new SchoolViewHolder(this);
            viewHolder.nameView = ((TextView) view.findViewById(R.id.school_name));
            view.setTag(viewHolder);
        } else {
            viewHolder = ((SchoolViewHolder) view.getTag());
        }
        sugSchoolModel localsugSchoolModel = this.schools.get(i);
        // A null entry leaves the row's text unchanged.
        if (localsugSchoolModel != null) {
            viewHolder.nameView.setText(localsugSchoolModel.schoolName);
        }

        return view;
    }


}
