/*
 * Base for the youth fragments. It records the page for action logging when the fragment is shown
 * again. If view data already exists when the activity is created, it reports success to each
 * loading layout in the view tree. It clears the image memory caches on every pause. goBack routes
 * to the host activity's own back handling.
 */
package ctrip.android.youth.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.imageloader.ImageLoader2;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.util.map.CtripBaseMapActivity;

public abstract class YouthBaseFragment extends CtripServiceFragment {
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			// Only showing the fragment updates the current page; hiding it leaves the page
			// unchanged.
			ActionLogUtil.setCurrentPage(PageCode);
		}
		super.onHiddenChanged(hidden);
	}
	
	/**
	 * A page opened on the cache bean its first request filled: its loading layout hears that
	 * request's success, and its callback binds the page.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both are required: without view data there is nothing to bind, and getView is null if no
		// view was created.
		if (mViewData != null && getView() != null) {
			notifyLoaded(getView());
		}
	}

	/**
	 * Walks the view tree depth first and calls onSuccess on each loading layout found. It does
	 * not descend into a loading layout's own children.
	 */
	private static void notifyLoaded(View view) {
		if (view instanceof CtripLoadingLayout) {
			((CtripLoadingLayout) view).onSuccess(null, null, false);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				notifyLoaded(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	@Override
    public void onPause() {
        super.onPause();
        // Both image loaders' memory caches are cleared on every pause, so images are loaded again
        // after resume.
        clearImageCache();
        LogUtil2.logDebug("YouthBaseFragment::onPause clearBitmapCache");
    }
	
	/**
	 * Sends a back action in the way each activity type expects: a key event for map activities
	 * and plain activities, onBackPressed for CtripBaseActivityV2. A null activity matches no
	 * branch, so nothing happens.
	 */
	protected void goBack() {
		FragmentActivity activity = getActivity();
		if (activity instanceof CtripBaseMapActivity) {
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			((CtripBaseMapActivity) activity).onKeyDown(KeyEvent.KEYCODE_BACK, event);
		} else if (activity instanceof CtripBaseActivityV2) {
			((CtripBaseActivityV2) activity).onBackPressed();
		} else if (activity instanceof Activity) {
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			((Activity) activity).onKeyDown(KeyEvent.KEYCODE_BACK, event);
		}
	}
	
	/**
	 * Clears ImageLoader2's cache and the async image loader's memory cache.
	 */
	public void clearImageCache() {
		ImageLoader2.clearCache();
		com.ctrip.android.asyncimageloader.core.ImageLoader.getInstance().clearMemoryCache();
	}
}
