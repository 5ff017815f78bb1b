/*
 * Shows a titled instruction text for the order, built in code. The title is either the guarantee
 * or the pay instruction heading, chosen by KEY_IS_GURANTEE. The body is KEY_INSTRUCTION from the
 * extra data, empty when that key is absent.
 */
package ctrip.base.logical.component.commonview.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;

/**
 * The pay (or guarantee, KEY_IS_GURANTEE) instruction of the order: the text KEY_INSTRUCTION.
 */
public class PayGuranteeInstructionFragment extends CtripServiceFragment {

    public static PayGuranteeInstructionFragment newInstance(Bundle bundle) {
        PayGuranteeInstructionFragment fragment = new PayGuranteeInstructionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        // The clickable white page consumes taps so the page beneath does not react to them.
        layout.setClickable(true);
        // Gives 16 dp of padding on every side, for example 32 px at density 2.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getActivity());
        title.setTextSize(18);
        title.setText(mExtraData.getBoolean("KEY_IS_GURANTEE") ? "担保说明" : "支付说明");
        layout.addView(title);
        TextView text = new TextView(getActivity());
        text.setText(mExtraData.getString("KEY_INSTRUCTION", ""));
        layout.addView(text);
        return layout;
    }
}
