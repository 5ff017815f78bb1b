/*
 * Shows school suggestions, one school name per row, from the list given at construction. Rows are
 * recycled: a row is inflated and its SchoolViewHolder stored in the view's tag only when
 * convertView is null; otherwise the holder is read back from the tag.
 */
package ctrip.android.youth.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.youth.model.sugSchoolModel;

import java.util.ArrayList;

class SchoolSearchAdapter extends BaseAdapter {
    final SchoolSearchFragment fragment;

    /**
     * Held by reference, so the caller's later changes show after notifyDataSetChanged; it must
     * not be null because getCount reads its size.
     */
    private ArrayList<sugSchoolModel> schools;

    public SchoolSearchAdapter(SchoolSearchFragment fragment, ArrayList<sugSchoolModel> schools) {
        super();
        this.fragment = fragment;
        this.schools = schools;
    }

    public int getCount() {
        return this.schools.size();
    }

    public Object getItem(int position) {
        return schools.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView,final ViewGroup parent) {
        SchoolViewHolder holder;
        View view;
        if(convertView == null) {
            view = fragment.inflater.inflate(R.layout.youth_school_list_item, null);
            holder = new SchoolViewHolder(this);
            holder.nameView = (TextView)view.findViewById(R.id.school_name);

            view.setTag(holder);
        }else {
            view = convertView;
            holder = (SchoolViewHolder)view.getTag();
        }

        sugSchoolModel  school = schools.get(position);
        // A null entry leaves the row's previous text in place, which on a recycled row is another
        // school's name.
        if(school != null) {
            holder.nameView.setText(school.schoolName);
        }

        return view;
    }
}
