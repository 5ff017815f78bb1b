/*
 * Hosts the check-in confirm fragment and decides what back does. onCreate reads the back-option
 * type from the extras, defaulting to -1, and adds the fragment with those same extras as its
 * arguments. While that fragment is visible, onKeyDown intercepts back. Only a call with a null
 * event and no open picker leaves directly according to the option; otherwise a leave-confirmation
 * dialog is shown, and onPositiveBtnClick applies the same option once the user confirms. An OK
 * result for the request code checked in onActivityResult finishes this screen with an OK result
 * too.
 */
package ctrip.android.view.flight.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.flight.checkin.fragment.FlightCheckInConfirmFragment;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;

public class FlightCheckInDetailActivity extends CtripBaseActivityV2 implements DialogButtonListener2 {
    /**
     * -1 matches none of the three option constants, so no direct exit happens and confirming the
     * leave dialog does nothing.
     */
    private int backOptsType = -1;
    /**
     * 1 finishes, 2 returns to the check-in list of the inquiry screen, and 4 finishes with
     * RESULT_OK.
     */
    public static int backOptsFinish = 1;
    public static int backOptsInquire = 2;
    public static int backOptsResult = 4;

    /**
     * Builds an EXCUTE-type dialog with the given title, text, button labels and tag, and shows it
     * with this activity as listener, so button presses come back through onPositiveBtnClick and
     * onNegtiveBtnClick.
     */
    private void showLeaveDialog(String dialogTitle, String dialogContext, String promptText, String cancelText, boolean isSpaceAble, boolean isBackAble, String clickTag) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, clickTag);
        modelBuilder.setTag(clickTag);
        modelBuilder.setDialogContext(dialogContext);
        modelBuilder.setBackable(isBackAble);
        modelBuilder.setDialogTitle(dialogTitle);
        modelBuilder.setPostiveText(promptText);
        modelBuilder.setNegativeText(cancelText);
        modelBuilder.setSpaceable(isSpaceAble);
        CtripDialogExchangeModel dialogModel = modelBuilder.creat();
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), dialogModel, null, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes success on to this activity's caller and closes. super is still called
        // afterwards, so the base class also sees the result.
        if (resultCode == -1 && requestCode == 26505) {
            setResult(-1);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.mExtraData != null) {
            this.backOptsType = this.mExtraData.getInt("key_back_opts_type", -1);
        }
        FlightCheckInConfirmFragment confirmFragment = new FlightCheckInConfirmFragment();
        confirmFragment.setArguments(this.mExtraData);
        if (getSupportFragmentManager() != null) {
            FragmentHelper.addFragment(getSupportFragmentManager(), confirmFragment, confirmFragment.getTagName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK.
        if (4 == keyCode) {
            FlightCheckInConfirmFragment confirmFragment = (FlightCheckInConfirmFragment) getSupportFragmentManager().findFragmentByTag(FlightCheckInConfirmFragment.class.getName());
            if (confirmFragment != null && confirmFragment.isVisible()) {
                // A key press delivered by the system carries an event, so only a call with a null
                // event and no open picker takes the direct exit path. Every other case falls
                // through to the leave dialog.
                if (event == null && !confirmFragment.pickerOpened) {
                    if (this.backOptsType == backOptsFinish) {
                        return super.onKeyDown(keyCode, event);
                    }
                    if (this.backOptsType == backOptsInquire) {
                        Intent checkInList = new Intent(this, FlightInquireActivity.class);
                        // SINGLE_TOP together with CLEAR_TOP reuses an inquiry activity already in
                        // the task and clears whatever sits above it. The "enter_checkinlist"
                        // action tells that activity to show the check-in list. This activity does
                        // not finish here.
                        checkInList.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        checkInList.setAction("enter_checkinlist");
                        startActivity(checkInList);
                        return true;
                    }
                    if (this.backOptsType == backOptsResult) {
                        setResult(-1);
                        return super.onKeyDown(keyCode, event);
                    }
                }
                showLeaveDialog("", getString(R.string.flight_checkin_tip_leave_page), "", "", true, true, "click_tag_leave_order");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Only the leave dialog's tag is acted on, and it is compared ignoring case.
        if ("click_tag_leave_order".equalsIgnoreCase(tag)) {
            if (this.backOptsType == backOptsFinish) {
                finishCurrentActivity();
            } else if (this.backOptsType == backOptsInquire) {
                Intent checkInList = new Intent(this, FlightInquireActivity.class);
                checkInList.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                checkInList.setAction("enter_checkinlist");
                startActivity(checkInList);
            } else if (this.backOptsType == backOptsResult) {
                setResult(-1);
                finishCurrentActivity();
            }
        }
    }
}
