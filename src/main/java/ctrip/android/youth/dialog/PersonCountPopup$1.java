/*
 * Click listener that holds a PersonCountPopup and closes it on any click of the view it is
 * attached to.
 */
package ctrip.android.youth.dialog;

import android.view.View;

class PersonCountPopup$1 implements View.OnClickListener {

    final PersonCountPopup popup;

    PersonCountPopup$1(PersonCountPopup personcountpopup) {
        popup = personcountpopup;
    }

    public void onClick(View view) {
        popup.dismiss();
    }
}
