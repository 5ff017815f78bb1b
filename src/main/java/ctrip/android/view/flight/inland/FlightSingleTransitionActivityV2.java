/*
 * Runs the booking transition page inside a PayForOrderBaseActivity, hosting a
 * FlightSingleTransitionFragment alongside a FlightOrderFragment and a FlightDispatchPicker found
 * by their class-name tags. The back key works through these layers in order, closing the price
 * detail or the picker first and asking through a confirm dialog before leaving the order form. A
 * positive click on that dialog cancels the order session and switches the transition fragment to
 * its space mode, the same as the direct back path. A successful result for request 16385 lets the
 * transition fragment send the order, and onPause saves the order fragment's trace log.
 */
package ctrip.android.view.flight.inland;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.fragment.FlightDispatchPicker;
import ctrip.android.view.flight.inland.fragment.FlightOrderFragment;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.view.flight.inland.fragment.FlightSingleTransitionFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;

public class FlightSingleTransitionActivityV2 extends PayForOrderBaseActivity
  implements DialogButtonListener2
{
    /**
     * Set in onCreate, either to a new instance or to the restored one. The back and dialog
     * handlers call it directly.
     */
    private FlightSingleTransitionFragment fragment;

    /**
     * 显示确认对话框
     */
    private void showConfirmDialog(String title, String content, String positiveText, String negativeText, boolean spaceable, boolean backable, String tag)
    {
        // tag is the dialog id and the dialog tag. "click_tag_order_back" is the one
        // onPositiveBtnClick acts on.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
        builder.setTag(tag);
        builder.setDialogContext(content);
        builder.setBackable(backable);
        builder.setDialogTitle(title);
        builder.setPostiveText(positiveText);
        builder.setNegativeText(negativeText);
        builder.setSpaceable(spaceable);
        CtripDialogExchangeModel dialogModel = builder.creat();
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), dialogModel, null, this);
    }

    protected String getActionPrefix()
    {
        // Shares the FLN11 prefix. getFragmentTag below names FlightOrderFragment, not the
        // transition fragment this activity adds.
        return "FLN11";
    }

    protected String getFragmentTag()
    {
        return FlightOrderFragment.class.getName();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (requestCode == 16385) {
                FlightSingleTransitionFragment transitionFragment = (FlightSingleTransitionFragment)getSupportFragmentManager().findFragmentByTag(FlightSingleTransitionFragment.class.getName());
                // Only RESULT_OK with request 16385 sends the order; if the fragment is missing,
                // nothing happens.
                if (transitionFragment != null)
                    transitionFragment.sendOrderAndProceed();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.PageCode = "flight_inland_middle";
        // A new instance is always built first, because its getTagName supplies the tag for the
        // lookup below.
        this.fragment = FlightSingleTransitionFragment.newInstance(this.mExtraData);
        // The lookup runs only when state is being restored; on a fresh start the new fragment is
        // added directly. A restored fragment replaces the new one, which is then dropped without
        // being added.
        FlightSingleTransitionFragment restored = savedInstanceState == null ? null
                : (FlightSingleTransitionFragment) getSupportFragmentManager().findFragmentByTag(this.fragment.getTagName());
        if (restored != null)
            this.fragment = restored;
        else if (getSupportFragmentManager() != null)
            FragmentHelper.addFragment(getSupportFragmentManager(), this.fragment, this.fragment.getTagName());
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean bool1 = true;
        // 4 is the back key.
        if (4 == keyCode) {
            // When the transition fragment is missing or hidden, the pay page may consume back;
            // otherwise the default handling runs.
            if ((this.fragment == null) || (!this.fragment.isVisible())) {
            	if (!onPayPageBackEvent())
            		bool1 = super.onKeyDown(keyCode, event);
                return bool1;
            }
            FlightOrderFragment orderFragment = (FlightOrderFragment)getSupportFragmentManager().findFragmentByTag(FlightOrderFragment.class.getName());
            FlightDispatchPicker dispatchPicker = (FlightDispatchPicker)getSupportFragmentManager().findFragmentByTag(FlightDispatchPicker.class.getName());
            if ((orderFragment != null) && (orderFragment.isVisible()))
            {
                // A not-ready dispatch state is logged, and handling continues.
                if (orderFragment.dispatchNotReady) {
                    orderFragment.logBookingTrace();
                }
                // Each visible layer closes first and consumes the press: the price detail, then
                // the dispatch picker.
                if (this.fragment.isPriceDetailShown()) {
                    this.fragment.hidePriceDetail();
                    return bool1;
                }
                if ((dispatchPicker != null) && (dispatchPicker.isVisible())) {
                	dispatchPicker.hideWithAnimation();
                    return bool1;
                }
            // Any non-null event shows the leave dialog, whose positive button does the same
            // cancel and switch. The direct cancel below runs only for a null event while no
            // dispatch is showing.
            if ((event != null) || (orderFragment.isDispatchShowing())) {
                    // Empty button texts are passed. The tag is what onPositiveBtnClick matches.
                    showConfirmDialog("", FlightPackageHelper.getStringRes(R.string.flight_f3_tip_leave_page), "", "", true, true, "click_tag_order_back");
                    return bool1;
                }

                this.fragment.cancelOtherSession("flight_cancel_order_sesion", "");
                this.fragment.switchToSpaceMode();
                return bool1;
            }
            // With the order form hidden, the transition fragment logs and handles back, and the
            // press still falls through to super.
            this.fragment.logMiddleTrace();
            this.fragment.onBackAction();
        }
    	bool1 = super.onKeyDown(keyCode, event);
        return bool1;
    }

    /**
     * The negative button takes no action, so the order form stays in place.
     */
    public void onNegtiveBtnClick(String tag)
    {
    }

    protected void onPause()
    {
        // The trace log is saved on every pause when the order fragment exists.
        super.onPause();
        if (getSupportFragmentManager() != null) {
            FlightSingleTransitionFragment transitionFragment = (FlightSingleTransitionFragment)getSupportFragmentManager().findFragmentByTag(FlightSingleTransitionFragment.class.getName());
            if ((transitionFragment != null) && (transitionFragment.getFragmentManager() != null)) {
                // Looked up through the transition fragment's own fragment manager.
                FlightOrderFragment orderFragment = (FlightOrderFragment)transitionFragment.getFragmentManager().findFragmentByTag(FlightOrderFragment.class.getName());
                if (orderFragment != null)
                    orderFragment.saveTraceLog();
            }
        }
    }

    public void onPositiveBtnClick(String tag)
    {
        if ("click_tag_order_back".equalsIgnoreCase(tag)) {
            // Same steps as the direct back path in onKeyDown.
            this.fragment.cancelOtherSession("flight_cancel_order_sesion", "");
            this.fragment.switchToSpaceMode();
        }
    }
}
