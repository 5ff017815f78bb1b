package ctrip.android.view.destination.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.view.destination.support.ActivityStarter;

import java.util.List;

/**
 * Base of the guide-community activities. The pages are fragments over the content area (added
 * in setupContent); back takes the top page off and leaves with the last one.
 */
public class GSBaseActivity extends CtripBaseActivityV2 {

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
}
