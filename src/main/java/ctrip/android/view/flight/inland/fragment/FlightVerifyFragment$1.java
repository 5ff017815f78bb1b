package ctrip.android.view.flight.inland.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;

class FlightVerifyFragment$1 implements ServerInterface {

    final FlightVerifyFragment verifyFragment;

    FlightVerifyFragment$1(FlightVerifyFragment verifyFragment) {
        this.verifyFragment = verifyFragment;
    }

    @Override
    public void onCancel(String s, ResponseModel responsemodel) {
    }

    @Override
    public void onSuccess(String s, ResponseModel responsemodel, boolean flag) {
        if (s.contains("sendGetVerifyCodeService")) ;
    }

    @Override
    public void onFail(String s, ResponseModel responsemodel, boolean flag) {
        // Only failures of sendFlightTellVerifyCode re-enable editing so the user can retry. The
        // send button stays disabled until the text changes.
        if (!s.contains("sendGetVerifyCodeService")) {
            if (s.contains("sendFlightTellVerifyCode")) {
                verifyFragment.verifyLayout.setEditEnable(true);
                return;
            }
        }
    }
}
