/*
 * Fills the passenger list of PersonListForGlobal, reading its persons for the count and the rows,
 * and its ticked passengers through indexOfSelected; each item's id is its position.
 */
package ctrip.android.view.flight.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;

/**
 * Rows of a passenger list: each saved passenger's name (English for international travel when
 * given) and document, ticked when the list holds it chosen; the prompt line below is its
 * subclass's.
 */
class PersonListBaseAdapter extends BaseAdapter {
    private final PersonListForGlobal list;

    PersonListBaseAdapter(PersonListForGlobal list) {
        this.list = list;
    }

    PersonModel getPersonAt(int position) {
        return list.persons.get(position);
    }

    @Override
    public int getCount() {
        return list.persons.size();
    }

    @Override
    public Object getItem(int position) {
        return getPersonAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused, and every field is set below, so nothing from the person it
        // showed before remains.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_global_passenger_item, parent, false);
        }
        PersonModel person = getPersonAt(position);
        CheckedTextView name = (CheckedTextView) view.findViewById(R.id.passenger_text_name);
        // The English name is used when it is not empty, otherwise the Chinese one.
        name.setText(StringUtil.isEmpty(person.nameEN) ? person.nameCN : person.nameEN);
        // The row is ticked when a ticked passenger has the same inforID.
        name.setChecked(list.indexOfSelected(person) != -1);
        TextView card = (TextView) view.findViewById(R.id.passenger_text_card);
        // With no document the line is empty; otherwise it shows the document name and number,
        // separated by a space.
        card.setText(person.idCardChildModel == null ? "" : person.idCardChildModel.idCardName + " " + person.idCardChildModel.iDCardNo);
        return view;
    }
}
