/*
 * Hosts a settings fragment inside this screen's content container and passes a successful login
 * result on to it. onCreate builds the fragment and adds it under its own tag name.
 * onActivityResult uses that same tag to find the attached fragment again when request code 16385
 * comes back with RESULT_OK, and hands the result intent to its onLoginResult.
 */
package ctrip.android.youth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthSettingsFragment;

public class YouthSettingsActivity extends CtripBaseActivityV2 {

    private YouthSettingsFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16385:
                    if (getSupportFragmentManager() != null) {
                        // The local variable shadows the field. The field only supplies the tag
                        // name, and the instance that receives the result is the one the fragment
                        // manager holds under that tag.
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(this.fragment.getTagName());
                        if (fragment != null) {
                            if (fragment instanceof YouthSettingsFragment) {
                                ((YouthSettingsFragment) fragment).onLoginResult(data);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.youth_settings_base_fragment);

        fragment = new YouthSettingsFragment();
        // The tag passed here is the key onActivityResult searches for, so the two must stay the
        // same.
        FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.settings_content,fragment.getTagName());

    }
}
