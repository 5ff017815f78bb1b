/*
 * Base DialogFragment for the dialogs in this package. It applies a frameless style with the
 * ThemeHolo theme and adds a show overload that takes an activity. That overload adds the fragment
 * under the tag and commits only while the activity is non-null and not finishing. Otherwise it
 * just logs a debug line and shows nothing.
 */
package ctrip.android.view.destination.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import ctrip.android.youth.R;

public class GSDialog extends DialogFragment {
    public GSDialog() {
    }

    @Override
    public int show(FragmentTransaction trans, String tag) {
        return super.show(trans, tag);
    }

    /**
     * Guards against adding a fragment to an activity that is going away. A null or finishing
     * activity is logged, not thrown.
     */
    public void show(FragmentActivity activity, String tag) {
        if (activity != null && !activity.isFinishing()) {
            FragmentTransaction mTrans = activity.getSupportFragmentManager().beginTransaction();
            mTrans.add(this, tag);
            mTrans.commit();
        } else {
            Log.d("DestDialog", String.format("activity [%s] is null or is finishing!", activity));
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, and onCreate comes before that step.
        this.setStyle(STYLE_NO_FRAME, R.style.ThemeHolo);
    }
}
