package ctrip.android.youth.activity;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.TaskCenterFragment;

public class TaskCenterActivity extends CtripBaseActivityV2 {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Tagged with the activity's class name, not the fragment's; lookups must use that
			// name.
			if (getSupportFragmentManager().findFragmentByTag(TaskCenterActivity.class.getName()) == null) {
				TaskCenterFragment sendFfFragment = new TaskCenterFragment();
				FragmentHelper.addFragment(getSupportFragmentManager(), sendFfFragment,
						TaskCenterActivity.class.getName());
			}
		}
			
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}

	}
