/*
 * Hosts PoiAddScheduleFragment. start packs the POI fields into Intent extras, and onCreate builds
 * the fragment from them and adds it under its class name as tag, unless a re-created one already
 * exists. onActivityResult finds the fragment by that same tag and forwards the date chosen on the
 * calendar screen to it.
 */
package ctrip.android.view.destination.poi.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.util.ActivityStyleHelper;

import java.util.Calendar;

public class PoiAddScheduleActivity extends GSBaseActivity {

    private Fragment createFragment(Intent intent) {
        // Missing extras default to 0. The district id is carried under the "resourceId" key,
        // which start also writes.
        int poiType = intent.getIntExtra("poiType", 0);
        int poiId = intent.getIntExtra("poiId", 0);
        String poiName = intent.getStringExtra("poiName");
        int districtId = intent.getIntExtra("resourceId", 0);
        return PoiAddScheduleFragment.newInstance(poiType, poiId, poiName, districtId);
    }

    public static void start(Activity activity, int poiType, int poiId, String poiName, int districtId) {
        Intent intent = new Intent(activity, PoiAddScheduleActivity.class);
        intent.putExtra("from", "PoiAddScheduleFragment");
        intent.putExtra("poiType", poiType);
        intent.putExtra("poiId", poiId);
        intent.putExtra("poiName", poiName);
        intent.putExtra("resourceId", districtId);
        // With a null activity the Intent is built but nothing is started.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the calendar's request code is handled. The date comes from the
        // "key_calendar_single_date" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == CalendarLauncher.REQUEST_SINGLE_DATE) {
            Calendar calendar = (Calendar) data.getSerializableExtra("key_calendar_single_date");
            PoiAddScheduleFragment fragment = (PoiAddScheduleFragment) getSupportFragmentManager().findFragmentByTag(PoiAddScheduleFragment.class.getName());
            // If no fragment is found under the tag, the picked date is dropped.
            if (fragment != null) {
                fragment.setSelectedDate(calendar);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStyleHelper.applyStyle(this);
        // Skipping the add when the tag already exists keeps a re-created activity from stacking a
        // second fragment on the one the system restored.
        if (getSupportFragmentManager().findFragmentByTag(PoiAddScheduleFragment.class.getName()) == null) {
            Fragment fragment = createFragment(getIntent());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getClass().getName());
        }
    }
}
