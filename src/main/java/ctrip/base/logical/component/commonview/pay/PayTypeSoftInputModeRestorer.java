/*
 * Watches the fragment manager's back stack. When the fragment with the given tag can no longer be
 * found, it restores the saved soft input mode on the activity's window and unregisters itself, so
 * it acts only once.
 */
package ctrip.base.logical.component.commonview.pay;

import android.support.v4.app.FragmentManager;

/**
 * Once the pay page has left the back stack, the window gets back its soft input mode.
 */
class PayTypeSoftInputModeRestorer implements FragmentManager.OnBackStackChangedListener {
    final PayTypeFragment fragment;
    final String tag;
    final int softInputMode;
    private final FragmentManager fragmentManager;

    PayTypeSoftInputModeRestorer(PayTypeFragment fragment, String tag, int softInputMode) {
        this.fragment = fragment;
        this.tag = tag;
        this.softInputMode = softInputMode;
        // The manager is kept at construction, so later lookups and the removal use the same
        // manager even after the fragment is detached and getFragmentManager may return null.
        this.fragmentManager = fragment.getFragmentManager();
    }

    @Override
    public void onBackStackChanged() {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().getWindow().setSoftInputMode(softInputMode);
            }
            // Removing the listener inside the callback ends the listening; without it, every
            // later back stack change would set the mode again.
            fragmentManager.removeOnBackStackChangedListener(this);
        }
    }
}
