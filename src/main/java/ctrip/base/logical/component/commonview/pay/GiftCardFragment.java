/*
 * Lists the order's usable gift cards from the PaymentCacheBean, sums their available amounts and
 * lets the user choose whether to use them. Confirming writes the used and remaining amounts back
 * into the bean, tells the target fragment when it is a UseTicketListener, and removes the page.
 */
package ctrip.base.logical.component.commonview.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.model.TravelTicketPaymentModel;
import ctrip.sender.pay.cachebean.PaymentCacheBean;

/**
 * The gift cards of the member for this order: those it may use with their amounts, and whether to
 * pay with them (IS_USETICKET). Using them takes as much of the order amount as they hold; the
 * pay page (the target, a UseTicketListener) is told the choice.
 */
public class GiftCardFragment extends CtripServiceFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        layout.setClickable(true);
        final PaymentCacheBean bean = (PaymentCacheBean) mViewData;
        // Only cards marked isAvailab are shown and counted into the total.
        long available = 0;
        for (TravelTicketPaymentModel ticket : bean.travelTicketList) {
            if (ticket.isAvailab) {
                available += ticket.availabAmount.priceValue;
                TextView row = new TextView(getActivity());
                row.setText(ticket.ticketType + "  ￥" + PaymentUtil.formatPrice(ticket.availabAmount.priceValue));
                layout.addView(row);
            }
        }
        final long total = available;
        final CheckBox use = new CheckBox(getActivity());
        use.setText("使用礼品卡 ￥" + PaymentUtil.formatPrice(total));
        // The checkbox starts from the IS_USETICKET flag passed in the extra data.
        use.setChecked(mExtraData.getBoolean("IS_USETICKET"));
        layout.addView(use);
        Button ok = new Button(getActivity());
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long amount = bean.orderInfoModel.mainOrderAmount.priceValue;
                // Usage is capped at the order amount. With cards of 3000 and 5000 and an order of
                // 6000, 6000 is used and 0 remains; unchecked, 0 is used and 6000 remains.
                bean.travelMoneyOfUsedThisTime = use.isChecked() ? Math.min(total, amount) : 0;
                bean.stillNeedToPay.priceValue = (int) (amount - bean.travelMoneyOfUsedThisTime);
                // The listener hears true only when the box is checked and the total is above
                // zero, so a checked box with a zero total reports false.
                if (getTargetFragment() instanceof UseTicketListener) {
                    ((UseTicketListener) getTargetFragment()).onUseTicketChanged(use.isChecked() && total > 0);
                }
                FragmentHelper.removeFragment(getFragmentManager(), GiftCardFragment.this);
            }
        });
        layout.addView(ok);
        return layout;
    }
}
