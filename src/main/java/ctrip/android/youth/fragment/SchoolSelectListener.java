/*
 * Callback that receives the sugSchoolModel school that was chosen.
 */
package ctrip.android.youth.fragment;

import ctrip.business.youth.model.sugSchoolModel;

public interface SchoolSelectListener {
    void onSchoolSelected(sugSchoolModel school);
}
