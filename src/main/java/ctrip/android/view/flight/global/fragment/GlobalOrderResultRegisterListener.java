/*
 * Handles the quick-registration response that submitQuickRegister routes here. On success the
 * user is offered login through a confirm dialog tagged DIALOG_TAG_LOGIN, which onPositiveBtnClick
 * turns into startLogin. On failure the response goes to DialogHelper2.showErrorDialog with the
 * fragment as the dialog listener.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.youth.R;
import ctrip.business.viewmodel.ResponseModel;

class GlobalOrderResultRegisterListener implements ServerInterface {
    
    GlobalOrderResultRegisterListener(GlobalOrderResultFragment myglobalorderresultfragment) {
        fragment = myglobalorderresultfragment;
    }

    /**
     * Hides registration and asks the user to log in. The DIALOG_TAG_LOGIN
     * positive button leads to startLogin.
     */
    @Override
    public void onSuccess(String s, ResponseModel responsemodel, boolean flag) {
        fragment.quickRegisterGroup.setVisibility(View.GONE);
        fragment.showConfirmDialog("", fragment.getString(R.string.quick_reg_succees), "\u767B\u5F55", "\u53D6\u6D88", "DIALOG_TAG_LOGIN", true, true);
    }

    @Override
    public void onFail(String s, ResponseModel responsemodel, boolean flag) {
        // The host activity must be a CtripBaseActivityV2 for this cast.
        DialogHelper2.showErrorDialog(responsemodel, fragment, (CtripBaseActivityV2)fragment.getActivity(), true);
    }

    final GlobalOrderResultFragment fragment;
}
