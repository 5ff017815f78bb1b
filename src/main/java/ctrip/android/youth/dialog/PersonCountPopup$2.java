/*
 * Item-click listener for a PersonCountPopup list: it reads the tapped row's entry from the
 * application's personCountList, splits it at the comma and passes the parsed count and the
 * remaining text to the popup's selectionCallback. The popup closes after every tap, whether the
 * entry parsed or not.
 */
package ctrip.android.youth.dialog;

import android.view.View;
import android.widget.AdapterView;

import ctrip.base.logical.component.CtripBaseApplication;

class PersonCountPopup$2
    implements AdapterView.OnItemClickListener {

    final PersonCountPopup popup;

    PersonCountPopup$2(PersonCountPopup personcountpopup) {
        popup = personcountpopup;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        String person = CtripBaseApplication.getInstance().personCountList.get(i);
        if(person != null) {
            // 格式为 "人数,金额"
            String moneyAndPerson[] = person.split(",");
            // For example, "3,150" gives onSelected(3, "150"), while "3" or "a,150" produce no
            // callback.
            if(moneyAndPerson.length == 2 && moneyAndPerson[0] != null && moneyAndPerson[1] != null) {
                try {
                    int personCount = Integer.parseInt(moneyAndPerson[0]);
                    popup.selectionCallback.onSelected(personCount, moneyAndPerson[1]);
                } catch(NumberFormatException numberformatexception) {
                    numberformatexception.printStackTrace();
                }
            }
        }
        popup.dismiss();
    }
}
