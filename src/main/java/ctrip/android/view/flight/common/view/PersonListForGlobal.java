package ctrip.android.view.flight.common.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.PersonModel;
import ctrip.sender.widget.DataVeryResult;

/**
 * The international booking form's passenger list: the user's saved passengers, each with what
 * the fare allows (nationalities, ages on the departure day) told on its row, a row the fare
 * refuses left unticked; 新增常用旅客 opens the international passenger editor, 确定 hands the
 * ticked ones (at most limitNum) to the form, whose person callback checks each.
 * Arguments: PersonList (ticked), limitNum, depart_date, is_adult_ticket, nationlityAllowed,
 * nationlityDisallowed, ageAllowed, CARDLIMIT, passengerCardList, isSingleAndNotHKMOTW.
 */
public class PersonListForGlobal extends PersonListBaseFragment {
    public ArrayList<PersonModel> selectedPersons = new ArrayList<PersonModel>();
    public String ageLimit = "";
    public String supportedNationalities = "";
    public String unsupportedNationalities = "";
    public String ageReferenceDate = "";
    /** an adult ticket booked: a child on the list is advised a child ticket */
    public boolean suggestChildTicket;
    private PassengerListAdapter adapter;

    public static PersonListForGlobal newInstance(Bundle bundle) {
        PersonListForGlobal fragment = new PersonListForGlobal();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ageLimit = text(args.getString("ageAllowed"));
        supportedNationalities = text(args.getString("nationlityAllowed"));
        unsupportedNationalities = text(args.getString("nationlityDisallowed"));
        ageReferenceDate = text(args.getString("depart_date"));
        suggestChildTicket = args.getBoolean("is_adult_ticket");
        if (args.getSerializable("PersonList") != null) {
            for (Object held : (ArrayList<?>) args.getSerializable("PersonList")) {
                selectedPersons.add(((PersonModel) held).clone());
            }
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    void bindList(ListView listView) {
        adapter = new PassengerListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                toggle(row, persons.get(position));
            }
        });
    }

    @Override
    void showPersons() {
        if (adapter == null) {
            return;
        }
        persons.clear();
        // a load's answer replaces the saved passengers on its worker thread
        synchronized (SessionCache.getInstance()) {
            persons.addAll(SessionCache.getInstance().getPersonList());
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(persons.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** the place of the person among the ticked ones (by inforID), or -1 */
    public int indexOfSelected(PersonModel person) {
        for (int i = 0; i < selectedPersons.size(); i++) {
            if (selectedPersons.get(i).inforID == person.inforID) {
                return i;
            }
        }
        return -1;
    }

    /** Ticks or unticks a row; a row the fare refuses (tag_first false) stays unticked. */
    private void toggle(View row, PersonModel person) {
        int index = indexOfSelected(person);
        if (index != -1) {
            selectedPersons.remove(index);
        } else if (!Boolean.FALSE.equals(row.getTag(R.id.tag_first))) {
            selectedPersons.add(person.clone());
        }
        adapter.notifyDataSetChanged();
    }

    /** A new passenger in the international editor, with what the form handed for the editor. */
    @Override
    void openEditor() {
        Bundle mine = getArguments() == null ? new Bundle() : getArguments();
        Bundle args = new Bundle();
        args.putBoolean("isAdd", true);
        args.putString("departDate", ageReferenceDate);
        args.putInt("CARDLIMIT", mine.getInt("CARDLIMIT", 0));
        args.putSerializable("passengerCardList", mine.getSerializable("passengerCardList"));
        args.putBoolean("isSingleAndNotHKMOTW", mine.getBoolean("isSingleAndNotHKMOTW"));
        addEditor(PersonEditViewForGlobalV2.newInstance(args));
    }

    /** Hands the ticked passengers to the form when each passes its check; the list closes once it took them. */
    @Override
    void confirm() {
        PersonCallback callback = callbackFor(selectedPersons.size());
        if (callback == null) {
            return;
        }
        for (PersonModel person : selectedPersons) {
            DataVeryResult result = callback.verifyPerson(PersonListForGlobal.class.getName(), person);
            if (!result.isVarifyPass()) {
                return;
            }
        }
        if (callback.onPassengersSelected(PersonListForGlobal.class.getName(), new ArrayList<PersonModel>(selectedPersons))) {
            dismissSelf();
        }
    }
}
