package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.util.ServicePhoneProvider;

/**
 * Title bar of the pay page: back asks before leaving; the button (shown when the order cannot be paid here) calls the service line.
 */
class PayTypeTitleClickListener implements CtripTitleView.OnTitleClickListener {
    final PayTypeFragment fragment;

    PayTypeTitleClickListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogoClick(View view) {
        fragment.showBackConfirm();
    }

    @Override
    public void onButtonClick(View view) {
        if (fragment.getActivity() != null) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, fragment.getActivity());
        }
    }
}
