package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import ctrip.viewcache.widget.ViewModel.PayInfoModel;

/**
 * A pay type picked in the pay type dialog (the row is tagged as the page's pay type items): the dialog closes and the choice goes as a tap on that item.
 */
class PayTypeDialogItemClickListener implements View.OnClickListener {
    final PayTypeFragment fragment;
    final int payTypeItem;
    final PayInfoModel payInfoModel;
    final LinearLayout dialogLayout;
    final Animation fadeOut;

    PayTypeDialogItemClickListener(PayTypeFragment fragment, int payTypeItem, PayInfoModel payInfoModel, LinearLayout dialogLayout, Animation fadeOut) {
        this.fragment = fragment;
        this.payTypeItem = payTypeItem;
        this.payInfoModel = payInfoModel;
        this.dialogLayout = dialogLayout;
        this.fadeOut = fadeOut;
    }

    @Override
    public void onClick(View v) {
        dialogLayout.startAnimation(fadeOut);
        fragment.payTypeItemClickListener.onClick(v);
    }
}
