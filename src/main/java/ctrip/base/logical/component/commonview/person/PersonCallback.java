package ctrip.base.logical.component.commonview.person;

import ctrip.business.viewmodel.PersonModel;
import ctrip.sender.widget.DataVeryResult;

import java.util.ArrayList;

/**
 * What a booking page hands its person editors and lists (through getPersonCallBackByTag): the
 * page's own check of a person, and the news of persons added, saved, replaced and chosen. Each
 * caller names itself by its class name (calledName) or tag. By default a person passes and the
 * news changes nothing.
 */
public class PersonCallback {

    /** The page's check of the person; a new result (passed) by default. */
    public DataVeryResult verifyPerson(String calledName, PersonModel person) {
        return new DataVeryResult();
    }

    /** The passengers chosen on a list; false keeps the list open (the choice is refused). */
    public boolean onPassengersSelected(String calledName, ArrayList<PersonModel> passengerList) {
        return true;
    }

    /** A person was added in an editor. */
    public void addPassenger(String calledName, PersonModel person) {
    }

    /** A person was changed in an editor: it takes the place of the one with its inforID. */
    public void replacePassenger(String calledName, PersonModel person) {
    }

    /** The editor saved its person on the server (isAdd for a new one). */
    public void onPersonSaved(String calledName, boolean isAdd) {
    }

    /** The number of persons chosen changed from oldAmount. */
    public void replacePassengerPlaceholder(String calledName, int oldAmount) {
    }
}
