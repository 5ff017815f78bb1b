package ctrip.base.logical.component.commonview.dispatch;

import android.os.Bundle;

/**
 * The delivery form of the international flight order (mode 2: three hours' notice for a pickup
 * or a city send), embedded in the order form.
 */
public class DispatchFragmentForGlobal extends DispatchFragmentForDomestic {
    private String flightNo = "";

    public DispatchFragmentForGlobal() {
        super((byte) 2);
    }

    public static DispatchFragmentForGlobal newInstance(Bundle bundle) {
        DispatchFragmentForGlobal fragment = new DispatchFragmentForGlobal();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** the flight the delivery is for, shown in the form's title */
    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo == null ? "" : flightNo;
    }

    public void setOnDispatchChangedListener(DispatchChangeListener listener) {
        setChangeListener(listener);
    }

    @Override
    protected void onInitViews() {
        if (flightNo.length() > 0) {
            this.titleView.setTitleText(getString(ctrip.android.youth.R.string.dispatch_title_text) + " " + flightNo);
        }
    }
}
