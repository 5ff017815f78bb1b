/*
 * Key listener that closes the popup on key code 4, Android's back key, and consumes that key; any
 * other key passes through unhandled.
 */
package ctrip.android.youth.dialog;

import android.view.KeyEvent;
import android.view.View;

class PersonCountPopup$3
    implements android.view.View.OnKeyListener {

    final PersonCountPopup popup;

    PersonCountPopup$3(PersonCountPopup personcountpopup) {
        popup = personcountpopup;
    }

    public boolean onKey(View view, int i, KeyEvent keyevent) {
        if(i == 4) {
            popup.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
