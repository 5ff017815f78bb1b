/*
 * Sets the picked ID type from the list the picker showed, puts its name in the ID row, refreshes
 * the ID number's maximum length and dismisses the list dialog.
 */
package ctrip.base.logical.component.commonview.pay;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.base.logical.component.widget.DegreeDropdown;
import ctrip.business.enumclass.PaymentCardTypeCategoryEnum;
import ctrip.business.viewmodel.IDCardChildModel;
import java.util.ArrayList;

/**
 * An ID type picked: it shows in its row, sets the ID number's length and the picker closes.
 */
class PayTypeIdCardItemClickListener implements DegreeDropdown.OnDropdownItemClickListener {
    final PayTypeFragment fragment;

    PayTypeIdCardItemClickListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // A debit card (category DC) takes the debit card ID list; any other card, or no card,
        // takes the general list. The position must index into the same list the picker shows, or
        // get throws.
        ArrayList<IDCardChildModel> list = fragment.selectedCreditCard != null
                && fragment.selectedCreditCard.cardTypeCategory == PaymentCardTypeCategoryEnum.DC
                ? fragment.paymentCacheBean.availableIDCardListForDebitCard : fragment.paymentCacheBean.availableIDCardList;
        fragment.selectedIdCard = list.get(position).clone();
        fragment.idCardBar.setValueText(fragment.selectedIdCard.idCardName);
        // Runs only after selectedIdCard has been replaced.
        fragment.updateCardNumberMaxLength();
        FragmentHelper.dismissDialog(fragment.getFragmentManager(), "DIALOT_ID_CARD_LIST");
    }
}
