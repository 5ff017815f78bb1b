/*
 * Hides or shows the soft keyboard. The Fragment and Activity overloads narrow down to a View and
 * end in the View overload, which asks the input method service to hide the keyboard for that
 * view's window. A null argument at any level does nothing.
 */
package ctrip.android.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardHelper {

    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding is keyed by the window token, so any attached view of the window serves, not
            // only the one holding focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** hides the keyboard of the fragment's activity, whichever view has it */
    public static void hideKeyboard(Fragment fragment) {
        if (fragment != null) {
            hideKeyboard(fragment.getActivity());
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View focus = activity.getCurrentFocus();
            // With nothing focused, the decor view stands in, since it belongs to the same window.
            hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            // Focus is requested first because the input method shows the keyboard for the focused
            // view.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
