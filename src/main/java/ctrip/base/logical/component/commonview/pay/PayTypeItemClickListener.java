/*
 * Turns a tap on a pay type item, read from its Integer tag, into either the bank list for a new
 * card or a direct choice of a pay type that needs no card.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import ctrip.android.youth.R;
import ctrip.business.viewmodel.CardTableModel;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.viewcache.widget.ViewModel.PayInfoModel;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A pay type item (its tag: 1 new credit card, 2 new debit card, 3 Alipay, 4 WeChat, 5 cash): a new card opens the bank list; the others become the pay type, with the submit button.
 */
class PayTypeItemClickListener implements View.OnClickListener {
    final PayTypeFragment fragment;

    PayTypeItemClickListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PaymentCacheBean bean = fragment.paymentCacheBean;
        // A missing or non-Integer tag counts as 0, so the tap does nothing.
        int item = v.getTag() instanceof Integer ? (Integer) v.getTag() : 0;
        if (item == 1 || item == 2) {
            // Item 1 passes the credit bank list and false, item 2 the debit bank list and true;
            // each call also gets an empty map and the order's guarantee flag.
            PayTypeFragment.showBankList(fragment, new HashMap<String, ArrayList<CardTableModel>>(),
                    item == 1 ? bean.bankListOfCredit : bean.bankListOfDebit, item == 2, bean.isGurantee);
        } else if (item >= 3 && item <= 5) {
            // Maps item 3 to pay type 4, item 4 to pay type 8 and item 5 to pay type 16.
            fragment.selectedPayType = item == 3 ? 4 : item == 4 ? 8 : 16;
            // Hides the pay type list and the card rows, then binds the bar to the new pay type
            // with no card and sets its background without losing its padding.
            fragment.payTypeList.setVisibility(View.GONE);
            fragment.bankInfoLayout.setVisibility(View.GONE);
            fragment.bankListLine.setVisibility(View.GONE);
            fragment.bankListLineBlue.setVisibility(View.GONE);
            PayTypeFragment.bindPayTypeInfoBar(fragment, new PayInfoModel(fragment.selectedPayType, null), fragment.payTypeBar);
            PayTypeFragment.setBackgroundKeepingPadding(fragment.payTypeBar, fragment.getResources().getDrawable(R.drawable.pay_infobar_bg_selector));
        }
    }
}
