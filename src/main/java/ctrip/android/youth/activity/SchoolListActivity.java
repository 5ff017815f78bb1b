package ctrip.android.youth.activity;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.fragment.SchoolListFragment;

public class SchoolListActivity extends CtripBaseActivityV2 {

		private SchoolListFragment schoolListFragment;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.youth_school_list_base_fragment);
			
			schoolListFragment = (SchoolListFragment) getSupportFragmentManager().findFragmentByTag(SchoolListFragment.class.getName());
			if (schoolListFragment != null) {
				return;
			}
			schoolListFragment = new SchoolListFragment();
			Intent intent = getIntent();
			if (intent != null) {
				// The launching intent's extras become the fragment's arguments.
				schoolListFragment.setArguments(intent.getExtras());
			}
			// R.id.school_list_content exists only after setContentView above, so that call must
			// come first.
			FragmentHelper.addFragment(getSupportFragmentManager(), schoolListFragment, R.id.school_list_content, schoolListFragment.getTagName());
		}
			
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}

	}
