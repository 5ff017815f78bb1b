package ctrip.base.logical.component.commonview.person;

import ctrip.business.viewmodel.PersonModel;
import ctrip.sender.widget.DataVeryResult;

/**
 * The order page's own check of a person picked or typed for it (the tag names the editor asking).
 */
public interface PersonCallback {
    DataVeryResult verifyPerson(String tag, PersonModel model);
}
