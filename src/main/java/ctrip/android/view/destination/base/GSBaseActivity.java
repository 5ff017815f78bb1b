package ctrip.android.view.destination.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.android.view.destination.support.ActivityStarter;

import java.util.List;

/**
 * Base of the guide-community activities. The pages are fragments over the content area (added
 * in setupContent); back takes the top page off and leaves with the last one.
 */
public class GSBaseActivity extends CtripBaseActivityV2 {

    private CtripBaseDialogFragmentV2 loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            setupContent();
        }
    }

    /** Adds the first page; subclasses override it. */
    public void setupContent() {
    }

    /** The shown page may take the back key (GSBaseFragment.handleBackPress). */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof GSBaseFragment && fragment.isVisible()) {
                if (((GSBaseFragment) fragment).handleBackPress()) {
                    return;
                }
                break;
            }
        }
        back();
    }

    /** Pops the page stack; finishes on the last page. */
    public void back() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A result goes to the callback that started its request (ActivityStarter), else to the
     * pages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ActivityStarter.dispatchResult(requestCode, resultCode, data)) {
            return;
        }
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Shows the app's progress dialog with the message (the title is not shown); a cancelable one
     * has a cancel button that runs cancelListener and closes it.
     */
    public void showLoadingDialog(boolean backable, String title, boolean cancelable, boolean touchOutside, String message,
            final View.OnClickListener cancelListener) {
        hideLoadingDialog();
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "gs_loading");
        builder.setBackable(backable).setSpaceable(touchOutside).setDialogContext(message);
        if (cancelable) {
            builder.setNegativeText(getString(R.string.cancel));
        }
        loadingDialog = DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), new DialogHelper2.ButtonCaller(null,
                cancelListener == null ? null : new Runnable() {
                    @Override
                    public void run() {
                        cancelListener.onClick(null);
                    }
                }), null);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissSelf();
        }
        loadingDialog = null;
    }
}
