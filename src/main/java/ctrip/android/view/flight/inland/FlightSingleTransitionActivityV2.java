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

/**
 * Booking transition page. Back walks through the order fragment's open panels before leaving, and
 * leaving needs a confirm dialog.
 */
public class FlightSingleTransitionActivityV2 extends PayForOrderBaseActivity
  implements DialogButtonListener2
{
    private FlightSingleTransitionFragment fragment;

    /**
     * 显示确认对话框
     */
    private void showConfirmDialog(String paramString1, String paramString2, String paramString3, String paramString4, boolean paramBoolean1, boolean paramBoolean2, String paramString5)
    {
        // paramString5 is the dialog id and tag. "click_tag_order_back" is the one
        // onPositiveBtnClick acts on.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder localCtripDialogExchangeModelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, paramString5);
        localCtripDialogExchangeModelBuilder.setTag(paramString5);
        localCtripDialogExchangeModelBuilder.setDialogContext(paramString2);
        localCtripDialogExchangeModelBuilder.setBackable(paramBoolean2);
        localCtripDialogExchangeModelBuilder.setDialogTitle(paramString1);
        localCtripDialogExchangeModelBuilder.setPostiveText(paramString3);
        localCtripDialogExchangeModelBuilder.setNegativeText(paramString4);
        localCtripDialogExchangeModelBuilder.setSpaceable(paramBoolean1);
        CtripDialogExchangeModel localCtripDialogExchangeModel = localCtripDialogExchangeModelBuilder.creat();
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), localCtripDialogExchangeModel, null, this);
    }

    protected String getActionPrefix()
    {
        return "FLN11";
    }

    protected String getFragmentTag()
    {
        // Returns FlightOrderFragment's name, not the FlightSingleTransitionFragment this activity
        // adds.
        return FlightOrderFragment.class.getName();
    }

    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if (paramInt2 == -1) {
            // On RESULT_OK for request 16385, the transition fragment sends the order and
            // proceeds.
            if (paramInt1 == 16385) {
                FlightSingleTransitionFragment localFlightSingleTransitionFragment = (FlightSingleTransitionFragment)getSupportFragmentManager().findFragmentByTag(FlightSingleTransitionFragment.class.getName());
                if (localFlightSingleTransitionFragment != null)
                    localFlightSingleTransitionFragment.sendOrderAndProceed();
            }
        }
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // Page code is set after super.onCreate and before the fragment is created.
        this.PageCode = "flight_inland_middle";
        this.fragment = FlightSingleTransitionFragment.newInstance(this.mExtraData);
        FlightSingleTransitionFragment restored = paramBundle == null ? null
                : (FlightSingleTransitionFragment) getSupportFragmentManager().findFragmentByTag(this.fragment.getTagName());
        if (restored != null)
            this.fragment = restored;
        else if (getSupportFragmentManager() != null)
            FragmentHelper.addFragment(getSupportFragmentManager(), this.fragment, this.fragment.getTagName());
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        boolean bool1 = true;
        if (4 == paramInt) {
            // When the transition fragment is absent or hidden, the pay page gets the back event.
            // super runs only if the pay page does not take it.
            if ((this.fragment == null) || (!this.fragment.isVisible())) {
            	if (!onPayPageBackEvent())
            		bool1 = super.onKeyDown(paramInt, paramKeyEvent);
                return bool1;
            }
            FlightOrderFragment localFlightOrderFragment = (FlightOrderFragment)getSupportFragmentManager().findFragmentByTag(FlightOrderFragment.class.getName());
            FlightDispatchPicker localFlightDispatchPicker = (FlightDispatchPicker)getSupportFragmentManager().findFragmentByTag(FlightDispatchPicker.class.getName());
            if ((localFlightOrderFragment != null) && (localFlightOrderFragment.isVisible()))
            {
                // The booking trace is logged before any panel handling, even if a panel then
                // consumes the press.
                if (localFlightOrderFragment.dispatchNotReady) {
                    localFlightOrderFragment.logBookingTrace();
                }
                // The price detail closes before the dispatch picker; each consumes the press on
                // its own.
                if (this.fragment.isPriceDetailShown()) {
                    this.fragment.hidePriceDetail();
                    return bool1;
                }
                if ((localFlightDispatchPicker != null) && (localFlightDispatchPicker.isVisible())) {
                	localFlightDispatchPicker.hideWithAnimation();
                    return bool1;
                }
            if ((paramKeyEvent != null) || (localFlightOrderFragment.isDispatchShowing())) {
                    // Title and button texts are empty. Confirming runs the same cancel-and-switch
                    // steps as the path below.
                    showConfirmDialog("", FlightPackageHelper.getStringRes(R.string.flight_f3_tip_leave_page), "", "", true, true, "click_tag_order_back");
                    return bool1;
                }

                // Same two steps onPositiveBtnClick runs for "click_tag_order_back".
                this.fragment.cancelOtherSession("flight_cancel_order_sesion", "");
                this.fragment.switchToSpaceMode();
                return bool1;
            }
            // When the order fragment isn't visible, the transition fragment's back action runs
            // and super still handles the key.
            this.fragment.logMiddleTrace();
            this.fragment.onBackAction();
        }
    	bool1 = super.onKeyDown(paramInt, paramKeyEvent);
        return bool1;
    }

    public void onNegtiveBtnClick(String paramString)
    {
    }

    protected void onPause()
    {
        super.onPause();
        if (getSupportFragmentManager() != null) {
            FlightSingleTransitionFragment localFlightSingleTransitionFragment = (FlightSingleTransitionFragment)getSupportFragmentManager().findFragmentByTag(FlightSingleTransitionFragment.class.getName());
            // The order fragment is found through the transition fragment's own manager, and its
            // trace is saved on every pause.
            if ((localFlightSingleTransitionFragment != null) && (localFlightSingleTransitionFragment.getFragmentManager() != null)) {
                FlightOrderFragment localFlightOrderFragment = (FlightOrderFragment)localFlightSingleTransitionFragment.getFragmentManager().findFragmentByTag(FlightOrderFragment.class.getName());
                if (localFlightOrderFragment != null)
                    localFlightOrderFragment.saveTraceLog();
            }
        }
    }

    public void onPositiveBtnClick(String paramString)
    {
        if ("click_tag_order_back".equalsIgnoreCase(paramString)) {
            this.fragment.cancelOtherSession("flight_cancel_order_sesion", "");
            this.fragment.switchToSpaceMode();
        }
    }
}
