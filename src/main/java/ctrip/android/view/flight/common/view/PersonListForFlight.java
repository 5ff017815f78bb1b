package ctrip.android.view.flight.common.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.widget.DataVeryResult;

/**
 * The booking form's passenger list: the user's saved passengers (those the form holds ticked),
 * 新增常用旅客 to add one in the flight passenger editor, and 确定 to hand the ticked ones (at
 * most limitNum) to the form. The form's person callback (its target's getPersonCallBackByTag)
 * checks each passenger and takes the choice; the list closes once the form took it.
 * Arguments: PersonList, passengerCardListForGo/ForReturn, cantIdCardList, limitNum,
 * key_is_tibet, key_ticket_delare (handed on to the editor).
 */
public class PersonListForFlight extends PersonListBaseFragment {
    private ArrayAdapter<String> adapter;
    private ListView listView;

    public static PersonListForFlight newInstance(Bundle bundle) {
        PersonListForFlight fragment = new PersonListForFlight();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    void bindList(ListView listView) {
        this.listView = listView;
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    /** The saved passengers, those ticked before (or the form holds) ticked again, by inforID. */
    @Override
    void showPersons() {
        if (adapter == null) {
            return;
        }
        ArrayList<Integer> ticked = new ArrayList<Integer>();
        for (int i = 0; i < persons.size(); i++) {
            if (listView.isItemChecked(i)) {
                ticked.add(persons.get(i).inforID);
            }
        }
        if (persons.isEmpty() && getArguments() != null && getArguments().getSerializable("PersonList") != null) {
            for (Object held : (ArrayList<?>) getArguments().getSerializable("PersonList")) {
                ticked.add(((PersonModel) held).inforID);
            }
        }
        persons.clear();
        persons.addAll(SessionCache.getInstance().getPersonList());
        adapter.clear();
        for (PersonModel person : persons) {
            adapter.add(StringUtil.isEmpty(person.nameCN) ? person.nameEN : person.nameCN);
        }
        for (int i = 0; i < persons.size(); i++) {
            listView.setItemChecked(i, ticked.contains(persons.get(i).inforID));
        }
        listView.setVisibility(persons.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(persons.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A new passenger in the flight editor, with what the form handed for the editor. */
    @Override
    void openEditor() {
        Bundle args = new Bundle();
        args.putBoolean("isAdd", true);
        Bundle mine = getArguments() == null ? new Bundle() : getArguments();
        for (String key : new String[]{"passengerCardListForGo", "passengerCardListForReturn", "cantIdCardList", "key_ticket_delare"}) {
            args.putSerializable(key, mine.getSerializable(key));
        }
        args.putBoolean("key_is_tibet", mine.getBoolean("key_is_tibet"));
        addEditor(PersonEditViewForFlightV2.newInstance(args));
    }

    /** Hands the ticked passengers to the form when each passes its check; the list closes once it took them. */
    @Override
    void confirm() {
        ArrayList<PersonModel> chosen = new ArrayList<PersonModel>();
        for (int i = 0; i < persons.size(); i++) {
            if (listView.isItemChecked(i)) {
                chosen.add(persons.get(i).clone());
            }
        }
        PersonCallback callback = callbackFor(chosen.size());
        if (callback == null) {
            return;
        }
        for (PersonModel person : chosen) {
            if (StringUtil.isEmpty(person.nameFinal)) {
                person.nameFinal = finalName(person);
            }
            DataVeryResult result = callback.verifyPerson(PersonListForFlight.class.getName(), person);
            if (!result.isVarifyPass()) {
                return;
            }
            if (!StringUtil.isEmpty(result.getNameInLaw())) {
                person.nameFinal = result.getNameInLaw();
            }
        }
        if (callback.onPassengersSelected(PersonListForFlight.class.getName(), chosen)) {
            dismissSelf();
        }
    }

    /** The name a saved passenger travels under: the Chinese one with an ID card (types 1, 24), else the English one when given. */
    private static String finalName(PersonModel person) {
        int cardType = person.idCardChildModel == null ? 0 : person.idCardChildModel.iDCardType;
        boolean chinese = cardType == 1 || cardType == 24 || StringUtil.isEmpty(person.nameEN);
        return chinese ? person.nameCN : person.nameEN;
    }
}
