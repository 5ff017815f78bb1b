package ctrip.android.youth.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.PersonalInfoFragment;

public class PersonalInfoActivity extends CtripBaseActivityV2 {
		
	    PersonalInfoFragment personalInfoFragment;
	    
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			personalInfoFragment = (PersonalInfoFragment) getSupportFragmentManager().findFragmentByTag(PersonalInfoFragment.TAG);
			if (personalInfoFragment == null) {
				personalInfoFragment = PersonalInfoFragment.newInstance(getIntent().getExtras());
				FragmentHelper.addFragment(getSupportFragmentManager(), personalInfoFragment, PersonalInfoFragment.TAG);
			}
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// On Back the fragment's checkRequiredFields runs first. The key then still goes to the
			// default handling.
			if(KeyEvent.KEYCODE_BACK==keyCode){
				personalInfoFragment.checkRequiredFields();
			}
			return super.onKeyDown(keyCode, event);
		}
	}
