/*
 * Fills a list view with one row per suggested school and shows each school's name. Rows are
 * inflated through the owning search fragment's inflater. A recycled row keeps a holder in its
 * view tag, so the text view lookup happens once per inflated row.
 */
package ctrip.android.youth.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.youth.model.sugSchoolModel;

import java.util.ArrayList;

class SchoolAdapter extends BaseAdapter {
    final SchoolSearchFragment fragment;
    /**
     * Kept as the list the constructor was given, so later changes to that list show on the next
     * count or view request.
     */
    private ArrayList<sugSchoolModel> schools;

    public SchoolAdapter(final SchoolSearchFragment fragment, final ArrayList schools) {
        super();
        this.fragment = fragment;
        this.schools = schools;
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolViewHolder schoolViewHolder;

        // A null convertView means no row can be reused, so one is inflated and its holder
        // attached as the tag; otherwise the holder from that earlier inflation is read back.
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.youth_school_list_item, null);
            schoolViewHolder = new SchoolViewHolder(this);
            schoolViewHolder.nameView = (TextView) convertView.findViewById(R.id.school_name);
            convertView.setTag(schoolViewHolder);
        } else {
            schoolViewHolder = (SchoolViewHolder) convertView.getTag();
        }

        final sugSchoolModel school = schools.get(position);
        // A null entry leaves a recycled row showing whatever name it last held.
        if (school != null) {
            schoolViewHolder.nameView.setText(school.schoolName);
        }
        return convertView;
    }
}
