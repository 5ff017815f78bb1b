/*
 * Routes each tap on the pay page, by view id, to one fragment action; ids not listed here do
 * nothing. Most branches only call a fragment method, while the save-card toggle and the cash
 * notice buttons also change state here.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.viewcache.widget.ViewModel.PayInfoModel;

/**
 * The taps of the pay page: submit, help and explanation links, gift cards, pay type and ID type pickers, saving the card, the stored phone number, the cash notice buttons, and home when the order cannot be paid.
 */
class PayTypeClickListener implements View.OnClickListener {
    final PayTypeFragment fragment;

    PayTypeClickListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ctvSubmit) {
            // Builds the pay info from the pay type and the card that are chosen at the moment of
            // the tap.
            PayTypeFragment.submitByPayInfo(fragment, new PayInfoModel(fragment.selectedPayType, fragment.selectedCreditCard));
        } else if (id == R.id.ctvSecurityExplain) {
            fragment.showSecurityTip();
        } else if (id == R.id.ctvPayExplain) {
            fragment.showGuaranteeInstruction();
        } else if (id == R.id.ibCvvHelper) {
            fragment.showCvvHelp();
        } else if (id == R.id.ibDateHelper || id == R.id.ibUpdateDateHelper) {
            fragment.showCardExpireTip();
        } else if (id == R.id.rlGiftCard) {
            fragment.openGiftCardPage();
        } else if (id == R.id.cibIdCard) {
            fragment.showIdCardList();
        } else if (id == R.id.cibPayType) {
            fragment.showPayTypeSelectDialog();
        } else if (id == R.id.tvSaveBtn) {
            // Flips the flag and mirrors it in the button's selected state, so the flag and the
            // button cannot drift apart.
            fragment.saveAsUsedCard = !fragment.saveAsUsedCard;
            fragment.saveCardButton.setSelected(fragment.saveAsUsedCard);
        } else if (id == R.id.vPhoneGetVerify) {
            fragment.showUpdatePhoneDialog();
        } else if (id == R.id.cash_pay_submit) {
            // The notice dialog is dismissed before the cash pay is sent; the cancel button below
            // only dismisses it.
            FragmentHelper.dismissDialog(fragment.getFragmentManager(), "cash_pay_notice");
            fragment.submitCashPay();
        } else if (id == R.id.cash_pay_cancel) {
            FragmentHelper.dismissDialog(fragment.getFragmentManager(), "cash_pay_notice");
        } else if (id == R.id.no_pay_type_cover_back_to_home) {
            fragment.goHome(0);
        }
    }
}
