/*
 * Shows CommentListFragment, passing it the intent extras as its arguments and tagging it with the
 * fragment's full class name.
 */
package ctrip.android.youth.activity;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.CommentListFragment;

public class CommentListActivity extends CtripBaseActivityV2
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		// The fragment is added only when no fragment already holds this tag, so recreating the
		// activity does not add a duplicate.
		if (getSupportFragmentManager().findFragmentByTag(CommentListFragment.class.getName()) == null)
		{
			final CommentListFragment fragment = new CommentListFragment();
			fragment.setArguments(getIntent().getExtras());
			FragmentHelper.addFragment(getSupportFragmentManager(), fragment, CommentListFragment.class.getName());
		}
	}

}
