/*
 * A simple page over the pay page for entering a new card number. The typed number, with its
 * spaces removed, is written into the PaymentCacheBean's new-card model, and the page then removes
 * itself.
 */
package ctrip.base.logical.component.commonview.pay;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.sender.pay.cachebean.PaymentCacheBean;

/**
 * Takes a new card's number first (the bank is then known by it): the number goes into the new
 * card payment of the pay page's data.
 */
public class CardBinFragment extends CtripServiceFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        // Being clickable, the full page consumes taps so they do not reach the views under it.
        layout.setClickable(true);
        final EditText numberEdit = new EditText(getActivity());
        numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberEdit.setHint("请输入卡号");
        PaymentUtil.addCardNumberFormatter(numberEdit, 23);
        layout.addView(numberEdit);
        Button next = new Button(getActivity());
        next.setText("下一步");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces from the formatter are stripped, so "1234 5678 9012" is stored as
                // "123456789012". If mViewData is not a PaymentCacheBean, nothing is stored, but
                // the page still closes.
                if (mViewData instanceof PaymentCacheBean) {
                    ((PaymentCacheBean) mViewData).creditViewModelOfNew.creditCardNo = numberEdit.getText().toString().replace(" ", "");
                }
                FragmentHelper.removeFragment(getFragmentManager(), CardBinFragment.this);
            }
        });
        layout.addView(next);
        return layout;
    }
}
