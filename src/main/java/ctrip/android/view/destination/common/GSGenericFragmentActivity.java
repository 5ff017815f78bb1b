/*
 * Hosts any fragment class inside this activity. createIntent packs the fragment's class name and
 * an optional argument bundle into extras. The start variants launch it plainly, for a
 * request-code result, or through ActivityStarter's callback. On the new activity, setupContent
 * reads the extras back, builds the class by reflection and adds it.
 */
package ctrip.android.view.destination.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.support.ActivityStarter;
import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.util.ActivityStyleHelper;

/**
 * Hosts one guide-community page (a fragment named by class) as its own activity.
 */
public class GSGenericFragmentActivity extends GSBaseActivity {

    static final String KEY_FRAGMENT_CLASS = "fragment_class";

    static final String KEY_FRAGMENT_ARGS = "fragment_args";

    public static Intent createIntent(Activity activity, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        Intent intent = new Intent(activity, GSGenericFragmentActivity.class);
        // Only the class name travels in the intent, and setupContent rebuilds the class from it,
        // so the class must be loadable by name.
        intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getName());
        // With no arguments the extra is left out, so getBundleExtra yields null and the fragment
        // is given null arguments.
        if (arguments != null) {
            intent.putExtra(KEY_FRAGMENT_ARGS, arguments);
        }
        return intent;
    }

    public static void start(Activity activity, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        activity.startActivity(createIntent(activity, fragmentClass, arguments));
    }

    /** The page's result comes back to the activity's onActivityResult under requestCode. */
    public static void startForResult(Activity activity, Class<? extends Fragment> fragmentClass, Bundle arguments,
            int requestCode) {
        activity.startActivityForResult(createIntent(activity, fragmentClass, arguments), requestCode);
    }

    /** The page's result comes back to callback (through ActivityStarter). */
    public static void start(Activity activity, Class<? extends Fragment> fragmentClass, Bundle arguments,
            ActivityStarter.OnActivityResultCallback callback) {
        // Every callback launch uses the same request code, RESULT_REQUEST, and hands the callback
        // to ActivityStarter to receive the result.
        ActivityStarter.startForResult(activity, createIntent(activity, fragmentClass, arguments), RESULT_REQUEST, callback);
    }

    static final int RESULT_REQUEST = 0x2104;

    @Override
    public void setupContent() {
        ActivityStyleHelper.applyStyle(this);
        String className = getIntent().getStringExtra(KEY_FRAGMENT_CLASS);
        try {
            // newInstance needs an accessible no-argument constructor. Any failure here, including
            // a missing class extra (Class.forName on null), ends in the RuntimeException below.
            Fragment fragment = (Fragment) Class.forName(className).newInstance();
            fragment.setArguments(getIntent().getBundleExtra(KEY_FRAGMENT_ARGS));
            // The class name also serves as the fragment's tag.
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, className);
        } catch (Exception e) {
            throw new RuntimeException("can't create page " + className, e);
        }
    }
}
