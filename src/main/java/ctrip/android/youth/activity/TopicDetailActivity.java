package ctrip.android.youth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.TopicDetailFragment;

public class TopicDetailActivity extends CtripBaseActivityV2 {
		/**
		 * Only RESULT_OK with request code 16385 is handled. The data goes to handleLoginCallback
		 * on the fragment tagged with TopicDetailFragment's class name, the tag onCreate uses.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if(resultCode == RESULT_OK){
				switch (requestCode) {
				case LoginHelper2.LOGIN_REQUEST_CODE:
					if(getSupportFragmentManager()!=null){
						Fragment localFragment = getSupportFragmentManager().findFragmentByTag(TopicDetailFragment.class.getName());
						if(localFragment==null || !(localFragment instanceof TopicDetailFragment)){
							return;
						}
						((TopicDetailFragment)localFragment).handleLoginCallback(data);
					}
					break;

				default:
					break;
				}
			}
		}
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        TopicDetailFragment topicFragment = new TopicDetailFragment();
	        topicFragment.setArguments(getIntent().getExtras());
	        FragmentHelper.addFragment(getSupportFragmentManager(), topicFragment, TopicDetailFragment.class.getName());
	    }
	
	 
	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	    }

}
