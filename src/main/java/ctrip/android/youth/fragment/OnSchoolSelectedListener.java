/*
 * Callback interface through which a selected school suggestion model is passed to a listener.
 */
package ctrip.android.youth.fragment;

import ctrip.business.youth.model.sugSchoolModel;

public abstract  interface OnSchoolSelectedListener {
    public abstract void onSchoolSelected(sugSchoolModel school);
}
