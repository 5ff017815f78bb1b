/*
 * Callback that passes a PersonModel through onPersonChanged.
 */
package ctrip.android.view.flight.list;

import ctrip.business.viewmodel.PersonModel;

public interface PersonSelectListener
{
    void onPersonChanged(PersonModel person);
}
