package ctrip.base.logical.component.commonview.person;

import ctrip.business.viewmodel.PersonModel;

import java.util.ArrayList;

/**
 * Told the persons picked on a person list.
 */
public interface PersonSelectListener {
    void onPersonSelected(ArrayList<PersonModel> personList);
}
